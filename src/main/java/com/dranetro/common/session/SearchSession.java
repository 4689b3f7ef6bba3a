/*
 * Keeps the state of a job search in one process-wide object: coordinates and address details, the
 * criteria, the latest service responses, the job details the user has seen, the apply URL and
 * URI, paging and view flags. Callers reach it through getInstance, which creates it on the first
 * call; every field starts as null, zero or false. Most setters write while holding a private lock
 * object, and four of them return the shared instance so calls can be chained, while getters read
 * fields directly. applySearchRequest merges a request into the stored criteria and creates them
 * on first use; hasSearchResults and describeState read back what the setters stored.
 */
package com.dranetro.common.session;

import android.net.Uri;

import com.dranetro.common.model.JobSearchCriteria;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.model.location.AddressInfo;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.MonitorPosts;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.gsimobilewslib.services.responses.ResumeStatusResponse;
import com.dranetro.gsimobilewslib.services.responses.SearchResultsResponse;

import java.util.ArrayList;

public class SearchSession {

	// variables for VOS Search
	private static SearchSession instance = null;
	/**
	 * Held by most setters while they write; the getters never take it.
	 */
	private final Object lock = new Object();
	/**
	 * Set together by setSearchFlags, or one at a time by setStartSearch and setSearchUpdates.
	 */
	private boolean startSearch = false;
	private boolean startSearchUpdates = false;
	private GeoCoordinates lastKnownCoordinates = null;
	private GeoCoordinates searchCoordinates = null;
	private GeoCoordinates userCoordinates = null;
	/**
	 * setViewState keeps this at zero or above.
	 */
	private int viewState = 0;
	private int searchOffset = 0;
	private AddressInfo locationDetails = null;
	private AddressInfo searchLocationDetails = null;
	private JobSearchCriteria searchData = null;
	private String sid = null;
	private String lastApplyUrl = null;
	private Uri applyUri = null;
	private JobSearchResponse vosJobSearchResponse = null;
	private VosJobDetailHeader lastJobDetail = null;
	private VosJobDetailHeader previousJobDetail = null;
	private SearchResultsResponse oneStopCenterResponse = null;
	/**
	 * The setters store the caller's list itself, not a copy, so later changes to that list show
	 * here.
	 */
	private ArrayList<MonitorPosts> monitorPosts = null;
	private ArrayList<String> recentSearchTerms = null;

	private ResumeStatusResponse searchResponse = null;
	private boolean searchRequested = false;
	private int pageNumber = 0;
	private int messageCount = 0;

	
	private SearchSession() {
		// Exists only to defeat instantiation.
	}

	/**
	 * Creates the instance on the first call and returns the same object on every later call.
	 */
	public static SearchSession getInstance() {
		if (instance == null) {
			instance = new SearchSession();
		}
		return instance;
	}

	public SearchSession setSid(String sid) {
		synchronized (lock) {
			this.sid = sid;
			// Returns the shared instance rather than this; the constructor is private, so both
			// are the same object. This allows chains such as setSid(s).setViewState(1).
			return instance;
		}
	}

	public SearchSession setSearchRequested(boolean searchRequested) {
		synchronized (lock) {
			this.searchRequested = searchRequested;
			return instance;
		}
	}

	public ResumeStatusResponse getSearchResponse() {
		return searchResponse;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setApplyUri(Uri applyUri) {
		synchronized (lock) {
			this.applyUri = applyUri;
		}
	}

	public void setLastJobDetail(VosJobDetailHeader lastJobDetail) {
		synchronized (lock) {
			this.lastJobDetail = lastJobDetail;
		}
	}

	public void setSearchData(JobSearchCriteria searchData) {
		synchronized (lock) {
			this.searchData = searchData;
		}
	}

	public void setSearchLocationDetails(AddressInfo searchLocationDetails) {
		synchronized (lock) {
			this.searchLocationDetails = searchLocationDetails;
		}
	}

	public void setUserCoordinates(GeoCoordinates userCoordinates) {
		synchronized (lock) {
			this.userCoordinates = userCoordinates;
		}
	}

	public void applySearchRequest(VosJobSearchRequest request) {
		// A null request is ignored. With no criteria yet, new criteria built from an empty string
		// absorb the request and are stored. Otherwise the existing criteria are updated in place,
		// so anyone who earlier got them from getSearchData sees the change. The nested
		// setSearchData call can take the lock again because Java monitors are re-entrant.
		if (request != null) {
			synchronized (lock) {
				if (getSearchData() == null) {
					JobSearchCriteria searchData = new JobSearchCriteria("");
					searchData.applyRequest(request);
					setSearchData(searchData);
				} else {
					getSearchData().applyRequest(request);
				}
			}
		}
	}

	public void setSearchResponse(ResumeStatusResponse searchResponse) {
		this.searchResponse = searchResponse;
	}

	public void setVosJobSearchResponse(JobSearchResponse vosJobSearchResponse) {
		synchronized (lock) {
			this.vosJobSearchResponse = vosJobSearchResponse;
		}
	}

	public void setOneStopCenterResponse(SearchResultsResponse oneStopCenterResponse) {
		synchronized (lock) {
			this.oneStopCenterResponse = oneStopCenterResponse;
		}
	}

	public void setMonitorPosts(ArrayList<MonitorPosts> monitorPosts) {
		synchronized (lock) {
			this.monitorPosts = monitorPosts;
		}
	}

	public void setSearchFlags( boolean startSearch, boolean startSearchUpdates ) {
		// Both flags are written under one lock, so no other locked setter can run between the two
		// writes.
		synchronized (lock) {
			this.startSearch = startSearch;
			this.startSearchUpdates = startSearchUpdates;
		}
	}

	public SearchSession setViewState(int viewState) {
		synchronized (lock) {
			// Zero and negative values store 0, so -3 stores 0; positive values are stored as
			// given.
			if (viewState <= 0) {
				viewState = 0;
			}
			this.viewState = viewState;
			return instance;
		}
	}

	public SearchSession setStartSearch(boolean startSearch) {
		synchronized (lock) {
			this.startSearch = startSearch;
			return instance;
		}
	}

	public void setPreviousJobDetail(VosJobDetailHeader previousJobDetail) {
		synchronized (lock) {
			this.previousJobDetail = previousJobDetail;
		}
	}

	public void setLocationDetails(AddressInfo locationDetails) {
		synchronized (lock) {
			this.locationDetails = locationDetails;
		}
	}

	public void setSearchCoordinates(GeoCoordinates searchCoordinates) {
		synchronized (lock) {
			this.searchCoordinates = searchCoordinates;
		}
	}

	public void setLastApplyUrl(String lastApplyUrl) {
		synchronized (lock) {
			this.lastApplyUrl = lastApplyUrl;
		}
	}

	public void setMessageCount(int messageCount) {
		synchronized (lock) {
			this.messageCount = messageCount;
		}
	}

	/**
	 * Nothing switches the low-memory check or its alert on, so both stay off.
	 */
	public boolean isMemoryCheckEnabled() {
		return false;
	}

	public boolean isMemoryAlertEnabled() {
		return false;
	}

	public void setRecentSearchTerms(ArrayList<String> recentSearchTerms) {
		synchronized (lock) {
			this.recentSearchTerms = recentSearchTerms;
		}
	}

	public void setSearchOffset(int searchOffset) {
		synchronized (lock) {
			this.searchOffset = searchOffset;
		}
	}

	public void setSearchUpdates(boolean startSearchUpdates) {
		synchronized (lock) {
			this.startSearchUpdates = startSearchUpdates;
		}
	}

	public void setLastKnownCoordinates(GeoCoordinates lastKnownCoordinates) {
		synchronized (lock) {
			this.lastKnownCoordinates = lastKnownCoordinates;
		}
	}

	public boolean isSearchRequested() {
		return searchRequested;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public String describeState(int type) {
		String result = "";
		// type selects which group of fields to render, from 0 through 5; any other value renders
		// all of them. Each field prints through its toString, and string concatenation prints an
		// unset field as "null".
		switch (type) {
			case 0:
				result = this.getClass().getName() + "[bStartSearch=" + startSearch + ", bStartSearchUpdates" + startSearchUpdates +
							", viewState=" + viewState +
							", strSID=" + sid + ", strLastApplyUrl=" + lastApplyUrl + "]";
				break;
			case 1:
				result = this.getClass().getName() + "[searchCoordinates=" + searchCoordinates + ", userCoordinates=" + userCoordinates + "]";
				break;
			case 2:
				result = this.getClass().getName() + "[searchLocationDetails=" + searchLocationDetails + ", searchData=" + searchData + "]";
				break;
			case 3:
				result = this.getClass().getName() + "[mOneStopCenterResponse=" + oneStopCenterResponse + "]";
				break;
			case 4:
				result = this.getClass().getName() + "[lastJobDetail=" + lastJobDetail + "]";
				break;
			case 5:
				result = this.getClass().getName() + "[vosJobSearchResponse=" + vosJobSearchResponse + "]";
				break;
			default:
				result = this.getClass().getName() + "[bStartSearch=" + startSearch + ", bStartSearchUpdates" + startSearchUpdates +
							", viewState=" + viewState +
							", strSID=" + sid + ", strLastApplyUrl=" + lastApplyUrl +
							", searchCoordinates=" + searchCoordinates + ", userCoordinates=" + userCoordinates +
							", searchLocationDetails=" + searchLocationDetails + ", searchData=" + searchData +
							", mOneStopCenterResponse=" + oneStopCenterResponse +
							", lastJobDetail=" + lastJobDetail +
							", vosJobSearchResponse=" + vosJobSearchResponse + "]";
				break;
		}
		return result;
	}

	public AddressInfo getSearchLocationDetails() {
		return searchLocationDetails;
	}

	public JobSearchResponse getVosJobSearchResponse() {
		return vosJobSearchResponse;
	}

	public GeoCoordinates getUserCoordinates() {
		return userCoordinates;
	}

	public GeoCoordinates getSearchCoordinates() {
		return searchCoordinates;
	}

	public String getSid() {
		return sid;
	}

	public boolean isStartSearch() {
		return startSearch;
	}

	public boolean isStartSearchUpdates() {
		return startSearchUpdates;
	}

	public JobSearchCriteria getSearchData() {
		return searchData;
	}

	public int getViewState() {
		return viewState;
	}

	public VosJobDetailHeader getLastJobDetail() {
		return lastJobDetail;
	}

	public String getLastApplyUrl() {
		return lastApplyUrl;
	}

	public SearchResultsResponse getOneStopCenterResponse() {
		return oneStopCenterResponse;
	}

	public int getSearchOffset() {
		return searchOffset;
	}

	public ArrayList<MonitorPosts> getMonitorPosts() {
		return monitorPosts;
	}

	public VosJobDetailHeader getPreviousJobDetail() {
		return previousJobDetail;
	}

	public Uri getApplyUri() {
		return applyUri;
	}

	public ArrayList<String> getRecentSearchTerms() {
		return recentSearchTerms;
	}

	public boolean hasSearchResults() {
		// True only when the stored VOS response and its results list both exist and the list is
		// not empty; the response is fetched three times to check this.
		return (getVosJobSearchResponse() != null && getVosJobSearchResponse().getResults() != null && getVosJobSearchResponse().getResults().size() > 0);
	}
}
