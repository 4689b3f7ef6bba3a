package com.dranetro.common;

import android.content.DialogInterface;
import android.location.LocationListener;
import android.os.Handler;
import android.view.View;

import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.storage.CommonDataSource;
import com.dranetro.common.appmenu.SmartSearchOptionsFragment;
import com.dranetro.common.location.select.JobMapFragment;
import com.dranetro.common.listeners.ResultListeners;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.LoginCredentials;
import com.dranetro.common.model.menu.SlideMenuItem;
import com.dranetro.common.model.menu.SlideMenuList;
import com.dranetro.common.model.menu.SlideMenuSearchItem;
import com.dranetro.common.model.storage.JobCount;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.DateUtils;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.common.widgets.login.LoginOptionsDialog;
import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.MonitorPosts;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.gsimobilewslib.services.responses.LoginResponse;
import com.dranetro.gsimobilewslib.services.responses.MonitorPostsResponse;
import com.dranetro.gsimobilewslib.services.responses.SearchRequestsResponse;
import com.dranetro.gsimobilewslib.services.responses.SearchResultsResponse;
import com.dranetro.gsimobilewslib.services.responses.UpdateSearchResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.VosJobApplicationDetailResponse;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Receives request results on the UI side and routes each one to the matching apply or update
 * method below.
 */
public class StartActivity extends CoreUiActivity implements
        LocationListener, View.OnClickListener, ResultListeners.PageActionListener,
        SearchListeners.DataCallbacks {

    // per-request flags, cleared as the matching response arrives
    private boolean[] loginFailureFlags = new boolean[]{false, false, false, false, false, false};

    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity.
     * Runnables posted from the worker thread therefore run on that thread.
     */
    private Handler uiHandler = new Handler();

    private void submitSessionUpdates(final VosUserConnectionRequest request) {
        SessionManager.getInstance().log("SA", "updateSystemEntries ---- " + request.toString());
        reportStatus(true, true, "");
        Thread async = new Thread(new Runnable() {
            @Override
            public void run() {
                // A synchronous network call, so it must stay on this worker thread and not on the
                // UI thread.
                final HttpResponseDetails httpResponse = HttpRequester.sendPutRequest(request);
                if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishingOrStopped()) {
                                // This already runs on the handler's thread, so runOnUiThread
                                // executes it at once when that is the UI thread. The finishing
                                // check is repeated at each hop because the activity can finish
                                // between them.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishingOrStopped()) {
                                            reportStatus(false, false, "");
                                            SessionManager.getInstance().log("SA", "runOnUiThread --- response:" + (httpResponse != null ? httpResponse.toString() : ""));
                                            if (hasModule("LocationSelectionFG")) removeFragment("LocationSelectionFG");
                                            // The options list is refreshed only on HTTP 200 and
                                            // only while that fragment exists. The status
                                            // indicator and the location fragment are cleared
                                            // whatever the outcome, including a null response.
                                            if (httpResponse != null && httpResponse.getResponseCode() == 200
                                                    && hasModule("SmartSearchOptionsFG"))
                                                ((SmartSearchOptionsFragment) getSupportFragmentManager().findFragmentByTag("SmartSearchOptionsFG")).refreshSearchOptions();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
        async.start();
    }

    private void applySessionResources(final JobSearchResponse response) {
        hideProgress();
        if (!isFinishingOrStopped()) {
            SessionManager.getInstance().log("SA", "applySessionResourceResult --- START");
            if (!handleResponseErrors(response, false, false)) {
                ArrayList<String> previousSearches = new ArrayList<>();
                if (response != null && response.getResults() != null && response.getResults().size() > 0) {
                    for (VosJobSearchHeader item : response.getResults()) {
                        if (item != null && item.getId() != null && !"".equals(item.getId().trim())) {
                            previousSearches.add(item.getId().trim());
                        }
                    }
                }
                // Recent terms are replaced on every successful response. An empty result clears
                // them, and blank ids are skipped while duplicates are kept.
                SearchSession.getInstance().setRecentSearchTerms(previousSearches);
                VosJobSearchRequest request = VosRequestFactory.getLaunchSearchRequest(this);
                // The launch search starts even when no previous search ids were found.
                updateTaskState(request, true);
            }
        }
    }

    private void updateResultsUI(final JobSearchResponse response, boolean reSearch, final boolean showMap) {
        SessionManager.getInstance().log("SA", "updateResultsUI --- START --- vosJobSearchResponse:" + (response != null ? response.toString() : ""));
        // The response is stored before error handling, so a failed search also replaces the
        // stored response.
        SearchSession.getInstance().setVosJobSearchResponse(response);
        if (!handleResponseErrors(response, false, true)) {
            logSearchAction(1);
            removeFragment("AppMenuFG");
            generateJobsNotification();
            assignMenuBarDecor(3);
            if (showMap && hasModule("SearchResultMapFG"))
                ((JobMapFragment) getSupportFragmentManager().findFragmentByTag("SearchResultMapFG")).changeMapDisplay(1, SearchSession.getInstance().getUserCoordinates(), true, 10f);
            updateListUI(8, "", true);
            VosJobSearchHeader sampleJob = null;
            if (response != null && response.getResults() != null && response.getResults().size() > 0) {
                // first result with usable coordinates
                for (VosJobSearchHeader item : response.getResults()) {
                    // A coordinate of exactly 0.0 on either axis counts as missing. This also
                    // skips real points on the equator or the prime meridian.
                    if (item != null && item.getLongitude() != 0.0f && item.getLatitude() != 0.0f) {
                        sampleJob = item;
                        break;
                    }
                }
            }
            if (sampleJob != null) deliverCoordinates(5, new GeoCoordinates(sampleJob.getLatitude(), sampleJob.getLongitude()));
            // Post monitoring runs only on a re-search, for type-one users with at least one
            // recent search term and search enabled.
            if (reSearch && SessionPrefs.isUserTypeOne(this) && SearchSession.getInstance().getRecentSearchTerms() != null && SearchSession.getInstance().getRecentSearchTerms().size() > 0 && SessionManager.getInstance().isMonitorPosts()) {
                monitorPosts();
            }
        } else {
            logSearchAction(0);
        }
    }

    /**
     * Tallies the modified and removed monitored posts and offers the user
     * a dialog to view or delete them.
     * @param response monitored posts response
     */
    private void applyPostMonitoringResult(MonitorPostsResponse response) {
        hideProgress();
        if (!isFinishingOrStopped()) {
            applyResponse(response);
            final MonitorPostsResponse vosMPR = response;
            // Posts are stored only on HTTP 200, and a null post list is stored as an empty list.
            // On any other code the previously stored posts are left in place.
            if (vosMPR != null && vosMPR.getHttpResponse() != null && vosMPR.getHttpResponse().getResponseCode() == 200) {
                SessionManager.getInstance().log("SA", "applyPostMonitoringResult ope vmr:" + vosMPR.toString());
                SearchSession.getInstance().setMonitorPosts(vosMPR.getPosts() != null ? vosMPR.getPosts() : new ArrayList());
                if (vosMPR.getHttpResponse().getResponseCode() == 200) {
                    SessionManager.getInstance().log("SA", "applyPostMonitoringResult --- OK");
                    if (SearchSession.getInstance().getMonitorPosts() != null && SearchSession.getInstance().getMonitorPosts().size() > 0) {
                        SessionManager.getInstance().log("SA", "applyPostMonitoringResult --- > 0");
                        int modifiedCount = 0;
                        int removedCount = 0;
                        for (MonitorPosts item : SearchSession.getInstance().getMonitorPosts()) {
                            // A post is counted only when its id, source and status description
                            // are all non-blank. The status is trimmed and compared without case,
                            // so " Removed " counts as removed. Any status other than removed or
                            // modified is ignored.
                            if (item != null && item.getId() != null && !"".equals(item.getId().trim()) && item.getSource() != null && !"".equals(item.getSource().trim()) && (item.getPostStatusDescription() != null && !"".equals(item.getPostStatusDescription().trim()))) {
                                if (item.getId() != null && !"".equals(item.getId().trim()) && "removed".equals(item.getPostStatusDescription().toLowerCase().trim())) {
                                    removedCount++;
                                } else if (item.getId() != null && !"".equals(item.getId().trim()) && "modified".equals(item.getPostStatusDescription().toLowerCase().trim())) {
                                    modifiedCount++;
                                }
                            }
                        }
                        if (removedCount != 0 || modifiedCount != 0) {
                            SessionManager.getInstance().log("SA", "applyPostMonitoringResult --- tallied up");
                            StringBuilder messageBuilder = new StringBuilder();
                            // modified
                            if (modifiedCount > 0) {
                                SessionManager.getInstance().log("SA", "applyPostMonitoringResult --- md");
                                // The count is prepended before formatting, and the template's
                                // placeholders take the has/have, modified/delete and it/them
                                // words. For example, 3 modified posts give "3 " plus the template
                                // filled with have, modified and them. A single quote in the
                                // template starts a quoted section under MessageFormat's rules.
                                String messageBase = String.valueOf(modifiedCount) + " " + SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_message);
                                if (modifiedCount == 1) messageBuilder.append(MessageFormat.format(messageBase, SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_has), SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_modified), SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_it)));
                                else messageBuilder.append(MessageFormat.format(messageBase, SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_have), SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_modified), SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_them)));
                                // The blank line separates the modified paragraph from the removed
                                // one. The removed paragraph has no trailing separator.
                                messageBuilder.append("\n\n");
                            }
                            // removed
                            if (removedCount > 0) {
                                SessionManager.getInstance().log("SA", "applyPostMonitoringResult --- rmd");
                                String messageBase = String.valueOf(removedCount) + " " + SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_message);
                                if (removedCount == 1) messageBuilder.append(MessageFormat.format(messageBase, SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_has), SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_delete), SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_it)));
                                else messageBuilder.append(MessageFormat.format(messageBase, SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_have), SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_delete), SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_them)));
                            }
                            disposeDialogs(20);
                            if (!isFinishingOrStopped()) {
                                AlertPresetBuilder alertBuilder = new AlertPresetBuilder(this, -1, SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitoring_title), messageBuilder.toString(), false);
                                alertBuilder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.splash_not_now), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                SessionManager.getInstance().log("SA", "applyPostMonitoringResult --- mdt act");
                                alertBuilder.setNegativeButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ma_cd_view), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        processPosts(false);
                                    }
                                });
                                // The delete button is offered only when at least one post was
                                // removed. Modified posts alone get only the view and not-now
                                // buttons.
                                if (removedCount > 0) {
                                    SessionManager.getInstance().log("SA", "applyPostMonitoringResult --- rmt act");
                                    alertBuilder.setNeutralButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.delete_up), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            processPosts(true);
                                        }
                                    });
                                }
                                // This shares the siteCodeDialog field with the apply-result
                                // dialogs, so the most recently shown dialog replaces the
                                // reference.
                                siteCodeDialog = alertBuilder.show();
                            }
                        }
                    }
                }
            }
        }
    }

    private void applySearchRequestResults(SearchRequestsResponse response) {
        hideProgress();
        if (!isFinishingOrStopped()) {
            SessionManager.getInstance().log("SA", "applySearchRequestResults - r:" + (response != null ? response.toString() : ""));
            if (!handleResponseErrors(response, false, false)) {
                ArrayList<SlideMenuItem> items = new ArrayList<SlideMenuItem>();
                // Menu items come only from HTTP 200 responses whose request source is 5.
                // Otherwise an empty list is still passed on, which leaves the previous searches
                // empty.
                if (response != null && response.getHttpResponse() != null && response.getHttpResponse().getResponseCode() == 200 && response.getRequest() != null && response.getRequest().getRequestSource() == 5) {
                    SessionManager.getInstance().log("SA", "applySearchRequestResults --- PREVIOUS_ACTIVITY");
                    if (response.getRequests() != null && response.getRequests().size() > 0) {
                        SessionManager.getInstance().log("SA", "applySearchRequestResults --- PREVIOUS_ACTIVITY has data collection");
                        for (VosJobSearchRequest item : response.getRequests()) {
                            if (item != null) {
                                // Each returned request is marked as a system resource before it
                                // is wrapped as a menu item.
                                item.setAsSystemResource(true);
                                items.add(new SlideMenuSearchItem(item, Integer.valueOf(0)));
                            }
                        }
                    }
                }
                SlideMenuList itemModel = new SlideMenuList();
                itemModel.setItems(items);
                gatherPreviousSearches(itemModel.getItems());
            }
        }
    }

    private void applyServiceCentersToSession(final SearchResultsResponse response) {
        SessionManager.getInstance().log("SA", "applyServiceCentersToSession --- START, result:" + (response != null ? response.toString() : ""));
        // Cleared before the finishing check, so the flag resets even when the activity is going
        // away.
        if (loginFailureFlags != null && loginFailureFlags.length >= 5) loginFailureFlags[4] = false;
        hideProgress();
        if (!isFinishingOrStopped()) {
            if (!handleResponseErrors(response, false, false)) {
                logSearchAction(1);
                if (response != null && response.getSearchResults() != null && response.getSearchResults().size() > 0) {
                    OfficeHeader match = null;
                    if (SessionManager.getInstance().isLoggingEnabled()) for (OfficeHeader item : response.getSearchResults())
                        SessionManager.getInstance().logDebug("SA", "applyServiceCentersToSession --- center:" + (item != null ? item.toString() : ""));
                    OfficeHeader selection = SessionPrefs.getSelectedCenter(this);
                    // A stored selection is matched by office, trimmed and without case. The match
                    // is only flagged for display and the stored selection is not rewritten. With
                    // no match, nothing is flagged.
                    if (selection != null && selection.getOffice() != null && !"".equals(selection.getOffice().trim())) {
                        SessionManager.getInstance().log("SA", "applyServiceCentersToSession --- has selection");
                        // flag the stored selection for display
                        for (OfficeHeader item : response.getSearchResults()) {
                            if (item != null && item.getOffice() != null && !"".equals(item.getOffice()) && item.getOffice().trim().equalsIgnoreCase(selection.getOffice().trim())) {
                                match = item;
                                item.setDisplayOnContactUs(true);
                                break;
                            }
                        }
                    } else {
                        SessionManager.getInstance().log("SA", "applyServiceCentersToSession --- no selection");
                        // the first valid center becomes the selection
                        for (OfficeHeader item : response.getSearchResults()) {
                            if (item != null && item.getOffice() != null && !"".equals(item.getOffice().trim())) {
                                item.setDisplayOnContactUs(true);
                                match = item;
                                break;
                            }
                        }
                        if (match != null) {
                            SessionManager.getInstance().log("SA", "applyServiceCentersToSession --- collection has valid result, set as service center selection");
                            SessionPrefs.saveSelectedCenter(this, match);
                        }
                    }
                    SearchSession.getInstance().setOneStopCenterResponse(response);
                    // The service center screen opens only when the request tag is the Integer 52
                    // or 53. Any other tag just stores the response.
                    if (response.getRequest() != null && response.getRequest().getTag() != null && response.getRequest().getTag() instanceof Integer && (((Integer) response.getRequest().getTag()) == 53 || (((Integer) response.getRequest().getTag()) == 52))) {
                        SessionManager.getInstance().log("SA", "applyServiceCentersToSession --- displayServiceCenters screen now");
                        displayServiceCenters();
                    }
                }
                // The menu fragment is added on every non-error path, including an empty center
                // list.
                addMenuFragment();
            } else {
                logSearchAction(0);
            }
        }
    }

    private void applyJobCountResult(final UpdateSearchResponse response) {
        SessionManager.getInstance().log("SA", "applyJobCountResult r:" + (response != null ? response.toString() : ""));
        if (!isFinishingOrStopped()) {
            // A kill-switch response takes precedence over a 401. Counts are stored only when both
            // ids and keys are non-empty.
            if (response != null && response.isApplicationKilled()) showEndSessionDialog(response.getKsMessage(), SessionPrefs.getStringResource(this, ResourceIds.StringIds.create_account_url), true, true);
            else if (response != null && response.getHttpResponse() != null && response.getHttpResponse().getResponseCode() == 401) reset();
            else if (response != null && response.getIds() != null && response.getIds().size() > 0 && (response.getKeys() != null && response.getKeys().size() > 0)) {
                applyResponse(response);
                // store the counts off the UI thread
                Thread saver = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Ids and keys are paired by index, so keys must be at least as long as
                        // ids. Ids must hold Integer values and keys String values, or the casts
                        // throw.
                        for (int index = 0; index < response.getIds().size(); index++) {
                            if (response.getKeys().get(index) != null && !"".equals(((String) response.getKeys().get(index)).trim())) {
                                JobCount item = new JobCount();
                                item.setLastUpdated(new DateUtils().formatDate(2, Calendar.getInstance().getTime()));
                                item.setName((String) response.getKeys().get(index));
                                item.setCount(((Integer) response.getIds().get(index)).intValue());
                                try {
                                    // Failures are caught per item, so one failed save does not
                                    // stop the remaining counts from being stored.
                                    CommonDataSource.getInstance(getApplicationContext()).saveJobCount(item);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
                saver.start();
            }
        }
    }

    /**
     * Checks run in a fixed order and the first match wins. Null, kill switch, dump user, 401,
     * 5xx, then a missing sid. Only a response that passes all of them and carries a non-blank sid
     * is treated as a login. Every other branch falls through to the shared failure UI at the end.
     */
    private void applyAuthenticationResult(LoginResponse response) {
        // The length guard keeps the flag write from throwing if the array is shorter than
        // expected. The flag is cleared before the finishing check, so it clears even when the
        // result is discarded.
        if (loginFailureFlags != null && loginFailureFlags.length >= 6) loginFailureFlags[1] = false;
        SessionManager.getInstance().log("SA", "applyAuthenticationResult --- vosUserLoginResponse:" + (response != null ? response.toString() : ""));
        hideProgress();
        if (!isFinishingOrStopped()) {
            if (response == null) {
                showErrorDialog(2);
            } else if (response.isApplicationKilled()) {
                showEndSessionDialog(response.getKsMessage(), SessionPrefs.getStringResource(this, ResourceIds.StringIds.create_account_url), true, true);
            } else if (response.isDumpUser()) {
                showErrorDialog(23);
            } else if (response.getHttpResponse() != null && response.getHttpResponse().getResponseCode() == 401) {
                handleLoginFailure(401);
            } else if (response.getHttpResponse() != null && response.getHttpResponse().getResponseCode() >= 500) {
                // The exception text is lowercased and matched as a substring. A message such as
                // "SocketTimeoutException" contains "socket" and gets dialog 4, as does any 503.
                // Every other 5xx gets dialog 2.
                if (response.getHttpResponse().getResponseCode() == 503 || (response.getHttpResponse().getException() != null && response.getHttpResponse().getException().toLowerCase().contains("interrupt")) || (response.getHttpResponse().getException() != null && response.getHttpResponse().getException().toLowerCase().contains("socket"))) showErrorDialog(4);
                else showErrorDialog(2);
            } else if (response.getSid() == null || "".equals(response.getSid().trim())) {
                // No HTTP response and no sid is handled as a 400 failure, not a 401.
                if (response.getHttpResponse() == null) handleLoginFailure(400);
                else {
                    // With an HTTP response present but no sid, the auth id decides the outcome.
                    // 0, 1 and 3 are handled as a 401 failure, 2, 4 and 5 show dialog 23, and
                    // anything else is handled as a 400 failure.
                    switch(response.getAuthId()) {
                        case 0:
                        case 1:
                        case 3:
                            handleLoginFailure(401);
                            break;
                        case 2:
                        case 4:
                        case 5:
                            showErrorDialog(23);
                            break;
                        default:
                            handleLoginFailure(400);
                    }
                }
            } else {
                applyResponse(response);
                if (response.isRegisteredUser()) {
                    SessionManager.getInstance().log("SA", "applyAuthenticationResult --- is registered");
                    if (response.getScanCardId() != null && !"".equals(response.getScanCardId().trim())) SessionManager.getInstance().setScanCardId(response.getScanCardId());
                    SessionManager.getInstance().log("SA", "applyAuthenticationResult --- user type:" + (response.getUserType() != null ? response.getUserType() : ""));
                    // Registered users are saved with session type 2 and guests with type 1, both
                    // stamped with the current time in milliseconds.
                    SessionPrefs.saveSessionInfo(this, response, System.currentTimeMillis(), 2);
                    SessionManager.getInstance().setLoggedIn(true);
                } else {
                    SessionManager.getInstance().log("SA", "applyAuthenticationResult --- user type:guest");
                    SessionPrefs.saveSessionInfo(this, response, System.currentTimeMillis(), 1);
                }
                // When both start-search flags are set, the mini login is removed and the home
                // flow is skipped.
                if (SearchSession.getInstance().isStartSearch() && SearchSession.getInstance().isStartSearchUpdates()) {
                    removeFragment("MiniLoginFG");
                    updateFragmentUI(1, 20);
                } else {
                    LoginCredentials loginCredentials = SessionPrefs.getRememberMeInfo(this);
                    // Registered users with mobile apply enabled go home directly only when the
                    // remembered credentials are ready. Otherwise they are shown the login
                    // options.
                    if (response.isRegisteredUser() && SessionManager.getInstance().isMobileApplyEnabled()) {
                        if (loginCredentials != null && loginCredentials.isReady()) {
                            SessionManager.getInstance().log("SA", "applyAuthenticationResult --- me ch");
                            callHome();
                        } else {
                            // A guest option is offered only when fingerprint login is enabled,
                            // the device supports it and guests are allowed.
                            boolean isGuestAllowed = SessionManager.getInstance().isFingerprintEnabled() && DeviceUtils.hasFingerprintSupport(this) && SessionManager.getInstance().isGuestAllowed();
                            showMessage(true, "|viewLoginOptions");
                            if (!isFinishingOrStopped()) {
                                // The options dialog is created once and then reused. Its guest
                                // option and custom content are fixed from the response that first
                                // created it.
                                if (selectionDialog == null) {
                                    selectionDialog = new LoginOptionsDialog(this, isGuestAllowed, response.getCustomContent() != null ? response.getCustomContent() : "");
                                    selectionDialog.show();
                                } else if (!selectionDialog.isShowing()) selectionDialog.show();
                            }
                        }
                    } else {
                        SessionManager.getInstance().log("SA", "applyAuthenticationResult --- gst ch");
                        callHome();
                    }
                }
                // The early return keeps a successful login from reaching the failure UI below.
                updateListUI(8, "", false);
                return;
            }
            // every failed login ends here
            updateLoginUI(20);
            updateFragmentUI(5, 25);
        }
    }

    private void parseVosJobApplicationResponse(VosJobApplicationDetailResponse response) {
        if (loginFailureFlags != null && loginFailureFlags.length >= 6) loginFailureFlags[5] = false;
        hideProgress();
        if (!isFinishingOrStopped()) {
            SessionManager.getInstance().log("SA", "parseVosJobApplicationResponse --- START");
            if (!handleResponseErrors(response, true, false) && response != null) {
                SessionManager.getInstance().log("SA", "parseVosJobApplicationResponse --- doMobileApply --- instanceof VosJobApplicationResponse");
                if (response.getCanApply() && response.getApplyOptions() != null && response.getApplyOptions().size() > 0) {
                    SessionManager.getInstance().log("SA", "parseVosJobApplicationResponse --- can apply and has apply options list");
                    boolean hasApplied = response.hasOptions(0);
                    boolean optionsAvailable = response.hasOptions(1);
                    SessionManager.getInstance().log("SA", "parseVosJobApplicationResponse --- options available, bHasApplied:" + hasApplied + ", bOptionsAvailable:" + optionsAvailable);
                    // update the list if the user has applied
                    if (hasApplied && response.getSearchRequest() != null && response.getSearchRequest().getId() != -1) {
                        updateListUI(14, String.valueOf(response.getSearchRequest().getId()), false);
                    }
                    // Available options take precedence. The form opens even when the user has
                    // already applied.
                    if (optionsAvailable) {
                        SessionManager.getInstance().log("SA", "parseVosJobApplicationResponse --- startMobileApply legacy");
                        showMessage(true, "MobileApplyActivity");
                        IntentHelper.openApplyForm(this, response, getApplyMethodId(), SessionManager.getInstance().isApplyStatusVisible());
                    } else if (hasApplied) {
                        SessionManager.getInstance().log("SA", "parseVosJobApplicationResponse --- has applied");
                        disposeDialogs(20);
                        if (!isFinishingOrStopped()) {
                            showMessage(true, "|userCannotApply");
                            siteCodeDialog = new AlertPresetBuilder(this, 31, SessionPrefs.getStringResource(this, ResourceIds.StringIds.ma_all_exhausted), false).show();
                        }
                    } else {
                        SessionManager.getInstance().log("SA", "parseVosJobApplicationResponse --- has not applied and there are no options available");
                        disposeDialogs(20);
                        if (!isFinishingOrStopped()) {
                            showMessage(true, "|userCannotApply");
                            // A blank or missing reason shows the dialog with empty text.
                            siteCodeDialog = new AlertPresetBuilder(this, 31, response.getCantApplyReason() != null && !"".equals(response.getCantApplyReason().trim()) ? response.getCantApplyReason() : "", false).show();
                        }
                    }
                } else {
                    // This branch covers both a refused application and one allowed without any
                    // options. It shows the server's reason when one is present.
                    SessionManager.getInstance().log("SA", "parseVosJobApplicationResponse --- cannot apply: no reason given + response:" + response.toString());
                    disposeDialogs(20);
                    if (!isFinishingOrStopped()) {
                        showMessage(true, "|userCannotApply");
                        siteCodeDialog = new AlertPresetBuilder(this, 31, response.getCantApplyReason() != null && !"".equals(response.getCantApplyReason().trim()) ? response.getCantApplyReason() : "", false).show();
                    }
                }
            }
        }
    }

}
