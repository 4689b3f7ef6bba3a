/*
 * Checks how ServiceModeManager picks the service URL from a sign-in name and a mode word. Only
 * the sign-in name qikkey, trimmed and in any case, changes the mode. The call returns the mode's
 * name, or null when nothing changed. Any other user, or a blank mode, leaves the default mode and
 * its URL in place.
 */
package com.dranetro.gsimobilewslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceModeManagerTest {

	/**
	 * The Robolectric application context, where the mode manager keeps its setting.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void qikkeySignInChoosesTheServiceUrl() {
		assertEquals("https://vos.example/", ServiceModeManager.getServiceUrl(context));

		// The user name is trimmed and matched without regard to case. The code 1201 selects local
		// mode, as both the returned name and the URL show.
		assertEquals("local", ServiceModeManager.changeServiceMode(context, " QikKey ", "1201"));
		assertEquals("https://localhost:8443/", ServiceModeManager.getServiceUrl(context));

		// The returned name need not match the input's case: "staging" comes back as "STAGING",
		// while "la7" comes back as given.
		assertEquals("STAGING", ServiceModeManager.changeServiceMode(context, "qikkey", "staging"));
		assertEquals("https://staging.vos.example/", ServiceModeManager.getServiceUrl(context));

		assertEquals("la7", ServiceModeManager.changeServiceMode(context, "qikkey", "la7"));
		assertEquals("https://la7.vos.example/", ServiceModeManager.getServiceUrl(context));
	}

	@Test
	public void otherUsersChangeNothing() {
		assertNull(ServiceModeManager.changeServiceMode(context, "jsmith", "local"));
		// A mode of a single space is treated as blank and returns null.
		assertNull(ServiceModeManager.changeServiceMode(context, "qikkey", " "));
		assertEquals("PROD", ServiceModeManager.getCurrentMode(context));
		assertEquals("https://vos.example/", ServiceModeManager.getServiceUrl(context));
	}
}
