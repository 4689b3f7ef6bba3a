/*
 * Builds a feedback screen entirely in code. It has a header with back, close and FAQ controls, an
 * FAQ text panel, and a scrolling form with email, category, comment and reply-request fields.
 * onCreateView gives each view a ResourceIds id, and the other methods find those views again
 * through getView() by the same ids; because every lookup is null-guarded, a missing id makes that
 * step do nothing. Clicks are routed through onClick to closing, FAQ toggling or submitting, and
 * spinner selections go to onItemSelected. The host activity, cast to StringCallbacks in onAttach,
 * receives the submitted values and an "AppFeedbackFG" notice.
 */
package com.dranetro.common.appmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.adapter.FeedbackCategoryAdapter;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners.StringCallbacks;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.CommonHelper;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.util.EmailValidator;

/**
 * Acts as the click listener for the header controls and the submit button, and as the selection
 * listener for the category spinner; onClick dispatches by view id and onItemSelected by adapter
 * type.
 */
public class FeedbackFragment extends LayoutFragment
    implements View.OnClickListener,
    AdapterView.OnItemSelectedListener
{
    /**
     * Assigned in onAttach. Every outward report (submit, close, session notice) first checks it
     * for null, so with no listener those reports are skipped.
     */
    protected StringCallbacks listener = null;
    
    /**
     * Switches between the form and the FAQ panel. Both scroll views sit below the header at full
     * size, and the form is added after the FAQ panel, so it covers it; hiding the form is what
     * reveals the FAQ text underneath.
     */
    private void toggleFaq() {
        if(getView()!=null && getView().findViewById(ResourceIds.Id.feedbackMainScrollView) != null) {
            // The marker string is passed before the visibility check, so it is sent on every
            // toggle, whichever direction the toggle goes.
            submitRequest("|toggleFeedbackFAQ");
            
            // When the form is showing, it is hidden, the link takes the feedbackSentBtn1 label
            // and the FAQ text is filled. Otherwise the link gets back its original
            // feedbackFormMenuRight label, the FAQ text is cleared, and the form is shown again.
            if(getView().findViewById(ResourceIds.Id.feedbackMainScrollView).getVisibility() == View.VISIBLE) {
                getView().findViewById(ResourceIds.Id.feedbackMainScrollView).setVisibility(View.GONE);
                if(getView().findViewById(ResourceIds.Id.tvFeedbackFaq)!=null) {
                    ((TextView)getView().findViewById(ResourceIds.Id.tvFeedbackFaq)).setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.feedbackSentBtn1));
                }
                // The FAQ text is filled after the form is hidden, so the panel is never blank
                // while exposed.
                updateFaqList(true);
            } else {
                if(getView().findViewById(ResourceIds.Id.tvFeedbackFaq)!=null) {
                    ((TextView)getView().findViewById(ResourceIds.Id.tvFeedbackFaq)).setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.feedbackFormMenuRight));
                }
                // The FAQ text is cleared before the form becomes visible again, so stale FAQ text
                // never lingers under the form.
                updateFaqList(false);
                getView().findViewById(ResourceIds.Id.feedbackMainScrollView).setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Reads the three form fields, validates them, and only then hands the values to the listener
     * and closes. If a check fails it returns with no message, and the form keeps its contents.
     */
    private void submitFeedback() {
        if(getView()!=null) {
            Spinner cat = (Spinner)getView().findViewById(ResourceIds.Id.spFeedbackCategory);
            EditText eml = (EditText)getView().findViewById(ResourceIds.Id.etFeedbackEmailEntry);
            EditText txt = (EditText)getView().findViewById(ResourceIds.Id.etFeedbackTextarea);

            // All checks must pass. The comment, once trimmed, needs at least 3 characters; for
            // example "ok " trims to "ok", whose length is 2, so it is rejected. The email must be
            // non-blank, must differ from the hint text, and must pass EmailValidator. The spinner
            // position must be greater than 0, so the first adapter item can never be submitted.
            if(txt != null && txt.getText() != null && !"".equals(txt.getText().toString().trim()) && txt.getText().toString().trim().length()>=3 && eml != null && eml.getText() != null && !"".equals(eml.getText().toString().trim()) && !"email@server.com".equals(eml.getText().toString().trim()) && new EmailValidator().isValidEmail(eml.getText().toString()) && cat != null && cat.getAdapter() != null && cat.getSelectedItemPosition() > 0 && cat.getItemAtPosition((cat.getSelectedItemPosition())) != null) {
                // The category is sent as the display string of the selected adapter item, not as
                // its position.
                String category = cat.getItemAtPosition((cat.getSelectedItemPosition())).toString();
                
                if(listener != null ) {
                    // The reply checkbox is optional for submission; if it cannot be found, the
                    // reply flag is sent as false.
                    CheckBox cbx = null;
                    if(getView()!=null && getView().findViewById(ResourceIds.Id.cboFeedbackRequest) != null) {
                        cbx = (CheckBox)getView().findViewById(ResourceIds.Id.cboFeedbackRequest);
                    }
                    
                    // On success, two marker strings go out in order: this one, then
                    // "|closeAppFeedback" from onBackRequested below.
                    submitRequest("|sendAppFeedBack");
                    // The email and comment are passed untrimmed, exactly as typed, even though
                    // validation tested the trimmed forms.
                    listener.deliverStringQuad(eml.getText().toString(), category, txt.getText().toString(), (cbx != null && cbx.isChecked()));
                    onBackRequested();
                }
            }
        }
    }

    /**
     * Called when the special category item is picked. With no session, it may move the spinner
     * back to its first item. With a session, it sends the listener the same "AppFeedbackFG"
     * notice that closing sends, but without the close marker string or keyboard dismissal.
     */
    private void resetCategory() {
        // A token made only of whitespace counts as no session; for example "  " trims to "", so
        // this branch runs.
        if(SessionManager.getInstance().getSessionToken() == null || "".equals(SessionManager.getInstance().getSessionToken().trim())) {
            String appName = SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.app_name);
            // The reset happens only when the app_name resource, lowercased, contains this
            // substring. When there is no session and no match, the method does nothing.
            if(appName.toLowerCase().contains("caljobs") || appName.toLowerCase().contains("caljobs")) {
                if(getView()!=null && getView().findViewById(ResourceIds.Id.spFeedbackCategory)!=null) {
                    ((Spinner)getView().findViewById(ResourceIds.Id.spFeedbackCategory)).setSelection(0);
                }
            }
        } else {
            // Reached only when a non-blank session token exists.
            if(listener != null) {
                listener.isValueSet("AppFeedbackFG");
            }
        }
    }
    
    /**
     * Fills the FAQ panel when on is true and empties it when false. Both toggleFaq branches call
     * this, so the panel's text follows the form's visibility.
     */
    private void updateFaqList(boolean on) {
        // The instanceof test guards the cast below in case the id resolves to some other view
        // type.
        if(getView()!=null && getView().findViewById(ResourceIds.Id.tvFeedbackFaqlist) != null && getView().findViewById(ResourceIds.Id.tvFeedbackFaqlist) instanceof TextView) {
            TextView tv = (TextView)getView().findViewById(ResourceIds.Id.tvFeedbackFaqlist);
            
            if(tv != null) {
                if(on) {
                    // Joins four string resources, separated by blank lines, into one block of
                    // text.
                    tv.setText(
                            SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.feedbackFAQ1)
                            + "\n\n" +SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.feedbackFAQ2)
                            + "\n\n" +SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.feedbackFAQ3)
                            + "\n\n" +SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.feedbackFAQ4)
                    );
                } else {
                    tv.setText("");
                }
            }
        }
    }
    
    // fragments notify parent when they are closing
    @Override
    protected void onBackRequested() {
        // Runs on every close path: the back button, the close text, onCloseRequested and a
        // successful submit. Each path sends the same marker, hides the keyboard and notifies the
        // listener.
        submitRequest("|closeAppFeedback");
        dismissKeyboard();
        
        if(listener!=null) {
            listener.isValueSet("AppFeedbackFG");
        }
    }
    
    @Override
    public void onCloseRequested() {
        // Sends external close requests through the same path as the back and close buttons, so
        // the listener is notified the same way.
        onBackRequested();
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The FAQ link is active only when the "use_faq" argument is true. A missing arguments
        // Bundle or a missing key leaves it off.
        boolean showFAQ = false;
        
        if(getArguments()!=null && getArguments().getBoolean("use_faq")) {
            showFAQ = true;
        }
        
        // Paddings and margins in this method are passed through ViewStyles.scale with the session
        // density rather than used as raw pixels.
        int pad = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        
        // Asks the window to keep the soft keyboard hidden when the form opens, even though it
        // contains text fields.
        if(getActivity().getWindow() != null) { getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); }
        
        TextView titleText = createCenteredText(this.getAccentColor(), SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormMenuTitle), Color.WHITE);
        titleText.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_item));

        // Shares the imgBack id with the back button. Clicks reach onClick by id; either id
        // triggers onBackRequested there.
        TextView closeText = createTextButton(this.getAccentColor(), ResourceIds.Id.tvFeedbackClose, ResourceIds.Id.imgBack, this);
        closeText.setBackgroundColor(Color.WHITE);
        closeText.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cd_closeView));
        closeText.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormMenuLeft));

        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        
        final TextView faqLink = new TextView(this.getContext());
        faqLink.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_faq));
        faqLink.setId(ResourceIds.Id.tvFeedbackFaq);
        faqLink.setLayoutParams(lp);
        // Without FAQ support no click listener is attached, so tapping the link cannot reach
        // toggleFaq.
        if(showFAQ) {
            faqLink.setOnClickListener(this);
        }
        faqLink.setPadding(0, 0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0);
        faqLink.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormMenuRight));
        faqLink.setTextColor(getAccentColor());
        faqLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        // INVISIBLE, rather than GONE, keeps the link's space in the header while hiding it.
        if(!showFAQ) {
            faqLink.setVisibility(View.INVISIBLE);
        }
        
        // The header id is the anchor that both scroll views use for their BELOW rule, so it must
        // be set before those rules are resolved at layout.
        RelativeLayout headerLayout = createSectionLayout(ResourceIds.Id.relFeedbackHeader, 0);
        headerLayout.addView(titleText);
        headerLayout.addView(createBackButton(getAccentColor(), ResourceIds.Id.imgBack, this));
        headerLayout.addView(closeText);
        headerLayout.addView(faqLink);
        
        ViewStyles.setBackgroundCompat(headerLayout, ViewStyles.createColorBorderDrawable(headerLayout.getWidth(), headerLayout.getHeight(), Color.WHITE));
        
        int vertPad = ViewStyles.scale(15, SessionManager.getInstance().getDensity());
        int horiPad = ViewStyles.scale(20, SessionManager.getInstance().getDensity());
        
        // This TextView is the target of updateFaqList; it starts empty and is filled only while
        // the FAQ is being shown.
        TextView faqText = new TextView(this.getContext());
        faqText.setBackgroundColor(Color.WHITE);
        faqText.setContentDescription("");
        faqText.setId(ResourceIds.Id.tvFeedbackFaqlist);
        faqText.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT));
        faqText.setPadding(horiPad, vertPad, horiPad, vertPad);
        faqText.setText("");
        faqText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);

        int smallPad = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        
        // Same placement as the form scroll view below it (full size, below the header). This
        // panel has no id, so toggleFaq controls it only indirectly, by hiding the form on top of
        // it.
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.topMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.relFeedbackHeader);
        
        ScrollView faqScroll = new ScrollView(this.getContext());
        faqScroll.setBackgroundColor(Color.WHITE);
        faqScroll.setLayoutParams(lp);
        faqScroll.setPadding(smallPad, smallPad, smallPad, smallPad);
        faqScroll.addView(faqText);

    // =========================== main feedback scrollview ===================
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.relFeedbackHeader);
        
        // The feedbackMainScrollView id is what toggleFaq looks up; without it, the FAQ toggle
        // does nothing.
        ScrollView formScroll = new ScrollView(this.getContext());
        formScroll.setBackgroundColor(Color.WHITE);
        formScroll.setId(ResourceIds.Id.feedbackMainScrollView);
        formScroll.setLayoutParams(lp);

        RelativeLayout formLayout = new RelativeLayout(this.getContext());
        formLayout.setBackgroundColor(Color.WHITE);
        formLayout.setId(ResourceIds.Id.relFeedbackMain);
        formLayout.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT));
        formLayout.setPadding(pad, smallPad, pad, smallPad);

        String tempStr = SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormLabelEmail)+":";
        
        int thinPad = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        // The large top margin pushes the email label down from the top of the form.
        int emailTopMargin = ViewStyles.scale(50, SessionManager.getInstance().getDensity());
        
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = emailTopMargin;
        lp.bottomMargin = pad;
        
        TextView emailLabel = new TextView(this.getContext());
        emailLabel.setBackgroundColor(Color.WHITE);
        emailLabel.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_email));
        emailLabel.setId(ResourceIds.Id.tvFeedbackEmailTitle);
        emailLabel.setLayoutParams(lp);
        emailLabel.setPadding(thinPad, smallPad, thinPad, smallPad);
        emailLabel.setText(tempStr);
        emailLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);
        
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT );
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvFeedbackEmailTitle);
        lp.bottomMargin = pad;
        
        final EditText emailEntry = new EditText(this.getContext());
        // The hint text is also checked literally in submitFeedback, so typing the hint itself is
        // rejected as an email.
        emailEntry.setHint("email@server.com");
        emailEntry.setId(ResourceIds.Id.etFeedbackEmailEntry);
        emailEntry.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEntry.setLayoutParams(lp);
        emailEntry.setLines(1);
        emailEntry.setMaxLines(1);
        emailEntry.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        
        tempStr = SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormLabelFBCategory)+":";
        
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.etFeedbackEmailEntry);
        lp.bottomMargin = pad;
        
        TextView categoryLabel = new TextView(this.getContext());
        categoryLabel.setBackgroundColor(Color.WHITE);
        categoryLabel.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_item));
        categoryLabel.setId(ResourceIds.Id.tvFeedbackCategory);
        categoryLabel.setLayoutParams(lp);
        categoryLabel.setPadding(0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()));
        categoryLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);
        categoryLabel.setText(tempStr);
        
        // The accent color is set as the background and also applied as a color filter to the
        // current background drawable, which is checked for null first.
        final Spinner categorySpinner = new Spinner(this.getContext());
        categorySpinner.setBackgroundColor(getAccentColor());
        if(categorySpinner.getBackground() != null) { ViewStyles.applyColorFilter(categorySpinner.getBackground(), getAccentColor(), 0); }
        categorySpinner.setId(ResourceIds.Id.spFeedbackCategory);
        categorySpinner.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Items come from CommonHelper.getFeedbackFormHints. Position 0 cannot pass validation in
        // submitFeedback, so the first hint acts as a placeholder.
        FeedbackCategoryAdapter fca = new FeedbackCategoryAdapter(this.getContext(), CommonHelper.getFeedbackFormHints(this.getActivity()));
        
        categorySpinner.setAdapter(fca);
        // Selection changes go to onItemSelected, which reacts only to the feedbackFormFBitem14
        // entry.
        categorySpinner.setOnItemSelectedListener(this);
        
        int borderPad = ViewStyles.scale(2, SessionManager.getInstance().getDensity());
        
        // The spinner is wrapped in an accent-colored box with small padding, so the padding shows
        // as a colored border around it.
        RelativeLayout categoryBox = new RelativeLayout(this.getContext());
        categoryBox.setPadding(borderPad, thinPad, borderPad, thinPad);
        categoryBox.setId(ResourceIds.Id.relFeedbackCategory);
        categoryBox.setBackgroundColor(getAccentColor());
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvFeedbackCategory);
        lp.bottomMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        categoryBox.setLayoutParams(lp);
        categoryBox.addView(categorySpinner);
        
        TextView commentLabel = new TextView(this.getContext());
        commentLabel.setBackgroundColor(Color.WHITE);
        commentLabel.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_comments));
        commentLabel.setId(ResourceIds.Id.tvFeedbackComment);
        commentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);
        commentLabel.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormFBComment)+":");
        commentLabel.setPadding(0, smallPad, 0, smallPad);

        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.relFeedbackCategory);
        lp.bottomMargin = pad;
        
        commentLabel.setLayoutParams(lp);

        final EditText commentEntry = new EditText(this.getContext());
        commentEntry.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_comments));
        commentEntry.setInputType(InputType.TYPE_CLASS_TEXT);
        commentEntry.setId(ResourceIds.Id.etFeedbackTextarea);
        commentEntry.setMinHeight(150);
        commentEntry.setGravity(Gravity.TOP);
        commentEntry.setBackgroundColor(Color.WHITE);
        commentEntry.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Works the same way as the category box: the padding of the accent-colored LinearLayout
        // frames the white comment field as a border. The checkbox, reply label and submit button
        // are all positioned relative to this id.
        LinearLayout commentBox = new LinearLayout(this.getContext());
        commentBox.setId(ResourceIds.Id.llFeedbackCommentBoxBounds);
        commentBox.setOrientation(LinearLayout.VERTICAL);
        commentBox.setBackgroundColor(getAccentColor());
        commentBox.setPadding(borderPad, borderPad, borderPad, borderPad);

        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = pad;
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvFeedbackComment);

        commentBox.setLayoutParams(lp);
        commentBox.addView(commentEntry);

        // The checkbox id is read in submitFeedback for the reply flag, and the reply label is
        // placed against it.
        final CheckBox replyCheckBox = new CheckBox(this.getContext());
        replyCheckBox.setId(ResourceIds.Id.cboFeedbackRequest);
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.llFeedbackCommentBoxBounds);
        lp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.llFeedbackCommentBoxBounds);

        replyCheckBox.setLayoutParams(lp);
        replyCheckBox.setGravity(Gravity.CENTER_VERTICAL);
        
        TextView replyLabel = new TextView(this.getContext());
        replyLabel.setBackgroundColor(Color.WHITE);
        replyLabel.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_reply));
        replyLabel.setPadding(0, smallPad, 0, smallPad);
        replyLabel.setId(ResourceIds.Id.tvFeedbackRequest);
        replyLabel.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormFBReplyRequested));
        replyLabel.setGravity(Gravity.CENTER_VERTICAL);
        
        // The label sits to the right of the checkbox, and its top and bottom are aligned with the
        // checkbox, so its vertically centered text lines up with the box.
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.llFeedbackCommentBoxBounds);
        lp.addRule(RelativeLayout.RIGHT_OF, ResourceIds.Id.cboFeedbackRequest);
        // END_OF and ALIGN_END are only applied on API 17 and above; RIGHT_OF and ALIGN_RIGHT are
        // always added as the fallback for older versions.
        if(android.os.Build.VERSION.SDK_INT >= 17) {
            lp.addRule(RelativeLayout.END_OF, ResourceIds.Id.cboFeedbackRequest);
        }
        lp.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.Id.cboFeedbackRequest);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.Id.cboFeedbackRequest);
        replyLabel.setLayoutParams(lp);

        int tpv = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        int tph = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        
        Button btn = new Button(getContext());
        btn.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_submit));
        btn.setId(ResourceIds.Id.btnSubmit);
        btn.setPadding(tph, tpv, tph, tpv);
        btn.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormFBSubmit));
        btn.setBackgroundColor(getAccentColor());
        btn.setTextColor(Color.WHITE);
        
        // Places the submit button under the comment box, aligned with its right edge, opposite
        // the checkbox, which is aligned left.
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.llFeedbackCommentBoxBounds);
        lp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.llFeedbackCommentBoxBounds);
        if(android.os.Build.VERSION.SDK_INT >= 17) {
            lp.addRule(RelativeLayout.ALIGN_END, ResourceIds.Id.llFeedbackCommentBoxBounds);
        }
        btn.setLayoutParams(lp);
        // The btnSubmit id is what onClick matches to call submitFeedback.
        btn.setOnClickListener(this);
        
        formLayout.addView(emailLabel);
        formLayout.addView(emailEntry);
        formLayout.addView(categoryLabel);
        formLayout.addView(categoryBox);
        formLayout.addView(commentLabel);
        formLayout.addView(commentBox);
        formLayout.addView(replyCheckBox);
        formLayout.addView(replyLabel);
        formLayout.addView(btn);
        formScroll.addView(formLayout);
        
        // Parent layout, acts as background outside the container
        RelativeLayout mainlayout = createClickableLayout(Color.BLACK, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        
        // Add order sets the drawing order: the header, then the FAQ panel, then the form on top,
        // which is what lets toggleFaq reveal the FAQ by hiding the form.
        mainlayout.addView(headerLayout);
        mainlayout.addView(faqScroll);
        mainlayout.addView(formScroll);

        return mainlayout;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement StringCallbacks; otherwise this cast throws
        // ClassCastException when the fragment is attached.
        listener = (StringCallbacks) context;
    }
    
    /**
     * Dispatches by view id. Two ids close the screen, one toggles the FAQ and one submits; any
     * other id or a null view is ignored.
     */
    @Override
    public void onClick(View v) {
        if(v!=null) {
            if(v.getId() == ResourceIds.Id.tvFeedbackClose || v.getId() == ResourceIds.Id.imgBack) {
                onBackRequested();
            } else if(v.getId() == ResourceIds.Id.tvFeedbackFaq) {
                toggleFaq();
            } else if(v.getId() == ResourceIds.Id.btnSubmit) {
                submitFeedback();
            }
        }
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Acts only when the adapter is the FeedbackCategoryAdapter and the chosen item is a
        // non-blank String.
        if(parent != null && parent.getAdapter() != null && parent.getAdapter() instanceof FeedbackCategoryAdapter) {
            FeedbackCategoryAdapter fca = (FeedbackCategoryAdapter)parent.getAdapter();
            if(fca.getItem(position) != null && fca.getItem(position) instanceof String) {
                String item = (String)fca.getItem(position);
                
                if(item != null && !"".equals(item.trim())) {
                    // The comparison ignores case, against the feedbackFormFBitem14 string
                    // resource. Any other category selection has no side effect here.
                    if(item.equalsIgnoreCase(SessionPrefs.getStringResource(this.getActivity(), ResourceIds.StringIds.feedbackFormFBitem14))) {
                        resetCategory();
                    }
                }
            }
        }
    }
    
    /**
     * Nothing happens here, so the spinner keeps its last state when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

}
