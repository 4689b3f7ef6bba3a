/*
 * Stateless static helpers: digit and blank checks, ZIP+4 formatting, and regex checks for
 * occupation codes and site codes.
 */
package com.dranetro.gsimobilewslib.util;

/**
 * Checks and light formatting of user and service text.
 */
public class StringUtils {

	/**
	 * True only for non-blank text made only of digits; null gives false.
	 */
	public static boolean isNumeric(String text) {
		if (text == null || "".equals(text.trim()))
			return false;
		for (char c : text.toCharArray()) {
			// Character.isDigit accepts Unicode digits, not only ASCII 0-9.
			if (!Character.isDigit(c))
				return false;
		}
		return true;
	}

	public static boolean isNotBlank(String text) {
		return text != null && !"".equals(text.trim());
	}

	/**
	 * Trims a zip code; nine digits become ZIP+4 ("123456789" gives "12345-6789"). Null gives "".
	 */
	public static String formatZip(String zip) {
		if (zip == null)
			return "";
		String trimmed = zip.trim();
		// An 8- or 10-digit value, or one that already has a dash, is only trimmed.
		return (trimmed.length() == 9 && isNumeric(trimmed)) ? trimmed.substring(0, 5) + "-" + trimmed.substring(5) : trimmed;
	}

	/**
	 * An O*NET-SOC code: "15-1132" or "15-1132.00".
	 */
	public static boolean isValidFormat(String code) {
		return code != null && code.trim().matches("\\d{2}-\\d{4}(\\.\\d{2})?");
	}

	/**
	 * A site code is non-blank and made of letters, digits and underscores.
	 */
	public static boolean isValidSiteCode(String siteCode) {
		// The site code is not trimmed, so leading or trailing spaces make it fail.
		return siteCode != null && siteCode.matches("\\w+");
	}
}
