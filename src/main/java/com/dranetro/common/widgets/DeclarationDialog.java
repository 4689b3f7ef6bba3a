/*
 * Builds an alert dialog in code that shows a declaration text and a title field for a ResumeNode,
 * with a save button and a discard button. Save runs submit, which reads the field through its
 * view id. If the trimmed text is longer than 50 characters, submit reveals a hidden rules message
 * and leaves the dialog open. Otherwise it writes the text into the resume, hands the resume to
 * the hosting context through JobDetailCallbacks and dismisses. The context passed in must
 * implement that callback interface, because the constructor casts it.
 */
package com.dranetro.common.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.SearchListeners.JobDetailCallbacks;
import com.dranetro.common.model.resume.ResumeNode;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

public class DeclarationDialog extends ThemedAlertDialog {

	/**
	 * Set by casting the constructor's context, so building this dialog from a context that does
	 * not implement JobDetailCallbacks throws ClassCastException.
	 */
	private JobDetailCallbacks listener;	
	/**
	 * May be null; the field then starts empty and submit skips setTitle but still notifies the
	 * listener.
	 */
	private ResumeNode resume;
	
	public DeclarationDialog(Context context, ResumeNode resume) {
		super(context);
		
        this.resume = resume;
        this.listener = (JobDetailCallbacks) context;

        // A 5-unit spacing scaled by the session's screen density, reused as vertical padding for
        // the title and both buttons.
        final int padding = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

        // The session client color, or the client_color1 resource when that is 0, used for the
        // title, the dividers and the save text.
        final int color = getThemeColor(getContext());
        
        // view title
		TextView tvResumeTitle = new TextView(this.getContext());
		tvResumeTitle.setBackgroundColor(Color.WHITE);
		tvResumeTitle.setEms(18);
		tvResumeTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		tvResumeTitle.setLayoutParams(
				new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tvResumeTitle.setPadding(0, padding, 0, padding);
		tvResumeTitle.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.resume_declaration_label));
		tvResumeTitle.setTextColor(color);
		tvResumeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tvResumeTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

		// Two-pixel-high full-width divider in the theme color; the same pattern repeats for the
		// dividers between the field and each button.
		LinearLayout llBorder0 = new LinearLayout(this.getContext());
		llBorder0.setBackgroundColor(color);
		llBorder0.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 2));

		// declaration text
		TextView tvDeclaration = new TextView(this.getContext());
		tvDeclaration.setGravity(Gravity.CENTER_HORIZONTAL);
		tvDeclaration.setId(ResourceIds.Id.tvMoapQuestionBody);
		tvDeclaration.setLayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tvDeclaration.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.resume_declaration_msg));
		tvDeclaration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tvDeclaration.setTextColor(Color.BLACK);

		TextView tvMsg = new TextView(this.getContext());
		tvMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		// This id is how applyTheme finds the message later; it starts GONE and becomes visible
		// only after an overlong entry.
		tvMsg.setId(ResourceIds.Id.tvMessage);
		tvMsg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tvMsg.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.resume_title_rules));
		tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tvMsg.setTextColor(Color.BLACK);
		tvMsg.setVisibility(View.GONE);
		
		EditText etTitle = new EditText(this.getContext());
		etTitle.setBackgroundColor(Color.WHITE);
		etTitle.setEms(18);
		etTitle.setHint(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.resume_declaration_label));
		// submit reads the input back through this id rather than through a field reference, so
		// the id must stay unique within the dialog's layout.
		etTitle.setId(ResourceIds.Id.etFeedbackTextarea);
		etTitle.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Prefilled with the resume's existing label, or empty when there is no resume or no
		// label.
		etTitle.setText((resume != null && resume.getLabel()!=null) ?  resume.getLabel() : ""); 
		etTitle.setTextColor(Color.BLACK);
		etTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		LinearLayout llBorder1 = new LinearLayout(this.getContext());
		llBorder1.setBackgroundColor(color);
		llBorder1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 2));

		TextView tvCommit = new TextView(this.getContext());
		tvCommit.setBackgroundColor(Color.WHITE);
		tvCommit.setEms(18);
		tvCommit.setGravity(Gravity.CENTER_HORIZONTAL);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		tvCommit.setLayoutParams(lp);
		tvCommit.setPadding(0, padding, 0, padding);
		tvCommit.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.save));
		tvCommit.setTextColor(color);
		tvCommit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tvCommit.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

		// Saving does not close the dialog directly; submit decides whether to dismiss.
		tvCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submit();			
			}
		});

		LinearLayout llBorder2 = new LinearLayout(this.getContext());
		llBorder2.setBackgroundColor(color);
		llBorder2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 2));

		TextView tvCancel = new TextView(this.getContext());
		tvCancel.setBackgroundColor(Color.WHITE);
		tvCancel.setEms(18);
		tvCancel.setGravity(Gravity.CENTER_HORIZONTAL);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		tvCancel.setLayoutParams(lp);
		tvCancel.setPadding(0, padding, 0, padding);
		tvCancel.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.resume_discard_changes));
		tvCancel.setTextColor(Color.RED);
		tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tvCancel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

		// Closes without touching the resume or calling the listener, so any edits in the field
		// are dropped.
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		// The order of the addView calls is the top-to-bottom order on screen.
		LinearLayout llParent = new LinearLayout(this.getContext());
		llParent.setOrientation(LinearLayout.VERTICAL);
		llParent.setGravity(Gravity.CENTER_HORIZONTAL);
		llParent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		llParent.addView(tvResumeTitle);
		llParent.addView(llBorder0);
		llParent.addView(tvDeclaration);
		llParent.addView(tvMsg);
		llParent.addView(etTitle);
		llParent.addView(llBorder1);
		llParent.addView(tvCommit);
		llParent.addView(llBorder2);
		llParent.addView(tvCancel);
        
		setView(llParent);
	}

	// shows the rules message when it is hidden
	private void applyTheme() {
		if (findViewById(ResourceIds.Id.tvMessage) != null && (findViewById(ResourceIds.Id.tvMessage).getVisibility() == View.GONE || findViewById(ResourceIds.Id.tvMessage).getVisibility() == View.INVISIBLE)) {
			findViewById(ResourceIds.Id.tvMessage).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Checks, in order: an empty field does nothing and the dialog stays open; a trimmed length
	 * over 50 shows the rules message (a 51-character title is rejected, 50 is accepted);
	 * otherwise it saves. Only the length check trims, so the untrimmed text is what gets stored,
	 * and input of only spaces trims to length 0 and is saved.
	 */
	private void submit() {
		// verify user input...
		if (findViewById(ResourceIds.Id.etFeedbackTextarea) != null && (findViewById(ResourceIds.Id.etFeedbackTextarea) instanceof EditText)) {
			EditText etTextArea = (EditText) findViewById(ResourceIds.Id.etFeedbackTextarea);
			if (etTextArea.getText() != null && !("".equals(etTextArea.getText().toString()))) {
				if ((etTextArea.getText().toString().trim()).length() > 50) {
					applyTheme();
				} else {
					if (resume != null) {
						resume.setTitle(etTextArea.getText().toString());
	        		}
					
					if (listener != null) {
						// The listener gets the resume object itself, now carrying the new title,
						// with the fixed arguments 18 and "DataEntryAlertDialog".
						listener.deliverDetailObject(18, "DataEntryAlertDialog", resume);
					}
					// Goes through ThemedAlertDialog.dismiss, which hides the soft keyboard before
					// closing.
					dismiss();
				}
			}
		}
	}
}
