/*
 * Base AlertDialog that hides the soft keyboard on every dismiss, including the one its onStop
 * triggers. It also gives subclasses a theme color: the session's client color, or a color
 * resource when that value is 0.
 */
package com.dranetro.common.widgets;

import android.app.AlertDialog;
import android.content.Context;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.util.ViewStyles;

/**
 * Alert dialog base that hides the keyboard when dismissed.
 * 
 */
public class ThemedAlertDialog extends AlertDialog {

	private int themeId = 0;
	private String title = "";
	
	public ThemedAlertDialog(Context context) {
		this(context, "", 0);
	}
	
	public ThemedAlertDialog(Context context, String title, int themeId) {
        super(context);

        this.title = title;
        this.themeId = themeId;
	}

	// hides the soft keyboard
	private void applyTheme() {
		// The window or its decor view may be absent, for example before the dialog has been
		// shown, so the keyboard call is skipped then.
		if (getWindow() != null && getWindow().getDecorView() != null) {
			DeviceUtils.hideKeyboard(getWindow().getDecorView(), getContext());
		}
	}
	
	protected int getThemeColor(Context context) {
		// A client color of 0 counts as unset, so a fully transparent black client color would
		// also fall back to client_color1.
		return (SessionManager.getInstance().getClientColor()!=0) ? SessionManager.getInstance().getClientColor() :
			ViewStyles.getColorCompat(context, ResourceIds.ColorIds.client_color1);
	}
	
	@Override
	public void dismiss() {
		applyTheme();
		super.dismiss();
	}
	
	@Override
	protected void onStop() {
		dismiss(); //always hide keyboard
		super.onStop();
	}

}
