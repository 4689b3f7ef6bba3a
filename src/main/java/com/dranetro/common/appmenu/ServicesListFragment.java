/*
 * Builds and drives a screen that lists job search headers in one of two modes taken from the
 * "services_config" argument: 4 shows favorites and 6 shows recently viewed entries, both loaded
 * through SafeDataAccess. onCreateView builds a title bar, a description strip and a ListView with
 * an empty JobResultsAdapter, and onStart fills that list while it is still empty. It puts headers
 * from the "system_results_history" argument first, then local ones, and in mode 4 copies post
 * status from the search session's monitor posts. Later updates arrive through onStringItem,
 * onDataChanged and onListLoaded, which all find the list by the lvFavorites id. A tap expands one
 * row and collapses the rest; a long press opens a JobDeleteDialog, and confirming it reports the
 * deletion to the host and removes the row.
 */
package com.dranetro.common.appmenu;

import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.AppResourceIds;
import com.dranetro.common.adapter.JobResultsAdapter;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.PositionedView;
import com.dranetro.common.model.SystemServicesItem;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.storage.SafeDataAccess;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.JobDeleteDialog;
import com.dranetro.gsimobilewslib.model.MonitorPosts;
import com.dranetro.gsimobilewslib.model.headers.RecordHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists saved favorites (mode 4) or recently viewed results (mode 6).
 */
public class ServicesListFragment extends JobListFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Mode read from the "services_config" argument, 0 when there are no arguments. onCreateView
     * and onBackRequested set it; onStart and the long-press dialog read it, so they depend on
     * onCreateView having run first.
     */
    private int servicesMode = 0;

    /**
     * Returns a callbacks object whose deliverModel ignores its argument; each JobResultsAdapter
     * built in this class gets a new one from here.
     */
    private SearchListeners.ModelCallbacks createCallbacks() {
        return new SearchListeners.ModelCallbacks() {

            @Override
            public void deliverModel(PositionedView model) {
            }

        };
    }

    /**
     * Re-sorts the list for a sort code. Code 2 collects headers and passes them to
     * processDistanceSort without updating the adapter here. Any other code sorts a copy with
     * sortList, loads it into the adapter, records the sort mode and redraws. If the list has no
     * JobResultsAdapter, a new one is built from the session results, or from an empty list when
     * there are none.
     */
    private void sortResults(int sortID) {
        SessionManager.getInstance().logDebug("SLFG", "soCollec --- LIST_SORT --- strID:" + sortID);
        if (getView() != null && getView().findViewById(ResourceIds.Id.lvFavorites) != null) {
            ListView listView = (ListView) getView().findViewById(ResourceIds.Id.lvFavorites);
            if (listView.getAdapter() != null && listView.getAdapter() instanceof JobResultsAdapter) {
                SessionManager.getInstance().logDebug("SLFG", "soCollec --- LIST_SORT --- adapter is not null and is the correct instance, sortID:" + sortID);
                JobResultsAdapter adapter = (JobResultsAdapter) listView.getAdapter();
                if (sortID == 2) {
                    SessionManager.getInstance().logDebug("SLFG", "soCollec --- VosJobSearchHeader, LIST_SORT --- DISTANCE");
                    // Headers are copied into a new list, so reordering them leaves the session's
                    // list and the adapter's own list in their current order.
                    ArrayList<VosJobSearchHeader> headers = new ArrayList<VosJobSearchHeader>();
                    // For the distance sort, the search session's results take priority over what
                    // the list shows. Example: if the list shows 3 favorites and the session holds
                    // 20 results, code 2 sorts the 20.
                    if (SearchSession.getInstance().hasSearchResults()) {
                        headers.addAll(SearchSession.getInstance().getVosJobSearchResponse().getResults());
                    } else {
                        if (adapter != null && adapter.getHeaders() != null) {
                            headers.addAll(adapter.getHeaders());
                        }
                    }
                    processDistanceSort(headers);
                } else {
                    ArrayList<VosJobSearchHeader> headers = new ArrayList<VosJobSearchHeader>();
                    // Other sort codes use the reverse priority: the rows on screen come first,
                    // and session results are used only when the list is empty. In the example
                    // above, code 1 sorts the 3 favorites.
                    if (listView.getAdapter().getCount() > 0) {
                        headers.addAll(adapter.getHeaders());
                    } else {
                        if (SearchSession.getInstance().hasSearchResults()) {
                            headers.addAll(SearchSession.getInstance().getVosJobSearchResponse().getResults());
                        }
                    }
                    sortList(sortID, headers);
                    adapter.replaceHeaders(true, false, headers);
                    adapter.setSortMode(false, sortID);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // No copy is made on this path: the session's own results list is passed to
                // sortList and then to the new adapter. When the session has no results, the
                // adapter gets an empty list instead.
                ArrayList<VosJobSearchHeader> headers = null;
                if (SearchSession.getInstance().hasSearchResults()) {
                    headers = SearchSession.getInstance().getVosJobSearchResponse().getResults();
                    sortList(sortID, headers);
                }
                listView.setAdapter(new JobResultsAdapter(getActivity(), headers == null ? new ArrayList<VosJobSearchHeader>() : headers, false, true, SessionManager.getInstance().getAdapterConfig(), createCallbacks(), true));
            }
        }
    }

    /**
     * Computes the mode and title the same way onCreateView does, then sends a "|backFrom" request
     * carrying the title. The title is empty when the mode is neither 4 nor 6. Afterwards it
     * notifies the host with "ResultHistoryFG" when a host is attached.
     */
    @Override
    protected void onBackRequested() {
        servicesMode = getArguments() == null ? 0 : getArguments().getInt("services_config", 0);
        String title = null;
        switch (servicesMode) {
        case 4:
            title = SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.legend_title2);
            break;
        case 6:
            title = SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.legend_title3);
            break;
        default:
            break;
        }
        submitRequest("|backFrom " + (title == null ? "" : title));
        if (host != null) {
            host.isValueSet("ResultHistoryFG");
        }
    }

    /**
     * Builds the whole screen in code: the title bar (id relDataSearch), the description strip
     * placed below it, and the list placed below the strip. The BELOW rules find their anchors by
     * these ids, so renaming an id means changing every rule that refers to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int bgColor = getAccentColor();
        // One unit scaled by screen density. It is used both as the text margins and as the
        // container padding, so the black container background shows as thin bands above and below
        // the description text.
        int margin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        servicesMode = getArguments() == null ? 0 : getArguments().getInt("services_config", 0);
        String title = null;
        switch (servicesMode) {
        case 4:
            title = SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.legend_title2);
            break;
        case 6:
            title = SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.legend_title3);
            break;
        default:
            break;
        }

        //TOP TITLE BAR
        RelativeLayout topBar = createSectionLayout(ResourceIds.Id.relDataSearch, 0);
        // The back image and the text button next to it both call onBackRequested, so either one
        // leaves the screen in the same way.
        ImageView imgLeft = createBackButton(bgColor, ResourceIds.Id.imgBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackRequested();
            }
        });
        topBar.addView(imgLeft);
        View titleView = createCenteredText(bgColor, (title == null ? "" : title), -1);
        topBar.addView(titleView);
        TextView tvLeft = createTextButton(bgColor, ResourceIds.Id.tvGoBack, ResourceIds.Id.imgBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackRequested();
            }
        });
        topBar.addView(tvLeft);
        ViewStyles.setBackgroundCompat(topBar, ViewStyles.createColorBorderDrawable(topBar.getWidth(), topBar.getHeight(), -1));

        TextView tvDescription = new TextView(getActivity());
        tvDescription.setId(ResourceIds.Id.tvServicesExplanation);
        tvDescription.setTextColor(Color.BLACK);
        tvDescription.setBackgroundColor(0xaac0c0c0);
        tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvDescription.setGravity(Gravity.CENTER);
        // The description text depends on the mode. Any other mode hides only the TextView; the
        // black container stays in the layout and still takes up its padding height.
        switch (servicesMode) {
        case 4:
            tvDescription.setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_favorites));
            break;
        case 6:
            tvDescription.setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_recent));
            break;
        default:
            tvDescription.setVisibility(View.GONE);
            break;
        }
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tvParams.topMargin = margin;
        tvParams.bottomMargin = margin;
        tvDescription.setLayoutParams(tvParams);

        RelativeLayout relDescription = new RelativeLayout(getActivity());
        relDescription.setId(ResourceIds.Id.relServicesExplanation);
        relDescription.setBackgroundColor(Color.BLACK);
        relDescription.setPadding(0, margin, 0, margin);
        RelativeLayout.LayoutParams tvDescriptionParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tvDescriptionParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDataSearch);
        relDescription.setLayoutParams(tvDescriptionParams);
        relDescription.addView(tvDescription);

        //LIST
        ListView lv = new ListView(getActivity());
        lv.setBackgroundColor(Color.WHITE);
        lv.setId(ResourceIds.Id.lvFavorites);
        RelativeLayout.LayoutParams lvParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lvParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relServicesExplanation);
        lv.setLayoutParams(lvParams);
        // The list gets a LayoutTransition only on Jelly Bean (API 16) or later. It animates
        // changes to the list's child views, such as when a row is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lv.setLayoutTransition(new LayoutTransition());
        }
        // The list starts empty; onStart fills it because its count is 0.
        lv.setAdapter(new JobResultsAdapter(getActivity(), new ArrayList<VosJobSearchHeader>(), SessionPrefs.isUserTypeZero(getActivity()), true, SessionManager.getInstance().getAdapterConfig(), createCallbacks(), true));
        // The fragment handles both taps and long presses on the list itself; see onItemClick and
        // onItemLongClick.
        lv.setOnItemLongClickListener(this);
        lv.setOnItemClickListener(this);

        //MAIN LAYOUT
        RelativeLayout rl = createClickableLayout(Color.WHITE, new View.OnClickListener() {
            // Empty handler: a click on the root layout does nothing.
            @Override
            public void onClick(View v) {
            }
        });
        // Adding children in this order does not place them; RelativeLayout resolves the BELOW
        // rules by id when it lays them out.
        rl.addView(topBar);
        rl.addView(relDescription);
        rl.addView(lv);
        return rl;
    }

    /**
     * Runs when the delete dialog is confirmed, using the mode, index and header stored in that
     * dialog. Mode 4 sends "|deleteFavorites" and mode 6 sends "|deleteRecentlyViewed". A system
     * resource, when a session id exists, goes to the host as a detail request (code 39 or 40);
     * otherwise the header goes to the host with flag 41 or 42. Nothing happens for a null header.
     */
    private void processServicesDataChange(int modeType, int position, VosJobSearchHeader header) {
        SessionManager.getInstance().logDebug("RHFG", "processServicesDataChange mode:" + modeType + ", position:" + position);
        if (header != null) {
            if (host != null) {
                switch (modeType) {
                case 4: //SAVED SEARCHES (FAVORITES)
                    submitRequest("|deleteFavorites");
                    // Favorites loaded from local storage in onStart are marked as not system
                    // resources, so they always take the else branch and reach the host through
                    // flag 41.
                    if (header.isSystemResource() && SessionPrefs.hasSessionId(getActivity())) {
                        if (host != null) {
                            host.deliverDetailRequest(VosRequestFactory.getJobDetailRequest(getActivity(), 39, header));
                        }
                    } else {
                        if (host != null) {
                            host.deliverSearchHeaderFlag(41, header, false);
                        }
                    }
                    break;
                case 6: //RECENTLY VIEWED (RESULT HISTORY)
                    submitRequest("|deleteRecentlyViewed");
                    if (header.isSystemResource() && SessionPrefs.hasSessionId(getActivity())) {
                        if (host != null) {
                            host.deliverDetailRequest(VosRequestFactory.getJobDetailRequest(getActivity(), 40, header));
                        }
                    } else {
                        if (host != null) {
                            host.deliverSearchHeaderFlag(42, header, false);
                        }
                    }
                    break;
                default:
                    break;
                }
            }
            // The row is removed even when no host is attached. The position must fall within the
            // adapter's count. Example: with 5 rows, positions 0 to 4 are removed and position 5
            // is ignored.
            if (getView() != null && getView().findViewById(ResourceIds.Id.lvFavorites) != null) { //FAV
                ListView listView = (ListView) getView().findViewById(ResourceIds.Id.lvFavorites);
                if (listView.getAdapter() != null && listView.getAdapter().getCount() > 0 && listView.getAdapter() instanceof JobResultsAdapter) {
                    JobResultsAdapter adapter = (JobResultsAdapter) listView.getAdapter();
                    if (position >= 0 && position < listView.getAdapter().getCount()) {
                        adapter.removeItem(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Dispatches a numbered command to a helper that acts on the lvFavorites list. strID holds an
     * item id, or a sort code for command 11. Command 1001 scrolls to position 1, and unknown
     * commands are ignored.
     */
    @Override
    public void onStringItem(int command, final String strID) {
        SessionManager.getInstance().logDebug("RHFG", "updateListFragmentUI --- START --- which:" + command + ", strID:" + (strID == null ? "" : strID));
        switch (command) {
        case 7:
            scrollToItem(ResourceIds.Id.lvFavorites, strID);
            break;
        case 8:
            refreshSession();
            break;
        case 9:
            removeFromList(ResourceIds.Id.lvFavorites, strID);
            break;
        case 10:
            annotateCollection(ResourceIds.Id.lvFavorites, strID);
            break;
        case 11:
            // The sort code comes as a string: "3" sorts with code 3, while a non-numeric value
            // such as "abc" does nothing.
            if (StringUtils.isNumeric(strID)) {
                sortResults(Integer.valueOf(strID));
            }
            break;
        case 12:
            noteFavorite(ResourceIds.Id.lvFavorites, strID, true);
            break;
        case 13:
            noteFavorite(ResourceIds.Id.lvFavorites, strID, false);
            break;
        case 14:
            markApplied(ResourceIds.Id.lvFavorites, strID);
            break;
        case 15:
            hideDetails(ResourceIds.Id.lvFavorites);
            break;
        case 1001:
            scrollToPosition(ResourceIds.Id.lvFavorites, 1);
            break;
        default:
            break;
        }
    }

    @Override
    public void onDataChanged(Object obj) { //model or header
        // Passes the changed model or header to updateListDetail, which updates the matching row
        // in this list.
        updateListDetail(ResourceIds.Id.lvFavorites, obj);
    }

    /**
     * Replaces the adapter with a new one built on the loaded headers. It looks for the list in
     * this fragment's view first and then in the activity. Null or empty headers leave the current
     * adapter and its rows unchanged.
     */
    @Override
    public void onListLoaded(final ArrayList<VosJobSearchHeader> headers) {
        SessionManager.getInstance().logDebug("RHFG", "setResults --- start, headers:" + (headers != null ? headers.toString() : ""));
        ListView listView = null;
        if (getView() != null && getView().findViewById(ResourceIds.Id.lvFavorites) != null) {
            listView = (ListView) getView().findViewById(ResourceIds.Id.lvFavorites);
        } else if (getActivity().findViewById(ResourceIds.Id.lvFavorites) != null) {
            listView = (ListView) getActivity().findViewById(ResourceIds.Id.lvFavorites);
        }
        if (listView != null) {
            if (headers != null && headers.size() > 0) {
                boolean showScores = SessionPrefs.isUserTypeZero(getActivity());
                SessionManager.getInstance().logDebug("RHFG", "setResults --- set adapter");
                listView.setAdapter(new JobResultsAdapter(getActivity(), headers, showScores, true, SessionManager.getInstance().getAdapterConfig(), createCallbacks(), true));
                ((JobResultsAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
            SessionManager.getInstance().logDebug("RHFG", "setResults --- end");
        }
    }

    /**
     * Re-reads whether scores should be shown. It updates the current adapter, or installs an
     * empty adapter with that setting when the list has no JobResultsAdapter.
     */
    private void refreshSession() {
        SessionManager.getInstance().logDebug("SLFG", "refreshSessionState --- START");
        if (getView() != null && getView().findViewById(ResourceIds.Id.lvFavorites) != null) {
            ListView listView = (ListView) getView().findViewById(ResourceIds.Id.lvFavorites);
            boolean showScores = SessionPrefs.isUserTypeZero(getActivity());
            if (listView.getAdapter() != null && listView.getAdapter() instanceof JobResultsAdapter) {
                ((JobResultsAdapter) listView.getAdapter()).setShowScores(showScores);
            } else {
                listView.setAdapter(new JobResultsAdapter(getActivity(), new ArrayList<VosJobSearchHeader>(), showScores, true, SessionManager.getInstance().getAdapterConfig(), createCallbacks(), true));
            }
        }
    }

    /**
     * Loads data only when the list has no adapter or no rows, so returning to a list that is
     * already filled keeps its rows and expanded items. The headers from the arguments are added
     * before the local ones. Example: 2 system headers and 3 favorites give 5 rows, with the
     * system headers at positions 0 and 1.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getView() != null && getView().findViewById(ResourceIds.Id.lvFavorites) != null) {
            ListView listView = (ListView) getView().findViewById(ResourceIds.Id.lvFavorites);
            if (listView.getAdapter() == null || listView.getAdapter().getCount() == 0) {
                ArrayList<VosJobSearchHeader> system_list = null;
                // The argument is used only if it is a SystemServicesItem with at least one
                // header; null entries in its list are dropped.
                if (getArguments() != null && getArguments().getSerializable("system_results_history") != null && getArguments().getSerializable("system_results_history") instanceof SystemServicesItem) {
                    SystemServicesItem item = (SystemServicesItem) getArguments().getSerializable("system_results_history");
                    if (item != null && item.getHeaders() != null && item.getHeaders().size() > 0) {
                        system_list = new ArrayList<VosJobSearchHeader>();
                        for (VosJobSearchHeader header : item.getHeaders()) {
                            if (header != null) {
                                system_list.add(header);
                            }
                        }
                    }
                }
                ArrayList<VosJobSearchHeader> headers = new ArrayList<VosJobSearchHeader>();
                if (system_list != null && system_list.size() != 0) {
                    headers.addAll(system_list);
                }
                switch (servicesMode) {
                case 4:
                    // Local favorites are marked as favorite and as not system resources. This is
                    // why a later delete sends them to the host with flag 41 rather than as a
                    // server request.
                    List<VosJobSearchHeader> favHeaders = SafeDataAccess.getFavoriteJobs(getActivity());
                    if (favHeaders != null && favHeaders.size() > 0) {
                        for (VosJobSearchHeader fav : favHeaders) {
                            if (fav != null) {
                                fav.setAsFavorite(true);
                                fav.setAsSystemResource(false);
                                headers.add(fav);
                            }
                        }
                    }
                    break;
                case 6:
                    // Recently viewed entries are marked as neither favorite nor system resource
                    // before they are added.
                    List<VosJobSearchHeader> viewHeaders = SafeDataAccess.getRecentlyViewed(getActivity(), true);
                    if (viewHeaders != null && viewHeaders.size() > 0) {
                        for (VosJobSearchHeader view : viewHeaders) {
                            if (view != null) {
                                view.setAsSystemResource(false);
                                view.setAsFavorite(false);
                                headers.add(view);
                            }
                        }
                    }
                    break;
                default:
                    break;
                }

                //================================== POSTING MODA HOOK ==================================
                if (servicesMode == 4) {
                    // In mode 4, both system headers and local favorites take a post status from
                    // any monitor post with the same id. Ids are compared ignoring case and
                    // surrounding spaces, and blank header ids are skipped. Example: header " AB12
                    // " matches post "ab12". If several posts match, the last one in the list sets
                    // the status.
                    if (SearchSession.getInstance().getMonitorPosts() != null && SearchSession.getInstance().getMonitorPosts().size() > 0) { //PoMoDa
                        SessionManager.getInstance().log("RHFG", "oCr --- has PoMoDa daT");
                        if (headers.size() > 0) {
                            SessionManager.getInstance().log("RHFG", "oCr --- daT:" + headers.size());
                            for (VosJobSearchHeader head : headers) {
                                if (head != null && head.getId() != null && !"".equals(head.getId().trim())) {
                                    for (MonitorPosts post : SearchSession.getInstance().getMonitorPosts()) {
                                        if (post != null && post.getId() != null && head.getId().toLowerCase().trim().equals(post.getId().toLowerCase().trim())) {
                                            SessionManager.getInstance().log("RHFG", "oCr --- fnd match");
                                            head.setPostStatus(post.getPostStatus());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //================================== POSTING MODA HOOK ==================================

                if (listView.getAdapter() == null) {
                    // Installs a new adapter when there is none; otherwise the existing
                    // JobResultsAdapter gets the new headers through replaceHeaders. Any other
                    // adapter type is left as it is.
                    listView.setAdapter(new JobResultsAdapter(getActivity(), headers, SessionPrefs.isUserTypeZero(getActivity()), true, SessionManager.getInstance().getAdapterConfig(), createCallbacks(), true));
                } else if (listView.getAdapter() instanceof JobResultsAdapter) {
                    ((JobResultsAdapter) listView.getAdapter()).replaceHeaders(true, true, headers);
                }
            }
        }
    }

    /**
     * Uses the clicked list's adapter, or finds the lvFavorites list when that adapter is not a
     * JobResultsAdapter. It collapses every other row and toggles the tapped row if it is a valid
     * record. When a row is expanded and its RTF text is empty, it sends "|ItemTouched" and asks
     * the host for that header with code 37. Finally it redraws the list and selects the tapped
     * row.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SessionManager.getInstance().logDebug("RHFG", "onItemClick --- START -- view:" + (view != null ? "yes" : "no") + "position:" + position + ", id:" + id);
        if (position >= 0) {
            ListView listView = null;
            JobResultsAdapter adapter = null;
            if (adapterView != null && adapterView.getAdapter() != null && adapterView.getAdapter() instanceof JobResultsAdapter) {
                adapter = (JobResultsAdapter) adapterView.getAdapter();
            } else {
                if (getView() != null && getView().findViewById(ResourceIds.Id.lvFavorites) != null) {
                    listView = (ListView) getView().findViewById(ResourceIds.Id.lvFavorites);
                    if (listView.getAdapter() != null && listView.getAdapter() instanceof JobResultsAdapter) {
                        adapter = (JobResultsAdapter) listView.getAdapter();
                    }
                }
            }
            if (adapter != null && position < adapter.getCount()) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    // The VosJobDetailHeader test comes first, so an item that is an instance of
                    // both types takes that branch.
                    if (adapter.getItem(position) != null && i != position) {
                        if (adapter.getItem(i) instanceof VosJobDetailHeader) {
                            ((VosJobDetailHeader) adapter.getItem(i)).setShowDetails(false);
                        } else if (adapter.getItem(i) instanceof VosJobSearchHeader) {
                            ((VosJobSearchHeader) adapter.getItem(i)).setShowDetails(false);
                        }
                    }
                }
                if (adapter.getItem(position) instanceof VosJobDetailHeader) {
                    VosJobDetailHeader header = (VosJobDetailHeader) adapter.getItem(position);
                    if (header.getHeaderType() == RecordHeader.VALID_RECORD_TYPE) {
                        if (header.getShowDetails()) {
                            header.setShowDetails(false);
                        } else {
                            header.setShowDetails(true);
                            if (header.getRTF() == null || "".equals(header.getRTF().trim())) {
                                submitRequest("|ItemTouched");
                                if (host != null) {
                                    host.deliverIndexedHeader(37, header);
                                }
                            }
                        }
                    }
                } else if (adapter.getItem(position) instanceof VosJobSearchHeader) {
                    VosJobSearchHeader header = (VosJobSearchHeader) adapter.getItem(position);
                    if (header.getHeaderType() == RecordHeader.VALID_RECORD_TYPE) {
                        if (header.getShowDetails()) {
                            header.setShowDetails(false);
                        } else {
                            header.setShowDetails(true);
                            if (header.getRTF() == null || "".equals(header.getRTF().trim())) {
                                submitRequest("|ItemTouched");
                                if (host != null) {
                                    host.deliverIndexedHeader(37, header);
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                if (adapterView != null) {
                    adapterView.setSelection(position);
                } else {
                    listView.setSelection(position);
                }
            }
        }
    }

    /**
     * Returns true only when the pressed row holds a VosJobSearchHeader, which tells Android the
     * long press was handled. It still returns true when the dialog is skipped because the
     * activity is finishing. The dialog is given the current mode and the pressed position.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
        SessionManager.getInstance().log("RHFG", "onItemLongClick");
        boolean flag = false;
        if (getView() != null && getView().findViewById(ResourceIds.Id.lvFavorites) != null) {
            ListView lv = (ListView) getView().findViewById(ResourceIds.Id.lvFavorites);
            if (lv.getAdapter() != null && lv.getAdapter().getCount() != 0) {
                if (position < lv.getAdapter().getCount()) {
                    VosJobSearchHeader header = null;
                    if (lv.getAdapter().getItem(position) instanceof VosJobSearchHeader) {
                        header = (VosJobSearchHeader) lv.getAdapter().getItem(position);
                    }
                    if (header != null) {
                        flag = true;
                        if (!getActivity().isFinishing()) {
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The listener reads mode, index and header back from the
                                    // dialog, not from the values captured by the enclosing
                                    // method; any dialog that is not a JobDeleteDialog is ignored.
                                    if (dialog != null) {
                                        if (dialog instanceof JobDeleteDialog) {
                                            JobDeleteDialog deleteDialog = (JobDeleteDialog) dialog;
                                            processServicesDataChange(deleteDialog.getMode(), deleteDialog.getIndex(), deleteDialog.getHeader());
                                        }
                                    }
                                }

                            };
                            new JobDeleteDialog(getActivity(), header, servicesMode, position, listener).show();
                        }
                    }
                }
            }
        }
        return flag;
    }

}
