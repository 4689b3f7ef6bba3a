package com.dranetro.common;

import android.annotation.SuppressLint;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.dranetro.common.listeners.ResultListeners;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.SystemQueryItem;
import com.dranetro.common.model.SystemServicesItem;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.model.menu.SlideMenuItem;
import com.dranetro.common.model.menu.SlideMenuList;
import com.dranetro.common.model.storage.JobCount;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.results.JobDetailResponse;
import com.dranetro.common.tasks.JobDetailFetchTask;
import com.dranetro.common.tasks.JobDetailTask;
import com.dranetro.common.tasks.JobSearchTask;
import com.dranetro.common.tasks.VosUpdateSearchTask;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionUtils;
import com.dranetro.common.storage.SafeDataAccess;
import com.dranetro.common.appmenu.SearchResultsFragment;
import com.dranetro.common.appmenu.ServicesListFragment;
import com.dranetro.common.util.CommonHelper;
import com.dranetro.common.util.DateUtils;
import com.dranetro.common.util.ResumeHtmlFormatter;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobDetailRequest;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUpdateSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationDetailRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.gsimobilewslib.services.responses.RemoteAppConfigResponse;
import com.dranetro.gsimobilewslib.services.responses.UpdateSearchResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.VosJobApplicationDetailResponse;
import com.dranetro.gsimobilewslib.services.responses.resume.EmployerInfoResponse;
import com.dranetro.gsimobilewslib.tasks.ApplicationDetailTask;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StartActivity extends BaseActivity implements LocationListener, View.OnClickListener, ResultListeners.PageActionListener, SearchListeners.DataCallbacks {

	/**
	 * Six flags indexed by request code. Index 0 is cleared when the remote config arrives. Index
	 * 2 is set by a job-search message and cleared by the search result. Index 5 is set by a
	 * mobile-apply message.
	 */
	private boolean[] loginFailureFlags = new boolean[] {false, false, false, false, false, false};

    private Handler uiHandler = new Handler();

    /**
     * finishStatus runs before the finishing check, so the progress state always ends, even if
     * nothing else runs.
     */
    private void applyEmployerInfo(EmployerInfoResponse r) {
        finishStatus();
        if (isFinishingOrStopped()) {return;}

        SessionManager.getInstance().log("SA", "applyEmployerInfoResult --- r:" + (r != null ? r.toString() : ""));
        if (!handleResponseErrors(r, false, false)) {
            if (r != null && r.getHttpResponse() != null && r.getHttpResponse().getStatusCode() == 200) {
                // The research screen opens only for a non-blank company and only when it is not
                // already shown. A blank company shows dialog 2.
                if ( (r.getEmployerInfo() != null) && (r.getEmployerInfo().getCompany() != null) && (!"".equals(r.getEmployerInfo().getCompany().trim()))) {
                    if (!hasModule("EmployerResearchFG")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("header_height", getCoreHeaderHeight());
                        bundle.putSerializable("research_target", r);
                        deliverBundle(20, bundle);
                    }
                } else {
                    showErrorDialog(2);
                }
            }
        }
    }

	@SuppressLint("InlinedApi")
    private void updateJobCount(List<VosJobSearchRequest> requests) {
        SessionManager.getInstance().log("SA", "updateJobCount --- START");
        VosUpdateSearchRequest[] update_requests = VosRequestFactory.getUpdateSearchRequests(this, requests);

        // A null or empty array from the factory sends nothing.
        if (update_requests != null && update_requests.length != 0) {
            VosUpdateSearchTask updateSearchTask =  new VosUpdateSearchTask(new ResultCallback<UpdateSearchResponse>() {
                @Override
                public void onResult(final UpdateSearchResponse response) {
                    if (uiHandler != null && !isFinishingOrStopped()) {
                        // The task reports off the UI thread. uiHandler is built along with the
                        // activity on the main thread, and runOnUiThread also targets that thread,
                        // so applyUpdateSearchResult runs there. The finishing check here happens
                        // when the result comes back, not when the task started.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyUpdateSearchResult(response);
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onMessage(String postData) {

                }
            });
            // The thread pool lets this run beside other tasks instead of waiting in the shared
            // serial queue.
            updateSearchTask.executeOnExecutor(VosUpdateSearchTask.THREAD_POOL_EXECUTOR, update_requests);
        }
    }

	/**
	 * Returns true only when the app was killed or the server answered 401; the caller must then
	 * stop, because a dialog or a reset is already under way. Every other outcome, including the
	 * ones that show an error dialog, returns false, so callers still check for status 200
	 * themselves.
	 */
	private boolean handleResponseErrors(BaseResponse r, boolean isSession, boolean isZip) {
        SessionManager.getInstance().log("SA", "r:" + (r != null ? r.toString() : ""));
        handleServiceResponse(r);
        final String INTERRUPTED = "interrupted";
        final String SOCKET = "socket";
        if (r != null && r.getHttpResponse() != null) {
            // The kill switch is checked before any status code, so a killed app always ends the
            // session whatever the code is.
            if (r.isApplicationKilled()) {
                if (r.getKsMessage() != null && !"".equals(r.getKsMessage().trim())) {
                    showEndSessionDialog(r.getKsMessage(), SessionPrefs.getStringResource(this, R.string.create_account_url), true, true);
                } else {
                    showEndSessionDialog(SessionPrefs.getStringResource(this, R.string.please_visit) + " " + SessionPrefs.getStringResource(this, R.string.kill_app_url), SessionPrefs.getStringResource(this, R.string.create_account_url), true, true);
                }
                return true;
            } else if (r.getHttpResponse().getStatusCode() == 400) {
                SessionManager.getInstance().log("SA", "app --- 400");
                showErrorDialog(!isZip ? 2 : 13);
            } else if (r.getHttpResponse().getStatusCode() == 401) {
                SessionManager.getInstance().log("SA", "app --- 401");
                // Called with the menu tag just before reset() on 401, the same pairing
                // getSearchWorker uses before a search.
                isValueSet("AppMenuFG");
                reset();
                return true;
            } else if (r.getHttpResponse().getStatusCode() == 503) {
                showErrorDialog(4);
            } else if (r.getHttpResponse().getStatusCode() == 500) {
					showErrorDialog(2);
            } else if (r.getHttpResponse().getErrorMessage() != null) {
                // Socket and interrupted failures get the same dialog as a 503. Any other message
                // gets the generic one. A status with no message and no case here shows nothing.
                if (((r.getHttpResponse().getErrorMessage().toLowerCase()).contains(SOCKET) || (r.getHttpResponse().getErrorMessage().toLowerCase()).contains(INTERRUPTED))) {
                    showErrorDialog(4);
                } else {
                    showErrorDialog(2);
                }
            }
        } else {
            // With no response or no HTTP part, zip callers get dialog 13 and all others get
            // dialog 2. The toast is added only for session calls on a live activity.
            if (isZip) {
                showErrorDialog(13);
            } else {
                showErrorDialog(2);
            }

            if (isSession && !isFinishingOrStopped()) {
                Toast.makeText(this, SessionPrefs.getStringResource(this, R.string.vos_application_toast), Toast.LENGTH_SHORT).show();
            }
        }

        return false;
	}


	/**
	 * keepCurrent reloads the fragment with copies of the session results before the status item
	 * is sent. Null headers are dropped.
	 */
	private void updateListUI(int responseCode, String statusMessage, boolean keepCurrent) {

        SessionManager.getInstance().log("SA", "updateListUI --- START");
		if (hasModule("SearchResultListFG")) { //update the UI
			// hasModule has just confirmed the tag, so the lookup is expected to find the
			// fragment.
			SearchResultsFragment fragment = (SearchResultsFragment) getSupportFragmentManager().findFragmentByTag("SearchResultListFG");
            if (keepCurrent) {
                ArrayList<VosJobSearchHeader> currentList = new ArrayList<>();
                if (SearchSession.getInstance().getVosJobSearchResponse() != null && SearchSession.getInstance().getVosJobSearchResponse().getResults() != null && SearchSession.getInstance().getVosJobSearchResponse().getResults().size() > 0) {
                    for (VosJobSearchHeader jobSearchHeader : SearchSession.getInstance().getVosJobSearchResponse().getResults() ) {
                        if (jobSearchHeader != null) {currentList.add(jobSearchHeader.copy());}
                    }
                }
                fragment.onListLoaded(currentList); //Update the UI
            }
			fragment.onStringItem(responseCode, statusMessage);
		}
	}

    /**
     * An open services screen is refreshed only when results are non-empty, so an empty answer
     * leaves its list as it was. Otherwise a new screen is opened, with an empty list standing in
     * for null.
     */
    private void showSystemServices(int requestSource, ArrayList<VosJobSearchHeader> results) {
        SessionManager.getInstance().log("SA", "onSystemServicesSelected --- START");
        if (hasModule("ResultHistoryFG")) {
            ServicesListFragment fragment = ((ServicesListFragment) getSupportFragmentManager().findFragmentByTag("ResultHistoryFG"));
            if ((results != null) && (results.size() > 0)) {
                fragment.onListLoaded(results);
            }
        } else {
            Bundle b = new Bundle();
            b.putInt("services_config", requestSource);
            b.putInt("header_height", getCoreHeaderHeight());
            b.putSerializable("system_results_history", new SystemServicesItem((results == null ? new ArrayList<VosJobSearchHeader>() : results)));
            deliverBundle(17, b);
        }
    }

	private void updateTaskState(int requestCode, boolean state) {
        SessionManager.getInstance().log("SA", "updateTaskState --- START");
        // Codes outside 0..5 are ignored, so a stray code can never throw.
        if (loginFailureFlags != null && loginFailureFlags.length >= 6) {
            if (requestCode >= 0 && requestCode < loginFailureFlags.length) {
                loginFailureFlags[requestCode] = state;
            }
        }
	}

    /**
     * Only a 200 with non-blank debug data reaches the list, as item 12.
     */
    private void applyDetailTaskResults(JobDetailResponse r) {
        finishStatus();
        if (isFinishingOrStopped()) {return;}

        SessionManager.getInstance().log("SA", "applyDetailTaskResults --- START");
        if (!handleResponseErrors(r, false, false)) {
            if (r != null && r.getHttpResponse() != null && r.getHttpResponse().getStatusCode() == 200) {
                SessionManager.getInstance().log("SA", "applyDetailTaskResults ---- getDetailWorker --- system");
                 if (r.getRequest() != null && r.getRequest().getDebugData() != null && !"".equals(r.getRequest().getDebugData())) {
                    updateListUI(12, r.getRequest().getDebugData().trim(), false);
                }
            }
        }
    }

	/**
	 * A message from the task marks flag 5 and reports the status instead of delivering a result.
	 */
	private void doMobileApply(VosJobDetailHeader jdh) {
		SessionManager.getInstance().log("SA", "doMobileApply --- START");
		if (jdh != null) {
			ApplicationDetailTask detailTask = new ApplicationDetailTask(new ResultCallback<VosJobApplicationDetailResponse>() {
                @Override
                public void onResult(final VosJobApplicationDetailResponse response) {
                    if (uiHandler != null && !isFinishingOrStopped()) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        parseVosJobApplicationResponse(response);
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onMessage(String message) {
                    if (loginFailureFlags != null && loginFailureFlags.length >= 6) {
                        loginFailureFlags[5] = true;
                    }
                    StartActivity.this.reportStatus(true, false, "");

                }
            });

			VosUserApplicationDetailRequest r = VosRequestFactory.getApplicationDetailRequest(this, jdh);
			detailTask.execute(r);
		}
	}

	private void getJobHeaderDetail(VosJobSearchHeader h) {
        SessionManager.getInstance().log("SA", "getJobHeaderDetail --- START");
        // Only preferable headers with a non-blank preference string are fetched. The string is
        // saved as the last detail before the request goes out.
        if ( (h != null) && (h.isPreferable() && (h.toPreferenceString() != null) && !"".equals(h.toPreferenceString().trim()))) {
            SessionPrefs.putStringPref(this, R.string.lastJobDetailData, h.toPreferenceString());
            final VosJobSearchHeader header = h;
            JobDetailFetchTask task = new JobDetailFetchTask(new ResultCallback<JobDetailResponse>() {
                @Override
                public void onResult(final JobDetailResponse response) {
                    if (uiHandler != null && !isFinishingOrStopped()) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyJobDetailTaskResult(response);
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onMessage(final String message) {
                    StartActivity.this.reportStatus(true, false, "");
                }
            });

            VosJobDetailRequest r = VosRequestFactory.getSearchJobDetailRequest(this, h);

			task.executeOnExecutor(JobDetailFetchTask.THREAD_POOL_EXECUTOR, r);

            // Recently viewed entries are written on a background thread, and never for user type
            // zero. header is the final copy the thread needs.
            if (!SessionPrefs.isUserTypeZero(this)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SafeDataAccess.addRecentlyViewed(getApplicationContext(), header);
                    }
                }).start();
            }
		}
	}

    private void getDetailWorker(VosJobDetailRequest r) {
        SessionManager.getInstance().log("SA", "getDetailWorker --- START");
        JobDetailTask detailTask = new JobDetailTask(1, new ResultCallback<JobDetailResponse>() {
            @Override
            public void onResult(final JobDetailResponse iSearchResultHeader) {
                if (uiHandler != null && !isFinishingOrStopped()) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyDetailTaskResults(iSearchResultHeader);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onMessage(String message) {
                StartActivity.this.reportStatus(true, false, "");
            }
        });
        detailTask.requestCancel();
        detailTask.execute(r);
    }

    /**
     * localAlsoShow hands the request to runStartupSearch instead of the network task. A null
     * request does nothing.
     */
    private void getSearchWorker(VosJobSearchRequest r, boolean localAlsoShow) {
        SessionManager.getInstance().log("SA", "getSearchWorker --- START -- r:" + (r != null ? r.toString() : ""));

        if (r != null) {
            if (localAlsoShow) {
                runStartupSearch(r, true);
            } else {
                // The research and history screens are cleared before a network search starts.
                isValueSet("EmployerResearchFG");
                isValueSet("ResultHistoryFG");
                JobSearchTask jobSearchTask = new JobSearchTask(new ResultCallback<JobSearchResponse>() {
                    @Override
                    public void onResult(final JobSearchResponse response) {
                        if (uiHandler != null && !isFinishingOrStopped()) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            applyJobSearchResult(response);
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onMessage(String message) {
                        // A message from the search task marks flag 2. applyJobSearchResult clears
                        // it again.
                        if (loginFailureFlags != null && loginFailureFlags.length >= 6) {
                            loginFailureFlags[2] = true;
                        }
                        StartActivity.this.reportStatus(true, true, "");
                    }
                });
                jobSearchTask.executeOnExecutor(JobSearchTask.THREAD_POOL_EXECUTOR, r);
            }
        }
    }

    /**
     * Flag 0 is cleared and the status finished before anything else, so a finishing activity
     * still leaves them reset.
     */
    private void applyRemoteConfiguration(RemoteAppConfigResponse remoteAppConfig) {
        SessionManager.getInstance().log("SA", "applyRemoteConfigurationResponse --- configuration result:" + (remoteAppConfig != null ? remoteAppConfig.toString() : ""));
        updateTaskState(0, false);
        finishStatus();
        if (isFinishingOrStopped()) {return;}
        updateLoginUI(19);
        // A killed app and an HTTP error both end the session. Both use the kill message when the
        // server sent none.
        if (remoteAppConfig != null && remoteAppConfig.isApplicationKilled()) {
                showEndSessionDialog((remoteAppConfig.getKsMessage() != null ? remoteAppConfig.getKsMessage() : SessionPrefs.getStringResource(this, R.string.kill_app_msg)), SessionPrefs.getStringResource(this, R.string.create_account_url), true, true);
        } else if (remoteAppConfig != null && remoteAppConfig.getHttpResponse() != null && remoteAppConfig.getHttpResponse().hasError()) {
			showEndSessionDialog((remoteAppConfig.getKsMessage() != null ? remoteAppConfig.getKsMessage() : SessionPrefs.getStringResource(this, R.string.kill_app_msg)), SessionPrefs.getStringResource(this, R.string.create_account_url), true, true);
		} else {
			SessionManager.getInstance().log("SA", "applyRemoteConfigurationResponse --- updateUserSession");
			handleServiceResponse(remoteAppConfig);
			// On 401 the session is reset, and the decor, permission and session steps below are
			// skipped.
			if (remoteAppConfig != null && remoteAppConfig.getHttpResponse() != null && remoteAppConfig.getHttpResponse().getStatusCode() == 401) {
                reset();
            } else {
				// A non-blank first client color means the server sent a config. The first time
				// one arrives, configCompleted is left false and a session dialog is shown.
				// Without a config the local defaults are applied and configCompleted is set true.
				if (remoteAppConfig != null && remoteAppConfig.getClientColor1() != null && !"".equals(remoteAppConfig.getClientColor1().trim())) {
					SessionManager.getInstance().log("SA", "applyRemoteConfigurationResponse --- has configuration return object, see about remember me");
						if (!SessionManager.getInstance().isConfigured()) {
							SessionManager.getInstance().log("SA", "applyRemoteConfigurationResponse --- is not configured");
							SessionManager.getInstance().setConfigured(true);
							SessionManager.getInstance().setConfigCompleted(false);
							showSessionDialog2(3);
						}

					applySiteResponse(remoteAppConfig);
					SessionManager.getInstance().log("SA", "applyRemoteConfigurationResponse --- isConfigured --- attempt to show the scan card icon");
					updateLoginUI(27);
				} else {
					SessionManager.getInstance().log("SA", "applyRemoteConfigurationResponse --- no configuration object, go with default");
					SessionManager.getInstance().setHighlightColor(SessionPrefs.getStringResource(this, R.string.user_manual_highlight));
					SessionManager.getInstance().setClientColor1(ViewStyles.getColorCompat(this, R.color.client_color1));
					SessionManager.getInstance().setConfigured(true);
					SessionManager.getInstance().setConfigCompleted(true);
				}

				// These steps run for both branches above, but only after a non-401 answer.
				updateAppDecor();
				checkDangerousPermissions(4114);
				checkDangerousPermissions(1069);
				checkDangerousPermissions(1712);
				checkDangerousPermissions(5115);
                requestSessionState(2, true);
                showMessage(false, "Session History " + new ResumeHtmlFormatter(null).getCurrentDateTime() + " Window");
			}
        }
    }

    /**
     * Only a 200 counts as success (dialog 27). Any other status, or a missing response, shows
     * dialog 33.
     */
    private void respondToFeedbackResponse(BaseResponse r) {
        SessionManager.getInstance().log("SA", "respondToFeedbackResponse sendFeedback r:" + (r != null ? r.toString() : ""));
        if (isFinishingOrStopped()) {return;}
        if (r != null && r.getHttpResponse() != null) {
            if (r.isApplicationKilled()) {
                // The kill message is passed on as received, even when it is null.
                showEndSessionDialog(r.getKsMessage(), SessionPrefs.getStringResource(this, R.string.create_account_url), true, true);
            } else if (r.getHttpResponse().getStatusCode() == 401) {
                SessionManager.getInstance().log("SA", "respondToFeedbackResponse sendFeedback --- 401");
				reset();
            } else if (r.getHttpResponse().getStatusCode() == 200) {
                showErrorDialog(27);
            } else {
                SessionManager.getInstance().log("SA", "respondToFeedbackResponse sendFeedback --- responseCode:"+r.getHttpResponse().getStatusCode());
                showErrorDialog(33);
            }
        } else {
                showErrorDialog(33);
        }
    }

    /**
     * Source 4 is favorites and source 6 is recently viewed. Other sources are ignored. An empty
     * result is still delivered, so the screen opens with no rows.
     */
    private void applyAltSessionResult(JobSearchResponse r) {
        finishStatus();
        if (isFinishingOrStopped()) {return;}
        ArrayList<VosJobSearchHeader> results = new ArrayList<>();

            SessionManager.getInstance().log("SA", "applyAltSessionResxResult --- getRegisteredUserData --- FAVORITES");
            if (!handleResponseErrors(r, false,false) && r != null && r.getRequest() != null) {
                if (r.getRequest().getRequestSource() == 4) {
                    if (r.getResults() != null && r.getResults().size() > 0) {
                        SessionManager.getInstance().log("SA", "applyAltSessionResxResult --- getRegisteredUserData --- FAVORITES");
                        for (VosJobSearchHeader h : r.getResults()) {
                            if (h != null) {
                                // Every header is flagged as a system resource. The favorite flag
                                // then separates the two sources.
                                h.setAsSystemResource(true);
                                h.setAsFavorite(true);
                                results.add(h);
                            }
                        }
                    }
                    showSystemServices(4, results);
                } else if (r.getRequest().getRequestSource() == 6) {
                    if (r.getResults() != null && r.getResults().size() > 0) {
                        SessionManager.getInstance().log("SA", "applyAltSessionResxResult --- getRegisteredUserData--- RECENT");
                        for (VosJobSearchHeader h : r.getResults()) {
                            if (h != null) {
                                h.setAsSystemResource(true);
                                h.setAsFavorite(false);
                                results.add(h);
                            }
                        }
                    }
                    showSystemServices(6, results);
                }
            }
    }

    /**
     * The menu is built off the UI thread and delivered on it. The status shown before the thread
     * starts is finished there.
     */
    private void gatherPreviousSearches(final ArrayList<SlideMenuItem> existing) {
        SessionManager.getInstance().log("SA", "gatherPreviousSearchesLocal --- START");
        reportStatus(true, false, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<SlideMenuItem> allQueries = new ArrayList<>();
                // The passed entries go first, and SafeDataAccess adds the stored searches to the
                // same list.
                if (existing != null && existing.size() > 0) {allQueries.addAll(existing);}
                SafeDataAccess.addSearchMenuItems(getApplicationContext(), allQueries);
                final SlideMenuList slideMenuList = new SlideMenuList(allQueries);
                slideMenuList.applyOnetTitles(getApplicationContext());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishStatus();
                        if (slideMenuList.getItems() != null) {
                            SessionManager.getInstance().log("SA", "run runOnUiThread r:" + slideMenuList.toString());
                            Bundle b = new Bundle();
                            b.putInt("header_height", getCoreHeaderHeight());
                            b.putSerializable("system_query_history", new SystemQueryItem(slideMenuList.getItems()));
                            deliverBundle(18, b);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * byKey sends the salary range; otherwise it sends the zip code. Nothing is sent when the
     * value is missing, blank or, for salary, not numeric.
     */
    private void updateRegisteredUserEntry(boolean byKey) {
        if (byKey) {
            String fixedSalary = "";
            if (SearchSession.getInstance().getSearchData() != null) {
                fixedSalary = SearchSession.getInstance().getSearchData().getSalaryRange();
            }

            final int MIN_SALARY = 0;
            final int MAX_SALARY = 100;
            if ((StringUtils.isNumeric((fixedSalary)))) {
                int intSalaryRange = Integer.valueOf(fixedSalary.trim());
                String strSalaryRange = "00";
                // The range maps to a two-digit code. 1 to 4 are kept as they are, and 5 to 100
                // are divided by 5 with integer division. For example, 3 gives "03", 37 gives "07"
                // and 100 gives "20". 0, or anything above 100, stays "00".
                if ((intSalaryRange > MIN_SALARY) && (intSalaryRange <= MAX_SALARY)) {
                    if (intSalaryRange < 5) {
                        strSalaryRange = "0" + String.valueOf(intSalaryRange);
                    } else {
                        int calcSalaryRange = (intSalaryRange / 5);
                        if (calcSalaryRange < 10) {
                            strSalaryRange = "0" + String.valueOf(calcSalaryRange);
                        } else {
                            strSalaryRange = String.valueOf(calcSalaryRange);
                        }
                    }
                }

                SessionManager.getInstance().log("SA", "updateRegisteredUserSystemEntry --- strSalaryRange:" + (strSalaryRange != null ? strSalaryRange : ""));

                // The JSON is built by hand. The code here is always two digits, so it needs no
                // escaping.
                String postData = "{\"SalaryRange\":\"" + strSalaryRange.trim() + "\"}";

                // Request type 0 carries the salary range and type 1 carries the zip code.
                updateSystemEntries(VosRequestFactory.getJobInputRequest(getApplicationContext(), postData, 0));
            }
        } else {
            if (SearchSession.getInstance().getSearchData() != null && SearchSession.getInstance().getSearchData().getZipCode() != null && !"".equals(SearchSession.getInstance().getSearchData().getZipCode().trim())) {
                String postData = "{\"ZipCode\":\"" + (SearchSession.getInstance().getSearchData().getZipCode() != null ? SearchSession.getInstance().getSearchData().getZipCode().trim() : "") + "\"}";
                updateSystemEntries(VosRequestFactory.getJobInputRequest(getApplicationContext(), postData, 1));
            }
        }
    }

	private void applyScanCardResponse(BaseResponse rBase) {
		// This is handled as a zip call, so a 400 or a missing response shows dialog 13. The
		// response tag is stored as the scan card id.
		if (!handleResponseErrors(rBase, false,true)) {
			SessionPrefs.putStringPrefByKey(this, SessionPrefs.getStringResource(this, R.string.scan_card_id_key), (String) rBase.getTag());
			showSessionDialog(8);
		}
	}


	/**
	 * Flag 2 is cleared before the finishing check, so it resets even when the activity is going
	 * away.
	 */
	private void applyJobSearchResult(JobSearchResponse r) {
        if (loginFailureFlags != null && loginFailureFlags.length >= 6) {
            loginFailureFlags[2] = false;
        }
        finishStatus();
        if (isFinishingOrStopped()) {return;}
        SessionManager.getInstance().log("SA", "applyJobSearchResult START");
        // The location is taken from the response only while no search data exists yet.
        if (SearchSession.getInstance().getSearchData() == null) {
            SessionUtils.updateLocationFromResponse(this, r);
        }

        // A job count is stored only for a non-empty, non-startup, non-registered search with a
        // valid area. The state is replaced by its code when one is found.
        if ( (r != null) && (r.getResults() != null) && (r.getResults().size() > 0) && (r.getRequest() != null) && r.getRequest().isSearchAreaValid() && !r.getRequest().isStartup() && !r.getRequest().isRegisteredUser()) {
            String stateSID = CommonHelper.findStateCode(getApplicationContext(), r.getRequest().getState());
            if (stateSID != null && !"".equals(stateSID.trim())) {
                r.getRequest().setState(stateSID);
            }

            JobCount siteResult = new JobCount();
            siteResult.setDate(new DateUtils().formatDate(2, Calendar.getInstance().getTime()));
            siteResult.setRequest(r.getRequest());
            siteResult.setCount(r.getResults().size());
            if (r.getRequest() != null) {preserveSearchRequest(r.getRequest());}
            storeJobCount(siteResult);
        }

		// Errors are handled last, and as a zip call, so a 400 or a missing response shows dialog
		// 13 here.
		handleResponseErrors(r, false, true);
	}

} //End of Activity
