/*
 * Bottom-sheet style dialog that slides a stack of white option rows up from the bottom of a
 * transparent full-screen window: a title, a message, an optional biometrics row, then accept,
 * decline and cancel rows. The rows are chained by id with BELOW and ALIGN_LEFT/ALIGN_RIGHT rules,
 * so each row takes the title's width, which is set to half the shorter screen side. Every row
 * reports its choice to the hosting context through PageActionListener. The accept and decline
 * rows also write or clear the remember-me preferences before asking the listener to open item 47
 * and dismissing.
 */
package com.dranetro.common.widgets.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.ResultListeners.PageActionListener;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.HeaderDialog;

/**
 * Simple window offering login options: biometrics and remembering
 * the given credentials.
 */
public class LoginOptionsDialog extends HeaderDialog {
	/**
	 * Taken from the constructor's Context by a cast, so the dialog must be created from a context
	 * that implements PageActionListener or construction throws ClassCastException.
	 */
	private PageActionListener listener = null;
	/**
	 * Pipe-separated parts read by the accept row: user name, password and an optional third
	 * value. If it is null or too short, accept stores nothing.
	 */
	private String credentials = null;

	/**
	 * Private; callers go through the public constructor, which fixes the theme to Theme_Light.
	 */
	private LoginOptionsDialog(Context context, int theme, boolean isTouchSupported, String cc) {
		super(context, theme);
		listener = ((PageActionListener)context);
		credentials = cc;

		// A transparent window background means only the white rows show over the screen while
		// they slide in.
		if(this.getWindow() != null) {
			this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		
		//Grab information about the display metrics.
		DisplayMetrics disp = DeviceUtils.getDisplayMetrics(getContext());
		// A 1 dp step in pixels from the display density, used as the bottom margin of each row so
		// a thin gap separates the rows.
		final int marginPx = ViewStyles.scale(1, disp.density);
		
		//Create the TextView to hold the title information.
		TextView tvTitle = new TextView(getContext());
		tvTitle.setBackgroundColor(Color.WHITE);
		tvTitle.setId(ResourceIds.Id.tvServicesTitle);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		int padLeftPx = ViewStyles.scale(30, SessionManager.getInstance().getDensity());
		int padRightPx = ViewStyles.scale(30, SessionManager.getInstance().getDensity());
		int padBottomPx = ViewStyles.scale(2, SessionManager.getInstance().getDensity());
		tvTitle.setPadding(padLeftPx, 0, padRightPx, padBottomPx);
		tvTitle.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.login_options_title));
		
		//Size the title element based on screen size.
		if(disp.widthPixels > 0 && disp.heightPixels > 0) {
			// Half of the shorter side keeps the width the same in portrait and landscape; for
			// example, a 1080x1920 screen gives 1080/2 = 540 px, and every later row copies this
			// width through the alignment chain.
			int w = (disp.heightPixels < disp.widthPixels) ? disp.heightPixels / 2 : disp.widthPixels / 2;
			RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(w, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			tvTitle.setLayoutParams(relLp);
		} else {
			// If the metrics report a zero size, the title wraps its text and the rows below
			// follow that width instead.
			RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			relLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			tvTitle.setLayoutParams(relLp);
		}
		
		//Create the TextView to hold the message information.
		TextView tvMessage = new TextView(getContext());
		tvMessage.setBackgroundColor(Color.WHITE);
		tvMessage.setId(ResourceIds.Id.tvServicesMessage);
		tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		padLeftPx = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		padRightPx = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		padBottomPx = ViewStyles.scale(2, SessionManager.getInstance().getDensity());
		tvMessage.setPadding(padLeftPx, 0, padRightPx, padBottomPx);
		tvMessage.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.login_options_body));
		RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The message hangs under the title and borrows its left and right edges, which is how the
		// title width spreads down the stack.
		relLp.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvServicesTitle);
		relLp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.tvServicesTitle);
		relLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.tvServicesTitle);
		relLp.bottomMargin = marginPx;
		tvMessage.setLayoutParams(relLp);
		
		//Create the TextView to hold the accept text.
		TextView tvApplied = new TextView(getContext());
		tvApplied.setId(ResourceIds.Id.tvApplied);
		padLeftPx = 0;
		padRightPx = 0;
		padBottomPx = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		int padTopPx = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		tvApplied.setPadding(padLeftPx, padTopPx, padRightPx, padBottomPx);
		tvApplied.setBackgroundColor(Color.WHITE);
		tvApplied.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tvApplied.setGravity(Gravity.CENTER_HORIZONTAL);
		tvApplied.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.login_options_ascent));
		if(SessionManager.getInstance().getClientColor() != 0)
			tvApplied.setTextColor(SessionManager.getInstance().getClientColor());
		else
			tvApplied.setTextColor(ViewStyles.getColorCompat(getContext(), ResourceIds.ColorIds.client_color1));
		relLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The accept row attaches under the biometrics row when one exists, otherwise under the
		// message; the tvSupport view is only added when isTouchSupported is true, so this choice
		// must use the same flag.
		relLp.addRule(RelativeLayout.BELOW, (isTouchSupported) ? ResourceIds.Id.tvSupport : ResourceIds.Id.tvServicesMessage);
		relLp.addRule(RelativeLayout.ALIGN_LEFT, (isTouchSupported) ? ResourceIds.Id.tvSupport : ResourceIds.Id.tvServicesMessage);
		relLp.addRule(RelativeLayout.ALIGN_RIGHT, (isTouchSupported) ? ResourceIds.Id.tvSupport : ResourceIds.Id.tvServicesMessage);
		relLp.bottomMargin = marginPx;
		tvApplied.setLayoutParams(relLp);
		tvApplied.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(listener != null)
					listener.showText(9999, "|loginOptionsAscent");
				
				// Credentials are used only if they contain a pipe and exceed 6 characters; for
				// example, "ab|cdef" (7 characters) passes and splits into "ab" and "cdef", so the
				// user name and password are stored and the third key keeps its old value.
				if(credentials != null && !"".equals(credentials.trim()) && credentials.contains("|") && credentials.length() > 6) {
					SessionManager.getInstance().log("LOD", "onClick --- has cc");
					// split takes a regex, hence the escaped pipe; trailing empty parts are
					// dropped, so "abc|def|" yields just two parts.
					String[] cc = credentials.split("\\|");
					SessionPrefs.putBooleanPref(getContext(), ResourceIds.StringIds.rememberme, true);
					SessionPrefs.putBooleanPref(getContext(), ResourceIds.StringIds.rememberme_on, true);
					
					if(SessionManager.getInstance().isLoggingEnabled()) {
						for(String s : cc) {
							//Credential parts are never written to the log.
							SessionManager.getInstance().log("LOD", "onClick --- s:" + ((s == null) ? "" : "<redacted>"));
						}
					}
					
					// Each part is stored only if present; only the third part is trimmed, and it
					// is skipped when blank.
					if(cc.length > 0)
						SessionPrefs.putStringPrefByKey(getContext(), "rme_key_un", cc[0]);
					if(cc.length > 1)
						SessionPrefs.putStringPrefByKey(getContext(), "rme_key_pwd", cc[1]);
					if(cc.length > 2 && cc[2] != null && !"".equals(cc[2].trim()))
						SessionPrefs.putStringPrefByKey(getContext(), "rme_key_scid", cc[2].trim());
				}
				
				// Reached whether or not credentials were saved, so accept always ends with
				// openItem(47) and dismissal.
				if(listener != null)
					listener.openItem(47);
				
				LoginOptionsDialog.this.dismiss();
			}
		});
		
		//Create the TextView to hold the decline text.
		TextView tvCloseVosSupport = new TextView(getContext());
		tvCloseVosSupport.setId(ResourceIds.Id.tvCloseVosSupport);
		padLeftPx = 0;
		padRightPx = 0;
		padBottomPx = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		padTopPx = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		tvCloseVosSupport.setPadding(padLeftPx, padTopPx, padRightPx, padBottomPx);
		tvCloseVosSupport.setBackgroundColor(Color.WHITE);
		tvCloseVosSupport.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tvCloseVosSupport.setGravity(Gravity.CENTER_HORIZONTAL);
		tvCloseVosSupport.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.login_options_decline));
		if(SessionManager.getInstance().getClientColor() != 0)
			tvCloseVosSupport.setTextColor(SessionManager.getInstance().getClientColor());
		else
			tvCloseVosSupport.setTextColor(ViewStyles.getColorCompat(getContext(), ResourceIds.ColorIds.client_color1));
		relLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relLp.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvApplied);
		relLp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.tvApplied);
		relLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.tvApplied);
		relLp.bottomMargin = marginPx;
		tvCloseVosSupport.setLayoutParams(relLp);
		tvCloseVosSupport.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(listener != null)
					listener.showText(9999, "|loginOptionsDecline");
				// Decline turns both remember-me flags off and overwrites all three stored keys
				// with empty strings, undoing what accept writes.
				SessionPrefs.putBooleanPref(getContext(), ResourceIds.StringIds.rememberme, false);
				SessionPrefs.putBooleanPref(getContext(), ResourceIds.StringIds.rememberme_on, false);
				SessionPrefs.putStringPrefByKey(getContext(), "rme_key_un", "");
				SessionPrefs.putStringPrefByKey(getContext(), "rme_key_pwd", "");
				SessionPrefs.putStringPrefByKey(getContext(), "rme_key_scid", "");
				
				if(listener != null)
					listener.openItem(47);
				
				LoginOptionsDialog.this.dismiss();
			}
		});
		
		//Create the TextView to hold the Cancel text.
		TextView tvCancel = new TextView(getContext());
		tvCancel.setBackgroundColor(Color.WHITE);
		padLeftPx = 0;
		padRightPx = 0;
		padBottomPx = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		padTopPx = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		tvCancel.setPadding(padLeftPx, padTopPx, padRightPx, padBottomPx);
		tvCancel.setId(ResourceIds.Id.tvCancelServices);
		tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tvCancel.setGravity(Gravity.CENTER_HORIZONTAL);
		tvCancel.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.login_options_cancel));
		if(SessionManager.getInstance().getClientColor() != 0)
			tvCancel.setTextColor(SessionManager.getInstance().getClientColor());
		else
			tvCancel.setTextColor(ViewStyles.getColorCompat(getContext(), ResourceIds.ColorIds.client_color1));
		relLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relLp.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvCloseVosSupport);
		relLp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.tvCloseVosSupport);
		relLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.tvCloseVosSupport);
		relLp.bottomMargin = marginPx;
		tvCancel.setLayoutParams(relLp);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel leaves every preference as it was; it only reports the choice, opens item
				// 47 and dismisses.
				if(listener != null)
					listener.showText(9999, "|loginOptionsCancel");
				
				if(listener != null)
					listener.openItem(47);
				
				LoginOptionsDialog.this.dismiss();
			}
		});
		
		//The no-title feature must be requested before the content view is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Create the RelativeLayout container to hold all of the UI elements.
		RelativeLayout relContainer = new RelativeLayout(getContext());
		padTopPx = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		padBottomPx = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		relContainer.setPadding(0, padTopPx, 0, padBottomPx);
		relLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The container sits at the bottom centre of the full-screen parent, which makes the stack
		// read as a bottom sheet.
		relLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		relLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		relContainer.setLayoutParams(relLp);
		relContainer.addView(tvTitle);
		relContainer.addView(tvMessage);
		// The biometrics row is inserted between the message and accept rows only when supported.
		// Its click calls showText with code 6 instead of openItem, and it does not touch the
		// stored credentials.
		if(isTouchSupported) {
			TextView tvSupport = new TextView(getContext());
			tvSupport.setId(ResourceIds.Id.tvSupport);
			padTopPx = ViewStyles.scale(2, SessionManager.getInstance().getDensity());
			padBottomPx = ViewStyles.scale(2, SessionManager.getInstance().getDensity());
			tvSupport.setPadding(0, padTopPx, 0, padBottomPx);
			tvSupport.setBackgroundColor(Color.WHITE);
			tvSupport.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tvSupport.setGravity(Gravity.CENTER_HORIZONTAL);
			tvSupport.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.login_options_touch));
			relLp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relLp.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvServicesMessage);
			relLp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.tvServicesMessage);
			relLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.tvServicesMessage);
			relLp.bottomMargin = marginPx;
			tvSupport.setLayoutParams(relLp);
			tvSupport.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(listener != null)
						listener.showText(9999, "|loginOptionsBiometrics");
					
					if(listener != null)
						listener.showText(6, "");
					
					LoginOptionsDialog.this.dismiss();
				}
			});
			relContainer.addView(tvSupport);
		}
		relContainer.addView(tvApplied);
		relContainer.addView(tvCloseVosSupport);
		relContainer.addView(tvCancel);
		
		//Create the parent RelativeLayout that will contain the RelativeLayout container.
		RelativeLayout relParent = new RelativeLayout(getContext());
		relParent.setBackgroundColor(Color.TRANSPARENT);
		relLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// A 1 dp top margin on the full-screen parent, computed with the session density rather
		// than the display metrics used above.
		relLp.topMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
		relParent.setLayoutParams(relLp);
		relParent.addView(relContainer);
		
		//Animate the main container.
		relParent.startAnimation(ViewStyles.slideInFromBottom(getContext(), disp, new int[] { 500, 0, 0 }));
		
		//Attach the dialog.
		this.setContentView(relParent);
	}

	public LoginOptionsDialog(Context context, boolean isTouchSupported, String cc) {
		this(context, android.R.style.Theme_Light, isTouchSupported, cc);
	}
}
