/*
 * Shows the shared data-selection screen for locations; the only setup is giving the inherited
 * searchTag field this screen's own tag before the parent builds the view.
 */
package com.dranetro.common.appmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen helps with location selection
 *
 */
public class LocationSelectionFragment extends DataSelectionFragment 
{

    
    /**
     * Create the view
     *
     */
    @Override
    public View onCreateView(
        final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
    	// This is assigned before the super call, so it is already in place while the inherited
    	// view creation runs.
    	searchTag = "LocationSelectionFG";

    	return super.onCreateView(inflater, container, savedInstanceState);
    }
    
        
}
