/*
 * Hosts a registration web module in a WebView, extending WebModuleActivity. onCreate sets numeric
 * codes and flags, picks the help header from the current service mode, then calls loadCustomCss,
 * which wires a WebViewClient and a JavaScript bridge named GSI_JS_BRIDGE onto webView.
 * Page-finish events flow into onUrlLoaded, which redirects the "vosnet/default" page and
 * otherwise alternates between injecting content through addToWebPage and revealing the view, with
 * cssLoaded as the shared toggle. The bridge lets page script read header, footer, help and close
 * texts, and push messages back that set cachedTitle or lastUrl or raise toasts and dialogs.
 */
package com.dranetro.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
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

import java.util.HashMap;

public class RegistrationActivity extends WebModuleActivity {
    /**
     * Configures webView only once it exists; with a null webView nothing is installed, so the
     * page gets neither the client callbacks nor the bridge.
     */
    private void loadCustomCss() {
        if(webView != null) {
            refreshWebView(webView, false);
            WebViewHelper.enableScrollMode(webView);
            applyWebViewSettings(webView, new boolean[]{true, false, true, true});
            setupChromeClient();
            // Each callback runs the default WebViewClient behaviour and then forwards to a
            // base-class hook, so page start, URL overrides, finish and zoom are handled by shared
            // code in WebModuleActivity.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String sUrl, Bitmap bFavicon){
                    super.onPageStarted(view, sUrl, bFavicon);
                    handlePageStarted(view, sUrl);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Null, empty or whitespace-only URLs fall back to the default handling; any
                    // other URL is decided by overrideUrl, whose boolean tells WebView whether to
                    // cancel its own load.
                    return (url != null && (! "".equals(url.trim())))? overrideUrl(url) : super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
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
                    // Matching is case-insensitive, so a resource URL ending in
                    // "Android-WebError.PNG" is logged too; the resource load itself continues
                    // unchanged.
                    if(url != null && url.toLowerCase().contains("android-weberror.png")) {
                        SessionManager.getInstance().error("RAY", "onLoadResource --- can't find android-weberror.png");

                    }
                    super.onLoadResource(view, url);
                }
            });

            // userAgentEnabled is read only here, so the agent is appended only if the flag is
            // already true when this method runs.
            if(userAgentEnabled) {
                WebViewHelper.appendUserAgent(webView);
            }

            // Page script can call only the @JavascriptInterface methods through GSI_JS_BRIDGE,
            // and WebView runs them on its own background thread rather than the UI thread.
            WebViewHelper pageIface = new WebViewHelper() {
                @Override
                @JavascriptInterface
                public String getScript() {
                    // A null pageSubtitle is returned as "", so script never receives null from
                    // this getter.
                    return (pageSubtitle != null)? pageSubtitle : "";
                }

                @Override
                @JavascriptInterface
                public String getStyle() {
                    // pageTitle is returned as it stands, with no substitution for null.
                    return pageTitle;
                }

                @Override
                @JavascriptInterface
                public void isAdded() {
                    // Setting cssLoaded here means the next onUrlLoaded takes the reveal branch
                    // rather than calling addToWebPage.
                    cssLoaded = true;

                }

                @Override
                @JavascriptInterface
                @SuppressLint("InlinedApi")
                public void receiveMessage(int msgCode, String sMessage) {
                    // Codes 0 to 4 are handled; any other code is ignored without effect.
                    switch(msgCode) {
                        case 0:
                            // The quoted part is taken only when there are at least two single
                            // quotes: "Page 'Home' ready" gives "Home", while "Home" or "it's" is
                            // kept whole and null becomes "".
                            if(sMessage != null && sMessage.indexOf("'") < sMessage.lastIndexOf("'")) {
                                cachedTitle = sMessage.substring(sMessage.indexOf("'") + 1, sMessage.lastIndexOf("'"));
                            } else {
                                cachedTitle = (sMessage != null) ? sMessage : "";
                            }
                            break;
                        case 1:
                            if(! isFinishing()) {
                                // The isFinishing check avoids showing a toast for an activity
                                // that is closing.
                                Toast.makeText(RegistrationActivity.this, (sMessage != null) ?
                                                "Web Context Message:" + sMessage : "No message",
                                        Toast.LENGTH_LONG).show();
                            }
                            break;
                        case 2:
                            lastUrl = (sMessage != null) ? sMessage : "";
                            break;
                        case 3:
                            if(sMessage != null && ! "".equals(sMessage.trim())) {
                                // Both storage permissions must already be granted; this only
                                // checks them and never requests them, so a missing grant leads to
                                // the issue dialog instead of the wait dialog.
                                int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                                if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
                                    showWaitDialog(sMessage);
                                } else {
                                    showIssueDialog(73, 0, false);
                                }
                            }
                            break;
                        case 4:
                            if (! isFinishing()) {
                                Toast.makeText(RegistrationActivity.this, (sMessage != null) ? sMessage : "window.navigator data unavailable",
                                        Toast.LENGTH_LONG).show();
                            }
                            break;
                    }
                    return;
                }

                @Override
                @JavascriptInterface
                public String postMessage(int msgCode) {
                    // Codes map to texts as 0 help, 1 close, 2 header and 3 footer; unknown codes
                    // and null texts both yield "".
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
     * Calls the base onHelpLinkClick directly and skips this class's override, so the help dialog
     * is not built again from inside its own Reload button.
     */
    private void finishWithOnetResult() {
        super.onHelpLinkClick();
    }

    @Override
    protected void onHelpLinkClick() {
        super.onHelpLinkClick();
        closeDialog(1);
        if(! isFinishing()) {
            showMessage(true, "|helpLinkRegistration");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton(ResourceIds.StringIds.reload, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reload refreshes the page if webView exists; without one, the base help
                    // action runs through finishWithOnetResult.
                    if(webView != null) {
                        SessionManager.getInstance().error("RAY", "HHLA --- RELOAD");
                        webView.reload();
                        webView.postInvalidate();
                    } else {
                        SessionManager.getInstance().error("RAY", "HHLA --- CONTINUE");
                        finishWithOnetResult();
                    }

                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(ResourceIds.StringIds.dialog_close_txt, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNeutralButton(ResourceIds.StringIds.go_back, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (webView != null) {
                        // Go Back steps through WebView history; at the first page it asks the
                        // page to close its window through JavaScript instead.
                        if (webView.canGoBack()) {
                            SessionManager.getInstance().error("RAY", "HHLA --- going back");
                            webView.goBack();
                        } else {
                            SessionManager.getInstance().error("RAY", "HHLA --- window close attempt now");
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
        SessionManager.getInstance().error("RAY", "HPFD --- START" + ", URL:" + ((sUrl != null) ? sUrl : "") +
                ", bFirstStart:" + checkNetwork + ", bComplete:" + pageLoaded + ", bCssLoaded:" + cssLoaded);
        String sName = WebViewHelper.extractPageName(sUrl);
        showMessage(true, sName);
        currentUrl = sUrl;
        pageLoaded = true;

        // A URL containing "vosnet/default" in any case is not injected or revealed here:
        // cssLoaded is cleared, and the page built from code 1001 is loaded with the finished URL
        // sent as Referer.
        if (sUrl != null && sUrl.toLowerCase().contains("vosnet/default")) {
            SessionManager.getInstance().error("RAY", "HPFD --- default --- redirect to next page");
            if (checkNetwork) {
                checkNetwork = false;
            }
            cssLoaded = false;
            String nextUrl = buildUrl(1001);
            HashMap<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", currentUrl);
            view.loadUrl(nextUrl, extraHeaders);
        } else if ( ! cssLoaded) {
            SessionManager.getInstance().error("RAY", "HPFD --- bCssLoaded:false, addToWebPage");
            cssLoaded = true;
            addToWebPage(sUrl);
        } else {
            SessionManager.getInstance().error("RAY", "HPFD --- bDoNotShow:" + doNotShow);

            // In the reveal branch the veil is hidden after 1500 unless doNotShow is set, but
            // setWebViewVisibility always runs, and cssLoaded is cleared so the next page starts
            // over at injection.
            if (!doNotShow) {
                hideUiVeil(1500);
            }
            setWebViewVisibility(1, 3000);
            cssLoaded = false;
        }

        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These values are assigned before super.onCreate, so any use of them during base setup
        // sees them; the codes lie in the 1000 range, as does the 1001 passed to buildUrl in
        // onUrlLoaded.
        retryCount = 1;
        loadCount = 1003;
        scrollPosition = 1004;
        requestId = 1002;
        taskCount = 1000;
        showHeader = true;
        titleBarVisible = true;
        autoVeil = false;
        debugLevel = SessionManager.getInstance().getDebugLevel();
        // The service mode is read before super.onCreate runs.
        String currentService = ServiceModeManager.getCurrentMode(this);
        super.onCreate(savedInstanceState);
        DeviceUtils.hideKeyboard(this);
        // A null, blank or non-"prod" mode, compared case-insensitively after trimming, passes
        // true to createHelpHeader; only "prod" passes false. All three texts come from string
        // resources.
        if (currentService == null || "".equals(currentService.trim()) || (! "prod".equals(currentService.toLowerCase().trim()))) {
            setContentView(createHelpHeader(true, SessionPrefs.getStringResource(this, ResourceIds.StringIds.mreg_module_title),
                    SessionPrefs.getStringResource(this, ResourceIds.StringIds.exit), SessionPrefs.getStringResource(this, ResourceIds.StringIds.menu_action_options)));
        } else {
            setContentView(createHelpHeader(false, SessionPrefs.getStringResource(this, ResourceIds.StringIds.mreg_module_title),
                    SessionPrefs.getStringResource(this, ResourceIds.StringIds.exit), SessionPrefs.getStringResource(this, ResourceIds.StringIds.menu_action_options)));
        }
        // loadCustomCss runs after setContentView and does nothing if webView is still null; scale
        // tracking is set up last.
        loadCustomCss();
        initScaleTracking();
        return;
    }
}
