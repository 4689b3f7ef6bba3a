package com.dranetro.common;
import android.content.DialogInterface;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dranetro.common.assets.AssetContentLoader;
import com.dranetro.common.assets.DetailRequest;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.results.JobDetailResponse;
import com.dranetro.common.tasks.JobDetailTask;
import com.dranetro.common.listeners.ResultListeners;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.FilterSelection;
import com.dranetro.common.model.JobSearchCriteria;
import com.dranetro.common.model.SearchPreset;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.model.location.MapJobPin;
import com.dranetro.common.model.occupation.OnetData;
import com.dranetro.common.model.occupation.OnetDataCollection;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.model.occupation.SocDataCollection;
import com.dranetro.common.storage.SafeDataAccess;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionUtils;
import com.dranetro.common.base.JobPinDetailFragment;
import com.dranetro.common.location.select.LocationSelectFragment;
import com.dranetro.common.appmenu.SearchFilterFragment;
import com.dranetro.common.appmenu.SocSelectionFragment;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.common.widgets.JobDeleteDialog;
import com.dranetro.common.widgets.dialogs2.CustomContentDialog;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobDetailRequest;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserFeedbackRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserLoginRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.dranetro.gsimobilewslib.services.responses.LoginResponse;
import com.dranetro.gsimobilewslib.tasks.LoginTask;
import com.dranetro.gsimobilewslib.tasks.FeedbackTask;
import com.dranetro.gsimobilewslib.util.EscapeUtils;
import java.util.ArrayList;

/**
 * Receives selections from the search, location, occupation, login and feedback modules. It
 * updates the shared SearchSession and routes each code to a module or dialog.
 */
public class StartActivity extends CoreUiActivity
        implements LocationListener, View.OnClickListener,
        ResultListeners.PageActionListener, SearchListeners.DataCallbacks {
    private Handler uiHandler = new Handler();
    /**
     * Six flags indexed by position; this class only sets index 1, in the login failure path.
     */
    private boolean[] loginFailureFlags = new boolean [] { false, false, false, false, false, false };

    @Override
    public void deliverSearchRequest(int key, VosJobSearchRequest query) {
        SessionManager.getInstance().log("SA", "onQueryDataSelected --- START");
        switch(key) {
            case 43:
                // Only non-system requests are deleted. A system resource is left untouched and no
                // message is shown.
                if (!query.isSystemResource()) {
                    showMessage(true, "|deleteLocalSearch");
                    // Deletion runs on a separate thread so the storage call stays off the UI
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SafeDataAccess.deleteSearchRequest(StartActivity.this, query);
                        }
                    }).start();
                }

                break;
            case 51:
                SessionManager.getInstance().log("SA", "onQueryDataSelected --- sdat0:" +
                        (SearchSession.getInstance().getSearchData() != null ? SearchSession.getInstance().getSearchData().toString() : ""));
                // The request is applied to the session before the flags are delivered, so the
                // receiving code sees the new search data.
                SearchSession.getInstance().applySearchRequest(query);
                deliverRequestFlags(false, query, true);
                break;

        }
    }

    @Override
    public void deliverNamedIndex(int value, String tag) {
        SessionManager.getInstance().log("SA", "onDialogNavSupportSelected --- START");
        switch(value) {
            case 2:
                SessionManager.getInstance().log("SA", "onDialogNavSupportSelected --- SLIDE_MENU_SHOW_CUSTOM_CONTENT");
                // A null or blank tag does nothing, not even the status indicator.
                if (tag != null && !"".equals(tag.trim())) {
                    final DetailRequest request =
                            new DetailRequest(tag, false, 0);
                    reportStatus(true, false, "");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Content is loaded on a worker thread. Dialog work is posted back
                            // with runOnUiThread because views must be touched on the UI thread.
                            AssetContentLoader loader = new AssetContentLoader(getApplicationContext(), request);
                            final String[] stylesheets = loader.loadStylesheets();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finishStatus();
                                    SessionManager.getInstance().log("SA", "run onDialogNavSupportSelected --- css" +
                                            ":" + (stylesheets != null ? stylesheets : ""));
                                    // Both loaded values are required and must be non-blank. The
                                    // first is passed to the dialog constructor and the second
                                    // becomes its start URL.
                                    if (stylesheets != null && stylesheets.length >= 2 && stylesheets[0] != null && stylesheets[1] != null &&
                                            !"".equals(stylesheets[0].trim()) && !"".equals(stylesheets[1].trim())) {

                                        try {
                                            // Earlier dialogs are disposed before the finishing
                                            // check, so they are closed even when no new dialog is
                                            // shown.
                                            disposeDialogs(1);
                                            if (isFinishingOrStopped()) { return; }

                                            showMessage(true, "|viewCustomContent");
                                            infoDialog = new CustomContentDialog(StartActivity.this, stylesheets[0], new boolean[] {
                                                    true, false, false }, getCoreHeaderHeight());
                                            infoDialog.setStartUrl(stylesheets[1]);
                                            infoDialog.applyWindowStyle();
                                            infoDialog.show();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        isValueSet("AppMenuFG");
                                    }
                                }
                            });
                        }
                    }).start();
                }

                break;
            case 9:
                // An open occupation detail is updated in place instead of a second one being
                // added.
                if (hasModule("OccupationDetailFG")) {
                    SessionManager.getInstance().log("SA", "onDialogNavSupportSelected --- update" +
                            " data in this container");

                    updateFragmentUI(9, 17);
                } else {
                    navigateToModule(null, 9);
                }

                break;
            case 14:
                deliverIndex(14);

                break;
            case 21:
                isValueSet("AppFeedbackFG");

                break;
            case 29:
                if (SessionPrefs.isUserTypeOne(this)) {
                    showMessage(true, "|openResumesFromMarkToApplyBrowser (Legacy" +
                            " Resumes)");
                    IntentHelper.openResume(this, getCoreHeaderHeight(), true);
                }

                break;
            case 401:
                // MiniLoginFG is created with mode 401 only when absent. An existing one is
                // updated instead.
                if (!hasModule("MiniLoginFG")) {
                    Bundle data8 = new Bundle();
                    data8.putInt("header_height", getCoreHeaderHeight());
                    data8.putInt("mode", 401);
                    deliverBundle(5, data8);
                } else {
                    updateFragmentUI(5, value);
                }

                break;
            case 9999:
                if (tag != null && !"".equals(tag.trim())) {
                    showMessage(true, tag);
                }

                break;
        }
    }

    @Override
    public void deliverPairText(int value, String username, String password) {
        SessionManager.getInstance().log("SA", "onAuthenticate --- START");
        // A true result means a normal login request is sent. A false result sends nothing and
        // only updates the login UI.
        if (SessionUtils.handleDebugCommand(this, username, password)) {
            VosUserLoginRequest request =
                    VosRequestFactory.getLoginRequest(this, username, password);
            SessionManager.getInstance().log("SA", "onAuthenticate --- data:" + (request != null ? request.toString() : ""));

            new LoginTask(1, new ResultCallback<LoginResponse>() {

                @Override
                public void onResult(final LoginResponse response) {
                    // Liveness is checked when the result arrives, so a response for a finishing
                    // or stopped activity is dropped.
                    if (uiHandler != null && !isFinishingOrStopped()) {
                        uiHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyAuthenticationResult(response);
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onMessage(String message) {
                    // The length check guards the index. Only flag 1 is set here, and the status
                    // report runs whether or not it is.
                    if (loginFailureFlags != null && loginFailureFlags.length >= 6) {
                        loginFailureFlags[1] = true;
                    }
                    reportStatus(true, false, "");
                }
            }).execute(new VosUserLoginRequest[] { request });
        } else {
            showMessage(true, "|snazzyQwikKey OR snazzyQwikLogs");
            updateLoginUI(20);
            updateFragmentUI(5, 25);
        }
    }

    @Override
    public void deliverOnetList(int key, ArrayList<OnetData> list) {
        SessionManager.getInstance().log("SA", "onUpdateOnetSelection o:" + (list != null ?
                list.size() : ""));
        // Ensures search data exists before the selection lists are edited, since every branch
        // below dereferences it.
        if (SearchSession.getInstance().getSearchData() == null) {
            SearchSession.getInstance().setSearchData(JobSearchCriteria.createDefault(this));
        }

        // A null or empty list changes no selection and triggers no UI refresh.
        if (list != null && list.size() != 0) {
            boolean bIsAll = list.size() == 1 && list.get(0) != null && list.get(0).isValid() && ("all".equals(list.get(0).getKey().toLowerCase().trim()) ||
                    "todo".equals(list.get(0).getKey().toLowerCase().trim()));
            if (bIsAll) {
                SessionManager.getInstance().log("SA", "onUpdateOnetSelection --- type:All");
                // Parses the item's SOC group description as a boolean. Only a trimmed,
                // case-insensitive "true" keeps the SOC selections below; null, blank or any other
                // text drops them.
                boolean bks = ((list.get(0).getSocGroupDescription() != null && !"".equals(list.get(0).getSocGroupDescription().trim())) &&
                        Boolean.valueOf(list.get(0).getSocGroupDescription().trim()));

                // delete like data
                if (SearchSession.getInstance().getSearchData().getOccSelectionData() != null &&
                        SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData() != null &&
                        SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData().size() > 0) {
                    SessionManager.getInstance().log("SA", "onUpdateOnetSelection --- edi o sele");

                    // Keeps existing ONET picks from other SOC groups and drops those of the
                    // chosen group, compared case-insensitively after trimming. The group's
                    // individual picks give way to the group-wide choice.
                    ArrayList<OnetData> dataCleaner = new ArrayList<OnetData>();
                    for (OnetData data : SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData()) {
                        if (data != null && data.isValid() && !data.getSocGroup().toLowerCase().
                                trim().equals(list.get(0).getSocGroup().toLowerCase().trim())) {
                            dataCleaner.add(data);
                        }
                    }

                    SessionManager.getInstance().log("SA", "onUpdateOnetSelection --- IF osz" + dataCleaner.size());
                    SearchSession.getInstance().getSearchData().getOccSelectionData().
                            getOnetData().clear();
                    SearchSession.getInstance().getSearchData().getOccSelectionData().
                            getOnetData().addAll(dataCleaner);
                } else {
                    SessionManager.getInstance().log("SA", "onUpdateOnetSelection --- res o sele");
                    // With no existing ONET picks there is nothing to filter, so the collection is
                    // reset to empty rather than left null.
                    SearchSession.getInstance().getSearchData().setOccSelectionData(new OnetDataCollection
                            (new ArrayList<OnetData>()));
                }

                // unless the bks flag is set, drop the SOC data of the selected group
                if (!bks) {
                    SessionManager.getInstance().log("SA", "onUpdateOnetSelection --- bks:false");
                    if (SearchSession.getInstance().getSearchData() != null && SearchSession.getInstance().
                            getSearchData().getSocSelectionData() != null && SearchSession.getInstance().getSearchData()
                            .getSocSelectionData().getSocData() != null &&
                            SearchSession.getInstance().getSearchData().getSocSelectionData().getSocData().size() > 0) {
                        // Drops SOC entries whose data equals the chosen group,
                        // case-insensitively. For example, with group "15" and entries "15" and
                        // "17", only "17" remains.
                        ArrayList<SocData> dataCleaner = new ArrayList<SocData>();
                        for (SocData data : (SearchSession.getInstance().getSearchData().
                                getSocSelectionData().getSocData())) {
                            if (data != null && data.isValid() && !data.getData().toLowerCase().
                                    trim().equals(list.get(0).getSocGroup().toLowerCase().trim())) {
                                dataCleaner.add(data);
                            }
                        }

                        SearchSession.getInstance().getSearchData().getSocSelectionData().setSocData(dataCleaner);
                    } else {
                        SessionManager.getInstance().log("SA", "onUpdateOnetSelection --- no edi");
                        // When no SOC entries exist, an empty collection replaces any null so
                        // later reads need no null check.
                        SearchSession.getInstance().getSearchData().setSocSelectionData(new SocDataCollection
                                (new ArrayList<SocData>()));
                    }
                }
            } else {
                SessionManager.getInstance().log("SA", "onUpdateOnetSelection --- type:RG");

                if (SearchSession.getInstance().getSearchData().getOccSelectionData() != null &&
                        SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData() != null &&
                        SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData().size() > 0) {
                    // delete like data
                    ArrayList<OnetData> dataCleaner = new ArrayList<OnetData>();

                    // find the gp value for the list
                    String gp = null;
                    // The first item with a non-empty SOC group decides which group the incoming
                    // list replaces. Later items are not checked against it.
                    for (OnetData data : list) {
                        if (data != null && data.getSocGroup() != null && !"".equals(data.getSocGroup())) {
                            gp = data.getSocGroup();
                            break;
                        }
                    }

                    if (gp != null) {
                        // The incoming list is placed first and added unfiltered. Existing picks
                        // are appended only when valid and outside group gp, compared after
                        // trimming but case-sensitively.
                        dataCleaner.addAll(list);

                        // add to the data to the list
                        for (OnetData data : SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData()) {
                            if (data != null && data.isValid() && !data.getSocGroup().trim().equals(gp.trim())) {
                                dataCleaner.add(data);
                            }
                        }

                        SearchSession.getInstance().getSearchData().getOccSelectionData().setOnetData(dataCleaner);
                    } else {
                        // With no group known, only valid items not already selected are appended,
                        // so repeated picks are not added twice.
                        for (OnetData data : list) {
                            if (data != null && data.isValid() && !SessionUtils.isOnetSelected(data.getData()
                            )) {
                                dataCleaner.add(data);
                            }
                        }

                        SessionManager.getInstance().log("SA", "onUpdateOnetSelection --- osz" + dataCleaner.size() + " ---dstsz"
                                + SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData().size());
                        SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData().addAll(dataCleaner);
                    }
                } else {
                    // keep only the valid items of the list
                    ArrayList<OnetData> dataCleaner = new ArrayList<OnetData>();

                    for (OnetData data : list) {
                        if (data != null && data.isValid()) {
                            dataCleaner.add(data);
                        }
                    }

                    SessionManager.getInstance().log("SA", "onUpdateOnetSelection --- EL osz" + dataCleaner.size());

                    SearchSession.getInstance().getSearchData().setOccSelectionData
                            (new OnetDataCollection(dataCleaner));
                }
            }

            // Refreshes run only after the session data is updated, so each view reads the new
            // selection.
            updateFragmentUI(9, key);

            updateFragmentUI(2, 46);

            if (hasModule("SocSelectionFG")) {
                SocSelectionFragment frag = (SocSelectionFragment) getSupportFragmentManager().findFragmentByTag("SocSelectionFG");
                frag.refreshList();
            }
        }
    }

    @Override
    public void deliverLocation(int key, boolean active, LocationData data) {
        // Key 13 with active set only stores the tag, creating empty criteria if none exist. Every
        // other combination stores the location and refreshes the views.
        if (key == 13 && active) {
            if (SearchSession.getInstance().getSearchData() == null) {
                SearchSession.getInstance().setSearchData(new JobSearchCriteria());
            }
            // A null location stores an empty tag, not null.
            SearchSession.getInstance().getSearchData().setSearchTag(data != null ? data.getData() : "");

            updateRegisteredUserEntry(false);
        } else {
            SessionManager.getInstance().log("SA", "onUpdateLocationSelection --- pd:" +
                    (data != null ? data.toString() : ""));
            storeLocation(key, data);
            updateFragmentUI(2, 44);
            if (hasModule("LocationDetailFG")) {
                LocationSelectFragment frag = (LocationSelectFragment) getSupportFragmentManager().findFragmentByTag
                        ("LocationDetailFG");
                frag.showLocationText(key, data != null ? data.getData() : "");
            }
        }
    }

    @Override
    public void deliverFilterSelection(FilterSelection data) {
        isValueSet("SearchFilterValuesFG");
        if (hasModule("SearchOptionsFG")) {
            SearchFilterFragment frag = (SearchFilterFragment) getSupportFragmentManager().
                    findFragmentByTag("SearchOptionsFG");
            frag.applyFilterSelection(data);
        }
    }

    @Override
    public void deliverSearchPreset(SearchPreset preset) {
        // A null preset is ignored.
        if (preset != null) {
            if (preset.isActive()) {
                // Active presets with versions 1 to 3 load the connection. Other versions are
                // ignored with no feedback.
                switch(preset.getVersion()) {
                    case 1:
                    case 2:
                    case 3:
                        loadUserConnection(preset.getVersion());
                        isValueSet("SmartSearchOptionsFG");
                        isValueSet("SearchOptionsFG");
                        break;
                }
            } else {
                // An inactive preset goes to validation with its version, whatever that version
                // is.
                Bundle bundle = new Bundle();
                bundle.putInt("validation_type", preset.getVersion());
                deliverBundle(34, bundle);
            }
        }
    }

    public void notifyJobDetailsState(VosJobSearchHeader header) {
        SessionManager.getInstance().log("SA", "notifyJobDetailsState --- START");
        // A null header shows error 32 instead of the dialog.
        if (header != null) {
            if (!isFinishingOrStopped()) {
                showMessage(true, "|showJobHeaderAlert");
                new JobDeleteDialog(this, header, 0, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // delete a job
                        if (dialog instanceof JobDeleteDialog && ((JobDeleteDialog) dialog).getHeader() != null) {
                            showMessage(true, "|deleteFavorite");
                            // Favorites are cleared with code 39 and other headers with code 40.
                            // The system or local flag decides where each is removed from.
                            if (((JobDeleteDialog) dialog).getHeader().isFavorite()) {
                                if (((JobDeleteDialog) dialog).getHeader().isSystemResource()) {
                                    clearSystemJobHeader(39, ((JobDeleteDialog) dialog).getHeader());
                                } else {
                                    clearLocalJobHeader(39, ((JobDeleteDialog) dialog).getHeader());
                                }
                            } else {
                                showMessage(true, "|deleteRecentlyViewed");
                                if (((JobDeleteDialog) dialog).getHeader().isSystemResource()) {
                                    clearSystemJobHeader(40, ((JobDeleteDialog) dialog).getHeader());
                                } else {
                                    clearLocalJobHeader(40, ((JobDeleteDialog) dialog).getHeader());
                                }
                            }
                        }

                        // The dialog is dismissed on every click, even when no header was found.
                        dialog.dismiss();
                    }

                }).show();
            }
        } else {
            showErrorDialog(32);
        }
    }

    @Override
    public void deliverDetailRequest(VosJobDetailRequest request) {
        SessionManager.getInstance().log("SA", "processResultHeaderAction --- START");

        JobDetailTask detailTask
                = new JobDetailTask(0, new ResultCallback<JobDetailResponse>() {
            @Override
            public void onResult(final JobDetailResponse response) {
                // Results for a finishing or stopped activity are dropped, and the handler posts
                // the rest to the UI thread.
                if (uiHandler != null && !isFinishingOrStopped()) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyProcessedHeaderResults(response);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onMessage(String message) {
                reportStatus(true, false, "");
            }
        });
        detailTask.requestCancel();
        detailTask.execute(new VosJobDetailRequest[]{request});
    }

    @Override
    public void navigateToModule(String tag, int option) {
        isValueSet(tag);

        SessionManager.getInstance().log("SA", "navigateToModule --- tag:" + (tag == null ? ""
                : tag) + ", mc:" + option);
        Bundle data = new Bundle();
        data.putInt("header_height", getCoreHeaderHeight());

        switch(option) {
            case 2:
                // The search options module is only created when absent. The other options create
                // a new module on every call.
                if (!hasModule("SearchOptionsFG")) {
                    deliverBundle(2, data);
                }

                break;
            case 7:
                deliverBundle(7, data);

                break;
            case 8:
                deliverBundle(8, data);

                break;
            case 9:
                deliverBundle(9, data);

                break;
            case 10:
                deliverIndex(16);

                break;
            case 13:
                showSessionDialog(4);

                break;
        }
    }

    @Override
    public void deliverStringPair(String left, String right) {
        SessionManager.getInstance().log("SA", "showDetailInfo --- START");
        // The dialog shows only when left is non-null and either value is non-blank. A null left
        // shows nothing, even with text on the right.
        if ((left != null && (!"".equals(left.trim()) || (right != null && !"".equals(
                right.trim()))))) {
            // Any earlier dialog of this kind is disposed first; the new one is then kept in
            // siteCodeDialog.
            disposeDialogs(20);
            if (!isFinishingOrStopped()) {
                showMessage(true, "|showJobDetailInfo|viewResultLegend");
                AlertPresetBuilder builder = new AlertPresetBuilder(this);
                // The literal "<Title>" leaves the dialog without a title.
                if (!"<Title>".equals(left.trim())) {
                    builder.setTitle(left);
                }
                if (right != null && !"".equals(right.trim())) {
                    builder.setMessage(right);
                }
                builder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.
                        StringIds.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
                siteCodeDialog = builder.show();
            }
        }
    }

    @Override
    public void deliverStringQuad(String strEmail, String strCategory, String strComment, boolean
            bReplyRequest) {
        SessionManager.getInstance().log("SA", "sendFeedback --- strEmail:" + (strEmail != null ?
                strEmail : "NONE") + ", strCategory:" + (strCategory != null ? strCategory :
                "NONE") + ", strComment:" + (strComment != null ? strComment : "NONE") +
                ", bReplyRequest:" + bReplyRequest);
        showMessage(true, "|sendFeedback");
        new FeedbackTask(
                new ResultCallback<BaseResponse>() {
                    @Override
                    public void onResult(final BaseResponse response) {
                        if (uiHandler != null && !isFinishingOrStopped()) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            respondToFeedbackResponse(response);
                                        }
                                    });
                                }
                            });
                        }
                    }

                    // Messages from the feedback task are ignored, so the status shown does not
                    // change on them.
                    @Override
                    public void onMessage(String message) {}
                }).execute(new VosUserFeedbackRequest[] {
                VosRequestFactory.getFeedbackRequest(this, strEmail,
                        strCategory, EscapeUtils.escapeForScript(strComment, true), bReplyRequest)});
    }

    @Override
    public void deliverPins(ArrayList<MapJobPin> list) {
        SessionManager.getInstance().log("SA", "displayData --- START");
        // Only the first pin is used. It must be non-null with at least one job, or nothing
        // happens.
        if ((list != null && list.size() > 0) && (list.get(0) != null && list.get(0)
                .getJobs() != null && list.get(0).getJobs().size() > 0)) {
            if (hasModule("JobPinDetailFG")) {
                SessionManager.getInstance().log("SA", "displayData --- found instance");
                JobPinDetailFragment frag = (JobPinDetailFragment) getSupportFragmentManager().
                        findFragmentByTag("JobPinDetailFG");
                // An existing JobPinDetailFG is given the new pin instead of a second one being
                // added.
                if (frag != null) {
                    frag.setPin(list.get(0));
                }
            } else {
                SessionManager.getInstance().log("SA", "displayData --- found no active instance on the " +
                        "stack");
                Bundle data = new Bundle();
                data.putInt("header_height", getCoreHeaderHeight());
                data.putSerializable("MapJobPin", list.get(0));
                // pinCount is the first pin's job count; a pin holding 3 jobs gives 3.
                data.putInt("pinCount", (list.get(0) != null &&
                        list.get(0).getJobs() != null ? list.get(0).getJobs().size() : 0));
                deliverBundle(6, data);
            }
        }
    }

}
