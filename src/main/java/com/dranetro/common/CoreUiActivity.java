/*
 * Holds the dialogs declared here and copies remote site settings into the shared session. Each
 * dialog field stays null until showSessionDialog, showErrorDialog or verifyClient builds it.
 * disposeDialogs then closes one dialog by integer key, and clearData runs it over every key when
 * the activity stops or finishes. applySiteResponse copies a RemoteAppConfigResponse into the
 * SessionManager singleton, resolving colors and the Twitter handle against local resources, and
 * updateAppDecor later reads the stored color to tint views. checkDangerousPermissions and the
 * permission cases of showErrorDialog share request codes, so a rationale dialog's button asks
 * again for the permission that raised it.
 */
package com.dranetro.common;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.model.JobSearchCriteria;
import com.dranetro.common.model.UserSession;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.common.widgets.SalaryFilterDialog;
import com.dranetro.common.widgets.ThemedAlertDialog;
import com.dranetro.common.widgets.dialogs.UrlDialog;
import com.dranetro.common.widgets.dialogs2.ConfirmDialog;
import com.dranetro.common.widgets.dialogs2.CustomContentDialog;
import com.dranetro.common.widgets.dialogs2.CustomContentDialog2;
import com.dranetro.common.widgets.dialogs2.InstructionsDialog;
import com.dranetro.common.widgets.dialogs2.LegendDialog;
import com.dranetro.common.widgets.dialogs2.LegendMenuDialog;
import com.dranetro.common.widgets.dialogs2.RegistrationHelpDialog;
import com.dranetro.common.widgets.dialogs2.RememberMeDialog;
import com.dranetro.common.widgets.dialogs2.ScanCardDialog;
import com.dranetro.common.widgets.dialogs2.ServiceCenterDialog;
import com.dranetro.common.widgets.dialogs2.SortDialog;
import com.dranetro.common.widgets.dialogs2.TwitterDialog;
import com.dranetro.common.widgets.login.LoginHelpDialog;
import com.dranetro.common.widgets.login.LoginOptionsDialog;
import com.dranetro.gsimobilewslib.AppSettings;
import com.dranetro.gsimobilewslib.services.responses.RemoteAppConfigResponse;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CoreUiActivity
extends BaseActivity{

	/**
	 * Each dialog field stays null until first built and is set back to null by disposeDialogs
	 * under its own key (messageDialog 0, infoDialog 1, memoryDialog 2, and so on up to listDialog
	 * 22). A null field therefore means the next request constructs a fresh instance.
	 */
	protected ThemedAlertDialog memoryDialog;
	protected ThemedAlertDialog messageDialog;
	protected ThemedAlertDialog listDialog;
	protected CustomContentDialog infoDialog;
	protected LoginOptionsDialog selectionDialog;
	protected LoginHelpDialog sessionOptionsDialog;
	protected ConfirmDialog authFailedDialog;
	protected LegendDialog loginDialog;
	protected SortDialog sortDialog;
	protected CustomContentDialog2 customContentDialog;
	protected TwitterDialog twitterFeedDialog;
	protected InstructionsDialog userManualDialog;
	protected ServiceCenterDialog serviceCenterDialog;
	protected ScanCardDialog scanCardDialog;
	protected RegistrationHelpDialog confirmDialog;
	protected LegendMenuDialog pinLegendDialog;
	protected UrlDialog waitDialog;
	protected RememberMeDialog rememberMeDialog;
	/**
	 * Built by verifyClient and disposed under key 20 before each rebuild, so at most one copy is
	 * referenced.
	 */
	protected AlertDialog siteCodeDialog;
	protected SalaryFilterDialog loadingDialog;

	/**
	 * Starts with every dialog reference null, which showSessionDialog reads as "not yet created".
	 */
	public CoreUiActivity() {
		super();
		memoryDialog = null;
		messageDialog = null;
		listDialog = null;
		infoDialog = null;
		selectionDialog = null;
		sessionOptionsDialog = null;
		authFailedDialog = null;
		loginDialog = null;
		sortDialog = null;
		customContentDialog = null;
		twitterFeedDialog = null;
		userManualDialog = null;
		serviceCenterDialog = null;
		scanCardDialog = null;
		confirmDialog = null;
		pinLegendDialog = null;
		waitDialog = null;
		rememberMeDialog = null;
		siteCodeDialog = null;
		loadingDialog = null;
	}

	/**
	 * Runs disposeDialogs for keys 0 through 22, the full range its switch handles. This dismisses
	 * and releases every dialog held here, plus the inherited error, progress and stop dialogs.
	 */
	private void clearData() {
		for (int i=0; i<23; i++) {
			disposeDialogs(i);
		}
	}

	/**
	 * Writes the location into the shared search criteria held by SearchSession. When no criteria
	 * exist yet, a default one is built for this context, given the location and stored, so later
	 * reads of getSearchData see the location either way.
	 */
	protected void storeLocation(int mode, LocationData location) {
		if (SearchSession.getInstance().getSearchData() != null) {
			SearchSession.getInstance().getSearchData().applyLocation(mode, location);
		} else {
			JobSearchCriteria search = JobSearchCriteria.createDefault(this);
			search.applyLocation(mode, location);
			SearchSession.getInstance().setSearchData(search);
		}
	}

	/**
	 * Copies remote site settings into the SessionManager singleton; a null response leaves the
	 * session untouched. The flag and text setters run unconditionally, while launch messages, the
	 * Twitter handle and colors go through the checks below.
	 */
	public void applySiteResponse(RemoteAppConfigResponse siteResponse) {
		int lightColor = 0, darkColor = 0;
		if (siteResponse != null) {
			SessionManager.getInstance()
					.setShowMessageCenter(siteResponse.isShowMessageCenter())
					.setRedBannerBody(siteResponse.getRedBannerBody())
					.setShowRedBanner(siteResponse.isShowRedBanner())
					.setRememberMe(siteResponse.isRememberMe())
					.setTouchId(siteResponse.isTouchId())
					.setVetFeatures(siteResponse.isVetFeatures())
					.setShowMobileApply(siteResponse.isShowMobileApply())
					.setShowResume(siteResponse.isShowResume())
					.setUiContactUs(siteResponse.getUiContactUs())
					.setCustomSplashMessage(siteResponse.getCustomSplashMessage())
					.setCustomSplashTitle(siteResponse.getCustomSplashTitle())
					.setForgotPassword(siteResponse.isForgotPassword())
					.setJobContacts(siteResponse.isJobContacts())
					.setPrivacyPolicy(siteResponse.getPrivacyPolicy())
					.setRegistration(siteResponse.isRegistration())
					.setOneStopName(siteResponse.getOneStopName())
					.setShowQrCode(siteResponse.isShowQrCode())
					.setWeeklyCert(siteResponse.isWeeklyCert())
					.setOneStopName(siteResponse.getOneStopName());
			// Launch messages are only overwritten by non-blank values, so a blank or missing
			// message keeps whatever the session already held.
			if (!(siteResponse.getLaunchMessageE() == null || "".equals(siteResponse.getLaunchMessageE().trim()))) {
				SessionManager.getInstance().setLaunchMessageE(siteResponse.getLaunchMessageE());
			}
			if (!(siteResponse.getLaunchMessageS() == null || "".equals(siteResponse.getLaunchMessageS().trim()))) {
				SessionManager.getInstance().setLaunchMessageS(siteResponse.getLaunchMessageS());
			}
			// When the only_remote_switches resource is true, the Twitter handle, highlight color
			// and first client color come from local resources and the remote values are not read.
			// Client color 2 is not set on this path.
			if (SessionPrefs.getBooleanResource(this, ResourceIds.StringIds.only_remote_switches)) {
				SessionManager.getInstance().setTwitter(SessionPrefs.getStringResource(this, ResourceIds.StringIds.twitter_handle));
				SessionManager.getInstance().setHighlightColor(SessionPrefs.getStringResource(this, ResourceIds.StringIds.user_manual_highlight));
				SessionManager.getInstance().setClientColor1(ViewStyles.getColorCompat(this, ResourceIds.ColorIds.client_color1));
			} else {
				// A non-blank remote handle has every '#' removed, for example "#jobs" becomes
				// "jobs"; a blank or missing one falls back to the twitter_handle resource.
				if (!(siteResponse.getTwitter() == null || "".equals(siteResponse.getTwitter().trim()))) {
					SessionManager.getInstance().setTwitter(siteResponse.getTwitter().contains("#")?siteResponse.getTwitter().replace("#", ""):siteResponse.getTwitter());
				} else {
					SessionManager.getInstance().setTwitter(SessionPrefs.getStringResource(this, ResourceIds.StringIds.twitter_handle));
				}
				// The highlight color is derived only when the raw value is at least six
				// characters. Any "0x" or "#" is removed, and a result of eight or more characters
				// keeps characters 2 to 7, dropping the leading pair. For example "0xFF336699"
				// gives "FF336699" then "336699", while "#336699" stays "336699".
				if (!(siteResponse.getClientColor1() == null || "".equals(siteResponse.getClientColor1().trim()))) {
					if (siteResponse.getClientColor1().length() >= 6) {
						String strRGB;
						SessionManager.getInstance().log("SAC", "ope --- UI Color 1:"+siteResponse.getClientColor1());
						if (siteResponse.getClientColor1().contains("0x")) {
							strRGB = siteResponse.getClientColor1().replace("0x", "");
							SessionManager.getInstance().log("SAC", "ope --- strRGB:"+strRGB);
							SessionManager.getInstance().setHighlightColor(strRGB.length()>=8?strRGB.substring(2, 8):strRGB);
						} else if (siteResponse.getClientColor1().contains("#")) {
							strRGB = siteResponse.getClientColor1().replace("#", "");
							SessionManager.getInstance().log("SAC", "ope --- strRGB:"+strRGB);
							SessionManager.getInstance().setHighlightColor(strRGB.length()>=8?strRGB.substring(2, 8):strRGB);
						} else {
							strRGB = siteResponse.getClientColor1();
							SessionManager.getInstance().log("SAC", "ope --- strRGB:"+strRGB);
							SessionManager.getInstance().setHighlightColor(strRGB.length()>=8?strRGB.substring(2, 8):strRGB);
						}
					}
					// lightColor is parsed from the trimmed raw string, prefix included,
					// independently of the highlight string derived above.
					lightColor = ViewStyles.parseColor(siteResponse.getClientColor1().trim(), false);
				}
				if (!(siteResponse.getClientColor2() == null || "".equals(siteResponse.getClientColor2().trim()))) {
					darkColor = ViewStyles.parseColor(siteResponse.getClientColor2().trim(), false);
				}
				// A parsed value of 0, or a missing remote color, falls back to the bundled client
				// color resource, so in this branch the session always receives both client
				// colors.
				if (lightColor != 0) {
					SessionManager.getInstance().setClientColor1(lightColor);
				} else {
					SessionManager.getInstance().setClientColor1(ViewStyles.getColorCompat(this, ResourceIds.ColorIds.client_color1));
				}
				if (darkColor != 0) {
					SessionManager.getInstance().setClientColor2(darkColor);
				} else {
					SessionManager.getInstance().setClientColor2(ViewStyles.getColorCompat(this, ResourceIds.ColorIds.client_color2));
				}
			}
		}
	}

	/**
	 * Passes strAction and nType to IntentHelper with this activity as context; both branches make
	 * the same call.
	 */
	protected void openContactIntent(boolean bFront, int nType, String strAction) {
		if (bFront) {
			IntentHelper.openContactIntent(this, strAction, nType);
		} else {
			IntentHelper.openContactIntent(this, strAction, nType);
		}
	}

	/**
	 * Builds a preset alert for nType, adds a type-specific button, then replaces any error dialog
	 * already held. Nothing is shown while the activity is finishing or stopped. Types without a
	 * case, such as 56 from the scan card flow, show the preset with no added button.
	 */
	@Override
	protected void showErrorDialog(int nType) {
		if (!isFinishingOrStopped()) {
		AlertPresetBuilder newAlert = new AlertPresetBuilder(this, nType);
		switch (nType) {
		// Type 23 adds a button that opens the help link with an empty URL and mode 0.
		case 23:
			 newAlert.setNegativeButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.auth_issue_websiteBtn),
					 					new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showMessage(true, "|DumpUser");
							IntentHelper.openHelpLink(CoreUiActivity.this, "", 0);
						}
					});
			 break;
		case 33:
			newAlert.setNegativeButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.feedbackSendBtn2),
						new DialogInterface.OnClickListener() {
					
				@Override
				public void onClick(DialogInterface dialog, int which) {
					showMessage(true, "|sendFeedbackEmail");
					IntentHelper.sendFeedbackEmail(CoreUiActivity.this);
				}
			});
			break;
		// Type 19 confirms leaving: the button labels the event with the current time as HH:mm:ss,
		// dismisses the dialog and finishes this activity.
		case 19: 
			 newAlert.setNegativeButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.yes),
						 				new DialogInterface.OnClickListener() {
					
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
					showMessage(true, "|yesFinishApp "+format.format(new Date()));
					dialog.dismiss();
					finish();
				}
			});
			break;
		case 16:
			 // Type 16 records in preferences that the memory warning was acknowledged by setting
			 // memory_preference to true.
			 newAlert.setNegativeButton(ResourceIds.StringIds.memory_warning_dismiss,
					 				new DialogInterface.OnClickListener() {
					
				@Override
				public void onClick(DialogInterface dialog, int which) {
					showMessage(true, "|memoryWarning");
					dialog.dismiss();
					SessionPrefs.putBooleanPref(CoreUiActivity.this, ResourceIds.StringIds.memory_preference, true);
				}
			}) ;
			break;
		// Types 21, 20, 43 and 70 are rationale dialogs. Their OK button requests permissions with
		// the same code checkDangerousPermissions uses for storage (1069), location (4114), phone
		// (5115) and calendar (1712).
		case 21:
			newAlert.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
					
				@Override
				public void onClick(DialogInterface dialog, int which) {
					showMessage(true, "|requestStoragePermission");
					IntentHelper.requestPermissions(CoreUiActivity.this, 1069);
				}
			});
			break;
		case 20:
			newAlert.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					showMessage(true, "|requestLocationPermission onPermissionStateRequestLocation");
					IntentHelper.requestPermissions(CoreUiActivity.this, 4114);
				}
			});
			break;
		case 43:
			newAlert.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					showMessage(true, "|grantPhonePermission");
					IntentHelper.requestPermissions(CoreUiActivity.this, 5115);
				}
			});
			break;
		// Type 65 opens the privacy URL held by SessionManager with mode 2.
		case 65:
			newAlert.setNegativeButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.auth_issue_websiteBtn), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					showMessage(true, "|viewExternalPrivacyPolicy");
					IntentHelper.openHelpLink(CoreUiActivity.this, SessionManager.getInstance().getPrivacyUrl(), 2);
				}
				
			});
			break;
		// Type 35 discards the builder made above and creates a new one of the same type, with no
		// button added.
		case 35:
			   showMessage(true, "|matchGeneralRequirements");
			   newAlert = new AlertPresetBuilder(this, 35);
			break;
		// Type 41 is the prompt raised by promptToAddEvent; its button dismisses the dialog and
		// hands off to IntentHelper.addToCalendar.
		case 41:
			   newAlert.setNegativeButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
					
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					showMessage(true, "|insertCalendarEvent");
					IntentHelper.addToCalendar(CoreUiActivity.this);
				}
			});
			break;
		case 70:
			   newAlert.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showMessage(true, "|grantCalendarPermission");
						IntentHelper.requestPermissions(CoreUiActivity.this, 1712);
					}
				});
			   break;
		// Type 45 uses a literal "Grant" label rather than a string resource and requests
		// permissions with code 6868.
		case 45:
			   newAlert.setNegativeButton("Grant", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showMessage(true, "|grantCameraPermission");
						IntentHelper.requestPermissions(CoreUiActivity.this, 6868);
						dialog.dismiss();
					}
			    });
			   break;
		default:
			break;
	}
	// Key 17 is the inherited errorDialog; dismissing it first means the new alert replaces the
	// old one instead of stacking on it.
	disposeDialogs(17);
	errorDialog = newAlert.show();
	}
	}

	/**
	 * Dismisses the dialog mapped to nKey if it is showing and nulls its field, so the next
	 * request rebuilds it. An unset field or a key outside 0 to 22 does nothing. Keys 17, 18 and
	 * 19 act on errorDialog, progressDialog and stopDialog, which are inherited fields.
	 */
	@Override
	protected void disposeDialogs(int nKey) {
		SessionManager.getInstance().log("CoreUiFA", "dispose --- START");
		switch (nKey) {
			case 0:
				if (messageDialog != null) {
					if (messageDialog.isShowing()) {
						messageDialog.dismiss();
					}
					messageDialog = null;
				}
				break;
			case 1:
				if (infoDialog != null) {
					if (infoDialog.isShowing()) {
						infoDialog.dismiss();
					}
					infoDialog = null;
				}
				break;
			case 2:
				if (memoryDialog != null) {
					if (memoryDialog.isShowing()) {
						memoryDialog.dismiss();
					}
					memoryDialog = null;
				}
				break;
			case 3:
				if (selectionDialog != null) {
					if (selectionDialog.isShowing()) {
						selectionDialog.dismiss();
					}
					selectionDialog = null;
				}
				break;
			case 4:
				if (sessionOptionsDialog != null) {
					if (sessionOptionsDialog.isShowing()) {
						sessionOptionsDialog.dismiss();
					}
					sessionOptionsDialog = null;
				}
				break;
		case 5:
				if (authFailedDialog != null) {
					if (authFailedDialog.isShowing()) {
						authFailedDialog.dismiss();
					}
					authFailedDialog = null;
				}
				break;
		case 6:
				if (loginDialog != null) {
					if (loginDialog.isShowing()) {
						loginDialog.dismiss();
					}
					loginDialog = null;
				}
				break;
		case 7:
				if (sortDialog != null) {
					if (sortDialog.isShowing()) {
						sortDialog.dismiss();
					}
					sortDialog = null;
				}
				break;
		case 8: 
				if (customContentDialog != null) {
					if (customContentDialog.isShowing()) {
						customContentDialog.dismiss();
					}
					customContentDialog = null;
				}
				break;
		case 9: 
				if (twitterFeedDialog != null) {
					if (twitterFeedDialog.isShowing()) {
						twitterFeedDialog.dismiss();
					}
					twitterFeedDialog = null;
				}
				break;
		case 10: 
				if (userManualDialog != null) {
					if (userManualDialog.isShowing()) {
						userManualDialog.dismiss();
					}
					userManualDialog = null;
				}
				break;
		case 11: 
				if (serviceCenterDialog != null) {
					if (serviceCenterDialog.isShowing()) {
						serviceCenterDialog.dismiss();
					}
					serviceCenterDialog = null;
				}
				break;
		case 12:
				if (scanCardDialog != null) {
					if (scanCardDialog.isShowing()) {
						scanCardDialog.dismiss();
					}
					scanCardDialog = null;
				}
				break;
		case 13:
				if (confirmDialog != null) {
					if (confirmDialog.isShowing()) {
						confirmDialog.dismiss();
					}
					confirmDialog = null;
				}
				break;
		case 14:
				if (pinLegendDialog != null) {
					if (pinLegendDialog.isShowing()) {
						pinLegendDialog.dismiss();
					}
					pinLegendDialog = null;
				}
				break;
		case 15:
				if (rememberMeDialog != null) {
					if (rememberMeDialog.isShowing()) {
						rememberMeDialog.dismiss();
					}
					rememberMeDialog = null;
				}
				break;
		case 16:
				if (waitDialog != null) {
					if (waitDialog.isShowing()) {
						waitDialog.dismiss();
					}
					waitDialog = null;
				}
				break;
		case 17:
				if (errorDialog != null) {
					if (errorDialog.isShowing()) {
						errorDialog.dismiss();
					}
					errorDialog = null;
				}
				break;
			case 18:
				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					progressDialog = null;
				}
				break;
			case 19:
				if (stopDialog != null) {
					if (stopDialog.isShowing()) {
						stopDialog.dismiss();
					}
					stopDialog = null;
				}
				break;
			case 20:
				if (siteCodeDialog != null) {
					if (siteCodeDialog.isShowing()) {
						siteCodeDialog.dismiss();
					}
					siteCodeDialog = null;
				}
				break;
			case 21:
				if (loadingDialog != null) {
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					loadingDialog = null;
				}
				break;
			case 22:
				if (listDialog != null) {
					if (listDialog.isShowing()) {
						listDialog.dismiss();
					}
					listDialog = null;
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Only writes the search type to the session log.
	 */
	protected void logSearchAction(int searchType) {
		SessionManager.getInstance().log("CoreUiFA", "logSessionAction --- search action by user:"+searchType);
	}
	
	/**
	 * Shows the dialog for sessionType 0 to 9, building it on first use and reshowing the held
	 * instance if it is hidden; other values do nothing. Nothing happens while the activity is
	 * finishing or stopped, and a dialog already showing is left alone.
	 */
	protected void showSessionDialog(int sessionType) {
		SessionManager.getInstance().log("CoreUiFA", "generateSessionDialog --- START");
		if (!isFinishingOrStopped()) {
		if (sessionType == 0) {
			showMessage(true, "|viewUserLoginServices");
			if (sessionOptionsDialog == null) {
				// The flags are fixed when the dialog is built: always true, whether a non-empty
				// privacy URL exists, isMobileApplyEnabled and isVetFeaturesEnabled. A reused
				// instance does not see later session changes until key 4 disposes it.
				sessionOptionsDialog = new LoginHelpDialog(this,
									new boolean[]{
											true,
											(SessionManager.getInstance().getPrivacyUrl() != null && !"".equals(SessionManager.getInstance().getPrivacyUrl())),
											SessionManager.getInstance().isMobileApplyEnabled(),
											SessionManager.getInstance().isVetFeaturesEnabled()});
				sessionOptionsDialog.show();
			} else {
				if (!sessionOptionsDialog.isShowing()) {
					sessionOptionsDialog.show();
				}
			}
		} else if (sessionType == 1) {
			showMessage(true, "|selectServiceCenter");
			if (serviceCenterDialog == null) {
				// Requires SearchSession to already hold a one-stop center response and user
				// coordinates. The coordinates are passed as a {lat, lng} pair, and the center
				// list is captured only when the dialog is first built.
				serviceCenterDialog = new ServiceCenterDialog(this,
													AppResourceIds.StyleIds.dialogAppearance,
													SearchSession.getInstance().getOneStopCenterResponse().getSearchResults(),
													new double[]{SearchSession.getInstance().getUserCoordinates().getLat(),
														SearchSession.getInstance().getUserCoordinates().getLng()},
														getCoreHeaderHeight());
				serviceCenterDialog.show();
			} else {
				if (!serviceCenterDialog.isShowing()) {
					serviceCenterDialog.show();
				}
			}
		} else if (sessionType == 2) {
			// Type 2 is built cancelable, so the back key can dismiss it while the instance is
			// kept for reshowing.
			if (loginDialog == null) {			
				loginDialog = new LegendDialog(this, false);
				loginDialog.setCancelable(true);
				loginDialog.show();
			} else {
				if (!loginDialog.isShowing()) {
					loginDialog.show();
				}
			}
		} else if (sessionType == 3) {
			showMessage(true, "|AuthFailed Alert");
			if (authFailedDialog == null) {			
				// The message appends the registration_url resource on a new line after the login
				// error text.
				authFailedDialog = new ConfirmDialog(this, 
							SessionPrefs.getStringResource(this, ResourceIds.StringIds.sign_in_authentication), 
							SessionPrefs.getStringResource(this, ResourceIds.StringIds.sign_in_login_error_message)+"\n"+SessionPrefs.getStringResource(this, ResourceIds.StringIds.registration_url),
							SessionPrefs.getStringResource(this, ResourceIds.StringIds.retry_connection));
				authFailedDialog.show();
			} else {
				if (!authFailedDialog.isShowing()) {
					authFailedDialog.show();
				}
			}
		} else if (sessionType == 4) {
			showMessage(true, "|viewSortScreen");
			if (sortDialog == null) {
				sortDialog = new SortDialog(this, getCoreHeaderHeight());
				sortDialog.show();
			} else {
				if (!sortDialog.isShowing()) {
					sortDialog.show();
				}
			}
		} else if (sessionType == 5) {
			showMessage(true, "|viewCustomContent");
			if (customContentDialog == null) {
				customContentDialog = new CustomContentDialog2(this, getCoreHeaderHeight());
				customContentDialog.show();
			} else {
				if (!customContentDialog.isShowing()) {
					customContentDialog.show();
				}
			}
		} else if (sessionType == 6) {
			showMessage(true, "|TwitterSelected");
			// The feed dialog opens only when both the session handle and the twitter_url resource
			// are non-blank; otherwise this type shows nothing.
			String twitterHandle = SessionManager.getInstance().getTwitterHandle();
			String twitterUrl = SessionPrefs.getStringResource(this, ResourceIds.StringIds.twitter_url);
			if (!(twitterHandle == null || "".equals(twitterHandle.trim())) &&
				!"".equals(twitterUrl.trim())) {
				SessionManager.getInstance().log("CoreUiFA", "onMenuItemSelected --- data:"+twitterUrl+twitterHandle);
				showMessage(true, "|viewTwitterFeed");
				if (twitterFeedDialog == null) {
					twitterFeedDialog = new TwitterDialog(this, twitterUrl, SessionManager.getInstance().getTwitterSettings(), getCoreHeaderHeight());
					twitterFeedDialog.show();
				} else {
					if (!twitterFeedDialog.isShowing()) {
						twitterFeedDialog.show();
					}
				}
			}
		} else if (sessionType == 7) {
			showMessage(true, "|UserManualSelected|viewUserManual");
			if (userManualDialog == null) {
				userManualDialog = new InstructionsDialog(this, SessionManager.getInstance().getLayoutMode(), new boolean[]{false, false, false}, getCoreHeaderHeight());
				userManualDialog.show();
			} else {
				if (!userManualDialog.isShowing()) {
					userManualDialog.show();
				}
			}
		} else if (sessionType == 8) {
			// Unlike the other types, the scan card dialog is always disposed and rebuilt, because
			// its content is read from the stored session each time.
			disposeDialogs(12);
			showMessage(true, "|scancardScreen");
			UserSession details = SessionPrefs.getSessionInfo(this);
			SessionManager.getInstance().log("CoreUiFa", "generateSessionDialog --- details:"+((details != null)?details.toString():""));
			if (details != null) {
				if (details.getGuid() != null && !"".equals(details.getGuid().trim())) {
					// The card is shown only when the stored session has a non-blank guid and scan
					// card id and isValidForAction(1) passes. The payload joins guid, card id and
					// site code with '|', for example "g1|S42|abc".
					if (details.getScanCardId() != null && !"".equals(details.getScanCardId().trim()) && details.isValidForAction(1)) {
						String sitecode = VosRequestFactory.getSiteCode(this);
						scanCardDialog = new ScanCardDialog(this, String.format("%s|%s|%s", details.getGuid(), details.getScanCardId(), sitecode),
									details.getScanCardId(), getCoreHeaderHeight());
						scanCardDialog.show();
						// Follows the card with the preset alert for type 56, which has no case in
						// showErrorDialog and so gets no added button.
						showErrorDialog(56);
					}
				}
			}
		} else if (sessionType == 9) {
			showMessage(true, "|LegendSelected|viewPinLegend");
			if (pinLegendDialog == null) {
				pinLegendDialog = new LegendMenuDialog(this, getCoreHeaderHeight());
				pinLegendDialog.show();
			} else {
				if (!pinLegendDialog.isShowing()) {
					pinLegendDialog.show();
				}
			}
		}
		}
	}

	/**
	 * On API 23 and above, checks one permission group by request code. If the permission is
	 * already granted it does nothing; if a rationale is needed it shows the matching
	 * showErrorDialog type; otherwise it starts the system request directly. Below API 23 nothing
	 * is checked, since permissions there are granted at install time, and unknown codes are
	 * ignored.
	 */
	protected void checkDangerousPermissions(int type) {
		SessionManager.getInstance().log("CoreUiFA", "checkDangerousPermissions --- START");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			switch (type) {
				case 1069:
					if (!DeviceUtils.hasStoragePermission(this)) {
						if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) ||
								shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							showMessage(true, "|showReadWriteRationale");
							showErrorDialog(21);
						} else {
							showMessage(true, "|onPermissionStateRequestReadWrite");
							IntentHelper.requestPermissions(this, 1069);
						}
					}
					break;
				case 4114:
					// Location counts as missing only when DeviceUtils reports it so; the
					// rationale check then covers both fine and coarse location.
					if (!DeviceUtils.hasLocationPermission((Context) this)) {
						if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
								shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
							showMessage(true, "|showLocationRationale");
							showErrorDialog(20);
						} else {
							showMessage(true, "|onPermissionStateRequestLocation");
							IntentHelper.requestPermissions(this, 4114);
						}
					}
					break;
				case 1712:
					if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
						if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
							showMessage(true, "|showCalendarRationale");
							showErrorDialog(70);
						} else {
							showMessage(true, "|onPermissionStateRequestCalendar");
							IntentHelper.requestPermissions(this, 1712);
						}
					}
					break;
				case 5115:
					// The phone permission is only pursued on devices that report telephony
					// support.
					if (DeviceUtils.hasTelephony(this)) {
						if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
							if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
								showMessage(true, "|showPhoneRationale");
								showErrorDialog(43);
							} else {
								showMessage(true, "|onPermissionStateRequestPhone");
								IntentHelper.requestPermissions(this, 5115);
							}
						}
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Raises the add-to-calendar prompt (type 41) when a previous job detail exists and either its
	 * employer is null or it is not suppressed.
	 */
	protected void promptToAddEvent() {
		SessionManager.getInstance().log("CoreUiFA", "promptToAddEvent --- START");
		if (SearchSession.getInstance().getPreviousJobDetail() != null
				&& (SearchSession.getInstance().getPreviousJobDetail().getEmployer() == null || !SearchSession.getInstance().getPreviousJobDetail().isSuppressed())) {
			showErrorDialog(41);
		}
	}

	/**
	 * Tints the search and menu button backgrounds with the session client color, and shows the
	 * alert banner when the session has one. A client color of 0 skips tinting, and the banner is
	 * never hidden here.
	 */
	@SuppressWarnings("deprecation")
	protected void updateAppDecor() {
		SessionManager.getInstance().log("CoreUiFA", "updateAppDecor --- START");
		if (SessionManager.getInstance().getClientColor() != 0) {
				if (findViewById(ResourceIds.Id.imgbSearch) != null && findViewById(ResourceIds.Id.imgbSearch).getBackground() != null) {
					// mutate gives this view its own drawable state, so the color filter does not
					// spread to other views sharing the same drawable.
					findViewById(ResourceIds.Id.imgbSearch).getBackground().mutate();
					findViewById(ResourceIds.Id.imgbSearch).getBackground().setColorFilter(SessionManager.getInstance().getClientColor(), PorterDuff.Mode.SRC_ATOP);
				}
				if (findViewById(ResourceIds.Id.imgMenu) != null && findViewById(ResourceIds.Id.imgMenu).getBackground() != null) {
					findViewById(ResourceIds.Id.imgMenu).getBackground().mutate();
					findViewById(ResourceIds.Id.imgMenu).getBackground().setColorFilter(SessionManager.getInstance().getClientColor(), PorterDuff.Mode.SRC_ATOP);
				}
		}
		if (SessionManager.getInstance().hasRedBanner()) {
			setViewVisibility(ResourceIds.Id.imgAlertBanner, View.VISIBLE);
		}
	}

	/**
	 * Builds a warning listing an invalid site code and each enabled debug switch, one per line,
	 * and shows it with a toast when any apply. The site code counts as invalid if it contains
	 * "ucon" in any case or fails StringUtils.isValidSiteCode. For example, a valid code with only
	 * general logging on yields "Debugging in general\n".
	 */
	protected void verifyClient() {
		SessionManager.getInstance().log("CoreUiFA", "verifyClient --- START");
		if (!isFinishingOrStopped()) {
			String sitecode = VosRequestFactory.getSiteCode(this);
			boolean bInValidSitecode = (sitecode.toLowerCase().contains("ucon") || !StringUtils.isValidSiteCode(sitecode));
			String preSite = bInValidSitecode?"Check site code\n":"";
			String preDebug = SessionManager.getInstance().isLoggingEnabled()?"Debugging in general\n":"";
			String preJob = SessionManager.getInstance().isDebugJobDetails()?"Debugging Job Details is on\n":"";
			String preResume = SessionManager.getInstance().isDebugResumeBuilder()?"Debugging Resume Builder \n":"";
			String preWebServices = SessionManager.getInstance().isDebugWebServices()?"Debugging Web Services\n":"";
			String preWebView = SessionManager.getInstance().isDebugWebView()?"Debugging WebView\n":"";
			String preMobileApply = SessionManager.getInstance().isDebugMobileApply()?"Debugging Mobile Apply\n":"";
			String preWebModules = SessionManager.getInstance().isDebugWebModules()?"Debugging Web Modules\n":"";
			String gsiLibDebugging = AppSettings.getInstance().isDebugGsiLib()?"Debugging GSI Lib\n":"";
			String finalMessage = preSite+preDebug+preJob+preResume+preWebServices+preWebView+preMobileApply+preWebModules+gsiLibDebugging;
			if (!"".equals(finalMessage.trim())) {
				// Disposes key 20 first so repeated calls replace the site code dialog rather than
				// stack it.
				disposeDialogs(20);
				siteCodeDialog = new AlertPresetBuilder(this, -1, "Site Code", finalMessage, false)
									.show();
				Toast.makeText(this, "Check configurable switches", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Releases dialogs only when the activity is finishing, so a pause that will resume keeps
	 * them.
	 */
	@Override
	protected void onPause() {
		if (isFinishing()) {
			clearData();
		}
		super.onPause();
	}
	
	/**
	 * Saves search session state into the bundle before the superclass call. Coordinates are
	 * written as strings under "Latitude" and "Longitude" only when SearchSession has them, so a
	 * restore must handle their absence.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedState) {
		setLifecycleState(8);
		savedState.putString("strSID", SearchSession.getInstance().getSid());
		savedState.putBoolean("bStartSearch", SearchSession.getInstance().isStartSearch());
		savedState.putBoolean("bStartSearchUpdates", SearchSession.getInstance().isStartSearchUpdates());
		savedState.putInt("view_state", SearchSession.getInstance().getViewState());
		savedState.putBoolean("sessionType", SessionPrefs.isUserTypeZero(this));
		if (SearchSession.getInstance().getUserCoordinates() != null) {
			savedState.putString("Latitude", String.valueOf(SearchSession.getInstance().getUserCoordinates().getLat()));
			savedState.putString("Longitude", String.valueOf(SearchSession.getInstance().getUserCoordinates().getLng()));
		}
		super.onSaveInstanceState(savedState);
	}

	/**
	 * Disposes every dialog on each stop, before the superclass call, so no dialog outlives the
	 * visible activity and showSessionDialog rebuilds them on the next request.
	 */
	@Override
	protected void onStop() {
		clearData();
		super.onStop();
	}
}
