/*
 * Asks the user for an e-mail address in a dialog with a single-line field above a cancel button
 * and a submit button. Both buttons first send a marker string to the listener at progress 99.
 * Cancel then closes the dialog at once. Submit hands off to applyTheme, which closes the dialog
 * only after the text passes EmailValidator and has been sent to the same listener, held in
 * callback, at progress 9. An invalid address leaves the dialog open, and only the submit marker
 * is reported.
 */
package com.dranetro.common.widgets;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.ProgressListeners;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.util.EmailValidator;

public class EmailRequiredDialog extends ThemedAlertDialog {

	/**
	 * This is the same listener the button handlers capture, kept as a field so applyTheme can
	 * deliver the address; when it is null, nothing is reported.
	 */
	private final ProgressListeners.ProgressListener callback;
	/**
	 * Assigned once in the constructor and read by applyTheme each time submit is tapped.
	 */
	private EditText emailField;

	public EmailRequiredDialog(Context context, final ProgressListeners.ProgressListener listener) {
		super(context);
		this.callback = listener;

		setTitle(SessionPrefs.getStringResource(context, ResourceIds.StringIds.ma_email_required_title));
		setMessage(SessionPrefs.getStringResource(context, ResourceIds.StringIds.ma_email_required_msg));

		// Five units scaled by the session density, used as padding on all four sides of both
		// buttons.
		int pad5 = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		emailField = new EditText(getContext());
		emailField.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.ma_cd_email));
		emailField.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
		emailField.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		emailField.setLines(1);
		emailField.setMaxLines(1);

		Button buttonNo = new Button(getContext());
		buttonNo.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cancel));
		LinearLayout.LayoutParams negativeButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Both buttons have weight 49 against a weight sum of 100, so they split the spare row
		// width equally and 2 parts of it stay empty.
		negativeButtonParams.weight = 49f;
		// The gap between the two buttons is set only on the cancel button's right side.
		negativeButtonParams.rightMargin = ViewStyles.scale(2, SessionManager.getInstance().getDensity());
		buttonNo.setLayoutParams(negativeButtonParams);
		buttonNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					// Cancel reports a fixed marker instead of an address, so the listener can
					// tell it apart from the progress-9 delivery.
					listener.reportProgress(99, "|applyEmailCancel", 99);
				}
				EmailRequiredDialog.this.dismiss();
			}
		});
		buttonNo.setPadding(pad5, pad5, pad5, pad5);
		buttonNo.setText(SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.cancel));

		Button buttonYes = new Button(getContext());
		buttonYes.setContentDescription(SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.ma_cd_submit));
		LinearLayout.LayoutParams positiveButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		positiveButtonParams.weight = 49f;
		buttonYes.setLayoutParams(positiveButtonParams);
		buttonYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.reportProgress(99, "|applyEmailSubmit", 99);
				}
				// Dismissal is left to applyTheme, so an address that fails validation keeps the
				// dialog open for correction.
				applyTheme();
			}
		});
		buttonYes.setPadding(pad5, pad5, pad5, pad5);
		buttonYes.setText(SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.submit));

		// Wrap buttons in a LinearLayout that will hit the width of the dialog
		LinearLayout buttonLayout = new LinearLayout(getContext());
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		buttonLayout.setWeightSum(100f);
		buttonLayout.addView(buttonNo);
		buttonLayout.addView(buttonYes);

		LinearLayout layout = new LinearLayout(this.getContext());
		layout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(emailField);
		layout.addView(buttonLayout);
		// The vertical layout puts the field above the button row and becomes the dialog's whole
		// custom content.
		setView(layout);
	}

	// Deliver the entered address only when it is a valid e-mail, then close
	private void applyTheme() {
		if (emailField != null && emailField.getText() != null && new EmailValidator().isValidEmail(emailField.getText().toString())) {
			if (callback != null) {
				// Progress 9, with the address as the message and 0 as the last value, marks a
				// successful entry and differs from the 99 markers the buttons send.
				callback.reportProgress(9, emailField.getText().toString(), 0);
			}
			dismiss();
		}
	}
}
