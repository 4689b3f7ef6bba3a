/*
 * Shows a cancelable dialog with a themed title bar, a close "X" and a WebView that loads a
 * registration or help page, with optional back and forward controls. The constructor reads the
 * flags and builds the whole view tree, configure then sets the CSS, the default-url mode and the
 * target url, and show starts the load. Each page start hides the WebView behind a spinner. On
 * finish, handlePageFinished either redirects, injects a script that calls back through the
 * GSI_JS_BRIDGE interface, or reveals the page. Navigation off the allowed pages hands the
 * dialog's url to the listener and dismisses.
 */
package com.dranetro.common.widgets.dialogs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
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

public class RegistrationHelpDialog extends HeaderDialog {
    /**
     * Receives the dialog's configured url when shouldOverrideUrlLoading intercepts a navigation.
     * It may be null, in which case the dialog only dismisses.
     */
    private StringListeners.StringListener listener = null;
    /**
     * CSS text handed to the page through the bridge's getStyle. The public constructor starts it
     * as "", and configure replaces it, so whatever is set before the page finishes loading is
     * what gets injected.
     */
    private String styleCss = null;
    private TextView titleView = null;
    /**
     * Target page, rewritten by configure to carry pu=1. show loads it, handlePageFinished uses it
     * to redirect away from the default page, and the listener receives it. It is not the link
     * that was clicked.
     */
    private String url = null;
    /**
     * Created once while the content view is built. Every later use checks it for null, because
     * the handlers can run before or after it exists.
     */
    private WebView webView = null;
    /**
     * The constructor always overwrites the true defaults of makeResponsive, largeText and
     * withinDomain, so a missing flag means false. cssInjected switches handlePageFinished between
     * its injection pass and its reveal pass. hideView is written by shouldOverrideUrlLoading and
     * read when the page is revealed.
     */
    private boolean makeResponsive = true, cssInjected = false, largeText = true, hideView = false, withinDomain = true,
            useDefaultUrl = false, showWebControls = false;
    private ProgressBar progressBar = null;
    /**
     * Set only by configure. Until then both are null, so show and the domain check in
     * shouldOverrideUrlLoading skip them.
     */
    private String registrationUrl = null, registrationDomain = null;

    /**
     * Public entry point. It uses the dialog appearance style and an empty url and CSS, so
     * configure must supply the url before show has anything to load.
     */
    public RegistrationHelpDialog(
            final Context context,
            final boolean[] flags,
            final StringListeners.StringListener listener) {
        this(context, AppResourceIds.StyleIds.dialogAppearance,"", "", flags, listener);
    }

    private RegistrationHelpDialog(
            final Context context,
            final int styleId,
            final String url,
            final String strCss,
            final boolean[] flags,
            final StringListeners.StringListener listener) {
        super(context, styleId);
        this.url = url;
        this.styleCss = strCss;
        //first flag --> whether we are to inject the title, header and style script into the page
        this.withinDomain = flags != null && flags.length >= 1 && flags[0];
        //whether we are to show the web controls
        this.showWebControls = flags != null && flags.length >= 2 && flags[1];
        //whether we are to make the content responsive for mobile devices
        this.makeResponsive = flags != null && flags.length >= 3 && flags[2];
        //whether large text or not; sets the text zoom of the web view
        this.largeText = flags != null && flags.length >= 4  && flags[3];
        this.listener = listener;
        SessionManager.getInstance().log( "CPSD",
                "init --- START --- strCss: " + (strCss == null ? "" : strCss));
        // Cancelable lets the back key dismiss the dialog. requestWindowFeature must run before
        // setContentView, because Android rejects window features once content is set.
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //request and generate the content view and set the content view
        final View contentView = getRegistrationHelpContentView();
        this.setContentView(contentView);
    }

    private View getRegistrationHelpContentView() {
        SessionManager.getInstance().log( "CPSD",
                "getRegistrationHelpContentView --- START");
        // Read once and shared by the loading text and the title bar background.
        // updateControlColors fetches it again on each call.
        final int themeColor = getThemeColor();
        //no need to have a background for the window
        if( getWindow() != null ) {
            // A transparent window background leaves only the white base layout and its slide-in
            // animation visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }//end if -- need to handle if we do not have a window
        //acquire the display metrics for the device
        final DisplayMetrics dm = DeviceUtils.getDisplayMetrics(getContext());
        //add the loading sub text
        final TextView tvLoading = new TextView( getContext() );
        // This id is also the anchor for the progress bar's BELOW rule. The progress bar therefore
        // sits under this centered loading text.
        tvLoading.setId(ResourceIds.Id.tvLoginStartProgress);
        tvLoading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLoading.setTextColor(themeColor);
        tvLoading.setText(SessionPrefs.getStringResource(getContext(),
                ResourceIds.StringIds.loading_message));
        final RelativeLayout.LayoutParams lParamsLoading =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        lParamsLoading.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        lParamsLoading.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        //set the layout params
        tvLoading.setLayoutParams(lParamsLoading);
        // add the title view
        final RelativeLayout.LayoutParams lParamsTitle =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        lParamsTitle.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        lParamsTitle.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        //create the title text view
        titleView = new TextView(getContext());
        // The title starts with no text. Only configure sets it, and only for the privacy policy
        // url. setTitle calls from the page merely log the value.
        titleView.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.privacy_title));
        // Long titles are cut with an ellipsis at the end so they do not push into the close view
        // on the right.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setId(ResourceIds.Id.tvRegHelpPageTitle);
        titleView.setLayoutParams(lParamsTitle);
        titleView.setPadding(0, ViewStyles.scale(10,
                        SessionManager.getInstance().getDensity()),
                0, ViewStyles.scale(10, SessionManager.getInstance().getDensity()));
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        final int scaledPadding = ViewStyles.scale(5,
                SessionManager.getInstance().getDensity());
        //create the close view
        final RelativeLayout.LayoutParams lParamsCloseView =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        lParamsCloseView.rightMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        // Right-aligned with a density-scaled margin and vertically centered, so the close view
        // shares the bar with the centered title.
        lParamsCloseView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lParamsCloseView.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        //get the close view
        final TextView closeView = new TextView(getContext());
        closeView.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cd_closeView));
        closeView.setGravity(Gravity.START);
        closeView.setLayoutParams(lParamsCloseView);
        closeView.setId(ResourceIds.Id.tvRegHelpPageClose);
        closeView.setText("X");
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        closeView.setPadding(
                ViewStyles.scale(10, SessionManager.getInstance().getDensity()),
                scaledPadding,
                ViewStyles.scale(10, SessionManager.getInstance().getDensity()),
                scaledPadding);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing by tapping X only dismisses. It never calls the listener, unlike an
                // intercepted navigation.
                dismiss();
            }//end onClick
        });
        //create the web view
        webView = createWebView();
        final RelativeLayout.LayoutParams lParamsProgress =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed below the centered loading text and centered horizontally, so the spinner appears
        // just under the loading message.
        lParamsProgress.addRule(RelativeLayout.BELOW,ResourceIds.Id.tvLoginStartProgress);
        lParamsProgress.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        //create the progress bar
        progressBar = new ProgressBar(getContext());
        progressBar.setLayoutParams(lParamsProgress);
        //create the base header layout
        final RelativeLayout rlTitleBar = new RelativeLayout(getContext());
        final RelativeLayout.LayoutParams rParamsTitleBar =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        rlTitleBar.setPadding(0,
                ViewStyles.scale(10, SessionManager.getInstance().getDensity()),
                0,
                ViewStyles.scale(10, SessionManager.getInstance().getDensity()));
        rlTitleBar.setLayoutParams( rParamsTitleBar );
        rlTitleBar.setBackgroundColor(themeColor);
        // This id anchors the WebView's BELOW rule, keeping the page under the header.
        rlTitleBar.setId(ResourceIds.Id.regHelpTitleBar);
        //add the title view
        rlTitleBar.addView(titleView);
        //add the close view
        rlTitleBar.addView(closeView);
        //create the base layout
        final RelativeLayout rlBase = new RelativeLayout(getContext());
        final RelativeLayout.LayoutParams rParamsBase =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        rlBase.setLayoutParams(rParamsBase);
        rlBase.setBackgroundColor(Color.WHITE);
        //add the header view
        rlBase.addView(rlTitleBar);
        //add the loading text view
        rlBase.addView(tvLoading);
        //add the web view
        rlBase.addView(webView);
        //add the progress bar
        rlBase.addView(progressBar);
        //check if we are to add the controls
        if( showWebControls ) {
            final RelativeLayout.LayoutParams lParamsContainer =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            lParamsContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
            //get the container for the controls
            final LinearLayout llControls = new LinearLayout(getContext());
            //configure the container for the controls
            llControls.setLayoutParams(lParamsContainer);
            llControls.setOrientation(LinearLayout.HORIZONTAL);
            llControls.setId(ResourceIds.Id.llWebControls);
            //add the controls to the view
            llControls.addView(createControl(0));
            llControls.addView(createControl(1));
            rlBase.addView(llControls);
        }// end --- generate controls block
        //use the animation slide in from bottom function to handle the animation
        rlBase.startAnimation(ViewStyles.slideInFromBottom(getContext(),dm,
                new int[]{500,0,0}));
        return rlBase;
    }//end getRegistrationHelpContentView

    /**
     * creates a new web control
     * @param intType int --> 0 means back --> 1 means forward
     * @return TextView
     */
    private TextView createControl( final int intType ) {
        // No text color is set here. Controls keep the default color until the first finished page
        // calls updateControlColors.
        final TextView newControl = new TextView( getContext() );
        newControl.setContentDescription(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cd_webControls));
        final LinearLayout.LayoutParams lParamsNewControl =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        lParamsNewControl.rightMargin = ViewStyles.scale( 6,
                SessionManager.getInstance().getDensity());
        newControl.setLayoutParams(lParamsNewControl);
        newControl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        newControl.setPadding(
                ViewStyles.scale(5, SessionManager.getInstance().getDensity()),
                0,
                ViewStyles.scale(5, SessionManager.getInstance().getDensity()),
                0);
        // Any intType other than 0 or 1 returns a control with no id, text or click handler.
        switch( intType ) {
            case 0:
                newControl.setId(ResourceIds.Id.tvWebControlBack);
                newControl.setText("<");
                newControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The history check makes a tap with no history a no-op instead of a
                        // failed navigation. Forward below works the same way.
                        if( webView != null && webView.canGoBack() ) {
                            webView.goBack();
                        }// end go back
                    }//end onClick
                });
            break;
            case 1:
                newControl.setId(ResourceIds.Id.tvWebControlForward);
                newControl.setText(">");
                newControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if( webView != null && webView.canGoForward() ) {
                            webView.goForward();
                        }// end go forward
                    }//end onClick
                });
            break;
        }//end switch and case statements
        return newControl;
    }//end createControl

    /**
     * Type 0 targets the back control, 1 the forward control and 2 both. on paints the theme color
     * and off paints black. Only the looked-up controls change, so for type 0 the forward control
     * keeps whatever color it had. When the controls were never built, findViewById returns null
     * and nothing happens.
     */
    private void updateControlColors( int type, boolean on ) {
        TextView backControl = null, forwardControl = null;
        switch( type ) {
            case 0: backControl = (TextView) findViewById(ResourceIds.Id.tvWebControlBack);
                break;
            case 1:
                forwardControl = (TextView) findViewById(ResourceIds.Id.tvWebControlForward);
                break;
            case 2: backControl = (TextView) findViewById(ResourceIds.Id.tvWebControlBack);
                forwardControl = (TextView) findViewById(ResourceIds.Id.tvWebControlForward);
                break;
        }
        //adjust back control if not null
        if( backControl != null ) {
            if( on ) {
                backControl.setTextColor(getThemeColor());
            }else {
                backControl.setTextColor(Color.BLACK);
            }
        }//end back of backControl block
        //adjust forward control if not null
        if( forwardControl != null ) {
            if( on ) {
                forwardControl.setTextColor(getThemeColor());
            }else {
                forwardControl.setTextColor(Color.BLACK);
            }
        }//end forward of forwardControl block
    }//end updateControlColors

    /**
     * With makeResponsive set, this runs twice per page. The first call comes from onPageFinished
     * with location 0 and injects the script. The second comes from the bridge's isAdded with
     * location 1 and a null url, and reveals the page. intLocation is only logged.
     */
    private void handlePageFinished( final String strUrl, final int intLocation ) {
            SessionManager.getInstance().log("CPSD",
                    "handlePageFinished --- START location=" + intLocation
                            +", bMakeResponsive=" + makeResponsive + ", bCssInjected=" + cssInjected
                            + ", bHideView=" + hideView );
            // In default-url mode, show first loads registrationUrl. When a finished page's URL
            // contains the default-page path, the configured url is loaded instead, and returning
            // early skips injection for that page. The bridge call passes a null strUrl, so it
            // never takes this branch.
            if( useDefaultUrl && strUrl != null && !"".equals(strUrl.trim()) && strUrl.toLowerCase().contains("vosnet/default")) {
                SessionManager.getInstance().log("CPSD",
                        "handlePageFinished -- bUseDefault:" + useDefaultUrl
                                + ", url:" + strUrl);
                if( url != null && !"".equals(url.trim()) ) {
                    SessionManager.getInstance().log("CPSD",
                            "handlePageFinished -- strUrl:" + (url != null ? url : ""));
                    webView.loadUrl(url);
                    return;
                }//end url non empty check
            }//end default url check
            // The first pass sets cssInjected and loads the script. The script's call to isAdded
            // re-enters this method, and with cssInjected now true it takes the else branch. With
            // makeResponsive off, the first call goes straight to the reveal.
            if (makeResponsive && !cssInjected) {
                //inject the css to make it responsive to the width
                cssInjected = true;
                SessionManager.getInstance().log("CPSD",
                        "injectCss --- START");
                if (webView != null) {
                    // A javascript: URL runs the built script inside the current page rather than
                    // navigating away from it.
                    webView.loadUrl(buildInjectedScript());
                }//end web view null check
            } else {
                //hide the progress
                hideProgress();
                if (!hideView) {
                    setWebViewVisibility(1);
                }//end hideView block
                // Resetting the gate makes the next page load inject the script again.
                cssInjected = false;
                if( showWebControls && webView != null ) {
                    // Both directions available lights both controls. A single direction lights
                    // only that control. Neither direction turns both black.
                    if( webView.canGoBack() && webView.canGoForward() ) {
                        updateControlColors( 2, true );
                    }else if( webView.canGoBack() && !webView.canGoForward() ){
                        updateControlColors( 0, true );
                    }else if( webView.canGoForward() && !webView.canGoBack() ) {
                        updateControlColors( 1, true );
                    }else{
                        updateControlColors( 2, false );
                    }
                }//end showWebControls block
                    }//end else block
                }//end handlePageFinished

                /**
                 * Mode 0 hides the WebView on the next pass of the UI queue, and mode 1 reveals it
                 * after 2200 ms. Other values do nothing. INVISIBLE keeps the WebView's layout
                 * space but stops drawing it, which lets the loading text beneath show.
                 */
                private void setWebViewVisibility ( final int intVisibilityMode){
                    SessionManager.getInstance().log("CPSD",
                            "adjustWebViewVis --- START");
                    switch (intVisibilityMode) {
                        case 0:
                            if (webView != null) {
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.setVisibility(View.INVISIBLE);
                                    }//end run
                                });
                            }//end web view null check
                            break;
                        case 1:
                            if (webView != null) {
                                webView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.setVisibility(View.VISIBLE);
                                    }//end run
                                }, 2200);
                            }//end web view null check
                            break;
                    }//end switch and case statements
                }//end setWebViewVisibility

                private void showProgress () {
                    SessionManager.getInstance().log("CPSD",
                            "showProgressIndicator --- START");
                    if (progressBar != null) {
                        // Posting queues the change on the progress bar's message queue, so it
                        // runs on the UI thread after the current callback returns.
                        progressBar.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                            }//end run
                        });
                    }//end progress bar null check
                }//end showProgress

                private void hideProgress () {
                    SessionManager.getInstance().log("CPSD",
                            "hideProgressIndicator --- START");
                    if (progressBar != null) {
                        // The 2000 ms delay keeps the spinner up briefly after the page is done.
                        // It goes just before the WebView's 2200 ms reveal.
                        progressBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                            }//end run
                        }, 2000);
                    }//end progress bar null check
                }//end hideProgress

                private WebView createWebView () {
                    final WebView primaryWebView = new WebView(getContext());
                    final RelativeLayout.LayoutParams lParamsWebView =
                            new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                    // The page always sits below the title bar. When controls are shown it also
                    // stops above them, and otherwise it fills down to the bottom of the dialog.
                    lParamsWebView.addRule(RelativeLayout.BELOW, ResourceIds.Id.regHelpTitleBar);
                    if( showWebControls ) {
                        lParamsWebView.addRule(RelativeLayout.ABOVE,ResourceIds.Id.llWebControls);
                    }//end show web controls block
                    // Text zoom is a percentage: 150 when the fourth flag is set, otherwise 75.
                    primaryWebView.getSettings().setTextZoom(largeText ? 150 : 75);
                    primaryWebView.setLayoutParams(lParamsWebView);
                    // Wide viewport mode honors the page's viewport meta tag, which the injected
                    // script replaces with a device-width, fixed-scale one.
                    primaryWebView.getSettings().setUseWideViewPort(true);
                    primaryWebView.getSettings().setDomStorageEnabled(true);//need to enable Local Storage
                    primaryWebView.setWebChromeClient(new WebChromeClient());
                    primaryWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            SessionManager.getInstance().log("CPSD",
                                    "shouldOverrideUrlLoading --- url=" + (url != null ? url : ""));
                            // hideView is reset on every navigation. Its final value here decides
                            // whether the WebView is later revealed or stays hidden.
                            hideView = false;
                            // Checks run in order against the lowercased link. A link whose text
                            // lacks the registration domain string is intercepted. So is a link on
                            // that domain containing .pdf. In default-url mode, a link missing
                            // registrationDomain is intercepted too. For example, a link to
                            // another host sets hideView, so the listener gets the dialog's url
                            // and the dialog closes.
                            if (url != null && !"".equals(url.trim())) {
                                if (!url.toLowerCase().contains(SessionPrefs.
                                        getStringResource(getContext(), ResourceIds.StringIds.registration_domain))) {
                                    hideView = true;
                                } else {
                                    if (url.toLowerCase().contains(".pdf")) {
                                        hideView = true;
                                    } else {
                                        if (useDefaultUrl && registrationDomain != null && !"".equals(registrationDomain.trim())) {
                                            SessionManager.getInstance().log("CPSD",
                                                    "shouldOverrideUrlLoading - bIsWithinDomain:" + withinDomain);
                                            if (!url.toLowerCase().contains(registrationDomain)) {
                                                hideView = true;
                                            }//end domain check
                                        }//end null check on registration urls
                                    }//end else block on pdf block
                                }//end else block domain check
                                if (hideView) {
                                    // hand the dialog's url to the listener and dismiss the dialog
                                    if (listener != null) {
                                        listener.deliverString(RegistrationHelpDialog.this.url);
                                    }//end listener delivery block
                                    dismiss();
                                    // Returning true cancels the load, so the intercepted page is
                                    // never fetched into the dialog.
                                    return true;
                                } else {
                                    // The base client returns false here, which lets the WebView
                                    // load the link itself.
                                    return super.shouldOverrideUrlLoading(view, url);
                                }//end default return block
                            }//end null or non-empty url block
                            // A null or blank link is also cancelled, but unlike an intercepted
                            // one it neither notifies the listener nor dismisses the dialog.
                            return true;
                        }//end shouldOverrideUrlLoading

                        @Override
                        public void onPageStarted(WebView view, String strUrl, Bitmap bitmap) {
                            super.onPageStarted(view, strUrl, bitmap);
                            SessionManager.getInstance().log("CPSD", "handlePageStarted --- START");
                            // set state
                            showProgress();
                            setWebViewVisibility(0);
                        }//end onPageStarted

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler sslHandler, SslError sslError) {
                            super.onReceivedSslError(view, sslHandler, sslError);
                        }//end onReceivedSslError

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // Location 0 marks a call from the client. The bridge's callback uses
                            // 1.
                            handlePageFinished(url, 0);
                        }//end onPageFinished
                    });
                    // JavaScript has to be enabled, or neither the injected javascript: script nor
                    // the bridge calls would run.
                    WebViewHelper.enableJavaScript(primaryWebView);
                    // Only @JavascriptInterface methods are callable from the page, under the name
                    // GSI_JS_BRIDGE that the injected script uses. The WebView calls these methods
                    // on a background thread rather than the UI thread.
                    primaryWebView.addJavascriptInterface(new WebViewHelper() {
                        @Override
                        @JavascriptInterface
                        public void setTitle(String strTitle) {
                            SessionManager.getInstance().log("CPSD",
                                    "isAdded --- strTitle:" + (strTitle == null ? "" : strTitle));
                        }//end setTitle

                        @Override
                        @JavascriptInterface
                        public String getScript() {
                            SessionManager.getInstance().log("CPSD", "getScript --- START");
                            return "";
                        }//end getScript

                        @Override
                        @JavascriptInterface
                        public String getStyle() {
                            SessionManager.getInstance().log("CPSD", "getStyle --- START");
                            return styleCss;
                        }//end getStyle

                        @Override
                        @JavascriptInterface
                        public void isAdded() {
                            SessionManager.getInstance().log("CPSD", "isAdded --- START");
                            // Bridge calls arrive off the UI thread, so handlePageFinished is
                            // posted back to the WebView's thread. The null url skips the redirect
                            // check, and since cssInjected is already true this call reveals the
                            // page.
                            primaryWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    handlePageFinished(null, 1);
                                }//end run
                            });
                        }//end isAdded
                    }, "GSI_JS_BRIDGE");
                    try {
                        // Clearing the cache is attempted on each new WebView. A failure is only
                        // printed, and the WebView is still returned.
                        WebViewHelper.clearWebViewCache(primaryWebView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }//end try / catch block
                    return primaryWebView;
                }//end createWebView

                /**
                 * We use this function to build the viewport, title and css script to inject
                 *
                 * @return String --> script for us to inject into the web page
                 */
                private String buildInjectedScript () {
                    // Builds a single javascript: URL. The viewport part always comes first, and a
                    // call to isAdded always ends the script so the dialog learns the injection
                    // ran.
                    final StringBuilder sbInsertAfterLoad = new StringBuilder();
                    //create the meta data settings for the target
                    sbInsertAfterLoad.append("javascript: ").
                            append("var mdata = document.createElement(\"meta\"); ").
                            append("mdata.setAttribute(\"name\",\"viewport\"); ").
                            append("mdata.setAttribute(\"content\",\"").
                            append("width = device-width, initial-scale = 1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable = no\"")
                            .append("); ").
                            append("document.head.appendChild(mdata); ");
                    SessionManager.getInstance().log("CPSD",
                            "GSTLD --- script:" + sbInsertAfterLoad.toString());
                    // With logging enabled, a click listener is added that writes each click's
                    // event, target, id and class list to the page console.
                    if (SessionManager.getInstance().isLoggingEnabled()) {
                        SessionManager.getInstance().logDebug("CPSD",
                                "GSTLD --- add click event listener");
                        sbInsertAfterLoad.append("document.addEventListener(\"click\",targetDiagnostic); ").
                                append("function targetDiagnostic(e){").
                                append("if(e!=null){").
                                append("console.log(e);").
                                append("if(e.target!=null){").
                                append("console.log(\"TARGET: \"+e.target);").
                                append("if(e.target.id!=null){").
                                append("console.log(\"ID: \"+e.target.id);} ").
                                append("if(e.target.classList!=null){").
                                append("console.log(\"class list: \" + e.target.classList);}}}}");
                    }
                    // With the first flag set, the script looks up a title, hides a header element
                    // and injects the CSS before calling isAdded. Otherwise it only calls isAdded.
                    // Both paths depend on the bridge being present.
                    if (withinDomain) {
                        //title
                        sbInsertAfterLoad.append("if(GSI_JS_BRIDGE!=null){ ").
                                append("console.log(\"GSI_JS_BRIDGE is not null\");").
                                append("var lblTitle = document.getElementById(\"lblTitle\");").
                                append("var bCalledBack=false; ").
                                append("try{").
                                append("if(lblTitle!=null){").
                                append("console.log(\"Label title is not null, lblTitle:\"+lblTitle.innerText); ").
                                append("bCalledBack=true;").
                                append("GSI_JS_BRIDGE.setTitle(lblTitle.innerText);").
                                append("}else{").
                                append("console.log(\"The label title is null.\");")
                                .append("var ctlm=document.getElementById(\"ctl00_mstInstructions\");")
                                .append("if(ctlm!=null){console.log(\"ctl00_mstInstructions is not null\"); ")
                                .append("bCalledBack=true;").append("GSI_JS_BRIDGE.setTitle(ctlm.innerText);")
                                .append("}else{").append("console.log(\"Instructions statement span is null.\");")
                                .append("}")
                                .append("}").
                                append("}catch(e){").
                                append("if(e!=null){").
                                append("console.log(\"Error details: \"+e);").
                                append("}else{").
                                append("console.log(\"Hit an error!\")").append("}" + "}").
                                append("if(!bCalledBack){").
                                append("console.log(\"No callback. Did not find span element.\");" + "}").
                                //hide the header
                                append("var mth = document.getElementById(\"mstTopHeader\");").
                                append("if(mth!=null){").append("mth.style.display=\"none\";}").
                                append("var css=GSI_JS_BRIDGE.getStyle();").
                                append("if(css!=null&&css!=undefined){").
                                append("console.log(\"css is not null\");").
                                append("var tnode = document.createTextNode(css);").
                                append("var style=document.createElement(\"style\");").
                                append("style.setAttribute(\"type\",\"text/css\"); ").
                                append("style.appendChild(tnode);").
                                append("console.log(\"append stylish child\");").
                                append("document.head.appendChild(style);" + "}");
                        // isAdded comes last, so the reveal pass starts only after the title,
                        // header and style steps have run.
                        sbInsertAfterLoad.append("GSI_JS_BRIDGE.isAdded();").append("}");
                    } else {
                        sbInsertAfterLoad.append("if(GSI_JS_BRIDGE!=null){").
                                append("GSI_JS_BRIDGE.isAdded();").append("}");
                    }
                    return sbInsertAfterLoad.toString();
                }//end buildInjectedScript

                /**
                 * We use this function to configure the dialog before it is shown
                 *
                 * @param styleCode    String --> style code to use
                 * @param bUseDefUrl   boolean --> whether we are to use the default registration url
                 * @param strViewTitle String --> url to load in the dialog's web view
                 */
                public void configure (
                final String styleCode,
                final boolean bUseDefUrl,
                final String strViewTitle){
                    // Must run before show, which loads either registrationUrl or url. The
                    // parameter named strViewTitle is the page url.
                    this.styleCss = styleCode;
                    this.useDefaultUrl = bUseDefUrl;
                    // Test mode uses fixed values. Otherwise the registration url and domain come
                    // from string resources.
                    if (SessionManager.getInstance().isGusTest()) {
                        registrationUrl = "https://staging.example/feature/gus2/vos47000000/";
                        registrationDomain = "staging.example";
                    } else {
                        registrationUrl = SessionPrefs.
                                getStringResource(getContext(), ResourceIds.StringIds.registration_url);
                        registrationDomain = SessionPrefs.
                                getStringResource(getContext(), ResourceIds.StringIds.registration_domain);
                    }
                    if (strViewTitle != null && !strViewTitle.contains("?")) {
                        url = strViewTitle + "?pu=1";
                    } else {
                        if (strViewTitle != null && !strViewTitle.contains("pu=1")) {
                            url = strViewTitle + "&pu=1";
                        } else {
                            // A null strViewTitle lands here and leaves url null. show then loads
                            // nothing unless default-url mode supplies registrationUrl.
                            url = strViewTitle;
                        }
                    }
                    if (strViewTitle != null && !"".equals(strViewTitle.trim())) {
                        if (titleView != null) {
                            // The comparison uses strViewTitle before pu=1 was added and ignores
                            // case. Any other url leaves the title empty.
                            if (strViewTitle.equalsIgnoreCase(SessionPrefs.
                                    getStringResource(getContext(), ResourceIds.StringIds.privacy_policy_url))) {
                                titleView.setText(SessionPrefs.
                                        getStringResource(getContext(), ResourceIds.StringIds.splash_cd_privacy_statement));
                            }
                        }//end title view null check
                    }
                }//end configure

                @Override
                public void show () {
                    // The dialog is shown before loading starts, so the WebView is attached while
                    // the page loads.
                    super.show();
                    // Default-url mode with a non-blank registrationUrl wins. If registrationUrl
                    // is blank, or the mode is off, the configured url is loaded instead when it
                    // is non-blank.
                    if (useDefaultUrl && registrationUrl != null && !"".equals(registrationUrl.trim())) {
                        if (webView != null) {
                            webView.loadUrl(registrationUrl);
                        }
                    } else {
                        if(url!=null&&!"".equals(url.trim())&&webView!=null){
                            webView.loadUrl(url);
                        }
                    }//end default block
                }//end show
            }//end class RegistrationHelpDialog
