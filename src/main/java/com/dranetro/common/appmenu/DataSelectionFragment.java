/*
 * Shows a full-screen list of one kind of data, chosen by the type in a DetailDataBundle passed as
 * a fragment argument, and reports the user's picks to the host context through StringCallbacks.
 * onCreateView builds a title bar, an optional typeahead field, an optional alphabet side bar and
 * a result ListView whose DataSelectionAdapter starts empty; onStart then fills it through
 * refreshAdapter. The adapter reports marks and picks through the ValueCallbacks from
 * createDataMarkListener, which change selection flags on the listed items in place and forward
 * picks to the listener. Every helper finds the list again by its view id, so that view is the
 * state they share. Closing runs finishSelection, which for type 17 delivers the multi-select
 * result before the host is told the fragment is done.
 */
package com.dranetro.common.appmenu;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.AppResourceIds;
import com.dranetro.common.adapter.DataSelectionAdapter;
import com.dranetro.common.adapter.SortAdapter;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners.StringCallbacks;
import com.dranetro.common.listeners.SearchListeners.ValueCallbacks;
import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.DetailDataBundle;
import com.dranetro.common.model.DetailDataHeader;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.model.occupation.MocData;
import com.dranetro.common.model.occupation.OnetData;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.sort.KeyValueSort;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * data list container;
 * lets the user search and select data elements of a given type
 * (state, city, county, zip, moc branch, moc, soc, onet)
 */
public class DataSelectionFragment extends LayoutFragment implements View.OnClickListener {

    /**
     * stores the original data asset passed to this fragment;
     * will be used to search data
     */
    private DetailDataBundle dataBundle;
    /**
     * stores data element being modified
     */
    protected int searchType;
    /**
     * callback listener interface
     */
    protected StringCallbacks listener;
    /**
     * require tag for message delivery
     */
    protected String searchTag;
    /**
     * annotates data selection event from geolocation service
     */
    private boolean geolocationEnabled;

    /**
     * default constructor
     */
    public DataSelectionFragment() {
        // Fields get defaults here because the framework can recreate a fragment through this
        // no-argument constructor; listener is filled in onAttach, and dataBundle, searchType and
        // geolocationEnabled are filled in onCreateView.
        super();

        // searchTag is the value passed to listener.isValueSet when the fragment goes back, so the
        // host can tell which screen reported.
        searchTag = "DataSelectionFG";
        dataBundle = null;
        searchType = 0;
        listener = null;
        // Stays false until onCreateView reads the "smart_search_geolocation" argument, and
        // deliverValue forwards it only for type 13.
        geolocationEnabled = false;
    }

    /**
     * update the list according to search
     */
    private void refreshAdapter() {

        // Every helper repeats this lookup because the list exists only while the fragment has a
        // view; before onCreateView or after the view is gone, getView() is null and the method
        // does nothing.
        if (getView() != null
                && getView().findViewById(ResourceIds.Id.lvSearchResultList) != null) {

            ListView lvDetailData =
                    (ListView) getView().findViewById(ResourceIds.Id.lvSearchResultList);

            // Only a DataSelectionAdapter takes updateItems. When the bundle holds data, its own
            // list is sorted in place, so later filterList calls see the same order, and a
            // separate list is built so header rows can go in front without changing the bundle.
            if (lvDetailData.getAdapter() != null &&
                    lvDetailData.getAdapter() instanceof DataSelectionAdapter) {

                // verify data
                if (dataBundle != null && dataBundle.getKeyValueData() != null) {

                    // sort by name
                    Collections.sort(dataBundle.getKeyValueData(), new KeyValueSort(true));

                    // create a new list
                    ArrayList<DetailData> updatedList = new ArrayList<>();

                    // SOC list starts with a reset (all) option
                    if (searchType == 16) {

                        // reset option is selected only if no other element is selected
                        boolean selected = true;
                        // The "all" header starts selected and is cleared by the first selected
                        // element. For example, with A unselected and B selected, the loop stops
                        // at B and the header is added unselected; an empty list leaves it
                        // selected.
                        if (dataBundle.getKeyValueData().size() > 0) {

                            // Null entries are passed over and do not affect the header's state.
                            for (DetailData detailData : dataBundle.getKeyValueData()) {

                                if (detailData != null && detailData.isSelectedData()) {
                                    selected = false;
                                    break;
                                }
                            }
                        }

                        // add to list
                        updatedList.add(new DetailDataHeader(
                                SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_all),
                                true,
                                selected));
                    }

                    // ONET list starts with an unselected reset (all) option
                    if (searchType == 17) {

                        // For type 17 the header is added unselected, and only entries that are
                        // non-null, valid and have non-blank data follow it, so the onet list can
                        // be shorter than the bundle.
                        updatedList.add(new DetailDataHeader(
                                SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_all),
                                true,
                                false));
                        // also, exclude invalid data
                        for (DetailData detailData : dataBundle.getKeyValueData()) {

                            if (detailData != null &&
                                    detailData.isValid() &&
                                    StringUtils.isNotBlank(detailData.getData())) {
                                updatedList.add(detailData);
                            }
                        }
                    }
                    else {
                        // This else pairs only with the type-17 test, so type 16 also reaches it:
                        // its header is followed by every bundle entry, unfiltered. Types 10 to 15
                        // get a plain copy of the bundle list with no header.
                        updatedList.addAll(dataBundle.getKeyValueData());
                    }

                    // update the adapter
                    ((DataSelectionAdapter) lvDetailData.getAdapter()).updateItems(
                            true, true, updatedList);
                }
            }
        }
    }

    /**
     * deselect all elements in adapter
     */
    private void clearSelection() {

        // Puts the list into the "all" state: headers with reset enabled become selected and every
        // other DetailData row is deselected. Only the items the adapter currently returns are
        // changed, so rows hidden by a filter keep their flags.
        if (getView() != null && getView().findViewById(ResourceIds.Id.lvSearchResultList) != null) {

            ListView lvDetailData =
                    (ListView) getView().findViewById(ResourceIds.Id.lvSearchResultList);

            // An empty adapter is skipped, so there is nothing to notify.
            if (lvDetailData.getAdapter() != null &&
                    lvDetailData.getAdapter().getCount() > 0 &&
                    lvDetailData.getAdapter() instanceof DataSelectionAdapter) {

                // deselect all elements in the list
                for (int z = 0; z < lvDetailData.getAdapter().getCount(); z++) {

                    // Null rows are passed over.
                    if (lvDetailData.getAdapter().getItem(z) == null) {
                        continue;
                    }

                    // in case a reset header exists
                    if (lvDetailData.getAdapter().getItem(z) instanceof DetailDataHeader) {

                        DetailDataHeader header =
                                (DetailDataHeader) lvDetailData.getAdapter().getItem(z);
                        // A header whose reset is not enabled is left as it is, neither selected
                        // nor cleared.
                        if (header.isResetEnabled()) {
                            // select this element
                            header.setAsSelected(true);
                        }
                    }
                    else if (lvDetailData.getAdapter().getItem(z) instanceof DetailData) {
                        // deselect this element
                        ((DetailData) lvDetailData.getAdapter().getItem(z)).setAsSelected(false);
                    }
                }

                ((DataSelectionAdapter) lvDetailData.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    /**
     * create an interface to respond to data changes
     *
     * @return new instance
     */
    private ValueCallbacks createDataMarkListener() {

        // Returns a new anonymous ValueCallbacks that onCreateView hands to the adapter. It
        // belongs to this fragment, so each call reads the current searchType, listener and view
        // rather than values saved when it was created.
        return new ValueCallbacks() {

            // flag 1 means mark and any other value means unmark, and value is the item the
            // adapter reports. Each type branch returns early on a value of the wrong class or an
            // invalid one, so notifyDataSetChanged and the END log run only after a branch
            // finishes its loop.
            @Override
            public void deliverKeyedValue(int flag, Object value) {
                SessionManager.getInstance().logDebug("DSFG", "onDataMarked --- START, object:" +
                        (value != null ? value.toString() : "") +
                        ", task state:" + ((flag == 1) ? "on" : "off"));
                if (getView() != null && getView().findViewById(ResourceIds.Id.lvSearchResultList) != null) {

                    ListView listView =
                            (ListView) getView().findViewById(ResourceIds.Id.lvSearchResultList);

                    // An empty adapter is skipped, so marks that arrive before refreshAdapter
                    // fills the list have no effect.
                    if (listView.getAdapter() != null &&
                            listView.getAdapter().getCount() != 0 &&
                            listView.getAdapter() instanceof DataSelectionAdapter) {

                        // find the corresponding element in the data
                        if (searchType == 15) {

                            // moc mode
                            if (value == null || !(value instanceof MocData)) {
                                // Type 15 accepts only MocData; anything else, null included, ends
                                // the call without notifying the adapter.
                                return;
                            }

                            // verify this element before updating the list
                            MocData moc = (MocData) value;
                            // An invalid moc ends the call before any row is changed.
                            if (!moc.isValid()) {
                                return;
                            }

                            // since only one element can be selected,
                            // check all others to deselect if another one is selected
                            for (int i = 0; i < listView.getAdapter().getCount(); i++) {

                                // verify data in list
                                if (listView.getAdapter().getItem(i) == null ||
                                        !(listView.getAdapter().getItem(i) instanceof MocData)) {
                                    // Rows that are not MocData, such as header rows, are passed
                                    // over.
                                    continue;
                                }

                                MocData mocData = (MocData) listView.getAdapter().getItem(i);
                                // Rows with a blank key are left untouched, neither marked nor
                                // cleared.
                                if (mocData.getKey() != null && !"".equals(mocData.getKey().trim())) {

                                    // Keys are compared lower-cased and trimmed on both sides, so
                                    // "AB1 " matches "ab1". The matching row takes the flag and
                                    // every other keyed row is cleared, which keeps a single
                                    // selection: with X marked, marking Y leaves only Y set, and
                                    // unmarking Y leaves nothing set.
                                    if (moc.getKey().toLowerCase().trim()
                                            .equals(mocData.getKey().toLowerCase().trim())) {
                                        // mark it
                                        SessionManager.getInstance().logDebug("DSFG", "onDataMarked --- found");
                                        mocData.setAsSelected(flag == 1);
                                    }
                                    else {
                                        mocData.setAsSelected(false);
                                    }
                                }
                            }
                        }
                        else if (searchType == 14) {

                            // moc branch name mode
                            if (value == null || !(value instanceof MocData)) {
                                // Type 14 follows the same single-select pattern as type 15, but
                                // it matches on branch name instead of key.
                                return;
                            }

                            // verify this element before updating the list
                            MocData moc = (MocData) value;
                            // The incoming item must have a branch name, or the call ends with no
                            // change.
                            if (!moc.hasBranchName()) {
                                return;
                            }

                            // since only one element can be selected,
                            // check all others to deselect if another one is selected
                            for (int i = 0; i < listView.getAdapter().getCount(); i++) {

                                // verify data in list
                                if (listView.getAdapter().getItem(i) == null ||
                                        !(listView.getAdapter().getItem(i) instanceof MocData)) {
                                    continue;
                                }

                                MocData branchData = (MocData) listView.getAdapter().getItem(i);
                                // Rows without a branch name are neither marked nor cleared.
                                if (branchData.hasBranchName()) {

                                    // Branch names are compared lower-cased and trimmed on both
                                    // sides.
                                    if (moc.getBranchName().toLowerCase().trim()
                                            .equals(branchData.getBranchName().toLowerCase().trim())) {
                                        // mark it
                                        branchData.setAsSelected(flag == 1);
                                    }
                                    else {
                                        branchData.setAsSelected(false);
                                    }
                                }
                            }
                        }
                        else if (searchType == 17) {

                            // onet mode
                            if (value == null || !(value instanceof OnetData)) {
                                // Type 17 accepts only OnetData; anything else, null included,
                                // ends the call.
                                return;
                            }

                            // verify this element before updating the list
                            OnetData onetDetail = (OnetData) value;
                            if (!onetDetail.isValid()) {
                                return;
                            }

                            // Unlike the single-select branches, this loop stops at the first
                            // matching OnetData and never clears other OnetData rows, so several
                            // onet rows can stay marked for submitSelection to collect. Rows
                            // before the match that are DetailData but not OnetData, such as a
                            // header row, are deselected.
                            for (int i = 0; i < listView.getAdapter().getCount(); i++) {

                                // verify data in list
                                if (listView.getAdapter().getItem(i) == null) {
                                    continue;
                                }

                                if (listView.getAdapter().getItem(i) instanceof OnetData) {

                                    // Invalid onet rows are skipped without being cleared.
                                    OnetData listItem = (OnetData) listView.getAdapter().getItem(i);
                                    // save only if valid
                                    if (listItem.isValid()) {

                                        // A match needs the incoming data, lower-cased as it is,
                                        // to equal the row's lower-cased and trimmed data; the
                                        // first such row takes the flag and the loop ends.
                                        if (onetDetail.getData().toLowerCase()
                                                .equals(listItem.getData().toLowerCase().trim())) {
                                            // mark/unmark this element
                                            listItem.setAsSelected(flag == 1);
                                            // nothing else to save
                                            break;
                                        }
                                    }
                                }
                                else if (listView.getAdapter().getItem(i) instanceof DetailData) {
                                    ((DetailData) listView.getAdapter().getItem(i)).setAsSelected(false);
                                }
                            }
                        }
                        else if (searchType == 16) {

                            // soc mode
                            if (value == null || !(value instanceof SocData)) {
                                // Type 16 uses the same multi-select pattern as type 17, with
                                // SocData items.
                                return;
                            }

                            // verify this element before updating the list
                            SocData socData = (SocData) value;
                            if (!socData.isValid()) {
                                return;
                            }

                            // Rows before the first match that are DetailData but not SocData are
                            // deselected, while other SocData rows keep their marks.
                            for (int i = 0; i < listView.getAdapter().getCount(); i++) {

                                // verify data in list
                                if (listView.getAdapter().getItem(i) == null) {
                                    continue;
                                }

                                if (listView.getAdapter().getItem(i) instanceof SocData) {

                                    // A row is considered only if it is valid and its data is
                                    // non-blank.
                                    SocData listItem = (SocData) listView.getAdapter().getItem(i);
                                    // save only if valid
                                    if (listItem.isValid() && listItem.getData() != null &&
                                            !"".equals(listItem.getData().trim())) {

                                        // The incoming data is lower-cased as it is and compared
                                        // with the row's lower-cased, trimmed data; the first
                                        // match takes the flag.
                                        if (socData.getData().toLowerCase()
                                                .equals(listItem.getData().toLowerCase().trim())) {
                                            // mark/unmark this element
                                            listItem.setAsSelected(flag == 1);
                                            break;
                                        }
                                    }
                                }
                                else if (listView.getAdapter().getItem(i) instanceof DetailData) {
                                    ((DetailData) listView.getAdapter().getItem(i)).setAsSelected(false);
                                }
                            }
                        }
                        else {
                            // general mode

                            // verify object
                            if (value == null || !(value instanceof LocationData)) {
                                // Every other type, including 10 to 13, expects LocationData; any
                                // other class or null ends the call.
                                return;
                            }
                            LocationData locationData = (LocationData) value;
                            // verify data type
                            if (!locationData.isValid()) {
                                // Invalid location data ends the call before any row changes.
                                return;
                            }

                            // Single-select like the moc branches: the row whose data matches
                            // takes the flag and every other row with data is cleared.
                            for (int i = 0; i < listView.getAdapter().getCount(); i++) {

                                // verify data in list
                                if (listView.getAdapter().getItem(i) == null ||
                                        !(listView.getAdapter().getItem(i) instanceof LocationData)) {
                                    continue;
                                }

                                LocationData locationListItem =
                                        (LocationData) listView.getAdapter().getItem(i);

                                // Rows with blank data are left untouched.
                                if (locationListItem.getData() != null &&
                                        !"".equals(locationListItem.getData().trim())) {

                                    // The incoming data is lower-cased as it is, and the row's
                                    // data is lower-cased and trimmed before the comparison.
                                    if (locationData.getData().toLowerCase()
                                            .equals(locationListItem.getData().toLowerCase().trim())) {
                                        // mark it
                                        locationListItem.setAsSelected(flag == 1);
                                    }
                                    else {
                                        locationListItem.setAsSelected(false);
                                    }
                                }
                            }
                        }

                        ((DataSelectionAdapter) listView.getAdapter()).notifyDataSetChanged();
                        // Reached only when a type branch finished without returning early.
                        SessionManager.getInstance().logDebug("DSFG", "onDataMarked --- END");
                    }
                }

            }

            // Forwards a picked item to the listener according to its class. A value of none of
            // the three classes is not forwarded; onet results reach the listener through
            // submitSelection or deliverText instead.
            @Override
            public void deliverValue(Object value) {

                // check which adapter this data element was sent from
                if (value == null) {
                    // A null pick is ignored.
                    return;
                }

                // Only type 13 passes the geolocation flag read from the arguments; every other
                // type sends false, so the host sees geolocation only for that type.
                if (value instanceof LocationData) {
                    SessionManager.getInstance().logDebug("DSFG", "ods --- ld");
                    // check search mode (zip)
                    if (searchType == 13) {
                        if (listener != null) {
                            listener.deliverLocation(searchType, geolocationEnabled, (LocationData) value);
                        }
                    }
                    else {
                        if (listener != null) {
                            listener.deliverLocation(searchType, false, (LocationData) value);
                        }
                    }
                }
                else if (value instanceof MocData) {
                    // MocData goes to deliverMoc together with the current type, which tells 14
                    // and 15 apart.
                    SessionManager.getInstance().logDebug("DSFG", "ods --- moc");
                    if (listener != null) {
                        listener.deliverMoc(searchType, (MocData) value);
                    }
                }
                else if (value instanceof SocData) {
                    // SocData goes to deliverSoc with the current type.
                    SessionManager.getInstance().logDebug("DSFG", "ods --- sp");
                    if (listener != null) {
                        listener.deliverSoc(searchType, (SocData) value);
                    }
                }
            }

            // The adapter sends the reset row's state as text. Boolean.valueOf gives true only for
            // "true" in any letter case, so "TRUE" marks it while "yes" or "1" count as false.
            @Override
            public void deliverText(String cmdVerb) {

                if (cmdVerb == null || "".equals(cmdVerb.trim())) {
                    // Null or blank text changes nothing and notifies no one.
                    return;
                }

                // the text holds "true" or "false": it marks the reset header
                // and unmarks every other element in the list
                boolean mark = Boolean.valueOf(cmdVerb.trim());
                // Whatever the text, every non-header row is deselected and a reset-enabled header
                // takes the parsed value; with "false" the list ends with nothing selected at all.
                if (getView() != null && getView().findViewById(ResourceIds.Id.lvSearchResultList) != null) {

                    ListView listView =
                            (ListView) getView().findViewById(ResourceIds.Id.lvSearchResultList);

                    if (listView.getAdapter() != null &&
                            listView.getAdapter() instanceof DataSelectionAdapter &&
                            listView.getAdapter().getCount() > 0) {

                        for (int z = 0; z < listView.getAdapter().getCount(); z++) {

                            // verify data in list
                            if (listView.getAdapter().getItem(z) == null) {
                                continue;
                            }

                            // in case a reset header exists
                            if (listView.getAdapter().getItem(z) instanceof DetailDataHeader) {
                                // set as selected only if enabled
                                DetailDataHeader header =
                                        (DetailDataHeader) listView.getAdapter().getItem(z);
                                // A header without reset enabled is always cleared here.
                                header.setAsSelected(header.isResetEnabled() && mark);
                            }
                            else if (listView.getAdapter().getItem(z) instanceof DetailData) {
                                // unmark this element
                                ((DetailData) listView.getAdapter().getItem(z)).setAsSelected(false);
                            }
                        }

                        ((DataSelectionAdapter) listView.getAdapter()).notifyDataSetChanged();
                    }
                }

                // Type 16 reports the reset as a single SocData built from "All" with the parsed
                // flag.
                if (searchType == 16) {

                    if (listener != null) {
                        listener.deliverSoc(searchType, new SocData("All", "All", mark));
                    }
                }
                else if (searchType == 17) {

                    // Type 17 sends a one-element list whose OnetData carries the soc group and
                    // the flag as a string, the same shape submitSelection uses for its reset
                    // case.
                    ArrayList<OnetData> onetList = new ArrayList<>();
                    // Returns "" when no valid onet row with a group is listed.
                    String grp = findSocGroup();
                    onetList.add(new OnetData(grp, "All", "All",
                            String.valueOf(mark)));

                    if (listener != null) {
                        listener.deliverOnetList(searchType, onetList);
                    }
                }
            }
        };
    }

    /**
     * get the soc group of the first valid onet element in the list
     *
     * @return soc group, or empty string if none is found
     */
    private String findSocGroup() {

        // Starts empty, so the caller gets "" when the view, the adapter or a valid row with a
        // group is missing.
        String weedGroup = "";

        if (getView() != null &&
                getView().findViewById(ResourceIds.Id.lvSearchResultList) != null) {

            ListView lvDetailData =
                    (ListView) getView().findViewById(ResourceIds.Id.lvSearchResultList);

            // An empty adapter or one of another class leaves the result empty.
            if (lvDetailData.getAdapter() != null &&
                    lvDetailData.getAdapter().getCount() != 0 &&
                    lvDetailData.getAdapter() instanceof DataSelectionAdapter) {

                for (int i = 0; i < lvDetailData.getAdapter().getCount(); i++) {

                    if (lvDetailData.getAdapter().getItem(i) != null &&
                            lvDetailData.getAdapter().getItem(i) instanceof OnetData) {

                        OnetData onetData = (OnetData) lvDetailData.getAdapter().getItem(i);
                        // The first valid OnetData with a non-null group decides the result; later
                        // rows are not checked against it.
                        if (onetData.isValid() && onetData.getSocGroup() != null) {
                            weedGroup = onetData.getSocGroup();
                            break;
                        }
                    }
                }
            }
        }

        return weedGroup;
    }

    /**
     * check all elements, and scan for "ALL" element in the list
     *
     * @return true or false
     */
    private boolean hasResetSelected() {

        // Stays false unless the loop finds a header, and the loop returns true directly on a hit.
        boolean selected = false;

        if (getView() != null && getView().findViewById(ResourceIds.Id.lvSearchResultList) != null) {
            ListView listView = (ListView) getView().findViewById(ResourceIds.Id.lvSearchResultList);
            if (listView.getAdapter() != null &&
                    listView.getAdapter() instanceof DataSelectionAdapter) {

                for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                    if (listView.getAdapter().getItem(i) != null &&
                            listView.getAdapter().getItem(i) instanceof DetailDataHeader) {

                        DetailDataHeader header =
                                (DetailDataHeader) listView.getAdapter().getItem(i);
                        // A header counts only when reset is enabled and it is selected; a
                        // selected header without reset enabled does not.
                        if (header.isResetEnabled() && header.isSelectedData()) {
                            return true;
                        }
                    }
                }
            }
        }

        // Reached only when no reset-enabled, selected header was found.
        return selected;
    }

    /**
     * deliver the selected onet elements to the listener;
     * for other search types an empty list is delivered
     */
    private void submitSelection() {

        // Debug trace marking the start of the delivery.
        SessionManager.getInstance().logDebug("DSFG", "gos --- ST");

        // Only type 17 gathers a list; every other type hands the listener an empty list.
        if (searchType == 17) {
            if (getView() != null &&
                    getView().findViewById(ResourceIds.Id.lvSearchResultList) != null) {

                ListView lvDetailData =
                        (ListView) getView().findViewById(ResourceIds.Id.lvSearchResultList);

                // When the view is gone or the adapter is empty, no list is delivered at all, not
                // even an empty one.
                if (lvDetailData.getAdapter() != null &&
                        lvDetailData.getAdapter().getCount() != 0 &&
                        lvDetailData.getAdapter() instanceof DataSelectionAdapter) {

                    // find current soc group
                    String grp = findSocGroup();
                    // grp cannot be null here because findSocGroup starts from "".
                    SessionManager.getInstance().logDebug("DSFG", "gos --- s:" + (grp != null ? grp : ""));

                    // check if "ALL" has been selected
                    boolean reset = hasResetSelected();
                    SessionManager.getInstance().logDebug("DSFG", "gos --- b:" + reset);
                    // Collects what will be delivered: either one reset entry or the marked onet
                    // rows.
                    ArrayList<OnetData> onetList = new ArrayList<>();
                    // A selected reset row stands for the whole group, so individual marks are
                    // ignored and a single OnetData carrying "true" is sent.
                    if (reset) {
                        // "ALL" selected
                        onetList.add(new OnetData(grp, "All", "All",
                                String.valueOf(true)));
                    }
                    else {
                        // save selected elements only
                        for (int i = 0; i < lvDetailData.getAdapter().getCount(); i++) {
                            // Only OnetData rows count; headers and other DetailData rows are
                            // passed over.
                            if (lvDetailData.getAdapter().getItem(i) != null &&
                                    lvDetailData.getAdapter().getItem(i) instanceof OnetData) {
                                OnetData onetData =
                                        (OnetData) lvDetailData.getAdapter().getItem(i);
                                // save only if valid and selected
                                if (onetData.isValid()) {
                                    // A row is kept only when it is both valid and marked; marked
                                    // but invalid rows are dropped.
                                    if (onetData.isSelectedData()) {
                                        onetList.add(onetData);
                                    }
                                }
                            }
                        }
                    }

                    // nothing selected
                    if (onetList.size() == 0) {
                        // "ALL" not selected
                        onetList.add(new OnetData(grp, "All", "All",
                                String.valueOf(false)));
                    }

                    // Worked case: rows A, B and C with B and C marked and reset off give size 2;
                    // with nothing marked, the fallback adds one "All" entry carrying "false",
                    // giving size 1, so the list delivered here is never empty.
                    SessionManager.getInstance().logDebug("DSFG", "gos --- sz:" + onetList.size());

                    // post changes
                    if (listener != null) {
                        // The list goes out only if a listener is attached; otherwise the gathered
                        // selection is discarded.
                        listener.deliverOnetList(searchType, onetList);
                    }

                    SessionManager.getInstance().logDebug("DSFG", "gos --- END");
                }
            }
        }
        else {
            // Debug trace for the types that collect nothing.
            SessionManager.getInstance().logDebug("DSFG", "gos --- na mode");
            // post empty list in case of other data type
            if (listener != null) {
                // Other types still get a call, with an empty list, so the host hears from every
                // close.
                listener.deliverOnetList(searchType, new ArrayList<OnetData>());
            }
        }
    }

    /**
     * detailed title
     *
     * @param searchType search type constant
     * @param hintMode   if true, the context aware hint is prefixed to tile
     * @param isTitle    if true, a tracking message for the search type is submitted
     * @return context aware title for this query
     */
    private String getTitle(int searchType, boolean hintMode, boolean isTitle) {
        // A type outside 10 to 17 matches no case and returns "", which onCreateView then shows as
        // an empty title.
        String title = "";

        // Types 10 to 17 map in order to the state, city, county, zip, branch, moc, soc and onet
        // string resources.
        switch (searchType) {

            case 10:
                // isTitle is true only for the title call in onCreateView, so each tracking
                // message is sent once per view creation and not for the hint call.
                if (isTitle) {
                    // provide submission aid tracking message
                    submitRequest("|State Selected");
                }
                // With hintMode the data_search_hint string and a space come first; if that
                // resource read "Search" and the name "City", the result would be "Search City".
                // Without hintMode only the name is returned.
                title = (hintMode ? "" +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_state);
                break;

            case 11:
                if (isTitle) {
                    // provide submission aid tracking message
                    submitRequest("|City Selected");
                }
                title = (hintMode ? "" +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_city);
                break;

            case 12:
                if (isTitle) {
                    // provide submission aid tracking message
                    submitRequest("|County Selected");
                }
                title = (hintMode ? "" +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_county);
                break;

            case 13:
                if (isTitle) {
                    // provide submission aid tracking message
                    submitRequest("|Zip Selected");
                }
                title = (hintMode ? "" +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_zip);
                break;

            case 14:
                if (isTitle) {
                    // provide submission aid tracking message
                    submitRequest("|MocBranchName Selected");
                }
                title = (hintMode ? "" +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.branch_select);
                break;

            case 15:
                if (isTitle) {
                    // provide submission aid tracking message
                    submitRequest("|Moc Selected");
                }
                title = (hintMode ? "" +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.moc);
                break;

            case 16:
                if (isTitle) {
                    // provide submission aid tracking message
                    submitRequest("|SOC Selected");
                }
                title = (hintMode ? "" +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.soc);
                break;

            case 17:
                if (isTitle) {
                    // provide submission aid tracking message
                    submitRequest("|Onet Selected");
                }
                title = (hintMode ? "" +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") +
                        SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.onet);
                break;

        }

        // Holds the text chosen by the switch, or the initial "" when no case matched.
        return title;
    }

    /**
     * complete back function after writing the data
     *
     * @param searchType custom mode annotator
     */
    private void finishSelection(int searchType) {

        // perform extra step for multi-select (onet) data
        if (searchType == 17) {
            // For type 17 the selection is delivered before onBackRequested, so the host gets the
            // onet list before it hears isValueSet.
            submitSelection();
        }

        // exit
        onBackRequested();
    }

    /**
     * perform soc validation against repository
     *
     * @param nameHash soc search term
     * @return true, if search term matches a soc title in database
     */
    private boolean isValidSoc(String nameHash) {
        // Null or blank names never match.
        if (nameHash == null || "".equals(nameHash.trim())) {
            return false;
        }

        // Each session soc's data is lower-cased and trimmed, while nameHash is only trimmed; a
        // nameHash "nurse " matches a session soc "Nurse". The session soc list is not checked
        // here, and the caller synchronizeSelection has already checked that it is non-empty.
        for (SocData socData : SearchSession.getInstance().getSearchData().getSocSelectionData().getSocs()) {
            if (socData != null && socData.isValid() &&
                    socData.getData().toLowerCase().trim().equals(nameHash.trim())) {
                // Returns at the first valid session soc that matches.
                return true;
            }
        }

        // No valid session soc matched.
        return false;
    }

    /**
     * perform typeahead search
     *
     * @param searchTerm term
     */
    private void filterList(String searchTerm) {
        // Needs a live list and a non-empty bundle; otherwise the list is left as it was.
        if (getView() != null &&
                getView().findViewById(ResourceIds.Id.lvSearchResultList) != null &&
                dataBundle != null &&
                dataBundle.getKeyValueData() != null &&
                dataBundle.getKeyValueData().size() != 0) {

            ListView lvDetailData =
                    (ListView) getView().findViewById(ResourceIds.Id.lvSearchResultList);

            if (lvDetailData.getAdapter() != null &&
                    lvDetailData.getAdapter() instanceof DataSelectionAdapter) {

                // The filter always starts from the full bundle list, not from the rows currently
                // shown, so typing more narrows from scratch each time.
                DataSelectionAdapter adapter = (DataSelectionAdapter) lvDetailData.getAdapter();
                ArrayList<DetailData> resultList = new ArrayList<>();
                // A blank term restores the full bundle list, without the header rows that
                // refreshAdapter adds.
                if (searchTerm == null || "".equals(searchTerm.trim())) {
                    // let adapter handle
                    resultList.addAll(dataBundle.getKeyValueData());
                }
                else {
                    // perform search
                    for (DetailData detailData : dataBundle.getKeyValueData()) {
                        // Rows with a blank key never match a term.
                        if (detailData.getKey() != null &&
                                !"".equals(detailData.getKey().trim())) {
                            // The match is a case-insensitive substring test on the key against
                            // the trimmed term, so "ar" keeps both "Arkansas" and "Maryland".
                            if (detailData.getKey().toLowerCase().contains(searchTerm.toLowerCase().trim())) {
                                resultList.add(detailData);
                            }
                        }
                    }
                }

                // sort, if possible
                if (resultList.size() > 0) {
                    // Sorting is skipped for an empty result.
                    Collections.sort(resultList, new KeyValueSort(true));
                }

                // The second flag tells the adapter whether it had rows before this update.
                adapter.updateItems(true,
                        adapter.getCount() > 0, resultList);
            }
        }
    }

    /**
     * scroll to category
     *
     * @param letter search term
     */
    private void scrollToLetter(String letter) {

        // A null or blank letter ends the call with the list unmoved.
        if (letter == null || "".equals(letter.trim())) {
            return;
        }

        // Without a live list there is nothing to scroll.
        if (getView() == null || getView().findViewById(ResourceIds.Id.lvSearchResultList) == null) {
            return;
        }

        ListView lvSearchResult =
                (ListView) getView().findViewById(ResourceIds.Id.lvSearchResultList);
        // An empty adapter or one of another class also ends the call.
        if (lvSearchResult == null ||
                lvSearchResult.getAdapter() == null ||
                lvSearchResult.getAdapter().getCount() == 0 ||
                !(lvSearchResult.getAdapter() instanceof DataSelectionAdapter)) {
            return;
        }

        // -1 marks "no row found"; it stays so when no key starts with the letter.
        int foundPos = -1;

        for (int i = 0; i < lvSearchResult.getCount(); i++) {

            // find the first element whose key starts with the letter
            if (lvSearchResult.getAdapter().getItem(i) == null) {
                // Null rows are passed over.
                continue;
            }
            // Rows are read as DetailData; header rows added by refreshAdapter are DetailData too.
            DetailData detailData = (DetailData) lvSearchResult.getAdapter().getItem(i);
            if ("".equals(detailData.getKey().trim()) ||
                    detailData.getKey().trim().length() == 0) {
                // Rows whose key is blank after trimming cannot start with a letter and are passed
                // over.
                continue;
            }

            // The first character of the lower-cased, trimmed key is compared with the lower-cased
            // letter, so "M" stops at the first key starting with "m" or "M".
            if (letter.toLowerCase().equals(detailData.getKey().toLowerCase().trim().substring(0, 1))) {
                // The first match in list order wins, and the loop ends there.
                foundPos = i;
                break;
            }
        }

        // only scroll when necessary
        if (foundPos != -1) {
            // select desired item
            lvSearchResult.setSelection(foundPos);
        }
    }

    /**
     * Called by the back button, the back text and finishSelection. The fragment does not remove
     * itself here; isValueSet with searchTag is the only signal the host gets.
     */
    @Override
    protected void onBackRequested() {

        // dismissKeyboard runs before the listener hears onFragmentClosed with searchTag.
        dismissKeyboard();
        // Without a listener, going back only dismisses the keyboard.
        if (listener != null) {
            listener.isValueSet(searchTag);
        }
    }

    /**
     * Differs from the back controls: onClick calls onBackRequested directly, so only this path
     * runs submitSelection for type 17.
     */
    @Override
    public void onCloseRequested() {

        // Passes the current searchType, which decides whether the onet selection is delivered
        // first.
        finishSelection(searchType);
    }

    /**
     * synchronize the list selection with the session's soc data
     */
    public void synchronizeSelection() {

        // synchronize adapter to soc
        if (searchType == 16) {

            // soc mode
            if (SearchSession.getInstance().getSearchData() == null ||
                    SearchSession.getInstance().getSearchData().getSocSelectionData() == null ||
                    SearchSession.getInstance().getSearchData().getSocSelectionData().getSocs() == null ||
                    SearchSession.getInstance().getSearchData().getSocSelectionData().getSocs().size() <= 0) {
                // de-select all
                clearSelection();
            }
            else {
                // mark items from this list
                if (getView() != null &&
                        getView().findViewById(ResourceIds.Id.lvSearchResultList) != null) {

                    // For type 16 with a non-empty session soc list, each row is marked exactly
                    // when it is valid and its data matches a session soc through isValidSoc, so
                    // marks missing from the session are cleared; an empty or missing session list
                    // runs clearSelection instead. Type 14 always clears, and other types leave
                    // the list alone.
                    ListView lvDetailData =
                            (ListView) getView().findViewById(ResourceIds.Id.lvSearchResultList);

                    // An empty adapter or one of another class leaves the marks unchanged and
                    // sends no notification.
                    if (lvDetailData.getAdapter() != null &&
                            lvDetailData.getAdapter().getCount() != 0 &&
                            lvDetailData.getAdapter() instanceof DataSelectionAdapter) {

                        for (int i = 0; i < lvDetailData.getAdapter().getCount(); i++) {

                            // verify data in list
                            if (lvDetailData.getAdapter().getItem(i) == null) {
                                // Null rows are passed over.
                                continue;
                            }

                            // The header row is a DetailData too, so it passes this test and is
                            // marked only when it is valid and its data matches a session soc.
                            if (lvDetailData.getAdapter().getItem(i) instanceof DetailData) {
                                // check
                                DetailData currentData = (DetailData) lvDetailData.getAdapter().getItem(i);
                                // Every row is rewritten, so a row marked before this call stays
                                // marked only if it is in the session list.
                                if (currentData.isValid() && isValidSoc(currentData.getData())) {
                                    // mark this
                                    currentData.setAsSelected(true);
                                }
                                else {
                                    // deselect
                                    currentData.setAsSelected(false);
                                }
                            }
                        }

                        ((DataSelectionAdapter) lvDetailData.getAdapter()).notifyDataSetChanged();
                    }
                }
            }
        }
        else if (searchType == 14) {
            // clear data list
            clearSelection();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The bundle is read from getArguments() under "DetailDataBundle". If it is absent or of another
        // class, dataBundle keeps its current value, and with no bundle searchType falls to 0.
        if (getArguments() != null &&
                getArguments().getSerializable("DetailDataBundle") != null &&
                getArguments().getSerializable("DetailDataBundle") instanceof DetailDataBundle) {
            dataBundle = (DetailDataBundle) getArguments().getSerializable("DetailDataBundle");
        }
        // Without a bundle searchType falls to 0, which matches no title case, so the title is "".
        searchType = dataBundle != null ? dataBundle.getType() : 0;
        SessionManager.getInstance().logDebug("DSFG", "onCreate --- asset:" +
                (dataBundle != null ? dataBundle.toString() : "") + ", type:" + searchType);

        // Missing arguments or a missing key both give false.
        geolocationEnabled = getArguments() != null &&
                getArguments().getBoolean("smart_search_geolocation", false);

        // custom modes
        String title;

        // module title
        RelativeLayout titleContainer = createSectionLayout(ResourceIds.Id.relTitleModule, -1);
        // get title
        title = getTitle(searchType, false, true);
        // Colons are stripped from the title text, so a title "Zip:" would show as "Zip".
        titleContainer.addView(createCenteredText(getAccentColor(), title.contains(":") ?
                title.replace(":", "") : title, -1));
        // back button
        titleContainer.addView(createBackButtonWithTag(getAccentColor(), ResourceIds.Id.imgBack, this, searchType));
        // back title
        titleContainer.addView(createTextButtonWithTag(getAccentColor(), ResourceIds.Id.tvGoBack, ResourceIds.Id.imgBack, this, searchType));
        // title border
        ViewStyles.setBackgroundCompat(titleContainer,
                ViewStyles.createColorBorderDrawable(titleContainer.getWidth(),
                        titleContainer.getHeight(), Color.WHITE));

        // text search panel
        RelativeLayout.LayoutParams argsSearchNamePanel;
        // The search panel is added even when empty, because the side bar and the list are placed
        // BELOW its id.
        RelativeLayout searchNamePanel = new RelativeLayout(getActivity());
        searchNamePanel.setId(ResourceIds.Id.relDataSearch);
        searchNamePanel.setBackgroundColor(0x77ffffff);
        // Padding is applied only when there is data, so with no data the panel collapses to zero
        // height.
        if (dataBundle != null && dataBundle.getKeyValueData() != null &&
                dataBundle.getKeyValueData().size() > 0) {
            searchNamePanel.setPadding(ViewStyles.scale(1, SessionManager.getInstance().getDensity()),
                    ViewStyles.scale(10, SessionManager.getInstance().getDensity()),
                    ViewStyles.scale(1, SessionManager.getInstance().getDensity()),
                    ViewStyles.scale(10, SessionManager.getInstance().getDensity()));
        }
        // Full width and content height, placed under the title module.
        argsSearchNamePanel = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        argsSearchNamePanel.addRule(RelativeLayout.BELOW, ResourceIds.Id.relTitleModule);
        searchNamePanel.setLayoutParams(argsSearchNamePanel);

        // add view to text search panel (not for moc branch names)
        if (dataBundle != null && dataBundle.getKeyValueData() != null &&
                dataBundle.getKeyValueData().size() > 0 &&
                searchType != 14) {

            // The search field is created only when there is data and the type is not 14, so the
            // branch list has no typeahead.
            EditText etSearchTerms = new EditText(getActivity());
            etSearchTerms.setBackgroundColor(Color.WHITE);
            etSearchTerms.setId(ResourceIds.Id.etDataSearch);
            etSearchTerms.setInputType(InputType.TYPE_CLASS_TEXT);
            etSearchTerms.setLines(1);
            etSearchTerms.setMaxLines(1);
            // restrict the view size
            etSearchTerms.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            etSearchTerms.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            // The hint uses getTitle with hintMode on and isTitle off, so no second tracking
            // message is sent.
            etSearchTerms.setHint(getTitle(searchType, true, false));
            etSearchTerms.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            // act upon data entry
            etSearchTerms.addTextChangedListener(new TextWatcher() {
                // Runs after each edit and filters against the whole text.
                @Override
                public void afterTextChanged(Editable editable) {
                    // An emptied field returns before filterList, so clearing the text leaves the
                    // last filtered rows on screen rather than restoring the full list.
                    if (editable == null || editable.toString().trim().length() == 0) {
                        return;
                    }

                    // filter the list for matches
                    filterList(editable.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            });

            // add view
            searchNamePanel.addView(etSearchTerms);
        }

        // category selector panel
        // add only if selection not enabled
        boolean selectionEnabled = true;

        // selectionEnabled stays true for type 16 or when there is no data; otherwise the bundle's
        // selection state decides it.
        if (dataBundle != null &&
                dataBundle.getKeyValueData() != null &&
                dataBundle.getType() != 16) {
            selectionEnabled = dataBundle.getSelectionState();
        }

        RelativeLayout sideNavContainer = null;
        // The alphabet side bar is built only when selection is not enabled.
        if (!selectionEnabled) {
            // alphabet side bar
            String[] alphaArray =
                    SessionPrefs.getStringArrayResource(getActivity(), ResourceIds.ImageIds.alphabet);
            // Blank or null alphabet entries are dropped, so the side bar lists only usable
            // letters.
            final ArrayList<String> alphaList = new ArrayList<>();
            if (alphaArray.length > 0) {
                for (String anAlphaArray : alphaArray) {
                    if (anAlphaArray != null && !"".equals(anAlphaArray.trim())) {
                        alphaList.add(anAlphaArray);
                    }
                }
            }

            RelativeLayout.LayoutParams paramsAlphabetList =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            // The letter list fills the side bar's height along its right edge.
            paramsAlphabetList.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            ListView lvAlphabet = new ListView(getActivity());
            lvAlphabet.setBackgroundColor(Color.WHITE);
            lvAlphabet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Only String items from a SortAdapter are used; the tapped letter scrolls the
                // result list through scrollToLetter.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // get text
                    if (parent != null && parent.getAdapter() != null &&
                            parent.getAdapter() instanceof SortAdapter &&
                            parent.getAdapter().getItem(position) != null &&
                            parent.getAdapter().getItem(position) instanceof String) {
                        scrollToLetter((String) parent.getAdapter().getItem(position));
                    }
                }
            });
            lvAlphabet.setAdapter(new SortAdapter(getActivity(), alphaList));
            lvAlphabet.setLayoutParams(paramsAlphabetList);
            sideNavContainer = new RelativeLayout(getActivity());
            sideNavContainer.setId(ResourceIds.Id.relSelectorsContainer);
            // The bar is 35 units wide, scaled by the session's screen density, and fills the
            // height below the search panel.
            RelativeLayout.LayoutParams argsSideNavContainer =
                    new RelativeLayout.LayoutParams(ViewStyles.scale(35,
                            SessionManager.getInstance().getDensity()), ViewGroup.LayoutParams.MATCH_PARENT);
            argsSideNavContainer.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            argsSideNavContainer.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDataSearch);
            sideNavContainer.setLayoutParams(argsSideNavContainer);
            sideNavContainer.addView(lvAlphabet);
        }

        // add data list
        RelativeLayout.LayoutParams searchResultParents = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        searchResultParents.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDataSearch);
        if (!selectionEnabled) {
            // LEFT_OF is added only when the side bar exists, so the list never refers to an id
            // that is not in the layout.
            searchResultParents.addRule(RelativeLayout.LEFT_OF, ResourceIds.Id.relSelectorsContainer);
        }
        ListView lvSearchResult = new ListView(getActivity());
        // Every helper finds the list by this id; changing it would leave refreshAdapter,
        // filterList and the callbacks with nothing to update.
        lvSearchResult.setId(ResourceIds.Id.lvSearchResultList);
        lvSearchResult.setBackgroundColor(Color.WHITE);
        lvSearchResult.setLayoutParams(searchResultParents);
        // animate layout changes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Layout transitions are set only on JELLY_BEAN or later; older versions show changes
            // without animation.
            lvSearchResult.setLayoutTransition(new LayoutTransition());
        }
        // set adapter
        lvSearchResult.setAdapter(new DataSelectionAdapter(getActivity(), new ArrayList<DetailData>(), searchType, createDataMarkListener()));
        // The adapter starts empty, and refreshAdapter, called from onStart(), fills it. Item clicks
        // only log; marking runs through the ValueCallbacks handed to the adapter.
        lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Row clicks only log; selection changes come from the adapter's callbacks.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
                SessionManager.getInstance().logDebug("DSFG", "onItemClick view:" + (view != null ? view.toString() : "") +
                        ", position:" + positon + ",id" + id);
            }
        });

        // base layout
        RelativeLayout containerPanel = createClickableLayout(
                0xffe0ddd5, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        // add title
        containerPanel.addView(titleContainer);
        // add text search
        containerPanel.addView(searchNamePanel);
        // add side bar
        if (sideNavContainer != null) {
            // The side bar goes in before the list, which is placed LEFT_OF it.
            containerPanel.addView(sideNavContainer);
        }
        // add view to panel
        containerPanel.addView(lvSearchResult);

        // add animation
        containerPanel.setAnimation(
                ViewStyles.slideInFromRight(getActivity(),
                        null, new int[]{
                                750,
                                250,
                                570425344
                        }));

        // The title, search panel, optional side bar and list are added in that order, and
        // relative rules place them by id.
        return containerPanel;
    }

    @Override
    public void onAttach(Context context) {
        // The listener is set here, before onCreateView, so callbacks built later find it in
        // place.
        super.onAttach(context);

        // The host context must implement StringCallbacks; otherwise this cast throws
        // ClassCastException.
        listener = (StringCallbacks) context;
    }

    @Override
    public void onStart() {
        // Rebuilds the list from the bundle after super.onStart().
        super.onStart();

        // refresh adapter
        refreshAdapter();
    }

    @Override
    public void onClick(View view) {
        // Only the back icon and the back text are handled; clicks from any other view are
        // ignored.
        if (view == null ||
                (view.getId() != ResourceIds.Id.tvGoBack &&
                        view.getId() != ResourceIds.Id.imgBack)) {
            return;
        }

        // handle back request
        onBackRequested();
    }

    /**
     * Adds nothing to the framework's resume handling.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
