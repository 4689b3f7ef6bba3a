package com.dranetro.common.appmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * selection list for SOC roles
 */
public class SocSelectionFragment extends DataSelectionFragment {
    /**
     * create layout for soc-linked roles
     * @param inflater - layout manager
     * @param container - parent container
     * @param savedInstanceState - stored data
     * @return - View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before super.onCreateView() builds the layout so DataSelectionFragment sees this tag.
        searchTag = "SocSelectionFG";

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
