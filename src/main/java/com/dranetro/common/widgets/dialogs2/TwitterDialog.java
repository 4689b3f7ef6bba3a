/*
 * Shows a full-screen dialog that loads a profile page built from a base URL and the session's
 * stored handle, restyles it with injected JavaScript, and keeps navigation limited to pages whose
 * URL contains that handle. The constructor builds the view tree and calls setupWebView, and
 * onStart then loads the URL. Each page load runs a handshake: onPageStarted hides the WebView and
 * shows the progress bar, onPageFinished calls applyWindowStyle to inject the script, and the
 * script's call back through the GSI_JS_BRIDGE interface runs applyWindowStyle a second time to
 * reveal the WebView. The shared scriptInjected flag tells the two passes apart, and the hosting
 * context, cast to StringCallbacks, receives progress levels and the links kept out of the
 * WebView.
 */
package com.dranetro.common.widgets.dialogs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.util.WebViewHelper;
import com.dranetro.common.widgets.HeaderDialog;

public class TwitterDialog extends HeaderDialog {

    /**
     * Bound to the looper of the thread that builds the dialog. The bridge callback, the progress
     * updates and the progress bar toggles post their view changes through it so they run on that
     * thread.
     */
    private final Handler uiHandler = new Handler();

    private WebView webView = null;

    private SearchListeners.StringCallbacks listener = null;

    /**
     * Set by the bridge callback once the injected script has run, and cleared again by the second
     * applyWindowStyle pass, so each new page gets the script again.
     */
    private boolean scriptInjected = false;

    private String handle = null;

    /**
     * Full page address, baseUrl followed by the handle, loaded each time onStart runs.
     */
    private String url = "";

    private ProgressBar progressBar = null;

    public TwitterDialog(Context context, String baseUrl, boolean isMobile, int headerSizePadding) {
        this(context,android.R.style.Theme_Light ,baseUrl,isMobile, headerSizePadding);
    }

    /**
     * Script run in the page after each load. It adds a viewport meta tag that fixes the scale to
     * the device width and appends a style sheet that hides headers, sign-up bars, action bars and
     * footers by class or id. It also hides header elements with role banner and registers a click
     * listener that only writes the clicked target to the console. injectStyles appends the bridge
     * call that marks it as done.
     */
    private final String injectionScript = "javascript:console.log(\"handleOnPageFinished - injecting changes now\");var meta = document.createElement(\"meta\"); meta.setAttribute(\"name\",\"viewport\");meta.setAttribute(\"content\",\"initial-scale=1.0, width=device-width, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0\"); document.head.appendChild(meta);var tnode=document.createTextNode(\".CoreLayout--fixedHeader.CoreLayout--withSignupPrompt{margin-top: 0 !important;} .CoreLayout-content{margin-top: 0 !important;}.UserProfileHeader-buttons{display:none;} .UserActions{display:none;} .stream-item-footer{display:none;} .u-size1of3{display:none;} .ProfileCanopy-nav{display:none;} .ProfileTweet-actionList{display:none;} .TweetActionsBar{display:none;} .TweetActionsBar-container{display:none;} #brand-bar{display:none;} #brand_bar{display:none;}#footer{display:none;} #topbar{display:none;}#js-topbar{display:none;}.SignUpBar{display:none;}.AppHeader{display:none;}\");var style=document.createElement(\"style\");style.setAttribute(\"type\",\"text/css\");style.appendChild(tnode);document.head.appendChild(style);var hdrs=document.getElementsByTagName(\"header\");if(hdrs!=null){for(var i=0;i<hdrs.length;i++){if(hdrs[i]!=null&&hdrs[i].getAttribute(\"role\")==\"banner\"){hdrs[i].style.display=\"none\";}}} function getAnchors(){var aCollec=document.getElementsByTagName(\"a\");if(aCollec!=null&&aCollec.length>0){for(var i=0;i<aCollec.length;i++){try{console.log(aCollec[i].href);}catch(erro){console.log(erro);}}}}function checkId(e){if(e!=null && e!=undefined){console.log(\"event args are not null or undefined.\");if(e.target!=null && e.target!=undefined){console.log(\"event target is not null or undefined\");console.log(e.target);if(e.target.id!==null){console.log(e.target.id);}}}console.log(\"finish\");}document.addEventListener(\"click\", checkId, false);";

    /**
     * Manages the dialog that will hold the twitter page
     */
    private TwitterDialog(Context context, int theme, String baseUrl, boolean isMobile, int headerSizePadding) {
        super(context, theme);
        // The context must implement StringCallbacks, or this cast throws. The listener is null only
        // when the context is null.
        this.listener = (SearchListeners.StringCallbacks) context;
        SessionManager.getInstance().log("TFD","init --- css:"+injectionScript);
        this.handle = SessionManager.getInstance().getTwitterHandle();
        // A blank or null baseUrl becomes empty and a null handle is dropped. For example, baseUrl
        // "base/" with handle "abc" gives "base/abc", baseUrl "  " with handle "abc" gives "abc",
        // and a null handle gives just "base/".
        this.url = (baseUrl == null || "".equals(baseUrl.trim()) ? "" : baseUrl) + (handle != null ? handle : "");
        SessionManager.getInstance().log("TFD", "init --- complete url:" + (url != null ? url : ""));

        // Must come before setContentView at the end of the constructor. The transparent window
        // background leaves the container's own white background as the visible one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        RelativeLayout.LayoutParams loadingLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        TextView tvLoading = new TextView(getContext());
        tvLoading.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.loading_message));
        tvLoading.setGravity(Gravity.CENTER);
        tvLoading.setLayoutParams(loadingLayoutParams);
        tvLoading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        // The centered loading text stays hidden whenever a listener exists, so it shows only when
        // the context is null. It is added to the container first, so later children draw over it.
        if(listener!=null){
            tvLoading.setVisibility(View.INVISIBLE);
        }

        //create the back nav button
        RelativeLayout.LayoutParams navButtonLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        navButtonLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // 5 is scaled by the session density for a small inset from the bottom-left corner.
        navButtonLP.leftMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        navButtonLP.bottomMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        ImageView btnBack = new ImageView(getContext());
        btnBack.setId(ResourceIds.Id.btnWebBack);
        btnBack.setLayoutParams(navButtonLP);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing false means the bottom button only steps back in history and never
                // closes the dialog, unlike the header buttons.
                goBackOrClose(false);
            }
        });
        ViewStyles.setBackgroundCompat(btnBack, ViewStyles.loadScaledDrawable(getContext(), ResourceIds.DrawableIds.webnavback_ldpi, getThemeColor(), 1, 1, true));
        //create the header title
        TextView titleView = createTitleView(getThemeColor(), handle != null && !"".equals(handle.trim()) ? "@" + handle :"", Color.WHITE);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager.getInstance().log("Twitter", "onClick --- URL:" + (webView == null || webView.getUrl() == null ? "" : webView.getUrl()));
            }
        });

        titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(webView!=null){
                    // Dumps the markup of the first html element to the console, which
                    // onConsoleMessage logs only when isDebugWebView is on.
                    webView.loadUrl("javascript:var htmlData=document.getElementsByTagName(\"html\"); if(htmlData!=null){console.log(htmlData[0].innerHTML);}");
                }
                return true;
            }
        });
        //create the header area
        RelativeLayout titleArea = createPaddedLayoutDefault(ResourceIds.Id.relTwitterTitleArea, 0, Color.WHITE, headerSizePadding);
        titleArea.addView(titleView);
        //create the back button
        titleArea.addView(createIconButtonDefault(getThemeColor(), ResourceIds.Id.imgBack, ResourceIds.DrawableIds.header_back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back and close buttons both fall back to dismiss when there is no
                // history to go back to.
                goBackOrClose(true);
            }
        }));

        //create the close button
        titleArea.addView(createLabelDefault(getThemeColor(),
                ResourceIds.Id.tvClose,ResourceIds.Id.imgBack,
                SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cd_goBackNav),
                Color.WHITE, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBackOrClose(true);
                    }
                }));
        ViewStyles.setBackgroundCompat(titleArea, ViewStyles.createColorBorderDrawable(titleArea.getWidth(),titleArea.getHeight(),Color.WHITE));

        //create progressbar
        RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressBarLayoutParams.addRule(RelativeLayout.BELOW,ResourceIds.Id.relTwitterTitleArea);
        // The horizontal style with a 0 to 100 range matches the values reported by
        // onProgressChanged. The bar starts hidden until a page starts loading.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setId(ResourceIds.Id.pbLoading);
        progressBar.setLayoutParams(progressBarLayoutParams);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setIndeterminate(false);

        //create the webview and set it up
        setupWebView(isMobile);

        RelativeLayout container = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
        container.setBackgroundColor(Color.WHITE);

        // Adding order sets drawing order, so the back button, added last, sits over the WebView.
        container.addView(tvLoading);
        container.addView(titleArea);
        container.addView(progressBar);
        container.addView(webView);
        container.addView(btnBack);

        container.startAnimation(ViewStyles.slideInFromRight(getContext(),null,new int[]{750,0,0x22000000}));

        setContentView(container);
    }

    private void setupWebView(boolean isMobile) {
        //create relative layout params to hold the webview
        RelativeLayout.LayoutParams webViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webViewLP.addRule(RelativeLayout.ABOVE, ResourceIds.Id.relTwitterWebControls);
        webViewLP.addRule(RelativeLayout.BELOW, ResourceIds.Id.relTwitterTitleArea);

        //create the webview and adjust its parameters
        this.webView = new WebView(getContext());
        this.webView.setLayoutParams(webViewLP);

        // Presents a mobile Safari user agent string to the site when isMobile is set.
        if (isMobile) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1");
        }

        // setWebContentsDebuggingEnabled exists from API 19 on, so it is only called above 18.
        // Remote debugging follows the session logging switch.
        if (Build.VERSION.SDK_INT > 18) {
            if (SessionManager.getInstance().isLoggingEnabled()) {
                SessionManager.getInstance().log("TFD", "SDK INT is greater than 18 and debugging can be enabled");
            }
            WebView.setWebContentsDebuggingEnabled(SessionManager.getInstance().isLoggingEnabled());
        }

        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        WebViewHelper.enableJavaScript(this.webView);
        ViewStyles.setLayerTypeCompat(this.webView, View.LAYER_TYPE_NONE);

        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the bar even if progress never reached 100, then starts the first
                // applyWindowStyle pass, which injects the script.
                setProgressVisible(false);
                applyWindowStyle();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (SessionManager.getInstance().isLoggingEnabled()) {
                    SessionManager.getInstance().log("TFD", "onPageStarted---START - URL: " + url);
                }
                // Level 1 tells the host a load is in progress. applyWindowStyle sends 0 once the
                // bridge has confirmed the script ran.
                if (listener != null) {
                    SessionManager.getInstance().log("TFD", "show progress");
                    listener.deliverLevel(1);
                }
                setProgressVisible(true);

                // The page is hidden while it loads and stays hidden until the second
                // applyWindowStyle pass, so it is shown only after the styles have been injected.
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the load in the WebView. A null or blank URL is
                // cancelled, and with no handle every URL loads. Otherwise a URL stays in the
                // WebView only if it contains the handle, ignoring case, and contains neither
                // login nor signup. For example, with handle "Abc" a link to "base/abc/status"
                // loads here, while "base/login" or "base/other" is cancelled.
                boolean returnVal = true;
                SessionManager.getInstance().log("Twitter", "shouldOverrideUrlLoading --- START");
                if (url != null && !"".equals(url.trim())) {
                    SessionManager.getInstance().log("Twitter", "shouldOverrideUrlLoading --- URL is null or blank");
                    if (handle != null && !"".equals(handle.trim())) {
                        SessionManager.getInstance().log("Twitter", "shouldOverrideUrlLoading --- strHandle was not null or blank");
                        if (!url.toLowerCase().contains("login") && !url.toLowerCase().contains("signup") && url.toLowerCase().contains(handle.toLowerCase().trim())) {
                            SessionManager.getInstance().log("Twitter", "shouldOverrideUrlLoading --- contains twitter handle, keep in web view");
                            returnVal = super.shouldOverrideUrlLoading(view, url);
                        } else {
                            SessionManager.getInstance().log("Twitter", "shouldOverrideUrlLoading --- does not contain handle");
                            if(listener!=null){
                                // The rejected link goes to the host with id 3000. The return
                                // value stays true, so the WebView does not load it.
                                listener.deliverIdText(3000, url);
                            }
                        }
                    } else {
                        returnVal = false;
                    }
                }
                return returnVal;
            }
        });

        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (SessionManager.getInstance().isLoggingEnabled()) {
                    SessionManager.getInstance().log("TFD", "onConsoleMessage - START");
                }
                if (consoleMessage != null) {
                    // Messages from the page, including the injected script's output and the
                    // long-press markup dump, are logged only when isDebugWebView is on.
                    if (SessionManager.getInstance().isDebugWebView()) {
                        SessionManager.getInstance().log("TFD", "onConsoleMessage:" + (consoleMessage.message() != null ? consoleMessage.message() : "") + ", line number:" + consoleMessage.lineNumber());
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, final int progress) {
                if (SessionManager.getInstance().isLoggingEnabled()) {
                    SessionManager.getInstance().log("TFD", "onProgressChanged - progress:" + progress);
                }
                // The bar update is posted through uiHandler, and at 100 the bar also hides
                // itself.
                if (uiHandler != null && progressBar != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            if (progress == 100) {
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }
                super.onProgressChanged(view, progress);
            }
        });

        // Methods annotated with JavascriptInterface run on a WebView background thread. For that
        // reason scriptLoaded only sets the flag there and posts the second applyWindowStyle pass
        // to uiHandler. The object is exposed to page scripts under the name GSI_JS_BRIDGE, which
        // the injected script calls.
        webView.addJavascriptInterface(new WebViewHelper(){
            @Override
            @JavascriptInterface
            public void scriptLoaded(){
                SessionManager.getInstance().log("TFD","scriptLoaded --- START");
                scriptInjected=true;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SessionManager.getInstance().log("TFD", "scriptLoaded --- RUN --- START");
                        applyWindowStyle();
                    }
                });
            }
        }, "GSI_JS_BRIDGE");

    }

    /**
     * Called twice per page. The first call comes from onPageFinished with the flag clear and
     * injects the script. The second comes from the bridge callback with the flag set: it sends
     * level 0 to the host, clears the flag for the next page and makes the WebView visible after
     * 500 ms.
     */
    private void applyWindowStyle() {
        SessionManager.getInstance().log("TFD", "handleOnPageFinished --- START");
        if (!scriptInjected) {
            SessionManager.getInstance().log("TFD", "handleOnPageFinished --- add styles");
            injectStyles();
        } else {
            SessionManager.getInstance().log("TFD", "handleOnPageFinished --- injected");

            if (listener != null) {
                SessionManager.getInstance().log("TFD", "hide progress");
                listener.deliverLevel(0);
            }
            // Clearing the flag here means the next onPageFinished starts a fresh injection
            // instead of taking this branch.
            scriptInjected = false;
            if (webView != null) {
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.VISIBLE);
                    }
                }, 500l);
            }
            SessionManager.getInstance().log("TFD", "handleOnPageFinished --- END");
        }
    }

    /**
     * Both branches post to uiHandler so the changes run in order with the onProgressChanged
     * updates. Showing also resets progress to 0, so the bar does not carry over a previous page's
     * value.
     */
    private void setProgressVisible(final boolean visible) {
        if(visible){
            if (uiHandler != null && progressBar != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(0);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });
            }
        }else{
            if (uiHandler != null && progressBar != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }

    private void injectStyles() {
        SessionManager.getInstance().log("TFD", "style page ---- START");
        // Does nothing when there is no WebView, in which case scriptInjected stays clear.
        if (webView != null) {
            // the bridge callback marks the styles as injected once the script has run
            webView.loadUrl("javascript: " + injectionScript + " console.log(\"GSI_JS_BRIDGE finished\"); GSI_JS_BRIDGE.scriptLoaded();");
        }
    }

    /**
     * Steps back through WebView history when possible. Otherwise it closes only if
     * closeOnFailToNavBack is true, and does nothing if it is false.
     */
    private void goBackOrClose(boolean closeOnFailToNavBack) {
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else if (closeOnFailToNavBack) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Clears form data, history and cache, and loads a blank page to stop the current page
        // before the dialog closes.
        if(this.webView!=null) {
            this.webView.clearFormData();
            this.webView.clearHistory();
            this.webView.clearCache(true);
            this.webView.loadUrl("about:blank");
        }
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // System back walks WebView history first and only falls through to the dialog's default
        // handling when no history is left.
        if(this.webView!=null && this.webView.canGoBack()){
            this.webView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        if (this.webView != null) {
            // Loads on each start rather than in the constructor, so a dialog shown again after
            // dismiss blanked it reloads the page from the start.
            this.webView.loadUrl(this.url != null ? this.url : "about:blank");
        }
        super.onStart();
    }

}
