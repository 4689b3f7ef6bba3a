package com.dranetro.common.appmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * This is the screen for selecting MOC data.  It uses the Data_Selection screen (DataSelectionFragment.java)
 *
 */
public class MocSelectionFragment extends DataSelectionFragment 
{
    

 	/**
 	 * Create the view
 	 *
 	 */
     @Override
     public View onCreateView(
         final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
     {
        // The tag is assigned before super.onCreateView runs, so the shared selection view is
        // built with this screen's tag already in place.
        searchTag = "MocSelectionFG";
        
        return super.onCreateView(inflater, container, savedInstanceState);
     }
    
}
