package com.dranetro.common.widgets.dialogs2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.StringListeners;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.util.WebViewHelper;
import com.dranetro.common.widgets.HeaderDialog;

/**
 * Full screen dialog that shows a web page, with a title bar and optional back/forward web controls.
 */
public class RegistrationHelpDialog2 extends HeaderDialog {

    /**
     * Receives "|goBackWeb" and "|goForwardWeb" from the web controls, and PDF link URLs from the
     * navigation filter in createWebView().
     */
    private StringListeners.StringListener  listener                = null;
    private TextView                        titleView               = null;
    private WebView                         webView                 = null;
    private ProgressBar                     progressBar             = null;
    /**
     * CSS handed to the page by getStyle() from the injected script. It only reaches the page when
     * that script runs, so it has no effect while makeResponsive is false.
     */
    private String                          style                   = null;
    private String                          pageTitle               = null;
    private String                          url                     = null;
    private boolean                         showWebControls         = false;
    /**
     * Two-phase flag for handlePageFinished(). It is true between injecting the script and the
     * bridge's isAdded() callback, and reset to false when the final phase runs.
     */
    private boolean                         cssInjected             = false;
    /**
     * Set by shouldOverrideUrlLoading() when a link matched one of the keywords. While it is true,
     * a page finish does not make the web view visible again.
     */
    private boolean                         hideView                = false;
    /**
     * True selects the longer script that reads the title, hides the top header and adds the CSS.
     * False injects only the viewport tag and the isAdded() callback.
     */
    private boolean                         injectTitleScript       = true;
    private boolean                         makeResponsive          = true;
    private boolean                         largeText               = true;

    /**
     * Builds the dialog in full screen mode.
     * @param context            The context of the parent activity.
     * @param theme              The theme of the dialog.
     * @param strUrl             The URL of the page to view.
     * @param strCss             The custom CSS to use for the WebView
     * @param bInjectTitleScript Set the flag to true to read the page title and inject the custom CSS by script.
     * @param bShowWebControls   Set the flag to true to show web navigation (back/forward) controls.
     * @param bMakeResponsive    Set the flag to true to inject the viewport script when a page has finished.
     * @param bLargeText         Set the flag to true to use the large text zoom.
     * @param listener           The callback notified of web navigation and PDF links.
     */
    @SuppressWarnings("ConstantConditions")
    private RegistrationHelpDialog2(Context context, int theme, String strUrl, String strCss,
                                    boolean bInjectTitleScript, boolean bShowWebControls, boolean bMakeResponsive, boolean bLargeText,
                                    StringListeners.StringListener listener) {
        super(context, theme);
        // These fields must be set before createWebView() below, which reads showWebControls and
        // largeText.
        this.url                = strUrl;
        this.style              = strCss;
        this.injectTitleScript  = bInjectTitleScript;
        this.showWebControls    = bShowWebControls;
        this.makeResponsive     = bMakeResponsive;
        this.listener           = listener;
        this.largeText          = bLargeText;
        SessionManager.getInstance().logDebug("RHD", "init --- START --- strCss: " + (strCss == null ? "" : strCss));
        // Not cancelable, so the device back key never dismisses (Dialog.onBackPressed only
        // cancels cancelable dialogs). Once web history is exhausted, the X button is the only way
        // to close.
        setCancelable(false);
        // Window features must be requested before setContentView() at the end of the constructor,
        // otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SessionManager.getInstance().logDebug("RHD", "getRegistrationHelpContentView --- START");
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        RelativeLayout relLayout = new RelativeLayout(getContext());
        relLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relLayout.setBackgroundColor(Color.WHITE);

        RelativeLayout titleBar = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams titleBarLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleBar.setPadding(0, ViewStyles.scale(10, SessionManager.getInstance().getDensity()), 0, ViewStyles.scale(10, SessionManager.getInstance().getDensity()));
        titleBar.setLayoutParams(titleBarLP);
        titleBar.setBackgroundColor(getThemeColor());
        // The web view is laid out BELOW this id, so it must stay unique among the root's
        // children.
        titleBar.setId(ResourceIds.Id.regHelpTitleBar);

        RelativeLayout.LayoutParams titleViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleViewLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        titleViewLP.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        this.titleView = new TextView(getContext());
        this.titleView.setContentDescription(SessionPrefs.getStringResource(getContext(),
                ResourceIds.StringIds.mreg_cd_dialogtitle));
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setId(ResourceIds.Id.tvRegHelpPageTitle);
        this.titleView.setLayoutParams(titleViewLP);
        this.titleView.setPadding(0, ViewStyles.scale(10, SessionManager.getInstance().getDensity()), 0, ViewStyles.scale(10, SessionManager.getInstance().getDensity()));
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        RelativeLayout.LayoutParams closeBtnLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        closeBtnLP.rightMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        closeBtnLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        closeBtnLP.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        TextView memberBtnIcon = new TextView(getContext());
        memberBtnIcon.setContentDescription(SessionPrefs.getStringResource(getContext(),
                ResourceIds.StringIds.cd_closeView));
        memberBtnIcon.setId(ResourceIds.Id.tvRegHelpPageClose);
        memberBtnIcon.setLayoutParams(closeBtnLP);
        // Steps back through web history first, and only dismisses when there is nothing to go
        // back to.
        memberBtnIcon.setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                if (RegistrationHelpDialog2.this.webView != null && RegistrationHelpDialog2.this.webView.canGoBack()) {
                    RegistrationHelpDialog2.this.webView.goBack();
                } else {
                    RegistrationHelpDialog2.this.dismiss();
                }
            }
        });
        memberBtnIcon.setText("X");
        memberBtnIcon.setTextColor(Color.WHITE);
        memberBtnIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        ViewStyles.setScaledPadding(memberBtnIcon, 5, SessionManager.getInstance().getDensity());

        titleBar.addView(this.titleView);
        titleBar.addView(memberBtnIcon);
        relLayout.addView(titleBar);

        this.webView = createWebView();
        relLayout.addView(this.webView);

        // Added after the web view so the spinner draws above the page; RelativeLayout draws
        // children in the order they are added.
        this.progressBar = new ProgressBar(getContext());
        RelativeLayout.LayoutParams progressBarLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBarLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        progressBar.setLayoutParams(progressBarLP);
        relLayout.addView(progressBar);

        // The web view's ABOVE rule refers to llWebControls, so it only takes effect when this
        // holder exists as a sibling.
        if (bShowWebControls) {
            RelativeLayout.LayoutParams controlBorderLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            controlBorderLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            LinearLayout controlHolder = new LinearLayout(getContext());
            controlHolder.setLayoutParams(controlBorderLP);
            controlHolder.setOrientation(LinearLayout.HORIZONTAL);
            controlHolder.setId(ResourceIds.Id.llWebControls);
            controlHolder.addView(createWebControl(0));
            controlHolder.addView(createWebControl(1));

            relLayout.addView(controlHolder);
        }

        DisplayMetrics dm = DeviceUtils.getDisplayMetrics(getContext());
        int[] animationArgs = new int[] {
                500,
                0,
                0
        };
        relLayout.startAnimation(ViewStyles.slideInFromBottom(getContext(), dm, animationArgs));

        setContentView(relLayout);
    }

    /**
     * Uses the default dialog theme, no URL, no CSS, no web controls, no viewport script and large
     * text. The title script and CSS stay off until setMakeResponsive(true). show() loads a page
     * only after setUrl() has given a non-blank URL.
     */
    public RegistrationHelpDialog2(Context context, boolean bInjectTitleScript, StringListeners.StringListener listener) {
        this(context, AppResourceIds.StyleIds.dialogAppearance, "", "", bInjectTitleScript, false, false, true, listener);
    }

    /**
     * Creates the views for the back/forward web navigation.
     * @param index An integer value of the back button (0) and forward button (1).
     * @return      Returns the text view for the back button and forward button.
     */
    private TextView createWebControl(int index) {
        TextView control = new TextView(getContext());
        control.setContentDescription(SessionPrefs.getStringResource(getContext(),
                ResourceIds.StringIds.cd_webControls));
        LinearLayout.LayoutParams controlLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        controlLP.rightMargin = ViewStyles.scale(6, SessionManager.getInstance().getDensity());
        control.setLayoutParams(controlLP);
        control.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        control.setPadding(ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0,
                ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0);

        // Any index other than 0 or 1 returns a blank control with no id, text or click handler.
        switch(index) {
            case 0:
                control.setId(ResourceIds.Id.tvWebControlBack);
                control.setText("<");
                control.setOnClickListener(new View.OnClickListener() {
                    /**
                     * Called when a view has been clicked.
                     *
                     * @param v The view that was clicked.
                     */
                    @Override
                    public void onClick(View v) {
                        if (RegistrationHelpDialog2.this.webView != null &&
                                RegistrationHelpDialog2.this.webView.canGoBack())
                        {
                            // The listener is told before navigating. Taps are ignored when there
                            // is no history in that direction.
                            RegistrationHelpDialog2.this.listener.consumeString("|goBackWeb");
                            RegistrationHelpDialog2.this.webView.goBack();
                        }
                    }
                });
                break;

            case 1:
                control.setId(ResourceIds.Id.tvWebControlForward);
                control.setText(">");
                control.setOnClickListener(new View.OnClickListener() {
                    /**
                     * Called when a view has been clicked.
                     *
                     * @param v The view that was clicked.
                     */
                    @Override
                    public void onClick(View v) {
                        if (RegistrationHelpDialog2.this.webView != null &&
                                RegistrationHelpDialog2.this.webView.canGoForward())
                        {
                            RegistrationHelpDialog2.this.listener.consumeString("|goForwardWeb");
                            RegistrationHelpDialog2.this.webView.goForward();
                        }
                    }
                });
                break;
        }

        return control;
    }

    /**
     * Sets the back button and/or forward button color depending on the index and flag passed.
     * @param index     The integer value of the web control. 0 for back button, 1 for forward button, and
     *                  2 for both buttons.
     * @param bEnabled  Set the flag to true to set the control to the theme color and change the color
     *                  to black if set to false
     */
    private void setWebControlColor(int index, boolean bEnabled) {
        TextView backControl = null;
        TextView forwardControl = null;
        // Index 0 colours the back control, 1 the forward control, 2 both; other values change
        // nothing. findViewById() returns null when the controls were not built, which makes this
        // a no-op.
        switch (index) {
            case 0:
                backControl = (TextView) findViewById(ResourceIds.Id.tvWebControlBack);
                break;

            case 1:
                forwardControl = (TextView) findViewById(ResourceIds.Id.tvWebControlForward);
                break;

            case 2:
                forwardControl = (TextView) findViewById(ResourceIds.Id.tvWebControlForward);
                backControl = (TextView) findViewById(ResourceIds.Id.tvWebControlBack);
                break;
        }
        if (backControl != null) {
            backControl.setTextColor(bEnabled ? getThemeColor() : Color.BLACK);
        }

        if (forwardControl != null) {
            forwardControl.setTextColor(bEnabled ? getThemeColor() : Color.BLACK);
        }
    }

    /**
     * Adds the javascript interface to the web view.
     * @param webView   The web view containing the url that we want to load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void addJsBridge(final WebView webView) {
        // The injected script calls GSI_JS_BRIDGE, so JavaScript must be on and the name
        // registered below must match the one in buildInjectedScript().
        webView.getSettings().setJavaScriptEnabled(true);
        // Bridge methods run on a WebView background thread, not the UI thread. That is why every
        // UI change they trigger is posted to a view.
        webView.addJavascriptInterface(new WebViewHelper() {
            /**
             * Returns the script to load.
             *
             * @return A string containing the script to load (without <script></script> tags).
             */
            @JavascriptInterface
            @Override
            public String getScript() {
                SessionManager.getInstance().logDebug("RHD", "getScript --- START");
                return "";
            }

            /**
             * Returns the css to load.
             *
             * @return A string containing the style to load (without <style></style> tags).
             */
            @JavascriptInterface
            @Override
            public String getStyle() {
                SessionManager.getInstance().logDebug("RHD", "getStyle --- START");
                return RegistrationHelpDialog2.this.style;
            }

            /**
             * Called from the injected script once it has run; continues the page finished handling.
             */
            @JavascriptInterface
            @Override
            public void isAdded() {
                SessionManager.getInstance().logDebug("RHD", "isAdded --- START");
                // Completes the second phase of handlePageFinished(): location 1, with a null URL
                // because that branch does not use it.
                RegistrationHelpDialog2.this.handlePageFinished(null, 1);
            }

            /**
             * Sets the title of the page in the title bar, as read from the page by the injected script.
             *
             * @param strPageTitle A string containing the title of the web page to display.
             */
            @JavascriptInterface
            @Override
            public void setTitle(String strPageTitle) {
                SessionManager.getInstance().logDebug("RHD", "setTitle --- START");
                // Blank or whitespace-only titles are ignored, so the previous title stays.
                if (strPageTitle != null && !"".equals(strPageTitle.trim())) {
                    SessionManager.getInstance().logDebug("RHD", "setTitle --- pageTitle:" + strPageTitle);
                    RegistrationHelpDialog2.this.pageTitle = strPageTitle;
                    RegistrationHelpDialog2.this.setPageTitle();
                }
            }
        }, "GSI_JS_BRIDGE");
    }

    /**
     * The method that handles what happens when the page has finished rendering in the web view. On the first
     * call the script is injected; the script calls back through the bridge, which finishes the handling.
     * @param strUrl    A string representation of the url being loaded.
     * @param iLocation An integer value of the location of the call (0 for internal pageload listener,
     *                  1 for javascript callback).
     */
    private void handlePageFinished(String strUrl, int iLocation) {
        SessionManager.getInstance().logDebug("RHD", "handlePageFinished --- START location=" + iLocation
                + ", bMakeResponsive=" + this.makeResponsive + ", bCssInjected=" + this.cssInjected
                + ", bHideView=" + this.hideView);
        // First phase: with makeResponsive on, mark the script as pending and inject it. The
        // script's isAdded() call re-enters here, sees cssInjected set and runs the else branch.
        // With makeResponsive off, the else branch runs directly from onPageFinished.
        if (this.makeResponsive && !this.cssInjected) {
            this.cssInjected = true;
            injectCss();
        } else {
            // The progress bar hides after 2000 ms and the web view shows after 2200 ms, so the
            // page appears about 200 ms after the spinner goes.
            hideProgressIndicator();
            if (!this.hideView) {
                adjustWebViewVisibility(1);
            }
            // Reset so the next page load injects the script again. If the script never calls
            // isAdded(), cssInjected stays true, and the next onPageFinished takes this branch
            // without injecting.
            this.cssInjected = false;

            // Color the back and forward web navigation controls based on the ability to go backward or forward.
            if (this.showWebControls && webView != null) {
                // Both directions available gives index 2 enabled, and neither gives index 2
                // disabled. In the one-direction cases only that control is recoloured; the other
                // keeps its previous colour.
                if (webView.canGoBack() && webView.canGoForward()) {
                    setWebControlColor(2, true);
                } else if (webView.canGoBack() && !webView.canGoForward()) {
                    setWebControlColor(0, true);
                } else if (webView.canGoForward() && !webView.canGoBack()) {
                    setWebControlColor(1, true);
                } else {
                    setWebControlColor(2, false);
                }
            }
        }
    }

    /**
     * Shows the progress indicator.
     */
    private void applyWindowStyle() {
        // Makes the progress bar visible; onPageStarted calls this for every page start.
        SessionManager.getInstance().logDebug("RHD", "showProgressIndicator --- START");
        if (progressBar != null) {
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    RegistrationHelpDialog2.this.progressBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The method that handles what happens with the visibility of the web content view.
     * @param index  An integer value for the case. 0 for invisible. 1 for visibility after delay of 2.2 secs.
     */
    private void adjustWebViewVisibility(int index) {
        SessionManager.getInstance().logDebug("RHD", "adjustWebViewVis --- START");
        // Index 0 hides at once (INVISIBLE keeps the layout space) and 1 shows after 2200 ms;
        // other values do nothing.
        switch(index) {
            case 0:
                // Hide the webview until the page completely loads.
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            RegistrationHelpDialog2.this.webView.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                break;

            case 1:
                // Set the web view visible after 2.2 secs.
                if (webView != null) {
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RegistrationHelpDialog2.this.webView.setVisibility(View.VISIBLE);
                        }
                    }, 2200);
                }
                break;
        }
    }

    /**
     * Hides the progress indicator after a delay of 2 secs.
     */
    private void hideProgressIndicator() {
        SessionManager.getInstance().logDebug("RHD", "hideProgressIndicator --- START");

        if (progressBar != null) {
            progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RegistrationHelpDialog2.this.progressBar.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    /**
     * Reached from the bridge thread through setTitle(), so the text is set by posting to
     * titleView. A blank pageTitle leaves the shown title unchanged.
     */
    private void setPageTitle() {
        SessionManager.getInstance().logDebug("RHD", "setPageTitle --- START");
        if (this.pageTitle != null && !"".equals(this.pageTitle.trim())) {
            SessionManager.getInstance().logDebug("RHD", "setPageTitle --- strPageTitle:" + this.pageTitle);
            if (this.titleView != null) {
                this.titleView.post(new Runnable() {
                    public void run() {
                        RegistrationHelpDialog2.this.titleView.setText(pageTitle);
                    }
                });
            }
        } else {
            SessionManager.getInstance().logDebug("RHD", "setPageTitle --- strPageTitle is null, blank, or just whitespaces");
        }
    }

    /**
     * Creates the WebView to load the registration pages.
     * @return returns an instance of the web view for this context.
     */
    private WebView createWebView() {
        WebView webView = new WebView(getContext());
        RelativeLayout.LayoutParams webLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills the space under the title bar and, when web controls are shown, above the control
        // bar.
        webLP.addRule(RelativeLayout.BELOW, ResourceIds.Id.regHelpTitleBar);
        if (this.showWebControls) {
            webLP.addRule(RelativeLayout.ABOVE, ResourceIds.Id.llWebControls);
        }
        // Text zoom is a percentage: 150 for large text, otherwise 75.
        webView.getSettings().setTextZoom(this.largeText ? 150 : 75);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setLayoutParams(webLP);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Location 0 marks the WebView's own page-finished event, as opposed to the script
                // callback.
                RegistrationHelpDialog2.this.handlePageFinished(url, 0);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                SessionManager.getInstance().logDebug("RHD", "handlePageStarted --- START");
                // Each page start shows the spinner and hides the page until handlePageFinished()
                // makes it visible again.
                RegistrationHelpDialog2.this.hideView = false;
                RegistrationHelpDialog2.this.applyWindowStyle();
                RegistrationHelpDialog2.this.adjustWebViewVisibility(0);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                SessionManager.getInstance().logDebug("RHD", "shouldOverrideUrlLoading --- url=" + (url == null ? "" : url));
                boolean bHandled = false;
                // Reset on every link, so only a link that matches a keyword hides the view.
                RegistrationHelpDialog2.this.hideView = false;
                if (url != null && !"".equals(url.trim())) {
                    // URLs with these keywords are not loaded in this dialog; PDF links are passed to the listener.
                    if (url.toLowerCase().contains("facebook")) {
                        RegistrationHelpDialog2.this.hideView = true;
                    } else if (url.toLowerCase().contains("multi-session")) {
                        RegistrationHelpDialog2.this.hideView = true;
                    } else if (url.toLowerCase().contains("multisession")) {
                        RegistrationHelpDialog2.this.hideView = true;
                    } else if (url.toLowerCase().contains("timeout")) {
                        RegistrationHelpDialog2.this.hideView = true;
                    } else if (url.toLowerCase().contains("logoff")) {
                        RegistrationHelpDialog2.this.hideView = true;
                    } else if (url.toLowerCase().contains("occupation_onet")) {
                        RegistrationHelpDialog2.this.hideView = true;
                    } else if (url.toLowerCase().contains(".pdf")) {
                        RegistrationHelpDialog2.this.hideView = true;
                        if (RegistrationHelpDialog2.this.listener != null) {
                            RegistrationHelpDialog2.this.listener.deliverString(url);
                        }
                    }
                    // Override the url loading if the view needs to be hidden.
                    bHandled = RegistrationHelpDialog2.this.hideView || super.shouldOverrideUrlLoading(view, url);
                } else {
                    // Null or blank URLs fall through to the default handling.
                    bHandled = super.shouldOverrideUrlLoading(view, url);
                }
                return bHandled;
            }
        });
        // Attached before the dialog is shown, so the bridge exists before show() loads the first
        // page.
        addJsBridge(webView);
        return webView;
    }

    /**
     * The method that calls another method to inject css into the web view.
     */
    private void injectCss() {
        SessionManager.getInstance().logDebug("RHD", "injectCss --- START");
        if (webView != null) {
            // A javascript: URL runs the script in the current page instead of navigating away.
            webView.loadUrl(buildInjectedScript());
        }
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    private String buildInjectedScript() {
        StringBuilder builder = new StringBuilder();
        // Forces a device-width viewport at scale 1.0 and turns off pinch zoom.
        builder.append("javascript: var mdata = document.createElement(\"meta\"); mdata.setAttribute(\"name\",\"viewport\"); " +
                "mdata.setAttribute(\"content\",\"width = device-width, initial-scale = 1.0, user-scalable = no, " +
                "minimum-scale=1.0, maximum-scale=1.0\"); " +
                "document.head.appendChild(mdata); ");
        SessionManager.getInstance().logDebug("RHD", "getScriptsToLoad --- script:" + builder.toString());
        // The click logger is added, and writes to the page console, only when debug logging is
        // on.
        if (SessionManager.getInstance().isLoggingEnabled()) {
            // Attach an event listener for click that logs which elements are being clicked on the page.
            SessionManager.getInstance().log("RHD", "injectCss --- add click event listener");
            builder.append("document.addEventListener(\"click\",targetDiagnostic); function targetDiagnostic(e){" +
                    "if(e!=null){console.log(e);if(e.target!=null){console.log(\"TARGET: \"+e.target);" +
                    "if(e.target.id!=null){console.log(\"ID: \"+e.target.id);} " +
                    "if(e.target.classList!=null){console.log(\"class list: \" + e.target.classList);}}}}");
        }
        if (this.injectTitleScript) {
            // Prefers the lblTitle element and falls back to ctl00_mstInstructions. Only the title
            // lookup is inside try/catch, so an error in the header or CSS part ends the script
            // before isAdded().
            builder.append("if(GSI_JS_BRIDGE!=null){ console.log(\"GSI_JS_BRIDGE is not null\");" +
                    "var lblTitle = document.getElementById(\"lblTitle\");" +
                    "var bCalledBack=false; try{if(lblTitle!=null){console.log(\"Label title is not null, lblTitle:\"+lblTitle.innerText); bCalledBack=true;GSI_JS_BRIDGE.setTitle(lblTitle.innerText);}" +
                    "else{console.log(\"The label title is null.\");var ctlm=document.getElementById(\"ctl00_mstInstructions\");if(ctlm!=null){console.log(\"ctl00_mstInstructions is not null\"); bCalledBack=true;GSI_JS_BRIDGE.setTitle(ctlm.innerText);}else{console.log(\"Instructions statement span is null.\");}}}" +
                    "catch(e){if(e!=null){console.log(\"Error details: \"+e);}else{console.log(\"Hit an error!\")}}" +
                    "if(!bCalledBack){console.log(\"No callback. Did not find span element.\");}" +
                    "var mth = document.getElementById(\"mstTopHeader\");if(mth!=null){mth.style.display=\"none\";}" +
                    "var css=GSI_JS_BRIDGE.getStyle();if(css!=null&&css!=undefined){console.log(\"css is not null\");" +
                    "var tnode = document.createTextNode(css);var style=document.createElement(\"style\");" +
                    "style.setAttribute(\"type\",\"text/css\"); style.appendChild(tnode);" +
                    "console.log(\"append stylish child\");" +
                    "document.head.appendChild(style);}");
            // Closes the GSI_JS_BRIDGE block; isAdded() is what completes handlePageFinished().
            builder.append("GSI_JS_BRIDGE.isAdded();}");
        } else {
            // Without the title script only the callback runs, so page-finished handling still
            // completes after the viewport tag is added.
            builder.append("if(GSI_JS_BRIDGE!=null){GSI_JS_BRIDGE.isAdded();}");
        }
        return builder.toString();
    }

    /**
     * Only stores the URL; show() loads it, so it must be set before the dialog is shown. A
     * privacy policy URL (matched case-insensitively) gets a fixed title at once, which the title
     * script may later replace.
     */
    public void setUrl(String url) {
        this.url = url;
        if (url != null && !"".equals(url.trim())) {
            if (this.titleView != null) {
                if (url.equalsIgnoreCase(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.privacy_policy_url))) {
                    // Set the page title for the special case of the privacy policy
                    this.titleView.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.splash_cd_privacy_statement));
                }
            }
        }
    }

    /**
     * Read when a page finishes, so changing it affects the next page finish, not one already
     * handled.
     */
    public void setMakeResponsive(boolean makeResponsive) {
        this.makeResponsive = makeResponsive;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /*
    * The method called when the back button is pressed on the device. This takes the user back
    * to the last page viewed, otherwise the default handling applies.
    */
    @Override
    public void onBackPressed() {
        // The device back key walks web history. At the start of history the default handling
        // runs, which does not dismiss because the dialog is not cancelable.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void show() {
        // Loads after the window is shown. A null or blank URL leaves the web view empty.
        super.show();
        if (this.url != null && !"".equals(this.url.trim()) && webView != null) {
            webView.loadUrl(this.url);
        }
    }
}
