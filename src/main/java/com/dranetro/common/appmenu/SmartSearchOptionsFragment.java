/*
 * Builds the smart search menu: a toolbar, a decorative grid and a list of three search presets,
 * then enables each preset according to which profile fields the server reports. Once the activity
 * exists, and again on each reload(), a ProfileFlagsTask runs one search-type request. Its
 * response is posted through the handler, stored in SearchSession for the validation screen, and
 * turned into one flag per preset before the list adapter is refreshed. The active flag, turned
 * off in onPause and back on in onResume, decides whether a result is applied at all. The host
 * activity, kept as listener from onAttach, receives status updates, error messages and the close
 * tag.
 */
package com.dranetro.common.appmenu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dranetro.common.adapter.DecorGridAdapter;
import com.dranetro.common.adapter.SmartAdapter;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.listeners.SearchListeners.StringCallbacks;
import com.dranetro.common.model.Preset;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.tasks.ProfileFlagsTask;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import java.util.ArrayList;

/**
 * lists the smart search types and enables the ones the user's profile data supports
 */
public class SmartSearchOptionsFragment extends LayoutFragment implements View.OnClickListener {
    /**
     * Host activity cast in onAttach; it stays null before attach, so every use checks it first.
     */
    protected StringCallbacks listener = null;

    /**
     * Checked in onResult before posting; while false, a response is dropped entirely, so neither
     * SearchSession nor the list is updated.
     */
    private boolean active;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * results are posted to it so the list and adapter are changed on that thread.
     */
    private Handler handler;

    /**
     * set active flag to true and instantiate handler
     */
    public SmartSearchOptionsFragment() {
        super();

        active = true;
        handler = new Handler();
    }

    /**
     * Determine which smart searches the user has enough data for and enable or disable the
     * menu items based on data validity
     */
    private void loadUserConnection() {
        // Each call starts a new task with a single request from
        // VosRequestFactory.getSearchTypeRequest(activity, 0); success goes to onResult and errors
        // to onMessage.
        new ProfileFlagsTask(new ResultCallback<com.dranetro.gsimobilewslib.services.responses.ResumeStatusResponse>() {
            @Override
            public void onResult(final com.dranetro.gsimobilewslib.services.responses.ResumeStatusResponse response) {
                if (handler != null && active) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //  reset the host's status display
                            if (listener != null) {
                                // A status of (false, false, "") clears whatever onMessage or an
                                // earlier request reported.
                                listener.reportStatus(false, false, "");
                            }

                            SessionManager.getInstance().log("SSOFG", "onProcessFinished --- service response:" + (response != null?response.toString():""));

                            // Stored even when null; SmartSearchValidationFragment reads this
                            // response to list the missing fields and falls back to an empty
                            // response when it is null.
                            SearchSession.getInstance().setSearchResponse(response);

                            //  what tokens were returned back? determine if search menu options should be active or
                            //  disabled
                            boolean match = (response != null && response.hasZip() &&
                                    response.hasSalaryRange() && response.hasEduLevel() && response.hasIndEmpHistory()?true:false);
                            // Match needs zip, salary range, education and employment history;
                            // crowd needs education, zip, salary range, job looking and an
                            // occupation code; pathfinder needs only an occupation code. A null
                            // response makes all three false. For example, a response with only an
                            // occupation code enables pathfinder and disables the other two.
                            boolean crowd = (response != null && response.hasEduLevel() && response.hasZip() &&
                                response.hasSalaryRange() && response.hasJobLooking() && response.hasOnetCode()?true:false);
                            boolean pathfinder = (response != null && response.hasOnetCode()?true:false);

                            // The view may have been destroyed between posting and running, so a
                            // missing view or list skips the update.
                            if (getView() != null && getView().findViewById(ResourceIds.Id.lvFilters) != null) {
                                ListView lvFilters = ((ListView) getView().findViewById(ResourceIds.Id.lvFilters));

                                // Later steps cast the adapter to SmartAdapter to refresh it, so
                                // only a non-empty SmartAdapter is touched.
                                if (lvFilters.getAdapter() != null && lvFilters.getAdapter() instanceof SmartAdapter &&
                                        lvFilters.getAdapter().getCount() > 0) {
                                    for (int i = 0; i < lvFilters.getAdapter().getCount(); i++) {
                                        if (lvFilters.getAdapter().getItem(i) != null &&
                                                lvFilters.getAdapter().getItem(i) instanceof Preset) {
                                            Preset preset = (Preset) lvFilters.getAdapter().getItem(i);

                                            // Versions 1, 2 and 3 are the keys set in
                                            // createFilterItems for match, crowd and pathfinder.
                                            // Items with any other version keep their current
                                            // state.
                                            if (preset.getVersion() == 1) {
                                                SessionManager.getInstance().log("SSOFG", "onProcessFinished --- MATCH_TYPE:" + match);

                                                preset.setActive(match);
                                            } else if (preset.getVersion() == 2) {
                                                SessionManager.getInstance().log("SSOFG", "onProcessFinished --- CROWD_TYPE:" + crowd);

                                                preset.setActive(crowd);
                                            } else if (preset.getVersion() == 3) {
                                                SessionManager.getInstance().log("SSOFG", "onProcessFinished --- PATHFINDER_TYPE:" + pathfinder);

                                                preset.setActive(pathfinder);
                                            }
                                        }
                                    }

                                    ((SmartAdapter) lvFilters.getAdapter()).notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }

            // Called directly rather than through the handler, and not gated by active, so the
            // host still receives errors while paused; a null message is sent as "".
            @Override
            public void onMessage(String message) {
                if (listener != null) {
                    listener.reportStatus(true, true, (message != null?message:""));
                }
            }
        }).execute(new VosUserConnectionRequest[] {VosRequestFactory.getSearchTypeRequest(getActivity(), 0)});
    }

    /**
     * build the list of smart search types
     * @return - ArrayList of Preset
     */
    private ArrayList<Preset> createFilterItems() {
        // The list order is match, crowd, pathfinder. The version numbers set here are what
        // loadUserConnection uses to decide which flag applies to each item. All three presets
        // share the same description resource.
        Preset match = new Preset();
        match.setVersion(1);
        match.setName(SessionPrefs.getStringResource(getActivity(), StringIds.filter_match_title));
        match.setLabel(SessionPrefs.getStringResource(getActivity(), StringIds.filter_match_description));
        match.setDescription(SessionPrefs.getStringResource(getActivity(), StringIds.filter_missing_info_add));

        Preset crowd = new Preset();
        crowd.setVersion(2);
        crowd.setName(SessionPrefs.getStringResource(getActivity(), StringIds.filter_crowd_title));
        crowd.setLabel(SessionPrefs.getStringResource(getActivity(), StringIds.filter_crowd_description));
        crowd.setDescription(SessionPrefs.getStringResource(getActivity(), StringIds.filter_missing_info_add));

        Preset pathfinder = new Preset();
        pathfinder.setVersion(3);
        pathfinder.setName(SessionPrefs.getStringResource(getActivity(), StringIds.filter_pathfinder_title));
        pathfinder.setLabel(SessionPrefs.getStringResource(getActivity(), StringIds.filter_pathfinder_description));
        pathfinder.setDescription(SessionPrefs.getStringResource(getActivity(), StringIds.filter_missing_info_add));

        ArrayList<Preset> items = new ArrayList<Preset>();
        items.add(match);
        items.add(crowd);
        items.add(pathfinder);

        return items;
    }

    /**
     * key command to leave page
     */
    @Override
    public void onCloseRequested() {
        // Sends the same tag as the back button in onClick, so the host handles both exits alike.
        if (listener != null) {
            listener.isValueSet("SmartSearchOptionsFG");
        }
    }

    /**
     * refresh which searches are available
     */
    public void reload() {
        // Reruns the request so the presets reflect current profile data, for example after the
        // user has filled in a missing field.
        loadUserConnection();
    }

    /**
     * create layout for list of available smart searches
     * @param inflater - layout manager
     * @param container - parent container
     * @param savedInstanceState - stored data
     * @return - View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout.LayoutParams flParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Positions the list below the toolbar, which createToolbar builds with the id
        // screenControls.
        flParams.addRule(RelativeLayout.BELOW, Id.screenControls);

        ListView lvFilters = new ListView(getActivity());
        lvFilters.setId(Id.lvFilters);
        lvFilters.setLayoutParams(flParams);
        lvFilters.setAdapter(new SmartAdapter(getActivity(), createFilterItems(), getAccentColor()));

        RelativeLayout.LayoutParams likesParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        likesParams.addRule(RelativeLayout.BELOW, Id.screenControls);

        // The grid occupies the same area as the list. It is added to the parent before the list,
        // so the list draws on top of it. Its adapter receives 26 entries alternating 0 and 1.
        GridView likesGrid = new GridView(getActivity());
        likesGrid.setNumColumns(4);
        likesGrid.setLayoutParams(likesParams);
        likesGrid.setAdapter(new DecorGridAdapter(getActivity(), new int[]{0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1,
                0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1}, false));

        // The toolbar is added first so the screenControls id it carries exists in this
        // RelativeLayout for the BELOW rules of the grid and the list.
        RelativeLayout rl = createClickableLayout(getAccentColor(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  consume clicks so they don't pass through to underlying layers
            }
        });
        rl.addView(createToolbar(getAccentColor()));
        rl.addView(likesGrid);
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
     * load search availability
     * @param savedInstanceState - stored data
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the list the result handler looks up already exists when a
        // response arrives.
        loadUserConnection();
    }

    /**
     * handle taps for user interaction
     * @param v - component tapped
     */
    @Override
    public void onClick(View v) {
        // createToolbar registers this fragment as the click listener for both the back image and
        // the text button, so a tap on either one closes the screen.
        if (v != null && (v.getId() == Id.tvGoBack || v.getId() == Id.imgBack)) {
            if (listener != null) {
                listener.isValueSet("SmartSearchOptionsFG");
            }
        }
    }

    /**
     * create layout for toolbar
     * @param color - accent color
     * @return - RelativeLayout
     */
    private RelativeLayout createToolbar(int color) {
        RelativeLayout.LayoutParams slParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        slParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        slParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        slParams.rightMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

        // The section carries the id screenControls that the grid and the list are positioned
        // below.
        RelativeLayout rl = createSectionLayout(Id.screenControls, 0);
        rl.addView(createBackButton(color, Id.imgBack, this));
        rl.addView(createTextButton(color, Id.tvGoBack, Id.imgBack, this));
        rl.addView(createCenteredText(Color.BLACK, SessionPrefs.getStringResource(getActivity(), StringIds.filter_intelligent_searches), Color.WHITE));
        ViewStyles.setBackgroundCompat(rl, ViewStyles.createStrokedGradientDrawable(Color.WHITE, Color.WHITE, new int[] {Color.WHITE, Color.WHITE, Color.WHITE},
                new int[] {2, Color.BLACK, rl.getWidth(), rl.getHeight()}, true));

        return rl;
    }

    /**
     * resume updating the ui
     */
    @Override
    public void onResume() {
        // Set before super.onResume() so results are applied again once the UI is back.
        active = true;

        super.onResume();
    }

    /**
     * stop updating the ui while paused
     */
    @Override
    public void onPause() {
        // Set before super.onPause() so any result arriving while pausing is ignored.
        active = false;

        super.onPause();
    }
}
