/*
 * Static text helpers for filtering letters, dispatching converters by id, repairing HTML markup
 * and checking JSON keys. cleanHtml decodes three entities and then passes the text through
 * HtmlFormatter.normalizeMarkup for each tag it finds from three lists, each list with its own
 * mode. It finishes with a fixed sequence of applyOperation calls, two of which its flags switch
 * on. hasValue and hasValueOfType both build on the private hasKey check, so no value is fetched
 * until the key is known to be present.
 */
package com.dranetro.common.util;

import com.dranetro.common.session.SessionManager;
import com.dranetro.gsimobilewslib.util.CurrencyFormatter;
import com.dranetro.gsimobilewslib.util.DateFormatter;
import com.dranetro.gsimobilewslib.util.HtmlFormatter;
import com.dranetro.gsimobilewslib.util.PhoneFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class TextUtils2 {
	
	/**
	 * Null comes back as null and blank text comes back unchanged, so "  " returns "  ". Otherwise
	 * only characters that Character.isLetter accepts survive, non-ASCII letters included: "a1
	 * b-é" gives "abé".
	 */
	public static String stripNonLetters(String txtIn) {
		if(txtIn == null || "".equals(txtIn.trim())) {return txtIn;}
		StringBuilder builder = new StringBuilder();
		for(char let : txtIn.toCharArray()) {if(Character.isLetter(let)) {builder.append(let);}}
		return builder.toString();
	}
	
	
	/**
	 * Ids 6, 7 and 8 pick the date, phone and currency formatter. Any other id returns the text as
	 * given, and only on this path is null turned into "".
	 */
	public static String applyConverter(String txt, int converterId) {
		switch(converterId) {
		case 6:
			txt = (new DateFormatter()).formatDate(txt);
			break;
		case 7:
			txt = (new PhoneFormatter()).formatPhone(txt, true);
			break;
		case 8:
			txt = (new CurrencyFormatter()).formatCurrency(txt);
			break;

		default:
			if(txt == null) {txt = "";}
			break;
		}
		return txt;
	}
	
	
	public static String cleanHtml(String target, boolean stripParas, boolean stripBreaks)  {
		// Blank or null input yields an empty string, unlike stripNonLetters, which hands blank
		// input back as it came.
		if(target == null || "".equals(target.trim())) {return "";}
		
		// The two markers bracket the text through every formatter pass and are removed by plain
		// replacement at the end, so any copies already in the input are removed as well.
		target = "<detail-start>" + target + "<detail-end>";
		
		SessionManager.getInstance().logDebug("SVM", "gfji --- target:" + target);
		
		// Escaped angle brackets are decoded first so that escaped markup such as "&lt;p&gt;"
		// becomes "<p>" and is handled by the tag passes below. Apart from these two and &quot, no
		// entity is decoded.
		if(target.contains("&lt;")) {target = target.replace("&lt;", "<");}
		if(target.contains("&gt;")) {target = target.replace("&gt;", ">");}
		// The form with a semicolon is replaced before the bare form, so "&quot;a&quot;" becomes a
		// in double quotes with no stray semicolons left behind.
		if(target.contains("&quot")) {target = target.replace("&quot;", "\"").replace("&quot", "\"");}
		
		// Uppercase tags, found with a case-sensitive contains, so lowercase tags of the same
		// names are not matched by this list.
		String[] POSTS = {"<P>", "</P>", "<DIV>", "</DIV>", "<BR>", "</BR>", "<SPAN>", "</SPAN>", 
				
				"<FONT>", "</FONT>",
				"<CENTER>",
				"<TBODY>", "</TBODY>",
				"<TH>", "</TH>", "<TD>", "</TD>", 
				"<TR>", "</TR>", 
				
				"<LABEL>", "</LABEL>",
				"<IMG>", "</IMG>",
				"<LI>", "</LI>",
				"<OL>", "</OL>",
				"<UL>", "</UL>"
		};
		// Lowercase tags written with stray spaces inside or around the name; each variant found
		// is handed to the formatter in mode 2.
		String[] MALFORMED = {
				"<ul >", "< ul >", "< ul>", "<u l >", "< u l>",   "</ul >", "</ ul >", "</ ul>", "</u l >", "</ u l>",   "</ ul >",  "< / ul >", "< / ul>", "< /u l >", "< / u l>",
				"<ol >", "< ol >", "< ol>", "<o l >", "< o l>",   "</ol >", "</ ol >", "</ ol>", "</o l >", "</ o l>",   "</ ol >",  "< / ol >", "< / ol>", "< /o l >", "< / o l>",
				"<li >", "< li >", "< li>", "<l i >", "< l i>",   "</li >", "</ li >", "</ li>", "</l i >", "</ l i>",   "</ li >",  "< / li >", "< / li>", "< /l i >", "< / l i>",
				"<p >", "< p >", "< p>", 
				"</p >", "</ p>", "< /p>", "</ p >", "< / p >",
				"< img", "< im g", "< img>", "< im g>", "<img >", "< i m g>", "< i m g >", 
				"</ im g>", "</img >", "</ i m g>", "</ i m g >", "< / im g>", "</ img >", "</ img >", "< / i m g>", "< / i m g >",
				"<div >", "< div>", "< div >",  "<di v >", "< di v>", "< di v >",  "<d iv >", "< d iv>", "< d iv >",   
				"</div >", "< /div>", "</ div>", "< / div>", "< / div >",  
				"</di v >", "< /di v>", "</ di v>", "< / di v>", "< / di v >",  
				"</d iv >", "< /d iv>", "</ div>", "< / d iv>", "< / d iv >",
				"<br >", "< br>", "< br >", "< b r >", "< b r>", "<b r >",  
				"</br >", "</ br>", "</ br >",   "</ b r >", "</ b r>",  "</b r >",   "< /br >", "< / br>", "< / br >", "< / b r >", "< / b r>",  "< /b r >",
				"<span >", "< span >", "< span>",  "<spa n >", "< spa n >", "< spa n>",   "<sp an >", "< sp an >", "< sp an>", "<s pan >", "< s pan >", "< s pan>", 
				"</span >",  "< /span >", "< /span>", "< / span>", "< / span >",  "</spa n >", "< /spa n >", "< /spa n>", "< / spa n>", "< / spa n >",
				"</sp an >",   "< /sp an >", "< /sp an>", "< / sp an>", "< / sp an >",  "</s pan >", "< /s pan >", "< /s pan>", "< / s pan>", "< / s pan >",
				"<font >", "< font >", "< font>",  "<fon t >", "< fon t >", "< fon t>",   "<fo nt >", "< fo nt >", "< fo nt>", "<f ont >", "< f ont >", "< f ont>", 
				"</font >", "</ font>", "< /font>", "< / font >", "< / font>",  "</fon t >", "</ fon t>", "< /fon t>", "< / fon t >", "< / fon t>",   
				"</fo nt >",  "</ fo nt>", "< /fo nt>", "< / fo nt >", "< / fo nt>", "</f ont >", "</ f ont>", "< /f ont>", "< / f ont >", "< / f ont>", 
				"<center >", "< center >", "<cente r >", "< cente r >", "<cent er >", "< cent er >", "<cen ter >", "< cen ter >", "<ce nter >", "< ce nter >", "<c enter >", "< c enter >",
				"</center >",  "</ center >", "</cente r >", "</ cente r >", "</cent er >", "</ cent er >", "</cen ter >", "</ cen ter >",  "</ce nter >", "</ ce nter >", "</c enter >", "</ c enter >",
				"<label >", "< label >", "< label>",  "</label >", "</ label>", "< /label>", "< / label >", "< / label>",
				"<tbody >", "< tbody >", "< tbody>",  "<tbod y >", "< tbod y >", "< tbod y>", "<tbo dy >", "< tbo dy >", "< tbo dy>", "<tb ody >", "< tb ody >", "< tb ody>", "<t body >", "< t body >", "< t body>",  
				"</tbody >", "</ tbody >", "</ tbody>", "</tbod y >", "</ tbod y >", "</ tbod y>",
				"</tbo dy >", "</ tbo dy >", "</ tbo dy>", "</tb ody >", "</ tb ody >", "</ tb ody>",  "</t body >", "</ t body >", "</ t body>",
				"<thead >", "< thead >", "< thead>",  "<thea d >", "< thea d >", "< thea d>", "<the ad >", "< the ad >", "< the ad>", "<th ead >", "< th ead >", "< th ead>", "<t head >", "< t head >", "< t head>",  
				"</thead >", "</ thead >", "</ thead>", "</thea d >", "</ thea d >", "</ thea d>",
				"</the ad >", "</ the ad >", "</ the ad>", "</th ead >", "</ th ead >", "</ th ead>",  "</t head >", "</ t head >", "</ t head>",
				"<tfoot >", "< tfoot >", "< tfoot>",  "<tfoo t >", "< tfoo t >", "< tfoo t>", "<tfo ot >", "< tfo ot >", "< tfo ot>", "<tf oot >", "< tf oot >", "< tf oot>", "<t foot >", "< t foot >", "< t foot>",  
				"</tfoot >", "</ tfoot >", "</ tfoot>", "</tfoo t >", "</ tfoo t >", "</ tfoo t>",
				"</tfo ot >", "</ tfo ot >", "</ tfo ot>", "</tf oot >", "</ tf oot >", "</ tf oot>",  "</t foot >", "</ t foot >", "</ t foot>",
				"<table >", "< table >", "< table>",    
				"<tabl e >", "< tabl e >", "< tabl e>",  "<tab le >", "< tab le >", "< tab le>",  "<ta ble >", "< ta ble >", "< ta ble>",   "<t able >", "< t able >", "< t able>", 
				"</table >", "< /table >", "< /table>", "</ table >", "< / table >", "< / table>",
				"</tabl e >", "< /tabl e >", "< /tabl e>",  "</tab le >", "< /tab le >", "< /tab le>",  "</ta ble >", "< /ta ble >", "< /ta ble>",  "</t able >", "< /t able >", "< /t able>",  
				"<tr >", "< tr >", "< tr>",   "<t r >", "< t r >", "< t r>",
				"</tr >", "</ tr>", "< /tr>", "< / tr >", "< / tr>",
				"</t r >", "</ t r>", "< /t r>", "< / t r >", "< / t r>",
				"<td >", "< td >", "< td>", 
				"<t d >", "< t d >", "< t d>",
				"</td >", "</ td>", "< /td>", "< / td >", "< / td>",
				"</t d >", "</ t d>", "< /t d>", "< / t d >", "< / t d>",
				"<th >", "< th >", "< th>", "<t h >", "< t h >", "< t h>", 
				"</th >", "</ th>", "< /th>", "< / th >", "< / th>",
				"</t h >", "</ t h>", "< /t h>", "< / t h >", "< / t h>"
		};
		// Lowercase tags already in their expected form, handled in mode 1 after the other passes.
		String[] PROPER = {"<center>", "</center>",  "<tbody>", "</tbody>",
				"<tfoot>", "</tfoot>",
				"<thead>", "</thead>",
				"<td>", "</td>",
				"<tr>", "</tr>",
				"<th>", "</th>", 
				"<span>", "</span>", 
				
				"<label>", "</label>",
				"<img>", "</img>",
				"<br/>",
				"<ol>", "</ol>",
				"<ul>", "</ul>",
				"<li>", "</li>"
		};
		
		String pTag = null;
		
		HtmlFormatter formatter = new HtmlFormatter();
		
		// each tag list goes through the formatter with its own mode
		for(int i = 0; i < POSTS.length; i ++) {
			pTag = POSTS[i];
			// Blank entries are skipped, and the contains test means the formatter is called only
			// for tags that occur in the current text.
			if(pTag == null || "".equals(pTag.trim())) {continue;}
			if(target.contains(pTag.trim())) {
				// The substring spans the whole string, so the formatter always receives the full
				// current text.
				target = formatter.normalizeMarkup(pTag, target.substring(0, target.length()), 0);
			}
		}
		
		for(int i = 0; i < MALFORMED.length; i ++) {
			pTag = MALFORMED[i];
			if(pTag == null || "".equals(pTag.trim())) {continue;}
			if(target.contains(pTag.trim())) {
				target = formatter.normalizeMarkup(pTag, target.substring(0, target.length()), 2);
			}
		}
		
		// "< img" is also in MALFORMED; this extra mode 3 pass runs only if that form is still
		// present after the earlier passes.
		if(target.contains("< img")) {
			SessionManager.getInstance().logDebug("SIM", "gfji --- FND --- heal");
			target = formatter.normalizeMarkup("< img", target.substring(0, target.length()), 3);
		}
		
		for(int i = 0; i < PROPER.length; i ++) {
			pTag = PROPER[i];
			if(pTag == null || "".equals(pTag.trim())) {continue;}
			if(target.contains(pTag.trim())) {
				target = formatter.normalizeMarkup(pTag, target.substring(0, target.length()), 1);
			}
		}
		SessionManager.getInstance().logDebug("SIM", "DBG --- has content:" + target.contains("<img"));
		// Operations 5 and 8 always run, 5 before the optional ones and 8 after them.
		target = formatter.applyOperation(5, target.substring(0, target.length()));
		
		// stripParas switches on operation 6 and stripBreaks switches on operation 7; both act on
		// the text after operation 5.
		if(stripParas) {
			target = formatter.applyOperation(6, target.substring(0, target.length()));
		}
		
		if(stripBreaks) {
			target = formatter.applyOperation(7, target.substring(0, target.length()));
		}
		
		target = formatter.applyOperation(8, target.substring(0, target.length()));
		
		// The markers are removed only after operation 8, so every operation still sees the
		// bracketed text.
		if(target.contains("<detail-start>")) {target = target.replace("<detail-start>", "");}
		if(target.contains("<detail-end>")) {target = target.replace("<detail-end>", "");}
		
		SessionManager.getInstance().logDebug("SVM", "gfji --- RN final:" + target);
		
		return target;
	}
	
	
	// json utils
	
	public static boolean hasValue(JSONObject container, String key) throws JSONException {
		// The && order matters because get throws JSONException for a missing key, so hasKey has
		// to succeed first.
		return hasKey(container, key) && container.get(key) != null;
	}
	
	
	public static boolean hasValueOfType(JSONObject container, String key, Class<?> type) throws JSONException {
		// Compares the exact runtime class, so subclasses do not match: a stored Integer passes
		// for Integer.class but not for Number.class.
		return hasValue(container, key) && container.get(key).getClass() == type;
	}
	
	
	/**
	 * False for a null container, a null key or a blank key. The key is trimmed before the lookup,
	 * so " id " checks for "id".
	 */
	private static boolean hasKey(JSONObject container, String target) {
		return container != null && target != null && !"".equals(target.trim()) && container.has(target.trim());
	}
}
