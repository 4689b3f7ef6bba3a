package com.dranetro.common.widgets.dialogs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.dranetro.common.ResourceIds.ImageIds;
import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.listeners.ResultListeners.PageActionListener;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.util.WebViewHelper;
import com.dranetro.common.widgets.HeaderDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @class CustomContentDialog
 *      Dialog used to host web-based content
 *      		- header with header title element(s)
 *      		- dialog header workflow provides "go back" functionality
 *      		
 * Links outside the allowed domain are opened externally, and a style may be injected
 * into loaded pages through the GSI_JS_BRIDGE JavaScript interface.
 */
public class CustomContentDialog extends HeaderDialog {
	
	/**
	 * Set through the JavaScript bridge once the style is injected. It stops handlePageFinished from
	 * injecting again until it is reset 3.5 seconds later.
	 */
	private boolean styleApplied = false;
	/**
	 * Indicates whether to set a property to enable the viewport to use a web page's "viewport" HTML meta tag or should use a wide viewport.
	 * When the value of this setting is false, the layout width is confined to match the viewport's width.
	 * For example, if the value of this setting is false, a <div> styled with "width: 100%;" would be rendered to match the viewport's width.
	 *  When it's value is true, the rendered <div> could be wider depending on its content and styling. For example,
	 *  the <div> could be rendered to match the width of a wide image displayed within it.
	 *  */
	private boolean useWideViewport = false;
	private String style = null;
	/**
	 * When set and non-blank, any link whose host is outside this domain is handed to an external
	 * app instead of the WebView.
	 */
	private String allowedDomain = null;
	/**
	 * The last page that finished loading, reloaded when the contact link is intercepted.
	 */
	private String currentUrl = "";
	private String startUrl = null;
	
	private PageActionListener callback = null;
	private RelativeLayout loadingOverlay = null;
	private Timer timer = null;
	private WebView webView = null;

	/**
	 * private convenience constructor
	 * @param context
	 * @param theme
	 */
	private CustomContentDialog(Context context, int theme, String style, boolean[] params, int barHeight) {
		super(context, theme);
		
		this.style = style;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The context must implement PageActionListener, or this cast throws ClassCastException.
		callback = (PageActionListener)context;
		
		// With fewer than three flags none are applied: the viewport stays narrow, configure is
		// skipped so no domain limit applies, and cancelable keeps its default.
		if(params!=null && params.length>=3) {
			this.useWideViewport = params[0];
			// configure only reads resources here; the WebView does not exist yet.
			configure(params[1], style);
			this.setCancelable(params[2]);
		}
		
		//container for back button, title
		int paddingSize = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		RelativeLayout headerLayout = createPaddedLayout(Id.relTitleModule, 0, LayoutParams.MATCH_PARENT, barHeight, new int[]{paddingSize, paddingSize, paddingSize, paddingSize});
		headerLayout.addView(createIconButtonDefault(getThemeColor(), Id.imgBack, DrawableIds.header_back_icon, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackOrDismiss();
			}
		}));
		headerLayout.addView(createLabelDefault(getThemeColor(), Id.tvGoBack, Id.imgBack, SessionPrefs.getStringResource(getContext(), StringIds.cd_goBackNav), -1, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackOrDismiss();
			}
		}));
		headerLayout.addView(createTitleView(getThemeColor(), "", -1));
		ViewStyles.setBackgroundCompat(headerLayout, ViewStyles.createColorBorderDrawable(headerLayout.getWidth(), headerLayout.getHeight(), Color.WHITE));

		/*
		 * create and configure a WebView with WebViewClient and WebChromeClient clients and with a JavaScript interface
		 * the client default screen width is rather large --- set the WebView initial scaling to 50%.
		 */
		webView = new WebView(getContext());
		webView.setId(Id.customContentBrowser);
		LayoutParams webLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Keeps the browser below the header; this relies on the header's id.
		webLp.addRule(RelativeLayout.BELOW, Id.relTitleModule);
		webView.setLayoutParams(webLp);
		
		WebViewHelper.clearCookies(true);
		WebViewHelper.enableJavaScript(webView);

		webView.getSettings().setDomStorageEnabled(true);
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The domain check comes first, so an off-domain link opens externally even if it
				// matches one of the job search rules below.
				if(url!=null && !url.equalsIgnoreCase("")) {
					if(allowedDomain!=null && !"".equals(allowedDomain.trim()) && !isAllowedHost(url)) {
						IntentHelper.openUrl(getContext(), url);
						return true;
					} else if(url.equalsIgnoreCase("https://www.client-portal.example/altentry.asp?action=indguest&whereto=jobs")) {
						view.stopLoading();
						if(callback!=null)
							callback.openItem(3);
						return true;
					}
					else if(url.equalsIgnoreCase("https://www.client-portal.example/jobbanks/default.asp?p=0&session=jobsearch&geo=")) {
						view.stopLoading();
						if(callback!=null)
							callback.openItem(3);
						return true;
					}
					else if(url.toLowerCase().contains("whereto=jobs")) {
						view.stopLoading();
						if(callback!=null)
							callback.openItem(3);
						return true;
					}
					else if(url.toLowerCase().contains("session=jobsearch")) {
						view.stopLoading();
						if(callback!=null)
							callback.openItem(3);
						return true;
					}
					else if(url.equalsIgnoreCase("https://www.client-portal.example/portal/ContactUs.aspx?tab=2")) {
						// The contact link reloads the last finished page so the view stays in
						// place, then asks the host to open item 1.
						view.stopLoading();
						view.loadUrl(currentUrl);
						if(callback!=null)
							callback.openItem(1);
						return true;
					}
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Page start hides the browser behind the white overlay until the style is
				// reported as loaded.
				onPageLoadingChanged(true);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				handlePageFinished(url);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				SessionManager.getInstance().log("CustomContentDialog", "onReceivedError ---"+
					" errorCode:"+errorCode+", description:"+(description==null ? "" : description)+
					", failingUrl"+(failingUrl==null ? "" : failingUrl)
				);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage message) {
				// A null message is not consumed.
				if(message==null)
					return false;
				SessionManager.getInstance().log("ChromeClient", "onConsoleMessage"+
					" - line no. "+message.lineNumber()+
					", sourceId:"+(message.sourceId()!=null ? message.sourceId() : "")+
					", message:"+(message.message()!=null ? message.message() : "")
				);
				return super.onConsoleMessage(message);
			}
		});
		webView.setInitialScale(50);
		// Wide viewport is enabled only when the first presentation flag is true.
		if(this.useWideViewport)
			webView.getSettings().setUseWideViewPort(true);	
		//provide the "styleLoaded" and "getStyle" functions through a local javascript interface
		webView.addJavascriptInterface(new WebViewHelper() {
			@JavascriptInterface
			@Override
			public String getStyle() {
				return CustomContentDialog.this.style;
			}
			@JavascriptInterface
			@Override
			public void styleLoaded() {
				styleApplied = true;
				onPageLoadingChanged(false);
			}
		}, "GSI_JS_BRIDGE");

		// The overlay spans from the browser's top to the parent's bottom, covering the page but
		// not the header, and starts hidden.
		loadingOverlay = new RelativeLayout(getContext());
		loadingOverlay.setBackgroundColor(Color.WHITE);
		LayoutParams overlayLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		overlayLp.addRule(RelativeLayout.ALIGN_TOP, Id.customContentBrowser);
		overlayLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		loadingOverlay.setLayoutParams(overlayLp);
		loadingOverlay.setVisibility(View.GONE);
		
		RelativeLayout layout = new RelativeLayout(getContext());
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.addView(headerLayout);
		layout.addView(webView);
		// Added last so it draws above the WebView.
		layout.addView(loadingOverlay);
		
		DisplayMetrics dm = DeviceUtils.getDisplayMetrics(getContext());
		layout.startAnimation(ViewStyles.slideInFromLeft(getContext(), dm, new int[]{500, 0, 0}));
		setContentView(layout);
	}
	
	/**
	 * Public constructor
	 * @param context
	 * @method CustomContentDialog
	 * @param style 
	 * @param params optional list indicating the presentation parameters for the dialog
	 * <br>	[0] indicates the WebView viewport type (true=>wide false=meta content)
	 * <br>	[1] true=take the start URL from resources, false=use setStartUrl
	 * <br>	[2] setCancelable flag
	 * @param barHeight 
	 */
	public CustomContentDialog(Context context, String style, boolean[] params, int barHeight) {
		this(context, android.R.style.Theme_Light, style, params, barHeight);
	}
	
	/** delay before the loading overlay is hidden and the finished page is reported */
	private static final long TIMEOUT = 3500;
	/**
	 * true hides the page, sends 205 and shows the overlay. false shows the page, then after
	 * TIMEOUT (3500 ms, i.e. 3.5 s) hides the overlay and sends 201.
	 */
	private void onPageLoadingChanged(boolean loading) {
		SessionManager.getInstance().logDebug("CCD", "onPageLoadingEvents ---");
		if(loading) {
			if(webView!=null)
				webView.post(new Runnable() {
					@Override
					public void run() {
						webView.setVisibility(View.INVISIBLE);
					}
				});
			
			if(callback!=null)
				callback.selectItem(205);
			
			loadingOverlay.post(new Runnable() {
				@Override
				public void run() {
					loadingOverlay.setVisibility(View.VISIBLE);
				}
			});
		}
		else {
			if(webView!=null)
				webView.post(new Runnable() {
					@Override
					public void run() {
						webView.setVisibility(View.VISIBLE);
					}
				});
			if(loadingOverlay!=null)
				loadingOverlay.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Resetting the flag lets the next finished page receive the style again.
						styleApplied = false;
						loadingOverlay.setVisibility(View.GONE);
					}
				}, TIMEOUT);
			
			if(timer==null)
				timer = new Timer();
			
			// This task runs on the Timer's own thread, so selectItem(201) is not called on the UI
			// thread.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					if(callback!=null)
						callback.selectItem(201);
				}
			}, TIMEOUT);
		}
	}
	
	/**
	 * Stores the style and reads the start URL (optional) and the allowed domain from resources
	 * @param useDefaultUrl true to take the start URL from resources
	 * @param style style text injected into loaded pages
	 */
	private void configure(boolean useDefaultUrl, String style) {
		this.style = style;
		
		if(useDefaultUrl) {
			// Only the first entry of each resource array is used; an empty array leaves the field
			// unchanged.
			String[] domains = SessionPrefs.getStringArrayResource(getContext(), ImageIds.custom_content_weburls);
			if(domains.length>0)
				startUrl = domains[0];
		}
		
		String[] domains = SessionPrefs.getStringArrayResource(getContext(), ImageIds.custom_content_domains);
		if(domains.length>0)
			allowedDomain = domains[0];
	}
	
	/**
	 * Remembers the finished page url and injects the style (and viewport meta tag) if not yet applied
	 * @method handlePageFinished()
	 * @param url the WebView url
	 */
	private void handlePageFinished(String url) {
		SessionManager.getInstance().logDebug("CCD", "completePageFinished --- url:"+(url==null ? "" : url));

		// A blank url keeps the previous currentUrl.
		if(url!=null && !"".equals(url.trim()))
			currentUrl = url;
		
		if(styleApplied || style==null || "".equals(style.trim())) {
			onPageLoadingChanged(false);
			return;
		}
		
		if(this.useWideViewport) {
			SessionManager.getInstance().logDebug("CCD", "completePageFinished wide view port");
			if(webView!=null)
				webView.loadUrl("javascript:"
					+"var elem=document.createElement(\"meta\");"
					+"elem.setAttribute(\"name\",\"viewport\");"
					+"elem.setAttribute(\"content\",\"initial-scale=0.50, width=device-width, user-scalable=yes, minimum-scale=0.50, maximum-scale=1.0\");"
					+"document.head.appendChild(elem); "+
					"if(GSI_JS_BRIDGE!=null && GSI_JS_BRIDGE.getStyle()!=null){"
						+"var text=GSI_JS_BRIDGE.getStyle();"
						+"var tnode=document.createTextNode(text);"
						+"var style=document.createElement(\"style\");"
	    				+"style.setAttribute(\"type\",\"text/css\");"
						+"style.appendChild(tnode);"
						+"document.head.appendChild(style);"
						+"GSI_JS_BRIDGE.styleLoaded()"
					+"}"
					+"else{"
						+"console.log(\"JS BRIDGE is null\");"
					+"}"
			);
		} else {
			SessionManager.getInstance().logDebug("CCD", "completePageFinished no view port adjustment");
			if(webView!=null)
				webView.loadUrl("javascript:"
					+"if(GSI_JS_BRIDGE!=null && GSI_JS_BRIDGE.getStyle()!=null){"
						+"var text=GSI_JS_BRIDGE.getStyle();"
						+"var tnode=document.createTextNode(text);"
						+"var style=document.createElement(\"style\");"
	    				+"style.setAttribute(\"type\",\"text/css\");"
						+"style.appendChild(tnode);"
						+"document.head.appendChild(style);"
						+"GSI_JS_BRIDGE.styleLoaded()"
					+"}"
					+"else{"
						+"console.log(\"JS BRIDGE is null\");"
					+"}"
			);
		}
	}
	
	/**
	 * Checks whether the host of the url is the allowed domain or one of its subdomains
	 * @param url the url to check
	 * @return true if the url host belongs to the allowed domain
	 */
	private boolean isAllowedHost(String url) {
		String host = Uri.parse(url).getHost();
		if(host==null || allowedDomain==null)
			return false;
		host = host.toLowerCase();
		String domain = allowedDomain.trim().toLowerCase();
		return host.equals(domain) || host.endsWith("."+domain);
	}
	
	/**
	 * private helper for dialog: goes back in the WebView history or dismisses the dialog
	 */
	private void goBackOrDismiss() {
		// The host is notified with 9999 and "|webGoBackInHistory" whether the view goes back or
		// the dialog closes.
		if(callback!=null)
			callback.showText(9999, "|webGoBackInHistory");
		
		if(webView!=null && webView.canGoBack())
			webView.goBack();
		else
			dismiss();
	}
	
	/**
	 * allows caller to set the start url for the web client
	 */
	public void setStartUrl(String url) {
		startUrl = url;
	}
	
	/**
	 * Loads the startUrl onto the private webView
	 */
	public void applyWindowStyle() {
		// A null or blank start url loads nothing.
		if(startUrl!=null && !"".equals(startUrl.trim()) && webView!=null)
			webView.loadUrl(startUrl);
	}
	
	/**
	 * Override onBackPressed so that
	 * (1) the WebView goes back in its history when possible
	 * (2) otherwise the dialog handles the back press
	 * @method onBackPressed()
	 */
	@Override
    public void onBackPressed() {
        // Go back one page in the webView's history if we can.
        if(webView!=null && webView.canGoBack())
        	webView.goBack();
        else
        	super.onBackPressed();
    }
	
	@Override
	protected void onStop() {
		super.onStop();
		// Cancels pending 201 notifications so they do not fire after the dialog stops.
		if(timer!=null) {
			timer.cancel();
			timer.purge();
		}
	}
}
