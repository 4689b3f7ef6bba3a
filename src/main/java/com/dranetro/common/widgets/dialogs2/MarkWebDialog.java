/*
 * Shows one URL in a full-screen web view under a title bar with back controls, and keeps the
 * hosting activity informed through PageActionListener. The constructor only builds the views; the
 * page is loaded in show(), which also clears cookies and cache before each load. WebViewClient
 * callbacks flip the shared pageLoaded flag, toggle clickability, notify the host and inject a
 * viewport meta tag. The touch listener reads that same flag to block scroll gestures while a page
 * is loading. The back key steps through web history before the dialog closes, and every close
 * path goes through dismiss, which notifies the host first.
 */
package com.dranetro.common.widgets.dialogs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.listeners.ResultListeners.PageActionListener;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.util.WebViewHelper;
import com.dranetro.common.widgets.HeaderDialog;

/**
 * Full-screen dialog that shows a URL in a web view.
 */

public class MarkWebDialog extends HeaderDialog {

	/**
	 * Holds the context cast to the listener; it is never null after construction, because the
	 * cast throws ClassCastException when the context does not implement PageActionListener.
	 */
	private PageActionListener host;
	private WebView wvMark;
	private String url;

	/**
	 * Written by the WebViewClient callbacks and read by the touch listener on the UI thread.
	 */
	private boolean pageLoaded = false;
	/**
	 * One-shot switch: when it is true, the next notifyLoadState call skips the injection and
	 * resets it to false.
	 */
	private boolean ignoreViewportInjection = false;

	public MarkWebDialog(Context context, String url, int theme, boolean showForActive, boolean fromResume, int titleColor) {
		super(context, theme);

		host = (PageActionListener) context;
		this.url = url;

		// FLAG_FULLSCREEN hides the status bar so the dialog covers the whole screen.
		if (getWindow() != null) {
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// fullscreen
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		final DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(getContext());

		// cancelable
		this.setCancelable(true);
		
		RelativeLayout relTitleModule = createPaddedLayoutDefault(Id.relTitleModule, ViewGroup.LayoutParams.MATCH_PARENT, 0, titleColor);

		/*
		 * Back button; closes the dialog.
		 */
		relTitleModule.addView(createIconButtonDefault(getThemeColor(), Id.imgBack, DrawableIds.header_back_icon, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Close the dialog box and return.
				dismiss();
			}
		}));

		/*
		 * Back label next to the back button; also closes the dialog.
		 */
		relTitleModule.addView(createLabelDefault(getThemeColor(), Id.tvGoBack, Id.imgBack, SessionPrefs.getStringResource(getContext(), StringIds.cd_goBackNav), ViewGroup.LayoutParams.MATCH_PARENT, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		}));

		/*
		 * When requested, add a resume shortcut icon on the right that
		 * notifies the host.
		 */
		if (fromResume) {
			// Built only when fromResume is true; a click forwards a fixed code and an empty
			// string to host.showText.
			ImageView ibClosePopup = new ImageView(getContext());
			ibClosePopup.setContentDescription(SessionPrefs.getStringResource(getContext(), StringIds.cd_close_button));
			ibClosePopup.setId(Id.ibDetailShortcut);
			RelativeLayout.LayoutParams rlpBtnClose = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			rlpBtnClose.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			rlpBtnClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			ibClosePopup.setLayoutParams(rlpBtnClose);
			ibClosePopup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (host != null) {
						host.showText(29, "");
					}
				}
			});

			ibClosePopup.setPadding(ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0, 0, 0);
			ViewStyles.setBackgroundCompat(ibClosePopup, ViewStyles
					.loadScaledDrawable(getContext(), DrawableIds.resume_icon, getThemeColor(), 1, 0, false));

			// showForActive is stored as a Boolean tag on the icon for code that inspects this
			// view.
			ibClosePopup.setTag(showForActive);
			relTitleModule.addView(ibClosePopup);
		}

		/*
		 * Web view to see the mark.
		 */
		RelativeLayout llWebLayout = createSizedLayout(Id.llMarkHeader, Id.relTitleModule, 2, Color.BLACK);

		wvMark = new WebView(getContext());
		wvMark.setId(Id.wvMark);
		ViewStyles.setLayerTypeCompat(wvMark, View.LAYER_TYPE_NONE);
		RelativeLayout.LayoutParams rlpWebView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rlpWebView.addRule(RelativeLayout.BELOW, Id.llMarkHeader);
		wvMark.setLayoutParams(rlpWebView);
		// Pinch zoom stays available without on-screen zoom buttons. Wide viewport makes the
		// page's viewport meta tag take effect, which the injected tag relies on.
		wvMark.getSettings().setDisplayZoomControls(false);
		wvMark.getSettings().setSupportZoom(true);
		wvMark.getSettings().setUseWideViewPort(true);
		wvMark.getSettings().setDomStorageEnabled(true);

		WebViewHelper.enableJavaScript(wvMark);

		wvMark.setWebViewClient(new WebViewClient() {

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				pageLoaded = true;
				setViewClickable(view, true);
				notifyLoadState(false);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Resetting the flag here makes the touch listener block drag gestures until
				// onPageFinished sets it again.
				pageLoaded = false;
				setViewClickable(view, false);
				notifyLoadState(true);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
			}
		});

		wvMark.setWebChromeClient(new WebChromeClient());

		// keeps touches from going through the web view while the page loads
		wvMark.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Once loaded, every event goes to performClick. No click listener is set on
				// wvMark, so this returns false and the event still reaches the web view's own
				// handling.
				if (pageLoaded) {
					return v.performClick();
				}
				// While loading, only ACTION_MOVE is consumed (no scrolling); taps and other
				// actions still pass through to the web view.
				return (!pageLoaded && event.getAction() == MotionEvent.ACTION_MOVE);
			}
		});

		RelativeLayout relMenu = new RelativeLayout(getContext());
		relMenu.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		relMenu.addView(relTitleModule);
		relMenu.addView(llWebLayout);
		relMenu.addView(wvMark);
		// Slides in from the left, opposite to the legend dialog.
		relMenu.startAnimation(ViewStyles.slideInFromLeft(getContext(), metrics, new int[] { 500, 0, 0 }));

		setContentView(relMenu);
	}

	/**
	 * Runs the cookie and cache helpers before every load. A null url loads nothing, and any
	 * exception is printed and swallowed, leaving the view empty. For example, "a=1&amp;b=2" is
	 * loaded as "a=1&b=2".
	 */
	private void loadUrl(WebView wv, String url) {
		try {
			WebViewHelper.clearCookies(true);
			WebViewHelper.clearWebViewCache(wv);
			if (url != null) {
				// unescape HTML ampersands
				if (url.contains("&amp;")) {
					url = url.replace("&amp;", "&");
				}
				wv.loadUrl(url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setViewClickable(WebView view, boolean clickable) {
		view.setClickable(clickable);
	}

	/**
	 * Reports the start or end of a page load to the host and injects the
	 * viewport meta tag unless that is suppressed.
	 */
	private void notifyLoadState(boolean status) {
		if (host != null) {
			host.selectItem(status ? 205 : 201);
		}

		// Injection runs on both the start and the finish notification, each time appending a new
		// meta element to the current document's head.
		if (!ignoreViewportInjection)
		{
			// viewport meta tag with scale from 0.75 to 1.5
			if (wvMark != null)
				wvMark.loadUrl("javascript:" +
						"var meta = document.createElement(\"meta\");" +
						"meta.setAttribute(\"name\",\"viewport\");" +
						"meta.setAttribute(\"content\",\"initial-scale=0.75, " +
						"width=device-width, user-scalable=no, " +
						"minimum-scale=0.75, maximum-scale=1.5\");" +
						" document.head.appendChild(meta);");
		} else {
			ignoreViewportInjection = false;
		}
	}

	@Override
	public void dismiss() {
		// The host is notified before super.dismiss, so it runs while the dialog is still showing;
		// cancel and back also reach this method.
		if (host != null) {
			host.moveItem(10, 200);
		}
		super.dismiss();
	}

	@Override
	public void onBackPressed() {
		// Back navigates web history first; the dialog closes only when the web view has no
		// earlier page.
		if(wvMark != null && wvMark.canGoBack()) {
			wvMark.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void show() {
		// The load starts only after super.show, so each call to show reloads the URL and clears
		// cookies and cache again.
		super.show();
		if(wvMark != null) {
			// load the page once the dialog is shown
			MarkWebDialog.this.loadUrl(wvMark, this.url);
		}
	}
}
