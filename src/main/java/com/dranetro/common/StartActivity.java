/*
 * Runs the main screen of a job-search app: a header bar with menu, alert and search icons, a
 * holder for the result list and map, and a stack of fragments added by tag over the main screen.
 * Startup goes from onCreate and onStart/onPostResume into initSession, which either resumes a
 * stored session or shows the login fragment and fetches the remote configuration; after sign-in,
 * callHome, locateAndStartServices and startServices launch the first searches and count updates.
 * Each network call runs in a task or worker thread whose result is posted through uiHandler and
 * runOnUiThread to a matching apply or handle method on the UI thread. Those methods check
 * isFinishingOrStopped, end the progress status, and update the shared SearchSession and
 * SessionManager singletons, the stored SessionPrefs and the open fragments. Fragments and dialogs
 * call back through the listener methods (deliverBundle, deliverIntPair, deliverIndexedText and
 * others), each of which switches on integer codes.
 */
package com.dranetro.common;

import android.content.DialogInterface;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import com.dranetro.common.assets.DetailLoader;
import com.dranetro.common.assets.DetailRequest;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.results.JobDetailResponse;
import com.dranetro.common.tasks.JobSearchTask;
import com.dranetro.common.storage.SafeDataAccess;
import com.dranetro.common.base.LoginFragment;
import com.dranetro.common.location.select.JobMapFragment;
import com.dranetro.common.appmenu.AppMenuFragment;
import com.dranetro.common.appmenu.SearchResultsFragment;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.listeners.ResultListeners.PageActionListener;
import com.dranetro.common.model.DetailDataBundle;
import com.dranetro.common.model.JobSearchCriteria;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.model.location.AddressResult;
import com.dranetro.common.model.storage.JobCount;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.LocationUtils;
import com.dranetro.common.session.MemoryUsageUtils;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionUtils;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.common.widgets.dialogs.UrlDialog;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.communications.MessageCountResponse;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationMarkedRequest;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.gsimobilewslib.tasks.ApplicationMarkedTask;
import com.google.android.gms.common.GoogleApiAvailability;
import java.io.Serializable;
import com.dranetro.common.storage.CommonDataSource;
import com.dranetro.common.appmenu.SmartSearchOptionsFragment;
import com.dranetro.common.listeners.ResultListeners;
import com.dranetro.common.model.LoginCredentials;
import com.dranetro.common.model.menu.SlideMenuItem;
import com.dranetro.common.model.menu.SlideMenuList;
import com.dranetro.common.model.menu.SlideMenuSearchItem;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.util.DateUtils;
import com.dranetro.common.widgets.login.LoginOptionsDialog;
import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.model.MonitorPosts;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.LoginResponse;
import com.dranetro.gsimobilewslib.services.responses.MonitorPostsResponse;
import com.dranetro.gsimobilewslib.services.responses.SearchRequestsResponse;
import com.dranetro.gsimobilewslib.services.responses.SearchResultsResponse;
import com.dranetro.gsimobilewslib.services.responses.UpdateSearchResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.VosJobApplicationDetailResponse;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import android.annotation.SuppressLint;
import android.widget.Toast;
import com.dranetro.common.model.SystemQueryItem;
import com.dranetro.common.model.SystemServicesItem;
import com.dranetro.common.tasks.JobDetailFetchTask;
import com.dranetro.common.tasks.JobDetailTask;
import com.dranetro.common.tasks.VosUpdateSearchTask;
import com.dranetro.common.appmenu.ServicesListFragment;
import com.dranetro.common.util.CommonHelper;
import com.dranetro.common.util.ResumeHtmlFormatter;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.services.requests.VosJobDetailRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUpdateSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationDetailRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.dranetro.gsimobilewslib.services.responses.RemoteAppConfigResponse;
import com.dranetro.gsimobilewslib.services.responses.resume.EmployerInfoResponse;
import com.dranetro.gsimobilewslib.tasks.ApplicationDetailTask;
import com.dranetro.gsimobilewslib.util.StringUtils;
import java.util.List;
import com.dranetro.common.base.MiniLoginFragment;
import com.dranetro.common.appmenu.DataSelectionFragment;
import com.dranetro.common.appmenu.MocDataFragment;
import com.dranetro.common.appmenu.OccupationDetailFragment;
import com.dranetro.common.appmenu.SearchFilterFragment;
import com.dranetro.common.model.SessionHistoryStore;
import com.dranetro.common.model.SessionWriteRequest;
import com.dranetro.common.assets.AssetRequestLoader;
import com.dranetro.common.tasks.JobSearchHeadersTask;
import com.dranetro.common.tasks.MessageCountTask;
import com.dranetro.common.tasks.RemoteAppConfigTask;
import com.dranetro.common.util.WebViewHelper;
import com.dranetro.gsimobilewslib.services.requests.RemoteAppConfigRequest;
import com.dranetro.gsimobilewslib.tasks.ConnectionTask;
import java.util.Iterator;
import com.dranetro.common.tasks.JobSearchTask2;
import com.dranetro.common.tasks.MonitorPostsTask;
import com.dranetro.common.tasks.UserConnectionTask;
import com.dranetro.common.widgets.ThemedAlertDialog;
import com.dranetro.common.widgets.dialogs2.RememberMeDialog;
import com.google.android.gms.maps.model.LatLng;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.location.Address;
import android.view.Display;
import android.view.WindowManager;
import com.dranetro.common.appmenu.SocSelectionFragment;
import com.dranetro.common.model.location.AddressInfo;
import com.dranetro.common.model.occupation.MocData;
import com.dranetro.common.model.occupation.OnetDataCollection;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.model.occupation.SocDataList;
import com.dranetro.common.tasks.EmployerInfoTask;
import com.dranetro.common.assets.AssetContentLoader;
import com.dranetro.common.model.PageState;
import com.dranetro.common.model.Preset;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.model.location.MapJobPin;
import com.dranetro.common.model.occupation.OnetData;
import com.dranetro.common.base.JobPinDetailFragment;
import com.dranetro.common.location.select.LocationSelectFragment;
import com.dranetro.common.widgets.JobDeleteDialog;
import com.dranetro.common.widgets.dialogs2.CustomContentDialog;
import com.dranetro.gsimobilewslib.services.requests.VosUserFeedbackRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserLoginRequest;
import com.dranetro.gsimobilewslib.tasks.LoginTask;
import com.dranetro.gsimobilewslib.tasks.FeedbackTask;
import com.dranetro.gsimobilewslib.util.EscapeUtils;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import com.dranetro.common.model.UserSession;
import com.dranetro.common.tasks.ScanCardTask;
import com.dranetro.gsimobilewslib.ServiceModeManager;
import com.dranetro.gsimobilewslib.services.requests.BaseHttpRequest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.view.KeyEvent;
import com.dranetro.common.appmenu.FeedbackFragment;
import com.dranetro.common.appmenu.LocationSelectionFragment;
import com.dranetro.common.appmenu.MocSelectionFragment;
import com.dranetro.common.appmenu.OnetSelectionFragment;
import com.dranetro.common.appmenu.SearchFilterValuesFragment;
import com.dranetro.common.appmenu.SmartSearchValidationFragment;
import com.dranetro.common.listeners.StringListeners.StringListener;
import com.dranetro.common.widgets.SalaryFilterDialog;
import com.dranetro.common.widgets.dialogs2.RegistrationHelpDialog;
import com.dranetro.gsimobilewslib.services.responses.ServiceUrlResponse;

/**
 * Implements LocationListener so device location fixes arrive in onLocationChanged and flow on as
 * type-6 coordinates, and View.OnClickListener because onCreate passes this activity to the header
 * icons and search button it builds, whose clicks land in onClick.
 */
public class StartActivity extends CoreUiActivity
implements LocationListener,
		   View.OnClickListener,
		   PageActionListener,
		   SearchListeners.StringCallbacks {


	// Failure flags of the startup requests (index 2: startup search)
	private boolean[] loginFailureFlags = new boolean[]{false,
														false,
														false,
														false,
														false,
														false};

	/**
	 * Last layout applied by updateLayoutParams, one of 0 to 3. deliverPosition compares requested
	 * states with it to skip a layout that is already in place; onConfigurationChanged sets it to
	 * -1, which matches no state, so the next deliverPosition lays the screen out again for the
	 * new dimensions.
	 */
	private int currentPerspective = 0;
	/**
	 * Created with the activity, on the thread that constructs it, so posts run on that thread's
	 * looper. Every task callback in this class posts through it and then calls runOnUiThread,
	 * which runs its Runnable at once when already on the UI thread; callbacks check it for null
	 * before posting.
	 */
	private Handler uiHandler = new Handler();

	/**
	 * Shows session dialog 1 only when the session holds a non-empty service center list. If no
	 * user coordinates exist yet, type-6 coordinates are saved first from the default latitude and
	 * longitude string resources, so later location code has a position to read.
	 */
	private void displayServiceCenters() {
		SessionManager.getInstance().log("SA", "displayServiceCenters --- START");

		// Display the service centers if there are any results
		if (SearchSession.getInstance().getOneStopCenterResponse() != null && SearchSession.getInstance().getOneStopCenterResponse().getSearchResults() != null && SearchSession.getInstance().getOneStopCenterResponse().getSearchResults().size() != 0) {
			if (SearchSession.getInstance().getUserCoordinates() == null) {
				try {
					// Double.valueOf throws NumberFormatException for a blank or non-numeric
					// resource, and the catch below then saves 0.0, 0.0 instead; a failure on
					// either resource replaces both values.
					double lat = Double.valueOf(SessionPrefs.getStringResource(this, ResourceIds.StringIds.app_default_lat));
					double lng = Double.valueOf(SessionPrefs.getStringResource(this, ResourceIds.StringIds.app_default_lng));
					LocationUtils.saveCoordinatesByType(6, new GeoCoordinates(lat, lng));
				} catch (Exception e) {
					e.printStackTrace();
					LocationUtils.saveCoordinatesByType(6, new GeoCoordinates(0.0, 0.0));
				}
			}

			if (SearchSession.getInstance().getOneStopCenterResponse() != null && SearchSession.getInstance().getOneStopCenterResponse().getSearchResults() != null && SearchSession.getInstance().getOneStopCenterResponse().getSearchResults().size() != 0) {
				showSessionDialog(1);
			}
		}
	}

	/**
	 * Turns a code into actions on the LoginFG fragment and does nothing when that fragment is not
	 * present; codes outside the cases below are ignored. Callers in this class send 16 from the
	 * remember-me login button, 17 when startup searches or count updates finish, 18 and 28 from
	 * startServices, 19 and 27 from applyRemoteConfiguration, 20 after a failed login and 21 on
	 * the Enter key.
	 */
	private void updateLoginUI(int code) {
		SessionManager.getInstance().log("SA", "updateLoginUI --- code:"+code);

		if (hasModule("LoginFG")) {
			SessionManager.getInstance().log("SA", "updateLoginUI --- has container");
			LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("LoginFG");

			switch (code) {
				case 16:
					SessionManager.getInstance().log("SA", "updateLoginUI --- completeDataEntry");
					loginFragment.completeDataEntry(2, false);

					break;
				case 17:
					int pgs = loginFragment.getProgress();

					// Code 17 can arrive more than once, from applyStartupJobSearchResult and from
					// both paths of startServices; only once the login fragment reports progress
					// of 100 or more does it hide the veil, close the login fragment, warn a
					// stored user type other than 2 with error dialog 10 and run the memory check
					// of requestSessionState stage 0. Below 100 it only logs the value.
					if (pgs >= 100) {
						SessionManager.getInstance().log("SA", "updateLoginUI --- pgs:100+");
						if (findViewById(ResourceIds.Id.llVeil) != null && findViewById(ResourceIds.Id.llVeil).getVisibility() == View.VISIBLE) {
							findViewById(ResourceIds.Id.llVeil).setVisibility(View.GONE);
						}

						// isValueSet is the call this class uses throughout to close a tagged
						// fragment, as onBackPressed shows; here it removes the login screen once
						// startup has finished.
						isValueSet("LoginFG");

						if (SessionPrefs.getSessionInfo(this).getUserType() != 2) showErrorDialog(10);
						requestSessionState(0, true);
					} else {
						SessionManager.getInstance().log("SA", "updateLoginUI --- pgs:"+pgs);
					}

					break;
				case 18:
					// Code 18 makes the login fragment's progress visible and passes two update
					// codes to it; startServices sends it just after code 28, before the first
					// searches start.
					loginFragment.setProgressVisibility(View.VISIBLE);
					loginFragment.requestUpdateUI(26);
					loginFragment.requestUpdateUI(22);

					break;
				case 19:
					loginFragment.requestUpdateUI(23);
					loginFragment.requestUpdateUI(25);

					break;
				case 20:
					loginFragment.requestUpdateUI(25);
					loginFragment.setProgressVisibility(View.INVISIBLE);

					break;
				case 21:
					loginFragment.completeDataEntry(0, false);

					break;
				case 27:
				case 28:
					loginFragment.requestUpdateUI(code);

					break;
			}
		}
	}

	/**
	 * Builds the bundle for the jobs notice fragment (deliverBundle type 16): the number of
	 * results, the sum of their open positions, the header height and, when results exist, a
	 * disclaimerHeight in pixels. Returns at once when the activity is inactive or finishing, so
	 * no notice is built while paused. For view states 0 to 3 the height comes from the screen
	 * size; other states measure the list and map fragments instead.
	 */
	private void generateJobsNotification() {
		SessionManager.getInstance().log("SA", "generateJobsNotification --- START");
		if (!active || isFinishingOrStopped()) return;

		Bundle b = new Bundle();

		// Deliver Header/footer sizes and notify page
		if (SearchSession.getInstance().getVosJobSearchResponse() != null && SearchSession.getInstance().getVosJobSearchResponse().getResults() != null && SearchSession.getInstance().getVosJobSearchResponse().getResults().size() > 0) {
			// Positions are summed over every non-null header; for three jobs with 1, 4 and 2
			// positions the bundle carries jobsCount 3 and positions 7.
			int positions = 0;
			for (VosJobSearchHeader hd : SearchSession.getInstance().getVosJobSearchResponse().getResults()) {
				if (hd != null) positions += hd.getPositions();
			}

			b.putInt("jobsCount", SearchSession.getInstance().getVosJobSearchResponse().getResults().size());
			b.putInt("positions", positions);

			// put disclaimer adjustments
			if (SearchSession.getInstance().getViewState() >= 0 && SearchSession.getInstance().getViewState() <= 3) {
				DisplayMetrics dm = DeviceUtils.getDisplayMetrics(this);
				if (dm != null && dm.heightPixels > 0) {
					switch (SearchSession.getInstance().getViewState()) {
						case 0:
							// States 0 and 1 give the list two thirds of the screen, minus the
							// header. With a 1920 px screen and a 150 px header: states 0 and 1
							// give 1920 - 640 - 150 = 1130, state 2 gives 1920 - 150 = 1770 and
							// state 3 gives 640 - 150 = 490, the same shares updateLayoutParams
							// gives the list for each state.
							b.putInt("disclaimerHeight", (dm.heightPixels - (dm.heightPixels / 3)) - getCoreHeaderHeight());
							break;
						case 1:
							b.putInt("disclaimerHeight", (dm.heightPixels - (dm.heightPixels / 3)) - getCoreHeaderHeight());
							break;
						case 2:
							b.putInt("disclaimerHeight", (dm.heightPixels - getCoreHeaderHeight()));
							break;
						case 3:
							b.putInt("disclaimerHeight", (dm.heightPixels / 3) - getCoreHeaderHeight());
							break;
					}
				} else {
					// Without usable display metrics the height falls back to 0 rather than a
					// negative or unknown value.
					b.putInt("disclaimerHeight", 0);
				}
			} else
			if (hasModule("SearchResultListFG") && hasModule("SearchResultMapFG")) {
				SearchResultsFragment resultsFragment = (SearchResultsFragment) getSupportFragmentManager().findFragmentByTag("SearchResultListFG");
				JobMapFragment mapFragment = (JobMapFragment) getSupportFragmentManager().findFragmentByTag("SearchResultMapFG");

				// A list view that has been measured wins; getHeight is 0 before the first layout
				// pass, which sends control to the layout-params fallback below.
				if (resultsFragment.getView() != null && resultsFragment.getView().getHeight() > 0) {
					b.putInt("disclaimerHeight", resultsFragment.getView().getHeight());

				} else {
					DisplayMetrics dm = DeviceUtils.getDisplayMetrics(this);

					// When the map fragment has no usable view, params, or is gone, only the
					// list's layout params count; a missing list view or params gives 0.
					if (mapFragment.getView() == null
							|| mapFragment.getView().findViewById(ResourceIds.Id.lvSearchResults) == null
							|| mapFragment.getView().getLayoutParams() == null
							|| mapFragment.getView().getVisibility() == View.GONE) {
						if (resultsFragment.getView() == null ||
								resultsFragment.getView().findViewById(ResourceIds.Id.lvSearchResults) == null ||
								resultsFragment.getView().findViewById(ResourceIds.Id.lvSearchResults).getLayoutParams() == null) {
							b.putInt("disclaimerHeight", 0);

						} else {
							int mapHeight = ((RelativeLayout.LayoutParams) resultsFragment.getView().findViewById(ResourceIds.Id.lvSearchResults).getLayoutParams()).height;
							// MATCH_PARENT is the constant -1, not a pixel size, so it is replaced
							// by the full screen height, or 0 without metrics.
							if (mapHeight == RelativeLayout.LayoutParams.MATCH_PARENT) {
								b.putInt("disclaimerHeight", dm != null ? dm.heightPixels : 0);
							} else {
								b.putInt("disclaimerHeight", mapHeight);
							}
						}

					} else {
						// The map is usable here, so its requested height decides: a map that
						// fills its parent leaves the list's own height, while a fixed map height
						// leaves the rest of the screen for the list.
						int mapHeight = ((RelativeLayout.LayoutParams) mapFragment.getView().getLayoutParams()).height;

						if (mapHeight == RelativeLayout.LayoutParams.MATCH_PARENT) {
							if (resultsFragment.getView() == null ||
									resultsFragment.getView().findViewById(ResourceIds.Id.lvSearchResults) == null ||
									resultsFragment.getView().findViewById(ResourceIds.Id.lvSearchResults).getLayoutParams() == null) {
								b.putInt("disclaimerHeight", 0);

							} else {
								int listHeight = ((RelativeLayout.LayoutParams) resultsFragment.getView().findViewById(ResourceIds.Id.lvSearchResults).getLayoutParams()).height;
								if (listHeight == RelativeLayout.LayoutParams.MATCH_PARENT) {
									b.putInt("disclaimerHeight", dm != null ? dm.heightPixels : 0);
								} else {
									b.putInt("disclaimerHeight", listHeight);
								}
							}
						} else {
							// Example: on a 1920 px screen with a 640 px map the disclaimer gets
							// 1920 - 640 = 1280.
							b.putInt("disclaimerHeight", dm.heightPixels > 0 ? dm.heightPixels - mapHeight : 0);
						}
					}
				}
			} else {
				b.putInt("disclaimerHeight", 0);
			}
		} else {
			// No results: both counts are 0 and no disclaimerHeight key is put at all, so the
			// notice reads its default for that key.
			b.putInt("jobsCount", 0);
			b.putInt("positions", 0);
		}

		// The header height is added in every case, after the branches above, and deliverBundle 16
		// only adds the notice when JobsNoticeFG is not already present.
		b.putInt("header_height", getCoreHeaderHeight());
		deliverBundle(16, b);
	}

    /**
     * Loads the filter data for one data type and key on a worker thread with DetailLoader, then
     * on the UI thread marks the user's current selections in it and opens the fragment for that
     * type. The progress status started here is ended on the UI side before any checks, so it also
     * ends when nothing opens. Nothing opens when the activity is finishing or the load returned
     * no key/value data.
     */
    private void loadDetailData(int type, String string, boolean geoIncluded) {
        SessionManager.getInstance().log("SA", "getFilterDataWorker --- START");

        String[] mos = null;
        // Only type 14 sends the string array resource read here along with the request; every
        // other type passes null for it.
        if (type == 14) {
            mos = SessionPrefs.getStringArrayResource(this, ResourceIds.ImageIds.milocc);
        }

        reportStatus(true, false, "");
        final DetailRequest r = new DetailRequest(string,
												  DeviceUtils.isSpanishLanguage(),
												  type,
												  mos);

        new Thread(new Runnable() {
			@Override
			public void run() {
				// DetailLoader.load runs on the worker thread; it gets the application context
				// rather than this activity.
				final DetailDataBundle nDdb = new DetailLoader(getApplicationContext(), r).load();

				if (uiHandler != null) {
					uiHandler.post(new Runnable() {
						@Override
						public void run() {

							runOnUiThread(new Runnable() {
								@Override
								public void run () {
									finishStatus();

									// An empty or null load result only ends the progress status;
									// the caller gets no dialog or message for it.
									if (!isFinishingOrStopped() && nDdb != null && nDdb.getKeyValueData() != null && nDdb.getKeyValueData().size() != 0) {

										// Mark data selections
										SessionUtils.markSelectedFilters(nDdb);
										// geoIncluded is passed on as smart_search_geolocation;
										// deliverOption sends true for its actions 5 to 7, every
										// other caller false.
										Bundle bu = new Bundle();
										bu.putInt("header_height", getCoreHeaderHeight());
										bu.putSerializable("DetailDataBundle", nDdb);
										bu.putBoolean("smart_search_geolocation", geoIncluded);

										// show the edit screen for the data type
										if (nDdb.getType() == 12 || nDdb.getType() == 11
												|| nDdb.getType() == 10 || nDdb.getType() == 13) {
											// Type to fragment: 10 to 13 open LocationSelectionFG
											// (23), 16 SocSelectionFG (26), 17 OnetSelectionFG
											// (25), 14 DataSelectionFG (27) and 15 MocSelectionFG
											// (24); any other type loads but opens nothing.
											deliverBundle(23,
														  bu);
										} else
										if (nDdb.getType() == 16) {
											deliverBundle(26,
														  bu);
										} else
										if (nDdb.getType() == 17) {
											deliverBundle(25,
														  bu);
										} else
										if (nDdb.getType() == 14) {
											deliverBundle(27,
														  bu);
										} else
										if (nDdb.getType() == 15) {
											deliverBundle(24,
														  bu);
										}
									}
								}
							});
						}
					});
				}
            }
        }).start();
    }

    /**
     * Runs one startup check per stage: 0 checks memory, 1 checks the network and Google Play
     * Services, 2 shows a dialog built from server-supplied data. Stage 0 comes from updateLoginUI
     * code 17, stage 2 from applyRemoteConfiguration and stage 1 from the retry button of the Play
     * Services dialog; any other stage does nothing.
     */
    private void requestSessionState(int stage, boolean showError) {
        SessionManager.getInstance().log("SA", "requestSessionState --- START");

        switch (stage) {

            case 0:
                // The whole memory check is skipped when the memory preference is off; it defaults
                // to on.
                if (SessionPrefs.getBooleanPref(this, ResourceIds.StringIds.memory_preference, true)) {

                    // Check Memory Level to see if limited mode should be used
                    double ram = MemoryUsageUtils.getMemoryGb(this);
                    SessionManager.getInstance().log("SA", "requestSessionState --- RAM :" + ram);

                    // Activate limited mode
                    if (ram < 1.0) SessionPrefs.putBooleanPref(this, ResourceIds.StringIds.KEY_LIMITED_SWITCH, true);

                    // Show memory alert if the setting is enabled
                    if (SearchSession.getInstance().isMemoryCheckEnabled() && SearchSession.getInstance().isMemoryAlertEnabled() && ram < 1.0) {
                        showErrorDialog(16);
                    }
                }

                break;

            case 1:
            	int result;

                // If there is connection then check for Google Play Services
                if (!DeviceUtils.isNetworkConnected(this)) {
                	result = 503;
                } else
                if (showError && SessionManager.getInstance().isPlayServicesCheckEnabled()) {
					// An exception from the availability check counts as an error (1) instead of
					// ending the check.
					try {
						result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
					} catch (Exception e) {
						e.printStackTrace();
						result = 1;
					}
                } else
            	if (showError) {
            		// With showError set but the Play Services check disabled, result 1 still
            		// forces the error dialog; with showError false (the retry path) and a
            		// network, result 0 means no dialog.
            		result = 1;
            	} else {
            		result = 0;
            	}

                // A non-zero result shows the dialog only when the session allows the error and
                // the activity is still running.
                if (result != 0 && SessionManager.getInstance().shouldShowPlayServicesError() && !isFinishingOrStopped()) {
                    showPlayServicesErrorDialog(result);
                }

                break;

            case 2:
                if (!isFinishingOrStopped()) {
                	// Spanish-language devices use the alternate dialog data when it is non-blank
                	// and holds a pipe. Once the alternate data qualifies, the default data is
                	// never used, even when no dialog shows. The split takes a regular expression,
                	// so the pipe is escaped; with fewer than four parts, or a waitDialog already
                	// set, nothing shows. Example: "a|b|c|d" gives UrlDialog(a, b, c, d); "a|b"
                	// shows nothing.
                	if (DeviceUtils.isSpanishLanguage() && SessionManager.getInstance().getAlternateDialogData() != null && !"".equals(SessionManager.getInstance().getAlternateDialogData().trim()) && SessionManager.getInstance().getAlternateDialogData().contains("|")) {
                		if (waitDialog == null) {
							String[] data = SessionManager.getInstance().getAlternateDialogData().split("\\|");

							// Show the dialog built from the four parts
							if (data.length >= 4) {
								waitDialog = new UrlDialog(this, data[0], data[1], data[2], data[3]);
                                waitDialog.show();
							}
						}

                	} else
					if (SessionManager.getInstance().getDialogData() != null && !"".equals(SessionManager.getInstance().getDialogData().trim()) && SessionManager.getInstance().getDialogData().contains("|"))  {
						// Same four-part rule for the default dialog data; a waitDialog already
						// assigned blocks a second dialog.
						String[] data = SessionManager.getInstance().getDialogData().split("\\|");

						// Show the dialog built from the four parts
						if (data.length >= 4 && waitDialog == null) {
							waitDialog = new UrlDialog(this, data[0], data[1], data[2], data[3]);
							waitDialog.show();
						}
					}
                }
                break;
        }
    }

    /**
     * Handles the detail of a job picked in a list, fetched by getJobHeaderDetail. Error responses
     * are logged as search action 0 and success as 1, but only an HTTP 200 is acted on. With
     * ResultHistoryFG open, returned headers open JobDetailFG and no headers start the apply flow;
     * with only the result list open, the first header becomes the session's last detail and is
     * shown in the list.
     */
    private void applyJobDetailTaskResult(final JobDetailResponse resp) {
        SessionManager.getInstance().log("SA", "applyJobDetailTaskResult --- START");

        finishStatus();

        // The progress status ends before this check, so a result that arrives while finishing
        // still clears it.
        if (!isFinishingOrStopped()) {

            // Error Handling
            if (handleResponseErrors(resp, false, true)) {
                logSearchAction(0); // response failed
            } else {
                logSearchAction(1); // response succeeded
                if (resp != null && resp.getHttpResponse() != null && resp.getHttpResponse().getResponseCode() == 200) {

                    // The history list takes priority over the result list when both are open.
                    if (hasModule("ResultHistoryFG")) {
                        if (resp.getHeaders() != null && resp.getHeaders().size() > 0) {
                            if (!hasModule("JobDetailFG")) {
                                // The loop keeps the last non-null header, not the first; a list
                                // [A, null, B] selects B.
                                VosJobDetailHeader veryLastResult = null;
                                for (VosJobDetailHeader jdh : resp.getHeaders()) {
                                    if (jdh != null) veryLastResult = jdh;
                                }

                                // The favorite and system-resource flags come from the request
                                // that fetched the detail, not from the returned header.
                                if (veryLastResult != null && resp.getRequest() != null) {
                                    veryLastResult.setAsFavorite(resp.getRequest().getIsFavorite());
                                    veryLastResult.setAsSystemResource(resp.getRequest().isSystemResource());
                                }

                                Bundle b = new Bundle();
                                b.putSerializable("immediate_details", veryLastResult);
                                b.putInt("header_height", getCoreHeaderHeight());

                                // show_research is false when EmployerResearchFG is already open,
                                // so the detail screen does not offer the research view a second
                                // time.
                                if (hasModule("EmployerResearchFG")) b.putBoolean("show_research", false);
                                else                                 b.putBoolean("show_research", true);

                                deliverBundle(19, b);
                            }
                        } else {
                            // With no headers a header is rebuilt from the request; applyServices
                            // then shows the apply-unavailable dialog when that header is null or
                            // has no apply URL.
                            applyServices(detailHeaderOf(resp.getRequest()));
                        }
                    } else if (hasModule("SearchResultListFG")) {

                        // Handling --- interim step to move from a list details header to job details
                        if (resp.getHeaders() != null && resp.getHeaders().size() != 0) {
							// Save result for details --- interim step
                            SearchSession.getInstance().setLastJobDetail(resp.getHeaders().get(0));

                            // The first header is logged only when it is non-null; it was stored
                            // as the last detail above even when null.
                            if (resp.getHeaders() != null && resp.getHeaders().size() > 0 && resp.getHeaders().get(0) != null) {
                                SessionManager.getInstance().log("SA", "rjhd --- details:" + resp.getHeaders().get(0).toString());
                            }

                            // update job history UI --- interim step
                            SearchResultsFragment resultsFragment = (SearchResultsFragment) getSupportFragmentManager().findFragmentByTag("SearchResultListFG");

							// Viewed results that are saved jobs are marked as saved resources
							if (resp.getHeaders().get(0) != null && resp.getHeaders().get(0).getId() != null && !"".equals(resp.getHeaders().get(0).getId().trim())) {
								// Only type-zero users are checked: their recent search terms are
								// the trimmed ids applySessionResources collects from the
								// saved-jobs search, so a matching id flags this job as a saved,
								// favorite system resource. The loop stops at the first match.
								if (SessionPrefs.isUserTypeZero(this) && SearchSession.getInstance().getRecentSearchTerms() != null && SearchSession.getInstance().getRecentSearchTerms().size() > 0) {
									for (String id : SearchSession.getInstance().getRecentSearchTerms()) {
										if (id != null && !"".equals(id.trim()) && resp.getHeaders().get(0).getId().equals(id.trim())) {
											resp.getHeaders().get(0).setAsSystemResource(true);
											resp.getHeaders().get(0).setAsFavorite(true);
											break;
										}
									}
								}
							}

                            // A null first header is sent to the list as an empty string instead
                            // of a header.
                            resultsFragment.onDataChanged(resp.getHeaders().get(0) != null ? (Serializable) resp.getHeaders().get(0) : "");

                            // Set new selected perspective
                            if (SearchSession.getInstance().getViewState() == 3) {
                                deliverPosition(0);
                            } else {
                                deliverPosition(SearchSession.getInstance().getViewState());
                            }
                        }
                    }
                }
            }
        }
    }

	// The apply flow needs a detail header: one is built from the detail request, or null.
	private VosJobDetailHeader detailHeaderOf(VosJobDetailRequest request) {
		if (request == null) return null;
		VosJobDetailHeader header = new VosJobDetailHeader();
		header.populate(request);
		return header;
	}

	/**
	 * Starts applying to a job. Without an apply URL only the apply-unavailable dialog shows.
	 * Otherwise the header is kept as the previous job detail, which moveItem 10 reads for the
	 * calendar prompt, and the path depends on the job's preferred flag and on whether the user is
	 * type zero (held in loggedIn).
	 */
	private void applyServices(final VosJobDetailHeader detailresult) {
        SessionManager.getInstance().log("SA", "applyServices - START");
        // A null header, a null URL and a blank URL all lead to the same apply-unavailable dialog.
        if (detailresult == null || detailresult.getApplyURL() == null || "".equals(detailresult.getApplyURL().trim())) {
            disposeDialogs(20);

            if (!isFinishing()) {
                // show 'no apply url' dialog
                siteCodeDialog = new AlertPresetBuilder(this,
														30,
														"<APPLY_UNAVAILABLE>", false).show();
            }
        } else {
            // Stored before any branch, so the previous detail is also set when the user is then
            // sent to sign in.
            SearchSession.getInstance().setPreviousJobDetail(detailresult);

            boolean loggedIn = SessionPrefs.isUserTypeZero(this);

            // Proceed based on mobile apply setting.
            if (detailresult.isPreferred()) {
                // Preferred jobs go to mobile apply only when the mark-to-apply resource is
                // enabled and the user is type zero; in every other case the list shows the
                // applied state and the apply dialog opens with the URL.
                if (SessionPrefs.getBooleanResource(this, ResourceIds.StringIds.mark_to_apply_enabled) && loggedIn) {
                    doMobileApply(detailresult);

                } else {
                    //update apply state before anything
                    updateListUI(14, detailresult.getId(), false);
                    // The list is told first, with code 14 and the job id; keepCurrent false
                    // leaves its contents as they are. The dialog is skipped when the activity is
                    // finishing.
                    if (!isFinishingOrStopped()) SessionUtils.showApplyDialog(this, detailresult.getApplyURL(), getCoreHeaderHeight());
                }

            } else if (loggedIn) {
				// Non-preferred jobs for type-zero users need a non-blank id, since the server
				// mark request is built from the header; with a blank id nothing at all happens.
				if (detailresult.getId() != null && !"".equals(detailresult.getId().trim())) {

					//update apply state before anything
					updateListUI(14, detailresult.getId(), false);
					if (!isFinishingOrStopped()) SessionUtils.showApplyDialog(this, detailresult.getApplyURL(), getCoreHeaderHeight());

					// mark the job as applied to
					new ApplicationMarkedTask().execute(new VosUserApplicationMarkedRequest[]{VosRequestFactory.getMarkedApplicationRequest(this, detailresult)});
				}

            // Not signed in
            } else {
                // Users who are not type zero: the apply URL is stored in the session, and the
                // continue path reads it back from there.
                SearchSession.getInstance().setLastApplyUrl(detailresult.getApplyURL());

                // When continuing without sign-in is allowed, the apply dialog opens directly;
                // otherwise a sign-in prompt replaces the current dialog.
                if (SessionPrefs.getBooleanResource(this, ResourceIds.StringIds.cont_wo_signin)) {
                    showMessage(true, "|continueWithoutSigningInToURL");
                    if (!isFinishingOrStopped()) SessionUtils.showApplyDialog(this, SearchSession.getInstance().getLastApplyUrl(), getCoreHeaderHeight());

                } else {
					// prepare sign in flow
					disposeDialogs(20);

					if (!isFinishingOrStopped()) {
						// Show sign in dialog
						showMessage(true, "|signInToViewApplyURL");

						AlertPresetBuilder apb = new AlertPresetBuilder(this,
																		37);
						// The sign-in button calls deliverIntPair(0, 0); index 0 takes that
						// method's last branch, which re-authenticates a type-zero user with empty
						// credentials or opens the mini login fragment for anyone else.
						apb.setNegativeButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.sign_in),
											  new DialogInterface.OnClickListener() {
                                                  @Override
                                                  public void onClick(DialogInterface dialog, int which) {
                                                      deliverIntPair(0, 0);
                                                      dialog.dismiss();
                                                  }
                                              });
						siteCodeDialog = apb.show();
                    }
                }
            }
        }
    }

	/**
	 * Applies a reverse-geocoded address. A missing address on the login screen moves the map to
	 * the stored coordinates when they are valid (type 2) or resets it with null coordinates (type
	 * 0); off the login screen it shows the location failure dialog when the session asks for such
	 * reports. route is only logged.
	 */
	private void applyAddressDetail(AddressResult addressResult, boolean route) {
		SessionManager.getInstance().log("SA", "applyAddressDetail --- START, stage 1:"+route);
		if (addressResult == null || addressResult.getAddress() == null) {
			SessionManager.getInstance().log("SA", "run AddressDetails address is null");

			if (hasModule("LoginFG")) {
				SessionManager.getInstance().log("SA", "run AddressDetails --  splash is visible");

				// Address detection failed: use the stored coordinates if they are valid
				if (LocationUtils.isValidCoordinates(SearchSession.getInstance().getUserCoordinates())) {
					deliverCoordinates(2, SearchSession.getInstance().getUserCoordinates());

				} else{
					deliverCoordinates(0, (GeoCoordinates) null);
				}

			} else if (SessionManager.getInstance().shouldReportAddressFailure()) {
				// Dialog 1 of showSessionSupportDialog: its OK button also resets the map with
				// deliverCoordinates(0, null), and it is created only once.
				showSessionSupportDialog(1);
			}

		} else {
			// A found address is handed to LocationUtils, which the search criteria read later.
			LocationUtils.applyAddress(addressResult);
		}
	}

	/**
	 * Saves the job count of a finished search on a worker thread; exceptions are printed and
	 * dropped, so a failed save shows nothing to the user. This overload takes a JobCount, the
	 * other a RemoteAppConfigResponse, and the argument type picks which one runs.
	 */
	private void applyRemoteConfiguration(final JobCount jc) {
        SessionManager.getInstance().log("SA", "pushCountToDB --- START");
		new Thread(new Runnable() {
            @Override
            public void run() {
            try {
                SafeDataAccess.saveJobCountSafe(getApplicationContext(), jc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
        }).start();
    }

	/**
	 * Stores the new-message count in the session and shows the mail alert icon only for a
	 * type-zero user with a count above 0; a null response or count leaves the stored count
	 * unchanged and hides the icon. Then an open menu is refreshed, or, when showNoInternet is
	 * true (the callHome path) and no menu is open, startup continues with locateAndStartServices.
	 */
	private void applyMessagesResult(MessageCountResponse response, boolean showNoInternet) {
        SessionManager.getInstance().log("SA", "applyMessagesResult ---response:"+(response != null ? response.toString() : ""));

        int count = 0;
        if (response != null && response.getNewMessageCount() != null) count = response.getNewMessageCount().getNewMessagesCount();

        if (response != null && response.getNewMessageCount() != null) {
            SearchSession.getInstance().setMessageCount(response.getNewMessageCount().getNewMessagesCount());
        }

        // Example: a type-zero user with 3 new messages sees the icon; a user of any other type
        // never does, whatever the count.
        boolean loggedIn = SessionPrefs.isUserTypeZero(this);
        setViewVisibility(ResourceIds.Id.imgAlertMail,
                          loggedIn && count > 0 ? View.VISIBLE : View.GONE);

        if (!isFinishingOrStopped()) {
            if (hasModule("AppMenuFG")) {
                ((AppMenuFragment) getSupportFragmentManager().findFragmentByTag("AppMenuFG")).refreshMenu();

            } else if (showNoInternet) {
                // requestUserConnection passes false here, so a resumed session never restarts the
                // location and search startup from this point.
                locateAndStartServices();
            }
        }
    }

	/**
	 * Stores a copy of a successful search request on a worker thread so it can be offered later
	 * as a saved search; save errors are printed and dropped.
	 */
	private void preserveSearchRequest(final VosJobSearchRequest req){
		SessionManager.getInstance().log("SA", "preserveSearchRequest --- START");
		new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // copy() is called on the worker thread, after this method has returned.
                    SafeDataAccess.saveSearchRequest(getApplicationContext(), req.copy());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
	}

	/**
	 * Runs the first job search of a session; its result goes to applyStartupJobSearchResult
	 * instead of applyJobSearchResult. With useLastSession false the request's city and state are
	 * replaced by those of the default criteria and checkSearchArea runs before sending.
	 */
	private void runStartupSearch(VosJobSearchRequest request, boolean useLastSession) {
		SessionManager.getInstance().log("SA", "runStartupSearch ---- START, data:"+(request != null ? request.toString() :""));
		VosJobSearchRequest r = request;

		if (!useLastSession && r != null) {
			SessionManager.getInstance().log("SA", "runStartupSearch ---- use detected data");
			JobSearchCriteria jsc = JobSearchCriteria.createDefault(this);
			r.setCity(jsc.getCity()); r.setState(jsc.getState());
			r.checkSearchArea();
		}

		// The result is posted to the UI thread only while the activity is running; a result
		// arriving after that is dropped.
		new JobSearchTask(new ResultCallback<JobSearchResponse>() {
			@Override
			public void onResult(final JobSearchResponse response) {

				if (uiHandler != null && !isFinishingOrStopped()) {
					uiHandler.post(new Runnable() {
						@Override
						public void run() {

							runOnUiThread(new Runnable() {
								@Override
								public void run () {
									applyStartupJobSearchResult(response);
								}
							});
						}
					});
				}
			}

			@Override
			public void onMessage(String message) {
				// onMessage marks flag 2 as running and starts the progress status with its second
				// argument true; applyStartupJobSearchResult clears the flag again.
				if (loginFailureFlags != null && loginFailureFlags.length >= 6) loginFailureFlags[2] = true;
				reportStatus(true, true, "");
			}
		}).executeOnExecutor(JobSearchTask.THREAD_POOL_EXECUTOR, new VosJobSearchRequest[]{r});
	}




    /**
     * Sends a PUT request for the user's job inputs synchronously on a worker thread, then on the
     * UI thread ends the progress status, closes LocationSelectionFG when open and, only on HTTP
     * 200, reloads an open SmartSearchOptionsFG. Any other result closes the location fragment
     * without a reload or an error dialog.
     */
    private void submitSessionUpdates(final VosUserConnectionRequest request) {
        SessionManager.getInstance().log("SA", "updateSystemEntries ---- " + request.toString());
        reportStatus(true, true, "");
        Thread async = new Thread(new Runnable() {
            @Override
            public void run() {
                // HttpRequester.sendPutRequest blocks until the server answers, which is why it
                // runs on this thread.
                final HttpResponseDetails httpResponse = HttpRequester.sendPutRequest(request);
                if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishingOrStopped()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishingOrStopped()) {
                                            reportStatus(false, false, "");
                                            SessionManager.getInstance().log("SA", "runOnUiThread --- response:" + (httpResponse != null ? httpResponse.toString() : ""));
                                            // isFinishingOrStopped is checked both before posting
                                            // and inside the UI Runnable, so nothing touches
                                            // fragments once the activity is going away.
                                            if (hasModule("LocationSelectionFG")) removeFragment("LocationSelectionFG");
                                            if (httpResponse != null && httpResponse.getResponseCode() == 200
                                                    && hasModule("SmartSearchOptionsFG"))
                                                ((SmartSearchOptionsFragment) getSupportFragmentManager().findFragmentByTag("SmartSearchOptionsFG")).reload();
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

    /**
     * Result of the saved-jobs search that startServices runs for type-zero users. Only a response
     * that ended the session (kill flag or 401) stops here; other errors show their dialog and
     * still continue with an empty term list. The trimmed non-blank ids become the recent search
     * terms, and the launch search then runs as a startup search.
     */
    private void applySessionResources(final JobSearchResponse response) {
        finishStatus();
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
                // The list replaces any earlier terms; applyJobDetailTaskResult and
                // applyStartupJobSearchResult compare job ids with it to mark saved jobs.
                SearchSession.getInstance().setRecentSearchTerms(previousSearches);
                // getSearchWorker with true sends this request through runStartupSearch, so its
                // result reaches applyStartupJobSearchResult.
                VosJobSearchRequest request = VosRequestFactory.getLaunchSearchRequest(this);
                getSearchWorker(request, true);
            }
        }
    }

    /**
     * Shows a search result. The response is stored as the session's current result before any
     * checks, so even a failed response replaces the previous list in the session. On a response
     * that did not end the session it closes the menu, rebuilds the jobs notice, redraws the
     * decor, optionally centres the map on the user, reloads the list and map from the stored
     * results and centres on the first placed job. reSearch is true only for the startup search.
     */
    private void updateResultsUI(final JobSearchResponse response, boolean reSearch, final boolean showMap) {
        SessionManager.getInstance().log("SA", "updateResultsUI --- START --- vosJobSearchResponse:" + (response != null ? response.toString() : ""));
        // Stored first because generateJobsNotification, updateListUI and clearData all read the
        // results back from the session rather than from the argument.
        SearchSession.getInstance().setVosJobSearchResponse(response);
        if (!handleResponseErrors(response, false, true)) {
            logSearchAction(1);
            removeFragment("AppMenuFG");
            generateJobsNotification();
            updateAppDecor();
            // showMap is false when handleJobDetailResponse reuses this method for detail headers,
            // so the map keeps its position then.
            if (showMap && hasModule("SearchResultMapFG"))
                ((JobMapFragment) getSupportFragmentManager().findFragmentByTag("SearchResultMapFG")).changeMapDisplay(1, SearchSession.getInstance().getUserCoordinates(), true, 10f);
            // Code 8 with keepCurrent true reloads the list from the stored results before the
            // code is sent.
            updateListUI(8, "", true);
            clearData();
            VosJobSearchHeader sampleJob = null;
            // Picks the first result with both coordinates non-zero; 0.0 on either axis counts as
            // unplaced, so a job at (38.9, 0.0) is skipped and the next one is tried.
            if (response != null && response.getResults() != null && response.getResults().size() > 0) {
                // first result with usable coordinates
                for (VosJobSearchHeader item : response.getResults()) {
                    if (item != null && item.getLongitude() != 0.0f && item.getLatitude() != 0.0f) {
                        sampleJob = item;
                        break;
                    }
                }
            }
            // Type 5 centres the map on that job, unless the login screen is still showing.
            if (sampleJob != null) deliverCoordinates(5, new GeoCoordinates(sampleJob.getLatitude(), sampleJob.getLongitude()));
            // Post monitoring runs only after a startup search, for type-one users who have recent
            // search terms and when monitoring is enabled for the session.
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
        // Ends the progress status and acts only on HTTP 200; any other response goes only through
        // handleServiceResponse.
        finishStatus();
        if (!isFinishingOrStopped()) {
            handleServiceResponse(response);
            final MonitorPostsResponse vosMPR = response;
            if (vosMPR != null && vosMPR.getHttpResponse() != null && vosMPR.getHttpResponse().getResponseCode() == 200) {
                SessionManager.getInstance().log("SA", "applyPostMonitoringResult ope vmr:" + vosMPR.toString());
                // A null post list is stored as an empty list, so the checks below never see null;
                // the stored list is also what processPosts reads when a dialog button is pressed.
                SearchSession.getInstance().setMonitorPosts(vosMPR.getPosts() != null ? vosMPR.getPosts() : new ArrayList());
                if (vosMPR.getHttpResponse().getResponseCode() == 200) {
                    SessionManager.getInstance().log("SA", "applyPostMonitoringResult --- OK");
                    if (SearchSession.getInstance().getMonitorPosts() != null && SearchSession.getInstance().getMonitorPosts().size() > 0) {
                        SessionManager.getInstance().log("SA", "applyPostMonitoringResult --- > 0");
                        int modifiedCount = 0;
                        int removedCount = 0;
                        for (MonitorPosts item : SearchSession.getInstance().getMonitorPosts()) {
                            // A post counts only with a non-blank id, source and status
                            // description; the description is lowercased and trimmed, so " Removed
                            // " counts as removed. Any other description, for example "expired",
                            // is counted in neither total.
                            if (item != null && item.getId() != null && !"".equals(item.getId().trim()) && item.getSource() != null && !"".equals(item.getSource().trim()) && (item.getPostStatusDescription() != null && !"".equals(item.getPostStatusDescription().trim()))) {
                                if (item.getId() != null && !"".equals(item.getId().trim()) && "removed".equals(item.getPostStatusDescription().toLowerCase().trim())) {
                                    removedCount++;
                                } else if (item.getId() != null && !"".equals(item.getId().trim()) && "modified".equals(item.getPostStatusDescription().toLowerCase().trim())) {
                                    modifiedCount++;
                                }
                            }
                        }
                        // With no removed or modified posts no dialog shows at all.
                        if (removedCount != 0 || modifiedCount != 0) {
                            SessionManager.getInstance().log("SA", "applyPostMonitoringResult --- tallied up");
                            StringBuilder messageBuilder = new StringBuilder();
                            // modified
                            if (modifiedCount > 0) {
                                SessionManager.getInstance().log("SA", "applyPostMonitoringResult --- md");
                                // Each line starts with the count and fills the message resource's
                                // placeholders with MessageFormat, using the singular resources
                                // for a count of 1 and the plural ones otherwise: 1 modified uses
                                // the has and it resources, 3 modified the have and them
                                // resources. A blank line separates the modified line from the
                                // removed line.
                                String messageBase = String.valueOf(modifiedCount) + " " + SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_message);
                                if (modifiedCount == 1) messageBuilder.append(MessageFormat.format(messageBase, SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_has), SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_modified), SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_it)));
                                else messageBuilder.append(MessageFormat.format(messageBase, SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_have), SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_modified), SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitor_them)));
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
                                // Preset -1 takes the title and message from the arguments instead
                                // of a preset text.
                                AlertPresetBuilder alertBuilder = new AlertPresetBuilder(this, -1, SessionPrefs.getStringResource(this, ResourceIds.StringIds.post_monitoring_title), messageBuilder.toString(), false);
                                alertBuilder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.splash_not_now), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                SessionManager.getInstance().log("SA", "applyPostMonitoringResult --- mdt act");
                                // The view button calls processPosts(false), which opens the saved
                                // jobs list through loadSearchList(4).
                                alertBuilder.setNegativeButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ma_cd_view), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        processPosts(false);
                                    }
                                });
                                // The delete button exists only when something was removed; it
                                // calls processPosts(true), which deletes the matching posts on
                                // the server.
                                if (removedCount > 0) {
                                    SessionManager.getInstance().log("SA", "applyPostMonitoringResult --- rmt act");
                                    alertBuilder.setNeutralButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.delete_up), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            processPosts(true);
                                        }
                                    });
                                }
                                siteCodeDialog = alertBuilder.show();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the previous-searches menu. For a 200 response to a request whose source is 5, every
     * non-null returned request becomes a menu item flagged as a system resource;
     * gatherPreviousSearches then adds the locally stored searches. A failed response that did not
     * end the session still reaches gatherPreviousSearches, with an empty server list.
     */
    private void applySearchRequestResults(SearchRequestsResponse response) {
        finishStatus();
        if (!isFinishingOrStopped()) {
            SessionManager.getInstance().log("SA", "applySearchRequestResults - r:" + (response != null ? response.toString() : ""));
            if (!handleResponseErrors(response, false, false)) {
                ArrayList<SlideMenuItem> items = new ArrayList<SlideMenuItem>();
                // Source 5 is the code loadSearchList passes when it requests previous searches,
                // so only that request fills the server part of the menu.
                if (response != null && response.getHttpResponse() != null && response.getHttpResponse().getResponseCode() == 200 && response.getRequest() != null && response.getRequest().getRequestSource() == 5) {
                    SessionManager.getInstance().log("SA", "applySearchRequestResults --- PREVIOUS_ACTIVITY");
                    if (response.getRequests() != null && response.getRequests().size() > 0) {
                        SessionManager.getInstance().log("SA", "applySearchRequestResults --- PREVIOUS_ACTIVITY has data collection");
                        for (VosJobSearchRequest item : response.getRequests()) {
                            if (item != null) {
                                item.setAsSystemResource(true);
                                items.add(new SlideMenuSearchItem(item, Integer.valueOf(0)));
                            }
                        }
                    }
                }
                // The list is wrapped and unwrapped again, and gatherPreviousSearches copies it
                // into a new list before adding local searches.
                SlideMenuList itemModel = new SlideMenuList();
                itemModel.setItems(items);
                gatherPreviousSearches(itemModel.getItems());
            }
        }
    }

    /**
     * Stores the service center list from the asset file or the web search. A saved selection is
     * matched by office id, trimmed and case-insensitive, and flagged for the contact screen;
     * without a saved selection the first center with an office id is flagged and saved as the
     * selection. Requests tagged 52 or 53 then show the center dialog. The menu fragment is added
     * whenever the response did not end the session, also for an empty list.
     */
    private void applyServiceCentersToSession(final SearchResultsResponse response) {
        SessionManager.getInstance().log("SA", "applyServiceCentersToSession --- START, result:" + (response != null ? response.toString() : ""));
        // Clears flag 4, which searchForServiceCenters or its task's onMessage set while the
        // lookup runs.
        if (loginFailureFlags != null && loginFailureFlags.length >= 5) loginFailureFlags[4] = false;
        finishStatus();
        if (!isFinishingOrStopped()) {
            if (!handleResponseErrors(response, false, false)) {
                logSearchAction(1);
                if (response != null && response.getSearchResults() != null && response.getSearchResults().size() > 0) {
                    OfficeHeader match = null;
                    if (SessionManager.getInstance().isLoggingEnabled()) for (OfficeHeader item : response.getSearchResults())
                        SessionManager.getInstance().logDebug("SA", "applyServiceCentersToSession --- center:" + (item != null ? item.toString() : ""));
                    // When a saved selection has no match in the new list, match stays null and no
                    // center is flagged for display; the saved selection is left as it was.
                    OfficeHeader selection = SessionPrefs.getSelectedCenter(this);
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
                            // Only the first center with a non-blank office id is chosen; centers
                            // without an id are skipped, and a list with none leaves the saved
                            // selection empty.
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
                    // The response is stored even when no center was flagged, so later menu
                    // actions read the full list.
                    SearchSession.getInstance().setOneStopCenterResponse(response);
                    // The tag must be an Integer for the comparison; 52 and 53 are the codes
                    // deliverIndexedText passes to searchForServiceCenters as the reason.
                    if (response.getRequest() != null && response.getRequest().getTag() != null && response.getRequest().getTag() instanceof Integer && (((Integer) response.getRequest().getTag()) == 53 || (((Integer) response.getRequest().getTag()) == 52))) {
                        SessionManager.getInstance().log("SA", "applyServiceCentersToSession --- displayServiceCenters screen now");
                        displayServiceCenters();
                    }
                }
                // Added after the list is stored, so the menu can read the selected center;
                // addMenuFragment does nothing when the menu is already open.
                addMenuFragment();
            } else {
                logSearchAction(0);
            }
        }
    }

    /**
     * Result of the count update for saved searches started by startServices. A kill flag ends the
     * session and a 401 resets it; otherwise, when both ids and keys are non-empty, each non-blank
     * key is saved with today's date and its count on a worker thread. Other responses are dropped
     * without a dialog.
     */
    private void applyJobCountResult(final UpdateSearchResponse response) {
        SessionManager.getInstance().log("SA", "applyJobCountResult r:" + (response != null ? response.toString() : ""));
        if (!isFinishingOrStopped()) {
            if (response != null && response.isApplicationKilled()) showEndSessionDialog(response.getKsMessage(), SessionPrefs.getStringResource(this, ResourceIds.StringIds.create_account_url), true, true);
            else if (response != null && response.getHttpResponse() != null && response.getHttpResponse().getResponseCode() == 401) reset();
            else if (response != null && response.getIds() != null && response.getIds().size() > 0 && (response.getKeys() != null && response.getKeys().size() > 0)) {
                // handleServiceResponse runs only in this branch, after the kill and 401 checks.
                handleServiceResponse(response);
                // store the counts off the UI thread
                Thread saver = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // ids and keys are parallel lists read by the same index, so keys must
                        // hold at least as many entries as ids. Example: ids [12, 0] and keys
                        // ["k1", " "] save one count of 12 for k1 and skip the blank key.
                        for (int index = 0; index < response.getIds().size(); index++) {
                            if (response.getKeys().get(index) != null && !"".equals(response.getKeys().get(index).trim())) {
                                JobCount item = new JobCount();
                                // Each count gets a new date string from DateUtils format 2, taken
                                // at save time.
                                item.setDate(new DateUtils().formatDate(2, Calendar.getInstance().getTime()));
                                item.setSearchKey(response.getKeys().get(index));
                                item.setCount(response.getIds().get(index).intValue());
                                try {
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
     * Handles the login result, checked in order: no response, kill flag, dump user, 401, 5xx,
     * missing session id, then success. Only a response with a session id reaches the success
     * branch, which returns early; every other path ends at the failed-login updates at the
     * bottom.
     */
    private void applyAuthenticationResult(LoginResponse response) {
        if (loginFailureFlags != null && loginFailureFlags.length >= 6) loginFailureFlags[1] = false;
        SessionManager.getInstance().log("SA", "applyAuthenticationResult --- vosUserLoginResponse:" + (response != null ? response.toString() : ""));
        finishStatus();
        if (!isFinishingOrStopped()) {
            // A null response means the task produced nothing; dialog 2 shows and the login
            // screens are reset below.
            if (response == null) {
                showErrorDialog(2);
            } else if (response.isApplicationKilled()) {
                showEndSessionDialog(response.getKsMessage(), SessionPrefs.getStringResource(this, ResourceIds.StringIds.create_account_url), true, true);
            } else if (response.isDumpUser()) {
                showErrorDialog(23);
            } else if (response.getHttpResponse() != null && response.getHttpResponse().getResponseCode() == 401) {
                deliverCode(401);
            } else if (response.getHttpResponse() != null && response.getHttpResponse().getResponseCode() >= 500) {
                // 503, or an exception text containing "interrupt" or "socket" in any case, shows
                // dialog 4; any other 5xx shows dialog 2. Example: a 502 with a
                // SocketTimeoutException text gives dialog 4, a 500 with no exception text dialog
                // 2.
                if (response.getHttpResponse().getResponseCode() == 503 || (response.getHttpResponse().getException() != null && response.getHttpResponse().getException().toLowerCase().contains("interrupt")) || (response.getHttpResponse().getException() != null && response.getHttpResponse().getException().toLowerCase().contains("socket"))) showErrorDialog(4);
                else showErrorDialog(2);
            } else if (response.getSid() == null || "".equals(response.getSid().trim())) {
                // Without a session id the auth id decides: 0, 1 and 3 are handled as 401, which
                // deliverCode turns into session dialog 3; 2, 4 and 5 show dialog 23; any other
                // value, and a response without HTTP details, is handled as 400.
                if (response.getHttpResponse() == null) deliverCode(400);
                else {
                    switch(response.getAuthId()) {
                        case 0:
                        case 1:
                        case 3:
                            deliverCode(401);
                            break;
                        case 2:
                        case 4:
                        case 5:
                            showErrorDialog(23);
                            break;
                        default:
                            deliverCode(400);
                    }
                }
            } else {
                // handleServiceResponse runs only for a response that carries a session id.
                handleServiceResponse(response);
                if (response.isRegisteredUser()) {
                    SessionManager.getInstance().log("SA", "applyAuthenticationResult --- is registered");
                    if (response.getScanCardId() != null && !"".equals(response.getScanCardId().trim())) SessionManager.getInstance().setScanCardId(response.getScanCardId());
                    SessionManager.getInstance().log("SA", "applyAuthenticationResult --- user type:" + (response.getUserType() != null ? response.getUserType() : ""));
                    // Registered users are saved with the value 2 and marked logged in; guests are
                    // saved with 1 and the logged-in flag is left as it was. Both store the
                    // current time with the session.
                    SessionPrefs.saveSessionInfo(this, response, System.currentTimeMillis(), 2);
                    SessionManager.getInstance().setLoggedIn(true);
                } else {
                    SessionManager.getInstance().log("SA", "applyAuthenticationResult --- user type:guest");
                    SessionPrefs.saveSessionInfo(this, response, System.currentTimeMillis(), 1);
                }
                // When a startup search already ran and its updates are on, the session is resumed
                // in place: the mini login closes and the menu fragment gets code 20. Otherwise
                // startup continues from here.
                if (SearchSession.getInstance().isStartSearch() && SearchSession.getInstance().isStartSearchUpdates()) {
                    removeFragment("MiniLoginFG");
                    updateFragmentUI(1, 20);
                } else {
                    // Registered users with mobile apply enabled need remembered credentials that
                    // are ready to go on to callHome; without them they see the login options
                    // dialog. Guests, and registered users when mobile apply is off, go straight
                    // to callHome.
                    LoginCredentials loginCredentials = SessionPrefs.getRememberMeInfo(this);
                    if (response.isRegisteredUser() && SessionManager.getInstance().isMobileApplyEnabled()) {
                        if (loginCredentials != null && loginCredentials.isReady()) {
                            SessionManager.getInstance().log("SA", "applyAuthenticationResult --- me ch");
                            callHome();
                        } else {
                            // The guest option in that dialog is offered only when fingerprint
                            // login is enabled, the device supports it and the session allows
                            // guests.
                            boolean isGuestAllowed = SessionManager.getInstance().isFingerprintEnabled() && DeviceUtils.hasFingerprintSupport(this) && SessionManager.getInstance().isGuestAllowed();
                            showMessage(true, "|viewLoginOptions");
                            if (!isFinishingOrStopped()) {
                                // The options dialog is created once and kept in selectionDialog;
                                // later calls reshow it when hidden instead of building a new one.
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
                // Code 8 without keepCurrent tells the list about the new session without
                // reloading its contents.
                updateListUI(8, "", false);
                return;
            }
            // every failed login ends here
            updateLoginUI(20);
            updateFragmentUI(5, 25);
        }
    }

    /**
     * Result of doMobileApply. Clears flag 5, which the task's onMessage set. With applying
     * allowed and at least one apply option: hasOptions(0) updates the list with the applied
     * state, hasOptions(1) opens the apply form, and when only hasOptions(0) holds the
     * exhausted-options dialog shows. Any other outcome shows the server's reason, or an empty
     * message when it gives none.
     */
    private void parseVosJobApplicationResponse(VosJobApplicationDetailResponse response) {
        if (loginFailureFlags != null && loginFailureFlags.length >= 6) loginFailureFlags[5] = false;
        finishStatus();
        if (!isFinishingOrStopped()) {
            SessionManager.getInstance().log("SA", "parseVosJobApplicationResponse --- START");
            if (!handleResponseErrors(response, true, false) && response != null) {
                SessionManager.getInstance().log("SA", "parseVosJobApplicationResponse --- doMobileApply --- instanceof VosJobApplicationResponse");
                // getCanApply must be true and the option list non-empty; either failing goes to
                // the cannot-apply dialog in the outer else.
                if (response.getCanApply() && response.getApplyOptions() != null && response.getApplyOptions().size() > 0) {
                    SessionManager.getInstance().log("SA", "parseVosJobApplicationResponse --- can apply and has apply options list");
                    boolean hasApplied = response.hasOptions(0);
                    boolean optionsAvailable = response.hasOptions(1);
                    SessionManager.getInstance().log("SA", "parseVosJobApplicationResponse --- options available, bHasApplied:" + hasApplied + ", bOptionsAvailable:" + optionsAvailable);
                    // update the list if the user has applied
                    if (hasApplied && response.getSearchRequest() != null && response.getSearchRequest().getId() != -1) {
                        // A search request id of -1 skips the list update, so only a known job is
                        // marked.
                        updateListUI(14, String.valueOf(response.getSearchRequest().getId()), false);
                    }
                    // When hasOptions(1) holds the form opens whether or not hasOptions(0) also
                    // holds; the list was already updated above in that case.
                    if (optionsAvailable) {
                        SessionManager.getInstance().log("SA", "parseVosJobApplicationResponse --- startMobileApply legacy");
                        showMessage(true, "MobileApplyActivity");
                        IntentHelper.openApplyForm(this, response, getCoreHeaderHeight(), SessionManager.getInstance().isApplyStatusVisible());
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
                            siteCodeDialog = new AlertPresetBuilder(this, 31, response.getCantApplyReason() != null && !"".equals(response.getCantApplyReason().trim()) ? response.getCantApplyReason() : "", false).show();
                        }
                    }
                } else {
                    // Same dialog as the no-options case, reached when applying is not allowed or
                    // no options came back.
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





    /**
     * Opens EmployerResearchFG (deliverBundle 20) with the whole response for an HTTP 200 that
     * names a non-blank company, unless that fragment is already open. A 200 without a company
     * shows dialog 2; other codes rely on handleResponseErrors for any dialog.
     */
    private void applyEmployerInfo(EmployerInfoResponse r) {
        finishStatus();
        if (isFinishingOrStopped()) {return;}

        SessionManager.getInstance().log("SA", "applyEmployerInfoResult --- r:" + (r != null ? r.toString() : ""));
        if (!handleResponseErrors(r, false, false)) {
            if (r != null && r.getHttpResponse() != null && r.getHttpResponse().getResponseCode() == 200) {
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

	/**
	 * Builds one update request per saved search through the factory and sends them all in one
	 * task, whose result goes to applyJobCountResult. A null or empty request array sends nothing.
	 */
	@SuppressLint("InlinedApi")
    private void updateJobCount(List<VosJobSearchRequest> requests) {
        SessionManager.getInstance().log("SA", "updateJobCount --- START");
        VosUpdateSearchRequest[] update_requests = VosRequestFactory.getUpdateSearchRequests(this, requests);

        if (update_requests != null && update_requests.length != 0) {
            VosUpdateSearchTask updateSearchTask =  new VosUpdateSearchTask(new ResultCallback<UpdateSearchResponse>() {
                @Override
                public void onResult(final UpdateSearchResponse response) {
                    if (uiHandler != null && !isFinishingOrStopped()) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyJobCountResult(response);
                                    }
                                });
                            }
                        });
                    }
                }

                // onMessage is empty, so this task neither sets a flag nor starts the progress
                // status.
                @Override
                public void onMessage(String postData) {

                }
            });
            updateSearchTask.executeOnExecutor(VosUpdateSearchTask.THREAD_POOL_EXECUTOR, update_requests);
        }
    }

	/**
	 * Shows the dialog for a failed response and returns true only when the response ended the
	 * session: the kill flag (end-session dialog) or HTTP 401 (closes AppMenuFG and resets). For
	 * 400, 500, 503, a socket or interrupted message, or a response without HTTP details it shows
	 * a dialog but returns false, so callers go on and must test for 200 themselves, which most of
	 * them do.
	 */
	private boolean handleResponseErrors(BaseResponse r, boolean isSession, boolean isZip) {
        SessionManager.getInstance().log("SA", "r:" + (r != null ? r.toString() : ""));
        // handleServiceResponse runs first for every response, including a null one.
        handleServiceResponse(r);
        final String INTERRUPTED = "interrupted";
        final String SOCKET = "socket";
        if (r != null && r.getHttpResponse() != null) {
            // A blank kill message is replaced by the please-visit text followed by the kill URL
            // resource.
            if (r.isApplicationKilled()) {
                if (r.getKsMessage() != null && !"".equals(r.getKsMessage().trim())) {
                    showEndSessionDialog(r.getKsMessage(), SessionPrefs.getStringResource(this, R.string.create_account_url), true, true);
                } else {
                    showEndSessionDialog(SessionPrefs.getStringResource(this, R.string.please_visit) + " " + SessionPrefs.getStringResource(this, R.string.kill_app_url), SessionPrefs.getStringResource(this, R.string.create_account_url), true, true);
                }
                return true;
            } else if (r.getHttpResponse().getResponseCode() == 400) {
                // isZip picks dialog 13 instead of 2 for a 400 and for a missing response.
                SessionManager.getInstance().log("SA", "app --- 400");
                showErrorDialog(!isZip ? 2 : 13);
            } else if (r.getHttpResponse().getResponseCode() == 401) {
                SessionManager.getInstance().log("SA", "app --- 401");
                // The menu closes before reset shows the session-timeout dialog.
                isValueSet("AppMenuFG");
                reset();
                return true;
            } else if (r.getHttpResponse().getResponseCode() == 503) {
                showErrorDialog(4);
            } else if (r.getHttpResponse().getResponseCode() == 500) {
					showErrorDialog(2);
            } else if (r.getHttpResponse().getGeneralMessage() != null) {
                // Any other code with a general message: a message containing "socket" or
                // "interrupted", in any case, shows dialog 4, anything else dialog 2. A 200
                // normally carries no general message and shows nothing.
                if (((r.getHttpResponse().getGeneralMessage().toLowerCase()).contains(SOCKET) || (r.getHttpResponse().getGeneralMessage().toLowerCase()).contains(INTERRUPTED))) {
                    showErrorDialog(4);
                } else {
                    showErrorDialog(2);
                }
            }
        } else {
            // No response or no HTTP details: dialog 13 for zip calls, 2 otherwise.
            if (isZip) {
                showErrorDialog(13);
            } else {
                showErrorDialog(2);
            }

            // isSession adds a short toast on top of the dialog, but only for this no-response
            // case; parseVosJobApplicationResponse is the only caller that sets it.
            if (isSession && !isFinishingOrStopped()) {
                Toast.makeText(this, SessionPrefs.getStringResource(this, R.string.vos_application_toast), Toast.LENGTH_SHORT).show();
            }
        }

        // Reached for every non-ending case, shown dialog or not.
        return false;
	}


	/**
	 * Forwards a code and a string to SearchResultListFG when it is open; when it is not, the call
	 * does nothing. With keepCurrent the fragment first gets a list built with copy() of each
	 * stored header; with no stored results that list is empty.
	 */
	private void updateListUI(int responseCode, String statusMessage, boolean keepCurrent) {

        SessionManager.getInstance().log("SA", "updateListUI --- START");
		if (hasModule("SearchResultListFG")) { //update the UI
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
			// The code is sent after the reload, so the fragment handles it against the new list.
			fragment.onStringItem(responseCode, statusMessage);
		}
	}

    /**
     * Shows saved or recent jobs. With ResultHistoryFG already open, a non-empty list is handed to
     * it and an empty or null one leaves it unchanged; otherwise the fragment opens with the
     * source code and the list, null becoming an empty list.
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
            // The source code goes in as services_config: 4 for saved jobs and 6 for recently
            // viewed, as sent by applyAltSessionResult and deliverIntPair.
            b.putSerializable("system_results_history", new SystemServicesItem((results == null ? new ArrayList<VosJobSearchHeader>() : results)));
            deliverBundle(17, b);
        }
    }

	/**
	 * Sets one entry of loginFailureFlags, ignoring indexes outside the array. Entries as used in
	 * this class: 0 remote configuration, 1 login, 2 job search, 3 cleared by startServices, 4
	 * service centers, 5 application detail. Tasks set their entry in onMessage and the result
	 * handlers clear it; onPause clears all of them, and only entry 0 is read, by
	 * getRemoteConfiguration, to skip a second configuration request.
	 */
	private void updateTaskState(int requestCode, boolean state) {
        SessionManager.getInstance().log("SA", "updateTaskState --- START");
        if (loginFailureFlags != null && loginFailureFlags.length >= 6) {
            if (requestCode >= 0 && requestCode < loginFailureFlags.length) {
                loginFailureFlags[requestCode] = state;
            }
        }
	}

    /**
     * Result of getDetailWorker, the server favorite check for type-one users. On HTTP 200 with
     * non-empty debug data on the request it sends code 12 and the trimmed value to the list;
     * anything else changes nothing.
     */
    private void applyDetailTaskResults(JobDetailResponse r) {
        finishStatus();
        if (isFinishingOrStopped()) {return;}

        SessionManager.getInstance().log("SA", "applyDetailTaskResults --- START");
        if (!handleResponseErrors(r, false, false)) {
            if (r != null && r.getHttpResponse() != null && r.getHttpResponse().getResponseCode() == 200) {
                SessionManager.getInstance().log("SA", "applyDetailTaskResults ---- getDetailWorker --- system");
                 if (r.getRequest() != null && r.getRequest().getDebugData() != null && !"".equals(r.getRequest().getDebugData())) {
                    updateListUI(12, r.getRequest().getDebugData().trim(), false);
                }
            }
        }
    }

	/**
	 * Requests the user's application details for a job; the result goes to
	 * parseVosJobApplicationResponse. A null header is ignored and no request is sent.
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
                    // Flag 5 is set when the task reports a message and cleared by
                    // parseVosJobApplicationResponse.
                    if (loginFailureFlags != null && loginFailureFlags.length >= 6) {
                        loginFailureFlags[5] = true;
                    }
                    StartActivity.this.reportStatus(true, false, "");

                }
            });

			// The request is built from the detail header through the factory, after the task, and
			// then run with execute().
			VosUserApplicationDetailRequest r = VosRequestFactory.getApplicationDetailRequest(this, jdh);
			detailTask.execute(r);
		}
	}

	/**
	 * Fetches full details for a list header, but only for one that isPreferable and has a
	 * non-blank preference string; that string is saved as lastJobDetailData first. The result
	 * goes to applyJobDetailTaskResult. For users who are not type zero the header is also
	 * recorded as recently viewed in local storage on a worker thread; type-zero users get no
	 * local record here.
	 */
	private void getJobHeaderDetail(VosJobSearchHeader h) {
        SessionManager.getInstance().log("SA", "getJobHeaderDetail --- START");
        if ( (h != null) && (h.isPreferable() && (h.toPreferenceString() != null) && !"".equals(h.toPreferenceString().trim()))) {
            // Saved before the fetch starts, so the preference holds the last picked job even when
            // the fetch fails.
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

            // The detail request is built from the search header by the factory.
            VosJobDetailRequest r = VosRequestFactory.getSearchJobDetailRequest(this, h);

			task.executeOnExecutor(JobDetailFetchTask.THREAD_POOL_EXECUTOR, r);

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

    /**
     * Runs JobDetailTask in mode 1 for a request built by the factory; the result goes to
     * applyDetailTaskResults. requestCancel is called on the new task before execute, as
     * deliverDetailRequest also does.
     */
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
     * Two routes for a search request: localAlsoShow sends it through runStartupSearch, whose
     * result goes to applyStartupJobSearchResult; otherwise the employer research and history
     * screens close and a user search runs with its result in applyJobSearchResult. A null request
     * does nothing.
     */
    private void getSearchWorker(VosJobSearchRequest r, boolean localAlsoShow) {
        SessionManager.getInstance().log("SA", "getSearchWorker --- START -- r:" + (r != null ? r.toString() : ""));

        if (r != null) {
            if (localAlsoShow) {
                runStartupSearch(r, true);
            } else {
                // The research and history screens are closed before the new results arrive, so
                // the list and map are visible when they do.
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
     * Handles the remote configuration fetched by getRemoteConfiguration. It clears flag 0, so
     * another fetch may run, and tells the login screen 19. A kill flag or an expired app ends the
     * session with the server message or the default kill message; a 401 resets. Otherwise the
     * configuration or the defaults are applied, followed by the decor, four permission checks,
     * the server dialog (stage 2) and a history message.
     */
    private void applyRemoteConfiguration(RemoteAppConfigResponse remoteAppConfig) {
        SessionManager.getInstance().log("SA", "applyRemoteConfigurationResponse --- configuration result:" + (remoteAppConfig != null ? remoteAppConfig.toString() : ""));
        // Cleared before the finishing check, so the flag is free even when the activity is going
        // away.
        updateTaskState(0, false);
        finishStatus();
        if (isFinishingOrStopped()) {return;}
        updateLoginUI(19);
        // The kill check comes before handleServiceResponse, which runs only on the non-kill path.
        if (remoteAppConfig != null && remoteAppConfig.isApplicationKilled()) {
                showEndSessionDialog((remoteAppConfig.getKsMessage() != null ? remoteAppConfig.getKsMessage() : SessionPrefs.getStringResource(this, R.string.kill_app_msg)), SessionPrefs.getStringResource(this, R.string.create_account_url), true, true);
        } else if (remoteAppConfig != null && remoteAppConfig.getHttpResponse() != null && remoteAppConfig.getHttpResponse().isAppExpired()) {
			showEndSessionDialog((remoteAppConfig.getKsMessage() != null ? remoteAppConfig.getKsMessage() : SessionPrefs.getStringResource(this, R.string.kill_app_msg)), SessionPrefs.getStringResource(this, R.string.create_account_url), true, true);
		} else {
			SessionManager.getInstance().log("SA", "applyRemoteConfigurationResponse --- updateUserSession");
			handleServiceResponse(remoteAppConfig);
			if (remoteAppConfig != null && remoteAppConfig.getHttpResponse() != null && remoteAppConfig.getHttpResponse().getResponseCode() == 401) {
                reset();
            } else {
				// A non-blank client colour marks a usable configuration; its absence selects the
				// built-in highlight and colour and marks configuration complete at once.
				if (remoteAppConfig != null && remoteAppConfig.getClientColor1() != null && !"".equals(remoteAppConfig.getClientColor1().trim())) {
					SessionManager.getInstance().log("SA", "applyRemoteConfigurationResponse --- has configuration return object, see about remember me");
						// setConfigured(true) runs before the dialog, so the remember-me dialog is
						// offered only for the first configured response;
						// setConfigCompleted(false) stays until another part of the app completes
						// it.
						if (!SessionManager.getInstance().isConfigured()) {
							SessionManager.getInstance().log("SA", "applyRemoteConfigurationResponse --- is not configured");
							SessionManager.getInstance().setConfigured(true);
							SessionManager.getInstance().setConfigCompleted(false);
							showSessionSupportDialog(3);
						}

					// Applied after the first-time check, on both first and later responses; code
					// 27 then goes to the login screen.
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

				updateAppDecor();
				// 4114 is the request code onRequestPermissionsResult handles as the location
				// permission.
				checkDangerousPermissions(4114);
				checkDangerousPermissions(1069);
				checkDangerousPermissions(1712);
				checkDangerousPermissions(5115);
                // Stage 2 shows the dialog built from the server dialog data when one was sent.
                requestSessionState(2, true);
                showMessage(false, "Session History " + new ResumeHtmlFormatter(null).getCurrentDateTime() + " Window");
			}
        }
    }

    /**
     * Shows dialog 27 for HTTP 200, resets the session on 401, ends it on the kill flag, and shows
     * dialog 33 for any other code, for a missing response or for one without HTTP details.
     */
    private void respondToFeedbackResponse(BaseResponse r) {
        SessionManager.getInstance().log("SA", "respondToFeedbackResponse sendFeedback r:" + (r != null ? r.toString() : ""));
        if (isFinishingOrStopped()) {return;}
        if (r != null && r.getHttpResponse() != null) {
            if (r.isApplicationKilled()) {
                showEndSessionDialog(r.getKsMessage(), SessionPrefs.getStringResource(this, R.string.create_account_url), true, true);
            } else if (r.getHttpResponse().getResponseCode() == 401) {
                SessionManager.getInstance().log("SA", "respondToFeedbackResponse sendFeedback --- 401");
				reset();
            } else if (r.getHttpResponse().getResponseCode() == 200) {
                showErrorDialog(27);
            } else {
                SessionManager.getInstance().log("SA", "respondToFeedbackResponse sendFeedback --- responseCode:"+r.getHttpResponse().getResponseCode());
                showErrorDialog(33);
            }
        } else {
                showErrorDialog(33);
        }
    }

    /**
     * Result of loadSearchList 4 or 6 for type-one users: source 4 results are flagged as favorite
     * system resources and source 6 results as non-favorite system resources, and either list goes
     * to showSystemServices. Other sources and responses that ended the session show nothing
     * further.
     */
    private void applyAltSessionResult(JobSearchResponse r) {
        finishStatus();
        if (isFinishingOrStopped()) {return;}
        ArrayList<VosJobSearchHeader> results = new ArrayList<>();

            SessionManager.getInstance().log("SA", "applyAltSessionResxResult --- getRegisteredUserData --- FAVORITES");
            if (!handleResponseErrors(r, false,false) && r != null && r.getRequest() != null) {
                // An empty result still opens or refreshes the screen, with an empty list.
                if (r.getRequest().getRequestSource() == 4) {
                    if (r.getResults() != null && r.getResults().size() > 0) {
                        SessionManager.getInstance().log("SA", "applyAltSessionResxResult --- getRegisteredUserData --- FAVORITES");
                        for (VosJobSearchHeader h : r.getResults()) {
                            if (h != null) {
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
     * Merges server search items, which may be null, with locally stored searches on a worker
     * thread, adds occupation titles, and opens SearchHistoryFG through deliverBundle 18 with
     * search deletion enabled. The progress status started here is ended on the UI thread in every
     * case.
     */
    private void gatherPreviousSearches(final ArrayList<SlideMenuItem> existing) {
        SessionManager.getInstance().log("SA", "gatherPreviousSearchesLocal --- START");
        reportStatus(true, false, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new list is built so the caller's list is not changed; server items come
                // first, then the local ones added by SafeDataAccess.
                final ArrayList<SlideMenuItem> allQueries = new ArrayList<>();
                if (existing != null && existing.size() > 0) {allQueries.addAll(existing);}
                SafeDataAccess.addSearchMenuItems(getApplicationContext(), allQueries);
                final SlideMenuList slideMenuList = new SlideMenuList(allQueries);
                // Occupation titles are applied on the worker thread since they are read through
                // the application context.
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
                            b.putBoolean("bUseDeleteSearches", true);
                            // deliverBundle 18 adds nothing when SearchHistoryFG is already open.
                            deliverBundle(18, b);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * With byKey the salary figure held in getSelectedLocation becomes a two-digit range code sent
     * as SalaryRange (request type 0); otherwise the non-blank search tag is sent as ZipCode (type
     * 1). Non-numeric salary values and blank tags send nothing.
     */
    private void updateRegisteredUserEntry(boolean byKey) {
        if (byKey) {
            String fixedSalary = "";
            if (SearchSession.getInstance().getSearchData() != null) {
                fixedSalary = SearchSession.getInstance().getSearchData().getSelectedLocation();
            }

            final int MIN_SALARY = 0;
            final int MAX_SALARY = 100;
            if ((StringUtils.isNumeric((fixedSalary)))) {
                int intSalaryRange = Integer.valueOf(fixedSalary.trim());
                String strSalaryRange = "00";
                // Values from 1 to 100 are mapped, anything else stays "00". Examples: 3 gives
                // "03"; 5 gives 5 / 5 = 1, so "01"; 47 gives 9, so "09"; 60 gives "12"; 100 gives
                // "20"; 0 and 150 give "00".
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

                // The JSON body is built by string concatenation; the range code holds only
                // digits, so no escaping is needed for it.
                String postData = "{\"SalaryRange\":\"" + strSalaryRange.trim() + "\"}";

                submitSessionUpdates(VosRequestFactory.getJobInputRequest(getApplicationContext(), postData, 0));
            }
        } else {
            // The search tag is set by deliverLocation for key 13, which calls this with byKey
            // false.
            if (SearchSession.getInstance().getSearchData() != null && SearchSession.getInstance().getSearchData().getSearchTag() != null && !"".equals(SearchSession.getInstance().getSearchData().getSearchTag().trim())) {
                String postData = "{\"ZipCode\":\"" + (SearchSession.getInstance().getSearchData().getSearchTag() != null ? SearchSession.getInstance().getSearchData().getSearchTag().trim() : "") + "\"}";
                submitSessionUpdates(VosRequestFactory.getJobInputRequest(getApplicationContext(), postData, 1));
            }
        }
    }

	private void applyScanCardResponse(BaseResponse rBase) {
		// This is handled as a zip call, so a 400 or a missing response shows dialog 13. The
		// response tag of a 200 response is stored as the scan card id.
		if (!handleResponseErrors(rBase, false,true) && rBase != null && rBase.getHttpResponse() != null && rBase.getHttpResponse().getResponseCode() == 200) {
			// getTag() is cast to String, so a 200 response must carry a String tag;
			// showSessionDialog(8) then runs, the same dialog deliverIndexedText 55 shows when a
			// card id already exists.
			SessionPrefs.putStringPrefByKey(this, SessionPrefs.getStringResource(this, R.string.scan_card_id_key), (String) rBase.getTag());
			showSessionDialog(8);
		}
	}


	/**
	 * Result of a user search, from getSearchWorker without localAlsoShow and from
	 * loadUserConnection. Clears flag 2 and ends the progress status. A non-empty result for a
	 * valid search area that is neither a startup nor a registered-user search is recorded for
	 * later count updates before the results are shown.
	 */
	private void applyJobSearchResult(JobSearchResponse r) {
        if (loginFailureFlags != null && loginFailureFlags.length >= 6) {
            loginFailureFlags[2] = false;
        }
        finishStatus();
        if (isFinishingOrStopped()) {return;}
        SessionManager.getInstance().log("SA", "applyJobSearchResult START");
        // Only when no search criteria exist yet is the location taken from the response;
        // applyStartupJobSearchResult does this unconditionally.
        if (SearchSession.getInstance().getSearchData() == null) {
            SessionUtils.updateLocationFromResponse(this, r);
        }

        if ( (r != null) && (r.getResults() != null) && (r.getResults().size() > 0) && (r.getRequest() != null) && r.getRequest().isSearchAreaValid() && !r.getRequest().isStartup() && !r.getRequest().isRegisteredUser()) {
            // A state name is replaced by its state code when one is found; a blank or unknown
            // code leaves the request's state as it was.
            String stateSID = CommonHelper.findStateCode(getApplicationContext(), r.getRequest().getState());
            if (stateSID != null && !"".equals(stateSID.trim())) {
                r.getRequest().setState(stateSID);
            }

            // The count is the number of headers in this response, e.g. 25 results give a JobCount
            // of 25 with today's date and a key built from the request.
            JobCount siteResult = new JobCount();
            siteResult.setDate(new DateUtils().formatDate(2, Calendar.getInstance().getTime()));
            siteResult.setKeyFromRequest(r.getRequest());
            // The request is saved before the count, each on its own worker thread, so the two
            // saves may finish in either order.
            siteResult.setCount(r.getResults().size());
            if (r.getRequest() != null) {preserveSearchRequest(r.getRequest());}
            applyRemoteConfiguration(siteResult);
        }

		// The results are shown last; updateResultsUI handles errors as a zip call, so a 400 or a
		// missing response shows dialog 13 here.
		updateResultsUI(r, false, true);
	}


	
	
	
	// --------------------------------------------------------------
	//    Utility & Initial Setup
	// --------------------------------------------------------------
	
	private void initSession(boolean showVeil) {
		// Decides the screen on start and resume. With a started search, active updates and a
		// stored session id the login fragment closes and, for a logged-in type-zero user, the
		// message count is fetched. Otherwise the login fragment is shown: with sign-in options, a
		// cleared session and the remember-me dialog when tracking is off and a configuration
		// state exists, or plain followed by configureApp. The veil is shown at the start when
		// asked and hidden at the end.
		SessionManager.getInstance().logDebug("SA", "initSession --- START");
		
		// Rebuilt when null so the length checks elsewhere in this class hold.
		if (loginFailureFlags == null) {
			loginFailureFlags = new boolean[] {false, false, false, false, false, false};
		}
		
		if (showVeil && findViewById(ResourceIds.Id.llVeil) != null && findViewById(ResourceIds.Id.llVeil).getVisibility() != View.VISIBLE) {
			findViewById(ResourceIds.Id.llVeil).setVisibility(View.VISIBLE);
		}
		
		// Cookies are set up before any screen is chosen, on every call.
		WebViewHelper.setupCookies(this);
		
		showText(1, SessionManager.getInstance().getStatusText());
		
		if (SearchSession.getInstance().isStartSearch() && SearchSession.getInstance().isStartSearchUpdates() && SessionPrefs.hasSessionId(this)) {
			SessionManager.getInstance().logDebug("SA", "initSession --- no conditions were met, continue with app");
			
			isValueSet("LoginFG");
			
			if (SessionPrefs.isUserTypeZero(this) && SessionManager.getInstance().isLoggedIn()) {
				requestUserConnection();
			} else {
				setViewVisibility(ResourceIds.Id.imgAlertMail, View.GONE);
			}
			
			// clear jobs
			SessionManager.getInstance().logDebug("SA", "initSession --- reset jobs in list");
			// View.GONE is the int 8 and is passed as the list code; with keepCurrent true the
			// list is first reloaded from the stored results.
			updateListUI(View.GONE, "", true);
		} else {
			SessionManager.getInstance().logDebug("SA", "initSession --- a configuration condition was met");
			
			updateListUI(View.GONE, "", false);
			
			// trackingEnabled is set by logout and by an expired session; while it is set this
			// branch is skipped and the app is configured again from the server.
			if (!trackingEnabled && SessionManager.getInstance().getConfigState() != 0) {
				SessionManager.getInstance().logDebug("SA", "initSession --- isConfigured");
				
				if (!hasModule("LoginFG")) {
					SessionManager.getInstance().logDebug("SA", "initSession --- generated login screen, access remember me if applicable");
					
					Bundle bundle = new Bundle();
					bundle.putBoolean("bMenuSignIn", true);
					
					bundle.putBoolean("bLoginHelp", true);
					bundle.putBoolean("bHideCopyright", true);
					bundle.putInt("header_height", getCoreHeaderHeight());
					
					// deliverBundle 0 adds the login fragment only if it is not present, but the
					// session is cleared and the remember-me dialog offered only inside this
					// guard.
					deliverBundle(0, bundle);
					
					// Clear the Session
					SessionPrefs.clearSession(this);
					
					// Dialog 3 appears only when remember-me is enabled and the stored credentials
					// are ready.
					showSessionSupportDialog(3);
				}
			} else {
				SessionManager.getInstance().logDebug("SA", "initSession --- configured false and first start is true");
				
				Bundle bundle = new Bundle();
				bundle.putInt("header_height", getCoreHeaderHeight());
				deliverBundle(0, bundle);
				
				// Cleared before configureApp so the next initSession takes the configured branch;
				// onStart calls verifyClient only while it is set.
				trackingEnabled = false;
				configureApp();
			}
		}
		
		// Hidden in every path, so the veil shown at the top only covers the screen while this
		// method runs.
		if (findViewById(ResourceIds.Id.llVeil) != null && findViewById(ResourceIds.Id.llVeil).getVisibility() == View.VISIBLE) {
			findViewById(ResourceIds.Id.llVeil).setVisibility(View.GONE);
		}
		
	}
	
	// --------------------------------------------------------------
	//    Connections
	// --------------------------------------------------------------
		
	/**
	 * parseDetailResponse - handles kill switch and error status codes
	 * @return true if the response ended the session
	 */
	private boolean parseDetailResponse(JobDetailResponse r) {
		SessionManager.getInstance().logDebug("SA", "parseDetailResponse --- r:" + ((r != null) ? r.toString() : ""));
		
		if (r != null && r.getHttpResponse() != null) {
			
			if (r.isApplicationKilled()){
				showEndSessionDialog((r.getKsMessage() != null && !"".equals(r.getKsMessage().trim())) ? r.getKsMessage() :
					SessionPrefs.getStringResource(this, ResourceIds.StringIds.kill_app_msg), SessionPrefs.getStringResource(this, ResourceIds.StringIds.please_visit) + " " + 
					SessionPrefs.getStringResource(this, ResourceIds.StringIds.kill_app_url), false, false);
				return true;
			} else {
				// 401, 400 and 404 all reset the session and return true; 503 shows dialog 4 and
				// other 5xx codes dialog 2, returning false. A missing response or one without
				// HTTP details shows dialog 13.
				if (r.getHttpResponse().getResponseCode() == 401 || r.getHttpResponse().getResponseCode() == 400 || r.getHttpResponse().getResponseCode() == 404) {
					// clear out session -- logout and prompt for new session
					reset();
					return true;
				} else if (r.getHttpResponse().getResponseCode() == 400) {
					showErrorDialog(2);
				} else if (r.getHttpResponse().getResponseCode() == 503) {
					showErrorDialog(4);
				} else if (r.getHttpResponse().getResponseCode() >= 500) {
					showErrorDialog(2);
				}
			}
		} else {
			showErrorDialog(13);
		}
		
		return false;
	}

	/**
	 * Deletes a saved job (39) or a recently viewed job (40) on the server for type-one users, by
	 * sending a detail request built for that code through deliverDetailRequest; the result
	 * reaches applyProcessedHeaderResults. Other codes, a null header or another user type do
	 * nothing.
	 */
	private void clearSystemJobHeader(int which, VosJobSearchHeader visibleHeader) {
		SessionManager.getInstance().logDebug("SA", "clearSystemJobHeader --- START");
		
		if (visibleHeader != null && SessionPrefs.isUserTypeOne(this)) {
			if (which == 39 || which == 40) {
				showMessage(true, "|" + ((which == 40) ? "deleteRecentlyViewed" : "deleteFavorite"));
				SessionManager.getInstance().logDebug("SA", "clearSystemJobHeader --- which" + which + ", system resource:" + visibleHeader.toString());
				// The request carries the header's id as debug data for
				// applyProcessedHeaderResults, which forwards that value to the list.
				deliverDetailRequest(VosRequestFactory.getJobDetailRequest(this, which, visibleHeader));
			}
		}
	}

	/**
	 * Result of deliverIndexedHeader 38. When the response did not end the session and is HTTP
	 * 200: with the history or employer research screen open, the first non-null header opens in a
	 * new JobDetailFG; otherwise the headers are shown through updateResultsUI as a new search
	 * result. An empty header list goes to the apply flow.
	 */
	private void handleJobDetailResponse(JobDetailResponse r) {
		finishStatus();
		
		if (isFinishingOrStopped()) {
			return;
		}
		
		if (!parseDetailResponse(r) && r != null && r.getHttpResponse() != null && r.getHttpResponse().getResponseCode() == 200) {
			if (r.getHeaders() != null && r.getHeaders().size() > 0) {
				
				// Both flags are read before any fragment closes, so show_research reflects the
				// state when the response arrived.
				boolean showChecked = hasModule("ResultHistoryFG");
				boolean showResearch = hasModule("EmployerResearchFG");

				if (showChecked || showResearch) {
					// An open detail screen is closed first, so the new header replaces it.
					if (hasModule("JobDetailFG")) {
						isValueSet("JobDetailFG");
					}

					// take the first non-null header
					VosJobDetailHeader h = null;
					for (VosJobDetailHeader hd : r.getHeaders()) {
						if (hd != null) {
							h = hd;
							break;
						}
					}
					
					// The favorite and system-resource flags are copied from the request, as in
					// applyJobDetailTaskResult.
					if (h != null && r.getRequest() != null) {
						h.setAsFavorite(r.getRequest().getIsFavorite());
						h.setAsSystemResource(r.getRequest().isSystemResource());
					}
					
					Bundle bundle = new Bundle();
					bundle.putInt("header_height", getCoreHeaderHeight());
	
					bundle.putSerializable("immediate_details", h);
					if (showResearch) {
						bundle.putBoolean("show_research", false);
					} else {
						bundle.putBoolean("show_research", true);
					}
	
					deliverBundle(19, bundle);
				} else {
					
					// update the JobsList with status
					JobSearchResponse r2 = new JobSearchResponse();
					// The detail response is wrapped as a search response; new
					// ArrayList<VosJobSearchHeader>(r.getHeaders()) compiles only because the
					// header element type is also a VosJobSearchHeader.
					r2.setHttpResponse(r.getHttpResponse());
					r2.setResults(new ArrayList<VosJobSearchHeader>(r.getHeaders()));
					// This replaces the session's stored search result with these headers; showMap
					// false keeps the map where it is.
					updateResultsUI(r2, false, false);
				}
				
			} else {
				// No headers: the apply flow gets a header rebuilt from the request, or null,
				// which shows the apply-unavailable dialog.
				applyServices(detailHeaderOf(r.getRequest()));
			}
		}
	}

	/**
	 * Result of deliverDetailRequest, the server deletes started by clearSystemJobHeader. With
	 * non-empty debug data on the request, the list gets code 13 and an open ResultHistoryFG gets
	 * code 9 with that value, the same codes clearLocalJobHeader sends after a local delete.
	 */
	private void applyProcessedHeaderResults(JobDetailResponse r) {
		finishStatus();
		
		if (isFinishingOrStopped()) {
			return;
		}
		
		// Handled as a zip call, so a 400 or missing response shows dialog 13 here.
		if (!handleResponseErrors(r, false, true)) {
			
			if (r != null && r.getRequest() != null && r.getRequest().getDebugData() != null && !"".equals(r.getRequest().getDebugData())) {
				SessionManager.getInstance().logDebug("SA", "applyProcessedHeaderResults --- processResultHeaderAction --- request:" + r.getRequest().toString());
				
				// A String tag of "monitor", in any case and trimmed, suppresses the list updates;
				// a missing or non-String tag lets them through.
				if (r.getRequest().getTag() == null || !(r.getRequest().getTag() instanceof String) ||
						!"monitor".equals(((String)r.getRequest().getTag()).toLowerCase().trim())) {
					
					updateListUI(13, r.getRequest().getDebugData(), false);
					
					if (hasModule("ResultHistoryFG")) {
						((ServicesListFragment) getSupportFragmentManager().findFragmentByTag("ResultHistoryFG")).onStringItem(9, r.getRequest().getDebugData());
					}
				}
			}
		}
	}

	/**
	 * Result of runStartupSearch. Clears flag 2, ends the progress status and always takes the
	 * location from the response. On a response that did not end the session it marks the startup
	 * search done, tells the login screen 17, flags results whose id equals a recent search term
	 * as favorite system resources and shows them with reSearch true.
	 */
	private void applyStartupJobSearchResult(JobSearchResponse r) {
		
		if (loginFailureFlags != null && loginFailureFlags.length >= 6) {
			loginFailureFlags[2] = false;
		}
		
		finishStatus();
		
		if (isFinishingOrStopped()) {
			return;
		}
		
		SessionManager.getInstance().logDebug("SA", "applyStartupJobSearchResult --- START");
		
		SessionUtils.updateLocationFromResponse(this, r);
		
		// Handled as a non-zip call, so a 400 or missing response shows dialog 2; the result is
		// still passed to updateResultsUI below.
		if (!handleResponseErrors(r, false, false)) {
			logSearchAction(1);
			
			if (r != null) {
				// setStartSearch(true) comes before code 17, and initSession reads this flag on
				// the next start to resume the session instead of showing the login.
				SearchSession.getInstance().setStartSearch(true);
				
				updateLoginUI(17);
				
				// mark results whose id is in the recent search terms as favorite system resources
				if (r.getResults() != null && r.getResults().size() > 0 &&
						SearchSession.getInstance().getRecentSearchTerms() != null && SearchSession.getInstance().getRecentSearchTerms().size() > 0) {
					// Each result is compared with every term; a match flags it but the inner loop
					// goes on.
					for (VosJobSearchHeader vjsh : r.getResults()) {
						if (vjsh != null && vjsh.getId() != null && !"".equals(vjsh.getId().trim())) {
							for (String recentTerm : SearchSession.getInstance().getRecentSearchTerms()) {
								if (recentTerm != null && !"".equals(recentTerm.trim()) && vjsh.getId().equals(recentTerm)) {
									vjsh.setAsFavorite(true);
									vjsh.setAsSystemResource(true);
								}
							}
						}
					}
				}
			}
			
			// reSearch true lets updateResultsUI start post monitoring; this is its only caller
			// that passes true.
			updateResultsUI(r, true, true);
		} else {
			logSearchAction(0);
		}
	}
	
	/** 
	 * getRemoteConfiguration - fetch the remote app configuration
	 */
	private void getRemoteConfiguration(String connections) {
		SessionManager.getInstance().logDebug("SA", "getRemoteConfiguration");
		
		// Skips the request while flag 0 is set, from the task's onMessage until
		// applyRemoteConfiguration clears it, so a second call during a fetch does nothing; a null
		// or empty array does not block.
		if (loginFailureFlags == null || loginFailureFlags.length <= 0 || !loginFailureFlags[0]) {
	
			final RemoteAppConfigRequest r = VosRequestFactory.getConfigRequest(this, connections);
			
			// Clear the Session
			SessionPrefs.clearSession(this);
			
			// The session is cleared just before, so any session data from before is gone when the
			// configuration arrives; isSecureConnection is passed to the task.
			new RemoteAppConfigTask(SessionManager.getInstance().isSecureConnection(), new ResultCallback<RemoteAppConfigResponse>() {

				@Override
				public void onResult(final RemoteAppConfigResponse response) {
					if (uiHandler != null && !isFinishingOrStopped()) {
						uiHandler.post(new Runnable() {

							@Override
							public void run() {

								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										applyRemoteConfiguration(response);
									}
								});
							}
						});
					}
				}

				@Override
				public void onMessage(String message) {
					// onMessage sets flag 0 and starts the progress status; both are undone in
					// applyRemoteConfiguration.
					updateTaskState(0, true);
					reportStatus(true, false, "");
				}
			}).execute(r);
		}
	}
	
	/**
	 * processPosts - deletes monitored posts that have been removed
	 * @param isCheck - false loads the monitor search list instead
	 */
	private void processPosts(boolean isCheck) {
		SessionManager.getInstance().logDebug("SA", "processPosts --- START");
		showMessage(true, "|processPosts");
		
		// With isCheck, every monitored post with a non-blank id and source and a post status of 1
		// is collected, and each one is deleted on the server as a saved job (code 39). An empty
		// or null post list does nothing.
		if (isCheck && SearchSession.getInstance().getMonitorPosts() != null && SearchSession.getInstance().getMonitorPosts().size() > 0) {
			
			ArrayList<VosJobSearchHeader> pendingPurge = new ArrayList<VosJobSearchHeader>();
			
			for (MonitorPosts mp : SearchSession.getInstance().getMonitorPosts()) {
				if (mp != null && mp.getId() != null && !"".equals(mp.getId()) &&
						mp.getSource() != null && !"".equals(mp.getSource().trim()) && 
						mp.getPostStatus() == 1 && 
						(mp.getPostStatus() == 1 ||
							(mp.getPostStatusDescription() != null && "removed".equals(mp.getPostStatusDescription().toLowerCase().trim())))) {
					// obtain() turns the monitored post into a job search header, the type the
					// delete request needs.
					pendingPurge.add(mp.obtain());
				}
			}

			if (pendingPurge.size() > 0) {
				
				SessionManager.getInstance().log("SA", "processPosts --- has daT");
				
				// One delete request per post; each result arrives separately in
				// applyProcessedHeaderResults.
				for (VosJobSearchHeader header : pendingPurge) {
					clearSystemJobHeader(39, header);
				}
			}
		} else if (!isCheck) {
			// isCheck false opens the saved jobs list; loadSearchList sends any code other than 5
			// and 6 to the saved-jobs search.
			loadSearchList(4);
		}
	}

	// --------------------------------------------------------------
	//    Fragment control
	// --------------------------------------------------------------
	
	/**
	 * updateFragmentUI - updates appropriate fragment based on context
	 * @param target : Fragment to update
	 * @param refresh : value passed on to the fragment
	 */
	private void updateFragmentUI(int target, int refresh) {
		SessionManager.getInstance().logDebug("SA", "updateFragmentUI --- start, target:" + target + ", moduleWhich:" + refresh);
		
		switch (target) {
		case 1:
			if (hasModule("AppMenuFG")) {
				((AppMenuFragment) getSupportFragmentManager().findFragmentByTag("AppMenuFG")).updateMenu(refresh);
			}
		break;
		case 2:
			if (hasModule("SearchOptionsFG")) {
				((SearchFilterFragment) getSupportFragmentManager().findFragmentByTag("SearchOptionsFG")).refreshFilterValue(refresh, -1);
			}
		break;
		case 5:
			if (hasModule("MiniLoginFG")) {
				
				MiniLoginFragment mlf = (MiniLoginFragment) getSupportFragmentManager().findFragmentByTag("MiniLoginFG");
				
				// MiniLoginFG: 4 refreshes it, 401 and 25 go to handleEvent; any other value is
				// ignored. Callers send 4 on the Enter key, 25 after a failed login and 401 from
				// showText.
				if (refresh == 4) {
					mlf.refresh();
				} else if (refresh == 401) {
					mlf.handleEvent(refresh);
				} else if (refresh == 25) {
					mlf.handleEvent(refresh);
				}
			}
		break;
		case 8:
			if (hasModule("MocDataFG")) {
				((MocDataFragment) getSupportFragmentManager().findFragmentByTag("MocDataFG")).updateSelections(refresh);
			}
		break;
		case 9:
			if (hasModule("OccupationDetailFG")) {
				((OccupationDetailFragment) getSupportFragmentManager().findFragmentByTag("OccupationDetailFG")).updateCriteria(refresh);
			}
		break;
		case 27:
			if (hasModule("DataSelectionFG")) {
				((DataSelectionFragment) getSupportFragmentManager().findFragmentByTag("DataSelectionFG")).synchronizeSelection();
			}
		break;
		default:
		break;
		}
	}

	// --------------------------------------------------------------
	//    Menu
	// --------------------------------------------------------------
	
	/**
	 * addMenuFragment
	 */
	private void addMenuFragment() {
		SessionManager.getInstance().logDebug("SA", "addMenuFragment --- START");
		
		// Opens AppMenuFG with the header height; while the menu is open a call does nothing, so
		// the several result handlers that call this do not stack menus.
		if (!hasModule("AppMenuFG")) {
			Bundle bundle = new Bundle();
			bundle.putInt("header_height", getCoreHeaderHeight());
			deliverBundle(1, bundle);
		}
	}
	
	/**
	 * openMenu - shows the menu once the selected service center is verified, or falls back to the default menu action
	 */
	private void openMenu(final int reason) {
		SessionManager.getInstance().logDebug("SA", "openMenu --- START");

		final OfficeHeader officeHeader = SessionPrefs.getSelectedCenter(this);
		// Three cases: a saved center already verified this session (isSearchRequested) opens the
		// menu at once; a saved center not yet verified is looked up by its office id on a worker
		// thread; no saved center falls back to proceedWithDefaultMenuAction with the reason.
		if (officeHeader != null && officeHeader.getOffice() != null && !"".equals(officeHeader.getOffice().trim()) && SearchSession.getInstance().isSearchRequested()) {
			SessionManager.getInstance().logDebug("SA", "openMenu --- service center not null, has UID, and validation has been verified");

			addMenuFragment();
		} else if (officeHeader != null && officeHeader.getOffice() != null && !"".equals(officeHeader.getOffice().trim())) {
			SessionManager.getInstance().logDebug("SA", "openMenu --- has one stop id --- now proceed with verification");
			
			reportStatus(true, true, "");
			
			// The lookup request is built from the saved center's trimmed office id.
			final VosUserConnectionRequest request = VosRequestFactory.getNearestOfficesRequest(this, officeHeader.getOffice().trim());
			new Thread(
				new Runnable() {
					@Override
					public void run() {
						// AssetRequestLoader.sendRequest blocks, which is why it runs on this
						// worker thread.
						final SearchResultsResponse receivedData = AssetRequestLoader.sendRequest(request);
						if (uiHandler != null) {
							uiHandler.post(
								new Runnable() {
									@Override
									public void run() {
										if (!isFinishingOrStopped()) {										
											SessionManager.getInstance().logDebug("SA", "openMenu --- data:" + ((receivedData != null) ? receivedData.toString() : ""));
											
											// A non-empty answer with an office id replaces the
											// saved center with the server's first result and
											// marks the session as verified, so the next openMenu
											// skips the lookup.
											if (receivedData != null && receivedData.getSearchResults() != null && receivedData.getSearchResults().size() > 0 &&
													receivedData.getSearchResults().get(0) != null && receivedData.getSearchResults().get(0).getOffice() != null &&
													!"".equals(receivedData.getSearchResults().get(0).getOffice().trim())) {
												
												// Set details of service center, including the Id of the office
												SearchSession.getInstance().setSearchRequested(true);
												SessionPrefs.saveSelectedCenter(getApplicationContext(), receivedData.getSearchResults().get(0));
											}
											
											// The menu opens whether or not the lookup found
											// anything, once the progress status is ended.
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													finishStatus();
													addMenuFragment();
												}
											});
										}
									} 
								}
							);
						}
					}
				}
			).start();
		} else {
			SessionManager.getInstance().logDebug("SA", "openMenu --- proceed with default, no action necessary");

			proceedWithDefaultMenuAction(reason);
		}
	}
	
	/**
	 * callHome - fetches the message count for a logged in user of type zero
	 */
	private void callHome() {
		
		SessionManager.getInstance().logDebug("SA", "callHome --- START");
		
		// Only a logged-in type-zero user fetches the message count; applyMessagesResult then
		// continues startup with locateAndStartServices because showNoInternet is true.
		if (SessionPrefs.isUserTypeZero(this) && SessionManager.getInstance().isLoggedIn()) {

			new MessageCountTask(new ResultCallback<MessageCountResponse>() {

				@Override
				public void onResult(final MessageCountResponse response) {
					// The progress status ends as soon as the task answers, before the result is
					// posted, and also when the result is dropped for a finishing activity.
					finishStatus();
					if (uiHandler != null && !isFinishingOrStopped()) {
						uiHandler.post(new Runnable() {

							@Override
							public void run() {

								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										applyMessagesResult(response, true);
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
			}).execute(VosRequestFactory.getMessagesRequest(StartActivity.this, -1, -1));
			
		} else {
			// Users who are not logged in, or not type zero, go to locateAndStartServices instead.
			locateAndStartServices();
		}
	}
	
	/**
	 * proceedWithDefaultMenuAction - selects the first geocoded service center of the session, or searches for service centers
	 * @param reason - passed on to the service center search
	 */
	private void proceedWithDefaultMenuAction(int reason) {
		SessionManager.getInstance().logDebug("SA", "proceedWithDefaultMenuAction --- START");
		
		OfficeHeader selectedOffice;
		if (SearchSession.getInstance().getOneStopCenterResponse() != null && SearchSession.getInstance().getOneStopCenterResponse().getSearchResults() != null && 
				SearchSession.getInstance().getOneStopCenterResponse().getSearchResults().size() > 0) {
			
			SessionManager.getInstance().logDebug("SA", "proceedWithDefaultMenuAction --- find top level service center for menu card");
			
			// The first center flagged by isGeocoded is saved as the selection; showHeader 48,
			// deliverIndexedText 52 and 53 and getCurrentHeader set that flag. The menu opens even
			// when no center is flagged, keeping the earlier selection.
			selectedOffice = null;
			
			Iterator<OfficeHeader> it = SearchSession.getInstance().getOneStopCenterResponse().getSearchResults().iterator();
			while (it.hasNext()) {
				OfficeHeader h = it.next();
				if (h.isGeocoded()) {
					selectedOffice = h;
					break;
				}
			}
			
			if (selectedOffice != null) {
				SessionManager.getInstance().logDebug("SA", "proceedWithDefaultMenuAction --- Set details of service center, including the Id of the office");
				SessionPrefs.saveSelectedCenter(this, selectedOffice);
			}
			
			addMenuFragment();
		} else {
			SessionManager.getInstance().logDebug("SA", "proceedWithDefaultMenuAction --- searchForServiceCenters NEXT");
			
			// Without a stored center list the centers are searched first;
			// applyServiceCentersToSession then picks a selection and opens the menu.
			searchForServiceCenters(reason);
		}
	}
	
	/**
	 * Same message-count request as callHome, but the result goes to applyMessagesResult with
	 * showNoInternet false, so it only updates the mail icon and an open menu and never starts
	 * locateAndStartServices. initSession uses it for a resumed type-zero session.
	 */
	private void requestUserConnection() {

		new MessageCountTask(new ResultCallback<MessageCountResponse>() {

			@Override
			public void onResult(final MessageCountResponse response) {
				finishStatus();
				if (uiHandler != null && !isFinishingOrStopped()) {
					uiHandler.post(new Runnable() {

						@Override
						public void run() {

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									applyMessagesResult(response, false);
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
		}).execute(VosRequestFactory.getMessagesRequest(StartActivity.this, -1, -1));
	}
	
	// search for service centers from the local resource if there is one, else from the web
	private void searchForServiceCenters(final int reason) {
		
		SessionManager.getInstance().logDebug("SA", "searchForServiceCenters --- START");
		
		showMessage(true, "|searchForServiceCenters");
		
		// Local path: sets flag 4 itself, loads the centers from the app's assets on a worker
		// thread and hands them to applyServiceCentersToSession on the UI thread. Web path: the
		// task's onMessage sets flag 4. Both paths end in applyServiceCentersToSession, which
		// clears it.
		if (SessionPrefs.hasLocalServiceCenters(this)) {
			
			SessionManager.getInstance().logDebug("SA", "searchForServiceCenters --- has local service center resource");
			
			if (loginFailureFlags != null && loginFailureFlags.length >= 5) {
				loginFailureFlags[4] = true;
			}
			
			reportStatus(true, false, "");
			
			// The reason goes into the request, and applyServiceCentersToSession shows the center
			// dialog when the request tag is 52 or 53.
			final VosUserConnectionRequest request = VosRequestFactory.getOfficesRequest(this, Integer.valueOf(reason));
			new Thread(
				new Runnable() {
					@Override
					public void run() {
						SearchResultsResponse sr = new AssetRequestLoader(getApplicationContext(), request).loadFromAssets();
			
						// The local class carries the loaded response into the UI-thread Runnable;
						// it does not check isFinishingOrStopped itself, but
						// applyServiceCentersToSession does before touching the screen.
						class RedirectHandler implements Runnable {
						    private SearchResultsResponse detailsResponse;
	
						    public RedirectHandler(SearchResultsResponse r) {
						        this.detailsResponse = r;
						    }
	
						    @Override
						    public final void run() {
						    	SessionManager.getInstance().logDebug("SA", "run --- from searchForServiceCenters");
	
						    	applyServiceCentersToSession(detailsResponse);
						    }
	
						}
						
						runOnUiThread(new RedirectHandler(sr));
					}
				}
			).start();
		} else {
			SessionManager.getInstance().logDebug("SA", "searchForServiceCenters --- service centers via web resource");
			
			// The web request is built with the same factory call and reason as the local one.
			new ConnectionTask(new ResultCallback<SearchResultsResponse>() {
	
				@Override
				public void onResult(final SearchResultsResponse response) {
					if (uiHandler != null && !isFinishingOrStopped()) {
						uiHandler.post(new Runnable() {
	
							@Override
							public void run() {
	
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										applyServiceCentersToSession(response);
									}
								});
							}
						});
					}
				}
	
				@Override
				public void onMessage(String message) {
					if (loginFailureFlags != null && loginFailureFlags.length >= 5) {
						loginFailureFlags[4] = true;
					}
					
					reportStatus(true, false, "");
				}
			}).executeOnExecutor(ConnectionTask.THREAD_POOL_EXECUTOR, VosRequestFactory.getOfficesRequest(this, Integer.valueOf(reason)));
		}
	}

	// --------------------------------------------------------------
	//    Application Configuration
	// --------------------------------------------------------------
	
	/**
	 * configureApp -- loads the stored connection data off the main thread, then fetches the remote configuration
	 */
	private void configureApp() {
		
		SessionManager.getInstance().logDebug("SA", "configureApp --- START");
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Reads the stored connection history off the UI thread; a null history is passed
				// on as an empty string in the configuration request.
				final String connections = new SessionHistoryStore(getApplicationContext(), new SessionWriteRequest("", false)).loadHistory();
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						getRemoteConfiguration(connections != null ? connections : "");
					}
				});
			}
		}).start();
	}
	
	/**
	 * Runs the search for preset versions 1 to 3 (from deliverPreset); its result is handled like
	 * a user search by applyJobSearchResult. The task's onMessage starts the progress status with
	 * its second argument true but does not set flag 2.
	 */
	private void loadUserConnection(int connectionType) {
		new JobSearchHeadersTask(new ResultCallback<JobSearchResponse>() {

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
				reportStatus(true, true, "");
			}
		}).execute(VosRequestFactory.getSearchTypeRequest(this, connectionType));
	}




    /**
     * Shows a dialog that cannot be cancelled: preset 29 with a retry button for a missing network
     * (503), preset 22 for any other code. Retry reruns stage 1 with showError false: with the
     * network back the result is 0 and no dialog returns, and with it still missing the 503 dialog
     * shows again. OK finishes the activity.
     */
    private void showPlayServicesErrorDialog(int which) {
        disposeDialogs(20);

        if (!isFinishing()) {
            // which is the result computed in requestSessionState stage 1, so 503 here always
            // means no network was found.
            AlertPresetBuilder adb = new AlertPresetBuilder(StartActivity.this, which == 503 ? 29 : 22);
            if (which == 503) {
                adb.setNegativeButton(SessionPrefs.getStringResource(StartActivity.this, R.string.retry_connection), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showMessage(true, "|retryConnection");
                        dialog.dismiss();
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

            // Not cancellable, so Back cannot dismiss it; the user must retry or exit.
            adb.setCancelable(false);
            siteCodeDialog = adb.show();

        }
    }

    /**
     * Continues startup after sign-in. Valid coordinates that are not the default move the map
     * (type 3) and start services at once; otherwise the stored coordinates, or null, are
     * reverse-geocoded on a worker thread, the address is applied and services start on the UI
     * thread, whether or not an address was found.
     */
    private void locateAndStartServices() {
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
            // LatLng is null when no user coordinates exist; LocationUtils.getAddress is called
            // with it either way.
            final LatLng latLng = SearchSession.getInstance().getUserCoordinates() == null ? null :
                    new LatLng(SearchSession.getInstance().getUserCoordinates().getLat(),
                            SearchSession.getInstance().getUserCoordinates().getLng());

            // reverse-geocode off the UI thread, then continue startup on it
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The geocoder lookup can block on the network, which is why it runs on this
                    // thread.
                    final android.location.Address address = LocationUtils.getAddress(getApplicationContext(),
                            latLng);
                    final AddressResult addressResult = new AddressResult(address, 6);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // applyAddressDetail runs before startServices, so a found address is
                            // in place before the launch search builds its request.
                            applyAddressDetail(addressResult, true);
                            startServices();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Starts the first searches and the cached count updates. Type-zero users first fetch their
     * saved jobs, and applySessionResources then runs the launch search; others run the launch
     * search at once as a startup search. With the cache enabled, saved searches are read on a
     * worker thread and their counts refreshed; without it, flag 3 clears and the login screen
     * gets code 17 at once.
     */
    private void startServices() {
        SessionManager.getInstance().log("SA", "servicesStartup --- START");

        // Code 28 goes to the login fragment before code 18 shows its progress.
        updateLoginUI(28);
        updateLoginUI(18);

        if (SessionPrefs.isUserTypeZero(StartActivity.this)) {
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
            // getSearchWorker with true runs the launch search through runStartupSearch, so its
            // result reaches applyStartupJobSearchResult.
            getSearchWorker(VosRequestFactory.getLaunchSearchRequest(this), true);
        }

        // setSearchUpdates(true) is set on both paths, which initSession later reads to resume the
        // session.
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
                            updateLoginUI(17);

                            // No stored searches passes an empty list on; updateJobCount sends no
                            // request when the factory builds none.
                            if (savedSearches == null) {
                                updateJobCount(new ArrayList());
                            }
                            else if (!SessionManager.getInstance().isFullSearchHistory() && savedSearches.size() > 5) {
                                // Unless the full history is enabled, only the first 5 saved
                                // searches are refreshed: 8 stored searches give counts for the
                                // first 5. subList is a view of the loaded list.
                                updateJobCount(savedSearches.subList(0, 5));
                            }
                            else {
                                updateJobCount(savedSearches);
                            }
                        }
                    });
                }
            }).start();
        }

        else {
            // Without the cache, flag 3 clears and the login screen gets 17 at once, instead of
            // after the counts are loaded.
            updateTaskState(3, false);
            SearchSession.getInstance().setSearchUpdates(true);
            updateLoginUI(17);
        }
    }

    /**
     * Loads a saved list by code: 5 loads previous searches from the server into
     * applySearchRequestResults, 6 recently viewed jobs and any other code saved jobs, both into
     * applyAltSessionResult, which tells them apart by request source 4 or 6.
     */
    private void loadSearchList(int which) {
        SessionManager.getInstance().log("SA", "GRUD --- which:" + which);
        // Previous searches use a connection request built for code 5; the other two use the
        // saved-job search request with the code passed in.
        if (which == 5) {
            showMessage(true, "|getPreviousSearches");

            VosUserConnectionRequest request = VosRequestFactory.getPreviousSearchesRequest(StartActivity.this, which);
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

    /**
     * Saves the session's last job detail as a local favorite on a worker thread, then sends code
     * 12 with its id to the list. deliverSearchHeaderFlag 34 calls it for users who are not type
     * one. Without a stored last detail nothing happens.
     */
    private void loadLocalDetails() {
        SessionManager.getInstance().log("SA", "GLDW getLocalDetailWorker --- START --- vosJobDetail:" +
                (SearchSession.getInstance().getLastJobDetail() != null ? SearchSession.getInstance().getLastJobDetail() : ""));

        showMessage(true, "|getLocalDetails");

        if (SearchSession.getInstance().getLastJobDetail() != null) {
            final VosJobDetailHeader jobDetail = SearchSession.getInstance().getLastJobDetail();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SafeDataAccess.saveFavoriteJobDetail(getApplicationContext(), jobDetail);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A blank id skips the list update, but the detail was still saved.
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

    /**
     * Shows one session support dialog by code: 1 the unable-to-find-location dialog, 2 the
     * session-timeout dialog, 3 the remember-me dialog. Each is created once and kept in its
     * field; 1 and 2 reshow a hidden instance, while 3 only shows on first creation. Nothing shows
     * while the activity is finishing.
     */
    private void showSessionSupportDialog(int which) {
        SessionManager.getInstance().log("SA", "generateSessionSupportDialog --- START");

        if (!isFinishingOrStopped()) {
            if (which == 1) {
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
                // Dialog 2 is what reset shows; its OK runs deliverIntPair(0, 1), the logout path
                // that clears the session and shows the login screen again.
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
                // Dialog 3 needs remember-me enabled for the session and stored credentials that
                // are ready; otherwise this code shows nothing.
                final LoginCredentials credentials = SessionPrefs.getRememberMeInfo(StartActivity.this);
                if (SessionManager.getInstance().isRememberMeEnabled() && credentials != null && credentials.isReady()) {
                    SessionManager.getInstance().log("SA", "showRememberMeAlert --- isRemembered");
                    showMessage(true, "|RememberMe");

                    if (rememberMeDialog == null) {
                        rememberMeDialog = new RememberMeDialog(this, credentials);

                        rememberMeDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                                SessionPrefs.getStringResource(StartActivity.this, R.string.login),
                                new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            showMessage(true, "|UseRememberMe");
                                            dialog.dismiss();
                                            // The login button sends code 16, which makes the
                                            // login fragment complete data entry with the
                                            // remembered credentials.
                                            updateLoginUI(16);
                                        }
                        });

                        rememberMeDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                                SessionPrefs.getStringResource(StartActivity.this, R.string.auth_storage_stop),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            showMessage(true, "|turnOffRememberMeStorage");
                                            // Stop turns the remember-me preference off; the
                                            // stored credentials are not touched here.
                                            SessionPrefs.putBooleanPref(StartActivity.this, R.string.rememberme_on, false);
                                            dialog.dismiss();
                                        }
                        });

                        rememberMeDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Fetches changes to the user's monitored posts; the result goes to applyPostMonitoringResult.
     * Started only from updateResultsUI after a startup search.
     */
    private void monitorPosts() {
        SessionManager.getInstance().log("SA", "monitorPosts --- START");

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

        // Returns without change, and without updating currentPerspective, unless both result
        // fragments exist with views and layout params and the display has a non-zero size; a
        // later deliverPosition then tries the layout again.
        if (isFinishing() || getSupportFragmentManager() == null || !hasModule("SearchResultListFG") || !hasModule("SearchResultMapFG"))
            return;

        SearchResultsFragment fragmentList = (SearchResultsFragment) getSupportFragmentManager().findFragmentByTag("SearchResultListFG");
        JobMapFragment fragmentMap = (JobMapFragment) getSupportFragmentManager().findFragmentByTag("SearchResultMapFG");

        if (fragmentMap.getView() == null || fragmentMap.getView().findViewById(R.id.relMainMapLayer) == null ||
                fragmentMap.getView().findViewById(R.id.relMainMapLayer).getLayoutParams() == null ||
                fragmentList.getView() == null || fragmentList.getView().getLayoutParams() == null)
            return;

        DisplayMetrics displayMetrics = new DisplayMetrics();

        if (getWindowManager() == null || getWindowManager().getDefaultDisplay() == null)
            return;
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        if (displayMetrics.heightPixels == 0 || displayMetrics.widthPixels == 0)
            return;

        SessionManager.getInstance().log("SA", "updateCoreLayoutParams --- change state:" + perspective);
        switch (perspective) {
            case 0:
                RelativeLayout.LayoutParams mapParams1 = ((RelativeLayout.LayoutParams)
                        fragmentMap.getView().findViewById(R.id.relMainMapLayer).getLayoutParams());
                // Example: on a 1920 px display the map gets 1920 / 3 = 640 and the list 1280.
                // Integer division rounds the map down, so the list takes the remainder: 1000 px
                // gives 333 and 667.
                mapParams1.height = displayMetrics.heightPixels / 3;

                if (fragmentMap.getView().findViewById(R.id.relMapFragmentTarget) != null &&
                        fragmentMap.getView().findViewById(R.id.relMapFragmentTarget).getLayoutParams() != null) {
                    ((RelativeLayout.LayoutParams) fragmentMap.getView().findViewById(R.id.relMapFragmentTarget).
                            getLayoutParams()).height = displayMetrics.heightPixels / 3;
                }

                fragmentMap.getView().findViewById(R.id.relMainMapLayer).setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams listParams1 = ((RelativeLayout.LayoutParams) fragmentList.getView().getLayoutParams());
                // The list's root and its inner list view get the same height, so the disclaimer
                // code in generateJobsNotification reads the same value from either.
                listParams1.height = displayMetrics.heightPixels - (displayMetrics.heightPixels / 3);

                if (fragmentList.getView().findViewById(R.id.lvSearchResults) != null &&
                        fragmentList.getView().findViewById(R.id.lvSearchResults).getLayoutParams() != null) {
                    ((RelativeLayout.LayoutParams) fragmentList.getView().findViewById(R.id.lvSearchResults).getLayoutParams()).height = (displayMetrics.heightPixels - (displayMetrics.heightPixels / 3));
                }

                currentPerspective = 0;
                break;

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
                // State 2 hides the map layer and makes every layer fill its parent; FILL_PARENT
                // is the same value as MATCH_PARENT, the value generateJobsNotification tests for.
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
                // State 3 reverses state 0: the list gets a third of the screen and the map the
                // rest, e.g. 640 and 1280 on a 1920 px display.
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

        // The map layer's params were changed in place: its holder lays it out again.
        fragmentMap.getView().findViewById(R.id.relMainMapLayer).requestLayout();
        // Code 8 is also what updateResultsUI sends when a new result set is shown.
        fragmentList.onStringItem(8, "");
    }




    /**
     * Adds one tagged fragment per type code, with the bundle as its arguments, unless a fragment
     * with that tag is already present. Types 3 and 4 add the list and the map into
     * relFragmentHolder and 16 adds the jobs notice there; every other type goes over
     * relMainScreen. Unknown types, and a null fragment manager, add nothing.
     */
    @Override
    public void deliverBundle(int type, Bundle b) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "addModule --- START");
        if (getSupportFragmentManager() != null) {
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
                // Type 2 toggles the search options: employer research and job detail always
                // close, then an open SearchOptionsFG closes, or a new one opens.
                case 2:
                    removeFragment("EmployerResearchFG");
                    removeFragment("JobDetailFG");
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
                    if (!hasModule("SearchResultListFG") && !hasModule("SearchResultMapFG")) {
                        SearchResultsFragment rlf = new SearchResultsFragment();
                        com.dranetro.common.location.select.JobMapFragment jmf = new com.dranetro.common.location.select.JobMapFragment();
                        // When both views already exist, the list height is set to nine tenths of
                        // the shorter screen side: a 1080 by 1920 portrait screen gives 1080 * 9 /
                        // 10 = 972.
                        if (rlf.getView() != null && jmf.getView() != null) {
                            DisplayMetrics metrics = new DisplayMetrics();
                            Display display;
                            WindowManager wm = getWindowManager();
                            if (wm != null) {
                                display = wm.getDefaultDisplay();
                            } else {
                                display = null;
                            }
                            if (display != null) {
                                display.getMetrics(metrics);
                            }
                            if (metrics.heightPixels > 0 && metrics.widthPixels > 0) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlf.getView().getLayoutParams();
                                // buffer is the numerator over 10 in the height fraction.
                                int buffer = 9;
                                if (metrics.heightPixels > metrics.widthPixels) {
                                    params.height = ((metrics.widthPixels * buffer) / 10);
                                } else {
                                    params.height = ((metrics.heightPixels * buffer) / 10);
                                }
                            }
                        }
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
                // The jobs notice always gets a bundle, a new empty one when none is passed, since
                // it reads its counts from the arguments.
                case 16:
                    if (!hasModule("JobsNoticeFG")) {
                        com.dranetro.common.base.JobsNoticeFragment f = new com.dranetro.common.base.JobsNoticeFragment();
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
                // Types 22 and 27 open the same DataSelectionFG; loadDetailData uses 27 for data
                // type 14.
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
                // Types 32 to 34 set the bundle as arguments even when it is null.
                case 32:
                    if (!hasModule("SearchFilterValuesFG")) {
                        com.dranetro.common.appmenu.SearchFilterValuesFragment f = new com.dranetro.common.appmenu.SearchFilterValuesFragment();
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

    /**
     * Handles actions on a job detail: 20 fetches employer information for a job with a non-blank
     * id, only for a logged-in session, with the result in applyEmployerInfo; 33 shares the job;
     * 35 starts the apply flow. Other codes do nothing.
     */
    @Override
    public void deliverJobHeader(final int type, VosJobDetailHeader vd) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "onJobDetailOptionsSelected --- START");
        switch (type) {
            case 20:
                com.dranetro.common.session.SessionManager.getInstance().log("SA", "useJobHeader --- vd: "
                        + ((vd != null) ? vd.toString() : ""));
                if (vd != null
                        && vd.getId() != null
                        && !"".equals(vd.getId().trim())) {
                    // Without a logged-in session, code 20 does nothing and shows no message.
                    if (com.dranetro.common.session.SessionManager.getInstance().isLoggedIn()) {
                        showMessage(true, "|getEmployerInfo");

                        new EmployerInfoTask(false, new ResultCallback<EmployerInfoResponse>() {
                            @Override
                            public void onResult(final EmployerInfoResponse response) {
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
                                reportStatus(true, false, "");
                            }
                        }).execute(new VosUserConnectionRequest[]{VosRequestFactory.getEmployerRequest(StartActivity.this, vd.getId())});
                    }
                }
                break;
            case 33:
                com.dranetro.common.session.SessionManager.getInstance().log("SA", "useJobHeader --- Share");
                showMessage(true, "|shareJob");
                IntentHelper.shareJob(this, vd);
                break;
            case 35:
                applyServices(vd);
                break;
            default:
                break;
        }
    }

    /**
     * Updates the MOC selection in the search data. Only types 14 and 15, existing search data and
     * a header with a branch name take effect. 14 replaces the selection when the stored branch
     * differs, compared lowercased and trimmed, or when none is stored, and then requests MOC data
     * with deliverMode 15. 15 replaces the selection with a different valid key, clears its
     * criteria for the same key, or replaces a branch-only selection. Both refresh the occupation
     * detail and search options screens.
     */
    @Override
    public void deliverMoc(final int type, MocData md) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateMocSelection --- which:" + type
                + ", MD md:" + ((md != null) ? md.toString() : ""));
        if (SearchSession.getInstance().getSearchData() != null && md != null && md.hasBranchName()
                && (type == 14 || type == 15)) {
            switch (type) {
                case 14:
                    if (SearchSession.getInstance().getSearchData().getMocSelectionData() != null
                            && SearchSession.getInstance().getSearchData().getMocSelectionData().hasBranchName()) {
                        if (!SearchSession.getInstance().getSearchData().getMocSelectionData().getBranchName().toLowerCase().trim()
                                .equals(md.getBranchName().toLowerCase().trim())) {
                            SearchSession.getInstance().getSearchData().setMocSelectionData(md);
                        }
                    } else {
                        SearchSession.getInstance().getSearchData().setMocSelectionData(md);
                    }
                    deliverMode(15);
                    break;
                case 15:
                    // With no stored selection, type 15 only accepts a valid header; an invalid
                    // one changes nothing.
                    if (SearchSession.getInstance().getSearchData().getMocSelectionData() != null) {
                        if (SearchSession.getInstance().getSearchData().getMocSelectionData().isValid()
                                && md.isValid()) {
                            if (!SearchSession.getInstance().getSearchData().getMocSelectionData().getKey().toLowerCase().trim()
                                    .equals(md.getKey().toLowerCase().trim())) {
                                SearchSession.getInstance().getSearchData().setMocSelectionData(md);
                            } else {
                                // Picking the same key again clears the selection's criteria with
                                // three empty strings.
                                SearchSession.getInstance().getSearchData().getMocSelectionData().updateCriteria("", "", "");
                            }
                        } else {
                            if (SearchSession.getInstance().getSearchData().getMocSelectionData().hasBranchName()
                                    && md.isValid()) {
                                SearchSession.getInstance().getSearchData().setMocSelectionData(md);
                            }
                        }
                    } else {
                        if (md.isValid()) {
                            SearchSession.getInstance().getSearchData().setMocSelectionData(md);
                        }
                    }
                    break;
                default:
                    break;
            }
            updateFragmentUI(9, type);
            updateFragmentUI(2, 46);
        }
    }

    @Override
    public void deliverSoc(final int type, SocData sdat) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection --- which:" + type
                + ", SocData pair:" + ((sdat != null) ? sdat.toString() : ""));
        if (SearchSession.getInstance().getSearchData() == null) {
            SearchSession.getInstance().setSearchData(JobSearchCriteria.createDefault(this));
        }
        if (sdat != null && sdat.isValid()) {
            sdat.setAsFilterResource(true);

            com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection --- v sdat");

            // The clear-all keys empty both lists, so any occupations chosen under earlier SOCs
            // are dropped too.
            if ("all".equals(sdat.getKey().toLowerCase().trim())
                    || "todo".equals(sdat.getKey().toLowerCase().trim())) {
                com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection -- mondo");
                SearchSession.getInstance().getSearchData().setSocSelectionData(new SocDataList(new ArrayList<SocData>()));
                SearchSession.getInstance().getSearchData().setOccSelectionData(new OnetDataCollection(new ArrayList<>()));
            } else {
                com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection --- na");
                // Example: with [A, B] stored, choosing C gives [A, B, C] with only C flagged;
                // choosing B again gives [A, B'] with the new B' at the end and only B' flagged.
                // Entries are compared by their trimmed data.
                boolean found = false;
                ArrayList<SocData> socDataList = new ArrayList<>();
                if (SearchSession.getInstance().getSearchData().getSocSelectionData() != null
                        && SearchSession.getInstance().getSearchData().getSocSelectionData().getSocs() != null
                        && SearchSession.getInstance().getSearchData().getSocSelectionData().getSocs().size() != 0) {
                    com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection -- hsc");
                    for (SocData soc : SearchSession.getInstance().getSearchData().getSocSelectionData().getSocs()) {
                        if (soc != null && soc.isValid()) {
                            if (soc.getData().trim().equals(sdat.getData().trim())) {
                                found = true;
                                break;
                            }
                        }
                    }

                    if (!found) {
                        com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection -- YiC");
                        // add
                        for (SocData soc : SearchSession.getInstance().getSearchData().getSocSelectionData().getSocs()) {
                            if (soc != null && soc.isValid()) {
                                soc.setAsFilterResource(false);
                            }
                        }
                        SearchSession.getInstance().getSearchData().getSocSelectionData().getSocs().add(sdat);
                    } else {
                        com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection -- NIC");
                        // update
                        for (SocData aSoc : SearchSession.getInstance().getSearchData().getSocSelectionData().getSocs()) {
                            // Invalid stored entries are dropped when the list is rebuilt, since
                            // only valid ones are kept.
                            if (aSoc != null && aSoc.isValid()) {
                                if (!aSoc.getData().trim().equals(sdat.getData().trim())) {
                                    aSoc.setAsFilterResource(false);
                                    socDataList.add(aSoc);
                                }
                            }
                        }
                        socDataList.add(sdat);
                        SearchSession.getInstance().getSearchData().getSocSelectionData().getSocs().clear();
                        SearchSession.getInstance().getSearchData().getSocSelectionData().getSocs().addAll(socDataList);
                    }
                } else {
                    com.dranetro.common.session.SessionManager.getInstance().log("SA", "");
                    // init
                    socDataList.add(sdat);
                    // No stored SOCs: the choice starts a new list of one.
                    SearchSession.getInstance().getSearchData().setSocSelectionData(new SocDataList(socDataList));
                }
            }

            // deliverMode 17 reads getFilterResourceSoc, the entry flagged above.
            updateFragmentUI(2, 46);
            updateFragmentUI(9, 16);
            deliverMode(17);

            com.dranetro.common.session.SessionManager.getInstance().log("SA", "onUpdateSocSelection --- soc --- END");
        }
    }

    /**
     * Routes coordinates by type: 0, 2 and 3 pass their type to the map at zoom 16; 4 stores them
     * as the location through a bare Address; 5 centres the map on a job unless the login screen
     * shows; 6, sent by onLocationChanged, saves new coordinates and reverse-geocodes them off the
     * UI thread into applyAddressDetail. Other types do nothing.
     */
    @Override
    public void deliverCoordinates(final int type, GeoCoordinates geoCoordinates) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "updateLocationDetails --- type:" + type
                + ", coordinates" + ((geoCoordinates != null) ? geoCoordinates.toString() : "") + " --- START");

        final GeoCoordinates coordinates = geoCoordinates;
        switch (type) {
            case 0:
                if (hasModule("SearchResultMapFG")) {
                    ((com.dranetro.common.location.select.JobMapFragment) getSupportFragmentManager().findFragmentByTag("SearchResultMapFG"))
                            .changeMapDisplay(0, coordinates, false, 16.0F);
                }
                break;
            case 2:
            case 3:
                if (hasModule("SearchResultMapFG")) {
                    ((com.dranetro.common.location.select.JobMapFragment) getSupportFragmentManager().findFragmentByTag("SearchResultMapFG"))
                            .changeMapDisplay(type, coordinates, false, 16.0F);
                }
                break;
            // Type 4 ignores null coordinates; the Address carries only latitude and longitude, no
            // street data.
            case 4:
                if (coordinates != null) {
                    Address assignedAddress = new Address(Locale.getDefault());
                    assignedAddress.setLatitude(coordinates.getLat());
                    assignedAddress.setLongitude(coordinates.getLng());
                    SearchSession.getInstance().setLocationDetails(new AddressInfo(
                            new AddressResult(assignedAddress, 4)
                    ));
                    LocationUtils.saveCoordinatesByType(type, coordinates);
                }
                break;
            // Type 5 is sent as map code 3 with true, the value updateResultsUI also passes when
            // it recentres on the user.
            case 5:
                if (!hasModule("LoginFG")) {
                    if (hasModule("SearchResultMapFG")) {
                        ((com.dranetro.common.location.select.JobMapFragment) getSupportFragmentManager().findFragmentByTag("SearchResultMapFG"))
                                .changeMapDisplay(3, coordinates, true, 16.0F);
                    }
                }
                break;
            case 6:
                // Coordinates equal to the current ones are ignored, so repeated identical fixes
                // trigger no geocoding.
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

    /**
     * Handles actions on a job header: 33 shares the session's last detail, 34 saves a preferable
     * job (a server check for type-one users, a local save for others), 35 applies to the last
     * detail, 39 and 40 delete on the server when get is true and a header exists and locally
     * otherwise, 41 and 42 always delete locally.
     */
    @Override
    public void deliverSearchHeaderFlag(final int type, VosJobSearchHeader sh, boolean get) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "updateSessionHeaders --- START --- which:" + type
                + ", header:" + ((sh != null) ? sh.toString() : "no good, this header is incomplete"));
        switch (type) {
            case 33: // share the last job from the session
                IntentHelper.shareJob(this, SearchSession.getInstance().getLastJobDetail());
                break;
            // A non-preferable or null header does nothing for 34.
            case 34:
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
                applyServices(SearchSession.getInstance().getLastJobDetail());
                break;
            // clearLocalJobHeader ignores a null header, so 39 or 40 without a header end there
            // with no effect.
            case 39:
            case 40:
                if (sh != null) {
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
            case 42:
                clearLocalJobHeader(type, sh);
                break;
            default:
                break;
        }
    }

    /**
     * Only type 48 with a named office acts: the office becomes the saved center and, in the
     * session's center list, the office with the same name, trimmed and case-insensitive, is
     * flagged as geocoded while every other office is unflagged. With get true the menu is told
     * 19.
     */
    @Override
    public void showHeader(int type, OfficeHeader vo, boolean get) {
        com.dranetro.common.session.SessionManager.getInstance().log("SA", "onServiceDataRequested --- header:"
                + ((vo != null) ? vo.toString() : ""));
        if (vo != null
                && vo.getOfficeName() != null
                && !"".equals(vo.getOfficeName().trim())) {
            switch (type) {
                case 48: // set center, now apply to other
                    SessionPrefs.saveSelectedCenter(this, vo);
                    if (SearchSession.getInstance().getOneStopCenterResponse() != null
                            && SearchSession.getInstance().getOneStopCenterResponse().getSearchResults() != null
                            && SearchSession.getInstance().getOneStopCenterResponse().getSearchResults().size() > 0) {
                        if (vo.getOfficeName() != null
                                && !"".equals(vo.getOfficeName().trim())) {
                            // Offices without a name are always unflagged, so at most the offices
                            // sharing the chosen name stay flagged.
                            for (OfficeHeader office : SearchSession.getInstance().getOneStopCenterResponse().getSearchResults()) {
                                if (office != null) {
                                    if (office.getOfficeName() != null
                                            && !"".equals(office.getOfficeName().trim())) {
                                        if (vo.getOfficeName().trim().equalsIgnoreCase(office.getOfficeName().trim())) {
                                            office.setGeocoded(true);
                                        } else {
                                            office.setGeocoded(false);
                                        }
                                    } else {
                                        office.setGeocoded(false);
                                    }
                                }
                            }
                        }
                    }
                    if (get) {
                        updateFragmentUI(1, 19);
                    }
                default:
                    break;
            }
        }
    }



    /**
     * Handles a stored search: 43 deletes it from local storage on a worker thread, leaving
     * searches flagged as system resources alone; 51 applies it to the session's criteria and runs
     * it as a new search. query must not be null for either key.
     */
    @Override
    public void deliverSearchRequest(int key, VosJobSearchRequest query) {
        SessionManager.getInstance().log("SA", "onQueryDataSelected --- START");
        switch(key) {
            case 43:
                if (!query.isSystemResource()) {
                    showMessage(true, "|deleteLocalSearch");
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
                // The search is applied to the session before it runs, so the filters shown later
                // match it; deliverRequestFlags then completes it with the saved-search defaults.
                SearchSession.getInstance().applySearchRequest(query);
                deliverRequestFlags(false, query, true);
                break;

        }
    }

    /**
     * Handles navigation codes: 2 loads custom content named by tag and shows it in a dialog, 9
     * refreshes or opens the occupation detail, 14 requests type-14 filter data, 21 closes
     * feedback, 29 opens resumes for type-one users, 401 opens or updates the mini login in mode
     * 401, and 9999 logs a non-blank tag.
     */
    @Override
    public void showText(int value, String tag) {
        SessionManager.getInstance().log("SA", "onDialogNavSupportSelected --- START");
        switch(value) {
            case 2:
                SessionManager.getInstance().log("SA", "onDialogNavSupportSelected --- SLIDE_MENU_SHOW_CUSTOM_CONTENT");
                if (tag != null && !"".equals(tag.trim())) {
                    // The tag names the content; stylesheets are loaded from it on a worker
                    // thread.
                    final DetailRequest request =
                            new DetailRequest(tag, false, 0);
                    reportStatus(true, false, "");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AssetContentLoader loader = new AssetContentLoader(getApplicationContext(), request);
                            final String[] stylesheets = loader.loadStylesheets();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finishStatus();
                                    SessionManager.getInstance().log("SA", "run onDialogNavSupportSelected --- css" +
                                            ":" + (stylesheets != null ? stylesheets : ""));
                                    // Both strings must be non-blank: the first goes to the dialog
                                    // constructor and the second becomes its start URL. Fewer than
                                    // two strings shows nothing and leaves the menu open.
                                    if (stylesheets != null && stylesheets.length >= 2 && stylesheets[0] != null && stylesheets[1] != null &&
                                            !"".equals(stylesheets[0].trim()) && !"".equals(stylesheets[1].trim())) {

                                        try {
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
            // When the occupation detail is open it is updated in place with 17; otherwise
            // deliverNamedIndex with option 9 opens it.
            case 9:
                if (hasModule("OccupationDetailFG")) {
                    SessionManager.getInstance().log("SA", "onDialogNavSupportSelected --- update" +
                            " data in this container");

                    updateFragmentUI(9, 17);
                } else {
                    deliverNamedIndex(null, 9);
                }

                break;
            case 14:
                deliverMode(14);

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
            // A second 401 while the mini login is open passes 401 to its handleEvent instead of
            // adding another.
            case 401:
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

    /**
     * Logs in with the given credentials when handleDebugCommand returns true; otherwise the login
     * screens are reset as after a failed login. The result goes to applyAuthenticationResult, and
     * the task's onMessage sets flag 1.
     */
    @Override
    public void deliverPairText(int value, String username, String password) {
        SessionManager.getInstance().log("SA", "onAuthenticate --- START");
        if (SessionUtils.handleDebugCommand(this, username, password)) {
            VosUserLoginRequest request =
                    VosRequestFactory.getLoginRequest(this, username, password);
            SessionManager.getInstance().log("SA", "onAuthenticate --- data:" + (request != null ? request.toString() : ""));

            new LoginTask(1, new ResultCallback<LoginResponse>() {

                @Override
                public void onResult(final LoginResponse response) {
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
        if (SearchSession.getInstance().getSearchData() == null) {
            SearchSession.getInstance().setSearchData(JobSearchCriteria.createDefault(this));
        }

        if (list != null && list.size() != 0) {
            // Only a list of exactly one valid entry can be the all case; a longer list containing
            // such a key is merged normally.
            boolean bIsAll = list.size() == 1 && list.get(0) != null && list.get(0).isValid() && ("all".equals(list.get(0).getKey().toLowerCase().trim()) ||
                    "todo".equals(list.get(0).getKey().toLowerCase().trim()));
            if (bIsAll) {
                SessionManager.getInstance().log("SA", "onUpdateOnetSelection --- type:All");
                // Boolean.valueOf ignores case, so a description of "TRUE" or "true" keeps the SOC
                // entries; any other text, or none, removes them below.
                boolean bks = ((list.get(0).getSocGroupDescription() != null && !"".equals(list.get(0).getSocGroupDescription().trim())) &&
                        Boolean.valueOf(list.get(0).getSocGroupDescription().trim()));

                // delete like data
                if (SearchSession.getInstance().getSearchData().getOccSelectionData() != null &&
                        SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData() != null &&
                        SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData().size() > 0) {
                    SessionManager.getInstance().log("SA", "onUpdateOnetSelection --- edi o sele");

                    // Stored occupations of the same SOC group, compared lowercased and trimmed,
                    // are removed; invalid stored entries are dropped too.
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
                    SearchSession.getInstance().getSearchData().setOccSelectionData(new OnetDataCollection
                            (new ArrayList<OnetData>()));
                }

                // unless the bks flag is set, drop the SOC data of the selected group
                if (!bks) {
                    // The SOC entries whose data equals the group are removed, leaving the others;
                    // with none stored an empty SOC list is created.
                    SessionManager.getInstance().log("SA", "onUpdateOnetSelection --- bks:false");
                    if (SearchSession.getInstance().getSearchData() != null && SearchSession.getInstance().
                            getSearchData().getSocSelectionData() != null && SearchSession.getInstance().getSearchData()
                            .getSocSelectionData().getSocs() != null &&
                            SearchSession.getInstance().getSearchData().getSocSelectionData().getSocs().size() > 0) {
                        ArrayList<SocData> dataCleaner = new ArrayList<SocData>();
                        for (SocData data : (SearchSession.getInstance().getSearchData().
                                getSocSelectionData().getSocs())) {
                            if (data != null && data.isValid() && !data.getData().toLowerCase().
                                    trim().equals(list.get(0).getSocGroup().toLowerCase().trim())) {
                                dataCleaner.add(data);
                            }
                        }

                        SearchSession.getInstance().getSearchData().getSocSelectionData().setSocs(dataCleaner);
                    } else {
                        SessionManager.getInstance().log("SA", "onUpdateOnetSelection --- no edi");
                        SearchSession.getInstance().getSearchData().setSocSelectionData(new SocDataList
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
                    // The group is taken from the first entry that has one.
                    for (OnetData data : list) {
                        if (data != null && data.getSocGroup() != null && !"".equals(data.getSocGroup())) {
                            gp = data.getSocGroup();
                            break;
                        }
                    }

                    if (gp != null) {
                        // Example: stored [A1 (g1), B1 (g2)] and list [A2 (g1), A3 (g1)] give [A2,
                        // A3, B1]: the list replaces its group, other groups stay. The list items
                        // are added as they are, without a validity check.
                        dataCleaner.addAll(list);

                        // add to the data to the list
                        for (OnetData data : SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData()) {
                            if (data != null && data.isValid() && !data.getSocGroup().trim().equals(gp.trim())) {
                                dataCleaner.add(data);
                            }
                        }

                        SearchSession.getInstance().getSearchData().getOccSelectionData().setOnetData(dataCleaner);
                    } else {
                        // A list without any group adds only valid occupations not already
                        // selected to the stored ones.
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

                    // No stored occupations: the valid entries of the list become the selection.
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

            updateFragmentUI(9, key);

            updateFragmentUI(2, 46);

            // An open SOC selection screen is resynchronized after every change so both screens
            // agree.
            if (hasModule("SocSelectionFG")) {
                SocSelectionFragment frag = (SocSelectionFragment) getSupportFragmentManager().findFragmentByTag("SocSelectionFG");
                frag.synchronizeSelection();
            }
        }
    }

    /**
     * Key 13 with active set stores the location data as search tag and sends it as ZipCode
     * through updateRegisteredUserEntry(false); null data stores an empty tag, which that method
     * skips. Every other call stores the location by key, refreshes the search options with code
     * 44 and shows the text in an open LocationDetailFG.
     */
    @Override
    public void deliverLocation(int key, boolean active, LocationData data) {
        if (key == 13 && active) {
            if (SearchSession.getInstance().getSearchData() == null) {
                SearchSession.getInstance().setSearchData(new JobSearchCriteria());
            }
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

    /**
     * Closes the filter values screen, then applies the chosen page state to the search options
     * when they are open.
     */
    @Override
    public void deliverPageState(PageState data) {
        isValueSet("SearchFilterValuesFG");
        if (hasModule("SearchOptionsFG")) {
            SearchFilterFragment frag = (SearchFilterFragment) getSupportFragmentManager().
                    findFragmentByTag("SearchOptionsFG");
            frag.applyFilterSelection(data);
        }
    }

    /**
     * An active preset with version 1 to 3 runs that search and closes the smart search and search
     * options screens; other active versions do nothing. An inactive preset opens the validation
     * screen with its version; a null preset does nothing.
     */
    @Override
    public void deliverPreset(Preset preset) {
        if (preset != null) {
            if (preset.isActive()) {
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
                Bundle bundle = new Bundle();
                bundle.putInt("validation_type", preset.getVersion());
                deliverBundle(34, bundle);
            }
        }
    }

    /**
     * Asks to confirm deleting a job; in the dialog favorites are deleted as code 39 and others as
     * 40, on the server for system resources and locally otherwise. A null header shows error
     * dialog 32 instead.
     */
    public void notifyJobDetailsState(VosJobSearchHeader header) {
        SessionManager.getInstance().log("SA", "notifyJobDetailsState --- START");
        if (header != null) {
            if (!isFinishingOrStopped()) {
                showMessage(true, "|showJobHeaderAlert");
                new JobDeleteDialog(this, header, 0, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // delete a job
                        if (dialog instanceof JobDeleteDialog && ((JobDeleteDialog) dialog).getHeader() != null) {
                            showMessage(true, "|deleteFavorite");
                            // The header is read back from the dialog, not from the argument, when
                            // the button is pressed.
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

                        dialog.dismiss();
                    }

                }).show();
            }
        } else {
            showErrorDialog(32);
        }
    }

    /**
     * Runs JobDetailTask in mode 0 with the request; the result goes to
     * applyProcessedHeaderResults. clearSystemJobHeader sends its delete requests through here.
     */
    @Override
    public void deliverDetailRequest(VosJobDetailRequest request) {
        SessionManager.getInstance().log("SA", "processResultHeaderAction --- START");

        JobDetailTask detailTask
                = new JobDetailTask(0, new ResultCallback<JobDetailResponse>() {
            @Override
            public void onResult(final JobDetailResponse response) {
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

    /**
     * Closes the fragment named by tag, then opens another by option: 2 the search options when
     * not open, 7 location detail, 8 MOC data, 9 occupation detail, 10 type-16 filter data through
     * deliverMode, 13 session dialog 4. Other options only close the fragment.
     */
    @Override
    public void deliverNamedIndex(String tag, int option) {
        isValueSet(tag);

        SessionManager.getInstance().log("SA", "navigateToModule --- tag:" + (tag == null ? ""
                : tag) + ", mc:" + option);
        Bundle data = new Bundle();
        data.putInt("header_height", getCoreHeaderHeight());

        switch(option) {
            case 2:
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
                deliverMode(16);

                break;
            case 13:
                showSessionDialog(4);

                break;
        }
    }

    /**
     * Shows an info dialog when left is non-null and either text is non-blank. The title is
     * skipped when left is the literal placeholder "<Title>", the message when right is blank.
     */
    @Override
    public void deliverStringPair(String left, String right) {
        SessionManager.getInstance().log("SA", "showDetailInfo --- START");
        if ((left != null && (!"".equals(left.trim()) || (right != null && !"".equals(
                right.trim()))))) {
            disposeDialogs(20);
            if (!isFinishingOrStopped()) {
                showMessage(true, "|showJobDetailInfo|viewResultLegend");
                AlertPresetBuilder builder = new AlertPresetBuilder(this);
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

    /**
     * Sends feedback with the given fields; the result goes to respondToFeedbackResponse, which
     * shows dialog 27 or 33. onMessage is empty, so no progress status appears while sending.
     */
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

                    @Override
                    public void onMessage(String message) {}
                }).execute(new VosUserFeedbackRequest[] {
                VosRequestFactory.getFeedbackRequest(this, strEmail,
                        strCategory, strComment, bReplyRequest)});
    }

    /**
     * Only the first pin counts and it must hold at least one job: it updates an open
     * JobPinDetailFG or opens one with the pin and its job count. Other pins in the list are
     * ignored.
     */
    @Override
    public void deliverPins(ArrayList<MapJobPin> list) {
        SessionManager.getInstance().log("SA", "displayData --- START");
        if ((list != null && list.size() > 0) && (list.get(0) != null && list.get(0)
                .getJobs() != null && list.get(0).getJobs().size() > 0)) {
            if (hasModule("JobPinDetailFG")) {
                SessionManager.getInstance().log("SA", "displayData --- found instance");
                JobPinDetailFragment frag = (JobPinDetailFragment) getSupportFragmentManager().
                        findFragmentByTag("JobPinDetailFG");
                if (frag != null) {
                    frag.setPin(list.get(0));
                }
            } else {
                SessionManager.getInstance().log("SA", "displayData --- found no active instance on the " +
                        "stack");
                Bundle data = new Bundle();
                data.putInt("header_height", getCoreHeaderHeight());
                data.putSerializable("MapJobPin", list.get(0));
                data.putInt("pinCount", (list.get(0) != null &&
                        list.get(0).getJobs() != null ? list.get(0).getJobs().size() : 0));
                deliverBundle(6, data);
            }
        }
    }



    /**
     * Completes the given search request, or builds one from the current search filters, and starts
     * the search.
     */
    @Override
    public void deliverRequestFlags(boolean withPositionData, VosJobSearchRequest vosJobSearchRequest, boolean startNew) {
        SessionManager.getInstance().debug("SA", "search --- START, stamp:" + SessionPrefs.getSessionStamp(this));

        VosJobSearchRequest request = vosJobSearchRequest;
        if (request != null) {
            // A given request gets the saved-search defaults, a fixed debug tag and the
            // placeholder "no_keyword" turned into empty keywords.
            VosRequestFactory.applySavedSearchDefaults(this, request);

            request.setDebugData("UserJobSearch");
            if (request.getKeywords() != null
                    && "no_keyword".equals(request.getKeywords().trim())) {
                request.setKeywords("");
            }
        } else {
            // Without a request, the search is built from the session's criteria; a missing
            // criteria object counts as search area 0 and is refused.
            int searchCriteriaStatus;
            if (SearchSession.getInstance().getSearchData() != null) {
                searchCriteriaStatus = SearchSession.getInstance().getSearchData().getSearchArea();
            } else {
                searchCriteriaStatus = 0;
            }

            // only statuses 2 to 4 with a location allow a filtered search
            if (SearchSession.getInstance().getSearchData() == null
                    || SearchSession.getInstance().getSearchData().getLocationLabel(false) == null
                    || searchCriteriaStatus < 2 || searchCriteriaStatus > 4) {
                if (searchCriteriaStatus == 1) {
                    SessionManager.getInstance().debug("SA", "search --- state search configuration");
                }
                showErrorDialog(40);
                return;
            }
            // Radius search is switched off for searches built from the filters.
            request = VosRequestFactory.getFilteredSearchRequest(this, withPositionData);
            request.setRadiusSearch(false);
        }

        // Every optional filter below falls back to its empty value when the criteria or its field
        // is missing, so a stored request never keeps an older filter value.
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
            // Only a page index above 0 is sent as job type; 0 or below sends 0.
            request.setJobType(criteria.getPageIndex());
        } else {
            request.setJobType(0);
        }
        // apply optional salary range filter
        if (criteria != null
                && StringUtils.isNumeric(criteria.getSelectedLocation())) {
            // selectedLocation holds a salary figure here: above 20 it is divided by 5 (60 gives
            // "12"), otherwise it is sent as stored (15 gives "15"); a non-numeric value gives
            // "00".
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
                && criteria.getMobileApplyRequest().isValid()) {
            // A valid mobile apply request supplies the resume id; otherwise 0 is sent.
            request.setResumeId(criteria.getMobileApplyRequest().getId());
        } else {
            request.setResumeId(0);
        }

        // startNew tells the list 1001 and closes the search options and the menu before the
        // search starts.
        if (startNew) {
            updateListUI(1001, "", false);
            isValueSet("SearchOptionsFG");
            isValueSet("AppMenuFG");
        }

        // set request url and timeouts
        String url = ServiceModeManager.getServiceUrl(this) + "vosAPI/"
                + VosRequestFactory.getSiteCode(this) + "/jobs";
        // The URL is the service base URL followed directly by the API path and site code, so the
        // base URL must end with a slash.
        request.setBaseHttpRequest(new BaseHttpRequest(url, 40000, 20000));
        SessionManager.getInstance().debug("SA", "search --- valid request:" + request.toString());
        // false sends the request as a user search, with its result in applyJobSearchResult.
        getSearchWorker(request, false);
    }

    /**
     * Removes a job header from local storage and updates the lists that show it.
     */
    public void clearLocalJobHeader(final int quantity, final VosJobSearchHeader header) {
        SessionManager.getInstance().debug("SA", "clearLocalJobHeader --- START, which:" + quantity);
        if (header != null) {
            // Code 42 is logged as recently viewed and every other code as favorite; the code
            // itself is passed on to removeJobHeader.
            showMessage(true, "|" +
                    (quantity == 42 ? "clearLocalRecentlyViewed"
                            : "clearLocalFavorite"));
            reportStatus(true, false, "");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SafeDataAccess.removeJobHeader(getApplicationContext(), quantity, header);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishStatus();

                            // After the removal the list gets code 13 and an open history screen
                            // code 9 with the id; a blank id skips both updates.
                            if (header.getId() != null && !"".equals(header.getId())) {
                                SessionManager.getInstance().debug("SA", "clearLocalJobHeader --- header:"
                                        + String.valueOf(header));
                                updateListUI(13, header.getId().trim(), false);

                                if (hasModule("ResultHistoryFG")) {
                                    ServicesListFragment historyFragment = (ServicesListFragment) getSupportFragmentManager()
                                            .findFragmentByTag("ResultHistoryFG");
                                    historyFragment.onStringItem(9, header.getId());
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void deliverIdText(int mode, String s1) {
        SessionManager.getInstance().debug("",
                "processIntentRequest --- mode:" + mode + ", option string:" + (s1 != null ? s1 : ""));

        // 3000 shows a URL dialog only when no waitDialog is set, so the field guards against a
        // second dialog; refresh routes links from the privacy dialog here.
        if (mode == 3000) {
            if (!isFinishingOrStopped() && waitDialog == null) {
                waitDialog = new UrlDialog(this, s1);
                waitDialog.show();
            }
        } else if (mode == 0) {
            // Mode 0 opens the contact with true only on a device with telephony and, from Android
            // 6.0, with CALL_PHONE granted; otherwise nothing happens. Any other mode opens it
            // with false.
            if (DeviceUtils.hasTelephony(this) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {
                openContactIntent(true, mode, s1);
            }
        } else {
            openContactIntent(false, mode, s1);
        }
    }

    @Override
    public void moveItem(int quantity, int index) {
        SessionManager.getInstance().debug("SA", "onDialogEventResult --- START");

        switch (quantity) {
            case 10:
                // 10 offers to add a calendar event for the previous job detail when calendar
                // support is enabled and, from Android 6.0, WRITE_CALENDAR is granted;
                // onActivityResult sends 10 after code 5110.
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
                // 45 sends the sort index as a string to the list and as a number to the search
                // options.
                updateListUI(11, String.valueOf(index), false);

                if (hasModule("SearchOptionsFG")) {
                    SearchFilterFragment fragment = (SearchFilterFragment) getSupportFragmentManager()
                            .findFragmentByTag("SearchOptionsFG");
                    fragment.refreshFilterValue(quantity, index);
                }
                break;
            case 50: {
                // 50 shows the session's alert only when its title and message are both non-blank.
                String customer = SessionManager.getInstance().getAlertTitle();
                String modified = SessionManager.getInstance().getAlertMessage();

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

    /**
     * 37 fetches details for the result list through getJobHeaderDetail; 38 fetches preferable
     * headers for the history and detail screens into handleJobDetailResponse. For 38 the header
     * must not be null.
     */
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

                    fetchTask.executeOnExecutor(JobDetailFetchTask.THREAD_POOL_EXECUTOR,
                            new VosJobDetailRequest[]{VosRequestFactory.getJobDetailUpdateRequest(this, jobSearchHeader)});
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs a session action by code; a null message does nothing for every code.
     */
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
                    // With centers loaded, the saved center is flagged by onestop id, trimmed and
                    // case-insensitive, and every other center unflagged before the dialog shows;
                    // without centers a search runs with the code as reason, and
                    // applyServiceCentersToSession shows the dialog when its request carries tag
                    // 52 or 53.
                    if (SearchSession.getInstance().getOneStopCenterResponse() != null
                            && SearchSession.getInstance().getOneStopCenterResponse().getSearchResults() != null
                            && SearchSession.getInstance().getOneStopCenterResponse().getSearchResults().size() > 0) {
                        // mark the saved office as the selected one
                        OfficeHeader selectedOffice = SessionPrefs.getSelectedCenter(this);
                        // A saved center without an onestop id leaves every flag as it was.
                        if (selectedOffice != null && selectedOffice.getOnestopId() != null
                                && !"".equals(selectedOffice.getOnestopId().trim())) {
                            for (OfficeHeader office : SearchSession.getInstance().getOneStopCenterResponse().getSearchResults()) {
                                if (office != null) {
                                    if (office.getOnestopId() != null && !"".equals(office.getOnestopId().trim())) {
                                        office.setGeocoded(office.getOnestopId()
                                                .equalsIgnoreCase(selectedOffice.getOnestopId().trim()));
                                    } else {
                                        office.setGeocoded(false);
                                    }
                                }
                            }
                        }
                        displayServiceCenters();
                    } else {
                        searchForServiceCenters(quantity);
                    }
                    break;
                case 55: {
                    // The scan card needs a session valid for action 1; an existing card id shows
                    // dialog 8 at once, otherwise the card is added on the server first.
                    UserSession session = SessionPrefs.getSessionInfo(this);

                    if (session != null && session.isValidForAction(1)) {
                        if (session.getScanCardId() != null
                                && !"".equals(session.getScanCardId().trim())) {
                            showSessionDialog(8);
                        } else {
                            // The progress status ends as soon as the task answers, also when the
                            // result is then dropped for a finishing activity.
                            ScanCardTask scanCardTask = new ScanCardTask(
                                    new ResultCallback<BaseResponse>() {
                                        @Override
                                        public void onResult(final BaseResponse response) {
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
                // The hours text puts the message, when non-blank, above the disclaimer: "Mon-Fri
                // 9-5" gives that line, a line break and the disclaimer; a blank message gives the
                // disclaimer alone.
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
                    // 200 sends the salary range through updateRegisteredUserEntry(true).
                    updateRegisteredUserEntry(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes the tag to the superclass, the call this class uses to close a fragment, but only
     * while the activity runs, the fragment is present and active is set; otherwise it returns
     * false. Closing MocSelectionFG while the stored MOC selection is invalid first tells
     * DataSelectionFG to synchronize.
     */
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

    /**
     * Handles menu items by type; type 0 branches on its index.
     */
    @Override
    public void deliverIntPair(int quantity, int index) {
        SessionManager.getInstance().debug("SA", "onMenuItemSelected - type:" + quantity + ", actionCode:" + index);

        switch (quantity) {
            case 0: {
                SessionManager.getInstance().debug("SA", "onMenuItemSelected AppMenuOption.LOGIN_ALTERNATIVE");
                // Index 3 asks for confirmation whose yes button runs index 1.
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
                    // Index 1 logs out: after the menu and list screens close, the session,
                    // logged-in state and search flags are cleared and the mail icon hidden.
                    SessionManager.getInstance().debug("SA", "OMIS - init");

                    SessionPrefs.clearSession(this);
                    SessionManager.getInstance().setLoggedIn(false);
                    SessionManager.getInstance().setSessionActive(false);
                    SearchSession.getInstance().setStartSearch(false).setSearchUpdates(false);

                    setViewVisibility(R.id.imgAlertMail, View.GONE);

                    // trackingEnabled true makes initSession take its configureApp branch, which
                    // shows a plain login and fetches the configuration again.
                    trackingEnabled = true;

                    showMessage(true, "|LoginFG");
                    initSession(false);
                } else {
                    SessionManager.getInstance().debug("SA", "onMenuItemSelected - reset");

                    // Any other index re-authenticates a type-zero user with empty credentials, or
                    // opens the mini login for others.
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
                deliverIndexedText(55, "");
                break;
            case 3:
                SessionManager.getInstance().debug("SA", "onMenuItemSelected AppMenuOption.TWITTER");
                showSessionDialog(6);
                break;
            case 4:
                SessionManager.getInstance().debug("SA", "onMenuItemSelected AppMenuOption.FAVORITES");
                showMessage(true, "|FavoritesSelected");
                // Types 4 to 6 load from the server for type-one users; other users get the local
                // lists: saved and recently viewed jobs through showSystemServices with null,
                // previous searches through gatherPreviousSearches with null.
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
                // 1007 is also the request code onActivityResult handles for a search returned
                // from the opened screen.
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
            case 14:
                deliverIndexedText(52, "");
                break;
            case 15:
                showMessage(true, "|MessageCenterSelected");
                IntentHelper.openMessageCenter(this);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the key for loadDetailData: 15 uses the MOC branch name, 17 the data of the SOC
     * flagged as filter resource, any other mode the state of the search data or the default state
     * resource. 15 and 17 do nothing without the selection they need.
     */
    @Override
    public void deliverMode(int mode) {
        SessionManager.getInstance().debug("SA", "getSearchFilterData --- START, type:" + mode);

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
                    && SearchSession.getInstance().getSearchData().getSocSelectionData().hasSocs()) {
                SocData sd = SearchSession.getInstance().getSearchData().getSocSelectionData().getFilterResourceSoc();

                if (sd != null && sd.isValid()) {
                    SessionManager.getInstance().debug("SA", "getSearchFilterData --- filter data:"
                            + sd.getData().trim());
                    loadDetailData(mode, sd.getData().trim(), false);
                }
            }
        } else if (SearchSession.getInstance().getSearchData() != null
                && SearchSession.getInstance().getSearchData().getState() != null
                && !"".equals(SearchSession.getInstance().getSearchData().getState().trim())) {
            loadDetailData(mode, SearchSession.getInstance().getSearchData().getState(), false);
        } else {
            loadDetailData(mode, SessionPrefs.getStringResource(this,
                    R.string.app_default_state), false);
        }
    }

    @Override
    public void deliverCode(int errorCode) {
        SessionManager.getInstance().debug("SA", "onAuthenticationResult --- START");

        switch (errorCode) {
            case 400:
            case 401:
                showSessionDialog(3);
                break;
            case 403:
            case 500:
            case 503:
                // Example: 503 gives dialog 4, 500 dialog 2 and 403 dialog 23; 400 and 401 open
                // session dialog 3 instead. Any other code is ignored.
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

    /**
     * Used for 401 responses and failed detail calls: it only shows the session-timeout dialog,
     * and the logout itself happens when that dialog's OK runs deliverIntPair(0, 1).
     */
    @Override
    public void reset() {
        SessionManager.getInstance().debug("SA", "stopSession --- START");
        showSessionSupportDialog(2);
    }

    /**
     * Handles dialog progress codes: 98 closes the mini login, 99 feedback, 201 ends and 205
     * starts the progress status.
     */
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

    /**
     * Handles dialog updates: 1 and 3 show a notice (preset 25 or 24) whose OK also closes any
     * custom content dialog, 47 runs callHome, 54 opens menu item 8, 56 hides the keyboard and 303
     * starts the card scanner.
     */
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
                // From Android 6.0 the scanner needs the camera permission; without it dialog 45
                // shows and the scanner does not start.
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
    public void deliverPosition(int quantity) {
        SessionManager.getInstance().debug("SA", "onPerspectiveChange --- START");
        // 3 refreshes the map results and lays out the session's stored view state when it differs
        // from currentPerspective. 0, 1 and 2 are laid out only when they differ from
        // currentPerspective.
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
    public void deliverState(int quantity) {
        SessionManager.getInstance().debug("SA", "onViewStateChanged --- START");

        if (hasModule("SearchResultListFG")
                && hasModule("SearchResultMapFG")) {
            // With both result fragments present the session's view state is laid out; 4 also
            // saves it to preferences first.
            if (quantity == 4) {
                SessionPrefs.saveViewState(this, SearchSession.getInstance().getViewState());
            }
            updateLayoutParams(SearchSession.getInstance().getViewState());
        }
    }




	@Override
	protected void onActivityResult(int rc1, int rc2, Intent data) {

		SessionManager.getInstance().logDebug("", "onActivityResult --- rc1:"+rc1 + "" + rc2);

		// 10010 from any request resets the session; every other case needs RESULT_OK: 3532 opens
		// registration, 1007 runs a search from the returned extras or, without extras, from the
		// current filters, 5110 offers the calendar event, and 9696 only logs the returned data
		// and apply URI.
		if (rc2 == 10010) {
			reset();

		} else if (rc1 == 3532
				&& rc2 == RESULT_OK) {
			removeItem(4);

		} else if (rc1 == 1007
				&& rc2 == RESULT_OK) {
			if (data != null && data.getExtras() != null) {
				// withPositionData true and startNew false: the list and menus stay as they are
				// while the search runs.
				deliverRequestFlags(true, VosRequestFactory.getSearchRequestFromIntent(this, data), false);
			} else {
				showMessage(true, "|WrappedView search");

				deliverRequestFlags(true, null, false);
			}

		} else if (rc1 == 5110
				&& rc2 == RESULT_OK) {
			showMessage(true, "|Mark Complete");
			moveItem(10, 0);

		} else if (rc1 == 9696 && rc2 == RESULT_OK) {
			try {
				if (data != null) {
					SessionManager.getInstance().logDebug("", ""
							+ (data.getExtras() != null
							? Integer.toString(data.getExtras().size()) : "null")
							+ (data.getData() != null ? data.getData().toString() : "")
							+
							" dst:" + (data.getDataString() != null ? data.getDataString() : "")
							+ (data.getCategories() != null ? data.getCategories().toString() : ""));
				}

				// Without returned data the session's stored apply URI is logged instead; any
				// exception here is printed and ignored.
				Uri applyUri = (data != null ? data.getData() : SearchSession.getInstance().getApplyUri());
				SessionManager.getInstance().logDebug("", (applyUri != null ? applyUri.toString() : ""));

			} catch (Exception error) {
				error.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		showMessage(true, "|onBackPressed");
		// Back closes the top-most screen in a fixed order; the login screens swallow it.
		// super.onBackPressed is never called, so Back never finishes the activity itself: with
		// nothing open and this the task root, error dialog 19 shows instead, and otherwise
		// nothing happens.
		if (hasModule("LoginFG")
				|| hasModule("MiniLoginFG")) {
			/*
			 * NOTE:
			 * -----
			 * nothing happens when the user touches Back
			 * on the Login screen
			 */
			SessionManager.getInstance().logDebug("", "onBackPressed ---- LOGIN screen is showing");

		} else if (hasModule("AppFeedbackFG")) {
			FeedbackFragment fragment = (FeedbackFragment) getSupportFragmentManager().findFragmentByTag("AppFeedbackFG");
			fragment.onCloseRequested();

		} else if (hasModule("JobPinDetailFG")) {
			JobPinDetailFragment fragment = (JobPinDetailFragment) getSupportFragmentManager().findFragmentByTag("JobPinDetailFG");
			fragment.onCloseRequested();

		} else if (hasModule("SmartSearchValidationFG")) {
			SmartSearchValidationFragment fragment = (SmartSearchValidationFragment) getSupportFragmentManager().findFragmentByTag("SmartSearchValidationFG");
			fragment.onCloseRequested();

		} else if (hasModule("SmartSearchOptionsFG")) {
			SmartSearchOptionsFragment fragment = (SmartSearchOptionsFragment) getSupportFragmentManager().findFragmentByTag("SmartSearchOptionsFG");
			fragment.onCloseRequested();

		} else if (hasModule("LocationSelectionFG")) {
			LocationSelectionFragment fragment = (LocationSelectionFragment) getSupportFragmentManager().findFragmentByTag("LocationSelectionFG");
			fragment.onCloseRequested();

		} else if (hasModule("LocationDetailFG")) {
			LocationSelectFragment fragment = (LocationSelectFragment) getSupportFragmentManager().findFragmentByTag("LocationDetailFG");
			fragment.onCloseRequested();

		} else if (hasModule("MocSelectionFG")) {
			MocSelectionFragment fragment = (MocSelectionFragment) getSupportFragmentManager().findFragmentByTag("MocSelectionFG");
			fragment.onCloseRequested();

		} else if (hasModule("DataSelectionFG")) {
			DataSelectionFragment fragment = (DataSelectionFragment) getSupportFragmentManager().findFragmentByTag("DataSelectionFG");
			fragment.onCloseRequested();

		} else if (hasModule("MocDataFG")) {
			MocDataFragment fragment = (MocDataFragment) getSupportFragmentManager().findFragmentByTag("MocDataFG");
			fragment.onCloseRequested();

		} else if (hasModule("OnetSelectionFG")) {
			OnetSelectionFragment fragment = (OnetSelectionFragment) getSupportFragmentManager().findFragmentByTag("OnetSelectionFG");
			fragment.onCloseRequested();

		} else if (hasModule("SocSelectionFG")) {
			SocSelectionFragment fragment = (SocSelectionFragment) getSupportFragmentManager().findFragmentByTag("SocSelectionFG");
			fragment.onCloseRequested();

		} else if (hasModule("OccupationDetailFG")) {
			OccupationDetailFragment fragment = (OccupationDetailFragment) getSupportFragmentManager().findFragmentByTag("OccupationDetailFG");
			fragment.onCloseRequested();

		} else if (hasModule("SearchFilterValuesFG")) {
			SearchFilterValuesFragment fragment = (SearchFilterValuesFragment) getSupportFragmentManager().findFragmentByTag("SearchFilterValuesFG");
			fragment.onCloseRequested();

		} else if (hasModule("SearchOptionsFG")) {
			SearchFilterFragment fragment = (SearchFilterFragment) getSupportFragmentManager().findFragmentByTag("SearchOptionsFG");
			fragment.onCloseRequested();

		} else if (hasModule("SearchHistoryFG")) {
			isValueSet("SearchHistoryFG");

		} else if (hasModule("ResultHistoryFG")
				&& hasModule("JobDetailFG")
				&& hasModule("EmployerResearchFG")) {
			// Among the job screens, employer research closes before job detail, and job detail
			// before the history list.
			isValueSet("EmployerResearchFG");

		} else if (hasModule("ResultHistoryFG")
				&& hasModule("EmployerResearchFG")) {
			isValueSet("EmployerResearchFG");

		} else if (hasModule("ResultHistoryFG")
				&& hasModule("JobDetailFG")) {
			isValueSet("JobDetailFG");

		} else if (hasModule("EmployerResearchFG")
				&& hasModule("JobDetailFG")) {
			isValueSet("JobDetailFG");

		} else if (hasModule("EmployerResearchFG")) {
			isValueSet("EmployerResearchFG");

		} else if (hasModule("JobDetailFG")) {
			isValueSet("JobDetailFG");

		} else if (hasModule("ResultHistoryFG")) {
			isValueSet("ResultHistoryFG");

		} else if (hasModule("AppMenuFG")) {
			AppMenuFragment fragment = (AppMenuFragment) getSupportFragmentManager().findFragmentByTag("AppMenuFG");
			fragment.onCloseRequested();

		} else if (isTaskRoot()) {
			showErrorDialog(19);
		}
	}

	@Override
	public void onClick(View view) {
		if (view != null) {
			if (view.getId() == ResourceIds.Id.imgMenu
					|| view.getId() == ResourceIds.Id.imgAlertMail
					|| view.getId() == ResourceIds.Id.imgAlertBanner) {
		SessionManager.getInstance().logDebug("", "onClick --- imgMenu");
		showMessage(true, "|SlideMenuBtn Touched");
		// Menu, mail and banner icons open the menu, verifying the saved service center first,
		// tell the list 15 and close the search options; the search button toggles the search
		// options through deliverBundle 2 and closes the menu.
		openMenu(-1);
		updateListUI(15, "", false);
		isValueSet("SearchOptionsFG");

			} else if (view.getId() == ResourceIds.Id.imgbSearch) {
				showMessage(true, "|OpenSearchFGBtn Touched");

				Bundle args = new Bundle();
				args.putInt("header_height", getCoreHeaderHeight());
				deliverBundle(2, args);

				isValueSet("AppMenuFG");
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		showMessage(true, "|configurationChanged");

		// -1 matches no view state, so deliverPosition lays the screen out again for the new size.
		currentPerspective = -1;
		deliverPosition(SearchSession.getInstance().getViewState());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restores the search flags, location, view state and session id from the saved state, or
		// resets them on a fresh start.
		setLifecycleState(1);

		boolean bStartSearch = false;
		boolean bStartSearchUpdates = false;

		if (savedInstanceState != null) {
			bStartSearch = savedInstanceState.getBoolean("bStartSearch", bStartSearch);
			bStartSearchUpdates = savedInstanceState.getBoolean("bStartSearchUpdates"
					, bStartSearchUpdates);
			LocationUtils.setLocationFromStrings(this
					, savedInstanceState.getString("Latitude") != null
						? savedInstanceState.getString("Latitude") : ""
					, savedInstanceState.getString("Longitude") != null
						? savedInstanceState.getString("Longitude") : "");
			SearchSession.getInstance().setViewState(
					savedInstanceState.getInt("view_state", 0))
					.setSid(savedInstanceState.getString("strSID"))
					.setSearchFlags(bStartSearch, bStartSearchUpdates);

		} else {
			LocationUtils.setLocationFromStrings(this, "", "");
			SearchSession.getInstance().setViewState(0)
					.setSid((String) null)
					.setSearchFlags(false, false);
		}

		// Flags start cleared on every create, replacing any array from before.
		loginFailureFlags = new boolean[]{false, false, false, false, false, false};

		// Display metrics are read before the header is built, since its padding uses the session
		// density.
		queryDisplayConfiguration();

		if (SessionManager.getInstance().isStrictMode()) {
			SessionUtils.applyStrictMode(new boolean[]{});
		}

		RelativeLayout relHeader = new RelativeLayout(this);
		relHeader.setBackgroundColor(Color.WHITE);
		relHeader.setId(ResourceIds.Id.relMainDecorHeader);
		relHeader.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT
				, RelativeLayout.LayoutParams.WRAP_CONTENT));
		ViewStyles.setScaledPadding(relHeader, 10, SessionManager.getInstance().getDensity());

		// Each icon gets this activity as click listener, so clicks reach onClick; the mail and
		// banner icons are placed after the menu icon and mail icon in turn.
		relHeader.addView(createBanner(0));
		relHeader.addView(createIconView(ResourceIds.Id.imgMenu, -1
				, ResourceIds.DrawableIds.menu_hamburger, ResourceIds.ColorIds.client_color1
				, 0, this));
		relHeader.addView(createIconView(ResourceIds.Id.imgAlertMail, ResourceIds.Id.imgMenu
				, ResourceIds.DrawableIds.menu_alertmail, 0
				, 8, this));
		relHeader.addView(createIconView(ResourceIds.Id.imgAlertBanner, ResourceIds.Id.imgAlertMail
				, ResourceIds.DrawableIds.menu_alertbanner, 0
				, 8, this));

		relHeader.addView(createSearchButton(this));

		ViewStyles.setBackgroundCompat(relHeader
				, ViewStyles.createColorBorderDrawable(relHeader.getWidth(), relHeader.getHeight(), Color.WHITE));

		// The container sits below the decor header, and its relFragmentHolder receives the list,
		// map and jobs notice.
		RelativeLayout relFragmentContainer = createLayout(570490624
				, ResourceIds.Id.relMainAppContainer, ResourceIds.Id.relMainDecorHeader
				, "relMainAppContainer");
		relFragmentContainer.addView(createLayout(Color.TRANSPARENT
				, ResourceIds.Id.relFragmentHolder
				, -1
				, "relFragmentHolder"));

		RelativeLayout relMain = createLayout(Color.TRANSPARENT, ResourceIds.Id.relMainScreen
				, -1, "relMainScreen");
		relMain.addView(relHeader);
		relMain.addView(relFragmentContainer);

		// The veil is added last, over the rest, in the client colour; initSession shows and hides
		// it.
		relMain.addView(createLayout(ViewStyles.getColorCompat(this
				, ResourceIds.ColorIds.client_color1), ResourceIds.Id.llVeil
				, -1, "llVeil"));

		setContentView(relMain);

		// The result list and map are added on every create; deliverBundle skips them when they
		// already exist.
		Bundle args = new Bundle();
		args.putInt("header_height", getCoreHeaderHeight());
		deliverBundle(3, args);

		// StartSearch launch is a savedInstance option
		if (!bStartSearch || !bStartSearchUpdates) {
			// The login fragment is added unless both saved search flags were set, so a restored
			// running session goes straight to its results.
			Bundle bundle = new Bundle();
			bundle.putInt("header_height", getCoreHeaderHeight());
			deliverBundle(0, bundle);
		}

		// onPause calls this with true; onCreate, onResume and the location permission grant call
		// it with false.
		LocationUtils.configureLocationUpdates(this, false, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			showMessage(true, "|EnterKeyStroke");

			// Enter sends code 21 to the login fragment and 4 to the mini login, then goes on to
			// the default key handling.
			updateLoginUI(21);

			updateFragmentUI(5, 4);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLocationChanged(Location location) {
		SessionManager.getInstance().logDebug("", "onLocationChanged --- START --- "+ (location != null ? location.toString() : ""));

		if (location != null) {
			// Every fix becomes type-6 coordinates; deliverCoordinates ignores a fix equal to the
			// current coordinates.
			deliverCoordinates(6
					, new GeoCoordinates(location.getLatitude(), location.getLongitude()));
		}
	}

	@Override
	protected void onPause() {
		LocationUtils.configureLocationUpdates(this, true, this);

		// Clears every request flag, so getRemoteConfiguration can run again after resume even if
		// a fetch was in flight.
		if (loginFailureFlags != null && loginFailureFlags.length > 0) {
			for (int i = 0; i < loginFailureFlags.length; i++) {
				loginFailureFlags[i] = false;
			}
		}

		super.onPause();
	}

	@Override
	protected void onPostResume() {
		SessionManager.getInstance().logDebug("", "onPostResume --- START");
		super.onPostResume();

		// Runs once per activation: while active is already set, onStart has run initSession and
		// this does nothing.
		if (!active) {
			SessionManager.getInstance().logDebug("", "onPostResume --- now active");
			active = true;

			// An expired session is cleared, its search flags reset and tracking set, so
			// initSession shows the login and fetches the configuration again.
			if (SessionPrefs.isSessionExpired(this)) {

				SessionManager.getInstance().logDebug("", "onPostResume --- isExpired");
				SessionPrefs.clearSession(this);
				SessionManager.getInstance().setSessionActive(false);
				SessionManager.getInstance().setLoggedIn(false);

				SearchSession.getInstance().setStartSearch(false).setSearchUpdates(false);

				trackingEnabled = true;
			}

			initSession(true);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		SessionManager.getInstance().logDebug("", "onProviderDisabled --- START, p:"+(provider == null ? "" : provider));
	}

	@Override
	public void onProviderEnabled(String provider) {
		SessionManager.getInstance().logDebug("", "onProviderEnabled --- START, p:"+(provider == null ? "" : provider));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		// An empty result array, as when a permission request is cancelled, is ignored.
		if (grantResults.length == 0 || permissions.length == 0) {
			return;

		// location
		} else if (requestCode == 4114) {
			for (Integer result : grantResults) {
				if (result != null) {
					SessionManager.getInstance().logDebug("", "onRequestPermissionsResult "
							+ result + ":" + (result == PackageManager.PERMISSION_GRANTED
							? "GRANTED" : "DENIED"));

					// For 4114 only the first granted result is examined: it starts location
					// updates when a fine or coarse location permission is in the list, and the
					// loop stops there either way.
					if (result == PackageManager.PERMISSION_GRANTED) {
						for (String item : permissions) {
							if (item != null && !"".equals(item.trim())) {
								SessionManager.getInstance().logDebug("","onRequestPermissionsResult --- permission:"+item);

								if (item.equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)
										|| item.equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION)) {
									LocationUtils.configureLocationUpdates(this
											, false, this);
									return;
								}
							}
						}
						break;
					}
				}
			}
		} else if (requestCode == 6868
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

			// 6868 starts the card scanner only when the first result is granted.
			IntentHelper.startScanCard(this);
		}
	}

	@Override
	protected void onResume() {
		SessionManager.getInstance().logDebug("", "onResume --- START");
		super.onResume();

		// Density 0 means the display configuration was not read yet.
		if (SessionManager.getInstance().getDensity() == 0f) {
			queryDisplayConfiguration();
		}

		// The jobs notice closes on each resume; generateJobsNotification adds it again with new
		// results.
		isValueSet("JobsNoticeFG");

		LocationUtils.configureLocationUpdates(this, false, this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		SessionManager.getInstance().logDebug("", "onStart --- START");

		// Runs only for an already active activity: location detection starts when permission
		// exists and no real location is known, verifyClient runs while tracking is set, and
		// initSession runs again with the veil.
		if (active) {
			SessionManager.getInstance().logDebug("", "onStart --- active");

			if (DeviceUtils.hasLocationPermission((Context) this)
					&& LocationUtils.isDefaultOrHasNoLocationData(this)) {
				SessionManager.getInstance().logDebug("", "onStart ---- starting loc");
				LocationUtils.detectUserLocation(this);
			}

			if (trackingEnabled) {
				verifyClient();
			}

			initSession(true);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		SessionManager.getInstance().logDebug("", "onStatusChanged --- START, p:"
				+ (provider == null ? "" : provider) + "" + status);
	}

	/**
	 * Marks the session inactive before the activity stops.
	 */
	@Override
	protected void onStop() {
		SessionManager.getInstance().setSessionActive(false);

		super.onStop();
	}

	// hands copies of the current job search results to the map view, if it is showing
	@Override
	public void clearData() {
		// The map is always handed a list, never null: an empty one when no results are stored.
		if (hasModule("SearchResultMapFG")) {
			ArrayList<VosJobSearchHeader> headers = new ArrayList<VosJobSearchHeader>();

			if (SearchSession.getInstance().getVosJobSearchResponse() != null
					&& SearchSession.getInstance().getVosJobSearchResponse().getResults() != null
					&& SearchSession.getInstance().getVosJobSearchResponse().getResults().size() > 0) {

				for (VosJobSearchHeader item : SearchSession.getInstance().getVosJobSearchResponse().getResults()) {
					if (item != null) {
						headers.add(item.copy());
					}
				}
			}

			((JobMapFragment) getSupportFragmentManager().findFragmentByTag("SearchResultMapFG")).setResults(headers);
		}
	}

	// shows the help or selection dialog for a smart search filter, then closes the validation view
	@Override
	public void deliverOption(int actionType) {
		switch(actionType) {
			case 1:
			case 2:
			case 3:
			case 8: {
				disposeDialogs(20);
				if (!isFinishingOrStopped()) {
					siteCodeDialog = new AlertPresetBuilder(this, (actionType == 8
							? 2002
							: 2001)).show();
				}
				break;
			}

			case 4: {
				showMessage(true, "|salaryFilterSelected|selectSalaryRange");
				// The salary filter dialog is kept in loadingDialog and reused; a hidden one is
				// shown again rather than rebuilt.
				if (loadingDialog == null) {
					loadingDialog = new SalaryFilterDialog(this);
					loadingDialog.show();
				} else if (!loadingDialog.isShowing()) {
					loadingDialog.show();
				}
				break;
			}

			case 5:
			case 6:
			case 7: {
				// Actions 5 to 7 load location data for the default state with geolocation on;
				// type 13 opens LocationSelectionFG through loadDetailData.
				loadDetailData(13
						, SessionPrefs.getStringResource(this
								, ResourceIds.StringIds.app_default_state), true);
				break;
			}

			default:
				break;
		}

		// The validation screen closes after every action, including unknown ones.
		isValueSet("SmartSearchValidationFG");
	}

	// returns the stored center, else the first geocoded center, else the first center marked as geocoded
	@Override
	public OfficeHeader getCurrentHeader() {
		SessionManager.getInstance().logDebug("", "requestStoredData --- ");

		OfficeHeader item = SessionPrefs.getSelectedCenter(this);

		if (item == null) {
			if (SearchSession.getInstance().getOneStopCenterResponse() != null
					&& SearchSession.getInstance().getOneStopCenterResponse().getSearchResults() != null
					&& SearchSession.getInstance().getOneStopCenterResponse().getSearchResults().size() > 0) {

				for (OfficeHeader current : SearchSession.getInstance().getOneStopCenterResponse().getSearchResults()) {
					if (current != null && current.isGeocoded()) {
						item = current;
						break;
					}
				}

				// When no center is flagged, the first non-null one is flagged as geocoded and
				// returned, so later calls and proceedWithDefaultMenuAction find it; the selection
				// is not saved to preferences.
				if (item == null) {
					for (OfficeHeader current : SearchSession.getInstance().getOneStopCenterResponse().getSearchResults()) {
						if (current != null) {
							current.setGeocoded(true);
							item = current;
							break;
						}
					}
				}
			}
		}

		return item;
	}

	@Override
	public void deliverLevel(int actionType) {
		SessionManager.getInstance().log("", "onSupportUpdateProgressUI --- START");

		switch (actionType) {
			case 0: {
				// Both actions go through runOnUiThread, so a fragment may call this from any
				// thread; other actions do nothing.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finishStatus();
					}
				});
				break;
			}

			case 1: {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						reportStatus(true, false, "");
					}
				});
				break;
			}

			default:
				break;
		}
	}

	// loads the privacy policy page and shows it in a dialog
	@Override
	public void refresh() {
		// The test flag swaps in a fixed staging address; otherwise the configured privacy URL is
		// used, and a null or blank URL does nothing.
		String strPrivacyPolicy = SessionManager.getInstance().isGusTest()
				? "https://staging.example/feature/gus2/vos47000000/vosnet/security.aspx"
				: SessionManager.getInstance().getPrivacyUrl();

		if (strPrivacyPolicy != null && !"".equals(strPrivacyPolicy.trim())) {
			SessionManager.getInstance().logDebug("", "onSupportActionSelected --- GUS TEST:"
					+ SessionManager.getInstance().isGusTest() + ", strPrivacyPolicy:"
					+ strPrivacyPolicy);

			// Only addresses containing one of the two path fragments tested here, in any case,
			// are loaded; any other address shows dialog 65.
			if (strPrivacyPolicy.toLowerCase().contains("vosnet/security")
					|| strPrivacyPolicy.toLowerCase().contains("feature/gus2")) {
				reportStatus(true, false, "");

				final DetailRequest request = new DetailRequest(strPrivacyPolicy, true
						, 0);

				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						final ServiceUrlResponse response = new AssetContentLoader(getApplicationContext()
								, request).loadContent();

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								finishStatus();
								SessionManager.getInstance().logDebug("", "onDialogEventResult onSupportActionSelected -- RESULT"
										+ (response != null ? response.toString() : "NULL"));

								// The dialog opens only when the load returned a URL and response
								// data, the activity still runs and no confirmDialog exists yet,
								// so a second call cannot stack it; links in it open through
								// deliverIdText(3000).
								if (response != null && response.getUrlToLoad() != null
										&& !"".equals(response.getUrlToLoad().trim())
										&& response.getHttpResponse() != null
										&& response.getHttpResponse().getResponseData() != null
										&& !isFinishingOrStopped() && confirmDialog == null) {
									// privacy statement should be displayed
									showMessage(true, "|displayPrivacyStatement");

									confirmDialog = new RegistrationHelpDialog(StartActivity.this
											, new boolean[]{true, false, true, false}
											, new StringListener() {
										@Override
										public void deliverString(String strVal) {
											deliverIdText(3000, strVal);
										}

										@Override
										public void consumeString(String strVal) {
										}
									});
									confirmDialog.configure(response.getHttpResponse().getResponseData(), true
											, response.getUrlToLoad());
									confirmDialog.show();
								}
							}
						});
					}
				});
				thread.start();
			} else {
				SessionManager.getInstance().logDebug("", "onSupportActionSelected -- strPrivacyPolicy is not a security aspx page");
				showErrorDialog(65);
			}
		}
	}

	// shows the session dialog for action 0, otherwise an error dialog
	@Override
	public void deliverCount(int action) {
		SessionManager.getInstance().logDebug("", "requestUserNotification --- START");

		if (action == 0) {
			showSessionDialog(2);

		} else {
			showErrorDialog(35);
		}
	}
}
