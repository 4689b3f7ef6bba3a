/*
 * EditText that can drop certain hardware key presses before the normal text handling sees them,
 * and logs every key press it receives. Filtering takes effect only after setSanitize(true):
 * Enter, Tab, slash and backslash are then always dropped, and the digit and numpad digit keys are
 * also dropped unless setAllowNumbers(true) was called.
 */
package com.dranetro.common.widgets;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dranetro.common.session.SessionManager;

public class FilteredEditText extends EditText {
	private boolean allowNumbers = false;
	private boolean sanitize = false;
	
	public FilteredEditText(Context context) {
		super(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Logs every key press, including those that are then filtered, with an empty string in
		// place of a null event.
		SessionManager.getInstance().log("FET", "OKD --- kc:" + keyCode + ", event:" +
				((event != null) ? event.toString() : ""));
		
		// allowNumbers has no effect while sanitize is false; all keys then pass to the
		// superclass.
		if (sanitize) {
			if (keyCode == KeyEvent.KEYCODE_ENTER 
					|| keyCode == KeyEvent.KEYCODE_TAB
					|| keyCode == KeyEvent.KEYCODE_SLASH
					|| keyCode == KeyEvent.KEYCODE_BACKSLASH) {
				// Returning false without calling super leaves the key unhandled by this field, so
				// it does not edit the text.
				return false;
			}
			// digit keys 0-9
			if (!allowNumbers && (keyCode > 6) && (keyCode < 17)) {
				return false;
			}
			// numpad digit keys 0-9
			if (!allowNumbers && (keyCode > 143) && (keyCode < 154)) {
				return false;
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}

	public void setAllowNumbers(boolean allow) {
		allowNumbers = allow;
	}

	public void setSanitize(boolean sanitize) {
		this.sanitize = sanitize;
	}
}
