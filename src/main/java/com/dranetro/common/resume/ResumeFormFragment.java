/*
 * Builds, fills and validates one resume data-entry form, chosen by the resumeSectionMode
 * argument: 3 certification, 4 contact, 5 education, 6 employment, 10 reference, 13 federal data.
 * onCreate loads a state list on a worker thread, then on the UI thread calls onFlagChanged, which
 * fills the rows either from SessionState and the id arguments or from the working copy kept in
 * the inherited sectionData slots. Row clicks go to the host through hostListener with a numeric
 * code, and the host's choice comes back through setLocationFieldData, setDateFieldData or
 * setFieldData under that same code. isValid either highlights missing fields or writes an edited
 * copy into the SessionState details, and onBackRequested uses its result to leave the form or to
 * show a dialog.
 */
package com.dranetro.common.resume;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.assets.DetailLoader;
import com.dranetro.common.assets.DetailRequest;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.results.DetailDataResponse;
import com.dranetro.common.tasks.CipSearchTask;
import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.DetailDataBundle;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.model.occupation.OnetData;
import com.dranetro.common.model.storage.DetailTimeData;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionState;
import com.dranetro.common.util.ResumeHtmlFormatter;
import com.dranetro.common.util.CommonHelper;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.resume.Certification;
import com.dranetro.gsimobilewslib.model.resume.Contact;
import com.dranetro.gsimobilewslib.model.resume.EducationHistory;
import com.dranetro.gsimobilewslib.model.resume.EmploymentHistory;
import com.dranetro.gsimobilewslib.model.resume.Reference;
import com.dranetro.gsimobilewslib.model.resume.ReferenceFlags;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.util.EmailValidator;
import com.dranetro.gsimobilewslib.util.PhoneFormatter;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.ArrayList;

/**
 * Holds the working copy of a section in sectionData between populating and validating. Slot 3
 * holds a Certification, 4 a Contact, 5 an EducationHistory, 6 an EmploymentHistory, 10 a
 * Reference and 11 the ReferenceFlags. Slot 12 holds "true" for a new entry, slot 13 the raw
 * federal notes, and slots 15 to 19 their five parts. Most readers check for a length of at least
 * 20 before touching a slot, so moving a slot means updating every populate and validate method
 * that names it.
 */
public class ResumeFormFragment extends FormLayoutFragment {

    /**
     * Read from the bCenterHorizontal argument in onCreateView, defaulting to true when arguments
     * exist. Every add*Form method passes it as the second entry (1 or 0) of each label's
     * parameter array, so it must be set before createDefaultSection runs.
     */
    private boolean centerHorizontal = false;
    /**
     * Read from bUseDatePicker in onCreateView. When true, addEmploymentForm builds the salary as
     * a click row that sends code 29 to the host, and setFieldData case 29 writes the chosen
     * String back. When false, the salary is a decimal number edit row.
     */
    private boolean useDatePicker = false;
    /**
     * State key/data pairs loaded in onCreate under request type 10. It stays null when the load
     * returns nothing. In that case stateCodeToName returns an empty string for every code, so
     * state rows show blank text but keep the code in their tag.
     */
    private ArrayList<DetailData> stateList = null;
    /**
     * The dialog shown by onBackRequested when validation fails. It is kept so the next back press
     * can close the old dialog before opening a new one, and so onDestroy and a finishing onStop
     * can close it.
     */
    private AlertDialog dialog = null;

    /**
     * Dismisses the dialog only if it is showing, and always drops the reference. A second call,
     * or a call with no dialog, does nothing.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Hides the keyboard and sends the host back to the section summary. For the list sections (3,
     * 5, 6, 10) it sends the section code, the section's name and -1, then calls isValueSet with
     * the summary fragment's name. Contact (4) and federal data (13) use deliverNamedIndex with
     * index 1 instead. Any other mode only hides the keyboard.
     */
    private void returnToFormInfo() {
        dismissKeyboard();
        if (hostListener != null) {
            // This method defaults to mode 0 when there are no arguments, unlike the default of 1
            // used elsewhere; both fall through to the do-nothing default.
            int mode = (getArguments() != null) ? getArguments().getInt("resumeSectionMode", 0) : 0;
            switch (mode) {
                case 3:
                    hostListener.deliverDetailPair(3, "certification", -1);
                    hostListener.isValueSet("ResumeFormInfoFG");
                    break;
                // Contact and federal data edit a single record rather than a list entry, so they
                // return through the named-index call with no section name or index.
                case 4:
                case 13:
                    hostListener.deliverNamedIndex("ResumeFormInfoFG", 1);
                    break;
                case 5:
                    hostListener.deliverDetailPair(5, "education", -1);
                    hostListener.isValueSet("ResumeFormInfoFG");
                    break;
                case 6:
                    hostListener.deliverDetailPair(6, "employment", -1);
                    hostListener.isValueSet("ResumeFormInfoFG");
                    break;
                case 10:
                    hostListener.deliverDetailPair(10, "references", -1);
                    hostListener.isValueSet("ResumeFormInfoFG");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Relabels the header's cancel button with the undo string and sets its tag to 1. The click
     * listener built in onCreateView reads that tag to choose undo (repopulate) over cancel
     * (return). The populate methods call this only when the id argument is missing (-99).
     */
    private void setUndoText() {
        // The instanceof test guards the cast below, since tvUndo exists only for modes that get
        // the header button.
        if (getRootView() != null && getRootView().findViewById(ResourceIds.Id.tvUndo) != null &&
                getRootView().findViewById(ResourceIds.Id.tvUndo) instanceof TextView) {
            TextView tv = (TextView) getRootView().findViewById(ResourceIds.Id.tvUndo);
            tv.setText(SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_undo));
            // Tag 1 makes the next click submit "|undoForm" and call onFlagChanged(true, true),
            // which redisplays the slot copy instead of leaving the form.
            tv.setTag(1);
        }
    }

    /**
     * Shows the federal notes from the status summary in the five federal rows. The formatter
     * splits the notes into up to five parts; a missing or null part shows as an empty string.
     * With no status summary nothing is filled and the rows keep whatever they held.
     */
    private void populateFederalData() {
        if (SessionState.getInstance().getStatusSummary() != null) {
            String filteredData = SessionState.getInstance().getStatusSummary().getNotes();
            ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(SessionState.getInstance().getResumeHeader());
            // splitNotes may return null or fewer than five parts, which is why every index below
            // is checked for both length and null.
            String[] dataParts = formatter.splitNotes(filteredData);
            // Slot 13 keeps the whole notes string and slots 15 to 19 keep the parts.
            // validateFederalData compares the rows against these to decide whether the summary
            // was edited. The snapshot is skipped when the array is shorter than 20.
            if (sectionData != null && sectionData.length >= 20) {
                sectionData[13] = (filteredData != null) ? filteredData : "";
                sectionData[15] = (dataParts != null && dataParts.length >= 1 && dataParts[0] != null) ? dataParts[0] : "";
                sectionData[16] = (dataParts != null && dataParts.length >= 2 && dataParts[1] != null) ? dataParts[1] : "";
                sectionData[17] = (dataParts != null && dataParts.length >= 3 && dataParts[2] != null) ? dataParts[2] : "";
                sectionData[18] = (dataParts != null && dataParts.length >= 4 && dataParts[3] != null) ? dataParts[3] : "";
                sectionData[19] = (dataParts != null && dataParts.length >= 5 && dataParts[4] != null) ? dataParts[4] : "";
            }
            // The rows are filled in the same order as slots 15 to 19: citizenship, veteran,
            // status, grade, employment category.
            setFieldText(ResourceIds.Id.relFedCitizenship, (dataParts != null && dataParts.length >= 1 && dataParts[0] != null) ? dataParts[0] : "");
            setFieldText(ResourceIds.Id.relFedVeteran, (dataParts != null && dataParts.length >= 2 && dataParts[1] != null) ? dataParts[1] : "");
            setFieldText(ResourceIds.Id.relFedStatus, (dataParts != null && dataParts.length >= 3 && dataParts[2] != null) ? dataParts[2] : "");
            setFieldText(ResourceIds.Id.relFedGrade, (dataParts != null && dataParts.length >= 4 && dataParts[3] != null) ? dataParts[3] : "");
            setFieldText(ResourceIds.Id.relFedEmpCategory, (dataParts != null && dataParts.length >= 5 && dataParts[4] != null) ? dataParts[4] : "");
        }
    }

    /**
     * Gives focus to the first input of the current section. Certification goes to the name row,
     * contact and reference to first name, education to course of study and employment to employer
     * name. Federal data and unknown modes focus the title. A missing view is skipped rather than
     * failing.
     */
    private void focusSectionField() {
        int mode = (getArguments() != null) ? getArguments().getInt("resumeSectionMode", 1) : 1;
        switch (mode) {
            case 3:
                if (getRootView() != null && getRootView().findViewById(ResourceIds.Id.relResumeCert) != null) {
                    getRootView().findViewById(ResourceIds.Id.relResumeCert).requestFocus();
                }
                break;
            case 4:
                if (getRootView() != null && getRootView().findViewById(ResourceIds.Id.relFirstName) != null) {
                    getRootView().findViewById(ResourceIds.Id.relFirstName).requestFocus();
                }
                break;
            case 5:
                if (getRootView() != null && getRootView().findViewById(ResourceIds.Id.relCourseStudy) != null) {
                    getRootView().findViewById(ResourceIds.Id.relCourseStudy).requestFocus();
                }
                break;
            case 6:
                if (getRootView() != null && getRootView().findViewById(ResourceIds.Id.relResumeEmployerName) != null) {
                    getRootView().findViewById(ResourceIds.Id.relResumeEmployerName).requestFocus();
                }
                break;
            case 10:
                if (getRootView() != null && getRootView().findViewById(ResourceIds.Id.relFirstName) != null) {
                    getRootView().findViewById(ResourceIds.Id.relFirstName).requestFocus();
                }
                break;
            default:
                if (getRootView() != null && getRootView().findViewById(ResourceIds.Id.tvTitle) != null) {
                    getRootView().findViewById(ResourceIds.Id.tvTitle).requestFocus();
                }
                break;
        }
    }

    /**
     * Makes a temporary id for a new entry from the clock. Milliseconds are divided by 100, the
     * long quotient is cast to int before the sign change, which keeps only its low 32 bits, and
     * the result is negated. Two calls inside the same 100 ms step return the same value.
     */
    private int generateTempId() {
        long time = System.currentTimeMillis();
        long scaleId = time / 100;
        return ((int)scaleId * -1);
    }

    /**
     * Reads the five federal rows and rewrites the status summary notes from them. The summary is
     * marked edited when a row differs from the snapshot in slots 15 to 19. The method always
     * returns true, so isValid never blocks the federal section and onBackRequested always returns
     * from it.
     */
    private boolean validateFederalData() {
        SessionManager.getInstance().log("RFIFG", "validateFederalData --- START");
        // hasEntries becomes true if at least one field holds a real value.
        boolean hasEntries = false;
        String fedCitizenship = getFieldText(ResourceIds.Id.relFedCitizenship,true);
        String fedVeteran = getFieldText(ResourceIds.Id.relFedVeteran,true);
        String fedStatus = getFieldText(ResourceIds.Id.relFedStatus,true);
        String fedGrade = getFieldText(ResourceIds.Id.relFedGrade,true);
        String fedEmpCategory = getFieldText(ResourceIds.Id.relFedEmpCategory,true);
        String[] values = new String[]{fedCitizenship,fedVeteran,fedStatus,fedGrade,fedEmpCategory};
        for (String val : values) {
            // Blank values and "n/a" in any letter case do not count as entries. One real value is
            // enough to keep the notes.
            if (val != null && !"".equals(val.trim()) && !"n/a".equals(val.toLowerCase().trim())) {
                hasEntries = true;
                break;
            }
        }
        // Nothing is compared or written when there is no status summary, yet the method still
        // returns true.
        if (SessionState.getInstance().getStatusSummary() != null) {
            boolean hasDiff = false;
            if (sectionData != null && sectionData.length >= 20) {
                // Each row is compared with the snapshot taken by populateFederalData. A null row
                // text makes equals false and so counts as a difference.
                hasDiff = !sectionData[15].equals(fedCitizenship) || !sectionData[16].equals(fedVeteran) ||
                        !sectionData[17].equals(fedStatus) || !sectionData[18].equals(fedGrade) ||
                        !sectionData[19].equals(fedEmpCategory);
                // A difference marks the summary edited when the resume data's entry type is not
                // 1. Failing that, it is marked edited when the summary already has a positive
                // resume id.
                if (hasDiff && SessionState.getInstance().getResumeData() != null && SessionState.getInstance().getResumeData().getDataEntryType() != 1) {
                    SessionState.getInstance().getStatusSummary().setEdited(true);
                } else if (hasDiff && SessionState.getInstance().getStatusSummary().getResumeId() > 0) {
                    SessionState.getInstance().getStatusSummary().setEdited(true);
                }
            }
            if (hasEntries) {
                SessionManager.getInstance().log("RFIFG", "validateFederalData --- push");
                // Each value is followed by its own delimiter, in the fixed order citizenship @)|,
                // veteran @!|, status @@|, grade @#| and category @$|. An "n/a" value becomes
                // empty but keeps its delimiter. For example, with only a grade of 7 entered the
                // notes become @)|@!|@@|7@#|@$|.
                StringBuilder sb = new StringBuilder();
                sb.append((fedCitizenship != null && !"n/a".equals(fedCitizenship.toLowerCase().trim())) ? fedCitizenship : "").append("@)|");
                sb.append((fedVeteran != null && !"n/a".equals(fedVeteran.toLowerCase().trim())) ? fedVeteran : "").append("@!|");
                sb.append((fedStatus != null && !"n/a".equals(fedStatus.toLowerCase().trim())) ? fedStatus : "").append("@@|");
                sb.append((fedGrade != null && !"n/a".equals(fedGrade.toLowerCase().trim())) ? fedGrade : "").append("@#|");
                sb.append((fedEmpCategory != null && !"n/a".equals(fedEmpCategory.toLowerCase().trim())) ? fedEmpCategory : "").append("@$|");
                SessionState.getInstance().getStatusSummary().setNotes(sb.toString());
            } else {
                SessionManager.getInstance().log("RFIFG", "validateFederalData --- pop");
                SessionState.getInstance().getStatusSummary().setNotes("");
            }
        }
        return true;
    }

    /**
     * Filters the digits of a string. With alphaOnly true every character is kept and the text
     * returns unchanged. With false every digit is removed, so "Suite 12B" becomes "Suite B". Null
     * or whitespace-only input returns an empty string, not the whitespace.
     */
    private String filterDigits(String entry, boolean alphaOnly) {
        String out = "";
        if (entry == null || "".equals(entry.trim())) {
            return out;
        } else {
            char[] chars = entry.toCharArray();
            StringBuilder sb = new StringBuilder();
            for (char c : chars) {
                // Character.isDigit also accepts non-ASCII digits, so those are removed too when
                // alphaOnly is false.
                if (Character.isDigit(c)) {
                    if (alphaOnly) sb.append(c);
                } else {
                    sb.append(c);
                }
            }
            out = sb.toString();
        }
        return out;
    }

    /**
     * Adds the certification rows in this order: name, organisation, number, issue date, expiry,
     * state and country. Each label's first parameter is the id of the row above it, so inserting
     * a row means changing the next label's first parameter as well. Starred labels match what
     * validateCertificationEntry checks, although state is checked only for the US.
     */
    private void addCertLicenseForm(RelativeLayout parent) {
        SessionManager.getInstance().log("RFIFG", "addCertLicenseForm --- START");
        // Row padding is 15 units scaled by the session's screen density, and the same value is
        // used for every edit row in this form.
        int scale = ViewStyles.scale(15, SessionManager.getInstance().getDensity());
        View tvCert = createTextViewWithParams(ResourceIds.Id.tvResumeCert, new int[]{ResourceIds.Id.relExplanation, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_certificate_name));
        parent.addView(tvCert);
        View cert = createEditRow(ResourceIds.Id.relResumeCert, ResourceIds.Id.etResumeCert, new int[]{ResourceIds.Id.tvResumeCert, 0, 1}, ResourceIds.StringIds.resume_certificate_name, ResourceIds.Id.imgClearName, 0, scale, true, 0);
        parent.addView(cert);
        View tvCertOrg = createTextViewWithParams(ResourceIds.Id.tvResumeCertOrg, new int[]{ResourceIds.Id.relResumeCert, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_certificate_org));
        parent.addView(tvCertOrg);
        View certOrg = createEditRow(ResourceIds.Id.relResumeCertOrg, ResourceIds.Id.etResumeCertOrg, new int[]{ResourceIds.Id.tvResumeCertOrg, 0, 1}, ResourceIds.StringIds.resume_certificate_org, ResourceIds.Id.imgClearTitle, 0, scale, true, 0);
        parent.addView(certOrg);
        View tvCertNum = createTextViewWithParams(ResourceIds.Id.tvResumeCertNum, new int[]{ResourceIds.Id.relResumeCertOrg, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_certificate_num));
        parent.addView(tvCertNum);
        View certNum = createEditRow(ResourceIds.Id.relResumeCertNum, ResourceIds.Id.etResumeCertNum, new int[]{ResourceIds.Id.tvResumeCertNum, 0, 1}, ResourceIds.StringIds.resume_certificate_num, ResourceIds.Id.imgClearNumber, 0, scale, true, 0);
        parent.addView(certNum);

        View tvCertDate = createTextViewWithParams(ResourceIds.Id.tvResumeCertDate, new int[]{ResourceIds.Id.relResumeCertNum, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_certificate_date));
        parent.addView(tvCertDate);

        // The issue-date row sends code 24 with the shown text and the raw date from its tag.
        // setDateFieldData case 24 is the matching writer, which formats the date as type 6 and
        // tags it with the raw value.
        View dateRow = createClickRow(ResourceIds.Id.relResumeCertDate, ResourceIds.Id.tvSelectedResumeCertDate, new int[]{ResourceIds.Id.tvResumeCertDate, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().log("RFIFG", "ocl exp");
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String label = "";
                    // A tag that is not a String, for example the tag of an unset row, is sent as
                    // an empty value.
                    String value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(24, label, value);
                    }
                }
            }
        });

        parent.addView(dateRow);

        View tvCertExp = createTextViewWithParams(ResourceIds.Id.tvResumeCertExpiry, new int[]{ResourceIds.Id.relResumeCertDate, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_certificate_expiry));
        parent.addView(tvCertExp);

        // The expiry row works like the issue date but uses code 25. setDateFieldData case 25 can
        // also clear it when the picked date is empty.
        View expRow = createClickRow(ResourceIds.Id.relResumeCertExpiry, ResourceIds.Id.tvSelectedResumeCertExpiry, new int[]{ResourceIds.Id.tvResumeCertExpiry, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().log("RFIFG", "ocl exp");
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String label = "";
                    String value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(25, label, value);
                    }
                }
            }
        });

        parent.addView(expRow);

        View tvState = createTextViewWithParams(ResourceIds.Id.tvResumeState, new int[]{ResourceIds.Id.relResumeCertExpiry, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_state));
        parent.addView(tvState);

        // The state row sends code 10 with a fixed "cert/state" marker instead of a tag value.
        // setLocationFieldData case 10 writes the chosen state and clears city and zip text.
        View stateRow = createClickRow(ResourceIds.Id.relResumeState, ResourceIds.Id.tvSelectedResumeState, new int[]{ResourceIds.Id.tvResumeState, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    if (hostListener != null) {
                        hostListener.deliverDetailText(10, "cert/state", (tv.getText() != null) ? tv.getText().toString() : "");
                    }
                }
            }
        });

        parent.addView(stateRow);

        View tvCountry = createTextViewWithParams(ResourceIds.Id.tvResumeCountry, new int[]{ResourceIds.Id.relResumeState, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_country));
        parent.addView(tvCountry);

        // The country row sends the shown country as both label and value, and an empty text sends
        // an empty string. setLocationFieldData case 20 writes it back and re-runs
        // updateStateZipVisibility.
        View countryRow = createClickRow(ResourceIds.Id.relResumeCountry, ResourceIds.Id.tvSelectedResumeCountry, new int[]{ResourceIds.Id.tvResumeCountry, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String lbl = "";
                    lbl = (tv.getText() != null && !"".equals(tv.getText().toString())) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(20, lbl, lbl);
                    }
                }
            }
        });

        parent.addView(countryRow);

    }

    //handle the result of the Cip resolution
    private void handleCipResponse(DetailDataResponse response) {
        // The status indicator started for the search is closed first, whatever the response turns
        // out to be.
        if (hostListener != null) {
            hostListener.finishStatus();
        }

        // A 401 response resets the host instead of filling the row. The response code is read
        // only when both the response and its HTTP part exist.
        if (response != null && response.getHttpResponse() != null && response.getHttpResponse().getResponseCode() == 401) {
            if (hostListener != null) {
                hostListener.reset();
            }
        } else {
            if (response != null && response.getHttpResponse() != null && response.getHttpResponse().getResponseCode() == 200) {
                // A 200 response refreshes the saved session stamp before the details are read.
                SessionPrefs.saveSessionStamp(getHostActivity());
            }

            if (response != null && response.getDetails() != null &&
                    response.getDetails().size() > 0) {
                // The request tag holds the full major code set in populateCoreEduHistory, while
                // the search itself used at most its first four characters. The detail whose key
                // equals the full code, after trimming both, is the one chosen.
                if (response.getRequest() != null && response.getRequest().getTag() != null && response.getRequest().getTag() instanceof String) {
                    String program = (String) response.getRequest().getTag();
                    DetailData dt = null;
                    // Only the first matching detail is used. With no match the course program row
                    // is left as it was.
                    for (DetailData det : response.getDetails()) {
                        if (det != null && det.getKey() != null && det.getKey().trim().equals(program.trim())) {
                            dt = det;
                            break;
                        }
                    }

                    if (dt != null) {
                        String key = dt.getKey();
                        String data = dt.getData();
                        // The row shows the program's data as text and keeps its key as the tag.
                        // validateEducationEntry prefers that tag when it saves the major.
                        setFieldTextTagged(ResourceIds.Id.etCourseProgram, (data != null) ? data : "", key);
                    }
                }
            }
        }
    }

    /**
     * Fills the qualification row and the course program row of the education form. When a degree
     * code has no description, its label is found by the code's position in option list 6, matched
     * case-insensitively after trimming. For example, a code at index 2 takes label 2 in the
     * device language. An unmatched code shows an empty label but keeps the code as the tag.
     */
    private void populateCoreEduHistory(EducationHistory hist, ResumeHtmlFormatter formatter) {
        SessionManager.getInstance().log("RFIFG", "populateCoreEduHistory --- dat:" + hist.toString());
        // A stored description is shown as it is and takes priority over the option lookup.
        if (hist.getDegree() != null && !"".equals(hist.getDegree().trim()) && (hist.getDegreeDescription() == null || "".equals(hist.getDegreeDescription().trim()))) {
            String[] codes = formatter.getOptionCodes(6);
            int pos = -1;
            for (int i = 0; i < codes.length; i++) {
                if (codes[i] != null && codes[i].toLowerCase().trim().equals(hist.getDegree().toLowerCase().trim())) {
                    pos = i;
                    break;
                }
            }
            String[] lbls = formatter.getLabels(6, DeviceUtils.isSpanishLanguage());
            // The label is used only when the position is inside the label array, so label and
            // code lists of different lengths give an empty label instead of an exception.
            String lbl = (lbls != null && lbls.length > 0 && pos >= 0 && pos < lbls.length) ? lbls[pos] : null;
            setFieldTextTagged(ResourceIds.Id.etQualificationLevel, (lbl == null) ? "" : lbl, hist.getDegree());
        } else {
            setFieldTextTagged(ResourceIds.Id.etQualificationLevel, (hist.getDegreeDescription() != null) ? hist.getDegreeDescription() : "", (hist.getDegree() != null) ? hist.getDegree() : "");
        }

        // A major is resolved over the network only when session meta has primary items loaded and
        // the major is not exactly "0".
        if (StringUtils.isNotBlank(hist.getMajor())) {
            if (SessionState.getInstance().getResumeMeta() != null && SessionState.getInstance().getResumeMeta().getPrimaryItems() != null) {
                // The search uses at most the first four characters of the trimmed major. For
                // example, "110701" searches "1107" and "52" searches "52".
                String cip = (hist.getMajor().trim().length() > 4) ? hist.getMajor().trim().substring(0, 4) : hist.getMajor().trim();
                // The "0" test compares the untrimmed major, so " 0" with spaces still starts a
                // search.
                if ("0".equals(hist.getMajor())) {
                    //set the value directly from data, run no request
                    setFieldTextTagged(ResourceIds.Id.etCourseProgram, (hist.getMajor() != null) ? hist.getMajor() : "", (hist.getMajor() != null) ? hist.getMajor() : "");
                } else {
                    VosUserConnectionRequest cipreq = VosRequestFactory.getCipCodeListRequest(getHostActivity(), cip);
                    // The full major rides on the request tag so handleCipResponse can pick the
                    // exact match from the broader four-character result.
                    cipreq.setTag(hist.getMajor());
                    // The task reports progress through hostListener.reportStatus and hands its
                    // result to handleCipResponse, which fills the row later on the callback.
                    new CipSearchTask("Retrieving Cip(s)", new ResultCallback<DetailDataResponse>() {
                        @Override
                        public void onResult(DetailDataResponse result) {
                            handleCipResponse(result);
                        }

                        @Override
                        public void onMessage(String message) {
                            if (hostListener != null) {
                                hostListener.reportStatus(true, true, (message == null) ? "" : message);
                            }
                        }
                    }).execute(cipreq);
                }
            } else {
                // Without primary items the raw major is shown and kept as the tag, with no
                // lookup.
                setFieldTextTagged(ResourceIds.Id.etCourseProgram, (hist.getMajor() != null) ? hist.getMajor() : "", (hist.getMajor() != null) ? hist.getMajor() : "");
            }
        } else {
            // A blank or null major still takes the tagged setter, leaving an empty row with an
            // empty tag.
            setFieldTextTagged(ResourceIds.Id.etCourseProgram, (hist.getMajor() != null) ? hist.getMajor() : "", (hist.getMajor() != null) ? hist.getMajor() : "");
        }
    }

    /**
     * Fills the coded employment rows. Each stored code is looked up in a formatter option list (2
     * for full or part time, 3 for salary unit, 1 for employer type), and the label at the same
     * index is shown with the code kept as the tag. It then sets the start date, leave reason, end
     * date and duration. For an occupation code with no description it starts a background lookup.
     * isActive, derived from the leave reason, decides whether the end date is shown and whether
     * the duration runs to today.
     */
    private void populateEmploymentDetails(EmploymentHistory hist, ResumeHtmlFormatter formatter, boolean isSpanish, boolean bSignalDiffs) {
        String[] sels;
        String[] codes;
        String lbl;
        if (StringUtils.isNotBlank(hist.getFullPartTime())) {
            sels = formatter.getLabels(2, isSpanish);
            codes = formatter.getOptionCodes(2);
            int pos = -1;
            lbl = "";
            for (int i = 0; i < codes.length; i++) {
                // Codes are compared exactly, without trimming, and the first match wins.
                if (codes[i] != null && codes[i].equals(hist.getFullPartTime())) {
                    pos = i;
                    break;
                }
            }

            // A position past the end of the label array leaves the label empty instead of
            // throwing.
            if (pos >= 0) {
                if (sels != null && sels.length > pos) {
                    lbl = sels[pos];
                }
            }

            // An unmatched code shows an empty label but keeps the code in the tag.
            // validateEmploymentHistory reads the tag, so the code survives a save.
            setFieldTextTagged(ResourceIds.Id.relResumeFullOrPartTime, lbl, (hist.getFullPartTime() != null) ? hist.getFullPartTime() : "");
        } else {
            setFieldTextTagged(ResourceIds.Id.relResumeFullOrPartTime, "", (hist.getFullPartTime() != null) ? hist.getFullPartTime() : "");
        }

        // The unit is trimmed for the blank test and for the code match, but the tag below keeps
        // the untrimmed value.
        if (hist.getSalaryUnit()!=null && StringUtils.isNotBlank(hist.getSalaryUnit().trim())) {
            lbl = null;
            int pos = -1;

            sels = formatter.getLabels(3, isSpanish);
            codes = formatter.getOptionCodes(3);

            // If either list is null or empty the label stays null, and it is shown as an empty
            // string.
            if (codes != null && codes.length > 0 && sels != null && sels.length > 0) {
                lbl = "";
                for (int i = 0; i < codes.length; i++) {
                    if (codes[i] != null && codes[i].equals(hist.getSalaryUnit().trim())) {
                        pos = i;
                        break;
                    }
                }

                if (pos >= 0) {
                    if (pos < sels.length) {
                        lbl = sels[pos];
                    }
                }
            }
            setFieldTextTagged(ResourceIds.Id.relResumeSalaryUnit, (lbl == null) ? "" : lbl, hist.getSalaryUnit());
        } else {
            // A blank or null unit goes through the untagged setter. Validation then finds no tag
            // and flags slot 6.
            setFieldText(ResourceIds.Id.relResumeSalaryUnit, (hist.getSalaryUnit() != null) ? hist.getSalaryUnit() : "");
        }

        if (hist.getEmployerType() != null && StringUtils.isNotBlank(hist.getEmployerType().trim())) {
            codes = formatter.getOptionCodes(1);
            int pos = -1;
            // Empty codes are skipped, so a blank entry in option list 1 can never match.
            if (codes != null && codes.length > 0) {
                for (int i = 0; i < codes.length; i++) {
                    // Unlike the other lookups this loop has no break, so with duplicate codes the
                    // last match wins.
                    if (codes[i] != null && !"".equals(codes[i].trim()) && codes[i].equals(hist.getEmployerType().trim())) {
                        pos = i;
                    }
                }
            }
            lbl = null;
            if (pos >= 0) {
                sels = formatter.getLabels(1, isSpanish);
                // The labels are fetched only after a match is found. A position beyond the label
                // list leaves the row empty with the code as tag.
                if (pos < sels.length) {
                    lbl = sels[pos];
                }
            }

            setFieldTextTagged(ResourceIds.Id.relResumeEmploymentType, (lbl == null) ? "" : lbl, hist.getEmployerType());
        } else {
            setFieldTextTagged(ResourceIds.Id.relResumeEmploymentType, "", (hist.getEmployerType() != null) ? hist.getEmployerType() : "");
        }

        // The start date is shown in format type 4 and kept raw in the tag.
        // validateEmploymentHistory and the duration code read the raw tag.
        setFieldTextTagged(ResourceIds.Id.relResumeStartDate, (hist.getStartDate() != null) ? formatter.formatDateByType(hist.getStartDate(), 4) : "", (hist.getStartDate() != null) ? hist.getStartDate() : "");

        // leave holds the stored reason once found, and isActive stays false unless a reason reads
        // as still employed.
        DetailData leave = null;
        boolean isActive = false;

        // Leave reasons come from session meta. When none are loaded, the stored code is kept in
        // the tag with an empty label.
        if (SessionState.getInstance().getResumeMeta() != null && SessionState.getInstance().getResumeMeta().getLeaveReasons() != null && SessionState.getInstance().getResumeMeta().getLeaveReasons().size() > 0) {
            if (StringUtils.isNotBlank(hist.getLeaveReason())) {
                for (DetailData dt : SessionState.getInstance().getResumeMeta().getLeaveReasons()) {
                    // Keys and the stored reason are compared after trimming, and the first match
                    // wins.
                    if (dt != null && dt.getKey() != null && hist.getLeaveReason().trim().equals(dt.getKey().trim())) {
                        leave = dt;
                        break;
                    }
                }
            }

            if (leave != null) {
                //check if currently employed
                isActive = formatter.isStillEmployed((leave.getData() != null) ? leave.getData() : "");
                setFieldTextTagged(ResourceIds.Id.relResumeLeaveReason, (leave.getData() != null) ? leave.getData() : "", leave.getKey());
            } else {
                // A new entry (id 0 or below) with no known reason takes the first leave reason
                // that the formatter reads as still employed. A new job therefore starts out as
                // current unless no such reason exists.
                if (hist.getEmpHistoryId() <= 0) {
                    //this is a new entry, show it as 'still working' by default
                    DetailData activity = null;
                    for (DetailData dat : SessionState.getInstance().getResumeMeta().getLeaveReasons()) {
                        if (dat != null && dat.getKey() != null) {
                            if (formatter.isStillEmployed(dat.getData())) {
                                activity = dat;
                                break;
                            }
                        }
                    }
                    if(activity!=null) {
                        //set the status as still active
                        isActive = true;
                        setFieldTextTagged(ResourceIds.Id.relResumeLeaveReason, (activity.getData() != null) ? activity.getData() : "", (activity.getKey() != null) ? activity.getKey() : "");
                    }else{
                        setFieldTextTagged(ResourceIds.Id.relResumeLeaveReason, "", (hist.getLeaveReason() != null) ? hist.getLeaveReason() : "");
                    }
                } else {
                    // An existing entry with an unknown reason keeps its code as the tag and shows
                    // no label, so the user sees an empty leave field.
                    setFieldTextTagged(ResourceIds.Id.relResumeLeaveReason, "", (hist.getLeaveReason() != null) ? hist.getLeaveReason() : "");
                }
            }
        } else {
            setFieldTextTagged(ResourceIds.Id.relResumeLeaveReason, "", (hist.getLeaveReason() != null) ? hist.getLeaveReason() : "");
        }

        // While still employed the end-date row shows no text, although the stored end date stays
        // in its tag.
        if (isActive) {
            setFieldTextTagged(ResourceIds.Id.relResumeEndDate, "", (hist.getEndDate() != null) ? hist.getEndDate() : "");
        } else {
            setFieldTextTagged(ResourceIds.Id.relResumeEndDate, (hist.getEndDate() != null) ? formatter.formatDateByType(hist.getEndDate(), 4) : "", (hist.getEndDate() != null) ? hist.getEndDate() : "");
        }

        // A stored duration is shown followed by the lowercased detail_months string. While still
        // employed and with a start date, it is recomputed from the start date to today instead.
        if (StringUtils.isNotBlank(hist.getDuration())) {
            if(isActive && hist.getStartDate()!=null && !"".equals(hist.getStartDate().trim())){
                String duration = formatter.formatDuration(hist.getStartDate(), formatter.getTodayDate());
                setFieldText(ResourceIds.Id.relResumeDuration,duration + " " + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.detail_months).toLowerCase());
            }else {
                setFieldTextTagged(ResourceIds.Id.relResumeDuration, hist.getDuration() + " " + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.detail_months).toLowerCase(), hist.getDuration());
            }
        } else {
            // With no stored duration, one is computed only when bSignalDiffs is set and both
            // dates are present, counting to today while still employed. Otherwise the row shows
            // the raw, possibly empty, duration.
            if (bSignalDiffs && hist.getStartDate()!=null && !"".equals(hist.getStartDate().trim()) && hist.getEndDate()!=null && !"".equals(hist.getEndDate().trim())) {
                String duration = formatter.formatDuration(hist.getStartDate(), (isActive) ? formatter.getTodayDate() : hist.getEndDate());
                setFieldText(ResourceIds.Id.relResumeDuration, duration + " " + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.detail_months).toLowerCase());
            } else {
                setFieldText(ResourceIds.Id.relResumeDuration, (hist.getDuration() != null) ? hist.getDuration() : "");
            }
        }

        // A lookup starts only for a code longer than two characters with no description. The
        // request uses the first two characters, so a code "151132" requests group "15".
        if (hist.getOccCode() != null && hist.getOccCode().trim().length() > 2 &&
                StringUtils.isNotBlank(hist.getOccCode()) && (hist.getOccCodeDescription() == null || "".equals(hist.getOccCodeDescription().trim()))) {
            //need to fetch the occupation lbl from the service
            String occCode = hist.getOccCode().trim().substring(0,2);
            // The busy status is started here and closed by the UI-thread callback below.
            if(hostListener!=null) hostListener.reportStatus(true,true,"");

            // Request type 17 is the type the callback checks on the returned bundle before using
            // it.
            final DetailRequest occRequest = new DetailRequest(occCode, DeviceUtils.isSpanishLanguage(), 17);
            final Activity host = getHostActivity();
            // DetailLoader.load runs on a plain thread. The result is applied through
            // runOnUiThread because Android views may only be changed on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DetailLoader loader = new DetailLoader(host.getApplicationContext(), occRequest);
                    final DetailDataBundle bnd = loader.load();
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The status is closed even when the bundle is null or of the wrong
                            // type.
                            if(hostListener!=null) hostListener.finishStatus();
                            // The occupation tag is read again at callback time, so the code now
                            // in the row is the one matched, even if it changed during the load.
                            String occ = getTaggedText(ResourceIds.Id.relResumeOccCode);
                            if(occ!=null && !"".equals(occ.trim()) && bnd!=null && bnd.getType() == 17 && bnd.getKeyValueData()!=null && bnd.getKeyValueData().size() > 0) {
                                DetailData best = null;
                                for(DetailData data : bnd.getKeyValueData()){
                                    // An entry matches when its data equals the tag after
                                    // trimming. Its key becomes the shown label and its data stays
                                    // as the tag, the same layout setFieldData uses for OnetData.
                                    if(data!=null && data.isValid() && occ.trim().equals(data.getData().trim())){
                                        best = data;
                                        break;
                                    }
                                }

                                if(best!=null) {
                                    setFieldTextTagged(ResourceIds.Id.relResumeOccCode, (best.getKey() != null) ? best.getKey() : "", (best.getData() != null) ? best.getData() : "");
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * With bLeaveOnChanged and a Certification in slot 3, the working copy is shown again.
     * Otherwise it copies the certificate whose id matches the certificateId argument, or creates
     * one with id -99, stores it in slot 3 and records in slot 12 whether it is new. Every
     * certification row is then filled, with dates in format type 6 and the raw values as tags,
     * and the state and zip rows are shown or hidden by country.
     */
    private void populateOccLicensesAndCerts(boolean bLeaveOnChanged) {
        SessionManager.getInstance().log("RFIFG", "populateOccLicensesAndCerts --- START");
        if (getRootView() != null) {
            Certification cert = null;
            if (bLeaveOnChanged && sectionData != null && sectionData.length >= 20 && sectionData[3] != null && (sectionData[3] instanceof Certification)) {
                cert = ((Certification) sectionData[3]);
            } else {
                // -99 marks both a missing argument and the id of a new certificate, and the
                // validate method replaces that id with a temporary one before saving.
                int certId = (getArguments() != null) ? getArguments().getInt("certificateId", -99) : -99;
                // A new entry turns the header button into undo.
                if (certId == -99) setUndoText();
                SessionManager.getInstance().log("RFIFG", "populateOccLicensesAndCerts --- id valid");
                if (certId != -99 && SessionState.getInstance().getDetails() != null && SessionState.getInstance().getDetails().getCertifications() != null && SessionState.getInstance().getDetails().getCertifications().size() > 0) {
                    for (Certification c : SessionState.getInstance().getDetails().getCertifications()) {
                        if (c != null && c.getCertId() == certId) {
                            // The copy is what gets edited, so the list in SessionState changes
                            // only when validateCertificationEntry writes an entry back.
                            cert = c.copy();
                            break;
                        }
                    }
                }
                if (cert == null) {
                    cert = new Certification(-99);
                    cert.setCreated(true);
                }
                // Slot 12 is "true" for a new entry and "false" for an existing one.
                // onBackRequested reads it to offer delete instead of discard.
                sectionData[12] = (cert.getCertId() == -99) ? "true" : "false";
                if (sectionData != null && sectionData.length >= 20) sectionData[3] = cert;
            }

            SessionManager.getInstance().log("RFIFG", "populateOccLicensesAndCerts --- cert:" + cert.toString());
            ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(SessionState.getInstance().getResumeHeader());

            // The certificate id is kept on the name row's tag.
            if (getRootView().findViewById(ResourceIds.Id.relResumeCert) != null)
                getRootView().findViewById(ResourceIds.Id.relResumeCert).setTag(cert.getCertId());

            SessionManager.getInstance().log("RFIFG", "populateOccLicensesAndCerts --- has data");
            setFieldText(ResourceIds.Id.relResumeCert, (cert.getCertificate() != null) ? cert.getCertificate() : "");
            setFieldText(ResourceIds.Id.relResumeCertOrg, (cert.getOrgName() != null) ? cert.getOrgName() : "");
            setFieldText(ResourceIds.Id.relResumeCertNum, (cert.getCertificateNumber() != null) ? cert.getCertificateNumber() : "");
            // The issue date and expiry show formatted text but keep the raw dates as tags, which
            // validateCertificationEntry reads back.
            setFieldTextTagged(ResourceIds.Id.relResumeCertDate, (cert.getIssueDate() != null) ? formatter.formatDateByType(cert.getIssueDate(), 6) : "", (cert.getIssueDate() != null) ? cert.getIssueDate() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeCertExpiry, (cert.getExpires() != null) ? formatter.formatDateByType(cert.getExpires(), 6) : "", (cert.getExpires() != null) ? cert.getExpires() : "");
            // The state shows its name from stateList and keeps the code as the tag. With no list
            // loaded, the text is empty.
            setFieldTextTagged(ResourceIds.Id.relResumeState, stateCodeToName(cert.getState()), (cert.getState() != null) ? cert.getState() : "");
            // A blank country shows the none-selected label, which validation treats as a missing
            // country.
            if (cert.getCountry() != null && !"".equals(cert.getCountry().trim()))
                setFieldText(ResourceIds.Id.relResumeCountry, cert.getCountry());
            else
                setFieldText(ResourceIds.Id.relResumeCountry, SessionPrefs.getStringResource(getHostActivity(),ResourceIds.StringIds.resume_none_selected));
            // Visibility follows the stored country, not the shown label, so a blank country hides
            // state and zip.
            updateStateZipVisibility((cert.getCountry() != null) ? cert.getCountry() : "");
            SessionManager.getInstance().log("RFIFG", "populateOccLicensesAndCerts --- END");
        }
    }

    /**
     * Highlights each field id in params and skips zero slots, which mark fields that passed. The
     * validate methods call it only when bRefresh is set.
     */
    private void buildLayoutParams(int[] params) {
        if (params.length > 0) {
            for (int p : params) {
                if (p != 0) highlightError(p);
            }
        }
    }

    /**
     * Fills fixed slots of the caller's fifteen-slot array; the caller fills 4, 5, 6, 9 and 10.
     * Country counts as absent when blank or equal to the none-selected label in any case, the
     * city is checked in the row shown for the country, and state is required only when isUS.
     */
    private void flagInvalidFields(int[] params, String currentCountry, String strNoneSelected, boolean isUS) {
        if (!hasText(ResourceIds.Id.relResumeOccCode, true))
            params[0] = ResourceIds.Id.relResumeOccCode;
        if (!hasText(ResourceIds.Id.relResumeEmployerName, true))
            params[1] = ResourceIds.Id.relResumeEmployerName;
        if (!hasText(ResourceIds.Id.relResumeJobTitle, true))
            params[2] = ResourceIds.Id.relResumeJobTitle;
        if (!hasText(ResourceIds.Id.relResumeJobDuties, true))
            params[3] = ResourceIds.Id.relResumeJobDuties;
        if (!hasText(ResourceIds.Id.relResumeSalary, true))
            params[7] = ResourceIds.Id.relResumeSalary;
        if (!hasText(ResourceIds.Id.relResumeStartDate, true))
            params[8] = ResourceIds.Id.relResumeStartDate;
        // Outside the US the city is typed into the free-text row, so the check follows whichever
        // row the country selects.
        int cityRow = isUS ? ResourceIds.Id.relResumeCity : ResourceIds.Id.relResumeFreeCity;
        if (!hasText(cityRow, true))
            params[11] = cityRow;
        // For example, a country reading "None Selected " matches a none-selected label "none
        // selected" after lowercasing and trimming, and is flagged.
        if (currentCountry == null || "".equals(currentCountry.trim()) || strNoneSelected.toLowerCase().trim().equals(currentCountry.toLowerCase().trim()))
            params[12] = ResourceIds.Id.relResumeCountry;
        if (isUS && !hasText(ResourceIds.Id.relResumeState, true))
            params[13] = ResourceIds.Id.relResumeState;
    }

    /**
     * Returns true when the formatter reads the leave-reason row's shown text as still employed.
     * Element 1 of getTagAndText is that text. setDateFieldData uses this to treat the job as
     * current when a date is picked.
     */
    private boolean isLeaveReasonValid(ResumeHtmlFormatter formatter) {
        String[] rsn = getTagAndText(ResourceIds.Id.relResumeLeaveReason);
        return (rsn != null && rsn.length >= 2 && formatter.isStillEmployed(rsn[1]));
    }

    /**
     * Adds the contact rows with a checkbox beside first name, address, email, phone, alternate
     * phone and fax. populateContactInformation sets these boxes from ReferenceFlags, and
     * validateContactInfo copies them into the status summary flags. City appears twice, as a
     * picker row and as a free-text row, and the saved value comes from whichever one the country
     * selects.
     */
    private void addContactForm(RelativeLayout parent) {
        SessionManager.getInstance().log("RFIFG", "addContactForm --- START");
        int scale = ViewStyles.scale(15, SessionManager.getInstance().getDensity());
        View tvFirst = createTextViewWithParams(ResourceIds.Id.tvFirstName, new int[]{ResourceIds.Id.relExplanation, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_first_name));
        parent.addView(tvFirst);
        // First and last names take plain text input and the phone rows take number input. The
        // final createEditRow argument differs per field: 20 for names, 1 for the middle initial
        // and 10 for phones.
        View firstRow = createEditRow(ResourceIds.Id.relFirstName, ResourceIds.Id.etFirstName, new int[]{ResourceIds.Id.tvFirstName, 0, 1}, ResourceIds.StringIds.resume_first_name, ResourceIds.Id.imgClearName, InputType.TYPE_CLASS_TEXT, scale, true, 20);
        parent.addView(firstRow);
        View cbFirst = createCheckBox(ResourceIds.Id.cbFirstName, new int[]{ResourceIds.Id.tvFirstName, 0, 1}, true, null);
        parent.addView(cbFirst);
        View tvMI = createTextViewWithParams(ResourceIds.Id.tvMiddleInit, new int[]{ResourceIds.Id.relFirstName, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_middle_initial));
        parent.addView(tvMI);
        View miRow = createEditRow(ResourceIds.Id.relMiddleInit, ResourceIds.Id.etMiddleInit, new int[]{ResourceIds.Id.tvMiddleInit, 0, 1}, ResourceIds.StringIds.resume_middle_initial, ResourceIds.Id.imgClearTitle, InputType.TYPE_CLASS_TEXT, scale, false, 1);
        parent.addView(miRow);
        View tvLast = createTextViewWithParams(ResourceIds.Id.tvLastName, new int[]{ResourceIds.Id.relMiddleInit, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_last_name));
        parent.addView(tvLast);
        View lastRow = createEditRow(ResourceIds.Id.relLastName, ResourceIds.Id.etLastName, new int[]{ResourceIds.Id.tvLastName, 0, 1}, ResourceIds.StringIds.resume_last_name, ResourceIds.Id.imgClearLastName, InputType.TYPE_CLASS_TEXT, scale, true, 20);
        parent.addView(lastRow);

        View tvAddress = createTextViewWithParams(ResourceIds.Id.tvResumeAddress, new int[]{ResourceIds.Id.relLastName, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_address));
        parent.addView(tvAddress);
        View addressRow = createEditRow(ResourceIds.Id.relResumeAddress, ResourceIds.Id.etResumeAddress, new int[]{ResourceIds.Id.tvResumeAddress, 0, 1}, ResourceIds.StringIds.resume_address, ResourceIds.Id.imgClearAddress, 0, scale, true, 0);
        parent.addView(addressRow);
        View cbAddress = createCheckBox(ResourceIds.Id.cbAddress, new int[]{ResourceIds.Id.tvResumeAddress, 1}, true, null);
        parent.addView(cbAddress);
        View tvAddress2 = createTextViewWithParams(ResourceIds.Id.tvResumeAddress2, new int[]{ResourceIds.Id.relResumeAddress, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_address));
        parent.addView(tvAddress2);
        View addressRow2 = createEditRow(ResourceIds.Id.relResumeAddress2, ResourceIds.Id.etResumeAddress2, new int[]{ResourceIds.Id.tvResumeAddress2, 0, 1}, ResourceIds.StringIds.resume_address, ResourceIds.Id.imgClearAddress2, 0, scale, true, 0);
        parent.addView(addressRow2);

        View tvState = createTextViewWithParams(ResourceIds.Id.tvResumeState, new int[]{ResourceIds.Id.relResumeAddress2, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_state));
        parent.addView(tvState);

        // The state row sends code 10 with a "contact/state" marker and the shown state.
        View stateRow = createClickRow(ResourceIds.Id.relResumeState, ResourceIds.Id.tvSelectedResumeState, new int[]{ResourceIds.Id.tvResumeState, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    if (hostListener != null) {
                        hostListener.deliverDetailText(10, "contact/state", (tv.getText() != null) ? tv.getText().toString() : "");
                    }
                }
            }
        });

        parent.addView(stateRow);

        View tvCity = createTextViewWithParams(ResourceIds.Id.tvResumeCity, new int[]{ResourceIds.Id.relResumeState, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_city));
        parent.addView(tvCity);

        // City rows send the tag first and the text second, the reverse of the date rows.
        // setLocationFieldData case 11 writes the city back with the location's master key as tag.
        View cityRow = createClickRow(ResourceIds.Id.relResumeCity, ResourceIds.Id.tvSelectedResumeCity, new int[]{ResourceIds.Id.tvResumeCity, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String value = "";
                    String label = "";

                    value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = tv.getText() != null ? tv.getText().toString() : "";

                    if (hostListener != null) {
                        hostListener.deliverDetailText(11, value, label);
                    }
                }
            }
        });

        parent.addView(cityRow);

        // The free-text city row uses the same label as the picker row. updateStateZipVisibility
        // makes it invisible for the US and visible elsewhere.
        View freeCityRow = createEditRow(ResourceIds.Id.relResumeFreeCity, ResourceIds.Id.etResumeFreeCity, new int[]{ResourceIds.Id.tvResumeCity, 0, 1}, ResourceIds.StringIds.resume_city, ResourceIds.Id.imgClearNumber, 0, scale, true, 0);
        parent.addView(freeCityRow);

        // The zip label comes after the free-text city row. That row is made INVISIBLE rather than
        // GONE for the US, so it keeps its space and the zip stays in place.
        View tvZip = createTextViewWithParams(ResourceIds.Id.tvResumeZip, new int[]{ResourceIds.Id.relResumeFreeCity, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_zip));
        parent.addView(tvZip);

        // The zip row sends code 13 with tag and text, and setLocationFieldData case 13 writes the
        // zip back.
        View zipRow = createClickRow(ResourceIds.Id.relResumeZip, ResourceIds.Id.tvSelectedResumeZip, new int[]{ResourceIds.Id.tvResumeZip, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    String value = "";
                    String label = "";

                    TextView tv = (TextView) v;
                    value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";

                    if (hostListener != null) {
                        hostListener.deliverDetailText(13, value, label);
                    }
                }
            }
        });

        parent.addView(zipRow);

        View tvCountry = createTextViewWithParams(ResourceIds.Id.tvResumeCountry, new int[]{ResourceIds.Id.relResumeZip, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_country));
        parent.addView(tvCountry);

        // Contact, employment and education country rows send code 20 with tag and text.
        View countryRow = createClickRow(ResourceIds.Id.relResumeCountry, ResourceIds.Id.tvSelectedResumeCountry, new int[]{ResourceIds.Id.tvResumeCountry, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String value = "";
                    String label = "";
                    value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(20, value, label);
                    }
                }
            }
        });

        parent.addView(countryRow);


        // Email is unstarred and may be left empty, but a non-empty email must pass EmailValidator
        // in validateContactInfo.
        View tvEmail = createTextViewWithParams(ResourceIds.Id.tvResumeEmail, new int[]{ResourceIds.Id.relResumeCountry, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_email));
        parent.addView(tvEmail);

        View emailRow = createEditRow(ResourceIds.Id.relResumeEmail, ResourceIds.Id.etResumeEmail, new int[]{ResourceIds.Id.tvResumeEmail, 0, 1}, ResourceIds.StringIds.resume_email, ResourceIds.Id.imgClearEmail, 0, scale, true, 0);
        parent.addView(emailRow);
        View cbEmail = createCheckBox(ResourceIds.Id.cbEmail, new int[]{ResourceIds.Id.tvResumeEmail, 0}, true, null);
        parent.addView(cbEmail);

        View tvPhone = createTextViewWithParams(ResourceIds.Id.tvResumePhone, new int[]{ResourceIds.Id.relResumeEmail, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_phone));
        parent.addView(tvPhone);
        View phoneRow = createEditRow(ResourceIds.Id.relResumePhone, ResourceIds.Id.etResumePhone, new int[]{ResourceIds.Id.tvResumePhone, 0, 1}, ResourceIds.StringIds.resume_phone, ResourceIds.Id.imgClearNumber, InputType.TYPE_CLASS_NUMBER, scale, true, 10);
        parent.addView(phoneRow);
        View cbPhone = createCheckBox(ResourceIds.Id.cbPhone, new int[]{ResourceIds.Id.tvResumePhone, 0}, true, null);
        parent.addView(cbPhone);

        View tvPhoneAlt = createTextViewWithParams(ResourceIds.Id.tvResumePhoneAlt, new int[]{ResourceIds.Id.relResumePhone, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_alt_phone));
        parent.addView(tvPhoneAlt);
        View phoneRowAlt = createEditRow(ResourceIds.Id.relResumePhoneAlt, ResourceIds.Id.etResumePhoneAlt, new int[]{ResourceIds.Id.tvResumePhoneAlt, 0, 1}, ResourceIds.StringIds.resume_alt_phone, ResourceIds.Id.imgClearPhone, InputType.TYPE_CLASS_NUMBER, scale, true, 10);
        parent.addView(phoneRowAlt);

        View cbPhoneAlt = createCheckBox(ResourceIds.Id.cbAltPhone, new int[]{ResourceIds.Id.tvResumePhoneAlt, 0}, true, null);
        parent.addView(cbPhoneAlt);

        View tvFax = createTextViewWithParams(ResourceIds.Id.tvResumeFax, new int[]{ResourceIds.Id.relResumePhoneAlt, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_fax));
        parent.addView(tvFax);
        // Fax is a text row rather than an edit row, and its value is normalised by PhoneFormatter
        // when saved.
        View faxRow = createTextRow(ResourceIds.Id.relResumeFax, new int[]{ResourceIds.Id.tvResumeFax, 0, 1}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_fax), 3);
        parent.addView(faxRow);

        View cbFax = createCheckBox(ResourceIds.Id.cbFax, new int[]{ResourceIds.Id.tvResumeFax, 0}, true, null);
        parent.addView(cbFax);


    }

    /**
     * Shows the state and zip labels and rows only when the country is "us" in any case. Otherwise
     * it hides them, clears the state and clears the zip except in education mode 5. The free-text
     * city row is made INVISIBLE, which keeps its space, for the US and VISIBLE elsewhere.
     */
    private void updateStateZipVisibility(String country) {
        if (getRootView() != null) {
            // For example, " US" and "us" show state and zip, while "USA" or a full country name
            // hide them.
            boolean showStateZip = country != null && country.toLowerCase().trim().equals("us");
            int visibility = (showStateZip) ? View.VISIBLE : View.GONE;
            if (getRootView().findViewById(ResourceIds.Id.tvResumeState) != null)
                getRootView().findViewById(ResourceIds.Id.tvResumeState).setVisibility(visibility);
            if (getRootView().findViewById(ResourceIds.Id.tvResumeZip) != null)
                getRootView().findViewById(ResourceIds.Id.tvResumeZip).setVisibility(visibility);

            if (getRootView().findViewById(ResourceIds.Id.relResumeState) != null) {
                getRootView().findViewById(ResourceIds.Id.relResumeState).setVisibility(visibility);
                // Clearing a hidden state keeps a stale US state from being saved with a foreign
                // country.
                if (visibility == View.GONE)
                    setFieldValue(ResourceIds.Id.relResumeState, "", null, false);
            }
            if (getRootView().findViewById(ResourceIds.Id.relResumeZip) != null) {
                getRootView().findViewById(ResourceIds.Id.relResumeZip).setVisibility(visibility);
                // The mode is read again here because the method is shared by every section.
                int mode = (getArguments() != null) ? getArguments().getInt("resumeSectionMode", 1) : 1;
                if (visibility == View.GONE && mode != 5)
                    setFieldValue(ResourceIds.Id.relResumeZip, "", null, false);
            }

            // the free-text city field is only shown outside the US
            int cityVisibility = (showStateZip) ? View.INVISIBLE : View.VISIBLE;
            if (getRootView().findViewById(ResourceIds.Id.relResumeFreeCity) != null)
                getRootView().findViewById(ResourceIds.Id.relResumeFreeCity).setVisibility(cityVisibility);
        }
    }

    /**
     * Takes the working Contact from slot 4 when bLeaveOnChanged is set and it holds one.
     * Otherwise it copies the session contact, or a new empty one, into slot 4. It then fills
     * every contact row and the six display checkboxes.
     */
    private void populateContactInformation(boolean bLeaveOnChanged) {
        SessionManager.getInstance().log("RFIFG", "populateContactInformation START");
        if (getRootView() != null) {
            Contact hist = null;
            if (bLeaveOnChanged && sectionData != null && sectionData.length >= 20 && sectionData[4] != null && (sectionData[4] instanceof Contact)) {
                hist = ((Contact) sectionData[4]);
            } else {
                if (SessionState.getInstance().getDetails() != null && SessionState.getInstance().getDetails().getContact() != null) {
                    // Editing a copy keeps the session contact unchanged until validateContactInfo
                    // compares and replaces it.
                    hist = SessionState.getInstance().getDetails().getContact().copy();
                } else {
                    hist = new Contact();
                }
                sectionData[4] = hist;
            }

            // This check only matters on the hydrate path, because the other path always assigns a
            // Contact.
            if (hist == null) {
                hist = new Contact();
                hist.setCreated(true);
            }

            SessionManager.getInstance().log("RFIFG", "populateContactInformation --- fill entries" + hist.toString());


            setFieldText(ResourceIds.Id.relFirstName, (hist.getFirstName() != null) ? hist.getFirstName() : "");
            setFieldText(ResourceIds.Id.relMiddleInit, (hist.getMiddleName() != null) ? hist.getMiddleName() : "");
            setFieldText(ResourceIds.Id.relLastName, (hist.getLastName() != null) ? hist.getLastName() : "");
            setFieldText(ResourceIds.Id.relResumeAddress, (hist.getAddress1() != null) ? hist.getAddress1() : "");
            setFieldText(ResourceIds.Id.relResumeAddress2, (hist.getAddress2() != null) ? hist.getAddress2() : "");
            // State shows its name and keeps the code as the tag. City, free-text city and zip are
            // also tagged with the state code.
            setFieldTextTagged(ResourceIds.Id.relResumeState, stateCodeToName(hist.getState()), (hist.getState() != null) ? hist.getState() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeCity, (hist.getCity() != null) ? hist.getCity() : "", (hist.getState() != null) ? hist.getState() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeFreeCity, (hist.getCity() != null) ? hist.getCity() : "", (hist.getState() != null) ? hist.getState() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeZip, (hist.getZip() != null) ? hist.getZip() : "", (hist.getState() != null) ? hist.getState() : "");
            // The country row shows the country code directly, and that same code decides state
            // and zip visibility below.
            setFieldText(ResourceIds.Id.relResumeCountry, (hist.getCountryCode() != null) ? hist.getCountryCode() : "");
            setFieldText(ResourceIds.Id.relResumeEmail, (hist.getEmail() != null) ? hist.getEmail() : "");
            setFieldText(ResourceIds.Id.relResumePhone, (hist.getPrimePhone() != null) ? hist.getPrimePhone() : "");
            setFieldText(ResourceIds.Id.relResumeFax, (hist.getFax() != null) ? hist.getFax() : "");
            setFieldText(ResourceIds.Id.relResumePhoneAlt, (hist.getAltPhone() != null) ? hist.getAltPhone() : "");

            updateStateZipVisibility((hist.getCountryCode() != null) ? hist.getCountryCode() : "");

            // Checkboxes map to flags: first name to flagged (DisplayName), address to selected
            // (DisplayAddress), email to disputed, phone to contacted, alternate phone to responded
            // and fax to approved, as saving does into the status summary, not into these flags.
            ReferenceFlags flags = getUsageFlags(bLeaveOnChanged);
            // getUsageFlags can return null when the resume data holds no flags. The checkboxes
            // then keep their current state.
            if (flags != null) {
                setCheckBoxChecked(ResourceIds.Id.cbFirstName, flags.getFlagged());
                setCheckBoxChecked(ResourceIds.Id.cbAddress, flags.getSelected());
                setCheckBoxChecked(ResourceIds.Id.cbEmail, flags.getDisputed());
                setCheckBoxChecked(ResourceIds.Id.cbPhone, flags.getContacted());
                setCheckBoxChecked(ResourceIds.Id.cbAltPhone, flags.getResponded());
                setCheckBoxChecked(ResourceIds.Id.cbFax, flags.getApproved());
            }

            SessionManager.getInstance().log("RFIFG", "populateContactInformation --- END");
        }
    }

    /**
     * Uses slot 6 and the employmentHistoryId argument, following the same source rule as the
     * other populate methods. A new entry gets id -99 and default codes 1 for employer type, 9 for
     * full or part time and 1 for salary unit. After the plain rows, it passes the coded rows and
     * bSignalDiffs to populateEmploymentDetails.
     */
    private void populateEmploymentHistory(boolean bLeaveOnChanged, boolean bSignalDiffs) {
        SessionManager.getInstance().log("RFIFG", "populateEmploymentHistory --- START");
        if (getRootView() != null) {
            boolean isSpanish = DeviceUtils.isSpanishLanguage();
            EmploymentHistory hist = null;
            if (bLeaveOnChanged && sectionData != null && sectionData.length >= 20 && sectionData[6] != null && (sectionData[6] instanceof EmploymentHistory)) {
                hist = ((EmploymentHistory) sectionData[6]);
            } else {
                int empHistId = (getArguments() != null) ? getArguments().getInt("employmentHistoryId", -99) : -99;
                if (empHistId == -99) setUndoText();
                if (empHistId != -99 && SessionState.getInstance().getDetails() != null && SessionState.getInstance().getDetails().getEmployments() != null && SessionState.getInstance().getDetails().getEmployments().size() > 0) {
                    for (EmploymentHistory h : SessionState.getInstance().getDetails().getEmployments()) {
                        if (h != null && h.getEmpHistoryId() == empHistId) {
                            // A copy is edited, so the session list changes only through
                            // validateEmploymentHistory.
                            hist = h.copy();
                            break;
                        }
                    }
                }
                if (hist == null) {
                    hist = new EmploymentHistory(-99);
                    hist.setEmployerType(String.valueOf(1));
                    hist.setFullPartTime(String.valueOf(9));
                    hist.setSalaryUnit(String.valueOf(1));
                }

                // Slot 12 records whether the entry is new, for the back dialog's delete or
                // discard choice.
                sectionData[12] = (hist.getEmpHistoryId() == -99) ? "true" : "false";
                sectionData[6] = hist;
            }

            SessionManager.getInstance().log("RFIFG", "populateEmploymentHistory --- history:" + hist.toString());
            // The employment id rides on the employer label's tag.
            if (getRootView().findViewById(ResourceIds.Id.tvResumeEmployerName) != null)
                getRootView().findViewById(ResourceIds.Id.tvResumeEmployerName).setTag(hist.getEmpHistoryId());
            ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(SessionState.getInstance().getResumeHeader());
            setFieldText(ResourceIds.Id.relResumeEmployerName, (hist.getEmployerName() != null) ? hist.getEmployerName() : "");
            setFieldText(ResourceIds.Id.relResumeAddress, (hist.getAddress1() != null) ? hist.getAddress1() : "");
            setFieldText(ResourceIds.Id.relResumeAddress2, (hist.getAddress2() != null) ? hist.getAddress2() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeState, stateCodeToName(hist.getState()), (hist.getState() != null) ? hist.getState() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeCity, (hist.getCity() != null) ? hist.getCity() : "", (hist.getState() != null) ? hist.getState() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeFreeCity, (hist.getCity() != null) ? hist.getCity() : "", (hist.getState() != null) ? hist.getState() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeZip, (hist.getZip() != null) ? hist.getZip() : "", (hist.getState() != null) ? hist.getState() : "");
            // A blank country shows the none-selected label, which flagInvalidFields treats as
            // missing.
            setFieldText(ResourceIds.Id.relResumeCountry, (hist.getCountry() != null && !"".equals(hist.getCountry().trim())) ? hist.getCountry() : SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_none_selected));
            setFieldText(ResourceIds.Id.relResumeJobTitle, (hist.getJobTitle() != null) ? hist.getJobTitle() : "");
            // Duties keep the same text as their tag, which the duties click row sends back with
            // code 19.
            setFieldTextTagged(ResourceIds.Id.relResumeJobDuties, (hist.getDuties() != null) ? hist.getDuties() : "", (hist.getDuties() != null) ? hist.getDuties() : "");
            setFieldText(ResourceIds.Id.relHours, (hist.getHours() != null) ? hist.getHours() : "");
            setFieldText(ResourceIds.Id.relResumeOtherLeaveReason, (hist.getOtherLeaveReason() != null) ? hist.getOtherLeaveReason() : "");
            setFieldText(ResourceIds.Id.relResumeSalary, (hist.getSalary() != null) ? hist.getSalary() : "");
            // The occupation row shows its description and keeps the code as the tag.
            // populateEmploymentDetails may look the description up when it is blank.
            setFieldTextTagged(ResourceIds.Id.relResumeOccCode, (hist.getOccCodeDescription() != null) ? hist.getOccCodeDescription() : "", (hist.getOccCode() != null) ? hist.getOccCode() : "");
            // Visibility runs before populateEmploymentDetails, so clearing a hidden state or zip
            // happens before the coded rows are filled.
            updateStateZipVisibility((hist.getCountry() != null) ? hist.getCountry() : "");
            //do the rest we can at this time
            populateEmploymentDetails(hist, formatter, isSpanish, bSignalDiffs);

            SessionManager.getInstance().log("RFIFG", "PEH --- END");


        }
    }

    /**
     * Returns true as soon as any slot holds a field id. The validate methods use it to choose
     * between highlighting and saving. An empty or all-zero array gives false.
     */
    private boolean hasAnyNonZero(int[] params) {
        boolean nonZero = false;
        if (params.length > 0) {
            for (int p : params) {
                if (p != 0) {
                    nonZero = true;
                    break;
                }
            }
        }

        return nonZero;
    }

    /**
     * Returns an empty string for a null or blank code, or when stateList is not loaded. Otherwise
     * it returns the code itself, replaced by the state name when the trimmed code is exactly two
     * characters and matches a key case-insensitively. For example, "tx" with a list entry keyed
     * "TX" gives that entry's data, while "Texas" passes through unchanged.
     */
    private String stateCodeToName(String code) {
        String state = "";
        if (code != null && !"".equals(code.trim()) && stateList != null) {
            state = code;
            if (code.trim().length() == 2) {
                for (DetailData dat : stateList) {
                    // Only entries whose isValid returns true are compared, and the first match
                    // wins.
                    if (dat != null && dat.isValid() && dat.getKey().toLowerCase().trim().equals(code.toLowerCase().trim())) {
                        state = dat.getData();
                        break;
                    }
                }
            }
        }
        return state;
    }

    /**
     * Starred labels match the four fields validateEducationEntry requires. The qualification
     * click row uses the etQualificationLevel id, which is also the id validation and
     * refresh address.
     */
    private void addEducationForm(RelativeLayout parent) {
        SessionManager.getInstance().log("RFIFG", "addEducationForm --- START");
        int scale = ViewStyles.scale(15, SessionManager.getInstance().getDensity());

        View tvQual = createTextViewWithParams(ResourceIds.Id.tvQualificationLevel, new int[]{ResourceIds.Id.relExplanation, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_qualification));
        parent.addView(tvQual);

        // The qualification row sends code 6 with the shown label and the code tag. setFieldData
        // case 6 writes the choice back onto the same etQualificationLevel row.
        View qualRow = createClickRow(ResourceIds.Id.etQualificationLevel, ResourceIds.Id.tvSelectedQualLevel, new int[]{ResourceIds.Id.tvQualificationLevel, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    String lbl = "";
                    String value = "";
                    TextView tv = (TextView) v;
                    value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    lbl = tv.getText() != null ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(6, lbl, value);
                    }
                }
            }
        });

        parent.addView(qualRow);

        // The course label comes after the qualification row by its etQualificationLevel id, since
        // that id is the row's own.
        View tvCourse = createTextViewWithParams(ResourceIds.Id.tvCourseStudy, new int[]{ResourceIds.Id.etQualificationLevel, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_course_study));
        parent.addView(tvCourse);
        View course = createEditRow(ResourceIds.Id.relCourseStudy, ResourceIds.Id.etResumeCourseStudy, new int[]{ResourceIds.Id.tvCourseStudy, 0, 1}, ResourceIds.StringIds.resume_course_study, ResourceIds.Id.imgClearNumber, 0, scale, true, 0);
        parent.addView(course);
        View tvProgram = createTextViewWithParams(ResourceIds.Id.tvCourseProgram, new int[]{ResourceIds.Id.relCourseStudy, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_course_program));
        parent.addView(tvProgram);
        // The program row sends code 21 with tag and text. setFieldData case 21 decides whether
        // the key or the text becomes the tag.
        View programRow = createClickRow(ResourceIds.Id.etCourseProgram, ResourceIds.Id.tvSelectedCourseProgram, new int[]{ResourceIds.Id.tvCourseProgram, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String val = "";
                    String label = "";
                    val = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null && !"".equals(tv.getText().toString())) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(21, val, label);
                    }
                }
            }
        });

        parent.addView(programRow);


        View tvInstitute = createTextViewWithParams(ResourceIds.Id.tvInstitute, new int[]{ResourceIds.Id.etCourseProgram, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_institution));
        parent.addView(tvInstitute);

        View instRow = createEditRow(ResourceIds.Id.relInstitute, ResourceIds.Id.etResumeInstitute, new int[]{ResourceIds.Id.tvInstitute, 0, 1}, ResourceIds.StringIds.resume_institution, ResourceIds.Id.imgClearName, 0, scale, true, 0);
        parent.addView(instRow);

        // In the education form state, city and country are unstarred, and validateEducationEntry
        // does not require them.
        View tvState = createTextViewWithParams(ResourceIds.Id.tvResumeState, new int[]{ResourceIds.Id.relInstitute, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_state));
        parent.addView(tvState);

        // The state row sends code 10 with an "edu/state" marker.
        View stateRow = createClickRow(ResourceIds.Id.relResumeState, ResourceIds.Id.tvSelectedResumeState, new int[]{ResourceIds.Id.tvResumeState, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    if (hostListener != null) {
                        hostListener.deliverDetailText(10, "edu/state", (tv.getText() != null) ? tv.getText().toString() : "");
                    }
                }
            }
        });

        parent.addView(stateRow);

        View tvCity = createTextViewWithParams(ResourceIds.Id.tvResumeCity, new int[]{ResourceIds.Id.relResumeState, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_city));
        parent.addView(tvCity);

        View cityRow = createClickRow(ResourceIds.Id.relResumeCity, ResourceIds.Id.tvSelectedResumeCity, new int[]{ResourceIds.Id.tvResumeCity, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String val = "";
                    String lbl = "";
                    val = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    lbl = (tv.getText() != null) ? tv.getText().toString() : "";

                    if (hostListener != null) {
                        hostListener.deliverDetailText(11, val, lbl);
                    }
                }
            }
        });

        parent.addView(cityRow);

        // Education has no zip row, which is why updateStateZipVisibility does not clear the zip
        // in mode 5.
        View freeCityRow = createEditRow(ResourceIds.Id.relResumeFreeCity, ResourceIds.Id.etResumeFreeCity, new int[]{ResourceIds.Id.tvResumeCity, 0, 1}, ResourceIds.StringIds.resume_city, ResourceIds.Id.imgClearNumber, 0, scale, true, 0);
        parent.addView(freeCityRow);

        View tvCountry = createTextViewWithParams(ResourceIds.Id.tvResumeCountry, new int[]{ResourceIds.Id.relResumeFreeCity, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_country));
        parent.addView(tvCountry);

        View countryRow = createClickRow(ResourceIds.Id.relResumeCountry, ResourceIds.Id.tvSelectedResumeCountry, new int[]{ResourceIds.Id.tvResumeCountry, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String val = "";
                    String lbl = "";
                    val = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    lbl = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(20, val, lbl);
                    }
                }
            }
        });

        parent.addView(countryRow);

        View tvAttending = createTextViewWithParams(ResourceIds.Id.tvResumeAttending, new int[]{ResourceIds.Id.relResumeCountry, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_attending));
        parent.addView(tvAttending);

        // The attending row sends code 0. setFieldData case 0 writes the chosen data and key, and
        // validateEducationEntry turns Yes or No text into 1 or 0.
        View attendingRow = createClickRow(ResourceIds.Id.relResumeAttending, ResourceIds.Id.tvSelectedResumeAttending, new int[]{ResourceIds.Id.tvResumeAttending, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String val = "";
                    String label = "";
                    val = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(0, label, val);
                    }
                }
            }
        });

        parent.addView(attendingRow);

        View tvDate = createTextViewWithParams(ResourceIds.Id.tvResumeDate, new int[]{ResourceIds.Id.relResumeAttending, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_complete_date));
        parent.addView(tvDate);
        // The completion-date row sends code 26. setDateFieldData case 26 shows the date in format
        // type 5 and keeps the raw date as tag.
        View dateRow = createClickRow(ResourceIds.Id.relResumeEduDate, ResourceIds.Id.tvSelectedResumeEduDate, new int[]{ResourceIds.Id.tvResumeDate, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().log("RFIFG","addEducationForm onClick selectResumeEduDate");
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String value = "";
                    String label = "";
                    value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(26, label, value);
                    }
                }
            }
        });

        parent.addView(dateRow);

        View tvComments = createTextViewWithParams(ResourceIds.Id.tvResumeComments, new int[]{ResourceIds.Id.relResumeEduDate, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_comments));
        parent.addView(tvComments);

        View commentRow = createEditRow(ResourceIds.Id.relResumeComments, ResourceIds.Id.etResumeComments, new int[]{ResourceIds.Id.tvResumeComments, 0, 1}, ResourceIds.StringIds.resume_comments, ResourceIds.Id.imgClearReason, 0, scale, true, 0);
        parent.addView(commentRow);
    }

    /**
     * Adds the employment rows from employer name down to salary. The host codes are 1 employer
     * type, 2 full or part time, 3 salary unit, 5 leave reason, 16 occupation, 19 duties, 27 start
     * date, 28 end date and 29 salary picker. setFieldData and setDateFieldData write choices back
     * under the same codes. Duration is a labelled row that only code writes, from the dates and
     * the leave reason.
     */
    private void addEmploymentForm(RelativeLayout parent) {
        SessionManager.getInstance().log("RFIFG", "addEmploymentForm --- START");
        int scale = ViewStyles.scale(15, SessionManager.getInstance().getDensity());


        View tvEmp = createTextViewWithParams(ResourceIds.Id.tvResumeEmployerName, new int[]{ResourceIds.Id.relExplanation, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_employer_name));
        parent.addView(tvEmp);
        View empRow = createEditRow(ResourceIds.Id.relResumeEmployerName, ResourceIds.Id.etResumeEmployerName, new int[]{ResourceIds.Id.tvResumeEmployerName, 0, 1}, ResourceIds.StringIds.resume_employer_name, ResourceIds.Id.imgClearName, 0, scale, true, 0);
        parent.addView(empRow);


        View tvAddress = createTextViewWithParams(ResourceIds.Id.tvResumeAddress, new int[]{ResourceIds.Id.relResumeEmployerName, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_address));
        parent.addView(tvAddress);
        View address = createEditRow(ResourceIds.Id.relResumeAddress, ResourceIds.Id.etResumeAddress, new int[]{ResourceIds.Id.tvResumeAddress, 0, 1}, ResourceIds.StringIds.resume_address, ResourceIds.Id.imgClearAddress, 0, scale, true, 0);
        parent.addView(address);

        View tvAddress2 = createTextViewWithParams(ResourceIds.Id.tvResumeAddress2, new int[]{ResourceIds.Id.relResumeAddress, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_address));
        parent.addView(tvAddress2);
        View address2 = createEditRow(ResourceIds.Id.relResumeAddress2, ResourceIds.Id.etResumeAddress2, new int[]{ResourceIds.Id.tvResumeAddress2, 0, 1}, ResourceIds.StringIds.resume_address, ResourceIds.Id.imgClearNumber, 0, scale, true, 0);
        parent.addView(address2);

        View tvState = createTextViewWithParams(ResourceIds.Id.tvResumeState, new int[]{ResourceIds.Id.relResumeAddress2, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_state));
        parent.addView(tvState);

        View stateRow = createClickRow(ResourceIds.Id.relResumeState, ResourceIds.Id.tvSelectedResumeState, new int[]{ResourceIds.Id.tvResumeState, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    if (hostListener != null) {
                        // The employment state row sends the shown text as both label and value.
                        hostListener.deliverDetailText(10, (tv.getText() != null) ? tv.getText().toString() : "", (tv.getText() != null) ? tv.getText().toString() : "");
                    }
                }
            }
        });

        parent.addView(stateRow);

        View tvCity = createTextViewWithParams(ResourceIds.Id.tvResumeCity, new int[]{ResourceIds.Id.relResumeState, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_city));
        parent.addView(tvCity);

        // The city picker sends code 11 with the tag and the shown text.
        View cityRow = createClickRow(ResourceIds.Id.relResumeCity, ResourceIds.Id.tvSelectedResumeCity, new int[]{ResourceIds.Id.tvResumeCity, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String value = "";
                    value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(11, value, (tv.getText() != null) ? tv.getText().toString() : "");
                    }
                }
            }
        });

        parent.addView(cityRow);


        View freeCityRow = createEditRow(ResourceIds.Id.relResumeFreeCity, ResourceIds.Id.etResumeFreeCity, new int[]{ResourceIds.Id.tvResumeCity, 0, 1}, ResourceIds.StringIds.resume_city, ResourceIds.Id.imgClearNumber, 0, scale, true, 0);
        parent.addView(freeCityRow);

        View tvZip = createTextViewWithParams(ResourceIds.Id.tvResumeZip, new int[]{ResourceIds.Id.relResumeFreeCity, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_zip));
        parent.addView(tvZip);

        View zipRow = createClickRow(ResourceIds.Id.relResumeZip, ResourceIds.Id.tvSelectedResumeZip, new int[]{ResourceIds.Id.tvResumeZip, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String value = "";
                    String label = "";
                    value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(13, value, label);
                    }
                }
            }
        });

        parent.addView(zipRow);

        View tvCountry = createTextViewWithParams(ResourceIds.Id.tvResumeCountry, new int[]{ResourceIds.Id.relResumeZip, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_country));
        parent.addView(tvCountry);

        View countryRow = createClickRow(ResourceIds.Id.relResumeCountry, ResourceIds.Id.tvSelectedResumeCountry, new int[]{ResourceIds.Id.tvResumeCountry, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String value = "";
                    String label = "";
                    value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(20, value, label);
                    }
                }
            }
        });

        parent.addView(countryRow);

        View tvJobTitle = createTextViewWithParams(ResourceIds.Id.tvResumeJobTitle, new int[]{ResourceIds.Id.relResumeCountry, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_job_title));
        parent.addView(tvJobTitle);

        View jobTitleRow = createEditRow(ResourceIds.Id.relResumeJobTitle, ResourceIds.Id.etResumeJobTitle, new int[]{ResourceIds.Id.tvResumeJobTitle, 0, 1}, ResourceIds.StringIds.resume_job_title, ResourceIds.Id.imgClearTitle, 0, scale, true, 0);
        parent.addView(jobTitleRow);

        View tvJobDuties = createTextViewWithParams(ResourceIds.Id.tvResumeJobDuties, new int[]{ResourceIds.Id.relResumeJobTitle, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_job_duties));
        parent.addView(tvJobDuties);

        // The duties tag may be an Integer or a String, and either is sent as a string with code
        // 19. Any other tag, or none, sends nothing.
        View jobDutiesRow = createClickRow(ResourceIds.Id.relResumeJobDuties, ResourceIds.Id.tvSelectedResumeJobDuties, new int[]{ResourceIds.Id.tvResumeJobDuties, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String label = "";
                    if (v.getTag() != null && v.getTag() instanceof Integer) {
                        int tag = (Integer) v.getTag();

                        label = (tv.getText() != null) ? tv.getText().toString() : "";
                        if (hostListener != null) {
                            hostListener.deliverDetailText(19, label, String.valueOf(tag));
                        }
                    } else if (v.getTag() != null && v.getTag() instanceof String) {
                        label = (tv.getText() != null) ? tv.getText().toString() : "";
                        if (hostListener != null) {
                            hostListener.deliverDetailText(19, label, (String) v.getTag());
                        }
                    }
                }
            }
        });

        parent.addView(jobDutiesRow);


        View tvOccCode = createTextViewWithParams(ResourceIds.Id.tvResumeOccCode, new int[]{ResourceIds.Id.relResumeJobDuties, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.occupation_title));
        parent.addView(tvOccCode);

        View occRow = createClickRow(ResourceIds.Id.relResumeOccCode, ResourceIds.Id.tvSelectedResumeOccCode, new int[]{ResourceIds.Id.tvResumeOccCode, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String key = "";
                    String label = "";
                    // The occupation row reads its tag, the occupation code, from the clicked
                    // view. setFieldData then applies an OnetData regardless of mode.
                    key = (tv.getTag() != null && tv.getTag() instanceof String) ? (String) tv.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(16, label, key);
                    }
                }
            }
        });

        parent.addView(occRow);

        View tvStart = createTextViewWithParams(ResourceIds.Id.tvResumeStartDate, new int[]{ResourceIds.Id.relResumeOccCode, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_start_date));
        parent.addView(tvStart);

        // The start-date row sends code 27. setDateFieldData case 27 also recomputes the duration.
        View startRow = createClickRow(ResourceIds.Id.relResumeStartDate, ResourceIds.Id.tvSelectedResumeStartDate, new int[]{ResourceIds.Id.tvResumeStartDate, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().log("RFIFG","addEmploymentForm sDa");
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String value = "";
                    String label = "";
                    value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(27, label, value);
                    }
                }
            }
        });

        parent.addView(startRow);


        View tvEnd = createTextViewWithParams(ResourceIds.Id.tvResumeEndDate, new int[]{ResourceIds.Id.relResumeStartDate, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_end_date));
        parent.addView(tvEnd);

        // The end-date row sends code 28. While the leave reason reads as still employed,
        // setDateFieldData ignores the picked date.
        View endRow = createClickRow(ResourceIds.Id.relResumeEndDate, ResourceIds.Id.tvSelectedResumeEndDate, new int[]{ResourceIds.Id.tvResumeEndDate, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().log("RFIFG","addEmploymentForm sDa");
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String lbl = "";
                    String val = "";
                    val = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    lbl = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(28, lbl, val);
                    }
                }
            }
        });

        parent.addView(endRow);

        View tvDuration = createTextViewWithParams(ResourceIds.Id.tvResumeDuration, new int[]{ResourceIds.Id.relResumeEndDate, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_duration));
        parent.addView(tvDuration);

        // The duration row starts empty and is filled by populateEmploymentDetails, updateDuration
        // or setDateFieldData.
        View durationRow = createLabeledRow(ResourceIds.Id.relResumeDuration, new int[]{ResourceIds.Id.tvResumeDuration, 0, 1}, "", SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_duration), "relResumeDuration", false, new int[]{1, 1, 1, 1}, 1, 0);
        parent.addView(durationRow);

        View tvEmpType = createTextViewWithParams(ResourceIds.Id.tvResumeEmploymentType, new int[]{ResourceIds.Id.relResumeDuration, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_title_emp_type));
        parent.addView(tvEmpType);

        View empTypeRow = createClickRow(ResourceIds.Id.relResumeEmploymentType, ResourceIds.Id.tvSelectedResumeEmpType, new int[]{ResourceIds.Id.tvResumeEmploymentType, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String label = "";
                    String value = "";
                    value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(1, label, value);
                    }
                }
            }
        });

        parent.addView(empTypeRow);

        View tvFullPart = createTextViewWithParams(ResourceIds.Id.tvResumeFullOrPartTime, new int[]{ResourceIds.Id.relResumeEmploymentType, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_jobtype));
        parent.addView(tvFullPart);

        View fullPartRow = createClickRow(ResourceIds.Id.relResumeFullOrPartTime, ResourceIds.Id.tvSelectedResumeJobType, new int[]{ResourceIds.Id.tvResumeFullOrPartTime, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String value = "";
                    String label = "";
                    value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(2, label, value);
                    }
                }
            }
        });

        parent.addView(fullPartRow);

        View tvLeave = createTextViewWithParams(ResourceIds.Id.tvResumeLeaveReason, new int[]{ResourceIds.Id.relResumeFullOrPartTime, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_leave));
        parent.addView(tvLeave);

        // The leave-reason row sends code 5. setFieldData case 5 matches the pick against session
        // meta, recomputes the duration and may clear the end date.
        View leaveRow = createClickRow(ResourceIds.Id.relResumeLeaveReason, ResourceIds.Id.tvSelectedResumeReason, new int[]{ResourceIds.Id.tvResumeLeaveReason, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String value = "";
                    String label = "";
                    value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(5, label, value);
                    }
                }
            }
        });

        parent.addView(leaveRow);

        View tvOtherLeave = createTextViewWithParams(ResourceIds.Id.tvResumeOtherLeaveReason, new int[]{ResourceIds.Id.relResumeLeaveReason, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_other_leave));
        parent.addView(tvOtherLeave);

        // The other-leave text is saved with its digits kept.
        View otherLeaveRow = createEditRow(ResourceIds.Id.relResumeOtherLeaveReason, ResourceIds.Id.etResumeOtherLeaveReason, new int[]{ResourceIds.Id.tvResumeOtherLeaveReason, 0, 1}, ResourceIds.StringIds.resume_other_leave, ResourceIds.Id.imgClearReason, 0, scale, true, 0);
        parent.addView(otherLeaveRow);

        View tvUnits = createTextViewWithParams(ResourceIds.Id.tvResumeSalaryUnit, new int[]{ResourceIds.Id.relResumeOtherLeaveReason, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_salary_unit));
        parent.addView(tvUnits);

        // The salary-unit row sends code 3 with label and tag.
        View unitRow = createClickRow(ResourceIds.Id.relResumeSalaryUnit, ResourceIds.Id.tvSelectedResumeUnit, new int[]{ResourceIds.Id.tvResumeSalaryUnit, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String label = "";
                    String value = "";
                    value = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                    label = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(3, label, value);
                    }
                }
            }
        });

        parent.addView(unitRow);

        View tvSalary = createTextViewWithParams(ResourceIds.Id.tvResumeSalary, new int[]{ResourceIds.Id.relResumeSalaryUnit, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_salary));
        parent.addView(tvSalary);
        // The picker variant of the salary row reports code 29 and receives its value back as a
        // plain String.
        if (useDatePicker) {
            View salaryRow = createClickRow(ResourceIds.Id.relResumeSalary, ResourceIds.Id.tvSelectedResumeSalary, new int[]{ResourceIds.Id.tvResumeSalary, 0, 1}, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v != null && v instanceof TextView) {
                        String label = "";
                        String val = "";
                        TextView tv = (TextView) v;
                        val = (v.getTag() != null && v.getTag() instanceof String) ? (String) v.getTag() : "";
                        label = (tv.getText() != null) ? tv.getText().toString() : "";
                        if (hostListener != null) {
                            hostListener.deliverDetailText(29, label, val);
                        }
                    }
                }
            });

            parent.addView(salaryRow);
        } else {
            // The edit variant accepts decimal numbers, and validateEmploymentHistory saves its
            // text as read.
            View salaryRow = createEditRow(ResourceIds.Id.relResumeSalary, ResourceIds.Id.etSelectedResumeSalary, new int[]{ResourceIds.Id.tvResumeSalary, 0, 1}, ResourceIds.StringIds.resume_salary, ResourceIds.Id.imgClearSalary, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, scale, true, 0);
            parent.addView(salaryRow);
        }
    }

    /**
     * Recomputes the duration from the tagged start date. It counts to today when the given leave
     * text reads as still employed and to the tagged end date otherwise, then shows the result
     * with the lowercased month word. setFieldData case 5 calls it after a leave reason is chosen.
     */
    private void updateDuration(String filter) {
        // A formatter without a resume header is enough here, because only the employment test and
        // date arithmetic are used.
        ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(null);
        boolean isActive = formatter.isStillEmployed(filter);
        String startDate = getTaggedText(ResourceIds.Id.relResumeStartDate);
        String endDate = getTaggedText(ResourceIds.Id.relResumeEndDate);
        String duration = formatter.formatDuration(startDate, (isActive) ? formatter.getTodayDate() : endDate);
        setFieldText(ResourceIds.Id.relResumeDuration, duration + " " + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.detail_months).toLowerCase());
    }

    /**
     * Casts the view without a type check, so res must name a CheckBox; a missing view is skipped.
     */
    private void setCheckBoxChecked(int res, boolean isChecked) {
        if (getRootView() != null && getRootView().findViewById(res) != null) {
            CheckBox cb = ((CheckBox) getRootView().findViewById(res));
            cb.setChecked(isChecked);
        }
    }

    /**
     * Adds the reference rows: names, address, state, city, zip, phone with extension, email,
     * employer, title, reference type and years known. Only the four starred fields are required
     * by validateReference. There is no free-text city row, so the city always comes from the
     * picker.
     */
    private void addReferenceForm(RelativeLayout parent) {
        SessionManager.getInstance().log("RFIFG","addReferenceForm --- START");
        int scale = ViewStyles.scale(15, SessionManager.getInstance().getDensity());
        View tvFirst = createTextViewWithParams(ResourceIds.Id.tvFirstName, new int[]{ResourceIds.Id.relExplanation, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_first_name));
        parent.addView(tvFirst);
        View firstRow = createEditRow(ResourceIds.Id.relFirstName, ResourceIds.Id.etFirstName, new int[]{ResourceIds.Id.tvFirstName, 0, 1}, ResourceIds.StringIds.resume_first_name, ResourceIds.Id.imgClearName, 0, scale, true, 20);
        parent.addView(firstRow);

        View tvLast = createTextViewWithParams(ResourceIds.Id.tvLastName, new int[]{ResourceIds.Id.relFirstName, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_last_name));
        parent.addView(tvLast);
        View lastRow = createEditRow(ResourceIds.Id.relLastName, ResourceIds.Id.etLastName, new int[]{ResourceIds.Id.tvLastName, 0, 1}, ResourceIds.StringIds.resume_last_name, ResourceIds.Id.imgClearLastName, 0, scale, true, 20);
        parent.addView(lastRow);

        View tvAddress = createTextViewWithParams(ResourceIds.Id.tvResumeAddress, new int[]{ResourceIds.Id.relLastName, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_address));
        parent.addView(tvAddress);
        View address = createEditRow(ResourceIds.Id.relResumeAddress, ResourceIds.Id.etResumeAddress, new int[]{ResourceIds.Id.tvResumeAddress, 0, 1}, ResourceIds.StringIds.resume_address, ResourceIds.Id.imgClearAddress, 0, scale, true, 0);
        parent.addView(address);

        View tvAddress2 = createTextViewWithParams(ResourceIds.Id.tvResumeAddress2, new int[]{ResourceIds.Id.relResumeAddress, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_address));
        parent.addView(tvAddress2);
        View address2 = createEditRow(ResourceIds.Id.relResumeAddress2, ResourceIds.Id.etResumeAddress2, new int[]{ResourceIds.Id.tvResumeAddress2, 0, 1}, ResourceIds.StringIds.resume_address, ResourceIds.Id.imgClearNumber, 0, scale, true, 0);
        parent.addView(address2);

        View tvState = createTextViewWithParams(ResourceIds.Id.tvResumeState, new int[]{ResourceIds.Id.relResumeAddress2, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_state));
        parent.addView(tvState);

        View stateRow = createClickRow(ResourceIds.Id.relResumeState, ResourceIds.Id.tvSelectedResumeState, new int[]{ResourceIds.Id.tvResumeState, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    if (hostListener != null) {
                        hostListener.deliverDetailText(10, (tv.getText() != null) ? tv.getText().toString() : "", (tv.getText() != null) ? tv.getText().toString() : "");
                    }
                }
            }
        });

        parent.addView(stateRow);

        View tvCity = createTextViewWithParams(ResourceIds.Id.tvResumeCity, new int[]{ResourceIds.Id.relResumeState, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_city));
        parent.addView(tvCity);

        View cityRow = createClickRow(ResourceIds.Id.relResumeCity, ResourceIds.Id.tvSelectedResumeCity, new int[]{ResourceIds.Id.tvResumeCity, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String val = "";
                    String lbl = "";
                    val = (tv.getTag() != null && tv.getTag() instanceof String) ? (String) tv.getTag() : "";
                    lbl = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(11, val, lbl);
                    }
                }
            }
        });

        parent.addView(cityRow);

        View tvZip = createTextViewWithParams(ResourceIds.Id.tvResumeZip, new int[]{ResourceIds.Id.relResumeCity, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_zip));
        parent.addView(tvZip);

        View zipRow = createClickRow(ResourceIds.Id.relResumeZip, ResourceIds.Id.tvSelectedResumeZip, new int[]{ResourceIds.Id.tvResumeZip, 0, 1}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String val = "";
                    String lbl = "";
                    val = (tv.getTag() != null && tv.getTag() instanceof String) ? (String) tv.getTag() : "";
                    lbl = (tv.getText() != null) ? tv.getText().toString() : "";
                    if (hostListener != null) {
                        hostListener.deliverDetailText(13, val, lbl);
                    }
                }
            }
        });

        parent.addView(zipRow);

        View tvPhone = createTextViewWithParams(ResourceIds.Id.tvResumePhone, new int[]{ResourceIds.Id.relResumeZip, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_phone));
        parent.addView(tvPhone);
        // Reference phones use phone input, while contact phones use number input.
        View phoneRow = createEditRow(ResourceIds.Id.relResumePhone, ResourceIds.Id.etResumePhone, new int[]{ResourceIds.Id.tvResumePhone, 0, 1}, ResourceIds.StringIds.resume_phone, ResourceIds.Id.imgClearNumber, InputType.TYPE_CLASS_PHONE, scale, true, 10);
        parent.addView(phoneRow);

        View tvPhoneExt = createTextViewWithParams(ResourceIds.Id.tvResumePhoneExt, new int[]{ResourceIds.Id.relResumePhone, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_phone_ext));
        parent.addView(tvPhoneExt);
        // The extension is limited by its final argument of 6 and is normalised by PhoneFormatter
        // when saved.
        View phoneExtRow = createEditRow(ResourceIds.Id.relResumePhoneExt, ResourceIds.Id.etResumePhoneExt, new int[]{ResourceIds.Id.tvResumePhoneExt, 0, 1}, ResourceIds.StringIds.resume_phone_ext, ResourceIds.Id.imgClearPhone, InputType.TYPE_CLASS_NUMBER, scale, true, 6);
        parent.addView(phoneExtRow);

        View tvEmail = createTextViewWithParams(ResourceIds.Id.tvResumeEmail, new int[]{ResourceIds.Id.relResumePhoneExt, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_email));
        parent.addView(tvEmail);
        View emailRow = createEditRow(ResourceIds.Id.relResumeEmail, ResourceIds.Id.etResumeEmail, new int[]{ResourceIds.Id.tvResumeEmail, 0, 1}, ResourceIds.StringIds.resume_email, ResourceIds.Id.imgClearEmail, 0, scale, true, 0);
        parent.addView(emailRow);

        View tvCompany = createTextViewWithParams(ResourceIds.Id.tvResumeEmployerName, new int[]{ResourceIds.Id.relResumeEmail, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_employer_name));
        parent.addView(tvCompany);
        View companyRow = createEditRow(ResourceIds.Id.relResumeEmployerName, ResourceIds.Id.etResumeEmployerName, new int[]{ResourceIds.Id.tvResumeEmployerName, 0, 1}, ResourceIds.StringIds.resume_employer_name, ResourceIds.Id.imgClearReason, 0, scale, true, 0);
        parent.addView(companyRow);

        View tvJobTitle = createTextViewWithParams(ResourceIds.Id.tvResumeJobTitle, new int[]{ResourceIds.Id.relResumeEmployerName, centerHorizontal ? 1 : 0}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_job_title));
        parent.addView(tvJobTitle);
        View jobTitleRow = createEditRow(ResourceIds.Id.relResumeJobTitle, ResourceIds.Id.etResumeJobTitle, new int[]{ResourceIds.Id.tvResumeJobTitle, 0, 1}, ResourceIds.StringIds.resume_job_title, ResourceIds.Id.imgClearTitle, 0, scale, true, 0);
        parent.addView(jobTitleRow);

        View tvType = createTextViewWithParams(ResourceIds.Id.tvResumeReferenceType, new int[]{ResourceIds.Id.relResumeJobTitle, centerHorizontal ? 1 : 0}, "*"+SessionPrefs.getStringResource(getHostActivity(),ResourceIds.StringIds.resume_reference_type));
        parent.addView(tvType);

        // The reference-type row sends code 4. setFieldData case 4 writes the choice back with its
        // key as tag.
        View typeRow = createClickRow(ResourceIds.Id.relResumeReferenceType,ResourceIds.Id.tvSelectedResumeRefType,new int[]{ResourceIds.Id.tvResumeReferenceType,0, 1}, new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if(v!=null && v instanceof TextView)
                {
                    String value = "";
                    String label = "";
                    TextView tv = (TextView)v;
                    value = (v.getTag()!=null && v.getTag() instanceof String)?(String)v.getTag():"";
                    label = (tv.getText()!=null)?tv.getText().toString():"";
                    if(hostListener!=null)
                    {
                        hostListener.deliverDetailText(4, label, value);
                    }
                }
            }
        });

        parent.addView(typeRow);

        View tvYrsKnown = createTextViewWithParams(ResourceIds.Id.tvResumeYearsKnown, new int[]{ResourceIds.Id.relResumeReferenceType, centerHorizontal ? 1 : 0}, "*"+SessionPrefs.getStringResource(getHostActivity(),ResourceIds.StringIds.resume_years_known));
        parent.addView(tvYrsKnown);
        // Years known is a text row. validateReference parses its text as an integer.
        View knownRow = createTextRow(ResourceIds.Id.relResumeYearsKnown, new int[]{ResourceIds.Id.tvResumeYearsKnown, 0, 1}, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_years_known), 2);
        parent.addView(knownRow);

    }

    /**
     * Uses slot 5 and the eduHistoryId argument, following the same source rule as the other
     * populate methods. A new entry has id -99, is marked created and starts as currently in
     * school ("1"). After the plain rows, populateCoreEduHistory fills the qualification and
     * program rows.
     */
    private void populateEducationAndTraining(boolean bLeaveOnChanged) {
        SessionManager.getInstance().log("RFIFG", "populateEducationAndTraining --- START");
        if (getRootView() != null) {
            EducationHistory hist = null;
            if (bLeaveOnChanged && sectionData != null && sectionData.length >= 20 && sectionData[5] != null && (sectionData[5] instanceof EducationHistory)) {
                hist = ((EducationHistory) sectionData[5]);
            } else {
                int eduHistId = (getArguments() != null) ? getArguments().getInt("eduHistoryId", -99) : -99;
                if (eduHistId == -99) setUndoText();
                SessionManager.getInstance().log("RFIFG", "populateEducationAndTraining --- id valid");
                if (eduHistId != -99 && SessionState.getInstance().getDetails() != null && SessionState.getInstance().getDetails().getEducations() != null && SessionState.getInstance().getDetails().getEducations().size() > 0) {
                    for (EducationHistory h : SessionState.getInstance().getDetails().getEducations()) {
                        if (h != null && h.getEduHistId() == eduHistId) {
                            // A copy is edited, so the session list changes only through
                            // validateEducationEntry.
                            hist = h.copy();
                            break;
                        }
                    }
                }

                if (hist == null) {
                    hist = new EducationHistory(-99);
                    hist.setCurrentlyInSchool(String.valueOf(1));
                    hist.setCreated(true);
                }

                // Slot 12 records whether the entry is new, for the back dialog's choice.
                sectionData[12] = (hist.getEduHistId() == -99) ? "true" : "false";
                if (sectionData != null && sectionData.length >= 20)
                    sectionData[5] = hist;
            }

            SessionManager.getInstance().log("RFIFG", "populateEducationAndTraining --- history:" + hist.toString());
            ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(SessionState.getInstance().getResumeHeader());

            setFieldText(ResourceIds.Id.relInstitute, (hist.getName() != null) ? hist.getName() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeState, stateCodeToName(hist.getState()), (hist.getState() != null) ? hist.getState() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeCity, (hist.getCity() != null) ? hist.getCity() : "", (hist.getState() != null) ? hist.getState() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeFreeCity, (hist.getCity() != null) ? hist.getCity() : "", (hist.getState() != null) ? hist.getState() : "");
            setFieldText(ResourceIds.Id.relResumeCountry, (hist.getCountry() != null && !"".equals(hist.getCountry().trim())) ? hist.getCountry() : SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_none_selected));

            // A value of "1" shows "Yes" and "0" shows "No", as fixed English text, and anything
            // else shows empty. validateEducationEntry maps Yes and No back in any letter case.
            if (hist.getCurrentlyInSchool() != null && "1".equals(hist.getCurrentlyInSchool().trim())) {
                setFieldTextTagged(ResourceIds.Id.relResumeAttending, "Yes", hist.getCurrentlyInSchool().trim());
            } else if (hist.getCurrentlyInSchool() != null && "0".equals(hist.getCurrentlyInSchool().trim())) {
                setFieldTextTagged(ResourceIds.Id.relResumeAttending, "No", hist.getCurrentlyInSchool().trim());
            } else {
                setFieldTextTagged(ResourceIds.Id.relResumeAttending, "", "");
            }

            // The completion date shows in format type 5 and keeps its raw value as the tag.
            setFieldTextTagged(ResourceIds.Id.relResumeEduDate, (hist.getCompletionDate() != null) ? formatter.formatDateByType(hist.getCompletionDate(), 5) : "", (hist.getCompletionDate() != null) ? hist.getCompletionDate() : "");
            setFieldText(ResourceIds.Id.relResumeComments, (hist.getComments() != null) ? hist.getComments() : "");
            // The course-of-study row holds the entry's education progress value.
            setFieldText(ResourceIds.Id.relCourseStudy, (hist.getEducationProgress() != null) ? hist.getEducationProgress() : "");

            updateStateZipVisibility((hist.getCountry() != null) ? hist.getCountry() : "");

            //fill the qualification level and course program
            populateCoreEduHistory(hist, formatter);
            SessionManager.getInstance().log("RFIFG", "populateEducationAndTraining --- END");
        }
    }

    /**
     * Reads a field's text and filters its digits. isFilteredText true keeps digits and false
     * removes them, so a first name of "Ann2" saves as "Ann".
     */
    private String getFilteredText(int relField, boolean isFilteredText) {
        return filterDigits(getFieldText(relField, true), isFilteredText);
    }

    /**
     * Adds five free-text federal rows, all starred. validateFederalData never rejects them, and
     * it treats blank or "n/a" values as no entry.
     */
    private void addFederalDataForm(RelativeLayout parent) {
        SessionManager.getInstance().log("RFIFG", "addFederalDataForm --- START");
        int scale = ViewStyles.scale(15, SessionManager.getInstance().getDensity());

        View tvFedCitizenship = createTextViewWithParams(ResourceIds.Id.tvFedCitizenship, new int[]{ResourceIds.Id.relExplanation, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_federal_citizenship));
        parent.addView(tvFedCitizenship);

        View fedCitizenship = createEditRow(ResourceIds.Id.relFedCitizenship, ResourceIds.Id.etFedCitizenship, new int[]{ResourceIds.Id.tvFedCitizenship, 0, 1}, ResourceIds.StringIds.resume_federal_citizenship, ResourceIds.Id.imgClearName, 0, scale, true, 0);
        parent.addView(fedCitizenship);

        View tvFedVeteran = createTextViewWithParams(ResourceIds.Id.tvFedVeteran, new int[]{ResourceIds.Id.relFedCitizenship, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_federal_veterans));
        parent.addView(tvFedVeteran);

        View fedVeteran = createEditRow(ResourceIds.Id.relFedVeteran, ResourceIds.Id.etFedVeteran, new int[]{ResourceIds.Id.tvFedVeteran, 0, 1}, ResourceIds.StringIds.resume_federal_veterans, ResourceIds.Id.imgClearName, 0, scale, true, 0);
        parent.addView(fedVeteran);

        View tvFedStatus = createTextViewWithParams(ResourceIds.Id.tvFedStatus, new int[]{ResourceIds.Id.relFedVeteran, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_federal_status));
        parent.addView(tvFedStatus);

        View fedStatus = createEditRow(ResourceIds.Id.relFedStatus, ResourceIds.Id.etFedStatus, new int[]{ResourceIds.Id.tvFedStatus, 0, 1}, ResourceIds.StringIds.resume_federal_status, ResourceIds.Id.imgClearName, 0, scale, true, 0);
        parent.addView(fedStatus);

        View tvFedGrade = createTextViewWithParams(ResourceIds.Id.tvFedGrade, new int[]{ResourceIds.Id.relFedStatus, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_federal_highest));
        parent.addView(tvFedGrade);

        View fedGrade = createEditRow(ResourceIds.Id.relFedGrade, ResourceIds.Id.etFedGrade, new int[]{ResourceIds.Id.tvFedGrade, 0, 1}, ResourceIds.StringIds.resume_federal_highest, ResourceIds.Id.imgClearName, 0, scale, true, 0);
        parent.addView(fedGrade);

        View tvEmpCategory = createTextViewWithParams(ResourceIds.Id.tvFedEmpCategory, new int[]{ResourceIds.Id.relFedGrade, centerHorizontal ? 1 : 0}, "*" + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_federal_employment));
        parent.addView(tvEmpCategory);

        View fedEmpCategory = createEditRow(ResourceIds.Id.relFedEmpCategory, ResourceIds.Id.etFedEmpCategory, new int[]{ResourceIds.Id.tvFedEmpCategory, 0, 1}, ResourceIds.StringIds.resume_federal_employment, ResourceIds.Id.imgClearName, 0, scale, true, 0);
        parent.addView(fedEmpCategory);
    }

    /**
     * Uses slot 10 and the referenceId argument, following the same source rule as the other
     * populate methods; a new reference gets id -99. It then fills every reference row, tagging
     * city, state and zip with the state code.
     */
    private void populateReferences(boolean bLeaveOnChanged) {
        SessionManager.getInstance().log("RFIFG", "populateReferences --- START");
        if (getRootView() != null) {
            Reference hist = null;
            if (bLeaveOnChanged && sectionData != null && sectionData.length >= 20 && sectionData[10] != null && (sectionData[10] instanceof Reference)) {
                hist = ((Reference) sectionData[10]);
            } else {
                int refId = (getArguments() != null) ? getArguments().getInt("referenceId", -99) : -99;
                if (refId == -99) setUndoText();

                if (refId != -99 && SessionState.getInstance().getDetails() != null && SessionState.getInstance().getDetails().getReferences() != null && SessionState.getInstance().getDetails().getReferences().size() > 0) {
                    for (Reference r : SessionState.getInstance().getDetails().getReferences()) {
                        if (r != null && r.getRefId() == refId) {
                            // A copy is edited, so the session list changes only through
                            // validateReference.
                            hist = r.copy();
                            break;
                        }
                    }
                }

                if (hist == null) {
                    hist = new Reference(-99);
                }

                // Slot 12 records whether the entry is new, for the back dialog's choice.
                sectionData[12] = (hist.getRefId() == -99) ? "true" : "false";
                if (sectionData != null && sectionData.length >= 20) sectionData[10] = hist;
            }

            SessionManager.getInstance().log("RFIFG", "populateReferences --- ref nn:" + hist.toString());
            // The reference id rides on the first-name label's tag.
            if (getRootView().findViewById(ResourceIds.Id.tvFirstName) != null)
                getRootView().findViewById(ResourceIds.Id.tvFirstName).setTag(hist.getRefId());
            setFieldText(ResourceIds.Id.relFirstName, (hist.getFirstName() != null) ? hist.getFirstName() : "");
            setFieldText(ResourceIds.Id.relLastName, (hist.getLastName() != null) ? hist.getLastName() : "");
            setFieldText(ResourceIds.Id.relResumeAddress, (hist.getAddress1() != null) ? hist.getAddress1() : "");
            setFieldText(ResourceIds.Id.relResumeAddress2, (hist.getAddress2() != null) ? hist.getAddress2() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeCity, (hist.getCity() != null) ? hist.getCity() : "", (hist.getState() != null) ? hist.getState() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeState, stateCodeToName(hist.getState()), (hist.getState() != null) ? hist.getState() : "");
            setFieldTextTagged(ResourceIds.Id.relResumeZip, (hist.getZip() != null) ? hist.getZip() : "", (hist.getState() != null) ? hist.getState() : "");
            setFieldText(ResourceIds.Id.relResumePhone, (hist.getPhone() != null) ? hist.getPhone() : "");
            setFieldText(ResourceIds.Id.relResumePhoneExt, (hist.getPrimePhoneExt() != null) ? hist.getPrimePhoneExt() : "");
            setFieldText(ResourceIds.Id.relResumeEmail, (hist.getEmail() != null) ? hist.getEmail() : "");
            setFieldText(ResourceIds.Id.relResumeEmployerName, (hist.getEmployer() != null) ? hist.getEmployer() : "");
            setFieldText(ResourceIds.Id.relResumeJobTitle, (hist.getTitle() != null) ? hist.getTitle() : "");
            // The reference type is shown as plain text here, while a pick from the host also sets
            // a tag.
            setFieldText(ResourceIds.Id.relResumeReferenceType, (hist.getReferenceType() != null) ? hist.getReferenceType() : "");
            // Years known is an int shown through String.valueOf, so the row is never blank and
            // validateReference's required check passes for any loaded reference.
            setFieldText(ResourceIds.Id.relResumeYearsKnown, String.valueOf(hist.getYearsKnown()));
            SessionManager.getInstance().log("RFIFG", "populateReferences --- END");


        }
    }

    /**
     * Returns the flags in slot 11 when bLeaveOnChanged is set and they are there. Otherwise it
     * takes the resume data's flags, or a new ReferenceFlags when there is no resume data, and
     * stores that in slot 11. The resume data may hold null flags, and populateContactInformation
     * then leaves the boxes alone.
     */
    private ReferenceFlags getUsageFlags(boolean bLeaveOnChanged) {
        ReferenceFlags flags = null;
        if (bLeaveOnChanged && sectionData != null && sectionData.length >= 20 && sectionData[11] instanceof ReferenceFlags) {
            flags = (ReferenceFlags) sectionData[11];
        } else {
            if (SessionState.getInstance().getResumeData() != null) {
                flags = SessionState.getInstance().getResumeData().getReferenceFlags();
            } else {
                flags = new ReferenceFlags();
            }
            if (sectionData != null && sectionData.length >= 20) sectionData[11] = flags;

        }

        return flags;
    }

    /**
     * Returns false for id 0, a missing view or a view that is not a CheckBox, so a missing box
     * counts as unchecked when saving.
     */
    private boolean isCheckBoxChecked(int resId) {
        boolean isChecked = false;
        if (resId != 0 && getRootView() != null && getRootView().findViewById(resId) != null && getRootView().findViewById(resId) instanceof CheckBox) {
            CheckBox cb = (CheckBox) getRootView().findViewById(resId);
            isChecked = cb.isChecked();
        }

        return isChecked;
    }

    /**
     * Checks the name, organisation, tagged issue date, country and, for the US, state. With a
     * field missing it returns false and highlights the fields when bRefresh is set. Otherwise it
     * builds an updated copy of the working certificate from the rows, inserts or replaces it in
     * the session list, and returns true.
     */
    private boolean validateCertificationEntry(boolean bRefresh) {
        SessionManager.getInstance().log("RFIFG", "validateCertificationEntry --- START");
        boolean valid = false;
        if(getRootView()!=null) {
            String country = getFieldText(ResourceIds.Id.relResumeCountry, true);
            String strNoneSelected = SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_none_selected);
            // The issue date must come from the tag that the picker sets; text alone does not
            // satisfy the check.
            String certDate = getTaggedText(ResourceIds.Id.relResumeCertDate);
            String state = getFieldText(ResourceIds.Id.relResumeState, true);
            boolean isUS = (country != null && country.trim().toLowerCase().equals("us"));

            // Ten slots, five of them used. A zero slot means that field passed.
            int[] params = new int[10];
            if (!hasText(ResourceIds.Id.relResumeCert, true))
                params[0] = ResourceIds.Id.relResumeCert;
            if (!hasText(ResourceIds.Id.relResumeCertOrg, true))
                params[1] = ResourceIds.Id.relResumeCertOrg;
            if (certDate == null || "".equals(certDate.trim()))
                params[2] = ResourceIds.Id.relResumeCertDate;
            // A country counts as missing when it is blank or equals the none-selected label in
            // any letter case.
            if (country == null || "".equals(country.trim()) || strNoneSelected.toLowerCase().trim().equals(country.toLowerCase().trim()))
                params[3] = ResourceIds.Id.relResumeCountry;
            // State is required only for the US, matching updateStateZipVisibility, which clears
            // it elsewhere.
            if (isUS && (state == null || "".equals(state.trim())))
                params[4] = ResourceIds.Id.relResumeState;

            //validation error, notify user
            if (hasAnyNonZero(params)) {
                if (bRefresh) buildLayoutParams(params);
            } else {
                //transfer all the required data
                boolean isExisting = (sectionData!=null && sectionData.length >= 20 && sectionData[3] != null && (sectionData[3] instanceof Certification));
                // The slot copy is copied again, so slot 3 keeps the values loaded when the form
                // opened, and undo or discard can redisplay them.
                Certification currentCert = (isExisting) ? ((Certification) sectionData[3]).copy() : new Certification(-99);
                // Name, organisation and number keep their digits.
                currentCert.setCertificate(getFilteredText(ResourceIds.Id.relResumeCert, true));
                currentCert.setOrgName(getFilteredText(ResourceIds.Id.relResumeCertOrg, true));
                currentCert.setIssueDate((certDate != null) ? certDate.trim() : "");
                currentCert.setCountry((country != null) ? country.trim() : "");
                currentCert.setState((state != null) ? state.trim() : "");
                currentCert.setCertificateNumber(getFilteredText(ResourceIds.Id.relResumeCertNum, true));
                String expiresDate = getTaggedText(ResourceIds.Id.relResumeCertExpiry);
                // Without a tagged expiry the shown text is saved. After the picker clears the
                // expiry that text is empty.
                if (expiresDate == null || "".equals(expiresDate.trim())) {
                    currentCert.setExpires(getFieldText(ResourceIds.Id.relResumeCertExpiry, true));
                } else {
                    currentCert.setExpires(expiresDate.trim());
                }

                //check collection
                if (SessionState.getInstance().getDetails() != null) {
                    // A new entry (-99, or -100) gets a generated id before the lookup, so it is
                    // normally appended. An entry saved earlier with a temporary id matches it and
                    // is replaced.
                    if (currentCert.getCertId() == -99 || currentCert.getCertId() == -100) {
                        currentCert.setCertId(generateTempId());
                        currentCert.setCreated(true);
                        currentCert.setCreated(true);
                        currentCert.setEdited(false);
                    }
                    if (SessionState.getInstance().getDetails().getCertifications() != null && SessionState.getInstance().getDetails().getCertifications().size() > 0) {
                        int existingCertIndex = -1;
                        for (int i = 0; i < SessionState.getInstance().getDetails().getCertifications().size(); i++) {
                            // Entries with id -99 or 0 are never matched.
                            if (SessionState.getInstance().getDetails().getCertifications().get(i) != null && SessionState.getInstance().getDetails().getCertifications().get(i).getCertId() != -99 && SessionState.getInstance().getDetails().getCertifications().get(i).getCertId() != 0 && SessionState.getInstance().getDetails().getCertifications().get(i).getCertId() == currentCert.getCertId()) {
                                existingCertIndex = i;
                                break;
                            }
                        }

                        if (existingCertIndex >= 0) {
                            //replace
                            SessionManager.getInstance().log("RFIFG", "validateCertificationEntry --- existing item in collection:" + SessionState.getInstance().getDetails().getCertifications().get(existingCertIndex).toString());
                            SessionManager.getInstance().log("RFIFG", "validateCertificationEntry --- insert or update:" + currentCert.toString());
                            // The entry is replaced only when equals reports a change; it is then
                            // marked edited and not created. An unchanged entry keeps its old
                            // object and flags.
                            if (!SessionState.getInstance().getDetails().getCertifications().get(existingCertIndex).equals(currentCert)) {
                                SessionManager.getInstance().log("RFIFG", "validateCertificationEntry --- is not equal");
                                currentCert.setEdited(true);
                                currentCert.setCreated(false);
                                SessionState.getInstance().getDetails().getCertifications().set(existingCertIndex, currentCert);
                            }else {
                                SessionManager.getInstance().log("RFIFG", "validateCertificationEntry --- equal");
                                SessionManager.getInstance().log("RFIFG", "validateCertificationEntry --- equal, data comparison between new:"+currentCert.hashCode()+", previous:"+SessionState.getInstance().getDetails().getCertifications().get(existingCertIndex).hashCode());

                            }
                        } else {
                            // An unmatched entry is appended as created and not edited.
                            currentCert.setEdited(false);
                            currentCert.setCreated(true);
                            SessionState.getInstance().getDetails().getCertifications().add(currentCert);
                        }
                    } else {
                        // A null or empty list is replaced by a new list holding only this entry.
                        ArrayList<Certification> certs = new ArrayList<Certification>();
                        currentCert.setEdited(false);
                        currentCert.setCreated(true);
                        certs.add(currentCert);
                        SessionState.getInstance().getDetails().setCertificates(certs);
                    }
                }

                // Returns true once the fields pass, even when SessionState has no details to
                // write into.
                valid = true;
            }
        }
        return valid;
    }


    //update the resume data if changes have been made
    private boolean validateContactInfo(boolean bRefresh) {
        SessionManager.getInstance().log("RFIFG","validateContactInfo --- START");
        boolean valid = false;
        if(getRootView()!=null)
        {
            String strNoneSelected = SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_none_selected);
            //email must be minimally valid
            String country = getFilteredText(ResourceIds.Id.relResumeCountry,false);
            String email = getFilteredText(ResourceIds.Id.relResumeEmail,true);
            // isUS decides whether state and zip are required and which city row is saved.
            boolean isUS = country!=null && country.toLowerCase().trim().equals("us");

            int[] params = new int[10];
            if(!hasText(ResourceIds.Id.relFirstName,true)) params[0] = ResourceIds.Id.relFirstName;
            if(!hasText(ResourceIds.Id.relLastName,true)) params[1] = ResourceIds.Id.relLastName;
            // An address line is required, as the starred label shows.
            if(!hasText(ResourceIds.Id.relResumeAddress,true)) params[2] = ResourceIds.Id.relResumeAddress;
            if(country ==null || "".equals(country.trim()) || strNoneSelected.toLowerCase().trim().equals(country.toLowerCase().trim())) params[3] = ResourceIds.Id.relResumeCountry;
            if(!hasText(ResourceIds.Id.relResumeState,true) && isUS) params[4] = ResourceIds.Id.relResumeState;
            if(!hasText(ResourceIds.Id.relResumeZip,true) && isUS) params[5] = ResourceIds.Id.relResumeZip;
            // An empty email is allowed. A non-empty one must pass EmailValidator after trimming.
            if((email!=null && !"".equals(email.trim())) && !new EmailValidator().isValidEmail(email.trim())) params[6] = ResourceIds.Id.relResumeEmail;
            // A primary phone is required, although its validity is not checked.
            if(!hasText(ResourceIds.Id.relResumePhone,true)) params[7] = ResourceIds.Id.relResumePhone;
            //validation error, notify user
            if(hasAnyNonZero(params))
            {
                if(bRefresh) buildLayoutParams(params);
            }
            else
            {
                //transfer all the required data
                boolean isExisting = (sectionData != null && sectionData.length >= 20 && sectionData[4] != null && (sectionData[4] instanceof Contact));
                // The slot copy is copied again, so slot 4 keeps the values loaded when the form
                // opened.
                Contact currentContact = (isExisting)?((Contact)sectionData[4]).copy():new Contact();
                currentContact.setFirstName(getFilteredText(ResourceIds.Id.relFirstName,false));
                currentContact.setLastName(getFilteredText(ResourceIds.Id.relLastName,false));
                currentContact.setAddress1(getFilteredText(ResourceIds.Id.relResumeAddress,true));
                currentContact.setCountryCode(country ==null?"":country);
                // The state is saved from the row with its digits removed, and the zip as read.
                currentContact.setState(getFilteredText(ResourceIds.Id.relResumeState,false));
                currentContact.setZip(getFieldText(ResourceIds.Id.relResumeZip,true));
                currentContact.setEmail((email!=null)?email:"");
                // Phones are normalised by PhoneFormatter before saving. Fax and alternate phone
                // go through the same call even when empty.
                currentContact.setPrimePhone((new PhoneFormatter().normalizePhone(getFieldText(ResourceIds.Id.relResumePhone,true))));

                // Only the first character of the middle initial is kept. A blank row clears it,
                // and a row holding only digits leaves the copied value unchanged.
                if(hasText(ResourceIds.Id.relMiddleInit,true))
                {
                    String miTxt = getFilteredText(ResourceIds.Id.relMiddleInit,false);
                    if(!"".equals(miTxt) && miTxt.length() > 0) currentContact.setMiddleName(miTxt.substring(0,1));
                }else{
                    currentContact.setMiddleName("");
                }

                currentContact.setAddress2(getFilteredText(ResourceIds.Id.relResumeAddress2,true));
                //add the city name, could be from inline field or spinner
                if(isUS)
                {
                    // For the US the picker city row is saved, and elsewhere the free-text city
                    // row.
                    currentContact.setCity(getFieldText(ResourceIds.Id.relResumeCity,true));
                }
                else
                {
                    currentContact.setCity(getFieldText(ResourceIds.Id.relResumeFreeCity,true));
                }

                currentContact.setFax(new PhoneFormatter().normalizePhone(getFieldText(ResourceIds.Id.relResumeFax,true)));
                currentContact.setAltPhone(new PhoneFormatter().normalizePhone(getFieldText(ResourceIds.Id.relResumePhoneAlt,true)));

                // Without a status summary the checkbox choices are not saved anywhere.
                if(SessionState.getInstance().getStatusSummary()!=null)
                {
                    boolean indFirstName = isCheckBoxChecked(ResourceIds.Id.cbFirstName);
                    boolean indAddress = isCheckBoxChecked(ResourceIds.Id.cbAddress);
                    boolean indEmail = isCheckBoxChecked(ResourceIds.Id.cbEmail);
                    boolean indPhone = isCheckBoxChecked(ResourceIds.Id.cbPhone);
                    boolean indFax = isCheckBoxChecked(ResourceIds.Id.cbFax);
                    boolean indAltPhone = isCheckBoxChecked(ResourceIds.Id.cbAltPhone);
                    // The summary is marked edited when any checkbox differs from its flag, but
                    // only while canEdit is true. The flags themselves are overwritten either way.
                    if(SessionState.getInstance().getStatusSummary().canEdit())
                    {
                        // Each test is a not-equal comparison between the stored flag and the box.
                        // For example, flagged true with the first-name box unchecked marks the
                        // summary edited.
                        if((SessionState.getInstance().getStatusSummary().getFlagged() && !indFirstName) ||
                                (!SessionState.getInstance().getStatusSummary().getFlagged() && indFirstName) )
                        {
                            SessionState.getInstance().getStatusSummary().setEdited(true);
                        }

                        if((SessionState.getInstance().getStatusSummary().getSelected() && !indAddress) ||
                                (!SessionState.getInstance().getStatusSummary().getSelected() && indAddress) )
                        {
                            SessionState.getInstance().getStatusSummary().setEdited(true);
                        }

                        if((SessionState.getInstance().getStatusSummary().getDisputed() && !indEmail) ||
                                (!SessionState.getInstance().getStatusSummary().getDisputed() && indEmail) )
                        {
                            SessionState.getInstance().getStatusSummary().setEdited(true);
                        }

                        if((SessionState.getInstance().getStatusSummary().getContacted() && !indPhone) ||
                                (!SessionState.getInstance().getStatusSummary().getContacted() && indPhone) )
                        {
                            SessionState.getInstance().getStatusSummary().setEdited(true);
                        }

                        if((SessionState.getInstance().getStatusSummary().getApproved() && !indFax) ||
                                (!SessionState.getInstance().getStatusSummary().getApproved() && indFax) )
                        {
                            SessionState.getInstance().getStatusSummary().setEdited(true);
                        }

                        if((SessionState.getInstance().getStatusSummary().getResponded() && !indAltPhone) ||
                                (!SessionState.getInstance().getStatusSummary().getResponded() && indAltPhone) )
                        {
                            SessionState.getInstance().getStatusSummary().setEdited(true);
                        }
                    }

                    //always update
                    SessionState.getInstance().getStatusSummary().setFlagged(indFirstName);
                    // These writes run even when canEdit is false, so the summary always ends up
                    // matching the boxes.
                    SessionState.getInstance().getStatusSummary().setSelected(indAddress);
                    SessionState.getInstance().getStatusSummary().setDisputed(indEmail);
                    SessionState.getInstance().getStatusSummary().setContacted(indPhone);
                    SessionState.getInstance().getStatusSummary().setApproved(indFax);
                    SessionState.getInstance().getStatusSummary().setResponded(indAltPhone);
                }

                // With no stored contact the new one is set as created and not edited. With no
                // details object nothing is stored, yet the method still returns true.
                if(SessionState.getInstance().getDetails()==null || SessionState.getInstance().getDetails().getContact()==null)
                {
                    if(SessionState.getInstance().getDetails()!=null)
                    {
                        SessionManager.getInstance().log("RFIFG","validateContactInfo --- just add it");
                        currentContact.setCreated(true);
                        currentContact.setEdited(false);
                        SessionState.getInstance().getDetails().setContactInfo(currentContact);
                    }

                }
                else
                {
                    SessionManager.getInstance().log("RFIFG","validateContactInfo --- existing item in collection:"+SessionState.getInstance().getDetails().getContact().toString());
                    SessionManager.getInstance().log("RFIFG","validateContactInfo --- insert or update:"+currentContact.toString());
                    //check equality
                    if(!SessionState.getInstance().getDetails().getContact().equals(currentContact))
                    {
                        // A changed contact replaces the stored one and is marked edited, while
                        // its created flag keeps whatever the copy held.
                        SessionManager.getInstance().log("RFIFG","validateContactInfo --- is not equal, replace it");
                        currentContact.setEdited(true);
                        SessionState.getInstance().getDetails().setContactInfo(currentContact);
                    }else{
                        SessionManager.getInstance().log("RFIFG","validateContactInfo --- equal, data comparison between new:"+currentContact.hashCode()+", previous:"+SessionState.getInstance().getDetails().getContact().hashCode());

                    }
                }
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Returns an array of the tag then the text, both defaulting to an empty string when the view
     * is missing, so callers can index 0 and 1 without null checks.
     */
    private String[] getTagAndText(int res)
    {
        String[] parts = new String[]{"",""};
        if(getRootView()!=null && getRootView().findViewById(res)!=null)
        {
            String tag = getTaggedText(res);
            String txt = getFieldText(res,true);
            parts[0] = (tag==null)?"":tag;
            parts[1] = (txt!=null)?txt:"";
        }

        return parts;
    }

    /**
     * A debugging aid, reached only through the title click listener that is installed when
     * logging is enabled. It logs the text and tag of each field id CommonHelper gives for the
     * mode, skipping zero ids, and for employment also logs every leave reason.
     */
    private void analyzeForm(int mode)
    {
        int[] arr = CommonHelper.getResumeFieldIds(mode);
        if(arr.length > 0)
        {
            for(int i : arr)
            {
                if(i!=0) SessionManager.getInstance().log("RFIFG","analyzeForm --- daT:"+getFieldText(i,true)+", TAG:"+getTaggedText(i));
            }
        }
        if(mode == 6 && SessionState.getInstance().getResumeMeta()!=null && SessionState.getInstance().getResumeMeta().getLeaveReasons().size() > 0)
        {
            for(DetailData dt : SessionState.getInstance().getResumeMeta().getLeaveReasons())
            {
                if(dt!=null)
                {
                    SessionManager.getInstance().log("RFIFG","analyzeForm --- LV detail:"+dt.toString());
                }
            }
        }
    }

    /**
     * Requires the qualification, course of study, institution and attendance. When all are
     * present it copies the working education entry, stores the qualification's tag as the degree
     * and its text as the description, and inserts or replaces the entry by id in the session
     * list.
     */
    private boolean validateEducationEntry(boolean bRefresh) {
        SessionManager.getInstance().log("RFIFG","validateEducationEntry --- START");
        boolean valid = false;
        if(getRootView()!=null)
        {
            // Ten slots, four of them used.
            int[] params = new int[10];
            if(!hasText(ResourceIds.Id.etQualificationLevel,true)) params[0] = ResourceIds.Id.etQualificationLevel;
            if(!hasText(ResourceIds.Id.relCourseStudy,true)) params[1] = ResourceIds.Id.relCourseStudy;
            if(!hasText(ResourceIds.Id.relInstitute,true)) params[2] = ResourceIds.Id.relInstitute;
            if(!hasText(ResourceIds.Id.relResumeAttending,true)) params[3] = ResourceIds.Id.relResumeAttending;

            //validation error, notify user
            if(hasAnyNonZero(params))
            {
                if(bRefresh) buildLayoutParams(params);
            }
            else
            {
                boolean isExisting = (sectionData != null && sectionData.length >= 20 && sectionData[5] != null && (sectionData[5] instanceof EducationHistory));
                // The slot copy is copied again, so slot 5 stays as loaded for undo and discard.
                EducationHistory currentHist = (isExisting)?((EducationHistory)sectionData[5]).copy():new EducationHistory(-99);
                String[] deg = getTagAndText(ResourceIds.Id.etQualificationLevel);

                // Element 0 of deg is the tag, which is the degree code, and element 1 is the
                // shown description.
                currentHist.setDegreeDescription((deg[1]!=null)?deg[1]:"");
                currentHist.setDegree((deg[0]!=null)?deg[0]:"");
                // The course-of-study text is stored as the entry's education progress, the same
                // field populateEducationAndTraining reads into that row.
                currentHist.setEducationProgress(getFieldText(ResourceIds.Id.relCourseStudy,true));
                currentHist.setName(getFilteredText(ResourceIds.Id.relInstitute,true));


                // Yes and No in any letter case become "1" and "0". Any other text is saved as
                // typed after trimming.
                if(hasText(ResourceIds.Id.relResumeAttending,true))
                {
                    String attending = getFieldText(ResourceIds.Id.relResumeAttending,true);
                    if (attending != null && "no".equals(attending.toLowerCase().trim())) {
                        currentHist.setCurrentlyInSchool(String.valueOf(0));
                    } else if(attending != null && "yes".equals(attending.toLowerCase().trim())) {
                        currentHist.setCurrentlyInSchool(String.valueOf(1));
                    } else if(StringUtils.isNotBlank(attending)) {
                        currentHist.setCurrentlyInSchool(attending.trim());
                    }
                }

                String country = getFieldText(ResourceIds.Id.relResumeCountry,true);
                boolean isUS = country!=null && country.toLowerCase().trim().equals("us");

                // State and country are stored as read. Country has no none-selected check here,
                // unlike the employment save.
                currentHist.setState(getFieldText(ResourceIds.Id.relResumeState,true));
                currentHist.setCountry(country);
                //add the city name, could be from inline field or spinner
                if(isUS)
                {
                    // For the US the picker city row is saved, and elsewhere the free-text row.
                    currentHist.setCity(getFieldText(ResourceIds.Id.relResumeCity,true));
                }
                else
                {
                    currentHist.setCity(getFieldText(ResourceIds.Id.relResumeFreeCity,true));
                }

                // The program tag, the code, is preferred; without a tag the shown text is saved
                // as the major. An empty program row leaves the copied major unchanged.
                if(hasText(ResourceIds.Id.etCourseProgram,true))
                {
                    String program = getTaggedText(ResourceIds.Id.etCourseProgram);
                    if(program!=null && !"".equals(program.trim()))
                    {
                        currentHist.setMajor(program);
                    }
                    else
                    {
                        currentHist.setMajor(getFieldText(ResourceIds.Id.etCourseProgram,true));
                    }
                }

                // The tagged completion date is preferred over the shown text, and an empty row
                // leaves the copied date unchanged.
                if(hasText(ResourceIds.Id.relResumeEduDate,true)) {
                    String dt = getTaggedText(ResourceIds.Id.relResumeEduDate);
                    if(dt==null || "".equals(dt.trim()))
                        currentHist.setCompletionDate(getFieldText(ResourceIds.Id.relResumeEduDate,true));
                    else
                        currentHist.setCompletionDate(dt.trim());
                }


                // Comments keep their digits.
                currentHist.setComments(getFilteredText(ResourceIds.Id.relResumeComments,true));

                if(SessionState.getInstance().getDetails()!=null)
                {
                    // A new entry gets a generated id, so it is normally appended below. A repeat
                    // save of the same new entry matches its temporary id and replaces it.
                    if(currentHist.getEduHistId() == -99 || currentHist.getEduHistId() == -100)
                    {
                        currentHist.setEduHistId(generateTempId());
                        currentHist.setCreated(true);
                        currentHist.setCreated(true);
                        currentHist.setEdited(false);
                    }
                    //add to collection
                    if(SessionState.getInstance().getDetails().getEducations()!=null && SessionState.getInstance().getDetails().getEducations().size() > 0)
                    {
                        int existingEduHistIndex = -1;
                        for(int i = 0; i < SessionState.getInstance().getDetails().getEducations().size(); i++)
                        {
                            // Entries with id -99 or 0 are never matched.
                            if(SessionState.getInstance().getDetails().getEducations().get(i)!=null && SessionState.getInstance().getDetails().getEducations().get(i).getEduHistId() != -99 && SessionState.getInstance().getDetails().getEducations().get(i).getEduHistId() != 0 && SessionState.getInstance().getDetails().getEducations().get(i).getEduHistId() == currentHist.getEduHistId())
                            {
                                existingEduHistIndex = i;
                                break;
                            }
                        }

                        if(existingEduHistIndex >= 0)
                        {
                            //replace
                            SessionManager.getInstance().log("RFIFG","validateEducationEntry --- existing item in collection:"+SessionState.getInstance().getDetails().getEducations().get(existingEduHistIndex).toString());
                            SessionManager.getInstance().log("RFIFG","validateEducationEntry ---  existing item hashcode:"+SessionState.getInstance().getDetails().getEducations().get(existingEduHistIndex).hashCode());
                            SessionManager.getInstance().log("RFIFG","validateEducationEntry --- insert or update:"+currentHist.toString());
                            SessionManager.getInstance().log("RFIFG","validateEducationEntry ---  new item hashcode:"+currentHist.hashCode());
                            SessionManager.getInstance().log("RFIFG","validateEducationEntry ---  compared:"+currentHist.hashPair(SessionState.getInstance().getDetails().getEducations().get(existingEduHistIndex)));
                            SessionManager.getInstance().log("RFIFG","validateEducationEntry ---  new item hashcode:"+currentHist.describeDifference(SessionState.getInstance().getDetails().getEducations().get(existingEduHistIndex)));

                            // The entry is replaced only when equals reports a change, and it is
                            // then marked edited and not created.
                            if(!SessionState.getInstance().getDetails().getEducations().get(existingEduHistIndex).equals(currentHist))
                            {
                                SessionManager.getInstance().log("RFIFG","validateEducationEntry --- not equal");
                                currentHist.setEdited(true);
                                currentHist.setCreated(false);
                                SessionState.getInstance().getDetails().getEducations().set(existingEduHistIndex,currentHist);
                            }else{
                                SessionManager.getInstance().log("RFIFG","validateEducationEntry --- equal, data comparison between new:"+currentHist.hashCode()+", previous:"+SessionState.getInstance().getDetails().getEducations().get(existingEduHistIndex).hashCode());
                            }

                        }else {
                            SessionManager.getInstance().log("RFIFG","validateEducationEntry --- add");
                            // An entry whose id is not in the list is appended with its flags as
                            // they are.
                            SessionState.getInstance().getDetails().getEducations().add(currentHist);
                        }
                    }else {
                        // A null or empty list is replaced by a new list holding only this entry.
                        SessionManager.getInstance().log("RFIFG","validateEducationEntry --- set to new collection with solitary entry");
                        ArrayList<EducationHistory> educations = new ArrayList<EducationHistory>();
                        educations.add(currentHist);
                        SessionState.getInstance().getDetails().setEducation(educations);
                    }
                }
                // Returns true once the fields pass, even when SessionState has no details.
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Collects missing-field ids in fifteen slots. flagInvalidFields fills the plain ones. This
     * method fills the coded rows, 4 employer type, 5 full or part time, 6 salary unit and 9 leave
     * reason, and slot 10 for the end date unless the job reads as still employed. When all pass
     * it builds an updated copy of the working entry and inserts or replaces it in the session
     * list.
     */
    private boolean validateEmploymentHistory(boolean bRefresh) {
        SessionManager.getInstance().log("RFIFG","validateEmploymentHistory");
        boolean valid = false;
        // Without a view there is nothing to read, so the entry is reported invalid.
        if(getRootView()==null) return false;

        int[] params = new int[15];
        String strNoneSelected = SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_none_selected);
        String country = getFieldText(ResourceIds.Id.relResumeCountry,true);
        boolean isUS = country!=null && country.toLowerCase().trim().equals("us");

        flagInvalidFields(params, country, strNoneSelected, isUS);

        // The coded rows are checked by their tags, so a label with no tag still counts as
        // missing.
        String empType = getTaggedText(ResourceIds.Id.relResumeEmploymentType);
        String fullPart = getTaggedText(ResourceIds.Id.relResumeFullOrPartTime);
        String units = getTaggedText(ResourceIds.Id.relResumeSalaryUnit);
        // Element 0 is the leave row's tag and element 1 its shown text.
        String[] leaveReason = getTagAndText(ResourceIds.Id.relResumeLeaveReason);
        String endDate = getTaggedText(ResourceIds.Id.relResumeEndDate);

        String leaveLabel = null;
        String leaveCode = null;
        boolean isActive = false;

        if(leaveReason!=null && leaveReason.length >= 2)
        {
            // leaveCode takes the shown text, which drives the still-employed test and the
            // required check. leaveLabel takes the tag, which is what setLeaveReason stores.
            leaveCode = leaveReason[1];
            leaveLabel = leaveReason[0];
            ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(null);
            isActive = formatter.isStillEmployed(leaveCode);
        }

        if(empType==null || "".equals(empType.trim())) params[4] = ResourceIds.Id.relResumeEmploymentType;
        if(fullPart==null || "".equals(fullPart.trim())) params[5] = ResourceIds.Id.relResumeFullOrPartTime;
        if(units==null || "".equals(units)) params[6] = ResourceIds.Id.relResumeSalaryUnit;
        if(leaveCode == null || "".equals(leaveCode)) params[9] = ResourceIds.Id.relResumeLeaveReason;
        // For example, a leave text read as still employed with no end date passes. Any other
        // reason with no end date flags slot 10.
        if(!isActive && (endDate==null || "".equals(endDate.trim()))) params[10] = ResourceIds.Id.relResumeEndDate;

        if(hasAnyNonZero(params))
        {
            if(bRefresh) buildLayoutParams(params);
        }
        else
        {
            //create the employment object for processing
            boolean isExisting = (sectionData != null && sectionData.length >= 20 && sectionData[6] != null && (sectionData[6] instanceof EmploymentHistory));
            // The slot copy is copied again, so slot 6 stays as loaded for undo and discard.
            EmploymentHistory currentHist = (isExisting)?((EmploymentHistory)sectionData[6]).copy():new EmploymentHistory(-99);

            String occCode = getTaggedText(ResourceIds.Id.relResumeOccCode);
            // The occupation code comes from the tag and the description from the shown text.
            currentHist.setOccCode((occCode==null)?"":occCode);
            currentHist.setOccCodeDescription(getFieldText(ResourceIds.Id.relResumeOccCode,true));
            currentHist.setEmployerName(getFilteredText(ResourceIds.Id.relResumeEmployerName,true));
            currentHist.setJobTitle(getFilteredText(ResourceIds.Id.relResumeJobTitle,true));
            currentHist.setDuties(getFieldText(ResourceIds.Id.relResumeJobDuties,true));
            currentHist.setEmployerType((empType!=null)?empType.trim():"");
            currentHist.setFullPartTime((fullPart!=null)?fullPart.trim():"");
            currentHist.setSalaryUnit((units!=null)?units.trim():"");
            currentHist.setSalary(getFieldText(ResourceIds.Id.relResumeSalary,true));

            String startDate = getTaggedText(ResourceIds.Id.relResumeStartDate);
            // The tagged start date is preferred. Only a null tag falls back to the shown text, so
            // an empty tag saves an empty date.
            currentHist.setStartDate((startDate!=null)?startDate.trim():getFieldText(ResourceIds.Id.relResumeStartDate, true));

            //set leave value!
            currentHist.setLeaveReason((leaveLabel!=null)?leaveLabel:"");
            // A still-employed entry always saves an empty end date. Otherwise the tagged end
            // date, already required above, is saved trimmed.
            if (isActive) {
                currentHist.setEndDate("");
            } else {
                if (endDate != null && !"".equals(endDate.trim())) {
                    currentHist.setEndDate(endDate.trim());
                }
            }

            // City is taken from the selector row in the US and from the free-text row elsewhere.
            // Country is written only when it is not the none-selected label.
            if(isUS) currentHist.setCity(getFieldText(ResourceIds.Id.relResumeCity,true));
            else currentHist.setCity(getFieldText(ResourceIds.Id.relResumeFreeCity,true));

            if(country!=null && !"".equals(country.trim()) && !strNoneSelected.toLowerCase().trim().equals(country.trim()))
            {
                currentHist.setCountry(country);
            }

            // State is saved from the row text, which updateStateZipVisibility has already cleared
            // outside the US.
            currentHist.setState(getFieldText(ResourceIds.Id.relResumeState,true));
            currentHist.setAddress1(getFilteredText(ResourceIds.Id.relResumeAddress,true));
            currentHist.setAddress2(getFilteredText(ResourceIds.Id.relResumeAddress2,true));
            currentHist.setZip(getFieldText(ResourceIds.Id.relResumeZip,true));
            // Hours come from the row's text, element 1 of getTagAndText.
            String[] dat = getTagAndText(ResourceIds.Id.relHours);

            if(dat!=null && dat.length >= 2)
                currentHist.setHours((dat[1]!=null)?dat[1]:"");
            else
                currentHist.setHours("");

            currentHist.setOtherLeaveReason(getFilteredText(ResourceIds.Id.relResumeOtherLeaveReason,true));

            // For example, a shown duration of "18 months" saves as "18".
            String duration = getFieldText(ResourceIds.Id.relResumeDuration,true);

            // keep only the digits of the displayed duration
            StringBuilder sb = new StringBuilder();
            if(duration!=null)
            {
                char[] txt = duration.toCharArray();

                for(char t : txt)
                {
                    if(Character.isDigit(t)) sb.append(t);
                }
            }

            currentHist.setDuration(sb.toString());

            if(SessionState.getInstance().getDetails()!=null)
            {
                // A new entry (-99, or -100) gets a generated id and is marked created. A repeat
                // save of the same new entry then matches its temporary id.
                if(currentHist.getEmpHistoryId() == -99 || currentHist.getEmpHistoryId() == -100)
                {
                    currentHist.setEmpHistoryId(generateTempId());
                    currentHist.setCreated(true);
                    currentHist.setCreated(true);
                    currentHist.setEdited(false);
                }

                if(SessionState.getInstance().getDetails().getEmployments()!=null && SessionState.getInstance().getDetails().getEmployments().size() > 0)
                {
                    int existingEmpHistIndex = -1;
                    for(int i = 0; i < SessionState.getInstance().getDetails().getEmployments().size(); i++)
                    {
                        // Entries with id -99 or 0 are never matched.
                        if(SessionState.getInstance().getDetails().getEmployments().get(i)!=null && SessionState.getInstance().getDetails().getEmployments().get(i).getEmpHistoryId() != -99 && SessionState.getInstance().getDetails().getEmployments().get(i).getEmpHistoryId() != 0 && SessionState.getInstance().getDetails().getEmployments().get(i).getEmpHistoryId()==currentHist.getEmpHistoryId())
                        {
                            existingEmpHistIndex = i;
                            break;
                        }
                    }

                    if(existingEmpHistIndex >= 0)
                    {
                        //replace
                        SessionManager.getInstance().log("RFIFG", "validateEmploymentHistory --- existing item in collection:" + SessionState.getInstance().getDetails().getEmployments().get(existingEmpHistIndex).toString());
                        SessionManager.getInstance().log("RFIFG", "validateEmploymentHistory --- insert or update:" + currentHist.toString());
                        // The entry is replaced only when equals reports a change, and it is then
                        // marked edited and not created.
                        if(!SessionState.getInstance().getDetails().getEmployments().get(existingEmpHistIndex).equals(currentHist))
                        {
                            SessionManager.getInstance().log("RFIFG", "validateEmploymentHistory --- not equal");
                            currentHist.setEdited(true);
                            currentHist.setCreated(false);
                            SessionState.getInstance().getDetails().getEmployments().set(existingEmpHistIndex, currentHist);
                        }else{
                            SessionManager.getInstance().log("RFIFG", "validateEmploymentHistory --- equal, data comparison between new:" + currentHist.hashCode()+", previous:"+SessionState.getInstance().getDetails().getEmployments().get(existingEmpHistIndex).hashCode());
                        }
                    }else {
                        // An unmatched entry is appended with its flags as they are.
                        SessionState.getInstance().getDetails().getEmployments().add(currentHist);
                    }

                }else {
                    //new collection
                    ArrayList<EmploymentHistory> empList = new ArrayList<EmploymentHistory>();
                    // A null or empty list is replaced by a new list holding only this entry.
                    empList.add(currentHist);
                    SessionState.getInstance().getDetails().setEmpHistory(empList);
                }
            }
            // Returns true once the fields pass, even when SessionState has no details.
            valid = true;
        }

        return valid;
    }


    /**
     * Requires the first name, last name, reference type and years known. Years known must parse
     * as an integer, or Integer.valueOf throws NumberFormatException out of this method. When all
     * pass it copies the working reference, fills it from the rows, and inserts or replaces it by
     * id in the session list.
     */
    private boolean validateReference(boolean bRefresh) {
        SessionManager.getInstance().log("RFIFG", "validateReference --- START");
        boolean valid = false;
        if(getRootView()!=null)
        {
            // Five slots, four of them used.
            int[] params = new int[5];
            if(!hasText(ResourceIds.Id.relFirstName,true)) params[0] = ResourceIds.Id.relFirstName;
            if(!hasText(ResourceIds.Id.relLastName,true)) params[1] = ResourceIds.Id.relLastName;
            if(!hasText(ResourceIds.Id.relResumeReferenceType,true)) params[2] = ResourceIds.Id.relResumeReferenceType;
            String known = getFieldText(ResourceIds.Id.relResumeYearsKnown,true);
            // Years known counts as missing when it is null, empty or whitespace only.
            if(!StringUtils.isNotBlank(known)) params[3] = ResourceIds.Id.relResumeYearsKnown;

            if(hasAnyNonZero(params)){
                if(bRefresh) buildLayoutParams(params);
            }
            else{
                boolean isExisting = (sectionData != null && sectionData.length >= 20 && sectionData[10] != null && (sectionData[10] instanceof Reference));
                // The slot copy is copied again, so slot 10 stays as loaded for undo and discard.
                Reference currentNN = (isExisting)?((Reference)sectionData[10]).copy():new Reference(-99);
                // Names are saved with their digits removed.
                currentNN.setFirstName(getFilteredText(ResourceIds.Id.relFirstName,false));
                currentNN.setLastName(getFilteredText(ResourceIds.Id.relLastName,false));
                currentNN.setReferenceType(getFieldText(ResourceIds.Id.relResumeReferenceType,true));
                if(known!=null && StringUtils.isNotBlank(known.trim())) currentNN.setYearsKnown(Integer.valueOf(known.trim()).intValue());
                currentNN.setAddress1(getFilteredText(ResourceIds.Id.relResumeAddress,true));
                currentNN.setAddress2(getFilteredText(ResourceIds.Id.relResumeAddress2,true));
                currentNN.setState(getFieldText(ResourceIds.Id.relResumeState,true));
                // The city always comes from the picker row, whatever the country.
                currentNN.setCity(getFieldText(ResourceIds.Id.relResumeCity,true));
                currentNN.setZip(getFieldText(ResourceIds.Id.relResumeZip,true));
                currentNN.setPhone(new PhoneFormatter().normalizePhone(getFieldText(ResourceIds.Id.relResumePhone,true)));
                // The extension goes through the same PhoneFormatter normalisation as the phone.
                currentNN.setPrimePhoneExt(new PhoneFormatter().normalizePhone(getFieldText(ResourceIds.Id.relResumePhoneExt,true)));

                //only a valid email is stored
                if (hasText(ResourceIds.Id.relResumeEmail, true)) {
                    String email = getFilteredText(ResourceIds.Id.relResumeEmail, true);
                    // An invalid email leaves the copied value unchanged rather than clearing it,
                    // and an empty row clears it.
                    if (new EmailValidator().isValidEmail(email)) {
                        currentNN.setEmail(email.trim());
                    }
                } else {
                    currentNN.setEmail("");
                }

                currentNN.setEmployer(getFilteredText(ResourceIds.Id.relResumeEmployerName,true));
                currentNN.setTitle(getFilteredText(ResourceIds.Id.relResumeJobTitle,true));

                if(SessionState.getInstance().getDetails()!=null)
                {
                    //add to collection
                    if(currentNN.getRefId() == -99 || currentNN.getRefId() == -100)
                    {
                        // A new entry gets a generated id and is marked created, so a repeat save
                        // matches its temporary id.
                        currentNN.setRefId(generateTempId());
                        currentNN.setCreated(true);
                        currentNN.setCreated(true);
                        currentNN.setEdited(false);
                    }
                    if(SessionState.getInstance().getDetails().getReferences()!=null && SessionState.getInstance().getDetails().getReferences().size() > 0)
                    {
                        int existingRefIndex = -1;
                        for(int i = 0; i < SessionState.getInstance().getDetails().getReferences().size(); i++)
                        {
                            // Entries with id -99 or 0 are never matched.
                            if(SessionState.getInstance().getDetails().getReferences().get(i)!=null && SessionState.getInstance().getDetails().getReferences().get(i).getRefId() != -99 && SessionState.getInstance().getDetails().getReferences().get(i).getRefId() != 0 && SessionState.getInstance().getDetails().getReferences().get(i).getRefId() == currentNN.getRefId())
                            {
                                existingRefIndex = i;
                                break;
                            }
                        }

                        if(existingRefIndex >= 0)
                        {
                            //existing entry
                            SessionManager.getInstance().log("RFIFG","validateReference --- existing item in collection:"+SessionState.getInstance().getDetails().getReferences().get(existingRefIndex).toString());
                            SessionManager.getInstance().log("RFIFG","validateReference --- insert or update:"+currentNN.toString());
                            // The entry is replaced only when equals reports a change, and it is
                            // then marked edited and not created.
                            if(!SessionState.getInstance().getDetails().getReferences().get(existingRefIndex).equals(currentNN))
                            {
                                SessionManager.getInstance().log("RFIFG","validateReference --- is not equal");
                                currentNN.setEdited(true);
                                currentNN.setCreated(false);
                                SessionState.getInstance().getDetails().getReferences().set(existingRefIndex,currentNN);
                            }else{
                                SessionManager.getInstance().log("RFIFG","validateReference --- equal, data comparison between new:"+currentNN.hashCode()+", previous:"+SessionState.getInstance().getDetails().getReferences().get(existingRefIndex).hashCode());
                            }
                        }else {
                            // An unmatched entry is appended with its flags as they are.
                            SessionState.getInstance().getDetails().getReferences().add(currentNN);
                        }
                    }else {
                        // With no stored references, the entry starts a new one-entry list as
                        // created and not edited.
                        SessionManager.getInstance().log("RFIFG","validateReference --- no references are available for this user, handle it");
                        ArrayList<Reference> references = new ArrayList<Reference>();
                        currentNN.setCreated(true);
                        currentNN.setEdited(false);
                        references.add(currentNN);
                        SessionState.getInstance().getDetails().setReferences(references);
                    }
                }
                // Returns true once the fields pass, even when SessionState has no details.
                valid = true;
            }
        }
        return valid;
    }


    /**
     * Runs the base back handling, then makes the same leave-or-dialog decision as the header back
     * buttons.
     */
    @Override
    public void handleBackPressed() {
        super.handleBackPressed();
        onBackRequested();
    }

    @Override
    protected void onBackRequested() {
        if(isValid(0)) {
            returnToFormInfo();
        }else {
            // Any earlier dialog is closed first, so only one is kept in the field.
            dismissDialog();
            // No dialog is built while the activity is finishing.
            if(!getHostActivity().isFinishing()) {

                AlertPresetBuilder bldr = new AlertPresetBuilder(getHostActivity(), 61);
                bldr.setPositiveButton(SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // isValid(1) highlights the missing fields. If everything now passes it
                        // also saves, but the dialog only closes and the form stays open.
                        isValid(1);
                        dialog.dismiss();
                    }
                });
                // Slot 12 is "true" only when populate found no entry for the id argument.
                if (sectionData != null && sectionData[12] != null && "true".equals(sectionData[12])) {
                    bldr.setNegativeButton(SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_delete_entry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Leaving without saving drops the new entry, since nothing of it
                            // reached SessionState.
                            returnToFormInfo();
                        }
                    });
                    if(!getHostActivity().isFinishing()) dialog = bldr.show();
                } else {
                    bldr.setNegativeButton(SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_discard_changes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // onFlagChanged(true, true) redisplays the slot copy, which the
                            // validate methods only copy. This restores the values loaded when the
                            // form opened.
                            onFlagChanged(true, true);
                            dialog.dismiss();
                        }
                    });
                    if(!getHostActivity().isFinishing()) dialog = bldr.show();
                }
            }

        }
    }

    /**
     * Public hook that focuses the first edit field of the section. For education it targets the
     * qualification row. For federal data and unknown modes it does nothing.
     */
    public void refresh() {
        int mode = (getArguments() != null) ? getArguments().getInt("resumeSectionMode", 1) : 1;
        int res = 0;
        switch (mode) {
            case 3:
                res = ResourceIds.Id.etResumeCert;
                break;
            case 4:
                res = ResourceIds.Id.etFirstName;
                break;
            case 5:
                res = ResourceIds.Id.etQualificationLevel;
                break;
            case 6:
                res = ResourceIds.Id.etResumeEmployerName;
                break;
            case 10:
                res = ResourceIds.Id.etFirstName;
                break;
            default:
                break;
        }

        if (res != 0 && getRootView() != null && getRootView().findViewById(res) != null)
            getRootView().findViewById(res).requestFocus();
    }

    /**
     * Reads layout options from the arguments, prepares the data slots for the mode, and builds a
     * white header above a scroll view holding the section form. The header holds the title, a
     * back image, back text and, for form sections, a cancel or undo button. Values are not filled
     * here; onFlagChanged fills them.
     */
    @Override
    public View onCreateView(LayoutInflater factory, ViewGroup mContainer, Bundle svis) {
        int headerHeight = (getArguments() != null) ? getArguments().getInt("header_height", 0) : 0;
        int mode = (getArguments() != null) ? getArguments().getInt("resumeSectionMode", 1) : 1;
        // The inherited small flag and centerHorizontal both default to true when arguments exist
        // and false when they do not.
        small = (getArguments()!=null)?getArguments().getBoolean("bUseEms",true):false;
        centerHorizontal = (getArguments()!=null)?getArguments().getBoolean("bCenterHorizontal",true):false;
        useDatePicker = (getArguments()!=null)?getArguments().getBoolean("bUseDatePicker",false):false;

        SessionManager.getInstance().log("RFIFG", "hh:" + headerHeight + ", pc" + getAccentColor() + ", rsm:" + mode);
        // initDataSlots runs before any section is built or populated.
        initDataSlots(mode);
        /* add header bar */
        ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(SessionState.getInstance().getResumeHeader());
        // The title text comes from the formatter for this mode.
        TextView tv = createCenteredText(Color.BLACK, formatter.getFieldText(mode), -1);
        tv.setId(ResourceIds.Id.tvTitle);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setEms(12);
        tv.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // The title becomes clickable only when logging is enabled. Its tag, set below to the
        // mode, selects what analyzeForm and logSectionItems print.
        if (SessionManager.getInstance().isLoggingEnabled()) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v!=null && v.getTag()!=null && v.getTag() instanceof Integer) {
                        analyzeForm(((Integer) v.getTag()).intValue());
                        logSectionItems(((Integer) v.getTag()).intValue());
                    }
                }
            });
        }
        tv.setTag(mode);
        RelativeLayout.LayoutParams relParams;
        RelativeLayout rl = new RelativeLayout(getHostActivity());
        rl.setId(ResourceIds.Id.relTitleField);
        rl.setBackgroundColor(Color.WHITE);
        // A header height of 0 means wrap content, and any other value is used in pixels as given.
        rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (headerHeight == 0) ? RelativeLayout.LayoutParams.WRAP_CONTENT : headerHeight));
        rl.addView(tv);
        View imgBack = createBackButton(getAccentColor(), ResourceIds.Id.imgBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both back controls submit the same request before making the leave-or-dialog
                // decision.
                submitRequest("|backFromResumeDataEntry");
                onBackRequested();
            }
        });
        rl.addView(imgBack);
        View tvBack = createTextButton(getAccentColor(), ResourceIds.Id.tvGoBack, ResourceIds.Id.imgBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRequest("|backFromResumeDataEntry");
                onBackRequested();
            }
        });
        rl.addView(tvBack);

        // Every mode that has a form, including federal data 13, gets the header button.
        // setUndoText is never called for 13, so there it stays a cancel button.
        if (mode == 3
                || mode == 4
                || mode == 5
                || mode == 6
                || mode == 10
                || mode == 13) {
            relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            relParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            relParams.rightMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
            TextView tvResetBtn = new TextView(getHostActivity());
            tvResetBtn.setGravity(Gravity.START);
            tvResetBtn.setId(ResourceIds.Id.tvUndo);
            tvResetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 1, set by setUndoText for a new entry, undoes by redisplaying the slot
                    // copy. Tag 0 cancels and returns to the summary without validating.
                    if (v != null && v.getTag() instanceof Integer) {
                        if (((Integer) v.getTag()) == 1) {
                            submitRequest("|undoForm");
                            onFlagChanged(true, true);
                        } else {
                            submitRequest("|cancelForm");
                            returnToFormInfo();
                        }
                    }
                }
            });

            tvResetBtn.setPadding(0, 0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0);
            // The button starts as cancel with tag 0 and is relabelled later only by setUndoText.
            tvResetBtn.setTag(0);
            tvResetBtn.setText(SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.cancel));
            tvResetBtn.setTextColor(getAccentColor());
            tvResetBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvResetBtn.setLayoutParams(relParams);
            rl.addView(tvResetBtn);
        }

        ViewStyles.setBackgroundCompat(rl, ViewStyles.createColorBorderDrawable(rl.getWidth(), rl.getHeight(), Color.WHITE));

        /* add scrollview */
        ScrollView sv = new ScrollView(getHostActivity());
        // The scroll view sits below the header by the relTitleField id and fills down to the
        // bottom.
        sv.setId(ResourceIds.Id.svDataEntry);
        relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relTitleField);
        relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        sv.setLayoutParams(relParams);
        // The third argument, true, hides the explanation row.
        sv.addView(createDefaultSection(mode, null, true));
        RelativeLayout rel = createClickableLayout(Color.WHITE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rel.addView(rl);
        rel.addView(sv);

        return rel;

    }

    /**
     * Builds the section layout, adds the explanation row first, then adds the section's rows.
     * Every add*Form method places its first label after relExplanation. An unknown section gets
     * only the explanation row.
     */
    @Override
    protected RelativeLayout createDefaultSection(int sec, int[] section_buttons, boolean bHideHelp) {

        SessionManager.getInstance().log("RFIFG", "addDataEntryContainer --- mode:" + sec);
        RelativeLayout parent = createSectionLayout(sec, section_buttons, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parent.setPadding(0, 0, 0, ViewStyles.scale(10, SessionManager.getInstance().getDensity()));


        // The explanation row takes its text from getResumeLabel for the section and is hidden
        // when bHideHelp is set.
        RelativeLayout rlExp = createMessageRow(0, ResourceIds.Id.relExplanation, getResumeLabel(sec,true));
        if (bHideHelp) rlExp.setVisibility(View.GONE);
        parent.addView(rlExp);


        switch (sec) {
            case 3:
                addCertLicenseForm(parent);
                break;
            case 4:
                addContactForm(parent);
                break;
            case 5:
                addEducationForm(parent);
                break;
            case 6:
                addEmploymentForm(parent);
                break;
            case 10:
                addReferenceForm(parent);
                break;
            case 13:
                addFederalDataForm(parent);
                break;
            default:
                SessionManager.getInstance().log("RFIFG", "addDataEntryContainer default");
                break;

        }

        return parent;
    }

    /**
     * Writes a location picked by the host into the form. Case 10 sets the state's text and tag,
     * then clears the city and zip text while tagging them with the state. Cases 11 (city) and 13
     * (zip) take the data as text and the master key as tag, and case 20 sets the country and
     * reapplies state and zip visibility. A null ldt writes empty values, and nothing happens
     * before the view exists.
     */
    public void setLocationFieldData(int mode, LocationData ldt) {
        SessionManager.getInstance().log("RFIFG", "setLocationFieldData --- dat:" + ((ldt != null) ? ldt.toString() : ""));
        if (getRootView() != null) {
            switch (mode) {
                case 10:
                    // The state is written with its data as both text and tag, so the tag holds
                    // whatever the host passed, not necessarily a two-letter code.
                    setFieldTextTagged(ResourceIds.Id.relResumeState, (ldt != null && ldt.getData() != null) ? ldt.getData() : "", (ldt != null && ldt.getData() != null) ? ldt.getData() : "");
                    setFieldTextTagged(ResourceIds.Id.relResumeCity, "", (ldt != null && ldt.getData() != null) ? ldt.getData() : "");
                    setFieldTextTagged(ResourceIds.Id.relResumeZip, "", (ldt != null && ldt.getData() != null) ? ldt.getData() : "");
                    break;
                case 11:
                    setFieldTextTagged(ResourceIds.Id.relResumeCity, (ldt != null && ldt.getData() != null) ? ldt.getData() : "", (ldt != null && ldt.getMasterKey() != null) ? ldt.getMasterKey() : "");
                    break;
                case 13:
                    setFieldTextTagged(ResourceIds.Id.relResumeZip, (ldt != null && ldt.getData() != null) ? ldt.getData() : "", (ldt != null && ldt.getMasterKey() != null) ? ldt.getMasterKey() : "");
                    break;
                case 20:
                    setFieldTextTagged(ResourceIds.Id.relResumeCountry, (ldt != null && ldt.getData() != null) ? ldt.getData() : "", (ldt != null && ldt.getMasterKey() != null) ? ldt.getMasterKey() : "");
                    // Visibility follows the country data just written, so only a value equal to
                    // "us" in any case shows state and zip.
                    updateStateZipVisibility((ldt != null && ldt.getData() != null) ? ldt.getData() : "");
                    break;
                default:
                    break;
            }
            SessionManager.getInstance().log("RFIFG", "setLocationFieldData --- END");
        }

    }

    /**
     * Applies a date picked by the host. Cases 24 (issue date) and 25 (expiry) use format type 6,
     * 26 (completion date) type 5, and 27 and 28 (employment start and end) type 4; each keeps the
     * raw date as tag. Start and end picks also recompute the duration. tdp must not be null,
     * since it is logged before any check.
     */
    public void setDateFieldData(int mode, DetailTimeData tdp) {

        ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(SessionState.getInstance().getResumeHeader());
        SessionManager.getInstance().log("RFIFG", "setDateFieldData --- tdp:" + tdp.toString());
        switch (mode) {
            case 24:
                SessionManager.getInstance().log("RFIFG", "setDateFieldData --- ky ck0");
                setFieldTextTagged(ResourceIds.Id.relResumeCertDate, formatter.formatDateByType((tdp.getData() != null) ? tdp.getData().trim() : "", 6), (tdp.getData() != null) ? tdp.getData().trim() : "");
                break;
            case 25:
                SessionManager.getInstance().log("RFIFG", "setDateFieldData --- ky ck1");
                if (tdp.getData() != null && !"".equals(tdp.getData().trim())) {
                    // A non-empty expiry is formatted and tagged like the issue date.
                    setFieldTextTagged(ResourceIds.Id.relResumeCertExpiry, formatter.formatDateByType((tdp.getData() != null) ? tdp.getData().trim() : "", 6), (tdp.getData() != null) ? tdp.getData().trim() : "");
                } else {
                    // Picking an empty expiry clears both the displayed text and the tag.
                    setFieldText(ResourceIds.Id.relResumeCertExpiry, "");
                }
                break;
            case 26:
                SessionManager.getInstance().log("RFIFG", "setDateFieldData --- ky ck2");
                setFieldTextTagged(ResourceIds.Id.relResumeEduDate, formatter.formatDateByType((tdp.getData() != null) ? tdp.getData().trim() : "", 5), (tdp.getData() != null) ? tdp.getData().trim() : "");
                break;
            case 27:
                SessionManager.getInstance().log("RFIFG", "setDateFieldData --- ky ck3");
                setFieldTextTagged(ResourceIds.Id.relResumeStartDate, formatter.formatDateByType((tdp.getData() != null) ? tdp.getData().trim() : "", 4), (tdp.getData() != null) ? tdp.getData().trim() : "");
                // While still employed the duration runs from the new start date to today, and its
                // number is also kept as the row's tag. An empty start date leaves the duration
                // unchanged.
                if (isLeaveReasonValid(formatter)) {
                    if (tdp.getData() != null && !"".equals(tdp.getData().trim())) {
                        String duration = formatter.formatDuration(tdp.getData().trim(), formatter.getTodayDate());
                        setFieldTextTagged(ResourceIds.Id.relResumeDuration, duration + " " + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.detail_months).toLowerCase(), (duration == null) ? "" : duration);
                    }
                } else {
                    String endDate = getTaggedText(ResourceIds.Id.relResumeEndDate);
                    // When the end row has no tag its edit text is used instead.
                    if (endDate == null) endDate = getEditText(ResourceIds.Id.relResumeEndDate);
                    // With both dates present the duration runs from the new start to the end
                    // date. If either is missing the row shows 0 followed by the month word.
                    if (tdp.getData() != null && !"".equals(tdp.getData().trim()) && endDate != null && !"".equals(endDate.trim())) {
                        SessionManager.getInstance().log("RFIFG", "setDateFieldData --- ky ck3 dT1:" + tdp.getData() + ",dT2:" + endDate);
                        String duration = formatter.formatDuration(tdp.getData().trim(), endDate.trim());
                        setFieldText(ResourceIds.Id.relResumeDuration, duration + " " + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.detail_months).toLowerCase());
                    } else {
                        SessionManager.getInstance().log("RFIFG", "setDateFieldData --- ky ck3 no dT");
                        setFieldText(ResourceIds.Id.relResumeDuration, String.valueOf(0) + " " + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.detail_months).toLowerCase());
                    }
                }
                break;
            case 28:
                // While still employed the picked end date is ignored. The row shows the
                // currently-employed label with an empty tag, which validateEmploymentHistory
                // accepts.
                if (isLeaveReasonValid(formatter)) {
                    setFieldTextTagged(ResourceIds.Id.relResumeEndDate, SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.resume_currently_employed), "");
                } else {
                    setFieldTextTagged(ResourceIds.Id.relResumeEndDate, formatter.formatDateByType((tdp.getData() != null) ? tdp.getData().trim() : "", 4), (tdp.getData() != null) ? tdp.getData().trim() : "");
                    // The start date is read from the tag first, then from the edit text,
                    // mirroring case 27.
                    String startDate = getTaggedText(ResourceIds.Id.relResumeStartDate);
                    if (startDate == null) startDate = getEditText(ResourceIds.Id.relResumeStartDate);
                    // For example, a start picked earlier and an end picked now give the months
                    // between them. Without a start date the duration shows 0.
                    if (tdp.getData() != null && !"".equals(tdp.getData().trim()) && startDate != null && !"".equals(startDate.trim())) {
                        SessionManager.getInstance().log("RFIFG", "setDateFieldData --- ky ck4 dT1:" + startDate + ",dT2:" + tdp.getData());
                        String duration = formatter.formatDuration(startDate.trim(), tdp.getData().trim());
                        setFieldText(ResourceIds.Id.relResumeDuration, duration + " " + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.detail_months).toLowerCase());
                    } else {
                        SessionManager.getInstance().log("RFIFG", "setDateFieldData --- ky ck4 no dT");
                        setFieldText(ResourceIds.Id.relResumeDuration, String.valueOf(0) + " " + SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.detail_months).toLowerCase());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes a value picked by the host into the matching row. An OnetData sets the occupation row
     * whatever the mode. A DetailData is written by mode code: 0 attending, 1 employer type, 2
     * full or part time, 3 salary unit, 4 reference type, 5 leave reason, 6 qualification and 21
     * program. A String sets duties (19) or salary (29). Unknown modes and other types are
     * ignored.
     */
    public void setFieldData(int mode, Object part) {
        SessionManager.getInstance().log("RFIFG", "setFieldData --- obj:" + ((part != null) ? part.toString() : ""));
        if (part != null && part instanceof OnetData) {
            OnetData ontDt = (OnetData) part;
            SessionManager.getInstance().log("RFIFG", "setFieldData --- ontDt:" + ontDt.toString());
            // The occupation shows the key and keeps the data as tag, the same layout the
            // background lookup in populateEmploymentDetails uses.
            setFieldTextTagged(ResourceIds.Id.relResumeOccCode, (ontDt.getKey() != null) ? ontDt.getKey() : "", (ontDt.getData() != null) ? ontDt.getData() : "");
        } else if (part != null && part instanceof DetailData) {
            SessionManager.getInstance().log("RFIFG", "setFieldData --- dp:" + part.toString());
            DetailData dp = (DetailData) part;
            switch (mode) {
                case 0:
                    SessionManager.getInstance().log("RFIFG", "setFieldData --- dPr0");
                    // Coded picks show the trimmed data and keep the trimmed key as tag, which the
                    // validate methods read as the code.
                    setFieldTextTagged(ResourceIds.Id.relResumeAttending, (dp.getData() != null) ? dp.getData().trim() : "", (dp.getKey() != null) ? dp.getKey().trim() : "");
                    break;
                case 1:
                    SessionManager.getInstance().log("RFIFG", "setFieldData --- dPr1");
                    setFieldTextTagged(ResourceIds.Id.relResumeEmploymentType, (dp.getData() != null) ? dp.getData().trim() : "", (dp.getKey() != null) ? dp.getKey().trim() : "");
                    break;
                case 2:
                    SessionManager.getInstance().log("RFIFG", "setFieldData --- dPr2");
                    setFieldTextTagged(ResourceIds.Id.relResumeFullOrPartTime, (dp.getData() != null) ? dp.getData().trim() : "", (dp.getKey() != null) ? dp.getKey().trim() : "");
                    break;
                case 3:
                    SessionManager.getInstance().log("RFIFG", "setFieldData --- dPr3");
                    setFieldTextTagged(ResourceIds.Id.relResumeSalaryUnit, (dp.getData() != null) ? dp.getData().trim() : "", (dp.getKey() != null) ? dp.getKey().trim() : "");
                    break;
                case 4:
                    SessionManager.getInstance().log("RFIFG", "setFieldData --- dPr4");
                    setFieldTextTagged(ResourceIds.Id.relResumeReferenceType, (dp.getData() != null) ? dp.getData().trim() : "", (dp.getKey() != null) ? dp.getKey().trim() : "");
                    break;
                case 5:
                    SessionManager.getInstance().log("RFIFG", "setFieldData --- dPr5");
                    DetailData leaveDat = null;
                    // A leave reason is matched by trimmed key against session meta. With no meta
                    // list the pick is written as given, without recomputing the duration.
                    if (SessionState.getInstance().getResumeMeta() != null && SessionState.getInstance().getResumeMeta().getLeaveReasons() != null && SessionState.getInstance().getResumeMeta().getLeaveReasons().size() > 0) {
                        // An invalid pick matches nothing and leaves the row unchanged.
                        if (dp.isValid()) {
                            for (DetailData dat : SessionState.getInstance().getResumeMeta().getLeaveReasons()) {
                                if (dat != null && dat.isValid() && dp.getKey().trim().equals(dat.getKey().trim())) {
                                    leaveDat = dat;
                                    break;
                                }
                            }
                        }

                        if (leaveDat != null) {

                            setFieldTextTagged(ResourceIds.Id.relResumeLeaveReason, (leaveDat.getData() != null) ? leaveDat.getData() : "", leaveDat.getKey());
                            // The duration is recomputed from the new reason before the end date
                            // may be cleared.
                            updateDuration(leaveDat.getData());
                            if (leaveDat.getData() != null) {
                                // This phrase test is separate from formatter.isStillEmployed,
                                // which is used elsewhere. It checks the lowercased text for
                                // either of two fixed phrases.
                                if ((leaveDat.getData().toLowerCase().contains("still employed") || leaveDat.getData().toLowerCase().contains("todav\u00eda empleado"))) {
                                    setFieldText(ResourceIds.Id.relResumeEndDate, "");
                                }
                            }
                        }
                    } else {
                        setFieldTextTagged(ResourceIds.Id.relResumeLeaveReason, (dp.getData() != null) ? dp.getData() : "", dp.getKey());
                    }
                    break;
                case 6:
                    SessionManager.getInstance().log("RFIFG", "setFieldData --- dPr7");
                    setFieldTextTagged(ResourceIds.Id.etQualificationLevel, (dp.getData() != null) ? dp.getData().trim() : "", (dp.getKey() != null) ? dp.getKey().trim() : "");
                    break;
                case 21:
                    SessionManager.getInstance().log("RFIFG", "setFieldData --- dPr6");
                    // With a valid pick and primary items loaded, the key becomes the tag, so
                    // validation saves the code as major. Otherwise the data text serves as both
                    // text and tag.
                    boolean nFrmDat = dp.isValid() && (SessionState.getInstance().getResumeMeta() != null && SessionState.getInstance().getResumeMeta().getPrimaryItems() != null);
                    if (nFrmDat) {
                        SessionManager.getInstance().log("RFIFG", "setFieldData --- nFrmDat");
                        setFieldTextTagged(ResourceIds.Id.etCourseProgram, (dp.getData() != null) ? dp.getData() : "", (dp.getKey() != null) ? dp.getKey() : "");
                    } else {
                        SessionManager.getInstance().log("RFIFG", "setFieldData --- fromDat!");
                        setFieldTextTagged(ResourceIds.Id.etCourseProgram, (dp.getData() != null) ? dp.getData().trim() : "", (dp.getData() != null) ? dp.getData() : "");
                    }
                    break;
                default:
                    break;
            }
        } else if (part != null && part instanceof String) {
            switch (mode) {
                case 19:
                    // A String pick is both the shown text and the tag, so duties and salary save
                    // exactly what the host sent.
                    setFieldTextTagged(ResourceIds.Id.relResumeJobDuties, (String) part, part);
                    break;
                case 29:
                    setFieldTextTagged(ResourceIds.Id.relResumeSalary, (String) part, part);
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Repopulates the form for the current section. bHydrate true redisplays the working copy in
     * sectionData, and false reloads from SessionState and the id arguments. bViewState is used
     * only by employment, to compute a missing duration. Federal data always reloads from the
     * status summary, and focus then moves to the section's first field.
     */
    @Override
    protected void onFlagChanged(boolean bHydrate, boolean bViewState) {
        int mode = (getArguments() != null) ? getArguments().getInt("resumeSectionMode", 0) : 0;
        switch (mode) {
            case 3:
                populateOccLicensesAndCerts(bHydrate);
                break;
            case 4:
                populateContactInformation(bHydrate);
                break;
            case 5:
                populateEducationAndTraining(bHydrate);
                break;
            case 6:
                populateEmploymentHistory(bHydrate, bViewState);
                break;
            case 10:
                populateReferences(bHydrate);
                break;
            case 13:
                populateFederalData();
                break;
            default:
                break;
        }

        // Focus is set after the rows are filled, including for unknown modes, where the title
        // takes it.
        focusSectionField();
    }

    @Override
    public void onDestroy() {
        // Closing the dialog before the base teardown keeps a shown dialog from outliving the
        // fragment.
        dismissDialog();
        super.onDestroy();
    }

    /**
     * Starts a busy status and loads the state list for app_default_state, request type 10, on a
     * worker thread. Back on the UI thread it closes the status, keeps the list if it is
     * non-empty, fills the form with onFlagChanged(false, true), and only then sets watchFields.
     * The host activity is captured before the thread starts and used for its application context
     * and UI-thread posting.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hostListener != null) hostListener.reportStatus(true, true, "");
        final DetailRequest preload = new DetailRequest(SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.app_default_state), DeviceUtils.isSpanishLanguage(), 10);
        final Activity host = getHostActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DetailLoader loader = new DetailLoader(host.getApplicationContext(), preload);
                final DetailDataBundle loaded = loader.load();
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hostListener != null) hostListener.finishStatus();

                        if (loaded != null && loaded.getKeyValueData() != null && loaded.getKeyValueData().size() > 0) {
                            // An empty or failed load leaves stateList null, so state rows show
                            // blank names.
                            stateList = loaded.getKeyValueData();
                        }
                        // The first fill reloads from SessionState rather than the slots, which
                        // also sets up the slot copies and slot 12.
                        onFlagChanged(false, true);
                        // watchFields is set only after the first fill.
                        watchFields = true;
                    }
                });

            }

        }).start();
    }

    /**
     * saveMode 1 lets the validate method highlight missing fields, and any other value validates
     * silently. Either way a passing entry is written into SessionState. Federal data always
     * passes, and unknown modes return true.
     */
    @Override
    protected boolean isValid(int saveMode) {
        boolean result = true;
        SessionManager.getInstance().log("RFIFG", "validateEntries --- START");
        int mode = (getArguments() != null) ? getArguments().getInt("resumeSectionMode", 1) : 1;

        switch (mode) {
            case 3:
                // result is reused first as the highlight switch and then as the validation
                // outcome.
                result = (saveMode == 1);
                result = validateCertificationEntry(result);
                break;
            case 4:
                result = (saveMode == 1);
                result = validateContactInfo(result);
                break;
            case 5:
                result = (saveMode == 1);
                result = validateEducationEntry(result);
                break;
            case 6:
                result = (saveMode == 1);
                result = validateEmploymentHistory(result);
                break;
            case 10:
                result = (saveMode == 1);
                result = validateReference(result);
                break;
            case 13:
                result = validateFederalData();
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Closes the dialog only when the activity is finishing, so it stays open through an ordinary
     * stop.
     */
    @Override
    public void onStop() {
        if (getHostActivity().isFinishing()) dismissDialog();
        super.onStop();
    }

}
