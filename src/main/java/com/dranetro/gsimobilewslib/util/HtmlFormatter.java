/*
 * Rewrites HTML text with regular expressions and character replacement. applyOperation maps an
 * EscapeUtils operation code to one private cleaner; normalizeMarkup rewrites each occurrence of a
 * given substring according to an EscapeUtils format code; stripHtml turns markup into plain text
 * through Android's Html.fromHtml. The attribute removers all go through replaceIfMatch, which
 * runs its regex only when a literal marker is present. Null or blank markup gives "" everywhere
 * except in stripHtml, which returns null for null.
 */
package com.dranetro.gsimobilewslib.util;

import android.text.Html;

/**
 * HTML Formatter Class
 */
@SuppressWarnings({
        "ActivityComponent", "InjectedReferences", "all"
})
public class HtmlFormatter extends BaseFormatter {

    // Deletes each for="..." whose value holds no quote or angle bracket, leaving the space in
    // front of it, so <label for="x"> becomes <label >.
    private String removeForAttributes(String text) {
        String cleaned = "";
        if (text != null && !"".equals(text.trim())) {
            cleaned = replaceIfMatch("for=\"", "for=\"[^\"<>]*\"", "", text);
        }
        return cleaned;
    }

    // The regex runs only when the literal contains text occurs in the markup. Markup is returned
    // unchanged when the marker is absent, when pattern or contains is blank, or when
    // replacementText is null. The trimmed replacement goes to replaceAll, so a "$" or "\" in it
    // acts as a group reference or an escape.
    private String replaceIfMatch(String contains, String patternToReplace, String replacementText, String markup) {
        String cleaned = "";
        if (markup != null && !"".equals(markup.trim())) {
            if (patternToReplace != null && !"".equals(patternToReplace.trim()) &&
                    replacementText != null && contains != null && !"".equals(contains.trim())) {
                if (markup.contains(contains)) {
                    cleaned = markup.replaceAll(patternToReplace, replacementText.trim());
                } else {
                    cleaned = markup;
                }
            } else {
                cleaned = markup;
            }
        }
        return cleaned;
    }

    private String removeTitleAttributes(String text) {
        String cleaned = "";
        if (text != null && !"".equals(text.trim())) {
            cleaned = replaceIfMatch("title=\"", "title=\"[^\"<>]*\"", "", text);
        }
        return cleaned;
    }

    private String removeStyleAttributes(String text) {
        String cleaned = "";
        if (text != null && !"".equals(text.trim())) {
            cleaned = replaceIfMatch("style=\"", "style=\"[^\"<>]*\"", "", text);
        }
        return cleaned;
    }

    private String removeClassAttributes(String text) {
        String cleaned = "";
        if (text != null && !"".equals(text.trim())) {
            cleaned = replaceIfMatch("class=\"", "class=\"[^\"<>]*\"", "", text);
        }
        return cleaned;
    }

    private String removeIdAttributes(String text) {
        String cleaned = "";
        if (text != null && !"".equals(text.trim())) {
            cleaned = replaceIfMatch("id=\"", "id=\"[^\"<>]*\"", "", text);
        }
        return cleaned;
    }

    // Removes each whole img tag up to its first ">", so a<img src="x.png">b gives ab; a tag
    // written "< img" is not matched, and normalizeMarkup's img whitespace format turns that into
    // "<img".
    private String removeImgTags(String text) {
        String cleaned = "";
        if (text != null && !"".equals(text.trim())) {
            if (text.contains("<img")) {
                cleaned = text.replaceAll("<img[^<>]+>", "");
            } else {
                cleaned = text;
            }
        }
        return cleaned;
    }

    // substring(0, length) hands on the same text. Codes outside 0 to 8 return the markup
    // unchanged. Code 8 turns each "\n" into "<br>", so a "\r\n" pair keeps its "\r" unless code 6
    // runs first, which makes it "\n\n" and so two breaks.
    public String applyOperation(int operation, String markup) {
        String cleaned = "";
        if (markup != null && !"".equals(markup.trim())) {
            switch (operation) {
                case EscapeUtils.REMOVE_STYLE_ATTRIBUTES:
                    cleaned = removeStyleAttributes(markup.substring(0, markup.length()));
                    break;
                case EscapeUtils.REMOVE_CLASS_ATTRIBUTES:
                    cleaned = removeClassAttributes(markup.substring(0, markup.length()));
                    break;
                case EscapeUtils.REMOVE_ID_ATTRIBUTES:
                    cleaned = removeIdAttributes(markup.substring(0, markup.length()));
                    break;
                case EscapeUtils.REMOVE_FOR_ATTRIBUTES:
                    cleaned = removeForAttributes(markup.substring(0, markup.length()));
                    break;
                case EscapeUtils.REMOVE_TITLE_ATTRIBUTES:
                    cleaned = removeTitleAttributes(markup.substring(0, markup.length()));
                    break;
                case EscapeUtils.REMOVE_IMG_TAGS:
                    cleaned = removeImgTags(markup.substring(0, markup.length()));
                    break;
                case EscapeUtils.REPLACE_CARRIAGE_RETURN_WITH_NEW_LINE_CHAR:
                    cleaned = replaceChars(markup.substring(0, markup.length()), '\r', '\n');
                    break;
                case EscapeUtils.REPLACE_TABS_WITH_NEW_LINE_CHAR:
                    cleaned = replaceChars(markup.substring(0, markup.length()), '\t', '\n');
                    break;
                case EscapeUtils.REPLACE_NEW_LINE_CHAR_WITH_HTML_BREAK:
                    cleaned = markup.replace("\n", "<br>");
                    break;
                default:
                    cleaned = markup;
                    break;
            }

        }
        return cleaned;
    }

    // Swaps every originalChar for replacementChar. If either one is a space, the markup is
    // returned unchanged, so spaces can be neither replaced nor introduced this way.
    public String replaceChars(String markup, char originalChar, char replacementChar) {
        String result = "";
        if (markup != null && !"".equals(markup.trim())) {
            if (originalChar != ' ' && replacementChar != ' ') {
                StringBuilder builder = new StringBuilder();
                for (char c : markup.toCharArray()) {
                    if (c == originalChar) {
                        builder.append(replacementChar);
                    } else {
                        builder.append(c);
                    }
                }
                result = builder.toString();
            } else {
                result = markup;
            }
        }
        return result;
    }

    /**
     * Applies the given format type to every occurrence of chars within markup.
     */
    public String normalizeMarkup(String chars, String markup, int formatType) {
        String normalized = "";
        if (markup != null && !"".equals(markup.trim())) {
            // Nothing changes unless chars is non-blank and occurs in markup; a lone "\n" trims to
            // blank and so is never replaced here.
            if (chars != null && !"".equals(chars.trim()) && markup.contains(chars)) {
                switch (formatType) {
                    case EscapeUtils.FORMAT_NORMALIZE_MARKUP_IMG_TAG_WHITESPACE:
                        if (markup.contains("< img")) {
                            normalized = markup.replace("< img", "<img");
                        } else {
                            normalized = markup;
                        }
                        break;
                    case EscapeUtils.FORMAT_CHANGE_CHAR_TO_2BR:
                        // A chars value containing "/" becomes two breaks and any other value one
                        // break: "</p>" gives "<br><br>" and "<p>" gives "<br>".
                        if (chars.contains("/")) {
                            normalized = markup.replace(chars, "<br><br>");
                        } else {
                            normalized = markup.replace(chars, "<br>");
                        }
                        break;
                    // Lower-cases each occurrence, so chars "BR" turns "<BR>" into "<br>";
                    // matching is case-sensitive, so "Br" is left as it is.
                    case EscapeUtils.FORMAT_SWAP_CASE_FOR_UPPERCASE_MATCHES:
                        if (markup.contains(chars)) {
                            normalized = markup.replace(chars, chars.toLowerCase());
                        }
                        break;
                    case EscapeUtils.FORMAT_CHANGE_CHAR_TO_2NL:
                        if (chars.contains("/")) {
                            normalized = markup.replace(chars, "\n\n");
                        } else {
                            normalized = markup.replace(chars, "\n");
                        }
                        break;
                    case EscapeUtils.FORMAT_STRIP_ALL_HTML_WHITESPACE:
                        // Strips the whitespace out of chars itself and puts the result in place
                        // of each occurrence, so chars "< br >" turns into "<br>".
                        StringBuilder builder = new StringBuilder();
                        for (char c : chars.toCharArray()) {
                            if (!Character.isWhitespace(c)) {
                                builder.append(c);
                            }
                        }
                        normalized = markup.replace(chars, builder.toString());
                        break;
                    default:
                        normalized = markup;
                        break;
                }
            } else {
                normalized = markup;
            }
        } else {
            normalized = "";
        }
        return normalized;
    }

    // Null markup gives null. "&amp;" is unescaped before Html.fromHtml parses the text. If an
    // exception is thrown, the markup is returned as it stood at that point, tags already removed
    // if removeTags was set.
    public String stripHtml(String markup, boolean removeTags) {
        String text = "";

        try {
            if (markup != null) {
                if (removeTags) {
                    // Tags are removed before entities are decoded, so an escaped "&lt;b&gt;"
                    // survives as literal "<b>" text, and "&amp;lt;" ends up as "<" because of the
                    // unescape below.
                    markup = markup.replaceAll("<[^<>]+>", "");
                }
                text = Html.fromHtml(markup.replace("&amp;", "&")).toString();
            } else {
                text = null;
            }
        } catch (Exception e) {
            text = markup;
            e.printStackTrace();
        }

        return text;
    }

}
