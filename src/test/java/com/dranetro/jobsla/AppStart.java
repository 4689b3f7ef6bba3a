/*
 * Launches the app's main screen under Robolectric against the stub server and prints what it
 * shows. Its static helpers (launch, settle and visibleTexts) are shared with the screen tests in
 * this package, which rely on launch setting the service mode and location before the activity
 * exists.
 */
package com.dranetro.jobsla;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranetro.gsimobilewslib.ServiceModeManager;
import com.dranetro.stubs.vos.VosServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the host's part and no more. It starts the replacement VOS server, chooses the
 * service mode "local" (what signing in as "qikkey" with "local" stores), gives the device a
 * location, launches MainActivity under Robolectric, runs the main looper until the start-up
 * requests settle and prints the texts the screen shows, top to bottom.
 * Run it with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** Baton Rouge, the app's default city. */
	static final double LATITUDE = 30.4515, LONGITUDE = -91.1871;

	/**
	 * The server is started directly on VosServer, and the finally block stops it even when launch
	 * or printing fails.
	 */
	@Test
	public void start() throws Exception {
		VosServer.start();
		try {
			Activity activity = launch();
			System.out.println("---- " + activity.getClass().getName() + " shows:");
			for (String text : visibleTexts(activity)) {
				System.out.println(text);
			}
			System.out.println("----");
		} finally {
			VosServer.stop();
		}
	}

	/** Sets the service mode and the device location, starts MainActivity and lets it settle. */
	static MainActivity launch() throws InterruptedException {
		Context context = RuntimeEnvironment.getApplication();
		// Runs before buildActivity, so the mode is already stored when MainActivity starts.
		ServiceModeManager.changeServiceMode(context, "qikkey", "local");
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Both providers are enabled and get the same fix, so either one the app asks gives the
		// same place. Each fix is stamped with the current time.
		for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			Location location = new Location(provider);
			location.setLatitude(LATITUDE);
			location.setLongitude(LONGITUDE);
			location.setTime(System.currentTimeMillis());
			shadowOf(manager).setProviderEnabled(provider, true);
			shadowOf(manager).simulateLocation(location);
		}
		// setup() takes the activity through create, start, resume and visible. settle then lets
		// start-up work posted to the main looper run for up to 10 seconds.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle(10000);
		return activity;
	}

	/** Idles the main looper until nothing has been posted for half a second, or the deadline. */
	static void settle(long millis) throws InterruptedException {
		// Each pass that finds posted work runs it and restarts the quiet timer, and the loop ends
		// at the deadline or after 500 ms with nothing posted. For example, with work at 0 and 200
		// ms, settle(3000) returns about 700 ms in. The 20 ms sleep gives background threads time
		// to post their replies.
		long deadline = System.currentTimeMillis() + millis;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 500) {
			if (!shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).idle();
				quietSince = System.currentTimeMillis();
			}
			Thread.sleep(20);
		}
	}

	/** The texts of the shown TextViews (buttons and fields included), top to bottom. */
	static List<String> visibleTexts(Activity activity) {
		return visibleTexts(activity.getWindow().getDecorView());
	}

	/** The texts of the shown TextViews under root (a screen's or a dialog's window), top to bottom. */
	static List<String> visibleTexts(View root) {
		List<View> views = new ArrayList<>();
		collect(root, views);
		// Orders by on-screen y and then by x, so rows read top to bottom and left to right within
		// a row.
		views.sort((a, b) -> {
			int[] pa = new int[2], pb = new int[2];
			a.getLocationOnScreen(pa);
			b.getLocationOnScreen(pb);
			return pa[1] != pb[1] ? Integer.compare(pa[1], pb[1]) : Integer.compare(pa[0], pb[0]);
		});
		List<String> texts = new ArrayList<>();
		for (View view : views) {
			TextView textView = (TextView) view;
			// An empty text falls back to the hint, so an empty field shows its hint. Blank values
			// are dropped and the rest are trimmed.
			CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		return texts;
	}

	private static void collect(View view, List<View> into) {
		// Returning here skips a hidden group's whole subtree without visiting its children.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			into.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}
}
