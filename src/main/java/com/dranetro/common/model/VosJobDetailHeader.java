/*
 * Extends the job search header with helpers for the job details view. populate fills fields from
 * a detail request and syncWithHeader copies list-only fields from a search header. The remaining
 * methods derive display strings, type codes and flag arrays from the inherited protected fields.
 * The flag arrays are positional, so callers depend on each index keeping its meaning. postDate is
 * the one field both fill methods set, so whichever of them runs last decides its value.
 */
package com.dranetro.common.model;

import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobDetailRequest;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Data holder class for job details view
 *
 */
public class VosJobDetailHeader extends VosJobSearchHeader {

    private static final long serialVersionUID = -1424609450109L;

    public VosJobDetailHeader() { }

    public String formatDisplayId() {
        String strDisplayId = "";

        // Built only when displayId is non-null. A non-blank title and employer each get a
        // trailing newline, and the employer is left out when isSuppressed is true. Title "Cook",
        // employer "Diner" and id "J1" give Cook, newline, Diner, newline, J1.
        if (getDisplayId() != null) {
            strDisplayId = ((getJobTitle() != null && !"".equals(getJobTitle().trim())) ? getJobTitle() + '\n' : "") +
                    ((!isSuppressed() && getEmployer() != null && !"".equals(getEmployer().trim())) ? getEmployer() + '\n' : "") +
                    (getDisplayId() != null ? getDisplayId() : "");
        }

        return strDisplayId;
    }

    public String formatLocationLabel() {
        String strLocLabel = "";

        // Zip, city and state must all be non-blank, or the label stays empty. City "Springfield",
        // state "IL" and zip "62701" give "Springfield, IL 62701".
        if ((getZip() != null && !"".equals(getZip().trim()))
                && (getCity() != null && !"".equals(getCity().trim()))
                && (getState() != null && !"".equals(getState().trim()))) {
            strLocLabel = getCity() + ", " + getState() + " " + getZip();
        }

        return strLocLabel;
    }

    public String getCurrentDate() {
        String strTodayDate = "";

        try {
            Calendar calObj = Calendar.getInstance();
            calObj.setTime(new Date(System.currentTimeMillis()));
            // Calendar.MONTH counts from zero, hence the +1. Month and day are not zero padded, so
            // each takes one or two digits in month/day/year order.
            strTodayDate = (calObj.get(Calendar.MONTH) + 1) + "/" + calObj.get(Calendar.DAY_OF_MONTH) + "/" + calObj.get(Calendar.YEAR);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return strTodayDate;
    }

    public String getDriverDescription() {

        return this.driversLicenseType != null ? this.driversLicenseType : "";
    }

    public String getEducation() {
        String strReturn = null;

        if (educationCode != null && !"".equals(educationCode.trim())) {

            // These are substring checks tried in this order, so "1387" yields HS because 87 is
            // tested before 13. Any other code of two or more characters gives its first two
            // characters, except nh in any case. Blank or shorter codes give null.
            if (educationCode.contains("87") || educationCode.contains("88") || educationCode.contains("89") || educationCode.contains("90")) {
                strReturn = "HS";
            } else if (educationCode.contains("13")) {
                strReturn = "1Y";
            } else if (educationCode.contains("14")) {
                strReturn = "2Y";
            } else if (educationCode.contains("15")) {
                strReturn = "3Y";
            } else if (educationCode.length() >= 2 && !"nh".equals(educationCode.toLowerCase().trim())) {

                strReturn = educationCode.substring(0, 2);
            }
        }

        return strReturn;
    }

    public boolean[] getJobProperties() {
        // Index meaning: 0 full or part time, 1 job type, 2 duration, 3 hours per week, 4 shift, 5
        // public transit, 6 telework, 7 green job. Any entry not set stays false.
        boolean arrayProperties[] = new boolean[8];

        if (fullOrPartTime > 0) {
            arrayProperties[0] = true;
        }

        if (jobType != null && !"".equals(jobType.trim())) {
            arrayProperties[1] = true;
        }

        if (duration != null && !"".equals(duration.trim())) {
            arrayProperties[2] = true;
        }

        if (hoursPerWeek > 0) {
            arrayProperties[3] = true;
        }

        if (jobShift != null && !"".equals(jobShift.trim())) {
            // Only the numeric shift codes 1 to 5 and 8 set the shift flag. Any other number, or a
            // non-numeric code, clears it. shiftDescription is consulted only when jobShift is
            // blank.
            boolean bHasShiftNum = StringUtils.isNumeric(jobShift.trim());

            if (bHasShiftNum) {
                int nJobShiftId = Integer.valueOf(jobShift.trim());

                switch (nJobShiftId) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 8: {

                        arrayProperties[4] = true;
                        break;
                    }

                    default: {

                        arrayProperties[4] = false;
                        break;
                    }
                }
            }
			else {

                arrayProperties[4] = false;
            }
        }
		else if (shiftDescription != null && !"".equals(shiftDescription.trim())) {

            arrayProperties[4] = true;
        }

        if (publicTransit) {
            arrayProperties[5] = true;
        }

        if (telework) {
            arrayProperties[6] = true;
        }

        if (greenJob) {
            arrayProperties[7] = true;
        }

        return arrayProperties;
    }

    public boolean[] getJobRequirements() {
        // Index meaning: 0 education, 1 experience, 2 minimum age, 3 driver license, 4 security
        // clearance, 5 typing speed, 6 language. The license flag is false whenever the
        // requirement text contains "no" in any case, as "No" or "None" do.
        boolean arrayRequirements[] = new boolean[7];

        //Level of Education
        String eduCode = getEducation();
        if (eduCode != null && !"".equals(eduCode.trim())) {
            arrayRequirements[0] = true;
        }

        //Level of Experience
        if (monthsOfExperience != null && !"".equals(monthsOfExperience.trim()) && !"0".equals(monthsOfExperience.trim())
                && !"00".equals(monthsOfExperience.trim()) && monthsOfExperience.trim().length() < 3) {
            arrayRequirements[1] = true;
        }

        //Minimum Age
        if (minimumAge > 0) {
            arrayRequirements[2] = true;
        }

        //Driver License Requirements
        arrayRequirements[3] = (driversLicenseRequired != null && !"".equals(driversLicenseRequired.trim())
                && !driversLicenseRequired.toLowerCase().contains("no"));

        //Security Clearance Level
        if (securityClearanceLevel > 0) {
            arrayRequirements[4] = true;
        }

        //Typing Speed
        if (typingSpeed > 0) {
            arrayRequirements[5] = true;
        }

        //Language Requirements
        if (langRequirementsDescription != null && languageRequirements > 0) {
            // The language flag needs both a non-null description and a positive requirement
            // count.
            arrayRequirements[6] = true;
        }

        return arrayRequirements;
    }

    public int getJobTypeID() {
        int nTypeId = 0;

        // The first digit from 1 to 8 that is found wins, tested in ascending order, so code "21"
        // gives 1. The value 8 comes only from the code, because the text fallback stops at 7, and
        // 0 means nothing matched.
        if (jobTypeCode != null && !"".equals(jobTypeCode.trim())) {

            if (jobTypeCode.toLowerCase().contains("1")) {
                nTypeId = 1;
            } else if (jobTypeCode.toLowerCase().contains("2")) {
                nTypeId = 2;
            } else if (jobTypeCode.toLowerCase().contains("3")) {
                nTypeId = 3;
            } else if (jobTypeCode.toLowerCase().contains("4")) {
                nTypeId = 4;
            } else if (jobTypeCode.toLowerCase().contains("5")) {
                nTypeId = 5;
            } else if (jobTypeCode.toLowerCase().contains("6")) {
                nTypeId = 6;
            } else if (jobTypeCode.toLowerCase().contains("7")) {
                nTypeId = 7;
            } else if (jobTypeCode.toLowerCase().contains("8")) {
                nTypeId = 8;
            }
        }

        // fall back to the job type text when no code matched
        if (nTypeId == 0 && jobType != null && !"".equals(jobType.trim())) {

            // Matches English or Spanish words without regard to case, tested in this order.
            if (jobType.toLowerCase().contains("regular")) {
                nTypeId = 1; //Regular
            } else if (jobType.toLowerCase().contains("temporary") || jobType.toLowerCase().contains("temporal")) {
                nTypeId = 2; //Temporary
            } else if (jobType.toLowerCase().contains("seasonal") || jobType.toLowerCase().contains("estacional")) {
                nTypeId = 3; //Seasonal
            } else if (jobType.toLowerCase().contains("contract") || jobType.toLowerCase().contains("contrato")) {
                nTypeId = 4; //Contract
            } else if (jobType.toLowerCase().contains("volunteer") || jobType.toLowerCase().contains("voluntario")) {
                nTypeId = 5; //Volunteer
            } else if (jobType.toLowerCase().contains("internship") || jobType.toLowerCase().contains("per\u00edodo")) {
                nTypeId = 6; //Internship
            } else if (jobType.toLowerCase().contains("apprenticeship") || jobType.toLowerCase().contains("aprendizaje")) {
                nTypeId = 7; //Apprenticeship
            }
        }

        return nTypeId;
    }

	public boolean getNeedsCDL() {

		// True when the certificate is exactly cdl in any case after trimming, or mentions
		// commercial, or when the license requirement text mentions commercial.
		boolean cdl = (driversLicenseCert != null && !"".equals(driversLicenseCert.trim())
				&& ("cdl".equals(driversLicenseCert.toLowerCase().trim()) || driversLicenseCert.toLowerCase().contains("commercial")))
				|| (driversLicenseRequired != null && !"".equals(driversLicenseRequired.trim())
				&& driversLicenseRequired.toLowerCase().contains("commercial"));

		return cdl;
	}

    public String getValidatedDuration() {

        // Prefers the trimmed description, then the raw duration untrimmed, then an empty string.
        return durationDescription != null && !"".equals(durationDescription.trim()) ? durationDescription.trim()
                : (duration != null ? duration : "");
    }

    //input: job details request data structure
    public void populate(VosJobDetailRequest dataObj) {

        // dataObj must not be null. The request's highlight is stored as postStatus and its id as
        // jobId, and these string fields are copied as given, nulls included.
        this.source = dataObj.getSource();
        this.jobId = dataObj.getId();
        this.postStatus = dataObj.getHighlight();
        this.postDate = dataObj.getPostDate();
        this.displayId = dataObj.getDisplayId();
        this.jobTitle = dataObj.getJobTitle();
        this.employer = dataObj.getEmployer();
        this.city = dataObj.getCity();
        this.state = dataObj.getState();
        this.zip = dataObj.getZip();

        //check null before attempting to access objects
        if (dataObj.getLat() != null && !"".equals(dataObj.getLat().trim()) && dataObj.getLng() != null && !"".equals(dataObj.getLng().trim())) {
            // Both coordinates are parsed before either is assigned, so a bad value in either one
            // leaves latitude and longitude at their previous values.
            try {
                float fLat = Float.valueOf(dataObj.getLat());
                float fLng = Float.valueOf(dataObj.getLng());
                this.latitude = fLat;
                this.longitude = fLng;
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        minSalary = dataObj.getMinSalary();
        maxSalary = dataObj.getMaxSalary();
        salaryUnitDescription = dataObj.getUnitDescription();
        positions = dataObj.getPositions();
        jobScore = dataObj.getJobScore();

        // Unlike the fields copied above, these are set to an empty string when the request has no
        // value.
        appliedDate = dataObj.getAppliedDate() != null ? dataObj.getAppliedDate() : "";
        onetCode = dataObj.getOnetCode() != null ? dataObj.getOnetCode() : "";
        status = dataObj.getStatus() != null ? dataObj.getStatus() : "";

        kwr = dataObj.getKwr();
        keywords = dataObj.getKeywords() != null ? dataObj.getKeywords() : "";
        andOrExact = dataObj.getAndOrExact() != null ? dataObj.getAndOrExact() : "";
        hours = dataObj.getHours() != null ? dataObj.getHours() : "";
    }

    //input: job list data structure
    public void syncWithHeader(VosJobSearchHeader headerObj) {

        // headerObj must not be null. Distance is the only field here that is defaulted to an
        // empty string; the rest are copied as given.
        this.setDistance(headerObj.getDistance() != null ? headerObj.getDistance() : "");
        this.setAsFavorite(headerObj.isFavorite());
        this.setAsSystemResource(headerObj.isSystemResource());
        this.setPostDate(headerObj.getPostDate());
        this.setJobDescriptionTeaser(headerObj.getJobDescriptionTeaser());
        this.setSkillTest(headerObj.getSkillTest());
        this.setAddressLine1(headerObj.getAddressLine1());
        this.setContactName(headerObj.getContactName());
        this.setContactEmail(headerObj.getContactEmail());
        this.setPhoneNumber(headerObj.getPhoneNumber());
        this.setSicCode(headerObj.getSicCode());
        this.setSkills(headerObj.getSkills());
        this.setVeteranPreference(headerObj.getVeteranPreference());
        this.setArra(headerObj.getArra());
        this.setSkillsDescription(headerObj.getSkillsDescription());
    }
}
