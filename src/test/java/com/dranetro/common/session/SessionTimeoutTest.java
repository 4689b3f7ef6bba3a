/*
 * Moves the Robolectric device clock to find the exact boundary at which SessionPrefs counts a
 * stamped session as expired, and confirms that a session that was never stamped does not expire.
 */
package com.dranetro.common.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dranetro.gsimobilewslib.services.responses.LoginResponse;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The session timeout: SessionPrefs stamps each successful response and counts a signed-in session
 * as expired 8 hours after the last stamp. The session package is instrumented so that its clock
 * is the device clock, which the tests move on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dranetro.common.session")
public class SessionTimeoutTest {

	@Test
	public void sessionExpiresEightHoursAfterTheLastSuccessfulResponse() {
		Context context = RuntimeEnvironment.getApplication();
		LoginResponse login = new LoginResponse();
		login.setSid("SID-1");
		login.setUserType("c");
		// Saving login info with user type "c" is what makes isUserTypeOne true on the next line.
		SessionPrefs.saveSessionInfo(context, login, System.currentTimeMillis(), 2);
		SessionPrefs.saveSessionStamp(context);
		assertTrue(SessionPrefs.isUserTypeOne(context));

		// After 7 hours the first stamp is still valid, and stamping again restarts the 8-hour
		// window.
		ShadowSystemClock.advanceBy(Duration.ofHours(7));
		assertFalse(SessionPrefs.isSessionExpired(context));
		SessionPrefs.saveSessionStamp(context);
		ShadowSystemClock.advanceBy(Duration.ofHours(8));
		// Exactly 8 hours after the second stamp the session is still valid, and one millisecond
		// more expires it, so expiry requires more than 8 hours to have passed.
		assertFalse(SessionPrefs.isSessionExpired(context));
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		assertTrue(SessionPrefs.isSessionExpired(context));

		// The start screen then clears the session, which signs the user out.
		SessionPrefs.clearSession(context);
		// After clearSession, the session id reads back empty and the user no longer counts as
		// type one.
		assertEquals("", SessionPrefs.getSessionInfo(context).getSessionId());
		assertFalse(SessionPrefs.isUserTypeOne(context));
	}

	@Test
	public void sessionWithoutAStampNeverExpires() {
		Context context = RuntimeEnvironment.getApplication();
		// This test saves no stamp, so even 30 days later isSessionExpired stays false.
		ShadowSystemClock.advanceBy(Duration.ofDays(30));
		assertFalse(SessionPrefs.isSessionExpired(context));
	}
}
