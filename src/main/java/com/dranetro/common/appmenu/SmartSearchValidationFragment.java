package com.dranetro.common.appmenu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dranetro.common.adapter.ValidationAdapter;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.listeners.SearchListeners.StringCallbacks;
import com.dranetro.common.model.CodedItem;
import com.dranetro.common.model.Item;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;

import java.util.ArrayList;

/**
 * builds a list of required data for a smart search based on the type of search the user would like to
 * begin, and displays it to them accordingly
 */
public class SmartSearchValidationFragment extends LayoutFragment implements AdapterView.OnItemClickListener {
    /**
     * Set in onAttach(Context); stays null until the fragment is attached, and every use checks for that.
     */
    private StringCallbacks listener;

    /**
     * create a list of validation items based on search type
     * @param type - instance of either Match, Crowd or Pathfinder search
     * @return - ArrayList of Item
     */
    private ArrayList<Item> buildValidationItems(final int type) {
        // Substitutes a fresh response for a missing one, so every check below has an object to
        // query.
        com.dranetro.gsimobilewslib.services.responses.ResumeStatusResponse response;
        if (SearchSession.getInstance().getSearchResponse() != null) {
            response = SearchSession.getInstance().getSearchResponse();
        } else {
            response = new com.dranetro.gsimobilewslib.services.responses.ResumeStatusResponse();
        }

        ArrayList<Item> items = new ArrayList<Item>();

        // The header always comes first as a CodedItem; onItemClick ignores CodedItem rows.
        items.add(new CodedItem(getHeaderTitle(type), SessionPrefs.getStringResource(getActivity(), StringIds.filter_missing_description)));

        // Type values match the Preset versions in SmartSearchOptionsFragment: 1 match, 2 crowd, 3
        // pathfinder.
        switch (type) {
            case 1 : {
                //  match search
                if (!response.hasZip()) {
                    // Each code here is also the getItemLabel() key. Location uses code 6 for
                    // match, 5 for crowd and 7 for pathfinder, each with its own label.
                    items.add(new Item(type, getItemLabel(6), 6));
                }

                if (!response.hasSalaryRange()) {
                    items.add(new Item(type, getItemLabel(4), 4));
                }

                if (!response.hasEduLevel()) {
                    items.add(new Item(type, getItemLabel(3), 3));
                }

                if (!response.hasIndEmpHistory()) {
                    items.add(new Item(type, getItemLabel(8), 8));
                }

                break;
            }
            case 2 : {
                //  crowd search
                if (!response.hasJobLooking()) {
                    items.add(new Item(type, getItemLabel(1), 1));
                }

                if (!response.hasOnetCode()) {
                    items.add(new Item(type, getItemLabel(2), 2));
                }

                if (!response.hasEduLevel()) {
                    items.add(new Item(type, getItemLabel(3), 3));
                }

                if (!response.hasSalaryRange()) {
                    items.add(new Item(type, getItemLabel(4), 4));
                }

                // Crowd checks the geo code here, while the options screen enables crowd from the
                // zip flag.
                if (!response.hasGeoCode()) {
                    items.add(new Item(type, getItemLabel(5), 5));
                }

                break;
            }
            case 3 : {
                //  pathfinder search
                if (!response.hasZip()) {
                    items.add(new Item(type, getItemLabel(7), 7));
                }

                if (!response.hasOnetCode()) {
                    items.add(new Item(type, getItemLabel(2), 2));
                }

                break;
            }
            default : {
                break;
            }
        }

        // The cancel row, code 9, is always last, even for an unknown type, which then lists only
        // the header and cancel.
        items.add(new Item(type, getItemLabel(9), 9));

        return items;
    }

    /**
     * download the label for the line item related to the type of data missing
     * @param type - instance of a piece of data that needs to be acquired from the user
     * @return - String
     */
    private String getItemLabel(final int type) {
        // Codes outside 1 to 9 return an empty label.
        String label = "";

        switch (type) {
            case 1 : {
                label = SessionPrefs.getStringResource(getActivity(), StringIds.filter_crowd_item_job_title);

                break;
            }
            case 2 : {
                label = SessionPrefs.getStringResource(getActivity(), StringIds.filter_crowd_item_occupation);

                break;
            }
            case 3 : {
                label = SessionPrefs.getStringResource(getActivity(), StringIds.filter_crowd_item_education);

                break;
            }
            case 5 : {
                label = SessionPrefs.getStringResource(getActivity(), StringIds.filter_crowd_item_location);

                break;
            }
            case 4 : {
                label = SessionPrefs.getStringResource(getActivity(), StringIds.filter_match_item_compensation);

                break;
            }
            case 6 : {
                label = SessionPrefs.getStringResource(getActivity(), StringIds.filter_match_item_location);

                break;
            }
            case 8 : {
                label = SessionPrefs.getStringResource(getActivity(), StringIds.filter_match_item_employment);

                break;
            }
            case 7 : {
                label = SessionPrefs.getStringResource(getActivity(), StringIds.filter_ladder_item_location);

                break;
            }
            case 9 : {
                label = SessionPrefs.getStringResource(getActivity(), StringIds.cancel);

                break;
            }
            default : {
                break;
            }
        }

        return label;
    }

    /**
     * download the search category name
     * @param type - search type chosen by user
     * @return - String
     */
    private String getHeaderTitle(final int type) {
        // An unknown type yields an empty header title.
        String title = "";

        switch (type) {
            case 1 : {
                title = SessionPrefs.getStringResource(getActivity(), StringIds.filter_match_title);

                break;
            }
            case 2 : {
                title = SessionPrefs.getStringResource(getActivity(), StringIds.filter_crowd_title);

                break;
            }
            case 3 : {
                title = SessionPrefs.getStringResource(getActivity(), StringIds.filter_pathfinder_title);

                break;
            }
            default : {
                break;
            }
        }

        return title;
    }

    /**
     * close the validation screen
     */
    @Override
    public void onCloseRequested() {
        if (listener != null) {
            listener.isValueSet("SmartSearchValidationFG");
        }
    }

    /**
     * load items for selected search type
     */
    public void populateList() {
        // Without the "validation_type" argument the type is 0, giving an untitled header plus the
        // cancel row.
        int type = 0;

        if (getArguments() != null) {
            type = getArguments().getInt("validation_type", 0);
        }

        // Does nothing when the view is not there; the list then stays invisible.
        if (getView() != null && getView().findViewById(Id.lvFilters) != null) {
            ListView lvFilters = ((ListView) getView().findViewById(Id.lvFilters));

            lvFilters.setAdapter(new ValidationAdapter(getActivity(), buildValidationItems(type)));
            lvFilters.setVisibility(View.VISIBLE);
        }
    }

    /**
     * create layout for validation list
     * @param inflater - layout manager
     * @param container - parent container
     * @param savedInstanceState - stored data
     * @return - View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView lvFilters = new ListView(getActivity());
        lvFilters.setOnItemClickListener(this);
        lvFilters.setBackgroundColor(Color.WHITE);
        lvFilters.setId(Id.lvFilters);
        lvFilters.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Kept invisible until populateList() has set the adapter, so an empty list is never
        // shown.
        lvFilters.setVisibility(View.INVISIBLE);

        RelativeLayout rl = createClickableLayout(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  disable pass-through
            }
        });
        rl.addView(lvFilters);

        return rl;
    }

    /**
     * set up triggers on attach to host window
     * @param context - host context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException when the host does not implement StringCallbacks.
        listener = (StringCallbacks) context;
    }

    /**
     * load validation list
     * @param savedInstanceState - stored data
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        populateList();
    }

    /**
     * take user to module to fix deficient data
     * @param parent - instance of the list holder used by the adapter
     * @param view - custom view
     * @param position - position in list when user clicked
     * @param id - unused
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent != null && parent.getAdapter() != null && parent.getAdapter().getItem(position) != null) {
            //  what label did the user select?
            if (parent.getAdapter().getItem(position) instanceof CodedItem) {
                //  this should never happen, headers are not active
                SessionManager.getInstance().log("SSVFG", "onItemClick --- header should not be active, ignore");
            } else if (parent.getAdapter().getItem(position) instanceof Item) {
                // The host receives the item's sort order, so that value decides which module
                // opens, including for the cancel row.
                Item item = (Item) parent.getAdapter().getItem(position);

                if (listener != null) {
                    listener.deliverOption(item.getSortOrder());
                }
            }
        }
    }
}
