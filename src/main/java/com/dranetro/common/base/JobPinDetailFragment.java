/*
 * Builds a job list for one map pin. The view has a header with a back icon, back text and a
 * title, then a disclaimer line, then a list of job headers taken from the "MapJobPin" argument,
 * all stacked in a clickable layout. A back click or a click on a job with coordinates records a
 * request string in session history through submitRequest and then reports to the host's
 * callbacks. Those callbacks are cast from the attaching context in onAttach. setPin can later
 * push jobs into the list, but only once onCreateView has built the view.
 */
package com.dranetro.common.base;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.adapter.JobPinAdapter;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.location.MapJobPin;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Lists the jobs of one map pin, taken from the "MapJobPin" argument. The hosting context must
 * implement SearchListeners.StringCallbacks.
 */
public class JobPinDetailFragment extends LayoutFragment implements View.OnClickListener
{
	/**
	 * Set in onAttach and null before then. Before attachment, back still records history, but
	 * item clicks do nothing, because that path runs only inside the null check.
	 */
	protected SearchListeners.StringCallbacks	callbacks	= null;
	
	/**
	 * Records "|backFromMultiPinList" first, then reports index -1 under the "JobPinDetailFG"
	 * name. The item-click path ends with the same report.
	 */
	@Override
	protected void onBackRequested()
	{
		submitRequest("|backFromMultiPinList");
		
		if (callbacks != null)
		{
			callbacks.deliverNamedIndex("JobPinDetailFG", -1);
		}
	}
	
	/**
	 * Closing follows exactly the back path, so the host gets the same history entry and callback
	 * for both.
	 */
	@Override
	public void onCloseRequested()
	{
		onBackRequested();
	}
	

	/**
	 * The pin is optional. With no arguments, or with a "MapJobPin" value of another type, pin
	 * stays null and the list starts with an adapter over an empty list, not a null one.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		int color = getAccentColor();
		
		MapJobPin pin = null;
		
		if (getArguments() != null)
		{
			SessionManager.getInstance().log("JPDFG", "onCreateView --- bundle from Fragment getArguments is not null, bundle contents:" + getArguments().toString());
			
			Serializable pinSerial = getArguments().getSerializable("MapJobPin");
			
			if (pinSerial != null && pinSerial instanceof MapJobPin)
			{
				SessionManager.getInstance().log("JPDFG", "onCreateView --- Serialized MapJobPin found");
				pin = (MapJobPin) pinSerial;
			}
		}
		
		// add back button & title text to the header
		RelativeLayout relJobPinHeader = createSectionLayout(ResourceIds.Id.relJobPinHeader, 0);
		
		relJobPinHeader.addView(createBackButton(color, ResourceIds.Id.imgJobsBack, this));
		relJobPinHeader.addView(createTextButton(color, ResourceIds.Id.tvGoBack, ResourceIds.Id.imgJobsBack, this));
		relJobPinHeader.addView(createCenteredText(color, SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.results_for_pin), Color.WHITE));
		ViewStyles.setBackgroundCompat(relJobPinHeader, ViewStyles.createColorBorderDrawable(relJobPinHeader.getWidth(), relJobPinHeader.getHeight(), Color.WHITE));
		
		// disclaimer text below the header
		TextView disclaimerView = new TextView(getActivity());
		disclaimerView.setId(ResourceIds.Id.jobpin_disclaimer);
		disclaimerView.setGravity(Gravity.CENTER_HORIZONTAL);
		disclaimerView.setBackgroundColor(color);
		disclaimerView.setTextColor(Color.WHITE);
		disclaimerView.setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.job_detail_disclaimer));
		disclaimerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
		LayoutParams disclaimerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		disclaimerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// The BELOW rules chain header, then disclaimer, then list by view id. These ids must stay
		// set, and all three views must be added to the same RelativeLayout, or the rules fall
		// back to stacking at the top.
		disclaimerParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relJobPinHeader);
		disclaimerView.setLayoutParams(disclaimerParams);
		
		// include listview, set adapter, and add to layout
		ListView listview = new ListView(getActivity());
		listview.setId(ResourceIds.Id.jobPinDialogList);
		LayoutParams listViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		listViewParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.jobpin_disclaimer);
		listview.setLayoutParams(listViewParams);
		
		// use layout animations where available
		if (Build.VERSION.SDK_INT >= 16)
		{
			listview.setLayoutTransition(new LayoutTransition());
		}
		
		// Example: a pin whose getJobs() returns null still gets a JobPinAdapter over a new empty
		// list, so a later setPin finds a JobPinAdapter to add to.
		listview.setAdapter(new JobPinAdapter(getContext(), (pin != null && pin.getJobs() != null) ? pin.getJobs() : new ArrayList<VosJobSearchHeader>()));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parentView, View clickedView, int position, long rowId)
			{
				// Only rows whose item is a VosJobSearchHeader react. A null adapter or a null
				// item at the position ends the click silently.
				if (parentView != null && parentView.getAdapter() != null && parentView.getItemAtPosition(position) != null && parentView.getItemAtPosition(position) instanceof VosJobSearchHeader)
				{
					VosJobSearchHeader focalJHeader = (VosJobSearchHeader) parentView.getItemAtPosition(position);
					
					// Both coordinates must be non-zero. A job at latitude 0 and longitude 12.5 is
					// ignored just like one at 0,0.
					if (focalJHeader.getLatitude() != 0f && focalJHeader.getLongitude() != 0f)
					{
						if (callbacks != null)
						{
							// The order is: history record, then the display id (or "" when null)
							// under index 7, then the same -1 report that back sends.
							submitRequest("|selectPinInListToAndScrollToIt");
							callbacks.deliverIndexedText(7, (focalJHeader.getDisplayId() != null) ? focalJHeader.getDisplayId() : "");
							callbacks.deliverNamedIndex("JobPinDetailFG", -1);
						}
					}
				}
			}
		});

		// finish layout
		RelativeLayout clickableLayout = createClickableLayout(Color.WHITE, this);
		clickableLayout.addView(relJobPinHeader);
		clickableLayout.addView(disclaimerView);
		clickableLayout.addView(listview);

		return clickableLayout;
	}
	
	/**
	 * Reached through LayoutFragment.onAttach(Activity), which forwards the activity as the
	 * context.
	 */
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Throws ClassCastException if the host does not implement StringCallbacks.
		callbacks = (SearchListeners.StringCallbacks) context;
	}
	
	/**
	 * Does nothing unless the pin, its job list, the fragment view and the list view all exist,
	 * which rules out calls made before onCreateView. Example title for three jobs: the
	 * results_for_pin text, two spaces, then "(3 " plus the jobs text and ")".
	 */
	public void setPin(MapJobPin pin)
	{
		SessionManager.getInstance().log("JPDFG", "setData --- jobPin:" + ((pin != null) ? pin.toString() : ""));
		
		if (pin != null && pin.getJobs() != null && getView()!= null && getView().findViewById(ResourceIds.Id.jobPinDialogList) != null)
		{
			SessionManager.getInstance().log("JPDFG", "setData --- list is available and pins are not null or blank");
			
			ListView listview = (ListView) getView().findViewById(ResourceIds.Id.jobPinDialogList);
			
			if (getView().findViewById(ResourceIds.Id.dialogTitle) != null)
			{
				SessionManager.getInstance().log("JPDFG", "setData --- title is available, needs to be set");
				String jobPinTitle = SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.results_for_pin) + "  (" + pin.getJobs().size() + " "+ SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.jobs) +")";
				((TextView) getView().findViewById(ResourceIds.Id.dialogTitle)).setText(jobPinTitle);
			}
			
			if (listview != null && pin.getJobs() != null)
			{
				// A JobPinAdapter already on the list receives the jobs through addJobs. Any other
				// adapter is replaced by a new JobPinAdapter over the pin's jobs.
				if (listview.getAdapter() != null && listview.getAdapter() instanceof JobPinAdapter)
				{
					SessionManager.getInstance().log("JPDFG", "setData --- list is available and pins are not null, addAll to adapter");
					((JobPinAdapter) listview.getAdapter()).addJobs(pin.getJobs());
				}
				else
				{
					SessionManager.getInstance().log("JPDFG", "setData --- list is available and pins are not null, set new adapter");
					// pass adapter to listview
					listview.setAdapter(new JobPinAdapter(getContext(), pin.getJobs()));
				}
			}
			
		}
	}

	/**
	 * The back icon and the back text are handled here. Clicks on the outer clickable layout,
	 * which also uses this listener, carry neither id and are ignored.
	 */
	@Override
	public void onClick(View view)
	{
		if (view != null && (view.getId() == ResourceIds.Id.imgJobsBack || view.getId() == ResourceIds.Id.tvGoBack))
		{
			onBackRequested();
		}
	}

}
