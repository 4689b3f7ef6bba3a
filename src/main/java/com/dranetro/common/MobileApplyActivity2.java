/*
 * Builds a mobile job-application form screen in code and keeps its dialogs, title and answer
 * state in step. Builder methods turn each QuestionSet into views: a header row, the question
 * text, and an input chosen by response type. Other methods turn a VosJobApplicationDetailResponse
 * into NamedItem lists for question rows and apply-method rows. Yes/No/Maybe buttons carry string
 * tags of the form prefix + response type + "_" + question id, and clicking one asks
 * resetOptionViews to find the two sibling buttons in activityView by those tags and clear them.
 * The progressDialog and alertDialog fields are shared by setProgressVisible, showErrorDialog,
 * closeDialog and onPause, and onCreate must run first so activityView exists for the tag lookups.
 */
package com.dranetro.common;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranetro.common.adapter.MobileApplyAdapter;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.SessionHistoryStore;
import com.dranetro.common.model.SessionWriteRequest;
import com.dranetro.common.model.form.CountedItem;
import com.dranetro.common.model.form.FormSettings;
import com.dranetro.common.model.form.NamedItem;
import com.dranetro.common.model.form.NoteItem;
import com.dranetro.common.model.form.QuestionSetEntry;
import com.dranetro.common.model.form.QuestionSetItem;
import com.dranetro.common.model.form.RequiredQuestionSetItem;
import com.dranetro.common.model.form.TitledItem;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.common.widgets.LoadingDialog;
import com.dranetro.gsimobilewslib.model.mobileapply.AllowedApplyOptions;
import com.dranetro.gsimobilewslib.model.mobileapply.MultipleChoiceAnswerDetails;
import com.dranetro.gsimobilewslib.model.mobileapply.QuestionSet;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.VosJobApplicationDetailResponse;

import java.util.ArrayList;

/**
 * Holds the form-building, error-mapping and dialog helpers for the apply screen, and also
 * receives history messages through SearchListeners.MessageCallbacks.
 */
public class MobileApplyActivity2 extends LifecycleActivity implements SearchListeners.MessageCallbacks {

    /**
     * Root view inflated in onCreate; resetOptionViews searches it for option buttons by tag, and
     * that search is skipped while it is null.
     */
    protected View activityView = null;
    /**
     * Created on first use by setProgressVisible and reused while non-null; closeDialog(0) sets it
     * back to null so a later call builds a new one.
     */
    protected LoadingDialog progressDialog = null;
    /**
     * The most recent alert shown by showErrorDialog; closeDialog(1) dismisses it and clears it
     * before a new one replaces it.
     */
    protected AlertDialog alertDialog = null;

    /**
     * Called after one option button is highlighted, to clear the other two buttons of the same
     * question. strView is the clicked button's tag and intQType is the response type that was
     * baked into that tag.
     */
    private void resetOptionViews(String strView, int intQType) {
        String strId = "";
        int intType = -1;
        if (strView != null && !"".equals(strView.trim())) {
            SessionManager.getInstance().debug("BMAA", "removePressure --- description:" + strView);
            // The +7 skips the 5-letter prefix, one response-type digit and the underscore, so
            // this works for single-digit types. Example: "tvYes4_123" gives indexOf 0, substring
            // from 7, so strId = "123". indexOf finds the first match of the prefix.
            if (strView.contains("tvYes" + intQType + "_" + "") && strView.length() > 7) {
                intType = 1;
                strId = strView.substring(strView.indexOf("tvYes") + 7, strView.length());
                SessionManager.getInstance().debug("BMAA", "removePressure --- strId:" + strId);
            } else if (strView.contains("tvNoo" + intQType + "_" + "") && strView.length() > 7) {
                intType = 0;
                strId = strView.substring(strView.indexOf("tvNoo") + 7, strView.length());
                SessionManager.getInstance().debug("BMAA", "removePressure --- strId:" + strId);
            } else if (strView.contains("tvMab" + intQType + "_" + "") && strView.length() > 7) {
                intType = 2;
                strId = strView.substring(strView.indexOf("tvMab") + 7, strView.length());
                SessionManager.getInstance().debug("BMAA", "removePressure --- strId:" + strId);
            }
            // intType names the clicked button (1 Yes, 0 No, 2 Maybe). If the tag matched no
            // prefix it stays -1 and nothing is changed.
            if (intType != -1) {
                int intQKey = parseIntSafe(strId);
                // An id of 0 doubles as the parse-failure value from parseIntSafe, so a question
                // whose id really is 0 is never reset either.
                if (intQKey != 0 && activityView != null) {
                    switch (intType) {
                        case 0:
                            // No was clicked, so Yes and Maybe go back to the list color with
                            // black text, unpressed and unselected. The reset only runs when both
                            // siblings are found. For response type 2 the Maybe button still
                            // exists, created with visibility GONE.
                            if (activityView.findViewWithTag("tvYes" + intQType + "_" + intQKey) != null
                                    && activityView.findViewWithTag("tvMab" + intQType + "_" + intQKey) != null) {
                                TextView tvMaybe = (TextView) activityView.findViewWithTag("tvMab" + intQType + "_" + intQKey);
                                TextView tvYes = (TextView) activityView.findViewWithTag("tvYes" + intQType + "_" + intQKey);
                                tvMaybe.setBackgroundColor(ViewStyles.getColorCompat(this, R.color.mobile_apply_list));
                                tvMaybe.setPressed(false);
                                tvMaybe.setSelected(false);
                                tvMaybe.setTextColor(Color.BLACK);
                                tvYes.setBackgroundColor(ViewStyles.getColorCompat(this, R.color.mobile_apply_list));
                                tvYes.setTextColor(Color.BLACK);
                                tvYes.setPressed(false);
                                tvYes.setSelected(false);
                            }
                            break;
                        case 1:
                            // Yes was clicked, so No and Maybe are cleared.
                            if (activityView.findViewWithTag("tvNoo" + intQType + "_" + intQKey) != null
                                    && activityView.findViewWithTag("tvMab" + intQType + "_" + intQKey) != null) {
                                TextView tvNo = (TextView) activityView.findViewWithTag("tvNoo" + intQType + "_" + intQKey);
                                TextView tvMaybe = (TextView) activityView.findViewWithTag("tvMab" + intQType + "_" + intQKey);
                                tvNo.setBackgroundColor(ViewStyles.getColorCompat(this, R.color.mobile_apply_list));
                                tvNo.setTextColor(Color.BLACK);
                                tvNo.setPressed(false);
                                tvNo.setSelected(false);
                                tvMaybe.setBackgroundColor(ViewStyles.getColorCompat(this, R.color.mobile_apply_list));
                                tvMaybe.setTextColor(Color.BLACK);
                                tvMaybe.setPressed(false);
                                tvMaybe.setSelected(false);
                            }
                            break;
                        case 2:
                            // Maybe was clicked, which can only happen for type 4 because Maybe is
                            // GONE otherwise, so Yes and No are cleared.
                            if (activityView.findViewWithTag("tvYes" + intQType + "_" + intQKey) != null
                                    && activityView.findViewWithTag("tvNoo" + intQType + "_" + intQKey) != null) {
                                TextView tvNo = (TextView) activityView.findViewWithTag("tvNoo" + intQType + "_" + intQKey);
                                TextView tvYes = (TextView) activityView.findViewWithTag("tvYes" + intQType + "_" + intQKey);
                                tvNo.setBackgroundColor(ViewStyles.getColorCompat(this, R.color.mobile_apply_list));
                                tvNo.setTextColor(Color.BLACK);
                                tvNo.setPressed(false);
                                tvNo.setSelected(false);
                                tvYes.setBackgroundColor(ViewStyles.getColorCompat(this, R.color.mobile_apply_list));
                                tvYes.setTextColor(Color.BLACK);
                                tvYes.setPressed(false);
                                tvYes.setSelected(false);
                            }
                            break;
                    }
                }
            }
        }

    }

    /**
     * Returns 0 for null, blank or unparsable input and prints the exception instead of throwing.
     * Because only the blank check trims, " 12" still fails in Integer.valueOf and yields 0.
     */
    private int parseIntSafe(String strNum) {
        int intRtn = 0;
        if (strNum != null && !"".equals(strNum.trim())) {
            try {
                intRtn = Integer.valueOf(strNum);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
        return intRtn;
    }

    /**
     * 0 selects the short resume text followed by a blank line. Any other value selects the title,
     * a blank line, then the second short text. Both results always contain "\n\n", so neither is
     * null.
     */
    private String getResumeHeaderText(int intTitleDisplay) {
        String strChkText;
        switch (intTitleDisplay) {
            case 0:
                strChkText = SessionPrefs.getStringResource(this, R.string.ma_resume_list_text_short) + "\n\n";
                break;
            default:
                strChkText = SessionPrefs.getStringResource(this, R.string.ma_resume_list_title) + "\n\n" + SessionPrefs.getStringResource(this, R.string.ma_resume_list_text_wotitle_short);
                break;
        }
        return strChkText;
    }

    /**
     * Builds the free-entry field for response types 1 (number), 3 (text), 6 (date), 7 (phone) and
     * 8 (decimal currency); each sets a hint and keyboard type and tags the field with the
     * question id. Any other type falls through, giving a plain EditText with no hint and no tag.
     */
    protected EditText createTextArea(QuestionSet a) {
        SessionManager.getInstance().debug("BMAA", "getTextArea --- START");
        EditText returnTextArea = new EditText(this);
        switch (a.getResponseType()) {
            case 1:
                returnTextArea.setHint(SessionPrefs.getStringResource(this, R.string.ma_numeric));
                returnTextArea.setInputType(InputType.TYPE_CLASS_NUMBER);
                returnTextArea.setEms(10);
                returnTextArea.setTag(a.getId());
                break;
            case 3:
                returnTextArea.setHint(SessionPrefs.getStringResource(this, R.string.ma_text));
                returnTextArea.setInputType(InputType.TYPE_CLASS_TEXT);
                returnTextArea.setEms(0);
                returnTextArea.setTag(a.getId());
                break;
            case 6:
                returnTextArea.setHint(SessionPrefs.getStringResource(this, R.string.ma_date));
                returnTextArea.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
                returnTextArea.setEms(10);
                returnTextArea.setTag(a.getId());
                break;
            case 7:
                returnTextArea.setHint(SessionPrefs.getStringResource(this, R.string.ma_phone));
                returnTextArea.setInputType(InputType.TYPE_CLASS_PHONE);
                returnTextArea.setEms(10);
                returnTextArea.setTag(a.getId());
                break;
            case 8:
                returnTextArea.setHint(SessionPrefs.getStringResource(this, R.string.ma_currency));
                returnTextArea.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                returnTextArea.setEms(10);
                returnTextArea.setTag(a.getId());
                break;
        }
        // Text answers get a full-width box 175 units tall, scaled by the session density. Every
        // other type wraps its content. Both get the same scaled top margin of 10.
        if (a.getResponseType() == 3) {
            LinearLayout.LayoutParams lpForInput = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ViewStyles.scale(175, SessionManager.getInstance().getDensity()));
            lpForInput.topMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
            returnTextArea.setLayoutParams(lpForInput);
        } else {
            LinearLayout.LayoutParams lpForInput = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpForInput.topMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
            returnTextArea.setLayoutParams(lpForInput);
        }
        // Keeps typed text anchored at the top, which matters for the tall type 3 box.
        returnTextArea.setGravity(Gravity.TOP);
        return returnTextArea;
    }

    /**
     * Returns an empty horizontal bar that acts as a divider between questions. It has no
     * children, so its height is just its top and bottom padding (1 scaled unit each), and it sits
     * 10 scaled units below the question above it.
     */
    protected LinearLayout createSpacer() {
        SessionManager.getInstance().debug("BMAA", "getSpacer --- START");
        int intSpacer = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        LinearLayout llReturn;
        llReturn = new LinearLayout(this);
        LinearLayout.LayoutParams lpForMainUI = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpForMainUI.topMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        llReturn.setLayoutParams(lpForMainUI);
        llReturn.setOrientation(LinearLayout.HORIZONTAL);
        llReturn.setBackgroundColor(ViewStyles.getColorCompat(this, R.color.mobile_apply_list));
        llReturn.setPadding(0, intSpacer, 0, intSpacer);
        return llReturn;
    }


    /**
     * Wraps a Next button in a centered row whose id is R.id.ma_questions_done_next. A null
     * listener leaves the button without a click handler.
     */
    protected LinearLayout createNextButton(View.OnClickListener onClick) {
        SessionManager.getInstance().debug("GsiMAA", "getNextButton --- START");
        LinearLayout llDoNext;
        llDoNext = new LinearLayout(this);
        llDoNext.setId(R.id.ma_questions_done_next);
        llDoNext.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lpForControls = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpForControls.topMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        lpForControls.bottomMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        lpForControls.leftMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        lpForControls.gravity = Gravity.CENTER_HORIZONTAL;
        llDoNext.setLayoutParams(lpForControls);

        Button btnNext;
        btnNext = new Button(this);
        btnNext.setText(SessionPrefs.getStringResource(this, R.string.next));
        btnNext.setContentDescription(SessionPrefs.getStringResource(this, R.string.next));
        btnNext.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btnNext.setBackgroundColor(ViewStyles.getPrimaryColor(this));
        if (onClick != null) {
            btnNext.setOnClickListener(onClick);
        }
        llDoNext.addView(btnNext);
        return llDoNext;
    }

    /**
     * typeQuestion picks the header piece: 0 the "required" label, 1 the question id, 2 the
     * question text. createQuestionLayout places 0 and 1 in a RelativeLayout and 2 in the outer
     * LinearLayout, which is why their layout params differ.
     */
    protected TextView createTextHeader(QuestionSet a, int typeQuestion) {
        SessionManager.getInstance().debug("BMAA", "getTextHeader --- START");
        TextView tvA;
        tvA = new TextView(this);
        switch (typeQuestion) {
            case 0:
                tvA.setContentDescription(SessionPrefs.getStringResource(this, R.string.ma_cd_question_required));
                RelativeLayout.LayoutParams lpForRequiredQuestion = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                tvA.setLayoutParams(lpForRequiredQuestion);
                tvA.setText(SessionPrefs.getStringResource(this, R.string.ma_questions_required));
                tvA.setTextColor(ViewStyles.getColorCompat(this, R.color.med_red));
                tvA.setTag("tvRequired");
                tvA.setGravity(Gravity.CENTER);
                tvA.setTextSize(12);
                // INVISIBLE rather than GONE keeps the label's space, so header rows have the same
                // height whether or not the question is required.
                if (!a.getQuestionRequired()) {
                    tvA.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                RelativeLayout.LayoutParams lpForNumber = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpForNumber.rightMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
                tvA.setGravity(Gravity.CENTER);
                // Pins the id to the right edge so it does not overlap the required label, which
                // has no rule and sits at the top left.
                lpForNumber.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                tvA.setLayoutParams(lpForNumber);
                tvA.setTag("questionId");
                tvA.setText(String.valueOf(a.getId()));
                tvA.setTextSize(12);
                // 0x44000000 is black at low alpha, giving faint text. The id only shows when the
                // session's mobile-apply debug flag is on.
                tvA.setTextColor(0x44000000);
                if (!SessionManager.getInstance().isDebugMobileApply()) {
                    tvA.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                LinearLayout.LayoutParams lpForInfo = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lpForInfo.topMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
                tvA.setLayoutParams(lpForInfo);
                tvA.setTag("tvApplicationQuestion");
                tvA.setTextSize(24);
                // A null question becomes empty text. The content description then falls back to
                // the generic question string so accessibility services still announce something.
                tvA.setText(a.getQuestion() != null ? a.getQuestion() : "");
                tvA.setContentDescription(a.getQuestion() != null ? a.getQuestion() : SessionPrefs.getStringResource(this, R.string.ma_cd_question));
                break;
        }
        // This runs after the switch, so it replaces the 12 or 24 set above and every header ends
        // at size 16.
        tvA.setTextSize(16);
        return tvA;
    }

    /**
     * Gets the header text for intTitleDisplay and substitutes the app name for each "{0}". If the
     * text is only whitespace it returns "". For example, if both resource strings are empty, the
     * text is "\n\n", which trims to "" and returns "".
     */
    protected String getResumeHeaderStatement(int intTitleDisplay) {
        SessionManager.getInstance().debug("BMAA", "getResumeHeaderStatement - START");
        String strTitle = getResumeHeaderText(intTitleDisplay);
        if (!"".equals(strTitle.trim())) {
            SessionManager.getInstance().debug("BMAA", "getResumeHeaderStatement - HEADER IS NOT NULL OR BLANK");
            if (strTitle.contains("{0}")) {
                strTitle = strTitle.replace("{0}", SessionPrefs.getStringResource(this, R.string.app_name));
            }
        } else {
            strTitle = "";
        }
        return strTitle;
    }

    /**
     * Turns the response into adapter rows in order: the question intro as a TitledItem when
     * present, then one row per question with non-blank text. A null response gives an empty list.
     */
    protected ArrayList<NamedItem> buildQuestionItems(VosJobApplicationDetailResponse a) {
        ArrayList<NamedItem> listReturnPositions = new ArrayList<NamedItem>();
        SessionManager.getInstance().debug("BMAA", "showApplicationQuestions --- question intro " + (a != null && a.gettQuestionIntro() != null ? "is not null" : "is null"));
        if (a != null) {
            if (a.gettQuestionIntro() != null) {
                listReturnPositions.add(new TitledItem(a.gettQuestionIntro()));
            }
            for (QuestionSet v : a.getQuestionSet()) {
                if (v != null && v.getQuestion() != null && !"".equals(v.getQuestion().trim())) {
                    // The row class follows the response type: 5 (multiple choice) gives
                    // RequiredQuestionSetItem, 2 and 4 (the yes/no button types) give
                    // QuestionSetEntry, and every other type gives QuestionSetItem.
                    if (v.getResponseType() == 5) {
                        listReturnPositions.add(new RequiredQuestionSetItem("", v));
                    } else {
                        if (v.getResponseType() == 2 || v.getResponseType() == 4) {
                            listReturnPositions.add(new QuestionSetEntry("", v));
                        } else {
                            listReturnPositions.add(new QuestionSetItem("", v));
                        }
                    }
                }
            }
        }


        return listReturnPositions;
    }

    /**
     * Sets the screen title, then builds the apply-method rows. The first row is a NoteItem,
     * followed by one FormSettings per usable apply option. With no apply options the list is
     * empty and has no note.
     */
    protected ArrayList<NamedItem> buildApplyMethodItems(VosJobApplicationDetailResponse a, boolean showTitle) {
        SessionManager.getInstance().debug("BMAA", "showApplyMethods --- START");
        if (showTitle) {
            setTitleDescription(SessionPrefs.getStringResource(this, R.string.ma_apply_methods));
        } else {
            setTitleDescription(SessionPrefs.getStringResource(this, R.string.app_name));
        }
        ArrayList<NamedItem> listAM = new ArrayList<NamedItem>();
        // This requirements check only writes a debug line and adds nothing to the list.
        if (a != null && a.getRequirements() != null && a.getRequirements().getHiringRequirements() != null
                && !"".equals(a.getRequirements().getHiringRequirements().trim())) {
            SessionManager.getInstance().debug("BMAA", "showApplyMethods --- Requirements are not null");

        }
        if (a != null && a.getApplyOptions() != null && a.getApplyOptions().size() > 0) {
            SessionManager.getInstance().debug("BMAA", "showApplyMethods --- apply options are not null");
            // The note row is always added when options exist, so its position is fixed; a missing
            // citizen message gives an empty note rather than no row.
            if (a.getUSCitizenMessage() != null) {
                SessionManager.getInstance().debug("BMAA", "showApplyMethods --- getUSCitizenMessage is NOT null");
                listAM.add(new NoteItem(a.getUSCitizenMessage()));
            } else {
                SessionManager.getInstance().debug("BMAA", "showApplyMethods --- getUSCitizenMessage IS null");
                listAM.add(new NoteItem(""));
            }
            for (AllowedApplyOptions r : a.getApplyOptions()) {
                // Options with a null or empty description, or an id of 0 or below, are dropped.
                if (r != null && r.getMethodDescription() != null && !"".equals(r.getMethodDescription()) && r.getId() > 0) {
                    SessionManager.getInstance().debug("BMAA", "showApplyMethods --- method description is not null or blank");
                    FormSettings f = new FormSettings();
                    // setEnabled is only called when the option was already applied, so a
                    // not-yet-applied option keeps whatever default FormSettings has.
                    if (r.getAlreadyApplied()) {
                        SessionManager.getInstance().debug("BMAA", "showApplyMethods --- already applied");
                        f.setEnabled(r.getAlreadyApplied());
                    } else {
                        SessionManager.getInstance().debug("BMAA", "showApplyMethods --- has not applied");
                    }
                    if (r.getAppliedDate() != null) {
                        SessionManager.getInstance().debug("BMAA", "showApplyMethods --- applied date: " + r.getAppliedDate());
                        f.setTitle(r.getAppliedDate());
                    }
                    if (r.getDisclaimerMessage() != null) {
                        SessionManager.getInstance().debug("BMAA", "showApplyMethods --- disclaimer: " + r.getDisclaimerMessage());
                        f.setDescription(r.getDisclaimerMessage());
                    }
                    if (r.getMethodDescription() != null) {
                        SessionManager.getInstance().debug("BMAA", "showApplyMethods --- description: " + r.getMethodDescription());
                        f.setName(r.getMethodDescription());
                    } else {
                        f.setName("");
                    }
                    if (r.getLongDescription() != null && !r.getLongDescription().equalsIgnoreCase("")) {
                        SessionManager.getInstance().debug("BMAA", "showApplyMethods --- long description: " + r.getLongDescription());
                        f.setHint(r.getLongDescription());
                    } else {
                        f.setHint("");
                    }
                    // Ids 1 to 9 and 13 map to the same number as their priority. Any other
                    // positive id maps to 0. Example: id 13 gives priority 13, and id 11 gives 0.
                    switch (r.getId()) {
                        case 2:
                            f.setPriority(2);
                            break;
                        case 1:
                            f.setPriority(1);
                            break;
                        case 5:
                            f.setPriority(5);
                            break;
                        case 4:
                            f.setPriority(4);
                            break;
                        case 3:
                            f.setPriority(3);
                            break;
                        case 8:
                            f.setPriority(8);
                            break;
                        case 7:
                            f.setPriority(7);
                            break;
                        case 9:
                            f.setPriority(9);
                            break;
                        case 6:
                            f.setPriority(6);
                            break;
                        case 13:
                            f.setPriority(13);
                            break;
                        default:
                            f.setPriority(0);
                            break;
                    }
                    listAM.add(f);
                }
            }
        }

        SessionManager.getInstance().debug("BMAA", "showApplyMethods --- list is not null and has a size of " + listAM.size());
        return listAM;
    }

    /**
     * Shows or hides the question scroll view. intVisibility takes a View visibility constant, and
     * updateTitle switches the title back to the apply-methods text. isFormShowing reads the same
     * view.
     */
    protected void setFormVisibility(int intVisibility, boolean updateTitle) {
        SessionManager.getInstance().debug("BMAA", "hideScrollView --- START");
        ScrollView sv = (ScrollView) findViewById(R.id.svAppQuestions);
        if (sv != null) {
            SessionManager.getInstance().debug("BMAA", "isFormShowing --- not null and is set to gone");
            sv.setVisibility(intVisibility);
        }
        if (updateTitle) {
            setTitleDescription(SessionPrefs.getStringResource(this, R.string.ma_apply_methods));
        }
    }

    /**
     * Maps a service response to an error dialog type. The branches are checked in this order:
     * application killed gives 30, HTTP 503 gives 4, HTTP 500 gives 2, a general message gives 4
     * or 2, and HTTP 401 gives 30. A null response or a null HTTP part gives 2.
     */
    protected void handleErrorResponse(BaseResponse a) {
        if (a != null && a.getHttpResponse() != null && a.getHttpResponse().getResponseCode() == 200) {
            // A 200 response refreshes the saved session stamp. The branches below still run on
            // it, so a 200 with a general message still shows a dialog, while a 200 without one
            // shows nothing.
            SessionPrefs.saveSessionStamp(this);
        }
        if (a != null && a.getHttpResponse() != null) {
            if (a.isApplicationKilled()) {
                showErrorDialog(30);
            } else if (a.getHttpResponse().getResponseCode() == 503) {
                showErrorDialog(4);
            } else if (a.getHttpResponse().getResponseCode() == 500) {
                showErrorDialog(2);
            } else if (a.getHttpResponse().getGeneralMessage() != null
                    && !"".equals(a.getHttpResponse().getGeneralMessage().trim())) {
                // The message is matched case-insensitively. "socket" or "iointerrupted" selects
                // type 4 and any other text selects type 2. Because this branch comes first, a 401
                // that carries a message gets 2 or 4 instead of 30.
                if (a.getHttpResponse().getGeneralMessage().toLowerCase().contains("socket") || a.getHttpResponse().getGeneralMessage().toLowerCase().contains("iointerrupted")) {
                    showErrorDialog(4);
                } else {
                    showErrorDialog(2);
                }
            } else if (a.getHttpResponse() != null && a.getHttpResponse().getResponseCode() == 401) {
                showErrorDialog(30);
            }
        } else {
            showErrorDialog(2);
        }
    }

    /**
     * Sets the nav label's text and content description; null becomes "". Nothing happens if the
     * view is not in the layout.
     */
    protected void setNavText(String strMessage) {
        SessionManager.getInstance().debug("BMAA", "updateNavControl --- START");
        TextView tvNav = (TextView) findViewById(R.id.tvNav);
        if (tvNav != null) {
            tvNav.setText(strMessage != null ? strMessage : "");
            tvNav.setContentDescription(strMessage == null ? "" : strMessage);
        }
    }

    /**
     * Marks the first adapter row whose question number matches as answered or not, then refreshes
     * the list. Blank answers and negative numbers are ignored.
     */
    protected void setAnswerValue(String strSelectedAnswer, int intQuestionNumber) {
        if (strSelectedAnswer != null && !"".equals(strSelectedAnswer.trim()) && intQuestionNumber >= 0) {
            ListView lv = (ListView) findViewById(R.id.lvMobileApply);
            if (lv != null && lv.getAdapter() != null && lv.getAdapter() instanceof MobileApplyAdapter) {
                CountedItem ci = null;
                MobileApplyAdapter adapter = ((MobileApplyAdapter) lv.getAdapter());
                if (adapter.getItems() != null) {
                    for (NamedItem n : adapter.getItems()) {
                        if (n != null && n instanceof CountedItem) {
                            if (((CountedItem) n).getQuestionNumber() == intQuestionNumber) {
                                ci = (CountedItem) n;
                                break;
                            }
                        }
                    }
                    if(ci != null){
                        // Boolean.valueOf gives true only for "true" in any letter case. For
                        // example, "TRUE" sets active, while "yes" or "1" clears it.
                        // areAllRequiredAnswered reads this same flag.
                        ci.setActive(Boolean.valueOf(strSelectedAnswer.trim()));
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * false dismisses the dialog but keeps the instance for reuse. true creates it on first use or
     * re-shows it. Nothing is shown while the activity is finishing, because a dialog shown then
     * would outlive its window.
     */
    protected void setProgressVisible(boolean intShow) {
        SessionManager.getInstance().debug("BMAA", "handlePreExecute -- START");
        if (!intShow) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else if (!isFinishing()) {
            if (progressDialog == null) {
                // show loading dialog
                progressDialog = new LoadingDialog(this, true, true);
                progressDialog.show();
            } else if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void showMessage(boolean intAppend, String strMessage) {
        final SessionWriteRequest swr = new SessionWriteRequest(strMessage, intAppend);
        (new Thread(new Runnable() {
            @Override
            public void run() {
                new SessionHistoryStore(getApplicationContext(), swr).saveHistory();
            }
        })).start();
    }


    /**
     * Lays out the buttons in the order Yes, No, Maybe. The row is tagged with the question id and
     * given the primary color plus 1 unit of padding. The buttons' 1-unit margins let that color
     * show around them as a border.
     */
    protected LinearLayout createYesNoMaybeLayout(QuestionSet a) {
        SessionManager.getInstance().debug("BMAA", "getYNMbUI --- START");
        int intSpacer = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        LinearLayout llReturn;
        llReturn = new LinearLayout(this);
        LinearLayout.LayoutParams lpForMainUI = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpForMainUI.topMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        llReturn.setLayoutParams(lpForMainUI);
        llReturn.setPadding(intSpacer, intSpacer, intSpacer, intSpacer);
        llReturn.setBackgroundColor(ViewStyles.getPrimaryColor(this));
        llReturn.setTag(a.getId());
        llReturn.setOrientation(LinearLayout.HORIZONTAL);
        llReturn.addView(createYesNoMaybeButton(a, 1));
        llReturn.addView(createYesNoMaybeButton(a, 0));
        llReturn.addView(createYesNoMaybeButton(a, 2));
        return llReturn;
    }

    /**
     * intType picks the button: 1 Yes, 0 No, 2 Maybe. Its tag is prefix + response type + "_" +
     * id, for example "tvNoo2_57", and resetOptionViews parses that format back.
     */
    protected TextView createYesNoMaybeButton(QuestionSet a, int intType) {
        int intSpacer = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        int intYesNo = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        int intMaybe = ViewStyles.scale(10, SessionManager.getInstance().getDensity());

        SessionManager.getInstance().debug("BMAA", "getYNMbTv --- START");
        TextView tvYes = new TextView(this);
        LinearLayout.LayoutParams lpYesNo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lpYesNo.leftMargin = intSpacer;
        lpYesNo.rightMargin = intSpacer;
        lpYesNo.bottomMargin = intSpacer;
        lpYesNo.topMargin = intSpacer;

        tvYes.setLayoutParams(lpYesNo);
        tvYes.setPadding(intMaybe, intYesNo, intMaybe, intYesNo);
        tvYes.setTextSize(20);
        tvYes.setBackgroundColor(ViewStyles.getColorCompat(this, R.color.mobile_apply_list));
        switch (intType) {
            case 1:
                tvYes.setText(SessionPrefs.getStringResource(this, R.string.yes));
                tvYes.setContentDescription(SessionPrefs.getStringResource(this, R.string.yes));
                tvYes.setTag("tvYes" + a.getResponseType() + "_" + a.getId());
                break;
            case 0:
                tvYes.setText(SessionPrefs.getStringResource(this, R.string.no));
                tvYes.setContentDescription(SessionPrefs.getStringResource(this, R.string.no));
                tvYes.setTag("tvNoo" + a.getResponseType() + "_" + a.getId());
                break;
            case 2:
                tvYes.setText(SessionPrefs.getStringResource(this, R.string.maybe));
                tvYes.setContentDescription(SessionPrefs.getStringResource(this, R.string.maybe));
                tvYes.setTag("tvMab" + a.getResponseType() + "_" + a.getId());
                // Maybe is only visible for type 4. For other types it is still created, with
                // visibility GONE, so the sibling lookups in resetOptionViews can find it.
                if (a.getResponseType() != 4) {
                    tvYes.setVisibility(View.GONE);
                }
                break;
        }
        // Clicks are only wired for types 4 and 2; other types get buttons that do nothing. The
        // clicked button turns white on the primary color, then resetOptionViews clears its
        // siblings. Example: clicking "tvYes4_57" clears "tvNoo4_57" and "tvMab4_57".
        if (a.getResponseType() == 4) {
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tvNo = (TextView) v;
                    tvNo.setTextColor(Color.WHITE);
                    tvNo.setBackgroundColor(ViewStyles.getPrimaryColor(MobileApplyActivity2.this));
                    if (v.getTag() != null && v.getTag() instanceof String) {
                        String strView = (String) v.getTag();
                        if (strView != null) {
                            // The 4 passed here equals the type already in this button's tag,
                            // because this branch was chosen by getResponseType() == 4;
                            // resetOptionViews needs the two to match.
                            resetOptionViews(strView, 4);
                        }
                    }
                    // Pressed and selected are set after the reset, so the clicked button keeps
                    // them while its siblings lose theirs.
                    v.setPressed(true);
                    v.setSelected(true);
                }
            });
        } else if (a.getResponseType() == 2) {
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tvYes = (TextView) v;
                    tvYes.setTextColor(Color.WHITE);
                    tvYes.setBackgroundColor(ViewStyles.getPrimaryColor(MobileApplyActivity2.this));
                    if (v.getTag() != null && v.getTag() instanceof String) {
                        String strView = (String) v.getTag();
                        if (strView != null) {
                            resetOptionViews(strView, 2);
                        }
                    }
                    v.setPressed(true);
                    v.setSelected(true);
                }
            });
        }
        return tvYes;
    }

    /**
     * 0 closes the progress dialog and 1 closes the alert; any other value does nothing. Setting
     * the field to null makes setProgressVisible or showErrorDialog build a new dialog next time.
     */
    protected void closeDialog(int intType) {
        switch (intType) {
            case 0:
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
                break;
            case 1:
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                break;
        }

    }

    /**
     * Sets the title text and its content description; null becomes "". buildApplyMethodItems and
     * setFormVisibility call this.
     */
    protected void setTitleDescription(String strTitle) {
        SessionManager.getInstance().debug("BMAA", "setTitleDescription --- title:" + (strTitle != null ? strTitle : ""));
        TextView tvViewDescription = (TextView) findViewById(R.id.tvViewDescription);
        if (tvViewDescription != null) {
            tvViewDescription.setText(strTitle != null ? strTitle : "");
            tvViewDescription.setContentDescription(strTitle == null ? "" : strTitle);
        }
    }

    /**
     * False when the scroll view is missing, INVISIBLE or GONE.
     */
    protected boolean isFormShowing() {
        SessionManager.getInstance().debug("BMAA", "isFormShowing --- START");
        ScrollView sv = (ScrollView) findViewById(R.id.svAppQuestions);
        return (sv != null && sv.getVisibility() == View.VISIBLE) ? true : false;
    }

    /**
     * Builds one RadioButton per answer with non-blank text, in the order given. Each button
     * carries its answer id as a string tag, and the group is tagged "rgMultipleChoice" + question
     * id. With no answers the group is empty.
     */
    protected RadioGroup createRadioGroup(QuestionSet a) {
        SessionManager.getInstance().debug("BMAA", "getRadioGroupUI --- START");
        RadioGroup rdRadioGroup = new RadioGroup(this);
        rdRadioGroup.setTag("rgMultipleChoice" + a.getId());
        rdRadioGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (a.getMultipleChoiceAnswers() != null && a.getMultipleChoiceAnswers().length > 0) {
            for (MultipleChoiceAnswerDetails f : a.getMultipleChoiceAnswers()) {
                if (f != null && f.getItem() != null && !"".equals(f.getItem().trim())) {
                    RadioButton newRB = new RadioButton(this);
                    newRB.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    newRB.setText(f.getItem());
                    newRB.setContentDescription(f.getItem());
                    newRB.setTag(String.valueOf(f.getId()));
                    rdRadioGroup.addView(newRB);
                }
            }
        }

        return rdRadioGroup;
    }

    /**
     * Does nothing while the activity is finishing. Otherwise it closes any current alert first,
     * so alertDialog always refers to the one on screen.
     */
    protected void showErrorDialog(int intType) {
        if(!isFinishing()) {
            closeDialog(1);// close alert if not null
            AlertPresetBuilder b = new AlertPresetBuilder(this, intType);
            switch (intType) {
                // Only type 30, used for a killed application or HTTP 401, gets an OK button here.
                // That button closes the dialog, sets result code 10010 and finishes the activity.
                case 30:
                    b.setPositiveButton(SessionPrefs.getStringResource(this, R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            setResult(10010);
                            finish();
                        }
                    });
                    break;
            }
            alertDialog = b.show();
        }
    }

    /**
     * True only when the list and its MobileApplyAdapter are found and no CountedItem in it is
     * inactive. A missing list or a different adapter gives false. A null or empty item list gives
     * true.
     */
    protected boolean areAllRequiredAnswered() {
        boolean allRequiredAnswered = true;
        if (findViewById(R.id.lvMobileApply) != null && findViewById(R.id.lvMobileApply) instanceof ListView) {
            ListView lv = (ListView) findViewById(R.id.lvMobileApply);
            if (lv.getAdapter() != null && lv.getAdapter() instanceof MobileApplyAdapter) {
                MobileApplyAdapter adapter = (MobileApplyAdapter) lv.getAdapter();
                if (adapter.getItems() != null) {
                    for (NamedItem n : adapter.getItems()) {
                        if (n != null && n instanceof CountedItem && !((CountedItem) n).isActive()) {
                            allRequiredAnswered = false;
                            break;
                        }
                    }
                }
            } else {
                allRequiredAnswered = false;
            }
        } else {
            allRequiredAnswered = false;
        }
        return allRequiredAnswered;
    }

    /**
     * Builds one question block from top to bottom: a header row holding the required label and
     * the id, the question text, the input for its response type, and a divider. Types outside 1
     * to 8 get no input.
     */
    protected LinearLayout createQuestionLayout(QuestionSet a) {
        SessionManager.getInstance().debug("BMAA", "getQuestionUI --- START");
        int margins = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        int spacer = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        LinearLayout llReturn;
        llReturn = new LinearLayout(this);
        LinearLayout.LayoutParams lpForMainUI = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llReturn.setLayoutParams(lpForMainUI);
        llReturn.setPadding(margins, spacer, margins, spacer);
        llReturn.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout rlFA = new RelativeLayout(this);
        RelativeLayout.LayoutParams lpForContainer = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlFA.setLayoutParams(lpForContainer);
        rlFA.addView(createTextHeader(a, 0));// required message
        rlFA.addView(createTextHeader(a, 1));// question id
        llReturn.addView(rlFA);

        llReturn.addView(createTextHeader(a, 2));// question
        switch (a.getResponseType()) {
            // These cases are the same types createTextArea configures, so every field built here
            // gets a hint and a tag.
            case 1:
            case 3:
            case 6:
            case 7:
            case 8:
                llReturn.addView(createTextArea(a));
                break;
            // Types 2 and 4 share the button row; createYesNoMaybeButton hides Maybe for type 2.
            case 4:
            case 2:
                llReturn.addView(createYesNoMaybeLayout(a));
                break;
            case 5:
                llReturn.addView(createRadioGroup(a));
                break;
        }
        llReturn.addView(createSpacer());
        return llReturn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into a field, instead of passing a layout id to setContentView, so
        // resetOptionViews can search this root view later.
        activityView = getLayoutInflater().inflate(R.layout.activity_mobile_apply, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && findViewById(R.id.lvMobileApply) != null &&
                findViewById(R.id.lvMobileApply) instanceof ListView) {
            ((ListView) findViewById(R.id.lvMobileApply)).setLayoutTransition(new LayoutTransition());
        }


        // Attaches the inflated root, which makes findViewById calls for views inside this layout,
        // such as the title and list, able to find them.
        setContentView(activityView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        // Both dialogs are closed only when the activity is really finishing, so neither stays
        // attached to a window that is going away. A pause that is not a finish leaves them open.
        if (isFinishing()) {
            closeDialog(0);
            closeDialog(1);
        }
        super.onPause();
    }


}
