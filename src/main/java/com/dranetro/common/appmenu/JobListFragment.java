/*
 * Changes the rows of a ListView, found by resource id in this fragment's view, whose adapter
 * holds job headers. It can toggle a single selected row on swipe, expand one job's details, flag
 * favourites, mark a job applied or swipe-sorted, remove a row, scroll to a row and sort a header
 * list. Each method follows the same path: look up the ListView, walk the adapter's items, match
 * on an item id and change that model object in place. Most then call notifyDataSetChanged so the
 * rows redraw. Items may be VosJobSearchHeader or VosJobDetailHeader, and updateListDetail puts a
 * detail object in place of a search header at the same position. processDistanceSort sorts off
 * the calling path and writes its result into the favourites list when its callback fires.
 */
package com.dranetro.common.appmenu;

import android.content.Context;
import android.widget.ListView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.adapter.JobResultsAdapter;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.PositionedView;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.tasks.SortJobsByDistanceTask;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.sort.JobHeaderOrderBySalary;
import com.dranetro.gsimobilewslib.sort.JobSearchHeaderOrderByDistance;
import com.dranetro.gsimobilewslib.sort.JobSearchHeaderOrderByEmployer;
import com.dranetro.gsimobilewslib.sort.JobSearchHeaderOrderByMarkedState;
import com.dranetro.gsimobilewslib.sort.JobSearchHeaderOrderByMatchScore;
import com.dranetro.gsimobilewslib.sort.JobSearchHeaderOrderByPostDate;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Helps to deal with interactions regarding a list of jobs, keeping track of what op should
 * be done with the selected item(s)
 */
public class JobListFragment extends LayoutFragment
{
    /**
     * Holds the attached context, cast to SearchListeners.StringCallbacks; it stays null until
     * onAttach runs.
     */
    protected SearchListeners.StringCallbacks host = null;

    @Override
    public void onAttach(Context context)
    {
        // The base fragment's attach runs first, so it has already finished when a context of the
        // wrong type makes the cast below fail.
        super.onAttach(context);

        // The host context must implement SearchListeners.StringCallbacks. Any other context makes
        // this cast throw ClassCastException during attach.
        host = (SearchListeners.StringCallbacks)context;
    }

    /**
     * Does nothing in this class; a call has no effect unless a subclass overrides it.
     */
    public void onDataChanged(Object targetData)
    {
    }

    /**
     * Empty here, like onDataChanged; only an override gives it behaviour.
     */
    public void onStringItem(int targetID, String dataValue)
    {
    }

    /**
     * Empty here; the loaded list passed in is ignored unless a subclass overrides this.
     */
    public void onListLoaded(ArrayList<VosJobSearchHeader> resultsList)
    {
    }

    /**
     * Scrolls to given item in list
     * @param targetID
     * @param posValue
     */
    protected  void scrollToPosition(int targetID, int posValue)
    {
        // getView() is null before the fragment's view is created and after it is destroyed; in
        // those cases, or when the id is not in the layout, the call does nothing.
        if (this.getView() != null && this.getView().findViewById(targetID) != null)
        {
            ListView lv = (ListView)this.getView().findViewById(targetID);

            // The position must lie in [0, count). For example, with 5 rows, posValue 4 is
            // accepted and posValue 5 or -1 is ignored, so an empty adapter never scrolls.
            if (lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() > 0 && posValue >= 0 && posValue < lv.getAdapter().getCount())
            {
                // Focus is cleared from whichever row or child holds it before the selection moves
                // to posValue.
                lv.clearFocus();
                lv.setSelection(posValue);
            }
        }
    }

    /**
     * Hides details
     */
    protected void hideDetails(int targetID)
    {
        // A targetID of 0 is treated as "no list", the same as a missing view.
        if (targetID != 0 && this.getView() != null && this.getView().findViewById(targetID) != null)
        {
            ListView lv = (ListView)this.getView().findViewById(targetID);

            // Collapses every row: showDetails is set to false on each item of either header type,
            // and other item types and null items are skipped. The list is refreshed once after
            // the loop, not once per item.
            if (lv.getAdapter() != null && lv.getAdapter().getCount() != 0)
            {
                for (int n = 0; n < lv.getAdapter().getCount(); n++)
                {
                    if (lv.getAdapter().getItem(n) != null)
                    {
                        // The VosJobDetailHeader test comes first, so an item that passes both
                        // instanceof tests is handled as a detail.
                        if (lv.getAdapter().getItem(n) instanceof VosJobDetailHeader)
                        {
                            VosJobDetailHeader detail = (VosJobDetailHeader) lv.getAdapter().getItem(n);
                            detail.setShowDetails(false);
                        }
                        else if (lv.getAdapter().getItem(n) instanceof VosJobSearchHeader)
                        {
                            VosJobSearchHeader vosItem = (VosJobSearchHeader) lv.getAdapter().getItem(n);
                            vosItem.setShowDetails(false);
                        }
                    }
                }

                ((JobResultsAdapter)lv.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles swipe of list item
     * @param targetID
     * @param swipe
     */
    protected void handleSwipe(int targetID, PositionedView swipe)
    {
        // All log calls in this class use the tag "SLFG", except one in scrollToItem.
        SessionManager.getInstance().log("SLFG", "handleSwipe --- START");

        // A null swipe or a negative position ends the call at once. The position is not checked
        // against the adapter's count here.
        if (swipe != null && this.getView() != null && this.getView().findViewById(targetID) != null && swipe.getPosition() >= 0)
        {
            SessionManager.getInstance().log("SLFG", "handleSwipe --- valid position");
            ListView lv = (ListView)this.getView().findViewById(targetID);

            // Only a JobResultsAdapter is handled, because each branch below refreshes through
            // that type.
            if (lv.getAdapter() != null && lv.getAdapter() instanceof JobResultsAdapter)
            {
                //set selected
                if (lv.getAdapter().getItem(swipe.getPosition()) != null && lv.getAdapter().getItem(swipe.getPosition()) instanceof VosJobDetailHeader)
                {
                    // The detail branch is checked first, so an item that matches both types is
                    // handled here.
                    SessionManager.getInstance().log("SLFG", "handleSwipe --- VosJobDetailHeader");

                    //insure only one item can be selected
                    for (int n = 0; n < lv.getAdapter().getCount(); n++)
                    {
                        // Clears the selection on every other detail row, so at most one detail
                        // row stays selected. Rows of the other header type are not touched in
                        // this branch.
                        if (lv.getAdapter().getItem(n) != null && lv.getAdapter().getItem(n) instanceof VosJobDetailHeader && n != swipe.getPosition())
                        {
                            VosJobDetailHeader d = (VosJobDetailHeader)lv.getAdapter().getItem(n);
                            d.setSelected(false);
                        }
                    }

                    // The row that was swiped; after the loop it is the only detail row that can
                    // still be selected.
                    VosJobDetailHeader d = (VosJobDetailHeader)lv.getAdapter().getItem(swipe.getPosition());

                    // Toggles the selection. For example, swiping row 3 right selects it with
                    // right recorded; swiping row 3 again deselects it without changing the stored
                    // direction.
                    if (d.isSelected())
                    {
                        //if selected, de-select
                        SessionManager.getInstance().log("SLFG", "handleSwipe --- set selected false");

                        d.setSelected(false);
                    }
                    else
                    {
                        SessionManager.getInstance().log("SLFG", "handleSwipe --- set selected true");

                        //if not selected, select
                        d.setRight(swipe.isChecked()); //set positional swipe value - right or left
                        // setRight runs before setSelected, so a selected row always carries the
                        // direction of the swipe that selected it.
                        d.setSelected(true);
                    }

                    ((JobResultsAdapter)lv.getAdapter()).notifyDataSetChanged();
                }
                else if (lv.getAdapter().getItem(swipe.getPosition()) != null && lv.getAdapter().getItem(swipe.getPosition()) instanceof VosJobSearchHeader)
                {
                    // Same single-selection toggle as above, for plain search headers.
                    SessionManager.getInstance().log("SLFG", "handleSwipe --- VosJobSearchHeader");

                    //insure only one item can be selected
                    for (int n = 0; n < lv.getAdapter().getCount(); n++)
                    {
                        // Only other VosJobSearchHeader rows are deselected; detail rows keep
                        // their state in this branch.
                        if (lv.getAdapter().getItem(n) != null && lv.getAdapter().getItem(n) instanceof VosJobSearchHeader && n != swipe.getPosition())
                        {
                            VosJobSearchHeader d = (VosJobSearchHeader)lv.getAdapter().getItem(n);
                            d.setSelected(false);
                        }
                    }

                    VosJobSearchHeader dh = (VosJobSearchHeader)lv.getAdapter().getItem(swipe.getPosition());

                    // A second swipe on a selected header clears it, and the next swipe selects it
                    // again with the new direction.
                    if (dh.isSelected())
                    {
                        //if selected, de-select
                        SessionManager.getInstance().log("SLFG", "handleSwipe --- set selected false");

                        dh.setSelected(false);
                    }
                    else
                    {
                        SessionManager.getInstance().log("SLFG", "handleSwipe --- set selected true");

                        //if not selected, select
                        dh.setRight(swipe.isChecked()); //set positional swipe value - right or left
                        dh.setSelected(true);
                    }

                    ((JobResultsAdapter)lv.getAdapter()).notifyDataSetChanged();
                }

                // Logged only when the adapter is a JobResultsAdapter, even when the swiped item
                // is null or of neither type.
                SessionManager.getInstance().log("SLFG", "handleSwipe --- END");
            }
        }
    }

    /**
     * Updates list item at given targetID
     * @param targetID
     * @param targetData
     */
    protected void updateListDetail(int targetID, Object targetData)
    {
        // Puts a fetched VosJobDetailHeader in place of the list row with the same id, and
        // collapses every other row.
        SessionManager.getInstance().log("SLFG", "updateListDataCollection --- add job detail content");
        // Only VosJobDetailHeader data is accepted; any other object, null data or a missing list
        // ends the call.
        if (targetID != 0 && this.getView() != null && this.getView().findViewById(targetID) != null && targetData != null && targetData instanceof VosJobDetailHeader)
        {
            int nPos = -1;
            VosJobDetailHeader detail = (VosJobDetailHeader)targetData;
            // The flag is set before the id check, so the passed object is changed even when no
            // row matches or the id is blank.
            detail.setShowDetails(true);

            SessionManager.getInstance().log("SLFG", "updateListDataCollection --- detail:" + detail.toString());

            // A null or whitespace-only id cannot be matched against rows, so nothing further
            // happens.
            if (detail.getId() != null && !"".equals(detail.getId().trim()))
            {
                SessionManager.getInstance().log("SLFG", "updateListDataCollection --- object parameter is not null AND display ID is not null");
                ListView lv = (ListView)this.getView().findViewById(targetID);

                if (lv.getAdapter() != null && lv.getAdapter() instanceof JobResultsAdapter)
                {
                    SessionManager.getInstance().log("SLFG", "updateListDataCollection --- adapter is not null");
                    JobResultsAdapter jobAdapter = (JobResultsAdapter)lv.getAdapter();
                    // The score column follows SessionPrefs.isUserTypeZero for the current context
                    // each time a detail is applied.
                    jobAdapter.setShowScores(SessionPrefs.isUserTypeZero(this.getContext()));
                    jobAdapter.notifyDataSetChanged();

                    // Ids are compared after trimming on both sides. For example, with rows "A",
                    // "B", "C" and detail id " B ", nPos becomes 1 while A and C get showDetails
                    // false. If several rows match, each one is synced in turn and nPos ends on
                    // the last match.
                    for (int n = 0; n < jobAdapter.getCount(); n++)
                    {
                        VosJobSearchHeader dat;

                        if (jobAdapter.getItem(n) != null && jobAdapter.getItem(n) instanceof VosJobSearchHeader)
                        {
                            dat = (VosJobSearchHeader)jobAdapter.getItem(n);

                            if (dat.getId() != null && !"".equals(dat.getId().trim()) && detail.getId().trim().equals(dat.getId().trim()))
                            {
                                // The detail is synced with the matching list header, and
                                // showDetails is set again afterwards so it stays true.
                                detail.syncWithHeader(dat);
                                detail.setShowDetails(true);
                                nPos = n;
                            }
                            else
                            {
                                dat.setShowDetails(false);
                            }
                        }
                    }

                    // nPos stays -1 when no row matched; the rows are still collapsed and the list
                    // refreshed, but nothing is replaced.
                    if (nPos >= 0)
                    {
                        //reflect if detail header has been swipe sorted
                        if (((VosJobSearchHeader)jobAdapter.getItem(nPos)).isSwipeSorted())
                        {
                            detail.setSwipeSorted(true);
                        }

                        // The detail object itself takes the row's place; the value returned by
                        // replaceItem is used only in the log line below.
                        Object o = jobAdapter.replaceItem(nPos, detail);

                        SessionManager.getInstance().log("SLFG", "updateListDataCollection --- position" + nPos + ", replacement value o:" + ((o != null) ? o.toString() : ""));
                    }

                    // A second refresh, after the replacement, so the row that was swapped in is
                    // drawn.
                    jobAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Modifies list item with given targetID with the bIsFav value
     * @param targetID
     * @param dataToken
     * @param bIsFav
     */
    protected void noteFavorite(int targetID, String dataToken, boolean bIsFav)
    {
        // Sets or clears the favourite flag on the first row whose id equals the token.
        SessionManager.getInstance().log("SLFG", "noteCollectionFavorite --- START --- strID" + ((dataToken != null) ? dataToken : ""));
        // The empty check here is done without trimming; the trimmed check comes after the adapter
        // test below.
        if (targetID != 0 && dataToken != null && !"".equals(dataToken) && this.getView() != null && this.getView().findViewById(targetID) != null)
        {
            ListView lv = (ListView)this.getView().findViewById(targetID);

            if (lv.getAdapter() != null && lv.getAdapter().getCount() > 0)
            {
                if (!"".equals(dataToken.trim()))
                {
                    SessionManager.getInstance().log("SLFG", "noteCollectionFavorite --- LIST_FAVORITE --- valid collection");
                    int nPos = -1;
                    //looking for matching data ID
                    for (int n = 0; n < lv.getAdapter().getCount(); n++)
                    {
                        if (lv.getAdapter().getItem(n) != null)
                        {
                            // The token is trimmed but the row id is not. For example, token " 42
                            // " matches id "42", but token "42" does not match id "42 ".
                            if (lv.getAdapter().getItem(n) instanceof VosJobSearchHeader)
                            {
                                VosJobSearchHeader vosHeader = (VosJobSearchHeader) lv.getAdapter().getItem(n);
                                if (vosHeader.getId() != null && !"".equals(vosHeader.getId().trim()))
                                {
                                    if (vosHeader.getId().equals(dataToken.trim()))
                                    {
                                        nPos = n;
                                        vosHeader.setAsFavorite(bIsFav);
                                        // The break means only the first matching row changes,
                                        // even if more rows share the id.
                                        break;
                                    }
                                }
                            }
                            else if (lv.getAdapter().getItem(n) instanceof VosJobDetailHeader)
                            {
                                VosJobDetailHeader detailHeader = (VosJobDetailHeader) lv.getAdapter().getItem(n);
                                if (detailHeader.getId() != null && !"".equals(detailHeader.getId().trim()))
                                {
                                    if (detailHeader.getId().equals(dataToken.trim()))
                                    {
                                        nPos = n;
                                        detailHeader.setAsFavorite(bIsFav);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    SessionManager.getInstance().log("SLFG", "noteCollectionFavorite --- LIST_FAVORITE --- position:" + nPos);

                    // The list is refreshed only when a row changed and the adapter is a
                    // JobResultsAdapter.
                    if (nPos != -1 && lv.getAdapter() instanceof JobResultsAdapter)
                    {
                        //data changed so update adapter
                        ((JobResultsAdapter)lv.getAdapter()).notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Sorts the given results by the given sort ID
     * @param nSortID
     * @param jobResults
     */
    protected void sortList(int nSortID, ArrayList<VosJobSearchHeader> jobResults)
    {
        // Sorts the caller's list in place by sort id 1 to 6 and does not refresh any adapter, so
        // the caller must push the reordered list to its view.
        SessionManager.getInstance().log("SLFG", "sortList --- sortID:" + nSortID + ", headers:" + ((jobResults != null) ? jobResults.toString() : ""));

        // Sort id 0 or a null list does nothing, and ids outside 1 to 6 fall through the switch
        // with no effect.
        if (nSortID != 0 && jobResults != null)
        {
            // Each case calls submitRequest with its "|sort…" tag before sorting. Collections.sort
            // is stable, so rows that compare equal keep their previous order.
            switch (nSortID)
            {
                case 1:
                    submitRequest("|sortPOST_DATE");
                    SessionManager.getInstance().log("SLFG", "sortList --- LIST_SORT --- POST_DATE");
                    Collections.sort(jobResults, new JobSearchHeaderOrderByPostDate());
                break;
                case 2:
                    // Id 2 is distance; processDistanceSort also uses 2 when it sets the adapter's
                    // sort mode.
                    submitRequest("|sortDISTANCE");
                    SessionManager.getInstance().log("SLFG", "sortList --- LIST_SORT --- DISTANCE");
                    Collections.sort(jobResults, new JobSearchHeaderOrderByDistance());
                    break;
                case 3:
                    submitRequest("|sortEMPLOYER");
                    SessionManager.getInstance().log("SLFG", "sortList --- LIST_SORT --- EMPLOYER");
                    Collections.sort(jobResults, new JobSearchHeaderOrderByEmployer());
                    break;
                case 4:
                    submitRequest("|sortMATCH_SCORE");
                    SessionManager.getInstance().log("SLFG", "sortList --- LIST_SORT --- MATCH_SCORE");
                    Collections.sort(jobResults, new JobSearchHeaderOrderByMatchScore());
                    break;
                case 5:
                    submitRequest("|sortSWIPED");
                    SessionManager.getInstance().log("SLFG", "sortList --- LIST_SORT --- SWIPED");
                    Collections.sort(jobResults, new JobSearchHeaderOrderByMarkedState());
                    break;
                case 6:
                    submitRequest("|sortSALARY");
                    SessionManager.getInstance().log("SLFG", "sortList --- LIST_SORT --- SALARY");
                    Collections.sort(jobResults, new JobHeaderOrderBySalary());
                    break;
            }
        }
    }

    /**
     * Sorts the given results by distance from the user and shows them in the favorites list
     * @param jobResults
     */
    protected void processDistanceSort(ArrayList<VosJobSearchHeader> jobResults)
    {
        // Sorts by distance from the user's stored coordinates and shows the result in the
        // lvFavorites list, whichever list the caller works on.
        SessionManager.getInstance().log("SLFG", "processDistanceSort --- START");

        // An empty or null list, or no user coordinates in SearchSession, skips the sort.
        if (jobResults != null && jobResults.size() != 0 && SearchSession.getInstance().getUserCoordinates() != null)
        {
            //build response and request objects
            JobSearchResponse jobResponse = new JobSearchResponse();
            // The task takes a JobSearchResponse, so the list is wrapped in one whose request
            // carries the user's coordinates and which gets a new HttpResponseDetails.
            jobResponse.setResults(jobResults);
            VosJobSearchRequest request = new VosJobSearchRequest();
            request.setUserLatLng(SearchSession.getInstance().getUserCoordinates());
            jobResponse.setRequest(request);
            jobResponse.setHttpResponse(new HttpResponseDetails());

            // The view is looked up again inside onResult, because the fragment's view may be gone
            // by the time the result arrives; an empty or null result leaves the list unchanged.
            SortJobsByDistanceTask sortTask = new SortJobsByDistanceTask(new ResultCallback<JobSearchResponse>() {
                @Override
                public void onResult(JobSearchResponse objResult)
                {
                    if (objResult != null && objResult.getResults() != null && objResult.getResults().size() != 0 && getView() != null && getView().findViewById(ResourceIds.Id.lvFavorites) != null)
                    {
                        ListView lv = (ListView)getView().findViewById(ResourceIds.Id.lvFavorites);

                        if (lv.getAdapter() != null && lv.getAdapter() instanceof JobResultsAdapter)
                        {
                            JobResultsAdapter adapter = (JobResultsAdapter)lv.getAdapter();

                            // The sorted results replace the main collection, and the sort mode is
                            // set to 2, the same id sortList uses for distance.
                            adapter.replaceHeaders(true, false, objResult.getResults()); //bReplaceMainCollec, bIsFav, replacement
                            adapter.setSortMode(false, 2);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                // Messages from the task are ignored.
                @Override
                public void onMessage(String objMessage)
                {
                }
            });

            // The list is reordered only when onResult fires, not by this call itself.
            sortTask.execute(jobResponse);
        }
    }

    /**
     * Handles swipe tag of single list item
     * @param dataToken
     */
    protected void annotateCollection(int targetID, String dataToken)
    {
        // Marks the first row whose id equals the token as swipe-sorted and clears its selection.
        SessionManager.getInstance().log("SLFG", "annotateCollection --- LIST_ANNOTATE --- strID:" + ((dataToken != null) ? dataToken : ""));

        // A null, empty or whitespace-only token, id 0 or a missing list ends the call.
        if (targetID != 0 && dataToken != null && !"".equals(dataToken.trim()) && this.getView() != null && this.getView().findViewById(targetID) != null)
        {
            ListView lv = (ListView)this.getView().findViewById(targetID);

            if (lv.getAdapter() != null && lv.getAdapter() instanceof JobResultsAdapter)
            {
                SessionManager.getInstance().log("SLFG", "annotateCollection --- LIST_ANNOTATE --- strID is not null and adapter is available");

                for (int n = 0; n < lv.getAdapter().getCount(); n++)
                {
                    Object o = lv.getAdapter().getItem(n);

                    if (o != null)
                    {
                        // The token and id are compared exactly, with no trimming, so token " 7"
                        // does not match id "7". The refresh happens inside the branch, just
                        // before the break.
                        if (o instanceof VosJobSearchHeader)
                        {
                            VosJobSearchHeader dat = (VosJobSearchHeader)o;

                            if (dat.getId() != null && !"".equals(dat.getId().trim()))
                            {
                                if (dataToken.equals(dat.getId()))
                                {
                                    SessionManager.getInstance().log("SLFG", "annotateCollection --- VosJobSearchHeader, LIST_ANNOTATE --- position:" + n);

                                    dat.setSwipeSorted(true);
                                    dat.setSelected(false);

                                    ((JobResultsAdapter)lv.getAdapter()).notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                        else if (o instanceof VosJobDetailHeader)
                        {
                            // Detail rows get the same treatment, so a row that was swapped in by
                            // updateListDetail can still be marked.
                            VosJobDetailHeader detail = (VosJobDetailHeader)o;

                            if (detail.getId() != null && !"".equals(detail.getId().trim()))
                            {
                                if (dataToken.equals(detail.getId()))
                                {
                                    SessionManager.getInstance().log("SLFG", "annotateCollection --- VosJobSearchHeader, LIST_ANNOTATE --- position:" + n);

                                    detail.setSwipeSorted(true);
                                    detail.setSelected(false);

                                    ((JobResultsAdapter)lv.getAdapter()).notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the item with the given ID from the list
     * @param dataToken
     */
    protected void removeFromList(int targetID, String dataToken)
    {
        // Removes the first VosJobSearchHeader row whose id equals the token exactly.
        SessionManager.getInstance().log("SLFG", "popListCollection --- LIST_REMOVE --- strID:" + ((dataToken != null) ? dataToken : ""));

        // The same guards as annotateCollection: id 0, a missing view or a blank token ends the
        // call.
        if (targetID != 0 && this.getView() != null && this.getView().findViewById(targetID) != null && dataToken != null && !"".equals(dataToken.trim()))
        {
            ListView lv = (ListView)this.getView().findViewById(targetID);

            if (lv.getAdapter() != null && lv.getAdapter() instanceof JobResultsAdapter)
            {
                int nPos = -1;

                //iterate through list adapter and look for job header
                for (int n = 0; n < lv.getAdapter().getCount(); n++)
                {
                    if (lv.getAdapter().getItem(n) != null)
                    {
                        Object o = lv.getAdapter().getItem(n);

                        // Only items that pass the VosJobSearchHeader test are matched here; no
                        // VosJobDetailHeader branch exists.
                        if (o instanceof VosJobSearchHeader)
                        {
                            VosJobSearchHeader jobheader = (VosJobSearchHeader)o;

                            // The id's empty check is not trimmed here, unlike the other methods
                            // in this class.
                            if (jobheader.getId() != null && !"".equals(jobheader.getId()))
                            {
                                if (dataToken.equals(jobheader.getId()))
                                {
                                    nPos = n;
                                    break;
                                }
                            }
                        }
                    }
                }

                // The removal goes through the adapter's removeItem, and no notifyDataSetChanged
                // call follows in this method.
                if (nPos != -1)
                {
                    ((JobResultsAdapter)lv.getAdapter()).removeItem(nPos);
                }
            }
        }
    }

    /**
     * Scrolls list to given subject value
     * @param targetID
     * @param dataToken
     */
    protected void scrollToItem(int targetID, String dataToken)
    {
        // Selects the first row whose display id, or whose "latitude,longitude" text, equals the
        // trimmed token.
        if (targetID != 0 && this.getView() != null && this.getView().findViewById(targetID) != null && dataToken != null && !"".equals(dataToken.trim()))
        {
            ListView lv = (ListView)this.getView().findViewById(targetID);

            SessionManager.getInstance().log("SLFG", "pcollec --- dat" + dataToken);

            if (lv.getAdapter() != null && lv.getAdapter().getCount() > 0 && lv.getAdapter() instanceof JobResultsAdapter)
            {
                int nPos = -1;

                //looking for matching data ID
                for (int n = 0; n < lv.getAdapter().getCount(); n++)
                {
                    // Only search headers are matched; the null check on vosHeader below repeats
                    // the one in this condition.
                    if (lv.getAdapter().getItem(n) != null && lv.getAdapter().getItem(n) instanceof VosJobSearchHeader)
                    {
                        VosJobSearchHeader vosHeader = (VosJobSearchHeader)lv.getAdapter().getItem(n);

                        if (vosHeader != null)
                        {
                            // This log line uses the tag "SRLF" rather than "SLFG".
                            SessionManager.getInstance().log("SRLF", "pcollec --- LU --- tdat:" + vosHeader.toString());

                            // && binds tighter than ||, so a row matches when its display id is
                            // non-null and equals the token, or when the token equals the latitude
                            // and longitude joined by a comma. For example, values that render as
                            // 40.5 and -73.2 match the token "40.5,-73.2".
                            if (vosHeader.getDisplayId() != null && dataToken.trim().equals(vosHeader.getDisplayId()) || (dataToken.trim().equals(vosHeader.getLatitude() + "," + vosHeader.getLongitude())))
                            {
                                nPos = n;
                                break;
                            }
                        }
                    }
                }

                if (nPos != -1)
                {
                    // Unlike scrollToPosition, focus is not cleared before the selection moves.
                    lv.setSelection(nPos);
                }

                SessionManager.getInstance().log("SLFG", "pcollec --- Lu --- pos:" + nPos);
            }

            SessionManager.getInstance().log("SLFG", "pcollec --- Lu --- END");
        }
    }

    /**
     * Marks the list item with the given ID as applied
     * @param targetID
     * @param dataToken
     */
    protected void markApplied(int targetID, String dataToken)
    {
        // Sets the applied date to the literal "applied" on the row whose trimmed id equals the
        // trimmed token.
        SessionManager.getInstance().log("SLFG", "amendCollection --- START");
        // There is no id-0 or token check here. Only a missing view, an unknown id or an adapter
        // that is not a JobResultsAdapter ends the call early.
        if (this.getView() != null && this.getView().findViewById(targetID) != null)
        {
            ListView lv = (ListView)this.getView().findViewById(targetID);

            if (lv.getAdapter() != null && lv.getAdapter() instanceof JobResultsAdapter)
            {
                SessionManager.getInstance().log("SLFG", "amendCollection --- find target");

                // There are two passes: search headers are tried first, and detail headers only
                // when no search header matched. If any VosJobSearchHeader has the id, the detail
                // pass never runs.
                boolean bFound = false;

                //looking for matching data ID
                for (int n = 0; n < lv.getAdapter().getCount(); n++)
                {
                    if (lv.getAdapter().getItem(n) != null && lv.getAdapter().getItem(n) instanceof VosJobSearchHeader)
                    {
                        VosJobSearchHeader vosHeader = (VosJobSearchHeader)lv.getAdapter().getItem(n);

                        if (vosHeader.getId() != null && !"".equals(vosHeader.getId().trim()))
                        {
                            // Both sides are trimmed, so id " 12" matches token "12 ". The break
                            // stops the search at the first match.
                            if (vosHeader.getId().trim().equals(dataToken.trim()))
                            {
                                //mark item as applied
                                vosHeader.setAppliedDate("applied");
                                bFound = true;
                                break;
                            }
                        }
                    }
                }

                if (!bFound)
                {
                    //find and mark detail
                    for (int n = 0; n < lv.getAdapter().getCount(); n++)
                    {
                        if (lv.getAdapter().getItem(n) != null && lv.getAdapter().getItem(n) instanceof VosJobDetailHeader)
                        {
                            VosJobDetailHeader detailHeader = (VosJobDetailHeader)lv.getAdapter().getItem(n);

                            if (detailHeader.getId() != null && !"".equals(detailHeader.getId().trim()))
                            {
                                // The same trimmed comparison as the first pass, applied only to
                                // detail rows.
                                if (detailHeader.getId().trim().equals(dataToken.trim()))
                                {
                                    //mark item as applied
                                    detailHeader.setAppliedDate("applied");
                                    bFound = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                //if bFound, refresh list
                if (bFound)
                {
                    ((JobResultsAdapter)lv.getAdapter()).notifyDataSetChanged();
                }

                // bFound also tells whether the refresh above ran.
                SessionManager.getInstance().log("SLFG", "amendCollection --- END bFound:" + bFound);
            }
        }
    }
}
