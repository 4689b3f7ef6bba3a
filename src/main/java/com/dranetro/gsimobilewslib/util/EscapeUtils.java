/*
 * Static escaping helpers for placing text in scripts, JSON and search values, plus the integer
 * codes that HtmlFormatter.applyOperation and normalizeMarkup switch on. Each helper builds a new
 * string and leaves its input untouched. Null or blank input gives "" everywhere except
 * escapeJson, which returns "" only for null.
 */
package com.dranetro.gsimobilewslib.util;

/**
 * Escape and Cleanse Utility Class
 * <p>
 */
@SuppressWarnings({"all"})
public class EscapeUtils extends HtmlFormatter {

    // Operation codes 0 to 8 for HtmlFormatter.applyOperation, one per case there.
    public static final int REMOVE_STYLE_ATTRIBUTES = 0;
    public static final int REMOVE_CLASS_ATTRIBUTES = 1;
    public static final int REMOVE_ID_ATTRIBUTES = 2;
    public static final int REMOVE_FOR_ATTRIBUTES = 3;
    public static final int REMOVE_TITLE_ATTRIBUTES = 4;
    public static final int REMOVE_IMG_TAGS = 5;
    public static final int REPLACE_CARRIAGE_RETURN_WITH_NEW_LINE_CHAR = 6;
    public static final int REPLACE_TABS_WITH_NEW_LINE_CHAR = 7;
    public static final int REPLACE_NEW_LINE_CHAR_WITH_HTML_BREAK = 8;
    // Format codes for HtmlFormatter.normalizeMarkup. They reuse the values 0 to 4 of the
    // operation codes, so each set must be passed only to its own method: 3 means
    // REMOVE_FOR_ATTRIBUTES in applyOperation but img-tag whitespace in normalizeMarkup.
    public static final int FORMAT_NORMALIZE_MARKUP_IMG_TAG_WHITESPACE = 3;
    public static final int FORMAT_CHANGE_CHAR_TO_2BR = 4;
    public static final int FORMAT_SWAP_CASE_FOR_UPPERCASE_MATCHES = 0;
    public static final int FORMAT_CHANGE_CHAR_TO_2NL = 1;
    public static final int FORMAT_STRIP_ALL_HTML_WHITESPACE = 2;

    // Puts a backslash before each "/", '"' and "\" and trims the result; no attribute is removed.
    // For example, a/"b" gives a\/\"b\".
    public static String removeForAttributes(String markup) {
        String cleaned = "";
        char[] charArray = null;
        if (markup != null && !"".equals(markup.trim())) {
            StringBuilder builder = new StringBuilder();
            charArray = markup.toCharArray();
            for (char c : charArray) {
                switch (c) {
                    case '/':
                        builder.append("\\/");
                        break;
                    case '"':
                        builder.append("\\\"");
                        break;
                    case '\\':
                        builder.append("\\\\");
                        break;
                    default:
                        builder.append(c);
                        break;
                }
            }
            cleaned = builder.toString().trim();
        }
        return cleaned;
    }

    // Backslashes are doubled first, so the backslashes added for "/" and '"' are not doubled
    // again: a\/b gives a\\\/b. With replaceDoubleQuotes, '"' becomes a single quote instead of
    // \".
    public static String escapeForScript(String markup, boolean replaceDoubleQuotes) {
        String cleaned = "";
        if (markup != null && !"".equals(markup.trim())) {
            if (replaceDoubleQuotes) {
                cleaned = markup.replace("\\", "\\\\").replace("/", "\\/").replace("\"", "'");
            } else {
                cleaned = markup.replace("\\", "\\\\").replace("/", "\\/").replace("\"", "\\\"");
            }
        }
        return cleaned;
    }

    // Escapes text for a JSON string value: backslash, double quote and control characters, and
    // with escapeSlashes also '/'. Null gives "".
    public static String escapeJson(String text, boolean escapeSlashes) {
        if (text == null) return "";
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '\\' || c == '"' || (escapeSlashes && c == '/')) builder.append('\\').append(c);
            else if (c < ' ') builder.append(String.format("\\u%04x", (int) c));
            else builder.append(c);
        }
        return builder.toString();
    }

    // Drops every listed punctuation character, and single quotes unless retainSingleQuote is set,
    // then trims. For example, " a+b=[c] " gives "abc", and "it's" gives "its", or "it's" when the
    // quote is kept.
    public static String escapeSearchValue(String markup, boolean retainSingleQuote) {
        String tab = "";
        char[] charArray = null;
        if (markup != null && !"".equals(markup.trim())) {
            StringBuilder builder = new StringBuilder();
            charArray = markup.toCharArray();
            for (char c : charArray) {
                switch (c) {
                    case '{':
                        break;
                    case '}':
                        break;
                    case '[':
                        break;
                    case ']':
                        break;
                    case ':':
                        break;
                    case ';':
                        break;
                    case '\\':
                        break;
                    case '/':
                        break;
                    case '<':
                        break;
                    case '>':
                        break;
                    case '`':
                        break;
                    case '\"':
                        break;
                    case '+':
                        break;
                    case '=':
                        break;
                    case '\'':
                        if (retainSingleQuote) {
                            builder.append("'");
                        }
                        break;
                    default:
                        builder.append(c);
                        break;
                }
            }
            tab = builder.toString().trim();
        } else {
            tab = "";
        }
        return tab;
    }

}
