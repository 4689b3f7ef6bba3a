package com.dranetro.common;

import android.content.DialogInterface;
import android.location.LocationListener;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.dranetro.common.listeners.DataHandler.DataCallbacks;
import com.dranetro.common.listeners.ResultListeners.PageActionListener;
import com.dranetro.common.model.LoginCredentials;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.model.location.AddressResult;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.tasks.JobSearchTask2;
import com.dranetro.common.tasks.MonitorPostsTask;
import com.dranetro.common.tasks.UserConnectionTask;
import com.dranetro.common.session.LocationUtils;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.storage.SafeDataAccess;
import com.dranetro.common.location.select.JobMapFragment;
import com.dranetro.common.appmenu.SearchResultsFragment;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.common.widgets.ThemedAlertDialog;
import com.dranetro.common.widgets.dialogs2.RememberMeDialog;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.gsimobilewslib.services.responses.MonitorPostsResponse;
import com.dranetro.gsimobilewslib.services.responses.SearchRequestsResponse;
import com.google.android.gms.maps.model.LatLng;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This is the start screen. It coordinates location lookup, the startup searches, saved lists and
 * the session dialogs, and resizes the search result list and map panes.
 */
public class StartActivity extends CoreUiActivity implements LocationListener, View.OnClickListener, PageActionListener, DataCallbacks {

    // posts task results back to the UI thread
    private Handler uiHandler = new Handler();
    // the current state of the layout for 2/3vs1/3 browser.
    private int currentPerspective = 0;

    private void showErrorDialog2(int which) {
        disposeDialogs(20);

        // No dialog is shown while the activity is finishing, because showing one then would have
        // no window to attach to.
        if (!isFinishing()) {
            // Code 503 gets preset 29 and a retry button. Every other code gets preset 22 with
            // exit as the only choice.
            AlertPresetBuilder adb = new AlertPresetBuilder(StartActivity.this, which == 503 ? 29 : 22);
            if (which == 503) {
                adb.setNegativeButton(SessionPrefs.getStringResource(StartActivity.this, R.string.retry_connection), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showMessage(true, "|retryConnection");
                        dialog.dismiss();
                        // The dialog is dismissed before the session request is re-sent, so a
                        // second failure can show a fresh error dialog.
                        requestSessionState(1, false);
                    }
                });
            }

            adb.setPositiveButton(SessionPrefs.getStringResource(StartActivity.this, R.string.ok_exit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    showMessage(true, "|ExitFinish " + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()));
                    dialog.dismiss();
                    StartActivity.this.finish();
                }
            });

            // The dialog cannot be dismissed with back, so the user must either retry or exit the
            // activity.
            adb.setCancelable(false);
            siteCodeDialog = adb.show();

        }
    }

    private void callHome2() {
        // Services start right away only when the coordinates are valid and are not the default
        // location. Otherwise they start after the address lookup, so each call starts them
        // exactly once on either path.
        if (LocationUtils.isValidCoordinates(SearchSession.getInstance().getUserCoordinates()) &&
                !LocationUtils.isDefaultOrHasNoLocationData(StartActivity.this)) {
            SessionManager.getInstance().log("SA", "callHome --- " +
                    "Has a location and it is not the default --- Go ahead and search");

            if (LocationUtils.isValidCoordinates(SearchSession.getInstance().getUserCoordinates())) {
                deliverCoordinates(3, SearchSession.getInstance().getUserCoordinates());
            }
            startServices();
        }

        else {
            SessionManager.getInstance().log("SA", "callHome --- no location OR default location");
            // The coordinates are copied into a LatLng before the thread starts, so the lookup
            // uses them as they were at this moment. The value is null when the session has no
            // coordinates.
            final LatLng latLng = SearchSession.getInstance().getUserCoordinates() == null ? null :
                    new LatLng(SearchSession.getInstance().getUserCoordinates().getLat(),
                            SearchSession.getInstance().getUserCoordinates().getLng());

            // reverse-geocode off the UI thread, then continue startup on it
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final android.location.Address address = LocationUtils.getAddress(getApplicationContext(),
                            latLng);
                    final AddressResult addressResult = new AddressResult(address, 6);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            applyAddressDetail(addressResult, true);
                            startServices();
                        }
                    });
                }
            }).start();
        }
    }

    private void startServices() {
        SessionManager.getInstance().log("SA", "servicesStartup --- START");

        updateLoginUI(28);
        updateLoginUI(18);

        // User type zero starts from a saved job search request. Every other user type runs the
        // launch search instead.
        if (SessionPrefs.isUserTypeZero(StartActivity.this)) {
            new JobSearchTask2(new ResultCallback<JobSearchResponse>() {
                @Override
                public void onResult(final JobSearchResponse response) {
                    // A result that arrives after the activity has started finishing or stopping
                    // is dropped, so no UI is updated on a dead screen.
                    if (uiHandler != null && !isFinishingOrStopped()) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        applySessionResources(response);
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
            }).execute(VosRequestFactory.getSavedJobSearchRequest(this, 4));
        }

        else {
            getSearchWorker(VosRequestFactory.getLaunchSearchRequest(this), true);
        }

        // Previous searches are read from local storage off the UI thread, because the read goes
        // through SafeDataAccess rather than the network task.
        if (SessionManager.getInstance().isUseCache()) {
            showMessage(true, "|requestPreviousSearchData");
            SearchSession.getInstance().setSearchUpdates(true);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List savedSearches = SafeDataAccess.getSearchRequestsSafe(getApplicationContext());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The login UI is updated only once the saved searches have been read.
                            // The other branch makes the same update immediately.
                            updateLoginUI(17);

                            // A null read is turned into an empty list, so applyPreviousSearches
                            // never receives null.
                            if (savedSearches == null) {
                                applyPreviousSearches(new ArrayList());
                            }
                            else if (!SessionManager.getInstance().isFullSearchHistory() && savedSearches.size() > 5) {
                                applyPreviousSearches(savedSearches.subList(0, 4));
                            }
                            else {
                                applyPreviousSearches(savedSearches);
                            }
                        }
                    });
                }
            }).start();
        }

        else {
            // Without previous-search history, the task state is updated and search updates are
            // enabled at once, so startup still reaches the same login state.
            updateTaskState(3, false);
            SearchSession.getInstance().setSearchUpdates(true);
            updateLoginUI(17);
        }
    }

    private void loadSearchList(int which) {
        SessionManager.getInstance().log("SA", "GRUD --- which:" + which);
        // Code 5 loads previous searches and code 6 loads recently viewed jobs. Any other value
        // loads favorites, and the code itself is passed on to the request factory.
        if (which == 5) {
            showMessage(true, "|getPreviousSearches");

            VosUserConnectionRequest request = VosRequestFactory.getPreviousSearchesRequest(StartActivity.this, which);
            // The log line calls toString on the request, so the factory must return a non-null
            // request here.
            SessionManager.getInstance().log("SAct", "GRUD --- request:" + request.toString());

            new UserConnectionTask(new ResultCallback<SearchRequestsResponse>() {
                @Override
                public void onResult(final SearchRequestsResponse response) {
                    if (uiHandler != null && !isFinishingOrStopped()) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        applySearchRequestResults(response);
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
            }).execute(request);
        }

        else if (which == 6) {
            showMessage(true, "|getRecentlyViewed");

            new JobSearchTask2(new ResultCallback<JobSearchResponse>() {
                @Override
                public void onResult(final JobSearchResponse response) {
                    if (uiHandler != null && !isFinishingOrStopped()) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyAltSessionResult(response);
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
            }).execute(VosRequestFactory.getSavedJobSearchRequest(this, which));
        }

        else {
            showMessage(true, "|getFavorites");

            new JobSearchTask2(new ResultCallback<JobSearchResponse>() {
                @Override
                public void onResult(final JobSearchResponse response) {
                    if (uiHandler != null && !isFinishingOrStopped()) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyAltSessionResult(response);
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
            }).execute(VosRequestFactory.getSavedJobSearchRequest(this, which));
        }
    }

    private void loadLocalDetails() {
        SessionManager.getInstance().log("SA", "GLDW getLocalDetailWorker --- START --- vosJobDetail:" +
                (SearchSession.getInstance().getLastJobDetail() != null ? SearchSession.getInstance().getLastJobDetail() : ""));

        showMessage(true, "|getLocalDetails");

        // Without a last job detail, this method only logs and shows the status message.
        if (SearchSession.getInstance().getLastJobDetail() != null) {
            // The detail is captured once, so a later change to the session's last detail does not
            // alter what gets saved.
            final VosJobDetailHeader jobDetail = SearchSession.getInstance().getLastJobDetail();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SafeDataAccess.saveFavoriteJobDetail(getApplicationContext(), jobDetail);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list is refreshed only for a detail with a non-blank id. The
                            // save above runs either way.
                            if (jobDetail.getId() != null && !"".equals(jobDetail.getId().trim())) {
                                SessionManager.getInstance().log("SA", "run --- getLocalDetailWorker --- local fav ok");
                                updateListUI(12, jobDetail.getId(), false);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    private void showSessionDialog2(int which) {
        SessionManager.getInstance().log("SA", "generateSessionSupportDialog --- START");

        if (!isFinishingOrStopped()) {
            if (which == 1) {
                // The location dialog is built once and then reused. Later calls only re-show it
                // if it is hidden.
                if (messageDialog == null) {
                    messageDialog = new ThemedAlertDialog(this);

                    String title = SessionPrefs.getStringResource(StartActivity.this, R.string.adv_alert_unable_to_find_location_title);
                    String message = SessionPrefs.getStringResource(StartActivity.this, R.string.adv_alert_unable_to_find_location_msg);

                    messageDialog.setTitle(title);
                    messageDialog.setMessage(message);

                    messageDialog.setButton(ThemedAlertDialog.BUTTON_POSITIVE,
                            SessionPrefs.getStringResource(StartActivity.this, R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Choosing OK delivers null coordinates under code 0. Cancel
                                    // only closes the dialog.
                                    deliverCoordinates(0, (GeoCoordinates) null);
                                }
                    });

                    messageDialog.setButton(ThemedAlertDialog.BUTTON_NEGATIVE,
                            SessionPrefs.getStringResource(StartActivity.this, R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                    });

                    messageDialog.show();
                }
                else if (!messageDialog.isShowing()) {
                    messageDialog.show();
                }
            }
            else if (which == 2) {
                // The session timeout dialog is likewise built once and re-shown when hidden. It
                // offers only an OK button, which delivers the pair 0 and 1.
                if (memoryDialog != null && !memoryDialog.isShowing()) {
                    memoryDialog.show();
                }
                else if (memoryDialog == null) {
                    memoryDialog = new ThemedAlertDialog(StartActivity.this);

                    String title = SessionPrefs.getStringResource(StartActivity.this, R.string.session_timeout_title);
                    String message = SessionPrefs.getStringResource(StartActivity.this, R.string.session_timeout_message);
                    memoryDialog.setTitle(title);
                    memoryDialog.setMessage(message);

                    memoryDialog.setButton(ThemedAlertDialog.BUTTON_POSITIVE,
                                    SessionPrefs.getStringResource(StartActivity.this, R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            deliverIntPair(0, 1);
                                        }
                    });

                    memoryDialog.show();
                }
            }
            else if (which == 3) {
                final LoginCredentials credentials = SessionPrefs.getRememberMeInfo(StartActivity.this);
                // The remember-me dialog appears only when the feature is enabled and the stored
                // credentials are complete.
                if (SessionManager.getInstance().isRememberMeEnabled() && credentials != null && credentials.isReady()) {
                    SessionManager.getInstance().log("SA", "showRememberMeAlert --- isRemembered");
                    showMessage(true, "|RememberMe");

                    // Unlike the dialogs for codes 1 and 2, an existing remember-me dialog is
                    // never shown again by this method.
                    if (progressDialog2 == null) {
                        progressDialog2 = new RememberMeDialog(this, credentials);

                        // The login action sits on the negative button and the stop-storing action
                        // sits on the positive button.
                        progressDialog2.setButton(DialogInterface.BUTTON_NEGATIVE,
                                SessionPrefs.getStringResource(StartActivity.this, R.string.login),
                                new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            showMessage(true, "|UseRememberMe");
                                            dialog.dismiss();
                                            updateLoginUI(16);
                                        }
                        });

                        progressDialog2.setButton(DialogInterface.BUTTON_POSITIVE,
                                SessionPrefs.getStringResource(StartActivity.this, R.string.auth_storage_stop),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            showMessage(true, "|turnOffRememberMeStorage");
                                            // This clears only the preference. The dialog is
                                            // dismissed without logging in.
                                            SessionPrefs.putBooleanPref(StartActivity.this, R.string.rememberme_on, false);
                                            dialog.dismiss();
                                        }
                        });

                        progressDialog2.show();
                    }
                }
            }
        }
    }

    private void monitorPosts() {
        SessionManager.getInstance().log("SA", "monitorPosts --- START");

        // The pool executor lets this task run alongside the other tasks instead of queuing behind
        // them on the default serial executor.
        new MonitorPostsTask(false, new ResultCallback<MonitorPostsResponse>() {
            @Override
            public void onResult(final MonitorPostsResponse response) {
                if (uiHandler != null && !isFinishingOrStopped()){
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyPostMonitoringResult(response);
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
        }).executeOnExecutor(MonitorPostsTask.THREAD_POOL_EXECUTOR, VosRequestFactory.getPostMonitoringRequest(this));
    }

    // 0/1: map 1/3 and list 2/3, 2: list only, 3: map 2/3 and list 1/3
    private void updateLayoutParams(int perspective) {
        SessionManager.getInstance().log("SA", "updateCoreLayoutParams---START");

        // Both fragments must be registered before the casts and tag lookups below. Without this,
        // a missing fragment would fail on findFragmentByTag's result.
        if (isFinishing() || getSupportFragmentManager() == null || !hasModule("SearchResultListFG") || !hasModule("SearchResultMapFG"))
            return;

        SearchResultsFragment fragmentList = (SearchResultsFragment) getSupportFragmentManager().findFragmentByTag("SearchResultListFG");
        JobMapFragment fragmentMap = (JobMapFragment) getSupportFragmentManager().findFragmentByTag("SearchResultMapFG");

        // The views exist only after the fragments have inflated them. Every pane resized below
        // needs layout params, so resizing is skipped entirely rather than done partly.
        if (fragmentMap.getView() == null || fragmentMap.getView().findViewById(R.id.relMainMapLayer) == null ||
                fragmentMap.getView().findViewById(R.id.relMainMapLayer).getLayoutParams() == null ||
                fragmentList.getView() == null || fragmentList.getView().getLayoutParams() == null)
            return;

        DisplayMetrics displayMetrics = new DisplayMetrics();

        if (getWindowManager() == null || getWindowManager().getDefaultDisplay() == null)
            return;
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // A display that reports zero size would produce zero-height panes, so the current layout
        // is kept instead.
        if (displayMetrics.heightPixels == 0 || displayMetrics.widthPixels == 0)
            return;

        SessionManager.getInstance().log("SA", "updateCoreLayoutParams --- change state:" + perspective);
        switch (perspective) {
            case 0:
                RelativeLayout.LayoutParams mapParams1 = ((RelativeLayout.LayoutParams)
                        fragmentMap.getView().findViewById(R.id.relMainMapLayer).getLayoutParams());
                mapParams1.height = displayMetrics.heightPixels / 3;

                if (fragmentMap.getView().findViewById(R.id.relMapFragmentTarget) != null &&
                        fragmentMap.getView().findViewById(R.id.relMapFragmentTarget).getLayoutParams() != null) {
                    ((RelativeLayout.LayoutParams) fragmentMap.getView().findViewById(R.id.relMapFragmentTarget).
                            getLayoutParams()).height = displayMetrics.heightPixels / 3;
                }

                fragmentMap.getView().findViewById(R.id.relMainMapLayer).setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams listParams1 = ((RelativeLayout.LayoutParams) fragmentList.getView().getLayoutParams());
                // The list takes the remainder rather than another third, so both panes always sum
                // to the full height. For example, 1000 px gives a 333 px map and a 667 px list,
                // and 1920 px gives 640 and 1280.
                listParams1.height = displayMetrics.heightPixels - (displayMetrics.heightPixels / 3);

                if (fragmentList.getView().findViewById(R.id.lvSearchResults) != null &&
                        fragmentList.getView().findViewById(R.id.lvSearchResults).getLayoutParams() != null) {
                    ((RelativeLayout.LayoutParams) fragmentList.getView().findViewById(R.id.lvSearchResults).getLayoutParams()).height = (displayMetrics.heightPixels - (displayMetrics.heightPixels / 3));
                }

                currentPerspective = 0;
                break;

            // This gives the same sizes as case 0. Only the point at which the map layer is made
            // visible differs.
            case 1:
                RelativeLayout.LayoutParams mapParams3 = ((RelativeLayout.LayoutParams)
                        fragmentMap.getView().findViewById(R.id.relMainMapLayer).getLayoutParams());
                mapParams3.height = displayMetrics.heightPixels / 3;

                if (fragmentMap.getView().findViewById(R.id.relMapFragmentTarget) != null &&
                        fragmentMap.getView().findViewById(R.id.relMapFragmentTarget).getLayoutParams() != null) {
                    ((RelativeLayout.LayoutParams) fragmentMap.getView().findViewById(R.id.relMapFragmentTarget).
                            getLayoutParams()).height = displayMetrics.heightPixels / 3;
                }

                RelativeLayout.LayoutParams listParams3 = ((RelativeLayout.LayoutParams) fragmentList.getView().getLayoutParams());
                listParams3.height = displayMetrics.heightPixels - (displayMetrics.heightPixels / 3);

                if (fragmentList.getView().findViewById(R.id.lvSearchResults) != null &&
                        fragmentList.getView().findViewById(R.id.lvSearchResults).getLayoutParams() != null) {
                    ((RelativeLayout.LayoutParams) fragmentList.getView().findViewById(R.id.lvSearchResults).getLayoutParams()).height = (displayMetrics.heightPixels - (displayMetrics.heightPixels / 3));
                }

                fragmentMap.getView().findViewById(R.id.relMainMapLayer).setVisibility(View.VISIBLE);
                currentPerspective = 1;
                break;

            case 2:
                // This is list-only mode. The map layer is hidden, and every container falls back
                // to FILL_PARENT, so no fixed third is left behind from an earlier perspective.
                fragmentMap.getView().findViewById(R.id.relMainMapLayer).setVisibility(View.GONE);

                if (fragmentMap.getView().findViewById(R.id.relMainMapLayer).getLayoutParams() != null) {
                    ((RelativeLayout.LayoutParams) fragmentMap.getView().findViewById(R.id.relMainMapLayer).
                            getLayoutParams()).height = RelativeLayout.LayoutParams.FILL_PARENT;
                }

                if (fragmentMap.getView().findViewById(R.id.relMapFragmentTarget) != null &&
                        fragmentMap.getView().findViewById(R.id.relMapFragmentTarget).getLayoutParams() != null) {
                    ((RelativeLayout.LayoutParams) fragmentMap.getView().findViewById(R.id.relMapFragmentTarget).
                            getLayoutParams()).height = RelativeLayout.LayoutParams.FILL_PARENT;
                }

                ((RelativeLayout.LayoutParams) fragmentList.getView().getLayoutParams()).height = RelativeLayout.LayoutParams.FILL_PARENT;

                if (fragmentList.getView().findViewById(R.id.lvSearchResults) != null &&
                        fragmentList.getView().findViewById(R.id.lvSearchResults).getLayoutParams() != null)
                    ((RelativeLayout.LayoutParams) fragmentList.getView().findViewById(R.id.lvSearchResults).getLayoutParams()).height =
                            RelativeLayout.LayoutParams.FILL_PARENT;

                currentPerspective = 2;
                break;

            case 3:
                RelativeLayout.LayoutParams listParams2 = ((RelativeLayout.LayoutParams) fragmentList.getView().getLayoutParams());
                // This mirrors case 0 with the panes swapped. For 1920 px the list gets 640 px and
                // the map gets 1280 px.
                listParams2.height = (displayMetrics.heightPixels / 3);
                
                if (fragmentList.getView().findViewById(R.id.lvSearchResults) != null &&
                        fragmentList.getView().findViewById(R.id.lvSearchResults).getLayoutParams() != null) {
                    ((RelativeLayout.LayoutParams) fragmentList.getView().findViewById(R.id.lvSearchResults).getLayoutParams()).height = (displayMetrics.heightPixels / 3);
                }
                
                RelativeLayout.LayoutParams mapParams2 = ((RelativeLayout.LayoutParams) fragmentMap.getView().findViewById(R.id.relMainMapLayer).getLayoutParams());
                mapParams2.height = (displayMetrics.heightPixels - (displayMetrics.heightPixels / 3));

                if (fragmentMap.getView().findViewById(R.id.relMapFragmentTarget) != null &&
                        fragmentMap.getView().findViewById(R.id.relMapFragmentTarget).getLayoutParams() != null) {
                    ((RelativeLayout.LayoutParams) fragmentMap.getView().findViewById(R.id.relMapFragmentTarget).
                            getLayoutParams()).height = (displayMetrics.heightPixels - (displayMetrics.heightPixels / 3));
                }

                fragmentMap.getView().findViewById(R.id.relMainMapLayer).setVisibility(View.VISIBLE);
                currentPerspective = 3;
                break;

        }

        // This runs after every call that passes the guards, including a perspective outside 0 to
        // 3. In that case nothing is resized and currentPerspective keeps its old value.
        fragmentList.onStringItem(8, "");
    }

}
