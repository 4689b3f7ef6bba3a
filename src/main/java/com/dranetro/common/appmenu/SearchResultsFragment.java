/*
 * Shows job search results in a list built in code with the id Id.lvSearchResults, and routes
 * integer-coded commands, data changes and newly loaded result lists to inherited JobListFragment
 * helpers keyed by that id. Loaded results get a marker header added, and scrolling pads the list
 * with filler rows, tracked by awaitingFill. Tapping a valid row collapses every other row,
 * toggles its own details and tells the host either to fetch details or to reposition. Sorting
 * reorders rows in place, except the distance sort, which runs in a SortJobsByDistanceTask whose
 * callback swaps the rows in. The scrolling and flinging flags are shared between onScroll and
 * onScrollStateChanged.
 */
package com.dranetro.common.appmenu;

import android.animation.LayoutTransition;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.adapter.JobResultsAdapter;
import com.dranetro.common.tasks.SortJobsByDistanceTask;
import com.dranetro.common.listeners.SearchListeners.ModelCallbacks;
import com.dranetro.common.model.PositionedView;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.util.StringUtils;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.RecordHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;

import java.util.ArrayList;

public class SearchResultsFragment extends JobListFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
	/**
	 * Set to true once addFillerRows adds the first batch of fillers, and back to false when
	 * onListLoaded installs a new adapter. While false, onScroll tries the initial fill on every
	 * scroll callback; while true, it only tops up fillers near the end of the list.
	 */
	private boolean awaitingFill = false;
	/**
	 * Set to true at every scroll-state change and cleared only at the end of idle handling; while
	 * true, onScroll adds no fillers.
	 */
	private boolean scrolling = false;
	/**
	 * True only between a SCROLL_STATE_FLING report and the next state change, because each change
	 * resets it before the switch.
	 */
	private boolean flinging = false;

	/**
	 * A new callback object is built for every adapter this class creates. Swipes go to
	 * handleSwipe for this list only while the session manager reports an active session;
	 * otherwise they are logged and dropped.
	 */
	private ModelCallbacks createSwipeCallbacks()
	{
		return new ModelCallbacks()
		{
			@Override
			public void deliverModel(PositionedView model)
			{
				SessionManager.getInstance().log("SRLFG", "onSwipeGestureDetected --- START");
				if (SessionManager.getInstance().hasActiveSession())
					handleSwipe(Id.lvSearchResults, model);
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

        // Every other method finds this list again through getView() using the id set below, so
        // that id is the link between the view and all later updates.
        final ListView lvJobs = new ListView(getActivity());
		lvJobs.setContentDescription(SessionPrefs.getStringResource(getActivity(), StringIds.jobs));
		lvJobs.setBackgroundColor(Color.WHITE);
		lvJobs.setId(Id.lvSearchResults);
		lvJobs.setFastScrollEnabled(false);
        lvJobs.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // LayoutTransition on a ListView is set only on API 16 and above; older devices get no
        // animated layout changes.
        if (Build.VERSION.SDK_INT >= 16)
            lvJobs.setLayoutTransition(new LayoutTransition());

		// The list starts with an empty adapter and scores hidden; real rows arrive through
		// onListLoaded, which replaces this adapter.
		lvJobs.setAdapter(new JobResultsAdapter(getActivity(), new ArrayList<VosJobSearchHeader>(), false, true,
				SessionManager.getInstance().getAdapterConfig(), createSwipeCallbacks()));
		lvJobs.setOnScrollListener(this);
        lvJobs.setOnItemClickListener(this);

		// The click listener on the wrapping layout only logs the click.
		RelativeLayout relMain = createClickableLayout(ViewGroup.LayoutParams.MATCH_PARENT, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SessionManager.getInstance().log("SRLFG", "onClick --- relMain");
			}
		});
        // Horizontal padding is scaled by screen density: 2 units on the left and 5 on the right,
        // none top or bottom.
        relMain.setPadding(ViewStyles.scale(2, SessionManager.getInstance().getDensity()), 0,
                ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0);

        relMain.addView(lvJobs);

		return relMain;
	}

	/**
	 * Dispatches on the integer type listed in the table below; a type not in the switch does
	 * nothing beyond the log line, and a null item is logged as an empty string.
	 */
	@Override
	public void onStringItem(int type, String item)
	{
		SessionManager.getInstance().log("SRLFG", "updateListFragmentUI --- START --- which:" + type + ", strID:" + (item != null ? item : ""));
		// type table
		// 7: scroll list | strID
		// 8: fill list details
		// 9: list remove | strID
		// 10: collection annotate | strID
		// 11: list sort | sortID
		// 12: mark favorite | strID
		// 13: mark unfavorite | strID
		// 14: mark applied | strID
		// 15: hide list details
		// 1001: scroll to top
		switch (type)
		{
		case 7:
			scrollToItem(Id.lvSearchResults, item);
			break;
		case 1001:
            scrollToPosition(Id.lvSearchResults, 0);
			break;
		case 8:
			SessionManager.getInstance().log("SRLFG", "refreshSessionState --- START");

            // Only acts while the fragment has a view holding the list. An existing
            // JobResultsAdapter keeps its rows and only has its score flag updated; any other
            // adapter, or none, is replaced by an empty one.
            if (getView () != null && getView().findViewById(Id.lvSearchResults) != null) {
                final ListView lvJobs = (ListView) getView().findViewById(Id.lvSearchResults);
                boolean showScores = SessionPrefs.isUserTypeZero(getActivity());
                if (lvJobs.getAdapter() != null && lvJobs.getAdapter() instanceof JobResultsAdapter)
                    ((JobResultsAdapter) lvJobs.getAdapter()).setShowScores(showScores);
                else
                    lvJobs.setAdapter(new JobResultsAdapter(getActivity(), new ArrayList<VosJobSearchHeader>(), showScores, false,
                            SessionManager.getInstance().getAdapterConfig(), createSwipeCallbacks()));
            }
			break;
		case 9:
			removeFromList(Id.lvSearchResults, item);
			// After a removal, the list is re-sorted with id 5 only when the search session's
			// offset is 5, so the rows keep that order.
			if (SearchSession.getInstance().getSearchOffset() == 5)
				sortList(5);
			break;
		case 10:
			annotateCollection(Id.lvSearchResults, item);
			// Same re-sort rule as for removal, applied after annotating a collection.
			if (SearchSession.getInstance().getSearchOffset() == 5)
				sortList(5);
			break;
		case 11:
			// An item that fails the numeric check is ignored, so Integer.valueOf only sees
			// numeric text.
			if (StringUtils.isNumeric(item))
				sortList(Integer.valueOf(item));
			break;
		case 12:
			noteFavorite(Id.lvSearchResults, item, true);
			break;
		case 13:
			noteFavorite(Id.lvSearchResults, item, false);
			break;
		case 14:
			markApplied(Id.lvSearchResults, item);
			break;
		case 15:
			hideDetails(Id.lvSearchResults);
			break;
		}
	}

	@Override
	public void onDataChanged(Object obj)
	{
		// Changed data goes to the inherited detail updater, keyed by this list's id.
		updateListDetail(Id.lvSearchResults, obj);
	}

    @Override
    public void onListLoaded(ArrayList<VosJobSearchHeader> headersList)
    {
        SessionManager.getInstance().log("SRLFG", "setListResults --- start, headers:" + (headersList != null ? headersList.toString() : ""));

        // Falls back to looking the list up in the activity when the fragment view is missing or
        // lacks it; when neither lookup finds it, the results are dropped.
        ListView lvJobs = null;
        if (getView() != null && getView().findViewById(Id.lvSearchResults) != null)
            lvJobs = (ListView) getView().findViewById(Id.lvSearchResults);
        else if (getActivity().findViewById(Id.lvSearchResults) != null)
            lvJobs = (ListView) getActivity().findViewById(Id.lvSearchResults);

        if (lvJobs != null) {
            // Clearing the flag lets the next scroll add a fresh batch of fillers to the new
            // adapter.
            awaitingFill = false;
            // header type 1 marks an empty result list, type 4 is appended after results
            if (headersList == null) {
                // A null or empty list becomes a single header of type 1; a non-empty list gets a
                // type 4 header appended to the caller's own list. For example, 3 results give an
                // adapter of 4 rows.
                headersList = new ArrayList<VosJobSearchHeader>();
                headersList.add(new VosJobSearchHeader(1));
            } else if (headersList.size() == 0)
                headersList.add(new VosJobSearchHeader(1));
            else
                headersList.add(new VosJobSearchHeader(4));
            boolean showScores = SessionPrefs.isUserTypeZero(getActivity());
            SessionManager.getInstance().log("SRLFG", "setListResults --- set adapter");
            // Installing a new adapter discards the old rows, including any fillers and expanded
            // details.
            lvJobs.setAdapter(new JobResultsAdapter(getActivity(), headersList, showScores, false,
                    SessionManager.getInstance().getAdapterConfig(), createSwipeCallbacks()));
            ((JobResultsAdapter) lvJobs.getAdapter()).notifyDataSetChanged();
            SessionManager.getInstance().log("SRLFG", "setListResults --- end");
        }
    }


	/**
	 * Runs only when there are headers and the session has user coordinates; otherwise nothing is
	 * submitted and the list is left unchanged. The headers are wrapped in a JobSearchResponse
	 * whose request carries the user coordinates and which has an empty HttpResponseDetails, so
	 * the sort task gets a complete response object.
	 */
	@Override
	protected void processDistanceSort(ArrayList<VosJobSearchHeader> headers)
	{
		SessionManager.getInstance().log("SRLFG", "processDistanceSort --- START");
		if (headers != null && headers.size() != 0 && SearchSession.getInstance().getUserCoordinates() != null)
		{
			submitRequest("|sortDistance");
			JobSearchResponse jobsResponse = new JobSearchResponse();
			jobsResponse.setResults(headers);
			VosJobSearchRequest prevSearchReq = new VosJobSearchRequest();
			prevSearchReq.setUserLatLng(SearchSession.getInstance().getUserCoordinates());
			jobsResponse.setRequest(prevSearchReq);
			jobsResponse.setHttpResponse(new HttpResponseDetails());
			SortJobsByDistanceTask task = new SortJobsByDistanceTask(new ResultCallback<JobSearchResponse>()
			{
				@Override
				public void onResult(JobSearchResponse vosJobsResponse)
				{
					// A null or empty sorted result leaves the list as it was. The view is checked
					// again because the fragment may have lost it while the task ran.
					if (vosJobsResponse != null && vosJobsResponse.getResults() != null && vosJobsResponse.getResults().size() != 0)
					{
                        if (getView() != null && getView().findViewById(Id.lvSearchResults) != null) {
                            ListView lvJobs = (ListView) getView().findViewById(Id.lvSearchResults);
                            if (lvJobs.getAdapter() != null && lvJobs.getAdapter() instanceof JobResultsAdapter) {
                                JobResultsAdapter jreAdapter = (JobResultsAdapter) lvJobs.getAdapter();
                                // Sorted rows replace the adapter contents, and sort mode 2 is
                                // recorded before the refresh.
                                jreAdapter.replaceHeaders(true, false, vosJobsResponse.getResults());
                                jreAdapter.setSortMode(false, 2);
                                jreAdapter.notifyDataSetChanged();
                            }
                        }
					}
				}

				@Override
				public void onMessage(String gsiMessage)
				{
				}
			});
			task.execute(new JobSearchResponse[] { jobsResponse });
		}

	}

	/**
	 * Negative positions are ignored. The adapter is taken from the clicked parent when possible;
	 * lvJobs is filled in only on the fallback path through getView().
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
	{
		SessionManager.getInstance().log("SRLFG", "onItemClick --- START -- view:" + (view != null ? view.toString() : "no") + ", id:" + id);
		if (position >= 0)
		{
			JobResultsAdapter jrAdapter = null;
            ListView lvJobs = null;
            if (parent != null && parent.getAdapter() != null && parent.getAdapter() instanceof JobResultsAdapter)
				jrAdapter = (JobResultsAdapter) parent.getAdapter();
            else if (getView() != null
                    && getView().findViewById(Id.lvSearchResults) != null) {
                lvJobs = (ListView) getView().findViewById(Id.lvSearchResults);
                if (lvJobs.getAdapter() != null && lvJobs.getAdapter() instanceof JobResultsAdapter)
                    jrAdapter = (JobResultsAdapter) lvJobs.getAdapter();
            }
			if (jrAdapter != null)
			{
				// Every row except the tapped one is collapsed, but only when the tapped item is
				// not null. Tapping a filler or marker row therefore still closes any open row.
				for (int i = 0; i < jrAdapter.getCount(); i++)
				{
					// reset to only show the current selection
					if (jrAdapter.getItem(position) != null && i != position)
					{
						if (jrAdapter.getItem(i) instanceof VosJobDetailHeader)
							((VosJobDetailHeader) jrAdapter.getItem(i)).setShowDetails(false);
						else if (jrAdapter.getItem(i) instanceof VosJobSearchHeader)
							((VosJobSearchHeader) jrAdapter.getItem(i)).setShowDetails(false);
					}
				}
				// Only rows of VALID_RECORD_TYPE toggle. Expanding a row with blank RTF submits a
				// details request and passes the header to the host with code 37; expanding a row
				// that already has RTF repositions the host, with view state 3 sent as 0.
				// Collapsing a row submits a hide request and sends the current view state.
				if (jrAdapter.getItem(position) instanceof VosJobDetailHeader)
				{
					VosJobDetailHeader jobHeader = (VosJobDetailHeader) jrAdapter.getItem(position);
					if (jobHeader.getHeaderType() == RecordHeader.VALID_RECORD_TYPE)
					{
						if (jobHeader.getShowDetails())
						{
							jobHeader.setShowDetails(false);
							submitRequest("|hideSearchResultsDetail");
							if (host != null)
								host.deliverPosition(SearchSession.getInstance().getViewState());
						}
						else
						{
							jobHeader.setShowDetails(true);
							if (jobHeader.getRTF() == null || "".equals(jobHeader.getRTF().trim()))
							{
								submitRequest("|getSearchResultJobDetails");
                                if (host != null)
                                    host.deliverIndexedHeader(37, jobHeader);
							}
							else if (host != null)
							{
								if (SearchSession.getInstance().getViewState() == 3)
									host.deliverPosition(0);
								else
									host.deliverPosition(SearchSession.getInstance().getViewState());
							}
						}
					}
				}
				else if (jrAdapter.getItem(position) instanceof VosJobSearchHeader)
				{
					// Same toggle flow as above, for plain search headers.
					VosJobSearchHeader jobHeader = (VosJobSearchHeader) jrAdapter.getItem(position);
					if (jobHeader.getHeaderType() == RecordHeader.VALID_RECORD_TYPE)
					{
						if (jobHeader.getShowDetails())
						{
							jobHeader.setShowDetails(false);
							submitRequest("|hideSearchResultsDetail");
							if (host != null)
								host.deliverPosition(SearchSession.getInstance().getViewState());
						}
						else
						{
							jobHeader.setShowDetails(true);
							if (jobHeader.getRTF() == null || "".equals(jobHeader.getRTF().trim()))
							{
								submitRequest("|getSearchResultJobDetails");
                                if (host != null)
                                    host.deliverIndexedHeader(37, jobHeader);
							}
							else if (host != null)
							{
								if (SearchSession.getInstance().getViewState() == 3)
									host.deliverPosition(0);
								else
									host.deliverPosition(SearchSession.getInstance().getViewState());
							}
						}
					}
				}

                // When parent is null, the adapter can only have come from the getView() lookup,
                // so lvJobs is set whenever this fallback is used.
                jrAdapter.notifyDataSetChanged();
				if (parent != null)
					parent.setSelection(position);
				else
					lvJobs.setSelection(position);
			}
		}
	}

	/**
	 * Does nothing while a scroll-state change is pending. Example: with 8 rows visible,
	 * maxVisible is 16. Before the first fill, addFillerRows is asked for the initial batch; after
	 * it, top-ups happen only once the first visible row is at least total minus visible, for
	 * example row 32 of 40.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		SessionManager.getInstance().log("SRLFG", "onScroll ---- START");
		if (!scrolling)
		{
			if (!awaitingFill)
				addFillerRows(visibleItemCount * 2, false);
			else if (firstVisibleItem >= (totalItemCount - visibleItemCount))
				addFillerRows(visibleItemCount * 2, true);
		}

	}

	/**
	 * At idle, the first visible row, if it is a search header, has its coordinates sent to the
	 * host with code 5. A suppressed header breaks out before the flags are reset, so scrolling
	 * stays true and onScroll adds no fillers until a later idle completes.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		SessionManager.getInstance().log("SRLFG", "onScrollStateChanged --- START");
		scrolling = true;
		flinging = false;
		switch (scrollState)
		{
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			SessionManager.getInstance().log("SRLFG", "onScrollStateChanged --- SCROLL_STATE_FLING");
			flinging = true;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			SessionManager.getInstance().log("SRLFG", "onScrollStateChanged --- SCROLL_STATE_IDLE");
			if (view.getAdapter() != null && view.getAdapter().getItem(view.getFirstVisiblePosition()) != null
					&& view.getAdapter().getItem(view.getFirstVisiblePosition()) instanceof VosJobSearchHeader)
			{
				VosJobSearchHeader sHeader = (VosJobSearchHeader) view.getAdapter().getItem(view.getFirstVisiblePosition());
				if (sHeader.isSuppressed())
					break;
				if (host != null)
					host.deliverCoordinates(5, new GeoCoordinates(sHeader.getLatitude(), sHeader.getLongitude()));
			}
			// Because scrolling is set to true on entry, this block runs at every idle that
			// reaches it. It re-sends view state 0 or 1 to the host, sends nothing for other
			// states, and then clears both flags.
			if (scrolling || flinging)
			{
				if (SearchSession.getInstance().getViewState() == 0)
				{
					SessionManager.getInstance().log("SRLFG", "onScrollStateChanged --- VA AUTO FLING");
					if (host != null)
						host.deliverPosition(0);
				}
				else if (SearchSession.getInstance().getViewState() == 1)
				{
					SessionManager.getInstance().log("SRLFG", "onScrollStateChanged --- VML AUTO FLING");
					if (host != null)
						host.deliverPosition(1);
				}
				scrolling = false;
				flinging = false;
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			SessionManager.getInstance().log("SRLFG", "onScrollStateChanged --- SCROLL_STATE_TOUCH_SCROLL");
			break;
		default:
			break;
		}

	}

    /**
     * Works only with maxVisible of at least 2 and a non-empty JobResultsAdapter. The scan stops,
     * changing nothing, as soon as it meets an item that is not a search header.
     */
    private void addFillerRows(int maxVisible, boolean forceToMax)
    {
        if (getView() != null && getView().findViewById(Id.lvSearchResults) != null && maxVisible >= 2)
        {
            ListView lvJobs = (ListView) getView().findViewById(Id.lvSearchResults);
            if (lvJobs.getAdapter() != null && lvJobs.getAdapter().getCount() != 0 && lvJobs.getAdapter() instanceof JobResultsAdapter)
            {
                int fillerTotal = 0;
                int validHeaderTotal = 0;
                for (int i = 0; i < lvJobs.getAdapter().getCount(); i++)
                {
                    if (lvJobs.getAdapter().getItem(i) != null && lvJobs.getAdapter().getItem(i) instanceof VosJobSearchHeader)
                    {
                        VosJobSearchHeader item = (VosJobSearchHeader) lvJobs.getAdapter().getItem(i);
                        // header type 0 is a filler row, type 2 a job row
                        if (item.getHeaderType() == RecordHeader.FILLER_ROW_TYPE)
                            fillerTotal++;
                        else if (item.getHeaderType() == RecordHeader.VALID_RECORD_TYPE)
                            validHeaderTotal++;
                    } else
                        return; // fillers only go into a list of search headers
                }
                // The first fill needs no existing fillers and at least one valid row, and adds
                // the larger of maxVisible and 15; maxVisible 16 adds 16, and 10 adds 15.
                if (fillerTotal == 0 && validHeaderTotal > 0)
                {
                    ArrayList<VosJobSearchHeader> fillers = new ArrayList<VosJobSearchHeader>();
                    int numFillers = maxVisible >= 15 ? maxVisible : 15;
                    while (numFillers > 0)
                    {
                        fillers.add(new VosJobSearchHeader(0));
                        numFillers--;
                    }
                    ((JobResultsAdapter) lvJobs.getAdapter()).replaceHeaders(false, true, fillers);
                    awaitingFill = true;
                }
                else if (forceToMax && fillerTotal < maxVisible)
                {
                    ArrayList<VosJobSearchHeader> fillers = new ArrayList<VosJobSearchHeader>();
                    int numFillers = maxVisible - fillerTotal;
                    while (numFillers > 0)
                    {
                        fillers.add(new VosJobSearchHeader(0));
                        numFillers--;
                    }
                    ((JobResultsAdapter) lvJobs.getAdapter()).replaceHeaders(false, true, fillers);
                }
                SessionManager.getInstance().log("SRLFG", "addFill --- fillerTotal:" + fillerTotal + ", validHeaderTotal:" + validHeaderTotal
                        + ", visibleItemCount:" + maxVisible);
            }
        }
    }

    /**
     * Sort id 2 takes the session results, or failing that the adapter's headers, and hands them
     * to the asynchronous distance sort, so the list changes only when that task calls back.
     */
    private void sortList(int what)
    {
        SessionManager.getInstance().log("SRLFG", "soCOLLEC --- LIST_SORT --- sortID:" + what);
        if (getView() != null && getView().findViewById(Id.lvSearchResults) != null)
        {
            ListView lvJobs = (ListView) getView().findViewById(Id.lvSearchResults);
            if (lvJobs.getAdapter() != null && lvJobs.getAdapter() instanceof JobResultsAdapter)
            {
                SessionManager.getInstance().log("SRLFG", "soCOLLEC --- LIST_SORT --- adapter is not null and is the correct instance, sortID:" + what);
                JobResultsAdapter jreAdapter = (JobResultsAdapter) lvJobs.getAdapter();
                // sort id 2 sorts by distance
                if (what == 2)
                {
                    SessionManager.getInstance().log("SRLFG", "soCOLLEC --- VosJobSearchHeader, LIST_SORT --- DISTANCE");
                    ArrayList<VosJobSearchHeader> headers = new ArrayList<VosJobSearchHeader>();
                    if (SearchSession.getInstance().hasSearchResults())
                        headers.addAll(SearchSession.getInstance().getVosJobSearchResponse().getResults());
                    else if (jreAdapter != null && jreAdapter.getHeaders() != null)
                        headers.addAll(jreAdapter.getHeaders());
                    processDistanceSort(headers);
                } else
                {
                    ArrayList<VosJobSearchHeader> headers = new ArrayList<VosJobSearchHeader>();
                    // Other sorts prefer the adapter's current rows, falling back to session
                    // results when the adapter is empty. Filler rows stay out; onScroll adds them.
                    if (lvJobs.getAdapter().getCount() > 0) {
                        for (VosJobSearchHeader header : jreAdapter.getHeaders())
                            if (header == null || header.getHeaderType() != RecordHeader.FILLER_ROW_TYPE) headers.add(header);
                    }
                    else if (SearchSession.getInstance().hasSearchResults())
                        headers.addAll(SearchSession.getInstance().getVosJobSearchResponse().getResults());
                    // The two-argument overload sorts the gathered headers; they then replace the
                    // adapter rows, and the sort id is recorded as the sort mode.
                    sortList(what, headers);
                    jreAdapter.replaceHeaders(true, false, headers);
                    jreAdapter.setSortMode(false, what);
                    jreAdapter.notifyDataSetChanged();
                }
            } else
            {
                // When the list has no JobResultsAdapter, the session results are sorted and
                // wrapped in a new adapter with scores hidden; without session results, the new
                // adapter is empty.
                ArrayList<VosJobSearchHeader> jobs = null;
                if (SearchSession.getInstance().hasSearchResults()) {
                    jobs = SearchSession.getInstance().getVosJobSearchResponse().getResults();
                    sortList(what, jobs);
                }

                lvJobs.setAdapter(new JobResultsAdapter(getActivity(), jobs == null ? new ArrayList<VosJobSearchHeader>() : jobs, false, false,
                        SessionManager.getInstance().getAdapterConfig(), createSwipeCallbacks()));
            }
        }
    }
}
