/*
 * Helpers for screen tests. until keeps running the main looper until a condition holds, failing
 * after a time limit. withText finds a visible view whose text matches exactly. start asserts that
 * the caller started the expected screen for a result before building that screen.
 */
package com.dranetro.jobsla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Test helper: starts a screen from the intent that its caller builds. The caller's IntentHelper
 * call runs on a plain host activity, and the screen is built from the intent the host was asked
 * to start, checked for its request code.
 */
final class ScreenHost {

	/** The header height StartActivity hands on (getCoreHeaderHeight). */
	static final int HEADER = 96;

	private ScreenHost() {
	}

	static <T extends Activity> T start(Class<T> screen, int requestCode, Consumer<Activity> caller) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		caller.accept(host);
		// Only starts made for a result are seen here; a caller that used plain startActivity
		// leaves null, and the next line then throws.
		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		return Robolectric.buildActivity(screen, started.intent).setup().get();
	}

	/** Idles the main looper until done holds, for at most 20 seconds. */
	static void until(BooleanSupplier done) throws InterruptedException {
		// The condition is tested before each idle, so a condition already true on entry never
		// idles the looper; the final settle runs in both cases.
		long deadline = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("Timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			// The short sleep gives other threads time to make progress between looper idles.
			Thread.sleep(20);
		}
		AppStart.settle(2000);
	}

	/** The shown view whose text is exactly text, or null. */
	static View withText(View view, String text) {
		// isShown is false when the view or any ancestor is not visible, so hidden subtrees are
		// skipped as a whole.
		if (!view.isShown()) return null;
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			// Children are searched depth-first in order, so the first match in layout order is
			// returned.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
