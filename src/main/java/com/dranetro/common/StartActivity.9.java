package com.dranetro.common;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dranetro.common.base.JobPinDetailFragment;
import com.dranetro.common.location.select.JobMapFragment;
import com.dranetro.common.location.select.LocationSelectFragment;
import com.dranetro.common.appmenu.AppMenuFragment;
import com.dranetro.common.appmenu.DataSelectionFragment;
import com.dranetro.common.appmenu.FeedbackFragment;
import com.dranetro.common.appmenu.LocationSelectionFragment;
import com.dranetro.common.appmenu.MocDataFragment;
import com.dranetro.common.appmenu.MocSelectionFragment;
import com.dranetro.common.appmenu.OccupationDetailFragment;
import com.dranetro.common.appmenu.OnetSelectionFragment;
import com.dranetro.common.appmenu.SearchFilterFragment;
import com.dranetro.common.appmenu.SearchFilterValuesFragment;
import com.dranetro.common.appmenu.SmartSearchOptionsFragment;
import com.dranetro.common.appmenu.SmartSearchValidationFragment;
import com.dranetro.common.appmenu.SocSelectionFragment;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.listeners.ResultListeners.PageActionListener;
import com.dranetro.common.listeners.StringListeners.StringListener;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.LocationUtils;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionUtils;
import com.dranetro.common.assets.AssetContentLoader;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.assets.DetailRequest;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.common.widgets.SalaryFilterDialog;
import com.dranetro.common.widgets.dialogs2.RegistrationHelpDialog;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.responses.ServiceUrlResponse;
import java.util.ArrayList;

public class StartActivity extends CoreUiActivity implements LocationListener
		, View.OnClickListener
		, PageActionListener
		, SearchListeners.DataCallbacks {

	private boolean[] loginFailureFlags = new boolean[]{false, false, false, false, false, false};

	private int currentPerspective = 0;
	private Handler uiHandler = new Handler();

	@Override
	protected void onActivityResult(int rc1, int rc2, Intent data) {

		SessionManager.getInstance().logDebug("", "onActivityResult --- rc1:"+rc1 + "" + rc2);

		if (rc2 == 10010) {
			reset();

		} else if (rc1 == 3532
				&& rc2 == RESULT_OK) {
			removeItem(4);

		} else if (rc1 == 1007
				&& rc2 == RESULT_OK) {
			if (data != null && data.getExtras() != null) {
				relaySearchComplete(true, VosRequestFactory.getSearchRequestFromIntent(this, data), false);
			} else {
				showMessage(true, "|WrappedView search");

				relaySearchComplete(true, null, false);
			}

		} else if (rc1 == 5110
				&& rc2 == RESULT_OK) {
			showMessage(true, "|Mark Complete");
			sendPageAction(10, 0);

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

		} else if (hasModule("")) {
			MocDataFragment fragment = (MocDataFragment) getSupportFragmentManager().findFragmentByTag("");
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

		currentPerspective = -1;
		applyViewState(SearchSession.getInstance().getViewState());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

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
					.setSid(savedInstanceState.getString(""))
					.setSearchFlags(bStartSearch, bStartSearchUpdates);

		} else {
			LocationUtils.setLocationFromStrings(this, "", "");
			SearchSession.getInstance().setViewState(0)
					.setSid((String) null)
					.setSearchFlags(false, false);
		}

		loginFailureFlags = new boolean[]{false, false, false, false, false, false};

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

		relHeader.addView(createBanner(0));
		relHeader.addView(createIconView(ResourceIds.Id.imgMenu, -1
				, ResourceIds.Drawable2.menu_hamburger, ResourceIds.ColorIds.client_color1
				, 0, this));
		relHeader.addView(createIconView(ResourceIds.Id.imgAlertMail, ResourceIds.Id.imgMenu
				, ResourceIds.Drawable2.menu_alertmail, 0
				, 8, this));
		relHeader.addView(createIconView(ResourceIds.Id.imgAlertBanner, ResourceIds.Id.imgAlertMail
				, ResourceIds.Drawable2.menu_alertbanner, 0
				, 8, this));

		relHeader.addView(createSearchButton(this));

		ViewStyles.setBackgroundCompat(relHeader
				, ViewStyles.createColorBorderDrawable(relHeader.getWidth(), relHeader.getHeight(), Color.WHITE));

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

		relMain.addView(createLayout(ViewStyles.getColorCompat(this
				, ResourceIds.ColorIds.client_color1), ResourceIds.Id.llVeil
				, -1, "llVeil"));

		setContentView(relMain);

		Bundle args = new Bundle();
		args.putInt("header_height", getCoreHeaderHeight());
		deliverBundle(3, args);

		// StartSearch launch is a savedInstance option
		if (!bStartSearch || !bStartSearchUpdates) {
			Bundle bundle = new Bundle();
			bundle.putInt("header_height", getCoreHeaderHeight());
			deliverBundle(0, bundle);
		}

		LocationUtils.configureLocationUpdates(this, false, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			showMessage(true, "|EnterKeyStroke");

			updateLoginUI(21);

			updateFragmentUI(5, 4);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLocationChanged(Location location) {
		SessionManager.getInstance().logDebug("", "onLocationChanged --- START --- "+ (location != null ? location.toString() : ""));

		if (location != null) {
			deliverCoordinates(6
					, new GeoCoordinates(location.getLatitude(), location.getLongitude()));
		}
	}

	@Override
	protected void onPause() {
		LocationUtils.configureLocationUpdates(this, true, this);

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

		if (!active) {
			SessionManager.getInstance().logDebug("", "onPostResume --- now active");
			active = true;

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

		if (grantResults.length == 0 || permissions.length == 0) {
			return;

		// location
		} else if (requestCode == 4114) {
			for (Integer result : grantResults) {
				if (result != null) {
					SessionManager.getInstance().logDebug("", "onRequestPermissionsResult "
							+ result + ":" + (result == PackageManager.PERMISSION_GRANTED
							? "GRANTED" : "DENIED"));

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

			IntentHelper.startScanCard(this);
		}
	}

	@Override
	protected void onResume() {
		SessionManager.getInstance().logDebug("", "onResume --- START");
		super.onResume();

		if (SessionManager.getInstance().getDensity() == 0f) {
			queryDisplayConfiguration();
		}

		isValueSet("JobsNoticeFG");

		LocationUtils.configureLocationUpdates(this, false, this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		SessionManager.getInstance().logDebug("", "onStart --- START");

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

	@Override
	protected void onStop() {
		SessionManager.getInstance().setSessionActive(false);

		super.onStop();
	}

	// hands copies of the current job search results to the map view, if it is showing
	@Override
	public void clearData() {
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
	public void onFilterActionSelected(int actionType) {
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
				loadDetailData(13
						, SessionPrefs.getStringResource(this
								, ResourceIds.StringIds.app_default_state), true);
				break;
			}

			default:
				break;
		}

		isValueSet("SmartSearchValidationFG");
	}

	// returns the stored center, else the first geocoded center, else the first center marked as geocoded
	@Override
	public OfficeHeader getCurrentHeader() {
		SessionManager.getInstance().logDebug("", "requestStoredData --- ");

		OfficeHeader item = SessionPrefs.getSelectedCenter(this);

		if (item == null) {
			if (SearchSession.getInstance().getOneStopCenterResponse() != null
					&& SearchSession.getInstance().getOneStopCenterResponse().getOffices() != null
					&& SearchSession.getInstance().getOneStopCenterResponse().getOffices().size() > 0) {

				for (OfficeHeader current : SearchSession.getInstance().getOneStopCenterResponse().getOffices()) {
					if (current != null && current.isGeocoded()) {
						item = current;
						break;
					}
				}

				if (item == null) {
					for (OfficeHeader current : SearchSession.getInstance().getOneStopCenterResponse().getOffices()) {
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
	public void onSupportUpdateProgressUI(int actionType) {
		SessionManager.getInstance().log("", "onSupportUpdateProgressUI --- START");

		switch (actionType) {
			case 0: {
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
		String strPrivacyPolicy = SessionManager.getInstance().isGusTest()
				? "https://staging.example/feature/gus2/vos47000000/vosnet/security.aspx"
				: SessionManager.getInstance().getPrivacyUrl();

		if (strPrivacyPolicy != null && !"".equals(strPrivacyPolicy.trim())) {
			SessionManager.getInstance().logDebug("", "onSupportActionSelected --- GUS TEST:"
					+ SessionManager.getInstance().isGusTest() + ", strPrivacyPolicy:"
					+ strPrivacyPolicy);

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

								if (response != null && response.getUrlToLoad() != null
										&& !"".equals(response.getUrlToLoad().trim())
										&& response.getHttpResponse() != null
										&& response.getHttpResponse().getContent() != null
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
									confirmDialog.configure(response.getHttpResponse().getContent(), true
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
	public void requestUserNotification(int action) {
		SessionManager.getInstance().logDebug("", "requestUserNotification --- START");

		if (action == 0) {
			showSessionDialog(2);

		} else {
			showErrorDialog(35);
		}
	}
}
