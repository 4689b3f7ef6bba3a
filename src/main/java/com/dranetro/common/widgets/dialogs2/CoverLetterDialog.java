package com.dranetro.common.widgets.dialogs2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.ResourceIds.ColorIds;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.listeners.ProgressListeners.ProgressListener;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.HeaderDialog;
import com.dranetro.gsimobilewslib.model.mobileapply.NamedBodyWithId;

/**
 * @class CoverLetterDialog
 * Extend the HeaderDialog class to create a dialog to display prospective cover letter text and 
 * edits of current / prospective cover letters
 */
public class CoverLetterDialog extends HeaderDialog {
	
	/** listener to communicate cover letter dialog results to the caller */
	private ProgressListener listener = null;
	
	/** text entry view for the cover letter title  */
	private EditText titleEntry = null;
	/** text entry view for the cover letter body  */
	private EditText bodyEntry = null;
	/** cover letter instance */
	private NamedBodyWithId letter = null;
	
	/** indicates if the cover letter dialog is being used to edit a current or create a new cover letter */
	private boolean editMode = false;

	/**
	 * Public constructor
	 * @param context
	 * @param listener
	 */
	public CoverLetterDialog(Context context, ProgressListener listener) {
		// The public constructor always uses the shared dialog appearance theme.
		this(context, listener, AppResourceIds.StyleIds.dialogAppearance);
		
	}
	
	/**
	 * Private constructor creates the cover letter dialog
	 * 		Dialog appearance is defined by theme resource value
	 * @param context
	 * @param listener
	 * @param theme
	 */
	private CoverLetterDialog(Context context, ProgressListener listener, int theme) {
		super(context, theme);
		
		// Window features must be requested before setContentView, which runs at the end of this
		// constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.listener = listener;
		
		/* 
		 * create dialog layout indicating the following elements:
		 * - a header with a back button, a header title and a third header label
		 * - a layout with the cover letter title label and its entry field (etClTitle)
		 * - a layout with the cover letter body label and its entry field (etTextToEdit)
		 */
		LayoutParams tvLp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);  
		((LinearLayout.LayoutParams)tvLp).weight = 33.0f; 
		// Width 0 with weights 33, 34 and 33 splits the header row against the weight sum of 100
		// set on llDescription, so the centre title gets 34 percent.
		TextView tvNav = new TextView(getContext());
		tvNav.setContentDescription(SessionPrefs.getStringResource(getContext(), StringIds.ma_cd_coverletter));
		tvNav.setGravity(Gravity.CENTER_HORIZONTAL);
		tvNav.setId(ResourceIds.Id.tvNav);
		tvNav.setText(SessionPrefs.getStringResource(getContext(), StringIds.ma_cover_back_btn));
		tvNav.setTextColor(ViewStyles.getColorCompat(getContext(), ColorIds.ma_controls));
		tvNav.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
		tvNav.setLayoutParams(tvLp);
		tvNav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back label does not simply close the dialog: saveCoverLetter either reports
				// the entries to the listener or dismisses.
				saveCoverLetter();
			}
		});
		
		LayoutParams tvLpHead = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);    
		((LinearLayout.LayoutParams)tvLpHead).weight = 34.0f;
		TextView tvHead = new TextView(getContext());
		tvHead.setContentDescription(SessionPrefs.getStringResource(getContext(), StringIds.ma_cd_view));
		tvHead.setGravity(Gravity.CENTER_HORIZONTAL);
		tvHead.setId(ResourceIds.Id.tvViewDescription);
		tvHead.setText(SessionPrefs.getStringResource(getContext(), StringIds.ma_cover_edit));
		tvHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
		tvHead.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		tvHead.setLayoutParams(tvLpHead);
		
		LayoutParams tvLpEdit = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);   
		((LinearLayout.LayoutParams)tvLpEdit).weight = 33.0f;
		TextView tvEdit = new TextView(getContext());
		tvEdit.setContentDescription(SessionPrefs.getStringResource(getContext(), StringIds.ma_cd_share));
		tvEdit.setGravity(Gravity.CENTER_HORIZONTAL);
		tvEdit.setId(ResourceIds.Id.tvShare);
		tvEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
		tvEdit.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		tvEdit.setLayoutParams(tvLpEdit);

		LayoutParams llLp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout llDescription = new LinearLayout(getContext());
		llDescription.setBackgroundColor(ViewStyles.getColorCompat(getContext(), ColorIds.mobile_apply_list));
		llDescription.setId(ResourceIds.Id.llViewDescription);
		llDescription.setLayoutParams(llLp2);
		llDescription.setOrientation(LinearLayout.HORIZONTAL);
		// 7 is scaled by the screen density before use as top and bottom padding.
		int padLg = ViewStyles.scale(7, SessionManager.getInstance().getDensity());
		llDescription.setPadding(0, padLg, 0, padLg);
		llDescription.setWeightSum(100.0f);
		llDescription.addView(tvNav);
		llDescription.addView(tvHead);
		llDescription.addView(tvEdit);
		
		LayoutParams text1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView tvTitle;
		tvTitle = new TextView(this.getContext());
		tvTitle.setGravity(Gravity.START);
		tvTitle.setBackgroundColor(ViewStyles.getColorCompat(getContext(), ColorIds.mobile_apply_list));
		tvTitle.setContentDescription(SessionPrefs.getStringResource(getContext(), StringIds.ma_cd_coverletter_title));
		tvTitle.setId(ResourceIds.Id.tvCoverTitle);
		tvTitle.setText(SessionPrefs.getStringResource(getContext(), StringIds.ma_cover_title));
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
		tvTitle.setLayoutParams(text1);
		
// 		layout displays the cover letter title entry
		titleEntry = new EditText(this.getContext());
		// The default EditText background is removed first so only the flat list colour shows
		// behind the title entry.
		ViewStyles.setBackgroundCompat(titleEntry, null);
		titleEntry.setBackgroundColor(ViewStyles.getColorCompat(getContext(), ColorIds.mobile_apply_list));
		titleEntry.setContentDescription(SessionPrefs.getStringResource(getContext(), StringIds.ma_cd_coverletter_title_entry));
		titleEntry.setHint(SessionPrefs.getStringResource(getContext(), StringIds.ma_cd_coverletter_title_entry));
		titleEntry.setId(ResourceIds.Id.etClTitle);
		titleEntry.setInputType(InputType.TYPE_CLASS_TEXT);
		titleEntry.setMaxLines(1);
		titleEntry.setTextColor(Color.BLACK);
		titleEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		titleEntry.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		titleEntry.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
         
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Places the entry container below the label inside border1; this depends on the id given
		// to tvTitle above.
		rlParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvCoverTitle);
		LinearLayout tvTitlePlusEditText = new LinearLayout(getContext());
		tvTitlePlusEditText.setBackgroundColor(ViewStyles.getColorCompat(getContext(), ColorIds.mobile_apply_list));
		tvTitlePlusEditText.setOrientation(LinearLayout.VERTICAL);
		tvTitlePlusEditText.setLayoutParams(rlParams);
		tvTitlePlusEditText.addView(titleEntry);   
		
		RelativeLayout.LayoutParams rls = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The 1-unit margins above and below border1 are scaled by density like the padding
		// values.
		rls.topMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
		rls.bottomMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
		RelativeLayout border1 = new RelativeLayout(getContext());
		border1.setBackgroundColor(0xffc0c0c0);
		border1.setLayoutParams(rls);
		padLg = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		border1.setPadding(0, padLg, 0, padLg);
		border1.addView(tvTitle);
		border1.addView(tvTitlePlusEditText);
		
		
		LinearLayout layoutPlus = new LinearLayout(getContext());
		layoutPlus.setBackgroundColor(0xffc0c0c0);
		layoutPlus.setOrientation(LinearLayout.HORIZONTAL);
		layoutPlus.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layoutPlus.addView(border1);

// 		display the cover letter body label and an entry field to edit the letter contents
		TextView tvSubtitle = new TextView(getContext());
		tvSubtitle.setBackgroundColor(ViewStyles.getColorCompat(getContext(), ColorIds.mobile_apply_list));
		tvSubtitle.setText(SessionPrefs.getStringResource(getContext(), StringIds.cover_letter_body));
		tvSubtitle.setTextColor(Color.BLACK);
		tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
		tvSubtitle.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		bodyEntry = new EditText(getContext());
		bodyEntry.setBackgroundColor(ViewStyles.getColorCompat(getContext(), ColorIds.mobile_apply_list));
		bodyEntry.setGravity(Gravity.TOP);
		bodyEntry.setId(ResourceIds.Id.etTextToEdit);
		bodyEntry.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		bodyEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
		bodyEntry.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		LinearLayout ll = new LinearLayout(getContext());
		// This value has a zero alpha byte, so the body container's own background is fully
		// transparent.
		ll.setBackgroundColor(0xff00ff);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		padLg = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		ll.setPadding(padLg, 0, padLg, 0);
		ll.addView(tvSubtitle);
		ll.addView(bodyEntry);
		
		// outer vertical layout holding the header, the title and the body layouts
		LinearLayout layout = new LinearLayout(this.getContext());
		layout.setBackgroundColor(ViewStyles.getColorCompat(getContext(), ColorIds.mobile_apply_list));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.addView(llDescription);
		layout.addView(layoutPlus);
		layout.addView(ll);		

		setContentView(layout);
	}
	
	
	/**
	 * Shows the current cover letter when in edit mode, otherwise clears the entry fields
	 */
	public void applyWindowStyle() {
		// Only edit mode with a letter shows its contents; any other state clears the fields and
		// notifies the listener.
		if(letter!=null && editMode)
			bindLetter();
		else
			clearEntries();
		
	}
	
	/**
	 * Fills the title and body entry fields from the current cover letter
	 */
	private void bindLetter() {
		if(titleEntry!=null) 
			titleEntry.setText(letter!=null && letter.getName()!=null ? letter.getName() : "");
		if(bodyEntry!=null) 
			bodyEntry.setText(letter!=null && letter.getBody()!=null ? Html.fromHtml(letter.getBody()) : ""); 
	}
	
    /**
     * Notifies the listener and clears the title and body entry fields
     */
	public void clearEntries() {
		// The listener is told with code 99 and the "|clearCoverLetterEntry" message before the
		// fields are emptied.
		if(listener!=null)
			listener.reportProgress(99, "|clearCoverLetterEntry", 99);
	
		if(titleEntry!=null)
			titleEntry.setText("");
		if(bodyEntry!=null)
			bodyEntry.setText("");
	}
	
	/**
	 * public cmd to drop the current cover letter instance
	 */
	public void clearLetter() {
		if(letter!=null)
			letter = null;
	}
	
	/**
	 * @method editLetter 
	 * <br>(1) sets the dialog mode to edit mode
	 * <br>(2) assigns the private cover letter instance
	 * <br>(3) populates the view with the selected cover letter's content
	 * @param letter NamedBodyWithId cover letter model selected from the list
	 */
	public void editLetter(NamedBodyWithId letter) {
		editMode = true;
		this.letter = letter;
		// The letter is assigned before binding, because bindLetter reads the field.
		bindLetter();
	}
	
	/**
	 * public cmd for caller to set the internal dialog mode
	 * @param editMode true=edit current letter / false=create new letter
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
	
	/**
	 * Reports the entered title and body to the listener, or dismisses the dialog when
	 * the entries are blank or (in edit mode) the letter is missing or unchanged
	 */
	private void saveCoverLetter() {
		SessionManager.getInstance().logDebug("CoverLetterDialog", "checkCoverLetter --- START");
		if(titleEntry==null || bodyEntry==null)
			dismiss();
		
		//assert that the editable text is not blank
		if(titleEntry.getText()==null || "".equals(titleEntry.getText().toString().trim()) ||
				bodyEntry.getText()==null || "".equals(bodyEntry.getText().toString().trim())) {
			// An empty or whitespace-only title or body reports nothing and closes the dialog.
			SessionManager.getInstance().logDebug("CoverLetterDialog", "checkCoverLetter --- VIEWS OR editable text is null");
			dismiss();
		}
		else if(editMode) {
			// Edit mode also needs the stored letter to have a non-blank name and body; otherwise
			// the dialog closes without a report.
			SessionManager.getInstance().logDebug("CoverLetterDialog", "checkCoverLetter - in edit mode");
//			assert that the existing letter is not null 
			if(letter==null || letter.getName()==null || letter.getBody()==null ||
					"".equals(letter.getName().trim()) || "".equals(letter.getBody().trim())) {
				SessionManager.getInstance().logDebug("CoverLetterDialog", "checkCoverLetter --- letter is null or its parts are null or blank");
				dismiss();
			}
//			cover letter present -> assert that the cover letter contents differs from those recorded in the letter
			else if(!"".equals(letter.getName().trim()) && letter.getName().equalsIgnoreCase(titleEntry.getText().toString()) &&
					!"".equals(letter.getBody().trim()) && letter.getBody().equalsIgnoreCase(bodyEntry.getText().toString())) {
				// Both entries match the stored name and body, ignoring case and without trimming,
				// so nothing is reported. For example, changing "Resume" to "resume" counts as no
				// change.
				SessionManager.getInstance().logDebug("CoverLetterDialog", "checkCoverLetter --- in edit mode and the editable text has the same values as the letter name and body");
				dismiss();
			}
			else {
				// This branch reports code 3 with the title and body joined by "|" plus the letter
				// id. It does not dismiss the dialog.
				SessionManager.getInstance().logDebug("CoverLetterDialog", "checkCoverLetter --- IN EDIT_MODE, editable text differs from letter contents");
				if(listener!=null)
					listener.reportProgress(3, titleEntry.getText().toString()+"|"+bodyEntry.getText().toString(), letter.getId());
			}
		}
		//in create mode -> report the new letter
		else {
			// Create mode sends the same "title|body" message with -1 in place of a letter id.
			SessionManager.getInstance().logDebug("CoverLetterDialog", "checkCoverLetter --- IN CREATE_MODE, editable text differs from letter contents");
			if(listener!=null)
				listener.reportProgress(3, titleEntry.getText().toString()+"|"+bodyEntry.getText().toString(), -1);
		}
	}

}
