/*
 * Keeps two flags in step with lifecycle callbacks; isInactive is true while the activity is
 * finishing, or from onStop until the next onStart or onPostResume.
 */
package com.dranetro.common;

import android.app.Activity;

public class LifecycleActivity extends Activity {
	
	protected boolean resumed = true;
	protected boolean stopped = false;
	
	protected boolean isInactive() {
		return isFinishing() || stopped;
	}
	
	/*
	 * System Lifecycle Stuff
	 */	
	@Override
	protected void onPause() {
		resumed = false;
		super.onPause();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		stopped = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		stopped = false;
	}

	@Override
	protected void onStop() {
		resumed = false;
		stopped = true;
		super.onStop();
	}

}
