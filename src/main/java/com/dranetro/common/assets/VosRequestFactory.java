/*
 * Builds the request objects the app sends to the vosAPI endpoints, holding no state of its own.
 * Each public static method creates a request, fills shared session, site and device fields
 * through the private apply and create helpers, and attaches a BaseHttpRequest. That
 * BaseHttpRequest carries the endpoint URL and a pair of numbers, the second always half the
 * first. Every URL built here starts with the service URL, then "vosAPI/", then the site code from
 * getSiteCode. Search requests also read the SearchSession singleton and the stored search key at
 * call time. Where a helper runs first or last decides which of the overlapping setters wins.
 */
package com.dranetro.common.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.model.UserSession;
import com.dranetro.common.model.location.AddressInfo;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.MemoryUsageUtils;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.storage.CommonDataSource;
import com.dranetro.common.util.DateUtils;
import com.dranetro.gsimobilewslib.ServiceModeManager;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.model.resume.Resume;
import com.dranetro.gsimobilewslib.model.resume.ResumeTemplate;
import com.dranetro.gsimobilewslib.services.ResumeJsonWriter;
import com.dranetro.gsimobilewslib.services.requests.BaseHttpRequest;
import com.dranetro.gsimobilewslib.services.requests.RemoteAppConfigRequest;
import com.dranetro.gsimobilewslib.services.requests.VosJobDetailRequest;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUpdateSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserFeedbackRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserLoginRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserServiceRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosResumeDocumentRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationDetailRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationMarkedRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationSourceRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserCoverLetterRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserCreateLetterRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserResumeRequest;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.VosJobApplicationDetailResponse;
import com.dranetro.gsimobilewslib.util.EscapeUtils;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Only static members, so each call reads SessionPrefs, SessionManager, SearchSession and
 * CommonDataSource afresh; two calls made before and after a login can produce different session
 * ids, flags and timeouts.
 */
public class VosRequestFactory {

	/**
	 * Fills the fields every job search shares; callers choose when to run it, since it overwrites
	 * advanced search, radius search, limited, startup and the two user-type flags that they may
	 * have set.
	 */
	private static void applyCommonSearchFields(Context context, VosJobSearchRequest vosRequest, boolean isLaunch) {
		// A null session means no stored user: both user-type flags become false and the sid
		// becomes the empty string.
		UserSession user = SessionPrefs.getSessionInfo(context);
		
   		vosRequest.setAppName(SessionPrefs.getStringResource(context, ResourceIds.StringIds.app_name_for_ws));
        // Both flags are true only for user type 2; any other type, or no user, gives false.
        vosRequest.setAsRegisteredUser(user != null && user.getUserType() == 2);
        vosRequest.setAsSystemResource(user != null && user.getUserType() == 2);
		vosRequest.setIsAdvancedSearch(false);
		vosRequest.setIsMocSearch(false);
        vosRequest.setIsStartup(isLaunch);
        vosRequest.setLimited(true);
		vosRequest.setRadiusSearch(false);
		// Guards both a missing user and a user with a null session id, so the sid sent is never
		// null.
		vosRequest.setSid(user != null && user.getSessionId() != null ? user.getSessionId() : "");
		vosRequest.setSiteCode(getSiteCode(context));
		vosRequest.setVeteranJobsOnly(false);
		// Coordinates come from the SearchSession singleton, so they reflect the latest stored
		// user position at the moment this runs.
		vosRequest.setUserLatLng(SearchSession.getInstance().getUserCoordinates());
	}

	/**
	 * Connection-level fields: app name, sid, site code and user position; it sets no URL, so
	 * callers still attach a BaseHttpRequest.
	 */
	private static void applyCommonUserFields(Context context, VosUserConnectionRequest request) {
		UserSession user = SessionPrefs.getSessionInfo(context);
   		request.setAppName(SessionPrefs.getStringResource(context, ResourceIds.StringIds.app_name_for_ws));
        // With no stored user the sid is the empty string.
        request.setSid(user != null ? user.getSessionId() : "");
		request.setSiteCode(getSiteCode(context));
        request.setUserLatLng(SearchSession.getInstance().getUserCoordinates());
	}

	/**
	 * Device-level fields only: version, trimmed device description, language and Android id; it
	 * leaves sid and site code untouched, so callers that need both run the connection overload
	 * too.
	 */
	private static void applyCommonUserFields(Context context, VosUserServiceRequest request) {
		request.setClientVersion(DeviceUtils.getAppVersion(context));
		request.setDeviceType(DeviceUtils.getDeviceDescription().trim());
		request.setLanguage(DeviceUtils.getLanguage(false));
		request.setDeviceId(DeviceUtils.getAndroidId(context));
	}

    /**
     * Turns a list of saved searches into since-last-search requests, one per non-null entry,
     * keeping the input order.
     */
    public static VosUpdateSearchRequest[] getUpdateSearchRequests(Context context, List<VosJobSearchRequest> searchList) {

        VosUpdateSearchRequest[] updateSearchRequests = null;

        // A null or empty list gives an empty array rather than null.
        if (searchList == null || searchList.size() == 0) {
            updateSearchRequests = new VosUpdateSearchRequest[0];

        } else {
            List<VosUpdateSearchRequest> requestList = new ArrayList<>();
            // Site code and user coordinates are read once and shared by every request in the
            // batch.
            String siteCode = getSiteCode(context);
            GeoCoordinates geoCoords = SearchSession.getInstance().getUserCoordinates();
            //For each api search create an Update Search Request
            for (VosJobSearchRequest vosRequest : searchList) {

                // Null entries are skipped, so the result can be shorter than the input.
                if (vosRequest != null) {
                    requestList.add(buildUpdateSearchRequest(context, vosRequest, siteCode, geoCoords));
                }
            }

            // If every entry was null the list stays empty, this branch is skipped and the method
            // returns null, unlike the empty-array result for an empty input.
            if (requestList.size() > 0) {
                updateSearchRequests = new VosUpdateSearchRequest[requestList.size()];
                requestList.toArray(updateSearchRequests);
            }
        }

        return updateSearchRequests;
    }

    /**
     * Copies a saved search's location, radius, keywords, fields and job codes into an update
     * request aimed at the since-last-search endpoint, and adds current session values.
     */
    private static VosUpdateSearchRequest buildUpdateSearchRequest(Context context,
                                                                   VosJobSearchRequest vosRequest,
                                                                   String siteCode, GeoCoordinates geoCoords) {

        VosUpdateSearchRequest updateRequest = new VosUpdateSearchRequest();
        updateRequest.setSearchArea(1);
        updateRequest.setIsStartup(true);
        updateRequest.setDebugData("LaunchUpdateSearch");
        // Runs before the location fields below are filled, so whatever it derives cannot depend
        // on them.
        updateRequest.generateSearchKey(true);
        // This coordinate is replaced at the later setUserLatLng call by the batch-wide value the
        // caller passed in.
        updateRequest.setUserLatLng(SearchSession.getInstance().getUserCoordinates());
        updateRequest.setCity(vosRequest.getCity() != null ? vosRequest.getCity() : "");
        updateRequest.setState(vosRequest.getState() != null ? vosRequest.getState() : "");
        updateRequest.setZip(vosRequest.getZip() != null ? vosRequest.getZip() : "");
        // Called only after city, state and zip are set, with nulls turned into empty strings, so
        // it sees the saved search's location.
        updateRequest.checkSearchArea();

        updateRequest.setRadius(vosRequest.getRadius());
        updateRequest.setKeywords(vosRequest.getKeywords());
        // Keyword matching is forced to "O" whatever the saved search held.
        updateRequest.setAndOrExact("O");
        updateRequest.setSearchFields(vosRequest.getSearchFields());
        updateRequest.setSocGroupList(vosRequest.getSocGroupList() != null ? vosRequest.getSocGroupList() : "");
        updateRequest.setOnetCodeList(vosRequest.getOnetCodeList() != null ? vosRequest.getOnetCodeList() : "");
        updateRequest.setSearchPeriod("DAY");

        //Set the SinceDate to one day ago.
        if (vosRequest.getSinceDate() == null || "".equals(vosRequest.getSinceDate().trim())) {
            // A missing or blank saved since-date becomes the current moment minus one day;
            // Calendar.add rolls across month and year, so on January 1 the date becomes December
            // 31 of the prior year.
            Calendar sinceCal = Calendar.getInstance();
            sinceCal.setTime(new Date(System.currentTimeMillis()));
            sinceCal.add(Calendar.DAY_OF_YEAR, -1);
            updateRequest.setSinceDate((new DateUtils()).formatDate(0, sinceCal.getTime()));
        } else {
            // A non-blank saved since-date is passed through unchanged, not trimmed.
            updateRequest.setSinceDate(vosRequest.getSinceDate());
        }
        updateRequest.setUserLatLng(geoCoords);

        UserSession user = SessionPrefs.getSessionInfo(context);

        updateRequest.setSid(user != null && user.getSessionId() != null ? user.getSessionId() : "");
        // Limited is true only for user type 2, unlike applyCommonSearchFields, which always sets
        // it true; that helper is not called here.
        updateRequest.setLimited(user != null && user.getUserType() == 2);
        updateRequest.setSiteCode(siteCode);
        // Uses the site code stored on the request just above, so it matches the batch's site
        // code.
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + updateRequest.getSiteCode() + "/jobs/since-last-search";
        updateRequest.setBaseHttpRequest(new BaseHttpRequest(url, 10000, 5000));

        return updateRequest;
    }

	/**
	 * Builds the remote configuration request and carries the caller's update-searches result in
	 * the debug data, with null sent as an empty string.
	 */
	public static RemoteAppConfigRequest getConfigRequest(Context context, String updateSearchesResult) {
		RemoteAppConfigRequest request = new RemoteAppConfigRequest();
        applyCommonUserFields(context, request);
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/configuration";
        request.setBaseHttpRequest(new BaseHttpRequest(url, 30000, 15000));
        request.setDebugData(updateSearchesResult != null ? updateSearchesResult : "");
        // Device type and id are set directly after the common fields.
        request.setDeviceType(DeviceUtils.getDeviceDescription().trim());
        request.setDeviceId(DeviceUtils.getAndroidId(context));

		// Logs the full request text through the session manager.
		SessionManager.getInstance().log("SACT", "GRACR --- request:" + request.toString());

    	return request;
	}

	/**
	 * Builds the startup job search: common fields first with isLaunch true, then location, codes,
	 * radius and a one-week period, so these later setters win over any overlap.
	 */
	public static VosJobSearchRequest getLaunchSearchRequest(Context context) {

        VosJobSearchRequest vosRequest = new VosJobSearchRequest();

       	// Runs first, so the startup flag and shared fields are in place before the
       	// launch-specific values below.
       	applyCommonSearchFields(context, vosRequest, true);

        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs";
        
		vosRequest.setAllowStateSearches(SessionManager.getInstance().isStateSearchAllowed());
        vosRequest.setAndOrExact("O");
        vosRequest.setBaseHttpRequest(new BaseHttpRequest(url, 30000, 15000));
        vosRequest.setDebugData("LaunchSearch");
        vosRequest.setKeywords("");

        AddressInfo info = SearchSession.getInstance().getSearchLocationDetails();
        // A stored search location with a place wins; otherwise the state and city come from the
        // app's default-location string resources and the search area is set to 2.
        if(info != null && info.hasLocation()) {
        	vosRequest.setState(info.getState());
        	vosRequest.setCity(info.getCity() != null ? info.getCity() : "");
            vosRequest.setCounty(info.getCounty() != null ? info.getCounty() : "");
            vosRequest.setZip(info.getZip() != null ? info.getZip() : "");
            // Runs after city, county and zip are filled, with nulls turned into empty strings, so
            // it sees the stored location.
            vosRequest.checkSearchArea();
        	vosRequest.setLatLng(SearchSession.getInstance().getSearchCoordinates());
        } else {
        	vosRequest.setState(SessionPrefs.getStringResource(context, ResourceIds.StringIds.app_default_state));
        	vosRequest.setCity(SessionPrefs.getStringResource(context, ResourceIds.StringIds.app_default_city));
            vosRequest.setSearchArea(2);
           	// Both branches take the search coordinates from SearchSession, so a default city can
           	// still carry a stored position.
           	vosRequest.setLatLng(SearchSession.getInstance().getSearchCoordinates());
        }

        // The stored search key becomes the onet code list, trimmed, or the empty string when none
        // is stored.
        String key = CommonDataSource.getInstance(context).getSearchKey();
        vosRequest.setOnetCodeList(key != null ? key.trim() : "");
        vosRequest.setRadius(5);
        vosRequest.setSearchPeriod("WEEK");
        // Passes 7, while applySearchPeriod and applySavedSearchDefaults pass negative day counts
        // to the same method.
        vosRequest.generateSinceDate(7);
        vosRequest.setSocGroupList("");
     
        return vosRequest;
	}

    /**
     * Detail request for refreshing a known job; the id is set before the URL is built, so the
     * path ends with the header's source and id, such as ".../jobs/SRC/123" for source SRC and id
     * 123.
     */
    public static VosJobDetailRequest getJobDetailUpdateRequest(Context context,
                                                                VosJobSearchHeader jobHeader) {
        VosJobDetailRequest request = createJobDetailRequest(context, jobHeader);
        request.setAsSystemResource(jobHeader.isSystemResource());
        request.setId(jobHeader.getId());
        request.setIsFavorite(jobHeader.isFavorite());
        // Null source or id become empty path segments rather than the text null.
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs/" +
                (request.getSource() != null ? request.getSource() : "") + "/" +
                (request.getId() != null ? request.getId() : "");
        request.setBaseHttpRequest(new BaseHttpRequest(url, 20000, 10000));

        return request;
    }

    /**
     * Detail request opened from search results; besides the system-resource flag it also carries
     * the header's post status as the highlight value.
     */
    public static VosJobDetailRequest getSearchJobDetailRequest(Context context, VosJobSearchHeader jobHeader) {
        VosJobDetailRequest request = createJobDetailRequest(context, jobHeader);
        request.setAsSystemResource(jobHeader.isSystemResource());
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs/" +
                (request.getSource() != null ? request.getSource() : "") + "/" +
                (request.getId() != null ? request.getId() : "");
        request.setBaseHttpRequest(new BaseHttpRequest(url, 20000, 10000));
        request.setHighlight(jobHeader.getPostStatus());
        request.setId(jobHeader.getId());
        request.setIsFavorite(jobHeader.isFavorite());

        return request;
    }

	/**
	 * Detail request for a job in a saved list; request source 39 selects the favorites path and
	 * any other value selects the recent-jobs path.
	 */
	public static VosJobDetailRequest getJobDetailRequest(Context context, int requestSource, VosJobSearchHeader jobHeader) {
        VosJobDetailRequest request = createJobDetailRequest(context, jobHeader);
        request.setId(jobHeader.getId());
        request.setTag(jobHeader.getTag());
        // Source and id come straight from the header, not from the request, with nulls turned
        // into empty segments.
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) +
                (requestSource == 39 ? "/jobs/favorites/" : "/jobs/recent-jobs/") +
                (jobHeader.getSource() != null ? jobHeader.getSource() : "") + 
                "/" + (jobHeader.getId() != null ? jobHeader.getId() : "");
        request.setBaseHttpRequest(new BaseHttpRequest(url, 30000, 15000));

		// Logs the built request through the session manager.
		SessionManager.getInstance().log("SACT", "CSJH --- connectionRequest" + request.toString());

    	return request;
	}

	/**
	 * Shared start for every job-detail request: connection fields, trimmed id as debug data and
	 * the header's source; populate runs last, so any field it fills replaces the values set
	 * above.
	 */
	private static VosJobDetailRequest createJobDetailRequest(Context context, VosJobSearchHeader jobHeader) {
		VosJobDetailRequest request = new VosJobDetailRequest();
		applyCommonUserFields(context, request);
		request.setDebugData(jobHeader.getId() != null ? jobHeader.getId().trim() : "");
		request.setSource(jobHeader.getSource() != null ? jobHeader.getSource() : "");
		request.populate(jobHeader);

		return request;
	}
	
	/**
	 * Builds the favorites detail URL from the site code, source and id read back from the request
	 * that createJobDetailRequest filled, not from the header directly.
	 */
	public static VosJobDetailRequest getFavoriteJobRequest(Context context, VosJobSearchHeader jobHeader) {
        VosJobDetailRequest request = createJobDetailRequest(context, jobHeader);

        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + request.getSiteCode() + "/jobs/favorites/" + request.getSource() + "/" + request.getId();
        request.setBaseHttpRequest(new BaseHttpRequest(url, 20000, 10000));

		SessionManager.getInstance().log("SAC", "GFR --- req:" + request.toString());
		
		return request;
	}
	
	/**
	 * Fetches a saved job list: request source 6 selects recent jobs and any other value selects
	 * favorites.
	 */
	public static VosJobSearchRequest getSavedJobSearchRequest(Context context, int requestSource) {
		boolean isRegistered = SessionManager.getInstance().isLoggedIn();
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs/" +
                (requestSource == 6 ? "recent-jobs" : "favorites");
   		VosJobSearchRequest connectionRequest = new VosJobSearchRequest();
   		applyCommonSearchFields(context, connectionRequest, false);
        // Set after applyCommonSearchFields so it overrides that helper's user-type-based value;
        // saved lists are always flagged as system resources.
        connectionRequest.setAsSystemResource(true);
        // A logged-in user gets 40000 and 20000 instead of 20000 and 10000.
        connectionRequest.setBaseHttpRequest(new BaseHttpRequest(url, isRegistered ? 40000 : 20000, isRegistered ? 20000 : 10000));
        connectionRequest.setRequestSource(requestSource);

        String key = CommonDataSource.getInstance(context).getSearchKey();
        connectionRequest.setOnetCodeList(key != null ? key.trim() : "");

		SessionManager.getInstance().log("SAct", "GCDR --- VosJobSearchRequest request:" + connectionRequest.toString());

    	return connectionRequest;
	}

	/**
	 * Builds a search from the current SearchSession criteria; the flag decides whether search
	 * coordinates are attached, and applyCommonSearchFields runs last, so its shared values
	 * override anything set earlier here.
	 */
	public static VosJobSearchRequest getFilteredSearchRequest(Context context, boolean allowNullLatLng) {
		VosJobSearchRequest request = new VosJobSearchRequest();

		request.setCity(SearchSession.getInstance().getSearchData().getCity() != null ? SearchSession.getInstance().getSearchData().getCity() : "");
		// A null or blank state falls back to the app's default-state resource; a non-blank state
		// is trimmed.
		request.setState(SearchSession.getInstance().getSearchData().getState() != null && !"".equals(SearchSession.getInstance().getSearchData().getState().trim()) 
				? SearchSession.getInstance().getSearchData().getState().trim()
				: SessionPrefs.getStringResource(context, ResourceIds.StringIds.app_default_state));
		request.setZip(SearchSession.getInstance().getSearchData().getZip() != null ? SearchSession.getInstance().getSearchData().getZip() : "");
        request.setCounty(SearchSession.getInstance().getSearchData().getCounty() != null ? SearchSession.getInstance().getSearchData().getCounty() : "");
        if (allowNullLatLng) {
        	request.setLatLng(SearchSession.getInstance().getSearchCoordinates());
        }
        
        request.setSearchArea(SearchSession.getInstance().getSearchData().getSearchArea());
        // Radius has a floor of 5: a stored 3 becomes 5 and a stored 25 stays 25.
        request.setRadius(SearchSession.getInstance().getSearchData() != null &&
                SearchSession.getInstance().getSearchData().getRadius() >= 5
                ? SearchSession.getInstance().getSearchData().getRadius() : 5);
		// This fallback covers only null; a blank value is caught by the later check before
		// applySearchPeriod.
		request.setAndOrExact(SearchSession.getInstance().getSearchData().getAndOrExact() != null ? SearchSession.getInstance().getSearchData().getAndOrExact() : "O");

		// Fills the onet or SOC code list from the session's job-title selections.
		applyOnetSocCodes(request);
        
		if (SearchSession.getInstance().getSearchData() != null && SearchSession.getInstance().getSearchData().getKeywords() != null) {
	        // The placeholders "no_keyword" and "no_keywords" are matched after lowercasing and
	        // trimming, so " No_Keywords " sends empty keywords; other text is sent trimmed, and
	        // null keywords leave the field untouched.
	        if ("no_keyword".equals(SearchSession.getInstance().getSearchData().getKeywords().toLowerCase().trim()) ||
	        	"no_keywords".equals(SearchSession.getInstance().getSearchData().getKeywords().toLowerCase().trim())) {
	        	request.setKeywords("");
	        } else {
	        	request.setKeywords(SearchSession.getInstance().getSearchData().getKeywords().trim());
	        }
		}
    
        // Search fields are copied only when non-blank, otherwise the request keeps its own value.
        if (SearchSession.getInstance().getSearchData() != null && SearchSession.getInstance().getSearchData().getSearchFields() != null && 
        	!"".equals(SearchSession.getInstance().getSearchData().getSearchFields().trim())) {
        	request.setSearchFields(SearchSession.getInstance().getSearchData().getSearchFields());
        }
        // Second guard catches a blank stored value that slipped past the null-only fallback, so
        // the request never leaves with an empty match mode.
        if (request.getAndOrExact() == null || "".equals(request.getAndOrExact().trim())) {
        	request.setAndOrExact("O");
        }
        // Since-date and period are derived from the session's period before the common fields are
        // applied.
        applySearchPeriod(request);
   		applyCommonSearchFields(context, request, false);
   		
   		request.setDebugData("Filtered Search");
   		
		return request;
	}

	/**
	 * Builds a zip-based search from intent extras "radius", "OnetCodeList", "zipcode" and
	 * "state"; applyCommonSearchFields is not called, so sid, site code and flags are not set
	 * here.
	 */
	public static VosJobSearchRequest getSearchRequestFromIntent(Context context, Intent intent) {
        int radius = intent.getIntExtra("radius", 5);
        String key = intent.getStringExtra("OnetCodeList");
        String zip = intent.getStringExtra("zipcode");
        String state = intent.getStringExtra("state");
        
        VosJobSearchRequest request = new VosJobSearchRequest();
        // Uses the app_name resource, whereas the shared search helper uses app_name_for_ws.
        request.setAppName(SessionPrefs.getStringResource(context, ResourceIds.StringIds.app_name));

        // The code list is used only when both it and the zip are non-blank; a code list without a
        // zip is dropped.
        if (key != null && !"".equals(key.trim()) && zip != null && !"".equals(zip.trim())) {
        	request.setOnetCodeList(key);
        }

        // Radius defaults to 5 when the extra is absent and is raised to 5 when smaller, so a
        // radius of 2 becomes 5.
        request.setRadius(radius >= 5 ? radius : 5);
        request.setSearchArea(3);
	    request.generateSinceDate(365);
        // Only a null or empty state falls back to the default-state resource; whitespace is kept
        // as given.
        request.setState(state != null && !"".equals(state) ? state : SessionPrefs.getStringResource(context, ResourceIds.StringIds.app_default_state));

        request.setUserLatLng(SearchSession.getInstance().getUserCoordinates());
        request.setZip(zip != null ? zip: "");
        
        return request;
	}

	/**
	 * Builds the feedback request from the caller's email, category, text and reply flag.
	 */
	public static VosUserFeedbackRequest getFeedbackRequest(Context context, String email, String category, String feedback,
                                                            boolean reply) {
		VosUserFeedbackRequest request = new VosUserFeedbackRequest();
		request.setFeedbackCategory(category);
		request.setComment(feedback);
		request.setReplyRequest(reply);
		request.setUserEmail(email);
		// Fill both the connection fields and the device fields
		applyCommonUserFields(context, (VosUserConnectionRequest) request);
		applyCommonUserFields(context, request);

		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/feedback";
		request.setBaseHttpRequest(new BaseHttpRequest(url, 20000, 10000));

		return request;
	}

    /**
     * Builds the login request and stamps it with registration, memory, accessibility and
     * fingerprint details.
     */
    public static VosUserLoginRequest getLoginRequest(Context context, String userName, String password) {
        VosUserLoginRequest request = createLoginRequest(context);

        // Any exception in this block is printed and skipped, leaving the date stamp or RAM unset
        // while the login request is still built.
        try {
            String newRegistered = SessionPrefs.getNewRegistrationDate(context);
            if (newRegistered != null && !"".equals(newRegistered.trim())) {
                request.setDateStamp("MobileRegistration " + newRegistered);
                // The newly-registered flag is cleared as soon as the registration date is copied,
                // so the "MobileRegistration" prefix goes out on only one login request.
                SessionPrefs.setNewlyRegistered(context, false);
            }
            SessionManager.getInstance().log("SAC", "GLR --- Build:" + Build.VERSION.SDK_INT);
            // Devices at SDK 16 or later report RAM in gigabytes with two decimals in the default
            // locale, so 3.456 becomes "3.46" or "3,46"; zero or below gives "Not available".
            if (Build.VERSION.SDK_INT >= 16) {
                double ramGb = MemoryUsageUtils.getMemoryGb(context);
                request.setRAM(ramGb > 0 ? String.format(Locale.getDefault(), "%1$.2f", ramGb) : "Not available");
            }else {
                request.setRAM(MemoryUsageUtils.getMemInfo());
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        // Builds on whatever stamp the try block left: a registration date D with accessibility on
        // and no fingerprint support gives "MobileRegistration D ACC Splash screen", and with none
        // of these the stamp is " Splash screen" with a leading space.
        String dateStamp = (request.getDateStamp() != null ? request.getDateStamp() : "") +
                (DeviceUtils.isAccessibilityEnabled(context) ? " ACC" : "") +
                (DeviceUtils.hasFingerprintSupport(context) ? " TID" : "");
        request.setDateStamp(dateStamp + " Splash screen");

        // Null credentials are sent as empty strings.
        request.setPassword(password != null ? password : "");
        request.setUserName(userName != null ? userName : "");

        return request;
    }

	/**
	 * Base login request with connection and device fields; logged-in users get 120000 and 60000,
	 * others 60000 and 30000.
	 */
	private static VosUserLoginRequest createLoginRequest(Context context) {
		VosUserLoginRequest request = new VosUserLoginRequest();
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/authentication";
		boolean isRegistered = SessionManager.getInstance().isLoggedIn();
		// Fill both the connection fields and the device fields
		applyCommonUserFields(context, (VosUserConnectionRequest) request);
		applyCommonUserFields(context, request);
		request.setBaseHttpRequest(new BaseHttpRequest(url, isRegistered ? 120000 : 60000, isRegistered ? 60000 : 30000));

		return request;
	}
	
	/**
	 * Lists resumes for a job order, passing the id both as the jobOrderID query value and as a
	 * request field.
	 */
	public static VosUserResumeRequest getResumeListRequest(Context context, int jobOrderId) {
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/individual/resumes" + 
					"?jobOrderID=" + String.valueOf(jobOrderId); 

		VosUserResumeRequest request = new VosUserResumeRequest();
		applyCommonUserFields(context, request);
		request.setBaseHttpRequest(new BaseHttpRequest(url, 60000, 30000));
		request.setJobOrderId(jobOrderId);
		
		return request;
	}

	/**
	 * Fetches one resume document; the id goes into the path and onto the request.
	 */
	public static VosResumeDocumentRequest getResumeDocumentRequest(Context context, int resumeId) {
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/individual/resumes/" + resumeId;

		VosResumeDocumentRequest request = new VosResumeDocumentRequest();
		applyCommonUserFields(context, request);
		request.setBaseHttpRequest(new BaseHttpRequest(url, 15000, 7500));
		request.setId(resumeId);

		return request;
	}

	/**
	 * Hand-builds the message JSON into the tag: name, subject and body go through
	 * escapeForScript, while recipient id and email are inserted as given, with null as empty.
	 */
	public static VosUserConnectionRequest getSendMessageRequest(Context context, String recipientId, String recipientName,
                                                                 String subject, String body, boolean readReceipt, boolean isDraft, String email) {
        String tag = "{" + 
        		"\"RecipientID\":\"" + (recipientId != null ? recipientId : "") + "\",";
        		tag +=
        		"\"RecipientName\":\"" + EscapeUtils.escapeForScript(recipientName, true) + "\",";
        		tag += 
        		"\"Subject\":\"" + EscapeUtils.escapeForScript(subject, true) + "\",";
        		tag += 
        		"\"FromEmailAddress\":\"" + (email != null ? email : "") + "\",";
        		tag += 
        		"\"MessageBody\":\"" + EscapeUtils.escapeForScript(body, true) + "\",";
        		// Booleans are appended unquoted, so a draft without receipt ends as
        		// "IsDraft":true,"ReadReceiptRequested":false}.
        		tag +=
        		"\"IsDraft\":" + isDraft + ",";
        		tag +=
        		"\"ReadReceiptRequested\":" + readReceipt;
        		tag +=
        		"}";

        boolean isRegistered = SessionManager.getInstance().isLoggedIn();
        // Request source 2 marks a draft and 0 a message to send; getMessagesRequest uses 2 for
        // the draft folder.
        int requestSource = isDraft ? 2 : 0;
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/communications/messages";
		VosUserConnectionRequest request = createUserConnectionRequest(context);
        request.setBaseHttpRequest(new BaseHttpRequest(url, isRegistered ? 60000 : 30000, isRegistered ? 30000 : 15000));
        request.setTag(tag);
        request.setRequestSource(requestSource);

        return request;
	}

	/**
	 * Builds a reply to a message; the JSON holds only body, draft flag and receipt flag, because
	 * the recipient is identified by the message id in the URL.
	 */
	public static VosUserConnectionRequest getMessageReplyRequest(Context context, int messageId, String body, boolean readReceipt, boolean Draft) {
        String tag = "{" + 
        		"\"MessageBody\":\"" + EscapeUtils.escapeForScript(body, true) + "\",";
        		tag +=
        		"\"IsDraft\":" + Draft + ",";
        		tag +=
        		"\"ReadReceiptRequested\":" + readReceipt;
        		tag +=
        		"}";

        boolean isRegistered = SessionManager.getInstance().isLoggedIn();
        // Same draft-to-source mapping as getSendMessageRequest: 2 for a draft, 0 otherwise.
        int requestSource = Draft ? 2 : 0;
       	String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/communications/messages/" + messageId + "/reply";
       	VosUserConnectionRequest request = createUserConnectionRequest(context);
        request.setBaseHttpRequest(new BaseHttpRequest(url, isRegistered ? 60000 : 30000, isRegistered ? 30000 : 15000));
        request.setTag(tag);
        request.setRequestSource(requestSource);

        return request;
	}

    /**
     * Scan card add request with the standard connection values from createConnectionRequest.
     */
    public static VosUserConnectionRequest getScanCardAddRequest(Context context) {
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/scancard/add";
        VosUserConnectionRequest request = createConnectionRequest(context, url);

        return request;
    }

    /**
     * Employer request for a job; a null id gives the path ".../jobs/vos//employer".
     */
    public static VosUserConnectionRequest getEmployerRequest(Context context, String id) {
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs/vos/" + (id != null ? id : "")
                + "/employer";
        VosUserConnectionRequest request = createConnectionRequest(context, url);

        return request;
    }

    /**
     * Request source 1 selects the geo-input endpoint and any other value selects salary-input;
     * the raw input text travels in the tag.
     */
    public static VosUserConnectionRequest getJobInputRequest(Context context, String input, int requestSource) {
        String siteCode = getSiteCode(context);
        boolean isGeo = requestSource == 1;

        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + siteCode + (isGeo ? "/jobs/geo-input" : "/jobs/salary-input");
        VosUserConnectionRequest request = createConnectionRequest(context, url);
        request.setTag(input);

        return request;
    }

	/**
	 * Offices request whose tag is any object the caller supplies, with 20000 and 10000.
	 */
	public static VosUserConnectionRequest getOfficesRequest(Context context, Object tag) {
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/offices";
		VosUserConnectionRequest request = createUserConnectionRequest(context);
        request.setBaseHttpRequest(new BaseHttpRequest(url, 20000, 10000));
        request.setTag(tag);

        return request;
	}
	
	/**
	 * The request source becomes a path segment and the id is lowercased, so source 0 and id
	 * "AB12" give ".../messages/0/ab12".
	 */
	public static VosUserConnectionRequest getMessageByIdRequest(Context context, int requestSource, String id) {
        boolean isRegistered = SessionManager.getInstance().isLoggedIn();
        String url = (ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context)) + 
        			  "/communications/messages/" + requestSource + "/" + (id != null ? id.toLowerCase() : "");
		VosUserConnectionRequest request = createUserConnectionRequest(context);
        request.setBaseHttpRequest(new BaseHttpRequest(url, isRegistered ? 60000 : 30000, isRegistered ? 30000 : 15000));
 
        return request;
	}
	
	/**
	 * Education entry for a resume: update chooses the resume-update path with debug data 9,
	 * insert chooses resume-insert with debug data 2.
	 */
	public static VosUserConnectionRequest getResumeEducationRequest(Context context, int resumeId, boolean update, int requestSource, String tag) {
		String url = (ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context)) + 
				  	  (update ? "/individual/resume-update/" : "/individual/resume-insert/") + String.valueOf(resumeId) +
				  	  "/education";   

		VosUserConnectionRequest request = createConnectionRequest(context, url);
		request.setDebugData(String.valueOf(update ? 9 : 2));
        request.setRequestSource(requestSource);
        request.setTag(tag);

        return request;
	}	

	/**
	 * Picks the message folder path from the request source: 0 to 4 map to inbox, deleted, draft,
	 * sent and junk, 5 to a single message, and anything else to new.
	 */
	public static VosUserConnectionRequest getMessagesRequest(Context context, int requestSource, int refId) {
        String url;
        switch (requestSource) {
        	case 0:
        		url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/communications/messages/inbox";
        		break;
        	case 1:
        		url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/communications/messages/deleted";
        		break;
        	case 2:
        		url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/communications/messages/draft";
        		break;
        	case 3:
        		url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/communications/messages/sent";
        		break;
        	case 4:
        		url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/communications/messages/junk";
        		break;
        	case 5:
        		// With source 5 and a reference id of 0 or less the URL ends in ".../messages/"
        		// with no id.
        		url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/communications/messages/" + (refId > 0 ? String.valueOf(refId) : "");
        		break;
        	default:
        		url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/communications/messages/new";
        		break;
        }

        boolean isRegistered = SessionManager.getInstance().isLoggedIn();
		VosUserConnectionRequest request = createUserConnectionRequest(context);
		// Marked as a registered user whatever the login state, though the numbers still depend on
		// it.
		request.setAsRegisteredUser(true);
        request.setBaseHttpRequest(new BaseHttpRequest(url, isRegistered ? 60000 : 30000, isRegistered ? 30000 : 15000));
        request.setDebugData(String.valueOf(requestSource));
        request.setRequestSource(requestSource);
        // Every folder request carries the same fixed JSON body in its tag.
        request.setTag("{\"Body\":\"Body of message\"}");

        return request;
	}	
	
	/**
	 * Certificate entry: update gives debug data 10 on resume-update, insert gives 11 on
	 * resume-insert, with the caller's JSON body as tag.
	 */
	public static VosUserConnectionRequest getResumeCertificateRequest(Context context, int resumeId, boolean update, int requestSource, String body) {
		String url = (ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context)) + 
				  	  (update ? "/individual/resume-update/" : "/individual/resume-insert/") + String.valueOf(resumeId) + "/certificate";   

		VosUserConnectionRequest request = createConnectionRequest(context, url);
		request.setDebugData(String.valueOf(update ? 10 : 11));
		request.setRequestSource(requestSource);
		request.setTag(body);

		return request;
	}	
	
	/**
	 * Employer-history entry: debug data 7 for update and 3 for insert.
	 */
	public static VosUserConnectionRequest getResumeEmployerHistoryRequest(Context context, int resumeId, boolean update, int requestSource, String body) {
		String url = (ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context)) + 
				  	  (update ? "/individual/resume-update/" : "/individual/resume-insert/") + String.valueOf(resumeId) +
				  	  "/employer-history";   

		VosUserConnectionRequest request = createConnectionRequest(context, url);
		request.setDebugData(String.valueOf(update ? 7 : 3));
		request.setRequestSource(requestSource);
		request.setTag(body);

		return request;
	}	

	/**
	 * Reference entry: debug data 8 for update and 4 for insert.
	 */
	public static VosUserConnectionRequest getResumeReferenceRequest(Context context, int resumeId, boolean update, int requestSource, String body) {
		String url = (ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context)) + 
				  	  (update ? "/individual/resume-update/" : "/individual/resume-insert/") + String.valueOf(resumeId) +
				  	  "/reference";   

		VosUserConnectionRequest request = createConnectionRequest(context, url);
		request.setDebugData(String.valueOf(update ? 8 : 4));
		request.setRequestSource(requestSource);
		request.setTag(body);

		return request;
	}	
	
	/**
	 * Contact section update; unlike the other resume sections it has no resume id in the path and
	 * no insert form.
	 */
	public static VosUserConnectionRequest getResumeContactRequest(Context context, int requestSource, String body) {
		String url = (ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context)) + 
				  	  "/individual/resume-update/contact";   

		VosUserConnectionRequest request = createConnectionRequest(context, url);
		request.setDebugData(String.valueOf(6));
		request.setRequestSource(requestSource);
		request.setTag(body);
		
		return request;
	}	

	/**
	 * Post monitoring request, always flagged as a registered user, with 20000 and 10000.
	 */
	public static VosUserConnectionRequest getPostMonitoringRequest(Context context) {
		String siteCode = getSiteCode(context);
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + siteCode + "/jobs/post-monitoring";
		VosUserConnectionRequest request = createUserConnectionRequest(context);
		request.setAsRegisteredUser(true);
		request.setBaseHttpRequest(new BaseHttpRequest(url, 20000, 10000));

		return request;
	}

	/**
	 * Previous searches request, flagged as a system resource and tagged with the caller's request
	 * source.
	 */
	public static VosUserConnectionRequest getPreviousSearchesRequest(Context context, int requestSource) {
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs/previous-searches";
		VosUserConnectionRequest request = createConnectionRequest(context, url);
		request.setAsSystemResource(true);
		request.setRequestSource(requestSource);

		return request;
	}
	
	/**
	 * Individual resume fetch by id with default connection values.
	 */
	public static VosUserConnectionRequest getIndividualResumeRequest(Context context, int resumeId) {
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/individual/indresume/" + String.valueOf(resumeId);
		
		return createConnectionRequest(context, url);
	}
	
	/**
	 * Resume details fetch; the id is appended directly to the path.
	 */
	public static VosUserConnectionRequest getResumeDetailsRequest(Context context, int resumeId) {
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/individual/resume-details/" + resumeId  ;
		
		return createConnectionRequest(context, url);
	}
	
	/**
	 * The resume id appears three times: in the resId query, as debug text and as the tag, boxed
	 * as an Integer.
	 */
	public static VosUserConnectionRequest getResumeTemplateByIdRequest(Context context, int resumeId) {
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) +
			    "/individual/resume-template?resId=" + String.valueOf(resumeId);

		VosUserConnectionRequest request = createConnectionRequest(context, url);
		request.setDebugData(String.valueOf(resumeId));
		request.setTag(resumeId);

		return request;
	}	
	
	/**
	 * A template id above 0 is labelled as an update and anything else as a create; the template
	 * is serialized to JSON in the tag with request source 11.
	 */
	public static VosUserConnectionRequest getResumeTemplateRequest(Context context, ResumeTemplate template, int resumeId) {
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) +
					  "/individual/resume-update/" + String.valueOf(resumeId) + "/restemplate";

		VosUserConnectionRequest request = createConnectionRequest(context, url);
		request.setDebugData(template.getTemplateId() > 0 ? "Update Resume Template" : "Create Resume Template");
		request.setRequestSource(11);
		request.setTag(ResumeJsonWriter.resumeTemplateToJson(template));

		return request;
	}	
	
	public static VosUserConnectionRequest getResumeDeleteRequest(Context context, int resumeId) {
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) +
			    	  "/individual/resume-delete/" + String.valueOf(resumeId);

		VosUserConnectionRequest request = createConnectionRequest(context, url);

		return request;
	}

	/**
	 * Posts the whole resume as JSON with request source 12; any id of 0 or below, negative ones
	 * included, goes to the insert path.
	 */
	public static VosUserConnectionRequest getResumeSaveRequest(Context context, Resume resume) {
		//When resumeId=0, insert resume
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) +
                ((resume.getResumeId() > 0 ? "/individual/resume-update" : "/individual/resume-insert"));

		VosUserConnectionRequest request = createConnectionRequest(context, url);
		request.setRequestSource(12);
		request.setTag(ResumeJsonWriter.resumeToJson(resume));

		return request;
	}
	
	/**
	 * The CipCode query is added only for a non-blank code other than "0", so null, "  " and "0"
	 * all request the plain list.
	 */
	public static VosUserConnectionRequest getCipCodeRequest(Context context, String cipCode) {
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + 
					  ((cipCode != null && !"".equals(cipCode.trim()) && !"0".equals(cipCode.trim()))
							  ? "/data/cipcode-list" + "?CipCode=" + cipCode : "/data/cipcode-list");

		VosUserConnectionRequest request = createConnectionRequest(context, url);
		return request;
	}

	/**
	 * Always appends the CipCode query with the code exactly as passed.
	 */
	public static VosUserConnectionRequest getCipCodeListRequest(Context context, String cipCode) {
		String url = ServiceModeManager.getServiceUrl(context) +
                "vosAPI/" + getSiteCode(context) +
				"/data/cipcode-list" +
                "?CipCode=" + cipCode;

		VosUserConnectionRequest request = createConnectionRequest(context, url);
		return request;
	}

	/**
	 * Leave reasons lookup with default connection values.
	 */
	public static VosUserConnectionRequest getLeaveReasonsRequest(Context context) {
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/data/leavereasons";

		VosUserConnectionRequest request = createConnectionRequest(context, url);
		return request;
	}
	
	/**
	 * Search type 1, 2 and 3 pick match, crowd and ladder search; any other value falls to the
	 * verify-ind endpoint.
	 */
	public static VosUserConnectionRequest getSearchTypeRequest(Context context, int searchType) {
		String url;
		switch (searchType) {
			case 1:
				url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs/match-search";
				break;
			case 2:
				url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs/crowd-search";
				break;
			case 3:
				url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs/ladder-search";
				break;
			default:
				url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs/verify-ind";
		}

		return createConnectionRequest(context, url);
	}

	/**
	 * Default connection request used by most endpoints here, fixed at 40000 and 20000.
	 */
	private static VosUserConnectionRequest createConnectionRequest(Context context, String url) {
   		VosUserConnectionRequest request = createUserConnectionRequest(context);
        request.setBaseHttpRequest(new BaseHttpRequest(url, 40000, 20000));

        return request;
	}

	/**
	 * Creates a connection request with only the shared connection fields; it sets no
	 * BaseHttpRequest, so each caller must attach one before use.
	 */
	private static VosUserConnectionRequest createUserConnectionRequest(Context context) {
   		VosUserConnectionRequest request = new VosUserConnectionRequest();
   		applyCommonUserFields(context, request);

		return request;
	}

	/**
	 * With UCON enabled the site code gets a "_UCON" suffix, so a code "XX" becomes "XX_UCON", and
	 * every URL built from it changes the same way.
	 */
	public static String getSiteCode(Context context) {
		return SessionPrefs.isUconEnabled(context) ? 
				SessionPrefs.getStringResource(context, ResourceIds.StringIds.site_code) + "_UCON" :
				SessionPrefs.getStringResource(context, ResourceIds.StringIds.site_code);
	}

	/**
	 * Maps the session's search period to a period label and a since-date offset in days; a
	 * missing, blank or unrecognized period falls back to 7 days.
	 */
	private static void applySearchPeriod(VosJobSearchRequest vosRequest) {
   		if (vosRequest != null) {
        	if (SearchSession.getInstance().getSearchData() != null && 
        		SearchSession.getInstance().getSearchData().getSearchPeriod() != null && 
        		!"".equals(SearchSession.getInstance().getSearchData().getSearchPeriod().trim())) {

        		// Switches on the raw value while the blank check above trimmed it, so a value
        		// with surrounding spaces misses the three named cases and goes to the default
        		// branch.
        		switch(SearchSession.getInstance().getSearchData().getSearchPeriod()) {
	    			case "YEAR": 
	                    vosRequest.setSearchPeriod("YEAR");
	                    vosRequest.generateSinceDate(-365);
	    				break;
	    			case "MONTH": 
	                    vosRequest.setSearchPeriod("MONTH");
	                    vosRequest.generateSinceDate(-30);
	    				break;
	    			case "DAY": 
	                    vosRequest.setSearchPeriod("DAY");
	                    vosRequest.generateSinceDate(-1);
	    				break;
	    			default:
	    				// A numeric period is a number of days
	    				String numDays = SearchSession.getInstance().getSearchData().getSearchPeriod();
	    				// A numeric period such as "14" is sent as "14" with an offset of -14;
	    				// anything else, "WEEK" included, is sent as "7" with -7.
	    				if (StringUtils.isNumeric(numDays)) {
	    					vosRequest.setSearchPeriod(numDays.trim());
	    					vosRequest.generateSinceDate((0 - Integer.valueOf(numDays.trim())));
	    				} else {
	    					vosRequest.setSearchPeriod(String.valueOf(7));
	    					vosRequest.generateSinceDate(-7);  //"Default"
	    				}
		    	}
        	} else {
        		//"Default"
				vosRequest.setSearchPeriod(String.valueOf(7));
				vosRequest.generateSinceDate(-7);
        	}
        }
    }

	/**
	 * Fills defaults for a saved search passed in by the caller, picking the area from the most
	 * specific location present; a null request is ignored.
	 */
	public static void applySavedSearchDefaults(Context context, VosJobSearchRequest vosRequest) {
		//This is a Saved search, default settings
   		if (vosRequest != null) {
	        // Order decides the area: zip with state gives 3, then city with state gives 2, then
	        // county with state gives 4; with no state, or none of these, the area is -1.
	        if(vosRequest.getZip() != null && !"".equals(vosRequest.getZip().trim()) &&
	        		vosRequest.getState() != null && !"".equals(vosRequest.getState().trim())) {
	        	//Zip
	        	vosRequest.setSearchArea(3);
	        } else if(vosRequest.getCity() != null && !"".equals(vosRequest.getCity().trim()) && 
	        		vosRequest.getState() != null && !"".equals(vosRequest.getState().trim())) {
	        	//City
	        	vosRequest.setSearchArea(2);
	        } else if(vosRequest.getCounty() != null && !"".equals(vosRequest.getCounty().trim()) && 
	        		vosRequest.getState() != null && !"".equals(vosRequest.getState().trim())) {
	        	//County
	        	vosRequest.setSearchArea(4);
	        } else {
	        	vosRequest.setSearchArea(-1);
	        }
	        
	        vosRequest.setDebugData("Saved Search");
	
	        // Period and since-date are replaced only when the since-date is blank, so a saved
	        // search keeps its own dates.
	        if (vosRequest.getSinceDate() == null || "".equals(vosRequest.getSinceDate().trim())) {
	            //"Default"
	            vosRequest.setSearchPeriod(String.valueOf(7));
	            vosRequest.generateSinceDate(-7);
	        }
	        if (vosRequest.getAndOrExact() == null || "".equals(vosRequest.getAndOrExact().trim())) {
	        	vosRequest.setAndOrExact("O");
	        }
	       	// Runs last, so its shared values override anything the saved search carried for those
	       	// fields.
	       	applyCommonSearchFields(context, vosRequest, false);
   		}
	}

	/**
	 * Picks the job title codes from the session selections, clearing both lists first so codes
	 * from an earlier search never leak through.
	 */
	private static void applyOnetSocCodes(VosJobSearchRequest vosJobSearchRequest) {
   		if (vosJobSearchRequest != null && SearchSession.getInstance().getSearchData() != null) {
	   		vosJobSearchRequest.setSocGroupList("");
	   		vosJobSearchRequest.setOnetCodeList("");

            // Job title codes are taken from the first source that has them:
	        // (1) a numeric code list, (2) the lookup tree, (3) the SOC group list
	        if (SearchSession.getInstance().getSearchData().getMocSelectionData() != null && SearchSession.getInstance().getSearchData().getMocSelectionData().isValid()) {
			   //(1)
			   if (StringUtils.isNumeric(SearchSession.getInstance().getSearchData().getMocSelectionData().getData().trim())) {
				   // A numeric selection such as "12345" becomes the onet list and the later steps
				   // are skipped because the list is no longer blank.
				   vosJobSearchRequest.setOnetCodeList(SearchSession.getInstance().getSearchData().getMocSelectionData().getData().trim());
			   }
		   }

            if (vosJobSearchRequest.getOnetCodeList() == null || "".equals(vosJobSearchRequest.getOnetCodeList().trim())) {
                //(2)
                if (SearchSession.getInstance().getSearchData().getOccSelectionData() != null && 
                    SearchSession.getInstance().getSearchData().getOccSelectionData().hasOnetData() && 
                    SearchSession.getInstance().getSearchData().getOccSelectionData().countValid() > 0) {
                    // The lookup tree's code list is used only when it has onet data and at least
                    // one valid entry.
                    String objData = SearchSession.getInstance().getSearchData().getOccSelectionData().getCodeList();
                    vosJobSearchRequest.setOnetCodeList(objData);
                }
    
                if (vosJobSearchRequest.getOnetCodeList() == null || "".equals(vosJobSearchRequest.getOnetCodeList().trim())) {
                    //(3)
                    if (SearchSession.getInstance().getSearchData().getSocSelectionData() != null && 
                        SearchSession.getInstance().getSearchData().getSocSelectionData().hasSocs() && 
                        SearchSession.getInstance().getSearchData().getSocSelectionData().countValidSocs() > 0) {
                        // The SOC step fills only the SOC group list and leaves the onet list
                        // empty, so at most one of the two lists ends up filled.
                        vosJobSearchRequest.setSocGroupList(SearchSession.getInstance().getSearchData().getSocSelectionData().getSocCodes());
                        vosJobSearchRequest.setOnetCodeList("");
                    }
					// Logged only when neither of the first two steps produced codes, whether or
					// not the SOC step succeeded.
					SessionManager.getInstance().log("SA", "setOnetSocs --- request:" + vosJobSearchRequest.toString());
				}
            }
        }
	}
	
	/**
	 * A null zip becomes "-1" in the path, which the nearest-offices endpoint receives in place of
	 * a zip.
	 */
	public static VosUserConnectionRequest getNearestOfficesRequest(Context context, String zip) {
		VosUserConnectionRequest request = createUserConnectionRequest(context);

		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) +
                "/offices/nearest/" + (zip != null ? zip : "-1");
		request.setBaseHttpRequest(new BaseHttpRequest(url, 40000, 20000));
		
		return request;
	}
	
	/**
	 * Weekly certification request with default connection values.
	 */
	public static VosUserConnectionRequest getWeeklyCertRequest(Context context) {
		String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/individual/weekly-cert";
		return createConnectionRequest(context, url);	
	}

    /**
     * Cover letter save request carrying name, body and id, with 15000 and 7500.
     */
    public static VosUserCreateLetterRequest getCoverLetterCreateRequest(Context context, String name, String body, int id) {
        VosUserCreateLetterRequest request = new VosUserCreateLetterRequest();
        applyCommonUserFields(context, request);
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/communications/cover-letters";
        request.setBaseHttpRequest(new BaseHttpRequest(url, 15000, 7500));
        request.setBody(body);
        request.setName(name);
        request.setId(id);

        return request;
    }

    /**
     * Lists cover letters; enabled-only is sent both as the query parameter and as the request
     * field.
     */
    public static VosUserCoverLetterRequest getCoverLetterListRequest(Context context) {
        VosUserCoverLetterRequest request = new VosUserCoverLetterRequest();
        applyCommonUserFields(context, request);
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/communications/cover-letters?enabledOnly=true";
        request.setBaseHttpRequest(new BaseHttpRequest(url, 15000, 7500));
        request.setEnabled(true);
        return request;
    }

    /**
     * Application detail request; the id is stored as an integer only when numeric, while the URL
     * uses the text either way.
     */
    public static VosUserApplicationDetailRequest getApplicationDetailRequest(Context context, VosJobDetailHeader jobHeader) {
        VosUserApplicationDetailRequest request = new VosUserApplicationDetailRequest();
        applyCommonUserFields(context, request);
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs/vos/" +
                (jobHeader.getId() != null ? jobHeader.getId() : "") + "/application";
        request.setBaseHttpRequest(new BaseHttpRequest(url, 30000, 15000));
        if(StringUtils.isNumeric(jobHeader.getId())) {
            request.setId(Integer.valueOf(jobHeader.getId()));
        }
        return request;
    }

    /**
     * Marked application request built from the header's source and id, with 60000 and 30000; a
     * non-numeric id leaves the integer id unset.
     */
    public static VosUserApplicationMarkedRequest getMarkedApplicationRequest(Context context, VosJobDetailHeader jobHeader) {
        VosUserApplicationMarkedRequest request = new VosUserApplicationMarkedRequest();
        applyCommonUserFields(context, request);
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs/" +
                (jobHeader.getSource() != null ? jobHeader.getSource() : "") + "/" +
                (jobHeader.getId() != null ? jobHeader.getId() : "") + "/application";
        request.setBaseHttpRequest(new BaseHttpRequest(url, 60000, 30000));
        if(StringUtils.isNumeric(jobHeader.getId())) {
            request.setId(Integer.valueOf(jobHeader.getId()));
        }
        request.setSource(jobHeader.getSource() != null ? jobHeader.getSource() : "");
        return request;
    }

    /**
     * Application source request; a null detail response puts -1 in both the URL and the id, and
     * the chosen resume id is attached.
     */
    public static VosUserApplicationSourceRequest getApplicationSourceRequest(Context context,
                                                                              VosJobApplicationDetailResponse detailResponse, int resumeId) {
        VosUserApplicationSourceRequest request = new VosUserApplicationSourceRequest();
        applyCommonUserFields(context, request);
        String url = ServiceModeManager.getServiceUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs/vos/" +
                (detailResponse != null ? detailResponse.getId() : -1) + "/application";
        request.setBaseHttpRequest(new BaseHttpRequest(url, 15000, 7500));
        request.setId(detailResponse != null ? detailResponse.getId() : -1);
        request.setResumeId(resumeId);
        return request;
    }
	
}
