/*
 * Checks a whole address string against one regex; null is rejected before any matching.
 */
package com.dranetro.gsimobilewslib.util;

import java.util.regex.Pattern;

/**
 * Checks the form of an e-mail address: name@host.domain.
 */
public class EmailValidator {

	private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

	public boolean isValidEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
