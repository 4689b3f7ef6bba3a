/*
 * Shows a user-support web page in the web view provided by WebModuleActivity. onCreate sets the
 * base class's numeric fields and picks a header variant from the service mode.
 * finishWithOnetResult then routes WebViewClient events to inherited handlers and exposes a
 * JavaScript bridge named GSI_JS_BRIDGE. onUrlLoaded uses the shared cssLoaded flag across
 * successive page loads: the first load injects content, and a later one reveals the page. The
 * bridge's style callbacks can also set that flag. The help link opens a dialog to reload, close
 * or go back in history.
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

public class VosUserSupportActivity extends WebModuleActivity {

    /**
     * Calling super here runs the WebModuleActivity version, bypassing this class's override, so
     * the help dialog is not opened again.
     */
    private void loadCustomCss() {
        super.onHelpLinkClick();
    }

    private void finishWithOnetResult() {
        // All setup is skipped when the web view is null, leaving no client and no bridge
        // installed.
        if (webView != null) {
            refreshWebView(webView, false);
            WebViewHelper.enableScrollMode(webView);
            applyWebViewSettings(webView, new boolean[]{true, false, true, true});
            setupChromeClient();
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView webView, String url) {
                    SessionManager.getInstance().log("VosUserSupportActivity", "onLoadResource --- url" + (url != null ? url : ""));
                    super.onLoadResource(webView, url);
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    onUrlLoaded(webView, url);
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                    super.onPageStarted(webView, url, favicon);
                    handlePageStarted(webView, url);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                    // Defers to the default WebViewClient handling, which cancels the load on an
                    // SSL error.
                    super.onReceivedSslError(webView, handler, error);
                }

                @Override
                public void onScaleChanged(WebView webView, float oldScale, float newScale) {
                    super.onScaleChanged(webView, oldScale, newScale);
                    storeScale(webView, oldScale, newScale);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // A null URL returns false, so the WebView loads it itself; otherwise
                    // overrideUrl decides.
                    return url != null && overrideUrl(url);
                }
            });
            // Methods marked @JavascriptInterface are the only ones page script can call on API 17
            // and up. Calls arrive on a WebView background thread, not the UI thread.
            webView.addJavascriptInterface(new WebViewHelper() {
                @Override
                @JavascriptInterface
                public String getScript() {
                    return pageSubtitle;
                }

                @Override
                @JavascriptInterface
                public String getStyle() {
                    return pageTitle;
                }

                @Override
                @JavascriptInterface
                public void isAdded() {
                    cssLoaded = true;
                }

                @Override
                @JavascriptInterface
                public String postMessage(int id) {
                    // Maps ids to texts: 0 gives helpText, 1 closeText, 2 headerText and 3
                    // footerText. Any other id, or a null field, gives "".
                    return id == 2 ? headerText != null ? headerText : ""
                            : id == 3 ? footerText != null ? footerText : ""
                              : id == 0 ? helpText != null ? helpText : ""
                                : id == 1 ? closeText != null ? closeText : ""
                                  : "";
                }

                @Override
                @JavascriptInterface
                @SuppressLint("InlinedApi")
                public void receiveMessage(int id, String action) {
                    switch (id) {
                        case 0: {
                            // keep only the text between the first and last single quote
                            if (action != null && action.indexOf("'") < action.lastIndexOf("'")) {
                                int left = action.indexOf("'") + 1;
                                int right = action.lastIndexOf("'");
                                cachedTitle = action.substring(left, right);
                            } else {
                                cachedTitle = action;
                            }
                            break;
                        }
                        case 1: {
                            if (!isFinishing()) {
                                Toast.makeText(VosUserSupportActivity.this,
                                        action != null ? "Web Context Message:" + action : "No message", android.widget.Toast.LENGTH_LONG).show();
                            }
                            break;
                        }
                        case 2: {
                            lastUrl = action;
                            break;
                        }
                        case 3: {
                            // A blank or null action shows no wait dialog.
                            if (action != null && !"".equals(action.trim())) {
                                showWaitDialog(action);
                            }
                            break;
                        }
                        case 4: {
                            if (!isFinishing()) {
                                Toast.makeText(VosUserSupportActivity.this,
                                        action == null ? "window.navigator data unavailable" : action, android.widget.Toast.LENGTH_LONG).show();
                            }
                            break;
                        }
                    }
                }

                @Override
                @JavascriptInterface
                public void scriptLoaded() {
                    // Delegates to WebViewHelper. In contrast, isAdded and styleLoaded only set
                    // cssLoaded.
                    super.scriptLoaded();
                }

                @Override
                @JavascriptInterface
                public void styleLoaded() {
                    cssLoaded = true;
                }
            }, "GSI_JS_BRIDGE");
        }
    }

    @Override
    protected void onHelpLinkClick() {
        super.onHelpLinkClick();
        // The base help-link handling runs first and dialog 1 is closed before the new dialog is
        // built.
        closeDialog(1);
        if (!isFinishing()) {
            showMessage(true, "|supportHelpLink");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setPositiveButton("Reload", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (webView != null) {
                        webView.reload();
                    } else {
                        // With no web view, Reload falls back to the base help-link handling
                        // instead.
                        loadCustomCss();
                    }

                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            builder.setNeutralButton("Go Back", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (webView != null) {
                        // With no history left, the page is asked to close itself through script.
                        if (webView.canGoBack()) {
                            SessionManager.getInstance().log("RegistrationActivity", "handleHelpLinkAction --- going back");
                            webView.goBack();
                        } else {
                            SessionManager.getInstance().log("RegistrationActivity", "handleHelpLinkAction --- window close attempt now");
                            webView.loadUrl("javascript:window.close();");
                        }
                    }

                    dialog.dismiss();
                }
            });

            // Stored in diagnosticDialog so other code can close it later.
            diagnosticDialog = builder.show();
        }
    }

    @Override
    protected void onUrlLoaded(WebView webView, String url) {
        SessionManager.getInstance().log("VosUserSupportActivity", "handlePageFinished --- START, URL:" + (url != null ? url : "")
                + ", bCssLoaded:" + cssLoaded + ", bDoNotShow:" + doNotShow);

        showMessage(true, WebViewHelper.extractPageName(url));
        currentUrl = url;
        pageLoaded = true;

        // The match ignores case: ".../Default.aspx" clears cssLoaded and redirects to
        // buildUrl(2001) instead of injecting into that page.
        if (url != null && url.toLowerCase().contains("default.aspx")) {
            cssLoaded = false;
            webView.loadUrl(buildUrl(2001));
        } else if (!cssLoaded) {
            cssLoaded = true;
            addToWebPage(url);
        } else {
            // The veil is hidden with 1500 unless doNotShow is set. The web view is always shown
            // with 3000, and the flag resets so the next page injects again.
            if (!doNotShow) {
                SessionManager.getInstance().log("VosUserSupportActivity", "handlePageFinished --- hide Progress UI and Splash");
                hideUiVeil(1500);
            }
            setWebViewVisibility(1, 3000);
            cssLoaded = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are set before super.onCreate so they are already in place when the base
        // setup runs.
        retryCount = 2;
        loadCount = 2003;
        scrollPosition = 2004;
        requestId = 2002;
        taskCount = 2000;
        keepActionBar = false;
        autoVeil = false;

        sessionFlag = SessionManager.getInstance().getSessionFlag();
        String mode = ServiceModeManager.getCurrentMode(this);
        super.onCreate(savedInstanceState);
        DeviceUtils.hideKeyboard(this);

        // The header variant is true when the mode is null, blank or anything other than "prod"
        // after trimming and lowercasing. For example, " PROD " counts as prod and gives false.
        if (mode == null || "".equals(mode.trim()) || !"prod".equals(mode.toLowerCase().trim())) {
            setContentView(createHelpHeader(true,
                    SessionPrefs.getStringResource(this, ResourceIds.StringIds.slide_menu_user_password),
                    SessionPrefs.getStringResource(this, ResourceIds.StringIds.exit),
                    SessionPrefs.getStringResource(this, ResourceIds.StringIds.menu_action_options)));
        } else {
            setContentView(createHelpHeader(false,
                    SessionPrefs.getStringResource(this, ResourceIds.StringIds.slide_menu_user_password),
                    SessionPrefs.getStringResource(this, ResourceIds.StringIds.exit),
                    SessionPrefs.getStringResource(this, ResourceIds.StringIds.menu_action_options)));
        }

        // Web view wiring runs after setContentView and before scale tracking starts.
        finishWithOnetResult();
        initScaleTracking();
    }
}
