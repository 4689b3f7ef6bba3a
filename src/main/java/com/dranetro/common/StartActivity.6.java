package com.dranetro.common;
import android.location.Address;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dranetro.common.appmenu.SearchFilterFragment;
import com.dranetro.common.appmenu.SearchResultsFragment;
import com.dranetro.common.appmenu.ServicesListFragment;
import com.dranetro.common.appmenu.SmartSearchOptionsFragment;
import com.dranetro.common.appmenu.SocSelectionFragment;
import com.dranetro.common.listeners.ResultListeners;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.JobSearchCriteria;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.model.location.AddressResult;
import com.dranetro.common.model.location.AddressInfo;
import com.dranetro.common.model.occupation.MocData;
import com.dranetro.common.model.occupation.OnetDataCollection;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.model.occupation.SocDataCollection;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.LocationUtils;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.tasks.EmployerInfoTask;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.resume.EmployerInfoResponse;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Hosts the app's fragments under string tags and routes callbacks by integer type codes. Unknown
 * codes are ignored.
 */
public class StartActivity extends CoreUiActivity implements LocationListener,
        View.OnClickListener,
        ResultListeners.HeaderListener,
        SearchListeners.DataCallbacks {

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so posted work runs on the UI thread.
     */
    private Handler uiHandler = new Handler();

    @Override
    public void deliverBundle(int type, Bundle b) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "addModule --- START");
        // Without a fragment manager no screen is added. Every case checks its tag first, so a
        // repeated code does not stack a second copy.
        if (getFragments() != null) {
            switch (type) {

                case 0:
                    if (!hasModule("LoginFG")) {
                        com.dranetro.common.base.LoginFragment f = new com.dranetro.common.base.LoginFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "LoginFG", false);
                    }
                    break;
                case 1:
                    if (!hasModule("AppMenuFG")) {
                        com.dranetro.common.session.SessionManager.getInstance().log("SA", "addModule --- does not exist");
                        com.dranetro.common.appmenu.AppMenuFragment f = new com.dranetro.common.appmenu.AppMenuFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "AppMenuFG", true);
                    }
                    break;
                case 2:
                    removeFragment("EmployerResearchFG");
                    removeFragment("JobDetailFG");
                    // Case 2 works as a toggle. If the filter screen is already shown it is
                    // removed and nothing is added. The employer research and job detail screens
                    // are removed first in both cases.
                    if (hasModule("SearchOptionsFG")) {
                        removeFragment("SearchOptionsFG");
                        break;
                    }
                    SearchFilterFragment searchFilterFragment = new SearchFilterFragment();
                    if (b != null) {
                        searchFilterFragment.setArguments(b);
                    }
                    addFragment(ResourceIds.Id.relMainScreen, searchFilterFragment, "SearchOptionsFG", true);
                    break;
                case 3: // show search results
                case 4:
                    // List and map are added as a pair. If either tag is already present, neither
                    // is added again, so codes 3 and 4 cannot create duplicates.
                    if (!hasModule("SearchResultListFG") && !hasModule("SearchResultMapFG")) {
                        SearchResultsFragment rlf = new SearchResultsFragment();
                        com.dranetro.common.location.select.JobMapFragment jmf = new com.dranetro.common.location.select.JobMapFragment();
                        if (rlf.getView() != null && jmf.getView() != null) {
                            DisplayMetrics metrics = new DisplayMetrics();
                            Display display;
                            WindowManager wm = (WindowManager) getWindowManager();
                            if (wm != null) {
                                display = wm.getDefaultDisplay();
                            } else {
                                display = null;
                            }
                            if (display != null) {
                                display.getMetrics(metrics);
                            }
                            // If no display was found, metrics stay at zero and the layout params
                            // are left as they are.
                            if (metrics.heightPixels > 0 && metrics.widthPixels > 0) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlf.getView().getLayoutParams();
                                int buffer = 9;
                                // The results list is sized to nine tenths of the shorter screen
                                // side. Example: 1080x1920 in portrait gives 1080 * 9 / 10 = 972
                                // pixels. Integer division truncates.
                                if (metrics.heightPixels > metrics.widthPixels) {
                                    params.height = ((metrics.widthPixels * buffer) / 10);
                                } else {
                                    params.height = ((metrics.heightPixels * buffer) / 10);
                                }
                            }
                        }
                        // Pipe-separated tags naming the two fragments about to be added.
                        showMessage(true, "|SearchResultListFG|SearchResultMapFG");
                        addFragment(ResourceIds.Id.relFragmentHolder, rlf, "SearchResultListFG", false);
                        addFragment(ResourceIds.Id.relFragmentHolder, jmf, "SearchResultMapFG", false);
                    }
                    break;
                case 5:
                    if (!hasModule("MiniLoginFG")) {
                        com.dranetro.common.session.SessionManager.getInstance().log("SA", "addModule --- MiniLoginFG");
                        com.dranetro.common.base.MiniLoginFragment f = new com.dranetro.common.base.MiniLoginFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "MiniLoginFG", true);
                    } else {
                        com.dranetro.common.session.SessionManager.getInstance().log("SA", "addModule --- MiniLoginFG has already been added");
                    }
                    break;
                case 6:
                    if (!hasModule("JobPinDetailFG")) {
                        com.dranetro.common.base.JobPinDetailFragment f = new com.dranetro.common.base.JobPinDetailFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "JobPinDetailFG", true);
                    }
                    break;
                case 7:
                    if (!hasModule("LocationDetailFG")) {
                        com.dranetro.common.location.select.LocationSelectFragment f = new com.dranetro.common.location.select.LocationSelectFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "LocationDetailFG", true);
                    }
                    break;
                case 8:
                    if (!hasModule("MocDataFG")) {
                        com.dranetro.common.appmenu.MocDataFragment f = new com.dranetro.common.appmenu.MocDataFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "MocDataFG", true);
                    }
                    break;
                case 9:
                    if (!hasModule("OccupationDetailFG")) {
                        com.dranetro.common.appmenu.OccupationDetailFragment f = new com.dranetro.common.appmenu.OccupationDetailFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "OccupationDetailFG", true);
                    }
                    break;
                case 16:
                    if (!hasModule("JobsNoticeFG")) {
                        com.dranetro.common.base.JobsNoticeFragment f = new com.dranetro.common.base.JobsNoticeFragment();
                        // The notice screen always gets a non-null arguments bundle, even when
                        // none was passed in.
                        if (b == null) {
                            b = new Bundle();
                        }
                        f.setArguments(b);
                        addFragment(ResourceIds.Id.relFragmentHolder, f, "JobsNoticeFG", true);
                    }
                    break;
                case 17:
                    if (!hasModule("ResultHistoryFG")) {
                        ServicesListFragment f = new ServicesListFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        // hasModule and addFragment use the same tag, and that shared tag is what
                        // stops this screen from being added twice.
                        addFragment(ResourceIds.Id.relMainScreen, f, "ResultHistoryFG", true);
                    }
                    break;
                case 18:
                    if (!hasModule("SearchHistoryFG")) {
                        com.dranetro.common.appmenu.SearchHistoryFragment f = new com.dranetro.common.appmenu.SearchHistoryFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "SearchHistoryFG", true);
                    }
                    break;
                case 19:
                    if (!hasModule("JobDetailFG")) {
                        com.dranetro.common.appmenu.JobDetailFragment f = new com.dranetro.common.appmenu.JobDetailFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "JobDetailFG", true);
                    }
                    break;
                case 20:
                    if (!hasModule("EmployerResearchFG")) {
                        com.dranetro.common.appmenu.EmployerResearchFragment f = new com.dranetro.common.appmenu.EmployerResearchFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "EmployerResearchFG", true);
                    }
                    break;
                case 21:
                    if (!hasModule("AppFeedbackFG")) {
                        com.dranetro.common.appmenu.FeedbackFragment f = new com.dranetro.common.appmenu.FeedbackFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "AppFeedbackFG", true);
                    }
                    break;
                // Codes 22 and 27 open the same screen under one tag, so only one instance can
                // exist.
                case 22:
                case 27:
                    if (!hasModule("DataSelectionFG")) {
                        com.dranetro.common.appmenu.DataSelectionFragment f = new com.dranetro.common.appmenu.DataSelectionFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "DataSelectionFG", true);
                    }
                    break;
                case 23:
                    if (!hasModule("LocationSelectionFG")) {
                        com.dranetro.common.appmenu.LocationSelectionFragment f = new com.dranetro.common.appmenu.LocationSelectionFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "LocationSelectionFG", true);
                    }
                    break;
                case 24:
                    if (!hasModule("MocSelectionFG")) {
                        com.dranetro.common.appmenu.MocSelectionFragment f = new com.dranetro.common.appmenu.MocSelectionFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "MocSelectionFG", true);
                    }
                    break;
                case 25:
                    if (!hasModule("OnetSelectionFG")) {
                        com.dranetro.common.appmenu.OnetSelectionFragment f = new com.dranetro.common.appmenu.OnetSelectionFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "OnetSelectionFG", true);
                    }
                    break;
                case 26:
                    if (!hasModule("SocSelectionFG")) {
                        SocSelectionFragment f = new SocSelectionFragment();
                        if (b != null) {
                            f.setArguments(b);
                        }
                        addFragment(ResourceIds.Id.relMainScreen, f, "SocSelectionFG", true);
                    }
                    break;
                case 32:
                    if (!hasModule("SearchFilterValuesFG")) {
                        com.dranetro.common.appmenu.SearchFilterValuesFragment f = new com.dranetro.common.appmenu.SearchFilterValuesFragment();
                        // Codes 32 to 34 pass b through unchanged, even when it is null.
                        f.setArguments(b);
                        addFragment(ResourceIds.Id.relMainScreen, f, "SearchFilterValuesFG", true);
                    }
                    break;
                case 33:
                    if (!hasModule("SmartSearchOptionsFG")) {
                        SmartSearchOptionsFragment f = new SmartSearchOptionsFragment();
                        f.setArguments(b);
                        addFragment(ResourceIds.Id.relMainScreen, f, "SmartSearchOptionsFG", true);
                    }
                    break;
                case 34:
                    if (!hasModule("SmartSearchValidationFG")) {
                        com.dranetro.common.appmenu.SmartSearchValidationFragment f = new com.dranetro.common.appmenu.SmartSearchValidationFragment();
                        f.setArguments(b);
                        addFragment(ResourceIds.Id.relMainScreen, f, "SmartSearchValidationFG", true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void deliverJobHeader(final int type, VosJobDetailHeader vd) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "onJobDetailOptionsSelected --- START");
        switch (type) {
            case 20:
                com.dranetro.common.session.SessionManager.getInstance().log("SA", "useJobHeader --- vd: "
                        + ((vd != null) ? vd.toString() : ""));
                // An employer lookup needs a non-blank job id and a logged-in user. Otherwise code
                // 20 does nothing and shows no message.
                if (vd != null
                        && vd.getId() != null
                        && !"".equals(vd.getId().trim())) {
                    if (com.dranetro.common.session.SessionManager.getInstance().isLoggedIn()) {
                        showMessage(true, "|getEmployerInfo");

                        new EmployerInfoTask(false, new ResultCallback<EmployerInfoResponse>() {
                            @Override
                            public void onResult(final EmployerInfoResponse response) {
                                // Nothing is applied once the activity is finishing or stopped.
                                // The result arrives off the UI thread, so it is posted to
                                // uiHandler and then to runOnUiThread before applyEmployerInfo
                                // touches views.
                                if (uiHandler != null && !isFinishingOrStopped()) {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    applyEmployerInfo(response);
                                                }
                                            });
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onMessage(String message) {
                                // Any message from the task only reports status. The employer info
                                // is not applied.
                                reportStatus(true, false, "");
                            }
                        }).execute(new VosUserConnectionRequest[]{VosRequestFactory.getEmployerRequest(StartActivity.this, vd.getId())});
                    }
                }
                break;
            case 33:
                com.dranetro.common.session.SessionManager.getInstance().log("SA", "useJobHeader --- Share");
                showMessage(true, "|shareJob");
                // vd is passed to the share helper without a null check.
                IntentHelper.shareJob(this, vd);
                break;
            case 35:
                // Code 35 here uses the header it is given, unlike the session-based path in
                // deliverSearchHeaderFlag.
                applyServices(vd);
                break;
            default:
                break;
        }
    }

    @Override
    public void deliverMoc(final int type, MocData md) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateMocSelection --- which:" + type
                + ", MD md:" + ((md != null) ? md.toString() : ""));
        // Only codes 14 and 15 are handled, and only with search data present and a selection
        // carrying a branch name. Anything else is ignored, with no UI refresh.
        if (SearchSession.getInstance().getSearchData() != null && md != null && md.hasBranchName()
                && (type == 14 || type == 15)) {
            switch (type) {
                case 14:
                    if (SearchSession.getInstance().getSearchData().getMocSelectionData() != null
                            && SearchSession.getInstance().getSearchData().getMocSelectionData().hasBranchName()) {
                        // The selection is replaced only when the branch name differs, ignoring
                        // case and surrounding spaces. For the same branch the existing object is
                        // kept, so a key already chosen under it survives.
                        if (!SearchSession.getInstance().getSearchData().getMocSelectionData().getBranchName().toLowerCase().trim()
                                .equals(md.getBranchName().toLowerCase().trim())) {
                            SearchSession.getInstance().getSearchData().setMocSelectionData(md);
                        }
                    } else {
                        SearchSession.getInstance().getSearchData().setMocSelectionData(md);
                    }
                    // Both paths continue with result code 15, whether or not the selection
                    // changed.
                    deliverResultCode(15);
                    break;
                case 15:
                    if (SearchSession.getInstance().getSearchData().getMocSelectionData() != null) {
                        if (SearchSession.getInstance().getSearchData().getMocSelectionData().isValid()
                                && md.isValid()) {
                            if (!SearchSession.getInstance().getSearchData().getMocSelectionData().getKey().toLowerCase().trim()
                                    .equals(md.getKey().toLowerCase().trim())) {
                                SearchSession.getInstance().getSearchData().setMocSelectionData(md);
                            } else {
                                // The same key was picked again, so the stored selection is kept
                                // and its criteria are reset with empty values instead of being
                                // replaced.
                                SearchSession.getInstance().getSearchData().getMocSelectionData().updateCriteria("", "", "");
                            }
                        } else {
                            // The stored selection is not valid. It is replaced only if it has a
                            // branch name and the new one is valid.
                            if (SearchSession.getInstance().getSearchData().getMocSelectionData().hasBranchName()
                                    && md.isValid()) {
                                SearchSession.getInstance().getSearchData().setMocSelectionData(md);
                            }
                        }
                    } else {
                        // No stored selection yet, so only a valid one is kept.
                        if (md.isValid()) {
                            SearchSession.getInstance().getSearchData().setMocSelectionData(md);
                        }
                    }
                    break;
                default:
                    break;
            }
            // The fragment refreshes run for both codes, even when nothing was stored.
            updateFragmentUI(9, type);
            updateFragmentUI(2, 46);
        }
    }

    @Override
    public void deliverSoc(final int type, SocData sdat) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection --- which:" + type
                + ", SocData pair:" + ((sdat != null) ? sdat.toString() : ""));
        // Default criteria are created first, so the selection below always has a place to go.
        if (SearchSession.getInstance().getSearchData() == null) {
            SearchSession.getInstance().setSearchData(JobSearchCriteria.createDefault(this));
        }
        // Invalid or null selections change nothing and trigger no refresh.
        if (sdat != null && sdat.isValid()) {
            // The new selection is flagged before any list handling. The loops below only ever
            // unflag the other entries.
            sdat.setAsFilterResource(true);

            com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection --- v sdat");

            if ("all".equals(sdat.getKey().toLowerCase().trim())
                    || "todo".equals(sdat.getKey().toLowerCase().trim())) {
                com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection -- mondo");
                SearchSession.getInstance().getSearchData().setSocSelectionData(new SocDataCollection(new ArrayList<SocData>()));
                SearchSession.getInstance().getSearchData().setOccSelectionData(new OnetDataCollection(new ArrayList<>()));
            } else {
                com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection --- na");
                boolean found = false;
                ArrayList<SocData> socDataList = new ArrayList<>();
                // An empty or missing list is treated like no list. A new collection holding only
                // this selection replaces it.
                if (SearchSession.getInstance().getSearchData().getSocSelectionData() != null
                        && SearchSession.getInstance().getSearchData().getSocSelectionData().getSocData() != null
                        && SearchSession.getInstance().getSearchData().getSocSelectionData().getSocData().size() != 0) {
                    com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection -- hsc");
                    for (SocData evval : SearchSession.getInstance().getSearchData().getSocSelectionData().getSocData()) {
                        if (evval != null && evval.isValid()) {
                            if (evval.getData().trim().equals(sdat.getData().trim())) {
                                found = true;
                                break;
                            }
                        }
                    }

                    if (!found) {
                        com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection -- YiC");
                        // add
                        for (SocData asdat : SearchSession.getInstance().getSearchData().getSocSelectionData().getSocData()) {
                            if (asdat != null && asdat.isValid()) {
                                asdat.setAsFilterResource(false);
                            }
                        }
                        SearchSession.getInstance().getSearchData().getSocSelectionData().getSocData().add(sdat);
                    } else {
                        com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection -- NIC");
                        // update
                        for (SocData aSoc : SearchSession.getInstance().getSearchData().getSocSelectionData().getSocData()) {
                            if (aSoc != null && aSoc.isValid()) {
                                if (!aSoc.getData().trim().equals(sdat.getData().trim())) {
                                    aSoc.setAsFilterResource(false);
                                    socDataList.add(aSoc);
                                }
                            }
                        }
                        socDataList.add(sdat);
                        SearchSession.getInstance().getSearchData().getSocSelectionData().getSocData().clear();
                        SearchSession.getInstance().getSearchData().getSocSelectionData().getSocData().addAll(socDataList);
                    }
                } else {
                    com.dranetro.common.session.SessionManager.getInstance().log("SA", "");
                    // init
                    socDataList.add(sdat);
                    SearchSession.getInstance().getSearchData().setSocSelectionData(new SocDataCollection(socDataList));
                }
            }

            // These refreshes and result code 17 follow every valid selection, including "all".
            updateFragmentUI(2, 46);
            updateFragmentUI(9, 16);
            deliverResultCode(17);

            com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection --- soc --- END");
        }
    }

    @Override
    public void deliverCoordinates(final int type, GeoCoordinates geoCoordinates) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "updateLocationDetails --- type:" + type
                + ", coordinates" + ((geoCoordinates != null) ? geoCoordinates.toString() : "") + " --- START");

        final GeoCoordinates coordinates = geoCoordinates;
        switch (type) {
            case 0:
                // Codes 0, 2 and 3 only move an existing results map. Without the map they do
                // nothing.
                if (hasModule("SearchResultMapFG")) {
                    ((com.dranetro.common.location.select.JobMapFragment) getFragments().findFragmentByTag("SearchResultMapFG"))
                            .changeMapDisplay(0, coordinates, false, 16.0F);
                }
                break;
            case 2:
            case 3:
                if (hasModule("SearchResultMapFG")) {
                    ((com.dranetro.common.location.select.JobMapFragment) getFragments().findFragmentByTag("SearchResultMapFG"))
                            .changeMapDisplay(type, coordinates, false, 16.0F);
                }
                break;
            case 4:
                if (coordinates != null) {
                    // This address holds only latitude and longitude in the default locale, tagged
                    // with type 4. Null coordinates leave the session untouched.
                    Address assignedAddress = new Address(Locale.getDefault());
                    assignedAddress.setLatitude(coordinates.getLat());
                    assignedAddress.setLongitude(coordinates.getLng());
                    SearchSession.getInstance().setLocationDetails(new AddressInfo(
                            new AddressResult(assignedAddress, 4)
                    ));
                    LocationUtils.saveCoordinatesByType(type, coordinates);
                }
                break;
            case 5:
                // Map recentering for code 5 is skipped while the login screen is present.
                if (!hasModule("LoginFG")) {
                    if (hasModule("SearchResultMapFG")) {
                        ((com.dranetro.common.location.select.JobMapFragment) getFragments().findFragmentByTag("SearchResultMapFG"))
                                .changeMapDisplay(3, coordinates, true, 16.0F);
                    }
                }
                break;
            case 6:
                // Work is done only when the coordinates differ from the current ones. The
                // coordinates are saved before the address lookup, so a later identical call is
                // skipped.
                if (!LocationUtils.isSameAsCurrent(coordinates)) {
                    com.dranetro.common.session.SessionManager.getInstance().log("SA", "updateLocationDetails --- coordinates are different"
                            + " - c:" + ((coordinates != null) ? coordinates.toString() : "")
                            + ", uc:" + ((SearchSession.getInstance().getUserCoordinates() != null) ? SearchSession.getInstance().getUserCoordinates().toString() : ""));
                    LocationUtils.saveCoordinatesByType(type, coordinates);
                    final LatLng latLng;
                    if (coordinates != null) {
                        latLng = new LatLng(coordinates.getLat(), coordinates.getLng());
                    } else {
                        latLng = null;
                    }
                    // reverse geocoding runs off the UI thread
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Address address = LocationUtils.getAddress(getApplicationContext(), latLng);
                            final AddressResult da = new AddressResult(address, type);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyAddressDetail(da, false);
                                }
                            });
                        }
                    }).start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void deliverSearchHeader(final int type, VosJobSearchHeader sh) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "onJobHeaderIntent --- START");
        deliverSearchHeaderFlag(type, sh, false);
    }

    @Override
    public void deliverSearchHeaderFlag(final int type, VosJobSearchHeader sh, boolean get) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "updateSessionHeaders --- START --- which:" + type
                + ", header:" + ((sh != null) ? sh.toString() : "no good, this header is incomplete"));
        switch (type) {
            // Code 33 ignores sh and shares the last job detail held in the session.
            case 33: // share the last job from the session
                IntentHelper.shareJob(this, SearchSession.getInstance().getLastJobDetail());
                break;
            case 34:
                // Only preferable headers are acted on. User type one fetches the favorite from
                // the system, and everyone else loads local details.
                if (sh != null && sh.isPreferable()) {
                    if (SessionPrefs.isUserTypeOne(this)) {
                        com.dranetro.common.session.SessionManager.getInstance().log("SA", "updateSessionHeaders --- check system");
                        getDetailWorker(VosRequestFactory.getFavoriteJobRequest(this, sh));
                    } else {
                        com.dranetro.common.session.SessionManager.getInstance().log("SA", "updateSessionHeaders --- local");
                        loadLocalDetails();
                    }
                }
                break;
            case 35:
                // Code 35 ignores sh and uses the last job detail from the session.
                applyServices(SearchSession.getInstance().getLastJobDetail());
                break;
            case 39:
            case 40:
                if (sh != null) {
                    // A system clear needs both a header and get set to true. Every other
                    // combination, including a null header, clears locally.
                    if (get) {
                        clearSystemJobHeader(type, sh);
                    } else {
                        clearLocalJobHeader(type, sh);
                    }
                } else {
                    clearLocalJobHeader(type, sh);
                }
                break;
            case 41:
            // Codes 41 and 42 always clear locally, whatever get is.
            case 42:
                clearLocalJobHeader(type, sh);
                break;
            default:
                break;
        }
    }

    @Override
    public void showHeader(int type, OfficeHeader vo, boolean get) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "onServiceDataRequested --- header:"
                + ((vo != null) ? vo.toString() : ""));
        // Headers without a non-blank office name are ignored entirely.
        if (vo != null
                && vo.getOfficeName() != null
                && !"".equals(vo.getOfficeName().trim())) {
            switch (type) {
                case 48: // set center, now apply to other
                    // The chosen center is saved before the session offices are updated, even when
                    // the session holds no offices.
                    SessionPrefs.saveSelectedCenter(this, vo);
                    if (SearchSession.getInstance().getOneStopCenterResponse() != null
                            && SearchSession.getInstance().getOneStopCenterResponse().getOffices() != null
                            && SearchSession.getInstance().getOneStopCenterResponse().getOffices().size() > 0) {
                        if (vo.getOfficeName() != null
                                && !"".equals(vo.getOfficeName().trim())) {
                            // Only offices whose trimmed name matches the chosen center, ignoring
                            // case, are marked geocoded. All others, including ones with a blank
                            // name, are cleared, so the flag follows the latest selection.
                            for (OfficeHeader ovo : SearchSession.getInstance().getOneStopCenterResponse().getOffices()) {
                                if (ovo != null) {
                                    if (ovo.getOfficeName() != null
                                            && !"".equals(ovo.getOfficeName().trim())) {
                                        if (vo.getOfficeName().trim().equalsIgnoreCase(ovo.getOfficeName().trim())) {
                                            ovo.setGeocoded(true);
                                        } else {
                                            ovo.setGeocoded(false);
                                        }
                                    } else {
                                        ovo.setGeocoded(false);
                                    }
                                }
                            }
                        }
                    }
                    // The fragment refresh happens only when the caller asks for it. The center is
                    // saved and the flags are updated either way.
                    if (get) {
                        updateFragmentUI(1, 19);
                    }
                // Case 48 has no break and falls into default, which only breaks. Any case
                // inserted between them would also run for 48.
                default:
                    break;
            }
        }
    }

}
