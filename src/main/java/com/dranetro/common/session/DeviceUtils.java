/*
 * Static helpers that read device, locale, permission, connectivity and package facts from Android
 * APIs and return plain values for other code to log or branch on. The class has no fields, so no
 * method keeps state; each one takes what it needs from a Context or Activity argument, or reads
 * Build and Locale directly. Most methods wrap their platform calls in try/catch, print the stack
 * trace, and return a fallback such as an empty string or false instead of throwing.
 * getDeviceDescription builds on getAndroidVersionName, and isSpanishLanguage builds on
 * getLanguage.
 */
package com.dranetro.common.session;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class DeviceUtils {

	public static String getDeviceModel() {
		String model = "";
		// Build.MODEL is read inside a try, so a null value or any failure both give the "Model
		// N/A" placeholder rather than null or an exception.
		try {
			model = Build.MODEL;
			if (model == null) {
				model = "Model N/A";
			}
		} catch (Exception e) {
			e.printStackTrace();
			model = "Model N/A";
		}
		return model;
	}

	public static String getLanguage(boolean useJava) {
		// Return the 2 character country language such as: en, es
		String strLanguage = "en";
		// useJava picks the source: the user.language system property, or the default Locale's
		// language. Both branches fall back to "en" when the value is null; only the Locale branch
		// also rejects a value that is blank after trimming.
		if (useJava) {
			// Get the JVM's user.language property
			strLanguage = System.getProperty("user.language", "en");
			if (strLanguage == null) {
				strLanguage = "en";
			}
		} else {
			// Locale.getDefault() is called up to four times here; the preset "en" stays unless
			// the Locale and its language exist and the language is not blank.
			if (Locale.getDefault() != null && Locale.getDefault().getLanguage() != null && !"".equals(Locale.getDefault().getLanguage().trim())) {
				strLanguage = Locale.getDefault().getLanguage();
			}
		}
		return strLanguage;
	}

	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm;
		try {
			// Uses the decor view's application window token, so no focused view is needed to
			// target the activity's window; any failure, such as a null activity, is printed and
			// swallowed.
			imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void hideKeyboard(View view, Context context) {
		InputMethodManager imm;
		try {
			// A null view makes this a no-op; otherwise the view's own window token is used, which
			// is null when the view is not attached to a window.
			if (view != null) {
				imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean hasLocationPermission(Context context) {
		boolean hasLocationPermission = true;
		// Below API 23 (M) the method returns true without checking; from M on, both fine and
		// coarse location must be granted, so holding only coarse gives false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int fineLocationCheck = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
			int coarseLocationCheck = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
			if (fineLocationCheck != PackageManager.PERMISSION_GRANTED || coarseLocationCheck != PackageManager.PERMISSION_GRANTED) {
				hasLocationPermission = false;
			}
		}
		return hasLocationPermission;
	}

	public static boolean hasPermission(Context context, String strPermission) {
		boolean hasPermission = true;
		// Unlike the location and storage checks, pre-M devices are not assumed to have the
		// permission: the PackageManager is asked about this package, and a null or blank package
		// name yields false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int permissionCheck = context.checkSelfPermission(strPermission);
			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				hasPermission = false;
			}
		} else {
			String packageName = context.getPackageName();
			if (packageName != null && !"".equals(packageName.trim())) { // Check incoming packageName
				hasPermission = (context.getPackageManager().checkPermission(strPermission, packageName) == PackageManager.PERMISSION_GRANTED);
			} else {
				hasPermission = false;
			}
		}
		return hasPermission;
	}

	public static String getDeviceDescription() {
		// Example on API 24 with every Build field set: "NOUGAT Android 24, maker, model, product,
		// device". On a level getAndroidVersionName does not list, the name is empty, so the text
		// starts with a space: " Android 30, ...".
		StringBuilder sbDesc = new StringBuilder();
		sbDesc.append(getAndroidVersionName());
		sbDesc.append(" Android ");
		sbDesc.append(Build.VERSION.SDK_INT);
		// Each Build field gets its ", " prefix only when it is non-null and not blank, so missing
		// fields leave no empty separators.
		sbDesc.append((Build.MANUFACTURER != null && !"".equals(Build.MANUFACTURER.trim())) ? ", " + Build.MANUFACTURER : "");
		sbDesc.append((Build.MODEL != null && !"".equals(Build.MODEL.trim())) ? ", " + Build.MODEL : "");
		sbDesc.append((Build.PRODUCT != null && !"".equals(Build.PRODUCT.trim())) ? ", " + Build.PRODUCT : "");
		sbDesc.append((Build.DEVICE != null && !"".equals(Build.DEVICE.trim())) ? ", " + Build.DEVICE : "");
		return sbDesc.toString();
	}

	public static boolean hasStoragePermission(Context context) {
		boolean hasStoragePermission = true;
		// Same shape as hasLocationPermission: true before M, and from M on both read and write
		// external storage must be granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int readCheck = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
			int writeCheck = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (readCheck != PackageManager.PERMISSION_GRANTED || writeCheck != PackageManager.PERMISSION_GRANTED) {
				hasStoragePermission = false;
			}
		}
		return hasStoragePermission;
	}

	public static boolean isSpanishLanguage() {
		// Uses the Locale path of getLanguage and matches by substring after lowercasing, so "es"
		// or "ES" give true, while the "en" fallback gives false.
		String strCheck = getLanguage(false);
		if (strCheck != null && strCheck.toLowerCase().contains("es")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The runtime M check still guards the FINGERPRINT_SERVICE lookup. Only hardware presence is
	 * tested, not whether any fingerprint is enrolled, and any exception leaves false.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public static boolean hasFingerprintSupport(Context context) {
		boolean hasFingerprintSupport = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				final FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
				if (fingerprintManager != null) {
					if (fingerprintManager.isHardwareDetected()) {
						hasFingerprintSupport = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return hasFingerprintSupport;
	}

	/**
	 * Maps the running API level to a release name and groups maintenance levels under their base
	 * name, so 25 (N_MR1) gives "NOUGAT". Level 20 is matched by its literal number, and levels
	 * outside FROYO through O_MR1 give an empty string.
	 */
	private static String getAndroidVersionName() {
		String versionName;
		switch (Build.VERSION.SDK_INT) {
			case Build.VERSION_CODES.FROYO:
				versionName = "FROYO";
				break;
			case Build.VERSION_CODES.GINGERBREAD:
			case Build.VERSION_CODES.GINGERBREAD_MR1:
				versionName = "GINGERBREAD";
				break;
			case Build.VERSION_CODES.HONEYCOMB:
			case Build.VERSION_CODES.HONEYCOMB_MR1:
			case Build.VERSION_CODES.HONEYCOMB_MR2:
				versionName = "HONEYCOMB";
				break;
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
				versionName = "ICE_CREAM_SANDWICH";
				break;
			case Build.VERSION_CODES.JELLY_BEAN:
			case Build.VERSION_CODES.JELLY_BEAN_MR1:
			case Build.VERSION_CODES.JELLY_BEAN_MR2:
				versionName = "JELLY_BEAN";
				break;
			case Build.VERSION_CODES.KITKAT:
				versionName = "KITKAT";
				break;
			case 20:
				versionName = "KITKAT_WATCH";
				break;
			case Build.VERSION_CODES.LOLLIPOP:
			case Build.VERSION_CODES.LOLLIPOP_MR1:
				versionName = "LOLLIPOP";
				break;
			case Build.VERSION_CODES.M:
				versionName = "MARSHMALLOW";
				break;
			case Build.VERSION_CODES.N:
			case Build.VERSION_CODES.N_MR1:
				versionName = "NOUGAT";
				break;
			case Build.VERSION_CODES.O:
			case Build.VERSION_CODES.O_MR1:
				versionName = "OREO";
				break;
			default:
				versionName = "";
				break;
		}
		return versionName;
	}

	public static boolean isAccessibilityEnabled(Context context) {
		AccessibilityManager accessibilityMgr;
		// A missing service gives false; otherwise the result is whatever
		// AccessibilityManager.isEnabled reports.
		accessibilityMgr = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		return (accessibilityMgr != null && accessibilityMgr.isEnabled());
	}

	public static boolean hasTelephony(Context context) {

		boolean result = false;

		// A null context, a missing TelephonyManager or an exception all give false.
		if (context == null) {
			return result;
		}

		try {
			android.telephony.TelephonyManager tmgr = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tmgr == null) {
				return false;
			}
			// Only the CDMA, GSM and SIP phone types count, so PHONE_TYPE_NONE gives false.
			switch (tmgr.getPhoneType()) {
				case android.telephony.TelephonyManager.PHONE_TYPE_CDMA:
				case android.telephony.TelephonyManager.PHONE_TYPE_GSM:
				case android.telephony.TelephonyManager.PHONE_TYPE_SIP:
					result = true;
					break;
				default:
					result = false;
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static boolean isNetworkConnected(Context context) {
		boolean bNetworkConnected = false;
		boolean wifiConnected = false;
		boolean mobileNetworkConnected = false;
		ConnectivityManager connectivityManager;
		NetworkInfo aNetworkInfoArr[];
		NetworkInfo aNetworkInfo;
		int i = 0;
		int length = 0;

		try {

			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				// From M on, only the active network is examined, wrapped as a one-element array
				// whose entry may be null. Earlier levels scan every network returned by
				// getAllNetworkInfo.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					aNetworkInfoArr = new NetworkInfo[]{connectivityManager.getActiveNetworkInfo()};
				} else {
					aNetworkInfoArr = connectivityManager.getAllNetworkInfo();
				}
				if (aNetworkInfoArr != null && aNetworkInfoArr.length != 0) {

					length = aNetworkInfoArr.length;
					for (i = 0; i < length; i++) {
						aNetworkInfo = aNetworkInfoArr[i];
						if (aNetworkInfo != null) {
							// A network counts only if its type name contains "wifi" or "mobile"
							// in any case and it is both connected and available. Other types,
							// such as ethernet, are skipped, so a device on ethernet alone returns
							// false.
							if (aNetworkInfo.getTypeName() != null && aNetworkInfo.getTypeName().toLowerCase().contains("wifi")) {
								if (aNetworkInfo.isConnected() && aNetworkInfo.isAvailable()) {
									wifiConnected = true;
								}
							} else if (aNetworkInfo.getTypeName() != null && aNetworkInfo.getTypeName().toLowerCase().contains("mobile")) {
								if (aNetworkInfo.isConnected() && aNetworkInfo.isAvailable()) {
									mobileNetworkConnected = true;
								}
							}
						}
					} // End For

					bNetworkConnected = (wifiConnected || mobileNetworkConnected);

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bNetworkConnected;

	}

	public static String getActiveNetworkInfo(Context context) {
		String strOut = "";
		ConnectivityManager connectivityManager;
		try {
			// Returns the toString of the active network when it is connected, or one of two fixed
			// messages. getActiveNetworkInfo is queried up to three times, and an exception leaves
			// the empty string.
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				strOut = "ConnectivityManager Unavailable";
			} else if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
				strOut = connectivityManager.getActiveNetworkInfo().toString();
			} else {
				strOut = "There is no active network network connection.";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strOut;
	}

	public static String getAppVersion(Context context) {
		String strVersion = "";
		PackageManager pkgMgr = null;
		PackageInfo pkgInfo = null;

		try {
			pkgMgr = context.getPackageManager();
			if (pkgMgr != null) {
				pkgInfo = pkgMgr.getPackageInfo(context.getPackageName(), 0);
			}
			if (pkgMgr != null && pkgInfo != null) {
				// versionName and versionCode are joined with no separator, so name "2.1" and code
				// 15 give "2.115"; a null name adds nothing. Only NameNotFoundException is caught,
				// and it leaves "".
				strVersion = (pkgInfo.versionName != null ? pkgInfo.versionName : "") + pkgInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return strVersion;
	}

	public static String[] getAppVersionParts(Context context) {
		String strName = "";
		String strCode = "";
		try {
			// Always returns a two-element array {name, code}. Both entries stay "" when the
			// lookup fails, and a null versionName becomes "".
			if (context.getPackageManager() != null) {
				PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				if (pkgInfo != null) {
					strName = (pkgInfo.versionName != null ? pkgInfo.versionName : "");
					strCode = String.valueOf(pkgInfo.versionCode);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return new String[]{strName, strCode};
	}

	@SuppressLint("HardwareIds")
	public static String getAndroidId(Context context) {
		String strOut = "";
		try {
			// Reads Settings.Secure.ANDROID_ID; a null value or any exception turns into an empty
			// string.
			strOut = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (strOut == null) {
				strOut = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strOut;
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		// Starts from setToDefaults, so a null context or a missing WindowManager or display still
		// yields usable metrics; otherwise the default display's getMetrics overwrites them.
		metrics.setToDefaults();

		if (context == null) {
			return metrics;
		}

		final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null && wm.getDefaultDisplay() != null) {
			wm.getDefaultDisplay().getMetrics(metrics);
		}

		return metrics;
	}

}
