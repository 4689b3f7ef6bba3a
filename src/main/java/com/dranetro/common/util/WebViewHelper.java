/*
 * Static helpers for WebView setup: page-name extraction from URLs, cookie enabling and clearing,
 * cache and form-data clearing, and settings tweaks. setupCookies is the entry point for cookies;
 * it creates the sync manager on older APIs, enables cookies, then wipes all cookies. Instance
 * methods carry @JavascriptInterface, which on API 17 and later makes them the only methods page
 * JavaScript can call once an instance is registered as a script interface.
 */
package com.dranetro.common.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import com.dranetro.common.session.SessionManager;

public class WebViewHelper {

  public static String extractPageName(String pageUrl) {

    String pageName = "";
    if (pageUrl == null || "".equals(pageUrl.trim()) || !(pageUrl.contains(".aspx") || pageUrl.contains(".asp"))) {
      return pageName;
    }

    String pageEnd = pageUrl.contains(".aspx") ? ".aspx" : pageUrl.contains(".asp") ? ".asp" : "";

    if (!"".equals(pageEnd.trim()) && !"".equals(pageUrl.trim()) && pageUrl.contains(pageEnd)) {
      pageName = pageUrl.substring(0, pageUrl.indexOf(pageEnd));
      if (pageName.contains("/")) {
        int lastSlash = pageName.lastIndexOf("/");
        // If the slash is the last character before the extension, as in "a/.aspx", nothing is
        // trimmed and "a/" is returned.
        if (lastSlash < pageName.length() - 1 && lastSlash >= 0) {
          pageName = pageName.substring(lastSlash + 1, pageName.length());
        }
      } else {
        pageName = pageUrl.substring(0, pageUrl.indexOf(pageEnd));
      }
    }

    return pageName;
  }

  private static void ensureCookiesEnabled() {
    CookieManager cookieManager = CookieManager.getInstance();

    try {
      // Ensure that cookies are enabled.
      if (!cookieManager.acceptCookie()) {
        cookieManager.setAcceptCookie(true);
      } else {
        CookieManager cm = CookieManager.getInstance();
        if (cm != null && !cm.acceptCookie()) {
          cookieManager.setAcceptCookie(true);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void clearFormData(Context context) {
    @SuppressWarnings("deprecation")
    WebViewDatabase wvd = WebViewDatabase.getInstance(context);
    wvd.clearFormData();
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public static void enableScrollMode(WebView webView) {
    SessionManager.getInstance().log("WebViewUiActivity", "addScrollMode - START");
    webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
  }

  /**
   * true removes every cookie; false removes only session cookies, plus expired ones before API
   * 21.
   */
  public static void clearCookies(boolean clearSession) {
    try {
      CookieManager cookieManager = CookieManager.getInstance();

      if (cookieManager != null) {
        if (clearSession) {
          // API 21 added the callback-taking removal methods; older devices use the earlier
          // removal calls instead.
          if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
          } else {
            cookieManager.removeAllCookie();
          }
        } else {
          if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
          } else {
            cookieManager.removeExpiredCookie();
            cookieManager.removeSessionCookie();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public static void setupCookies(Context context) {
    try {
      // Set up cookies
      if (Build.VERSION.SDK_INT < 21) {
        // Before API 21 the sync manager has to exist before CookieManager is used.
        CookieSyncManager.createInstance(context);
      }

      ensureCookiesEnabled();

      // Every setup therefore starts with an empty cookie store, session cookies included.
      clearCookies(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Appends a fixed token to the current user agent; each call appends it again, so repeated calls
   * duplicate it.
   */
  public static void appendUserAgent(WebView webView) {
    if (webView != null) {
      String userAgent = webView.getSettings().getUserAgentString();
      userAgent = userAgent == null ? "" : userAgent;
      webView.getSettings().setUserAgentString(userAgent + " GSImobileApp");
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  public static void enableJavaScript(WebView webView) {
    webView.getSettings().setJavaScriptEnabled(true);
  }

  public static void clearWebViewCache(WebView webView) {

    try {
      if (webView != null) {
        webView.clearHistory();
        webView.clearCache(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Returns an empty string to page JavaScript; the other bridge methods below likewise return
   * empty strings or do nothing.
   */
  @JavascriptInterface
  public String getScript() {
    String script = "";

    return script;
  }

  @JavascriptInterface
  public String getStyle() {
    String style = "";

    return style;
  }

  @JavascriptInterface
  public String postSystemMessage(int type, String message) {
    String msg = "";

    return msg;
  }

  @JavascriptInterface
  public String postMessage(int type) {

    return "";
  }

  @JavascriptInterface
  public void setTitle(String title) {
  }

  @JavascriptInterface
  public void receiveMessage(int type, String message) {
  }

  @JavascriptInterface
  public void scriptLoaded() {
  }

  @JavascriptInterface
  public void styleLoaded() {
  }

  @JavascriptInterface
  public void isAdded() {
  }

}
