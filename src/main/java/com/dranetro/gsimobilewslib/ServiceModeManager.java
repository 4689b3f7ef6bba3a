/*
 * Keeps the selected service mode as a string in the APP_MODE_FILE shared preferences and turns it
 * into a service URL. changeServiceMode checks the username and either stores a mode through
 * setModeUsingQikKey, or goes through setQikUconMode, which sets the ucon flag and stores UCON.
 * getServiceUrl reads the mode via getCurrentMode and picks the URL string resource for it,
 * sending any unlisted mode to getCustomServerUrl.
 */
package com.dranetro.gsimobilewslib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ServiceModeManager {
	
	public static String getCurrentMode(Context context) {

		if (AppSettings.getInstance().isDebug())
			Log.d("SEM", "getCurrentMode --- START");
		
		String mode = null;
		try {

			// Retrieve the current service mode from preferences.
			final String SERVICE_MODE_PREFERENCES = "APP_MODE_FILE";
			final String SERVICE_MODE_KEY = "SERVICE_MODE_KEY";
			// Mode 0 is Context.MODE_PRIVATE; if reading fails, the catch below also yields PROD.
			final SharedPreferences preferences = context.getSharedPreferences(SERVICE_MODE_PREFERENCES, 0);
			mode = preferences.getString(SERVICE_MODE_KEY, "PROD");		// Default mode is 'PROD'
			
			if (AppSettings.getInstance().isDebug())
				Log.d("SEM", "getCurrentMode --- mode:" + mode);
			
		} catch (Exception e) {
			e.printStackTrace();
			mode = "PROD";
		}
		return mode;
	}
	
	private static String setModeUsingQikKey(Context context, String key) {

		if (AppSettings.getInstance().isDebug())
			Log.d("SEM", "setModeUsingQikKey --- START");
		
		String mode = null;
		// Keys match ignoring case but not surrounding spaces; an unmatched key, for example "
		// uat", is stored unchanged and later resolves through getCustomServerUrl.
		if ("48752".equalsIgnoreCase(key) || "prod".equalsIgnoreCase(key)) {
			mode = "PROD";
		} else if ("82722".equalsIgnoreCase(key) || "staging".equalsIgnoreCase(key)) {
			mode = "STAGING";
		} else if ("99992".equalsIgnoreCase(key) || "uat".equalsIgnoreCase(key)) {
			mode = "UAT";
		} else if ("1201".equalsIgnoreCase(key) || "local".equalsIgnoreCase(key)) {
			mode = "local";
		} else if ("qa".equalsIgnoreCase(key) || "qa".equalsIgnoreCase(key)) {
			mode = "qa";
		} else if ("UCON".equalsIgnoreCase(key)) {
			mode = "UCON";
		} else mode = key;
		
		// Update the preference that indicates whether the app should use the ucon
		// service or not.
		if (mode != null && !"UCON".equals(mode.trim())) {
			// Only UCON keeps the ucon flag; setQikUconMode sets it to true before calling here
			// with UCON, so this step leaves it set.
			putUconPreference(context, false);
		}
		
		// Update the preference file with the new service mode.
		try {
			final String SERVICE_MODE_PREFERENCES = "APP_MODE_FILE";
			final String SERVICE_MODE_KEY = "SERVICE_MODE_KEY";
			if (mode != null) {
				final SharedPreferences modePrefs = context.getSharedPreferences(SERVICE_MODE_PREFERENCES, 0);
				// apply updates the in-memory preferences at once and writes to disk later, so a
				// following getCurrentMode already sees the new mode.
				modePrefs.edit().putString(SERVICE_MODE_KEY, mode).apply();
				return mode;
			} else return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	// Set a preference that indicates whether the app should use UCON or not.
	private static void putUconPreference(Context context, boolean isUsing) {
		
		if (AppSettings.getInstance().isDebug())
			Log.d("SEM", "putUconPreference --- START");
		
		// The ucon flag lives in a separate preferences file named by the app_name string, not in
		// APP_MODE_FILE.
		SharedPreferences preferences = context.getSharedPreferences(context.getString(ResourceIds.StringIds.app_name), 0);
		preferences.edit().putBoolean("ucon", isUsing).apply();
	}
	
	
	private static String setQikUconMode(Context context) {
		
		if (AppSettings.getInstance().isDebug())
			Log.d("SEM", "setQikUconMode --- START");
		
		putUconPreference(context, true);
		return setModeUsingQikKey(context, "UCON");
	}

	/**
	 * Returns the stored mode or null. Only two usernames act, both trimmed and compared ignoring
	 * case: "qikkey" with any non-blank key, and "qikkey ucon" with a key of exactly "testing".
	 * For example, (" QikKey ", "uat") stores and returns "UAT".
	 */
	public static String changeServiceMode(Context context, String username, String modeKey) {

		
		if (AppSettings.getInstance().isDebug())
			Log.d("SEM", "changeServiceMode --- START --- modeKey:" + (modeKey != null ? modeKey : "") + ", username:"+ (username != null ? username : ""));
		
		if (username != null && !"".equals(username.trim())) {
			if (modeKey != null && !"".equals(modeKey.trim())) {
				if ("qikkey".equalsIgnoreCase(username.trim()))
					return setModeUsingQikKey(context, modeKey);
				else if ("testing".equals(modeKey.trim()) && "qikkey ucon".equalsIgnoreCase(username.trim()))
					return setQikUconMode(context);
			}
		}
		return null;
	}

	public static String getServiceUrl(Context context) {

		if (AppSettings.getInstance().isDebug())
			Log.d("SEM", "getServiceUrl --- START");
		
		// Set the default URL for the live service without UCON.
		String serviceUrl = context.getString(ResourceIds.StringIds.service_url_prod);
		
		// Determine the current service mode and set the appropriate URL.
		String currentMode = getCurrentMode(context);
		// A null or blank mode keeps the prod URL set above.
		if (currentMode != null && !"".equals(currentMode.trim())) {
			// Mode names compare ignoring case; any other mode, such as "qa", which has no branch
			// here, is treated as a custom server code.
			if ("local".equalsIgnoreCase(currentMode)) {
				serviceUrl = context.getString(ResourceIds.StringIds.service_url_local);
			} else if ("UAT".equalsIgnoreCase(currentMode)) {
				serviceUrl = context.getString(ResourceIds.StringIds.service_url_uat);
			} else if ("STAGING".equalsIgnoreCase(currentMode)) {
				serviceUrl = context.getString(ResourceIds.StringIds.service_url_staging);
			} else if ("PROD".equalsIgnoreCase(currentMode)) {
				serviceUrl = context.getString(ResourceIds.StringIds.service_url_prod);
			} else if ("UCON".equalsIgnoreCase(currentMode)) {
				serviceUrl = context.getString(ResourceIds.StringIds.service_url_prod_mw);
			} else serviceUrl = getCustomServerUrl(context, currentMode);
		}
		return serviceUrl;
	}

	/**
	 * Build the service URL for a custom server code.
	 * 
	 * @param context
	 * @param code
	 * @return
	 */
	public static String getCustomServerUrl(Context context, String code) {
		
		if (AppSettings.getInstance().isDebug())
			Log.d("SEM", "getCustomServerUrl --- START");
		
		String url = "";
		try {
			// Each "{0}" in the custom URL template is replaced by the code; a null code makes
			// replace throw, so the catch returns the prod URL instead.
			url = context.getString(ResourceIds.StringIds.service_url_custom).replace("{0}", code);
		} catch (Exception e) {
			e.printStackTrace();
			url = context.getString(ResourceIds.StringIds.service_url_prod);
		}
		return url;
	}

}
