/*
 * Checks how LoginResponse.resolveAuthId turns the text of a login reply into a failure code. The
 * phrases are matched without regard to case, and -1 means no failure phrase was found.
 */
package com.dranetro.gsimobilewslib;

import static org.junit.Assert.assertEquals;

import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginResponseTest {

	/**
	 * Builds the response by hand, with no network call. resolveAuthId reads only the body set
	 * here.
	 */
	private static int authIdFor(String body) {
		LoginResponse response = new LoginResponse();
		HttpResponseDetails details = new HttpResponseDetails();
		details.setResponseData(body);
		response.setHttpResponse(details);
		response.resolveAuthId();
		return response.getAuthId();
	}

	@Test
	public void failurePhrasesGiveTheirCodeInListOrder() {
		assertEquals(0, authIdFor("{\"Messages\":[\"Login not found\"]}"));
		assertEquals(1, authIdFor("Password does NOT match"));
		assertEquals(2, authIdFor("Your password expired"));
		// When two phrases are present, the one earlier in the list wins. "login not found" gives
		// 0 even though "password expired" comes first in the text.
		assertEquals(0, authIdFor("Password expired; login not found"));
		assertEquals(5, authIdFor("Locked out user"));
		assertEquals(-1, authIdFor("Welcome back"));
		// A body of only a space matches nothing and gives -1.
		assertEquals(-1, authIdFor(" "));
	}
}
