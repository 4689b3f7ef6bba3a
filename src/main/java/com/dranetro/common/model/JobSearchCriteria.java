/*
 * Holds the parameters of one job search on top of the location fields inherited from AddressInfo:
 * keywords, radius, period, match mode, search fields, since-date and occupation selections. It
 * also holds paging, selection and form-access state. Callers pick a place with applyLocation or
 * load settings from a service request with applyRequest. getSearchArea then reads the location
 * fields back to decide which level of area is being searched. createDefault gives a starting
 * point built from app string resources.
 */
package com.dranetro.common.model;

import android.content.Context;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.model.location.AddressInfo;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.model.occupation.MocData;
import com.dranetro.common.model.occupation.OnetDataCollection;
import com.dranetro.common.model.occupation.SocDataList;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.gsimobilewslib.model.mobileapply.FormAccess;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;

import java.util.ArrayList;

public class JobSearchCriteria extends AddressInfo {
    /**
     * The search parameters from here to sinceDate are transient, so Java serialization and
     * serializers that honour the modifier leave them out. Only the fields from selectedLocation
     * down, plus inherited fields not marked transient, would be kept.
     */
    private transient MocData mocSelectionData = null;
    private transient OnetDataCollection occSelectionData = null;
    private transient SocDataList socSelectionData = null;
    private transient int radius = 5;
    private transient String keywords = null;
    private transient String searchPeriod = null;
    private transient String andOrExact = null;
    private transient String searchFields = null;
    private transient String sinceDate = null;
    private String selectedLocation = null;
    private String selectedJob = null;
    private int pageIndex = 0;
    private FormAccess mobileApplyRequest = null;
    private String searchTag = null;

    public JobSearchCriteria() {
        this("");
    }

    /**
     * Fills the same defaults that createDefault later repeats: radius 5, andOrExact "O",
     * searchFields "TD", searchPeriod "7" and a null search tag. The location fields are left as
     * AddressInfo sets them.
     */
    public JobSearchCriteria(String keywords) {
        this.keywords = keywords;
        radius = 5;
        andOrExact = "O";
        searchFields = "TD";
        searchPeriod = String.valueOf(7);
        searchTag = null;
    }

    /**
     * Sets state, region and city from the app's default string resources, with zip and county
     * blank. Unlike the constructor, it leaves searchTag as an empty string rather than null. With
     * a non-blank default city, getSearchArea returns 2 for this object.
     */
    public static JobSearchCriteria createDefault(final Context ctx) {
        JobSearchCriteria criteria = new JobSearchCriteria("");
        criteria.setState(SessionPrefs.getStringResource(ctx, ResourceIds.StringIds.app_default_state));
        criteria.setRegion(SessionPrefs.getStringResource(ctx, ResourceIds.StringIds.app_default_state_proper));
        criteria.setCity(SessionPrefs.getStringResource(ctx, ResourceIds.StringIds.app_default_city));
        criteria.setZip("");
        criteria.setCounty("");
        criteria.setKeywords("");
        criteria.setRadius(5);
        criteria.setAndOrExact("O");
        criteria.setSearchFields("TD");
        criteria.setSearchPeriod(String.valueOf(7));
        criteria.setSearchTag("");
        return criteria;
    }

    public String getSearchTag() {
        return searchTag;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Applies one chosen location level. A null locationData, or null data or key inside it,
     * becomes "". Each known type clears the finer fields that would conflict with it. Any type
     * other than 10 to 13 leaves every field untouched.
     */
    public void applyLocation(int locationType, LocationData locationData) {
        switch (locationType) {
            // Type 10 takes the state from getData and the region from getKey, then clears city,
            // county and zip, so getSearchArea falls back to 1.
            case 10:
                this.state = locationData != null && locationData.getData() != null ? locationData.getData() : "";
                this.region = locationData != null && locationData.getKey() != null ? locationData.getKey() : "";
                this.city = "";
                this.county = "";
                this.zip = "";
                break;
            // Type 11 keeps the current state and clears county and zip. Types 12 and 13 likewise
            // clear the other two fine-grained fields.
            case 11:
                this.city = locationData != null && locationData.getData() != null ? locationData.getData() : "";
                this.county = "";
                this.zip = "";
                break;
            case 12:
                this.county = locationData != null && locationData.getData() != null ? locationData.getData() : "";
                this.city = "";
                this.zip = "";
                break;
            case 13:
                this.zip = locationData != null && locationData.getData() != null ? locationData.getData() : "";
                this.city = "";
                this.county = "";
                break;
            default:
                break;
        }
    }

    public void setMocSelectionData(MocData mocSelectionData) {
        this.mocSelectionData = mocSelectionData;
    }

    public void setOccSelectionData(OnetDataCollection occSelectionData) {
        this.occSelectionData = occSelectionData;
    }

    public void setSocSelectionData(SocDataList socSelectionData) {
        this.socSelectionData = socSelectionData;
    }

    public void setMobileApplyRequest(FormAccess mobileApplyRequest) {
        this.mobileApplyRequest = mobileApplyRequest;
    }

    /**
     * Copies the search parameters from a service request. The request must not be null, since its
     * getters are called at once. The occupation selections are replaced with new empty
     * containers, which drops any earlier choices.
     */
    public void applyRequest(VosJobSearchRequest request) {
        this.searchPeriod = request.getSearchPeriod();
        this.andOrExact = request.getAndOrExact();
        this.radius = request.getRadius();
        this.keywords = request.getKeywords();
        this.searchFields = request.getSearchFields();
        this.sinceDate = request.getSinceDate();
        // Only normalises null location fields to ""; their values are not taken from the request.
        // Region is not touched.
        this.city = this.city != null ? this.city : "";
        this.county = this.county != null ? this.county : "";
        this.state = this.state != null ? this.state : "";
        this.zip = this.zip != null ? this.zip : "";
        this.mocSelectionData = new MocData();
        this.socSelectionData = new SocDataList(new ArrayList<>());
        this.occSelectionData = new OnetDataCollection(new ArrayList<>());
    }

    public void setSearchTag(String searchTag) {
        this.searchTag = searchTag;
    }

    public String getSelectedLocation() {
        return selectedLocation;
    }

    public void setSelectedLocation(String selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getSelectedJob() {
        return selectedJob;
    }

    public void setSelectedJob(String selectedJob) {
        this.selectedJob = selectedJob;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setSearchPeriod(String searchPeriod) {
        this.searchPeriod = searchPeriod;
    }

    public FormAccess getMobileApplyRequest() {
        return mobileApplyRequest;
    }

    public void setAndOrExact(String andOrExact) {
        this.andOrExact = andOrExact;
    }

    public String getSearchPeriod() {
        return searchPeriod;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getAndOrExact() {
        return andOrExact;
    }

    public void setSearchFields(String searchFields) {
        this.searchFields = searchFields;
    }

    public SocDataList getSocSelectionData() {
        return socSelectionData;
    }

    public void setSinceDate(String sinceDate) {
        this.sinceDate = sinceDate;
    }

    public MocData getMocSelectionData() {
        return mocSelectionData;
    }

    public OnetDataCollection getOccSelectionData() {
        return occSelectionData;
    }

    public int getRadius() {
        return radius;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getSearchFields() {
        return searchFields;
    }

    /**
     * The search area the location fields give, as applyLocation leaves them: 3 zip, 2 city,
     * 4 county, else 1 state.
     */
    public int getSearchArea() {
        // Zip wins over city, and city over county. For example, zip "  " with city "Austin" gives
        // 2, because the zip trims to empty.
        return zip != null && !"".equals(zip.trim()) ? 3 : city != null && !"".equals(city.trim()) ? 2
                : county != null && !"".equals(county.trim()) ? 4 : 1;
    }

    @Override
    public String toString() {
        // Leaves out searchFields, sinceDate, the selected location and job, pageIndex and
        // searchTag.
        return this.getClass().getName() + "[strCity=" + city + ",strCounty=" + county + ",strState=" + state + ",strStateProperName=" + region + ",strZip=" + zip + ",strKeywords=" + keywords + ",radius=" + radius + ",strSearchPeriod=" + searchPeriod +
                ",strAndOrExact=" + andOrExact + ",socSelectionData=" + socSelectionData + ",occSelectionData=" + occSelectionData + ",mocSelectionData=" + mocSelectionData + "]";
    }

}
