/*
 * Checks and completes dollar amounts typed as text: isValidCurrency tests a pattern, and
 * formatCurrency adds a "$" or ".00" to input that fails it, or clears it.
 */
package com.dranetro.gsimobilewslib.util;

/**
 * Text Formatter Class
 * <p>
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class CurrencyFormatter {

    public boolean isValidCurrency(String input) {
        boolean isValid = false;
        if (input == null || "".equals(input.trim()) || input.trim().length() < 1) {
            isValid = false;
        } else {
            // Optional "$", any digits, optional ".", then optionally 2 to 7 digits: "$12.50" and
            // "12" pass, "12.5" fails because one decimal digit is too few, and "$" alone passes
            // since every part is optional.
            isValid = input.matches("(\\$)?([0-9]{0,})(\\.)?([0-9]{2,7})?");
        }
        return isValid;
    }

    public String formatCurrency(String input) {
        String formatted = "";

        if (input == null || "".equals(input.trim())) {
            formatted = "";
        } else {
            if (!isValidCurrency(input)) {
                // Input that fails, has a dot and lacks "$" is only prefixed, so "12.5" becomes
                // "$12.5" and still fails the pattern; failing input with a "$", such as "$1.5",
                // gives "".
                if (!input.contains("$") && input.contains(".")) {
                    formatted = "$" + input;
                } else if (!input.contains("$") && !input.contains(".") && StringUtils.isNumeric(input)) {
                    formatted = "$" + input + ".00";
                } else {
                    formatted = "";
                }
            } else {
                formatted = input;
            }
        }
        return formatted;
    }
}
