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
import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.occupation.MocData;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

/**
 * This is the first screen for selecting MOC data for military search criteria.  
 * It has rows for branch of service, MOC and MOC code.
 * 
 */
public class MocDataFragment extends LayoutFragment implements OnClickListener 
{


	/**
	 * This is set in onAttach and is null until then, so every call on it below checks for null
	 * first.
	 */
	protected StringCallbacks		listener			= null;


	/**
	 * Handle the back key: report it and let the listener close this fragment
	 *
	 */
	@Override
	protected void onBackRequested()
	{
		// The request is submitted even when no listener is attached. Only the close itself
		// depends on the listener.
		this.submitRequest("|backFromMOC");
		if (this.listener != null)
		{
			this.listener.isValueSet("MocDataFG");
		}
	}



	/**
	 * Generic close handler
	 */
	@Override
	public void onCloseRequested() 
	{
        // Closing takes the same path as the back key, so both submit the same request and close
        // the same fragment.
        onBackRequested();
	}
		
	
	/*
	 * Create the view
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) 
	{
		int padding = 10;  //default padding
		final int accentColor = this.getAccentColor();

		// Margin and padding both go through ViewStyles.scale with the session density. The raw
		// values are in unscaled units.
		final int margin	    	= ViewStyles.scale(2, SessionManager.getInstance().getDensity());
		        // This replaces the default of 10 with its density-scaled value. From here on,
		        // padding holds the scaled size.
		        padding		    	= ViewStyles.scale(padding, SessionManager.getInstance().getDensity());
		
		

		//
		// Page Title
		final TextView tvTitle = this.createCenteredText(accentColor,
                                                         SessionPrefs.getStringResource(
                                                            this.getActivity(), ResourceIds.StringIds.moc_selection_title), -1);

		
        // build the section header text
        final int headerPadding = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        // The header gets the id relMocHelpTitleBar, and createLayout below anchors the liner to
        // it. The header must keep that id for the liner to stay attached.
        final RelativeLayout secHeader = this.createHeaderLayout(ResourceIds.Id.relMocHelpTitleBar, -1, -1,
                                                                    new int[] {headerPadding, headerPadding, headerPadding, 0}, false);


        //
        // Back button
        final View imgBack = 
                this.createBackButton(accentColor, ResourceIds.Id.imgMocBack, this);
        secHeader.addView(imgBack);

        //
        // Back button text
        final TextView tvBack = this.createTextButton(accentColor, ResourceIds.Id.tvMocBack, ResourceIds.Id.imgMocBack, this);
        secHeader.addView(tvBack);
        
        
		
		//
		// Title needs to be at the end to overlay the other items
		secHeader.addView(tvTitle);


    	
    	
		//
		// Get the current moc data selection
    	DetailData data = null;
		// Without search criteria, data stays null and all three rows start out empty.
		if (SearchSession.getInstance().getSearchData() != null)
		{
			data = SearchSession.getInstance().getSearchData().getMocSelectionData();
		}
        
        
        
        
        //
        // Branch selection value
        final TextView tvBranchSelection = new TextView(this.getContext());
        tvBranchSelection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvBranchSelection.setTextColor(accentColor);
        // The label below relies on this id for its BELOW rule. updateSelections also uses it to
        // find this view again.
        tvBranchSelection.setId(ResourceIds.Id.tvBranchSelection);
        
        // set text, but it could be null
        if (data != null)
        {
            // This cast assumes the criteria's DetailData is a MocData. Any other subtype would
            // throw ClassCastException here.
            if (((MocData)data).getBranchName() != null)
            {
                tvBranchSelection.setText(((MocData)data).getBranchName());
            }
            else
            {
                tvBranchSelection.setText("");
            }
        }
        else
        {
            tvBranchSelection.setText("");
        }
        
        
		final LayoutParams rlParamsBranchSelTitle = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvBranchSelection.setLayoutParams(rlParamsBranchSelTitle);
        

		//
		// Branch selection label
        final TextView tvBranchLabel = new TextView(this.getContext());
        tvBranchLabel.setText(SessionPrefs.getStringResource(this.getContext(),
                ResourceIds.StringIds.branch_select));
        tvBranchLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvBranchLabel.setTextColor(Color.BLACK);
        final LayoutParams rlParamsBranchTitle = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlParamsBranchTitle.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvBranchSelection);
        tvBranchLabel.setLayoutParams(rlParamsBranchTitle);
        

		//
		// Container that has the title and description for branch selection
		final RelativeLayout relBranchSelection = new RelativeLayout(this.getContext());
		relBranchSelection.setPadding(0, padding, 0, padding);
		relBranchSelection.setId(ResourceIds.Id.relBranchSelection);
		relBranchSelection.setBackgroundColor(Color.WHITE);
		// The row's id is what onClick switches on. The branch row opens data selection type 14.
		relBranchSelection.setOnClickListener(this);
		
		final RelativeLayout.LayoutParams rlParamsBranchSel = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlParamsBranchSel.bottomMargin = margin;
		relBranchSelection.setLayoutParams(rlParamsBranchSel);
		
		relBranchSelection.addView(tvBranchSelection);
		relBranchSelection.addView(tvBranchLabel);

		
		//
		// MOC selection value
		final TextView tvMocSelection = new TextView(this.getContext());
		tvMocSelection.setId(ResourceIds.Id.tvMocSelection);
		tvMocSelection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tvMocSelection.setTextColor(accentColor);

		

		// When data or its key is null, nothing is set, and the new TextView keeps its empty text.
		if (data != null)
		{
		    if (data.getKey() != null)
            {
    			tvMocSelection.setText(data.getKey());
            }
		}
		
		final LayoutParams rlParamsMocTitle = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvMocSelection.setLayoutParams(rlParamsMocTitle);

		//
		// MOC selection label
		final TextView tvMocTitle = new TextView(this.getContext());
		tvMocTitle.setText(SessionPrefs.getStringResource(this.getContext(),
				ResourceIds.StringIds.occtitle));
		tvMocTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tvMocTitle.setTextColor(Color.BLACK);
		final LayoutParams rlParamsMocSelTitle = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlParamsMocSelTitle.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvMocSelection);
		tvMocTitle.setLayoutParams(rlParamsMocSelTitle);
		
		
		//
		// Container that has the title and description for MOC selection
		final RelativeLayout relMoc = new RelativeLayout(this.getContext());
		relMoc.setPadding(0, padding, 0, padding);
		relMoc.setBackgroundColor(Color.WHITE);
		
		final RelativeLayout.LayoutParams rlParamsMocSelection = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// This row is placed below the branch row. relBranchSelection must carry its id before
		// layout for the rule to resolve.
		rlParamsMocSelection.addRule(RelativeLayout.BELOW, ResourceIds.Id.relBranchSelection);
		rlParamsMocSelection.bottomMargin = margin;
		relMoc.setLayoutParams(rlParamsMocSelection);
		relMoc.setId(ResourceIds.Id.relMoc);
		
		relMoc.addView(tvMocSelection);
		relMoc.addView(tvMocTitle);
		
		// Tapping the MOC row opens data selection type 15.
		relMoc.setOnClickListener(this);


		
		
		
		//
		// MocCode selection value
		final TextView tvMocCodeSelection = new TextView(this.getContext());
		tvMocCodeSelection.setId(ResourceIds.Id.tvMocCodeSelection);
		tvMocCodeSelection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tvMocCodeSelection.setTextColor(accentColor);
		
		if (data != null)
		{
		    if (data.getData() != null)
            {
                tvMocCodeSelection.setText(data.getData());
            }
		}
		
		final LayoutParams rlParamsMocCodeTitle = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvMocCodeSelection.setLayoutParams(rlParamsMocCodeTitle);

		//
		// MocCode selection label
		final TextView tvMocCodeTitle = new TextView(this.getContext());
		tvMocCodeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tvMocCodeTitle.setTextColor(Color.BLACK);
		tvMocCodeTitle.setText(SessionPrefs.getStringResource(this.getContext(), ResourceIds.StringIds.moccode));
		final LayoutParams rlParamsMocCodeSelTitle = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlParamsMocCodeSelTitle.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvMocCodeSelection);
		tvMocCodeTitle.setLayoutParams(rlParamsMocCodeSelTitle);
		
		
		//
		// Container that has the title and description for MOC code selection
		final RelativeLayout relMocCode = new RelativeLayout(this.getContext());

		relMocCode.setBackgroundColor(Color.WHITE);
		relMocCode.setPadding(0, padding, 0, padding);

		final RelativeLayout.LayoutParams rlParamsMocCodeSelection = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The code row is anchored below the MOC row through the relMoc id.
		rlParamsMocCodeSelection.addRule(RelativeLayout.BELOW, ResourceIds.Id.relMoc);
		rlParamsMocCodeSelection.bottomMargin = margin;
		relMocCode.setLayoutParams(rlParamsMocCodeSelection);
		relMocCode.setId(ResourceIds.Id.relMocCode);
		
		relMocCode.addView(tvMocCodeSelection);
		relMocCode.addView(tvMocCodeTitle);
		
		// The code row opens the same type 15 selection as the MOC row, because the MOC and its
		// code are picked together.
		relMocCode.setOnClickListener(this);



		//
		// Inner layout container that has all button and title
		// -- so that it has a background color (light gray)
		final RelativeLayout relInnerContainer = new RelativeLayout(this.getContext());
		// Each white row has a bottom margin of 2 scaled units. That gap exposes this gray, which
		// shows as a divider between rows.
		relInnerContainer.setBackgroundColor(0xFFE0E0E0);
		
		final RelativeLayout.LayoutParams rlParamsInner = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlParamsInner.addRule(RelativeLayout.BELOW, ResourceIds.Id.relLiner);
		relInnerContainer.setLayoutParams(rlParamsInner);
		
		relInnerContainer.addView(relBranchSelection);
		relInnerContainer.addView(relMoc);
		relInnerContainer.addView(relMocCode);


		//
		// Background Container with border image
		final RelativeLayout relBackground = this.createClickableLayout(Color.WHITE, new View.OnClickListener() 
		{
		    // Giving the background a listener makes it consume touches. Taps on empty space then
		    // do nothing instead of reaching views beneath this fragment.
		    @Override
		    public void onClick(View v) 
		    {
		        // swallow clicks on the background
		    }
		});
		relBackground.addView(secHeader);
		// The liner is built with the header's id as its anchor and is added beside the header, so
		// the inner container can be placed below it.
		final RelativeLayout relLiner = this.createLayout(ResourceIds.Id.relLiner, ResourceIds.Id.relMocHelpTitleBar, Color.BLACK, 2);
		relBackground.addView(relLiner);
		relBackground.addView(relInnerContainer);

		return relBackground;
	}
	
	
	
	
	
	/**
	 * Update the branch and moc selection values
	 * 
	 * @param 	type    - data selection type (14 = branch, 15 = MOC)
	 */
	public void updateSelections(int type)
	{

		//
		//  -----------  IMPORTANT ------------
		//
		// Because of how android works (mainly that a history of fragments is maintained), there may be 
		// multiple instances of this layout fragment that have references to old screen components that
		// are no longer part of the visual hierarchy.  So, instead of directly calling .findViewById(),
		// go through the parent view.	
		if (this.getView() != null)
		{
			// Only 14 (branch) and 15 (MOC) change anything. Any other type leaves the rows
			// untouched.
			switch(type)
			{
				// A branch change makes the MOC and code shown for the old branch stale. Both are
				// blanked here, even if MOC data is still stored.
				case 14:
					//
					// Branch change has been selected
					//
					if (this.getView().findViewById(ResourceIds.Id.tvBranchSelection) != null)
					{
						// set the text on the view for the branch selection
						if (SearchSession.getInstance().getSearchData()         != null &&
								SearchSession.getInstance().getSearchData().getMocSelectionData()     != null &&
								SearchSession.getInstance().getSearchData().getMocSelectionData().getBranchName() != null)
						{
							((TextView)this.getView().findViewById(ResourceIds.Id.tvBranchSelection)).setText(
									SearchSession.getInstance().getSearchData().getMocSelectionData().getBranchName() );
						}
						else
						{
							// reset to just empty
							((TextView)this.getView().findViewById(ResourceIds.Id.tvBranchSelection)).setText("" );
						}

					}
					
					// lastly, reset moc text and the code
					if (this.getView().findViewById(ResourceIds.Id.tvMocSelection) != null)
					{
						((TextView)this.getView().findViewById(ResourceIds.Id.tvMocSelection)).setText("");
					}
					if (this.getView().findViewById(ResourceIds.Id.tvMocCodeSelection) != null)
					{
						((TextView)this.getView().findViewById(ResourceIds.Id.tvMocCodeSelection)).setText("");
					}
					break;
					
					
				case 15:
					// Both the MOC and code views must be found. If either one is missing, neither
					// is updated.
					if (this.getView().findViewById(ResourceIds.Id.tvMocSelection) != null && 
							this.getView().findViewById(ResourceIds.Id.tvMocCodeSelection) != null)
					{
						// A null key or null data shows as empty text, never as the string "null".
						if (SearchSession.getInstance().getSearchData()         != null &&
								SearchSession.getInstance().getSearchData().getMocSelectionData()     != null)
						{
						    // set the text on the view for the moc and moccode selection
                            ((TextView)this.getView().findViewById(ResourceIds.Id.tvMocSelection)).setText(
                                    SearchSession.getInstance().getSearchData().getMocSelectionData().getKey() != null ?
                                            SearchSession.getInstance().getSearchData().getMocSelectionData().getKey() : "");
                            ((TextView)this.getView().findViewById(ResourceIds.Id.tvMocCodeSelection)).setText(
                                    SearchSession.getInstance().getSearchData().getMocSelectionData().getData() != null ?
                                            SearchSession.getInstance().getSearchData().getMocSelectionData().getData() : "");
						}
						else
						{
							// reset to just a blank
                            ((TextView)this.getView().findViewById(ResourceIds.Id.tvMocSelection)).setText("");
                            ((TextView)this.getView().findViewById(ResourceIds.Id.tvMocCodeSelection)).setText("");
						}
					}
					break;


				default:
					// do nothing
					break;
			}
		}
	}
	


	

	@Override
	public void onAttach(Context context) 
	{
		super.onAttach(context);
		
		// This makes sure that the callback has been implemented.
		// If not, it will throw a ClassCastException.
        listener = (StringCallbacks)context;
	}

	
	

	// handle screen clicks
	@Override
	public void onClick(View v) 
	{
		// A null view is ignored.
		if (v != null)
		{
			if (v.getId() == ResourceIds.Id.imgMocBack || v.getId() == ResourceIds.Id.tvMocBack)
			{
			    this.onBackRequested();
			}
			else if (v.getId() == ResourceIds.Id.relMocCode)
			{
				// the code row opens the MOC selection as well
				this.submitRequest("|selectMocCode");
				if (this.listener != null)
				{
					this.listener.deliverMode(15);
				}
			}
			else if (v.getId() == ResourceIds.Id.relMoc)
			{
				// the moc row opens the MOC selection
				this.submitRequest("|selectMOC");
				if (this.listener != null)
				{
					this.listener.deliverMode(15);
				}
			}
			else if (v.getId() == ResourceIds.Id.relBranchSelection)
			{
				// The types passed here match the cases in updateSelections: 14 for the branch, 15
				// for the MOC and code.
				this.submitRequest("|selectBranch");
				if (this.listener != null)
				{
					this.listener.deliverMode(14);
				}
			}
		}
	}



}
