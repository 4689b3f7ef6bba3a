/*
 * Builds an occupation-criteria screen: a header with back controls and a title, then two stacked
 * gray-framed rows, one for civilian occupations and one for military occupations, each a tappable
 * title over a description. The view starts with placeholder all-occupations titles. onStart then
 * calls updateCriteria, which reads the shared SearchSession search data and rewrites both titles
 * in order of precedence: a valid MOC selection, else ONET selections, else SOC selections, else
 * all occupations. Taps go to the StringCallbacks host captured in onAttach; before attachment,
 * clicks still submit their request but nothing is told to navigate.
 */
package com.dranetro.common.appmenu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners.StringCallbacks;
import com.dranetro.common.model.occupation.OnetData;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

/**
 * Occupation selection detail screen
 *
 */
public class OccupationDetailFragment extends LayoutFragment implements OnClickListener 
{

    
    //
    // Handle to listener
    private StringCallbacks listener = null;
	
	
	
	/**
	 * Handle the back key: report it and let the listener close this fragment
	 */
	@Override
	protected void onBackRequested()
	{
		// go back to search criteria
		this.submitRequest("|backFromOccupationDetail");
		// The listener is only set in onAttach, so before attachment the back request is still
		// submitted but no host is asked to close the screen.
		if (this.listener!= null)
		{
			// Passes this fragment's own tag string to the host callback; the back image, the back
			// text and a close request all end at this call.
			this.listener.isValueSet("OccupationDetailFG");
		}
	}



	/**
	 * Generic close handler
	 */
	@Override
	public void onCloseRequested() 
	{
        // Close goes through the back path, so both submit the same request and reach the listener
        // the same way.
        onBackRequested();
	}

	
	/*
	 * Create the view
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) 
	{
		
		////////////////////////////////////////////////////////////
		// Page Title and Title bar
		final TextView tvTitle = this.createCenteredText(this.getAccentColor(),
                            SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.occ_select_title), -1);
		
		// build the section header text
		RelativeLayout secHeader = this.createSectionLayout(ResourceIds.Id.regHelpTitleBar, 0);

		// Back button
		final View imgBack = 
		        this.createBackButton(this.getAccentColor(), ResourceIds.Id.imgBack, this);
		secHeader.addView(imgBack);
		
		// Back button text
		final TextView tvBack = this.createTextButton(this.getAccentColor(), ResourceIds.Id.tvGoBack, ResourceIds.Id.imgBack, this);
		// The text button receives the back image's id as its anchor, so the image must already be
		// created with imgBack; both controls use this fragment as click handler, and onClick
		// treats either id as back.
		secHeader.addView(tvBack);
		
		// Title needs to be at the end to overlay the other items
		secHeader.addView(tvTitle);
		
        // Replaces the header background with a white gradient drawable; its size arguments come
        // from getWidth and getHeight, which Android reports as 0 before the first layout pass, as
        // is the case at this point.
        ViewStyles.setBackgroundCompat(secHeader, ViewStyles.createStrokedGradientDrawable(
                Color.WHITE, Color.WHITE, 
                new int[] {Color.WHITE, Color.WHITE, Color.WHITE},
                new int[] {2, Color.BLACK, secHeader.getWidth(), secHeader.getHeight()}, true));

		
		


		////////////////////////////////////////////////////////////////////
		// Occupation title
		final TextView tvOccTitle = new TextView(this.getContext());
		tvOccTitle.setBackgroundColor(Color.WHITE);
		// This id serves three roles: the description's BELOW rule anchors on it, updateCriteria
		// finds the view by it, and onClick dispatches on it.
		tvOccTitle.setId(ResourceIds.Id.tvOccTitle);
		// Horizontal padding of 15 and top padding of 10, scaled by the session density; the
		// bottom is 0 so the title runs straight into the description, which carries the 10 at its
		// bottom instead.
		tvOccTitle.setPadding(ViewStyles.scale(15, SessionManager.getInstance().getDensity()), 
                                       ViewStyles.scale(10, SessionManager.getInstance().getDensity()), 
                                       ViewStyles.scale(15, SessionManager.getInstance().getDensity()), 0);
		// Placeholder only; onStart calls updateCriteria, which overwrites this from the current
		// search criteria.
		tvOccTitle.setText  (SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.adv_all_occupations));
		tvOccTitle.setTextColor(this.getAccentColor());
		tvOccTitle.setTextSize  (TypedValue.COMPLEX_UNIT_SP, 18);
		
		final LayoutParams ofRParamsOccTitle = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvOccTitle.setLayoutParams(ofRParamsOccTitle);
		
		// Title and description both open the SOC selection, so either half of the row is a tap
		// target.
		tvOccTitle.setOnClickListener(this);


		///////////////////////////////////////////////////////////////////
		// description
		final TextView tvOccDescription = new TextView(this.getContext());
		tvOccDescription.setBackgroundColor(Color.WHITE);
		tvOccDescription.setId(ResourceIds.Id.tvOccDescription);
        tvOccDescription.setPadding(ViewStyles.scale(15, SessionManager.getInstance().getDensity()), 
                0, ViewStyles.scale(15, SessionManager.getInstance().getDensity()), 
                           ViewStyles.scale(10, SessionManager.getInstance().getDensity()));
		tvOccDescription.setText  (SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.adv_occ_description));
		tvOccDescription.setTextColor(Color.BLACK);
		tvOccDescription.setTextSize  (TypedValue.COMPLEX_UNIT_SP, 12);
		
		final LayoutParams ontPRParamsOccTitle = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Stacks the description under the title; this depends on the title's id having been set
		// above.
		ontPRParamsOccTitle.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvOccTitle);
		tvOccDescription.setLayoutParams(ontPRParamsOccTitle);
		
		
		tvOccDescription.setOnClickListener(this);
		

		//
		// Container that has the title and description for occ selection (light gray background)
		final RelativeLayout relOccSelection = new RelativeLayout(this.getContext());
		relOccSelection.setId(ResourceIds.Id.relOccSelection);
		// The gray shows through the 2-unit top and bottom padding as a frame around the white
		// title and description.
		relOccSelection.setBackgroundColor(0xFFE0E0E0);
		relOccSelection.setPadding(0, ViewStyles.scale(2, SessionManager.getInstance().getDensity()), 
		                                   0, ViewStyles.scale(2, SessionManager.getInstance().getDensity()));
	    final RelativeLayout.LayoutParams oofRSlParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    // Anchors the row under the header, whose section layout was created with the
	    // regHelpTitleBar id.
	    oofRSlParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.regHelpTitleBar);
	    relOccSelection.setLayoutParams(oofRSlParams);
	    relOccSelection.addView(tvOccTitle);
	    relOccSelection.addView(tvOccDescription);


		///////////////////////////////////////////////////////////////////
		// Military Occupation Title
		final TextView tvMilOccTitle = new TextView(this.getContext());
		tvMilOccTitle.setBackgroundColor(Color.WHITE);
		tvMilOccTitle.setId(ResourceIds.Id.tvMilOccTitle);
        tvMilOccTitle.setPadding(ViewStyles.scale(15, SessionManager.getInstance().getDensity()), 
                ViewStyles.scale(10, SessionManager.getInstance().getDensity()), 
                ViewStyles.scale(15, SessionManager.getInstance().getDensity()), 0);
		// Starts with the same all-occupations text as the civilian title until updateCriteria
		// runs.
		tvMilOccTitle.setText  (SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.adv_all_occupations));
		tvMilOccTitle.setTextColor(this.getAccentColor());
		tvMilOccTitle.setTextSize  (TypedValue.COMPLEX_UNIT_SP, 18);
		
		final LayoutParams mtRParamsOccTitle = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvMilOccTitle.setLayoutParams(mtRParamsOccTitle);
		
		tvMilOccTitle.setOnClickListener(this);



		///////////////////////////////////////////////////////////////////
		// description
		final TextView tvMilOccDescription = new TextView(this.getContext());
		tvMilOccDescription.setBackgroundColor(Color.WHITE);
		tvMilOccDescription.setId(ResourceIds.Id.tvMilOccDescription);
        tvMilOccDescription.setPadding(ViewStyles.scale(15, SessionManager.getInstance().getDensity()), 
                                               0, ViewStyles.scale(15, SessionManager.getInstance().getDensity()), 
                           ViewStyles.scale(10, SessionManager.getInstance().getDensity()));
		tvMilOccDescription.setText  (SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.adv_milocc_description));
		tvMilOccDescription.setTextColor(Color.BLACK);
		tvMilOccDescription.setTextSize  (TypedValue.COMPLEX_UNIT_SP, 12);
		
		final LayoutParams rlParamsMilOccDescription = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlParamsMilOccDescription.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvMilOccTitle);
		tvMilOccDescription.setLayoutParams(rlParamsMilOccDescription);
		
		
		tvMilOccDescription.setOnClickListener(this);
		

		//
		// Container that has the title and description for Military Occupation selection
		final RelativeLayout relMilOccSelection = new RelativeLayout(this.getContext());
		relMilOccSelection.setBackgroundColor(0xFFE0E0E0);
		// Bottom padding is 4 rather than 2, leaving a slightly wider gray edge below the last
		// row.
		relMilOccSelection.setPadding(0, ViewStyles.scale(2, SessionManager.getInstance().getDensity()), 
		                                     0, ViewStyles.scale(4, SessionManager.getInstance().getDensity()));
		final RelativeLayout.LayoutParams mtRSlParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Placed under the civilian row by that row's id; this row needs no id of its own because
		// nothing is positioned below it.
		mtRSlParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relOccSelection);
		relMilOccSelection.setLayoutParams(mtRSlParams);
		
		relMilOccSelection.addView(tvMilOccTitle);
		relMilOccSelection.addView(tvMilOccDescription);
        
        
		
		//////////////////////////////////////////////////////////////
		// Background Container with border to hold everything
		final RelativeLayout relBackground = this.createClickableLayout(Color.WHITE, new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
			{
				// swallow clicks on the background
			}
		});
        
        
        // Vertical order comes from the BELOW rules, which chain header to civilian row to
        // military row, not from the order of these calls.
        relBackground.addView(secHeader);
        relBackground.addView(relOccSelection);
    	relBackground.addView(relMilOccSelection);
		
		// updateCriteria later reaches the title views through getView, which returns this root
		// once onCreateView has finished.
		return relBackground;
	}
	
	

	/**
	 * Update the occupation criteria titles from the current search criteria
	 * 
	 * @param type data type that changed (15 = MOC, 16 = SOC, 17 = ONET), 0 when called from onStart
	 */
	public void updateCriteria(int type)
	{

		SessionManager.getInstance().log("ODF", "updateCriteria --- START, type:" + type);

		// This switch only picks a log message; the title logic after it is the same for every
		// type, and unknown types log as the onStart case.
		switch(type)
		{
			case 15:
				SessionManager.getInstance().log("ODF", "updateCriteria --- START, type:MOC_DATA");
				break;

			case 16:
				SessionManager.getInstance().log("ODF", "updateCriteria --- START, type:SOC_DATA");
				break;

			case 17:
				SessionManager.getInstance().log("ODF", "updateCriteria --- START, type:ONET_DATA");
				break;

			default:
				SessionManager.getInstance().log("ODF", "updateCriteria --- callback from onStart");
				break;
		}
		
		
		
		

		//
		//  -----------  IMPORTANT ------------
		//
		// Because of how android works (mainly that a history of fragments is maintained), there may be 
		// multiple instances of this layout fragment that have references to old screen components that
		// are no longer part of the visual hierarchy.  So, instead of directly calling .findViewById(),
		// go through the parent view.	
		if (this.getView() != null)
		{

			// Both title views must be present; if either is missing, nothing is updated and the
			// titles keep their current text.
			if (this.getView().findViewById(ResourceIds.Id.tvOccTitle) != null)
			{
				if (this.getView().findViewById(ResourceIds.Id.tvMilOccTitle) != null)
				{
					// this is either an ONET or SOC or all occupations, and could be one onet and more socs, etc.
					TextView occTitle = (TextView)this.getView().findViewById(ResourceIds.Id.tvOccTitle);
					TextView milOccTitle = (TextView)this.getView().findViewById(ResourceIds.Id.tvMilOccTitle);
	
					
					// With no search data at all, both titles fall back to the all-occupations
					// text in the outer else branch.
					if (SearchSession.getInstance().getSearchData() != null)
					{

						// Counts default to 0 when the matching selection object is absent, so the
						// ONET and SOC branches below are skipped.
						int onetCount = 0;
                        if (SearchSession.getInstance().getSearchData().getOccSelectionData() != null)
						{
							onetCount = SearchSession.getInstance().getSearchData().getOccSelectionData().countValid();
						}
						int socCount = 0;
						if (SearchSession.getInstance().getSearchData().getSocSelectionData() != null)
						{
							socCount = SearchSession.getInstance().getSearchData().getSocSelectionData().countValidSocs();
						}
				        
				        
				        // A valid MOC selection wins over everything else: the civilian title
				        // shows the using-military text and the military title shows the MOC key.
				        // The ONET and SOC counts are still computed but unused on this path.
				        if (SearchSession.getInstance().getSearchData().getMocSelectionData()     != null &&
				                SearchSession.getInstance().getSearchData().getMocSelectionData().isValid())
				        {
				            // a valid moc selection takes precedence
				            occTitle.setText(SessionPrefs.getStringResource(this.getContext(),
                                                            ResourceIds.StringIds.adv_using_milx));
				            milOccTitle.setText(SearchSession.getInstance().getSearchData().getMocSelectionData().getKey());
				        }
						else if (SearchSession.getInstance().getSearchData().getOccSelectionData() != null &&
									SearchSession.getInstance().getSearchData().getOccSelectionData().hasOnetData() &&
									onetCount > 0)
				        {
				            // For example, two valid ONETs show the multiple-ONETs text, while
				            // exactly one shows its own trimmed key.
				            if (onetCount > 1)
							{
								occTitle.setText(SessionPrefs.getStringResource(this.getContext(),
                                        ResourceIds.StringIds.multiple_onets_selected));
						    }
						    else
						    {
    							// If getFirstValid returns null, or an entry without a key, the
    							// title becomes empty rather than failing.
    							OnetData od = SearchSession.getInstance().getSearchData().getOccSelectionData().getFirstValid();
	    						occTitle.setText(
                                    od != null && od.getKey() != null ? od.getKey().trim() : "");
		    				}
						    
				            // indicates that we're working the SOC code as the Occupation Code
				            milOccTitle.setText(
				                        SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.using_soc_selection));
						}
						else if (SearchSession.getInstance().getSearchData().getSocSelectionData() != null &&
									SearchSession.getInstance().getSearchData().getSocSelectionData().hasSocs() &&
									socCount > 0)
						{
				            // Worked example: with socCount 3 and a valid first SOC, the title
				            // reads that SOC's trimmed key, then the and-string, 2 and the
				            // more-string, joined by spaces; with socCount 1 only the key is
				            // shown.
				            SocData sd = SearchSession.getInstance().getSearchData().getSocSelectionData().getFirstValidSoc();
							// If the first SOC is null or invalid, its key part is empty, so with
							// more than one SOC the text begins with the space before the
							// and-string.
							occTitle.setText(
                               (sd != null && sd.isValid() ? sd.getKey().trim() : "") +
							     (socCount > 1 ? 
								          " " + SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.and) + " " + String.valueOf(
                                                   socCount-1) +	" " + SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.more) 
									     :
									      ""
								 )
				            );
                            // In both the ONET and SOC branches the military title says the SOC
                            // selection is in use.
                            milOccTitle.setText(
                                SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.using_soc_selection));                    
                            
						}
						else
						{
							//
							// nothing selected -- fall back to all occupations
							occTitle.setText(SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.adv_all_occupations));
							// Reached when no MOC is valid and neither the ONET nor the SOC count
							// is positive.
							milOccTitle.setText(SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.adv_all_occupations));
						}
					}
					else
					{
						//
						// no criteria -- fall back to all occupations
						occTitle.setText(SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.adv_all_occupations));
						milOccTitle.setText(SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.adv_all_occupations));
					}
				}
			}
		}
		


    }
	
	

	
    
    
	/**
	 * The listener holds the context passed here, so every navigation call in onClick and
	 * onBackRequested goes to that host.
	 */
	@Override
	public void onAttach(Context context) 
	{
		super.onAttach(context);
		
		// This makes sure that the callback has been implemented.
		// If not, it will throw a ClassCastException.
		listener = (StringCallbacks)context; 
	}
	
	    	
	
	@Override
	public void onStart() 
	{
		super.onStart();
				
		// Type 0 matches no case in updateCriteria's switch and logs as the onStart callback;
		// calling it here refreshes both titles each time the fragment starts.
		this.updateCriteria(0);					
	}
	

	// handle back and title clicks
	@Override
	public void onClick(View v) 
	{
		// Null views are ignored, and any id not matched below does nothing.
		if (v != null)
		{
			if (v.getId() == ResourceIds.Id.tvGoBack || v.getId() == ResourceIds.Id.imgBack)
			{
				this.onBackRequested();
			}
			else if (v.getId() == ResourceIds.Id.tvOccTitle)
			{
				// -- otherwise, if its occTitle, then just go to the SOC selection
				this.submitRequest("|selectSOC");
				if (this.listener != null)
				{
					// Title and description send the same request and the same index 10 with a
					// null name, so the host receives identical calls from either.
					this.listener.deliverNamedIndex(null, 10);
				}
			}
			else if (v.getId() == ResourceIds.Id.tvOccDescription)
			{
				// -- otherwise, if its the description, then just go to the SOC selection
				this.submitRequest("|selectSOC");
				if (this.listener != null)
				{
					this.listener.deliverNamedIndex(null, 10);
				}
			}
			else if (v.getId() == ResourceIds.Id.tvMilOccTitle)
			{
				// -- otherwise, if its milOccTitle, then just go to the MOC selection
				this.submitRequest("|selectMOCs");
				if (this.listener != null)
				{
					// Both military views send mode 14, the same mode the branch row on the MOC
					// data screen sends.
					this.listener.deliverMode(14);
				}
			}
			else if (v.getId() == ResourceIds.Id.tvMilOccDescription)
			{
				// -- otherwise, if its description, then just go to the MOC selection
				this.submitRequest("|selectMOCs");
				if (this.listener != null)
				{
					this.listener.deliverMode(14);
				}
			}
		}
	}

}
