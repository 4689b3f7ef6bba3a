/*
 * Shows a searchable, letter-indexed list of detail options (Onet, Soc or location data) and
 * reports picks to the host through hostListener. onCreate reads the selection code, key and
 * current value from the arguments and calls loadData. loadData runs a DetailLoader on a
 * background thread and then, on the UI thread, stores the result in dataBundle, flags the items
 * matching selectedDetail and installs a new DataSelectionAdapter. Adapter callbacks route into
 * selectOrRemoveData: a SocData pick reloads the list with code 17, while OnetData and
 * LocationData picks go to the host. Typing filters dataBundle by key, and tapping a letter
 * scrolls to the first key starting with that letter.
 */
package com.dranetro.common.resume;

import android.animation.LayoutTransition;
import android.app.Activity;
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
import android.widget.TextView;

import com.dranetro.common.ResourceIds.ImageIds;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.adapter.DataSelectionAdapter;
import com.dranetro.common.adapter.SortAdapter;
import com.dranetro.common.assets.DetailLoader;
import com.dranetro.common.assets.DetailRequest;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.DetailDataBundle;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.model.occupation.OnetData;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.sort.KeyValueSort;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fragment for managing resume data selection options
 */
public class DataSelectionFragment extends FormLayoutFragment implements View.OnClickListener{


	/**
	 * Current value built from the arguments in onCreate, used to flag the matching item when data
	 * arrives. For list type 16 only the first two characters of its data are compared.
	 */
	private DetailData selectedDetail = null;

	/**
	 * Last bundle that loaded successfully. filterData always filters from this full set, so it
	 * must stay unfiltered; each successful load replaces it.
	 */
	private DetailDataBundle dataBundle = null;

	/**
	 * Read from the "data_selection_code" argument, or -1 without arguments. Set to 17 when a
	 * SocData is picked, and copied into each DetailRequest and into the LocationData sent to the
	 * host.
	 */
	private int selectionCode = -1;


	private SearchListeners.ValueCallbacks createSelectionCallbacks(){
		// Each adapter gets a new callbacks object, and every one routes back into this fragment's
		// state.
		return new SearchListeners.ValueCallbacks() {
			@Override
			public void deliverKeyedValue(int key, Object dataVal) {
				// Acts only when the list has items and the value is Onet, Soc or location data.
				if(dataVal != null && getView() != null && getView().findViewById(Id.lvSearchResultList) != null){
					ListView dslist = (ListView) getView().findViewById(Id.lvSearchResultList);
					if(dslist.getAdapter() != null && dslist.getAdapter().getCount() != 0 && 
							dslist.getAdapter() instanceof DataSelectionAdapter && 
							(dataVal instanceof OnetData || dataVal instanceof SocData || dataVal instanceof LocationData)){
						final DetailData dt = (DetailData) dataVal;
						if(dt.isValid()){
							// Compares each valid item's data with the value's data,
							// case-insensitively and after trimming: matches are set to selected
							// when key is 1 and unselected otherwise, and all other valid items
							// are unselected. For example, a value " Abc" with key 1 selects an
							// item "abc" and clears the rest.
							for(int i=0; i<dslist.getAdapter().getCount(); i++){
								if(dslist.getAdapter().getItem(i) != null && dslist.getAdapter().getItem(i) instanceof DetailData){
									DetailData dd = (DetailData) dslist.getAdapter().getItem(i);
									if(dd.isValid()){
										if(dd.getData().toLowerCase().trim().equals(dt.getData().toLowerCase().trim())){
											boolean isSelected = key == 1;
											dd.setAsSelected(isSelected);
											selectOrRemoveData(isSelected, dd);
										}else
											dd.setAsSelected(false);
									}
								}
							}
							((DataSelectionAdapter) dslist.getAdapter()).notifyDataSetChanged();
						}
					}
				}
			}

			@Override
			public void deliverValue(Object searchData) {
				// Only SocData is handled here, and always as a selection, which leads to a reload
				// with code 17.
				if(searchData != null)
					if(searchData instanceof SocData)
						selectOrRemoveData(true, searchData);
			}

			@Override
			public void deliverText(String result) {}
		};
	}

	/**
	 * <p>Selects or removes a option (e.g. checkbox select/unselect effect).</p>
	 */
	private void selectOrRemoveData(boolean isSelect, Object dt){
		//submit user request
		if(dt != null){
			// Sends the request marker before dispatching on the value's type. A null value skips
			// both steps.
			submitRequest("|selectOrRemoveData");
			SessionManager.getInstance().log("RDSFG", "ods --- dt:"+dt.toString());
			if(dt instanceof SocData){
				SocData sd = (SocData) dt;
				if(sd.isValid()){
					// selectionCode must be set before loadData because fetchDetailData builds the
					// DetailRequest from this field, not from its code argument. An invalid
					// SocData is ignored.
					selectionCode = 17;
					loadData(17, sd.getData());
				}
			}else if(dt instanceof OnetData){
				OnetData od = (OnetData) dt;
				// Always sent under code 17 with the item's data as the text. When unselecting, an
				// empty OnetData replaces the item so the host clears its value.
				if(hostListener != null)
					//if isSelect, assign value; if not select, manually remove
					hostListener.deliverDetailObject(17, od.getData(), !isSelect ? new OnetData("", "") : dt);
			}else if(dt instanceof LocationData){
				LocationData ld = (LocationData) dt;
				if(ld.isValid()){
					// An invalid LocationData is ignored. Unselecting sends "false" with a
					// LocationData that keeps only the key and master key (null becomes "") plus
					// the current code. Selecting sends "true" with the item itself.
					if(!isSelect){
						if(hostListener != null)
							hostListener.deliverDetailObject(selectionCode, String.valueOf(false), new LocationData(ld.getKey() != null ? ld.getKey() : "", "", ld.getMasterKey() != null ? ld.getMasterKey() : "", selectionCode));
					}else{
						if(hostListener != null)
							hostListener.deliverDetailObject(selectionCode, String.valueOf(true), dt);
					}
				}
			}
		}
	}

	/**
	 * <p>Applies search filter on list data</p>
	 */
	private void filterData(String search){
		// Typing does nothing until a load has filled dataBundle with at least one item.
		if(getView() != null && getView().findViewById(Id.lvSearchResultList) != null){
			if(dataBundle != null && dataBundle.getKeyValueData() != null && dataBundle.getKeyValueData().size() != 0){
				ListView filteredlist = (ListView) getView().findViewById(Id.lvSearchResultList);
				if(filteredlist.getAdapter() != null && filteredlist.getAdapter() instanceof DataSelectionAdapter){
					DataSelectionAdapter listAdapter = (DataSelectionAdapter) filteredlist.getAdapter();
					//filter results
					ArrayList<DetailData> filterSearch = new ArrayList<DetailData>();
					// Matching is a case-insensitive substring test of the key against the trimmed
					// search, and blank keys never match. For example, " ne " matches "New York"
					// through "ne". Empty or blank text restores the whole set.
					if(search != null && !"".equals(search.trim())){
						for(DetailData a: dataBundle.getKeyValueData()){
							if(a.getKey() != null && !"".equals(a.getKey().trim()) && a.getKey().toLowerCase().contains(search.toLowerCase().trim()))
								filterSearch.add(a);
						}
					}else	//no filter: show all data
						filterSearch.addAll(dataBundle.getKeyValueData());
					// Uses the same KeyValueSort(true) order as the initial load, so filtering
					// does not reorder matches.
					if(filterSearch.size() > 0)
						Collections.sort(filterSearch, new KeyValueSort(true));
					listAdapter.updateItems(true, listAdapter.getCount() > 0, filterSearch);
				}
			}
		}
	}


	/**
	 * Fetch, sort and display data.<br/>
	 */
	private void fetchDetailData(final int inputCode, String inputValue){
		SessionManager.getInstance().log("RDSFG", "bc --- START c:"+inputCode+", sk"+(inputValue != null ? inputValue : ""));
		// An unset code (-1) or blank input falls back to the app_default_state string resource.
		if(inputCode == -1 || inputValue == null || "".equals(inputValue.trim()))
			inputValue = SessionPrefs.getStringResource(getActivity(), StringIds.app_default_state);
		//show progress indicator
		if(hostListener != null)
			hostListener.reportStatus(true, true, "");
		//request option data
		final DetailRequest request = new DetailRequest(inputValue, DeviceUtils.isSpanishLanguage(), selectionCode);

		// The activity is captured before the thread starts, and the background work and the UI
		// posting both use this reference.
		final Activity activity = getActivity();
		Thread t = new Thread(new Runnable(){
			@Override
			public void run(){
				final DetailLoader dl = new DetailLoader(activity.getApplicationContext(), request);
				// The load blocks, which is why it runs off the main thread. The result is applied
				// back on the UI thread.
				final DetailDataBundle bundle = dl.load();
				//update controls
				activity.runOnUiThread(new Runnable(){
					@Override
					public void run(){
						if(hostListener != null)
							hostListener.finishStatus();
						// The result is applied only if the view and list still exist and the
						// bundle has data. Otherwise dataBundle and the list keep their previous
						// state.
						if(getView() != null){
							if(getView().findViewById(Id.lvSearchResultList) != null){
								if(bundle != null && bundle.getKeyValueData() != null){
									dataBundle = bundle;
									ListView dslist = (ListView) getView().findViewById(Id.lvSearchResultList);
									//get list type
									int listType = bundle.getType();
									//init list data
									ArrayList<DetailData> dataValues = new ArrayList<DetailData>();
									if(bundle.getKeyValueData() != null){
										if(bundle.getKeyValueData().size() > 0){
											// Null items are skipped. The sorted copy holds the
											// same objects as the bundle, so the selection flags
											// set below on the bundle's items show in the list.
											for(DetailData item : bundle.getKeyValueData())
												if(item != null)
													dataValues.add(item);
											//sort
											Collections.sort(dataValues, new KeyValueSort(true));
											//select value item
											if(listType == 16){
												// For list type 16, a SocData item is selected when
												// its trimmed data equals the first two characters
												// of selectedDetail's trimmed data. For example,
												// "15-1132" gives "15", so an item with data "15" is
												// selected. A blank selectedDetail unselects every
												// item instead.
												if(selectedDetail != null && selectedDetail.getData() != null && !"".equals(selectedDetail.getData().trim())){
													if(selectedDetail.getData().trim().length() >= 2){
														String keyVal = selectedDetail.getData().trim().substring(0, 2);
														for(DetailData dd: bundle.getKeyValueData()){
															if(dd != null && dd.isValid()){
																if(dd instanceof SocData){
																	if(dd.getData().trim().equals(keyVal))
																		dd.setAsSelected(true);
																	else
																		dd.setAsSelected(false);
																}
															}
														}
													}
												}else{
													for(DetailData dd: bundle.getKeyValueData())
														if(dd != null)
															dd.setAsSelected(false);
												}
											}else if(listType == 17){
												// For list type 17 the match is exact and
												// case-sensitive. Invalid items, and every item when
												// selectedDetail is invalid, keep the flags they
												// loaded with.
												if(selectedDetail != null && selectedDetail.isValid()){
													for(DetailData dd: bundle.getKeyValueData()){
														if(dd != null && dd.isValid()){
															if(dd.getData().equals(selectedDetail.getData()))
																dd.setAsSelected(true);
															else
																dd.setAsSelected(false);
														}
													}
												}
											}else if(selectedDetail != null && selectedDetail.getData() != null && !"".equals(selectedDetail.getData().trim())){
												// For any other type the match is case-insensitive
												// after trimming, and items with blank data are
												// unselected.
												for(DetailData dd: bundle.getKeyValueData()){
													if(dd != null){
														if(dd.getData() != null && !"".equals(dd.getData().trim()) && dd.getData().toLowerCase().trim().equals(selectedDetail.getData().toLowerCase().trim()))
															dd.setAsSelected(true);
														else
															dd.setAsSelected(false);
													}
												}
											}
										}
									}
									//update title & hint
									if(listType == 17)
										updateTitleAndHint(listType);
									// A new adapter with new callbacks replaces the old one on
									// every load. Title and hint change only for type 17, because
									// after a Soc pick the list type differs from the code the
									// screen was opened with.
									dslist.setAdapter(new DataSelectionAdapter(getActivity(), dataValues, listType, createSelectionCallbacks()));
								}
							}
						}
					}
				});
			}
		});
		t.start();
	}

	private void scrollToLetter(String letter){
		// Does nothing for a blank letter or an empty list.
		if(letter != null && !"".equals(letter.trim()) && getView() != null && getView().findViewById(Id.lvSearchResultList) != null){
			ListView dataList = (ListView) getView().findViewById(Id.lvSearchResultList);
			if(dataList != null && dataList.getAdapter() != null && dataList.getAdapter().getCount() != 0 && dataList.getAdapter() instanceof DataSelectionAdapter){
				//look for matching name
				int match = -1;
				// Picks the first item whose trimmed key starts with the letter, ignoring case,
				// and skips blank keys. Without a match the scroll position is unchanged.
				for(int i=0; i<dataList.getCount(); i++){
					if(dataList.getAdapter().getItem(i) != null){
						DetailData dd = (DetailData) dataList.getAdapter().getItem(i);
						if(!"".equals(dd.getKey().trim()) && dd.getKey().trim().length() != 0){
							if(letter.toLowerCase().equals(dd.getKey().toLowerCase().trim().substring(0, 1))){
								match = i;
								break;
							}
						}
					}
				}
				if(match != -1)
					dataList.setSelection(match);
			}
		}
	}

	/**
	 * Updates title and hint
	 */
	private void updateTitleAndHint(int listType){
		// Only list type 17 changes the search hint and the title. Other types keep the labels set
		// in onCreateView.
		if(listType == 17){
			//update hint
			if(getView() != null && getView().findViewById(Id.etDataSearch) != null){
				EditText etSearch = (EditText) getView().findViewById(Id.etDataSearch);
				etSearch.setHint(getSearchLabel(listType, true));
			}
			//update title
			if(getView() != null && getView().findViewById(Id.tvTitle) != null){
				String title = getSearchLabel(listType, false);
				TextView tvTitle = (TextView) getView().findViewById(Id.tvTitle);
				tvTitle.setText(title);
			}
		}
	}



	@Override
	public void handleBackPressed() {
		// Runs the base handling first, then tells the host the same way the back controls do.
		super.handleBackPressed();
		onBackRequested();
	}

	@Override
	protected void onBackRequested() {
		if(hostListener != null)
			hostListener.isValueSet("ResumeDataSelectionFG");
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		//get selection code
		if(getArguments() != null)
			selectionCode = getArguments().getInt("data_selection_code");
		else
			selectionCode = -1;
		SessionManager.getInstance().log("RDSFG", "ocv --- dsc:"+selectionCode);
		//TITLE container
		RelativeLayout titleLayout = createSectionLayout(Id.relTitleModule, 0);

		// Colons are removed only from the title; the search hint keeps its label unchanged.
		String title = getSearchLabel(selectionCode, false);
		//strip colons from the title
		if(title.contains(":"))
			title = title.replace(":", "");

		TextView tvTitle = createCenteredText(getAccentColor(), title, Color.WHITE);
		tvTitle.setId(Id.tvTitle);
		titleLayout.addView(tvTitle);
		titleLayout.addView(createBackButton(getAccentColor(), Id.imgBack, this));
		titleLayout.addView(createTextButton(getAccentColor(), Id.tvGoBack, Id.imgBack, this));
		ViewStyles.setBackgroundCompat(titleLayout, ViewStyles.createColorBorderDrawable(titleLayout.getWidth(), titleLayout.getHeight(), Color.WHITE));

		//SEARCH layout
		final int separatorSapce = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
		//SEARCH container
		RelativeLayout searchLayout = new RelativeLayout(getActivity());
		searchLayout.setId(Id.relDataSearch);
		searchLayout.setBackgroundColor(0x77FFFFFF);
		searchLayout.setPadding(separatorSapce, ViewStyles.scale(10, SessionManager.getInstance().getDensity()), separatorSapce, ViewStyles.scale(10, SessionManager.getInstance().getDensity()));
		RelativeLayout.LayoutParams searchLPrs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		searchLPrs.addRule(RelativeLayout.BELOW, Id.relTitleModule);
		searchLayout.setLayoutParams(searchLPrs);
		//search box
		EditText etSearch = new EditText(getActivity());
		etSearch.setBackgroundColor(Color.WHITE);
		etSearch.setId(Id.etDataSearch);
		etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
		etSearch.setLines(1);
		etSearch.setMaxLines(1);
		etSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.f);
		etSearch.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		etSearch.setHint(getSearchLabel(selectionCode, true));
		etSearch.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		// Filters after every edit. Clearing the text shows the full data again through
		// filterData.
		etSearch.addTextChangedListener(new TextWatcher() {	
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s){
				//an empty search shows all data again
				if(s != null)
					filterData(s.toString());
			}
		});
		searchLayout.addView(etSearch);

		// Code 13 gets no letter index column, and the list then fills the full width.
		boolean isLabel = selectionCode == 13;
		RelativeLayout selectionTypesLayout = null;
		if(!isLabel){
			// Blank entries from the alphabet resource are dropped before they reach the
			// SortAdapter.
			String[] letters = SessionPrefs.getStringArrayResource(getActivity(), ImageIds.alphabet);
			ArrayList<String> indexLetters = new ArrayList<String>();
			if(letters.length > 0){
				for(String l : letters)
					if(l != null && !"".equals(l.trim()))
						indexLetters.add(l);
			}
			
			//letter selector for jumping through the data options
			RelativeLayout.LayoutParams selectionLPrs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			selectionLPrs.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			ListView selectiontypelist = new ListView(getActivity());
			selectiontypelist.setBackgroundColor(Color.WHITE);
			selectiontypelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if(parent != null && parent.getAdapter() != null && parent.getAdapter() instanceof SortAdapter){
						submitRequest("|selectSortOption");
						if(parent.getAdapter().getItem(position) != null && parent.getAdapter().getItem(position) instanceof String)
							scrollToLetter((String) parent.getAdapter().getItem(position));
					}
				}
			});
			selectiontypelist.setLayoutParams(selectionLPrs);
			selectiontypelist.setAdapter(new SortAdapter(getActivity(), indexLetters));
			selectionTypesLayout = new RelativeLayout(getActivity());
			selectionTypesLayout.setId(Id.relSelectorsContainer);
			// The index column width of 50 is in raw pixels, because LayoutParams sizes are pixels
			// and this value is not scaled by density.
			RelativeLayout.LayoutParams selectorsLContainerLPrs = new RelativeLayout.LayoutParams(50, RelativeLayout.LayoutParams.MATCH_PARENT);
			selectorsLContainerLPrs.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			selectorsLContainerLPrs.addRule(RelativeLayout.BELOW, Id.relDataSearch);
			//add layout params and views
			selectionTypesLayout.setLayoutParams(selectorsLContainerLPrs);
			selectionTypesLayout.addView(selectiontypelist);
		}

		//RESULT list
		ListView dslist = new ListView(getActivity());
		dslist.setId(Id.lvSearchResultList);
		dslist.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams dslistLPrs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		dslistLPrs.addRule(RelativeLayout.BELOW, Id.relDataSearch);
		// The list is placed left of the index column only when that column exists, so the rule
		// never points to an absent view.
		if(!isLabel)
			dslistLPrs.addRule(RelativeLayout.LEFT_OF, Id.relSelectorsContainer);
		dslist.setLayoutParams(dslistLPrs);

		//expand animation for list
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			dslist.setLayoutTransition(new LayoutTransition());

		// An empty adapter fills the space until the background load installs a new one.
		dslist.setAdapter(new DataSelectionAdapter(getActivity(), new ArrayList<DetailData>(), selectionCode, createSelectionCallbacks()));
		RelativeLayout rootLayout = createClickableLayout(-2040363, this);
		rootLayout.addView(titleLayout);
		rootLayout.addView(searchLayout);
		if(!isLabel)
			rootLayout.addView(selectionTypesLayout);
		rootLayout.addView(dslist);

		//set in transition
		rootLayout.setAnimation(ViewStyles.slideInFromRight(getActivity(), null, new int[]{750, 250, 570425344}));

		return rootLayout;
	}

	/**
	 * Fetches and displays data
	 */
	public void loadData(int inputCode, String inputValue){
		fetchDetailData(inputCode, inputValue);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The code and the arguments are read here because loadData starts from onCreate, before
		// the view exists. The result is applied only if the view exists once loading ends.
		selectionCode = getArguments() != null ? getArguments().getInt("data_selection_code") : -1;
		String key = null;
		if(getArguments() != null)
			key = getArguments().getString("data_selection_key", SessionPrefs.getStringResource(getActivity(), StringIds.app_default_state));
		String currentData = "";
		if(getArguments() != null)
			currentData = getArguments().getString("data_value");
		SessionManager.getInstance().log("RNIFG", "ost --- scd:"+(currentData != null ? currentData : ""));
		if(selectionCode == 16){
			// For code 16, a current value of at least two characters in valid format makes
			// selectedDetail keep its two-character prefix. The list is then preloaded with that
			// prefix as input, and the early return skips the default load below.
			if(currentData != null && !"".equals(currentData.trim()) && currentData.trim().length() >= 2 && StringUtils.isValidFormat(currentData)){
				selectedDetail = new DetailData(key, currentData, currentData.trim().substring(0, 2), false);
				SessionManager.getInstance().log("RNIFG", "ost --- scd:"+currentData.substring(0, 2));
				//preload results for the ONET prefix
				loadData(selectionCode, currentData.substring(0, 2));
				return;
			}
			selectedDetail = new DetailData(key, currentData);
		}else
			selectedDetail = new DetailData(key, currentData);
		selectedDetail = new DetailData(key, currentData);
		// Every other case loads with key as the input value.
		loadData(selectionCode, key);
	}


	@Override
	public void onClick(View v) {
		// The back icon and its label both send the same marker and then notify the host.
		if(v != null && (v.getId() == Id.tvGoBack || v.getId() == Id.imgBack)){
			submitRequest("|backFromDataSelect");
			onBackRequested();
		}
	}

	@Override
	public void onPause(){
		super.onPause();
	}

}
