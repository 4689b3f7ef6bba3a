/*
 * Formats ten-digit phone numbers as (123)456-7890 and checks that layout. normalizePhone leaves
 * valid input alone and sends bare digits or partly punctuated input through formatPhone. Input
 * that has all three punctuation marks but still fails isValidPhone is cleared.
 */
package com.dranetro.gsimobilewslib.util;

/**
 * Text Formatter Class
 * <p>
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class PhoneFormatter {

    // With checkForInvalidChars set, data must not be null, and parentheses and hyphens are
    // removed first; anything else that StringUtils.isNumeric rejects gives "". Digits then fill
    // (123)456-7890 as far as they reach: "12345" gives "(123)45", three or fewer digits give "",
    // and digits past the tenth are dropped.
    public String formatPhone(String data, boolean checkForInvalidChars) {
        StringBuilder builder = new StringBuilder();

        if (checkForInvalidChars) {
            if (data.contains("(")) {
                data = data.replace("(", "");
            }
            if (data.contains(")")) {
                data = data.replace(")", "");
            }
            if (data.contains("-")) {
                data = data.replace("-", "");
            }
        }

        if (!StringUtils.isNumeric(data)) {
            return "";
        }

        if (data.length() > 3) {
            builder.append("(");
            builder.append(data.substring(0, 3));
            builder.append(")");
        }
        if ((data.length() > 3) && (data.length() <= 6)) {
            builder.append(data.substring(3, data.length()));
        }
        if (data.length() > 6) {
            builder.append(data.substring(3, 6));
        }
        if (data.length() > 6) {
            builder.append("-");
            builder.append(data.substring(6, Math.min(data.length(), 10)));
        }

        return builder.toString();
    }

    public boolean isValidPhone(String phone) {
        boolean isValid = false;
        if (phone == null || "".equals(phone.trim())) {
            isValid = false;
        } else {
            // Length must be 10 to 13 after trimming, and "(", ")" and "-" must all appear; the
            // pattern only allows "(" at the start, so in effect only the 13-character form
            // "(123)456-7890" passes.
            if (phone.trim().length() < 10 || phone.trim().length() > 13) {
                isValid = false;
            } else {
                if (phone.contains("(") && phone.contains(")") && phone.contains("-")) {
                    isValid = phone.matches("[\\(]?\\d\\d\\d[\\)]?\\d\\d\\d([-\\s])?\\d\\d\\d\\d");
                } else {
                    isValid = false;
                }
            }
        }
        return isValid;
    }

    public String normalizePhone(String phone) {
        if (!isValidPhone(phone)) {
            if (phone == null || "".equals(phone.trim())) {
                phone = "";
            } else {
                // No formatting
                if (!phone.contains("(") && !phone.contains(")") && !phone.contains("-")) {
                    phone = formatPhone(phone, false);
                } else {
                    // Has all formatting
                    if (phone.contains("(") && phone.contains(")") && phone.contains("-")) {
                        // Input with all three marks that still failed validation, such as
                        // "(12)345-6789", is cleared rather than rebuilt.
                        phone = "";
                    } else {
                        // Partly punctuated input such as "123-456-7890" is stripped to digits and
                        // rebuilt as "(123)456-7890".
                        phone = formatPhone(phone, true);
                    }
                }
            }
        }
        return phone;
    }
}
