/*
 * Static helpers that read and update the shared search criteria held by the SearchSession
 * singleton, and that switch app-wide debug settings. updateLocationFromResponse writes location
 * fields into that criteria. markSelectedFilters and isOnetSelected later read the same criteria
 * to flag or test entries, so what they report depends on what was last stored there.
 * showApplyDialog checks the stored user session from SessionPrefs before opening a web dialog.
 * applyStrictMode and handleDebugCommand both set AppSettings debug mode, and the latter also
 * toggles SessionManager debug flags and changes the service mode through typed command words.
 */
package com.dranetro.common.session;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.widget.Toast;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.DetailDataBundle;
import com.dranetro.common.model.JobSearchCriteria;
import com.dranetro.common.model.UserSession;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.model.location.LocationDataBundle;
import com.dranetro.common.model.occupation.MocData;
import com.dranetro.common.model.occupation.MocDataBundle;
import com.dranetro.common.model.occupation.OnetData;
import com.dranetro.common.model.occupation.OnetDataBundle;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.model.occupation.SocDataBundle;
import com.dranetro.common.widgets.dialogs2.MarkWebDialog;
import com.dranetro.gsimobilewslib.AppSettings;
import com.dranetro.gsimobilewslib.ServiceModeManager;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;

/**
 * Holds no state of its own: every method is static and works through SearchSession,
 * SessionManager, SessionPrefs and AppSettings, so a change made from one screen is seen by the
 * others.
 */
public class SessionUtils {

    /**
     * Rewrites the location part of the session's search criteria, taking it from the request
     * echoed in the response when that response has results, and falling back to the app's default
     * city and state when it has none.
     */
    public static void updateLocationFromResponse(Context ctx, JobSearchResponse jsr) {
        JobSearchCriteria jsc = SearchSession.getInstance().getSearchData() != null ?
                SearchSession.getInstance().getSearchData() : new JobSearchCriteria("");

        // if there are results then update the city, county, state and zip from the request
        if (jsr != null && jsr.getResults() != null && jsr.getResults().size() > 0) {
            // Each request field that is null becomes an empty string, so this branch stores no
            // null location fields.
            jsc.setCity(jsr.getRequest().getCity() != null ? jsr.getRequest().getCity() : "");
            jsc.setCounty(jsr.getRequest().getCounty() != null ? jsr.getRequest().getCounty() : "");
            jsc.setState(jsr.getRequest().getState() != null ? jsr.getRequest().getState() : "");
            jsc.setZip(jsr.getRequest().getZip() != null ? jsr.getRequest().getZip() : "");
            // Region is set only when the request state matches the app default state after
            // lowercasing and trimming, so " OHIO " matches "ohio". For any other state the region
            // keeps whatever value the criteria already had.
            if (jsr.getRequest().getState() != null && !"".equals(jsr.getRequest().getState()) &&
                    SessionPrefs.getStringResource(ctx, StringIds.app_default_state).toLowerCase().trim().equals(
                            jsr.getRequest().getState().toLowerCase().trim())) {
                jsc.setRegion(SessionPrefs.getStringResource(ctx, StringIds.app_default_state_proper));
            }
        } else {
            // A null response or an empty result list resets the criteria to the defaults: state,
            // region and city come from string resources, and zip and county are cleared.
            jsc.setState(SessionPrefs.getStringResource(ctx, StringIds.app_default_state));
            jsc.setRegion(SessionPrefs.getStringResource(ctx, StringIds.app_default_state_proper));
            jsc.setCity(SessionPrefs.getStringResource(ctx, StringIds.app_default_city));
            jsc.setZip("");
            jsc.setCounty("");
        }

        // Storing the criteria back is what puts a newly created criteria in the session; without
        // this step the work done on a fresh object would be lost.
        SearchSession.getInstance().setSearchData(jsc);
    }

    /**
     * Opens the apply page in a MarkWebDialog. The dialog is told whether a logged-in user of type
     * 2 is present, and dtype is passed through unchanged.
     */
    public static void showApplyDialog(Context ctx, String url, int dtype) {
        SessionManager.getInstance().log("SA", "loadApplyUrl --- START");

        // A null or blank url returns at once, so no dialog is shown.
        if (url == null || "".equals(url.trim())) {
            return;
        }

        UserSession us = SessionPrefs.getSessionInfo(ctx);
        // True only when a session exists, its id is not blank after trimming, and its user type
        // equals 2. A missing session gives false rather than an error.
        boolean isWorkerLoggedIn = us != null && us.getSessionId() != null && !"".equals(us.getSessionId().trim()) &&
                us.getUserType() == 2;

        new MarkWebDialog(ctx, url, AppResourceIds.StyleIds.dialogAppearance, false, isWorkerLoggedIn, dtype).show();
    }

    // mark given filters as selected
    public static void markSelectedFilters(DetailDataBundle dataAsset) {
        // Dispatches on the bundle's runtime class and marks the entries that match the current
        // search criteria. Entries are only ever set to selected, except in type 14 MOC bundles,
        // where non-matching entries are also cleared. Bundles of any other class, or a session
        // without criteria, are left as they are.
        SessionManager.getInstance().log("SACT", "onPostExecute getFilterDataWorker --- dataAsset:" +
                dataAsset.toString());

        if (dataAsset instanceof SocDataBundle) {
            SessionManager.getInstance().log("SACT", "onPostExecute getFilterDataWorker --- SOCDBle");
            // SOC entries are compared with every valid selected SOC by trimmed, case-sensitive
            // data. There is no early exit, so each matching entry is marked, duplicates included.
            if (SearchSession.getInstance().getSearchData() != null &&
                    SearchSession.getInstance().getSearchData().getSocSelectionData() != null &&
                    SearchSession.getInstance().getSearchData().getSocSelectionData().hasSocs()) {
                for (int idx = 0; idx < dataAsset.getKeyValueData().size(); idx++) {
                    if (dataAsset.getKeyValueData().get(idx) != null &&
                            (dataAsset.getKeyValueData().get(idx) instanceof SocData) &&
                            !dataAsset.getKeyValueData().get(idx).isNotValid()) {
                        SocData tSOCD = (SocData) dataAsset.getKeyValueData().get(idx);
                        for (SocData selected : SearchSession.getInstance().getSearchData().getSocSelectionData().getSocs()) {
                            if (selected != null && selected.isValid() && tSOCD.getData().trim().equals(selected.getData().trim())) {
                                SessionManager.getInstance().log("SACT", "onPostExecute getFilterDataWorker --- sas");
                                tSOCD.setAsSelected(true);
                            }
                        }
                    }
                }
            }
        } else if (dataAsset instanceof OnetDataBundle) {
            SessionManager.getInstance().log("SACT", "onPostExecute getFilterDataWorker --- OnetDBle");
            // O*NET entries follow the same pattern as SOC. Each entry with a trimmed,
            // case-sensitive match in the session's selected O*NET list is marked.
            if (SearchSession.getInstance().getSearchData() != null &&
                    SearchSession.getInstance().getSearchData().getOccSelectionData() != null &&
                    SearchSession.getInstance().getSearchData().getOccSelectionData().hasOnetData()) {
                for (int idx = 0; idx < dataAsset.getKeyValueData().size(); idx++) {
                    if (dataAsset.getKeyValueData().get(idx) != null &&
                            (dataAsset.getKeyValueData().get(idx) instanceof OnetData) &&
                            !dataAsset.getKeyValueData().get(idx).isNotValid()) {
                        OnetData tOCCD = (OnetData) dataAsset.getKeyValueData().get(idx);
                        for (OnetData selected : SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData()) {
                            if (selected != null && selected.isValid() && selected.getData().trim().equals(tOCCD.getData().trim())) {
                                SessionManager.getInstance().log("SACT", "onPostExecute getFilterDataWorker --- sas");
                                tOCCD.setAsSelected(true);
                            }
                        }
                    }
                }
            }
        } else if (dataAsset instanceof MocDataBundle) {
            SessionManager.getInstance().log("SACT", "onPostExecute getFilterDataWorker --- MocDBle ---- sd:" +
                    (SearchSession.getInstance().getSearchData() != null ?
                            SearchSession.getInstance().getSearchData().toString() : ""));

            // MOC bundles are handled by their type number: 15 matches on the selection's key, and
            // 14 matches on its branch name.
            if (SearchSession.getInstance().getSearchData() != null &&
                    SearchSession.getInstance().getSearchData().getMocSelectionData() != null) {
                // Type 15 needs a valid MOC selection and considers only valid entries. The first
                // entry whose key matches is marked, and the method returns, so later matches stay
                // untouched.
                if (dataAsset.getType() == 15 && SearchSession.getInstance().getSearchData().getMocSelectionData().isValid()) {
                    for (int idx = 0; idx < dataAsset.getKeyValueData().size(); idx++) {
                        if (dataAsset.getKeyValueData().get(idx) != null &&
                                (dataAsset.getKeyValueData().get(idx) instanceof MocData) &&
                                dataAsset.getKeyValueData().get(idx).isValid()) {
                            MocData item = (MocData) dataAsset.getKeyValueData().get(idx);
                            // Keys are lowercased and trimmed on both sides, so an entry key of
                            // "ab1 " matches a selection key of "AB1".
                            if (item.getKey().toLowerCase().trim().equals(
                                    SearchSession.getInstance().getSearchData().getMocSelectionData().getKey().toLowerCase().trim())) {
                                SessionManager.getInstance().log("SACT", "onPostExecute getFilterDataWorker --- " +
                                        "occ sas");
                                item.setAsSelected(true);
                                return;
                            }
                        }
                    }
                } else if (dataAsset.getType() == 14 &&
                        SearchSession.getInstance().getSearchData().getMocSelectionData().hasBranchName()) {
                    // Type 14 runs only when the selection has a branch name. It visits every
                    // MocData entry without returning early, so each entry's flag is recomputed.
                    for (int idx = 0; idx < dataAsset.getKeyValueData().size(); idx++) {
                        if (dataAsset.getKeyValueData().get(idx) != null &&
                                (dataAsset.getKeyValueData().get(idx) instanceof MocData)) {
                            MocData cmd = (MocData) dataAsset.getKeyValueData().get(idx);
                            // A branch match is case-insensitive after trimming. Entries without a
                            // branch name, or with a different one, are set to unselected, which
                            // clears any earlier selection in the bundle.
                            if (cmd.hasBranchName() && cmd.getBranchName().toLowerCase().trim().equals(
                                    SearchSession.getInstance().getSearchData().getMocSelectionData().getBranchName().toLowerCase().trim())) {
                                SessionManager.getInstance().log("SACT", "onPostExecute getFilterDataWorker --- " +
                                        "brch sas");
                                cmd.setAsSelected(true);
                            } else {
                                cmd.setAsSelected(false);
                            }
                        }
                    }
                }
            }
        } else if (dataAsset instanceof LocationDataBundle) {
            SessionManager.getInstance().log("SACT", "onPostExecute getFilterDataWorker --- LocDBle t:" +
                    dataAsset.getType());

            if (SearchSession.getInstance().getSearchData() != null) {
                // Types 11, 10, 13 and 12 are checked against the city, state, zip and county,
                // one per type. The first exact match after trimming is
                // selected and the method returns. A blank filter leaves the bundle untouched.
                if (dataAsset.getType() == 11 &&
                        SearchSession.getInstance().getSearchData().getCity() != null &&
                        !"".equals(SearchSession.getInstance().getSearchData().getCity().trim())) {
                    for (int idx = 0; idx < dataAsset.getKeyValueData().size(); idx++) {
                        if (dataAsset.getKeyValueData().get(idx) != null &&
                                (dataAsset.getKeyValueData().get(idx) instanceof LocationData) &&
                                !dataAsset.getKeyValueData().get(idx).isNotValid()) {
                            LocationData ld = (LocationData) dataAsset.getKeyValueData().get(idx);
                            // Unlike the MOC branches, this comparison is case-sensitive: "
                            // Springfield " matches "Springfield" but not "springfield".
                            if (ld.getData().trim().equals(SearchSession.getInstance().getSearchData().getCity().trim())) {
                                SessionManager.getInstance().log("SACT", "onPostExecute getFilterDataWorker --- sas");
                                ld.setAsSelected(true);
                                return;
                            }
                        }
                    }
                } else if (dataAsset.getType() == 10 &&
                        SearchSession.getInstance().getSearchData().getState() != null &&
                        !"".equals(SearchSession.getInstance().getSearchData().getState().trim())) {
                    for (int idx = 0; idx < dataAsset.getKeyValueData().size(); idx++) {
                        if (dataAsset.getKeyValueData().get(idx) != null &&
                                (dataAsset.getKeyValueData().get(idx) instanceof LocationData) &&
                                !dataAsset.getKeyValueData().get(idx).isNotValid()) {
                            LocationData ld = (LocationData) dataAsset.getKeyValueData().get(idx);
                            if (ld.getData().trim().equals(SearchSession.getInstance().getSearchData().getState().trim())) {
                                SessionManager.getInstance().log("SACT", "onPostExecute getFilterDataWorker --- sas");
                                ld.setAsSelected(true);
                                return;
                            }
                        }
                    }
                } else if (dataAsset.getType() == 13 &&
                        SearchSession.getInstance().getSearchData().getZip() != null &&
                        !"".equals(SearchSession.getInstance().getSearchData().getZip().trim())) {
                    for (int idx = 0; idx < dataAsset.getKeyValueData().size(); idx++) {
                        if (dataAsset.getKeyValueData().get(idx) != null &&
                                (dataAsset.getKeyValueData().get(idx) instanceof LocationData) &&
                                !dataAsset.getKeyValueData().get(idx).isNotValid()) {
                            LocationData ld = (LocationData) dataAsset.getKeyValueData().get(idx);
                            if (ld.getData().trim().equals(SearchSession.getInstance().getSearchData().getZip().trim())) {
                                SessionManager.getInstance().log("SACT", "onPostExecute getFilterDataWorker --- sas");
                                ld.setAsSelected(true);
                                return;
                            }
                        }
                    }
                } else if (dataAsset.getType() == 12 &&
                        SearchSession.getInstance().getSearchData().getCounty() != null &&
                        !"".equals(SearchSession.getInstance().getSearchData().getCounty().trim())) {
                    for (int idx = 0; idx < dataAsset.getKeyValueData().size(); idx++) {
                        if (dataAsset.getKeyValueData().get(idx) != null &&
                                (dataAsset.getKeyValueData().get(idx) instanceof LocationData) &&
                                !dataAsset.getKeyValueData().get(idx).isNotValid()) {
                            LocationData ld = (LocationData) dataAsset.getKeyValueData().get(idx);
                            if (ld.getData().trim().equals(SearchSession.getInstance().getSearchData().getCounty().trim())) {
                                SessionManager.getInstance().log("SACT", "onPostExecute getFilterDataWorker --- sas");
                                ld.setAsSelected(true);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets debug mode from flags[0]. flags[1] turns on a thread policy and flags[2] turns on a VM
     * policy, and both policies only log what they detect. A false flag leaves the current policy
     * as it is instead of resetting it.
     */
    public static void applyStrictMode(boolean[] flags) { // need 3 values
        // A null array or one with fewer than three values changes nothing, and any values past
        // the third are ignored.
        if (flags == null || flags.length < 3) {
            return;
        }

        AppSettings.getInstance().setDebugMode(flags[0]);

        if (flags[1]) {
            // Catches disk reads, disk writes, network calls and custom slow calls on the calling
            // thread.
            StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();
            builder.detectCustomSlowCalls();
            builder.detectDiskReads().detectDiskWrites().detectNetwork()
                    .penaltyLog();
            StrictMode.setThreadPolicy(builder.build());
        }
        if (flags[2]) {
            // Catches leaked SQLite objects, leaked closeable objects and leaked activities.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectLeakedSqlLiteObjects();
            builder.detectLeakedClosableObjects().detectActivityLeaks().penaltyLog();
            // detectLeakedRegistrationObjects exists from API 16 and detectFileUriExposure from
            // API 18, so each is added only on devices that have it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder.detectLeakedRegistrationObjects();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                builder.detectFileUriExposure();
            }
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * Checks a filter and phrase pair against fixed command words. It returns false when a command
     * was handled and true when none matched, so an ordinary filter string passes through
     * untouched.
     */
    public static boolean handleDebugCommand(Context ctx, String filter, String phrase) {
        // The first command needs a non-blank phrase and matches the filter case-insensitively
        // after trimming. With a blank phrase it falls through to the later checks and, unless
        // another command matches, returns true.
        if (filter != null && !"".equals(filter.trim()) && phrase != null && !"".equals(phrase.trim()) &&
                "qikkey".equals(filter.toLowerCase().trim())) {
            // A null result from changeServiceMode becomes an empty string so that the toast never
            // receives null.
            String sRet = ServiceModeManager.changeServiceMode(ctx, filter, phrase);
            sRet = sRet == null ? "" : sRet;
            Toast.makeText(ctx, sRet, Toast.LENGTH_SHORT).show();
            return false;
        } else if (filter != null && !"".equals(filter.trim()) &&
                "qikkey ucon".equals(filter.trim())) {
            String sRet = ServiceModeManager.changeServiceMode(ctx, filter, phrase);
            sRet = sRet == null ? "" : sRet;
            // The site code is added on its own line below the service mode result.
            sRet += "\n" + VosRequestFactory.getSiteCode(ctx);
            Toast.makeText(ctx, sRet, Toast.LENGTH_SHORT).show();
            return false;
        } else if (filter != null && !"".equals(filter.trim()) &&
                "qiksnazzylogs".equals(filter.toLowerCase().trim())) {
            // Flips the current AppSettings debug mode and sets every listed SessionManager debug
            // flag to the same new value. A toast is shown only when logging is switched on.
            if (AppSettings.getInstance().isDebugMode()) {
                AppSettings.getInstance().setDebugMode(false);
                SessionManager.getInstance().
                        setDebugWs(false).setDebugMode(false).setDebugDetails(false).
                        setDebugWM(false).setDebugChrome(false).setMoap(false).
                        setVerboseLogging(false);
            } else {
                AppSettings.getInstance().setDebugMode(true);
                SessionManager.getInstance().
                        setDebugWs(true).setDebugMode(true).setDebugDetails(true).
                        setDebugWM(true).setDebugChrome(true).setMoap(true).
                        setVerboseLogging(true);
                Toast.makeText(ctx, "log WS events AND app events", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Reports whether tcode matches any valid O*NET entry in the session's occupation selection.
     * The comparison lowercases and trims both sides, so " 15-1132 " matches "15-1132".
     */
    public static boolean isOnetSelected(String tcode) {
        SessionManager.getInstance().log("SACT", "chOS --- daT:" + (tcode != null ? tcode : ""));
        // A null or blank code, or an empty selection list, gives false before the list is
        // scanned.
        if (tcode == null || "".equals(tcode.trim()) ||
                SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData().size() == 0) {
            return false;
        }
        for (OnetData od : SearchSession.getInstance().getSearchData().getOccSelectionData().getOnetData()) {
            if (od != null && od.isValid()) {
                if (od.getData().toLowerCase().trim().equals(tcode.toLowerCase().trim())) {
                    return true;
                }
            }
        }
        return false;
    }
}
