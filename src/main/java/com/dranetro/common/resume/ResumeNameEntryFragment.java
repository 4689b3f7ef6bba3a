/*
 * Builds, in code, a centred form over a dimmed screen that asks for a name: the title of a resume
 * when the "dataEntryType" argument is 0, or the name of a new resume template when it is 1. Each
 * button first passes an action string to submitRequest. Save buttons check the text field through
 * saveAnswer, which writes into the SessionState singleton, and then hand control to the host
 * activity through the JobDetailCallbacks listener set in onAttach. The resume-title edit path
 * saves and then asks for an access level in an alert, which saveAccessLevel stores before moving
 * on. One dialog field holds whichever alert is open, and any earlier one is dismissed before
 * another is shown.
 */
package com.dranetro.common.resume;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionState;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.gsimobilewslib.model.resume.ResumeTemplate;
import com.google.gson.Gson;

/**
 * Name-entry screen whose whole view tree is made in onCreateView; it needs a host activity that
 * implements SearchListeners.JobDetailCallbacks.
 */
public class ResumeNameEntryFragment extends LayoutFragment {

    /**
     * Host callbacks, assigned in onAttach; the exit paths skip their callbacks while this is
     * null.
     */
    protected SearchListeners.JobDetailCallbacks listener = null;

    /**
     * The alert currently on screen, if any; dismissDialog closes it and clears this field, and a
     * new alert is shown only after that call.
     */
    private AlertDialog dialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // One scaled unit, derived from the session density, used for every margin below so the
        // rows keep equal gaps.
        final int standardScale = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        // Chooses the mode: 1 means naming a template, and any other value, including a missing
        // bundle, takes the resume-title path.
        final int dataEntryType = getArguments() != null ? getArguments().getInt("dataEntryType", 0) : 0;
        // Title colour switch: 0 keeps the title black, and any other value uses the accent
        // colour.
        final int titleCfg = getArguments() != null ? getArguments().getInt("title_config", 0) : 0;

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = standardScale;
        titleParams.leftMargin = standardScale;
        titleParams.rightMargin = standardScale;

        TextView title = new TextView(getActivity());
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        // Sixteen ems fixes the title's width, and every later row aligns its left and right edges
        // to the row above, so the whole form takes this width.
        title.setEms(16);
        title.setId(ResourceIds.Id.tvResultLegendTitle);
        title.setLayoutParams(titleParams);
        title.setText(dataEntryType == 1 ?
                SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_template_title) :
                SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_declaration_title));
        title.setTextColor(titleCfg == 0 ? Color.BLACK : getAccentColor());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.f);
        title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        ViewStyles.setBackgroundCompat(title,
                ViewStyles.createColorBorderDrawable(title.getWidth(), title.getHeight(), Color.WHITE));

        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Each row is placed below the previous one by id, making a chain of title, message,
        // field, save, an optional edit button and then cancel; changing an id breaks this chain.
        messageParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvResultLegendTitle);
        messageParams.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.tvResultLegendTitle);
        messageParams.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.tvResultLegendTitle);
        messageParams.bottomMargin = standardScale;

        TextView message = new TextView(getActivity());
        message.setGravity(Gravity.CENTER_HORIZONTAL);
        message.setBackgroundColor(Color.WHITE);
        message.setId(ResourceIds.Id.tvMessage);
        message.setLayoutParams(messageParams);
        message.setPadding(0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()),
                0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()));
        message.setText(SessionPrefs.getStringResource(getActivity(),
                dataEntryType == 1 ?
                        ResourceIds.StringIds.resume_template_message :
                        ResourceIds.StringIds.resume_declaration_msg));
        message.setTextColor(Color.BLACK);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.f);

        RelativeLayout.LayoutParams qParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        qParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvMessage);
        qParams.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.tvMessage);
        qParams.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.tvMessage);
        qParams.bottomMargin = standardScale;

        EditText question = new EditText(getActivity());
        question.setBackgroundColor(Color.WHITE);
        question.setGravity(Gravity.CENTER_HORIZONTAL);
        // In resume-title mode the hint reuses the title's string, while template mode has its own
        // hint string.
        question.setHint(dataEntryType == 1 ?
                SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_declaration_template) :
                SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_declaration_title));
        question.setId(ResourceIds.Id.etAppQuestion);
        question.setLayoutParams(qParams);
        question.setTextColor(Color.BLACK);
        question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.f);

        RelativeLayout.LayoutParams standardParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        standardParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.etAppQuestion);
        standardParams.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.etAppQuestion);
        standardParams.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.etAppQuestion);
        standardParams.bottomMargin = standardScale;

        TextView standardAnswer = new TextView(getActivity());
        standardAnswer.setBackgroundColor(Color.WHITE);
        standardAnswer.setGravity(Gravity.CENTER);
        standardAnswer.setId(ResourceIds.Id.tvStandard);
        standardAnswer.setLayoutParams(standardParams);
        // The save button's handler reads the mode from the view's tag rather than from the local
        // variable, so the tag set below must match the mode.
        standardAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is reported before the save is tried, so it is sent even when
                // saveAnswer refuses the input.
                submitRequest("|saveAndExit");
                Integer type = null;
                if (v != null && v.getTag() != null && v.getTag() instanceof Integer)
                    type = (Integer)v.getTag();
                // A missing or non-Integer tag counts as mode 0; the entry is finished only when
                // the save succeeds, and on failure the form stays open with no message.
                if (saveAnswer(type != null ? type : 0)) finishEntry(type != null ? type : 0);
            }
        });
        standardAnswer.setPadding(0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()),
                0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()));
        // In mode 0 the label joins three strings with spaces, for example "Save" + " and " +
        // "Exit" gives "Save and Exit"; in template mode it is only the save string.
        String stdText =
                SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.save) +
                        (dataEntryType == 0 ? " " + SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.and) + " " +
                                SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.exit) : "");
        // The tag carries the entry type so the click handler knows what to save
        standardAnswer.setTag(dataEntryType);
        standardAnswer.setText(stdText);
        standardAnswer.setTextColor(ViewStyles.getColorCompat(getActivity(), ResourceIds.ColorIds.dim));
        standardAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.f);
        standardAnswer.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        TextView alternateAnswer = null;
        RelativeLayout.LayoutParams alternateParams;

        // The edit button exists only in resume-title mode; template mode goes straight from save
        // to cancel.
        if (dataEntryType == 0) {
            alternateAnswer = new TextView(getActivity());
            alternateAnswer.setGravity(Gravity.CENTER);
            alternateAnswer.setBackgroundColor(Color.WHITE);
            alternateAnswer.setId(ResourceIds.Id.tvEdit);

            alternateParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            alternateParams.bottomMargin = standardScale;
            alternateParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvStandard);
            alternateParams.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.tvStandard);
            alternateParams.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.tvStandard);
            alternateAnswer.setLayoutParams(alternateParams);
            alternateAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitRequest("|editSelected");
                    // Always saves as a resume title, then asks about the access level; when the
                    // save fails it shows preset alert 58 instead, unless the activity is closing.
                    if (saveAnswer(0)) { showAccessDialog(); }
                    else if (!getActivity().isFinishing()) {
                        dismissDialog();
                        dialog = new AlertPresetBuilder(getActivity(), 58).show();
                    }
                }
            });
            // The edit handler ignores this tag and passes 0 directly.
            alternateAnswer.setTag(0);
            alternateAnswer.setPadding(0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()),
                    0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()));
            alternateAnswer.setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_edit));
            alternateAnswer.setTextColor(ViewStyles.getColorCompat(getActivity(), ResourceIds.ColorIds.dim));
            alternateAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.f);
            alternateAnswer.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }

        TextView cancel = new TextView(getActivity());
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setId(ResourceIds.Id.tvCancel);

        // The variable is reused for cancel's own params; cancel anchors under the save button in
        // template mode and under the edit button otherwise.
        alternateParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        alternateParams.bottomMargin = standardScale;
        alternateParams.addRule(RelativeLayout.BELOW, dataEntryType == 1 ?
                ResourceIds.Id.tvStandard : ResourceIds.Id.tvEdit);
        alternateParams.addRule(RelativeLayout.ALIGN_LEFT, dataEntryType == 1 ?
                ResourceIds.Id.tvStandard : ResourceIds.Id.tvEdit);
        alternateParams.addRule(RelativeLayout.ALIGN_RIGHT, dataEntryType == 1 ?
                ResourceIds.Id.tvStandard : ResourceIds.Id.tvEdit);
        cancel.setLayoutParams(alternateParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRequest("|cancelNameEntry");
                // Cancel saves nothing; it only hides the keyboard and reports back to the host
                // through onBackRequested.
                onBackRequested();
            }
        });
        cancel.setPadding(0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()),
                0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()));
        cancel.setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.cancel));
        cancel.setTextColor(Color.RED);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.f);
        cancel.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // The box is black while each row is white, so the black shows through the margins as thin
        // lines around and between the rows.
        RelativeLayout relMessageBox = new RelativeLayout(getActivity());
        relMessageBox.setBackgroundColor(Color.BLACK);

        RelativeLayout.LayoutParams relMessageParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centres the form inside the full-screen dimmed layer.
        relMessageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relMessageBox.setLayoutParams(relMessageParams);
        relMessageBox.addView(title);
        relMessageBox.addView(message);
        relMessageBox.addView(question);

        relMessageBox.addView(standardAnswer);

        if (alternateAnswer != null) relMessageBox.addView(alternateAnswer);

        relMessageBox.addView(cancel);

        // The override only calls super, which gives the touch listener below a performClick to
        // call.
        RelativeLayout relMain = new RelativeLayout(getActivity()) {
            @Override
            public boolean performClick() { return super.performClick(); }
        };
        relMain.setBackgroundColor(ViewStyles.getColorCompat(getActivity(), ResourceIds.ColorIds.dim));
        relMain.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        relMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().log("RNEFG", "onClick --- relMain");
            }
        });
        // Consumes touches on the dimmed background so they don't reach views underneath
        relMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs for every touch event, not only the lift, so the logging click listener can
                // fire several times in one tap; a non-clickable view still returns true here
                // because a click listener is set.
                return v.performClick();
            }
        });
        relMain.addView(relMessageBox);

        return relMain;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement JobDetailCallbacks, or this cast throws
        // ClassCastException during attach.
        listener = (SearchListeners.JobDetailCallbacks)context;
    }

    @Override protected void onBackRequested() {
        dismissKeyboard();
        // Reports back to the host with this screen's tag string; with no listener only the
        // keyboard is hidden.
        if (listener != null) listener.isValueSet("ResumeNameEntryFG");
    }

    @Override public void onDestroy() { dismissDialog(); super.onDestroy(); }

    /**
     * A pause that does not end the activity keeps the alert open; onDestroy dismisses it in every
     * case.
     */
    @Override public void onPause() { if (getActivity().isFinishing()) dismissDialog(); super.onPause(); }

    /**
     * Clearing the field after dismissing makes repeated calls do nothing and drops the reference
     * to the closed alert.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Both buttons of access preset 48 go through saveAccessLevel, which stores "1" for show or
     * "0" for hide and then moves on to name entry.
     */
    private void showAccessDialog() {
        dismissDialog();
        if (!getActivity().isFinishing()) {
            AlertPresetBuilder builder = new AlertPresetBuilder(getActivity(), 48);
            builder.setPositiveButton(
                    SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_access_show), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitRequest("|accessLevelShow");
                            saveAccessLevel("1");
                        }
                    });
            builder.setNegativeButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_access_hide),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitRequest("|accessLevelHide");
                            saveAccessLevel("0");
                        }
                    });
            // Checks isFinishing again just before showing, since building the buttons happens
            // between the two checks.
            if (!getActivity().isFinishing()) dialog = builder.show();
        }
    }

    private void showNameEntry() {
        dismissKeyboard();
        // Moves the host to the next step by passing index 1 under this screen's tag.
        if (listener != null) listener.deliverNamedIndex("ResumeNameEntryFG", 1);
    }

    /**
     * Returns true only when something was stored. An empty field or one holding only spaces
     * fails, and so does a missing header in template mode or a missing status summary in title
     * mode; any mode other than 1 takes the title branch.
     */
    private boolean saveAnswer(int dataEntryType) {
        if (getView() != null && getView().findViewById(ResourceIds.Id.etAppQuestion) != null) {
            EditText etAppQuestion = (EditText) getView().findViewById(ResourceIds.Id.etAppQuestion);
            // Compares the trimmed text, so "   " is treated as empty.
            if (etAppQuestion.getText() != null && !"".equals(etAppQuestion.getText().toString().trim())) {
                if (dataEntryType == 1) {
                    // The header object is the template being named; with no header the method
                    // falls through and returns false.
                    if (SessionState.getInstance().getResumeHeader() != null) {
                        // Names that look like the built-in system template are rejected
                        if (etAppQuestion.getText().toString().toLowerCase().trim().contains("system template") ||
                                etAppQuestion.getText().toString().toLowerCase().trim().contains("plantilla de sistema")) {
                            return false;
                        } else {
                            // The named template is a copy: the one it was copied from stays as it is in the list
                            SessionState.getInstance().getResumeData().setTemplate(new Gson().fromJson(new Gson().toJson(SessionState.getInstance().getResumeHeader()), ResumeTemplate.class));
                            // The header object itself is appended, so the changes on the next
                            // lines apply to that same entry.
                            SessionState.getInstance().getTemplates().add(SessionState.getInstance().getResumeHeader());
                            SessionState.getInstance().getResumeHeader().setSystemTemplate(false);
                            SessionState.getInstance().getResumeHeader().setResTemplateName(etAppQuestion.getText().toString().trim());
                            SessionState.getInstance().getResumeHeader().setTemplateId(0);
                            SessionState.getInstance().getResumeHeader().setCreated(true);
                            // the resume shows the named template, as the preview finds it by the resume's template id
                            SessionState.getInstance().getStatusSummary().setResumeTemplateId(0);
                            return true;
                        }
                    }
                } else {
                    if (SessionState.getInstance().getStatusSummary() != null) {
                        // A summary with no saved resume id (zero or negative) is flagged as newly
                        // created; an existing resume keeps its flags.
                        if (SessionState.getInstance().getStatusSummary().getResumeId() <= 0)
                            SessionState.getInstance().getStatusSummary().setCreated(true);

                        SessionState.getInstance().getStatusSummary().setResumeTitle(etAppQuestion.getText().toString().trim());
                        // Marks the resume data as changed so the new title counts as unsaved.
                        SessionState.getInstance().getResumeData().setDirty(true);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Template mode goes on to name entry; any other mode sends detail status 12 and then leaves,
     * but only when a listener is attached.
     */
    private void finishEntry(int dataEntryType) {
        if (dataEntryType == 1) {
            showNameEntry();
        } else {
            if (listener != null) {
                listener.deliverDetailStatus(12, "", -1);
                onBackRequested();
            }
        }
    }

    /**
     * Marks an existing resume (id above zero) as edited, stores the access value with null
     * treated as "0", and then always moves on to name entry, even without a status summary.
     */
    private void saveAccessLevel(String accessLevel) {
        if (SessionState.getInstance().getStatusSummary() != null) {
            if (SessionState.getInstance().getStatusSummary().getResumeId() > 0)
                SessionState.getInstance().getStatusSummary().setEdited(true);

            SessionState.getInstance().getStatusSummary().setAccess(accessLevel == null ? "0" : accessLevel);
        }
        showNameEntry();
    }
}
