/*
 * Drives MainActivity as a user would and reads back what Robolectric holds: texts gathered by
 * AppStart.visibleTexts, the latest dialog from ShadowDialog, and fragments found in the support
 * fragment manager by tag. VosServer is started before each test and stopped after it, with any
 * maintenance message cleared first. Sign-in goes through signIn, which types both fields, clicks
 * Sign In and passes 15000 to AppStart.settle before anything is checked. The sign-in and guest
 * tests share assertShowsTheJobsNearby, which uses waitFor until the jobs notice fragment appears
 * and reads the screen while that notice is still up.
 */
package com.dranetro.jobsla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.EditText;

import com.dranetro.common.ResourceIds;
import com.dranetro.stubs.vos.VosServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start job and signing in, through MainActivity as a user drives it, against the replacement
 * VOS server: the remote configuration, the maintenance notice, signing in, a refused password and
 * continuing as a guest, each sign-in ending at the jobs near the device (Baton Rouge).
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	@Before
	public void startServer() throws Exception {
		VosServer.start();
	}

	@After
	public void stopServer() {
		// In @After, so the message set by maintenanceShowsTheServersMessage is cleared even when
		// that test fails, and before the server stops.
		VosServer.setMaintenance(null);
		VosServer.stop();
	}

	@Test
	public void startAppliesTheRemoteConfigurationAndShowsSignIn() throws Exception {
		MainActivity activity = AppStart.launch();

		List<String> texts = AppStart.visibleTexts(activity);
		// The texts are the failure message, so a miss prints what the screen did hold.
		assertTrue(texts.toString(), texts.contains("Sign In") && texts.contains("Continue as Guest"));
		// Checked here as the starting state; after a refused password the same button must be
		// enabled again.
		assertTrue(activity.findViewById(ResourceIds.Id.btnLoginSubmit).isEnabled());
		// The header's menu button is tinted with the server's first client colour (#1F4E79; the
		// app's own is #1E5A8C).
		assertEquals(new PorterDuffColorFilter(Color.parseColor("#1F4E79"), PorterDuff.Mode.SRC_ATOP),
				activity.findViewById(ResourceIds.Id.imgMenu).getBackground().getCurrent().getColorFilter());
	}

	@Test
	public void maintenanceShowsTheServersMessage() throws Exception {
		// Set before launch, because the notice is looked for straight after the start job.
		VosServer.setMaintenance("Closed for upgrades until noon.");
		AppStart.launch();

		// Null when no dialog has been shown, hence the null test before isShowing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog != null && dialog.isShowing());
		// The dialog's texts live in its own window, so they are read from its decor view, not the
		// activity's.
		List<String> texts = AppStart.visibleTexts(dialog.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("Closed for upgrades until noon."));
	}

	@Test
	public void signInShowsTheJobsNearby() throws Exception {
		MainActivity activity = AppStart.launch();
		signIn(activity, "jsmith", "Spring#2024");
		// jsmith has mobile apply and no remembered sign-in: the app offers to remember it.
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id.tvCloseVosSupport).performClick();

		assertShowsTheJobsNearby(activity);
	}

	@Test
	public void wrongPasswordShowsTheFailure() throws Exception {
		MainActivity activity = AppStart.launch();
		// Only the password differs from the good sign-in, so the refusal is down to it.
		signIn(activity, "jsmith", "Summer#2024");

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog != null && dialog.isShowing());
		assertTrue(AppStart.visibleTexts(dialog.getWindow().getDecorView()).contains("Sign In Failed"));
		// The sign-in fragment is still there by tag and its button is enabled, so the user can
		// try again.
		assertTrue(shown(activity, "LoginFG"));
		assertTrue(activity.findViewById(ResourceIds.Id.btnLoginSubmit).isEnabled());
	}

	@Test
	public void guestReachesTheJobsNearby() throws Exception {
		MainActivity activity = AppStart.launch();
		// No fields are filled: skipping sign-in is the guest path, and it must reach the same
		// jobs screen.
		activity.findViewById(ResourceIds.Id.btnLoginSkip).performClick();

		assertShowsTheJobsNearby(activity);
	}

	/**
	 * Ends both the sign-in and the guest tests: waits for the jobs notice, then checks its count,
	 * three job titles and that the sign-in fragment is gone.
	 */
	private static void assertShowsTheJobsNearby(MainActivity activity) throws InterruptedException {
		// the notice with the count, which closes by itself after two seconds
		waitFor(() -> shown(activity, "JobsNoticeFG"));
		// Read right after the notice appears, while it is still up; waitFor checks every 100 ms,
		// well inside its two seconds.
		List<String> texts = AppStart.visibleTexts(activity);
		assertTrue(texts.toString(), texts.contains("Found 6 jobs with 13 positions."));
		assertTrue(texts.toString(), texts.contains("Registered Nurse") && texts.contains("Line Cook")
				&& texts.contains("Software Developer"));
		assertFalse(shown(activity, "LoginFG"));
	}

	/** Types the user name and password into the sign-in screen and touches Sign In. */
	static void signIn(MainActivity activity, String userName, String password) throws InterruptedException {
		((EditText) activity.findViewById(ResourceIds.Id.etUser)).setText(userName);
		((EditText) activity.findViewById(ResourceIds.Id.etPass)).setText(password);
		activity.findViewById(ResourceIds.Id.btnLoginSubmit).performClick();
		// 15000 goes to AppStart.settle so the sign-in has time to answer before any dialog or
		// fragment is checked.
		AppStart.settle(15000);
	}

	/**
	 * Present by tag is enough; the fragment's visibility is not looked at.
	 */
	static boolean shown(MainActivity activity, String tag) {
		return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
	}

	/** Closes the main screen's menu, as back does, which stops its redraw timer: it would outlive the test. */
	static void closeMenu(MainActivity activity) throws InterruptedException {
		// At most three back presses, stopping once the menu fragment is gone, so a menu that
		// never closes cannot loop forever.
		for (int i = 0; i < 3 && shown(activity, "AppMenuFG"); i++) {
			activity.onBackPressed();
			AppStart.settle(1000);
		}
	}

	/** Idles the main looper until the condition holds, for at most 20 seconds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		// The condition is tested before each settle, so one that already holds costs no wait.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			AppStart.settle(100);
		}
		// Tested once more after the loop, so a condition met on the last settle passes; otherwise
		// the failure reads timed out.
		assertTrue("timed out", condition.getAsBoolean());
	}
}
