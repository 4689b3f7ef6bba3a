/*
 * Carries one job listing's details on top of a search-area request. populate copies a
 * VosJobSearchHeader into these fields, and regenerate builds a fresh header back from them; both
 * use the inherited city, state and zip, and regenerate also passes on the inherited
 * system-resource flag. hasCoordinates and hasLocationData tell callers whether enough location is
 * present. The two conversions do not cover the same fields: populate never touches source or the
 * favorite flag, and regenerate never writes lat, lng or highlight.
 */
package com.dranetro.gsimobilewslib.services.requests;

import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

public class VosJobDetailRequest extends VosSearchAreaRequest {

    /**
     * Boxed so it can be null, which means the favorite state has not been set.
     */
    private transient Boolean isFavorite = null;

    /**
     * The counts, score and salary bounds start at 0, which is also what populate writes when the
     * header is null.
     */
    private transient int positions = 0;
    private transient int kwr = 0;
    
    private transient float jobScore = 0;
    private transient float minSalary = 0;
    private transient float maxSalary = 0;

    /**
     * The string fields start as "" rather than null, so their getters return "" until populate or
     * a setter runs. appliedDate alone starts as null, though populate replaces a missing value
     * with "".
     */
    private transient String source = "";
    private transient String id = "";
    private transient String displayId = "";
    private transient String lat = "";
    private transient String lng = "";
    private transient String unitDescription = "";
    private transient String jobTitle = "";
    private transient String employer = "";
    private transient String postDate = "";
    private transient String onetCode = "";
    private transient String hours = "";
    private transient String keywords = "";
    private transient String andOrExact = "";
    private transient String status = "";
    private transient String appliedDate = null;

    /**
     * Stays at -1 until setHighlight is called; no other method in this class reads it, and
     * regenerate leaves it off the header.
     */
    private transient int highlight = -1;

    public String getAndOrExact() {
        return andOrExact;
    }

    public String getAppliedDate() {
        return appliedDate;
    }
    
    public String getDisplayId() {
        return displayId;
    }

    public String getEmployer() {
        return employer;
    }

    public int getHighlight() {
        return highlight;
    }
    
    public String getHours() {
        return hours;
    }
    
    public String getId() {
        return id;
    }
    
    /**
     * May return null, so a caller that unboxes the result directly would throw a
     * NullPointerException.
     */
    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public float getJobScore() {
        return jobScore;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getKwr() {
        return kwr;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public float getMaxSalary() {
        return maxSalary;
    }

    public float getMinSalary() {
        return minSalary;
    }

    public String getOnetCode() {
        return onetCode;
    }

    public int getPositions() {
        return positions;
    }
    
    public String getPostDate() {
        return postDate;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }
    
    public String getUnitDescription() {
        return unitDescription;
    }

    /**
     * Coordinates count as present only when both strings are non-null and still have text after
     * trimming, so "" or "  " in either one gives false. The strings are not parsed as numbers.
     */
    public boolean hasCoordinates() {
        return (getLat() != null && getLng() != null &&
                !"".equals(getLat().trim()) && !"".equals(getLng().trim()));
    }

    // Type 1 checks the zip code; any other type needs both city and state.
    public boolean hasLocationData(int locationSearchType) {
        // The initial true is overwritten in every branch of the switch. Example: with type 2,
        // city "Austin" and an empty state, the result is false. With type 1 only the zip matters,
        // and it is not trimmed, so a zip of " " passes.
        boolean hasLocationData = true;
        switch (locationSearchType) {
            case 1:
                hasLocationData = getZip() != null && !"".equals(getZip());
                break;
            default:
                hasLocationData = getCity() != null && !getCity().equalsIgnoreCase("") && (getState() != null && !getState().equalsIgnoreCase(""));
                break;
        }
        return hasLocationData;
    }

    /**
     * A null header resets every copied field to "" or 0 instead of throwing. With a header
     * present, each null string becomes "". Fields the header does not supply here, such as
     * source, isFavorite, highlight, county and radius, keep their current values.
     */
    public void populate(VosJobSearchHeader header) {
        this.id = (header != null && header.getId() != null ? header.getId() : "");
        this.displayId = (header != null && header.getDisplayId() != null ? header.getDisplayId() : "");
        this.postDate = (header != null && header.getPostDate() != null ? header.getPostDate() : "");
        this.jobTitle = (header != null && header.getJobTitle() != null ? header.getJobTitle() : "");
        this.employer = (header != null && header.getEmployer() != null ? header.getEmployer() : "");
        this.city = (header != null && header.getCity() != null ? header.getCity() : "");
        this.state = (header != null && header.getState() != null ? header.getState() : "");
        this.zip = (header != null && header.getZip() != null ? header.getZip() : "");
        // String.valueOf never returns null, so after populate with a non-null header, lat and lng
        // are non-blank and hasCoordinates returns true.
        this.lat = (header != null ? String.valueOf(header.getLatitude()) : "");
        this.lng = (header != null ? String.valueOf(header.getLongitude()) : "");
        this.minSalary = (header != null ? header.getMinSalary() : 0);
        this.maxSalary = (header != null ? header.getMaxSalary() : 0);
        this.unitDescription = (header != null && header.getSalaryUnitDescription() != null ?
                header.getSalaryUnitDescription() : "");
        this.positions = (header != null ? header.getPositions() : 0);
        this.jobScore = (header != null ? header.getJobScore() : 0);
        this.appliedDate = (header != null && header.getAppliedDate() != null ? header.getAppliedDate() : "");
        this.onetCode = (header != null && header.getOnetCode() != null ? header.getOnetCode() : "");
        this.status = (header != null && header.getStatus() != null ? header.getStatus() : "");
        this.kwr = (header != null ? header.getKwr() : 0);
        this.keywords = (header != null && header.getKeywords() != null ? header.getKeywords() : "");
        this.andOrExact = (header != null && header.getAndOrExact() != null ? header.getAndOrExact() : "");
        this.hours = (header != null && header.getHours() != null ? header.getHours() : "");
    }

    /**
     * Builds a new header on each call and writes "" for any null string. The header gets no
     * latitude or longitude from this object, so coordinates copied in by populate do not come
     * back out.
     */
    public VosJobSearchHeader regenerate() {
        VosJobSearchHeader header = new VosJobSearchHeader();
        header.setId(id != null ? id : "");
        header.setDisplayId(displayId != null ? displayId : "");
        header.setPostDate(postDate != null ? postDate : "");
        header.setJobTitle(jobTitle != null ? jobTitle : "");
        header.setEmployer(employer != null ? employer : "");
        header.setCity(city != null ? city : "");
        header.setState(state != null ? state : "");
        header.setZip(zip != null ? zip : "");
        header.setSource(source != null ? source : "");
        header.setMinSalary(minSalary);
        header.setMaxSalary(maxSalary);
        header.setSalaryUnitDescription(unitDescription != null ? unitDescription : "");
        header.setPositions(positions);
        header.setJobScore(jobScore);
        header.setAppliedDate(appliedDate != null ? appliedDate : "");
        header.setOnetCode(onetCode != null ? onetCode : "");
        header.setStatus(status != null ? status : "");
        header.setKwr(kwr);
        header.setKeywords(keywords != null ? keywords : "");
        header.setAndOrExact(andOrExact != null ? andOrExact : "");
        header.setHours(hours != null ? hours : "");
        // A null favorite becomes false, so the header cannot show the unset state.
        header.setAsFavorite(isFavorite != null ? isFavorite.booleanValue() : false);
        header.setAsSystemResource(systemResource);
        return header;
    }

    public void setAndOrExact(String andOrExact) {
        this.andOrExact = andOrExact;
    }

    public void setAppliedDate(String appliedDate) {
        this.appliedDate = appliedDate;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
    }
    
    public void setHours(String hours) {
        this.hours = hours;
    }
    
    public void setId(String id) {
        this.id = id;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setJobScore(float jobScore) {
        this.jobScore = jobScore;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setKwr(int kwr) {
        this.kwr = kwr;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMaxSalary(float maxSalary) {
        this.maxSalary = maxSalary;
    }
    
    public void setMinSalary(float minSalary) {
        this.minSalary = minSalary;
    }

    public void setOnetCode(String onetCode) {
        this.onetCode = onetCode;
    }

    public void setPositions(int positions) {
        this.positions = positions;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public void setSource(String source) {
        this.source = source;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnitDescription(String unitDescription) {
        this.unitDescription = unitDescription;
    }

    /**
     * Lists the inherited connection and area fields alongside the job fields; id, lat, lng,
     * isFavorite and appliedDate are not included.
     */
    @Override
    public String toString() {
        return getClass().getName() +
            "[BaseHttpRequest=" + baseHttpRequest +
            ", strAppName=" + appName +
            ", strDebugData=" + debugData +
            ", strSid=" + sid +
            ", strSiteCode=" + siteCode +
            ", userCoordinates=" + userLatLng +
            ", city=" + city +
            ", county=" + county +
            ", state=" + state +
            ", zip=" + zip +
            ", radius=" + radius +
            "source=" + source +
            ", displayId=" + displayId +
            ", minimumSalary=" + minSalary +
            ", maxSalary=" + maxSalary +
            ", unitDescription" + unitDescription +
            ", jobTitle=" + jobTitle +
            ", employer=" + employer +
            ", postDate=" + postDate +
            ", onetCode" + onetCode + 
            ", hours=" + hours +
            ", positions=" + positions +
            ", jobScore=" + jobScore +
            ", status" + status +
            ", kwr=" + kwr +
            ", andOrExact=" + andOrExact +
            ", keywords=" + keywords +
            "]";
    }

}
