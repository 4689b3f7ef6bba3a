package com.dranetro.common;

import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dranetro.common.base.MiniLoginFragment;
import com.dranetro.common.appmenu.AppMenuFragment;
import com.dranetro.common.appmenu.DataSelectionFragment;
import com.dranetro.common.appmenu.MocDataFragment;
import com.dranetro.common.appmenu.OccupationDetailFragment;
import com.dranetro.common.appmenu.SearchFilterFragment;
import com.dranetro.common.appmenu.ServicesListFragment;
import com.dranetro.common.listeners.DataListeners;
import com.dranetro.common.listeners.ResultListeners.PageActionListener;
import com.dranetro.common.model.SessionHistoryStore;
import com.dranetro.common.model.SessionWriteRequest;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.assets.AssetRequestLoader;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.results.JobDetailResponse;
import com.dranetro.common.tasks.JobSearchHeadersTask;
import com.dranetro.common.tasks.MessageCountTask;
import com.dranetro.common.tasks.RemoteAppConfigTask;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionUtils;
import com.dranetro.common.util.WebViewHelper;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.communications.MessageCountResponse;
import com.dranetro.gsimobilewslib.model.MonitorPosts;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.RemoteAppConfigRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.gsimobilewslib.services.responses.RemoteAppConfigResponse;
import com.dranetro.gsimobilewslib.services.responses.SearchResultsResponse;
import com.dranetro.gsimobilewslib.tasks.ConnectionTask;
import java.util.ArrayList;
import java.util.Iterator;

public class StartActivity extends CoreUiActivity implements LocationListener, View.OnClickListener, PageActionListener,
		DataListeners.DataCallbacks {
	
	/**
	 * Six failure flags, indexed by position. Index 0 blocks the remote config request, index 2 is
	 * cleared when the startup search result arrives, and index 4 is set by the service center
	 * search.
	 */
	private boolean[] loginFailureFlags = new boolean[] {false, false, false, false, false, false};
	
	private Handler uiHandler = new Handler();
	
	// --------------------------------------------------------------
	//    Utility & Initial Setup
	// --------------------------------------------------------------
	
	private void initSession(boolean showVeil) {
		SessionManager.getInstance().logDebug("SA", "initSession --- START");
		
		// Recreate the flags if they were nulled, so the indexed writes below never hit a null
		// array.
		if (loginFailureFlags == null) {
			loginFailureFlags = new boolean[] {false, false, false, false, false, false};
		}
		
		if (showVeil && findViewById(ResourceIds.Id.llVeil) != null && findViewById(ResourceIds.Id.llVeil).getVisibility() != View.VISIBLE) {
			findViewById(ResourceIds.Id.llVeil).setVisibility(View.VISIBLE);
		}
		
		WebViewHelper.setupCookies(this);
		
		showText(1, SessionManager.getInstance().getStatusText());
		
		// All three must hold (start search set, updates set, and a stored session id) for the app
		// to continue normally. Otherwise the configuration path below runs.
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
			updateListUI(View.GONE, "", true);
		} else {
			SessionManager.getInstance().logDebug("SA", "initSession --- a configuration condition was met");
			
			updateListUI(View.GONE, "", false);
			
			if (!trackingEnabled && SessionManager.getInstance().getConfigState() != 0) {
				SessionManager.getInstance().logDebug("SA", "initSession --- isConfigured");
				
				if (!hasModule("LoginFG")) {
					SessionManager.getInstance().logDebug("SA", "initSession --- generated login screen, access remember me if applicable");
					
					Bundle bundle = new Bundle();
					bundle.putBoolean("bMenuSignIn", true);
					
					bundle.putBoolean("bLoginHelp", true);
					bundle.putBoolean("bHideCopyright", true);
					bundle.putInt("header_height", getCoreHeaderHeight());
					
					// Deliver the login screen first, then clear the stored session, then show the
					// session dialog.
					deliverBundle(0, bundle);
					
					// Clear the Session
					SessionPrefs.clearSession(this);
					
					showSessionDialog2(3);
				}
			} else {
				SessionManager.getInstance().logDebug("SA", "initSession --- configured false and first start is true");
				
				Bundle bundle = new Bundle();
				bundle.putInt("header_height", getCoreHeaderHeight());
				deliverBundle(0, bundle);
				
				// Tracking is switched off before configureApp. A later initSession can then take
				// the configured branch only if the config state is nonzero.
				trackingEnabled = false;
				configureApp();
			}
		}
		
		// The veil is always hidden before returning. configureApp finishes on another thread, so
		// the veil is gone before the remote configuration arrives.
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
				// A null or blank kill-switch message falls back to the stored kill text. The
				// second line is always the "please visit" text plus the kill URL.
				showEndSessionDialog((r.getKsMessage() != null && !"".equals(r.getKsMessage().trim())) ? r.getKsMessage() :
					SessionPrefs.getStringResource(this, ResourceIds.StringIds.kill_app_msg), SessionPrefs.getStringResource(this, ResourceIds.StringIds.please_visit) + " " + 
					SessionPrefs.getStringResource(this, ResourceIds.StringIds.kill_app_url), false, false);
				return true;
			} else {
				// 401, 400 and 404 reset the session and return true, so the caller does nothing
				// more with this response.
				if (r.getHttpResponse().getStatusCode() == 401 || r.getHttpResponse().getStatusCode() == 400 || r.getHttpResponse().getStatusCode() == 404) {
					// clear out session -- logout and prompt for new session
					reset();
					return true;
				} else if (r.getHttpResponse().getStatusCode() == 400) {
					showErrorDialog(2);
				} else if (r.getHttpResponse().getStatusCode() == 503) {
					showErrorDialog(4);
				} else if (r.getHttpResponse().getStatusCode() >= 500) {
					showErrorDialog(2);
				}
			}
		} else {
			// A null response, or one without an HTTP response, shows dialog 13 and returns false.
			// The caller's 200 check then fails as well, so nothing else happens.
			showErrorDialog(13);
		}
		
		return false;
	}

	private void clearSystemJobHeader(int which, VosJobSearchHeader visibleHeader) {
		SessionManager.getInstance().logDebug("SA", "clearSystemJobHeader --- START");
		
		// Only user type one can delete. Only 40 (recently viewed) and 39 (favorite) are acted on;
		// any other value does nothing.
		if (visibleHeader != null && SessionPrefs.isUserTypeOne(this)) {
			if (which == 39 || which == 40) {
				showMessage(true, "|" + ((which == 40) ? "deleteRecentlyViewed" : "deleteFavorite"));
				SessionManager.getInstance().logDebug("SA", "clearSystemJobHeader --- which" + which + ", system resource:" + visibleHeader.toString());
				deliverDetailRequest(VosRequestFactory.getJobDetailRequest(this, which, visibleHeader));
			}
		}
	}

	private void handleJobDetailResponse(JobDetailResponse r) {
		finishStatus();
		
		if (isFinishingOrStopped()) {
			return;
		}
		
		// parseDetailResponse runs first so the kill switch and error codes are handled before
		// anything else. Only a 200 response that did not end the session goes on to show details
		// or update the list.
		if (!parseDetailResponse(r) && r != null && r.getHttpResponse() != null && r.getHttpResponse().getStatusCode() == 200) {
			if (r.getHeaders() != null && r.getHeaders().size() > 0) {
				
				boolean showChecked = hasModule("ResultHistoryFG");
				boolean showResearch = hasModule("EmployerResearchFG");

				if (showChecked || showResearch) {
					if (hasModule("JobDetailFG")) {
						isValueSet("JobDetailFG");
					}

					// take the first non-null header
					VosJobDetailHeader h = null;
					// Headers may contain nulls. If all are null, h stays null and a null detail
					// is still put in the bundle.
					for (VosJobDetailHeader hd : r.getHeaders()) {
						if (hd != null) {
							h = hd;
							break;
						}
					}
					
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
					r2.setHttpResponse(r.getHttpResponse());
					// The detail headers are copied into a new search-header list, so the list UI
					// gets its own list.
					r2.setResults(new ArrayList<VosJobSearchHeader>(r.getHeaders()));
					updateResultsUI(r2, false, false);
				}
				
			} else {
				// With no headers, services are applied from a regenerated request, or from null
				// when the response carries no request.
				applyServices(r.getRequest() != null ? r.getRequest().regenerate() : null);
			}
		}
	}

	private void applyProcessedHeaderResults(JobDetailResponse r) {
		finishStatus();
		
		if (isFinishingOrStopped()) {
			return;
		}
		
		if (!handleResponseErrors(r, false, true)) {
			
			if (r != null && r.getRequest() != null && r.getRequest().getDebugData() != null && !"".equals(r.getRequest().getDebugData())) {
				SessionManager.getInstance().logDebug("SA", "applyProcessedHeaderResults --- processResultHeaderAction --- request:" + r.getRequest().toString());
				
				// Requests tagged "monitor" (case and surrounding spaces ignored) skip both the
				// list update and the history fragment.
				if (r.getRequest().getTag() == null || !(r.getRequest().getTag() instanceof String) ||
						!"monitor".equals(((String)r.getRequest().getTag()).toLowerCase().trim())) {
					
					updateListUI(13, r.getRequest().getDebugData(), false);
					
					if (hasModule("ResultHistoryFG")) {
						((ServicesListFragment) getFragmentRegistry().findFragment("ResultHistoryFG")).onStringItem(9, r.getRequest().getDebugData());
					}
				}
			}
		}
	}

	private void applyStartupJobSearchResult(JobSearchResponse r) {
		
		// The length guard keeps the write to index 2 in bounds. It runs before the finishing
		// check, so the flag is cleared even if the activity is closing.
		if (loginFailureFlags != null && loginFailureFlags.length >= 6) {
			loginFailureFlags[2] = false;
		}
		
		finishStatus();
		
		if (isFinishingOrStopped()) {
			return;
		}
		
		SessionManager.getInstance().logDebug("SA", "applyStartupJobSearchResult --- START");
		
		// The location is taken from the response before error handling, so it updates even for a
		// failed search.
		SessionUtils.updateLocationFromResponse(this, r);
		
		if (!handleResponseErrors(r, false, false)) {
			logSearchAction(1);
			
			if (r != null) {
				SearchSession.getInstance().setStartSearch(true);
				
				updateLoginUI(17);
				
				// mark results whose id is in the recent search terms as favorite system resources
				if (r.getResults() != null && r.getResults().size() > 0 &&
						SearchSession.getInstance().getRecentSearchTerms() != null && SearchSession.getInstance().getRecentSearchTerms().size() > 0) {
					// For every result, each recent term is compared against it. Blank ids and
					// blank terms are skipped. The id is trimmed only for the blank check; the
					// match itself is exact and untrimmed.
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
			
			// This runs for any response that passed error handling, including a null one.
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
		
		// When flag 0 is set, no remote configuration is requested at all. A null or empty flag
		// array allows the request.
		if (loginFailureFlags == null || loginFailureFlags.length <= 0 || !loginFailureFlags[0]) {
	
			final RemoteAppConfigRequest r = VosRequestFactory.getConfigRequest(this, connections);
			
			// Clear the Session
			SessionPrefs.clearSession(this);
			
			new RemoteAppConfigTask(SessionManager.getInstance().isSecureConnection(), new ResultCallback<RemoteAppConfigResponse>() {

				@Override
				public void onResult(final RemoteAppConfigResponse response) {
					if (uiHandler != null && !isFinishingOrStopped()) {
						// The Handler was created with no looper argument during construction, so
						// it posts to the main thread. The inner runOnUiThread therefore runs at
						// once. The finishing check happens when the callback arrives, not when
						// the posted runnable runs.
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
					// A task message sets task state 0 before reporting status.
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
		
		if (isCheck && SearchSession.getInstance().getMonitorPosts() != null && SearchSession.getInstance().getMonitorPosts().size() > 0) {
			
			ArrayList<VosJobSearchHeader> pendingPurge = new ArrayList<VosJobSearchHeader>();
			
			for (MonitorPosts mp : SearchSession.getInstance().getMonitorPosts()) {
				// Only posts with a non-empty id, a non-blank source and post status 1 are
				// collected for deletion.
				if (mp != null && mp.getId() != null && !"".equals(mp.getId()) &&
						mp.getSource() != null && !"".equals(mp.getSource().trim()) && 
						mp.getPostStatus() == 1 && 
						(mp.getPostStatus() == 1 ||
							(mp.getPostStatusDescription() != null && "removed".equals(mp.getPostStatusDescription().toLowerCase().trim())))) {
					pendingPurge.add(mp.obtain());
				}
			}

			if (pendingPurge.size() > 0) {
				
				SessionManager.getInstance().log("SA", "processPosts --- has daT");
				
				for (VosJobSearchHeader daT : pendingPurge) {
					// Each post is deleted through the favorite path (39), which only acts for
					// user type one.
					clearSystemJobHeader(39, daT);
				}
			}
		} else if (!isCheck) {
			// When isCheck is false, search list 4 is loaded and the monitored posts are not
			// looked at.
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
				((AppMenuFragment) getFragmentRegistry().findFragment("AppMenuFG")).updateMenu(refresh);
			}
		break;
		case 2:
			if (hasModule("SearchOptionsFG")) {
				((SearchFilterFragment) getFragmentRegistry().findFragment("SearchOptionsFG")).refreshFilterValue(refresh, -1);
			}
		break;
		case 5:
			if (hasModule("MiniLoginFG")) {
				
				MiniLoginFragment mlf = (MiniLoginFragment) getFragmentRegistry().findFragment("MiniLoginFG");
				
				// Only refresh codes 4, 401 and 25 reach the mini login. Other codes are ignored.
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
				((MocDataFragment) getFragmentRegistry().findFragment("MocDataFG")).updateSelections(refresh);
			}
		break;
		case 9:
			if (hasModule("OccupationDetailFG")) {
				((OccupationDetailFragment) getFragmentRegistry().findFragment("OccupationDetailFG")).updateCriteria(refresh);
			}
		break;
		case 27:
			if (hasModule("DataSelectionFG")) {
				((DataSelectionFragment) getFragmentRegistry().findFragment("DataSelectionFG")).refresh();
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
		
		// The guard keeps the menu fragment from being delivered twice.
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
		// A center with an office id that is already verified opens the menu directly. An
		// unverified id is checked over the network first.
		if (officeHeader != null && officeHeader.getOffice() != null && !"".equals(officeHeader.getOffice().trim()) && SearchSession.getInstance().isSearchRequested()) {
			SessionManager.getInstance().logDebug("SA", "openMenu --- service center not null, has UID, and validation has been verified");

			addMenuFragment();
		} else if (officeHeader != null && officeHeader.getOffice() != null && !"".equals(officeHeader.getOffice().trim())) {
			SessionManager.getInstance().logDebug("SA", "openMenu --- has one stop id --- now proceed with verification");
			
			reportStatus(true, true, "");
			
			final VosUserConnectionRequest request = VosRequestFactory.getNearestOfficesRequest(this, officeHeader.getOffice().trim());
			new Thread(
				new Runnable() {
					@Override
					public void run() {
						final SearchResultsResponse receivedData = AssetRequestLoader.sendRequest(request);
						if (uiHandler != null) {
							uiHandler.post(
								new Runnable() {
									@Override
									public void run() {
										// Unlike the task callbacks, this check runs inside the
										// posted runnable, at the moment the UI would be touched.
										if (!isFinishingOrStopped()) {										
											SessionManager.getInstance().logDebug("SA", "openMenu --- data:" + ((receivedData != null) ? receivedData.toString() : ""));
											
											// Only the first search result is checked. If it has
											// no office id, the center is not saved, but the menu
											// is still added below.
											if (receivedData != null && receivedData.getSearchResults() != null && receivedData.getSearchResults().size() > 0 &&
													receivedData.getSearchResults().get(0) != null && receivedData.getSearchResults().get(0).getOffice() != null &&
													!"".equals(receivedData.getSearchResults().get(0).getOffice().trim())) {
												
												// Set details of service center, including the Id of the office
												SearchSession.getInstance().setSearchRequested(true);
												// The application context is used because this runs
												// after an asynchronous request and must not depend
												// on the activity.
												SessionPrefs.saveSelectedCenter(getApplicationContext(), receivedData.getSearchResults().get(0));
											}
											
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
		
		if (SessionPrefs.isUserTypeZero(this) && SessionManager.getInstance().isLoggedIn()) {

			new MessageCountTask(new ResultCallback<MessageCountResponse>() {

				@Override
				public void onResult(final MessageCountResponse response) {
					// finishStatus runs before the finishing check, so the status indicator is
					// cleared even when the result is thrown away.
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
			// Users who are not logged in, or not type zero, go to callHome2 instead.
			callHome2();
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
			
			selectedOffice = null;
			
			// The first geocoded office wins. If none is geocoded, no center is saved, but the
			// menu is still added.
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
			
			searchForServiceCenters(reason);
		}
	}
	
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
		
		if (SessionPrefs.hasLocalServiceCenters(this)) {
			
			SessionManager.getInstance().logDebug("SA", "searchForServiceCenters --- has local service center resource");
			
			// With the local resource, flag 4 is set before loading. With the web resource, it is
			// set only when the task reports a message.
			if (loginFailureFlags != null && loginFailureFlags.length >= 5) {
				loginFailureFlags[4] = true;
			}
			
			reportStatus(true, false, "");
			
			final VosUserConnectionRequest request = VosRequestFactory.getOfficesRequest(this, Integer.valueOf(reason));
			new Thread(
				new Runnable() {
					@Override
					public void run() {
						SearchResultsResponse sr = new AssetRequestLoader(getApplicationContext(), request).loadFromAssets();
			
						// The response is captured for the main thread. This local path calls
						// checkOfficeStatus without a finishing check.
						class RedirectHandler implements Runnable {
						    private SearchResultsResponse detailsResponse;
	
						    public RedirectHandler(SearchResultsResponse r) {
						        this.detailsResponse = r;
						    }
	
						    @Override
						    public final void run() {
						    	SessionManager.getInstance().logDebug("SA", "run --- from searchForServiceCenters");
	
						    	checkOfficeStatus(detailsResponse);
						    }
	
						}
						
						runOnUiThread(new RedirectHandler(sr));
					}
				}
			).start();
		} else {
			SessionManager.getInstance().logDebug("SA", "searchForServiceCenters --- service centers via web resource");
			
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
										checkOfficeStatus(response);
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
				// The history is read off the main thread. A null result is passed on as an empty
				// string.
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

}
