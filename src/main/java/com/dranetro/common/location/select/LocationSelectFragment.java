/*
 * Builds, entirely in code, a location-picker screen with a header and four tappable rows (city,
 * county, state, zip) whose values are read from the shared SearchSession search data. Tapping a
 * row sends a mode code to the host through the listener set in onAttach. The host then reports
 * the picked value back through showLocationText, which rewrites the row texts. Back and close
 * both run the same check: if the search data has a location, the host is notified; otherwise an
 * alert dialog is shown. That dialog is kept in one field, which back handling, onPause and
 * onDestroy all work on.
 */
package com.dranetro.common.location.select;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.JobSearchCriteria;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.AlertPresetBuilder;

/**
 * One instance is the click listener for the back image, the back text, each of the four rows and
 * the base layout, and onClick tells them apart by view id.
 */
public class LocationSelectFragment extends LayoutFragment implements View.OnClickListener {
	/**
	 * Host callbacks, taken from the context this fragment is attached to.
	 */
	protected SearchListeners.StringCallbacks listener = null;
	/**
	 * Holds the single alert built by onBackRequested, or null; dismissDialog resets it so later
	 * calls see null.
	 */
	private AlertDialog dialog = null;
	
	/** Dismisses the alert dialog if there is one. */
	private void dismissDialog() {
		// The field is set to null whether or not the dialog was still showing, so a dialog the
		// user already closed is dropped as well.
		if(dialog != null) {
			if(dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
	
	@Override
	protected void onBackRequested() {
		// The tag goes to submitRequest before any check, so it is sent on every back or close
		// request, whichever branch follows.
		submitRequest("|backFromLocation");
		// getSearchData() is read from the singleton afresh at each use rather than cached, so
		// every check sees the current session value.
		if(SearchSession.getInstance().getSearchData() != null
				&& SearchSession.getInstance().getSearchData().hasLocation()) {
			SessionManager.getInstance().logDebug("LDFG", "onff --- sd ok ---:"
					+ (SearchSession.getInstance().getSearchData() != null
					? SearchSession.getInstance().getSearchData() : ""));
			if(listener != null) {
				// The host receives this fixed tag through isValueSet only when search data exists
				// and hasLocation() is true.
				listener.isValueSet("LocationDetailFG");
			}
		} else {
			if(SearchSession.getInstance().getSearchData() == null) {
				// A default criteria object built from the activity is stored in the singleton, so
				// later reads of getSearchData() return an object instead of null.
				SearchSession.getInstance().setSearchData(JobSearchCriteria.createDefault(getActivity()));
			}
			// The old dialog is dismissed first, so the field never holds more than one dialog.
			// Nothing is shown when getActivity() reports it is finishing.
			if(!getActivity().isFinishing()) {
				dismissDialog();
				dialog = new AlertPresetBuilder(getActivity(), 40).show();
			}
		}
	}

	@Override
	public void onCloseRequested() {
		// Close shares the same path as back, so it gets the same location check, the same
		// submitRequest tag and the same dialog handling.
		onBackRequested();
	}
	
	/**
	 * The inflater and container are not used. Rows are stacked with RelativeLayout BELOW rules
	 * that point at ids set through setId: header, then city, county, state and zip. Renaming or
	 * reusing one of those ids breaks the stacking and the click dispatch in onClick.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		/*         Header part.             */
		/** Get the header */
		RelativeLayout headerBar = createSectionLayout(ResourceIds.Id.regHelpTitleBar, 0);
		/** Add back sign */
		headerBar.addView(createBackButton(getAccentColor(), ResourceIds.Id.imgBack, this));
		// onClick treats both imgBack and tvGoBack as back requests, so the arrow and the text do
		// the same thing.
		headerBar.addView(createTextButton(getAccentColor(), ResourceIds.Id.tvGoBack, ResourceIds.Id.imgBack, this));

		headerBar.addView(createCenteredText(getAccentColor(), 
				SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.location_selection), 
				-1));
		ViewStyles.setBackgroundCompat(headerBar, 
				ViewStyles.createColorBorderDrawable(
						headerBar.getWidth(), 
						headerBar.getHeight(), 
						-1));
		/*     Selector part.      */
		int xpad = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
		int ypad = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
		/* Row 1, the City selector row.  */
		/** Show the city info */
		TextView tvCity = new TextView(getActivity());
		tvCity.setId(ResourceIds.Id.tvCity);
		// The city text stays empty when there is no search data or when its city is null.
		if(SearchSession.getInstance().getSearchData() != null) {
			if(SearchSession.getInstance().getSearchData().getCity() != null) {
				tvCity.setText(SearchSession.getInstance().getSearchData().getCity());
			}
		}
		tvCity.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		tvCity.setPadding(xpad, 0, xpad, 0);
		tvCity.setTextColor(getAccentColor());
		tvCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		/** Show the city label */
		TextView tvPickCity = new TextView(getActivity());
		// When the label contains a colon, every colon is removed but the text is not trimmed;
		// otherwise it is trimmed. For example, "City:" gives "City", " City " gives "City" and
		// "City: " keeps its trailing space as "City ". The county, state and zip labels are built
		// the same way.
		String res = SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_city);
		tvPickCity.setPadding(xpad, 0, xpad, 0);
		if(res.contains(":")) {
			tvPickCity.setText(res.replace(":", ""));
		} else {
			tvPickCity.setText(res.trim());
		}
		tvPickCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tvPickCity.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams pickLParams 
		= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The small label is placed under the value view by the tvCity id. The value view has no
		// rule of its own, so it sits at the top left of the row.
		pickLParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvCity);
		tvPickCity.setLayoutParams(pickLParams);
		/** Create the localSelectorRow */
		RelativeLayout localSelectorRow = new RelativeLayout(getActivity());
		localSelectorRow.setBackgroundColor(Color.WHITE);
		localSelectorRow.setPadding(0,ypad,0,ypad);
		localSelectorRow.setId(ResourceIds.Id.relLocalSelector);
		// A tap anywhere in this row arrives in onClick with the relLocalSelector id and is sent
		// to the host as mode 11.
		localSelectorRow.setOnClickListener(this);
		RelativeLayout.LayoutParams localParams 
		= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The first row is placed below the id that was passed to createSectionLayout for the
		// header.
		localParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.regHelpTitleBar);
		localSelectorRow.setLayoutParams(localParams);
		/** Add (local city, local city tag) to the localSelectorRow */
		localSelectorRow.addView(tvCity);
		localSelectorRow.addView(tvPickCity);
		/* Row 2, the County Rowselector. */
		/** Show county value */
		TextView tvCountyLabel = new TextView(getActivity());
		tvCountyLabel.setId(ResourceIds.Id.tvAdvSearchCountyLabel);
		tvCountyLabel.setPadding(xpad, 0, xpad, 0);
		tvCountyLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tvCountyLabel.setTextColor(getAccentColor());
		if (SearchSession.getInstance().getSearchData() != null){
			if(SearchSession.getInstance().getSearchData().getCounty() != null) {
				tvCountyLabel.setText(SearchSession.getInstance().getSearchData().getCounty());
			}
		} 
		tvCountyLabel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		/** Show county tag */
		TextView tvPickCounty = new TextView(getActivity());
		tvPickCounty.setPadding(xpad, 0, xpad, 0);
		res = SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_county);
		if(res.contains(":")) {
			tvPickCounty.setText(res.replace(":", ""));
		} else {
			tvPickCounty.setText(res.trim());
		}
		tvPickCounty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tvPickCounty.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams pickRParams 
		= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		pickRParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvAdvSearchCountyLabel);
		tvPickCounty.setLayoutParams(pickRParams);
		RelativeLayout countySelectorRow = new RelativeLayout(getActivity());
		countySelectorRow.setPadding(0, ypad, 0, ypad);
		countySelectorRow.setBackgroundColor(Color.WHITE);
		// The county row uses the relRegionSelector id. onClick maps this id to mode 12, and the
		// state row's BELOW rule points at it.
		countySelectorRow.setId(ResourceIds.Id.relRegionSelector);
		countySelectorRow.setOnClickListener(this);
		RelativeLayout.LayoutParams countyRowLayout 
		= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		countyRowLayout.addRule(RelativeLayout.BELOW, ResourceIds.Id.relLocalSelector);
        // The 2-unit gap between rows lets the container's background colour show through as a
        // separator.
        countyRowLayout.topMargin = ViewStyles.scale(2, SessionManager.getInstance().getDensity());
		countySelectorRow.setLayoutParams(countyRowLayout);
		countySelectorRow.addView(tvCountyLabel);
		countySelectorRow.addView(tvPickCounty);
		/* Row 3, the State selector. */
		/** Show state label */
		TextView tvStateLabel = new TextView(getActivity());
		tvStateLabel.setId(ResourceIds.Id.tvState);
		tvStateLabel.setPadding(xpad, 0, xpad, 0);
		tvStateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tvStateLabel.setTextColor(getAccentColor());
		// A state that is null, empty or whitespace only is shown as empty text. For example, "  "
		// shows "", while "CA" shows "CA".
		if(SearchSession.getInstance().getSearchData() != null) {
			if(SearchSession.getInstance().getSearchData().getState() != null
					&& !"".equals(SearchSession.getInstance().getSearchData().getState().trim())) {
				tvStateLabel.setText(SearchSession.getInstance().getSearchData().getState());
			} else {
				if(SearchSession.getInstance().getSearchData().getState() != null
						&& !"".equals(SearchSession.getInstance().getSearchData().getState().trim())) {
					tvStateLabel.setText(SearchSession.getInstance().getSearchData().getState());
				} else {
					tvStateLabel.setText("");
				}
			}
		} 
		tvStateLabel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		/** Show state tag*/
		TextView tvPickState = new TextView(getActivity());
		tvPickState.setPadding(xpad, 0, xpad, 0);
		tvPickState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tvPickState.setTextColor(Color.BLACK);
		res = SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_state);
		if(res.contains(":")) {
			tvPickState.setText(res.replace(":", ""));
		} else {
			tvPickState.setText(res.trim());
		}
		RelativeLayout.LayoutParams pickSParams 
		= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		pickSParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvState);
		tvPickState.setLayoutParams(pickSParams);
		RelativeLayout stateSelectorRow = new RelativeLayout(getActivity());
		stateSelectorRow.setBackgroundColor(Color.WHITE);
		stateSelectorRow.setPadding(0, ypad, 0, ypad);
		// The state row id relStateRow is mapped to mode 10 in onClick and is also the anchor for
		// the zip row.
		stateSelectorRow.setId(ResourceIds.Id.relStateRow);
		stateSelectorRow.setOnClickListener(this);
		RelativeLayout.LayoutParams stateLayoutParams 
		= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		stateLayoutParams.addRule(RelativeLayout.BELOW, 
				ResourceIds.Id.relRegionSelector);
        stateLayoutParams.topMargin = 
        		ViewStyles.scale(2, SessionManager.getInstance().getDensity());
		stateSelectorRow.setLayoutParams(stateLayoutParams);
		stateSelectorRow.addView(tvStateLabel);
		stateSelectorRow.addView(tvPickState);
		/* Row 4, the Zip selector. */
		/** Show zip */
		TextView tvZip = new TextView(getActivity());
		tvZip.setId(ResourceIds.Id.tvZip);
		tvZip.setPadding(xpad, 0, xpad, 0);
		tvZip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tvZip.setTextColor(getAccentColor());
		if(SearchSession.getInstance().getSearchData() != null) {
			if(SearchSession.getInstance().getSearchData().getZip() != null) {
				tvZip.setText(SearchSession.getInstance().getSearchData().getZip());
			}
		} 
		
		tvZip.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
		/** Zip Tag */
		TextView tvzipTag = new TextView(getActivity());
		tvzipTag.setPadding(xpad, 0, xpad, 0);
		tvzipTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tvzipTag.setTextColor(Color.BLACK);
		res = SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_zip);
		if(res.contains(":")) {
			tvzipTag.setText(res.replace(":", ""));
		} else {
			tvzipTag.setText(res.trim());
		}
		RelativeLayout.LayoutParams zipSParams 
		= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		zipSParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvZip);
		tvzipTag.setLayoutParams(zipSParams);
		RelativeLayout zipRow = new RelativeLayout(getActivity());
		zipRow.setBackgroundColor(Color.WHITE);
		zipRow.setPadding(0, ypad, 0, ypad);
		// The zip row uses the relLocation id, which onClick sends to the host as mode 13.
		zipRow.setId(ResourceIds.Id.relLocation);
		zipRow.setOnClickListener(this);
		RelativeLayout.LayoutParams zipRowParams 
		= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		zipRowParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relStateRow);
        zipRowParams.topMargin = ViewStyles.scale(2, SessionManager.getInstance().getDensity());
        // Only this last row has a bottom margin, which leaves a gap under the stack in the
        // container's colour.
        zipRowParams.bottomMargin = ViewStyles.scale(2, SessionManager.getInstance().getDensity());
		zipRow.setLayoutParams(zipRowParams);
		zipRow.addView(tvZip);
		zipRow.addView(tvzipTag);
		/** 
		 * Add every thing together. 
		 * */
		RelativeLayout toBeSelectedView = new RelativeLayout(getActivity());
		toBeSelectedView.setBackgroundColor(-1317660);
		// With a wrap-content height, the container is only as tall as the header and the four
		// rows.
		toBeSelectedView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		toBeSelectedView.addView(headerBar);
		toBeSelectedView.addView(localSelectorRow);
		toBeSelectedView.addView(countySelectorRow);
		toBeSelectedView.addView(stateSelectorRow);
		toBeSelectedView.addView(zipRow);
		/** The whole fragment view */
		RelativeLayout baseLayout = createClickableLayout(Color.WHITE, this);
		baseLayout.addView(toBeSelectedView);
		return baseLayout;
	}
	/**
	 * When user make any selection, we update view here.
	 * @param type the picker type: 10 state, 11 city, 12 county, 13 zip
	 * @param location the selected value to show
	 */
	public void showLocationText(int type, String location) {
		// Does nothing when getView() returns null or location is null. Each view lookup is checked, so
		// ids missing from the tree are skipped. The state row is only cleared or changed by type
		// 10, so picking a city, county or zip keeps the chosen state.
		if(getView() != null && location != null) {
			// The type codes are the same ones onClick sends through deliverMode: 10 state, 11
			// city, 12 county, 13 zip. Any other value changes nothing. For example,
			// showLocationText(12, "Kent") sets the county text to "Kent", clears city and zip,
			// and leaves the state as it was.
			switch(type) {
			// A new state pick clears city, county and zip and shows the picked state.
			case 10:
				if(getView().findViewById(ResourceIds.Id.tvCity) != null) {
					((TextView)getView().findViewById(ResourceIds.Id.tvCity)).
						setText("");
				}
				if(getView().findViewById(ResourceIds.Id.tvAdvSearchCountyLabel) != null) {
					((TextView)getView().findViewById(ResourceIds.Id.tvAdvSearchCountyLabel)).
						setText("");
				}
				if(getView().findViewById(ResourceIds.Id.tvState) != null) {
					((TextView)getView().findViewById(ResourceIds.Id.tvState)).
						setText(location);
				}
				if(getView().findViewById(ResourceIds.Id.tvZip) != null) {
					((TextView)getView().findViewById(ResourceIds.Id.tvZip)).
					setText("");
				}
				break;
			// A city pick shows the city and clears county and zip; state is left as it was.
			case 11:
				if(getView().findViewById(ResourceIds.Id.tvCity) != null) {
					((TextView)getView().findViewById(ResourceIds.Id.tvCity)).
						setText(location);
				}
				if(getView().findViewById(ResourceIds.Id.tvAdvSearchCountyLabel) != null) {
					((TextView)getView().findViewById(ResourceIds.Id.tvAdvSearchCountyLabel)).
						setText("");
				}
				if(getView().findViewById(ResourceIds.Id.tvZip) != null) {
					((TextView)getView().findViewById(ResourceIds.Id.tvZip)).
					setText("");
				}
				break;
			case 12:
				if(getView().findViewById(ResourceIds.Id.tvCity) != null) {
					((TextView)getView().findViewById(ResourceIds.Id.tvCity)).
						setText("");
				}
				if(getView().findViewById(ResourceIds.Id.tvAdvSearchCountyLabel) != null) {
					((TextView)getView().findViewById(ResourceIds.Id.tvAdvSearchCountyLabel)).
						setText(location);
				}
				if(getView().findViewById(ResourceIds.Id.tvZip) != null) {
					((TextView)getView().findViewById(ResourceIds.Id.tvZip)).
					setText("");
				}
				break;
			// A zip pick shows the zip and clears city and county; state is left as it was.
			case 13:
				if(getView().findViewById(ResourceIds.Id.tvCity) != null) {
					((TextView)getView().findViewById(ResourceIds.Id.tvCity)).
						setText("");
				}
				if(getView().findViewById(ResourceIds.Id.tvAdvSearchCountyLabel) != null) {
					((TextView)getView().findViewById(ResourceIds.Id.tvAdvSearchCountyLabel)).
						setText("");
				}
				if(getView().findViewById(ResourceIds.Id.tvZip) != null) {
					((TextView)getView().findViewById(ResourceIds.Id.tvZip)).
					setText(location);
				}
				break;
			}
		}
	}
	
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Throws ClassCastException when the attaching context does not implement
		// SearchListeners.StringCallbacks.
		listener = (SearchListeners.StringCallbacks) activity;
	}

	/**
	 * The dialog is dismissed before super.onDestroy() runs.
	 */
	@Override
	public void onDestroy() {
		// dismissDialog also sets the field to null, so no dialog reference is kept once the
		// fragment is destroyed.
		dismissDialog();
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		// A null view is ignored. Each row branch first sends its own tag to submitRequest and
		// then passes the mode to the host, but only when a listener is set.
		if(v != null) {
			if(v.getId() == ResourceIds.Id.imgBack 
					|| v.getId() == ResourceIds.Id.tvGoBack) {
				// The back image and back text take the same path as onCloseRequested.
				onBackRequested();
			} else if(v.getId() == ResourceIds.Id.relLocalSelector) {
				submitRequest("|pickCity Touched");
				if(listener != null) {
					listener.deliverMode(11);
				}
			} else if(v.getId() == ResourceIds.Id.relLocation) {
				submitRequest("|pickZip Touched");
				if(listener != null) {
					listener.deliverMode(13);
				}
			} else if(v.getId() == ResourceIds.Id.relStateRow) {
				submitRequest("|pickState Touched");
				if(listener != null) {
					listener.deliverMode(10);
				}
			} else if(v.getId() == ResourceIds.Id.relRegionSelector) {
				submitRequest("|pickCounty Touched");
				if(listener != null) {
					listener.deliverMode(12);
				}
			}
		}
	}
	
	@Override
	public void onPause() {
		// The dialog is only dismissed when getActivity() reports finishing. Otherwise it stays open through
		// this call.
		if(getActivity().isFinishing()) {
			dismissDialog();
		}
		super.onPause();
	}
}
