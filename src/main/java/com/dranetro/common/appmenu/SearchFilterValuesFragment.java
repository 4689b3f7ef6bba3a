/*
 * Shows the choices for one search filter, picked by the "filter_type" argument, as a full-page
 * list under a back bar. For every type except 4 the rows are built at once in onActivityCreated.
 * For type 4 a ResumeTask fetches résumé headers, and the result is posted through the Handler and
 * added after the fixed rows. If the fragment is paused when the result arrives, the result is
 * held until onResume. Tapping a PageState row hands it to the host. Tapping an ExtendedPageState
 * row that reports isHasMore, or either back button, asks the host to close through isValueSet.
 * The host activity must implement StringCallbacks.
 */
package com.dranetro.common.appmenu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.AppResourceIds;
import com.dranetro.common.adapter.ItemAdapter;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.ExtendedPageState;
import com.dranetro.common.model.PageState;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ResumeHtmlFormatter;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.mobileapply.FormAccess;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ResumeHeadersResponse;
import com.dranetro.gsimobilewslib.tasks.ResumeTask;

import java.util.ArrayList;

/**
 * FRAGMENT TO SHOW THE LIST FILTER CHOICES, RESUMES FOR USER
 */
public class SearchFilterValuesFragment extends LayoutFragment {
	/**
	 * Set from the host context in onAttach; every use is null-checked because callbacks may run
	 * before attach.
	 */
	private SearchListeners.StringCallbacks listener = null;
	/**
	 * Gates the asynchronous résumé result. It starts true, is cleared in onPause and is set again
	 * in onResume. A result that arrives while paused is kept and fills the list on resume.
	 */
	private boolean resumed = true;

	//résumé result that arrived while paused, applied in onResume
	private ResumeHeadersResponse pendingResumes = null;
	/**
	 * Kept apart from pendingResumes because a null result can also be pending, and
	 * populateResumes then shows only the fixed rows.
	 */
	private boolean hasPendingResumes = false;

    //handler for posting results back to the main thread
    private Handler handler = new Handler();

	/**
	 * BUILDS THE FILTER VALUES LISTING
	 */
	private ArrayList<PageState> buildFilterItems(int filterType) {
		// lblz always has two entries, empty strings for unmatched types, so indexes 0 and 1 exist
		// for any filterType.
		String[] lblz = getFilterLabels(filterType);

		ArrayList<PageState> listItems = new ArrayList<PageState>();

		// The first row is always this ExtendedPageState carrying the filter's two labels.
		listItems.add(new ExtendedPageState(lblz[0], lblz[1], false, filterType));
		// Type 2 lists an "any" row with id 0, then labels 0 to 7 as ids 1 to 8, each value being
		// its id as text (labels[2] gets id 3 and value "3"); getLabels must return at least eight
		// entries.
		switch(filterType) {
		case 2:
			String[] labels = new ResumeHtmlFormatter(null).getLabels(1, DeviceUtils.isSpanishLanguage());

			listItems.add(new PageState(filterType, true, 0, SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.filter_job_time_any), String.valueOf(0)));
			listItems.add(new PageState(filterType, true, 1, labels[0], String.valueOf(1)));
			listItems.add(new PageState(filterType, true, 2, labels[1], String.valueOf(2)));
			listItems.add(new PageState(filterType, true, 3, labels[2], String.valueOf(3)));
			listItems.add(new PageState(filterType, true, 4, labels[3], String.valueOf(4)));
			listItems.add(new PageState(filterType, true, 5, labels[4], String.valueOf(5)));
			listItems.add(new PageState(filterType, true, 6, labels[5], String.valueOf(6)));
			listItems.add(new PageState(filterType, true, 7, labels[6], String.valueOf(7)));
			listItems.add(new PageState(filterType, true, 8, labels[7], String.valueOf(8)));
			break;

		case 3:

			listItems.add(new PageState(filterType, true, 0, SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.filter_job_time_any), String.valueOf(0)));
			listItems.add(new PageState(filterType, true, 1, SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.filter_job_time_full), String.valueOf(1)));
			listItems.add(new PageState(filterType, true, 2, SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.filter_job_time_part), String.valueOf(2)));
			listItems.add(new PageState(filterType, true, 3, SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.filter_job_time_full_part), String.valueOf(3)));
			// Id jumps from 3 to 6 here, so ids 4 and 5 never appear for type 3; the value still
			// equals the id.
			listItems.add(new PageState(filterType, true, 6, SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.filter_job_time_prn), String.valueOf(6)));
			break;

		// Type 4 and unknown types keep only the first row; populateResumes appends résumé rows
		// for type 4.
		default:
			SessionManager.getInstance().log("SFVFG", "getItems --- resumes for filter selection");
			break;
		}

		return listItems;
	}

	/**
	 * BUILD THE LISTING
	 */
	private void populateFilterList(final int filterType, ArrayList<PageState> listItems) {
		// Every list gets this trailing ExtendedPageState row, added after all choices.
		listItems.add(new ExtendedPageState("", "", true, filterType));

		// The view can be gone when a late résumé result arrives; the list is then left unfilled.
		if(getView() != null && getView().findViewById(ResourceIds.Id.lvFilters) != null) {
			ListView lvOptions = (ListView)getView().findViewById(ResourceIds.Id.lvFilters);

			lvOptions.setAdapter(new ItemAdapter(getActivity(), listItems));
			// The list starts INVISIBLE in onCreateView and is shown only once an adapter is set
			// here.
			lvOptions.setVisibility(View.VISIBLE);

			lvOptions.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
					if(adapter != null && adapter.getItemAtPosition(position) != null) {
						// Testing ExtendedPageState first sends every such row to this branch, so
						// the first and last rows never reach deliverPageState; one without
						// isHasMore does nothing.
						if(adapter.getItemAtPosition(position) instanceof ExtendedPageState) {
							ExtendedPageState p = (ExtendedPageState)adapter.getItemAtPosition(position);
							if(p.isHasMore()) {
								if(listener != null) {
                                    listener.isValueSet("SearchFilterValuesFG");
								}
							}
						} else if(adapter.getItemAtPosition(position) instanceof PageState) {
							PageState p = (PageState)adapter.getItemAtPosition(position);
							if(listener != null) {
								listener.deliverPageState(p);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * BUILD UP THE LISTING
	 */
	private void populateResumes(final ResumeHeadersResponse resumes) {
		// Reads the same argument as onActivityCreated, defaulting to 0 when there are no
		// arguments.
		int filterType = 0;
		if(getArguments() != null) {
			filterType = getArguments().getInt("filter_type", 0);
		}

		ArrayList<PageState> listItems = buildFilterItems(filterType);

		// A null response or empty header list leaves only the fixed rows; null or invalid entries
		// are skipped, and a résumé with id 12 gets value "12".
		if(resumes != null && resumes.getHeaders() != null && resumes.getHeaders().size() > 0) {
			for(FormAccess resume : resumes.getHeaders()) {
				if(resume != null && resume.isValid()) {
					listItems.add(new PageState(filterType, true, resume.getId(), resume.getName(), String.valueOf(resume.getId())));
				}
			}
		}

		// Type 4 ends with a "none selected" row of id 0 whose value is the label text itself, not
		// "0".
		if(filterType == 4) {
			String resumeLabel = SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.filter_none_selected);

			listItems.add(new PageState(4, true, 0, resumeLabel, resumeLabel));
		}

		populateFilterList(filterType, listItems);
	}

	/**
	 * GET THE FILTER BARS & TITLE LABEL(S) FOR THE LIST VIEW
	 */
	private String[] getFilterLabels(final int filterType) {
		// Types 0 and any unmatched value keep these two empty strings.
		String[] lblz = new String[] { "", "" };

		switch(filterType) {
		case 3:
			lblz = new String[] { SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.filter_job_time), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.filter_job_time_title) };
			break;

		case 2:
			lblz = new String[] { SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.filter_job_type), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.filter_job_type_title) };
			break;

		case 4:
			lblz = new String[] { SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.filter_resume), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.filter_resume_title) };
			break;
		}

		return lblz;
	}

	/**
	 * Shared by both back buttons; it only tells the host to close, tagged "SearchFilterValuesFG".
	 */
	@Override
	public void onCloseRequested() {
		if(listener != null) {
            listener.isValueSet("SearchFilterValuesFG");
		}
	}

	/**
	 * Builds the views in code: title bar, a divider anchored under it, then the list anchored
	 * under the divider by id, all inside a full-page clickable layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//create the data search title bar
		RelativeLayout relDataSearch = createSectionLayout(ResourceIds.Id.relDataSearch, Color.WHITE);
		//create the image only back button
		relDataSearch.addView(createBackButton(getAccentColor(), ResourceIds.Id.imgBack, new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onCloseRequested();
			}
		}));
		//create the text label back button
		relDataSearch.addView(createTextButton(getAccentColor(), ResourceIds.Id.tvGoBack, ResourceIds.Id.imgBack, new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onCloseRequested();
			}
		}));

		//create the layout parameters for setting up the scrollable list
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Relies on the divider's id, so the divider must carry ResourceIds.Id.relDivider for the
		// list to sit below it.
		listParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDivider);

		//create the scrollable list & append the parameters
		ListView lvOptions = new ListView(getActivity());
		lvOptions.setBackgroundColor(Color.WHITE);
		lvOptions.setId(ResourceIds.Id.lvFilters);
		lvOptions.setLayoutParams(listParams);
		lvOptions.setVisibility(View.INVISIBLE);

		//create the clickable inner layout to cover the entire page & prevent objects below from taking focus
		RelativeLayout relDetails = createClickableLayout(Color.TRANSPARENT, new OnClickListener() {
			@Override
			public void onClick(View v) {
				//do nothing; only blocks clicks to the views below
			}
		});

		// The bar goes in first so the divider, whose placement refers to relDataSearch, finds it.
		relDetails.addView(relDataSearch);
		//create the divider that sits below the back nav bar
		relDetails.addView(createLayout(ResourceIds.Id.relDivider, ResourceIds.Id.relDataSearch, Color.BLACK, ViewStyles.scale(2, SessionManager.getInstance().getDensity())));
		relDetails.addView(lvOptions);

		return relDetails;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Throws ClassCastException if the host does not implement StringCallbacks.
		listener = (SearchListeners.StringCallbacks)context;
	}

	/**
	 * Chooses between filling the list at once and fetching résumés, based on the argument read
	 * below.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		int filterType = 0;
		if(getArguments() != null) {
			filterType = getArguments().getInt("filter_type", 0);
		}

		// Only type 4 needs the network; every other type, including 0, is built at once.
		if(filterType != 4) {
			populateFilterList(filterType, buildFilterItems(filterType));
		} else {
			// onMessage shows a status through the host, and onResult clears it before filling the
			// list.
			new ResumeTask("Retrieving Résumé(s)", new ResultCallback<ResumeHeadersResponse>() {
				@Override
				public void onResult(final ResumeHeadersResponse result) {
					// When paused, the result is kept and the status set by onMessage is cleared
					// in onResume.
					if(handler != null) {
						// The handler posts to the looper of the thread that created the fragment,
						// so the state checks below run there and not on the task's thread.
						handler.post(new Runnable() {
							@Override
							public void run() {
								// When paused or detached, the result is held, replacing any
								// earlier one; onResume applies it later.
								if(!resumed || getActivity() == null) {
									pendingResumes = result;
									hasPendingResumes = true;
									return;
								}
								// Puts list changes on the UI thread; if this already is the UI
								// thread, the runnable runs at once.
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(listener != null) {
											listener.reportStatus(false, false, "");
										}

										populateResumes(result);
									}
								});
							}
						});
					}
				}

				@Override
				public void onMessage(String msg) {
					if(listener != null) {
						// A null message becomes an empty string before it reaches the host.
						listener.reportStatus(true, true, (msg == null ? "" : msg));
					}
				}
			}).execute(VosRequestFactory.getResumeListRequest(getActivity(), -1));
		}
	}

	@Override
	public void onResume() {
		// Set before super.onResume, so a handler post that runs after this point fills the list
		// directly.
		resumed = true;

		super.onResume();

		// The pending fields are cleared before populating, so a later resume does not apply the
		// same result twice.
		if(hasPendingResumes) {
			ResumeHeadersResponse pending = pendingResumes;
			pendingResumes = null;
			hasPendingResumes = false;
			if(listener != null) {
				listener.reportStatus(false, false, "");
			}
			populateResumes(pending);
		}
	}

	@Override
	public void onPause() {
		// From here until onResume, arriving results are held instead of shown.
		resumed = false;

		super.onPause();
	}
}
