package com.dranetro.common.widgets.dialogs2;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.adapter.PickerAdapter;
import com.dranetro.common.listeners.StringListeners.StringArrayListener;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.model.CodedItem;
import com.dranetro.gsimobilewslib.model.DefaultCodedItem;

import java.util.ArrayList;

/**
 * Dialog that lists coded items under a title chosen by type and reports the tapped item through
 * the listener. Only types 1000 and 1001 are handled: any other type leaves the title empty and
 * makes item taps report nothing.
 */
public class InfoDialog extends Dialog {

	private int type = 0;		// 1000=ONET	1001=NAICS
	private StringArrayListener listener = null;	// Listener for returning selected information
	private ArrayList<CodedItem> items = null;	// List of items to display in an InfoDialog
	
	/******************************************************************************************************************
	 * Constructor for the InfoDialog that lists ONET or NAICS items and returns the selected one.
	 * 
	 * @param context
	 * @param theme
	 * @param type
	 * @param items
	 * @param listener
	 */
	public InfoDialog(Context context, int theme, int type, ArrayList<CodedItem> items,
			StringArrayListener listener) {
		
		super(context, theme);
		
		this.type = type;
		this.items = items;
		this.listener = listener;
		
		// The view tree is built here, but no adapter is set until show() calls setupListView, so
		// the list is empty before the dialog is shown.
		buildLayout();		
	}	
	

	
	/******************************************************************************************************************
	 * Build the layout for the dialog
	 */
	private void buildLayout() {

		SessionManager.getInstance().log("VosDataPicker", "init --- START");

		///////////////////////////////////////////////////////////////////////////
		// Create a RelativeLayout to start with that fills the screen.  
		// This is the root layout.
		///////////////////////////////////////////////////////////////////////////
		RelativeLayout wholeLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		wholeLayout.setLayoutParams(layoutParams);
		wholeLayout.setBackgroundColor(Color.WHITE);
		wholeLayout.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.vos_data_picker_cd_section));
		
		// Title padding in pixels, scaled from density units by the session density.
		int vpad = ViewStyles.scale(2,SessionManager.getInstance().getDensity());
		int hpad = ViewStyles.scale(1,SessionManager.getInstance().getDensity());

		///////////////////////////////////////////////////////////////////////////
		// Create a TextView for the title of the list
		///////////////////////////////////////////////////////////////////////////
		TextView titleView = new TextView(getContext());
		titleView.setId(ResourceIds.Id.vos_picker_title);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.topMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		titleParams.leftMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		titleView.setLayoutParams(titleParams);
		titleView.setTextColor(Color.BLACK);
		titleView.setBackgroundColor(ViewStyles.getColorCompat(getContext(), ResourceIds.ColorIds.light_grey));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		titleView.setPadding(hpad, vpad, hpad, vpad);
		
		// set title property based on what's being displayed
		switch (type) {
		case 1000:	// ONET
			titleView.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.vos_data_picker_cd_onet_title));
			titleView.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.vos_data_picker_cd_onet_title));
			break;
		case 1001:	// NAICS
			titleView.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.vos_data_picker_cd_naics_title));
			titleView.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.vos_data_picker_cd_naics_title));
			break;
		}
		
		// Listener for closing the layout
		titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the title closes the dialog; it is the only close control besides
				// cancelling, which setCancelable allows.
				dismiss();
			}
		});
		
		///////////////////////////////////////////////////////////////////////////
		// Build the inner layout.
		///////////////////////////////////////////////////////////////////////////
		
		int marginPixels = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		// The inner layout is black and padded by this inset, and the white content container
		// fills the inside, so the inset shows as a thin black border.
		int insetPixels = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
		
		RelativeLayout innerLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		innerParams.topMargin = marginPixels;
		innerParams.bottomMargin = marginPixels;
		innerParams.leftMargin = marginPixels;
		innerParams.rightMargin = marginPixels;
		innerLayout.setLayoutParams(innerParams);
		innerLayout.setBackgroundColor(Color.BLACK);
		innerLayout.setPadding(insetPixels, insetPixels, insetPixels, insetPixels);
		innerLayout.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.vos_data_picker_cd_inner));

		///////////////////////////////////////////////////////////////////////////
         // Build and add the RelativeLayout for the contents of the screen.
         ///////////////////////////////////////////////////////////////////////////
         RelativeLayout contentContainer = new RelativeLayout(getContext());
         contentContainer.setId(ResourceIds.Id.vos_picker_container);
         RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
         		LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
         contentContainer.setLayoutParams(contentParams);
         contentContainer.setBackgroundColor(Color.WHITE);
         contentContainer.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.vos_data_picker_cd_content));
         
         ///////////////////////////////////////////////////////////////////////////
         // Build the list.
         ///////////////////////////////////////////////////////////////////////////
         int spacer = ViewStyles.scale(20, SessionManager.getInstance().getDensity());
		// The top margin keeps the first rows clear of the title. The title is added to the root
		// last, so it is drawn over the inner layout.
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		listParams.topMargin = spacer;
		ListView listview = new ListView(getContext());
		listview.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.vos_data_picker_cd_selections));
		listview.setId(ResourceIds.Id.vos_picker_list);
		listview.setLayoutParams(listParams);

		// Set the layout transition
		listview.setLayoutTransition(new LayoutTransition());
		ViewStyles.setScaledPadding(listview, 5, SessionManager.getInstance().getDensity());

		///////////////////////////////////////////////////////////////////////////
         // Add the list view to the container.
         ///////////////////////////////////////////////////////////////////////////
         contentContainer.addView(listview);

         ///////////////////////////////////////////////////////////////////////////
         // Add the content container to the inner layout.
         ///////////////////////////////////////////////////////////////////////////
         innerLayout.addView(contentContainer);

         ///////////////////////////////////////////////////////////////////////////
         // Add the inner layout to the whole layout.
         ///////////////////////////////////////////////////////////////////////////
         wholeLayout.addView(innerLayout);

         ///////////////////////////////////////////////////////////////////////////
         // Add the title to the whole layout.
         ///////////////////////////////////////////////////////////////////////////
         wholeLayout.addView(titleView);
         
         // Must run before setContentView; Android throws if a window feature is requested after
         // content is added.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		setContentView(wholeLayout);
	}
	
	
	
	/******************************************************************************************************************
	 * Fill the ListView with the current items.
	 * 
	 * @param notify
	 */
	private void setupListView(boolean notify) {

		// Returns null if the content view has not been set, in which case nothing is bound.
		final ListView list = (ListView) findViewById(ResourceIds.Id.vos_picker_list);
		if (list != null) {			
			
			SessionManager.getInstance().log("VosDataPicker", "setupListView --- data:" + (items != null ? items : ""));
			
			// Each call builds a new adapter from the items field and replaces the previous
			// adapter and click listener.
			PickerAdapter adapter = new PickerAdapter(getContext(), items);
			list.setAdapter(adapter);
			
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapter, View view, int which, long ID) {
					
					// Make sure there are items in the arrays to display
					if (adapter.getAdapter() != null && adapter.getAdapter().getCount() > 0) {
						
						if (adapter.getAdapter() instanceof PickerAdapter) {
						
							int position = which;
							PickerAdapter list = (PickerAdapter) adapter.getAdapter();
							if (list.getItem(position) != null) {
								
								// DefaultCodedItem is checked before CodedItem. Such items deliver
								// only the code, through deliverIndexedString with the type as the
								// index, and the dialog stays open.
								if (list.getItem(position) instanceof DefaultCodedItem) {
									DefaultCodedItem tempItem = (DefaultCodedItem) list.getItem(position);
									
									// Items with a null or blank code are ignored.
									if (tempItem.getCode() != null && !"".equals(tempItem.getCode().trim())) {
										
										switch (type) {
										case 1000:	// ONET
											SessionManager.getInstance().log("VosDataPicker", "onItemClick --- onet:" + tempItem.toString());
											if (listener != null)
												listener.deliverIndexedString(1000, tempItem.getCode());
											break;
										case 1001:	// NAICS
											SessionManager.getInstance().log("VosDataPicker", "onItemClick --- naics:" + tempItem.toString());
											if (listener != null)
												listener.deliverIndexedString(1001, tempItem.getCode());
											break;
										}
									}
								} else if (list.getItem(position) instanceof CodedItem) {
									CodedItem tempItem = (CodedItem) list.getItem(position);
									
									// A plain CodedItem needs both a non-blank code and a
									// non-blank description. It is delivered as [code,
									// description]: type 1000 through deliverStringArray, type
									// 1001 through deliverFilteredStrings. The dialog closes only
									// when a listener is set.
									if (tempItem.getCode() != null && !"".equals(tempItem.getCode().trim()) && tempItem.getDescription() != null && !"".equals(tempItem.getDescription().trim())) {
										
										switch (type) {
										case 1000:	// ONET
											SessionManager.getInstance().log("VosDataPicker", "onItemClick --- onet:" + tempItem.toString());
											if (listener != null) {
												listener.deliverStringArray(new String[] {tempItem.getCode(),tempItem.getDescription()});
												dismiss();
											}
											break;
										case 1001:	// NAICS
											SessionManager.getInstance().log("VosDataPicker", "onItemClick --- naics:" + tempItem.toString());
											if (listener != null) {
												listener.deliverFilteredStrings(new String[] {tempItem.getCode(),tempItem.getDescription()});
												dismiss();
											}
											break;
										}
									}
								}
							}
						}
					}
				}
			});

			if (notify)
				adapter.notifyDataSetChanged();
		}
	}
	
	
	
	/******************************************************************************************************************
	 * Update the items in the picker's list.
	 */
	public void updateItems(ArrayList<CodedItem> newItems) {
		
		// A non-empty list replaces the items field and goes into an existing PickerAdapter. A
		// null or empty list, or a missing list or adapter, rebuilds the adapter from the items
		// field, and a null or empty newItems is not used.
		if (newItems != null && !(newItems.size()==0)) {
			this.items = newItems;
			final ListView list = (ListView) findViewById(ResourceIds.Id.vos_picker_list);
			if (list != null) {
				if (list.getAdapter() != null && list.getAdapter() instanceof PickerAdapter) {
					PickerAdapter tempAdapter = (PickerAdapter) list.getAdapter();
					tempAdapter.setItems(newItems);
					tempAdapter.notifyDataSetChanged();
				} else setupListView(true);				
			} else setupListView(true);
		} else setupListView(true);
	}
	
	
	
	/******************************************************************************************************************
	 * Display the Dialog
	 */
	@Override
	public void show() {
		
		super.show();
		
		// Runs after super.show() on every show, so each show rebuilds the adapter from the items
		// field, which holds the latest non-empty items passed to updateItems.
		setupListView(false);
	}
}
