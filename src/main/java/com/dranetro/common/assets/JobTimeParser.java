/*
 * Converts job time codes in two independent static ways. toMinutes turns an integer code into
 * minutes in steps of five. parseJobTime turns a string code into a localized label through
 * SessionPrefs string resources.
 */
package com.dranetro.common.assets;

import android.content.Context;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;

public class JobTimeParser {

    /**
     * Codes 0 to 20 each give five times the code (case 2 is listed last but still gives 10); for
     * example, 7 gives 35. Any other value, including negatives and 21 or more, matches no case
     * and returns 0.
     */
    public static int toMinutes(int job_time) {
        int time = 0;
        switch (job_time) {
            case 0:
                time = 0;
                break;
            case 1:
                time = 5;
                break;
            case 3:
                time = 15;
                break;
            case 4:
                time = 20;
                break;
            case 5:
                time = 25;
                break;
            case 6:
                time = 30;
                break;
            case 7:
                time = 35;
                break;
            case 8:
                time = 40;
                break;
            case 9:
                time = 45;
                break;
            case 10:
                time = 50;
                break;
            case 11:
                time = 55;
                break;
            case 12:
                time = 60;
                break;
            case 13:
                time = 65;
                break;
            case 14:
                time = 70;
                break;
            case 15:
                time = 75;
                break;
            case 16:
                time = 80;
                break;
            case 17:
                time = 85;
                break;
            case 18:
                time = 90;
                break;
            case 19:
                time = 95;
                break;
            case 20:
                time = 100;
                break;
            case 2:
                time = 10;
                break;
        }
        return time;
    }

    /**
     * The trimmed text is compared to "1", "2", "3", "6", "9" and "0". Null, blank and any other
     * text fall through to the same "any" label that "0" returns. For example, " 2 " returns the
     * part-time label.
     */
    public static String parseJobTime(Context context, String job_time)
    {
        // Every call writes a start entry under the "SOFG" tag through the SessionManager
        // singleton.
        SessionManager.getInstance().log("SOFG", "parseJobTime --- START");
        if (job_time != null && !"".equals(job_time.trim())) {
            if ("1".equals(job_time.trim())) return SessionPrefs.getStringResource(context, ResourceIds.StringIds.filter_job_time_full);
            else if ("2".equals(job_time.trim())) return SessionPrefs.getStringResource(context, ResourceIds.StringIds.filter_job_time_part);
            else if ("3".equals(job_time.trim())) return SessionPrefs.getStringResource(context, ResourceIds.StringIds.filter_job_time_full_part);
            else if ("6".equals(job_time.trim())) return SessionPrefs.getStringResource(context, ResourceIds.StringIds.filter_job_time_prn);
            else if ("9".equals(job_time.trim())) return SessionPrefs.getStringResource(context, ResourceIds.StringIds.filter_job_time_none);
            else if ("0".equals(job_time.trim()))
                return SessionPrefs.getStringResource(context, ResourceIds.StringIds.filter_job_time_any);
        }
        return SessionPrefs.getStringResource(context, ResourceIds.StringIds.filter_job_time_any);
    }

}
