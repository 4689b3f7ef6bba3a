/*
 * Builds and maintains a slide-out menu list whose entries depend on the stored user session, the
 * session manager's feature flags and the host's current office header. onCreateView lays out a
 * title bar over a ListView that holds an empty MenuAdapter. onActivityCreated then swaps in an
 * adapter filled by buildMenuOptions, which may also start a timer that redraws the list on the UI
 * thread until onPause cancels it. The host must implement StringCallbacks: it supplies the
 * header, receives item picks as an int pair and is told about back navigation. updateMenu lets
 * the host redraw the list, refresh the header item, or rebuild the items in place.
 */
package com.dranetro.common.appmenu;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.adapter.MenuAdapter;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners.StringCallbacks;
import com.dranetro.common.model.UserSession;
import com.dranetro.common.model.menu.BaseMenuItem;
import com.dranetro.common.model.menu.CountedMenuItem;
import com.dranetro.common.model.menu.HeaderMenuItem;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.DateUtils;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Slide menu fragment whose items depend on session state. It reports item picks and back
 * navigation through the host's StringCallbacks.
 */
public class AppMenuFragment extends LayoutFragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Created by buildMenuOptions only when custom content codes exist. Any previous timer is
     * cancelled before a new one replaces it, and onPause cancels it. A cancelled Timer cannot be
     * rescheduled, so the periodic redraw comes back only when buildMenuOptions runs again,
     * through onActivityCreated or updateMenu(20).
     */
    private Timer refreshTimer=null;

    //setup activity callback for data
    protected StringCallbacks menuCallback=null;

    //close request handled as back
    @Override
    public void onCloseRequested()
    {
        // Closing is handled exactly like back, so the host gets the same request string and
        // value-set notice either way.
        onBackRequested();
    }

    /**
     * The request string goes through submitRequest first, and only then does the host's
     * isValueSet get the "AppMenuFG" tag. Without an attached host only the first step happens.
     */
    @Override
    protected void onBackRequested()
    {
        //notify back request
        submitRequest("|backFromAppMenu");

        if (menuCallback!=null)
        {
            menuCallback.isValueSet("AppMenuFG");
        }
    }

    /**
     * Redraws the current items without rebuilding them. Unlike updateMenu it needs neither the
     * host callback nor a non-empty list, and it does nothing when the view is missing or the list
     * holds some other adapter.
     */
    public void refreshMenu()
    {
        SessionManager.getInstance().log("AMF", "refresh --- START");

        // getView() is null before onCreateView returns and after the view is destroyed, so calls
        // made at those times fall through without effect.
        if ((getView() != null) && (getView().findViewById(ResourceIds.Id.lvSlideMenu) != null))
        {
            ListView lvMenu = (ListView) getView().findViewById(ResourceIds.Id.lvSlideMenu);

            if ((lvMenu.getAdapter()!=null) && (lvMenu.getAdapter() instanceof MenuAdapter))
            {
                ((MenuAdapter)lvMenu.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs one of three actions chosen by type: 18 redraws, 19 copies the host's current header
     * into the first header item, and 20 rebuilds the whole item list from the stored session. Any
     * other value, a missing view, a detached host or an empty adapter makes the call a no-op.
     */
    public void updateMenu(int type)
    {
        SessionManager.getInstance().log("AMF", "updateMenuUI --- START");

        //error verification
        if ((getView() != null) && (getView().findViewById(ResourceIds.Id.lvSlideMenu) != null) && (menuCallback!=null))
        {
            SessionManager.getInstance().log("AMF", "updateMenuUI --- views and interface available");

            ListView lvMenu = (ListView) getView().findViewById(ResourceIds.Id.lvSlideMenu);

            // The placeholder adapter from onCreateView has zero items, so this guard skips every
            // action until onActivityCreated has set a populated adapter.
            if ((lvMenu.getAdapter()!=null) && (lvMenu.getAdapter().getCount()!=0))
            {
                if (lvMenu.getAdapter() instanceof MenuAdapter)
                {
                    SessionManager.getInstance().log("AMF", "updateMenuUI --- adapter ready");

                    //switch-case on action asked
                    switch (type)
                    {
                        // Sent by the refresh timer every 675 ms. notifyDataSetChanged makes the
                        // list redraw the same items; nothing is rebuilt.
                        case 18://periodic refresh

                            //draw in ready interface
                            ((MenuAdapter)lvMenu.getAdapter()).notifyDataSetChanged();

                            break;

                        // Only the first HeaderMenuItem in the list is touched, because the loop
                        // breaks on it whether or not the host returned a header. A null header
                        // leaves the old one in place, and no redraw follows.
                        case 19://header info changed

                            boolean bUpdate=false;

                            //switch the current header on list
                            for (int i=0; i<lvMenu.getAdapter().getCount(); i++)
                            {
                                // Null items are skipped rather than ending the scan.
                                if (lvMenu.getAdapter().getItem(i) != null)
                                {
                                    //check class
                                    if (lvMenu.getAdapter().getItem(i) instanceof HeaderMenuItem)
                                    {
                                        //check for header items
                                        OfficeHeader h=null;

                                        //check interface
                                        if (menuCallback!=null)
                                        {
                                            //request via interface
                                            h = menuCallback.getCurrentHeader();
                                        }

                                        //found one
                                        if (h != null)
                                        {
                                            ((HeaderMenuItem) lvMenu.getAdapter().getItem(i)).setHeader(h);
                                            // Marks that a redraw is needed; the list is notified
                                            // once after the loop, not once per item.
                                            bUpdate = true;
                                        }
                                        //done
                                        break;
                                    }
                                 }
                            }

                            SessionManager.getInstance().log("AMF", "updateMenuUI --- END, bUpdate:" + bUpdate);

                            //update ui
                            if (bUpdate)
                            {
                                //interface
                                ((BaseAdapter)lvMenu.getAdapter()).notifyDataSetChanged();
                            }
                             break;

                        // Rebuilds from the session as onActivityCreated does, but keeps the
                        // existing adapter. Signed-in mode comes from the same isValidForAction(0)
                        // test and is set before the new items are handed over. buildMenuOptions
                        // may also replace the refresh timer here.
                        case 20://rebuild menu from session

                            //grab current menu adapter
                            MenuAdapter mAdapter = (MenuAdapter) lvMenu.getAdapter();

                            //grab current session
                            UserSession session = SessionPrefs.getSessionInfo(getActivity());

                            //modify menu in current adapter
                            ArrayList<BaseMenuItem> menuOptions=buildMenuOptions(session);

                            //set signed in mode
                            mAdapter.setSignedIn((session!=null && session.isValidForAction(0)), true);

                            //refresh ui
                            mAdapter.updateItems(menuOptions, true, true);
                            break;
                    }
                }
            }
        }
    }


    @Override
    public void onAttach(Context context)
    {
        // The host context is cast to StringCallbacks, so attaching to a host that does not
        // implement it throws ClassCastException here.
        super.onAttach(context);

        //set the call back as this will be used
        menuCallback=(StringCallbacks) context;
    }

    @Override
    public void onStart()
    {
        //super
        super.onStart();

        //logging
        SessionManager.getInstance().log("AMF", "onStart --- START");
    }

    /**
     * Replaces the empty placeholder adapter from onCreateView with one that holds the real items.
     * This runs after onAttach, so buildMenuOptions can already ask menuCallback for the header.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The session is read once here and used both for the signed-in flag and for building the
        // items.
        UserSession session = SessionPrefs.getSessionInfo(getActivity());
        boolean bSignedIn = (session != null) && session.isValidForAction(0);

        //check for null
        if ((getView() != null) && (getView().findViewById(ResourceIds.Id.lvSlideMenu) != null))
        {
            ListView lvMenu = (ListView) getView().findViewById(ResourceIds.Id.lvSlideMenu);

            //generate menu options
            ArrayList<BaseMenuItem> menuOptions = buildMenuOptions(session);

            //set adapter and draw
            lvMenu.setAdapter(new MenuAdapter(getActivity(), menuOptions, ViewStyles.scale(50, SessionManager.getInstance().getDensity()), bSignedIn, true));
        }
    }

    //display layout holder
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        //title bar
        //	- back button
        //	- center text
        //	- go back text
        RelativeLayout titleBar = createMarginLayout(ResourceIds.Id.regHelpTitleBar, ViewGroup.LayoutParams.MATCH_PARENT, 0);

        //add back button
        titleBar.addView(createBackButton(getAccentColor(), ResourceIds.Id.imgBack, this));

        //add center
        titleBar.addView(createCenteredText(getAccentColor(), "", ViewGroup.LayoutParams.MATCH_PARENT));

        //add go back text
        titleBar.addView(createTextButton(getAccentColor(), ResourceIds.Id.tvGoBack, ResourceIds.Id.imgBack, this));

        //border
        ViewStyles.setBackgroundCompat(titleBar, ViewStyles.createColorBorderDrawable(titleBar.getWidth(), titleBar.getHeight(), Color.WHITE));


        //marked up menu
        ListView lvMenuItems = new ListView(getActivity());
        // onActivityCreated, refreshMenu and updateMenu all find the list by this id, so it must
        // stay the same. The adapter set below starts empty and signed out; it is only a
        // placeholder until onActivityCreated replaces it.
        lvMenuItems.setId(ResourceIds.Id.lvSlideMenu);
        //alignment (below title)
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Pinning the bottom edge to the parent while the top sits below the title bar stretches
        // the list over all the space under the title bar.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.BELOW, ResourceIds.Id.regHelpTitleBar);
        lvMenuItems.setLayoutParams(rlp);

        // Enable layout change animations
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            // Child changes are animated only where the version check passes; older platforms get
            // no transition.
            lvMenuItems.setLayoutTransition(new LayoutTransition());
        }

        //add custom adapter
        lvMenuItems.setAdapter(new MenuAdapter(getActivity(), new ArrayList<BaseMenuItem>(), ViewStyles.scale(50, SessionManager.getInstance().getDensity()), false, true));
        //attach item select listener
        lvMenuItems.setOnItemClickListener(this);

        //main background
        RelativeLayout mainContainer = createClickableLayout(ViewGroup.LayoutParams.MATCH_PARENT, new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                //do nothing to consume clicks on drawable area
            }
        });

        //add
        mainContainer.addView(titleBar);
        // The list's BELOW rule points at the title bar's id, and both views sit in the same
        // container.
        mainContainer.addView(lvMenuItems);

        //finish up
        return mainContainer;
    }

    //overrides
    @Override
    public void onResume()
    {
        super.onResume();

        //logging
        SessionManager.getInstance().log("AMF", "onResume --- START");

    }
    /**
     * Only the timer is stopped here; the list and its adapter stay as they are, and nothing in
     * onResume starts the timer again.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        //logging
        SessionManager.getInstance().log("AMF", "onPause --- START");

        //must close down check
        if (refreshTimer != null)
        {
            //kill timer
            refreshTimer.cancel();
        }
    }


    private ArrayList<BaseMenuItem> buildMenuOptions(UserSession session)
    {
        //menu setup
        SessionManager.getInstance().log("AMFG", "getMenuOptions ---- START:" + ((session != null) ? session.toString() : ""));

        //deliver back
        ArrayList<BaseMenuItem> menuOptions = new ArrayList<>();

        //pull current header
        OfficeHeader header = null;

        //callback available
        if (menuCallback!=null)
        {
            // Without an attached host, the header item is built without a header.
            header = menuCallback.getCurrentHeader();
        }

        //red banner must be on
        if (SessionManager.getInstance().hasRedBanner())
        {
            // The red banner item is added first so it heads the list. A null banner text becomes
            // an empty string.
            SessionManager.getInstance().log("AMFG", "getMenuOptions ---- showRedBannerUI");

            //create item
            BaseMenuItem item = new BaseMenuItem("System Message", ((SessionManager.getInstance().getRedBannerText()!=null) ? SessionManager.getInstance().getRedBannerText() : ""), 21);
            //add
            menuOptions.add(item);
        }
        else
        {
            SessionManager.getInstance().log("AMFG", "getMenuOptions ---- no RedBannerUI");
        }


        //service center data (via header label)
        HeaderMenuItem currentHeader = new HeaderMenuItem(14);
        // A null or whitespace-only service center name falls back to the string resource.
        // Otherwise the name is used as stored, without trimming.
        if ((SessionManager.getInstance().getServiceCenterName() != null) && (!"".equals(SessionManager.getInstance().getServiceCenterName().trim())))
        {
            //set the name of the service center
            currentHeader.setTitle(SessionManager.getInstance().getServiceCenterName());
        }
        else
        {
            //set the name of the service center
            currentHeader.setTitle(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.service_center_name));
        }
        //attach current header when available
        if (header!=null)
        {
            //add header
            currentHeader.setHeader(header);
        }
        //add item
        menuOptions.add(currentHeader);

        //seeker info
        if (SessionPrefs.getBooleanResource(getActivity(), ResourceIds.StringIds.has_custom_content))
        {
            // The category codes are read only when the custom content flag is set. An empty array
            // adds neither the seeker item nor the timer.
            String[] fileCodes = SessionPrefs.getStringArrayResource(getActivity(), ResourceIds.ImageIds.custom_content_webcategories);
            //must be available for seekerpage/section
            if (fileCodes.length > 0)
            {
                //stop any earlier refresh timer before starting a new one
                if (refreshTimer != null)
                {
                    // Cancelling first means a rebuild through updateMenu(20) does not leave an
                    // older timer running next to the new one.
                    refreshTimer.cancel();
                }

                //periodic menu refresh
                refreshTimer = new Timer();
                // The first run comes after 1350 ms, then one every 675 ms at a fixed rate.
                // TimerTask runs on the timer's own thread, so each run posts updateMenu(18) to
                // the UI thread, where the list may be touched.
                refreshTimer.scheduleAtFixedRate(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        //check
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //callback
                                updateMenu(18);
                            }
                        });
                    }
                }, 1350L, 675L);

                //create item
                CountedMenuItem seekerItem = new CountedMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.seeker_services), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_seeker), 13);
                //set the codes
                seekerItem.setCodes(fileCodes);

                //add
                menuOptions.add(seekerItem);
            }
        }

        //based on auth status = logged/logged in
        boolean mergeMode = (session != null && session.isValidForAction(2));
        // The sign-out block appears when either check passes. If only mergeMode is true, the
        // options that also need allowSignedIn (scan card, weekly cert, job contacts, resumes) are
        // left out, and the message center depends only on its own flag. So such a session gets
        // sign-out, maybe messages, then the common items.
        boolean allowSignedIn = (session != null && session.isValidForAction(1));

        //does the user have the option to logout???
        if (!mergeMode && !allowSignedIn)
        {
            //guest user
            SessionManager.getInstance().log("AMF", "guest user");

            //add sign in stuff
            menuOptions.add(new BaseMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.sign_in_txt), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.sign_in_txt), 0));
        }
        else
        {
            //add sign out stuff
            menuOptions.add(new BaseMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.sign_in_sign_out), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.sign_in_sign_out), 0));

            //check for scan card support and add it
            if (allowSignedIn && SessionManager.getInstance().isScanCardEnabled())
            {
                SessionManager.getInstance().log("AMF", "updateMenuUI --- scan card support");
                menuOptions.add(new BaseMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.qr_msg_title), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.qr_msg_body), 2));
            }

            //Group Message(s)
            if (SessionManager.getInstance().shouldShowMessageCenter())
            {
                SessionManager.getInstance().log("AMF", "getShowMessageCenter");
                menuOptions.add(new BaseMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.dashboard_messages), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.dashboard_messages_description), 15));
            }

            //weekly cert
            if (allowSignedIn && SessionManager.getInstance().isWeeklyCertEnabled())
            {
                SessionManager.getInstance().log("AMF", "getWeeklyCert");

                //add option
                menuOptions.add(new BaseMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_action_weeklycert), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.slide_menu_category_weekly_cert), 11));
            }

            //job contacts
            if (allowSignedIn && SessionManager.getInstance().isJobContactsEnabled())
            {
                SessionManager.getInstance().log("AMF", "getJobContacts");

                //add option
                menuOptions.add(new BaseMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_action_jobcontacts), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_contacts), 10));
            }

            //add Resume option last
            if (allowSignedIn && SessionManager.getInstance().hasResumes())
            {
                //logging
                SessionManager.getInstance().log("AMF", "getShowResume");

                //add item
                menuOptions.add(new BaseMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_resumes), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_resumes), 1));
            }
        }


        //twitter option with admin label
        String twitterOption = SessionManager.getInstance().getTwitterHandle();
        // A null, empty or blank handle skips the item; otherwise the handle text itself becomes
        // the item's title.
        if ((twitterOption != null) && (!"".equals(twitterOption.trim())))
        {
            //twitter label
            menuOptions.add(new BaseMenuItem(twitterOption, SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_twitter), 3));
        }

        //other navigation options
        menuOptions.add(new BaseMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_action_favorites), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_favorites), 4));
        // Together with favorites above, these navigation items are added in fixed order for every
        // session state. Their positions shift only with the optional items placed before them.
        menuOptions.add(new BaseMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_action_previous), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_previous), 5));
        menuOptions.add(new BaseMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_action_recently), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_recent), 6));
        menuOptions.add(new BaseMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_action_legend), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_legend), 7));
        menuOptions.add(new BaseMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.instructions_title), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_manual), 8));
        menuOptions.add(new BaseMenuItem(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_action_feedback), SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.menu_description_feedback), 9));

        //copyright
        int year = (new DateUtils()).getCurrentYear();
        // Every "[current_year]" in the resource is replaced by the current year, floored at 2016.
        // A clock that reports an earlier year still shows 2016, while any later year is shown as
        // is.
        String copyRight = SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.geosol_copyright).replace("[current_year]", String.valueOf((year < 2016) ? 2016 : year));
        //add item
        menuOptions.add(new BaseMenuItem(copyRight, copyRight, 14));

        //deliver back
        return menuOptions;
    }

    //user interface events
    @Override
    public void onClick(View v)
    {
        //click navigation
        if (v!=null && (v.getId() == ResourceIds.Id.tvGoBack || v.getId() == ResourceIds.Id.imgBack))
        {
            //back press
            onBackRequested();
        }
    }
    //menu item selected
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A null parent, adapter or item is ignored, and only BaseMenuItem entries reach the host.
        if (parent!=null && parent.getAdapter() != null && parent.getAdapter().getItem(position)!=null)
        {
            // The host gets the item type plus a flag that is 1 only for type 0, which both the
            // sign-in and the sign-out item use, so that flag cannot tell them apart. Every other
            // type sends 0.
            if (parent.getAdapter().getItem(position) instanceof BaseMenuItem)
            {
                //cast
                BaseMenuItem menuItem = (BaseMenuItem) parent.getAdapter().getItem(position);
                //interface available
                if (menuCallback!=null)
                {
                    //notify
                    menuCallback.deliverIntPair(menuItem.getType(), (menuItem.getType()==0) ? 1 : 0);
                }
            }
        }
    }
}
