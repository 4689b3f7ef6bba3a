/*
 * Builds HTML fragments for a resume from a ResumeTemplate's styling settings and from resume data
 * objects such as education, employment, certification and reference entries. Each template
 * setting is a small integer that indexes one of the lookup arrays below. An index is used only
 * when it is above zero and, in most places, below the array's length, so zero means "no styling".
 * Private helpers build single cells, rows, spans and headings. The public methods join them into
 * whole sections and also read or change the template's section flags and section order. Nearly
 * every method returns an empty string when the template is null.
 */
package com.dranetro.common.util;

import com.dranetro.common.session.SessionManager;
import com.dranetro.gsimobilewslib.model.resume.Certification;
import com.dranetro.gsimobilewslib.model.resume.EducationHistory;
import com.dranetro.gsimobilewslib.model.resume.EmploymentHistory;
import com.dranetro.gsimobilewslib.model.resume.Reference;
import com.dranetro.gsimobilewslib.model.resume.Resume;
import com.dranetro.gsimobilewslib.model.resume.ResumeTemplate;
import com.dranetro.gsimobilewslib.util.StringUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** Builds resume HTML using the formatting settings of a ResumeTemplate. */
public class ResumeHtmlFormatter extends DateUtils {
	/** Font sizes, indexed by the template's size settings. */
	private final String[] fontSizes = {"", "xx-small", "x-small", "small", "medium",
	                                    "large", "x-large", "xx-large"};

	/** Alignments, indexed by the template's alignment settings. */
	private final String[] alignments = {"", "Left", "Center", "Right", ""};

	/** Font families, indexed by the template's font-family settings. */
	private final String[] fontFamilies = {"", "Arial", "Times", "Helvetica", "Verdana", "Geneva",
	                                       "Courier"};

	/** Open/close tags, indexed by the template's style settings. */
	private final String[] openTags = {"", "<strong>", "<em>", "<strong><em>"};
	/**
	 * Mirrors openTags entry by entry, closing tags in reverse nesting order, so index 3 closes
	 * "<strong><em>" with "</em></strong>". Every style lookup uses the same index into both
	 * arrays, so the two must keep the same length and order.
	 */
	private final String[] closeTags = {"", "</strong>", "</em>", "</em></strong>"};

	/**
	 * The only state the formatter holds; every method reads its styling settings and section
	 * titles from it. setFieldFlag writes back into this same object, so callers that share the
	 * template see those changes.
	 */
	private final ResumeTemplate resume;

	/**
	 * A null template is accepted; most formatters then return an empty string, getFlag returns
	 * false, and getSectionTitles and getSectionOrder return unfilled arrays.
	 */
	public ResumeHtmlFormatter(ResumeTemplate resume) {
		this.resume = resume;
	}

	/** Returns one Education row, followed by a description row if there is one, as HTML. */
	private String formatEducationRow(EducationHistory edu) {
		// A null entry yields no row at all rather than an empty row.
		if (edu == null) {
			return "";
		}

		// Computed once because three separate parts of the returned string depend on it: the
		// opening, the cell and the closing of the optional description row.
		boolean noDescr = !hasDescription(edu);

		// Get specified date format for this row.
		int dateFieldFormat = 1;
		// The row carries its own date-format option as a string; if it is not numeric the default
		// 1 stays, which dateFormatFor maps to MM/dd/yyyy. The value is trimmed before parsing, so
		// " 2" would select MM/yyyy once the check accepts it.
		if (StringUtils.isNumeric(edu.getDateFormat()))
			dateFieldFormat = Integer.valueOf(edu.getDateFormat().trim()).intValue();
		// The first row holds five cells: the completion date (width 20), the name, the result of
		// edu.formatField(null, 2), the degree description and the progress. When comments exist,
		// a second row follows with one cell spanning four columns, for example "<tr>...5
		// cells...</tr><tr><td colspan=\"4\"...>comments</td></tr>".
		String frmt = dateFormatFor(dateFieldFormat);

		// Build html string for this one row.
		return "<tr>"
		       + formatColspanCell(formatDate(edu.getCompletionDate(), frmt), false, 20)
		       + formatColspanCell(escapeHtml(edu.getName()), false, 0)
		       + formatColspanCell(edu.formatField(null, 2), false, 0)
		       + formatColspanCell(escapeHtml(edu.getDegreeDescription()), false, 0)
		       + formatColspanCell(escapeHtml(edu.getEducationProgress()), false, 0)
		       + "</tr>" + ((noDescr) ? "" : "<tr>")
		       + ((noDescr) ? "" : formatColspanCell(escapeHtml(edu.getComments()), true, 0))
		       + ((noDescr) ? "" : "</tr>");
	}

	/** Returns the given plain text with HTML special characters replaced by entities. */
	private static String escapeHtml(String text) {
		// Null passes through as null instead of becoming "", so callers that need a string must
		// handle it; the cell builders turn null text into an empty cell.
		if (text == null) {
			return null;
		}
		// Sized to the input, and the builder grows on its own when entities make the output
		// longer.
		StringBuilder sb = new StringBuilder(text.length());
		// Each character is handled on its own. "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;",
		// and every other character, including non-ASCII ones, is copied unchanged.
		for (char c : text.toCharArray()) {
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		// The result is always a new string, even when no character needed replacing.
		return sb.toString();
	}

	/** Returns one reference as an HTML div. */
	private String formatReference(Reference ref) {
		// Both the template (for styling) and the reference are needed; without either, nothing is
		// emitted.
		if (resume == null || ref == null) {
			return "";
		}

		// Read once because the name is both tested for blankness and emitted below.
		String name = ref.getFullName();

		// The style attribute opens whenever any body setting is above zero. A setting above zero
		// that lies outside its array still opens the attribute but adds no property.
		String strStyle = "";
		if (resume.getBodyAlignment() > 0 || resume.getBodyFontFamily() > 0 || resume.getBodyFontSize() > 0) {
			strStyle = " style=\"";
		}
		String strTextAlign = "";
		// The alignment property is added only for indexes 1 to 4 of the five-entry alignments
		// array.
		if (resume.getBodyAlignment() > 0 && resume.getBodyAlignment() < alignments.length) {
			strTextAlign = "text-alignment:" + alignments[resume.getBodyAlignment()] + ";";
		}
		String strFontStyle = "";
		if (resume.getBodyFontFamily() > 0 && resume.getBodyFontFamily() < fontFamilies.length) {
			strFontStyle = "font-family:" + fontFamilies[resume.getBodyFontFamily()] + ";";
		}
		String strFontSize = "";
		if (resume.getBodyFontSize() > 0 && resume.getBodyFontSize() < fontSizes.length) {
			strFontSize = "font-size:" + fontSizes[resume.getBodyFontSize()] + ";";
		}
		// This closing quote must follow the same condition as the opening at strStyle. If one
		// were changed without the other, the div tag would be left with an open attribute.
		String strTag = ">";
		if (resume.getBodyAlignment() > 0 || resume.getBodyFontFamily() > 0 || resume.getBodyFontSize() > 0) {
			strTag = "\">";
		}
		// True when any of city, state or zip has non-blank text. One line break then follows
		// those three parts, which are otherwise separated only by spaces.
		boolean addLine = (ref.getCity() != null && !"".equals(ref.getCity().trim())) ||
		                  (ref.getState() != null && !"".equals(ref.getState().trim())) ||
		                  (ref.getZip() != null && !"".equals(ref.getZip().trim()));

		// Order of output: name, employer and the two address lines each end with a line break.
		// City, state and zip follow on one line separated by spaces, then phone and extension,
		// then the summary. For a reference with a name N, a city C and a zip Z (and no body
		// style), the start reads "<div>N<br>C Z <br>". Blank parts are skipped entirely.
		return  "<div" + strStyle + strTextAlign +
				strFontStyle + strFontSize +
				strTag +
				((name != null && !"".equals(name.trim())) ?
						formatPrefixedText(escapeHtml(name), true, null) : "") +
				((ref.getEmployer() != null && !"".equals(ref.getEmployer().trim())) ?
						formatPrefixedText(escapeHtml(ref.getEmployer()), true, null) : "") +
				((ref.getAddress1() != null && !"".equals(ref.getAddress1().trim())) ?
						formatPrefixedText(escapeHtml(ref.getAddress1()), true, null) : "") +
				((ref.getAddress2() != null && !"".equals(ref.getAddress2().trim())) ?
						formatPrefixedText(escapeHtml(ref.getAddress2()), true, null) : "") +
				((ref.getCity() != null && !"".equals(ref.getCity().trim())) ?
						formatPrefixedText(escapeHtml(ref.getCity()), false, null) : "") +
				((ref.getState() != null && !"".equals(ref.getState().trim())) ?
						formatPrefixedText(escapeHtml(ref.getState()), false, null) : "") +
				((ref.getZip() != null && !"".equals(ref.getZip().trim())) ?
						formatPrefixedText(escapeHtml(ref.getZip()), false, null) : "") +
				(addLine ? "<br>" : "") +
				((ref.getPhone() != null && !"".equals(ref.getPhone().trim())) ?
						formatPrefixedText(escapeHtml(formatPhone(ref.getPhone())), false, null) : "") +
				((ref.getPrimePhoneExt() != null && !"".equals(ref.getPrimePhoneExt().trim())) ?
						formatPrefixedText(escapeHtml(ref.getPrimePhoneExt()), false, "Ext.") : "") +
				escapeHtml(ref.getReferenceSummary()) + "</div><br>";
	}

	/** Creates html string for one table cell with the given text and optional bold style. */
	private String formatTableCell(String text, boolean bold, int width) {
		// Returns nothing without a template, since every part of the cell style comes from it.
		if (resume == null) {
			return "";
		}

		// The width is written as a percentage, so 25 gives "width:25%;". Alignment, font family
		// and size come from the table settings. The table emphasis tags wrap the text only when
		// bold is true; with table style 1 and bold set, the text is wrapped in <strong>.
		return "<td style=\"vertical-align:top;"
		       + ((width > 0) ? "width:" + String.valueOf(width) + "%;" : "")
		       + ((resume.getTableAlignment() > 0 && resume.getTableAlignment() < alignments.length) ?
			      "text-align:" + alignments[resume.getTableAlignment()] : "")
		       + ((resume.getTableFontFamily() > 0 && resume.getTableFontFamily() < fontFamilies.length) ?
		          "font-family:" + fontFamilies[resume.getTableFontFamily()] : "")
		       + ((resume.getTableFontSize() > 0 && resume.getTableFontSize() < fontSizes.length) ?
		          "font-size:" + fontSizes[resume.getTableFontSize()] : "")
		       + "\">"
			   + ((bold && resume.getTableStyle() > 0 && resume.getTableStyle() < openTags.length) ?
				  openTags[resume.getTableStyle()] : "")
		       + ((text == null) ? "" : text)
		       + ((bold && resume.getTableStyle() > 0 && resume.getTableStyle() < closeTags.length) ?
		          closeTags[resume.getTableStyle()] : "")
		       + "</td>";
	}

	/**
	 * Prepend an optional prefix to the given text and apply the body style.
	 * If lineBreak == true, a line break is added after the text, else a space.
	 */
	private String formatPrefixedText(String text, boolean lineBreak, String prefix) {
		// Needed because the body emphasis setting comes from the template; with no template,
		// nothing is emitted at all.
		if (resume == null) {
			return "";
		}

		// The emphasis tags come from the body style, so every prefixed part of a reference shares
		// one look.
		String res = ((resume.getBodyStyle() > 0 && resume.getBodyStyle() < openTags.length) ?
		              openTags[resume.getBodyStyle()] : "");
		// A prefix is applied only to real text and only when it is not blank. It is trimmed and
		// joined with one space, so the prefix " Ext. " and the text "12" give "Ext. 12".
		if (text != null) {
			if (prefix != null && !"".equals(prefix.trim())) {
				text = prefix.trim() + " " + text;
			}
		}
		else {
			// Null text still produces the emphasis tags and the trailing separator, just with
			// nothing between them.
			text = "";
		}
		// The closing tag uses the same body-style index as the opening tag at the start of res,
		// so the pair always matches.
		res += text + ((resume.getBodyStyle() > 0 && resume.getBodyStyle() < closeTags.length) ?
						   closeTags[resume.getBodyStyle()] : "");
		// Without a line break, the trailing space keeps inline parts such as city, state and zip
		// from running together.
		res += ((lineBreak) ? "<br>" : " ");

		return res;
	}

	/** Opens a table and adds a header row with an optional title cell and four column values. */
	private String formatFourColumns(String[] values, String sectionTitle) {
		// No template means no table is opened, and the caller's later closing tag would then
		// stand alone.
		if (resume == null) {
			return "";
		}

		// Opens a table and writes its header row but leaves the table open; formatSchool appends
		// the data rows and the closing tag. The optional title cell comes first, then one cell
		// per values[0..3]. A missing or null value gives an empty cell, and table emphasis is
		// always applied. The four cell blocks differ only in their index, so a style change must
		// be made in all four.
		return "<table style=\"width:100%;\" cellpadding=\"3\""
		       + "cellspacing=\"1\"><tr>"
			   + formatNarrowCell(sectionTitle)
			   + "<td style=\"vertical-align:top;" +
				 ((resume.getTableAlignment() > 0 && resume.getTableAlignment() < alignments.length) ?
				  "text-align:" + alignments[resume.getTableAlignment()] : "") +
				 ((resume.getTableFontFamily() > 0 && resume.getTableFontFamily() < fontFamilies.length) ?
				  "font-family:" + fontFamilies[resume.getTableFontFamily()] : "") +
				 ((resume.getTableFontSize() > 0 && resume.getTableFontSize() < fontSizes.length) ?
				  "font-size:" + fontSizes[resume.getTableFontSize()] : "") +
				 "\">" +
				 ((resume.getTableStyle() > 0 && resume.getTableStyle() < openTags.length) ?
				  openTags[resume.getTableStyle()] : "") +
				 ((values != null && values.length > 0 && values[0] != null) ? values[0] : "") +
				 ((resume.getTableStyle() > 0 && resume.getTableStyle() < closeTags.length) ?
				  closeTags[resume.getTableStyle()] : "") +
				 "</td>" +
			"<td style=\"vertical-align:top;" +
				 ((resume.getTableAlignment() > 0 && resume.getTableAlignment() < alignments.length) ?
				  "text-align:" + alignments[resume.getTableAlignment()] : "") +
				 ((resume.getTableFontFamily() > 0 && resume.getTableFontFamily() < fontFamilies.length) ?
				  "font-family:" + fontFamilies[resume.getTableFontFamily()] : "") +
				 ((resume.getTableFontSize() > 0 && resume.getTableFontSize() < fontSizes.length) ?
				  "font-size:" + fontSizes[resume.getTableFontSize()] : "") +
				 "\">" +
				 ((resume.getTableStyle() > 0 && resume.getTableStyle() < openTags.length) ?
				  openTags[resume.getTableStyle()] : "") +
				 ((values != null && values.length > 1 && values[1] != null) ? values[1] : "") +
				 ((resume.getTableStyle() > 0 && resume.getTableStyle() < closeTags.length) ?
				  closeTags[resume.getTableStyle()] : "") +
				 "</td>" +
			"<td style=\"vertical-align:top;" +
				 ((resume.getTableAlignment() > 0 && resume.getTableAlignment() < alignments.length) ?
				  "text-align:" + alignments[resume.getTableAlignment()] : "") +
				 ((resume.getTableFontFamily() > 0 && resume.getTableFontFamily() < fontFamilies.length) ?
				  "font-family:" + fontFamilies[resume.getTableFontFamily()] : "") +
				 ((resume.getTableFontSize() > 0 && resume.getTableFontSize() < fontSizes.length) ?
				  "font-size:" + fontSizes[resume.getTableFontSize()] : "") +
				 "\">" +
				 ((resume.getTableStyle() > 0 && resume.getTableStyle() < openTags.length) ?
				  openTags[resume.getTableStyle()] : "") +
				 ((values != null && values.length > 2 && values[2] != null) ? values[2] : "") +
				 ((resume.getTableStyle() > 0 && resume.getTableStyle() < closeTags.length) ?
				  closeTags[resume.getTableStyle()] : "") +
				 "</td>" +
			"<td style=\"vertical-align:top;" +
				 ((resume.getTableAlignment() > 0 && resume.getTableAlignment() < alignments.length) ?
				  "text-align:" + alignments[resume.getTableAlignment()] : "") +
				 ((resume.getTableFontFamily() > 0 && resume.getTableFontFamily() < fontFamilies.length) ?
				  "font-family:" + fontFamilies[resume.getTableFontFamily()] : "") +
				 ((resume.getTableFontSize() > 0 && resume.getTableFontSize() < fontSizes.length) ?
				  "font-size:" + fontSizes[resume.getTableFontSize()] : "") +
				 "\">" +
				 ((resume.getTableStyle() > 0 && resume.getTableStyle() < openTags.length) ?
				  openTags[resume.getTableStyle()] : "") +
				 ((values != null && values.length > 3 && values[3] != null) ? values[3] : "") +
				 ((resume.getTableStyle() > 0 && resume.getTableStyle() < closeTags.length) ?
				  closeTags[resume.getTableStyle()] : "") +
				 "</td>" +
			 "</tr>";
	}

	/**
	 * Formats strDesc into a table of labels and corresponding values.
	 * If labels has fewer than 5 entries, this method returns strDesc unchanged, or a blank
	 * string if strDesc is null.
	 */
	private String formatKeyValueTable(String strDesc, String[] labels) {
		// splitNotes either returns the values split at "|" or an array of five nulls when the
		// notes carry no markers.
		String[] values = splitNotes(strDesc);
		// At least five labels are needed, and exactly five rows are built even when more labels
		// are given. Labels are written as given; values are escaped. A missing or null value
		// shows as "N/A". For example, notes that split into ["A","B"] fill rows 1 and 2 and leave
		// rows 3 to 5 as "N/A".
		if (labels.length >= 5 && values != null) {
			return "<table style=\"width:100%;\" cellpadding=\"3\" cellspacing=\"1\">" +
				   "<tr>" +
					"<td style=\"text-align:left;width:55%;\">" +
					((labels.length >= 1 && labels[0] != null) ? (labels[0] + ":") : "") +
					"</td>" +
					"<td>" +
					((values.length >= 1 && values[0] != null) ? escapeHtml(values[0]) : "N/A") +
					"</td>" +
				   "</tr>" +
				   "<tr>" +
					"<td style=\"text-align:left;width:55%;\">" +
					((labels.length >= 2 && labels[1] != null) ? (labels[1] + ":") : "") +
					"</td>" +
					"<td>" +
					((values.length >= 2 && values[1] != null) ? escapeHtml(values[1]) : "N/A") +
					"</td>" +
				   "</tr>" +
				   "<tr>" +
					"<td style=\"text-align:left;width:55%;\">" +
					((labels.length >= 3 && labels[2] != null) ? (labels[2] + ":") : "") +
					"</td>" +
					"<td>" +
					((values.length >= 3 && values[2] != null) ? escapeHtml(values[2]) : "N/A") +
					"</td>" +
				   "</tr>" +
				   "<tr>" +
					"<td style=\"text-align:left;width:55%;\">" +
					((labels.length >= 4 && labels[3] != null) ? (labels[3] + ":") : "") +
					"</td>" +
					"<td>" +
					((values.length >= 4 && values[3] != null) ? escapeHtml(values[3]) : "N/A") +
					"</td>" +
				   "</tr>" +
				   "<tr>" +
					"<td style=\"text-align:left;width:55%;\">" +
					((labels.length >= 5 && labels[4] != null) ? (labels[4] + ":") : "") +
					"</td>" +
					"<td>" +
					((values.length >= 5 && values[4] != null) ? escapeHtml(values[4]) : "N/A") +
					"</td>" +
				   "</tr>" +
			   "</table>";
		}
		else if (strDesc == null) {
			// Only reached with fewer than five labels; null notes become "" so callers never
			// embed the text "null".
			return "";
		}
		// With fewer than five labels, the raw notes are returned unchanged and unescaped.
		return strDesc;
	}

	/** Creates html string for one table cell; if colspan is true, the cell spans four columns. */
	private String formatColspanCell(String text, boolean colspan, int width) {
		// Every style in the cell comes from the template, so no cell is built without one.
		if (resume == null) {
			return "";
		}

		// colspan="4" lets a description cell run under the data columns of an education row.
		// Unlike the table-cell builders, this one uses the body settings, and it always applies
		// the body emphasis, with no bold flag.
		return "<td" + ((colspan) ? " colspan=\"4\"" : "")
		       + " style=\"vertical-align:top;"
			   + ((width > 0) ? "width:" + String.valueOf(width) + ";" : "")
		       + ((resume.getBodyAlignment() > 0 && resume.getBodyAlignment() < alignments.length) ?
			      "text-align:" + alignments[resume.getBodyAlignment()] : "")
		       + ((resume.getBodyFontFamily() > 0 && resume.getBodyFontFamily() < fontFamilies.length) ?
		          "font-family:" + fontFamilies[resume.getBodyFontFamily()] : "")
		       + ((resume.getBodyFontSize() > 0 && resume.getBodyFontSize() < fontSizes.length) ?
		          "font-size:" + fontSizes[resume.getBodyFontSize()] : "")
		       + "\">"
		       + ((resume.getBodyStyle() > 0 && resume.getBodyStyle() < openTags.length) ?
		          openTags[resume.getBodyStyle()] : "")
		       + ((text == null) ? "" : text)
		       + ((resume.getBodyStyle() > 0 && resume.getBodyStyle() < closeTags.length) ?
		          closeTags[resume.getBodyStyle()] : "")
		       + "</td>";
	}

	/** Returns underline tag based on whether input parameter is true (open) or false (close). */
	private String underlineTag (boolean isOpen) {
		// Callers must pair an opening call with a closing call around the same content; the
		// closing tag is a bare "</span>".
		return (isOpen) ? "<span style=\"text-decoration:underline;\">" : "</span>";
	}

	/** Returns whether the given education entry has a non-blank description. */
	private boolean hasDescription (EducationHistory edu) {
		// Whitespace-only comments count as no description, so no empty second row is emitted.
		return (edu != null && edu.getComments() != null && !"".equals(edu.getComments().trim()));
	}

	/** Formats a text block followed by a line break and a bold keyword line. */
	private String formatBlock(String textA, String textB) {
		// Both the div style and the bold keyword line depend on the template, so nothing is built
		// without one.
		if (resume == null) {
			return "";
		}

		// Built first because a blank or null textB yields "", leaving only the line break after
		// textA.
		String strKeyword = formatBoldText(textB);

		// The style attribute opens when the caption size or family, or the body style, is set.
		// With only the body style set, the attribute stays empty, since the body style adds tags
		// rather than CSS.
		boolean hasStyle = resume.getCaptionFontSize() > 0 || resume.getCaptionFontFamily() > 0 ||
		                   resume.getBodyStyle() > 0;

		// textA is wrapped in the body emphasis, and the keyword line uses the caption font with
		// header emphasis. The div is closed here, unlike the one formatHeading opens.
		return "<div" + ((hasStyle) ? " style=\"" : "") +
				((resume.getCaptionFontSize() > 0 && resume.getCaptionFontSize() < fontSizes.length) ?
				 "font-size:" + fontSizes[resume.getCaptionFontSize()] + ";" : "") +
				((resume.getCaptionFontFamily() > 0 && resume.getCaptionFontFamily() < fontFamilies.length) ?
				 "font-family:" + fontFamilies[resume.getCaptionFontFamily()] + ";" : "") +
				((hasStyle) ? "\"" : "") + ">" +
				((resume.getBodyStyle() > 0 && resume.getBodyStyle() < openTags.length) ?
				 openTags[resume.getBodyStyle()] : "") +
				((textA == null) ? "" : textA) +
				((resume.getBodyStyle() > 0 && resume.getBodyStyle() < closeTags.length) ?
				 closeTags[resume.getBodyStyle()] : "") +
				"<br>" +
				strKeyword +
				"</div>";
	}

	/** Creates html string for one table cell with the given text and optional bold style. */
	private String formatPlainCell(String text, boolean bold, int width) {
		// Produces the same markup as formatTableCell for the same inputs, so a style change must
		// be made in both to keep table cells consistent.
		if (resume == null) {
			return "";
		}

		// The width is a percentage, and emphasis is added only when bold is true.
		return "<td style=\"vertical-align:top;"
		       + ((width > 0) ? "width:" + String.valueOf(width) + "%;" : "")
		       + ((resume.getTableAlignment() > 0 && resume.getTableAlignment() < alignments.length) ?
		          "text-align:" + alignments[resume.getTableAlignment()] : "")
		       + ((resume.getTableFontFamily() > 0 && resume.getTableFontFamily() < fontFamilies.length) ?
		          "font-family:" + fontFamilies[resume.getTableFontFamily()] : "")
		       + ((resume.getTableFontSize() > 0 && resume.getTableFontSize() < fontSizes.length) ?
		          "font-size:" + fontSizes[resume.getTableFontSize()] : "")
		       + "\">"
		       + ((bold && resume.getTableStyle() > 0 && resume.getTableStyle() < openTags.length) ?
		          openTags[resume.getTableStyle()] : "")
		       + ((text == null) ? "" : text)
		       + ((bold && resume.getTableStyle() > 0 && resume.getTableStyle() < closeTags.length) ?
		          closeTags[resume.getTableStyle()] : "")
		       + "</td>";
	}

	/** Apply the given date format to the given date string and return the reformatted date. */
	private String formatDate(String strDate, String newFormat) {
		// Parsing is inherited from DateUtils; an unparseable or missing date gives null here and
		// therefore an empty string.
		Date d = parseDate(strDate, false);
		// A blank pattern falls back to MM/dd/yyyy, and the locale is fixed to US. A new
		// SimpleDateFormat is made per call, so no formatter instance is shared. A date of 5 March
		// 2021 with "MM/yyyy" gives "03/2021".
		return (d == null) ? "" :
		       new SimpleDateFormat((newFormat == null || "".equals(newFormat.trim())) ?
		                            "MM/dd/yyyy" : newFormat, Locale.US).format(d);
	}

	/**
	 * Formats given start and end date strings into a table cell which displays a date range.
	 * A missing end date is shown as "present".
	 */
	private String formatDateRange(String startDate, String endDate) {
		// Returns no cell without a template; the employment row then simply has one cell fewer.
		if (resume == null) {
			return "";
		}

		// When the template hides employment dates, no cell is emitted at all rather than an empty
		// one.
		if (!resume.isEmpHistoryDateShow()) {
			return "";
		}

		String res = "";

		// Both dates use the template's employment date option through dateFormatFor, so option 2
		// shows "MM/yyyy" on both sides.
		String newFormat = dateFormatFor(resume.getEmpHistoryDateFormat());
		String strSt = formatDate(startDate, newFormat);
		String strEn = formatDate(endDate, newFormat);

		// The body emphasis wraps each date on its own, not the whole range, so the dash between
		// them stays plain.
		String stUL = (resume.getBodyStyle() > 0 && resume.getBodyStyle() < openTags.length) ?
		              openTags[resume.getBodyStyle()] : "";
		String enUL = (resume.getBodyStyle() > 0 && resume.getBodyStyle() < closeTags.length) ?
		              closeTags[resume.getBodyStyle()] : "";

		// The cell is 25% wide, aligned by the date alignment and set in the body font. A missing
		// or unparseable end date shows as "present", for example "03/2019-present". A missing
		// start date leaves nothing before the dash.
		res = "<td style=\"width:25%;vertical-align:top;" +
				((resume.getDateAlignment() > 0 && resume.getDateAlignment() < alignments.length) ?
				 "text-align:" + alignments[resume.getDateAlignment()] + ";" : "") +
				((resume.getBodyFontSize() > 0 && resume.getBodyFontSize() < fontSizes.length) ?
				 "font-size:" + fontSizes[resume.getBodyFontSize()] + ";" : "") +
				((resume.getBodyFontFamily() > 0 && resume.getBodyFontFamily() < fontFamilies.length) ?
				 "font-family:" + fontFamilies[resume.getBodyFontFamily()] + ";" : "") +
				 "\">" +
				stUL + ((strSt != null) ? strSt : "") + enUL +
				"-" +
				stUL + ((strEn == null || "".equals(strEn.trim())) ? "present" : strEn) + enUL +
				"</td>";

		// A single table cell, or nothing when dates are hidden; the caller places it between the
		// other employment cells.
		return res;
	}

	/** Returns the array of English labels for the given option list. */
	private String[] getEnglishLabels (int qNum) {
		// The English labels for option lists 0 to 6; any other number gives an empty array.
		String[] labels;

		// Each list lines up position by position with getSpanishLabels and getOptionCodes for the
		// same number; for list 2, for example, all three have three entries. Adding or reordering
		// an entry here needs the same change in both.
		switch (qNum) {
			case 5:  labels = new String[]{"Layoff", "Terminated/Fired", "Better Job Opportunity",
				  "Still Employed", "Resigned/Quit", "Job Ended", "Retired",
				  "Other", "Labor Dispute/Strike", "Leave of Absence", "Part Time or Reduced Hours",
				  "Suspended from Work", "Still working full time", "Disaster / Lack of work"};
				break;
			case 0:  labels = new String[]{"No", "Yes"};
				break;
			case 3:  labels = new String[]{"Hour", "Day", "Week", "Month", "Year",
				  "Quarter", "Other", "Biweekly", "SemiMonth"};
				break;
			case 1:  labels = new String[]{"Regular", "Temporary", "Seasonal", "Contract", "Volunteer",
				  "Internship", "Apprenticeship", "On The Job Training"};
				break;
			case 2:  labels = new String[]{"Full Time (30 hours or More)", "Part Time (Less than 30 " +
			                               "hours)", "Information not provided"};
				break;
			case 4:  labels = new String[]{"Supervisor", "Business", "Personal"};
				break;
			case 6:  labels = new String[]{"High School Equivalency Diploma", "High School Diploma",
				  "1 Year at College or a Technical or Vocational School",
				  "2 Years at College or a Technical or Vocational School",
				  "3 Years at College or a Technical or Vocational School",
				  "Vocational School Certificate", "Associate's Degree", "Bachelor's Degree",
                  "Master's Degree", "Doctorate Degree", "Specialized Degree (eg. MD, DDS)"};
				break;
			default: labels = new String[0];
		 }
		 return labels;
	}

	/** Returns the array of Spanish labels for the given option list. */
	private String[] getSpanishLabels (int qNum) {
		// Holds the Spanish label list for the chosen number; it stays empty only through the
		// default case.
		String[] labels;

		// Must keep the same numbering and entry count as getEnglishLabels. List 5 and the sixth
		// entry of list 6 are the same strings as in English.
		switch (qNum) {
			case 5:  labels = new String[]{"Layoff", "Terminated/Fired", "Better Job Opportunity",
				  "Still Employed", "Resigned/Quit", "Job Ended", "Retired",
				  "Other", "Labor Dispute/Strike", "Leave of Absence", "Part Time or Reduced Hours",
				  "Suspended from Work", "Still working full time", "Disaster / Lack of work"};
				break;
			case 0:  labels = new String[]{"No", "Si"};
				break;
			case 3:  labels = new String[]{"Hora", "D\u00eda", "Semana", "Mes", "Anual",
		      "Trimestral", "Otro", "Bisemanal", "Bimensual"};
				break;
			case 1:  labels = new String[]{"Regular", "Temporal", "De Temporada", "Contrato",
		 	  "Voluntario", "Internado", "Aprendiz", "Entrenamiento en el Trabajo"};
				break;
			case 2:  labels = new String[]{"Tiempo completo (30 horas o m\u00e1s)",
			  "Tiempo parcial (Menos de 30 horas)", "Informaci\u00f3n proporcionada no"};
				break;
			case 4:  labels = new String[]{"Supervisi\u00f3n", "Negocio", "Personal"};
				break;
			case 6:  labels = new String[]{"Diploma de Equivalencia de la Escuela Secundaria",
				  "Diploma de Escuela Secundaria",
				  "1 3 A\u00f1o de Colegio Universitario o Escuela T\u00e9cnica o Vocacional",
				  "2 A\u00f1os de Colegio Universitario o Escuela T\u00e9cnica o Vocacional",
				  "3 A\u00f1os de Colegio Universitario o Escuela T\u00e9cnica o Vocacional",
				  "Vocational School Certificate", "T\u00edtulo de Asociado",
				  "T\u00edtulo de Bachillerato", "T\u00edtulo de Maestr\u00eda",
				  "T\u00edtulo de Doctorado", "T\u00edtulo Especializado (p. ej. MD, DDS)"};
				break;
			default: labels = new String[0];
		}
		return labels;
	}

	/**
	 * Returns a date format string based on the given format option:
	 * 2 = MM/yyyy, 3 = yyyy, anything else MM/dd/yyyy.
	 */
	private String dateFormatFor(int fmtOption) {
		// Option 2 gives "MM/yyyy", option 3 gives "yyyy", and every other value, including 0, 1
		// and negatives, gives "MM/dd/yyyy".
		String dtFmt;

		// The options match indexes 1 to 3 of getDatePatterns, so both lookups give the same
		// pattern for these values.
		switch (fmtOption) {
		case 2:
			dtFmt = "MM/yyyy";
			break;
		case 3:
			dtFmt = "yyyy";
			break;
		default:
			dtFmt = "MM/dd/yyyy";
			break;
		}
		return dtFmt;
	}

	/** Returns the section title for the given field code, which may be null. */
	private String getFieldValue(int qNumType) {
		// Returns "" without a template, but otherwise it may return null when the matching title
		// is unset; getFieldText is the variant that never returns null.
		if (resume == null) {
			return "";
		}

		// Field codes 1 to 10 follow the same numbering used by setFieldFlag, getFlag,
		// getFieldText and the values written by getSectionOrder.
		switch (qNumType) {
	    case 1:
	    	return resume.getAbilitiesTitle();
	    case 2:
	    	return resume.getAdditionalTitle();
	    case 3:
	    	return resume.getCertsTitle();
	    case 4:
	    	return resume.getContactTitle();
	    case 5:
	    	return resume.getEducationTitle();
	    case 6:
	    	return resume.getEmploymentTitle();
	    case 7:
	    	return resume.getFreeTextTitle();
	    case 8:
	    	return resume.getHonorsTitle();
	    case 9:
	    	return resume.getObjectiveTitle();
	    case 10:
	    	return resume.getReferencesTitle();
	    default:
	    	return "";
	    }
	}

	/** Column header labels for the Education section. */
	private String[] getEducationHeaders() {
		// Four labels, one for each data column formatFourColumns writes.
		return new String[]{"Issuing Institution", "Location", "Qualification", "Course of Study"};
	}

	/** Returns boolean indicating whether the current resume is unofficial.  */
	private boolean isUnofficial() {
		// Check status label for keywords like "not official" and/or "no oficial".
		return (resume != null && resume.getStatusLabel() != null &&
		        (resume.getStatusLabel().toLowerCase().contains("not official") ||
		         resume.getStatusLabel().toLowerCase().contains("no oficial")));
	}

	/** Date patterns, indexed by date format option. */
	private String[] getDatePatterns() {
		// Indexes 0 and 1 are both MM/dd/yyyy and indexes 2 and 3 match dateFormatFor's options.
		// Indexes 4 and 5 are timestamp patterns, so a template option of 5 gives
		// "yyyy-MM-dd'T'HH:mm:ss".
		return new String[]{"MM/dd/yyyy", "MM/dd/yyyy", "MM/yyyy", "yyyy", "yyyy-MM-dd' 'HH:mm:ss",
				"yyyy-MM-dd'T'HH:mm:ss"};
	}

	/** Formats a 10-digit phone number as (###) ###-####; other values are only trimmed. */
	private String formatPhone(String strRaw) {
		// Blank input gives "". Input holding "(" or ")" is only trimmed. Input of exactly 10
		// characters that is numeric after trimming is grouped, so "5551234567" gives "(555)
		// 123-4567". Anything else is only trimmed. The length is checked before trimming, so "
		// 5551234567" is not grouped.
		return strRaw == null || "".equals(strRaw.trim()) ? "" :
				strRaw.contains("(") || strRaw.contains(")") ? strRaw.trim() :
					strRaw.length() == 10 && StringUtils.isNumeric(strRaw.trim()) ?
							"(" + strRaw.substring(0, 3) + ") " + strRaw.substring(3, 6) +
							"-" + strRaw.substring(6, strRaw.length()) : strRaw.trim();
	}

	/**
	 * Checks whether the given string contains the markers of a pipe-delimited notes list.
	 * @return true if str is not null, not empty, and contains all marker strings; else false
	 */
	private boolean hasNoteMarkers(String str) {
		// All five parts must be present: a pipe and the four markers "@)", "@@", "@#" and "@$".
		// "@!" is not required, although stripNoteMarkers removes it too.
		return (str != null && !"".equals(str.trim()) && str.contains("|") &&
				str.contains("@)") && str.contains("@@") && str.contains("@#") &&
				str.contains("@$"));
	}

	/** Removes marker strings from the given string and returns the result. */
	private String stripNoteMarkers(String strRaw) {
		// Markers are removed in a fixed order, which matters for overlapping runs: "@@#" loses
		// "@@" first and leaves "#". For example, "@@A@#|B@$" becomes "A|B".
		if (strRaw != null) {
			strRaw = strRaw.replace("@@", "");
			strRaw = strRaw.replace("@#", "");
			strRaw = strRaw.replace("@)", "");
			strRaw = strRaw.replace("@$", "");
			strRaw = strRaw.replace("@!", "");
		}
		else {
			// Null becomes "", so the trim and split in splitNotes can run on the result.
			strRaw = "";
		}
		return strRaw;
	}

	/**
	 * Formats the notes section: the section title in the header style, followed by the given body
	 * in the body style.
	 */
	private String formatNotesBlock(String body) {
		// Starts empty so a missing template returns "" instead of null.
		String res = "";

		if (resume == null) {
			return res;
		 }

		// The heading is always the additional-information title, whatever notes are passed in.
		String strDiscHdr = (resume.getAdditionalTitle() != null) ? resume.getAdditionalTitle() : "";
		// Only checks for a value above zero, so an alignment index of 5 or more opens the style
		// attribute but adds no property.
		boolean hasAlign = (resume.getHeaderAlignment() > 0);
		boolean hasFontStyle = (resume.getHeaderFontSize() > 0 || resume.getHeaderFontFamily() > 0);
		// Body settings decide whether the inner div gets a style attribute.
		boolean hasBody = (resume.getBodyAlignment() > 0 || resume.getBodyFontSize() > 0 ||
		                   resume.getBodyFontFamily() > 0);

		// Layout: an outer div styled by header alignment; a span in the header font holding the
		// title with header emphasis; a line break; then an inner div in body alignment and font.
		// The inner div holds a highlight_keyword span, and the body inside it uses header
		// emphasis, not body emphasis. Two line breaks end the section.
		res = "<div" + ((hasAlign) ? " style=\"" : "") +
			          (resume.getHeaderAlignment() > 0 && resume.getHeaderAlignment() < alignments.length ?
			           "text-align:" + alignments[resume.getHeaderAlignment()] + ";" : "")
		           + ((hasAlign) ? "\"" : "") + ">" +
		      "<span" + ((hasFontStyle) ? "style=\"" : "") +
		                (resume.getHeaderFontSize() > 0 && resume.getHeaderFontSize() < fontSizes.length ?
		                 "font-size:" + fontSizes[resume.getHeaderFontSize()] + ";" : "") +
		                (resume.getHeaderFontFamily() > 0 && resume.getHeaderFontFamily() < fontFamilies.length ?
		                 "font-family:" + fontFamilies[resume.getHeaderFontFamily()] + ";" : "")
		           + ((hasFontStyle) ? "\"" : "") + ">" +
		        ((resume.isHeaderUnderlined()) ? "<span style=\"text-decoration:underline;\"></span>" : "") +
				((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
				 openTags[resume.getHeaderStyle()] : "") +
				((strDiscHdr == null) ? "" : strDiscHdr) +
				((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
				 closeTags[resume.getHeaderStyle()] : "") +
				((resume.isHeaderUnderlined()) ? "<span style=\"text-decoration:underline;\"></span>" : "") +
	         "</span>" +
		     "<br>" +
		     "<div" + ((hasBody) ? " style=\"" : "") +
		              ((resume.getBodyAlignment() > 0 && resume.getBodyAlignment() < alignments.length) ?
		               "text-align:" + alignments[resume.getBodyAlignment()] + ";" : "") +
		              ((resume.getBodyFontSize() > 0 && resume.getBodyFontSize() < fontSizes.length) ?
		               "font-size:" + fontSizes[resume.getBodyFontSize()] + ";" : "") +
		              ((resume.getBodyFontFamily() > 0 && resume.getBodyFontFamily() < fontFamilies.length) ?
		               "font-family:" + fontFamilies[resume.getBodyFontFamily()] + ";" : "") +
		              ((hasBody) ? "\"" : "") +
			    "><span class=\"highlight_keyword\">" +
		        ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
		         openTags[resume.getHeaderStyle()] : "") +
		        ((body == null) ? "" : body) +
			     ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
			      closeTags[resume.getHeaderStyle()] : "") +
		        "</span></div>" + "<br><br>";
		return res;
	}

	/** Creates a div heading with the given caption, followed by a line break. */
	private String formatHeading (String strDisplay) {
		// Without a template, no div is opened, so a caller's later closing tag has nothing to
		// match.
		if (resume == null) {
			return "";
		}

	    String res = "";

		// Header underlining also counts toward opening the span's style attribute.
		boolean hasFontStyle = resume.getCaptionFontSize() > 0 || resume.getCaptionFontFamily() > 0 ||
		                       resume.isHeaderUnderlined();

		// The caption alignment styles the outer div. The result ends in "<br>" with that div
		// still open; formatContactBlock supplies the closing "</div>" after adding its body.
		res = "<div" + ((resume.getCaptionAlignment() > 0 && resume.getCaptionAlignment() < alignments.length) ?
		                " style=\"text-align:" + alignments[resume.getCaptionAlignment()] + "\"" : "") + ">" +
	          "<span" + ((hasFontStyle) ? " style=\"" : "") +
		      ((resume.getCaptionFontSize() > 0 && resume.getCaptionFontSize() < fontSizes.length) ?
		       "font-size:" + fontSizes[resume.getCaptionFontSize()] + ";" : "") +
		      ((resume.getCaptionFontFamily() > 0 && resume.getCaptionFontFamily() < fontFamilies.length) ?
		       "font-family:" + fontFamilies[resume.getCaptionFontFamily()] + ";" : "") +
		      ((hasFontStyle) ? "\"" : "") + "></span>" +
		      ((resume.isHeaderUnderlined()) ? "<span style=\"text-decoration:underline;\"></span>" : "") +
			  ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
			   openTags[resume.getHeaderStyle()] : "") + ((strDisplay == null) ? "" : strDisplay) +
			  ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
			   closeTags[resume.getHeaderStyle()] : "") + ((resume.isHeaderUnderlined()) ?
		       "<span style=\"text-decoration:underline;\"></span>" : "") +
		    "<br>";
		return res;
	}

	/** Returns the given string formatted as bold text in the caption font, or "" if blank. */
	private String formatBoldText(String strDisplay) {
		// Without a template, the keyword line is dropped entirely.
		if (resume == null) {
			return "";
		}

		// Blank or null input gives "", so formatBlock shows no keyword line. Otherwise the text
		// takes the caption size and family with header emphasis inside the span.
		return (strDisplay == null || "".equals(strDisplay.trim())) ? "" :
		       "<span style=\"font-style:bold;"
		         + ((resume.getCaptionFontSize() > 0 && resume.getCaptionFontSize() < fontSizes.length) ?
		            "font-size:" + fontSizes[resume.getCaptionFontSize()] + ";" : "")
		         + ((resume.getCaptionFontFamily() > 0 && resume.getCaptionFontFamily() < fontFamilies.length) ?
		            "font-family:" + fontFamilies[resume.getCaptionFontFamily()] + ";" : "")
		         + "\">"
		         + ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
		            openTags[resume.getHeaderStyle()] : "")
		         + strDisplay
		         + ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
		            closeTags[resume.getHeaderStyle()] : "")
		         + "</span>";
	}

	/** Creates the narrow title cell of a table row, if the template shows a title column. */
	private String formatNarrowCell(String text) {
		// No template means no title cell, and the header row then starts directly with the data
		// columns.
		if (resume == null) {
			return "";
		}

		// The education date-show flag controls whether the header row gets a title column; when
		// it is off, no cell is emitted.
		if (!resume.isEduHistoryDateShow())
			return "";

		// A fixed 20% width. Alignment comes from the education date alignment, the font from the
		// body settings, and the emphasis from the header style.
		return "<td style=\"width:20%; vertical-align:top;"
				+ ((resume.getEduHistoryDateAlign() > 0 && resume.getEduHistoryDateAlign() < alignments.length) ?
				   "text-align:" + alignments[resume.getEduHistoryDateAlign()] + ";" : "")
				+ ((resume.getBodyFontFamily() > 0 && resume.getBodyFontFamily() < fontFamilies.length) ?
				   "font-family:" + fontFamilies[resume.getBodyFontFamily()] + ";" : "")
				+ ((resume.getBodyFontSize() > 0 && resume.getBodyFontSize() < fontSizes.length) ?
				   "font-size:" + fontSizes[resume.getBodyFontSize()] + ";" : "")
				+ "\">"
				+ ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
				   openTags[resume.getHeaderStyle()] : "")
				  + ((text == null) ? "" : text)
				+ ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
				   closeTags[resume.getHeaderStyle()] : "")
				+ "</td>";
	}

	/** Creates an html string for one table row with the given contents. */
	private String formatRow(String strParam) {
		// Returns no row without a template, because the cell style is taken from the table
		// settings.
		if (resume == null) {
			return "";
		}

	    String res;

	    // Same pattern as formatReference, driven by the table settings: the attribute opens and
	    // closes on one condition, and each property is added only when its index is in range.
	    String strStyle = "";
		if (resume.getTableAlignment() > 0 || resume.getTableFontFamily() > 0 || resume.getTableFontSize() > 0) {
			strStyle = " style=\"";
		}
		String strTextAlign = "";
		if (resume.getTableAlignment() > 0 && resume.getTableAlignment() < alignments.length) {
			strTextAlign = "text-align:" + alignments[resume.getTableAlignment()] + ";";
		}
		String strFontStyle = "";
		if (resume.getTableFontFamily() > 0 && resume.getTableFontFamily() < fontFamilies.length) {
			strFontStyle = "font-family:" + fontFamilies[resume.getTableFontFamily()] + ";";
		}
		String strFontSize = "";
		if (resume.getTableFontSize() > 0 && resume.getTableFontSize() < fontSizes.length) {
			strFontSize = "font-size:" + fontSizes[resume.getTableFontSize()] + ";";
		}
		// Must use the same condition as strStyle so the opened attribute is closed.
		String strTag = ">";
		if (resume.getTableAlignment() > 0 || resume.getTableFontFamily() > 0 || resume.getTableFontSize() > 0) {
			strTag = "\">";
		}
		// One row with one cell; the content is always wrapped in the table emphasis.
		res = "<tr><td" + strStyle + strTextAlign + strFontStyle +
		          strFontSize + strTag +
		          ((resume.getTableStyle() > 0 && resume.getTableStyle() < openTags.length) ?
		           openTags[resume.getTableStyle()] : "") +
				  ((strParam == null) ? "" : strParam) +
				  ((resume.getTableStyle() > 0 && resume.getTableStyle() < closeTags.length) ?
				    closeTags[resume.getTableStyle()] : "") +
				 "</td></tr>";

		return res;
	}

	/** Returns strInp as a styled span if the template shows duties and strInp is not blank. */
	private String formatOptionalSpan(String strInp) {
		// Without a template, the duties span is never shown.
		if (resume == null) {
			return "";
		}

		// Shown only when the template enables employment descriptions and the text is not blank;
		// otherwise the employment entry has no duties line.
		return (resume.isEmpHistoryDescShow() && strInp != null && !"".equals(strInp.trim())) ?
				formatSpan(strInp) :
				"";
	}

	/** Returns the given string wrapped in a full-width span with the body style. */
	private String formatSpan(String strInp) {
		// Combines the date alignment with the body font and body emphasis in a span at 100%
		// width.
		return (resume == null) ? "" :
					"<span style=\"width:100%;" +
					((resume.getDateAlignment() > 0 && resume.getDateAlignment() < alignments.length) ?
					 "text-align:" + alignments[resume.getDateAlignment()] +
					 ";" : "") +
					((resume.getBodyFontSize() > 0 && resume.getBodyFontSize() < fontSizes.length) ?
					 "font-size:" + fontSizes[resume.getBodyFontSize()] +
					 ";" : "") +
					((resume.getBodyFontFamily() > 0 && resume.getBodyFontFamily() < fontFamilies.length) ?
					 "font-family:" + fontFamilies[resume.getBodyFontFamily()] +
					 ";" : "") +
					"\">" +
					((resume.getBodyStyle() > 0 && resume.getBodyStyle() < openTags.length) ?
					 openTags[resume.getBodyStyle()] : "") +
					((strInp == null) ? "" : strInp) +
					((resume.getBodyStyle() > 0 && resume.getBodyStyle() < closeTags.length) ?
					 closeTags[resume.getBodyStyle()] : "") +
					"</span>";
	}

	/** Returns the given section title formatted in the header style. */
	private String formatStyledBlock(String strUnstyled) {
		// Without a template there is no heading, not even an empty div.
		if (resume == null) {
			return "";
		}

		// Alignment counts only when its index is inside the array, so an out-of-range value falls
		// back to a plain "<div>".
		boolean hasAlignment = (resume.getHeaderAlignment() > 0 && resume.getHeaderAlignment() < alignments.length);
		boolean hasFontStyle = (resume.getHeaderFontSize() > 0 || resume.getHeaderFontFamily() > 0);

		// Emits only the styled title. Underlining uses the paired underlineTag calls around the
		// emphasis tags, and the div is closed, so content must be appended after it.
		return ((hasAlignment) ? "<div style=\"text-align:" + alignments[resume.getHeaderAlignment()] + ";\"" : "<div>") +
			   ((hasFontStyle) ? "<span style=\"" : "<span") +
			   ((resume.getHeaderFontSize() > 0 && resume.getHeaderFontSize() < fontSizes.length) ?
			    "font-family:" + fontSizes[resume.getHeaderFontSize()] + ";" : "") +
			   ((resume.getHeaderFontFamily() > 0 && resume.getHeaderFontFamily() < fontFamilies.length) ?
			    "font-family:" + fontFamilies[resume.getHeaderFontFamily()] + ";" : "") +
			   ((hasFontStyle) ? "\">" : ">") +
			   ((resume.isHeaderUnderlined()) ? underlineTag(true) : "") +
			   ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
			    openTags[resume.getHeaderStyle()] : "") +
			   ((strUnstyled == null) ? "" : strUnstyled) +
			   ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
			    closeTags[resume.getHeaderStyle()] : "") +
			   ((resume.isHeaderUnderlined()) ? underlineTag(false) : "") +
			   "</span></div>";
	}

	/**
	 * Formats a section with the references title as header. For qType 2 the header shows
	 * strTextBuff if isFeature is set; otherwise strTextBuff follows the header as a paragraph.
	 * For other types, strF follows the header.
	 */
	public String formatSectionContent (
			int qType, String strTextBuff, String strF, boolean isFeature) {
    	// Initialised to "" so a missing template returns an empty section rather than null.
    	String strRes = "";

		if (resume == null) {
			return strRes;
		}

		// The log is written before any output is built and records the three header settings used
		// below.
		SessionManager.getInstance().log("RVFG", "ar --- START, size:" + resume.getHeaderFontSize() +
		                             ", font-family:" + resume.getHeaderFontFamily() +
		                             ", style:" + resume.getHeaderStyle());

        // Header styling flags shared by both branches below.
        boolean hasAlignment = (resume.getHeaderAlignment() > 0 && resume.getHeaderAlignment() < alignments.length);
		boolean hasFontStyle = (resume.getHeaderFontSize() > 0 || resume.getHeaderFontFamily() > 0);

		// The opening div and span are written before the branch, and each branch completes the
		// span's attributes and closes the tags.
		strRes = ((hasAlignment) ?
		          "<div style=\"text-align:" + alignments[resume.getHeaderAlignment()] + ";\"" : "<div>") +
				 ((hasFontStyle) ? "<span style=\"" : "<span");

		// For qType 2, isFeature puts strTextBuff in the header itself; otherwise the references
		// title is the header and strTextBuff follows in a paragraph. All index lookups in this
		// branch are bounds-checked.
		if (qType == 2) {
			strRes += ((hasFontStyle && resume.getHeaderFontSize() > 0 &&
			            resume.getHeaderFontSize() < fontSizes.length) ?
			           "font-family:" + fontSizes[resume.getHeaderFontSize()] + ";" : "") +
			          ((hasFontStyle && resume.getHeaderFontFamily() > 0 &&
			            resume.getHeaderFontFamily() < fontFamilies.length) ?
			           "font-family:" + fontFamilies[resume.getHeaderFontFamily()] + ";" : "") +
			          ((hasFontStyle) ? "\">" : ">") +
			          ((resume.isHeaderUnderlined()) ? underlineTag(true) : "") +
			          ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
			           openTags[resume.getHeaderStyle()] : "") +
			          ((isFeature) ?
			            ((strTextBuff != null) ? strTextBuff : "") :
			            ((resume.getReferencesTitle() != null) ? resume.getReferencesTitle() : "")) +
			          ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
			           closeTags[resume.getHeaderStyle()] : "") +
			          ((resume.isHeaderUnderlined()) ? underlineTag(false) : "") +
			          "</span></div>" +
			          ((!isFeature) ? "<p>" + ((strTextBuff == null) ? "" : strTextBuff) + "</p>" : "");
		} else {
			// Unlike the qType 2 branch, these two lookups check only for a value above zero, so
			// the header size and family settings must stay below their array lengths or the
			// indexing throws. The references title is the header, and strF is appended unchanged.
			strRes += ((hasFontStyle && resume.getHeaderFontSize() > 0) ?
			           "font-family:" + fontSizes[resume.getHeaderFontSize()] + ";" : "") +
			          ((hasFontStyle && resume.getHeaderFontFamily() > 0) ?
			           "font-family:" + fontFamilies[resume.getHeaderFontFamily()] + ";" : "") +
			          ((hasFontStyle) ? "\">" : ">") +
			          ((resume.isHeaderUnderlined()) ? underlineTag(true) : "") +
			          ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
			           openTags[resume.getHeaderStyle()] : "") +
			          ((resume.getReferencesTitle() != null) ? resume.getReferencesTitle() : "") +
			          ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
			           closeTags[resume.getHeaderStyle()] : "") +
			          ((resume.isHeaderUnderlined()) ? underlineTag(false) : "") +
			          "</span></div>" +
			          ((strF == null) ? "" : strF);
		}

		return strRes;
	}

	/** Returns the resume field for the given field code as a plain span. */
	public String formatContactField(Resume r, int qType) {
		// Codes 7, 8, 9, 1 and 2 choose free text, summary, objective, abilities and notes. The
		// text is wrapped in the fixed plain span without escaping.
		switch (qType) {
			// A null resume or null field still gives an empty styled span for a known code.
			case 7: return r != null && r.getFreeText() != null ? formatPlainSpan(r.getFreeText()) : formatPlainSpan("");
			case 8: return r != null && r.getSummaryText() != null ? formatPlainSpan(r.getSummaryText()) : formatPlainSpan("");
			case 9: return r != null && r.getObjective() != null ? formatPlainSpan(r.getObjective()) : formatPlainSpan("");
			case 1: return r != null && r.getAbilities() != null ? formatPlainSpan(r.getAbilities()) : formatPlainSpan("");
			case 2: return r != null && r.getNotes() != null ? formatPlainSpan(r.getNotes()) : formatPlainSpan("");
		}
		// Unknown codes give "" rather than an empty span, so callers can tell the two cases
		// apart.
		return "";
	}

	/**
	 * Picks a date pattern based on qType (4 = template date format, 5 = template expire format,
	 * 6 = MM/yyyy) and applies it to the given date.
	 */
	public String formatDateByType(String date, int qType) {
		// Blank input is rejected before any pattern is chosen, so formatDate is never called with
		// an empty date.
		if (date == null || "".equals(date.trim())) {
			return "";
		}

		// Other qTypes keep index 0, which is MM/dd/yyyy.
		int styleIndex = 0;
		switch (qType) {
			case 4:
				// Without a template, -1 fails the range check below, newFormat stays null, and
				// formatDate falls back to MM/dd/yyyy.
				styleIndex = (resume == null) ? -1 : resume.getEmpHistoryDateFormat();
				break;
			case 5:
				// Without a template, index 1 is used, which is also MM/dd/yyyy.
				styleIndex = (resume == null) ? 1 : resume.getEduHistoryDateFormat();
				break;
			case 6:
				styleIndex = 2;
				break;
		}
		// A template option outside 0 to 5 gives a null pattern.
		String[] dateFmts = getDatePatterns();
		String newFormat = (dateFmts.length <= 0 || styleIndex < 0 || styleIndex >= dateFmts.length) ?
		                   null : dateFmts[styleIndex];

		// A null or blank pattern passes "" to formatDate, whose own default is MM/dd/yyyy. So
		// qType 6 gives "MM/yyyy", and qType 4 with option 3 gives "yyyy".
		return (newFormat == null || "".equals(newFormat.trim())) ? formatDate(date, "") :
				   formatDate(date, newFormat);
	}

	/** Creates a block with a heading, the given body and a bold extra line. */
	public String formatContactBlock (String strCaption, String body, String strExtra) {
		// Without a template, none of the three parts is built.
		if (resume == null) {
			return "";
		}

		StringBuilder sb = new StringBuilder();

		// The heading leaves its div open; the closing tag appended after formatBlock closes it.
		sb.append(formatHeading(strCaption));

		sb.append(formatBlock(body, strExtra));

		// The "</div>" must come last to close the div opened by formatHeading; two line breaks
		// separate the block from the next section.
		sb.append("</div><br><br>");
		return sb.toString();
	}

	/**
	 * Returns the certification section: the section title and, if the template shows the
	 * certification table, a header row followed by the given rows.
	 */
	public String formatCertifications(String strParam1, String strParam2, String dateF, String dateT,
		String freeText) {
		// Logged before the template check, so the entry appears even when nothing is produced.
		SessionManager.getInstance().log("RVFG", "addCertifications START");

		if (resume == null) {
			return "";
		}

		StringBuilder sb = new StringBuilder();

		// Field code 3 is the certification title. A null title becomes empty text inside the
		// styled heading.
		sb.append(formatStyledBlock(getFieldValue(3)));

		// When the section is not included, only the heading is returned and the given rows are
		// ignored.
		if (!resume.isCertificationIncluded()) {
			return sb.toString();
		}

		// The header row holds two bold cells for the parameters and two 25% date cells. The date
		// cells are always written but stay empty when the template hides certification dates or
		// the values are null.
		sb.append("<table style=\"width:100%;\" cellpadding=\"3\"cellspacing=\"1\"><tr>")
		  .append(formatTableCell((strParam1 != null) ? strParam1 : "", true, 0))
		  .append(formatTableCell((strParam2 != null) ? strParam2 : "", true, 0));

		// freeText is expected to hold the data rows, such as those from formatCertificationList,
		// placed before the table is closed.
		sb.append(formatTableCell((resume.isCertificationDatesShown() && dateF != null) ? dateF : "", true, 25))
		  .append(formatTableCell((resume.isCertificationDatesShown() && dateT != null) ? dateT : "", true, 25))
		  .append("</tr>")
		  .append(freeText != null ? freeText : "")
		  .append("</table><br><br>");

		return sb.toString();
	}

	/**
	 * Formats the notes section. For federal templates or notes with markers, the notes are
	 * shown as a table of the given field labels and their values.
	 */
	public String formatDegree(String strNotes, String[] fields) {
		// Without a template, the notes are returned raw (or "" for null), with no table and no
		// heading.
		if (resume == null) {
			return (strNotes == null) ? "" : strNotes;
		}

		// The log includes the template's toString and the raw notes text.
		SessionManager.getInstance().log( "RBU",
		                     "formatNotes:" + resume.toString() +
		                     ", isFederalTemplate:" + resume.isFederalTemplate() +
		                     ", strNotes:" + ((strNotes == null) ? "" : strNotes));
		// For a template that is not federal and notes with no markers, while the resume is not
		// unofficial, blank notes give "" and other notes are shown raw in the notes block.
		// Otherwise the notes become a labelled table. For an unofficial resume whose notes lack
		// markers, splitNotes gives five nulls, so every row shows "N/A" when five labels are
		// given.
		return (!resume.isFederalTemplate() && !hasNotes(strNotes)) ?
				   ((strNotes == null || "".equals(strNotes.trim())) ?
				    "" : formatNotesBlock(strNotes)) :
			       formatNotesBlock(formatKeyValueTable(strNotes, fields));
	}

	/** Returns one table row per included certification. */
	public String formatCertificationList(ArrayList<Certification> certs) {
		// Logged before the input is checked, so an empty list still leaves a log entry.
		SessionManager.getInstance().log("RVFG", "addCertificationData START");

		// A null or empty list gives "", so the certification table gets no data rows.
		if (certs == null || certs.size() == 0) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		for (Certification cert: certs) {
			// Null entries and entries not flagged for display are skipped without leaving a gap
			// row.
			if (cert == null || !cert.getDisplay()) {
				continue;
			}
			sb.append("<tr>");

			sb.append(formatTableCell(escapeHtml(cert.getCertificate()), false, 0));

			sb.append(formatTableCell(escapeHtml(cert.getOrgName()), false, 0));

			// The date cells follow the same show flag as the header row. Their "MM/yyyy" pattern
			// is fixed and ignores the template's date options.
			if (resume != null && resume.isCertificationDatesShown()) {
				sb.append(formatTableCell(formatDate(cert.getIssueDate(), "MM/yyyy"),
				                          false, 25));
				sb.append(formatTableCell(formatDate(cert.getExpires(), "MM/yyyy"),
				                          false, 25));
			}

			sb.append("</tr>");
		}
		return sb.toString();
	}

	/**
	 * Returns the page header.
	 * @param allowBsXMargin  if false, a viewport meta tag is added
	 */
	public String getHtmlHeader(boolean allowBsXMargin) {
		// Starts with an HTML comment marker, then a head element with an optional viewport meta
		// tag and a style rule for the highlight_keyword class that the section bodies use. It
		// then opens two divs that it leaves open, so the caller must close them after the
		// sections.
		String head = "<!-- GSI:Start:Content Value -->"
			   + "<head>"
			   + (allowBsXMargin ? "" :
				  "<meta name=\"viewport\" content=\"width=device-width, minimum-scale=1.0, "
			      + "maximum-scale=2.0, initial-scale=1.0\">")
               + "<style>"
               + ".highlight_keyword{"
               + "-webkit-box-sizing: border-box;"
               + "box-sizing: border-box;"
               + "}"
               + "</style>"
			   + "</head>"
			   + "<div id=\"resume\">\n"
			   + "<div style=\"width:100%\n\""
			   + "style=\"padding:4px;\">\n";

		return head;
	}

	/** Returns the labels of the given option list in Spanish or English. */
	public String[] getLabels(int type, boolean spanishLabels) {
		// Chooses the language by the flag; the codes from getOptionCodes line up with either
		// list.
		return spanishLabels ? getSpanishLabels(type) : getEnglishLabels(type);
	}

	/**
	 * Returns the Education section.
	 * @param strParam the education rows
	 * @param strSTag  title for the title column of the header row
	 */
	public String formatSchool(String strParam, String strSTag) {
		// Without a template, neither the heading nor the table is opened.
		if (resume == null) {
			return "";
		}

		// The log records the header settings used below.
		SessionManager.getInstance().log("RVFG", "addEdu START, size:" + resume.getHeaderFontSize() +
		                             ", font-family:" + resume.getHeaderFontFamily() +
		                             ", style:" + resume.getHeaderStyle());
		String strRes = "";

		boolean hasAlignment = (resume.getHeaderAlignment() > 0 && resume.getHeaderAlignment() < alignments.length);
		boolean hasFontStyle = (resume.getHeaderFontSize() > 0 || resume.getHeaderFontFamily() > 0);

		// The styled education title comes first. formatFourColumns then opens the table and
		// writes the header row from getEducationHeaders with the strSTag title cell. Next come
		// the rows in strParam, such as those from formatEducationList, and the table is closed
		// here.
		strRes = ((hasAlignment) ? "<div style=\"text-align:" + alignments[resume.getHeaderAlignment()] + ";\"" : "<div>") +
				 ((hasFontStyle)  ? "<span style=\"" : "<span") +
				 ((resume.getHeaderFontSize() > 0 && resume.getHeaderFontSize() < fontSizes.length) ?
				   "font-family:" + fontSizes[resume.getHeaderFontSize()] + ";" : "") +
				 ((resume.getHeaderFontFamily() > 0 && resume.getHeaderFontFamily() < fontFamilies.length) ?
				   "font-family:" + fontFamilies[resume.getHeaderFontFamily()] + ";" : "") +
		         ((hasFontStyle) ? "\">" : ">") +
		         ((resume.isHeaderUnderlined()) ? underlineTag(true) : "") +
		         ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
		          openTags[resume.getHeaderStyle()] : "") +
		         ((resume.getEducationTitle() != null) ? resume.getEducationTitle() : "") +
		         ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
		          closeTags[resume.getHeaderStyle()] : "") +
		         ((resume.isHeaderUnderlined()) ? underlineTag(false) : "") +
		     "</span>" +
		  "</div>" + formatFourColumns(getEducationHeaders(), strSTag) +
		  (strParam == null ? "" : strParam) +
		 "</table><br><br>";

		return strRes;
	}

	/** Formats the rows of the Education section from a list of EducationHistory objects. */
	public String formatEducationList(ArrayList<EducationHistory> educations) {
		// Unlike formatCertificationList, there is no null check, so a null list throws
		// NullPointerException when the loop starts.
		SessionManager.getInstance().log("RVFG", "addEduD --- START");

		StringBuilder sb = new StringBuilder();
		// Rows keep the list's order, and each entry adds one or two table rows.
		for (EducationHistory edu: educations) {
			// Null entries and entries not flagged for display add nothing.
			if (edu == null || !edu.getDisplay()) {
				continue;
			}
			sb.append(formatEducationRow(edu));
		}
		return sb.toString();
	}

	/** Sets the include flag of the section given by the field code and marks changes. */
	public void setFieldFlag(int fieldCode, boolean isSet) {
		// Without a template there is nothing to update.
		if (resume == null) {
			return;
		}
		switch (fieldCode) {
		case 1:
			// The template is marked edited in two cases: a section that is included is turned off
			// while the template id is above zero, or a section that is not included is turned on.
			// For example, with template id 0, turning off an included section sets the display
			// flag but does not mark the template edited. The same rule repeats for codes 2 to 10.
			if ((resume.getTemplateId() > 0 && resume.isAbilitiesIncluded() && !isSet) ||
			    (!resume.isAbilitiesIncluded() && isSet)) {
				resume.setEdited(true);
			}
			resume.setAbilitiesDisplay(isSet);
			break;
		case 2:
			if ((resume.getTemplateId() > 0 && resume.isAdditionalIncluded() && !isSet) ||
			    (!resume.isAdditionalIncluded() && isSet)) {
				resume.setEdited(true);
			}
			resume.setAdditionalDisplay(isSet);
			break;
		case 3:
			if ((resume.getTemplateId() > 0 && resume.isCertificationIncluded() && !isSet) ||
			    (!resume.isCertificationIncluded() && isSet)) {
				resume.setEdited(true);
			}
			resume.setCertsDisplay(isSet);
			break;
		case 4:
			if ((resume.getTemplateId() > 0 && resume.isContactIncluded() && !isSet) ||
			    (!resume.isContactIncluded() && isSet)) {
				resume.setEdited(true);
			}
			resume.setContactDisplay(isSet);
			break;
		case 5:
			if ((resume.getTemplateId() > 0 && resume.isEducationIncluded() && !isSet) ||
			    (!resume.isEducationIncluded() && isSet)) {
				resume.setEdited(true);
			}
			resume.setEducationDisplay(isSet);
			break;
		case 6:
			if ((resume.getTemplateId() > 0 && resume.isEmploymentIncluded() && !isSet) ||
			    (!resume.isEmploymentIncluded() && isSet)) {
				resume.setEdited(true);
			}
			resume.setEmploymentDisplay(isSet);
			break;
		case 7:
			if ((resume.getTemplateId() > 0 && resume.isFreeTextIncluded() && !isSet) ||
			    (!resume.isFreeTextIncluded() && isSet)) {
				resume.setEdited(true);
			}
			resume.setFreeTextDisplay(isSet);
			break;
		case 8:
			if ((resume.getTemplateId() > 0 && resume.isHonorsIncluded() && !isSet) ||
			    (!resume.isHonorsIncluded() && isSet)) {
				resume.setEdited(true);
			}
			resume.setHonorsDisplay(isSet);
			break;
		case 9:
			if ((resume.getTemplateId() > 0 && resume.isObjectiveIncluded() && !isSet) ||
			    (!resume.isObjectiveIncluded() && isSet)) {
				resume.setEdited(true);
			}
			resume.setObjectiveDisplay(isSet);
			break;
		case 10:
			if ((resume.getTemplateId() > 0 && resume.isReferencesIncluded() && !isSet) ||
			    (!resume.isReferencesIncluded() && isSet)) {
				resume.setEdited(true);
			}
			resume.setReferencesDisplay(isSet);
			break;
		// Unknown codes change nothing and do not mark the template edited.
		default:
			break;
		}
	}

	/** Returns the option codes that correspond to the labels of the given option list. */
	public String[] getOptionCodes(int qNum) {
		// Holds the stored codes; for list 5 the codes are the English labels themselves.
		String[] optionCodes;

		switch (qNum) {
			case 1: optionCodes = new String[]{"1","2","3","4","5","6","7","8"};
				break;
			case 2: optionCodes = new String[]{"1","2","9"};
				break;
			case 0: optionCodes = new String[]{"0","1"};
				break;
			case 3: optionCodes = new String[]{"1","2","3","4","5","6","7","8","9"};
				break;
			case 4: optionCodes = new String[]{"Supe","Busi","Pers"};
				break;
			case 5: optionCodes = new String[]{"Layoff","Terminated/Fired","Better Job Opportunity",
					"Still Employed","Resigned/Quit","Job Ended","Retired",
					"Other","Labor Dispute/Strike","Leave of Absence","Part Time or Reduced Hours",
					"Suspended from Work","Still working full time","Disaster / Lack of work"};
				break;
			// Eleven codes, one for each entry of list 6 in both label arrays and in the same
			// order.
			case 6: optionCodes = new String[]{"88", "87", "13", "14", "15", "VC", "AD", "BD",
					"MD", "PD", "SD"};
				break;
			default: optionCodes = new String[0];
		}
		return optionCodes;
	}

	/** Returns the section title for the given field code, never null. */
	public String getFieldText(int fieldCode) {
		// Unlike getFieldValue, a null title always becomes "".
		if (resume == null) {
			return "";
		} else {
			switch (fieldCode) {
				case 1:
					return resume.getAbilitiesTitle() != null ? resume.getAbilitiesTitle() : "";
				case 2:
					return resume.getAdditionalTitle() != null ? resume.getAdditionalTitle() : "";
				case 3:
					return resume.getCertsTitle() != null ? resume.getCertsTitle() : "";
				case 4:
					return resume.getContactTitle() != null ? resume.getContactTitle() : "";
				case 5:
					return resume.getEducationTitle() != null ? resume.getEducationTitle() : "";
				case 6:
					return resume.getEmploymentTitle() != null ? resume.getEmploymentTitle() : "";
				case 7:
					return resume.getFreeTextTitle() != null ? resume.getFreeTextTitle() : "";
				case 8:
					return resume.getHonorsTitle() != null ? resume.getHonorsTitle() : "";
				case 9:
					return resume.getObjectiveTitle() != null ? resume.getObjectiveTitle() : "";
				case 10:
					return resume.getReferencesTitle() != null ? resume.getReferencesTitle() : "";
				// Codes 13 and 14 return the same titles as codes 2 and 1.
				case 13:
					return resume.getAdditionalTitle() != null ? resume.getAdditionalTitle() : "";
				case 14:
					return resume.getAbilitiesTitle() != null ? resume.getAbilitiesTitle() : "";
				default:
					return "";
			}
		}
	}

	/** Returns one table per included employment entry, each followed by its duties. */
	public String formatEmploymentList(ArrayList<EmploymentHistory> employmentInfoList) {
		// Logged before the input is checked.
		SessionManager.getInstance().log("RVFG", "addEmploymentData START");

		if (employmentInfoList == null || employmentInfoList.size() == 0) {
			return "";
		}

		StringBuilder sb = new StringBuilder();

		for (EmploymentHistory job: employmentInfoList) {
			if (job == null || !job.getDisplay()) {
				continue;
			}

			// Each entry gets its own full-width table.
			sb.append("<table style=\"width:100%\" cellpadding=\"3\" cellspacing=\"1\">");

			// The occupation description row is added only when the template asks to show it.
			if (resume != null && resume.isEmpHistoryShowOnetCode()) {
				sb.append(formatRow(escapeHtml(job.getOccCodeDescription())));
			}

			// Cells in order: job title (35%), the date range from formatDateRange (25%, or
			// nothing when dates are hidden), employer (35%) and the address from formatAddress
			// (40%), which is not escaped here.
			sb.append("<tr>")
				.append("<tr>")
				.append(formatPlainCell(escapeHtml(job.getJobTitle()), false, 35))
				.append("</tr>")
				.append(formatDateRange(job.getStartDate(), job.getEndDate()))
				.append(formatPlainCell(escapeHtml(job.getEmployerName()), false, 35))
				.append(formatPlainCell(job.formatAddress(), false, 40))
				.append("</tr>")
				.append("</table>");
			// Duties follow the table as a span and appear only when the template shows
			// descriptions and the text is not blank.
			sb.append(formatOptionalSpan(escapeHtml(job.getDuties())));
		}
		return sb.toString();
	}

	/** Returns whether the notes contain markers or the current resume is unofficial. */
	public boolean hasNotes(String strDesc) {
		// Markers are checked first, and isUnofficial is consulted only when markers are missing.
		return hasNoteMarkers(strDesc) || isUnofficial();
	}

	/** Returns one block per included reference. */
	public String formatReferenceList(ArrayList<Reference> referenceInfoList) {
		// Logged at entry, before the list is read.
		SessionManager.getInstance().log("RVFG", "addReferenceData START");

		StringBuilder sb = new StringBuilder();

		// There is no null check on the list, so a null list throws NullPointerException when the
		// loop starts.
		for (Reference ref: referenceInfoList) {
			if (ref == null || !ref.getDisplay()) {
				continue;
			}

			// formatReference returns "" without a template, so the loop then adds nothing.
			sb.append(formatReference(ref));
		}
		return sb.toString();
	}

	/** Returns the include flag of the section given by the field code. */
	public boolean getFlag(int fieldCode) {
		// Codes outside 1 to 10 keep this false value.
		boolean result = false;
		if (resume == null) {
			return false;
		}

		// Uses the same codes 1 to 10 as setFieldFlag, reading the isXIncluded getters.
		switch (fieldCode) {
	 		case 1:
	 			result = resume.isAbilitiesIncluded();
	 			break;
	 		case 2:
	 			result = resume.isAdditionalIncluded();
	 			break;
	 		case 3:
	 			result = resume.isCertificationIncluded();
	 			break;
	 		case 4:
	 			result = resume.isContactIncluded();
	 			break;
	 		case 5:
	 			result = resume.isEducationIncluded();
	 			break;
	 		case 6:
	 			result = resume.isEmploymentIncluded();
	 			break;
	 		case 7:
	 			result = resume.isFreeTextIncluded();
	 			break;
	 		case 8:
	 			result = resume.isHonorsIncluded();
	 			break;
	 		case 9:
	 			result = resume.isObjectiveIncluded();
	 			break;
	 		case 10:
	 			result = resume.isReferencesIncluded();
	 			break;
		}
		return result;
	}

	/**
	 * Removes the markers from the given notes and splits them at "|". Returns an empty array of
	 * five elements if the notes carry no markers.
	 */
	public String[] splitNotes(String strDesc) {
		// Notes are split only when they carry the markers. After stripping and trimming,
		// "@@A@#|B@)|C@$" gives ["A","B","C"]. Java's split drops trailing empty parts, so "A|B|"
		// gives two values. Notes without markers give five nulls, which formatKeyValueTable shows
		// as "N/A".
		return hasNotes(strDesc) && hasNoteMarkers(strDesc) ?
		           stripNoteMarkers(strDesc).trim().split("\\|") : new String[5];
	}

	/**
	 * Returns the held instance itself, so changes made through setFieldFlag are visible to
	 * whoever holds it.
	 */
	public ResumeTemplate getResume() {
		return resume;
	}

	/** Formats the abilities section with the given content. */
	public String formatSubsection (String sheader) {
		// Without a template, the abilities section is omitted entirely.
		if (resume == null) {
			return "";
		}

		// Only checks for a value above zero; the property itself is added only for in-range
		// indexes, so an index of 5 or more gives an empty style attribute.
		boolean hasAlignment = (resume.getHeaderAlignment() > 0);
		boolean hasFontStyle = (resume.getHeaderFontSize() > 0 || resume.getHeaderFontFamily() > 0);
		// Any body setting above zero gives the inner div a style attribute.
		boolean hasSubStyle = (resume.getBodyAlignment() > 0 || resume.getBodyFontSize() > 0 ||
		                       resume.getBodyFontFamily() > 0);

		// Same layout as formatNotesBlock, with the abilities title as the heading. The content
		// sits in a highlight_keyword span with header emphasis inside a body-styled div, and two
		// line breaks follow.
		return "<div" + ((hasAlignment) ? " style=\"" : "") +
			          (resume.getHeaderAlignment() > 0 && resume.getHeaderAlignment() < alignments.length ?
			           "text-align:" + alignments[resume.getHeaderAlignment()] + ";" : "") +
			          ((hasAlignment) ? "\"" : "") + ">" +
			    "<span" + ((hasFontStyle) ? "style=\"" : "") +
			          (resume.getHeaderFontFamily() > 0 && resume.getHeaderFontFamily() < fontFamilies.length ?
			           "font-family:" + fontFamilies[resume.getHeaderFontFamily()] + ";" : "") +
			          (resume.getHeaderFontSize() > 0 && resume.getHeaderFontSize() < fontSizes.length ?
			           "font-size:" + fontSizes[resume.getHeaderFontSize()] + ";" : "") +
			          ((hasFontStyle) ? "\"" : "") + ">" +
			    ((resume.isHeaderUnderlined()) ? "<span style=\"text-decoration:underline;\"></span>" : "") +
				((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
				 openTags[resume.getHeaderStyle()] : "") +
		        ((resume.getAbilitiesTitle() != null) ? resume.getAbilitiesTitle() : "") +
	             ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
	              closeTags[resume.getHeaderStyle()] : "") +
	             ((resume.isHeaderUnderlined()) ? "<span style=\"text-decoration:underline;\"></span>" : "") +
	             "</span><div" + ((hasSubStyle) ? " style=\"" : "") +
			 	  	  ((resume.getBodyAlignment() > 0 && resume.getBodyAlignment() < alignments.length) ?
			 	  			  "text-align:" + alignments[resume.getBodyAlignment()] + ";" : "") +
			 	 	  ((resume.getBodyFontSize() > 0 && resume.getBodyFontSize() < fontSizes.length) ?
			 	 	 		  "font-size:" + fontSizes[resume.getBodyFontSize()] + ";" : "") +
			 	 	  ((resume.getBodyFontFamily() > 0 && resume.getBodyFontFamily() < fontFamilies.length) ?
			 	 	 		  "font-family:" + fontFamilies[resume.getBodyFontFamily()] + ";" : "") +
			 	 	  ((hasSubStyle) ? "\"" : "") + "><span class=\"highlight_keyword\">" +
			      ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
			       openTags[resume.getHeaderStyle()] : "") +
		          ((sheader == null) ? "" : sheader) +
				  ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
				   closeTags[resume.getHeaderStyle()] : "") +
 		  "</span></div><br><br>";
		}

	/** Formats the employment section title followed by the given text. */
	public String formatDetail(String text) {
		// Without a template, neither the heading nor the text is returned.
		if (resume == null) {
			return "";
		}

        boolean hasAlignment = (resume.getHeaderAlignment() > 0 && resume.getHeaderAlignment() < alignments.length);
		boolean hasFontStyle = (resume.getHeaderFontSize() > 0 || resume.getHeaderFontFamily() > 0);

		// Writes the styled employment title and then appends text unchanged; formatEmploymentList
		// output fits here.
		return ((hasAlignment) ? "<div style=\"text-align:" + alignments[resume.getHeaderAlignment()] + ";\"" : "<div>") +
		 ((hasFontStyle) ? "<span style=\"" : "<span") +
		 ((resume.getHeaderFontSize() > 0 && resume.getHeaderFontSize() < fontSizes.length) ?
		   "font-family:" + fontSizes[resume.getHeaderFontSize()] + ";" : "") +
		 ((resume.getHeaderFontFamily() > 0 && resume.getHeaderFontFamily() < fontFamilies.length) ?
		   "font-family:" + fontFamilies[resume.getHeaderFontFamily()] + ";" : "") +
		 ((hasFontStyle) ? "\">" : ">") +
		 ((resume.isHeaderUnderlined()) ? underlineTag(true) : "") +
		 ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
		  openTags[resume.getHeaderStyle()] : "") +
         ((resume.getEmploymentTitle() != null) ? resume.getEmploymentTitle() : "") +
         ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
          closeTags[resume.getHeaderStyle()] : "") +
         ((resume.isHeaderUnderlined()) ? underlineTag(false) : "") +
         "</span>" +
       "</div>" +
		 ((text == null) ? "" : text);
	}

	/** Returns the section names, placed at each section's position in the template. */
	public String[] getSectionTitles() {
		// Eleven slots for positions 0 to 10. Positions with no section stay null, and when two
		// sections share a position the one assigned later wins. Here references is assigned
		// before objective, the reverse of getSectionOrder.
		String[] titles = new String[11];

		if (resume != null) {
			if (resume.getAbilitiesOrder() >= 0 && resume.getAbilitiesOrder() < titles.length) {
				titles[resume.getAbilitiesOrder()] = "ABILITIES";
			}
			if (resume.getAdditionalOrder() >= 0 && resume.getAdditionalOrder() < titles.length) {
				titles[resume.getAdditionalOrder()] = "ADDITIONAL";
			}
			if (resume.getCertificationOrder() >= 0 && resume.getCertificationOrder() < titles.length) {
				titles[resume.getCertificationOrder()] = "CERTIFICATION";
			}
			if (resume.getContactOrder() >= 0 && resume.getContactOrder() < titles.length) {
				titles[resume.getContactOrder()] = "CONTACT";
			}
			if (resume.getEducationOrder() >= 0 && resume.getEducationOrder() < titles.length) {
				titles[resume.getEducationOrder()] = "EDUCATION";
			}
			if (resume.getEmploymentOrder() >= 0 && resume.getEmploymentOrder() < titles.length) {
				titles[resume.getEmploymentOrder()] = "EMPLOYMENT";
			}
			if (resume.getFreeTextOrder() >= 0 && resume.getFreeTextOrder() < titles.length) {
				titles[resume.getFreeTextOrder()] = "FREE";
			}
			if (resume.getHonorsOrder() >= 0 && resume.getHonorsOrder() < titles.length) {
				titles[resume.getHonorsOrder()] = "HONOR";
			}
			if (resume.getReferencesOrder() >= 0 && resume.getReferencesOrder() < titles.length) {
				titles[resume.getReferencesOrder()] = "REFERENCES";
			}
			// An order outside 0 to 10 leaves the objective unplaced rather than throwing.
			if (resume.getObjectiveOrder() >= 0 && resume.getObjectiveOrder() < titles.length) {
				titles[resume.getObjectiveOrder()] = "OBJECTIVE";
			}
		}
		return titles;
	}

	/** Formats the free text section with the given content. */
	public String formatTitleBlock (String text) {
		// Without a template, the free-text section is omitted.
		if (resume == null) {
			return "";
		}

	  boolean hasAlignment = (resume.getHeaderAlignment() > 0 && resume.getHeaderAlignment() < alignments.length);
	  boolean hasFontStyle = (resume.getHeaderFontSize() > 0 || resume.getHeaderFontFamily() > 0);
	  boolean hasSubStyle = (resume.getBodyAlignment() > 0 || resume.getBodyFontSize() > 0 ||
	                         resume.getBodyFontFamily() > 0);

		// The alignment lookup checks only for a value above zero, so the header alignment must
		// stay below 5 here. The layout matches formatSubsection but uses the free-text title.
		return "<div" + ((hasAlignment) ? " style=\"" : "")
				  + ((resume.getHeaderAlignment() > 0) ?
				     "text-align:" + alignments[resume.getHeaderAlignment()] + ";" : "")
				  + ((hasAlignment) ? "\"" : "") + ">" +
 		    "<span" + ((hasFontStyle) ? "style=\"" : "") +
 		    	  ((resume.getHeaderFontFamily() > 0 && resume.getHeaderFontFamily() < fontFamilies.length) ?
 		    			  "font-family:" + fontFamilies[resume.getHeaderFontFamily()] + ";" : "") +
 		    	  ((resume.getHeaderFontSize() > 0 && resume.getHeaderFontSize() < fontSizes.length) ?
 		    			  "font-size:" + fontSizes[resume.getHeaderFontSize()] + ";" : "") +
 		    	  ((hasFontStyle) ? "\"" : "") + ">" +
				  ((resume.isHeaderUnderlined()) ? "<span style=\"text-decoration:underline;\"></span>" : "") +
				  ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
				   openTags[resume.getHeaderStyle()] : "") +
                  ((resume.getFreeTextTitle() != null) ? resume.getFreeTextTitle() : "") +
                  ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
                   closeTags[resume.getHeaderStyle()] : "") +
                  ((resume.isHeaderUnderlined()) ? "<span style=\"text-decoration:underline;\"></span>" : "") +
                  "</span><div" + ((hasSubStyle) ? " style=\"" : "") +
         		  	  ((resume.getBodyAlignment() > 0 && resume.getBodyAlignment() < alignments.length) ?
         		  			  "text-align:" + alignments[resume.getBodyAlignment()] + ";" : "") +
         		 	  ((resume.getBodyFontSize() > 0 && resume.getBodyFontSize() < fontSizes.length) ?
         		 			  "font-size:" + fontSizes[resume.getBodyFontSize()] + ";" : "") +
         		 	  ((resume.getBodyFontFamily() > 0 && resume.getBodyFontFamily() < fontFamilies.length) ?
         		 			  "font-family:" + fontFamilies[resume.getBodyFontFamily()] + ";" : "") +
         		 	((hasSubStyle) ? "\"" : "") + "><span class=\"highlight_keyword\">" +
		      ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
		       openTags[resume.getHeaderStyle()] : "") +
		      ((text == null) ? "" : text) +
	 ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
	  closeTags[resume.getHeaderStyle()] : "") +
		  "</span></div><br><br>";
		}

	/**
	 * Returns the section order: for each position of the template, the number of the section
	 * placed there.
	 */
	public int[] getSectionOrder() {
		// One slot per position 0 to 10; positions with no section stay 0.
		int[] order = {0,0,0,0,0,0,0,0,0,0,0};

		// Position 0 starts at 0 but is overwritten if a section's order is 0.
		order[0] = 0;

		if (resume != null) {
			if (resume.getAbilitiesOrder() >= 0 && resume.getAbilitiesOrder() < order.length) {
				order[resume.getAbilitiesOrder()] = 1;
			}
			if (resume.getAdditionalOrder() >= 0 && resume.getAdditionalOrder() < order.length) {
				order[resume.getAdditionalOrder()] = 2;
			}
			if (resume.getCertificationOrder() >= 0 && resume.getCertificationOrder() < order.length) {
				order[resume.getCertificationOrder()] = 3;
			}
			if (resume.getContactOrder() >= 0 && resume.getContactOrder() < order.length) {
				order[resume.getContactOrder()] = 4;
			}
			if (resume.getEducationOrder() >= 0 && resume.getEducationOrder() < order.length) {
				order[resume.getEducationOrder()] = 5;
			}
			if (resume.getEmploymentOrder() >= 0 && resume.getEmploymentOrder() < order.length) {
				order[resume.getEmploymentOrder()] = 6;
			}
			if (resume.getFreeTextOrder() >= 0 && resume.getFreeTextOrder() < order.length) {
				order[resume.getFreeTextOrder()] = 7;
			}
			if (resume.getHonorsOrder() >= 0 && resume.getHonorsOrder() < order.length) {
				order[resume.getHonorsOrder()] = 8;
			}
			if (resume.getObjectiveOrder() >= 0 && resume.getObjectiveOrder() < order.length) {
				order[resume.getObjectiveOrder()] = 9;
			}
			if (resume.getReferencesOrder() >= 0 && resume.getReferencesOrder() < order.length) {
				order[resume.getReferencesOrder()] = 10;
			}
		}
		return order;
	}

	/** Formats the honors section with the given content. */
	public String formatLabeledBlock (String text) {
		// Without a template, the honors section is omitted.
		if (resume == null) {
			return "";
		}

	  boolean hasAlignment = (resume.getHeaderAlignment() > 0 && resume.getHeaderAlignment() < alignments.length);
	  boolean hasFontStyle = (resume.getHeaderFontSize() > 0 || resume.getHeaderFontFamily() > 0);
	  boolean hasSubStyle = (resume.getBodyAlignment() > 0 || resume.getBodyFontSize() > 0 ||
	                         resume.getBodyFontFamily() > 0);

		// As in formatTitleBlock, the alignment lookup checks only for a value above zero, so the
		// header alignment must stay below 5. The heading is the honors title.
		return "<div" + ((hasAlignment) ? " style=\"" : "")
				  + ((resume.getHeaderAlignment() > 0) ?
				     "text-align:" + alignments[resume.getHeaderAlignment()] + ";" : "")
				  + ((hasAlignment) ? "\"" : "") + ">" +
 		    "<span" + ((hasFontStyle) ? "style=\"" : "") +
 		    	  ((resume.getHeaderFontFamily() > 0 && resume.getHeaderFontFamily() < fontFamilies.length) ?
 		    			  "font-family:" + fontFamilies[resume.getHeaderFontFamily()] + ";" : "") +
 		    	  ((resume.getHeaderFontSize() > 0 && resume.getHeaderFontSize() < fontSizes.length) ?
 		    			  "font-size:" + fontSizes[resume.getHeaderFontSize()] + ";" : "") +
 		    	  ((hasFontStyle) ? "\"" : "") + ">" +
				  ((resume.isHeaderUnderlined()) ? "<span style=\"text-decoration:underline;\"></span>" : "") +
				  ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
				   openTags[resume.getHeaderStyle()] : "") +
                  ((resume.getHonorsTitle() != null) ? resume.getHonorsTitle() : "") +
                  ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
                   closeTags[resume.getHeaderStyle()] : "") +
                  ((resume.isHeaderUnderlined()) ? "<span style=\"text-decoration:underline;\"></span>" : "") +
                  "</span><div" + ((hasSubStyle) ? " style=\"" : "") +
         		  	  ((resume.getBodyAlignment() > 0 && resume.getBodyAlignment() < alignments.length) ?
         		  			  "text-align:" + alignments[resume.getBodyAlignment()] + ";" : "") +
         		 	  ((resume.getBodyFontSize() > 0 && resume.getBodyFontSize() < fontSizes.length) ?
         		 			  "font-size:" + fontSizes[resume.getBodyFontSize()] + ";" : "") +
         		 	  ((resume.getBodyFontFamily() > 0 && resume.getBodyFontFamily() < fontFamilies.length) ?
         		 			  "font-family:" + fontFamilies[resume.getBodyFontFamily()] + ";" : "") +
         		 	((hasSubStyle) ? "\"" : "") + "><span class=\"highlight_keyword\">" +
		      ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
		       openTags[resume.getHeaderStyle()] : "") +
		      ((text == null) ? "" : text) +
	 ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
	  closeTags[resume.getHeaderStyle()] : "") +
		  "</span></div><br><br>";
		}

	/** Returns the default section names. */
	public String[] getDefaultSectionTitles() {
		// Ten default names in a fixed display order that does not follow the field codes: contact
		// is index 0 here but code 4 elsewhere.
		return new String[]{"Contact Information", "Objective", "Ability Summary", "Employment History",
		                    "Education and Training", "OCC Licenses and Certifications", "Honors & Activities",
		                    "Additional Information", "References", "R\u00e9sum\u00e9 Free Text"};
	}

	/** Formats the objective section with the given content. */
	public String formatSummaryBlock (String text) {
		// Without a template, the objective section is omitted.
		if (resume == null) {
			return "";
		}

	  boolean hasAlignment = (resume.getHeaderAlignment() > 0 && resume.getHeaderAlignment() < alignments.length);
	  boolean hasFontStyle = (resume.getHeaderFontSize() > 0 || resume.getHeaderFontFamily() > 0);
	  boolean hasSubStyle = (resume.getBodyAlignment() > 0 || resume.getBodyFontSize() > 0 ||
	                         resume.getBodyFontFamily() > 0);

		// Same layout and the same alignment precondition as formatLabeledBlock, with the
		// objective title as the heading.
		return "<div" + ((hasAlignment) ? " style=\"" : "")
				  + ((resume.getHeaderAlignment() > 0) ?
				     "text-align:" + alignments[resume.getHeaderAlignment()] + ";" : "")
				  + ((hasAlignment) ? "\"" : "") + ">" +
 		    "<span" + ((hasFontStyle) ? "style=\"" : "") +
 		    	  ((resume.getHeaderFontFamily() > 0 && resume.getHeaderFontFamily() < fontFamilies.length) ?
 		    			  "font-family:" + fontFamilies[resume.getHeaderFontFamily()] + ";" : "") +
 		    	  ((resume.getHeaderFontSize() > 0 && resume.getHeaderFontSize() < fontSizes.length) ?
 		    			  "font-size:" + fontSizes[resume.getHeaderFontSize()] + ";" : "") +
 		    	  ((hasFontStyle) ? "\"" : "") + ">" +
				  ((resume.isHeaderUnderlined()) ? "<span style=\"text-decoration:underline;\"></span>" : "") +
				  ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
				   openTags[resume.getHeaderStyle()] : "") +
                  ((resume.getObjectiveTitle() != null) ? resume.getObjectiveTitle() : "") +
                  ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
                   closeTags[resume.getHeaderStyle()] : "") +
                  ((resume.isHeaderUnderlined()) ? "<span style=\"text-decoration:underline;\"></span>" : "") +
                  "</span><div" + ((hasSubStyle) ? " style=\"" : "") +
         		  	  ((resume.getBodyAlignment() > 0 && resume.getBodyAlignment() < alignments.length) ?
         		  			  "text-align:" + alignments[resume.getBodyAlignment()] + ";" : "") +
         		 	  ((resume.getBodyFontSize() > 0 && resume.getBodyFontSize() < fontSizes.length) ?
         		 			  "font-size:" + fontSizes[resume.getBodyFontSize()] + ";" : "") +
         		 	  ((resume.getBodyFontFamily() > 0 && resume.getBodyFontFamily() < fontFamilies.length) ?
         		 			  "font-family:" + fontFamilies[resume.getBodyFontFamily()] + ";" : "") +
         		 	((hasSubStyle) ? "\"" : "") + "><span class=\"highlight_keyword\">" +
		      ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < openTags.length) ?
		       openTags[resume.getHeaderStyle()] : "") +
		      ((text == null) ? "" : text) +
	 ((resume.getHeaderStyle() > 0 && resume.getHeaderStyle() < closeTags.length) ?
	  closeTags[resume.getHeaderStyle()] : "") +
		  "</span></div><br><br>";
		}

	/** Applies html markup to the given string using a plain (non-bolded) font style. */
	public String formatPlainSpan (String str) {
		// The style is fixed and ignores the template, so this works even with a null template;
		// null input gives an empty span.
		return "<span style=\"color:rgb(0,0,0);font-family:arial,helvetica,sans-serif;" +
	              "font-size:small;text-align:center;\">" +
	              ((str == null) ? "" : str) +
	              "</span>";
	}

	/** Returns boolean indicating whether currently employed based on the given employment status. */
	public boolean isStillEmployed (String empStatus) {
		// Matching ignores case and looks for the substring, so "Still Employed" and Spanish forms
		// such as "Todavía empleado" or "empleado aún" all match; null gives false.
		return empStatus != null && (empStatus.toLowerCase().contains("still employed") ||
		                             empStatus.toLowerCase().contains("todav\u00eda empleado") ||
		                             empStatus.toLowerCase().contains("empleado a\u00fan"));
	}
}
