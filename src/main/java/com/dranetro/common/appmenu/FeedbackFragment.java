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

public class FeedbackFragment extends LayoutFragment
    implements View.OnClickListener,
    AdapterView.OnItemSelectedListener
{
    protected StringCallbacks listener = null;
    
    private void toggleFaq() {
        if(getView()!=null && getView().findViewById(ResourceIds.Id.feedbackMainScrollView) != null) {
            // This is logged on every toggle, in either direction, before the current state is
            // checked.
            submitRequest("|toggleFeedbackFAQ");
            
            // Both scroll views fill the same area below the header, and the form is added after
            // the FAQ view, so it is drawn on top. Hiding the form uncovers the FAQ text, and
            // showing it covers the FAQ again.
            if(getView().findViewById(ResourceIds.Id.feedbackMainScrollView).getVisibility() == View.VISIBLE) {
                getView().findViewById(ResourceIds.Id.feedbackMainScrollView).setVisibility(View.GONE);
                if(getView().findViewById(ResourceIds.Id.tvFeedbackFaq)!=null) {
                    ((TextView)getView().findViewById(ResourceIds.Id.tvFeedbackFaq)).setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.feedbackSentBtn1));
                }
                // The FAQ text is filled only while it is showing and cleared when the form
                // returns. The two states always change together.
                updateFaqList(true);
            } else {
                if(getView().findViewById(ResourceIds.Id.tvFeedbackFaq)!=null) {
                    ((TextView)getView().findViewById(ResourceIds.Id.tvFeedbackFaq)).setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.feedbackFormMenuRight));
                }
                // The FAQ text is emptied before the form is made visible again.
                updateFaqList(false);
                getView().findViewById(ResourceIds.Id.feedbackMainScrollView).setVisibility(View.VISIBLE);
            }
        }
    }
    
    private void submitFeedback() {
        if(getView()!=null) {
            Spinner cat = (Spinner)getView().findViewById(ResourceIds.Id.spFeedbackCategory);
            EditText eml = (EditText)getView().findViewById(ResourceIds.Id.etFeedbackEmailEntry);
            EditText txt = (EditText)getView().findViewById(ResourceIds.Id.etFeedbackTextarea);

            // Submission needs a trimmed comment of at least 3 characters and a non-blank email
            // that differs from the field's hint and passes EmailValidator. It also needs a
            // category past position 0, so the first adapter entry counts as "nothing chosen". If
            // any check fails, the method returns silently with no message and the form stays
            // open.
            if(txt != null && txt.getText() != null && !"".equals(txt.getText().toString().trim()) && txt.getText().toString().trim().length()>=3 && eml != null && eml.getText() != null && !"".equals(eml.getText().toString().trim()) && !"email@server.com".equals(eml.getText().toString().trim()) && new EmailValidator().isValidEmail(eml.getText().toString()) && cat != null && cat.getAdapter() != null && cat.getSelectedItemPosition() > 0 && cat.getItemAtPosition((cat.getSelectedItemPosition())) != null) {
                String category = cat.getItemAtPosition((cat.getSelectedItemPosition())).toString();
                
                if(listener != null ) {
                    CheckBox cbx = null;
                    if(getView()!=null && getView().findViewById(ResourceIds.Id.cboFeedbackRequest) != null) {
                        cbx = (CheckBox)getView().findViewById(ResourceIds.Id.cboFeedbackRequest);
                    }
                    
                    // Order matters here: the request is logged, then the host gets the data, then
                    // the fragment closes. If the listener is null, none of this happens and the
                    // form stays up.
                    submitRequest("|sendAppFeedBack");
                    // The email and comment go out as typed, untrimmed, even though the checks
                    // above used trimmed text. The last argument is false when the reply checkbox
                    // is missing or unchecked.
                    listener.deliverStringQuad(eml.getText().toString(), category, txt.getText().toString(), (cbx != null && cbx.isChecked()));
                    onBackRequested();
                }
            }
        }
    }

    private void resetCategory() {
        // A missing or blank login id counts as an anonymous user. An anonymous user stays on the
        // form, and for a matching app name the spinner goes back to its first entry. A signed-in
        // user has the whole fragment closed instead.
        if(SessionManager.getInstance().getSessionToken() == null || "".equals(SessionManager.getInstance().getSessionToken().trim())) {
            String appName = SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.app_name);
            if(appName.toLowerCase().contains("caljobs") || appName.toLowerCase().contains("caljobs")) {
                if(getView()!=null && getView().findViewById(ResourceIds.Id.spFeedbackCategory)!=null) {
                    ((Spinner)getView().findViewById(ResourceIds.Id.spFeedbackCategory)).setSelection(0);
                }
            }
        } else {
            if(listener != null) {
                // This uses the same tag as onBackRequested, but it skips the logging and keyboard
                // dismissal done there.
                listener.isValueSet("AppFeedbackFG");
            }
        }
    }
    
    private void updateFaqList(boolean on) {
        if(getView()!=null && getView().findViewById(ResourceIds.Id.tvFeedbackFaqlist) != null && getView().findViewById(ResourceIds.Id.tvFeedbackFaqlist) instanceof TextView) {
            TextView tv = (TextView)getView().findViewById(ResourceIds.Id.tvFeedbackFaqlist);
            
            if(tv != null) {
                if(on) {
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
        // Every close path goes through here: it logs, hides the keyboard, then asks the host to
        // remove the fragment by its tag.
        submitRequest("|closeAppFeedback");
        dismissKeyboard();
        
        if(listener!=null) {
            listener.isValueSet("AppFeedbackFG");
        }
    }
    
    @Override
    public void onCloseRequested() {
        // An external close request takes the same path as the back button, so the logging and
        // keyboard handling are not skipped.
        onBackRequested();
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean showFAQ = false;
        
        // The FAQ link is only clickable and visible when the "use_faq" argument is true. A
        // missing bundle or key leaves it off.
        if(getArguments()!=null && getArguments().getBoolean("use_faq")) {
            showFAQ = true;
        }
        
        int pad = 10;
        pad = ViewStyles.scale(pad, SessionManager.getInstance().getDensity());
        
        if(getActivity().getWindow() != null) { getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); }
        
        TextView tv1 = createCenteredText(this.getAccentColor(), SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormMenuTitle), -1);
        tv1.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_item));

        TextView tv2 = createTextButton(this.getAccentColor(), ResourceIds.Id.tvFeedbackClose, ResourceIds.Id.imgBack, this);
        tv2.setBackgroundColor(Color.WHITE);
        tv2.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cd_closeView));
        tv2.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormMenuLeft));

        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        
        final TextView tv3 = new TextView(this.getContext());
        tv3.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_faq));
        tv3.setId(ResourceIds.Id.tvFeedbackFaq);
        tv3.setLayoutParams(lp);
        if(showFAQ) {
            tv3.setOnClickListener(this);
        }
        tv3.setPadding(0, 0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0);
        tv3.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormMenuRight));
        tv3.setTextColor(getAccentColor());
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        // INVISIBLE rather than GONE keeps the link's space in the header, so the title and close
        // button keep their positions.
        if(!showFAQ) {
            tv3.setVisibility(View.INVISIBLE);
        }
        
        RelativeLayout rl = createSectionLayout(ResourceIds.Id.relFeedbackHeader, 0);
        rl.addView(tv1);
        rl.addView(createBackButton(getAccentColor(), ResourceIds.Id.imgBack, this));
        rl.addView(tv2);
        rl.addView(tv3);
        
        // The header has not been measured yet at this point, so the width and height passed here
        // are both 0.
        ViewStyles.setBackgroundCompat(rl, ViewStyles.createColorBorderDrawable(rl.getWidth(), rl.getHeight(), -1));
        
        int vertPad = 15;
        vertPad = ViewStyles.scale(vertPad, SessionManager.getInstance().getDensity());
        int horiPad = 20;
        horiPad = ViewStyles.scale(horiPad, SessionManager.getInstance().getDensity());
        
        TextView tv4 = new TextView(this.getContext());
        tv4.setBackgroundColor(Color.WHITE);
        tv4.setContentDescription("");
        tv4.setId(ResourceIds.Id.tvFeedbackFaqlist);
        tv4.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT));
        tv4.setPadding(horiPad, vertPad, horiPad, vertPad);
        tv4.setText("");
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);

        int pad2 = 5;
        pad2 = ViewStyles.scale(pad2, SessionManager.getInstance().getDensity());
        
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.topMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        // The FAQ pane sits 1 dp under the header, while the form below has no such margin.
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.relFeedbackHeader);
        
        ScrollView sv1 = new ScrollView(this.getContext());
        sv1.setBackgroundColor(Color.WHITE);
        sv1.setLayoutParams(lp);
        sv1.setPadding(pad2, pad2, pad2, pad2);
        sv1.addView(tv4);

    // =========================== main feedback scrollview ===================
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.relFeedbackHeader);
        
        ScrollView sv2 = new ScrollView(this.getContext());
        sv2.setBackgroundColor(Color.WHITE);
        sv2.setId(ResourceIds.Id.feedbackMainScrollView);
        sv2.setLayoutParams(lp);

        pad2 = 5;
        pad2 = ViewStyles.scale(pad2, SessionManager.getInstance().getDensity());
        pad = 10;
        pad = ViewStyles.scale(pad, SessionManager.getInstance().getDensity());
        
        RelativeLayout rl2 = new RelativeLayout(this.getContext());
        rl2.setBackgroundColor(Color.WHITE);
        rl2.setId(ResourceIds.Id.relFeedbackMain);
        rl2.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT));
        rl2.setPadding(pad, pad2, pad, pad2);

        String tempStr = SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormLabelEmail)+":";
        
        pad2 = 5;
        pad2 = ViewStyles.scale(pad2, SessionManager.getInstance().getDensity());
        int pad3 = 1;
        pad3 = ViewStyles.scale(pad3, SessionManager.getInstance().getDensity());
        int pad4 = 50;
        pad4 = ViewStyles.scale(pad4, SessionManager.getInstance().getDensity());
        
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad4;
        lp.bottomMargin = pad;
        
        TextView tv5 = new TextView(this.getContext());
        tv5.setBackgroundColor(Color.WHITE);
        tv5.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_email));
        tv5.setId(ResourceIds.Id.tvFeedbackEmailTitle);
        tv5.setLayoutParams(lp);
        tv5.setPadding(pad3, pad2, pad3, pad2);
        tv5.setText(tempStr);
        tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);
        
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT );
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvFeedbackEmailTitle);
        lp.bottomMargin = pad;
        
        final EditText et1 = new EditText(this.getContext());
        // This hint is the same literal that submitFeedback rejects, so copying the hint into the
        // field does not get past the check.
        et1.setHint("email@server.com");
        et1.setId(ResourceIds.Id.etFeedbackEmailEntry);
        et1.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        et1.setLayoutParams(lp);
        et1.setLines(1);
        et1.setMaxLines(1);
        et1.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        
        tempStr = SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormLabelFBCategory)+":";
        
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.etFeedbackEmailEntry);
        lp.bottomMargin = pad;
        
        TextView tv6 = new TextView(this.getContext());
        tv6.setBackgroundColor(Color.WHITE);
        tv6.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_item));
        tv6.setId(ResourceIds.Id.tvFeedbackCategory);
        tv6.setLayoutParams(lp);
        tv6.setPadding(0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()));
        tv6.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);
        tv6.setText(tempStr);
        
        final Spinner spn1 = new Spinner(this.getContext());
        spn1.setBackgroundColor(getAccentColor());
        if(spn1.getBackground() != null) { ViewStyles.applyColorFilter(spn1.getBackground(), getAccentColor(), 0); }
        spn1.setId(ResourceIds.Id.spFeedbackCategory);
        spn1.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Entry 0 of this adapter acts as a prompt, because submitFeedback refuses position 0.
        FeedbackCategoryAdapter fca = new FeedbackCategoryAdapter(this.getContext(), CommonHelper.getFeedbackFormHints(this.getActivity()));
        
        spn1.setAdapter(fca);
        // Selecting the entry that matches feedbackFormFBitem14 triggers resetCategory, which may
        // close the fragment.
        spn1.setOnItemSelectedListener(this);
        
        pad3 = 1;
        pad3 = ViewStyles.scale(pad3, SessionManager.getInstance().getDensity());
        pad4 = 2;
        pad4 = ViewStyles.scale(pad4, SessionManager.getInstance().getDensity());
        
        RelativeLayout rl3 = new RelativeLayout(this.getContext());
        rl3.setPadding(pad4, pad3, pad4, pad3);
        rl3.setId(ResourceIds.Id.relFeedbackCategory);
        rl3.setBackgroundColor(getAccentColor());
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvFeedbackCategory);
        lp.bottomMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        rl3.setLayoutParams(lp);
        rl3.addView(spn1);
        
        pad2 = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        
        TextView tv7 = new TextView(this.getContext());
        tv7.setBackgroundColor(Color.WHITE);
        tv7.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_comments));
        tv7.setId(ResourceIds.Id.tvFeedbackComment);
        tv7.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);
        tv7.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormFBComment)+":");
        tv7.setPadding(0, pad2, 0, pad2);

        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.relFeedbackCategory);
        lp.bottomMargin = pad;
        
        tv7.setLayoutParams(lp);

        final EditText et2 = new EditText(this.getContext());
        et2.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_comments));
        et2.setInputType(InputType.TYPE_CLASS_TEXT);
        et2.setId(ResourceIds.Id.etFeedbackTextarea);
        // This minimum is in raw pixels; unlike the paddings around it, it is not passed through
        // ViewStyles.scale.
        et2.setMinHeight(150);
        et2.setGravity(Gravity.TOP);
        et2.setBackgroundColor(Color.WHITE);
        et2.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT));

        pad2 = 2;
        pad2 = ViewStyles.scale(pad2, SessionManager.getInstance().getDensity());
        
        LinearLayout l1 = new LinearLayout(this.getContext());
        l1.setId(ResourceIds.Id.llFeedbackCommentBoxBounds);
        l1.setOrientation(LinearLayout.VERTICAL);
        l1.setBackgroundColor(getAccentColor());
        // The accent-colored container shows around the white comment box as a 2 dp border, which
        // is the padding set here.
        l1.setPadding(pad2, pad2, pad2, pad2);

        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = pad;
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvFeedbackComment);

        l1.setLayoutParams(lp);
        l1.addView(et2);

        final CheckBox cb1 = new CheckBox(this.getContext());
        cb1.setId(ResourceIds.Id.cboFeedbackRequest);
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.llFeedbackCommentBoxBounds);
        // The checkbox, the reply label and the submit button all hang under the comment box; left
        // and right alignment keeps them on opposite sides.
        lp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.llFeedbackCommentBoxBounds);

        cb1.setLayoutParams(lp);
        cb1.setGravity(Gravity.CENTER_VERTICAL);
        
        pad3 = 5;
        pad3 = ViewStyles.scale(pad3, SessionManager.getInstance().getDensity());
        
        TextView tv8 = new TextView(this.getContext());
        tv8.setBackgroundColor(Color.WHITE);
        tv8.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_reply));
        tv8.setPadding(0, pad3, 0, pad3);
        tv8.setId(ResourceIds.Id.tvFeedbackRequest);
        tv8.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormFBReplyRequested));
        tv8.setGravity(Gravity.CENTER_VERTICAL);
        
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.llFeedbackCommentBoxBounds);
        lp.addRule(RelativeLayout.RIGHT_OF, ResourceIds.Id.cboFeedbackRequest);
        // RIGHT_OF is kept for older devices. END_OF exists only from API 17 and lets the label
        // follow the checkbox in right-to-left layouts.
        if(android.os.Build.VERSION.SDK_INT >= 17) {
            lp.addRule(RelativeLayout.END_OF, ResourceIds.Id.cboFeedbackRequest);
        }
        lp.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.Id.cboFeedbackRequest);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.Id.cboFeedbackRequest);
        tv8.setLayoutParams(lp);

        int tpv = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        int tph = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        
        Button btn = new Button(getContext());
        btn.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.fback_cd_submit));
        btn.setId(ResourceIds.Id.btnSubmit);
        btn.setPadding(tph, tpv, tph, tpv);
        btn.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormFBSubmit));
        btn.setBackgroundColor(getAccentColor());
        btn.setTextColor(Color.WHITE);
        
        lp = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ResourceIds.Id.llFeedbackCommentBoxBounds);
        lp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.llFeedbackCommentBoxBounds);
        // ALIGN_END is API 17 and above. ALIGN_RIGHT covers earlier versions.
        if(android.os.Build.VERSION.SDK_INT >= 17) {
            lp.addRule(RelativeLayout.ALIGN_END, ResourceIds.Id.llFeedbackCommentBoxBounds);
        }
        btn.setLayoutParams(lp);
        btn.setOnClickListener(this);
        
        rl2.addView(tv5);
        rl2.addView(et1);
        rl2.addView(tv6);
        rl2.addView(rl3);
        rl2.addView(tv7);
        rl2.addView(l1);
        rl2.addView(cb1);
        rl2.addView(tv8);
        rl2.addView(btn);
        sv2.addView(rl2);
        
        // Parent layout, acts as background outside the container
        RelativeLayout mainlayout = createClickableLayout(-16777216, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        
        // The add order sets the stacking: the header first, then the FAQ pane, then the form on
        // top of it.
        mainlayout.addView(rl);
        mainlayout.addView(sv1);
        mainlayout.addView(sv2);

        return mainlayout;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement StringCallbacks; otherwise this cast throws
        // ClassCastException when the fragment is attached.
        listener = (StringCallbacks) context;
    }
    
    @Override
    public void onClick(View v) {
        if(v!=null) {
            // The close label and the back image both close the fragment.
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
        if(parent != null && parent.getAdapter() != null && parent.getAdapter() instanceof FeedbackCategoryAdapter) {
            FeedbackCategoryAdapter fca = (FeedbackCategoryAdapter)parent.getAdapter();
            if(fca.getItem(position) != null && fca.getItem(position) instanceof String) {
                String item = (String)fca.getItem(position);
                
                if(item != null && !"".equals(item.trim())) {
                    // The comparison ignores case and uses the localized string resource, so it
                    // follows the current language rather than a fixed position in the list.
                    if(item.equalsIgnoreCase(SessionPrefs.getStringResource(this.getActivity(), ResourceIds.StringIds.feedbackFormFBitem14))) {
                        resetCategory();
                    }
                }
            }
        }
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

}
