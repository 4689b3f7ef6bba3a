/*
 * Hosts a certification web module in a WebView, extending WebModuleActivity. onCreate sets codes
 * and flags, marks pendingLoad for one intent category, builds a help header titled from the
 * intent or a string resource, then calls loadCustomCss to wire a logging WebViewClient and the
 * GSI_JS_BRIDGE JavaScript bridge onto webView. onUrlLoaded routes default.asp and default.aspx
 * pages to URLs built from code 3005 or 3001, can switch to a bundled picker page, and otherwise
 * alternates between injecting content and revealing the view. The flags cssLoaded, scriptReady
 * and pageLoaded are shared between the bridge callbacks and onUrlLoaded, which clears all three
 * after a reveal.
 */
package com.dranetro.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.WebViewHelper;
import com.dranetro.gsimobilewslib.ServiceModeManager;

public class VosCertUiActivity extends WebModuleActivity {
    /**
     * With a null webView nothing is installed; most callbacks log under "CUA" and then run the
     * default WebViewClient behaviour and a base-class hook.
     */
    private void loadCustomCss() {
        if(webView != null) {
            refreshWebView(webView, false);
            WebViewHelper.enableScrollMode(webView);
            applyWebViewSettings(webView, new boolean[]{true, false, true, true});
            setupChromeClient();
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String sUrl, Bitmap bFavicon){
                    SessionManager.getInstance().error("CUA", "onPageStarted --- START");
                    super.onPageStarted(view, sUrl, bFavicon);
                    handlePageStarted(view, sUrl);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    SessionManager.getInstance().error("CUA", "shouldOverrideUrlLoading --- START");
                    // Every URL, null or blank included, goes straight to overrideUrl; its boolean
                    // tells WebView whether to cancel its own load.
                    return overrideUrl(url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    SessionManager.getInstance().error("CUA", "onPageFinished --- START");
                    super.onPageFinished(view, url);
                    onUrlLoaded(view, url);
                    return;
                }

                @Override
                public void onScaleChanged (WebView view, float oldScale, float newScale) {
                    super.onScaleChanged(view, oldScale, newScale);
                    storeScale(view, oldScale, newScale);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslerror) {
                    // Only the default handling runs, which cancels the load when an SSL error
                    // occurs.
                    super.onReceivedSslError(view, handler, sslerror);
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    SessionManager.getInstance().error("CUA", "onLoadResource --- START");
                    // The match is case-insensitive; the resource still loads, and the match only
                    // adds a log line.
                    if(url != null && url.toLowerCase().contains("android-weberror.png")) {
                        SessionManager.getInstance().error("WebActivity", "onLoadResource --- can't find android-weberror.png");

                    }
                    super.onLoadResource(view, url);
                }
            });

            // Checked only here, so the agent is appended only if userAgentEnabled is already true
            // when this method runs.
            if(userAgentEnabled) {
                WebViewHelper.appendUserAgent(webView);
            }

            // Page script reaches these @JavascriptInterface methods through GSI_JS_BRIDGE;
            // WebView calls them on a background thread, not the UI thread.
            WebViewHelper pageIface = new WebViewHelper() {
                @Override
                @JavascriptInterface
                public String getScript() {
                    SessionManager.getInstance().error("CUA", "getScript --- START");
                    // A null pageSubtitle or pageTitle is returned as "", so script never receives
                    // null from these two getters.
                    return (pageSubtitle != null)? pageSubtitle : "";
                }

                @Override
                @JavascriptInterface
                public String getStyle() {
                    SessionManager.getInstance().error("CUA", "getStyle --- START");
                    return (pageTitle != null)? pageTitle : "";
                }

                @Override
                @JavascriptInterface
                public void isAdded() {
                    SessionManager.getInstance().error("CUA", "isAdded --- START");
                    // Sets pageLoaded rather than cssLoaded; onUrlLoaded resets pageLoaded to
                    // false after a reveal.
                    pageLoaded = true;
                }

                @Override
                @JavascriptInterface
                public void scriptLoaded() {
                    SessionManager.getInstance().error("CUA", "scriptLoaded --- START");
                    // The inherited scriptLoaded runs before scriptReady is set, and onUrlLoaded
                    // clears scriptReady again after a reveal.
                    super.scriptLoaded();
                    scriptReady = true;
                }

                @Override
                @JavascriptInterface
                public void styleLoaded() {
                    SessionManager.getInstance().error("CUA", "styleLoaded --- START");
                    // Setting cssLoaded makes the next onUrlLoaded take the reveal branch rather
                    // than calling addToWebPage.
                    cssLoaded = true;
                }

                @Override
                @JavascriptInterface
                @SuppressLint("InlinedApi")
                public void receiveMessage(int msgCode, String sMessage) {
                    SessionManager.getInstance().error("CUA", "receiveMessage --- type:" + msgCode +
                            ", message" + (sMessage != null ? sMessage : ""));
                    // Codes 0 to 4 are handled; other codes only produce the log line above.
                    switch(msgCode) {
                        case 0:
                            // The text between the first and last single quote is kept when the
                            // two positions differ: "Page 'Home' ready" gives "Home". With one
                            // quote or none the message is kept whole, and null stays null.
                            cachedTitle = (sMessage != null && sMessage.indexOf("'") != sMessage.lastIndexOf("'")) ? sMessage.substring(sMessage.indexOf("'") + 1, sMessage.lastIndexOf("'")) : sMessage;
                            break;
                        case 1:
                            if(! isFinishing()) {
                                Toast.makeText(VosCertUiActivity.this, (sMessage != null) ?
                                        "Web Context Message:" + sMessage : "No message",
                                        Toast.LENGTH_LONG).show();
                            }
                            break;
                        case 2:
                            // lastUrl takes the message unchanged, so it can become null.
                            lastUrl = sMessage;
                            break;
                        case 3:
                            // Any non-blank message opens the wait dialog, with no permission
                            // check first.
                            if(sMessage != null && ! "".equals(sMessage.trim())) {
                                showWaitDialog(sMessage);
                            }
                            break;
                        case 4:
                            if (! isFinishing()) {
                                Toast.makeText(VosCertUiActivity.this, (sMessage != null) ? sMessage :
                                        "window.navigator data unavailable", Toast.LENGTH_LONG).show();
                            }
                            break;
                    }

                    return;
                }

                @Override
                @JavascriptInterface
                public String postMessage(int msgCode) {
                    // Codes map to texts as 0 help, 1 close, 2 header and 3 footer; unknown codes
                    // and null texts give "".
                    String sReply = "";
                    if (msgCode == 2) {
                        sReply = (headerText != null) ? headerText : "";
                    } else if (msgCode == 3) {
                        sReply = (footerText != null) ? footerText : "";
                    } else if (msgCode == 0) {
                        sReply = (helpText != null) ? helpText : "";
                    } else if (msgCode == 1) {
                        sReply = (closeText != null) ? closeText : "";
                    }

                    return sReply;
                }
            };

            webView.addJavascriptInterface(pageIface, "GSI_JS_BRIDGE");
        }
        return;
    }

    /**
     * Calls the base onHelpLinkClick directly and bypasses this override, so the Reload button
     * does not rebuild the same dialog.
     */
    private void finishWithOnetResult() {
        super.onHelpLinkClick();
    }

    @Override
    protected void onHelpLinkClick() {
        showMessage(true, "|helpLinkUI");
        closeDialog(1);
        if(! isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("Reload", new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reload refreshes an existing webView; with none, the base help action runs
                    // through finishWithOnetResult.
                    if(webView != null) {
                        SessionManager.getInstance().error("CUA", "handleHelpLinkAction --- RELOAD");
                        webView.reload();
                        webView.postInvalidate();
                    } else {
                        SessionManager.getInstance().error("CUA", "handleHelpLinkAction --- CONTINUE");
                        finishWithOnetResult();
                    }

                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("Close", new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNeutralButton("Go Back", new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (webView != null) {
                        // Go Back walks WebView history; at its start it asks the page to close
                        // its window through JavaScript.
                        if (webView.canGoBack()) {
                            SessionManager.getInstance().error("CUA", "handleHelpLinkAction --- going back");
                            webView.goBack();
                        } else {
                            SessionManager.getInstance().error("CUA", "handleHelpLinkAction --- window close attempt now");
                            webView.loadUrl("javascript:window.close();");
                        }
                    }
                    dialog.dismiss();
                }
            });
            diagnosticDialog = builder.show();
        }
    }

    @Override
    protected void onUrlLoaded(WebView view, String sUrl) {
        SessionManager.getInstance().error("CUA", "handlePageFinished --- START" +
                ", URL:" + ((sUrl != null) ? sUrl : ""));
        showMessage(true, WebViewHelper.extractPageName(sUrl));

        pageLoaded = true;
        currentUrl = sUrl;

        if(sUrl != null && ! "".equals(sUrl.trim())) {
            // The "default.asp" test also matches "default.aspx", case-insensitively. For example,
            // ".../Default.aspx?menu_start_page_dashboard" loads buildUrl(3005), while
            // ".../Default.aspx" clears checkNetwork and loads buildUrl(3001). Both paths return
            // early, so neither page is injected or revealed here.
            if(sUrl != null && (sUrl.toLowerCase().contains("default.aspx") || sUrl.toLowerCase().contains("default.asp"))) {
                if(sUrl.toLowerCase().contains("menu_start_page_dashboard")) {
                    SessionManager.getInstance().error("CUA", "handlePageFinished --- menu_start_page_dashboard --- go home");
                    view.loadUrl(buildUrl(3005));
                    return;
                }
                checkNetwork = false;
                SessionManager.getInstance().error("CUA", "handlePageFinished --- MOBILE_VOS_CERT_RETRIEVAL");
                view.loadUrl(buildUrl(3001));
                return;
            } else if(sUrl != null && sUrl.toLowerCase().contains("default") && taskCount == 3006) {
                SessionManager.getInstance().error("CUA", "handlePageFinished --- picker");
                view.loadUrl("file:///android_asset/web/picker.html");
            }
        }

        // On the first finish of a page, cssLoaded goes true and addToWebPage adds content, so a
        // later finish with cssLoaded true reaches the reveal branch.
        if ( ! cssLoaded) {
            SessionManager.getInstance().error("CUA", "handlePageFinished --- add CSS to page");
            cssLoaded = true;
            addToWebPage(sUrl);
        } else {
            // Both the veil and the visibility change are skipped when doNotShow is set; the three
            // flags are cleared either way, so the next page starts again at injection.
            if(! doNotShow) {
                SessionManager.getInstance().error("CUA", "handlePageFinished --- bDoNotShow:" + doNotShow + ", hide Progress UI and Splash");
                hideUiVeil(1500);
                setWebViewVisibility(1, 3000);
            }

            cssLoaded = false;
            scriptReady = false;
            pageLoaded = false;
        }

        SessionManager.getInstance().error("CUA", "handlePageFinished --- END");
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any use of them during base setup sees these values;
        // the codes lie in the 3000 range, as do those passed to buildUrl in onUrlLoaded.
        keepActionBar = false;
        titleBarVisible = true;
        autoVeil = false;
        retryCount = 3;
        loadCount = 3003;
        scrollPosition = 3004;
        requestId = 3002;
        // The picker branch in onUrlLoaded needs taskCount 3006, so it only runs if taskCount
        // changes from this starting value.
        taskCount = 3000;
        showHeader = true;
        debugLevel = SessionManager.getInstance().getDebugLevel();
        super.onCreate(savedInstanceState);
        DeviceUtils.hideKeyboard(this);

        // pendingLoad is set if any intent category equals "VOS_WC_JOB_CONTACTS" exactly; the scan
        // stops at the first match.
        if(getIntent() != null && getIntent().getCategories() != null) {
            for (String category : getIntent().getCategories()) {
                if(category != null && ! "".equals(category.trim()) && "VOS_WC_JOB_CONTACTS".equals(category)) {
                    pendingLoad = true;
                    break;
                }
            }
        }

        SessionManager.getInstance().error("CUA", "isProd --- START");
        String currentService = ServiceModeManager.getCurrentMode(this);
        // prodService is true only for a mode equal to "prod" after trimming and ignoring case; a
        // null or blank mode gives false. The value is passed to createHelpHeader as is.
        boolean prodService = (currentService == null || "".equals(currentService.trim())
                || (! "prod".equals(currentService.toLowerCase().trim())))? false : true;
        // A null, missing or blank "module_title" extra falls back to the weeklycert_module_title
        // string resource.
        String sTitle = (getIntent() != null)? getIntent().getStringExtra("module_title") : "";

        setContentView(createHelpHeader(prodService, (sTitle == null || "".equals(sTitle.trim())) ?
                        SessionPrefs.getStringResource(this, ResourceIds.StringIds.weeklycert_module_title) : sTitle,
                SessionPrefs.getStringResource(this, ResourceIds.StringIds.exit), SessionPrefs.getStringResource(this, ResourceIds.StringIds.menu_action_options)));

        // loadCustomCss runs after setContentView and does nothing if webView is still null; scale
        // tracking is set up last.
        loadCustomCss();
        initScaleTracking();
        return;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
