/*
 * Describes a job search: location comes from the search-area parent, and this class adds
 * keywords, field and code filters, a date cutoff and several local flags. The @SerializedName
 * fields are the ones Gson maps to the service's JSON keys. The plain fields, such as latLng,
 * rowId, date and searchKey, are local state used by the helper methods and by copy.
 * generateSearchKey builds a lowercase key from the location, keywords and radius.
 * generateSinceDate stores a timestamp some days back, and parseSinceDate turns that timestamp, or
 * a named search period, into a readable date.
 */
package com.dranetro.gsimobilewslib.services.requests;

import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class VosJobSearchRequest extends VosSearchAreaRequest {

    /**
     * Placeholders that generateSearchKey uses for a blank city, state or zip and for blank
     * keywords, so every position in the key is filled.
     */
    public static final String KEY_FILL = "XnoVal";
    public static final String KEYWORDS_FILL = "No_keywords";

    public static final int DEFAULT_RETURN_COUNT = 100;

    /**
     * Period names understood by formatSearchPeriod, compared after trimming and with case
     * mattering: DAY goes back 1 day, WEEK 7, MONTH 30 and YEAR 365.
     */
    public static final String DAY = "DAY";
    public static final String MONTH = "MONTH";
    public static final String WEEK = "WEEK";
    public static final String YEAR = "YEAR";

    public static final String SEARCH_TYPE_ALL = "A";
    public static final String SEARCH_TYPE_EXACT = "E";
    public static final String SEARCH_TYPE_OR = "O";

    public static final String SEARCH_FIELD_DESCR = "D";
    public static final String SEARCH_FIELD_EMPLOYER = "E";
    public static final String SEARCH_FIELD_JOB_TITLE = "T";

    private static long versionId = 14536934L;

    /**
     * Gson reads and writes these fields under the annotated names, which differ from the Java
     * names in case.
     */
    @SerializedName("Keywords")
    protected String keywords = null;
    @SerializedName("AndOrExact")
    protected String andOrExact = null;
    @SerializedName("SearchFields")
    protected String searchFields = "TD";
    @SerializedName("SOCGroupList")
    protected String socGroupList = null;
    @SerializedName("MOCCode")
    protected String mocCode = null;
    @SerializedName("OnetCodeList")
    protected String onetCodeList = null;
    @SerializedName("VeteranJobsOnly")
    protected boolean veteranJobsOnly = false;
    @SerializedName("Limited")
    protected boolean limited = false;
    @SerializedName("SinceDate")
    protected String sinceDate = null;
    @SerializedName("SalaryRange")
    protected String salaryRange = null;
    @SerializedName("JobTime")
    protected String jobTime = null;
    @SerializedName("JobType")
    protected int jobType = 0;
    @SerializedName("ResumeId")
    protected int resumeId = 0;

    protected GeoCoordinates latLng = null;
    protected boolean radiusSearch = false;
    protected boolean startup = false;
    protected boolean advancedSearch = false;
    protected boolean mocSearch = false;
    protected String searchPeriod = "";

    /**
     * Stays at -1 until setRowId assigns a value.
     */
    protected int rowId = -1;

    protected Date date = null;

    /**
     * Filled by generateSearchKey(true) or by setSearchKey, and null until then.
     */
    protected String searchKey = null;

    protected boolean update = false;    

    public VosJobSearchRequest() { }

    /**
     * Builds a new request and copies the fields across one setter at a time. latLng and date are
     * assigned rather than cloned, so the copy shares those objects with the original.
     * salaryRange, jobTime, jobType and resumeId have no line here and keep their defaults in the
     * copy, so a new field is carried over only if it gets its own setter call.
     */
    public VosJobSearchRequest copy() {
        VosJobSearchRequest copied = new VosJobSearchRequest();
        copied.setBaseHttpRequest(baseHttpRequest);
        copied.setAppName(appName);
        copied.setAsSystemResource(systemResource);
        copied.setAsRegisteredUser(registeredUser);
        copied.setTag(tag);
        copied.setRequestSource(requestSource);
        copied.setDebugData(debugData);
        copied.setSid(sid);
        copied.setSiteCode(siteCode);
        copied.setUserLatLng(userLatLng);
        copied.setAllowStateSearches(allowStateSearches);
        copied.setCity(city);
        copied.setCounty(county);
        copied.setRadius(radius);
        copied.setSearchArea(searchArea);
        copied.setState(state);
        copied.setZip(zip);
        copied.setKeywords(keywords);
        copied.setAndOrExact(andOrExact);
        copied.setSearchFields(searchFields);
        copied.setSocGroupList(socGroupList);
        copied.setMocCode(mocCode);
        copied.setOnetCodeList(onetCodeList);
        copied.setVeteranJobsOnly(veteranJobsOnly);
        copied.setLimited(limited);
        copied.setSinceDate(sinceDate);
        copied.setLatLng(latLng);
        copied.setRadiusSearch(radiusSearch);
        copied.setIsStartup(startup);
        copied.setIsAdvancedSearch(advancedSearch);
        copied.setIsMocSearch(mocSearch);
        copied.setSearchPeriod(searchPeriod);
        copied.setRowId(rowId);
        copied.setDate(date);
        copied.setSearchKey(searchKey);
        copied.setUpdate(update);
        return copied;
    }

    /**
     * City, state and zip are trimmed, and each is replaced by KEY_FILL when null or blank.
     * Keywords are tested after trimming but appended untrimmed, or KEYWORDS_FILL is used instead,
     * and the radius comes last. The parts are joined by underscores and lowercased. Example: city
     * " Austin ", state "TX", zip null, keywords null and radius 25 give
     * "austin_tx_xnoval_no_keywords_25". With keep true, the same string is also stored in
     * searchKey.
     */
    public String generateSearchKey(boolean keep) {
        StringBuilder searchKey = new StringBuilder();
        searchKey.append(((getCity() != null && !"".equals(getCity().trim())) ? getCity().trim() : KEY_FILL)).append("_");
        searchKey.append(((getState() != null && !"".equals(getState().trim())) ? getState().trim() : KEY_FILL)).append("_");
        searchKey.append(((getZip() != null && !"".equals(getZip().trim()))   ? getZip().trim() : KEY_FILL)).append("_");
        searchKey.append(((getKeywords() != null && !"".equals(getKeywords().trim())) ? getKeywords() : KEYWORDS_FILL)).append("_");
        searchKey.append(getRadius());
        if (keep) {
            setSearchKey(searchKey.toString().toLowerCase().trim());
        }
        return searchKey.toString().toLowerCase().trim();
    }

    /**
     * Overwrites sinceDate with a timestamp; formatDateDaysAgo decides how daysAgo is read.
     */
    public void generateSinceDate(int daysAgo) {
        setSinceDate(formatDateDaysAgo(daysAgo));
    }

    public String getAndOrExact() {
        return andOrExact;
    }

    public Date getDate() {
        return date;
    }

    public String getJobTime() {
        return jobTime;
    }

    public int getJobType() {
        return jobType;
    }

    public String getKeywords() {
        return keywords;
    }

    public GeoCoordinates getLatLng() {
        return latLng;
    }

    public String getMocCode() {
        return mocCode;
    }

    public String getOnetCodeList() {
        return onetCodeList;
    }

    public int getResumeId() {
        return resumeId;
    }

    /**
     * Boxes the int field, so it never returns null. Passing null to setRowId throws a
     * NullPointerException when the value is unboxed.
     */
    public Integer getRowId() {
        return rowId;
    }

    public String getSalaryRange() {
        return salaryRange;
    }

    public String getSearchFields() {
        return searchFields;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSearchPeriod() {
        return searchPeriod;
    }

    public String getSinceDate() {
        return sinceDate;
    }

    public String getSocGroupList() {
        return socGroupList;
    }

    /**
     * Both coordinates must be non-zero, so a point whose latitude or longitude is exactly 0 is
     * treated as missing.
     */
    public boolean hasValidCoordinates() {
        return (latLng != null && latLng.getLng() != 0 && latLng.getLat() != 0);
    }

    public boolean isAdvancedSearch() {
        return advancedSearch;
    }

    public boolean isLimited() {
        return limited;
    }

    public boolean isMocSearch() {
        return mocSearch;
    }

    public boolean isRadiusSearch() {
        return radiusSearch;
    }

    public boolean isStartup() {
        return startup;
    }

    public boolean isVeteranJobsOnly() {
        return veteranJobsOnly;
    }

    /**
     * sinceDate takes priority. When it contains a '-', the result is parseMonth's name, the day
     * from extractDay, and the text before the first '-', so "yyyy-03-07T..." gives "March 07,
     * yyyy". A blank sinceDate falls back to formatSearchPeriod on searchPeriod, or to "" when
     * that is blank too. A non-blank sinceDate with no '-' gives "". If the month or day cannot be
     * read, those parts come out empty but the separators remain.
     */
    public String parseSinceDate() {
        if (sinceDate == null || "".equals(sinceDate.trim())) {
            if (searchPeriod == null || "".equals(searchPeriod.trim())) {
                return "";
            } else {
                return formatSearchPeriod(searchPeriod);
            }
        }
        if (sinceDate.contains("-")) {
            return parseMonth() + " " + extractDay(sinceDate) + ", " + sinceDate.substring(0, sinceDate.indexOf("-"));
        }
        return "";
    }

    public void setAndOrExact(String value) {
        this.andOrExact = value;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setIsAdvancedSearch(boolean isAdvancedSearch) {
        this.advancedSearch = isAdvancedSearch;
    }

    public void setIsMocSearch(boolean isMocSearch) {
        this.mocSearch = isMocSearch;
    }

    public void setIsStartup(boolean startup) {
        this.startup = startup;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLatLng(GeoCoordinates value) {
        this.latLng = value;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public void setMocCode(String value) {
        this.mocCode = value;
    }

    public void setOnetCodeList(String value) {
        this.onetCodeList = value;
    }

    public void setRadiusSearch(boolean value) {
        this.radiusSearch = value;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public void setRowId(Integer rowId) {
        this.rowId = rowId;
    }

    public void setSalaryRange(String salaryRange) {
        this.salaryRange = salaryRange;
    }

    public void setSearchFields(String searchFields) {
        this.searchFields = searchFields;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchPeriod(String searchPeriod) {
        this.searchPeriod = searchPeriod;
    }

    public void setSinceDate(String sinceDate) {
        this.sinceDate = sinceDate;
    }

    public void setSocGroupList(String value) {
        this.socGroupList = value;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    /**
     * Returns the update flag without changing it; the boolean overload is the one that sets it.
     */
    public boolean setUpdate() {
        return update;
    }

    public void setVeteranJobsOnly(boolean value) {
        this.veteranJobsOnly = value;
    }

    /**
     * Reads the two characters right after the first '-' as a month number and returns its English
     * name, so "yyyy-03-..." gives "March". The result is "" when sinceDate is blank, when fewer
     * than two characters follow the '-', when StringUtils.isNumeric rejects them, or when the
     * number falls outside 1 to 12.
     */
    private String parseMonth() {
        String month = "";
        if (sinceDate == null || "".equals(sinceDate.trim())) {
            return month;
        }
        if (sinceDate.contains("-")) {
            if (sinceDate.length() < sinceDate.indexOf("-") + 3) {
                return month;
            }
            String MM = sinceDate.substring(sinceDate.indexOf("-") + 1, sinceDate.indexOf("-") + 3);
            if (StringUtils.isNumeric(MM)) {
                switch (Integer.valueOf(MM.trim())) {
                    case 1:
                        month = "January";
                        break;
                    case 2:
                        month = "February";
                        break;
                    case 3:
                        month = "March";
                        break;
                    case 4:
                        month = "April";
                        break;
                    case 5:
                        month = "May";
                        break;
                    case 6:
                        month = "June";
                        break;
                    case 7:
                        month = "July";
                        break;
                    case 8:
                        month = "August";
                        break;
                    case 9:
                        month = "September";
                        break;
                    case 10:
                        month = "October";
                        break;
                    case 11:
                        month = "November";
                        break;
                    case 12:
                        month = "December";
                        break;
                }
            }
        }
        return month;
    }

    /**
     * Every input moves the date back. A positive count goes back that many days, zero goes back
     * one day, and a negative count is added as it stands, so 5, 0 and -3 give 5, 1 and 3 days
     * before now. The time of day is kept. Any exception is printed, and the method returns "".
     */
    private String formatDateDaysAgo(int daysAgo) {
        String sinceDate = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            if (daysAgo > 0) {
                calendar.add(Calendar.DAY_OF_YEAR, (daysAgo * -1));
            } else if (daysAgo == 0) {
                calendar.add(Calendar.DAY_OF_YEAR, -1);
            } else {
                calendar.add(Calendar.DAY_OF_YEAR, daysAgo);
            }
            // The Z pattern writes a numeric zone offset such as -0500. extractDay relies on the
            // day sitting at index 8 of this layout.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
            sinceDate = formatter.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sinceDate;
    }

    /**
     * Returns the date that lies the given period before now, formatted for display. Null or blank
     * input returns "" straight away. A numeric string goes back that many days. Any other
     * unrecognised text leaves the calendar at now and gives today's date.
     */
    private String formatSearchPeriod(String period) {
        if (period == null || "".equals(period.trim())) return "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            if (WEEK.equals(period.trim())) {
                calendar.add(Calendar.DAY_OF_YEAR, -7);
            } else if (MONTH.equals(period.trim())) {
                calendar.add(Calendar.DAY_OF_YEAR, -30);
            } else if (DAY.equals(period.trim())) {
                calendar.add(Calendar.DAY_OF_YEAR, -1);
            } else if (YEAR.equals(period.trim())) {
                calendar.add(Calendar.DAY_OF_YEAR, -365);
            } else if (StringUtils.isNumeric(period)) {
                calendar.add(Calendar.DAY_OF_YEAR, -Integer.valueOf(period.trim()).intValue());
            }
            StringBuilder foramttedDate = new StringBuilder();
            // MMMM with Locale.ENGLISH gives the full English month name, matching the names from
            // parseMonth, and dd keeps the leading zero, as in "March 07, yyyy".
            return foramttedDate.append(new SimpleDateFormat("MMMM dd", Locale.ENGLISH).format(calendar.getTime())).append(", ").append(calendar.get(Calendar.YEAR)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Takes the characters at indexes 8 and 9, which is the dd of a yyyy-MM-dd prefix. Text
     * shorter than 10 characters gives "", and the two characters are not checked to be digits.
     */
    private String extractDay(String date) {
        String day = "";
        if (date == null || "".equals(date.trim())) {
            return day;
        }
        if (date.length() >= 10) {
            day = date.substring(8, 10);
        }
        return day;
    }

    @Override
    public String toString() {
        return getClass().getName() +
            "[BaseHttpRequest=" + baseHttpRequest +
            ", strAppName=" + appName +
            ", bIsSystemResource=" + systemResource +
            ", bRegisteredUser=" + registeredUser +
            ", objTag=" + tag +
            ", requestSource=" + requestSource +
            ", strDebugData=" + debugData +
            ", strSid=" + sid +
            ", strSiteCode=" + siteCode +
            ", userCoordinates=" + userLatLng +
            ", bAllowStateSearches=" + allowStateSearches +
            ", city=" + city +
            ", county=" + county +
            ", radius=" + radius +
            ", searchArea=" + searchArea +
            ", state=" + state +
            ", zip=" + zip +
            ", keywords=" + keywords +
            ", andOrExact=" + andOrExact +
            ", searchFields=" + searchFields +
            ", socGroupList=" + socGroupList +
            ", strMocCode=" + mocCode +
            ", onetCodeList=" + onetCodeList +
            ", veteranJobsLimited=" + veteranJobsOnly +
            ", limited=" + limited +
            ", sinceDate=" + sinceDate +
            ", salaryRange=" + salaryRange +
            ", jobTime=" + jobTime +
            ", jobType=" + jobType +
            ", resumeId=" + resumeId +
            ", latLng=" + latLng +
            ", bIsRadiusSearch=" + radiusSearch +
            ", bIsStartup=" + startup +
            ", bIsAdvancedSearch=" + advancedSearch +
            ", bIsMocSearch=" + mocSearch +
            ", searchPeriod=" + searchPeriod +
            ", rowId=" + rowId +
            ", date=" + date +
            ", searchKey=" + searchKey +
            ", bIsUpdate=" + update +
            "]";
    }

}
