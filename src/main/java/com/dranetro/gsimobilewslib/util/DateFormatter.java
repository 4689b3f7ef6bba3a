/*
 * Validates and formats date text in a two-digit/two-digit/four-digit slash layout. isValidDate
 * checks the complete pattern, and formatDate inserts slashes into a run of digits according to
 * how many digits there are, so partial input gets partial formatting.
 */
package com.dranetro.gsimobilewslib.util;

/**
 * Text Formatter Class
 * <p>
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class DateFormatter {

    public static boolean isValidDate(String dob) {
        boolean isValid = false;

        if (dob == null || "".equals(dob.trim())) {
            isValid = false;
        } else {
            // The length check admits 8 to 10 characters after trimming, but the pattern matches
            // only exactly 10, e.g. "01/02/2000"; dob is matched untrimmed, so surrounding spaces
            // make it fail.
            if (dob.trim().length() <= 7 || dob.trim().length() > 10) {
                isValid = false;
            } else {
                isValid = dob.matches("[0-9]{2}[/]{1}[0-9]{2}[/]{1}\\d{4}");
            }
        }
        return isValid;
    }

    public String formatDate(String dob) {
        String formatted = "";

        if (dob == null || "".equals(dob.trim())) {
            formatted = "";
        } else {
            if (!isValidDate(dob)) {
                // Only slash-free, all-digit input is reformatted; text that already holds a slash
                // but fails the pattern gives "".
                if (!dob.contains("/")) {
                    StringBuilder builder = new StringBuilder();
                    if (StringUtils.isNumeric(dob)) {
                        // Slashes go after the second and fourth digits: "01" gives "01/", "0102"
                        // gives "01/02", "010220" gives "01/02/20" and "0102200099" gives
                        // "01/02/2000" with the digits past the eighth dropped. Lengths 1, 3, 5
                        // and 7 are returned unchanged.
                        if (dob.length() == 2) {
                            builder.append(dob.substring(0, 2));
                            builder.append("/");
                        } else if (dob.length() == 4) {
                            builder.append(dob.substring(0, 2));
                            builder.append("/");
                            builder.append(dob.substring(2, dob.length()));
                        } else if (dob.length() == 6) {
                            builder.append(dob.substring(0, 2));
                            builder.append("/");
                            builder.append(dob.substring(2, 4));
                            builder.append("/");
                            builder.append(dob.substring(4, 6));
                        } else if (dob.length() >= 8) {
                            builder.append(dob.substring(0, 2));
                            builder.append("/");
                            builder.append(dob.substring(2, 4));
                            builder.append("/");
                            builder.append(dob.substring(4, 8));
                        } else {
                            builder.append(dob);
                        }
                        formatted = builder.toString();
                    } else {
                        formatted = "";
                    }
                } else {
                    formatted = "";
                }
            } else {
                formatted = dob;
            }
        }
        return formatted;
    }

}
