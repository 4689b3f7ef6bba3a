/*
 * Reads and writes app settings and login-session data in one private SharedPreferences file,
 * named by the app_name string resource. Some keys are literal constants and others are resolved
 * from string resources through getStringResource. On failure, the resource helpers return "",
 * false or an empty array rather than throwing, so callers can trim or compare the result
 * directly. saveSessionInfo writes the login fields, getSessionInfo reads them back into a
 * UserSession that the isUserType checks inspect, and clearSession blanks them. saveSessionStamp
 * and isSessionExpired together enforce an eight-hour session window. The selected service center
 * is kept as one pipe-delimited string, written by saveSelectedCenter and parsed by
 * getSelectedCenter.
 */
package com.dranetro.common.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.model.LoginCredentials;
import com.dranetro.common.model.UserSession;
import com.dranetro.common.util.DateUtils;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.services.responses.LoginResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SessionPrefs {

    /**
     * Literal preference keys used directly, unlike the keys resolved from string resources
     * elsewhere in this class.
     */
    private static final String key_raw_session_stamp = "session_stamp_raw";
    private static final String key_session_stamp = "session_stamp";
    private static final String session_ucon_key = "ucon";
    private static final String user_type_key = "userType";
    private static final String key_selected_service_center = "key_sel_svc";
    private static final String key_guid = "guid";
    private static final String key_one_stop_id = "OneStopId";

    /**
     * Remember-me keys read by getRememberMeInfo. key_rme_scid is also written by saveSessionInfo,
     * and clearSession leaves it in place.
     */
    private static final String key_rme_un = "rme_key_un";
    private static final String key_rme_pwd = "rme_key_pwd";
    private static final String key_rme_scid = "rme_key_scid";
    private static final String key_view_state = "view_state";

    /**
     * Returns "" instead of throwing for an unknown resource id, so callers that call trim on the
     * result do not need a null check.
     */
    public static String getStringResource(Context context, int key) {
        String result = "";
        try {
            result = context.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean getBooleanResource(Context context, int key) {
        boolean result = false;
        try {
            String value = getStringResource(context, key);
            // Boolean.valueOf is true only for "true" in any letter case, so a missing resource
            // (""), "yes" or "1" all give false.
            result = Boolean.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String[] getStringArrayResource(Context context, int resourceId) {
        String[] array;
        try {
            array = context.getResources().getStringArray(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            array = new String[0];
        }
        return array;
    }

    /**
     * The key argument is a resource id, and its resolved string becomes the preference key. Use
     * putStringPrefByKey for literal keys.
     */
    public static void putStringPref(Context context, int key, String value) {
        SharedPreferences spf = context.getSharedPreferences(
                getStringResource(context, ResourceIds.StringIds.app_name), Context.MODE_PRIVATE);
        try {
            spf.edit().putString(getStringResource(context, key), value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a literal key. A null or blank key returns "" without opening the preferences, and so
     * does an absent entry.
     */
    public static String getStringPref(Context context, String key) {
        String result = "";
        if (key != null && !"".equals(key.trim())) {
            try {
                result = context.getSharedPreferences(getStringResource(context,
                        ResourceIds.StringIds.app_name), Context.MODE_PRIVATE)
                        .getString(key, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Skips the write when the key's resource resolves to a blank string.
     */
    public static void putBooleanPref(Context context, int key, boolean value) {
        try {
            String keyName = getStringResource(context, key);
            if (!"".equals(keyName.trim())) {
                context.getSharedPreferences(getStringResource(context,
                        ResourceIds.StringIds.app_name), Context.MODE_PRIVATE)
                        .edit().putBoolean(keyName, value).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * defValue applies only when the resolved key is absent from the preferences. A blank key name
     * or an exception returns false, whatever defValue is.
     */
    public static boolean getBooleanPref(Context context, int key, boolean defValue) {
        boolean returnVal = false;
        try {
            String keyName = getStringResource(context, key);
            if (!"".equals(keyName.trim())) {
                returnVal = context.getSharedPreferences(getStringResource(context,
                        ResourceIds.StringIds.app_name), Context.MODE_PRIVATE).getBoolean(keyName, defValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnVal;
    }

    /**
     * Literal-key counterpart of putStringPref; a null or blank key is ignored.
     */
    public static void putStringPrefByKey(Context context, String key, String value) {
        if (key != null && !"".equals(key.trim())) {
            SharedPreferences spf = context.getSharedPreferences(
                    getStringResource(context, ResourceIds.StringIds.app_name),
                    Context.MODE_PRIVATE);
            try {
                spf.edit().putString(key, value).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the tag as an int under the literal key "view_state".
     */
    public static void saveViewState(Context context, int lastTag) {
        try {
            context.getSharedPreferences(getStringResource(context, ResourceIds
                            .StringIds.app_name),
                    Context.MODE_PRIVATE).edit().putInt(key_view_state, lastTag)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the same instant twice: as raw milliseconds for isSessionExpired, and as text in the
     * device's default locale for getSessionStamp.
     */
    public static void saveSessionStamp(Context context) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        String formattedDate = sdf.format(date);
        try {
            context.getSharedPreferences(getStringResource(context, ResourceIds.StringIds.app_name),
                    Context.MODE_PRIVATE).edit().putLong(key_raw_session_stamp, date.getTime())
                    .putString(key_session_stamp, formattedDate)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getSessionStamp(Context context) {
        return context.getSharedPreferences(getStringResource(context,
                ResourceIds.StringIds.app_name),
                Context.MODE_PRIVATE).getString(key_session_stamp, "");
    }

    /**
     * True only when a stamp exists and more than eight hours have passed since it. A missing
     * stamp reads as 0 and never expires.
     */
    public static boolean isSessionExpired(Context context) {
        SharedPreferences spf = context.getSharedPreferences(getStringResource(context,
                ResourceIds.StringIds.app_name),
                Context.MODE_PRIVATE);
        long saved = spf.getLong(key_raw_session_stamp, 0L);
        // 8*60*60*1000 is 28,800,000 ms, which fits in an int before widening. A stamp 28,800,001
        // ms old is expired, while one exactly 28,800,000 ms old is not.
        final long SESSION_LIFESPAN = 8 * 60 * 60 * 1000;
        boolean result = false;
        long current;
        long diff;
        try {
            current = System.currentTimeMillis();
            diff = current - saved;
            if (saved > 0 && diff > SESSION_LIFESPAN) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Setting true stores the flag together with today's date, formatted by DateUtils with format
     * 1. Setting false clears the flag and blanks the date in the same edit.
     */
    public static void setNewlyRegistered(Context context, boolean newlyRegistered) {
        String formattedDate;
        try {
            if (newlyRegistered) {
                DateUtils dateUtils = new DateUtils();
                Date date = new Date(System.currentTimeMillis());
                formattedDate = dateUtils.formatDate(1, date);
                context.getSharedPreferences(getStringResource(context, ResourceIds.StringIds.app_name),
                        Context.MODE_PRIVATE).edit().putBoolean(getStringResource(context,
                        ResourceIds.StringIds.newly_registered), true)
                        .putString(getStringResource(context, ResourceIds.StringIds.new_registration_date),
                                formattedDate)
                        .apply();
            } else {
                context.getSharedPreferences(getStringResource(context, ResourceIds.StringIds.app_name),
                        Context.MODE_PRIVATE).edit().putBoolean(getStringResource(context,
                        ResourceIds.StringIds.newly_registered), false)
                        .putString(getStringResource(context, ResourceIds.StringIds.new_registration_date),
                                "")
                        .apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored date only while the newly-registered flag is true and the date is
     * non-blank; otherwise it returns "".
     */
    public static String getNewRegistrationDate(Context context) {
        String newRegistrationDate = "";
        boolean newlyRegistered;
        try {
            SharedPreferences spf = context.getSharedPreferences(getStringResource(context,
                    ResourceIds.StringIds.app_name),
                    Context.MODE_PRIVATE);

            newlyRegistered = spf.getBoolean(getStringResource(context,
                    ResourceIds.StringIds.newly_registered), false);
            newRegistrationDate = spf.getString(getStringResource(context,
                    ResourceIds.StringIds.new_registration_date), "");
            if (!newlyRegistered || "".equals(newRegistrationDate.trim())) {
                newRegistrationDate = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRegistrationDate;
    }

    /**
     * Action 0 compares against registration_domain, and any other action against
     * certification_domain. A blank result domain or a blank configured domain returns false. Only
     * the result domain is lower-cased, so "Mail.Example.org" matches a configured "example.org"
     * and returns false.
     */
    public static boolean isNotTargetDomain(Context context, int currentAction, String resultDomain) {

        SessionManager.getInstance().log(TAG_MESSAGING, "isNotTargetDomain --- START");

        boolean isNotSameDomain = false;
        if (resultDomain != null && !"".equals(resultDomain.trim())) {
            String compareValue = "";
            if (currentAction == 0) {
                compareValue = getStringResource(context, ResourceIds.StringIds.registration_domain);

                if ("".equals(compareValue.trim())) {
                    SessionManager.getInstance().log(TAG_MESSAGING, "isNotTargetDomain --- values are " +
                            "null or blank");
                    return false;
                }

                if (!resultDomain.toLowerCase().contains(compareValue)) {
                    SessionManager.getInstance().log(TAG_MESSAGING, "isNotTargetDomain --- has " +
                            "neither");
                    isNotSameDomain = true;
                }
            } else {
                compareValue = getStringResource(context, ResourceIds.StringIds.certification_domain);

                if ("".equals(compareValue.trim())) {
                    SessionManager.getInstance().log(TAG_MESSAGING, "isNotTargetDomain --- values are " +
                            "null or blank");
                    return false;
                }

                isNotSameDomain = !resultDomain.toLowerCase().contains(compareValue);
            }
        }
        return isNotSameDomain;
    }

    /**
     * Unlike isNotTargetDomain, this comparison is case-sensitive. It returns true only when both
     * values are non-blank and the result domain does not contain the home domain.
     */
    public static boolean isNotHomeDomain(Context context, String resultDomain) {
        SessionManager.getInstance().log(TAG_MESSAGING, "isNotHomeDomain --- START");
        String compareValue = getStringResource(context, ResourceIds.StringIds.home_domain);
        return resultDomain != null && !"".equals(resultDomain.trim())
                && !"".equals(compareValue.trim())
                && !resultDomain.contains(compareValue);
    }

    /**
     * True only when the app_name resource, trimmed and lower-cased, equals "sampleapp".
     */
    public static boolean hasLocalServiceCenters(Context context) {
        final String regionalAppName = "sampleapp";
        return regionalAppName.equals(
                getStringResource(context, ResourceIds.StringIds.app_name).toLowerCase().trim()
        );
    }

    /**
     * Removes every colon, so "Name:" becomes "Name".
     */
    public static String getStringWithoutColon(Context context, int key) {
        String result = getStringResource(context, key);
        if (result.contains(":")) {
            result = result.replace(":", "");
        }
        return result;
    }


    /**
     * A null response, or a null field in it, is stored as "". The scan card id is written twice,
     * and the copy under key_rme_scid survives clearSession. The numeric userType goes under a
     * resource-named key, while the response's user type string goes under the literal "userType".
     */
    public static void saveSessionInfo(Context context, LoginResponse response, long stamp, int userType) {
        SharedPreferences spf = context.getSharedPreferences(getStringResource(context,
                ResourceIds.StringIds.app_name),
                Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(getStringResource(context, ResourceIds.StringIds.session_id_key),
                    response != null && response.getSid() != null ? response.getSid() : "");
            editor.putString(key_guid,
                    response != null && response.getGuid() != null ? response.getGuid() : "");
            editor.putString(getStringResource(context, ResourceIds.StringIds.scan_card_id_key),
                    response != null && response.getScanCardId() != null ? response.getScanCardId() : "");
            // Needed by Remember Me feature
            editor.putString(key_rme_scid,
                    response != null && response.getScanCardId() != null ? response.getScanCardId() : "");

            editor.putLong(getStringResource(context, ResourceIds.StringIds.sid_timestamp_key),
                    stamp);
            editor.putInt(getStringResource(context, ResourceIds.StringIds.user_type_key),
                    userType);
            editor.putString(user_type_key,
                    response != null && response.getUserType() != null ? response.getUserType() : "");
            editor.apply();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Absent entries fall back to "", 0, or "c" for the user type code. If a resource lookup
     * throws NotFoundException, an empty UserSession is returned instead of a partly filled one.
     */
    public static UserSession getSessionInfo(Context context) {
        SharedPreferences spf;
        UserSession session = null;
        try {
            spf = context.getSharedPreferences(getStringResource(context,
                    ResourceIds.StringIds.app_name),
                    Context.MODE_PRIVATE);
            session = new UserSession();
            session.setSessionId(spf.getString(getStringResource(context,
                    ResourceIds.StringIds.session_id_key), ""));
            session.setTimestamp(spf.getLong(getStringResource(context,
                    ResourceIds.StringIds.sid_timestamp_key), 0L));
            session.setUserType(spf.getInt(getStringResource(context,
                    ResourceIds.StringIds.user_type_key), 0));

            session.setUserTypeCode(spf.getString(user_type_key, "c"));
            session.setScanCardId(spf.getString(getStringResource(context,
                    ResourceIds.StringIds.scan_card_id_key), ""));
            session.setGuid(spf.getString(key_guid, ""));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // Don't allow NPE here
            session = new UserSession();
        }
        return session;
    }

    /**
     * Each of these checks reads the preferences again through getSessionInfo and leaves the test
     * itself to UserSession.isValidForAction.
     */
    public static boolean isUserTypeZero(Context context) {
        UserSession session = getSessionInfo(context);
        return session != null && session.isValidForAction(0);
    }

    public static boolean isUserTypeOneOrTwo(Context context) {
        UserSession session = getSessionInfo(context);
        return session != null
                && (session.isValidForAction(1) || session.isValidForAction(2));
    }

    public static boolean isUserTypeOne(Context context) {
        UserSession session = getSessionInfo(context);
        return session != null && session.isValidForAction(1);
    }

    public static boolean isUserTypeTwo(Context context) {
        UserSession session = getSessionInfo(context);
        return session != null && session.isValidForAction(2);
    }

    /**
     * True only for a stored session id with at least one non-whitespace character; clearSession
     * leaves it as "", which makes this false.
     */
    public static boolean hasSessionId(Context context) {
        UserSession session = getSessionInfo(context);
        return (session != null
                && session.getSessionId() != null
                && !"".equals(session.getSessionId().trim()));
    }

    /**
     * Reads the literal "ucon" key; it returns false if the key is absent or the read throws.
     */
    public static boolean isUconEnabled(Context context) {
        boolean result = false;
        try {
            result = context.getSharedPreferences(getStringResource(context,
                    ResourceIds.StringIds.app_name), Context.MODE_PRIVATE)
                    .getBoolean(session_ucon_key, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Stored as pipe-delimited fields; read back by getSelectedCenter
    public static void saveSelectedCenter(Context context, OfficeHeader officeHeader) {
        if (officeHeader != null && officeHeader.getOfficeName() != null
                && !"".equals(officeHeader.getOfficeName().trim())) {
            SharedPreferences spf = context.getSharedPreferences(getStringResource(
                    context, ResourceIds.StringIds.app_name),
                    Context.MODE_PRIVATE);
            String value = (officeHeader.getOfficeName() != null ? officeHeader.getOfficeName() : " ")
                    + "|" +
                    (officeHeader.getAddressLine1() != null ? officeHeader.getAddressLine1() : "")
                    + "|"
                    +
                    (officeHeader.getCity() != null ? officeHeader.getCity() : "")
                    + "|"
                    +
                    (officeHeader.getState() != null ? officeHeader.getState() : "")
                    + "|"
                    +
                    (officeHeader.getZip() != null ? officeHeader.getZip() : "")
                    + "|"
                    +
                    (officeHeader.getPhone() != null ? officeHeader.getPhone() : "")
                    + "|"
                    +
                    (officeHeader.getEmail() != null ? officeHeader.getEmail() : "")
                    + "|"
                    +
                    (officeHeader.getHoursOfOperation() != null ? officeHeader.getHoursOfOperation() : "")
                    + "|"
                    +
                    (officeHeader.getAddress2() != null ? officeHeader.getAddress2() : "")
                    + "|"
                    +
                    (officeHeader.getFax() != null ? officeHeader.getFax() : "")
                    + "|"
                    +
                    (officeHeader.getLatitude() != null ? officeHeader.getLatitude() : "")
                    + "|"
                    +
                    (officeHeader.getLongitude() != null ? officeHeader.getLongitude() : "")
                    + "|"
                    + (officeHeader.getOffice() != null ? officeHeader.getOffice() : "")
                    + "|"
                    + (officeHeader.getOnestopId() != null ? officeHeader.getOnestopId() : "")
                    + "|";
            // The OneStop id is also stored under its own key, separately from the combined value.
            spf.edit().putString(key_selected_service_center, value)
                    .putString(key_one_stop_id, officeHeader.getOnestopId())
                    .apply();
        }
    }

    public static OfficeHeader getSelectedCenter(Context context) {

        SessionManager.getInstance().log(TAG_GPM, "getSelectedCenter --- START");

        OfficeHeader header;
        // getStringPref returns "" for a missing entry, so a value that has never been saved fails
        // the pipe check and the method returns null.
        String savedValue = getStringPref(context, key_selected_service_center);
        if (savedValue != null && savedValue.contains("|")) {

            SessionManager.getInstance().log(TAG_GPM, "getSelectedCenter --- matches 1st condition");

            // A limit of -1 keeps trailing empty strings, so all 14 fields come back even when
            // the later ones are empty.
            String[] values = savedValue.split("\\|", -1);

            SessionManager.getInstance().log(TAG_GPM, "getSelectedCenter --- length:" + values.length);

            // At least 8 parts fill the basic contact fields, and at least 14 also fill the
            // extended fields. With only 8 to 13 parts, the extended fields keep OfficeHeader's
            // own defaults. Fewer than 8 parts give null.
            if (values.length >= 8) {

                SessionManager.getInstance().log(TAG_GPM, "getSelectedCenter --- matches 2nd condition");
                header = new OfficeHeader();

                header.setOfficeName(values[0] != null ? values[0] : "");
                header.setAddressLine1(values[1] != null ? values[1] : "");
                header.setCity(values[2] != null ? values[2] : "");
                header.setState(values[3] != null ? values[3] : "");
                header.setZip(values[4] != null ? values[4] : "");
                header.setPhone(values[5] != null ? values[5] : "");
                header.setEmail(values[6] != null ? values[6] : "");
                header.setHoursOfOperation(values[7] != null ? values[7] : "");

                if (values.length >= 14) {

                    SessionManager.getInstance().log(TAG_GPM, "getSelectedCenter --- matches 3rd condition");

                    header.setAddress2(values[8] != null ? values[8] : "");
                    header.setFax(values[9] != null ? values[9] : "");
                    header.setLatitude(values[10] != null ? values[10] : "");
                    header.setLongitude(values[11] != null ? values[11] : "");
                    header.setOffice(values[12] != null ? values[12] : "");
                    header.setOnestopId(values[13] != null ? values[13] : "");
                }

                SessionManager.getInstance().log(TAG_GPM, "getSelectedCenter --- header:" + header.toString());

                return header;
            }
        }
        return null;
    }

    /**
     * Resets the session keys written by saveSessionInfo to "" or 0, so hasSessionId becomes false
     * and a later isSessionExpired sees no stamp. The remember-me scan card id is not cleared.
     */
    public static void clearSession(Context context) {

        SharedPreferences spf;
        try {

            spf = context.getSharedPreferences(getStringResource(context,
                    ResourceIds.StringIds.app_name),
                    Context.MODE_PRIVATE);

            spf.edit().putString(getStringResource(context,
                    ResourceIds.StringIds.session_id_key), "")
                    .putString(key_guid, "")
                    .putString(getStringResource(context,
                            ResourceIds.StringIds.scan_card_id_key), "")
                    .putLong(getStringResource(context,
                            ResourceIds.StringIds.sid_timestamp_key), 0L)
                    .putInt(getStringResource(context,
                            ResourceIds.StringIds.user_type_key), 0)
                    .putString(user_type_key, "")
                    .apply();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The remember-me flag defaults to false and the feature flag defaults to true, but
     * getBooleanPref returns false for both if their resource keys resolve blank.
     */
    public static LoginCredentials getRememberMeInfo(Context context) {
        LoginCredentials credentials = new LoginCredentials();
        credentials.setUserName(getStringPref(context, key_rme_un));
        credentials.setPassword(getStringPref(context, key_rme_pwd));
        credentials.setScanCard(getStringPref(context, key_rme_scid));
        credentials.setRememberMe(SessionPrefs.getBooleanPref(context, ResourceIds
                .StringIds.rememberme, false));
        credentials.setRememberMeFeature(SessionPrefs.getBooleanPref(context, ResourceIds
                .StringIds.rememberme_on, true));
        return credentials;
    }

    private static String TAG_GPM = "GPM";
    private static String TAG_MESSAGING = "WSM";

    /**
     * The quoted space is a literal separator, so a stamp formats as date, space, then 24-hour
     * time with seconds.
     */
    private final static String DATE_FORMAT = "yyyy-MM-dd' 'HH:mm:ss";
}
