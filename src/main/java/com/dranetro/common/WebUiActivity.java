/*
 * Base activity that builds, in code, a white screen with a header row, a divider, a WebView and
 * an optional loading veil. It then offers helpers a subclass calls around page loads: showing and
 * hiding the veil, showing a loading dialog between onTaskStart and onTaskEnd, resetting WebView
 * state and applying a flag array of WebView settings. createHelpHeader must run first, since it
 * assigns the webView, uiVeil and dimensLayout fields that several other helpers test for null. A
 * faint corner label shows a debug toast on tap and steps through a cycle of diagnostic tests on
 * long press, several of which inject JavaScript that reports back through a page-side bridge
 * object. Each of the three dialog fields is dismissed and cleared by closeDialog, which onStop
 * and a finishing onPause call for all three.
 */
package com.dranetro.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.ConfigModel;
import com.dranetro.common.model.LayoutBoundsHolder;
import com.dranetro.common.model.SessionHistoryStore;
import com.dranetro.common.model.SessionWriteRequest;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.MemoryUsageUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.util.WebViewHelper;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.common.widgets.LoadingDialog;
import com.dranetro.common.widgets.dialogs2.InfoDialog;

/**
 * Implements SearchListeners.MessageCallbacks through showMessage; the lifecycle flags and
 * isInactive come from LifecycleActivity.
 */
public class WebUiActivity extends LifecycleActivity implements SearchListeners.MessageCallbacks {
	
    protected boolean pendingLoad = false;
	protected boolean backPressed = false;
	protected boolean reloadOnResume = true;
	protected boolean checkNetwork = true;
	protected boolean debugMode = false;
	protected boolean helpLinkShown = false;
	protected boolean titleBarVisible = true;
	protected boolean firstRun = false;
	
	protected boolean autoVeil = true;
	protected boolean veilActive = false;
	
	protected String currentUrl = "";
	protected String lastUrl = null;
	protected String errorMessage = "";
	protected String pageTitle = null;
	protected String pageSubtitle = null;
	
	protected int retryCount = 0;
	protected int loadCount = 0;
	protected int scrollPosition = 0;
	protected int requestId = 0;
	protected int taskCount = 0;
	
	protected String helpText = null;
	protected String closeText = null;
	protected String headerText = null;
	protected String footerText = null;
	
	protected boolean tracking = false;
	
	protected LayoutBoundsHolder sessionModel = null;
	protected com.dranetro.common.model.ConfigModel configModel = null;
	
	/**
	 * Position in the diagnostic cycle; it starts at 0 and is advanced before each dialog, so the
	 * first long press runs test 1 and the order is 1 to 9, then 0, then 1 again.
	 */
	protected int diagnosticCode = 0;
	
	/**
	 * Assigned only by createHelpHeader and null until then, which runDiagnostic and showDebugInfo
	 * check for.
	 */
	protected WebView webView = null;
	/**
	 * Created by createHelpHeader only when showVeil is true, so showUiVeil and hideUiVeil do
	 * nothing while it is null.
	 */
	protected LinearLayout uiVeil = null;
	protected RelativeLayout dimensLayout = null;
	/**
	 * Created lazily by onTaskStart and set back to null by closeDialog(0), so a fresh dialog is
	 * built after each task ends.
	 */
	protected LoadingDialog progressDialog = null;
	/**
	 * Holds the dialog returned by the builder so the next long press and closeDialog(1) can
	 * dismiss it.
	 */
	protected AlertDialog diagnosticDialog = null;
	/**
	 * Dismissed and cleared through closeDialog(2), which onPause and onStop call.
	 */
	protected InfoDialog infoDialog = null;
	
	protected boolean showHeader = true;
	/**
	 * Must be set before createHelpHeader runs, because it decides whether the veil is built at
	 * all; showUiVeil checks it again.
	 */
	protected boolean showVeil = true;
	/**
	 * Read only while the veil is built: it gives white message text and an inner panel in the
	 * client_color1 color.
	 */
	protected boolean lightVeil = false;
	/**
	 * When false, onCreateOptionsMenu hides the action bar.
	 */
	protected boolean keepActionBar = false;
	

	/*
	 * Utility Methods
	 */
	private void runDiagnostic(final int msgCode) {
		// Each code injects a javascript: URL into the current page, except 4, which navigates to
		// a new URL; before the WebView exists every code is ignored. There is no case 3, so code
		// 3 falls to default and does nothing.
		if(webView != null) {
			switch(msgCode) {
			case 0://get html, split into 1000 character pieces and log to console
				// Splits the page's inner HTML into Math.round(length / 1000) equal pieces and
				// logs each. For example, 2600 characters gives 3 pieces of about 867, because
				// JavaScript's substring truncates the fractional indices. A page under 500
				// characters rounds to 0 pieces and logs nothing.
				webView.loadUrl("javascript:var htmlCollec = document.getElementsByTagName(\"html\");"
						+ "if(htmlCollec!=null && htmlCollec.length>0&&htmlCollec[0]!=null){"
						+ "var sb=htmlCollec[0].innerHTML;var sec=sb.length/1000;var count = Math.round(sec);for(var j=0;j<count;j++){"
						+ "console.log(\"substring:\"+sb.substring((sb.length/count)*(j),(sb.length/count)*(j+1)));}}");
				break;
			case 1://log cookies to console and send them via bridge
				// Logs the cookie string, then sends it to the bridge under message code 1.
				webView.loadUrl("javascript: console.log(\"cookie:\"+document.cookie); " +
						"if(GSI_JS_BRIDGE!=null){GSI_JS_BRIDGE.receiveMessage(1,\"Cookie --- \"+document.cookie);}");
				break;
			case 2://get html, send via bridge
				// Sends the whole inner HTML in one bridge message with code 3, unlike case 0,
				// which splits it for the console.
				webView.loadUrl("javascript:var htmlCollec = document.getElementsByTagName(\"html\");"
						+ "if(htmlCollec!=null && htmlCollec.length>0&&htmlCollec[0]!=null){"
						+ "var sb=htmlCollec[0].innerHTML;if(GSI_JS_BRIDGE!=null){"
						+ "GSI_JS_BRIDGE.receiveMessage(3,\"\"+sb);}}");
				break;
			case 4://append the pLang param if it is missing
				// The check is case-insensitive, so plang=s in any casing skips the reload; a null
				// or blank URL is left alone.
				if(webView.getUrl() != null && !"".equals(webView.getUrl().trim()) && !webView.getUrl().toLowerCase().contains("plang=s")) {
					String newUrl = webView.getUrl();
					// Chooses the separator by whether a query already exists: page?a=1 becomes
					// page?a=1&pLang=S, while page becomes page?pLang=S.
					if(newUrl.contains("?")) {
						newUrl += "&pLang=S";						
					}
					else {
						newUrl += "?pLang=S";						
					}
					webView.loadUrl(newUrl);
				}
				break;
			case 5://get window navigator info, send via bridge
				// Builds one comma-separated report of navigator fields, writing NA for each
				// missing one, and sends it with message code 4; without a navigator the report is
				// a fixed unavailable message.
				webView.loadUrl("javascript:if(GSI_JS_BRIDGE!=null){ var strReport=null; "
						+ "if(window.navigator!=null){strReport="
						+ "(window.navigator.appName!=null?\"AppName:\"+window.navigator.appName:\"AppName: NA\")"
						+ "+\",\"+(window.navigator.appCodeName!=null?\"AppCodeName:\"+window.navigator.appCodeName:\"AppCodeName:NA\")"
						+ "+\",\"+(window.navigator.product!=null?\"Product:\"+window.navigator.product:\"Product:NA\")"
						+ "+\",\"+(window.navigator.platform!=null?\"Platform:\"+window.navigator.platform:\"Platform:NA\")"
						+ "+\",\"+(window.navigator.product!=null?\"Product:\"+window.navigator.product:\"Product:NA\")"
						+ "+\",\"+(window.navigator.language!=null?\"Language:\"+window.navigator.language:\"Language:NA\")"
						+ "+\",\"+(window.navigator.languages!=null?\"Languages:\"+window.navigator.languages:\"Languages:NA\")"
						+ "+\",\"+(window.navigator.vendor!=null?\"Vendor:\"+window.navigator.vendor:\"Vendor:NA\")"
						+ "+\",\"+(window.navigator.userAgent!=null?\"USER-AGENT:\"+window.navigator.userAgent:\"USER-AGENT:NA\");"
						+ "}else{"
						+ "strReport=\"NAVIGATOR unavailable\";} GSI_JS_BRIDGE.receiveMessage(4,strReport);}");
				break;
			default:
				break;
			}
		}
	}

	
	/*
	 * UI Methods
	 */
    protected View createHelpHeader(boolean closeVisible, final String title, String closeLabel, String helpLabel) {
    	// Builds and returns the whole screen as children of one white RelativeLayout: a header
    	// row, a 2-pixel divider, a transparent full-size layout, the WebView, a corner label and,
    	// optionally, the veil. As side effects it assigns webView, dimensLayout and, when
    	// showVeil is set, uiVeil. closeVisible both enables the help link's click and hides the
    	// link otherwise, while the close control always calls onSettingsApplied.
    	RelativeLayout parent = null;
    	RelativeLayout.LayoutParams params = null;
    	TextView label = null;
    	int headerHeight = -1;
    	if(getIntent() != null && getIntent().getExtras() != null) {
    		// A positive TITLE_VIEW_HEIGHT extra fixes the header height in pixels; if it is
    		// missing (default -1) or not positive, the header wraps its content.
    		headerHeight = getIntent().getExtras().getInt("TITLE_VIEW_HEIGHT", -1);
    	}
    	final int themeColor = ViewStyles.getPrimaryColor(this);
		//Show the zoom controls if this bundle property is set to true.
		boolean showZoomCtrl = getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("bZoom");
		
		//create the parent
		parent = new RelativeLayout(this);
		parent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		parent.setBackgroundColor(Color.WHITE);

		//create the right side object
		if(helpLabel == null || "".equals(helpLabel.trim())) {
			helpLabel = SessionPrefs.getStringResource(this, ResourceIds.StringIds.slide_menu_category_help);
		}
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = ViewStyles.scale(2, SessionManager.getInstance().getDensity());
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		label = new TextView(this);
		label.setId(ResourceIds.Id.tvHelpLinkControl);
		label.setLayoutParams(params);
		// Without closeVisible the label gets no listener and is made INVISIBLE rather than GONE,
		// so it still takes space and still bounds the title through its LEFT_OF rule.
		if(closeVisible) {
			label.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onHelpLinkClick();
				}
			});
		}
		int pad = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		label.setPadding(pad, 0, pad, 0);
		label.setText(helpLabel);
		label.setTextColor(themeColor);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
		label.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		if(!closeVisible) {
			label.setVisibility(View.INVISIBLE);
		}

		//create the left side object
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = ViewStyles.scale(7, SessionManager.getInstance().getDensity());
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		TextView closeControl = new TextView(this);
		closeControl.setContentDescription(SessionPrefs.getStringResource(this, ResourceIds.StringIds.exit));
		closeControl.setGravity(Gravity.START);
		closeControl.setId(ResourceIds.Id.tvCloseVosSupport);
		closeControl.setLayoutParams(params);
		// Always reports five true flags to onSettingsApplied, which does nothing unless a
		// subclass overrides it.
		closeControl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onSettingsApplied(new boolean[] { true, true, true, true, true });
			}
		});
		closeControl.setPadding(pad, 0, pad, 0);
		closeControl.setText(closeLabel == null ? "" : closeLabel);
		closeControl.setTextColor(themeColor);
		closeControl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
		closeControl.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		//create the middle, which should default to "Page Title"
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Both rules refer to the ids set on the close and help controls, so those ids must stay
		// as set above; the title ellipsizes on one line inside the gap between them.
		params.addRule(RelativeLayout.RIGHT_OF, ResourceIds.Id.tvCloseVosSupport);
		params.addRule(RelativeLayout.LEFT_OF, ResourceIds.Id.tvHelpLinkControl);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		TextView titleLabel = new TextView(this);
		titleLabel.setContentDescription((title != null) ? title : "Page Title");
		titleLabel.setEllipsize(TextUtils.TruncateAt.END);
		titleLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		titleLabel.setLines(1);
		titleLabel.setLayoutParams(params);
		titleLabel.setText((title == null) ? "" : title);
		titleLabel.setTextColor(themeColor);
		titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
		titleLabel.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		int paddingScaled1 = ViewStyles.scale(1, SessionManager.getInstance().getDensity());		

		//create the container for the parts of the header
		RelativeLayout _module = new RelativeLayout(this);
		_module.setLayoutParams(new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.MATCH_PARENT,
				(headerHeight <= 0) ? RelativeLayout.LayoutParams.WRAP_CONTENT : headerHeight));
		_module.setId(ResourceIds.Id.relTitleModule);
		_module.setBackgroundColor(Color.WHITE);
		_module.setPadding(
                paddingScaled1,
				pad,
                paddingScaled1,
				pad);
		// All three sit in one RelativeLayout, so the RIGHT_OF and LEFT_OF rules resolve by id
		// whatever the add order.
		_module.addView(label);
		_module.addView(closeControl);		
		_module.addView(titleLabel);		
	
		parent.addView(_module);
		
		//add the divider
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
		// The WebView is placed below this divider by its id, so the divider's id anchors the page
		// area under the header.
		params.addRule(RelativeLayout.BELOW, ResourceIds.Id.relTitleModule);
		RelativeLayout divider = new RelativeLayout(this);
		divider.setId(ResourceIds.Id.relDivider);
		divider.setBackgroundColor(Color.BLACK);
		divider.setLayoutParams(params);
		parent.addView(divider);
		
		//add the dimensions layout
		dimensLayout = new RelativeLayout(this);
		// Full-size and transparent with no position rules, so it spans the parent behind the
		// children added after it.
		dimensLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		dimensLayout.setBackgroundColor(0x00000000);
		dimensLayout.setContentDescription("llViewDimens");
		parent.addView(dimensLayout);
		
		//add the webview
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDivider);
		webView = new WebView(this);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// An initial scale of 0 leaves the starting zoom to the WebView's default behaviour.
		webView.setInitialScale(0);
		webView.setLayoutParams(params);
		WebViewHelper.enableJavaScript(webView);
		
		// Zoom is enabled only when the launching intent carries bZoom as true; pinch zoom then
		// works, but the on-screen zoom buttons stay hidden.
		if(showZoomCtrl) {
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(false);
		}
		
		// Starts INVISIBLE, keeping its layout space; nothing in this class makes it visible
		// again.
		webView.setVisibility(View.INVISIBLE);
		
		parent.addView(webView);
		
		//add the registration mode label
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		label = new TextView(this);
		label.setId(ResourceIds.Id.tvRegistrationModeLabel);
		label.setLayoutParams(params);
		// Low-alpha black keeps this bottom-right label barely visible.
		label.setTextColor(0x33000000);
		label.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDebugInfo();
			}
		});
		label.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showDiagnosticDialog();
				// Returning false leaves the long press unconsumed, so the release can also
				// deliver the tap and run showDebugInfo.
				return false;
			}
		});
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		label.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		
		parent.addView(label);
		
		if(showVeil) {
			//add the veil stuff
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
			label = new TextView(this);		
			label.setContentDescription(SessionPrefs.getStringResource(this, ResourceIds.StringIds.loading_message));
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
			label.setText(SessionPrefs.getStringResource(this, ResourceIds.StringIds.loading_message));
			label.setId(ResourceIds.Id.tvUiVeilTitle);
			ViewStyles.setTextAppearanceCompat(this, label, AppResourceIds.StyleIds.text_bold);
			label.setLayoutParams(params1);
			if(lightVeil) {
				label.setTextColor(Color.WHITE);
			}
				
			//render the image element
			int scaledSize = ViewStyles.scale(65, SessionManager.getInstance().getDensity());
			ProgressBar icon = new ProgressBar(this);
			icon.setIndeterminate(true);
			params1 = new LinearLayout.LayoutParams(scaledSize, scaledSize);
			params1.gravity = Gravity.CENTER_HORIZONTAL;
			icon.setLayoutParams(params1);
			
			//create veil container
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			uiVeil = new LinearLayout(this);
			uiVeil.setId(ResourceIds.Id.llUiVeil);
			uiVeil.setOrientation(LinearLayout.VERTICAL);
			uiVeil.setGravity(Gravity.CENTER);
			uiVeil.setLayoutParams(params);
			
			//create the veil inner-container object
			LinearLayout uiVeilContainer = new LinearLayout(this);
			uiVeilContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			uiVeilContainer.setOrientation(LinearLayout.VERTICAL);
			ViewStyles.setScaledPadding(uiVeilContainer, 1, SessionManager.getInstance().getDensity());
			if(lightVeil) {
				uiVeilContainer.setBackgroundColor(ViewStyles.getColorCompat(this, ResourceIds.ColorIds.client_color1));
			}
			
			//assign elements to the veil and pack-stack
			uiVeilContainer.addView(label);
			uiVeilContainer.addView(icon);
			
			//finally pack-stack to the uiVeil
			uiVeil.addView(uiVeilContainer);
			// Starts GONE; showUiVeil reveals it and hideUiVeil hides it again.
			uiVeil.setVisibility(View.GONE);
			
			//attach the object to the parent
			//NOTE: if the attach occurs before the help header, then the veil will
			//render "under" the webView
			parent.addView(uiVeil);
		}	
		
		if(getWindow() != null) {
			// Makes the window background white to match the parent behind the slide-in animation.
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		}
		parent.startAnimation(ViewStyles.slideInFromRight(this, 
				DeviceUtils.getDisplayMetrics(this), 
				new int[] { 225, -1, 0 }));
		return parent;
	}
    
	protected void onHelpLinkClick() {
	}
	
	/**
	 * Hides the veil after delay milliseconds, or on the next pass of the UI queue when delay is 0
	 * or negative. It acts only when the veil is already VISIBLE. Because showUiVeil also posts
	 * its change, a hide requested before that posted show has run finds the veil GONE and does
	 * nothing.
	 */
	protected void hideUiVeil(int delay) {
		SessionManager.getInstance().log("WUA", "hideUiVeil --- START");
		if(uiVeil != null && uiVeil.getVisibility() == View.VISIBLE) {
			if(delay > 0) {
				SessionManager.getInstance().log("WUA", "hideUiVeil --- delay greater than 0");
				uiVeil.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(uiVeil != null) {
							uiVeil.setVisibility(View.GONE);
						}
					}
				}, delay);
			}
			else {
				SessionManager.getInstance().log("WUA", "hideUiVeil --- no delay");
				uiVeil.post(new Runnable() {
					@Override
					public void run() {
						if(uiVeil != null) {
							uiVeil.setVisibility(View.GONE);
						}
					}
				});
			}
			SessionManager.getInstance().log("WUA", "hideUiVeil --- END");
		}
	}
	
	/**
	 * 
	 * @param resetHistory - loads a blank page after clearing
	 */	
	protected void refreshWebView(WebView view, boolean resetHistory) {
		// Clears cookies, the WebView cache and stored form data in that order, then optionally
		// navigates to about:blank. Any exception is printed and swallowed, so a failure in one
		// step skips the remaining steps without reaching the caller.
		SessionManager.getInstance().log("WUA", "refreshWebView --- START");
		try {
			WebViewHelper.clearCookies(false);
			WebViewHelper.clearWebViewCache(view);
			WebViewHelper.clearFormData(this);
			if(resetHistory) {
				view.loadUrl("about:blank");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads up to four flags by position: 0 is wide viewport, 1 disables the cache, 2 picks layer
	 * type 1 over 0, 3 is DOM storage. Missing entries count as false, so {true} turns wide
	 * viewport on, DOM storage off and sets layer type 0; a null array changes nothing. A false at
	 * index 1 leaves the current cache mode as it is rather than restoring one.
	 */
	protected void applyWebViewSettings(WebView view, boolean[] settings) {
		if(settings != null) {
			view.getSettings().setUseWideViewPort( (settings.length >= 1 && settings[0]) );
			if(settings.length >= 2 && settings[1]) {
				view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			}
			ViewStyles.setLayerTypeCompat(
					webView, 
					(settings.length >= 3 && settings[2] ? 1 : 0) );
			view.getSettings().setDomStorageEnabled((settings.length >= 4 && settings[3]));
		}
	}
	
	/**
	 * Builds the write request on the calling thread, then saves it to session history on a new
	 * background thread for each call; separate calls run independently and have no guaranteed
	 * order.
	 */
	@Override
	public void showMessage(boolean append, final String message) {
		final SessionWriteRequest req = new SessionWriteRequest(message, append);
		new Thread(new Runnable() {
			@Override
			public void run() {		
				final SessionHistoryStore store = new SessionHistoryStore(
						getApplicationContext(),
						req);
				store.saveHistory();
			}
		}).start();
	}
	
	/**
	 * Called when the close control is tapped.
	 * Override this method, and perform the necessary actions if needed.
	 * @param flags
	 */
	protected void onSettingsApplied(boolean[] flags) {
		// do nothing by default
	}
	
	/**
	 * Posts the change to the veil's queue, so it may be called from any thread; it does nothing
	 * when showVeil is false or the veil was never built.
	 */
	protected void showUiVeil() {
		if(showVeil) {
			if(uiVeil != null) {
				uiVeil.post(new Runnable() {
					@Override
					public void run() {
						uiVeil.setVisibility(View.VISIBLE);
					}
				});
			}
		}
	}
	
	/**
	 * 
	 * @param whichDialog - 0:Loading, 1:DiagnosticDialog, 2:InfoDialog
	 */
	protected void closeDialog(int whichDialog) {
		// Dismisses the chosen dialog only if it is showing, then always drops the reference, so
		// onTaskStart and showDiagnosticDialog build new ones next time; an index outside 0 to 2
		// does nothing.
		SessionManager.getInstance().log("WUA", "cleanupDialog --- START");
	    switch(whichDialog) {
		case 0:
				if(progressDialog != null) {
					if(progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					progressDialog = null;
				}
			break;
		case 1:
				if(diagnosticDialog != null) {
					if(diagnosticDialog.isShowing()) {
						diagnosticDialog.dismiss();
					}
					diagnosticDialog = null;
				}
			break;
		case 2:
				if(infoDialog != null) {
					if(infoDialog.isShowing()) {
						infoDialog.dismiss();
					}
					infoDialog = null;
				}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a diagnostic dialog to check some state or function that may 
	 * not be effecting the application. Increments a counter in a cycle.<br>
	 * <b>Cycle of diagnostic types:</b>
	 * <br>1. Sends document cookies to the JS bridge.
	 * <br>2. Displays memory data in system toast.
	 * <br>3. Displays SID in system toast.
	 * <br>4. Is the network available
	 * <br>5. Active network information
	 * <br>6. Sends HTML document data to the JS bridge.
	 * <br>7. Appends the pLang param if needed.
	 * <br>8. Checks the window navigator.
	 * <br>9. Shows visibility of components.
	 * <br>0. Logs hyper-text markup to console.
	 * <p>Cycle starts over
	 * </p>
	 * 
	 */
	protected void showDiagnosticDialog() {
		// Closes any earlier diagnostic dialog first, so only one is open at a time; while
		// finishing nothing else happens, and the counter does not advance.
		this.closeDialog(1);
		if(!this.isFinishing()) {
			// Wraps from 9 to 0 and otherwise adds one, so ten long presses visit every code once.
			if(diagnosticCode >= 9) {
				diagnosticCode = 0;
			}
			else {
				diagnosticCode++;
			}
			AlertPresetBuilder builder = new AlertPresetBuilder(this, -1, "Diagnostic Test", false);
			// Codes 1, 6, 7, 8 and 0 call runDiagnostic with 1, 2, 4, 5 and 0 respectively; codes
			// 2 to 5 and 9 show toasts built here.
			if(diagnosticCode == 1) {
				builder.setMessage("Diagnostic Code:" + diagnosticCode + ", displaying document data in system toast.");				
				builder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						runDiagnostic(1);
						dialog.dismiss();
					}
				});
			}
			else if(diagnosticCode == 2) {
				builder.setMessage("Diagnostic Code:" + diagnosticCode + ", displaying memory data in system toast.");				
				builder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The toast is skipped if the activity began finishing while the dialog
						// was open, but the dialog is still dismissed; the later codes follow the
						// same pattern.
						if(!isFinishing()) {
							Toast.makeText(WebUiActivity.this, MemoryUsageUtils.getRuntimeMemoryInfo(), Toast.LENGTH_LONG).show();
						}
						dialog.dismiss();
					}
				});
			}
			else if(diagnosticCode == 3) {
				builder.setMessage("Diagnostic Code:" + diagnosticCode + ", displaying VOSAPI data in system toast.");				
				builder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The session id is fetched before the finishing check; a null id shows
						// NO_SID.
						String sessionId = SessionPrefs.getSessionInfo(WebUiActivity.this).getSessionId();
						if(!isFinishing()) {
							Toast.makeText(
									WebUiActivity.this, 
									(sessionId != null ? "VOSAPI SID:" + sessionId : "NO_SID"), 
									Toast.LENGTH_LONG).show();
						}
						dialog.dismiss();
					}
				});
			}
			else if(diagnosticCode == 4) {
				builder.setMessage("Diagnostic Code:" + diagnosticCode + ", getting network availability.");				
				builder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(!isFinishing()) {
							Toast.makeText(
									WebUiActivity.this, 
									"Is the network available: " + DeviceUtils.isNetworkConnected(WebUiActivity.this), 
									Toast.LENGTH_LONG).show();
						}
						dialog.dismiss();
					}
				});
			}
			else if(diagnosticCode == 5) {
				builder.setMessage("Diagnostic Code:" + diagnosticCode + ", getting active network information.");				
				builder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(!isFinishing()) {
							Toast.makeText(
									WebUiActivity.this, 
									"Active network information: " + DeviceUtils.getActiveNetworkInfo(WebUiActivity.this), 
									Toast.LENGTH_LONG).show();
						}
						dialog.dismiss();
					}
				});
			}
			else if(diagnosticCode == 6) {
				builder.setMessage("Diagnostic Code:" + diagnosticCode + ", displaying HTML document data in help view.");				
				builder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						runDiagnostic(2);
						dialog.dismiss();
					}
				});
			}
			else if(diagnosticCode == 7) {
				builder.setMessage("Diagnostic Code:" + diagnosticCode + ", attempting to append pLang param if needed.");				
				builder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						runDiagnostic(4);
						dialog.dismiss();
					}
				});
			}
			else if(diagnosticCode == 8) {
				builder.setMessage("Diagnostic Code:" + diagnosticCode + ", checking window navigator.");				
				builder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						runDiagnostic(5);
						dialog.dismiss();
					}
				});
			}
			else if(diagnosticCode == 9) {
				builder.setMessage("Diagnostic Code:" + diagnosticCode + ", check visibility of components.");				
				builder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(!isFinishing()) {
							// Visibilities print as the View constants, 0 visible, 4 invisible and
							// 8 gone; the dialog entry prints true while showing and a text note
							// otherwise.
							Toast.makeText(
									WebUiActivity.this, 
									(new StringBuilder())
									.append("mWebView:").append((webView != null) ? webView.getVisibility() : "null")
									.append(", uiVeil:").append((uiVeil != null) ? uiVeil.getVisibility() : "null")
									.append(", progressDialog:").append((progressDialog != null && progressDialog.isShowing()) ? progressDialog.isShowing() : "null or not showing") 
									.toString(), 
									Toast.LENGTH_SHORT).show();
						}
						dialog.dismiss();
					}
				});
			}
			else {
				builder.setMessage("Diagnostic Code:" + diagnosticCode + ", logging to console.");
				builder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						runDiagnostic(0);
						dialog.dismiss();
					}
				});					
			}
			// Kept so closeDialog(1) can dismiss it on the next long press or when the activity
			// stops.
			diagnosticDialog = builder.show();
		}
	}
	
	protected void showDebugInfo() {
		// Joins versionName, versionCode, the current URL and the WebView's visibility with
		// spaces. Missing package info gives a blank name and 0, and a blank URL gives a
		// placeholder; without a WebView only the version part is logged and toasted.
		StringBuilder msg = new StringBuilder();
		PackageInfo packageInfo = null;
		
		try {
			if(getPackageManager() != null) {
				packageInfo = getPackageManager()
						.getPackageInfo(getPackageName(), 0);
			}
			msg.append((packageInfo != null && packageInfo.versionName != null) ? 
					packageInfo.versionName : " ");//Version Name
			msg.append(" ").append((packageInfo != null) ? packageInfo.versionCode : " 0");
		} catch (NameNotFoundException e) {
			// If the package lookup throws, the version part is left out entirely.
			e.printStackTrace();
		}
		if(webView != null) {
			msg.append(" ");
			msg.append((webView.getUrl() != null && !"".equals(webView.getUrl().trim())) ? webView.getUrl() : " <no URL AVAILABLE>");
			msg.append(" ").append("Visibility:").append(webView.getVisibility());
		}
		SessionManager.getInstance().log("WebUiActivity", "handleLabelClick --- debug string" + msg.toString());
		if(!isFinishing()) {
			Toast.makeText(this, msg.toString(), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Shows the loading dialog if it is not already showing.
	 */
	protected void onTaskStart() {
		// Reuses the existing dialog and calls show only when it is hidden, so repeated starts
		// before onTaskEnd never stack dialogs; nothing is created or shown while finishing.
		SessionManager.getInstance().log("WUA", "onTaskStart --- START");
		if(!isFinishing()) {
			if(progressDialog == null) {
				progressDialog = new LoadingDialog(this);
				progressDialog.show();
			}
			else {
				if(!progressDialog.isShowing()) {
					progressDialog.show();
				}
			}
		}
	}
	
	protected void onTaskEnd() {
		SessionManager.getInstance().log("WUA", "onTaskEnd --- START");
		closeDialog(0);//dismiss progressDialog from screen if necessary
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// getActionBar is null when the theme has no action bar, so the hide is skipped in that
		// case.
		if(!keepActionBar && getActionBar() != null) {
			getActionBar().hide();
		}
		return super.onCreateOptionsMenu(menu);
	}
	
    @Override
	protected void onPause() {
		super.onPause();
		// Runs after super.onPause, so resumed is already false; the dialogs are closed and the
		// WebView cache is cleared only when the activity is finishing.
		if(this.isFinishing()) {
			closeDialog(2);
			closeDialog(1);
			closeDialog(0);
			if(webView != null) {
				WebViewHelper.clearWebViewCache(webView);
			}
		}
	}
	    
	@Override
	protected void onStop() {
        // Dialogs are closed before super.onStop sets stopped, so they never outlive the visible
        // activity; a second close is harmless because each reference is null by then.
        closeDialog(2);
        closeDialog(1);
        closeDialog(0);
		super.onStop();
	}

}
