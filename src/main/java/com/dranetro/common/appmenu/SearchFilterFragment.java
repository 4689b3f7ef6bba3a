/*
 * Builds the job search filter screen entirely in code and keeps its controls in step with the
 * criteria object held by SearchSession. onCreateView lays out a left column of labels, each
 * chained below the one before. It then adds one selector per label, placed to the right of that
 * label by id, so RelativeLayout rules rather than insertion order decide where things go. Each
 * selector reads its starting value from SearchSession when built, and its click, text or seek-bar
 * listeners write changes back there at once. Choices that need another screen go to the
 * StringCallbacks host set in onAttach, which sends results back through applyFilterSelection and
 * refreshFilterValue.
 */
package com.dranetro.common.appmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.adapter.DecorGridAdapter;
import com.dranetro.common.assets.JobTimeParser;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners.StringCallbacks;
import com.dranetro.common.model.JobSearchCriteria;
import com.dranetro.common.model.PageState;
import com.dranetro.common.model.SortOption;
import com.dranetro.common.model.UserSession;
import com.dranetro.common.model.occupation.OnetData;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.DateUtils;
import com.dranetro.common.util.ResumeHtmlFormatter;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.model.mobileapply.FormAccess;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Screen for editing the job search filter options
 */
public class SearchFilterFragment extends LayoutFragment implements View.OnClickListener {

    /**
     * Host callbacks, assigned in onAttach and null before it. Each use here checks for null
     * first. createFilterLabel only attaches its click handler to labels built while this is
     * already set.
     */
    protected StringCallbacks listener = null;
    /**
     * Third condition, alongside a logged-in session and the search-filter flag, for showing the
     * intelligent-searches band. The same combined condition decides whether the keywords label is
     * placed below that band or at the top.
     */
    private boolean intelligentSearchEnabled = true;

    /**
     * Creates default criteria in SearchSession when none exists, so callers that go on to call
     * setters on getSearchData() do not hit a null. Existing criteria are left untouched.
     */
    private void ensureCriteria() {
        if (SearchSession.getInstance().getSearchData() == null) {
            SearchSession.getInstance().setSearchData(JobSearchCriteria.createDefault(getHostContext()));
        }
    }

    /**
     * Builds the salary row: a seek bar of 0 to 20 steps, a large value label at the right, and a
     * two-line descriptor below it that stays invisible until a nonzero value is chosen. The
     * starting position comes from the criteria's getSelectedLocation string, read as thousands
     * and divided into steps of 5. Every move goes through setSalaryFilter, which stores the value
     * back.
     */
    private RelativeLayout createSalarySelector() {
        int padding = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        // With rightRef -1, buildLayoutParams pins the label to the parent's right and centers it
        // vertically. Only the fourth margin entry is read, so this array gives a bottom margin of
        // 0. Ems 3 fixes the width, so the slider placed LEFT_OF it keeps a steady size while the
        // text changes.
        TextView tvSalaryRangeSelected = createFilterLabel(Id.tvSalaryRangeSelected /* viewId */, 0 /* backgroundColor */,
                "" /* text */, new int[] {0, 0, 0, 0} /* padding */, 3 /* ems */, getAccentColor(), buildLayoutParams(0 /* topRef */,
                        -1 /* rightRef */, false /* fillParent */, false /* verticallyCenter */, new int[] {0, 0, padding, 0} /* margins */));
        tvSalaryRangeSelected.setGravity(Gravity.CENTER_HORIZONTAL);
        tvSalaryRangeSelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f /* size */);
        tvSalaryRangeSelected.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // A tap on the value is handled in onClick, which steps the slider up by one until it
        // reaches 20.
        tvSalaryRangeSelected.setOnClickListener(this);
        // descriptor label below the selected value
        RelativeLayout.LayoutParams paramsSalaryRangeLabelBelow = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The descriptor hangs below the value label and takes its left and right edges, so it is
        // exactly as wide as the 3-ems label.
        paramsSalaryRangeLabelBelow.addRule(RelativeLayout.BELOW, Id.tvSalaryRangeSelected);
        paramsSalaryRangeLabelBelow.addRule(RelativeLayout.ALIGN_RIGHT, Id.tvSalaryRangeSelected);
        paramsSalaryRangeLabelBelow.addRule(RelativeLayout.ALIGN_LEFT, Id.tvSalaryRangeSelected);
        paramsSalaryRangeLabelBelow.addRule(RelativeLayout.RIGHT_OF, Id.sbSalaryRange);
        final TextView tvRangeDescriptor = new TextView(getHostContext());
        tvRangeDescriptor.setId(Id.tvRangeDescriptor);
        tvRangeDescriptor.setGravity(Gravity.CENTER);
        tvRangeDescriptor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f /* size */);
        tvRangeDescriptor.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.filter_salary_more));
        tvRangeDescriptor.setLayoutParams(paramsSalaryRangeLabelBelow);
        tvRangeDescriptor.setMaxLines(2);
        // Invisible rather than gone, so it keeps its space. setSalaryFilter shows it only while
        // the chosen value is above zero.
        tvRangeDescriptor.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams paramsJobTimeSlider = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // align to left edge of layout and center vertically
        paramsJobTimeSlider.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        paramsJobTimeSlider.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The slider fills the space between the parent's left edge and the value label.
        paramsJobTimeSlider.addRule(RelativeLayout.LEFT_OF, Id.tvSalaryRangeSelected);
        SeekBar lSkillsSlider = new SeekBar(getHostContext());
        lSkillsSlider.setId(Id.sbSalaryRange);
        lSkillsSlider.setLayoutParams(paramsJobTimeSlider);
        // Twenty steps. setSalaryFilter multiplies the step by 5, so the stored range runs from 0
        // to 100 in thousands.
        lSkillsSlider.setMax(20);
        lSkillsSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and also for programmatic setProgress calls, including the
                // initial position set below and the step taken in onClick.
                setSalaryFilter(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
                // empty -- no implementation
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                // empty -- no implementation
            }
        });
        lSkillsSlider.setTag(1);
        // set default seek bar position based on current salary filter
        ensureCriteria();
        // The salary floor lives in the criteria field read by getSelectedLocation and written by
        // setSalaryFilter.
        String strMinSalary = SearchSession.getInstance().getSearchData().getSelectedLocation();
        if (StringUtils.isNumeric(strMinSalary)) {
            // Converts thousands to slider steps with integer division. "35" gives 7, while "3"
            // gives 0 and falls to the any label. Values above 100 exceed the maximum of 20, which
            // the seek bar clamps.
            int progressVal = Integer.valueOf(strMinSalary.trim()) / 5;
            if (progressVal > 0) {
                lSkillsSlider.setProgress(progressVal);
                // The label repeats the stored text with a "K" suffix, so "35" shows as 35K.
                tvSalaryRangeSelected.setText(strMinSalary + "K");
            } else  {
                // default to anytime label
                tvSalaryRangeSelected.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.filter_job_time_any));
            }
        } else {
            // Missing or non-numeric values leave the slider at step 0 with the any label, the
            // same display as a zero value.
            lSkillsSlider.setProgress(0);
            // default to anytime label
            tvSalaryRangeSelected.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.filter_job_time_any));
        }
        RelativeLayout.LayoutParams paramsSalary = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The whole row sits to the right of the salary label and takes its top and bottom, so the
        // label's section padding sets the row's height.
        paramsSalary.addRule(RelativeLayout.RIGHT_OF, Id.tvSalaryRange);
        paramsSalary.addRule(RelativeLayout.ALIGN_TOP, Id.tvSalaryRange);
        paramsSalary.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvSalaryRange);
        // set layout
        RelativeLayout relSalaryLayout = new RelativeLayout(getHostContext());
        // The same color is passed as the background of the salary, job time and job type labels
        // and their cells, so each of those rows reads as one band with its label.
        relSalaryLayout.setBackgroundColor(-1576200);
        relSalaryLayout.setLayoutParams(paramsSalary);
        // add views
        relSalaryLayout.addView(tvSalaryRangeSelected);
        relSalaryLayout.addView(lSkillsSlider);
        relSalaryLayout.addView(tvRangeDescriptor);
        return relSalaryLayout;
    }

    /**
     * Builds the tappable job-time cell beside the job-time label. Its text is the stored
     * selected-job code turned into a label by JobTimeParser.parseJobTime. onClick sends a tap to
     * the host with filter_type 3, and applyFilterSelection later replaces both the text and the
     * stored code.
     */
    private RelativeLayout createJobTimeSelector() {
        SessionManager.getInstance().log("SOFG", "getJobTimeSelector --- START");
        // selector layout
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // specific
        params.addRule(RelativeLayout.RIGHT_OF, Id.tvJobTime);
        params.addRule(RelativeLayout.ALIGN_TOP, Id.tvJobTime);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvJobTime);
        // set layout
        RelativeLayout relJobTimeLayout = new RelativeLayout(getHostContext());
        relJobTimeLayout.setBackgroundColor(-1576200);
        relJobTimeLayout.setId(Id.relJobTime);
        relJobTimeLayout.setLayoutParams(params);
        relJobTimeLayout.setOnClickListener(this);
        // set default job time selection text
        ensureCriteria();
        // ensureCriteria just above guarantees that getSearchData() is non-null here, so this
        // chained call cannot fail on missing criteria.
        String jobSelection = SearchSession.getInstance().getSearchData().getSelectedJob();
        String jobTimeLabel = JobTimeParser.parseJobTime(getHostContext(), jobSelection);
        TextView tvJobTime = createSelectionText(Id.tvJobTimeSelected, jobTimeLabel /* strText */);
        // add views
        relJobTimeLayout.addView(tvJobTime);
        return relJobTimeLayout;
    }

    /**
     * Builds the job-type cell beside its label. The stored page index serves as the job type
     * number and is turned into text by getJobTypeName, where 0 or a number past the label list
     * shows the any label. Taps go to the host with filter_type 2, and applyFilterSelection writes
     * the chosen number back with setPageIndex.
     */
    private RelativeLayout createJobTypeSelector() {
        SessionManager.getInstance().log("SOFG", "getJobTypeSelector --- START");
        // selector layout
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // specific
        params.addRule(RelativeLayout.RIGHT_OF, Id.tvJobType);
        params.addRule(RelativeLayout.ALIGN_TOP, Id.tvJobType);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvJobType);
        // set layout
        RelativeLayout relJobTypeLayout = new RelativeLayout(getHostContext());
        relJobTypeLayout.setBackgroundColor(-1576200);
        relJobTypeLayout.setId(Id.relJobType);
        relJobTypeLayout.setLayoutParams(params);
        relJobTypeLayout.setOnClickListener(this);
        // set default job type selection text
        ensureCriteria();
        int jobTypeSelection = SearchSession.getInstance().getSearchData().getPageIndex();
        String jobType = getJobTypeName(jobTypeSelection);
        TextView tvJobType = createSelectionText(Id.tvJobTypeSelected, jobType /* strText */);
        // add views
        relJobTypeLayout.addView(tvJobType);
        return relJobTypeLayout;
    }

    /**
     * Builds the resume cell, added only for logged-in users with the search filter enabled. It
     * shows the name of the stored FormAccess, otherwise the none-selected text. Taps ask the host
     * for a choice with filter_type 4, and applyFilterSelection stores the result as a new
     * FormAccess.
     */
    private RelativeLayout createResumeSelector() {
        SessionManager.getInstance().log("SOFG", "getResumeSelector --- START");
        // selector layout
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // specific
        params.addRule(RelativeLayout.RIGHT_OF, Id.tvFilterResume);
        params.addRule(RelativeLayout.ALIGN_TOP, Id.tvFilterResume);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvFilterResume);
        // set layout
        RelativeLayout relResumeFilterLayout = new RelativeLayout(getHostContext());
        relResumeFilterLayout.setBackgroundColor(-1576200);
        relResumeFilterLayout.setId(Id.relResumeFilter);
        relResumeFilterLayout.setLayoutParams(params);
        relResumeFilterLayout.setOnClickListener(this);
        // set default resume selection text
        ensureCriteria();
        String strResumeDetails;
        FormAccess mobileApplyRequest = SearchSession.getInstance().getSearchData().getMobileApplyRequest();
        // A null request and one whose isValid is false both fall back to the none-selected text.
        if (mobileApplyRequest != null && mobileApplyRequest.isValid()) {
            strResumeDetails = mobileApplyRequest.getName();
        } else {
            strResumeDetails = SessionPrefs.getStringResource(getHostContext(), StringIds.filter_none_selected);
        }
        TextView tvFilterResumeSelected = createSelectionText(Id.tvResumeSelected, strResumeDetails /* strText */);
        // add views
        relResumeFilterLayout.addView(tvFilterResumeSelected);
        return relResumeFilterLayout;
    }

    /**
     * Picks one display text for the occupation filter, trying three sources in a fixed order. A
     * valid MOC selection wins, and its key is shown. Next come ONET selections: more than one
     * valid entry gives the multiple-selected text, and one gives its trimmed key. Last come SOC
     * selections, shown as the first valid key plus a count of the rest. With no criteria or
     * nothing valid it returns the all-occupations text.
     */
    private String buildOccupationLabel() {
        int numSoc = 0;
        if (SearchSession.getInstance().getSearchData() != null) {
            int numOnet = 0;
            if (SearchSession.getInstance().getSearchData().getOccSelectionData() != null) {
                // Counts are taken before the MOC check so the ONET and SOC branches below can
                // require at least one valid entry, not just present data.
                numOnet = SearchSession.getInstance().getSearchData().getOccSelectionData().countValid();
            }
            if (SearchSession.getInstance().getSearchData().getSocSelectionData() != null) {
                numSoc = SearchSession.getInstance().getSearchData().getSocSelectionData().countValidSocs();
            }
            if (SearchSession.getInstance().getSearchData().getMocSelectionData() != null &&
                    SearchSession.getInstance().getSearchData().getMocSelectionData().isValid()) {
                // A valid MOC selection takes precedence even when ONET or SOC selections also
                // exist.
                return SearchSession.getInstance().getSearchData().getMocSelectionData().getKey();
            } else {
                if (SearchSession.getInstance().getSearchData().getOccSelectionData() != null &&
                        SearchSession.getInstance().getSearchData().getOccSelectionData().hasOnetData() && numOnet > 0) {
                    // check for multiple ONET codes
                    if (numOnet > 1) {
                        return SessionPrefs.getStringResource(getHostContext(), StringIds.multiple_onets_selected);
                    }
                    OnetData data = SearchSession.getInstance().getSearchData().getOccSelectionData().getFirstValid();
                    // If getFirstValid returns null or an invalid entry despite a positive count,
                    // the label is empty rather than the all-occupations text.
                    return data != null && data.isValid() ?
                            data.getKey().trim() : "";
                } else {
                    if (SearchSession.getInstance().getSearchData().getSocSelectionData() != null &&
                            SearchSession.getInstance().getSearchData().getSocSelectionData().hasSocs() && numSoc > 0) {
                        SocData data = SearchSession.getInstance().getSearchData().getSocSelectionData().getFirstValidSoc();
                        String strMoreInfo = "";
                        if (numSoc > 1) {
                            String strAnd = SessionPrefs.getStringResource(getHostContext(), StringIds.and);
                            String strMore = SessionPrefs.getStringResource(getHostContext(), StringIds.more);
                            // With 3 valid SOCs this appends the localized and-word, the count 2
                            // and the localized more-word, each separated by spaces, after the
                            // first key. A single SOC adds nothing.
                            strMoreInfo = " " + strAnd + " " + String.valueOf(numSoc - 1) + " " + strMore;
                        }
                        return (data != null && data.isValid() ?
                                data.getKey().trim() : "") + strMoreInfo;
                    } else {
                        return SessionPrefs.getStringResource(getHostContext(), StringIds.adv_all_occupations);
                    }
                }
            }
        } else {
            return SessionPrefs.getStringResource(getHostContext(), StringIds.adv_all_occupations);
        }
    }

    /**
     * Shared factory for the label column's layout params. topRef 0 means no BELOW rule. rightRef
     * -1 pins the view to the parent's right and centers it vertically, any other nonzero id
     * aligns both left and right edges to that view, and 0 adds neither. fillParent picks
     * MATCH_PARENT width. Only the fourth entry of margins is read, as the bottom margin, and
     * arrays shorter than four are skipped.
     */
    private RelativeLayout.LayoutParams buildLayoutParams(int topRef, int rightRef, boolean fillParent, boolean verticallyCenter, int[] margins) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                fillParent ?
                        RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        if (topRef != 0) {
            params.addRule(RelativeLayout.BELOW, topRef);
        }
        if (rightRef == -1) {
            // layout relative to parent
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else if (rightRef != 0) {
            // layout relative to specified view
            params.addRule(RelativeLayout.ALIGN_RIGHT, rightRef);
            params.addRule(RelativeLayout.ALIGN_LEFT, rightRef);
        }
        // Centering in both directions is used for the intelligent-searches text, which fills its
        // band.
        if (verticallyCenter) {
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        }
        if (margins != null && margins.length >= 4) {
            params.bottomMargin = margins[3];
        }
        return params;
    }

    /**
     * Builds the keyword entry beside the keywords label. The field starts from the stored
     * keywords, and "no_keyword" and "no_keywords" in any case show as empty. A TextWatcher writes
     * each edit straight back to the criteria, so nothing needs saving when the screen is left.
     */
    private RelativeLayout createKeywordSelector(int accentColor) {
        // keyword input
        RelativeLayout.LayoutParams paramsEtResumeNameIndex = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsEtResumeNameIndex.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Pinned to both parent edges, the field stretches across the whole cell even though its
        // width is WRAP_CONTENT.
        paramsEtResumeNameIndex.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        paramsEtResumeNameIndex.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // inner field
        final EditText etKeywordInput = new EditText(getHostContext());
        etKeywordInput.setBackgroundColor(Color.WHITE);
        etKeywordInput.setGravity(Gravity.CENTER);
        etKeywordInput.setHint(SessionPrefs.getStringResource(getHostContext(), StringIds.adv_keyword_hint));
        etKeywordInput.setId(Id.etSearchKeyword);
        etKeywordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        etKeywordInput.setLayoutParams(paramsEtResumeNameIndex);
        etKeywordInput.setLines(1);
        etKeywordInput.setMaxLines(1);
        if (SearchSession.getInstance().getSearchData() != null && SearchSession.getInstance().getSearchData().getKeywords() != null &&
                !"".equals(SearchSession.getInstance().getSearchData().getKeywords().trim())) {
            // The placeholder check lowercases and trims first, so " No_Keywords " also shows as
            // an empty field. The stored value itself is not changed here.
            if ("no_keyword".equals(SearchSession.getInstance().getSearchData().getKeywords().toLowerCase().trim()) ||
                    "no_keywords".equals(SearchSession.getInstance().getSearchData().getKeywords().toLowerCase().trim())) {
                etKeywordInput.setText("");
            } else {
                etKeywordInput.setText(SearchSession.getInstance().getSearchData().getKeywords().trim());
            }
        } else {
            etKeywordInput.setText("");
        }
        etKeywordInput.setTextColor(accentColor);
        etKeywordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f /* size */);
        etKeywordInput.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Attached after the initial setText, so filling the field from the criteria does not
        // write back. A stored placeholder such as no_keyword therefore stays stored until the
        // user edits the text.
        etKeywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (SearchSession.getInstance().getSearchData() != null) {
                    // Line breaks are removed before storing, so newlines never reach the stored
                    // keywords. The field's own text still holds them.
                    if (s != null && s.toString().contains("\n")) {
                        SearchSession.getInstance().getSearchData().setKeywords(s.toString().replace("\n", ""));
                    } else {
                        SessionManager.getInstance().log("SOFG", "atc --- sdat1:" + SearchSession.getInstance().getSearchData().toString());
                        SearchSession.getInstance().getSearchData().setKeywords(s == null ? "" : s.toString());
                    }
                } else {
                    if (s != null && s.toString().contains("\n")) {
                        // Without criteria, a fresh JobSearchCriteria is built from the keyword
                        // text alone, not from the defaults ensureCriteria would use.
                        SearchSession.getInstance().setSearchData(new JobSearchCriteria(s.toString().replace("\n", "")));
                    } else {
                        SearchSession.getInstance().setSearchData(new JobSearchCriteria(s == null ? "" : s.toString()));
                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // none
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // none
            }
        });
        // outer layout
        RelativeLayout.LayoutParams paramsEtResume = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsEtResume.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        paramsEtResume.addRule(RelativeLayout.RIGHT_OF, Id.tvKeywords);
        paramsEtResume.addRule(RelativeLayout.ALIGN_TOP, Id.tvKeywords);
        paramsEtResume.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvKeywords);
        RelativeLayout relKeywordLayout = new RelativeLayout(getHostContext());
        relKeywordLayout.setBackgroundColor(Color.WHITE);
        relKeywordLayout.setId(Id.relKeywords);
        relKeywordLayout.setLayoutParams(paramsEtResume);
        // add views
        relKeywordLayout.addView(etKeywordInput);
        return relKeywordLayout;
    }

    /**
     * Builds the result-layout chooser: an icon at the right, its name below, and a four-position
     * seek bar filling the rest. States 0 to 3 map to the balanced, mostly-list, list-only and
     * mostly-map views. The icon and text come from SearchSession's view state, and each seek-bar
     * move stores the new state, updates both and tells the host. Tapping the icon steps forward
     * and tapping the row's label steps back, both through moveSeekBar.
     */
    private RelativeLayout createLayoutSelector(int accentColor, float scale) {
        // Seek-bar positions and SearchSession view states share these numbers, so progress is
        // stored as the view state without conversion.
        final int VIEW_MAP = 3;
        final int LIST_ONLY = 2;
        final int MOSTLY_LIST = 1;
        final int BALANCED = 0;
        SessionManager.getInstance().log("SOFG", "getLayoutSelector --- START");
        // image layout
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // align to right edge of layout and center vertically
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // ImageView cue
        ImageView imgLayoutSelection = new ImageView(getHostContext());
        imgLayoutSelection.setId(Id.imgLayoutSelection);
        imgLayoutSelection.setLayoutParams(params);
        imgLayoutSelection.setOnClickListener(this);
        imgLayoutSelection.setPadding(
                ViewStyles.scale(25, scale) /* left */,
                ViewStyles.scale(8, scale) /* top */,
                ViewStyles.scale(25, scale) /* right */,
                0 /* bottom */
        );
        imgLayoutSelection.setScaleType(ImageView.ScaleType.CENTER);

        // A view state outside 0 to 3 matches no case and leaves the icon without a background.
        switch (SearchSession.getInstance().getViewState()) {
            case BALANCED:
                ViewStyles.setBackgroundCompat(imgLayoutSelection, ViewStyles.loadScaledDrawable(
                        getHostContext(), DrawableIds.autolistmap /* id */, accentColor, 1,
                        0, true));
                break;
            case MOSTLY_LIST:
                ViewStyles.setBackgroundCompat(imgLayoutSelection, ViewStyles.loadScaledDrawable(
                        getHostContext(), DrawableIds.mostlylist /* id */, accentColor, 1,
                        0, true));
                break;
            case LIST_ONLY:
                ViewStyles.setBackgroundCompat(imgLayoutSelection, ViewStyles.loadScaledDrawable(
                        getHostContext(), DrawableIds.onlylist /* id */, accentColor, 1,
                        0, true));
                break;
            case VIEW_MAP:
                ViewStyles.setBackgroundCompat(imgLayoutSelection, ViewStyles.loadScaledDrawable(
                        getHostContext(), DrawableIds.mostlymap /* id */, accentColor, 1,
                        0, true));
                break;
        }
        // label below layout image
        RelativeLayout.LayoutParams paramsLayoutSelectorLabelBelow = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsLayoutSelectorLabelBelow.addRule(RelativeLayout.BELOW, Id.imgLayoutSelection);
        paramsLayoutSelectorLabelBelow.addRule(RelativeLayout.ALIGN_RIGHT, Id.imgLayoutSelection);
        paramsLayoutSelectorLabelBelow.addRule(RelativeLayout.ALIGN_LEFT, Id.imgLayoutSelection);
        paramsLayoutSelectorLabelBelow.topMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        final TextView tvLayoutSelector = new TextView(getHostContext());
        tvLayoutSelector.setEllipsize(TextUtils.TruncateAt.END);
        tvLayoutSelector.setGravity(Gravity.CENTER_HORIZONTAL);
        tvLayoutSelector.setId(Id.tvViewDescription);
        tvLayoutSelector.setLayoutParams(paramsLayoutSelectorLabelBelow);
        // Same mapping as the icon switch above; an unknown state leaves the text empty.
        switch (SearchSession.getInstance().getViewState()) {
            case LIST_ONLY:
                tvLayoutSelector.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.view_state2));
                break;
            case MOSTLY_LIST:
                tvLayoutSelector.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.view_state1));
                break;
            case VIEW_MAP:
                tvLayoutSelector.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.view_state3));
                break;
            case BALANCED:
                tvLayoutSelector.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.view_state0));
                break;
        }
        tvLayoutSelector.setTextColor(Color.BLACK);
        tvLayoutSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f /* size */);
        // Seek bar RelativeLayout
        RelativeLayout.LayoutParams paramsLayoutSlider = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // align to left edge of layout and center vertically
        paramsLayoutSlider.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        paramsLayoutSlider.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        paramsLayoutSlider.addRule(RelativeLayout.LEFT_OF, Id.tvViewDescription);
        SeekBar lSliderLayoutSelection = new SeekBar(getHostContext());
        lSliderLayoutSelection.setId(Id.sbLayout);
        lSliderLayoutSelection.setLayoutParams(paramsLayoutSlider);
        lSliderLayoutSelection.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SessionManager.getInstance().log("SOFG", "onProgressChanged for layout seekbar --- progress:" + progress);
                // The description view is looked up through the root view, so nothing in this
                // listener runs until the built layout is reachable from getRootView(). That
                // includes the state change itself.
                if (getRootView() != null && getRootView().findViewById(Id.tvViewDescription) != null) {
                    TextView tvViewDescription = (TextView)getRootView().findViewById(Id.tvViewDescription);
                    // Each case runs the same steps in the same order. It logs a request, stores
                    // progress as the view state, updates the description and redraws the icon
                    // with applyPaddingToView. Finally it notifies the host by passing 4 to
                    // deliverState.
                    switch (progress) {
                        case MOSTLY_LIST:
                            // select view mostly list
                            submitRequest("|selectViewMostlyList");
                            SearchSession.getInstance().setViewState(progress /* state */);
                            if (tvViewDescription != null) {
                                tvViewDescription.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.view_state1));
                            }
                            applyPaddingToView(Id.imgLayoutSelection, DrawableIds.mostlylist, getAccentColor());
                            if (listener != null) {
                                listener.deliverState(4);
                            }
                            break;
                        case LIST_ONLY:
                            // select view only list
                            submitRequest("|selectViewAllList");
                            SearchSession.getInstance().setViewState(progress /* state */);
                            if (tvViewDescription != null) {
                                tvViewDescription.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.view_state2));
                            }
                            applyPaddingToView(Id.imgLayoutSelection, DrawableIds.onlylist, getAccentColor());
                            if (listener != null) {
                                listener.deliverState(4);
                            }
                            break;
                        case VIEW_MAP:
                            // select view mostly map
                            submitRequest("|selectViewMostlyMap");
                            SearchSession.getInstance().setViewState(progress /* state */);
                            if (tvViewDescription != null) {
                                tvViewDescription.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.view_state3));
                            }
                            applyPaddingToView(Id.imgLayoutSelection, DrawableIds.mostlymap, getAccentColor());
                            if (listener != null) {
                                listener.deliverState(4);
                            }
                            break;
                        case BALANCED:
                            // select view AutoListMap
                            submitRequest("|selectViewAuto");
                            SearchSession.getInstance().setViewState(progress /* state */);
                            if (tvViewDescription != null) {
                                tvViewDescription.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.view_state0));
                            }
                            applyPaddingToView(Id.imgLayoutSelection, DrawableIds.autolistmap, getAccentColor());
                            if (listener != null) {
                                listener.deliverState(4);
                            }
                            break;
                    }
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
                // none
            }
            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                // none
            }
        });
        // set seekbar position based on view state
        int viewState = SearchSession.getInstance().getViewState();
        // Only states 1 to 3 are restored directly. State 0 and anything out of range start at
        // BALANCED.
        if (viewState > 0 && viewState < 4) {
            // Progress is set while the SeekBar's default maximum still applies. setMax below then
            // narrows the range to 0 to 3, which keeps these values.
            lSliderLayoutSelection.setProgress(viewState);
        } else {
            lSliderLayoutSelection.setProgress(BALANCED);
        }
        // four layout states: 0 to 3
        lSliderLayoutSelection.setMax(VIEW_MAP);
        // outer layout selector layout
        RelativeLayout.LayoutParams paramsLayoutSelector = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsLayoutSelector.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The row spans from the layout label to the parent's right and copies the label's top and
        // bottom, so the label's large padding gives the row its height.
        paramsLayoutSelector.addRule(RelativeLayout.RIGHT_OF, Id.tvLayoutSelector);
        paramsLayoutSelector.addRule(RelativeLayout.ALIGN_TOP, Id.tvLayoutSelector);
        paramsLayoutSelector.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvLayoutSelector);
        // set layout
        RelativeLayout relLayoutSelectorLayout = new RelativeLayout(getHostContext());
        // Same color as the sort-by and layout labels, so this row merges visually with its label.
        relLayoutSelectorLayout.setBackgroundColor(-2039584);
        relLayoutSelectorLayout.setId(Id.relLayoutSelector);
        relLayoutSelectorLayout.setLayoutParams(paramsLayoutSelector);
        // add views
        relLayoutSelectorLayout.addView(imgLayoutSelection);
        relLayoutSelectorLayout.addView(tvLayoutSelector);
        relLayoutSelectorLayout.addView(lSliderLayoutSelection);
        return relLayoutSelectorLayout;
    }

    /**
     * Builds the top bar. It holds a back arrow and back text on the left, an empty centered
     * title, and a search link on the right. The bar carries Id.screenControls, which onCreateView
     * places the scroll view below. Tapping the search link logs a request and asks the host to
     * run the search through deliverRequestFlags.
     */
    private RelativeLayout createActionBar(int accentColor, float scale, int outerMargin) {
        // displays top banner for action bar
        RelativeLayout.LayoutParams paramsSearch =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsSearch.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        paramsSearch.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        paramsSearch.rightMargin = outerMargin;
        TextView tvFilterSearch = new TextView(getHostContext());
        tvFilterSearch.setId(Id.tvFilterSearch);
        tvFilterSearch.setLayoutParams(paramsSearch);
        tvFilterSearch.setPadding(0, 0, ViewStyles.scale(5, scale), 0);
        tvFilterSearch.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.search));
        tvFilterSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f /* size */);
        tvFilterSearch.setTextColor(accentColor);
        tvFilterSearch.setOnClickListener(this);
        // left cell
        RelativeLayout screenControls = createSectionLayout(Id.screenControls, 0);
        View tvGoBack = createBackButton(accentColor, Id.imgBack, this);
        View tvSkipBack = createTextButton(accentColor, Id.tvGoBack, Id.imgBack, this);
        // banner title cell
        View tvTitle = createCenteredText(accentColor, "", -1);
        // make banner
        screenControls.addView(tvGoBack);
        screenControls.addView(tvSkipBack);
        screenControls.addView(tvTitle);
        screenControls.addView(tvFilterSearch);
        // set the border around layout
        Drawable drawable = ViewStyles.createStrokedGradientDrawable(
                -1,
                -1,
                new int[] {-1, -1, -1},
                new int[] {2, -16777216, screenControls.getWidth(),
                        screenControls.getHeight()},
                true);
        ViewStyles.setBackgroundCompat(screenControls, drawable);
        return screenControls;
    }

    /**
     * Makes a left-column label with end and center-vertical gravity and 16sp text. A viewId of 0
     * leaves the id unset. Padding is applied only from an array of at least four values, in left,
     * top, right, bottom order. Ems -1 leaves the width to the text and layout rules. The label
     * becomes clickable only when listener was set before the call.
     */
    private TextView createFilterLabel(int viewId, int backgroundColor, String text, int[] padding, int ems,
                                             int textColor, RelativeLayout.LayoutParams params) {
        TextView tvLabel = new TextView(getHostContext());
        tvLabel.setBackgroundColor(backgroundColor);
        tvLabel.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        if (viewId != 0) {
            tvLabel.setId(viewId);
        }
        tvLabel.setLayoutParams(params);
        if (padding != null && padding.length >= 4) {
            tvLabel.setPadding(padding[0], padding[1],
                    padding[2], padding[3]);
        }
        if (ems != -1) {
            tvLabel.setEms(ems);
        }
        tvLabel.setText(text == null ? "" : text);
        tvLabel.setTextColor(textColor);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        if (listener != null) {
            tvLabel.setOnClickListener(this);
        }
        return tvLabel;
    }

    /**
     * Same as createFilterLabel with a fixed text color. Each label of the filter column in
     * onCreateView is built through this method.
     */
    private TextView createDefaultFilterLabel(int viewId, int backgroundColor, String text, int[] padding, int ems,
                                                              RelativeLayout.LayoutParams params) {
        return createFilterLabel(
                viewId /* viewId */,
                backgroundColor /* backgroundColor */,
                text /* text */,
                padding /* padding */,
                ems /* ems */,
                -16777216 /* textColor */,
                params);
    }

    /**
     * Makes the centered, bold, accent-colored text shown inside the job time, job type and resume
     * cells. A null text becomes empty. The given viewId is what applyFilterSelection later looks
     * up to replace the text.
     */
    private TextView createSelectionText(int viewId, String strText) {
        // Selection text RelativeLayout
        SessionManager.getInstance().log("SOFG", "getSelectionTextBlock --- START");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // inner views
        TextView tvJobTypeSelected = new TextView(getHostContext());
        tvJobTypeSelected.setGravity(Gravity.CENTER);
        tvJobTypeSelected.setId(viewId);
        tvJobTypeSelected.setLayoutParams(params);
        tvJobTypeSelected.setText(strText == null ? "" : strText);
        tvJobTypeSelected.setTextColor(getAccentColor());
        tvJobTypeSelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f /* size */);
        tvJobTypeSelected.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        return tvJobTypeSelected;
    }

    /**
     * Steps a seek bar found by id one position up or down, stopping at 0 and at its maximum. The
     * seek bar's own listener then runs, so the step is stored the same way as a drag. Nothing
     * happens when the root view or the id is missing, or when the view is not a SeekBar.
     */
    private void moveSeekBar(int seekBarResId, boolean isIncrement) {
        if (getRootView() != null && getRootView().findViewById(seekBarResId) != null &&
                getRootView().findViewById(seekBarResId) instanceof SeekBar) {
            SeekBar sbFilter = (SeekBar)getRootView().findViewById(seekBarResId);
            if (isIncrement) {
                if (sbFilter.getProgress() < sbFilter.getMax()) {
                    sbFilter.incrementProgressBy(1);
                }
            } else {
                if (sbFilter.getProgress() > 0) {
                    sbFilter.incrementProgressBy(-1);
                }
            }
        }
    }

    /**
     * Marks a toggle text as selected or not. The tag doubles as the selection state: "checked"
     * when on and null when off, which toggleSearchField reads back. Colors swap between accent
     * background with white text, and white background with accent text.
     */
    private void setCheckedState(TextView tv, boolean isEnabled) {
        if (tv != null) {
            if (isEnabled) {
                tv.setTag("checked");
                tv.setBackgroundColor(getAccentColor());
                tv.setTextColor(Color.WHITE);
            } else {
                tv.setTag(null);
                tv.setBackgroundColor(Color.WHITE);
                tv.setTextColor(getAccentColor());
            }
        }
    }

    /**
     * Adds or removes one letter in the criteria's search-fields string, which holds the selected
     * fields as letters such as "DT". Removing replaces every occurrence of the letter, and adding
     * appends it only if missing. So "DT" minus "D" gives "T", and then plus "E" gives "TE". Null
     * or blank input does nothing.
     */
    private void updateFilterField(boolean bAdd, String strFilterField) {
        if (strFilterField != null && !"".equals(strFilterField.trim())) {
            // ensure there is a search criteria instance
            ensureCriteria();
            if (!bAdd) {
                if (SearchSession.getInstance().getSearchData() != null && SearchSession.getInstance().getSearchData().getSearchFields() != null &&
                        SearchSession.getInstance().getSearchData().getSearchFields().contains(strFilterField)) {
                    String strModified = SearchSession.getInstance().getSearchData().getSearchFields();
                    SearchSession.getInstance().getSearchData().setSearchFields(strModified.replace(strFilterField, ""));
                }
            } else {
                if (SearchSession.getInstance().getSearchData() != null) {
                    // Null or empty fields take the letter as the whole value instead of appending
                    // to nothing.
                    if (SearchSession.getInstance().getSearchData().getSearchFields() == null || "".equals(SearchSession.getInstance().getSearchData().getSearchFields())) {
                        SearchSession.getInstance().getSearchData().setSearchFields(strFilterField);
                    } else if (SearchSession.getInstance().getSearchData().getSearchFields() != null && !SearchSession.getInstance().getSearchData().getSearchFields().contains(strFilterField)) {
                        String strModified = SearchSession.getInstance().getSearchData().getSearchFields();
                        SearchSession.getInstance().getSearchData().setSearchFields(strModified + strFilterField);
                    }
                }
            }
        }
    }

    /**
     * Builds the location cell beside the location label, showing the criteria's location label
     * trimmed, or nothing when there is no criteria. Taps on the cell go to the host with index 7.
     * refreshFilterValue action 44 refreshes this text after the host returns.
     */
    private RelativeLayout createLocationSelector(int accentColor) {
        String strCurrentLocation;
        if (SearchSession.getInstance().getSearchData() != null) {
            strCurrentLocation = SearchSession.getInstance().getSearchData().getLocationLabel(false);
        } else {
            strCurrentLocation = "";
        }
        TextView tvCurrentLocation = new TextView(getHostContext());
        tvCurrentLocation.setBackgroundColor(Color.WHITE);
        tvCurrentLocation.setId(Id.tvCurrentLocation);
        tvCurrentLocation.setGravity(Gravity.CENTER);
        tvCurrentLocation.setLines(1);
        tvCurrentLocation.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        tvCurrentLocation.setText(strCurrentLocation != null ? strCurrentLocation.trim() : "");
        tvCurrentLocation.setTextColor(accentColor);
        tvCurrentLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        tvCurrentLocation.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // align to right edge of layout
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // specific
        params.addRule(RelativeLayout.RIGHT_OF, Id.tvLocation);
        params.addRule(RelativeLayout.ALIGN_TOP, Id.tvLocation);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvLocation);
        // location RelativeLayout
        RelativeLayout relLocationLayout = new RelativeLayout(getHostContext());
        relLocationLayout.setBackgroundColor(Color.WHITE);
        relLocationLayout.setId(Id.relLocation);
        relLocationLayout.setLayoutParams(params);
        // The inner text view has no click handler of its own, so taps on it fall through to this
        // cell's handler.
        relLocationLayout.setOnClickListener(this);
        // add views
        relLocationLayout.addView(tvCurrentLocation);
        return relLocationLayout;
    }

    /**
     * Builds the three keyword-match toggles: exact on the left, all in the center and or on the
     * right. Each is a text inside a wrapper whose background shows as a thin frame through its
     * one-unit scaled padding. onMatchModeChanged turns exactly one of them on and stores "A", "E"
     * or "O" as the criteria's match mode.
     */
    private RelativeLayout createKeywordMatchSelector(int backgroundColor, float scale, int padding) {
        // all keywords
        TextView rbKwAll = new TextView(getHostContext());
        rbKwAll.setGravity(Gravity.CENTER);
        rbKwAll.setId(Id.rbKwAll);
        rbKwAll.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        rbKwAll.setOnClickListener(this);
        rbKwAll.setPadding(
                padding /* left */,
                ViewStyles.scale(2, scale) /* top */,
                padding /* right */,
                ViewStyles.scale(2, scale) /* bottom */);
        rbKwAll.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.search_filter_and));
        rbKwAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 /* size */);
        RelativeLayout.LayoutParams paramsAll = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsAll.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        paramsAll.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        paramsAll.leftMargin = padding;
        paramsAll.rightMargin = padding;
        // make radio button wrapper
        RelativeLayout relKwAll = new RelativeLayout(getHostContext());
        relKwAll.setBackgroundColor(backgroundColor);
        relKwAll.setId(Id.relKwAll);
        relKwAll.setLayoutParams(paramsAll);
        ViewStyles.setScaledPadding(relKwAll, 1 /* size */, scale);
        // add views
        relKwAll.addView(rbKwAll);
        // exact keywords
        TextView rbKwExact = new TextView(getHostContext());
        rbKwExact.setGravity(Gravity.CENTER);
        rbKwExact.setId(Id.rbKwExact);
        rbKwExact.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        rbKwExact.setOnClickListener(this);
        rbKwExact.setPadding(
                padding /* left */,
                ViewStyles.scale(2, scale) /* top */,
                padding /* right */,
                ViewStyles.scale(2, scale) /* bottom */);
        rbKwExact.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.search_filter_exact));
        rbKwExact.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f /* size */);
        RelativeLayout.LayoutParams paramsExact = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Exact and or are placed LEFT_OF and RIGHT_OF the centered all wrapper, so both depend on
        // that wrapper keeping its id.
        paramsExact.addRule(RelativeLayout.LEFT_OF, Id.relKwAll);
        paramsExact.addRule(RelativeLayout.ALIGN_TOP, Id.relKwAll);
        paramsExact.addRule(RelativeLayout.ALIGN_BOTTOM, Id.relKwAll);
        // make radio button wrapper
        RelativeLayout relKwExact = new RelativeLayout(getHostContext());
        relKwExact.setBackgroundColor(backgroundColor);
        relKwExact.setId(Id.relKwExact);
        relKwExact.setLayoutParams(paramsExact);
        ViewStyles.setScaledPadding(relKwExact, 1 /* size */, scale);
        // add views
        relKwExact.addView(rbKwExact);
        // one of keywords
        TextView rbKwOr = new TextView(getHostContext());
        rbKwOr.setGravity(Gravity.CENTER);
        rbKwOr.setId(Id.rbKwOr);
        rbKwOr.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        rbKwOr.setOnClickListener(this);
        rbKwOr.setPadding(
                padding /* left */,
                ViewStyles.scale(2, scale) /* top */,
                padding /* right */,
                ViewStyles.scale(2, scale) /* bottom */);
        rbKwOr.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.search_filter_or));
        rbKwOr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f /* size */);
        RelativeLayout.LayoutParams paramsOr = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsOr.addRule(RelativeLayout.RIGHT_OF, Id.relKwAll);
        paramsOr.addRule(RelativeLayout.ALIGN_TOP, Id.relKwAll);
        paramsOr.addRule(RelativeLayout.ALIGN_BOTTOM, Id.relKwAll);
        // make radio button wrapper
        RelativeLayout relKwOr = new RelativeLayout(getHostContext());
        relKwOr.setBackgroundColor(backgroundColor);
        relKwOr.setId(Id.relKwOr);
        rbKwOr.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        relKwOr.setLayoutParams(paramsOr);
        ViewStyles.setScaledPadding(relKwOr, 1 /* size */, scale);
        // add views
        relKwOr.addView(rbKwOr);
        // set selection state based on persisted value
        if (SearchSession.getInstance().getSearchData() != null &&
                SearchSession.getInstance().getSearchData().getAndOrExact() != null) {
            // All three letters present turns on all three toggles. Otherwise precedence is E,
            // then O, then A, so "AO" shows only or.
            if (SearchSession.getInstance().getSearchData().getAndOrExact().contains("A") &&
                    SearchSession.getInstance().getSearchData().getAndOrExact().contains("E") &&
                    SearchSession.getInstance().getSearchData().getAndOrExact().contains("O")) {
                // select all and or exact
                setCheckedState(rbKwAll, true);
                setCheckedState(rbKwExact, true);
                setCheckedState(rbKwOr, true);
            } else if (SearchSession.getInstance().getSearchData().getAndOrExact().contains("E")) {
                // select exact
                setCheckedState(rbKwAll, false);
                setCheckedState(rbKwExact, true);
                setCheckedState(rbKwOr, false);
            } else if (SearchSession.getInstance().getSearchData().getAndOrExact().contains("O")) {
                // select or
                setCheckedState(rbKwAll, false);
                setCheckedState(rbKwExact, false);
                setCheckedState(rbKwOr, true);
            } else if (SearchSession.getInstance().getSearchData().getAndOrExact().contains("A")) {
                // select and
                setCheckedState(rbKwAll, true);
                setCheckedState(rbKwExact, false);
                setCheckedState(rbKwOr, false);
            } else {
                // anything unrecognized - set to or
                SearchSession.getInstance().getSearchData().setAndOrExact("O");
                setCheckedState(rbKwAll, false);
                setCheckedState(rbKwExact, false);
                setCheckedState(rbKwOr, true);
            }
        } else {
            // nothing set - default to or
            setCheckedState(rbKwAll, false);
            setCheckedState(rbKwExact, false);
            setCheckedState(rbKwOr, true);
            // ensureCriteria is needed here because this branch is also taken when there is no
            // criteria at all.
            ensureCriteria();
            SearchSession.getInstance().getSearchData().setAndOrExact("O");
        }
        // outer matching layout
        RelativeLayout.LayoutParams paramsMatches = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsMatches.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // The match row hangs off the matching label, Id.tvTitle, which onCreateView chains
        // directly below the keywords label.
        paramsMatches.addRule(RelativeLayout.RIGHT_OF, Id.tvTitle);
        paramsMatches.addRule(RelativeLayout.ALIGN_TOP, Id.tvTitle);
        paramsMatches.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvTitle);
        RelativeLayout relMatches = new RelativeLayout(getHostContext());
        relMatches.setBackgroundColor(Color.WHITE);
        relMatches.setId(Id.relMatching);
        relMatches.setLayoutParams(paramsMatches);
        // add views
        relMatches.addView(relKwExact);
        relMatches.addView(relKwAll);
        relMatches.addView(relKwOr);
        return relMatches;
    }

    /**
     * Label-column params with a small density-scaled bottom gap, used between each pair of
     * consecutive labels. Only the last entry of this margins array is read by buildLayoutParams.
     */
    private RelativeLayout.LayoutParams buildBottomMarginParams(int topRef, int rightRef) {
        return buildLayoutParams(topRef /* topRef */, rightRef /* rightRef */, false /* fillParent */, false /* verticallyCenter */,
                new int[] {0, 0, 0, ViewStyles.scale(3, SessionManager.getInstance().getDensity())} /* margins */);
    }

    /**
     * Builds the occupation cell beside its label, with text from buildOccupationLabel. Both the
     * text and its wrapper take clicks, each with its own request name in onClick, and both send
     * index 9 to the host. refreshFilterValue action 46 recomputes the text.
     */
    private RelativeLayout createOccupationSelector(int accentColor) {
        // Occupation selection text block RelativeLayout
        TextView tvSelectedOccupation = new TextView(getHostContext());
        tvSelectedOccupation.setBackgroundColor(Color.WHITE);
        tvSelectedOccupation.setGravity(Gravity.CENTER);
        tvSelectedOccupation.setId(Id.tvSelectedOccupation);
        tvSelectedOccupation.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        tvSelectedOccupation.setLines(1);
        tvSelectedOccupation.setOnClickListener(this);
        tvSelectedOccupation.setText(buildOccupationLabel());
        tvSelectedOccupation.setTextColor(accentColor);
        tvSelectedOccupation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        tvSelectedOccupation.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // align to right edge of layout
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // specific
        params.addRule(RelativeLayout.RIGHT_OF, Id.tvOccupation);
        params.addRule(RelativeLayout.ALIGN_TOP, Id.tvOccupation);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvOccupation);
        // set layout
        RelativeLayout relOnetCode = new RelativeLayout(getHostContext());
        relOnetCode.setBackgroundColor(Color.WHITE);
        relOnetCode.setId(Id.relOnetCode);
        relOnetCode.setLayoutParams(params);
        relOnetCode.setOnClickListener(this);
        relOnetCode.addView(tvSelectedOccupation);
        return relOnetCode;
    }

    /**
     * Builds the three search-field toggles: title on the left, description in the center and
     * employer on the right, each inside a framed wrapper like the match toggles. Their selection
     * is stored as the letters T, D and E in the criteria's search-fields string.
     * toggleSearchField flips one at a time and refuses to turn off the last selected field.
     */
    private RelativeLayout createSearchFieldsSelector(int accentColor, float scale, int padding) {
        // Description RelativeLayout layout
        TextView rbDescription = new TextView(getHostContext());
        rbDescription.setBackgroundColor(Color.WHITE);
        rbDescription.setGravity(Gravity.CENTER);
        rbDescription.setId(Id.tvDescriptionField);
        rbDescription.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        rbDescription.setOnClickListener(this);
        rbDescription.setPadding(
                padding /* left */,
                ViewStyles.scale(2, scale) /* top */,
                padding /* right */,
                ViewStyles.scale(2, scale) /* bottom */);
        rbDescription.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.search_filter_description));
        rbDescription.setTextColor(accentColor);
        rbDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f /* size */);
        RelativeLayout.LayoutParams paramsDescription = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsDescription.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        paramsDescription.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        paramsDescription.leftMargin = padding;
        paramsDescription.rightMargin = padding;
        // description outer layout
        RelativeLayout relDescription = new RelativeLayout(getHostContext());
        relDescription.setBackgroundColor(accentColor);
        relDescription.setId(Id.relDescriptionField);
        relDescription.setLayoutParams(paramsDescription);
        ViewStyles.setScaledPadding(relDescription, 1 /* size */, scale);
        // add views
        relDescription.addView(rbDescription);
        // Employer RelativeLayout layout
        TextView rbOrganization = new TextView(getHostContext());
        rbOrganization.setBackgroundColor(Color.WHITE);
        rbOrganization.setGravity(Gravity.CENTER);
        rbOrganization.setId(Id.tvEmployerField);
        rbOrganization.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        rbOrganization.setOnClickListener(this);
        rbOrganization.setPadding(
                padding /* left */,
                ViewStyles.scale(2, scale) /* top */,
                padding /* right */,
                ViewStyles.scale(2, scale) /* bottom */);
        rbOrganization.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.search_filter_employer));
        rbOrganization.setTextColor(accentColor);
        rbOrganization.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f /* size */);
        RelativeLayout.LayoutParams paramsOrganization = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsOrganization.addRule(RelativeLayout.RIGHT_OF, Id.relDescriptionField);
        paramsOrganization.addRule(RelativeLayout.ALIGN_TOP, Id.relDescriptionField);
        paramsOrganization.addRule(RelativeLayout.ALIGN_BOTTOM, Id.relDescriptionField);
        // organization outer layout
        RelativeLayout relEmployer = new RelativeLayout(getHostContext());
        relEmployer.setBackgroundColor(accentColor);
        relEmployer.setId(Id.relEmployerField);
        relEmployer.setLayoutParams(paramsOrganization);
        ViewStyles.setScaledPadding(relEmployer, 1 /* size */, scale);
        // add views
        relEmployer.addView(rbOrganization);
        // Title RelativeLayout
        TextView rbTitle = new TextView(getHostContext());
        rbTitle.setBackgroundColor(Color.WHITE);
        rbTitle.setId(Id.tvTitleField);
        rbTitle.setGravity(Gravity.CENTER);
        rbTitle.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        rbTitle.setOnClickListener(this);
        rbTitle.setPadding(
                padding /* left */,
                ViewStyles.scale(2, scale) /* top */,
                padding /* right */,
                ViewStyles.scale(2, scale) /* bottom */);
        rbTitle.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.search_filter_title));
        rbTitle.setTextColor(accentColor);
        rbTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f /* size */);
        // title outer layout
        RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsTitle.addRule(RelativeLayout.ALIGN_TOP, Id.relDescriptionField);
        paramsTitle.addRule(RelativeLayout.ALIGN_BOTTOM, Id.relDescriptionField);
        paramsTitle.addRule(RelativeLayout.LEFT_OF, Id.relDescriptionField);
        RelativeLayout relTitle = new RelativeLayout(getHostContext());
        relTitle.setBackgroundColor(accentColor);
        relTitle.setId(Id.relTitleField);
        relTitle.setLayoutParams(paramsTitle);
        ViewStyles.setScaledPadding(relTitle, 1 /* size */, scale);
        // add views
        relTitle.addView(rbTitle);
        // set selection state
        // Description selection
        if (SearchSession.getInstance().getSearchData() != null &&
                SearchSession.getInstance().getSearchData().getSearchFields() != null &&
                !"".equals(SearchSession.getInstance().getSearchData().getSearchFields().trim())) {
            // Each letter is checked on its own, so letters in any order work and a stored "E"
            // selects only employer.
            setCheckedState(rbDescription, SearchSession.getInstance().getSearchData().getSearchFields().contains("D") /* bChecked */);
            // Organization selection
            setCheckedState(rbOrganization, SearchSession.getInstance().getSearchData().getSearchFields().contains("E") /* bChecked */);
            // Title selection
            setCheckedState(rbTitle, SearchSession.getInstance().getSearchData().getSearchFields().contains("T") /* bChecked */);
        } else {
            // nothing set - default to description and title
            setCheckedState(rbDescription, true);
            // The stored search fields are set to match this default, and toggleSearchField then
            // adds or removes single letters.
            setCheckedState(rbTitle, true);
            // ensure there is search data available
            ensureCriteria();
            SearchSession.getInstance().getSearchData().setSearchFields("DT");
        }
        // outer search fields layout
        RelativeLayout.LayoutParams paramsSearchFields = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsSearchFields.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        paramsSearchFields.addRule(RelativeLayout.RIGHT_OF, Id.tvSearchFields);
        paramsSearchFields.addRule(RelativeLayout.ALIGN_TOP, Id.tvSearchFields);
        paramsSearchFields.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvSearchFields);
        RelativeLayout relSearchFields = new RelativeLayout(getHostContext());
        relSearchFields.setBackgroundColor(Color.WHITE);
        relSearchFields.setId(Id.llInputFields);
        relSearchFields.setLayoutParams(paramsSearchFields);
        // add views
        relSearchFields.addView(relDescription);
        relSearchFields.addView(relEmployer);
        relSearchFields.addView(relTitle);
        return relSearchFields;
    }

    /**
     * Builds the distance row: a 0-to-50 slider, a big number at the right and a miles caption
     * below it. Number and slider start at the stored radius when it is 5 or more, and at 5
     * otherwise. Each slider change updates the number and saves the radius. Tapping the number
     * steps up and tapping the distance label steps down, through moveSeekBar.
     */
    private RelativeLayout createDistanceSelector(int accentColor) {
        // Distance RelativeLayout
        // number RelativeLayout
        RelativeLayout.LayoutParams paramsDistanceNumber = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // align to right edge of layout and center vertically
        paramsDistanceNumber.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        paramsDistanceNumber.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        final TextView tvRadiusDistance = new TextView(getHostContext());
        tvRadiusDistance.setEms(2);
        tvRadiusDistance.setGravity(Gravity.CENTER_HORIZONTAL);
        tvRadiusDistance.setId(Id.tvRadiusDistance);
        tvRadiusDistance.setLayoutParams(paramsDistanceNumber);
        tvRadiusDistance.setOnClickListener(this);
        tvRadiusDistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f /* size */);
        tvRadiusDistance.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // set default
        if (SearchSession.getInstance().getSearchData() != null && SearchSession.getInstance().getSearchData().getRadius() >= 5) {
            tvRadiusDistance.setText(String.valueOf(SearchSession.getInstance().getSearchData().getRadius()));
        } else {
            tvRadiusDistance.setText(String.valueOf(5));
        }
        tvRadiusDistance.setTextColor(accentColor);
        // "Miles" TextView
        // label below distance number
        RelativeLayout.LayoutParams paramsMiles = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsMiles.addRule(RelativeLayout.ALIGN_LEFT, Id.tvRadiusDistance);
        paramsMiles.addRule(RelativeLayout.BELOW, Id.tvRadiusDistance);
        paramsMiles.addRule(RelativeLayout.ALIGN_RIGHT, Id.tvRadiusDistance);
        TextView tvMiles = new TextView(getHostContext());
        tvMiles.setGravity(Gravity.CENTER_HORIZONTAL);
        tvMiles.setId(Id.tvMiles);
        tvMiles.setLayoutParams(paramsMiles);
        tvMiles.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.search_filter_miles));
        tvMiles.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f /* size */);
        tvMiles.setTextColor(-1442840576);
        RelativeLayout.LayoutParams paramsDistanceSlider = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // align to left edge of layout and center vertically
        paramsDistanceSlider.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // The slider stops at the caption, which shares the number's edges, so the slider ends
        // where the number column begins.
        paramsDistanceSlider.addRule(RelativeLayout.LEFT_OF, Id.tvMiles);
        paramsDistanceSlider.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        SeekBar sbDistance = new SeekBar(getHostContext());
        sbDistance.setId(Id.sbDistance);
        sbDistance.setLayoutParams(paramsDistanceSlider);
        sbDistance.setMax(50);
        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SessionManager.getInstance().log("SOFG", "onProgressChanged --- progress:" + progress + ", fromUser:" + fromUser);
                if (getRootView() != null && getRootView().findViewById(Id.tvRadiusDistance) != null) {
                    TextView tvNumber = (TextView)getRootView().findViewById(Id.tvRadiusDistance);
                    // The number follows the slider exactly, so it can show values below 5, such
                    // as 0, that the initial default never uses.
                    tvNumber.setText(String.valueOf(progress));
                }
                // save to search data
                ensureCriteria();
                // Saved even when the number view cannot be found, so the radius is stored from
                // the first setProgress below onward.
                SearchSession.getInstance().getSearchData().setRadius(progress /* radius */);
            }
            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
                // none
            }
            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                // none
            }
        });
        // set default
        if (SearchSession.getInstance().getSearchData() != null && SearchSession.getInstance().getSearchData().getRadius() >= 5) {
            int numProgress = SearchSession.getInstance().getSearchData().getRadius();
            // SeekBar reports programmatic changes too, so this call runs the listener above,
            // which saves the value. In the default branch it stores 5 into criteria created by
            // ensureCriteria. A stored radius above 50 is clamped by the seek bar and then saved
            // as 50.
            sbDistance.setProgress(numProgress);
        } else {
            sbDistance.setProgress(5);
        }
        RelativeLayout.LayoutParams paramsDistance = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsDistance.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        paramsDistance.addRule(RelativeLayout.RIGHT_OF, Id.tvDistance);
        paramsDistance.addRule(RelativeLayout.ALIGN_TOP, Id.tvDistance);
        paramsDistance.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvDistance);
        RelativeLayout relDistanceLayout = new RelativeLayout(getHostContext());
        relDistanceLayout.setBackgroundColor(Color.WHITE);
        relDistanceLayout.setId(Id.relDistance);
        relDistanceLayout.setLayoutParams(paramsDistance);
        // add views
        relDistanceLayout.addView(tvRadiusDistance);
        relDistanceLayout.addView(tvMiles);
        relDistanceLayout.addView(sbDistance);
        return relDistanceLayout;
    }

    /**
     * Builds the posted-within row: a day count at the right, a day caption below it and a
     * 0-to-365 slider. The stored search period may be DAY, WEEK, MONTH or YEAR, mapped to 1, 7,
     * 30 and 365, or a plain number of days. An empty period starts at 7. Slider moves store the
     * count as the search period, plus a since date that many days back.
     */
    private RelativeLayout createPostDateSelector(int accentColor) {
        RelativeLayout.LayoutParams paramsSearchPeriodNumber = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // align to right edge of layout and center vertically
        paramsSearchPeriodNumber.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        paramsSearchPeriodNumber.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        final TextView tvPostDate = new TextView(getHostContext());
        tvPostDate.setEms(2);
        tvPostDate.setGravity(Gravity.CENTER_HORIZONTAL);
        tvPostDate.setId(Id.tvPostDate);
        tvPostDate.setLayoutParams(paramsSearchPeriodNumber);
        tvPostDate.setOnClickListener(this);
        if (SearchSession.getInstance().getSearchData() != null &&
                SearchSession.getInstance().getSearchData().getSearchPeriod() != null &&
                !"".equals(SearchSession.getInstance().getSearchData().getSearchPeriod().trim())) {
            if ("DAY".equals(SearchSession.getInstance().getSearchData().getSearchPeriod())) {
                tvPostDate.setText(String.valueOf(1));
            } else if ("WEEK".equals(SearchSession.getInstance().getSearchData().getSearchPeriod())) {
                tvPostDate.setText(String.valueOf(7));
            } else if ("MONTH".equals(SearchSession.getInstance().getSearchData().getSearchPeriod())) {
                tvPostDate.setText(String.valueOf(30));
            } else if ("YEAR".equals(SearchSession.getInstance().getSearchData().getSearchPeriod())) {
                tvPostDate.setText(String.valueOf(365));
            } else {
                // An unknown, non-numeric period leaves the count text empty here, while the
                // slider below falls back to 1.
                if (StringUtils.isNumeric(SearchSession.getInstance().getSearchData().getSearchPeriod())) {
                    tvPostDate.setText(SearchSession.getInstance().getSearchData().getSearchPeriod());
                }
            }
        } else {
            tvPostDate.setText(String.valueOf(7));
        }
        tvPostDate.setTextColor(accentColor);
        tvPostDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f /* size */);
        tvPostDate.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // "Day" TextView
        // label below day count
        RelativeLayout.LayoutParams paramsSearchPeriodDescription = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsSearchPeriodDescription.addRule(RelativeLayout.BELOW, Id.tvPostDate);
        paramsSearchPeriodDescription.addRule(RelativeLayout.ALIGN_RIGHT, Id.tvPostDate);
        paramsSearchPeriodDescription.addRule(RelativeLayout.ALIGN_LEFT, Id.tvPostDate);
        TextView tvPostDateDescription = new TextView(getHostContext());
        tvPostDateDescription.setGravity(Gravity.CENTER);
        tvPostDateDescription.setId(Id.tvPostDateDescription);
        tvPostDateDescription.setLayoutParams(paramsSearchPeriodDescription);
        tvPostDateDescription.setText(SessionPrefs.getStringResource(getHostContext(), StringIds.search_filter_day));
        tvPostDateDescription.setTextColor(-1442840576);
        tvPostDateDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f /* size */);
        RelativeLayout.LayoutParams paramsSearchPeriodSlider = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // align to left edge of layout and center vertically
        paramsSearchPeriodSlider.addRule(RelativeLayout.LEFT_OF, Id.tvPostDateDescription);
        paramsSearchPeriodSlider.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        paramsSearchPeriodSlider.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        SeekBar sbSearchPeriod = new SeekBar(getHostContext());
        sbSearchPeriod.setId(Id.sbSearchPeriod);
        sbSearchPeriod.setLayoutParams(paramsSearchPeriodSlider);
        sbSearchPeriod.setMax(365);
        sbSearchPeriod.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // save days since search date setting
                if (SearchSession.getInstance().getSearchData() != null) {
                    // The since date counts back from the current time, so progress 7 on the 10th
                    // of a month gives the 3rd, and month or year boundaries are handled by
                    // Calendar.
                    Calendar calLastMod = Calendar.getInstance();
                    calLastMod.setTime(new Date(System.currentTimeMillis()));
                    // Progress 0 falls outside this range, so it stores a period of 1 without
                    // touching the since date, and the count then shows 1.
                    if (progress > 0 && progress <= 365) {
                        // update the time stamp
                        calLastMod.add(Calendar.DAY_OF_YEAR, -progress);
                        SearchSession.getInstance().getSearchData().setSinceDate(
                                new DateUtils().formatDate(0, calLastMod.getTime()));
                        SearchSession.getInstance().getSearchData().setSearchPeriod(String.valueOf(progress));
                    } else {
                        SearchSession.getInstance().getSearchData().setSearchPeriod(String.valueOf(1));
                    }
                }
                // The count and caption are updated only when both views can be found. The stored
                // values above do not depend on that.
                if (getRootView() != null && getRootView().findViewById(Id.tvPostDate) != null
                        && getRootView().findViewById(Id.tvPostDateDescription) != null) {
                    if (progress > 0 && progress <= 365) {
                        ((TextView)getRootView().findViewById(Id.tvPostDate)).setText(String.valueOf(progress));
                    } else {
                        ((TextView)getRootView().findViewById(Id.tvPostDate)).setText(String.valueOf(1));
                    }
                    ((TextView)getRootView().findViewById(Id.tvPostDateDescription))
                            .setText(SessionPrefs.getStringResource(getHostContext(), StringIds.search_filter_day));
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
                // none
            }
            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                // none
            }
        });
        // set default, the seek bar counts days
        if (SearchSession.getInstance().getSearchData() != null &&
                SearchSession.getInstance().getSearchData().getSearchPeriod() != null &&
                !"".equals(SearchSession.getInstance().getSearchData().getSearchPeriod().trim())) {
            // As with distance, setProgress here runs the listener whenever criteria exist. The
            // listener rewrites the period as a plain day count, so a stored "WEEK" becomes "7"
            // once this row is built. Numbers above 365 are clamped by the seek bar.
            if ("DAY".equals(SearchSession.getInstance().getSearchData().getSearchPeriod())) {
                sbSearchPeriod.setProgress(1);
            } else if ("WEEK".equals(SearchSession.getInstance().getSearchData().getSearchPeriod())) {
                sbSearchPeriod.setProgress(7);
            } else if ("MONTH".equals(SearchSession.getInstance().getSearchData().getSearchPeriod())) {
                sbSearchPeriod.setProgress(30);
            } else if ("YEAR".equals(SearchSession.getInstance().getSearchData().getSearchPeriod())) {
                sbSearchPeriod.setProgress(365);
            } else {
                if (StringUtils.isNumeric(SearchSession.getInstance().getSearchData().getSearchPeriod())) {
                    int searchPeriodInt = Integer.valueOf(SearchSession.getInstance().getSearchData().getSearchPeriod().trim());
                    sbSearchPeriod.setProgress(searchPeriodInt);
                } else {
                    sbSearchPeriod.setProgress(1);
                }
            }
        } else {
            sbSearchPeriod.setProgress(7);
        }
        RelativeLayout.LayoutParams paramsSearchPeriod = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        paramsSearchPeriod.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // The row sits beside the label with id tvInfoSection, the posted label added in
        // onCreateView, and copies its height.
        paramsSearchPeriod.addRule(RelativeLayout.RIGHT_OF, Id.tvInfoSection);
        paramsSearchPeriod.addRule(RelativeLayout.ALIGN_TOP, Id.tvInfoSection);
        paramsSearchPeriod.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvInfoSection);
        RelativeLayout relSearchPeriodLayout = new RelativeLayout(getHostContext());
        relSearchPeriodLayout.setBackgroundColor(Color.WHITE);
        relSearchPeriodLayout.setId(Id.relSearchPeriod);
        relSearchPeriodLayout.setLayoutParams(paramsSearchPeriod);
        // add views
        relSearchPeriodLayout.addView(tvPostDate);
        relSearchPeriodLayout.addView(tvPostDateDescription);
        relSearchPeriodLayout.addView(sbSearchPeriod);
        return relSearchPeriodLayout;
    }

    /**
     * Applies a salary slider step. It stores step times 5 as the salary in thousands and shows a
     * label built from JobTimeParser.toMinutes of the step plus a "K" suffix. When that value is
     * not positive it shows the any text, and the descriptor is shown only for a positive value.
     * Nothing is stored when the salary label cannot be found from the root view, and steps above
     * 20 are skipped.
     */
    private void setSalaryFilter(int progress) {
        SessionManager.getInstance().log("SOFG", "setFilterSelection --- START, progress:" + progress);
        if (getRootView() != null && getRootView().findViewById(Id.tvSalaryRangeSelected) != null) {
            if (progress <= 20) {
                int minuteValue = JobTimeParser.toMinutes(progress);
                SessionManager.getInstance().log("SOFG", "setFilterSelection --- salarySelection:" + minuteValue);
                ensureCriteria();
                // Step 7 is stored as "35", which createSalarySelector divides by 5 again to
                // restore the slider.
                SearchSession.getInstance().getSearchData().setSelectedLocation(String.valueOf(progress * 5 /* thousands */));
                String strSelectedValue;
                if (minuteValue > 0) {
                    strSelectedValue = minuteValue + "K";
                } else {
                    strSelectedValue = SessionPrefs.getStringResource(getHostContext(), StringIds.filter_job_time_any);
                }
                ((TextView)getRootView().findViewById(Id.tvSalaryRangeSelected)).setText(strSelectedValue);
                if (getRootView().findViewById(Id.tvRangeDescriptor) != null) {
                    // set descriptor visibility
                    getRootView().findViewById(Id.tvRangeDescriptor).setVisibility(minuteValue > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Maps a 1-based job type number to its label from the list ResumeHtmlFormatter.getLabels
     * returns for argument 1 in the current language. Number 3 gives the entry at index 2. Zero,
     * negatives, numbers past the list, a null list or one with fewer than eight entries all give
     * the any text.
     */
    private String getJobTypeName(int jobTypeSelection) {
        SessionManager.getInstance().log("SOFG", "parseJobType --- START");
        ResumeHtmlFormatter resumeHtmlFormatter = new ResumeHtmlFormatter(null);
        String [] arrJobTypes = resumeHtmlFormatter.getLabels(1, DeviceUtils.isSpanishLanguage());
        String strAnyLabel = SessionPrefs.getStringResource(getHostContext(), StringIds.filter_job_type_item_any);
        String strJobType = "";
        if (arrJobTypes != null && arrJobTypes.length >= 8) {
            // check index value
            if (jobTypeSelection > 0 && jobTypeSelection <= arrJobTypes.length) {
                // return associated string type
                strJobType = arrJobTypes[jobTypeSelection - 1];
            } else {
                strJobType = strAnyLabel;
            }
        } else {
            strJobType = strAnyLabel;
        }
        return strJobType;
    }

    /**
     * Builds the sort cell beside the sort-by label. It shows the label SortOption gives for
     * SearchSession's search offset, which holds the chosen sort. Taps ask the host for sort
     * choices with index 13. refreshFilterValue action 45 stores the chosen value as the offset
     * and relabels the cell.
     */
    private RelativeLayout createSortSelector(int accentColor) {
        SessionManager.getInstance().log("SOFG", "getSortSelector --- START");
        // sort text block RelativeLayout
        TextView tvSorting = new TextView(getHostContext());
        tvSorting.setBackgroundColor(-2039584);
        tvSorting.setGravity(Gravity.CENTER);
        tvSorting.setId(Id.tvSorting);
        tvSorting.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        tvSorting.setTextColor(accentColor);
        tvSorting.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f /* size */);
        tvSorting.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // ensure valid setting
        SearchSession.getInstance().setSearchOffset(SearchSession.getInstance().getSearchOffset());
        tvSorting.setText(SortOption.getSortLabel(getHostContext(), SearchSession.getInstance().getSearchOffset()));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // align to edge of nearby view ("Sort By" label)
        // specific
        params.addRule(RelativeLayout.RIGHT_OF, Id.tvSortBy);
        params.addRule(RelativeLayout.ALIGN_TOP, Id.tvSortBy);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvSortBy);
        // set layout
        RelativeLayout relSort = new RelativeLayout(getHostContext());
        relSort.setBackgroundColor(-2039584);
        relSort.setId(Id.relSort);
        relSort.setLayoutParams(params);
        relSort.setOnClickListener(this);
        // add views
        relSort.addView(tvSorting);
        return relSort;
    }

    /**
     * Flips one search-field toggle, reading selection from each view's tag. A selected field is
     * turned off only if at least one of the other two is still on, so a tap on the only selected
     * field does nothing. A field that is off is turned on.
     */
    private void toggleSearchField(int selectedId) {
        if (getRootView() != null && getRootView().findViewById(Id.tvDescriptionField) != null &&
                getRootView().findViewById(Id.tvTitleField) != null &&
                getRootView().findViewById(Id.tvEmployerField) != null) {
            TextView rbDescription = (TextView)getRootView().findViewById(Id.tvDescriptionField);
            TextView rbTitle = (TextView)getRootView().findViewById(Id.tvTitleField);
            TextView rbOrganization = (TextView)getRootView().findViewById(Id.tvEmployerField);
            if (selectedId == Id.tvDescriptionField) {
                if (rbDescription.getTag() != null) {
                    // prevent all fields from becoming unselected
                    if (rbTitle.getTag() != null || rbOrganization.getTag() != null) {
                        // remove description
                        setCheckedState(rbDescription, false);
                        // The view state changes first and the stored letters follow.
                        // updateFilterField creates criteria when missing, so the two stay in
                        // step.
                        updateFilterField(false /* bAdd */, "D");
                    }
                } else {
                    // include description
                    setCheckedState(rbDescription, true);
                    updateFilterField(true /* bAdd */, "D");
                }
            } else if (selectedId == Id.tvTitleField) {
                if (rbTitle.getTag() != null) {
                    // prevent all fields from becoming unselected
                    if (rbDescription.getTag() != null || rbOrganization.getTag() != null) {
                        // remove title
                        setCheckedState(rbTitle, false);
                        updateFilterField(false /* bAdd */, "T");
                    }
                } else {
                    // include title
                    setCheckedState(rbTitle, true);
                    updateFilterField(true /* bAdd */, "T");
                }
            } else if (selectedId == Id.tvEmployerField) {
                if (rbOrganization.getTag() != null) {
                    // prevent all fields from becoming unselected
                    if (rbTitle.getTag() != null || rbDescription.getTag() != null) {
                        // remove organization
                        setCheckedState(rbOrganization, false);
                        updateFilterField(false /* bAdd */, "E");
                    }
                } else {
                    // include organization
                    setCheckedState(rbOrganization, true);
                    updateFilterField(true /* bAdd */, "E");
                }
            }
        }
    }

    /**
     * Makes the tapped match toggle the only one on and stores its letter: A for all, O for or, E
     * for exact. The toggles change even with no criteria, in which case nothing is stored,
     * because this method does not call ensureCriteria.
     */
    private void onMatchModeChanged(int selectedId) {
        if (getRootView() != null && getRootView().findViewById(Id.rbKwAll) != null &&
                getRootView().findViewById(Id.rbKwExact) != null &&
                getRootView().findViewById(Id.rbKwOr) != null) {
            TextView rbKwAll = (TextView)getRootView().findViewById(Id.rbKwAll);
            TextView rbKwExact = (TextView)getRootView().findViewById(Id.rbKwExact);
            TextView rbKwOr = (TextView)getRootView().findViewById(Id.rbKwOr);
            if (selectedId == Id.rbKwAll) {
                setCheckedState(rbKwAll, true);
                setCheckedState(rbKwExact, false);
                setCheckedState(rbKwOr, false);
                SessionManager.getInstance().log("SOFG", "onCheckedChanged ---- all");
                if (SearchSession.getInstance().getSearchData() != null) {
                    SearchSession.getInstance().getSearchData().setAndOrExact("A");
                }
            } else if (selectedId == Id.rbKwOr) {
                setCheckedState(rbKwAll, false);
                setCheckedState(rbKwExact, false);
                setCheckedState(rbKwOr, true);
                SessionManager.getInstance().log("SOFG", "onCheckedChanged ---- or");
                if (SearchSession.getInstance().getSearchData() != null) {
                    SearchSession.getInstance().getSearchData().setAndOrExact("O");
                }
            } else if (selectedId == Id.rbKwExact) {
                setCheckedState(rbKwAll, false);
                setCheckedState(rbKwExact, true);
                setCheckedState(rbKwOr, false);
                SessionManager.getInstance().log("SOFG", "onCheckedChanged --- exact");
                if (SearchSession.getInstance().getSearchData() != null) {
                    SearchSession.getInstance().getSearchData().setAndOrExact("E");
                }
            }
        }
    }

    /**
     * Handles leaving the screen from the back controls and from onCloseRequested. It logs the
     * request and passes the screen's name to the host through isValueSet. Filter changes were
     * already stored as they happened, so nothing is saved here.
     */
    @Override
    protected void onBackRequested() {
        SessionManager.getInstance().log("SOFG", "onClick --- Back");
        submitRequest("|backFromSearchFilters");
        if (listener != null) {
            listener.isValueSet("SearchOptionsFG");
        }
        DeviceUtils.hasLocationPermission(getHostContext());
    }

    @Override
    public void onCloseRequested() {
        // Close requests take exactly the same path as back.
        onBackRequested();
    }

    /**
     * Assembles the screen. Labels are added first as a chain, each BELOW the previous one and
     * sharing its edges. The order is keywords, matching, search fields, location, occupation,
     * distance and posted. When enabled, salary, job time, job type and resume follow. Sort by, a
     * border view and layout come last. Selectors are added afterwards and position themselves by
     * those ids, and the content scrolls below the action bar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int accentColor = getAccentColor();
        float scale = SessionManager.getInstance().getDensity();
        int padding = ViewStyles.scale(10, scale);
        // The larger paddings give the slider rows' labels extra height, which the selectors
        // inherit because each copies its label's top and bottom.
        int sectionPadding = ViewStyles.scale(40, scale);
        int selectorPadding = ViewStyles.scale(50, scale);
        int outerMargin = ViewStyles.scale(5, scale);
        // check if search filter is enabled in session manager
        boolean bSearchFilterEnabled = SessionManager.getInstance().isSearchFilterEnabled();
        // check logged on state
        boolean bLoggedIn = false;
        UserSession session = SessionPrefs.getSessionInfo(getHostContext());
        SessionManager.getInstance().log("SOFG",
                "onCreateView ---- details:" + (session != null ? session.toString() : ""));
        // Login counts only when a stored session exists and isValidForAction(1) is true. It
        // decides both the intelligent-searches band and the resume row.
        if (session != null && session.isValidForAction(1)) {
            bLoggedIn = true;
        }
        // search screen RelativeLayout
        RelativeLayout searchProc = createClickableLayout(0 /* backgroundColor */, this /* listener */);
        // The band is added only with all three flags on, and the keywords label below is placed
        // under it by the same condition.
        if (bLoggedIn && bSearchFilterEnabled && intelligentSearchEnabled) {
            int numPadding = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
            TextView lSaveCurrentSearch = createFilterLabel(
                    0 /* viewId */,
                    855638016 /* backgroundColor */,
                    SessionPrefs.getStringResource(getHostContext(), StringIds.filter_intelligent_searches) /* text */,
                    new int[] {0, 0, 0, 0} /* padding */,
                    -1 /* ems */,
                    -1 /* textColor */,
                    buildLayoutParams(0 /* topRef */, 0 /* rightRef */, true /* fillParent */,
                            true /* verticallyCenter */, new int[] {0, 0, 0, 0} /* margins */));
            lSaveCurrentSearch.setGravity(Gravity.CENTER);
            lSaveCurrentSearch.setId(Id.tvIntelligentSearches);
            lSaveCurrentSearch.setOnClickListener(this);
            lSaveCurrentSearch.setPadding(numPadding, numPadding, numPadding, numPadding);
            lSaveCurrentSearch.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            RelativeLayout.LayoutParams paramsGrid = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            paramsGrid.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            paramsGrid.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            GridView gvIntelligentSearches = new GridView(getHostContext());
            gvIntelligentSearches.setLayoutParams(paramsGrid);
            // A ten-column grid fed by a ten-entry array fills a band of fixed, density-scaled
            // height. The centered text is added after the grid, so it draws over it.
            gvIntelligentSearches.setNumColumns(10);
            gvIntelligentSearches.setAdapter(new DecorGridAdapter(
                    getHostContext(), new int[] {0, 1, 0, 1, 0,
                    1, 0, 1, 0, 1}, true));
            RelativeLayout relIntelligentSearches = new RelativeLayout(getHostContext());
            relIntelligentSearches.setBackgroundColor(accentColor);
            relIntelligentSearches.setId(Id.relIntelligentSearches);
            relIntelligentSearches.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    ViewStyles.scale(30, SessionManager.getInstance().getDensity())));
            // add views
            relIntelligentSearches.addView(gvIntelligentSearches);
            relIntelligentSearches.addView(lSaveCurrentSearch);
            // The band and its text both lead to the same host call in onClick: deliverBundle with
            // 33 and no bundle.
            relIntelligentSearches.setOnClickListener(this);
            searchProc.addView(relIntelligentSearches);
        }
        // add views and layouts
        // Keywords
        searchProc.addView(createDefaultFilterLabel(
                Id.tvKeywords /* viewId */,
                -1 /* backgroundColor */,
                SessionPrefs.getStringResource(getHostContext(), StringIds.as_cd_keywordFilterRadioButtonGroups) /* text */,
                new int[] {outerMargin, padding, outerMargin, padding} /* padding */,
                6 /* ems */,
                buildBottomMarginParams(bLoggedIn && bSearchFilterEnabled && intelligentSearchEnabled ? Id.relIntelligentSearches : 0, 0)));
        // Search Fields
        searchProc.addView(createDefaultFilterLabel(
                Id.tvSearchFields /* viewId */,
                -1 /* backgroundColor */,
                SessionPrefs.getStringResource(getHostContext(), StringIds.search_field_title) /* text */,
                new int[] {0, padding, 0, padding} /* padding */,
                -1 /* ems */,
                buildBottomMarginParams(Id.tvTitle, Id.tvTitle)));
        // Location
        searchProc.addView(createDefaultFilterLabel(
                Id.tvLocation /* viewId */,
                -1 /* backgroundColor */,
                SessionPrefs.getStringResource(getHostContext(), StringIds.location) /* text */,
                new int[] {0, padding, 0, padding} /* padding */,
                -1 /* ems */,
                buildBottomMarginParams(Id.tvSearchFields, Id.tvSearchFields)));
        // Occupation
        searchProc.addView(createDefaultFilterLabel(
                Id.tvOccupation /* viewId */,
                -1 /* backgroundColor */,
                SessionPrefs.getStringResource(getHostContext(), StringIds.occupation_criteria) /* text */,
                new int[] {0, padding, 0, padding} /* padding */,
                -1 /* ems */,
                buildBottomMarginParams(Id.tvLocation, Id.tvLocation)));
        // Distance
        TextView tvDistance = createDefaultFilterLabel(
                Id.tvDistance /* viewId */,
                -1 /* backgroundColor */,
                SessionPrefs.getStringResource(getHostContext(), StringIds.distance) /* text */,
                new int[] {0, sectionPadding, 0, sectionPadding} /* padding */,
                -1 /* ems */,
                buildBottomMarginParams(Id.tvOccupation, Id.tvOccupation));
        // Given a click handler directly because a tap on this label steps the distance slider
        // down. Other labels get one only through createFilterLabel when listener was already set.
        tvDistance.setOnClickListener(this);
        searchProc.addView(tvDistance);
        // Information section
        // Posted
        searchProc.addView(createDefaultFilterLabel(
                Id.tvInfoSection /* viewId */,
                -1 /* backgroundColor */,
                SessionPrefs.getStringResource(getHostContext(), StringIds.search_filter_posted) /* text */,
                new int[] {0, sectionPadding, 0, sectionPadding} /* padding */,
                -1 /* ems */,
                buildBottomMarginParams(Id.tvDistance, Id.tvDistance)));
        // Salary, job time and job type rows exist only with the search filter enabled. Sort by
        // then chains below job type, or below resume for logged-in users. With the filter off it
        // chains directly below posted.
        if (bSearchFilterEnabled) {
            SessionManager.getInstance().log("SOFG",
                    "onCreateView ---- enabled, show filter labels");
            // Salary Range
            searchProc.addView(createDefaultFilterLabel(
                    Id.tvSalaryRange /* viewId */,
                    -1576200 /* backgroundColor */,
                    SessionPrefs.getStringResource(getHostContext(), StringIds.search_filter_salary_range) /* text */,
                    new int[] {0, sectionPadding, 0, sectionPadding} /* padding */,
                    -1 /* ems */,
                    buildBottomMarginParams(Id.tvInfoSection, Id.tvInfoSection)));
            // Job Time
            searchProc.addView(createDefaultFilterLabel(
                    Id.tvJobTime /* viewId */,
                    -1576200 /* backgroundColor */,
                    SessionPrefs.getStringResource(getHostContext(), StringIds.filter_search_job_time) /* text */,
                    new int[] {0, sectionPadding, 0, sectionPadding} /* padding */,
                    -1 /* ems */,
                    buildBottomMarginParams(Id.tvSalaryRange, Id.tvSalaryRange)));
            // Job Type
            searchProc.addView(createDefaultFilterLabel(
                    Id.tvJobType /* viewId */,
                    -1576200 /* backgroundColor */,
                    SessionPrefs.getStringResource(getHostContext(), StringIds.filter_search_job_type) /* text */,
                    new int[] {0, sectionPadding, 0, sectionPadding} /* padding */,
                    -1 /* ems */,
                    buildBottomMarginParams(Id.tvJobTime, Id.tvJobTime)));
            if (bLoggedIn) {
                SessionManager.getInstance().log("SOFG",
                        "onCreateView ---- enabled, and logged in ---- show resume label and selector");
                // Resume selection
                searchProc.addView(createDefaultFilterLabel(
                        Id.tvFilterResume /* viewId */,
                        -1576200 /* backgroundColor */,
                        SessionPrefs.getStringResource(getHostContext(), StringIds.filter_search_resume) /* text */,
                        new int[] {0, sectionPadding, 0, sectionPadding} /* padding */,
                        -1 /* ems */,
                        buildBottomMarginParams(Id.tvJobType, Id.tvJobType)));
                searchProc.addView(createDefaultFilterLabel(
                        Id.tvSortBy /* viewId */,
                        -2039584 /* backgroundColor */,
                        SessionPrefs.getStringWithoutColon(getHostContext(), StringIds.sorting_title) /* text */,
                        new int[] {0, padding, 0, padding} /* padding */,
                        -1 /* ems */,
                        buildBottomMarginParams(Id.tvFilterResume, Id.tvFilterResume)));
            } else {
                SessionManager.getInstance().log("SOFG",
                        "onCreateView ---- enabled, but not logged in ---- do not show resume label and selector");
                // Sort By
                searchProc.addView(createDefaultFilterLabel(
                        Id.tvSortBy /* viewId */,
                        -2039584 /* backgroundColor */,
                        SessionPrefs.getStringWithoutColon(getHostContext(), StringIds.sorting_title) /* text */,
                        new int[] {0, padding, 0, padding} /* padding */,
                        -1 /* ems */,
                        buildBottomMarginParams(Id.tvJobType, Id.tvJobType)));
            }
        } else {
            SessionManager.getInstance().log("SOFG",
                    "onCreateView ---- not enabled ---- do not show switches");
            // Sort By
            searchProc.addView(createDefaultFilterLabel(
                    Id.tvSortBy /* viewId */,
                    -2039584 /* backgroundColor */,
                    SessionPrefs.getStringWithoutColon(getHostContext(), StringIds.sorting_title) /* text */,
                    new int[] {0, padding, 0, padding} /* padding */,
                    -1 /* ems */,
                    buildBottomMarginParams(Id.tvInfoSection, Id.tvInfoSection)));
        }
        // This view carries Id.relSortBorder, and the layout label below is chained under it while
        // keeping sort by's edges.
        searchProc.addView(createLayout(
                Id.relSortBorder /* viewId */,
                Id.tvSortBy,
                -1,
                ViewStyles.scale(2, scale)));
        // Layout Selector
        TextView lLayoutSelector = createDefaultFilterLabel(
                Id.tvLayoutSelector /* viewId */,
                -2039584 /* backgroundColor */,
                SessionPrefs.getStringResource(getHostContext(), StringIds.result_layout) /* text */,
                new int[] {0, selectorPadding, 0, selectorPadding} /* padding */,
                -1 /* ems */,
                buildBottomMarginParams(Id.relSortBorder, Id.tvSortBy));
        // The layout label steps the layout slider back in onClick.
        lLayoutSelector.setOnClickListener(this);
        searchProc.addView(lLayoutSelector);
        // Selectors follow the labels, and their RIGHT_OF and ALIGN rules refer to label ids
        // already added. Each builder also reads, and may write, the criteria as it runs. Building
        // this screen can therefore change stored values such as match mode, search fields, radius
        // and search period.
        searchProc.addView(createKeywordSelector(accentColor));
        searchProc.addView(createKeywordMatchSelector(accentColor, scale, outerMargin));
        searchProc.addView(createDefaultFilterLabel(
                Id.tvTitle /* viewId */,
                -1 /* backgroundColor */,
                SessionPrefs.getStringResource(getHostContext(), StringIds.matching) /* text */,
                new int[] {0, padding, 0, padding} /* padding */,
                -1 /* ems */,
                buildBottomMarginParams(Id.tvKeywords, Id.tvKeywords)));
        searchProc.addView(createSearchFieldsSelector(accentColor, scale, outerMargin));
        // Location
        searchProc.addView(createLocationSelector(accentColor));
        searchProc.addView(createOccupationSelector(accentColor));
        searchProc.addView(createDistanceSelector(accentColor));
        searchProc.addView(createPostDateSelector(accentColor));
        // Selectors are added under the same flags as their labels, so each cell has the label it
        // anchors to.
        if (bSearchFilterEnabled) {
            SessionManager.getInstance().log("SOFG",
                    "onCreateView ---- enabled ---- add selector(s)");
            searchProc.addView(createSalarySelector());
            searchProc.addView(createJobTypeSelector());
            searchProc.addView(createJobTimeSelector());
            if (bLoggedIn) {
                SessionManager.getInstance().log("SOFG",
                        "onCreateView ---- bLoggedIn consumer ---- add selector");
                searchProc.addView(createResumeSelector());
            }
        }
        searchProc.addView(createSortSelector(accentColor));
        searchProc.addView(createLayoutSelector(accentColor, scale));
        searchProc.addView(createLayout(
                0 /* viewId */,
                Id.tvLayoutSelector,
                -1,
                ViewStyles.scale(2, scale)));
        // scrolling view
        RelativeLayout.LayoutParams paramsScrollSearch = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // Id.screenControls is the action bar's id, set in createActionBar, so the scroll area
        // begins just under the bar.
        paramsScrollSearch.addRule(RelativeLayout.BELOW, Id.screenControls);
        paramsScrollSearch.topMargin = ViewStyles.scale(1, scale);
        ScrollView scrollSearch = new ScrollView(getHostContext());
        scrollSearch.setLayoutParams(paramsScrollSearch);
        scrollSearch.addView(searchProc);
        RelativeLayout screenLayout = createClickableLayout(-2039584 /* backgroundColor */,
                this /* clickListener */);
        screenLayout.addView(createActionBar(accentColor, scale, outerMargin));
        screenLayout.addView(scrollSearch);
        return screenLayout;
    }

    @Override
    public void onAttach(Context ctX) {
        super.onAttach(ctX);
        // The host must implement StringCallbacks; otherwise this cast throws ClassCastException.
        listener = (StringCallbacks)ctX;
    }

    /**
     * Applies a choice the host returns from a filter list opened by onClick. getPageCount selects
     * the filter, using the same numbers onClick puts under filter_type: 2 for job type, 3 for job
     * time and 4 for resume. Job type stores the page number as the type index, and job time
     * stores the subtitle as the job code. Resume stores title and page number as a new
     * FormAccess. Other counts, a null item or no root view do nothing.
     */
    public void applyFilterSelection(PageState selectedItem) {
        if (selectedItem != null && getRootView() != null) {
            // ensure there is search data available
            ensureCriteria();
            switch (selectedItem.getPageCount()) {
                case 2:
                    // Job type and job time are stored only when their label view is found. The
                    // resume case below stores its choice even when its label is missing.
                    if (getRootView().findViewById(Id.tvJobTypeSelected) != null &&
                            getRootView().findViewById(Id.tvJobTypeSelected) instanceof TextView) {
                        // set job type label
                        TextView tvJobTypeSelected = (TextView)getRootView().findViewById(Id.tvJobTypeSelected);
                        String jobTypeSelection = getJobTypeName(selectedItem.getPageNumber());
                        tvJobTypeSelected.setText(jobTypeSelection);
                        // save selection
                        SearchSession.getInstance().getSearchData().setPageIndex(selectedItem.getPageNumber());
                    }
                    break;
                case 3:
                    if (getRootView().findViewById(Id.tvJobTimeSelected) != null &&
                            getRootView().findViewById(Id.tvJobTimeSelected) instanceof TextView) {
                        // set job time selection label
                        TextView tvJobTimeSelected = (TextView)getRootView().findViewById(Id.tvJobTimeSelected);
                        String numJobTimeSelection = selectedItem.getSubtitle();
                        String jobSelection = JobTimeParser.parseJobTime(getHostContext(), numJobTimeSelection);
                        tvJobTimeSelected.setText(jobSelection);
                        // save selection
                        SearchSession.getInstance().getSearchData().setSelectedJob(numJobTimeSelection);
                    }
                    break;
                case 4:
                    if (getRootView().findViewById(Id.tvResumeSelected) != null) {
                        // set resume label
                        TextView tvResumeSelected = (TextView) getRootView().findViewById(Id.tvResumeSelected);
                        String strSelectedResume = selectedItem.getTitle() != null ? selectedItem.getTitle() : "";
                        tvResumeSelected.setText(strSelectedResume);
                    }
                    // save selection
                    FormAccess mobileApplyRequest = new FormAccess();
                    // The stored request takes the title as given, even if null, while the label
                    // shows empty text for null.
                    mobileApplyRequest.setName(selectedItem.getTitle());
                    mobileApplyRequest.setId(selectedItem.getPageNumber());
                    SearchSession.getInstance().getSearchData().setMobileApplyRequest(mobileApplyRequest);
                    break;
            }
        }
    }
    /**
     * Refreshes parts of the screen after the host changes values elsewhere. Action 44 re-reads
     * radius and location, 45 stores refreshValue as the sort offset and relabels the cell, and 46
     * rebuilds the occupation text. Other actions, or a missing root view, do nothing.
     */
    public void refreshFilterValue(int refreshAction, int refreshValue) {
        if (getRootView() != null) {
            switch (refreshAction) {
                case 44:
                    // update distance and location display
                    ensureCriteria();
                    if (getRootView().findViewById(Id.sbDistance) != null) {
                        // set radius seek bar
                        SeekBar sbDistance = (SeekBar)getRootView().findViewById(Id.sbDistance);
                        int numSetDistance;
                        if (SearchSession.getInstance().getSearchData() != null) {
                            // extract persisted distance
                            numSetDistance = SearchSession.getInstance().getSearchData().getRadius();
                        } else {
                            // default
                            numSetDistance = 5;
                        }
                        // Same floor of 5 as when building the row. Whenever this call moves the
                        // slider, its listener also saves the shown value back, so a stored radius
                        // below 5 becomes 5.
                        if (numSetDistance < 5) {
                            // default
                            numSetDistance = 5;
                        }
                        // set display
                        sbDistance.setProgress(numSetDistance);
                    }
                    if (getRootView() != null && getRootView().findViewById(Id.tvCurrentLocation) != null) {
                        // set location label
                        String strCurrentLocation;
                        if (SearchSession.getInstance().getSearchData() != null) {
                            strCurrentLocation = SearchSession.getInstance().getSearchData().getLocationLabel(false);
                        } else {
                            strCurrentLocation = "";
                        }
                        ((TextView) getRootView().findViewById(Id.tvCurrentLocation)).setText(strCurrentLocation == null ? "" : strCurrentLocation);
                    }
                    break;
                // The sort choice is stored only when the sort label exists, so it is dropped if
                // this screen is not built.
                case 45:
                    // update sort label
                    if (getRootView() != null && getRootView().findViewById(Id.tvSorting) != null) {
                        // persist sort selection
                        SearchSession.getInstance().setSearchOffset(refreshValue);
                        // set label
                        ((TextView)getRootView().findViewById(Id.tvSorting)).setText(SortOption.getSortLabel(getHostContext(), refreshValue));
                    }
                    break;
                case 46:
                    // update occupation label
                    if (getRootView() != null && getRootView().findViewById(Id.tvSelectedOccupation) != null) {
                        ((TextView) getRootView().findViewById(Id.tvSelectedOccupation)).setText(buildOccupationLabel());
                    }
                    break;
            }
        }
    }

    /**
     * Routes each tap on this screen by view id. Some taps only move a slider through moveSeekBar.
     * Others log a request with submitRequest and ask the host for another screen:
     * deliverNamedIndex with 13 for sort, 7 for location and 9 for occupation. Job type, job time
     * and resume use deliverBundle 32 with filter_type 2, 3 or 4. Results return through
     * applyFilterSelection and refreshFilterValue.
     */
    @Override
    public void onClick(View view) {
        SessionManager.getInstance().log("SOFG", "onClick --- START");
        if (view != null) {
            if (view.getId() == Id.relSort) {
                // show sort choices
                submitRequest("|selectSortOptions");
                if (listener != null) {
                    listener.deliverNamedIndex(null, 13);
                }
            } else if (view.getId() == Id.imgLayoutSelection) {
                // increment layout seek bar
                moveSeekBar(Id.sbLayout, true);
            } else if (view.getId() == Id.tvLayoutSelector) {
                // decrement layout seek bar
                moveSeekBar(Id.sbLayout, false);
            } else if (view.getId() == Id.tvFilterSearch) {
                submitRequest("|FireSearchBtn Touched");
                if (listener != null) {
                    listener.deliverRequestFlags(false, null, true);
                }
            } else if (view.getId() == Id.tvGoBack || view.getId() == Id.imgBack) {
                // Both back controls from createActionBar share this path, the same one
                // onCloseRequested takes.
                onBackRequested();
            } else if (view.getId() == Id.rbKwAll) {
                if (view instanceof TextView) {
                    submitRequest("|AndFilter Touched");
                    onMatchModeChanged(view.getId());
                }
            } else if (view.getId() == Id.rbKwExact) {
                if (view instanceof TextView) {
                    submitRequest("|ExactFilter Touched");
                    onMatchModeChanged(view.getId());
                }
            } else if (view.getId() == Id.rbKwOr) {
                if (view instanceof TextView) {
                    submitRequest("|OrFilter Touched");
                    onMatchModeChanged(view.getId());
                }
            } else if (view.getId() == Id.tvDescriptionField) {
                // toggle description
                submitRequest("|DescriptionFilter Touched");
                toggleSearchField(view.getId());
            } else if (view.getId() == Id.tvEmployerField) {
                // toggle organization
                submitRequest("|EmployerFilter Touched");
                toggleSearchField(view.getId());
            } else if (view.getId() == Id.tvTitleField) {
                // toggle title
                submitRequest("|TitleFilter Touched");
                toggleSearchField(view.getId());
            } else if (view.getId() == Id.relLocation) {
                SessionManager.getInstance().log("SOFG",
                        "onClick --- tvCurrentLocation");
                submitRequest("|selectLocation Touched");
                if (listener != null) {
                    listener.deliverNamedIndex(null, 7);
                }
            } else if (view.getId() == Id.tvSelectedOccupation) {
                submitRequest("|selectOccupation Touched");
                if (listener != null) {
                    listener.deliverNamedIndex(null, 9);
                }
            } else if (view.getId() == Id.relOnetCode) {
                submitRequest("|selectOnet Touched");
                if (listener != null) {
                    listener.deliverNamedIndex(null, 9);
                }
            } else if (view.getId() == Id.relJobType) {
                // select job type
                submitRequest("|selectJobType Touched");
                Bundle bundle = new Bundle();
                bundle.putInt("filter_type", 2);
                if (listener != null) {
                    listener.deliverBundle(32, bundle);
                }
            } else if (view.getId() == Id.relJobTime) {
                // select job time
                submitRequest("|selectJobTime Touched");
                Bundle bundle = new Bundle();
                bundle.putInt("filter_type", 3);
                if (listener != null) {
                    listener.deliverBundle(32, bundle);
                }
            } else if (view.getId() == Id.tvRadiusDistance) {
                // increment seek bar
                moveSeekBar(Id.sbDistance, true);
            } else if (view.getId() == Id.tvDistance) {
                // decrement seek bar
                moveSeekBar(Id.sbDistance, false);
            } else if (view.getId() == Id.tvPostDate) {
                // increment seek bar
                moveSeekBar(Id.sbSearchPeriod, true);
            } else if (view.getId() == Id.tvInfoSection) {
                // decrement seek bar
                moveSeekBar(Id.sbSearchPeriod, false);
            } else if (view.getId() == Id.relResumeFilter) {
                // select resume
                submitRequest("|selectResume Touched");
                Bundle bundle = new Bundle();
                bundle.putInt("filter_type", 4);
                if (listener != null) {
                    listener.deliverBundle(32, bundle);
                }
            } else if (view.getId() == Id.tvSalaryRangeSelected) {
                if (getRootView() != null && getRootView().findViewById(Id.sbSalaryRange) != null) {
                    SessionManager.getInstance().log("SOFG",
                            "onClick --- tvSalaryRangeSelected, sbSalaryRange NOT NULL");
                    SeekBar sbSalaryRange = (SeekBar)getRootView().findViewById(Id.sbSalaryRange);
                    int onProgress = sbSalaryRange.getProgress();
                    int updatedProgress = onProgress + 1;
                    SessionManager.getInstance().log("SOFG",
                            "onClick --- tvSalaryRangeSelected, less than MAX, PROCEED, progress:" + onProgress + ", updatedProgress:" + updatedProgress);
                    // Step 20 is the last, so a tap at the maximum does nothing instead of
                    // wrapping to zero.
                    if (updatedProgress < 21) {
                        // increment seekbar
                        sbSalaryRange.setProgress(updatedProgress);
                        // set value parallel to seekbar change
                        setSalaryFilter(updatedProgress);
                    }
                }
            } else if (view.getId() == Id.relIntelligentSearches || view.getId() == Id.tvIntelligentSearches) {
                if (listener != null) {
                    listener.deliverBundle(33, (Bundle)null);
                }
            }
        }
    }
}
