/*
 * Shows a pick list for one resume form field and hands the chosen row back to hostListener.
 * Fixed-option fields take their rows from the leave reasons in SessionState's ResumeMeta or from
 * ResumeHtmlFormatter labels and codes. Field types 21 to 23 form a three-level drill-down over
 * ResumeMeta's primary, secondary and tertiary lists. fieldType holds the current level. A tap at
 * 21 or 22 asks the host for the next level through deliverDetailIndex, and onFilterResult stores
 * the reply in ResumeMeta and raises the level. Back navigation through restoreFilterView lowers
 * the level again until the picker closes through onBackRequested, and a search box on levels 21
 * to 23 filters the current level on each edit.
 */
package com.dranetro.common.resume;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.animation.LayoutTransition;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.adapter.DetailDataAdapter;
import com.dranetro.common.results.DetailDataResponse;
import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.resume.ResumeMeta;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionState;
import com.dranetro.common.util.ResumeHtmlFormatter;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.ArrayList;

/**
 * The fragment is passed as the click listener to the header and root layout builders and is
 * itself the list's item listener, so all user input comes back through onClick and onItemClick.
 */
public class ResumeFieldFragment extends FormLayoutFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Starts at -3 until onCreateView reads the arguments; for 21 to 23 it changes as the user
     * moves between levels, so every method reads it at call time rather than relying on the value
     * the fragment was opened with.
     */
    private int fieldType = -3;

    /**
     * Steps the list up one level: at 23 it reloads the secondary items and sets the level to 22,
     * and at 22 it reloads the primary items and sets 21. restoreFilterView calls it only for 22
     * and 23. Null entries are dropped, and the rebuilt rows come only from ResumeMeta.
     */
    private void refreshList() {
        if (getView() != null && getView().findViewById(ResourceIds.Id.lvFilters) != null) {
            ArrayList<DetailData> items = new ArrayList<DetailData>();

            switch (fieldType) {
                case 22:
                    if (SessionState.getInstance().getResumeMeta() != null && SessionState.getInstance().getResumeMeta().getPrimaryItems() != null
                            && SessionState.getInstance().getResumeMeta().getPrimaryItems().size() > 0) {
                        for (DetailData data : SessionState.getInstance().getResumeMeta().getPrimaryItems()) {
                            if (data != null) {
                                items.add(data);
                            }
                        }
                    }

                    break;
                case 23:
                    if (SessionState.getInstance().getResumeMeta() != null && SessionState.getInstance().getResumeMeta().getSecondaryItems() != null
                            && SessionState.getInstance().getResumeMeta().getSecondaryItems().size() > 0) {
                        for (DetailData data : SessionState.getInstance().getResumeMeta().getSecondaryItems()) {
                            if (data != null) {
                                items.add(data);
                            }
                        }
                    }
                    break;
            }

            ListView list = (ListView) getView().findViewById(ResourceIds.Id.lvFilters);
            DetailDataAdapter adapter;

            // Clearing before setting leaves the adapter with just the parent level's rows.
            if (list.getAdapter() != null && list.getAdapter() instanceof DetailDataAdapter) {
                adapter = (DetailDataAdapter) list.getAdapter();
                adapter.clear();
                adapter.setItems(items);
            }

            // The level is lowered after the reload, so the next back press or search works on the
            // parent list; for example, 23 becomes 22, which matches the secondary rows just
            // loaded.
            if (fieldType == 22) {
                fieldType = 21;
            } else if (fieldType == 23) {
                fieldType = 22;
            }
        }
    }

    /**
     * Makes the tapped row the only selected one in its level. The parameter shadows the field: at
     * 22 the secondary items are scanned, and at 21 the primary ones. Keys match after trimming
     * both sides, so " 110 " and "110" match. Null or invalid rows keep their current flag, and
     * tertiary picks are never marked here.
     */
    private void markSelected(DetailData selected, int fieldType) {
        if (selected != null && selected.isValid()) {
            if (fieldType == 22) {
                if (SessionState.getInstance().getResumeMeta() != null && SessionState.getInstance().getResumeMeta().getSecondaryItems() != null) {
                    for (DetailData data : SessionState.getInstance().getResumeMeta().getSecondaryItems()) {
                        if (data != null && data.isValid()) {
                            if (data.getKey().trim().equals(selected.getKey().trim())) {
                                data.setAsSelected(true);
                            } else {
                                data.setAsSelected(false);
                            }
                        }
                    }
                }
            } else if (fieldType == 21) {
                if (SessionState.getInstance().getResumeMeta() != null && SessionState.getInstance().getResumeMeta().getPrimaryItems() != null) {
                    for (DetailData data : SessionState.getInstance().getResumeMeta().getPrimaryItems()) {
                        if (data != null && data.isValid()) {
                            if (data.getKey().trim().equals(selected.getKey().trim())) {
                                data.setAsSelected(true);
                            } else {
                                data.setAsSelected(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the drill-down levels 21 to 23 are filtered; for fixed-option fields typed text has no
     * effect, and onCreateView does not create a search box for them.
     */
    private void applyFilter(String input) {
        switch (fieldType) {
            case 21:
            case 22:
            case 23:
                filterList(input);
                break;
        }
    }

    /**
     * Rebuilds the current level's rows from the full ResumeMeta list for that level, not from
     * what is shown, so deleting characters widens the result again. Nothing changes when that
     * source list is null or empty, or when the adapter is not a DetailDataAdapter.
     */
    private void filterList(String input) {
        if (getView() != null && getView().findViewById(ResourceIds.Id.lvFilters) != null) {
            ListView list = (ListView) getView().findViewById(ResourceIds.Id.lvFilters);
            ArrayList<DetailData> items = new ArrayList<DetailData>();

            switch (fieldType) {
                case 21:
                    if (SessionState.getInstance().getResumeMeta() != null && SessionState.getInstance().getResumeMeta().getPrimaryItems() != null
                            && SessionState.getInstance().getResumeMeta().getPrimaryItems().size() > 0
                            && list.getAdapter() != null && list.getAdapter() instanceof DetailDataAdapter) {
                        // A row matches if its key or text contains the trimmed input, ignoring
                        // case; for example, input " Ana " keeps a row whose text is "Banana".
                        // Null or blank input restores every row, including the null or invalid
                        // ones the match loop would skip.
                        if (input != null && !"".equals(input.trim())) {
                            for (DetailData data : SessionState.getInstance().getResumeMeta().getPrimaryItems()) {
                                if (data != null && data.isValid() && (data.getKey().toLowerCase().contains(input.toLowerCase().trim())
                                        || data.getData().toLowerCase().trim().contains(input.toLowerCase().trim()))) {
                                    items.add(data);
                                }
                            }
                        } else {
                            items.addAll(SessionState.getInstance().getResumeMeta().getPrimaryItems());
                        }

                        ((DetailDataAdapter) list.getAdapter()).setItems(items);
                    }
                    break;
                case 22:
                    if (SessionState.getInstance().getResumeMeta() != null && SessionState.getInstance().getResumeMeta().getSecondaryItems() != null
                            && SessionState.getInstance().getResumeMeta().getSecondaryItems().size() > 0
                            && list.getAdapter() != null && list.getAdapter() instanceof DetailDataAdapter) {
                        if (input != null && !"".equals(input.trim())) {
                            for (DetailData data : SessionState.getInstance().getResumeMeta().getSecondaryItems()) {
                                if (data != null && data.isValid() && (data.getKey().toLowerCase().trim().contains(input.toLowerCase().trim())
                                                                || data.getData().toLowerCase().trim().contains(input.toLowerCase().trim()))) {
                                    items.add(data);
                                }
                            }
                        } else {
                            items.addAll(SessionState.getInstance().getResumeMeta().getSecondaryItems());
                        }

                        ((DetailDataAdapter) list.getAdapter()).setItems(items);
                    }
                    break;
                case 23:
                    if (SessionState.getInstance().getResumeMeta() != null && SessionState.getInstance().getResumeMeta().getTertiaryItems() != null
                            && SessionState.getInstance().getResumeMeta().getTertiaryItems().size() > 0
                            && list.getAdapter() != null && list.getAdapter() instanceof DetailDataAdapter) {
                        if (input != null && !"".equals(input.trim())) {
                            for (DetailData data : SessionState.getInstance().getResumeMeta().getTertiaryItems()) {
                                if (data != null && data.isValid() && (data.getKey().toLowerCase().trim().contains(input.toLowerCase().trim())
                                        || data.getData().toLowerCase().trim().contains(input.toLowerCase().trim()))) {
                                    items.add(data);
                                }
                            }
                        } else {
                            items.addAll(SessionState.getInstance().getResumeMeta().getTertiaryItems());
                        }

                        ((DetailDataAdapter) list.getAdapter()).setItems(items);
                    }
                    break;
            }
        }
    }

    /**
     * Runs the inherited back handling first, then moves one level up the drill-down or closes at
     * the top level.
     */
    @Override
    public void handleBackPressed() {
        super.handleBackPressed();
        restoreFilterView();
    }

    /**
     * Closes the picker without delivering a value: it hides the keyboard, then calls isValueSet
     * on the host with the tag "ResumeFormFieldsFG".
     */
    @Override
    protected void onBackRequested() {
        dismissKeyboard();

        if (hostListener != null) {
            hostListener.isValueSet("ResumeFormFieldsFG");
        }
    }

    /**
     * Back at levels 22 and 23 shows the parent list, and refreshList chooses which list from the
     * level. Any other value, including 21 and the fixed-option types, leaves the picker through
     * onBackRequested.
     */
    protected void restoreFilterView() {
        SessionManager.getInstance().logResume("REFPFG", "onff --- ST");
        if (fieldType == 23) {
            refreshList();
        } else if (fieldType == 22) {
            refreshList();
        } else {
            onBackRequested();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Header height in pixels from the arguments; 0 or missing lets the header wrap its
        // content.
        int headerheight = (getArguments() != null? getArguments().getInt("header_height", 0) : 0);
        int pc = getAccentColor();
        // One density-scaled unit, used later as the search field's margin on all four sides.
        int margin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());

        // Missing arguments keep -3, while arguments without the key give 0; both fall through to
        // the formatter option path below.
        fieldType = getArguments() != null ? getArguments().getInt("field_type", 0) : -3;
        String cd = getArguments() != null? getArguments().getString("field_data", "") : "";
        String ck = getArguments() != null? getArguments().getString("field_key", "") : "";

        SessionManager.getInstance().logResume("RFFFG", "hh:" + headerheight + ", pc" + pc + ",cfg:" + fieldType + ", cd:" + (cd != null? cd : "") + ", ck:" + (ck != null? ck : ""));

        TextView titleView = createCenteredText(pc, getTitleLabel(fieldType), -1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setEms(10);

        final RelativeLayout topRegion = new RelativeLayout(getActivity());
        topRegion.setId(ResourceIds.Id.relUserContainer);
        topRegion.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, (headerheight == 0 ? WRAP_CONTENT : headerheight)));

        topRegion.addView(titleView);

        topRegion.addView(createBackButton(getAccentColor(), ResourceIds.Id.imgShift, this));

        topRegion.addView(createTextButton(pc, ResourceIds.Id.tvGoBack, ResourceIds.Id.imgShift, this));

        ViewStyles.setBackgroundCompat(topRegion, ViewStyles.createColorBorderDrawable(topRegion.getWidth(), topRegion.getHeight(), -1));

        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // The search container sits under the divider added to the root later, and the divider
        // sits under the header; RelativeLayout resolves these rules by sibling id.
        lparams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relServicesDivider);

        RelativeLayout searchOption = new RelativeLayout(getActivity());
        searchOption.setBackgroundColor(Color.BLACK);
        searchOption.setId(ResourceIds.Id.relSearchContainer);
        searchOption.setLayoutParams(lparams);
        // Only levels 21 to 23 get a search field; the container is added in every case, but for
        // other fields it stays empty.
        if (fieldType > 20 && fieldType < 24) {
            lparams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            lparams.topMargin = margin;
            lparams.bottomMargin = margin;
            lparams.rightMargin = margin;
            lparams.leftMargin = margin;

            EditText etFilterField = new EditText(getActivity());
            etFilterField.setBackgroundColor(Color.WHITE);
            etFilterField.setHint(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.search));
            etFilterField.setLayoutParams(lparams);
            etFilterField.setTextColor(Color.BLACK);
            etFilterField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            etFilterField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editText) {
                    // Filters after every edit with the whole current text, so each keystroke
                    // rebuilds the list from the stored level data.
                    ResumeFieldFragment.this.applyFilter(editText != null? editText.toString() : "");
                }
            });

            searchOption.addView(etFilterField);
        }

        ArrayList<DetailData> items = new ArrayList<DetailData>();

        // Rows come from one of three sources: the leave reasons for type 5, the primary items for
        // 21, and for every other type the formatter's label and code arrays, with labels chosen
        // by the device's Spanish setting. The list holds the same DetailData objects as
        // ResumeMeta, so the selection flags set below also change the stored items.
        if (fieldType == 5) {
            if (SessionState.getInstance().getResumeMeta() != null && SessionState.getInstance().getResumeMeta().getLeaveReasons() != null) {
                items.addAll(SessionState.getInstance().getResumeMeta().getLeaveReasons());
            }
        } else if (fieldType == 21) {
            if (SessionState.getInstance().getResumeMeta() != null && SessionState.getInstance().getResumeMeta().getPrimaryItems() != null) {
                items.addAll(SessionState.getInstance().getResumeMeta().getPrimaryItems());
            }
        } else {
            ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(null);
            String[] optionData = formatter.getLabels(fieldType, DeviceUtils.isSpanishLanguage());
            String[] optionCodes = formatter.getOptionCodes(fieldType);

            if (optionData != null && optionData.length > 0) {
                for (int x = 0; x < optionData.length; x++) {
                    // Labels and codes are paired by position. A null label, or a label past the
                    // end of the code array, is skipped, and a null code becomes an empty key; for
                    // example, three labels and two codes give at most two rows. The field type
                    // becomes the row's third constructor value.
                    if (optionData[x] != null && x < optionCodes.length) {
                        items.add(new DetailData((optionCodes[x] != null ? optionCodes[x] : ""), optionData[x], String.valueOf(fieldType)));
                    }
                }
            }
        }

        if (items.size() > 0) {
            if (fieldType == 21) {
                SessionManager.getInstance().logResume("RFFFG", "onCr ---- " + fieldType + ", cd:" + (cd == null? "" : cd) + ", ck:" + (ck != null? ck : ""));

                // At the primary level the preset code ck preselects rows by its first two
                // characters. For example, ck " 41.0203" trims to "41.0203", which gives "41", so
                // every valid row whose key starts with "41" is selected and every other valid row
                // is cleared. This runs only when ResumeMeta reports hasCode for ck; ResumeMeta is
                // non-null here because the rows came from it.
                if (StringUtils.isNotBlank(ck) && SessionState.getInstance().getResumeMeta().hasCode(ck)) {
                    SessionManager.getInstance().logResume("RFFFG", "onCr ---- is CIP");

                    String preprocessed = ck.trim();
                    preprocessed = preprocessed.substring(0, 2);

                    for (DetailData data : items) {
                        if (data != null && data.isValid()) {
                            if (data.getKey().trim().length() >= 2 && data.getKey().substring(0, 2).equals(preprocessed)) {
                                data.setAsSelected(true);
                            } else {
                                data.setAsSelected(false);
                            }
                        }
                    }
                }
            } else if (cd != null && !"".equals(cd.trim())) {
                // For other fields the preset display text cd selects the valid rows whose trimmed
                // text equals it exactly, with case counted. Blank cd leaves every flag as it was.
                for (DetailData data : items) {
                    if (data != null && data.isValid()) {
                        if (data.getData().trim().equals(cd.trim())) {
                            data.setAsSelected(true);
                        } else {
                            data.setAsSelected(false);
                        }
                    }
                }
            }
        }

        // The cancel row is appended last, with the localized cancel string as both key and text;
        // onItemClick finds it by its text, not its position.
        items.add(new DetailData(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.cancel), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.cancel)));

        // The list fills the rest of the root below the search container.
        lparams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        lparams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relSearchContainer);

        ListView list = new ListView(getActivity());
        list.setId(ResourceIds.Id.lvFilters);
        list.setLayoutParams(lparams);
        // Animated layout changes are set only on API 16 and later.
        if (Build.VERSION.SDK_INT >= 16) {
            list.setLayoutTransition(new LayoutTransition());
        }
        // The adapter starts with this local list, which includes the cancel row; the later level
        // and filter methods hand it rows straight from ResumeMeta, and those have no cancel row.
        list.setAdapter(new DetailDataAdapter(getActivity(), items));
        list.setOnItemClickListener(this);

        RelativeLayout rootView = createClickableLayout(-1, this);
        rootView.addView(topRegion);
        rootView.addView(searchOption);
        // The divider uses id relServicesDivider and sits below the header; the search container
        // and the list chain below it.
        rootView.addView(createLayout(ResourceIds.Id.relServicesDivider, ResourceIds.Id.relUserContainer, Color.BLACK, 2));
        rootView.addView(list);

        return rootView;
    }

    /**
     * Receives the rows for the next drill-down level. The host's status is finished first, and
     * ResumeMeta is created if absent so the setters below have a target. Nothing more happens
     * when results or its details are null.
     */
    public void onFilterResult(DetailDataResponse results) {
        if (hostListener != null) {
            hostListener.finishStatus();
        }

        if (SessionState.getInstance().getResumeMeta() == null) {
            SessionState.getInstance().setResumeMeta(new ResumeMeta());
        }

        if (results != null && results.getDetails() != null) {
            if (results.getRequest() != null && StringUtils.isNotBlank(results.getRequest().getDebugData())) {
                // The request's debug data carries the level of the returned rows as a number: 22
                // stores them as secondary items and 23 as tertiary items. Any other number leaves
                // ResumeMeta unchanged, though the rows are still shown below.
                int countyType = Integer.valueOf(results.getRequest().getDebugData());

                if (results.getRequest() != null && results.getRequest().getTag() != null && results.getRequest().getTag() instanceof String) {
                    // A String tag on the request is the parent key; it is trimmed and set as the
                    // master key on each non-null returned row.
                    String masterKey = (String) results.getRequest().getTag();

                    if (results.getDetails().size() > 0) {
                        for (DetailData data : results.getDetails()) {
                            if (data != null) {
                                data.setMasterKey(masterKey.trim());
                            }
                        }
                    }
                }

                if (countyType == 22) {
                    SessionState.getInstance().getResumeMeta().setSecondaryItems(results.getDetails());
                } else if (countyType == 23) {
                    SessionState.getInstance().getResumeMeta().setTertiaryItems(results.getDetails());
                }
            }

            // The level rises whether or not debug data was present, so after a reply at 21 both
            // the search box and the next tap work on the secondary list.
            if (fieldType == 21) {
                fieldType = 22;
            } else if (fieldType == 22) {
                fieldType = 23;
            }

            if (getView() != null && getView().findViewById(ResourceIds.Id.lvFilters) != null) {
                ListView list = (ListView) getView().findViewById(ResourceIds.Id.lvFilters);
                DetailDataAdapter adapter;

                if (list.getAdapter() != null && list.getAdapter() instanceof DetailDataAdapter) {
                    adapter = (DetailDataAdapter) list.getAdapter();
                    // The returned list goes to the adapter as it is, without the clear step
                    // refreshList uses, and it has no cancel row.
                    adapter.setItems(results.getDetails());
                }
            }
        }
    }

    /**
     * Either header control, the back image or the text button, sends a marker through
     * submitRequest and then steps back like the back button, but without the inherited back
     * handling.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            if (view.getId() == ResourceIds.Id.tvGoBack || view.getId() == ResourceIds.Id.imgShift) {
                submitRequest("|backFromResumeFieldSelection");
                restoreFilterView();
            }
        }
    }

    /**
     * Finds the tapped row through the adapter and acts on its content and the current level. The
     * tap is ignored when the view or list is gone, when the adapter is empty or not a
     * DetailDataAdapter, or when the item is null or not a DetailData.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (getView() != null && getView().findViewById(ResourceIds.Id.lvFilters) != null) {
            submitRequest("|onItemClick");
            ListView lvFilters = (ListView) getView().findViewById(ResourceIds.Id.lvFilters);

            if (lvFilters.getAdapter() != null && lvFilters.getAdapter().getCount() > 0 && lvFilters.getAdapter() instanceof DetailDataAdapter
                    && position >= 0 && lvFilters.getAdapter().getItem(position) != null) {
                DetailData selected = (lvFilters.getAdapter().getItem(position) instanceof DetailData ? (DetailData) lvFilters.getAdapter().getItem(position) : null);

                if (selected != null) {
                    // The cancel row is recognized by "cancel", ignoring case, in its key or text;
                    // it closes the picker without delivering anything.
                    if ((selected.getKey() != null && selected.getKey().toLowerCase().contains("cancel"))
                            || (selected.getData() != null && selected.getData().toLowerCase().contains("cancel"))) {
                        onBackRequested();
                    } else if (selected.getKey() != null && selected.getKey().toLowerCase().contains("no selection")) {
                        // A key containing "no selection" delivers an empty DetailData under the
                        // current field type and leaves the picker open.
                        if (hostListener != null) {
                            hostListener.deliverDetailObject(fieldType, "ResumeFormFieldsFG", new DetailData("", ""));
                        }
                    } else if (fieldType == 21) {
                        // At the primary level the tap marks the row and asks the host for that
                        // key's secondary rows, which come back through onFilterResult. A key of
                        // "0" is marked but requests nothing.
                        markSelected(selected, fieldType);

                        if (selected.getKey() != null && (!"0".equals(selected.getKey().trim()))) {
                            if (hostListener != null) {
                                hostListener.deliverDetailIndex(selected.getKey(), 22);
                            }
                        }
                    } else if (fieldType == 22) {
                        // The secondary level works the same way, marking the row among the
                        // secondary items and requesting tertiary rows for its key.
                        markSelected(selected, fieldType);

                        if (selected.getKey() != null && (!"0".equals(selected.getKey().trim()))) {
                            if (hostListener != null) {
                                hostListener.deliverDetailIndex(selected.getKey(), 23);
                            }
                        }
                    } else if (fieldType == 23) {
                        // A tertiary pick ends the drill-down: it is delivered under type 21, the
                        // type the drill-down starts from in onCreateView, and then the picker
                        // closes.
                        if (hostListener != null) {
                            hostListener.deliverDetailObject(21, "ResumeFormFieldsFG", selected);
                        }
                        onBackRequested();
                    } else {
                        // Fixed-option fields deliver the tapped row under their own type and
                        // close the picker.
                        if (hostListener != null) {
                            hostListener.deliverDetailObject(fieldType, "ResumeFormFieldsFG", selected);
                        }
                        onBackRequested();
                    }
                }
            }
        }
    }
}
