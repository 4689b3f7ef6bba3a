package com.dranetro.common;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dranetro.common.listeners.ResultListeners;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.JobSearchCriteria;
import com.dranetro.common.model.UserSession;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.results.JobDetailResponse;
import com.dranetro.common.tasks.JobDetailFetchTask;
import com.dranetro.common.tasks.ScanCardTask;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.storage.SafeDataAccess;
import com.dranetro.common.appmenu.SearchFilterFragment;
import com.dranetro.common.appmenu.ServicesListFragment;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.common.widgets.dialogs.UrlDialog;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.ServiceModeManager;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.BaseHttpRequest;
import com.dranetro.gsimobilewslib.services.requests.VosJobDetailRequest;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.dranetro.gsimobilewslib.util.StringUtils;
import java.util.ArrayList;

/**
 * Main screen that routes callbacks from fragments, dialogs and background tasks by integer code.
 * Each handler logs, then switches on the code, and ignores codes it does not list.
 */
public class StartActivity extends CoreUiActivity implements LocationListener,
        View.OnClickListener, ResultListeners.PageActionListener, SearchListeners.DataCallbacks {
    /**
     * onPerspectiveChange compares against this value, so updateLayoutParams runs only when the
     * requested layout differs from it. It starts at 0.
     */
    private int currentPerspective = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * background task results posted here run on the main thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * Completes the given search request, or builds one from the current search filters, and starts
     * the search.
     */
    @Override
    public void deliverRequestFlags(boolean withPositionData, VosJobSearchRequest vosJobSearchRequest, boolean startNew) {
        SessionManager.getInstance().debug("SA", "search --- START, stamp:" + SessionPrefs.getSessionStamp(this));

        // A caller-supplied request keeps its own location data. Without one, the request is built
        // from the current search filters, and only if they pass the status and location check.
        VosJobSearchRequest request = vosJobSearchRequest;
        if (request != null) {
            VosRequestFactory.applySavedSearchDefaults(this, request);

            request.setDebugData("UserJobSearch");
            // The placeholder "no_keyword", after trimming and matched case-sensitively, means no
            // keyword. For example, " no_keyword " becomes "".
            if (request.getKeywords() != null
                    && "no_keyword".equals(request.getKeywords().trim())) {
                request.setKeywords("");
            }
        } else {
            // Missing search data counts as status 0, which fails the range check below.
            int searchCriteriaStatus;
            if (SearchSession.getInstance().getSearchData() != null) {
                searchCriteriaStatus = SearchSession.getInstance().getSearchData().getSearchStatus();
            } else {
                searchCriteriaStatus = 0;
            }

            // only statuses 2 to 4 with a location allow a filtered search
            if (SearchSession.getInstance().getSearchData() == null
                    || SearchSession.getInstance().getSearchData().getSearchLocation(false) == null
                    || searchCriteriaStatus < 2 || searchCriteriaStatus > 4) {
                // Status 1 only adds a log line. Every failing case shows error 40 and returns
                // before the list or fragments are touched.
                if (searchCriteriaStatus == 1) {
                    SessionManager.getInstance().debug("SA", "search --- state search configuration");
                }
                showErrorDialog(40);
                return;
            }
            request = VosRequestFactory.getFilteredSearchRequest(this, withPositionData);
            // A filtered request built here is always a non-radius search.
            request.setRadiusSearch(false);
        }

        // The filters below run on both paths and overwrite whatever the supplied request carried.
        // Each one falls back to a neutral value when the criteria lack it, so values from an
        // earlier search do not carry over.
        JobSearchCriteria criteria = SearchSession.getInstance().getSearchData();
        // apply optional time range
        if (criteria != null && criteria.getSelectedJob() != null
                && !"".equals(criteria.getSelectedJob().trim())) {
            request.setJobTime(criteria.getSelectedJob());
        } else {
            request.setJobTime("");
        }
        // apply optional job type filter
        if (criteria != null && criteria.getPageIndex() > 0) {
            request.setJobType(criteria.getPageIndex());
        } else {
            request.setJobType(0);
        }
        // apply optional salary range filter
        if (criteria != null
                && StringUtils.isNumeric(criteria.getSelectedLocation())) {
            // The value is trimmed before parsing because Integer.valueOf rejects surrounding
            // whitespace.
            int val = Integer.valueOf(criteria.getSelectedLocation().trim());
            if (val > 20) {
                request.setSalaryRange(String.valueOf(val / 5));
            } else {
                request.setSalaryRange(criteria.getSelectedLocation());
            }
        } else {
            request.setSalaryRange("00");
        }

        // set resume ID
        if (criteria != null && criteria.getMobileApplyRequest() != null
                && criteria.getMobileApplyRequest().hasResume()) {
            request.setResumeId(criteria.getMobileApplyRequest().getResumeId());
        } else {
            request.setResumeId(0);
        }

        // A new search first clears the result list (code 1001) and dismisses the search options
        // and app menu fragments.
        if (startNew) {
            updateListUI(1001, "", false);
            isValueSet("SearchOptionsFG");
            isValueSet("AppMenuFG");
        }

        // set request url and timeouts
        String url = ServiceModeManager.getServiceUrl(this) + "vosAPI/"
                + VosRequestFactory.getSiteCode(this) + "/jobs";
        request.setBaseHttpRequest(new BaseHttpRequest(url, 40000, 20000));
        SessionManager.getInstance().debug("SA", "search --- valid request:" + request.toString());
        getSearchWorker(request, false);
    }

    /**
     * Removes a job header from local storage and updates the lists that show it.
     */
    public void clearLocalJobHeader(final int quantity, final VosJobSearchHeader header) {
        SessionManager.getInstance().debug("SA", "clearLocalJobHeader --- START, which:" + quantity);
        if (header != null) {
            showMessage(true, "|" +
                    (quantity == 42 ? "clearLocalRecentlyViewed"
                            : "clearLocalFavorite"));
            // Progress shows before the thread starts. finishStatus in the callback always closes
            // it, even when the header has no id and no list is updated.
            reportStatus(true, false, "");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SafeDataAccess.removeJobHeader(getApplicationContext(), quantity, header);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishStatus();

                            if (header.getId() != null && !"".equals(header.getId())) {
                                SessionManager.getInstance().debug("SA", "clearLocalJobHeader --- header:"
                                        + String.valueOf(header));
                                updateListUI(13, header.getId().trim(), false);

                                // The hasModule check comes before the cast. A fragment with this
                                // tag is taken to be a ServicesListFragment.
                                if (hasModule("ResultHistoryFG")) {
                                    ServicesListFragment historyFragment = (ServicesListFragment) getSupportFragmentManager()
                                            .findFragmentByTag("ResultHistoryFG");
                                    historyFragment.handleListAction(9, header.getId());
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void processIntentRequest(int mode, String s1) {
        SessionManager.getInstance().debug("",
                "processIntentRequest --- mode:" + mode + ", option string:" + (s1 != null ? s1 : ""));

        if (mode == 3000) {
            if (!isFinishingOrStopped() && waitDialog == null) {
                waitDialog = new UrlDialog(this, s1);
                waitDialog.show();
            }
        } else if (mode == 0) {
            if (DeviceUtils.hasTelephony(this) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {
                startIntentRequest(true, mode, s1);
            }
        } else {
            startIntentRequest(false, mode, s1);
        }
    }

    @Override
    public void moveItem(int quantity, int index) {
        SessionManager.getInstance().debug("SA", "onDialogEventResult --- START");

        switch (quantity) {
            case 10:
                if (SearchSession.getInstance().getPreviousJobDetail() != null
                        && SessionManager.getInstance().isCalendarEnabled()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(
                                Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                            promptToAddEvent();
                        }
                    } else {
                        promptToAddEvent();
                    }
                }
                break;
            case 45:
                showMessage(true, "|sortSelection");
                updateListUI(11, String.valueOf(index), false);

                if (hasModule("SearchOptionsFG")) {
                    SearchFilterFragment fragment = (SearchFilterFragment) getSupportFragmentManager()
                            .findFragmentByTag("SearchOptionsFG");
                    fragment.refreshFilterValue(quantity, index);
                }
                break;
            case 50: {
                String customer = SessionManager.getInstance().getAlertTitle();
                String modified = SessionManager.getInstance().getAlertMessage();

                // The old dialog is disposed before the checks, so it closes even when the title
                // or message is blank and no new dialog appears.
                disposeDialogs(20);

                if (!isFinishingOrStopped() && customer != null && modified != null
                        && !"".equals(customer.trim()) && !"".equals(modified.trim())) {
                    siteCodeDialog = new AlertPresetBuilder(this, 38, customer, modified, false).show();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void deliverIndexedHeader(int mode, VosJobSearchHeader jobSearchHeader) {
        SessionManager.getInstance().debug("SA", "requestJobHeaderData --- mode:" + mode);
        switch (mode) {
            case 37:
                getJobHeaderDetail(jobSearchHeader);
                break;
            case 38:
                SessionManager.getInstance().debug("SA", "onJobHeaderDataRequested --- VosJobSearchHeader");
                if (jobSearchHeader.isPreferable()) {
                    JobDetailFetchTask fetchTask = new JobDetailFetchTask(
                            new ResultCallback<JobDetailResponse>() {
                                @Override
                                public void onResult(final JobDetailResponse response) {
                                    if (uiHandler != null && !isFinishingOrStopped()) {
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        handleJobDetailResponse(response);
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

                    // This runs on the pool executor, unlike the scan card task below, which uses
                    // execute().
                    fetchTask.executeOnExecutor(JobDetailFetchTask.THREAD_POOL_EXECUTOR,
                            new VosJobDetailRequest[]{VosRequestFactory.getJobDetailUpdateRequest(this, jobSearchHeader)});
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void deliverIndexedText(int quantity, String message) {
        SessionManager.getInstance().debug("SA", "requestSessionAction - START mode:" + quantity + ", strData:"
                + (message != null ? message : ""));

        if (message != null) {
            switch (quantity) {
                case 4:
                    showMessage(true, "|openRegistration");
                    IntentHelper.openRegistration(this, getCoreHeaderHeight());
                    break;
                case 5:
                    showMessage(true, "|openUserSupport");
                    IntentHelper.openUserSupport(this, getCoreHeaderHeight());
                    break;
                case 7:
                case 9:
                case 10:
                    updateListUI(quantity, message, false);
                    break;
                case 52:
                case 53:
                    // With offices already loaded, the list is shown from memory. Otherwise a
                    // service center search starts with the same code, 52 or 53.
                    if (SearchSession.getInstance().getOneStopCenterResponse() != null
                            && SearchSession.getInstance().getOneStopCenterResponse().getOffices() != null
                            && SearchSession.getInstance().getOneStopCenterResponse().getOffices().size() > 0) {
                        // mark the saved office as the selected one
                        OfficeHeader selectedOffice = SessionPrefs.getSelectedCenter(this);
                        // With no saved office id, every office keeps its current selected flag.
                        if (selectedOffice != null && selectedOffice.getOfficeId() != null
                                && !"".equals(selectedOffice.getOfficeId().trim())) {
                            for (OfficeHeader office : SearchSession.getInstance().getOneStopCenterResponse().getOffices()) {
                                if (office != null) {
                                    if (office.getOfficeId() != null && !"".equals(office.getOfficeId().trim())) {
                                        // The id match ignores case. Offices with a blank id are
                                        // always deselected.
                                        office.setSelected(office.getOfficeId()
                                                .equalsIgnoreCase(selectedOffice.getOfficeId().trim()));
                                    } else {
                                        office.setSelected(false);
                                    }
                                }
                            }
                        }
                        showOfficeList();
                    } else {
                        searchForServiceCenters(quantity);
                    }
                    break;
                case 55: {
                    UserSession session = SessionPrefs.getSessionInfo(this);

                    // Only a session valid for action 1 proceeds. An existing scan card id opens
                    // session dialog 8 instead of adding a new card.
                    if (session != null && session.isValidForAction(1)) {
                        if (session.getScanCardId() != null
                                && !"".equals(session.getScanCardId().trim())) {
                            showSessionDialog(8);
                        } else {
                            ScanCardTask scanCardTask = new ScanCardTask(
                                    new ResultCallback<BaseResponse>() {
                                        @Override
                                        public void onResult(final BaseResponse response) {
                                            // Status is reported before the response is applied,
                                            // and is reported even when the response is then
                                            // dropped because the activity is finishing.
                                            reportStatus(false, false, "");

                                            if (uiHandler != null && !isFinishingOrStopped()) {
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                applyScanCardResponse(response);
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onMessage(String message) {
                                            reportStatus(true, true, "");
                                        }
                                    });
                            scanCardTask.execute(
                                    new VosUserConnectionRequest[]{VosRequestFactory.getScanCardAddRequest(this)});
                        }
                    }
                    break;
                }
                case 72: {
                    SessionManager.getInstance().log("SA", "requestSessionAction --- daT:" + message);

                    // add hours disclaimer information
                    String hoursText = (!"".equals(message.trim()) ? message + "\n" : "")
                            + SessionPrefs.getStringResource(this, R.string.hours_operations_disclaimer);

                    showMessage(true, "|checkHours");

                    disposeDialogs(20);

                    if (!isFinishingOrStopped()) {
                        siteCodeDialog = new AlertPresetBuilder(this, 72, hoursText, false).show();
                    }
                    break;
                }
                case 99:
                    if (hasModule("AppFeedbackFG")) {
                        isValueSet("AppFeedbackFG");
                    }
                    break;
                case 100:
                    showSessionDialog(0);
                    break;
                case 200:
                    updateRegisteredUserEntry(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean isValueSet(String s1) {
        SessionManager.getInstance().debug("SA", "onDismissFragment:" + (s1 != null ? s1 : ""));
        boolean result = false;
        if (!isFinishingOrStopped()) {
            SessionManager.getInstance().debug("SA", "onDismissFragment --- action not rejected"
                    + (lifecycle != null ? lifecycle.toString() : ""));

            if (hasModule(s1) && active) {
                SessionManager.getInstance().debug("SA", "onDismissFragment --- has module AND active");

                if (s1 != null && "MocSelectionFG".equals(s1.trim())) {
                    SessionManager.getInstance().debug("SA", "onDismissFragment --- is MocSelectionFG");
                    if (SearchSession.getInstance().getSearchData() != null
                            && SearchSession.getInstance().getSearchData().getMocSelectionData() != null
                            && !SearchSession.getInstance().getSearchData().getMocSelectionData().isValid()) {
                        SessionManager.getInstance().debug("SA", "onDismissFragment --- is MOC_BRANCH_SELECTION_MODULE");
                        // An invalid branch selection in MocSelectionFG triggers update 27 before
                        // the fragment is dismissed.
                        updateFragmentUI(27, 27);
                    }
                }
                result = super.isValueSet(s1);
            } else {
                SessionManager.getInstance().debug("SA", "onDismissFragment --- kickback");
            }
        }
        return result;
    }

    @Override
    public void deliverIntPair(int quantity, int index) {
        SessionManager.getInstance().debug("SA", "onMenuItemSelected - type:" + quantity + ", actionCode:" + index);

        switch (quantity) {
            case 0: {
                SessionManager.getInstance().debug("SA", "onMenuItemSelected AppMenuOption.LOGIN_ALTERNATIVE");
                // Index 3 asks for confirmation. Its "yes" button, set as the negative button,
                // calls back with (0, 1).
                if (index == 3) {
                    disposeDialogs(20);
                    if (!isFinishingOrStopped()) {
                        AlertPresetBuilder presetBuilder = new AlertPresetBuilder(this, 42);

                        String label = SessionPrefs.getStringResource(this, R.string.yes);
                        presetBuilder.setNegativeButton(label, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                deliverIntPair(0, 1);
                                dialog.dismiss();
                            }
                        });

                        siteCodeDialog = presetBuilder.show();
                    }
                } else if (index == 1) {
                    // dismiss menu, history and search option fragments
                    dismissFragments(new String[]{
                            "AppMenuFG",
                            "ResultHistoryFG",
                            "SearchHistoryFG",
                            "SearchOptionsFG"
                    });
                    SessionManager.getInstance().debug("SA", "OMIS - init");

                    // Session prefs and login flags are cleared only after the fragments are
                    // dismissed and before initSession runs.
                    SessionPrefs.clearSession(this);
                    SessionManager.getInstance().setLoggedIn(false);
                    SessionManager.getInstance().setSessionActive(false);
                    SearchSession.getInstance().setStartSearch(false).setSearchUpdates(false);

                    setViewVisibility(R.id.imgAlertMail, View.GONE);

                    trackingEnabled = true;

                    showMessage(true, "|LoginFG");
                    initSession(false);
                } else {
                    SessionManager.getInstance().debug("SA", "onMenuItemSelected - reset");

                    // Any other index starts over: user type zero goes through deliverPairText;
                    // everyone else gets screen 5 with the header height.
                    if (SessionPrefs.isUserTypeZero(this)) {
                        deliverPairText(1, "", "");
                    } else {
                        Bundle data = new Bundle();
                        data.putInt("header_height", getCoreHeaderHeight());
                        deliverBundle(5, data);
                    }
                }
                break;
            }
            case 1:
                SessionManager.getInstance().debug("SA", "onMenuItemSelected AppMenuOption.RESUMES");
                showMessage(true, "|ResumeSelected");
                if (SessionPrefs.isUserTypeOne(this)) {
                    IntentHelper.openResume(this, getCoreHeaderHeight(),
                            SessionManager.getInstance().isMobileApplyEnabled());
                }
                break;
            case 2:
                SessionManager.getInstance().debug("SA", "onMenuItemSelected AppMenuOption.QR_PASS");
                showMessage(true, "|ScanCardSelected");
                // Reuses the scan card path. The "" message passes the null check in
                // deliverIndexedText.
                deliverIndexedText(55, "");
                break;
            case 3:
                SessionManager.getInstance().debug("SA", "onMenuItemSelected AppMenuOption.TWITTER");
                showSessionDialog(6);
                break;
            case 4:
                SessionManager.getInstance().debug("SA", "onMenuItemSelected AppMenuOption.FAVORITES");
                showMessage(true, "|FavoritesSelected");
                // Type-one users load the list through loadSearchList. Others go through
                // showSystemServices with a null list.
                if (SessionPrefs.isUserTypeOne(this)) {
                    loadSearchList(quantity);
                } else {
                    showSystemServices(quantity, (ArrayList<VosJobSearchHeader>) null);
                }
                break;
            case 5:
                showMessage(true, "|PreviousSearchesSelected");
                if (SessionPrefs.isUserTypeOne(this)) {
                    loadSearchList(quantity);
                } else {
                    gatherPreviousSearches((ArrayList) null);
                }
                break;
            case 6:
                showMessage(true, "|RecentlyViewedSelected");
                if (SessionPrefs.isUserTypeOne(this)) {
                    loadSearchList(quantity);
                } else {
                    showSystemServices(quantity, (ArrayList<VosJobSearchHeader>) null);
                }
                break;
            case 7:
                showSessionDialog(9);
                break;
            case 8:
                showSessionDialog(7);
                break;
            case 9: {
                showMessage(true, "|FeedbackSelected");

                Bundle data = new Bundle();
                data.putInt("header_height", getCoreHeaderHeight());

                deliverBundle(21, data);
                break;
            }
            case 10:
                showMessage(true, "|showContactsSelected");
                SessionManager.getInstance().debug("SA", "onMenuItemSelected AppMenuOption.CONTACTS");
                IntentHelper.openCertificate(this, "VOS_WC_JOB_CONTACTS",
                        SessionPrefs.getStringResource(this, R.string.job_contacts_title),
                        6111, getCoreHeaderHeight());
                break;
            case 11:
                SessionManager.getInstance().debug("SA", "onMenuItemSelected - CERT");
                showMessage(true, "|showCertificationSelected");
                IntentHelper.openCertificate(this, null, null,
                        1007, getCoreHeaderHeight());
                break;
            case 13:
                showSessionDialog(5);
                break;
            case 15:
                showMessage(true, "|MessageCenterSelected");
                IntentHelper.openMessageCenter(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void getSearchFilterData(int mode) {
        SessionManager.getInstance().debug("SA", "getSearchFilterData --- START, type:" + mode);

        // Mode 15 sends the branch name, or "" when it has none. Mode 17 sends trimmed SOC data
        // only when there is a valid selection. Every other mode sends the state name, or the
        // default state string when the name is blank.
        if (mode == 15) {
            showMessage(true, "|getMOC");
            if (SearchSession.getInstance().getSearchData() != null
                    && SearchSession.getInstance().getSearchData().getMocSelectionData() != null) {
                loadDetailData(mode,
                        SearchSession.getInstance().getSearchData().getMocSelectionData().getBranchName() != null ?
                                SearchSession.getInstance().getSearchData().getMocSelectionData().getBranchName() : "",
                        false);
            }
        } else if (mode == 17) {
            showMessage(true, "|getOnet");
            if (SearchSession.getInstance().getSearchData() != null
                    && SearchSession.getInstance().getSearchData().getSocSelectionData() != null
                    && SearchSession.getInstance().getSearchData().getSocSelectionData().hasSelection()) {
                SocData sd = SearchSession.getInstance().getSearchData().getSocSelectionData().getSocData();

                if (sd != null && sd.isValid()) {
                    SessionManager.getInstance().debug("SA", "getSearchFilterData --- filter data:"
                            + sd.getData().trim());
                    loadDetailData(mode, sd.getData().trim(), false);
                }
            }
        } else if (SearchSession.getInstance().getSearchData() != null
                && SearchSession.getInstance().getSearchData().getStateName() != null
                && !"".equals(SearchSession.getInstance().getSearchData().getStateName().trim())) {
            loadDetailData(mode, SearchSession.getInstance().getSearchData().getStateName(), false);
        } else {
            loadDetailData(mode, SessionPrefs.getStringResource(this,
                    R.string.app_default_state), false);
        }
    }

    @Override
    public void onAuthenticationResult(int errorCode) {
        SessionManager.getInstance().debug("SA", "onAuthenticationResult --- START");

        switch (errorCode) {
            case 400:
            case 401:
                showSessionDialog(3);
                break;
            case 403:
            case 500:
            case 503:
                showErrorDialog(errorCode == 500 ? 2 : errorCode == 503 ? 4 : 23);
                break;
            default:
                break;
        }
    }

    @Override
    public void removeItem(int quantity) {
        SessionManager.getInstance().debug("SA", "onDialogIntentRequest --- START");

        switch (quantity) {
            case 4:
                showMessage(true, "|openRegistration");
                IntentHelper.openRegistration(this, getCoreHeaderHeight());
                break;
            case 5:
                showMessage(true, "|openUserSupport");
                IntentHelper.openUserSupport(this, getCoreHeaderHeight());
                break;
            default:
                break;
        }
    }

    @Override
    public void reset() {
        SessionManager.getInstance().debug("SA", "stopSession --- START");
        // Stops the session with code 2.
        requestSessionStop(2);
    }

    @Override
    public void selectItem(int quantity) {
        SessionManager.getInstance().debug("SA", "onDialogTriggeredProgressUpdate --- START");

        switch (quantity) {
            case 98:
                isValueSet("MiniLoginFG");
                break;
            case 99:
                isValueSet("AppFeedbackFG");
                break;
            case 201:
                finishStatus();
                break;
            case 205:
                reportStatus(true, false, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void openItem(int quantity) {
        SessionManager.getInstance().debug("SA", "onDialogTriggeredUpdate --- START");

        switch (quantity) {
            case 1:
            case 3:
                disposeDialogs(20);
                if (!isFinishingOrStopped()) {
                    AlertPresetBuilder presetBuilder = new AlertPresetBuilder(this,
                            (quantity == 1 ? 25 : 24));

                    String label = SessionPrefs.getStringResource(this, R.string.ok);
                    presetBuilder.setNegativeButton(label, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            showMessage(true, "|dismissCustomContent");
                            if (infoDialog != null) {
                                infoDialog.dismiss();
                            }
                            dialog.dismiss();
                        }
                    });
                    siteCodeDialog = presetBuilder.show();
                }
                break;
            case 47:
                callHome();
                break;
            case 54:
                deliverIntPair(8, -1);
                break;
            case 56:
                showMessage(true, "|hideKeyboard");
                DeviceUtils.hideKeyboard(this);
                break;
            case 303:
                // From API 23, a missing CAMERA grant shows error 45 and does not open the scanner
                // or request the permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    showErrorDialog(45);
                    break;
                }
                IntentHelper.startScanCard(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPerspectiveChange(int quantity) {
        SessionManager.getInstance().debug("SA", "onPerspectiveChange --- START");
        if (quantity == 3) {
            clearData();
            if (currentPerspective != SearchSession.getInstance().getViewState()) {
                SessionManager.getInstance().debug("SA", "onPerspectiveChange --- mui, config is inconsistent");
                updateLayoutParams(SearchSession.getInstance().getViewState());
            }
        } else if (quantity == 3) {
            if (currentPerspective != 3) {
                updateLayoutParams(3);
            }
        } else if (quantity == 1) {
            if (currentPerspective != 1) {
                updateLayoutParams(1);
            }
        } else if (quantity == 0) {
            if (currentPerspective != 0) {
                updateLayoutParams(0);
            }
        } else if (quantity == 2 && currentPerspective != 2) {
            updateLayoutParams(2);
        }
    }

    @Override
    public void onViewStateChanged(int quantity) {
        SessionManager.getInstance().debug("SA", "onViewStateChanged --- START");

        if (hasModule("SearchResultListFG")
                && hasModule("SearchResultMapFG")) {
            if (quantity == 4) {
                SessionPrefs.saveViewState(this, SearchSession.getInstance().getViewState());
            }
            updateLayoutParams(SearchSession.getInstance().getViewState());
        }
    }
}
