package com.dranetro.common.appmenu;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.AppResourceIds;
import com.dranetro.common.adapter.SlideMenuAdapter;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.SystemQueryItem;
import com.dranetro.common.model.menu.SlideMenuItem;
import com.dranetro.common.model.menu.SlideMenuSearchItem;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.AlertPresetBuilder;

import java.util.ArrayList;

/**
 * FRAGMENT FOR DISPLAYING USER SEARCH HISTORY
 */
public class SearchHistoryFragment extends LayoutFragment implements OnItemClickListener, OnItemLongClickListener {
	/**
	 * Position of the row awaiting delete confirmation; -1 means none.
	 */
	private int selectedPosition = -1;
	/**
	 * Read from the "bUseDeleteSearches" argument in onCreateView. When false, long presses delete
	 * nothing.
	 */
	boolean deleteEnabled = false;
	//holds onto the external callback listener
	protected SearchListeners.StringCallbacks listener = null;
	
	//holds onto the dialog, so it can be dismissed
	private AlertDialog dialog = null;

    /**
	 * DISMISS THE CURRENT DIALOG (IF ONE EXISTS)
	 */
	private void dismissDialog() {
		// The reference is cleared even when the dialog is no longer showing, so later calls never
		// reach a stale dialog.
		if(dialog != null) {
			//only if the dialog is showing, dismiss the dialog
			if(dialog.isShowing()) {dialog.dismiss();}
			dialog = null;
		}
	}

    /**
	 * DIALOG TO CONFIRM DELETING A SEARCH FROM USER HISTORY
	 */
	private void showDeleteConfirm() {
		//always dismiss the dialog first
		dismissDialog();
		
		//only show the confirm dialog if the activity is not finishing
		if(!getActivity().isFinishing()) {
			//builds up the delete alert dialog to confirm the delete
			AlertPresetBuilder alertBuilder = new AlertPresetBuilder(getActivity());
			//sets the delete alert title, message & buttons
			alertBuilder.setTitle(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.slide_delete_search_title));
			alertBuilder.setMessage(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.slide_delete_search_message));
			alertBuilder.setPositiveButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
                @Override
				public void onClick(DialogInterface dialog, int which) {
					// Works on the position stored by onItemLongClick.
					deleteSearch();
				}
			});
			alertBuilder.setNegativeButton(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.cancel), new DialogInterface.OnClickListener() {
                @Override
				public void onClick(DialogInterface dialog, int which) {
					//close the dialog & clear the selected position, if the Cancel button is clicked 
					dialog.dismiss();
					// With the position cleared, deleteSearch does nothing until another long
					// press.
					selectedPosition = -1;
				}
			});
			//sets up the dialog
			dialog = alertBuilder.show();
		}
	}

    /**
	 * COMPLETE THE DELETE ACTION
	 */
	private void deleteSearch() {
		// selectedPosition is checked again against the adapter's current count, since the list
		// may change between the long press and the confirmation.
		if(getView() != null && getView().findViewById(ResourceIds.Id.lvSearchResultList) != null && selectedPosition != -1) {
			//find the list view, loop through & select the correct item
			ListView lvResults = (ListView)getView().findViewById(ResourceIds.Id.lvSearchResultList);

			if(lvResults.getAdapter() != null && lvResults.getAdapter() instanceof SlideMenuAdapter && selectedPosition >= 0 && selectedPosition < lvResults.getAdapter().getCount() && lvResults.getAdapter().getItem(selectedPosition) != null) {
				SlideMenuAdapter adp = (SlideMenuAdapter)lvResults.getAdapter();

				if(adp.getItem(selectedPosition) instanceof SlideMenuSearchItem) {
					SlideMenuSearchItem itemToRemove = (SlideMenuSearchItem)lvResults.getAdapter().getItem(selectedPosition);
					
					// The delete request (code 43) reaches the activity only when the row carries
					// a search. The row is removed from the adapter either way.
					if(listener != null && itemToRemove.getSearch() != null) {
						SessionManager.getInstance().log("SHFG", "completeAlertAction --- del");
						submitRequest("|deleteSearchHistory");
						listener.deliverSearchRequest(43, itemToRemove.getSearch());
					}

					adp.removeItem(itemToRemove);

					// An emptied list gets a plain SlideMenuItem placeholder. It is not a
					// SlideMenuSearchItem, so it can be neither searched nor deleted.
					if(adp.getCount() == 0) {
						adp.addItem(new SlideMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.job_search_hint)));
					}
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// False when there are no arguments or the flag is absent.
		deleteEnabled = getArguments() != null && getArguments().getBoolean("bUseDeleteSearches");
		
		// One scaled unit sets the black rules around the caption. With margS = 2, the caption has
		// a black strip of 2 above it. Below it the strip is 4: the container's bottom padding
		// plus the caption's bottom margin.
		int margS = ViewStyles.scale(1, SessionManager.getInstance().getDensity());

		//add the items, if the system query history was sent in as an argument to the fragment
		ArrayList<SlideMenuItem> listItems = new ArrayList<SlideMenuItem>();
		// Only a SystemQueryItem argument is used, and null records are skipped. A missing or
		// empty history gives an empty list.
		if(getArguments() != null && getArguments().getSerializable("system_query_history") != null && getArguments().getSerializable("system_query_history") instanceof SystemQueryItem) {
			SystemQueryItem mySearches = (SystemQueryItem)getArguments().getSerializable("system_query_history");

			if(mySearches != null && mySearches.getRecords() != null && mySearches.getRecords().size() > 0) {
				for(SlideMenuItem sSearch : mySearches.getRecords()) {
					if(sSearch != null) {listItems.add(sSearch);}
				}
			}
		}

		RelativeLayout relDataSearch = createSectionLayout(ResourceIds.Id.relDataSearch, 0);
		//create the image only back button
		relDataSearch.addView(createBackButton(getAccentColor(), ResourceIds.Id.imgBack, new OnClickListener() {
            @Override
			public void onClick(View v) {
				//have the parent activity complete the action
				submitRequest("|backFromSearchHistory");

				if (listener != null) {listener.isValueSet("SearchHistoryFG");}
			}
		}));
		//create the centered title label
		relDataSearch.addView(createCenteredText(getAccentColor(), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.legend_title4), Color.WHITE));
		//create the text label back button
		relDataSearch.addView(createTextButton(getAccentColor(), ResourceIds.Id.tvGoBack, ResourceIds.Id.imgBack, new OnClickListener() {
            @Override
			public void onClick(View v) {
				//have the parent activity complete the action
				submitRequest("|backFromSearchHistory");

				if (listener != null) {listener.isValueSet("SearchHistoryFG");}
			}
		}));

        ViewStyles.setBackgroundCompat(relDataSearch, ViewStyles.createColorBorderDrawable(relDataSearch.getWidth(), relDataSearch.getHeight(), Color.WHITE));

		//create the text view that will hold the title of the history
		TextView tvResultListCount = new TextView(getActivity());
		tvResultListCount.setContentDescription(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_previous));
		tvResultListCount.setBackgroundColor(0xaac0c0c0);
		tvResultListCount.setGravity(Gravity.CENTER);
		tvResultListCount.setId(ResourceIds.Id.tvServicesExplanation);
		tvResultListCount.setText(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_previous));
		tvResultListCount.setTextColor(Color.BLACK);
		tvResultListCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		//parameters to make the tv stretch as wide as the parent & wraps content height
		RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		p1.bottomMargin = margS;

		tvResultListCount.setLayoutParams(p1);

		//hold tvResultListCount in a container so the padding can be set on the container
		RelativeLayout relResultListCount = new RelativeLayout(getActivity());
		relResultListCount.setId(ResourceIds.Id.relServicesExplanation);
		relResultListCount.setBackgroundColor(Color.BLACK);
		relResultListCount.setPadding(0, margS, 0, margS);
		//parameters to make the container stretch as wide as the parent & wrap content height
		RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The layout chains by id: this container sits below relDataSearch, and the list sits
		// below relServicesExplanation. These ids must match the ones set on the views.
		p3.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDataSearch);

		relResultListCount.setLayoutParams(p3);
		relResultListCount.addView(tvResultListCount);

		//create the layout parameters for setting up the scrollable list
		RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		p2.addRule(RelativeLayout.BELOW, ResourceIds.Id.relServicesExplanation);

		ListView lvResults = new ListView(getActivity());
		lvResults.setId(ResourceIds.Id.lvSearchResultList);
		lvResults.setLayoutParams(p2);
		// The add and remove animation is set only on API 16 and up.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			lvResults.setLayoutTransition(new LayoutTransition());
		}
		lvResults.setOnItemClickListener(this);
		lvResults.setOnItemLongClickListener(this);
		lvResults.setAdapter(new SlideMenuAdapter(getActivity(), listItems, 0));

		RelativeLayout relDetails = createClickableLayout(Color.WHITE, new OnClickListener() {
			@Override
			public void onClick(View v) {
				//do nothing; only blocks clicks to the views below
			}
		});

		//add the children views to the relDetails container
		relDetails.addView(relDataSearch);
		relDetails.addView(relResultListCount);
		relDetails.addView(lvResults);

		return relDetails;
	}

    @Override
	public void onAttach(Context context) {
		super.onAttach(context);

		listener = (SearchListeners.StringCallbacks)context;
	}

	@Override
	public void onDestroyView() {
		//dismiss the dialog before destroying view
		dismissDialog();
		// The dialog is dismissed before the view is torn down, so it does not outlive the view.
		super.onDestroyView();
	}

    @Override
    public void onItemClick(AdapterView<?> adp, View view, int pos, long id) {
		// Every click first submits "|onListItemClick", the placeholder included. Only
		// SlideMenuSearchItem rows then run the search (code 51) and close the fragment.
		SessionManager.getInstance().log("SHFG", "onItemClick --- pos:" + pos);

		//have the activity complete the request
		submitRequest("|onListItemClick");

		if(getView() != null && getView().findViewById(ResourceIds.Id.lvSearchResultList) != null) {
			//find the list view of results that was clicked
			ListView lvResults = (ListView)getView().findViewById(ResourceIds.Id.lvSearchResultList);

			//ensure the clicked item is a SlideMenuSearchItem
			if(lvResults.getAdapter() != null && lvResults.getAdapter().getItem(pos) != null && lvResults.getAdapter() instanceof SlideMenuAdapter && lvResults.getAdapter().getItem(pos) instanceof SlideMenuSearchItem) {
				//retrieve the clicked item
				SlideMenuSearchItem selectedPageState = (SlideMenuSearchItem)lvResults.getAdapter().getItem(pos);

				SessionManager.getInstance().log("SHFG", "oice --- click");
				
				submitRequest("|searchUsingHistory");
				
				//have the listener run the selected search
				if(listener != null) {listener.deliverSearchRequest(51, selectedPageState.getSearch());}

				//close the history fragment
				if (listener != null) {listener.isValueSet("SearchHistoryFG");}
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adp, View view, int pos, long id) {
		SessionManager.getInstance().log("SHFG", "onItemLongClick --- , pos:" + pos);
			
		// A long press leads to deletion only when deletion is enabled, and only for searches
		// kept on the device (isSystemResource false), the ones the delete handler removes.
		if(deleteEnabled && getView() != null && getView().findViewById(ResourceIds.Id.lvSearchResultList) != null) {
			//find the list view of results that was clicked
			ListView lvResults = (ListView)getView().findViewById(ResourceIds.Id.lvSearchResultList);
			
			//ensure the clicked item is a SlideMenuSearchItem
			if(lvResults.getAdapter() != null && pos != -1 && pos < lvResults.getAdapter().getCount() && lvResults.getAdapter().getItem(pos) != null && lvResults.getAdapter().getItem(pos) instanceof SlideMenuSearchItem) {
				//retrieve the long clicked item
				SlideMenuSearchItem lp = (SlideMenuSearchItem)lvResults.getAdapter().getItem(pos);
				if(lp.getSearch() != null && !lp.getSearch().isSystemResource()) {
					SessionManager.getInstance().log("SQHLFG", "onItemLongClick --- show alert, pos:" + pos);
					//remember the long clicked position
					selectedPosition = pos;
					showDeleteConfirm();
				}
			}
		}
		// Always consumes the long press, so no click, and so no search, follows it.
		return true;
	}
	
	@Override
	public void onPause() {
		// When the fragment is only paused, the dialog stays open; onDestroyView still dismisses
		// it later.
		if(getActivity().isFinishing()) {
			dismissDialog();
		}

		super.onPause();
	}
}
