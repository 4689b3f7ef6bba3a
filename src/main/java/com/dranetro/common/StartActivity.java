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

/**
 * Main screen host that drives startup login progress, session checks, searches, detail loading
 * and apply flows. Background work posts back through uiHandler before touching views or
 * fragments.
 */
public class StartActivity extends CoreUiActivity
implements LocationListener,
		   View.OnClickListener,
		   PageActionListener,
		   SearchListeners.DataCallbacks {

	// Failure flags of the startup requests (index 2: startup search)
	private boolean[] loginFailureFlags = new boolean[]{false,
														false,
														false,
														false,
														false,
														false};

	private int currentPerspective = 0;
	/**
	 * Created with the activity, so posts from worker threads and task callbacks run on the thread
	 * that built the activity.
	 */
	private Handler uiHandler = new Handler();

	private void displayServiceCenters() {
		SessionManager.getInstance().log("SA", "displayServiceCenters --- START");

		// Display the service centers if there are any results
		if (SearchSession.getInstance().getOneStopCenterResponse() != null && SearchSession.getInstance().getOneStopCenterResponse().getResults() != null && SearchSession.getInstance().getOneStopCenterResponse().getResults().size() != 0) {
			if (SearchSession.getInstance().getUserCoordinates() == null) {
				try {
					// Double.valueOf throws on a null or non-numeric preference, which sends both
					// coordinates to the 0.0, 0.0 fallback below.
					double lat = Double.valueOf(SessionPrefs.getStringResource(this, ResourceIds.StringIds.app_default_lat));
					double lng = Double.valueOf(SessionPrefs.getStringResource(this, ResourceIds.StringIds.app_default_lng));
					LocationUtils.saveCoordinatesByType(6, new GeoCoordinates(lat, lng));
				} catch (Exception e) {
					e.printStackTrace();
					LocationUtils.saveCoordinatesByType(6, new GeoCoordinates(0.0, 0.0));
				}
			}

			if (SearchSession.getInstance().getOneStopCenterResponse() != null && SearchSession.getInstance().getOneStopCenterResponse().getResults() != null && SearchSession.getInstance().getOneStopCenterResponse().getResults().size() != 0) {
				showSessionDialog(1);
			}
		}
	}

	private void updateLoginUI(int code) {
		SessionManager.getInstance().log("SA", "updateLoginUI --- code:"+code);

		if (hasModule("LoginFG")) {
			SessionManager.getInstance().log("SA", "updateLoginUI --- has container");
			// Cast is valid only because hasModule("LoginFG") was checked just above; every case
			// below depends on it.
			LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("LoginFG");

			switch (code) {
				case 16:
					SessionManager.getInstance().log("SA", "updateLoginUI --- completeDataEntry");
					loginFragment.completeDataEntry(2, false);

					break;
				case 17:
					int pgs = loginFragment.getProgress();

					// Nothing happens until progress reaches 100. Only then is the veil hidden,
					// the login module closed and the stage 0 memory check started.
					if (pgs >= 100) {
						SessionManager.getInstance().log("SA", "updateLoginUI --- pgs:100+");
						if (findViewById(ResourceIds.Id.llVeil) != null && findViewById(ResourceIds.Id.llVeil).getVisibility() == View.VISIBLE) {
							findViewById(ResourceIds.Id.llVeil).setVisibility(View.GONE);
						}

						closeModule("LoginFG");

						if (SessionPrefs.getSessionInfo(this).getUserType() != 2) showErrorDialog(10);
						requestSessionState(0, true);
					} else {
						SessionManager.getInstance().log("SA", "updateLoginUI --- pgs:"+pgs);
					}

					break;
				case 18:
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

	private void generateJobsNotification() {
		SessionManager.getInstance().log("SA", "generateJobsNotification --- START");
		if (!active || isFinishingOrStopped()) return;

		Bundle b = new Bundle();

		// Deliver Header/footer sizes and notify page
		if (SearchSession.getInstance().getVosJobSearchResponse() != null && SearchSession.getInstance().getVosJobSearchResponse().getResults() != null && SearchSession.getInstance().getVosJobSearchResponse().getResults().size() > 0) {
			// Null headers are skipped in the sum but still counted in jobsCount. For example,
			// headers with 2 positions, null and 3 positions give jobsCount 3 and positions 5.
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
							b.putInt("disclaimerHeight", (dm.heightPixels - (dm.heightPixels / 3)) - getHeaderHeight());
							break;
						case 1:
							b.putInt("disclaimerHeight", (dm.heightPixels - (dm.heightPixels / 3)) - getHeaderHeight());
							break;
						case 2:
							b.putInt("disclaimerHeight", (dm.heightPixels - getHeaderHeight()));
							break;
						case 3:
							b.putInt("disclaimerHeight", (dm.heightPixels / 3) - getHeaderHeight());
							break;
					}
				} else {
					b.putInt("disclaimerHeight", 0);
				}
			} else
			if (hasModule("SearchResultListFG") && hasModule("SearchResultMapFG")) {
				SearchResultsFragment resultsFragment = (SearchResultsFragment) getSupportFragmentManager().findFragmentByTag("SearchResultListFG");
				JobMapFragment mapFragment = (JobMapFragment) getSupportFragmentManager().findFragmentByTag("SearchResultMapFG");

				// A measured height is used only once the list has been laid out. Until then the
				// height comes from layout params.
				if (resultsFragment.getView() != null && resultsFragment.getView().getHeight() > 0) {
					b.putInt("disclaimerHeight", resultsFragment.getView().getHeight());

				} else {
					DisplayMetrics dm = DeviceUtils.getDisplayMetrics(this);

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
							// MATCH_PARENT is a negative constant, not a pixel size, so the full
							// screen height is used in its place.
							if (mapHeight == RelativeLayout.LayoutParams.MATCH_PARENT) {
								b.putInt("disclaimerHeight", dm != null ? dm.heightPixels : 0);
							} else {
								b.putInt("disclaimerHeight", mapHeight);
							}
						}

					} else {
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
							// For a fixed-height map the disclaimer gets the rest of the screen.
							// For example, 1800 - 600 = 1200.
							b.putInt("disclaimerHeight", dm.heightPixels > 0 ? dm.heightPixels - mapHeight : 0);
						}
					}
				}
			} else {
				b.putInt("disclaimerHeight", 0);
			}
		} else {
			// With no results, disclaimerHeight is never put; only the counts and header_height
			// are delivered.
			b.putInt("jobsCount", 0);
			b.putInt("positions", 0);
		}

		b.putInt("header_height", getHeaderHeight());
		deliverBundle(16, b);
	}

    private void loadDetailData(int type, String string, boolean geoIncluded) {
        SessionManager.getInstance().log("SA", "getFilterDataWorker --- START");

        String[] mos = null;
        // Only type 14 attaches the stored string array to the request; every other type sends
        // null.
        if (type == 14) {
            mos = SessionPrefs.getStringArrayResource(this, ResourceIds.ImageIds.milocc);
        }

        // Status opens here and is closed by finishStatus on the UI thread, even when the loaded
        // bundle is empty.
        reportStatus(true, false, "");
        final DetailRequest r = new DetailRequest(string,
												  DeviceUtils.isSpanishLanguage(),
												  type,
												  mos);

        new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs on the worker thread; the bundle is only read after being posted back to
				// the UI thread.
				final DetailDataBundle nDdb = new DetailLoader(getApplicationContext(), r).load();

				if (uiHandler != null) {
					uiHandler.post(new Runnable() {
						@Override
						public void run() {

							runOnUiThread(new Runnable() {
								@Override
								public void run () {
									finishStatus();

									// A null or empty key/value bundle, or a finishing activity,
									// delivers nothing.
									if (!isFinishingOrStopped() && nDdb != null && nDdb.getKeyValueData() != null && nDdb.getKeyValueData().size() != 0) {

										// Mark data selections
										SessionUtils.markSelectedFilters(nDdb);
										Bundle bu = new Bundle();
										bu.putInt("header_height", getHeaderHeight());
										bu.putSerializable("DetailDataBundle", nDdb);
										bu.putBoolean("smart_search_geolocation", geoIncluded);

										// show the edit screen for the data type
										if (nDdb.getType() == 12 || nDdb.getType() == 11
												|| nDdb.getType() == 10 || nDdb.getType() == 13) {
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
     * Stage 0 checks memory, stage 1 checks network and Play Services, stage 2 shows the
     * configured URL dialog. Other values do nothing.
     */
    private void requestSessionState(int stage, boolean showError) {
        SessionManager.getInstance().log("SA", "requestSessionState --- START");

        switch (stage) {

            case 0:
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
                	// 503 marks a missing network, so it is reported before any Play Services
                	// check.
                	result = 503;
                } else
                if (showError && SessionManager.getInstance().isPlayServicesCheckEnabled()) {
					try {
						// 0 is ConnectionResult.SUCCESS. Any other value, including the 1 used on
						// exception or a skipped check with showError set, leads to the error
						// display below.
						result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
					} catch (Exception e) {
						e.printStackTrace();
						result = 1;
					}
                } else
            	if (showError) {
            		result = 1;
            	} else {
            		// Without showError the result is 0 and no error is shown.
            		result = 0;
            	}

                if (result != 0 && SessionManager.getInstance().shouldShowPlayServicesError() && !isFinishingOrStopped()) {
                    showPlayServicesError(result);
                }

                break;

            case 2:
                if (!isFinishingOrStopped()) {
                	if (DeviceUtils.isSpanishLanguage() && SessionManager.getInstance().getAlternateDialogData() != null && !"".equals(SessionManager.getInstance().getAlternateDialogData().trim()) && SessionManager.getInstance().getAlternateDialogData().contains("|")) {
                		// waitDialog being non-null blocks a second dialog from stacking on the
                		// first.
                		if (waitDialog == null) {
							// split takes a regex, so the pipe must be escaped. Trailing empty
							// parts are dropped, so "a|b|c|" gives 3 parts and no dialog; parts
							// past the fourth are ignored.
							String[] data = SessionManager.getInstance().getAlternateDialogData().split("\\|");

							// Show the dialog built from the four parts
							if (data.length >= 4) {
								waitDialog = new UrlDialog(this, data[0], data[1], data[2], data[3]);
                                waitDialog.show();
							}
						}

                	} else
					if (SessionManager.getInstance().getDialogData() != null && !"".equals(SessionManager.getInstance().getDialogData().trim()) && SessionManager.getInstance().getDialogData().contains("|"))  {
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

    private void applyJobDetailTaskResult(final JobDetailResponse resp) {
        SessionManager.getInstance().log("SA", "applyJobDetailTaskResult --- START");

        // Status closes before the lifecycle check, so it closes even when the result is then
        // ignored.
        finishStatus();

        if (!isFinishingOrStopped()) {

            // Error Handling
            if (handleResponseErrors(resp, false, true)) {
                logSearchAction(0); // response failed
            } else {
                logSearchAction(1); // response succeeded
                if (resp != null && resp.getHttpResponse() != null && resp.getHttpResponse().getStatusCode() == 200) {

                    if (hasModule("ResultHistoryFG")) {
                        if (resp.getHeaders() != null && resp.getHeaders().size() > 0) {
                            if (!hasModule("JobDetailFG")) {
                                // The last non-null header wins when several are returned.
                                VosJobDetailHeader veryLastResult = null;
                                for (VosJobDetailHeader jdh : resp.getHeaders()) {
                                    if (jdh != null) veryLastResult = jdh;
                                }

                                if (veryLastResult != null && resp.getRequest() != null) {
                                    // Favorite and system flags come from the originating request,
                                    // not from the response.
                                    veryLastResult.setAsFavorite(resp.getRequest().getIsFavorite());
                                    veryLastResult.setAsSystemResource(resp.getRequest().isSystemResource());
                                }

                                Bundle b = new Bundle();
                                b.putSerializable("immediate_details", veryLastResult);
                                b.putInt("header_height", getHeaderHeight());

                                // Research is not offered again while the research module is
                                // already open.
                                if (hasModule("EmployerResearchFG")) b.putBoolean("show_research", false);
                                else                                 b.putBoolean("show_research", true);

                                deliverBundle(19, b);
                            }
                        } else {
                            // An empty header list goes straight to the apply flow using a header
                            // rebuilt from the request, or null, which applyServices treats as
                            // having no apply URL.
                            applyServices(resp.getRequest() != null ? resp.getRequest().regenerate() : null);
                        }
                    } else if (hasModule("SearchResultListFG")) {

                        // Handling --- interim step to move from a list details header to job details
                        if (resp.getHeaders() != null && resp.getHeaders().size() != 0) {
							// Save result for details --- interim step
                            SearchSession.getInstance().setLastJobDetail(resp.getHeaders().get(0));

                            if (resp.getHeaders() != null && resp.getHeaders().size() > 0 && resp.getHeaders().get(0) != null) {
                                SessionManager.getInstance().log("SA", "rjhd --- details:" + resp.getHeaders().get(0).toString());
                            }

                            // update job history UI --- interim step
                            SearchResultsFragment resultsFragment = (SearchResultsFragment) getSupportFragmentManager().findFragmentByTag("SearchResultListFG");

							// Viewed results that are saved jobs are marked as saved resources
							if (resp.getHeaders().get(0) != null && resp.getHeaders().get(0).getId() != null && !"".equals(resp.getHeaders().get(0).getId().trim())) {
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

                            // A null header is passed on as an empty string.
                            resultsFragment.onDataChanged(resp.getHeaders().get(0) != null ? (Serializable) resp.getHeaders().get(0) : "");

                            // Set new selected perspective
                            if (SearchSession.getInstance().getViewState() == 3) {
                                switchPerspective(0);
                            } else {
                                switchPerspective(SearchSession.getInstance().getViewState());
                            }
                        }
                    }
                }
            }
        }
    }

	private void applyServices(final VosJobDetailHeader detailresult) {
        SessionManager.getInstance().log("SA", "applyServices - START");
        // A null header or a blank apply URL ends in dialog preset 30 and no apply attempt.
        if (detailresult == null || detailresult.getApplyURL() == null || "".equals(detailresult.getApplyURL().trim())) {
            disposeDialogs(20);

            if (!isFinishing()) {
                // show 'no apply url' dialog
                siteCodeDialog = new AlertPresetBuilder(this,
														30,
														"<APPLY_UNAVAILABLE>", false).show();
            }
        } else {
            SearchSession.getInstance().setPreviousJobDetail(detailresult);

            boolean loggedIn = SessionPrefs.isUserTypeZero(this);

            // Proceed based on mobile apply setting.
            if (detailresult.isPreferred()) {
                // Mobile apply needs both the preference and a signed-in user. Otherwise the list
                // is marked and the URL dialog opens.
                if (SessionPrefs.getBooleanResource(this, ResourceIds.StringIds.mark_to_apply_enabled) && loggedIn) {
                    doMobileApply(detailresult);

                } else {
                    //update apply state before anything
                    updateListUI(14, detailresult.getId(), false);
                    if (!isFinishingOrStopped()) SessionUtils.showApplyDialog(this, detailresult.getApplyURL(), getHeaderHeight());
                }

            } else if (loggedIn) {
				// A signed-in user with a blank job id gets no dialog and no mark request.
				if (detailresult.getId() != null && !"".equals(detailresult.getId().trim())) {

					//update apply state before anything
					updateListUI(14, detailresult.getId(), false);
					if (!isFinishingOrStopped()) SessionUtils.showApplyDialog(this, detailresult.getApplyURL(), getHeaderHeight());

					// mark the job as applied to
					new ApplicationMarkedTask().execute(new VosUserApplicationMarkedRequest[]{VosRequestFactory.createApplicationMarkedRequest(this, detailresult)});
				}

            // Not signed in
            } else {
                // The URL is kept in the session so it is available after sign-in or when
                // continuing without it.
                SearchSession.getInstance().setLastApplyUrl(detailresult.getApplyURL());

                if (SessionPrefs.getBooleanResource(this, ResourceIds.StringIds.cont_wo_signin)) {
                    showMessage(true, "|continueWithoutSigningInToURL");
                    if (!isFinishingOrStopped()) SessionUtils.showApplyDialog(this, SearchSession.getInstance().getLastApplyUrl(), getHeaderHeight());

                } else {
					// prepare sign in flow
					disposeDialogs(20);

					if (!isFinishingOrStopped()) {
						// Show sign in dialog
						showMessage(true, "|signInToViewApplyURL");

						AlertPresetBuilder apb = new AlertPresetBuilder(this,
																		37);
						apb.setNegativeButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.sign_in),
											  new DialogInterface.OnClickListener() {
                                                  @Override
                                                  public void onClick(DialogInterface dialog, int which) {
                                                      // Sign-in is requested through deliverIntPair(0, 0)
                                                      // before the dialog closes.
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
				showLocationDialog(1);
			}

		} else {
			LocationUtils.applyAddress(addressResult);
		}
	}

	private void applyRemoteConfiguration(final JobCount jc) {
        SessionManager.getInstance().log("SA", "pushCountToDB --- START");
		// Write happens off the UI thread; failures are only printed.
		new Thread(new Runnable() {
            @Override
            public void run() {
            try {
                SafeDataAccess.pushCount(getApplicationContext(), jc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
        }).start();
    }

	private void applyMessagesResult(MessageCountResponse response, boolean showNoInternet) {
        SessionManager.getInstance().log("SA", "applyMessagesResult ---response:"+(response != null ? response.toString() : ""));

        // Count stays 0 when the response or its count is missing, which hides the mail icon.
        int count = 0;
        if (response != null && response.getNewMessageCount() != null) count = response.getNewMessageCount().getCount();

        if (response != null && response.getNewMessageCount() != null) {
            SearchSession.getInstance().setMessageCount(response.getNewMessageCount().getCount());
        }

        boolean loggedIn = SessionPrefs.isUserTypeZero(this);
        // The icon shows only for a signed-in user with at least one new message.
        setViewVisibility(ResourceIds.Id.imgAlertMail,
                          loggedIn && count > 0 ? View.VISIBLE : View.GONE);

        if (!isFinishingOrStopped()) {
            if (hasModule("AppMenuFG")) {
                ((AppMenuFragment) getSupportFragmentManager().findFragmentByTag("AppMenuFG")).refreshMenu();

            } else if (showNoInternet) {
                // Reached only when the menu is not open and showNoInternet was requested.
                callHome2();
            }
        }
    }

	private void preserveSearchRequest(final VosJobSearchRequest req){
		SessionManager.getInstance().log("SA", "preserveSearchRequest --- START");
		new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The copy is taken when the thread runs, not at call time. A null request
                    // throws here and is only printed.
                    SafeDataAccess.preserveSearchRequest(getApplicationContext(), req.copy());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
	}

	private void runStartupSearch(VosJobSearchRequest request, boolean useLastSession) {
		SessionManager.getInstance().log("SA", "runStartupSearch ---- START, data:"+(request != null ? request.toString() :""));
		VosJobSearchRequest r = request;

		// Detected city and state overwrite the request unless the last session is being reused. A
		// null request skips this step but is still sent to the task.
		if (!useLastSession && r != null) {
			SessionManager.getInstance().log("SA", "runStartupSearch ---- use detected data");
			JobSearchCriteria jsc = JobSearchCriteria.fromContext(this);
			r.setCity(jsc.getCity()); r.setState(jsc.getState());
			r.checkSearchArea();
		}

		new JobSearchTask(new ResultCallback<JobSearchResponse>() {
			@Override
			public void onResult(final JobSearchResponse response) {

				// Results that arrive while the activity is finishing or stopped are dropped.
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
				// Index 2 flags the startup search as failed; the length check guards the fixed
				// six-slot array.
				if (loginFailureFlags != null && loginFailureFlags.length >= 6) loginFailureFlags[2] = true;
				reportStatus(true, true, "");
			}
		}).executeOnExecutor(JobSearchTask.THREAD_POOL_EXECUTOR, new VosJobSearchRequest[]{r});
	}
}
