package com.dranetro.common;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranetro.common.assets.AssetContentLoader;
import com.dranetro.common.assets.DetailRequest;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.tasks.WeeklyCertStatusTask;
import com.dranetro.common.listeners.StringListeners;
import com.dranetro.common.model.ConfigModel;
import com.dranetro.common.model.LayoutBoundsHolder;
import com.dranetro.common.model.UserSession;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.common.widgets.dialogs.DataDumpDialog;
import com.dranetro.common.widgets.dialogs2.InfoDialog;
import com.dranetro.common.widgets.dialogs2.RegistrationHelpDialog2;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.ServiceModeManager;
import com.dranetro.gsimobilewslib.model.CodedItem;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.ServiceUrlResponse;
import com.dranetro.gsimobilewslib.services.responses.WeeklyCertStatusResponse;
import com.dranetro.gsimobilewslib.tasks.FileDownloadTask;
import com.dranetro.gsimobilewslib.tasks.FileDownloadTask2;
import com.dranetro.gsimobilewslib.tasks.UserConnectionTask;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.ArrayList;

/**
 * Web Module Foundation Activity
 *
 * For use in hosting pages and interfaces which are not native to the Application.
 */
public class WebModuleActivity extends WebUiActivity implements StringListeners.StringArrayListener {

    /**
     * Text viewer (page source and the like, with close and share) that showWaitDialog opens with
     * the page's message, handled under dialog id 4. dismissDialogById(4) dismisses it and clears
     * this reference.
     */
    private DataDumpDialog dataDumpDialog;
    /**
     * Report response kept by handleConnectionResponse only when it carries a report;
     * finishWithOnetResult reads it to fill the result extras, and while it stays null the
     * activity finishes with a bare RESULT_OK.
     */
    private WeeklyCertStatusResponse connectionResponse = null;
    /**
     * Help dialog created by showHelpDialog; dismissDialogById(3) dismisses it and clears this
     * reference, so each call to showHelpDialog starts from a fresh instance.
     */
    private RegistrationHelpDialog2 helpDialog = null;
    /**
     * Handler that network callbacks post their results to before they touch the activity; it is
     * created together with the activity instance.
     */
    protected Handler uiHandler = new Handler();
    /**
     * Set per page start by shouldAllowPageStart: true once a non-blank URL is seen, back to false
     * when the load may go on or a new navigation starts; if still true at the end the veil is
     * hidden, because no page load will follow to hide it.
     */
    protected boolean doNotShow = false;
    protected boolean cssLoaded = false;
    protected boolean pageLoaded = false;
    protected boolean scriptReady = false;
    protected boolean userAgentEnabled = false;
    protected boolean sessionFlag = false;
    protected int debugLevel = 0;
    protected String cachedTitle = null;
    /**
     * When non-blank, shouldAllowPageStart reloads this URL after it has diverted an email or info
     * link to the help dialog; when blank the view goes back one step instead.
     */
    protected String returnUrl = null;

    /**
     * @param result ServiceUrlResponse
     */
    private void handleCssResponse(final ServiceUrlResponse result) {

        // Only an HTTP 200 with a non-blank body is stored directly; a null response, any other
        // code or a blank body falls back to the content loader, whose result goes to storeCssText
        // without a status check.
        if (result != null && result.getHttpResponse() != null && result.getHttpResponse().getResponseCode() == 200
                && result.getHttpResponse().getResponseData() != null && !"".equals(result.getHttpResponse().getResponseData().trim())) {
            storeCssText(result);
        } else {
            fetchCssResource();
        }
    }

    /**
     * @param response WeeklyCertStatusResponse
     */
    private void handleConnectionResponse(final WeeklyCertStatusResponse response) {
        // Ends the task count that the report task's onMessage started, before any branch, so
        // every path below starts with the progress state balanced.
        onTaskEnd();

        SessionManager.getInstance().log("WIAY", "ope wcr:" + (response != null ? response.toString() : ""));

        // A 401 finishes at once with result code 10010 and shows no dialog; the caller is left to
        // act on that code.
        if (response != null && response.getHttpResponse() != null && response.getHttpResponse().getResponseCode() == 401){
            //set result to signify required authentication
            setResult(10010);

            finishActivity();
        } else {
            // Only a 200 refreshes the saved session stamp; any other non-401 code still goes on
            // to the report checks below.
            if (response != null && response.getHttpResponse() != null && response.getHttpResponse().getResponseCode() == 200){
                SessionPrefs.saveSessionStamp(WebModuleActivity.this);
            }

            // A report is kept for finishWithOnetResult; if it has non-blank help text a
            // three-button dialog shows it, otherwise the exit confirmation follows directly.
            if (response != null && response.getReport() != null){
                connectionResponse = response;
                if (response.getReport().getHelp() != null && !"".equals(response.getReport().getHelp().trim())){

                    SessionManager.getInstance().log("WIAY", "ope has help");

                    if (!isFinishing()){

                        // Closes whatever dialog the base class keeps under id 1 so the help
                        // dialog does not stack on top of it.
                        dismissDialogById(1);

                        AlertPresetBuilder builder = new AlertPresetBuilder(WebModuleActivity.this, -1, "",
                                response.getReport().getHelp(), false);
                        builder.setCancelable(false);

                        // Exit goes on to the exit confirmation; the last flag is false, so in the
                        // certification flow onSettingsApplied shows its dialog instead of calling
                        // loadUserConnection again, which would lead straight back here.
                        builder.setNegativeButton(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.exit),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        onSettingsApplied(
                                                new boolean[]{
                                                        true, //title
                                                        true, //message
                                                        true, //"no" button
                                                        true, //"yes" button - exit
                                                        false //is notification action
                                                }
                                        );
                                    }
                                });

                        // The label joins three string resources (exit, and in lower case,
                        // search); the button leads to showSearchDialog, whose own button finishes
                        // with the report's occupation data.
                        builder.setNeutralButton(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.exit) + " " +
                                        SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.and).toLowerCase() + " " +
                                        SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.search),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        showSearchDialog();
                                    }
                                });

                        // Cancel only closes the dialog and leaves the current page in place.
                        builder.setPositiveButton(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        // Kept in diagnosticDialog so onSettingsApplied builds no second dialog
                        // while this one is showing.
                        diagnosticDialog = builder.show();
                    }
                } else {
                    // Report without help text: straight to the exit confirmation, with the
                    // notification flag false so no new report request is made.
                    onSettingsApplied(new boolean[]{
                            true, //title
                            true, //message
                            true, //"no" button
                            true, //"yes" button - exit
                            false //is notification action
                    });
                }
            } else {
                // No response or no report: same exit confirmation, again with the notification
                // flag false to end the report round here.
                onSettingsApplied(new boolean[]{
                        true, //title
                        true, //message
                        true, //"no" button
                        true, //"yes" button - exit
                        false //is notification action
                });
            }
        }
    }

    /**
     * @param builder StringBuilder
     * @param urlType int
     */
    private void appendSiteSegment(final StringBuilder builder, final int urlType){
        // Segment type 1 is chosen by buildCustomUrl only when the environment name contains
        // "devcl" and uses the site code prefix resource; every other value takes the default
        // branch.
        switch (urlType){
            case 1:
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.vos_site_code_prefix))
                        .append(VosRequestFactory.getSiteCode(WebModuleActivity.this)).append("/");
                break;
            default:
                // With veilActive the certification identifier prefix is used, followed by the
                // site code and a slash.
                if (veilActive){
                    builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.vos_site_cert_identifier))
                            .append(VosRequestFactory.getSiteCode(WebModuleActivity.this)).append("/");
                } else {
                    // Otherwise the qualifier prefix is added unless the site code contains
                    // "_ucon" in any case; for a site code such as "X_UCON" nothing is appended
                    // and the page path follows the base URL directly.
                    if (!VosRequestFactory.getSiteCode(WebModuleActivity.this).toLowerCase().contains("_ucon")) {
                        builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.vos_site_qualifier))
                                .append(VosRequestFactory.getSiteCode(WebModuleActivity.this)).append("/");
                    }
                }
                break;
        }
    }

    /**
     * Stores the fetched style sheet text
     */
    private void storeCssText(final ServiceUrlResponse result) {
        // Balances the onTaskStart of fetchCssResource or of downloadCss, depending on which path
        // delivered this result.
        onTaskEnd();

        SessionManager.getInstance().log("WIA", "onPostExecute CSS --- START --- result response:" + (result != null ? result.toString() : ""));

        // No status check here, since the fallback loader result also arrives here; any non-blank
        // body counts as valid CSS.
        if (result != null && result.getHttpResponse() != null
                && result.getHttpResponse().getResponseData() != null && !"".equals(result.getHttpResponse().getResponseData().trim())) {
            // The stylesheet text is kept in pageTitle with line breaks removed, and rules that
            // hide the resume elements of the portal page are appended; addToWebPage later hands
            // this text to the page through the script bridge's getStyle.
            pageTitle = result.getHttpResponse().getResponseData().replace("\n", "").replace("\r", "")
                    + "#divResumeLeft,\n" +
                    "#divResumeRight,\n" +
                    "#divResume,\n" +
                    "#ctl00_Main_content_imgResume,\n" +
                    "#ctl00_Main_content_lnkResumeHeader,\n" +
                    "#ctl00_Main_content_lblResume{display:none;}";
        }

        // Runs even when nothing was stored; loadCustomCss then finds pageTitle blank and shows
        // the failure dialog.
        loadCustomCss();
    }

    /**
     * @param result ServiceUrlResponse
     */
    private void handleCustomContentResponse(final ServiceUrlResponse result){
        // Same acceptance test as for CSS: only a 200 with a non-blank body is stored directly,
        // anything else retries through the content loader.
        if (result != null && result.getHttpResponse() != null && result.getHttpResponse().getResponseCode() == 200
                && result.getHttpResponse().getResponseData() != null && !"".equals(result.getHttpResponse().getResponseData().trim())) {
            storeCustomWebContent(result);
        } else {
            fetchJavascriptResource();
        }
    }

    /**
     * Stores the fetched web content text
     */
    private void storeCustomWebContent(final ServiceUrlResponse result) {
        // Balances the onTaskStart of fetchJavascriptResource or of the network task's onMessage.
        onTaskEnd();

        SessionManager.getInstance().log("WIA", "onPostExecute - GetCustomWebContentTask result:" + (result != null ? result.toString() : "NO_WEB_CONTENT"));
        if (result != null && result.getHttpResponse() != null
                && result.getHttpResponse().getResponseData() != null && !"".equals(result.getHttpResponse().getResponseData().trim())) {
            // Script text is kept in pageSubtitle with line breaks removed; loadCustomCss requires
            // it when titleBarVisible, and addToWebPage injects it through the bridge's getScript.
            pageSubtitle = result.getHttpResponse().getResponseData().replace("\n", "").replace("\r", "");
        }

        // Script is always fetched before CSS in this chain, so the page load at the end of
        // downloadCss sees both values.
        downloadCss();
    }

    /**
     * @param uri String
     */
    private void openExternalUrl(final String uri){
        // Receives the local path returned by a download task; a null or blank path means the
        // download produced nothing to open.
        SessionManager.getInstance().log("WIA", "onPostExecute - Fetch Web Resource Task result:" + (uri != null ? uri : ""));

        // Ends the task count the download task's onMessage started, whether or not a viewer is
        // opened.
        onTaskEnd();

        // A blank path ends here silently, with no error dialog.
        if (uri != null && !"".equals(uri.trim())){
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            // Grants read access to the receiving app so it can open a content URI; setFlags
            // replaces any earlier flags on the intent.
            pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.setData(Uri.parse(uri));

            // The chooser always asks which app to use; when no app can handle the intent the
            // exception is only printed and the user sees nothing.
            try {
                startActivity(Intent.createChooser(pdfIntent, "Choose how to complete this action."));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * @param dialogId int
     */
    private void dismissDialogById(final int dialogId) {
        // Ids 4 and 3 name dialogs owned by this class, the viewer and the help dialog; every
        // other id goes to the base class's closeDialog.
        if (dialogId == 4){
            if (dataDumpDialog != null) {
                if (dataDumpDialog.isShowing()) {
                    dataDumpDialog.dismiss();
                }
                // The reference is cleared even when the dialog was already hidden, so a second
                // call for the same id does nothing.
                dataDumpDialog = null;
            }
        } else if (dialogId == 3) {
            if (helpDialog != null) {
                if (helpDialog.isShowing()) {
                    helpDialog.dismiss();
                }
                helpDialog = null;
            }
        } else {
            closeDialog(dialogId);
        }
    }

    /**
     * Loads the page once the custom CSS (and script, if needed) are available
     */
    private void loadCustomCss() {
        // Final step of the load chain: loads the page only when the text it needs was stored by
        // the earlier steps.
        SessionManager.getInstance().log("WIA", "CCSSJS --- START");

        // Without a WebView nothing happens and no failure is shown.
        if (webView != null){
            if (titleBarVisible) {
                // With titleBarVisible both stylesheet and script text must be non-blank, since
                // addToWebPage injects both in that mode.
                if (pageTitle != null && !"".equals(pageTitle.trim()) && pageSubtitle != null && !"".equals(pageSubtitle.trim())){
                    // Code 3006 loads the bundled default page from assets; neither URL builder
                    // has a case for 3006.
                    if (taskCount == 3006){
                        webView.loadUrl("file:///android_asset/web/default.html");
                    } else {
                        webView.loadUrl(buildUrl(taskCount));
                    }
                } else {
                    // Missing text ends in a forced-close issue dialog: showIssueDialog case 4462
                    // shows the failed message with 4462 appended, and OK finishes the activity.
                    showFailure(4462, 4462);
                }
            } else {
                // Without the title bar only the stylesheet is required.
                if (pageTitle != null && !"".equals(pageTitle.trim())) {
                    if (taskCount == 3006){
                        webView.loadUrl("file:///android_asset/web/default.html");
                    } else {
                        webView.loadUrl(buildUrl(taskCount));
                    }
                } else {
                    showFailure(4462, 4462);
                }
            }
        }
    }

    /**
     * Finishes with RESULT_OK and the occupation search data of the connection report
     */
    private void finishWithOnetResult(){
        // The four extras are read by the activity that started this one; with no report the
        // result carries no data.
        if (connectionResponse != null && connectionResponse.getReport() != null) {
            Intent intent = new Intent();
            intent.putExtra("OnetCodeList", connectionResponse.getReport().getUserOnet());
            intent.putExtra("radius", connectionResponse.getReport().getRadius());
            intent.putExtra("zipcode", connectionResponse.getReport().getUserZip());
            intent.putExtra("state", connectionResponse.getReport().getUserState());
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }

        // finishActivity refreshes the WebView before finishing.
        finishActivity();
    }

    /**
     * Fetches the page CSS through the content loader
     */
    private void fetchCssResource() {
        // Paired with the onTaskEnd at the start of storeCssText.
        onTaskStart();

        // The third argument selects the kind of content: 0 here for the stylesheet, 1 for script
        // and 2 for help CSS.
        final DetailRequest request = new DetailRequest(buildUrl(requestId), true, 0);

        // loadContent blocks, so it runs on a new thread; the result goes back to the UI thread
        // because storeCssText can load a URL in the WebView.
        new Thread(new Runnable() {
            public void run() {

                final ServiceUrlResponse urlResponse = new AssetContentLoader(
                        getApplicationContext(), request).loadContent();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() { storeCssText(urlResponse); }
                });
            }
        }).start();
    }

    /**
     * Loads the page script, from cache or the service
     */
    private void loadJavascript(){
        // First link of the chain when titleBarVisible, started from onStart and onNewIntent.
        SessionManager.getInstance().log("WIA", "getJs --- START");

        // Script already stored: only logged, and nothing further is started from this call.
        if (pageSubtitle != null && !"".equals(pageSubtitle.trim())){
            SessionManager.getInstance().log("WIA", "getJs --- strJsToUse:" + pageSubtitle);
        } else {
            // With cached script the content loader is used; otherwise the network task fetches it
            // with mode 1.
            if (SessionManager.getInstance().hasCachedJs()){
                fetchJavascriptResource();
            } else {
                new UserConnectionTask("", 1, new ResultCallback<ServiceUrlResponse>() {
                    @Override
                    public void onResult(final ServiceUrlResponse result) {
                        // Results that arrive after the activity became inactive are dropped, so
                        // no view of a closed screen is touched.
                        if (uiHandler != null && !isInactive()) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleCustomContentResponse(result);
                                        }
                                    });
                                }
                            });
                        }
                    }

                    // The task reports through onMessage when it starts work, which starts the
                    // progress count that storeCustomWebContent ends.
                    @Override
                    public void onMessage(String message) {
                        onTaskStart();
                    }
                }).execute(buildUrl(scrollPosition));
            }
        }
    }

    /**
     * Fetches the page script through the content loader
     */
    private void fetchJavascriptResource() {
        // Paired with the onTaskEnd at the start of storeCustomWebContent.
        onTaskStart();

        // Type 1 marks script content for the loader.
        final DetailRequest request = new DetailRequest(buildUrl(scrollPosition), true, 1);

        // Off the UI thread because loadContent blocks; storeCustomWebContent runs on the UI
        // thread and goes on to downloadCss.
        new Thread(new Runnable() {
            public void run() {

                final ServiceUrlResponse urlResponse = new AssetContentLoader(
                        getApplicationContext(), request).loadContent();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        storeCustomWebContent(urlResponse);
                    }
                });
            }
        }).start();
    }

	/**
     * @param urlType int
     * @param which String
     * @return String
     */
	protected String buildCustomUrl(final int urlType, final String which) {

        // Builds a URL for a non-production environment named by which, with urlType as the same
        // page code buildProductionUrl takes.
        SessionManager.getInstance().log("WIA", "buildCustomUrls --- START");
		
		// A null environment name yields an empty URL.
		if (which == null){
			return "";
		} else {
            // Shows the environment name in the mode label when the layout has one.
            TextView label = findViewById(ResourceIds.Id.tvRegistrationModeLabel);
            if (label != null) {
                label.setText(which);
            }

            SessionManager.getInstance().log("WIA", "buildCustomUrls --- mode: " + urlType);

			StringBuilder builder = new StringBuilder();

            // The base is the custom resources template with its {0} replaced by the lower-cased
            // name; for which "DevCL" the marker becomes "devcl".
            builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_resources)
                    .replace("{0}", which.toLowerCase()));

            // Picks the site segment style for appendSiteSegment: 1 only for names containing
            // "devcl", 0 for every other name.
            int urlSiteSegmentType = which.toLowerCase().contains("devcl") ? 1 : 0;

			// Codes 1000 to 1004 are the registration pages and their assets, 2000 to 2004 the
			// retrieve ones, 3000 to 3005 the certification ones; an unknown code, such as 3006,
			// leaves only the base URL.
			switch (urlType){
                case 1000: //Login Portal
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append("vosnet/Default.aspx").append(
                            (DeviceUtils.isSpanishLanguage() ? "?pLang=S" : ""));
                    break;
                case 1001: //Registration
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append("register.asp?pu=1&t=ind&action=");
                    break;
                case 1002: //Main CSS
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_csspart));
                    break;
                case 1003: //Help CSS
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_csshelppart));
                    break;
                case 1004: //JS
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_jspart));
                    break;
                case 2000:
                    appendSiteSegment(builder, urlSiteSegmentType);

                    builder.append(DeviceUtils.isSpanishLanguage()?
                            SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.vos_landing_page)+"?pLang=S" :
                            SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.vos_landing_page));
                    break;
                case 2001: //Retrieve Portal
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_vosretrieve))
                            .append("?pu=1");
                    break;
                case 2002: //Main CSS Retrieve
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_csspart));
                    break;
                case 2003: //Help CSS Retrieve
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_csshelppart));
                    break;
                case 2004: //JS Retrieve
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_jspart));
                    break;
                case 3000: { //Certification Portal
                    appendSiteSegment(builder, urlSiteSegmentType);

                    // With a non-blank session id the passthrough page is used, its action chosen
                    // by the intent category; without one the landing page is used.
                    UserSession session = SessionPrefs.getSessionInfo(WebModuleActivity.this);
                    if (session != null && session.getSessionId() != null && !"".equals(session.getSessionId().trim())) {
                        if (getIntent() != null && getIntent().hasCategory("VOS_WC_JOB_CONTACTS")){
                            builder.append("vosnet/MobilePassthrough.aspx?pu=1&strSID=").append(session.getSessionId())
                                    .append("&action=application");
                        } else {
                            builder.append("vosnet/MobilePassthrough.aspx?pu=1&strSID=").append(session.getSessionId())
                                    .append("&action=weeklycert");
                        }
                    } else {
                        builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.vos_landing_page));
                    }
                    }
                    break;
                case 3001: //Mobile Certification Login Portal
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.weekly_cert_mobile_loginpage))
                            .append("?pu=1");
                    break;
                case 3002: //Main CSS Certification
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_csspart));
                    break;
                case 3003: //Help CSS Certification
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_csshelppart));
                    break;
                case 3004: //JS Certification
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_jspart));
                    break;
                case 3005: //Full Portal Certification
                    appendSiteSegment(builder, urlSiteSegmentType);
                    builder.append("vosnet/ui/").
                            append("WeeklyCertifications/WeeklyCertificationsList.aspx")
                            .append("?pu=1");
                    break;
            }

            //session id is masked in the log
            SessionManager.getInstance().log("WIA", "buildProductionUrls URL:"
                    + builder.toString().replaceAll("strSID=[^&]*", "strSID=***"));
			// The log line above masks the session id; the returned URL keeps it.
			return builder.toString();
		}
	}

    @Override
    protected void onHelpLinkClick() {
        // Builds a help URL from the current page: everything after the first slash of currentUrl
        // is appended to the custom resources base for the current mode.
        if (currentUrl != null && !"".equals(currentUrl.trim())) {
            StringBuilder builder = new StringBuilder();
            String productionMode = ServiceModeManager.getCurrentMode(WebModuleActivity.this);
            String customResourcePath = SessionPrefs.getStringResource(
                    WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_resources);

            // Nothing happens unless the mode is non-blank and the template is non-blank and holds
            // the {0} marker; in production mode with an empty mode string no help page opens.
            if (productionMode != null && !"".equals(productionMode.trim())
                    && !"".equals(customResourcePath.trim()) && currentUrl.contains("/")
                    && customResourcePath.contains("{0}")) {
                builder.append(customResourcePath.replace("{0}", productionMode.toLowerCase().trim()));
                // For a currentUrl of "host/path/page.aspx" this appends "path/page.aspx".
                builder.append(currentUrl.substring(currentUrl.indexOf("/") + 1, currentUrl.length()));

                // Treated as within the domain, so openHelpPage first fetches help CSS and then
                // shows the page styled.
                openHelpPage(builder.toString(), true);
            }
        }
    }

    /**
     * Hides the veil only when the auto veil setting is on, otherwise only ends the running task.
     */
    @Override
    protected void hideUiVeil(final int delay){

        SessionManager.getInstance().log("WIA", "hideUiVeil --- START, delay:" + delay);
        // With showVeil on the base class hides the progress UI; otherwise only the task count is
        // ended, which keeps the counts of both paths in step.
        if (showVeil) {
            SessionManager.getInstance().log("WIA", "hideUiVeil --- hide Progress UI and Splash");
            super.hideUiVeil(delay);
        } else {
            onTaskEnd();
        }
    }

    /**
     * Selection 0 hides the WebView and selection 1 shows it after delay milliseconds; other
     * selections are ignored. Posting through the view runs the change on the UI thread after
     * pending layout work.
     */
    protected void setWebViewVisibility(final int selection, final int delay) {
        SessionManager.getInstance().log("WUA", "CWVV --- START");
        if (webView != null) {
            switch (selection) {
                case 0: {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            SessionManager.getInstance().log("WUA", "CWVV ---> runOnUiThread --- INVISIBLE");
                            // INVISIBLE keeps the view's layout space, so the page area does not
                            // collapse while a load is checked.
                            webView.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                    break;
                case 1: {
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SessionManager.getInstance().log("WUA", "CWVV ---> runOnUiThread --- VISIBLE");
                            webView.setVisibility(View.VISIBLE);
                        }
                    }, delay);
                }
                    break;
                default:
                    break;
            }
        }
    }

    protected void showIssueDialog(final int which, final int code, final boolean forceClose) {
        // No dialog is built for a finishing activity, since a dialog window cannot be shown once
        // the activity is going away.
        if (!isFinishing()) {
            // Any dialog kept under id 1 is closed first so only one issue dialog shows.
            dismissDialogById(1);
            SessionManager.getInstance().log("WebUiActivity", "showIssue --- which:" + which + ", code:" + code);
            // The preset builder receives which and may fill in content for it; the cases below
            // set the message for known codes.
            AlertPresetBuilder builder = new AlertPresetBuilder(WebModuleActivity.this, which);

            switch (which) {
                case 1899: {
                    // Here and for 4462 and the default, the code is appended only when it is
                    // positive; for code 0 nothing is added.
                    builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.connectivity_issue_msg) +
                            (code > 0 ? code : ""));
                }
                break;
                case 1898: {
                    // Codes 1898 and 1900 always append "ID:" and the code on a new line, so code
                    // 0 shows as "ID:0".
                    builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.web_module_data_issue_message)
                            + "\n" + "ID:" + code);
                }
                break;
                case 1900: {
                    builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.initial_claim_bump_message)
                            + "\n" + "ID:" + code);
                }
                break;
                case 4462: {
                    builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.web_module_failed_message)
                            + (code>0 ? code : ""));
                }
                break;
                case 45: {
                    // Case 45 offers to request storage permissions; on platforms before
                    // Marshmallow the button does nothing, since runtime permission requests exist
                    // only from that level on.
                    builder.setNegativeButton(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // Request code 101101 identifies this request in the
                                        // permission result callback.
                                        requestPermissions(new String[]{
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101101);
                                    }
                                }
                            });
                }
                break;
                default: {
                    builder.setTitle(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.web_module_issue_title));
                    builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.web_module_issue_msg)
                            + (code>0 ? code : ""));
                }
                break;
            }

            // Forced close makes the dialog non-cancelable and sets OK to finish; this negative
            // button replaces any one a case above set, including the permission button of case
            // 45.
            if (forceClose) {
                builder.setCancelable(false);
                builder.setNegativeButton(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Uses finish directly, so unlike finishActivity the WebView is
                                // not refreshed on this path.
                                finish();
                            }
                        });
            }

            // Kept in diagnosticDialog so onSettingsApplied does not open an exit dialog over it.
            diagnosticDialog = builder.show();
        }
    }

    protected void storeScale(final WebView view, final float oldScale, final float newScale) {
        SessionManager.getInstance().log("WIA","onScaleChanged - oldScale:" + oldScale +  " newScale:" + newScale);

        // Nothing is recorded until initScaleTracking has created configModel.
        if (configModel != null) {
            configModel.setScale(newScale);

            // The check reads the value just stored, so the initial scale and view bounds are
            // captured only when newScale itself is 0f.
            if (configModel.getScale() == 0f) { //initial
                SessionManager.getInstance().log("WIA","onScaleChanged - setting initial scale to oldScale");
                configModel.setInitialScale(oldScale);
                configModel.setInitialLeft(view.getLeft());
                configModel.setInitialRight(view.getRight());
                configModel.setInitialTop(view.getTop());
                configModel.setInitialBottom(view.getBottom());
            }
        }
    }

    /**
     * A null view does nothing; addToWebPage calls this with nulls, so it does not run itself
     * again.
     */
    protected void onUrlLoaded(final WebView view, final String url){
        if (view != null) {
            addToWebPage(url);
        }
    }

    /**
     * isWithinDomain chooses between showing the URL as it is and first fetching help CSS so the
     * page can be restyled in the dialog.
     */
    protected void openHelpPage(final String resourcePath, final boolean isWithinDomain) {
        SessionManager.getInstance().log("WIA", "getHelpPageCss bIsWithinDomain:" + isWithinDomain + " --- START");

        // A null or blank path is ignored.
        if (resourcePath != null && !"".equals(resourcePath.trim())) {
            // Outside the domain the URL is shown unstyled and not made responsive; an empty style
            // is passed because showHelpDialog rejects a null one.
            if (!isWithinDomain){
                showHelpDialog(resourcePath, false, "");
            } else {
                // Type 2 marks help CSS for the loader.
                final DetailRequest request = new DetailRequest(resourcePath, true, 2);

                showMessage(true, "|getCSS");
                // Paired with the onTaskEnd that runs first on the UI thread below.
                onTaskStart();
                new Thread(new Runnable() {
                    public void run() {

                        final ServiceUrlResponse urlResponse = new AssetContentLoader(getApplicationContext(), request).loadContent();

                        WebModuleActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onTaskEnd();

                                SessionManager.getInstance().log("WIA", "onPostExecute FOR HELP CSS--- NOT NULL OR BLANK --- result response:" + (urlResponse != null ? urlResponse.toString() : ""));
                                // Only a response with a non-empty body and a non-blank URL to
                                // load opens the dialog; any other result ends silently.
                                if (urlResponse != null && urlResponse.getHttpResponse() != null && urlResponse.getHttpResponse().getResponseData() != null
                                        && !urlResponse.getHttpResponse().getResponseData().equalsIgnoreCase("")) {

                                    String style = urlResponse.getHttpResponse().getResponseData().replace("", "").replace("\r", "");

                                    if (urlResponse.getUrlToLoad() != null && !"".equals(urlResponse.getUrlToLoad().trim())) {
                                        // The dialog opens the URL the loader returned, not
                                        // resourcePath, together with the fetched style.
                                        showHelpDialog(urlResponse.getUrlToLoad(), true, style);
                                    }
                                }
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * Shows the help dialog for a URL
     * @param url String
     */
    protected void showHelpDialog(final String url, final boolean makeResponsive, final String css) {
        SessionManager.getInstance().log("WIA", "showWebVosHelpDialog --- START");

        // Any earlier help dialog is dismissed so only one exists at a time.
        dismissDialogById(3);

        // A null URL or null style shows nothing; callers pass an empty style when there is none.
        if (!isFinishing() && css != null && url != null){
            showMessage(true, "|WrappedView showHelpDialog");

            helpDialog = new RegistrationHelpDialog2(WebModuleActivity.this, makeResponsive,
                    new StringListeners.StringListener() {
                        @Override
                        public void deliverString(final String resourcePath) {
                            // Paths delivered from inside the help dialog are downloaded with the
                            // plain download task and offered to an outside viewer.
                            fetchPage(0, resourcePath);
                        }
                        @Override
                        public void consumeString(final String message) {
                            // Blank messages from the dialog are not passed on.
                            if (message != null && !"".equals(message.trim())){
                                showMessage(true, message);}
                        }
                    });

            helpDialog.setUrl(url);
            helpDialog.setMakeResponsive(makeResponsive);
            // The style is applied only to a responsive dialog and only when it holds text.
            if (makeResponsive && !"".equals(css.trim())) {
                helpDialog.setStyle(css);}
            helpDialog.show();
        }
    }

    @Override
    public void deliverStringArray(final String[] data) {
        SessionManager.getInstance().log("WIA", "setOnetData --- data:" +
                (data != null && data.length > 0 && data[0] != null ? data[0] : "null or size of 0"));

        if (webView != null && data != null && data.length >= 2) {

            // Null entries become empty strings in the stored fields; the injected script below
            // uses data directly.
            helpText = data[0] != null ? data[0] : "";
            closeText = data[1] != null ? data[1] : "";

            // Writes both values into the page; each element id has a fallback id, and each value
            // is JSON-quoted so quotes or backslashes in it cannot break the script string.
            webView.loadUrl("javascript: console.log(\"setOnetData --- START\");"

                    + "var onetCode = document.getElementById(\"selectedOcc2\");"
                    + "var onetDescription = document.getElementById(\"selectedOcc\");"

                    + "if(onetCode==null||onetCode==undefined){"
                    + "console.log(\"setOnetData --- onetCode was null or undefined\");"
                    + "onetCode=document.getElementById(\"txtOccCode\");"
                    + "}"
                    + "if(onetDescription==null||onetDescription==undefined){"
                    + "console.log(\"setOnetData --- onetDescription was null or undefined\");"
                    + "onetDescription=document.getElementById(\"ctl00_Main_content_ucJobTitleToOcc_txtOccTitle\");"
                    + "}"

                    + "if(onetCode!=null&&onetCode!=undefined){"
                    + "console.log(\"setOnetData --- set ONET CODE \"); "
                    + "try{"
                    + "onetCode.innerHTML=" + org.json.JSONObject.quote(data[0]) + ";"
                    + "}catch(erro1){console.log(\"setOnetData --- Failed to assign data 0 to innerHTML, erro1:\"+erro1);}}"
                    + "else{"
                    + "console.log(\"setOnetData --- Failed to find element to update code\");"
                    + "}"

                    + "if(onetDescription!=null&&onetDescription!=undefined){"
                    + "console.log(\"setOnetData --- set ONET DESCRIPTION \"); "
                    + "try{"
                    + "onetDescription.innerHTML=" + org.json.JSONObject.quote(data[1]) + ";"
                    + "}catch(erro2){console.log(\"setOnetData --- Failed to assign data 1 to innerHTML, erro2:\"+erro2);}}"
                    + "else{"
                    + "console.log(\"setOnetData --- Failed to find element to update description\");"
                    + "}"
            );
        }
    }

    @Override
    protected void onSettingsApplied(final boolean[] settings) {
        // While diagnosticDialog is showing this does nothing, so repeated back presses do not
        // stack dialogs.
        if (diagnosticDialog == null || !diagnosticDialog.isShowing()) {
            dismissDialogById(1);

            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebModuleActivity.this);
                // False unless the array has at least five entries and the fifth is true.
                final boolean isNotificationAction = !(settings == null || settings.length < 5) && settings[4];

                // retryCount selects the flow and with it the texts: 1 uses the registration exit
                // strings, 2 the password-retrieval ones, 3 the weekly certification ones.
                switch (retryCount) {
                    case 1:
                        showMessage(true, "|backPressedRegistration");

                        // Flows 1 and 2 need at least four flags; a shorter array gives a dialog
                        // without title, message or buttons.
                        if (settings != null && settings.length >= 4) {
                            if (settings[0]){
                                builder.setTitle(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.mreg_exit_title));
                            }
                            if (settings[1]){
                                builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.mreg_exit_msg));
                            }
                            if (settings[2]){
                                builder.setPositiveButton(ResourceIds.StringIds.no, null);
                            }
                        }
                        break;
                    case 2:
                        showMessage(true, "|backPressedSupport");
                        if (settings != null && settings.length >= 4) {
                            if (settings[0]){
                                builder.setTitle(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.mfup_exit_password_retrieval_title));
                            }
                            if (settings[1]){
                                builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.mfup_exit_password_retrieval_msg));
                            }
                            if (settings[2]){
                                builder.setPositiveButton(ResourceIds.StringIds.no, null);
                            }
                        }
                        break;
                    case 3:
                        // In flow 3 a back press with pendingLoad off and certification notices
                        // enabled requests the report instead of showing the dialog;
                        // handleConnectionResponse comes back here with the fifth flag false, so
                        // the second pass shows the dialog.
                        if (pendingLoad || !isNotificationAction || !SessionManager.getInstance().isCertNotifyEnabled()) {
                            showMessage(true, "|backPressedCertification");
                            if (settings != null && settings.length >= 4) {
                                if (settings[0]){
                                    builder.setTitle(SessionPrefs.getStringResource(
                                            WebModuleActivity.this, ResourceIds.StringIds.exit_weekly_cert_title));
                                }
                                if (settings[1]){
                                    builder.setMessage(SessionPrefs.getStringResource(
                                            WebModuleActivity.this, ResourceIds.StringIds.exit_weekly_cert_msg));
                                }
                                if (settings[2]){
                                    builder.setPositiveButton(ResourceIds.StringIds.no, null);
                                }
                            }
                        } else {
                            showMessage(true, "|certNotify");
                            loadUserConnection();
                            // Returns without showing any dialog; the report result decides what
                            // the user sees next.
                            return;
                        }
                        break;
                    default:
                        // Other flows need only two flags and set a plain title and message.
                        if (settings != null && settings.length >= 2) {
                            if (settings[0]){
                                builder.setTitle(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.system_message));
                            }
                            if (settings[1]){
                                builder.setMessage("Web Module Message");
                            }
                        }
                        break;
                }

                // The exit button is added in every flow when the fourth flag is set, and it
                // finishes through finishActivity.
                if (settings != null && settings.length >= 4 && settings[3]){
                    builder.setNegativeButton(ResourceIds.StringIds.yes,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface arg0, final int arg1) {
                                    arg0.dismiss();
                                    finishActivity();
                                }
                            });
                }

                // A null array shows nothing, although dialog 1 has already been closed above.
                if (settings != null){
                    diagnosticDialog = builder.show();}
            }
        }
    }

    /**
     * Returns true when the app handles the URL itself and the WebView must not load it, false to
     * let the WebView go on.
     */
    protected boolean overrideUrl(final String url) {
        SessionManager.getInstance().log("WIA", "overrideUrl --- url:" +
                (url != null ? url : "") + ",USER_DECISION_CODE:" + retryCount + ", INITIAL_URL_CODE:" + taskCount);

        boolean result;

        // A null or blank URL is never handled.
        if (url != null && !"".equals(url.trim())) {
            // Flows 1 and 2 treat URLs the same way, checking the target domain with kind 0; if
            // none of their checks match, the URL falls through to the shared substring chain
            // below.
            switch (retryCount) {
                case 1: {
                    // Outside both target and home domains the URL opens in the help dialog
                    // unstyled; on the home domain only a URL holding the matched chat host string
                    // opens, styled.
                    if (SessionPrefs.isNotTargetDomain(WebModuleActivity.this, 0, url)) {
                        if (SessionPrefs.isNotHomeDomain(WebModuleActivity.this, url)) {
                            openHelpPage(url, false);
                            return true;
                        }
                        else if (url.toLowerCase().contains("zopim.com")) {
                            SessionManager.getInstance().log("WIA", "overrideUrl --- is Zopim");
                            openHelpPage(url, true);
                            return true;
                        }
                    } else {
                        if (url.toLowerCase().contains("zopim.com")) {
                            openHelpPage(url, true);
                            return true;
                        } else if (autoVeil) {
                            if (url.toLowerCase().contains("occupation_onet")) {
                                SessionManager.getInstance().log("WIA", "overrideUrl --- occupation_onet");
                                loadPickerData(1000);
                                return true;
                            }
                        }

                        if (url.toLowerCase().contains("industry_naics")) {
                            SessionManager.getInstance().log("WIA", "overrideUrl --- industry_naics");
                            loadPickerData(1001);
                            return true;
                        }
                    }
                }
                break;
                case 2: {
                    if (SessionPrefs.isNotTargetDomain(WebModuleActivity.this, 0, url)) {
                        if (SessionPrefs.isNotHomeDomain(WebModuleActivity.this, url)) {
                            openHelpPage(url, false);
                            return true;
                        }
                        else if (url.toLowerCase().contains("zopim.com")) {
                            SessionManager.getInstance().log("WIA", "overrideUrl --- is Zopim");
                            openHelpPage(url, true);
                            return true;
                        }
                    } else {
                        if (url.toLowerCase().contains("zopim.com")) {
                            openHelpPage(url, true);
                            return true;
                        } else if (autoVeil) {
                            if (url.toLowerCase().contains("occupation_onet")) {
                                SessionManager.getInstance().log("WIA", "overrideUrl --- occupation_onet");
                                loadPickerData(1000);
                                return true;
                            }
                        }

                        if (url.toLowerCase().contains("industry_naics")) {
                            SessionManager.getInstance().log("WIA", "overrideUrl --- industry_naics");
                            loadPickerData(1001);
                            return true;
                        }
                    }
                }
                break;
                case 3: {

                    // Flow 3 checks the target domain with kind 1; unlike flows 1 and 2, a URL
                    // outside both domains is not sent to the help dialog here but goes on to the
                    // chain below.
                    if (!SessionPrefs.isNotTargetDomain(WebModuleActivity.this, 1, url)) {
                        SessionManager.getInstance().log("WIA", "overrideUrl --- isTargetDomain");

                        if (url.toLowerCase().contains("zopim.com")) {
                            SessionManager.getInstance().log("WIA", "overrideUrl --- is Zopim");
                            openHelpPage(url, true);
                            return true;
                        } else if (taskCount == 3006){
                            if (autoVeil) {
                                if (url.toLowerCase().contains("occupation_test")) {
                                    SessionManager.getInstance().log("WIA", "overrideUrl --- occupation_onet");
                                    loadPickerData(1000);
                                    return true;
                                }
                            }

                            if (url.toLowerCase().contains("naicstest")) {
                                SessionManager.getInstance().log("WIA", "overrideUrl --- naicstest");
                                loadPickerData(1001);
                                return true;
                            }
                        } else {
                            if (autoVeil) {
                                if (url.toLowerCase().contains("occupation_onet")) {
                                    SessionManager.getInstance().log("WIA", "overrideUrl --- occupation_onet");
                                    loadPickerData(1000);
                                    return true;
                                }
                            }

                            if (url.toLowerCase().contains("industry_naics")) {
                                SessionManager.getInstance().log("WIA", "overrideUrl --- industry_naics");
                                loadPickerData(1001);
                                return true;
                            }
                        }
                    } else if (!SessionPrefs.isNotHomeDomain(WebModuleActivity.this, url)) {
                        SessionManager.getInstance().log("WIA", "overrideUrl --- isHomeDomain");

                        if (url.toLowerCase().contains("zopim.com")) {
                            SessionManager.getInstance().log("WIA", "overrideUrl --- is Zopim");
                            openHelpPage(url, true);
                            return true;
                        }

                        if (autoVeil && url.toLowerCase().contains("occupation_onet")) {
                            SessionManager.getInstance().log("WIA", "overrideUrl --- occupation_onet");
                            loadPickerData(1000);
                            return true;
                        }

                        if (url.toLowerCase().contains("industry_naics")) {
                            SessionManager.getInstance().log("WIA", "overrideUrl --- industry_naics");
                            loadPickerData(1001);
                            return true;
                        }
                    }
                }
                break;
                default:
                    break;
            }

            // First match wins, so order matters: a URL holding both "about" and "timeout" only
            // takes the "about" branch, and one holding both "timeout" and "logoff" gets code
            // 4406.
            if (url.toLowerCase().contains(".pdf")) {
                fetchPage(0, url);
            } else if (url.toLowerCase().contains("uidocumentview.aspx")) {
                fetchPage(1, url);
            } else if (url.toLowerCase().contains("contactus.aspx")) {
                openHelpPage(url, true);
            } else if (url.toLowerCase().contains("facebook")) {
                // Matched URLs that are only logged still return true, so the WebView does not
                // navigate to them; the same holds for "tel:", "occupation_onet" and "about".
                SessionManager.getInstance().log("WIA", "overrideUrl --- facebook");
            } else if (url.toLowerCase().contains("emaillist")){
                openHelpPage(url, true);
            } else if (url.toLowerCase().contains("emailsecurity")){
                SessionManager.getInstance().log("WIA", "overrideUrl --- emailsecurity");
                openHelpPage(url, true);
            } else if (url.toLowerCase().contains("tel:")){
                SessionManager.getInstance().log("WIA", "overrideUrl --- dialer identifier detected");
            } else if (url.toLowerCase().contains("info.aspx?")) {
                openHelpPage(url, true);
            } else if (url.toLowerCase().contains("occupation_onet")) {
                SessionManager.getInstance().log("WIA", "overrideUrl --- occupation_onet");
            } else if (url.toLowerCase().contains("alreadyregistered")) {
                showRegistrationNotice(0, 4402);
            } else if (url.toLowerCase().contains("checkroutingnumber")) {
                openHelpPage(url, true);
            } else if (autoVeil && url.toLowerCase().contains("vosnet/drills/occupation/occdrill")) {
                loadPickerData(1000);
            } else if (autoVeil && url.toLowerCase().contains("vosnet/drills/industry/inddrill")) {
                loadPickerData(1001);
            } else if (url.toLowerCase().contains("whatsnext")) {
                showRegistrationNotice(1, 4402);
            } else if (url.toLowerCase().contains("menu_start_page_services")) {
                showRegistrationNotice(4, 4403);
            } else if (url.toLowerCase().contains("loginintro.asp")) {
                // In flow 2 the support reset notice shows; flows 1 and 3 show forced-close
                // failures; with any other retryCount nothing is shown, but the URL still counts
                // as handled.
                if (retryCount == 2){
                    showResetNotice(214, 1808);
                } else if (retryCount == 1){
                    showFailure(0, 4404);
                } else if (retryCount == 3){
                    showFailure(1898, 4404);
                }
            } else if (url.toLowerCase().contains("about")) {
                SessionManager.getInstance().log("WIA", "overrideUrl --- about");
            } else if (url.toLowerCase().contains("timeout")){
                // In flow 2 the failure dialog uses the default issue text; in other flows it uses
                // the data-issue message with its "ID:" line.
                if (retryCount == 2){
                    showFailure(0, 4406);
                } else {
                    showFailure(1898, 4406);
                }
            } else if (url.toLowerCase().contains("logoff")){
                if (retryCount == 2){
                    showFailure(0, 4407);
                } else {
                    showFailure(1898, 4407);
                }
            } else if (url.toLowerCase().contains("multisession")){
                if (retryCount == 2){
                    showFailure(0, 4408);
                } else {
                    showFailure(1898, 4408);
                }
            } else if (url.toLowerCase().contains("multi-session")) {
                if (retryCount == 2){
                    showFailure(0, 4408);
                } else {
                    showFailure(1898, 4408);
                }
            } else if (url.toLowerCase().contains("claimanteligibility.asp")){
                // Outside flow 2 this failure uses the 1900 message, which is the one place the
                // chain uses that code.
                if (retryCount == 2){
                    showFailure(0, 4409);
                } else {
                    showFailure(1900, 4409);
                }
            } else if (url.toLowerCase().contains("menu_start_page_dashboard")){
                // Flow 2 offers a reset notice that ends with RESULT_CANCELED; flows 1 and 3 show
                // the completion notice; any other flow shows the reset notice without a code.
                if (retryCount == 2){
                    showResetNotice(114, 1809);
                } else if (retryCount == 3){
                    showRegistrationNotice(3, 4410);
                } else if (retryCount == 1){
                    showRegistrationNotice(3, 4410);
                } else {
                    showResetNotice(114, 0);
                }
            } else if (url.toLowerCase().contains("assistance.asp")) {
                showRegistrationNotice(3, 4411);
            } else if (url.toLowerCase().contains("benefitclaiminformation.asp")){
                showRegistrationNotice(2, 4412);
            } else if (url.toLowerCase().contains("menu_start_page_suggest")) {
                showFailure(0, 1812);
            } else {
                // Nothing matched, so the WebView loads the URL itself.
                result = false;
                return result;
            }

            // Reached by every branch of the chain that matched, whether or not it showed
            // anything.
            result = true;
        } else result = false;

        return result;
    }

    /**
     * Sets up keyboard tracking: records the layout's bounds and watches layout changes to tell a
     * keyboard from other resizes.
     */
    protected void initScaleTracking() {
        SessionManager.getInstance().log("WIA", "init --- bContactsMode:" + pendingLoad);
        // Both models are replaced on each call, so earlier scale and bounds values are dropped.
        sessionModel = new LayoutBoundsHolder();
        configModel = new ConfigModel();

        if (dimensLayout != null) { sessionModel.setOldBounds(dimensLayout.getLeft(), dimensLayout.getTop(),
                dimensLayout.getRight(), dimensLayout.getBottom());}

        dimensLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //horizontal bounds unchanged: a height change may come from the keyboard
                if (left == oldLeft && right == oldRight) {
                    //keyboard likely visible when the height shrinks to two thirds or less
                    if (bottom <= ((oldBottom * 10) / 15)) {
                        // With oldBottom 1500 the limit is 15000 / 15 = 1000, so a new bottom of
                        // 900 marks the keyboard as shown and its top edge is stored.
                        tracking = true;
                        sessionModel.setKeyboardTop(bottom);
                    } else {
                        // A later resize above the limit, such as back to 1400, zooms back out and
                        // saves the new bounds, but only if a keyboard was seen first.
                        if (tracking) {
                            resetScale();
                            sessionModel.saveBounds(v);
                        }
                    }
                }
            }
        });
    }

    protected void runDiagnostic(final int progress){
        // Progress values above 100 are logged as 100.
        SessionManager.getInstance().log("WIA", "page progress: " + (progress < 100 ? progress : 100) + "%");
    }

    /**
     * @param which int
     * @param code int
     */
    protected void showRegistrationNotice(final int which, final int code) {

        // Shows a notice that, in every variant, can only be closed through OK, which finishes the
        // activity.
        SessionManager.getInstance().log("WIA", "showRegistrationNotice --- START");

        if (!isFinishing()) {
            dismissDialogById(1);

            AlertDialog.Builder builder = new AlertDialog.Builder(WebModuleActivity.this);

            // which picks the text: 3 the assistance notice, 1, 2 and 4 the completion notice, 5
            // and 6 their own texts, and any other value, such as 0, the already-registered
            // message without a title.
            switch (which) {
                case 3:
                    showMessage(true, "|assistance.asp");

                    builder.setTitle(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.mreg_notice_title));
                    builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.mreg_complete_message) + " " + (code > 0 ? code : ""));
                    break;
                case 1:
                case 2:
                case 4:
                    showMessage(true, "|" + (which == 1 ?
                            "whatsnext" : (which == 2 ?
                            "benefitclaiminformation.asp" : "menu_start_page_services")));

                    // The completion variants mark the user as newly registered before the dialog
                    // shows.
                    SessionPrefs.setNewlyRegistered(WebModuleActivity.this, true);

                    builder.setTitle(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.mreg_complete_title));
                    builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.mreg_complete_message) + " " + (code > 0 ? String.valueOf(code) : ""));
                    break;
                // Although default comes before cases 5 and 6, Java still matches those values to
                // their own cases; only unlisted values reach it.
                default:
                    showMessage(true, "|alreadyHaveAnAccount likely true");

                    builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.mreg_alreadyregistered_message) + " " + (code > 0 ? code : ""));
                    break;
                case 5:
                    showMessage(true, "|weeklycertificationsresult.asp");

                    builder.setTitle(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.web_module_dashregcomplete_title));
                    builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.web_module_dashregcomplete_message) + " " + (code > 0 ? code : ""));
                    break;
                case 6:
                    showMessage(true, "|unsavedInformationWillBeLost");

                    builder.setTitle(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.web_module_issue_msg));
                    builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.web_module_issue_title) + " " + (code > 0 ? code : ""));
                    break;
            }

            // OK dismisses and finishes through finishActivity; setCancelable(false) below leaves
            // no other way out.
            builder.setPositiveButton(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface arg0, final int arg1) {
                    arg0.dismiss();
                    finishActivity();
                }
            });

            builder.setCancelable(false);
            diagnosticDialog = builder.show();
        }
    }

    /**
     * Downloads a document and offers to open it outside the app
     * @param type int
     * @param urlToNotificationOpen String
     */
    protected void fetchPage(final int type, final String urlToNotificationOpen) {
        // A null or blank URL is ignored.
        if (urlToNotificationOpen != null && !"".equals(urlToNotificationOpen.trim())) {

            // Without storage permission the permission dialog shows instead, and the download
            // does not start on this call.
            if (!DeviceUtils.hasStoragePermission(this)) {
                showIssueDialog(45, 0, false);
            } else {
                // Type 0 uses the plain download task for PDF and help-dialog links; type 1 uses
                // the second task for document-view pages.
                switch (type) {
                    case 0: {
                        final FileDownloadTask task = new FileDownloadTask(new ResultCallback<String>() {
                            @Override
                            public void onResult(String result) {
                                openExternal(result);
                            }

                            @Override
                            public void onMessage(String message) {
                                // The task reports its start through onMessage, which starts the
                                // progress count that openExternalUrl ends.
                                onTaskStart();
                            }

                            /**
                             * @param path String
                             */
                            public void openExternal(final String path) {
                                // The downloaded path is posted to the UI thread before
                                // openExternalUrl starts the chooser.
                                if (uiHandler != null) {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    openExternalUrl(path);
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });
                        task.execute(urlToNotificationOpen);}
                    break;
                    case 1: {
                        final FileDownloadTask2 task = new FileDownloadTask2(new ResultCallback<String>() {
                            @Override
                            public void onResult(String result) { openExternal(result); }

                            @Override
                            public void onMessage(String message) { onTaskStart(); }

                            public void openExternal(final String path) {
                                // This variant also drops a result that arrives after the activity
                                // became inactive.
                                if (uiHandler != null && !isInactive()) {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    openExternalUrl(path);
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });

                        // The second task receives lastUrl as its cookie value before the request
                        // starts.
                        task.setCookieValue(lastUrl);
                        task.execute(urlToNotificationOpen);
                        }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * @param url String
     */
    protected void addToWebPage(String url) {
        // Injects the viewport rule, the stored stylesheet and, with the title bar, the stored
        // script into the loaded page in one javascript: URL.
        SessionManager.getInstance().log("WIA", "addToWebPage --- START --- url:" + (url == null ? "" : url));
        if (webView != null) {

            SessionManager.getInstance().log("WIA", "addToWebPage --- mWebView text zoom:" + webView.getSettings().getTextZoom()
                    + ", scale X:" + webView.getScaleX() + ", scale Y:" + webView.getScaleY() + ", contentHeight:" + webView.getContentHeight()
                    + ", mWebView width:" + webView.getWidth() + ", mWebView height:" + webView.getHeight()
                    + ", mWebView measured height:" + webView.getMeasuredHeight() + ", mWebView measured width:" + webView.getMeasuredWidth());

            // The viewport meta fixes the scale at 1.0 and turns off user zoom; with logging on
            // the window size is also written to the console.
            String extras = "javascript:" +
                    (SessionManager.getInstance().isLoggingEnabled() ? "console.log(\"Debug Chrome Window Metrics:\"+window.innerHeight+\",\"+window.innerWidth+\",\"+window.outerWidth+\",\"+window.outerHeight);" : "") +
                    "try{var metaData=document.createElement(\"meta\");metaData.setAttribute(\"name\",\"viewport\");metaData.setAttribute(\"content\",\"initial-scale=1.0, width=device-width, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0\");document.head.appendChild(metaData);}catch(err1){console.log(\"err1 - Failure on appendChild, err1:\"+err1);}";

            StringBuilder urlTextBuilder = new StringBuilder();
            urlTextBuilder.append(extras);

            // All page work goes through the object the page sees as GSI_JS_BRIDGE: getStyle
            // supplies the CSS for a new style element in the head, and receiveMessage(2, ...)
            // hands the page's cookies back to the app.
            urlTextBuilder.append(
                    "if(GSI_JS_BRIDGE!=null){"

                            + "console.log(\"GSI_JS_BRIDGE exists\");"
                            + "var strMainStyles=GSI_JS_BRIDGE.getStyle();"
                            + "if(strMainStyles!=null && strMainStyles!=undefined){"
                            + "console.log(\"GSI_JS_BRIDGE success C\");"
                            + "try{var textNode=document.createTextNode(strMainStyles);var styleElement=document.createElement(\"style\");styleElement.setAttribute(\"type\",\"text/css\");console.log(\"Attempt to append style text to style element\");styleElement.appendChild(textNode);console.log(\"Attempt to append style element to head of document\");document.head.appendChild(styleElement);}catch(err2){console.log(\"err2 - Failure to append child, err2:\"+err2);}"
                            + "}"

                            + "if(document.cookie!=null){"
                            + "GSI_JS_BRIDGE.receiveMessage(2,\"\"+document.cookie);"
                            + "}"

                            + (titleBarVisible ? "var jsText=GSI_JS_BRIDGE.getScript();"
                            + "if(jsText!=null && jsText!=undefined && jsText!=\"\"){"
                            + "try{console.log(\"GSI_JS_BRIDGE success J, jsText:\"+jsText);"
                            + "var jsNode=document.createTextNode(jsText);var scriptElement=document.createElement(\"script\");"
                            + "scriptElement.setAttribute(\"type\",\"text/javascript\");"
                            + "console.log(\"Attempt to append script text to script element\");"
                            + "scriptElement.appendChild(jsNode);"
                            + "console.log(\"Attempt to add script to body\");"
                            + "document.body.appendChild(scriptElement);"
                            + "}catch(err3){console.log(\"Failure to appendChild, error 3:\"+err3);}" + "}" : "")
                            + "}"
            );

            // With logging on, every click writes its target's id, handler, classes and link to
            // the console.
            if (SessionManager.getInstance().isLoggingEnabled()){
                //logs the targets of clicks in debug mode
                urlTextBuilder.append("document.addEventListener(\"click\",targetDiagnostic);" +
                        "function targetDiagnostic(e){" +
                        "if(e==null)" +
                        "return;" +
                        "console.log(e);" +
                        "if(e.target!=null){" +
                        "console.log(e.target);" +
                        "if(e.target.id!=null){" +
                        "console.log(\"ID :\"+e.target.id);" +
                        "}" +
                        "if(e.target.onclick!=null){" +
                        "console.log(\"onclick:\"+e.target.onclick);" +
                        "}" +
                        "if(e.target.classList!=null){" +
                        "console.log(\"ClassList:\"+e.target.classList);" +
                        "}" +
                        "if(e.target.href!=null){" +
                        "console.log(\"href:\"+e.target.href);" +
                        "}" +
                        "}" +
                        "}");
            }

            // The whole injected script is logged, which includes the script text and cookie
            // handling.
            SessionManager.getInstance().log("WIA", "buildProductionUrls URL:" + urlTextBuilder.toString());

            webView.loadUrl(urlTextBuilder.toString());
            // Passing nulls makes onUrlLoaded do nothing, so this does not start another
            // injection.
            onUrlLoaded((WebView)null, (String)null);

            SessionManager.getInstance().log("WIA", "addToWebPage --- END");
        }
    }

    @Override
    public void deliverFilteredStrings(final String[] data) {
        SessionManager.getInstance().log("WIA", "setNaicsData --- data:" +
                (data != null && data.length > 0 && data[0] != null ? data[0] : "null or size of 0"));

        if (webView != null) {
            if (data != null && data.length >= 2) {
                    // The values are kept in headerText and footerText, with null entries as empty
                    // strings.
                    headerText = data[0] != null ? data[0] : "";
                    footerText = data[1] != null ? data[1] : "";
                    // Where the bridge exists, the page takes its values from postMessage(2) and
                    // postMessage(3); otherwise the JSON-quoted entries of data are written into
                    // the two fields.
                    webView.loadUrl(
                            "javascript:console.log(\"setNaicsData --- START\");"
                                    + "var naicsCode=document.getElementById(\"ctl00_Main_content_ucIndEmpHistory_ucSelectNAICS_txtNAICScode\"); "
                                    + "var naicsDesc=document.getElementById(\"ctl00_Main_content_ucIndEmpHistory_ucSelectNAICS_txtNAICSdesc\");"
                                    + "if(naicsCode!=null && naicsCode!=undefined){"
                                    + "console.log(\"set NAICS innerHTML data " + (data[0] != null ? data[0] : "") + "\"); "
                                    + "try{"
                                    + "if(GSI_JS_BRIDGE!=null){"
                                    + "naicsCode.innerHTML=GSI_JS_BRIDGE.postMessage(2);"
                                    + "}else{"
                                    + "naicsCode.innerHTML=" + org.json.JSONObject.quote(data[0]) + ";"
                                    + "}"
                                    + "}catch(errn1){console.log(\"Error when attempting to set inner HTML of NAICS CODE, errn1:\"+errn1);}"
                                    + "}else{console.log(\"Failed on NAICS 0\");}"
                                    + "if(naicsDesc!=null && naicsDesc!=undefined){"
                                    + "console.log(\"set NAICS innerHTML data " + (data[1] != null ? data[1] : "") + "\"); "
                                    + "try{"
                                    + "if(GSI_JS_BRIDGE!=null){"
                                    + "naicsDesc.innerHTML=GSI_JS_BRIDGE.postMessage(3);"
                                    + "}else{"
                                    + "naicsDesc.innerHTML=" + org.json.JSONObject.quote(data[1]) + ";"
                                    + "}"
                                    + "}catch(errn2){console.log(\"Error when attempting to set inner HTML of NAICS DESCRIPTION, errn2:\"+errn2);}"
                                    + "}else{console.log(\"Failed on NAICS 1\");}");

            }
        }
    }

    @Override
    protected void showUiVeil() {
        // Mirrors hideUiVeil: without showVeil only the task count is started, so both paths keep
        // the start and end counts in step.
        if (showVeil) {
            super.showUiVeil();
        } else { onTaskStart(); }
    }

    /**
     * @param type int
     */
    protected void loadPickerData(final int type){
        // type is 1000 for the occupation list or 1001 for the industry list, as called from the
        // URL checks.
        onTaskStart();

        // An empty URL and false ask the loader for the title list of that type, read through
        // loadTitles.
        final DetailRequest request = new DetailRequest("", false, type);
        new Thread(new Runnable() {
            public void run() {

                // loadTitles runs off the UI thread; dialog work happens back on the UI thread.
                final ArrayList<CodedItem> results = new AssetContentLoader(getApplicationContext(), request).loadTitles();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SessionManager.getInstance().log("WIA",
                                "onPostExecute - PickerDataTask result:" + (results != null ? results : ""));
                        onTaskEnd();

                        // A null or empty list shows nothing; only the task count is ended.
                        if (results != null && results.size() != 0) {
                            // Closes any picker the base class keeps under id 2 before the new one
                            // is made.
                            dismissDialogById(2);

                            // The dialog is opened with the number of the first item, the full
                            // list and this activity as listener, so picks come back through the
                            // deliver methods.
                            infoDialog = new InfoDialog(WebModuleActivity.this,
                                    android.R.style.Theme_Holo, results.get(0).getNumber(), results, WebModuleActivity.this);

                            // The dialog is created even for a finishing activity but shown only
                            // when it is not finishing.
                            if (!isFinishing()) {
                                infoDialog.show();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * @param which int
     * @param code int
     */
    protected void showResetNotice(final int which, final int code) {

        // Dialog 1 is closed before the finishing check, so it goes away even when no notice can
        // show.
        dismissDialogById(1);

        showMessage(true, "|showSupportNotice");

        if (!isFinishing()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(WebModuleActivity.this);
            builder.setTitle(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.mfup_reset_registration_title));

            // which 114 offers only "yes", returning RESULT_CANCELED, and cannot be cancelled; 214
            // offers "yes" with RESULT_OK and "no" to stay; any other value shows only the title,
            // cancelable and without buttons.
            switch (which) {
                case 114:
                    builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.mreg_complete_message) + " " + (code > 0 ? code : ""));
                    builder.setPositiveButton(ResourceIds.StringIds.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int id) {
                            setResult(RESULT_CANCELED);
                            finishActivity();
                        }
                    });
                    builder.setCancelable(false);
                    break;
                case 214:
                    builder.setMessage(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.mfup_reset_registration_msg) + " " + (code > 0 ? code : ""));
                    builder.setPositiveButton(ResourceIds.StringIds.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int id) {
                            setResult(RESULT_OK);
                            finishActivity();
                        }
                    });
                    builder.setNegativeButton(ResourceIds.StringIds.no,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.dismiss();
                                }
                            });
                    break;
                default:break;
            }

            diagnosticDialog = builder.show();
        }
    }

    @Override
    public void deliverIndexedString(final int index, final String data) {
        if (StringUtils.isNumeric(data)) {
            // The extra argument is the chosen item's number, parsed after trimming, with index
            // selecting the list kind.
            final DetailRequest request = new DetailRequest("", false, index,
                    Integer.valueOf(data.trim()));

            new Thread(new Runnable() {
                public void run() {
                    final ArrayList<CodedItem> results = new AssetContentLoader(
                            getApplicationContext(), request).loadTitles();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onTaskEnd();

                            // Empty results leave the picker as it is; with no open picker the
                            // results are dropped.
                            if (results != null && results.size() != 0) {
                                if (infoDialog != null) {
                                    infoDialog.updateItems(results);}
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * @param view WebView
     * @param url String
     */
    protected void handlePageStarted(final WebView view, final String url) {
        // Called when a page starts: the veil shows and the WebView hides before the URL is
        // checked, so an intercepted page never flashes on screen.
        SessionManager.getInstance().log("WIA", "handlePageStarted --- START, URL:" + (url != null ? url : ""));
        showUiVeil();
        setWebViewVisibility(0, 0);
        shouldAllowPageStart(view, url);
    }

    /**
     * Stops loading of pages handled by the app and hides the veil when one was stopped
     * @param view WebView
     * @param url String
     */
    protected void shouldAllowPageStart(final WebView view, final String url) {
        // Checks a starting page and stops it when the app handles its URL, using the same
        // substrings as overrideUrl in nearly the same order.
        SessionManager.getInstance().log("WIA", "shouldAllowPageStart --- START, url:" + (url != null ? url : ""));
        // Reset on every call, so a blank URL leaves it false and the veil stays up.
        doNotShow = false;

        if (url != null && !"".equals(url.trim())) {
            // Assumed intercepted until the chain below finds no match or starts a new navigation.
            doNotShow = true;
            switch (retryCount) {
                case 1:
                case 2:
                    // Flows 1 and 2 send a page outside both target and home domains (target kind
                    // 0) to the unstyled help dialog; the return skips the veil handling below.
                    if (SessionPrefs.isNotTargetDomain(WebModuleActivity.this, 0, url)
                            && SessionPrefs.isNotHomeDomain(WebModuleActivity.this, url)) {
                        view.stopLoading();
                        openHelpPage(url, false);
                        return;
                    }
                    break;
                case 3:
                    // Flow 3 does the same with target kind 1.
                    if (SessionPrefs.isNotTargetDomain(WebModuleActivity.this, 1, url)
                            && SessionPrefs.isNotHomeDomain(WebModuleActivity.this, url)) {
                        view.stopLoading();
                        openHelpPage(url, false);
                        return;
                    }
                    break;
                default:
                    break;
            }

            if (url.toLowerCase().contains("contactus.aspx")) {
                view.stopLoading();
                openHelpPage(url, true);
            } else if (url.toLowerCase().contains("facebook")) {
                view.stopLoading();
            } else if (url.toLowerCase().contains("emaillist")) {
                // For email and info links the page is stopped, shown in the help dialog, and the
                // view moves back to returnUrl or the previous page; doNotShow is cleared since
                // that navigation starts a load of its own.
                view.stopLoading();
                doNotShow = false;
                openHelpPage(url, true);
                if (returnUrl != null && !"".equals(returnUrl.trim())) {
                    view.loadUrl(returnUrl);
                } else {
                    view.goBack();
                }
            } else if (url.toLowerCase().contains("emailsecurity")) {
                view.stopLoading();
                doNotShow = false;
                openHelpPage(url, true);
                if (returnUrl != null && !"".equals(returnUrl.trim())) {
                    view.loadUrl(returnUrl);
                } else {
                    view.goBack();
                }
            } else if (url.toLowerCase().contains("tel:")) {
                view.stopLoading();
            } else if (url.toLowerCase().contains("info.aspx?")) {
                view.stopLoading();
                doNotShow = false;
                openHelpPage(url, true);
                if (returnUrl != null && !"".equals(returnUrl.trim())) {
                    view.loadUrl(returnUrl);
                } else {
                    view.goBack();
                }
            } else if (url.toLowerCase().contains("occupation_onet")) {
                view.stopLoading();
            } else if (url.toLowerCase().contains("alreadyregistered")) {
                view.stopLoading();
                showRegistrationNotice(0, 4402);
            } else if (url.toLowerCase().contains("checkroutingnumber")) {
                // This page is not stopped, only shown in the help dialog as well; doNotShow stays
                // true, so the veil is hidden below while the page loads.
                openHelpPage(url, true);
            } else if (autoVeil && url.contains("vosnet/drills/industry/inddrill")) {
                view.stopLoading();
            } else if (autoVeil && url.contains("vosnet/drills/occupation/occdrill")) {
                view.stopLoading();
            } else if (url.toLowerCase().contains("whatsnext")) {
                view.stopLoading();
                showRegistrationNotice(1, 4402);
            } else if (url.toLowerCase().contains("menu_start_page_services")) {
                view.stopLoading();
                showRegistrationNotice(4, 4403);
            } else if (url.toLowerCase().contains("loginintro.asp")) {
                view.stopLoading();
                if (retryCount == 2) {
                    showResetNotice(214, 1808);
                } else if (retryCount == 1) {
                    showFailure(1898, 4404);
                } else if (retryCount == 3) {
                    showFailure(1898, 4404);
                }
            } else if (url.toLowerCase().contains("timeout")) {
                view.stopLoading();
                if (retryCount == 2) {
                    showFailure(0, 4406);
                } else {
                    showFailure(1898, 4406);
                }
            } else if (url.toLowerCase().contains("logoff")) {
                view.stopLoading();
                if (retryCount == 2) {
                    showFailure(0, 4407);
                } else {
                    showFailure(1898, 4407);
                }
            } else if (url.toLowerCase().contains("multisession")) {
                view.stopLoading();
                if (retryCount == 2) {
                    showFailure(0, 4408);
                } else {
                    showFailure(1898, 4408);
                }
            } else if (url.toLowerCase().contains("multi-session")) {
                view.stopLoading();
                if (retryCount == 2) {
                    showFailure(0, 4408);
                } else {
                    showFailure(1898, 4408);
                }
            } else if (url.toLowerCase().contains("claimanteligibility.asp")) {
                view.stopLoading();
                if (retryCount == 2) {
                    showFailure(0, 4409);
                } else {
                    showFailure(1898, 4409);
                }
            } else if (url.toLowerCase().contains("menu_start_page_dashboard")) {
                view.stopLoading();
                if (retryCount == 2) {
                    showResetNotice(114, 1809);
                } else if (retryCount == 3) {
                    showResetNotice(114, 4410);
                } else if (retryCount == 1) {
                    showRegistrationNotice(3, 4410);
                } else {
                    showResetNotice(114, 0);
                }
            } else if (url.toLowerCase().contains("assistance.asp")) {
                view.stopLoading();
                showRegistrationNotice(3, 4411);
            } else if (url.toLowerCase().contains("benefitclaiminformation.asp")) {
                view.stopLoading();
                showRegistrationNotice(2, 4412);
            } else if (url.toLowerCase().contains("menu_start_page_suggest")) {
                view.stopLoading();
                showFailure(0, 1812);
            } else {
                // No match: the page loads normally and the veil stays until the page finishes.
                doNotShow = false;
            }

            SessionManager.getInstance().log("WIA", "hideUiVeil --- bDoNotShow:" + doNotShow);
            // The veil is hidden at once with no delay because no page load will follow to hide
            // it.
            if (doNotShow) {
                hideUiVeil(0);
            }
        }
    }

    protected void showWaitDialog(final String message) {

        // Any earlier viewer is dismissed first, so only one is open at a time.
        dismissDialogById(4);

        if (!isFinishing()) {
            dataDumpDialog = new DataDumpDialog(WebModuleActivity.this,
                    android.R.style.Theme_Holo, (message == null ? "" : message));
            dataDumpDialog.show();
        }
    }

	/**
	 * @param which int
     * @return String
	 */
	protected String buildUrl(final int which) {
        // Chooses between the production URL and an environment URL from the current service mode
        // and the site code.
        String currentMode = ServiceModeManager.getCurrentMode(this);
        SessionManager.getInstance().log("WIA", "buildUrl --- currentMode:" + (currentMode != null ? currentMode : ""));

        String strScode = VosRequestFactory.getSiteCode(WebModuleActivity.this);
        // Compared in lower case, so "UCON" in any case marks the site as ucon.
        boolean isUcon = strScode.toLowerCase().contains("ucon");

        String productionUrl;
        // A null or blank mode always means production, even for a ucon site.
        if (currentMode == null || "".equals(currentMode.trim())) {
            productionUrl = buildProductionUrl(which); //Production
        } else if (!isUcon && "prod".equals(currentMode.toLowerCase().trim())) {
            productionUrl = buildProductionUrl(which); //Production
        } else if (("devcl".equals(currentMode.toLowerCase().trim())
                || currentMode.toLowerCase().contains("dev"))
                && (!"".equals(strScode.trim()) && (strScode.contains("47") || strScode.contains("22")))) {
            productionUrl = buildCustomUrl(which, "devcl");
        } else if (isUcon) {
            productionUrl = buildCustomUrl(which, "demo-app-vos47000000-ucon");
        } else if (strScode.contains("24")) {
            if (SessionManager.getInstance().isDataReviewMode()) {
                currentMode = "datareviewta";
            } else if ("stagingta1".equalsIgnoreCase(currentMode)) {
                currentMode = "stagingta3";
            }
            productionUrl = buildCustomUrl(which, currentMode);
        } else {
            if (SessionManager.getInstance().isDataReviewMode()) {
                currentMode = "datareviewta";
            } else if ("stagingta1".equalsIgnoreCase(currentMode)) {
                currentMode = "stagingta4";
            }
            productionUrl = buildCustomUrl(which, currentMode);
        }

        return productionUrl;
	}

    /**
     * @param which int
     * @param code int
     */
	protected void showFailure(final int which, final int code) {
		// Closes dialog 1 and shows a forced-close issue dialog; showIssueDialog closes dialog 1
		// again only when the activity is not finishing.
		dismissDialogById(1);

        showIssueDialog(which, code, true);
	}

    /**
     * @param which int
     * @return String
     */
    protected String buildProductionUrl(final int which) {
        // Production URLs: codes 1000 to 2004 start from the registration base and 3000 to 3005
        // from the certification base; an unknown code returns an empty string.
        SessionManager.getInstance().log("WIA", "buildProductionUrls ");
        StringBuilder builder = new StringBuilder();

        switch (which){
            case 1000: //Login Portal
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.registration_url));
                builder.append(DeviceUtils.isSpanishLanguage()? "vosnet/Default.aspx?pLang=S" :
                        "vosnet/Default.aspx");
                break;
            case 1001: //Registration
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.registration_url));
                builder.append("register.asp?pu=1&t=ind&action=");
                break;
            case 1002: //Main CSS
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.registration_url));
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_csspart));
                break;
            case 1003: //Help CSS
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.registration_url));
                // Help CSS for registration uses a fixed path here instead of the help CSS
                // resource the other groups use.
                builder.append("vosnet/APP_THEMES/SiteClient/BaseCSS/mobilereghelp.css");
                break;
            case 1004: //JS
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.registration_url));
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_jspart));
                break;
            case 2000:
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.registration_url));

                builder.append(DeviceUtils.isSpanishLanguage() ?
                        "vosnet/Default.aspx?pLang=S" : "vosnet/Default.aspx");
                break;
            case 2001: //Retrieve Portal
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.registration_url));
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_vosretrieve))
                        .append("?pu=1");
                break;
            case 2002: //Main CSS Retrieve
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.registration_url));
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_csspart));
                break;
            case 2003: //Help CSS Retrieve
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.registration_url));
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_csshelppart));
                break;
            case 2004: //JS Retrieve
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.registration_url));
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_jspart));
                break;
            case 3000: { //Certification Portal
                // As in buildCustomUrl, a stored session id selects the passthrough page, with its
                // action chosen by the intent category; otherwise the landing page is used.
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.certification_url));

                UserSession session = SessionPrefs.getSessionInfo(WebModuleActivity.this);
                if (session != null && session.getSessionId() != null && !"".equals(session.getSessionId().trim())) {
                    if (getIntent() != null && getIntent().hasCategory("VOS_WC_JOB_CONTACTS")){
                        builder.append("vosnet/MobilePassthrough.aspx?pu=1&strSID=").append(session.getSessionId())
                                .append("&action=application");
                    } else {
                        builder.append("vosnet/MobilePassthrough.aspx?pu=1&strSID=").append(session.getSessionId())
                                .append("&action=weeklycert");
                    }

                } else {
                    builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.vos_landing_page));
                }
                }
                break;
            case 3001: //Mobile Certification Login Portal
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.certification_url))
                        .append("vosnet/")
                        .append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.weekly_cert_mobile_loginpage))
                        .append("?pu=1");
                break;
            case 3002: //Main CSS Certification
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.certification_url));
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_csspart));
                break;
            case 3003: //Help CSS Certification
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.certification_url));
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_csshelppart));
                break;
            case 3004: //JS Certification
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.certification_url));
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.service_url_custom_jspart));
                break;
            case 3005: //Full Portal Certification
                builder.append(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.certification_url)).
                        append("vosnet/ui/").
                        append("WeeklyCertifications/WeeklyCertificationsList.aspx")
                        .append("?pu=1");
                break;
        }

        //session id is masked in the log
        SessionManager.getInstance().log("WIA", "buildProductionUrls URL:"
                + builder.toString().replaceAll("strSID=[^&]*", "strSID=***"));
        // Only the log masks the session id; the returned URL keeps it.
        return builder.toString();
    }

    /**
     * Requires webView to be set; replaces any chrome client set earlier.
     */
    protected void setupChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage mes) {
                if (mes != null){
                    // Page console output, including the messages of the injected scripts, goes to
                    // the session log with its source and line.
                    SessionManager.getInstance().logConsole("WIA",
                            "onConsoleMessage --- lineNumber=" + mes.lineNumber()
                                    + ", sourceId=" + (mes.sourceId() != null ? mes.sourceId(): "")
                                    + ", message=" + (mes.message() == null ? "" : mes.message()));
                }
                return super.onConsoleMessage(mes);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Each progress step is also logged through runDiagnostic.
                runDiagnostic(newProgress);
            }
        });
    }

    /**
     * Zooms the web view back out once the keyboard is gone
     */
    public void resetScale(){
        // Called by the layout listener once the keyboard is gone; zooms out only when a non-zero
        // scale was recorded.
        SessionManager.getInstance().log("WIA","resetScale - START");

        if (webView != null) {
            if (configModel != null && configModel.getScale() != 0f) {
                SessionManager.getInstance().log("WIA", "resetScale - Zoom Out");
                webView.zoomOut();
                scrollWebView();
            }
        }

        // Cleared in every case, so the listener does not reset again until the next keyboard is
        // seen.
        tracking = false;
    }

    /**
     * Scrolls the web view after zooming out
     */
    protected void scrollWebView(){
        // Scrolls by a tenth of the smaller reference: with a bottom of 1200, an initial scroll of
        // 2000 scrolls 120, one of 600 scrolls 60, and an equal value scrolls 120.
        SessionManager.getInstance().log("WIA", "scrollWebView - START");

        if (configModel != null && webView != null) {
            if (configModel.getInitialScrollY() > webView.getBottom()){
                webView.scrollBy(0, (webView.getBottom() / 10));
            } else if (configModel.getInitialScrollY() < webView.getBottom()){
                webView.scrollBy(0,(configModel.getInitialScrollY() / 10));
            } else {
                webView.scrollBy(0, (webView.getBottom() / 10));
            }
        }
    }

    /**
     * Requests the user connection report, using the user's location when known
     */
    protected void loadUserConnection() {
        // The request comes from the factory, with the user's location added when one is known.
        VosUserConnectionRequest request = VosRequestFactory.getWeeklyCertRequest(this);
        if (getIntent() != null) {
            // Both extras default to 0.0, and a position is used only when both are non-zero, so a
            // coordinate of exactly 0 counts as missing.
            double latitude = getIntent().getDoubleExtra("user_lat", 0.0);
            double longitude = getIntent().getDoubleExtra("user_lng", 0.0);
            if (latitude != 0.0 && longitude != 0.0) {
                request.setUserLatLng(new GeoCoordinates(latitude, longitude));
            }
        }

        // Falls back to the search session's coordinates when the intent gave none.
        if (request.getUserLatLng() == null && SearchSession.getInstance().getUserCoordinates() != null) {
            request.setUserLatLng(SearchSession.getInstance().getUserCoordinates());
        }

        // The result is posted to the UI thread and handled by handleConnectionResponse; results
        // after the activity became inactive are dropped.
        new WeeklyCertStatusTask(false, new ResultCallback<WeeklyCertStatusResponse>() {
            @Override
            public void onResult(final WeeklyCertStatusResponse result) {
                if (uiHandler != null && !isInactive()) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handleConnectionResponse(result);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onMessage(String message) {
                // Starts the task count that handleConnectionResponse ends.
                onTaskStart();
            }
        }).execute(request);
    }

    public void finishActivity()  {
        if (webView != null) {
            // The WebView is refreshed before finishing, through the base class's refreshWebView
            // with false.
            refreshWebView(webView, false);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        showMessage(true, "|backPressWrappedActivity");
        // All five flags are true, so in the certification flow with notices on the report request
        // runs before any exit dialog.
        onSettingsApplied(new boolean[]{true, true, true, true, true});
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SessionManager.getInstance().log("WIA", "onNewIntent");

        // Without a WebView there is nothing to reload into, so the activity finishes.
        if (webView == null) {
            finish();
        } else {
            // Refreshes the view and restarts the same load chain as onStart; stored text is not
            // cleared here, so the chain only proceeds for whatever is still missing.
            refreshWebView(webView,true);
            if (titleBarVisible) {
                loadJavascript();
            } else {
                downloadCss();
            }
        }
    }

    @Override
    protected void onPause() {

        // Viewer and help dialog are dismissed while finishing so they do not outlive the
        // activity's window.
        if (this.isFinishing()) {
            dismissDialogById(4);
            dismissDialogById(3);
        }

        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SessionManager.getInstance().log("WIA", "onStart");

        // The load chain runs on every start; once stylesheet or script text is stored, its step
        // only logs, so a later start does not reload the page.
        if (titleBarVisible) {
            loadJavascript();
        } else {
            downloadCss();
        }
    }

    @Override
    protected void onStop() {
        // Both dialogs owned here are dismissed on every stop, not only when finishing.
        dismissDialogById(4);
        dismissDialogById(3);
        super.onStop();
    }

    /**
     * Offers to finish and search with the report's occupation data
     */
    protected void showSearchDialog(){
        // Offers to leave with the report's occupation data as the result.
        showMessage(true, "|dataWarningAndSearch");

        if (!isFinishing()) {
            dismissDialogById(1);
            // The preset builder supplies the dialog's content for 74; only the search button is
            // added here.
            AlertPresetBuilder builder = new AlertPresetBuilder(WebModuleActivity.this, 74);
            builder.setNegativeButton(SessionPrefs.getStringResource(WebModuleActivity.this, ResourceIds.StringIds.search),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Search finishes with RESULT_OK and the report's extras, or with no
                            // data when there was no report.
                            finishWithOnetResult();
                        }
                    });
            diagnosticDialog = builder.show();
        }
    }

    /**
     * Loads the page CSS, from cache or the service
     */
    protected void downloadCss() {
        // Second link of the load chain, reached from storeCustomWebContent or directly from
        // onStart without the title bar.
        SessionManager.getInstance().log("WIA", "downloadCss --- START");

        // Stylesheet already stored: only logged, and loadCustomCss is not called from here.
        if (pageTitle != null && !"".equals(pageTitle.trim())){
            SessionManager.getInstance().log("WIA", "downloadCss--- NOT NULL OR BLANK - strCssToUse:" + pageTitle);
        } else {
            // With cached CSS the content loader is used; otherwise the network task fetches it
            // with mode 0.
            if (SessionManager.getInstance().hasCachedCss()){
                fetchCssResource();
            } else {
                // Starts the task count here in addition to the one the task starts through
                // onMessage.
                onTaskStart();

                new UserConnectionTask("", 0, new ResultCallback<ServiceUrlResponse>() {
                    @Override
                    public void onResult(final ServiceUrlResponse result) {
                        if (uiHandler != null && !isInactive()) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // handleCssResponse stores a good response or falls
                                            // back to the content loader.
                                            handleCssResponse(result);
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onMessage(String message) {
                        onTaskStart();
                    }
                }).execute(buildUrl(requestId));
            }
        }
    }
}
