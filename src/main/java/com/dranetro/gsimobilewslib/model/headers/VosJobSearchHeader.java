package com.dranetro.gsimobilewslib.model.headers;

import com.dranetro.gsimobilewslib.util.EscapeUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * This class represents the result of a job search done through
 * the VOS server to list the details of the found job.
 */

public class VosJobSearchHeader extends AddressHeader implements Serializable {

	/**
	 * Changing this value makes instances serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -1424609450121L;
	
	
	@SerializedName("PostDate") protected String postDate = null;
	@SerializedName("Source") protected String source = null;
	@SerializedName("Id") protected String jobId = null;
	@SerializedName("DisplayId") protected String displayId = null;
	@SerializedName("JobTitle") protected String jobTitle = null;
	@SerializedName("Employer") protected String employer = null;
	@SerializedName("JobDescriptionTeaser") protected String jobDescriptionTeaser = null;

	@SerializedName("Latitude") protected float latitude = 0f;
	@SerializedName("Longitude") protected float longitude = 0f;
	/**
	 * getSalaryInformation treats an amount of 1 or less, including this 0 default, as absent.
	 */
	@SerializedName("MinimumSalary") protected float minSalary = 0f;
	@SerializedName("MaximumSalary") protected float maxSalary = 0f;
	@SerializedName("SalaryUnitDescription") protected String salaryUnitDescription = null;

	@SerializedName("Positions") protected int positions = 0;
	@SerializedName("OnetCode") protected String onetCode = null;
	@SerializedName("Status") protected String status = null;
	@SerializedName("KeywordRank") protected int kwr = 0;
	/**
	 * parseJobScore turns any value outside 0 to 100 into 0.
	 */
	@SerializedName("JobScore") protected float jobScore = 0f;
	@SerializedName("AppliedDate") protected String appliedDate = null;
	@SerializedName("SiteDescription") protected String siteDescription = null;
	@SerializedName("Hours") protected String hours = null;
	@SerializedName("SourceDescription") protected String sourceDescription = null;

	@SerializedName("ApplyUrl") protected String applyUrl = null;
	@SerializedName("CloseDate") protected String closeDate = null;
	@SerializedName("JobDescription") protected String jobDescription = null;
	@SerializedName("AdditionalInfo") protected String additionalInfo = null;
	@SerializedName("ContactName") protected String contactName = null;
	@SerializedName("ContactEmail") protected String contactEmail = null;
	@SerializedName("PhoneNumber") protected String phoneNumber = null;
	@SerializedName("SicCode") protected String sicCode = null;
	@SerializedName("JobCategory") protected String jobCategory = null;
	@SerializedName("AffirmPlan") protected boolean affirmPlan = false;
	@SerializedName("Arra") protected boolean arra = false;

	@SerializedName("Skills") protected boolean skills = false;
	
	@SerializedName("SkillsDescription") protected String skillsDescription = null;
	@SerializedName("HoursType") protected String hoursType = null;
	@SerializedName("Hiring") protected String hiring = null;
	@SerializedName("HiringOther") protected String hiringOther = null;
	@SerializedName("SkillTest") protected String skillTest = null;
	
	@SerializedName("Testing") protected String testing = null;
	@SerializedName("TestingDescription") protected String testDescription = null;
	@SerializedName("PayComments") protected String payComments = null;
	@SerializedName("SupplementSalary") protected boolean supplementSalary = false;
	@SerializedName("SupplementSalaryDescription") protected String supplementSalaryDescription = null;

	@SerializedName("Benefits") protected String benefits = null;
	@SerializedName("BenefitsDescription") protected String benefitsDescription = null;
	@SerializedName("VeteranPreference") protected boolean veteranPreference = false;
	@SerializedName("EducationCode") protected String educationCode = null;
	@SerializedName("EducationDescription") protected String educationDescription = null;
	
	@SerializedName("MonthsOfExperience") protected String monthsOfExperience = null;
	@SerializedName("MinimumAge") protected int minimumAge = 0;
	@SerializedName("MinimumAgeReason") protected String minimumAgeReason = null;
	/**
	 * These two start as "" rather than null, as does siteSource. Because a no-argument
	 * constructor exists, Gson keeps this default when the key is missing from the JSON.
	 */
	@SerializedName("DriversLicenseRequired") protected String driversLicenseRequired = "";
	@SerializedName("DriversLicenseType") protected String driversLicenseType = "";
	
	@SerializedName("DriversLicenseCertification") protected String driversLicenseCert = null;
	@SerializedName("SecurityClearanceLevel") protected int securityClearanceLevel = 0;
	@SerializedName("SecurityClearanceLevelDescription") protected String secClearanceLvlDescription = null;
	@SerializedName("TypingSpeed") protected int typingSpeed = 0;
	@SerializedName("TypingSpeedDescription") protected String typingSpeedDescription = null;

	@SerializedName("LanguageRequirements") protected int languageRequirements = 0;
	@SerializedName("LanguageRequirementsDescription") protected String langRequirementsDescription = null;
	@SerializedName("FullOrPartTime") protected int fullOrPartTime = 0;
	@SerializedName("FullOrPartTimeDescription") protected String fullOrPartTimeDescription = null;
	@SerializedName("HoursPerWeek") protected int hoursPerWeek = 0;
	
	@SerializedName("SpecialCategory") protected String specialCategory = null;
	@SerializedName("PublicTransit") protected boolean publicTransit = false;
	@SerializedName("GreenJob") protected boolean greenJob = false;
	@SerializedName("JobType") protected String jobType = null;
	@SerializedName("JobTypeCode") protected String jobTypeCode = null;
	
	@SerializedName("JobShift") protected String jobShift = null;
	@SerializedName("ShiftDescription") protected String shiftDescription = null;
	@SerializedName("Telework") protected boolean telework = false;
	@SerializedName("Duration") protected String duration = null;
	@SerializedName("DurationDescription") protected String durationDescription = null;
	
	@SerializedName("SourceSite") protected String siteSource = "";
	
	@SerializedName("Refindkey") protected String refindKey = null;
	

	private boolean favorite = false;
	private boolean previouslyViewed = false;
	private boolean right = false;
	private boolean systemResource = false;
	private boolean selected = false;
	private boolean showDetails = false;
	private boolean swipeSorted = false;
	private int rankIndex = -1;
	protected int postStatus = -1;
	private String asyncStatus = null;
	
	
	
	/**
	 * andOrExact and keywords start as "" and take part in equals, hashCode and
	 * toPreferenceString. Two otherwise identical results therefore differ when they were found
	 * with different search terms.
	 */
	protected String andOrExact = "";
	protected String keywords = "";
	
	private String rtf = null;
	
  	/**
 	* Creates a new instance of the class with default attribute values.
 	*
 	*/
    public VosJobSearchHeader(){
    }
	
	/**
	 * headerType and tag are inherited, not declared in this class.
	 */
	public VosJobSearchHeader(int type){
		this.headerType = type;
	}
	
	/**
	 * Sets both inherited values; the other constructors leave tag untouched.
	 */
	public VosJobSearchHeader(int type, Object tag){
		this.headerType = type;
		this.tag = tag;
	}
	
    
    
    /*
     * Builds the " a <unit>" or " an <unit>" suffix for salary texts
     */
    private String salaryUnitPhrase(){
    	String unit = "";
    	boolean hourly = false;
    	// Null or blank descriptions give an empty suffix, so callers can append the result
    	// without checking.
    	if (salaryUnitDescription == null || "".equals(salaryUnitDescription.trim())){
    		unit = "";
    	}else{
    		// Any unit containing "hour" takes "an" and all others take "a": "Hour" gives " an
    		// hour" and "Year" gives " a year". The leading space lets callers append the result
    		// directly after an amount.
    		hourly = (salaryUnitDescription.toLowerCase().contains("hour"));
			unit = ((hourly) ? " an " + salaryUnitDescription.toLowerCase() : " a " + salaryUnitDescription.toLowerCase());
    	}
    	return unit;
    }
    
    
    /*
     * Formats a single salary amount followed by its unit
     */
    private String formatSalary(boolean showCurrencySign, float value){
    	String formatted;
    	// Unlike salaryUnitPhrase, this always uses the article " a ". It is added whenever the
    	// description is non-null.
    	String unit = (salaryUnitDescription != null) ? " a " + salaryUnitDescription.toLowerCase() : "";
    	// Below 1000 the amount is printed as plain two decimals in the device's default locale,
    	// so the separator can differ. For example, 750 gives "750,00" under a German locale. Here
    	// "$" comes only from showCurrencySign.
    	if (value < 1000){
    		formatted = (showCurrencySign ? "$" : "") + 
    				String.format(Locale.getDefault(), "%1$.2f", floatToDouble(value)) + 
    				unit;
    	}else{
    		try{
    			// From 1000 up the en-US currency format is used, which always adds "$" and
    			// grouping whatever showCurrencySign says. For example, 45000 with unit "Year"
    			// gives "$45,000.00 a year".
    			Locale locale = new Locale("en", "US");
    			formatted = 
    					NumberFormat.getCurrencyInstance(locale).format(floatToDouble(value)) + 
    					unit;
    		}catch(Exception un){
    			// Any failure of the currency formatter is logged, and the amount falls back to
    			// the plain form used below 1000.
    			un.printStackTrace();
    			formatted = (showCurrencySign ? "$" : "") + 
        				String.format(Locale.getDefault(), "%1$.2f", floatToDouble(value)) + 
        				unit;
    		}
    	}
    	return formatted;
    }
    
    public double floatToDouble(float val){
    	// Widens through the float's shortest decimal text instead of a plain cast, so the double
    	// holds exactly the digits the float prints. For 0.1f a cast gives 0.10000000149011612,
    	// while this gives 0.1. The formatted salary amounts therefore start from the value as it
    	// was received.
    	return Double.valueOf(String.valueOf(val)).doubleValue();
    }
    
    /**
     * Copies all data values from this instance to a new instance
     * 
     * @return A new details instance with identical data values
     * as this instance
     */
    public VosJobSearchHeader copy(){
    	// The copy starts from the no-argument constructor, so any field not set below keeps its
    	// declared default: null, 0, false, "" or -1.
    	VosJobSearchHeader copy = new VosJobSearchHeader();
    	copy.setPostDate(this.postDate);
    	copy.setSource(this.source);
    	copy.setId(this.jobId);
    	copy.setDisplayId(this.displayId);
    	copy.setJobTitle(this.jobTitle);
    	copy.setEmployer(this.employer);
    	copy.setJobDescriptionTeaser(this.jobDescriptionTeaser);
    	copy.setCity(this.city);
    	copy.setState(this.state);
    	copy.setZip(this.zip);
    	copy.setAddressLine1(addressLine1);
    	copy.setLatitude(this.latitude);
    	copy.setLongitude(this.longitude);
    	copy.setMaxSalary(this.maxSalary);
    	copy.setMinSalary(this.minSalary);
    	copy.setPositions(this.positions);
    	copy.setSalaryUnitDescription(this.salaryUnitDescription);
    	copy.setOnetCode(this.onetCode);
    	copy.setStatus(this.status);
    	copy.setKwr(this.kwr);
    	copy.setJobScore(this.jobScore);
    	copy.setAppliedDate(this.appliedDate);
    	copy.setHours(this.hours);
    	copy.setSourceDescription(this.sourceDescription);
    	copy.setApplyURL(this.applyUrl);
    	copy.setClosedate(this.closeDate);
    	copy.setJobDescription(this.jobDescription);
    	copy.setAdditionalInfo(this.additionalInfo);
    	copy.setContactName(this.contactName);
    	copy.setContactEmail(this.contactEmail);
    	copy.setPhoneNumber(this.phoneNumber);
    	copy.setSicCode(this.sicCode);
    	copy.setJobCategory(this.jobCategory);
    	copy.setAffirmPlan(this.affirmPlan);
    	copy.setArra(this.arra);
    	copy.setSkills(this.skills);
    	copy.setSkillsDescription(this.skillsDescription);
    	copy.setHoursType(this.hoursType);
    	copy.setHiring(this.hiring);
    	copy.setHiringOther(this.hiringOther);
    	copy.setSkillTest(this.skillTest);
    	copy.setTesting(this.testing);
    	copy.setTestDescription(this.testDescription);
    	copy.setPayComments(this.payComments);
    	copy.setSupplementSalary(this.supplementSalary);
    	copy.setSupplementSalarydesc(this.supplementSalaryDescription);
    	copy.setBenefits(this.benefits);
    	copy.setBenefitsDescription(this.benefitsDescription);
    	copy.setVeteranPreference(this.veteranPreference);
    	copy.setEducationCode(this.educationCode);

		copy.setMonthsOfExperience(this.monthsOfExperience);
		copy.setMinimumAge(this.minimumAge);
		copy.setMinimumAgeReason(this.minimumAgeReason);
		copy.setDriversLicenseRequired(this.driversLicenseRequired);	
		copy.setDriversLicenseType(this.driversLicenseType);
		copy.setSecurityClearanceLevel(this.securityClearanceLevel);
		copy.setSecClearanceLvlDescription(this.secClearanceLvlDescription);
		copy.setTypingSpeed(this.typingSpeed);
		copy.setTypingSpeedDescription(this.typingSpeedDescription);
		
		copy.setLanguageRequirements(this.languageRequirements);
    	copy.setLangRequirementsDescription(this.langRequirementsDescription);
    	copy.setFullOrPartTime(this.fullOrPartTime);
    	copy.setFullOrPartTimeDescription(this.fullOrPartTimeDescription);
    	copy.setHoursPerWeek(this.hoursPerWeek);
    	copy.setSpecialCategory(this.specialCategory);
		copy.setPublicTransit(this.publicTransit);
		copy.setGreenJob(this.greenJob);
		copy.setJobType(this.jobType);
		copy.setJobTypeCode(this.jobTypeCode);
		copy.setJobShift(this.jobShift);
		
		copy.setShiftDescription(this.shiftDescription);
		copy.setTelework(this.telework);
		copy.setDuration(this.duration);
		copy.setDurationDescription(this.durationDescription);
		copy.setSiteSource(this.siteSource);
		
    	
    	// The view-state flags are copied as well, so the copy keeps the favorite, viewed,
    	// selection and swipe state of this instance.
    	copy.setAsFavorite(this.favorite);
    	copy.setPreviouslyViewed(this.previouslyViewed);
    	copy.setRight(this.right);
    	copy.setAsSystemResource(this.systemResource);
    	copy.setSelected(this.selected);
    	copy.setShowDetails(this.showDetails);
    	copy.setSwipeSorted(this.swipeSorted);
    	
    	copy.setHeaderType(this.headerType);
    	copy.setPostStatus(this.postStatus);
    	copy.setAndOrExact(this.andOrExact);
    	copy.setDistance(this.distance);
    	copy.setKeywords(this.keywords);
    	copy.setRTF(this.rtf);
    	copy.setTag(this.tag);
    	
    	return copy;
    }
    
    @Override
    public boolean equals(Object obj){
    	if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		VosJobSearchHeader other = (VosJobSearchHeader) obj;
		
		
		// The view-state flags swipeSorted, previouslyViewed and showDetails take part in
		// equality. The same job in two different view states therefore compares unequal. The
		// favorite, selected, right and systemResource flags do not take part.
		if(swipeSorted && !other.swipeSorted){
			return false;
		}else if (!swipeSorted && other.swipeSorted){
			return false;
		}
		
		
		// Only a subset of fields is compared. Long texts, contact details and most requirement
		// fields are ignored, so records that differ only there compare equal.
		if (postDate == null) {
			if (other.postDate != null)
				return false;
		} else if (!postDate.equals(other.postDate)){
			return false;
		}
		if (source == null) {
			if (other.source != null)
				return false;
		} else if (!source.equals(other.source)){
			return false;
		}
		if (jobId == null) {
			if (other.jobId != null)
				return false;
		} else if (!jobId.equals(other.jobId)){
			return false;
		}
		if (jobTitle == null) {
			if (other.jobTitle != null)
				return false;
		} else if (!jobTitle.equals(other.jobTitle)){
			return false;
		}
		if (employer == null) {
			if (other.employer != null)
				return false;
		} else if (!employer.equals(other.employer)){
			return false;
		}
		if (city == null) {
			if (other.city != null)
				return false;
		} else if (!city.equals(other.city)){
			return false;
		}
		if (state == null) {
			if (other.state != null)
				return false;
		} else if (!state.equals(other.state)){
			return false;
		}
		if (zip == null) {
			if (other.zip != null)
				return false;
		} else if (!zip.equals(other.zip)){
			return false;
		}
		if (latitude != other.latitude)
			return false;
		if (longitude != other.longitude)
			return false;
		if (minSalary != other.minSalary)
			return false;
		if (maxSalary != other.maxSalary)
			return false;
		if (salaryUnitDescription == null) {
			if (other.salaryUnitDescription != null)
				return false;
		} else if (!salaryUnitDescription.equals(other.salaryUnitDescription)){
			return false;
		}
		if (positions != other.positions)
			return false;
		
		if (jobScore != other.jobScore)
			return false;
		if (onetCode == null) {
			if (other.onetCode != null)
				return false;
		} else if (!onetCode.equals(other.onetCode)){
			return false;
		}
		if (status == null) {
			if (other.status != null)
				return false;
		} else if (!status.equals(other.status)){
			return false;
		}
		if (kwr != other.kwr)
			return false;
		if (previouslyViewed){
			if (!other.previouslyViewed){
				return false;
			}
		}else if (!previouslyViewed && other.previouslyViewed){
			return false;
		}
		
		// distance is inherited and compared as text, so "5.0" and "5" are different values here.
		if (distance == null) {
			if (other.distance != null)
				return false;
		} else if (!distance.equals(other.distance)){
			return false;
		}
		
		
		// The search context counts too: the same posting found with different keywords or a
		// different andOrExact mode is not equal.
		if (keywords == null) {
			if (other.keywords != null)
				return false;
		} else if (!keywords.equals(other.keywords)){
			return false;
		}
		
		if (andOrExact == null) {
			if (other.andOrExact != null)
				return false;
		} else if (!andOrExact.equals(other.andOrExact)){
			return false;
		}
		
		if (appliedDate == null) {
			if (other.appliedDate != null)
				return false;
		} else if (!appliedDate.equals(other.appliedDate)){
			return false;
		}
		
		if (rtf == null) {
			if (other.rtf != null)
				return false;
		} else if (!rtf.equals(other.rtf)){
			return false;
		}
		
		
		if (showDetails){
			if (!other.showDetails){
				return false;
			}
		}else if (other.showDetails){
			return false;
		}
		
		
		return true;
    }
    
    
    
	/**
	 * Gets the value of the additionalInfo field.
	 * @return A String containing the additionalInfo value
	 */
	public String getAdditionalInfo(){
		return this.additionalInfo; 
	}
	
	/**
	 * Gets the value of the affirmPlan field.
	 * @return The affirmPlan value
	 */
	public boolean getAffirmPlan(){
		return this.affirmPlan; 
	}
	
	/**
	 * Gets the value of the andOrExact field.
	 * @return The associated andOrExact value
	 */
	public String getAndOrExact(){
		return this.andOrExact;
	}
	
	/**
	 * Gets the value of the appliedDate field.
	 * @return A String containing the appliedDate value
	 */
	public String getAppliedDate(){
		return this.appliedDate;
	}
	    
	/**
	 * Gets the value of the applyURL field.
	 * @return A String containing the applyURL value
	 */
	public String getApplyURL(){
		return this.applyUrl;  
	}
	
	/**
	 * Gets the value of the arra field.
	 * @return The arra value
	 */
	public boolean getArra(){
		return this.arra;  
	}
		
	/**
	 * Gets the value of the benefits field.
	 * @return A String containing the benefits value
	 */
	public String getBenefits(){
		return this.benefits; 
	}
	
	/**
	 * Gets the value of the benefitsDescription field.
	 * @return A String containing the benefitsDescription value
	 */
	public String getBenefitsDescription(){
		return this.benefitsDescription; 
	}
	
	
	/**
	 * Gets the value of the closedate field.
	 * @return A String containing the closedate value
	 */
	public String getClosedate(){
		return this.closeDate;
	}
	
	/**
	 * Gets the value of the contactEmail field.
	 * @return A String containing the contactEmail value
	 */
	public String getContactEmail(){
		return this.contactEmail; 
	}
	
	/**
	 * Gets the value of the contactName field.
	 * @return A String containing the contactName value
	 */
	public String getContactName(){
		return this.contactName;
	}
	
	
	
	
	/**
	 * Gets a formatted job RTF or JobDescription.
	 * 
	 * @param mobileDevice Pass TRUE to get a formatted JobDescription.
	 * or FALSE to get a formatted RTF.
	 * @return A formatted RTF or JobDescription
	 */
	public String getCorrectedJobInformation(boolean mobileDevice){
		String result;
		// mobileDevice selects jobDescription; otherwise rtf is used. If the selected text is
		// null, "" is returned without falling back to the other one.
		if (mobileDevice){
			if (this.jobDescription == null){
				return "";
			}
			result = this.jobDescription;
		}else{
			if (this.rtf == null){
				return "";
			}
			result = this.rtf;
		}
		
		// Matching is exact and case-sensitive. "<P>", "<DIV>" and "<BR>" are replaced, but "<p>",
		// "<br/>" and tags with attributes stay in place, as does any other markup. Example:
		// "<P>Hi</P>" becomes "\nHi\n\n". Each contains() check only skips the replace call; the
		// result would be the same without it.
		if (result.contains("<P>"))
			result = result.replace("<P>","\n");
		if (result.contains("</P>"))
			result = result.replace("</P>","\n\n");
		if (result.contains("<DIV>"))
			result = result.replace("<DIV>","\n");
		if (result.contains("</DIV>"))
			result = result.replace("</DIV>","\n");
		if (result.contains("<BR>"))
			result = result.replace("<BR>","\n");
		if (result.contains("</DIV>"))
			result = result.replace("</DIV>","\n\n");
		if (result.contains("</P>"))
			result = result.replace("</P>","\n\n");
		if (result.contains("<center>"))
			result = result.replace("<center>","\n");
		if (result.contains("<tbody>"))
			result = result.replace("<tbody>","\n");
		if (result.contains("</tbody>"))
			result = result.replace("</tbody>","\n\n");
		if (result.contains("</td>"))
			result = result.replace("</td>","\n\n");
		if (result.contains("</tr>"))
			result = result.replace("</tr>","\n");
		if (result.contains("</span>"))
			result = result.replace("</span>","\n");
		if (result.contains("<span>"))
			result = result.replace("<span>","\n");
		
		return result;
	}
	
	/**
	 * Gets the value of the displayId field.
	 * @return A String containing the displayId value
	 */
	public String getDisplayId(){
		return this.displayId; 
	}
	
	/**
	 * Gets the value of the driversLicenseCert field.
	 * @return A String containing the driversLicenseCert value
	 */
	public String getDriversLicenseCert(){
		return this.driversLicenseCert; 
	}
	
	/**
	 * Gets the value of the driversLicenseRequired field.
	 * @return A String containing the driversLicenseRequired value
	 */
	public String getDriversLicenseRequired(){
		return this.driversLicenseRequired; 
	}
	
	/**
	 * Gets the value of the driversLicenseType field.
	 * @return A String containing the driversLicenseType value
	 */
	public String getDriversLicenseType(){
		return this.driversLicenseType; 
	}
	
	
	
	/**
	 * Gets the value of the duration field.
	 * @return A String containing the duration value
	 */
	public String getDuration(){
		return this.duration; 
	}
	
	/**
	 * Gets the value of the durationDescription field.
	 * @return A String containing the durationDescription value
	 */
	public String getDurationDescription(){
		return this.durationDescription; 
	}
	
	/**
	 * Gets the value of the educationCode field.
	 * @return A String containing the educationCode value
	 */
	public String getEducationCode(){
		return this.educationCode; 
	}
	
	/**
	 * Gets the value of the educationDescription field.
	 * @return A String containing the educationDescription value
	 */
	public String getEducationDescription(){
		return this.educationDescription; 
	}
	
	
	
	/**
	 * Gets the value of the employer field.
	 * @return The associated employer value
	 */
	public String getEmployer(){
		return this.employer;
	}
	
	/**
	 * Provides a correctly formatted job SearchInfo distance.
	 */
	public String getFormattedDistance(int unit){
		String formatted = "";
		// A null or blank distance gives "".
		if (this.distance != null && !"".equals(this.distance.trim())){
			int dp = this.distance.indexOf(".");
			if (dp != -1){
				switch (unit){
					/*
		    		 * Unit 1 = Kilometers
		    		 * Any other unit = Miles
		    		 */
					case 1: 
						// With three or more digits after the point, the text is cut to two
						// decimals, not rounded: "12.3456" gives "12.34". With fewer digits,
						// everything from the point on is dropped: "12.5" gives "12".
						if (this.distance.length() - 1 - dp >= 3){
							formatted = this.distance.substring(0, (dp + 3)) + " kilometers";
						}else{
							formatted = this.distance.substring(0, dp) + " kilometers";
						}
						break;
					default:
						if (this.distance.length() - 1 - dp >= 3){
							formatted = this.distance.substring(0, (dp + 3)) + " miles";
						}else{
							formatted = this.distance.substring(0, dp) + " miles";
						}
						break;
				}
			}else{
				// Without a decimal point the text is used as it is, so "7" gives "7 miles".
				switch(unit){
					case 1: formatted = this.distance + " kilometers";
						break;
					default: 
						formatted = this.distance + " miles";
						break;
				}
			}
		}
		return formatted;
	}
	
	
	
	
	/**
	 * Gets the value of the fullOrPartTime field.
	 * @return The fullOrPartTime value
	 */
	public int getFullOrPartTime(){
		return this.fullOrPartTime; 
	}
	
	
	/**
	 * Gets the value of the fullOrPartTimeDescription field.
	 * @return A String containing the fullOrPartTimeDescription value
	 */
	public String getFullOrPartTimeDescription(){
		return this.fullOrPartTimeDescription; 
	}
	
	/**
	 * Gets the value of the greenJob field.
	 * @return The greenJob value
	 */
	public boolean getGreenJob(){
		return this.greenJob; 
	}
	
	/**
	 * Gets the value of the hiring field.
	 * @return A String containing the hiring value
	 */
	public String getHiring(){
		return this.hiring; 
	}
	
	/**
	 * Gets the value of the hiringOther field.
	 * @return A String containing the hiringOther value
	 */
	public String getHiringOther(){
		return this.hiringOther; 
	}
	
	/**
	 * Gets the value of the hours field.
	 * @return A String containing the hours value
	 */
	public String getHours(){
		return this.hours;
	}
	
	/**
	 * Gets the value of the hoursPerWeek field.
	 * @return The hoursPerWeek value
	 */
	public int getHoursPerWeek(){
		return this.hoursPerWeek; 
	}
	
	/**
	 * Gets the value of the hoursType field.
	 * @return A String containing the hoursType value
	 */
	public String getHoursType(){
		return this.hoursType; 
	}

	
	/**
	 * Gets the value of the jobId field.
	 * @return A String containing the jobId value
	 */
	public String getId(){
		return this.jobId;  
	}
	
	/**
	 * Gets the value of the jobCategory field.
	 * @return A String containing the jobCategory value
	 */
	public String getJobCategory(){
		return this.jobCategory; 
	}
	
	/**
	 * Gets the value of the jobDescription field.
	 * @return A String containing the jobDescription value
	 */
	public String getJobDescription(){
		return this.jobDescription;  
	}
	
	/**
	 * Gets the value of the jobDescriptionTeaser field.
	 * @return A String containing the jobDescriptionTeaser value
	 */
	public String getJobDescriptionTeaser(){
		return this.jobDescriptionTeaser;
	}
	
	/**
	 * Gets the value of the jobScore field.
	 * @return The jobScore value
	 */
	public float getJobScore(){
		return this.jobScore;  
	}
	
	/**
	 * Gets the value of the jobShift field.
	 * @return A String containing the jobShift value
	 */
	public String getJobShift(){
		return this.jobShift; 
	}
	
	/**
	 * Gets the value of the jobTitle field.
	 * @return A String containing the jobTitle value
	 */
	public String getJobTitle(){
		return this.jobTitle;  
	}
	
	/**
	 * Gets the value of the jobType field.
	 * @return A String containing the jobType value
	 */
	public String getJobType(){
		return this.jobType;  
	}
	
	/**
	 * Gets the value of the jobTypeCode field.
	 * @return A String containing the jobTypeCode value
	 */
	public String getJobTypeCode(){
		return this.jobTypeCode; 
	}
	
	/**
	 * Gets the value of the keywords field.
	 * @return The associated search keywords
	 */
	public String getKeywords(){
		return this.keywords;
	}
	
	
	/**
	 * Gets the value of the kwr field.
	 * @return The kwr value
	 */
	public int getKwr(){
		return this.kwr;
	}
	
		
	/**
	 * Gets the value of the langRequirementsDescription field.
	 * @return A String containing the langRequirementsDescription value
	 */
	public String getLangRequirementsDescription(){
		return this.langRequirementsDescription; 
	}
	
	/**
	 * Gets the value of the languageRequirements field.
	 * @return The languageRequirements value
	 */
	public int getLanguageRequirements(){
		return this.languageRequirements; 
	}
	
	/**
	 * Gets the value of the latitude field.
	 * @return A float containing the latitude value
	 */
	public float getLatitude(){
		return this.latitude;
	}
	
	/**
	 * Gets the value of the Longitude field.
	 * @return A float containing the Longitude value
	 */
	public float getLongitude(){
		return this.longitude;
	}
	
	/**
	 * Gets the value of the maxSalary field.
	 * @return A float containing the maxSalary value
	 */
	public float getMaxSalary(){
		return this.maxSalary;
	}
	
	/**
	 * Gets the value of the minSalary field.
	 * @return A float containing the minSalary value
	 */
	public float getMinSalary(){
		return this.minSalary;
	}
	
	/**
	 * Gets the value of the minimumAge field.
	 * @return The minimumAge value
	 */
	public int getMinimumAge(){
		return this.minimumAge; 
	}
	
	/**
	 * Gets the value of the minimumAgeReason field.
	 * @return A String containing the minimumAgeReason value
	 */
	public String getMinimumAgeReason(){
		return this.minimumAgeReason; 
	}
	
	/**
	 * Gets the value of the monthsOfExperience field.
	 * @return A String containing the monthsOfExperience value
	 */
	public String getMonthsOfExperience(){
		return this.monthsOfExperience; 
	}
	
	/**
	 * Gets the value of the onetCode field.
	 * @return A String containing the onetCode value
	 */
	public String getOnetCode(){
		return this.onetCode;
	}
	
	
	/**
	 * Gets the value of the payComments field.
	 * @return A String containing the payComments value
	 */
	public String getPayComments(){
		return this.payComments; 
	}
	
	/**
	 * Gets the value of the phoneNumber field.
	 * @return A String containing the phoneNumber value
	 */
	public String getPhoneNumber(){
		return this.phoneNumber; 
	}
	
	/**
	 * Gets the value of the positions field.
	 * @return The positions value
	 */
	public int getPositions(){
		return this.positions;
	}
	
	
	/**
	 * Gets the value of the postDate field as it is returned from
	 * the server in yyyy-MM-ddTHH:mm:ss format.
	 * 
	 * @return A String containing the postDate value
	 * @see #truncatePostDate()
	 */
	public String getPostDate(){
		return this.postDate;
	}
	
	/**
	 * Gets the post status of the job
	 * @return The post status value
	 */
	public int getPostStatus(){
		return this.postStatus;
	}
	
	
	/**
	 * Gets the value of the publicTransit field.
	 * @return The publicTransit value
	 */
	public boolean getPublicTransit(){
		return this.publicTransit; 
	}
	
	
	/**
	 * Gets the value of the RTF field.
	 * @return A String containing the RTF value
	 */
	public String getRTF(){
		return this.rtf;
	}
	
	
	/**
	 * Gets the value of the refindKey field.
	 * @return A String containing the refindKey value
	 */
	public String getRefindKey(){
		return this.refindKey;  
	}
	
	
	/**
	 * Gets job salary information as a 
	 * formatted string.
	 * 
	 * @param showDollarSign Pass TRUE
	 * to have a dollar sign placed before
	 * the numeric amount or FALSE to get
	 * an amount without the sign
	 * @param required Specifies whether
	 * the salary unit is required for display
	 * 
	 * @return A formatted salary information text
	 */
	public String getSalaryInformation(boolean showDollarSign, boolean required){
		String info = "";
		// When a unit is required and salaryUnitDescription is null or blank, "" is returned even
		// if amounts exist.
		if (required){
			if (this.salaryUnitDescription == null || "".equals(salaryUnitDescription.trim())){
				return info;
			}
		}
		// The parse methods turn infinities and the float sentinels into 0 and return absolute
		// values. A negative stored amount is therefore shown as positive.
		float mn = parseMinSalary();
    	float mx = parseMaxSalary();
    	String unit = "";
    	if (this.salaryUnitDescription != null && !"".equals(this.salaryUnitDescription.trim())){
    		unit = salaryUnitPhrase();
    	}
    	// Amounts of 1 or less, including the 0 default, count as not given. With both ends above
    	// 1 a range is shown, or a single amount when they are equal. With only one end above 1,
    	// only that end is shown. With neither, the result stays "". The ends are printed in
    	// stored order, and a min above the max is not swapped.
    	if (mn > 1 && mx > 1){
    		if (mx == mn){
    			// Equal ends are shown once through formatSalary, so its below-1000 rule applies.
    			// 500 with unit "Week" gives "$500.00 a week" when showDollarSign is true and
    			// "500.00 a week" when it is false.
    			info = formatSalary(showDollarSign, mx);
    		}else{
    			try{
        			// A range always goes through the en-US currency format, however small the
        			// amounts are. Both ends therefore get "$" and grouping even when
        			// showDollarSign is false, and the flag only matters in the fallback below.
        			// Example: min 15 and max 20 with unit "Hour" give "$15.00 - $20.00 an hour".
        			Locale locale = new Locale("en", "US");
        			info = NumberFormat.getCurrencyInstance(locale).format(floatToDouble(mn)) + " - " + NumberFormat.getCurrencyInstance(locale).format(floatToDouble(mx)) + unit;
        		}catch(Exception un){
        			// On any formatter failure the stack trace is printed. Both ends then fall
        			// back to "%.2f" in the default locale, with "$" only when showDollarSign is
        			// true.
        			un.printStackTrace();
        			info = (showDollarSign ? "$" : "") + 
            				String.format(Locale.getDefault(), "%1$.2f", floatToDouble(mn)) + 
            				" - " + (showDollarSign ? "$" : "") + 
            				String.format(Locale.getDefault(), "%1$.2f", floatToDouble(mx)) +
            				unit;
        		}
        	}
    	}else if (mx > 1){
    		// Only the max is above 1. For example, min 0 and max 20 show just the 20.
    		info = formatSalary(showDollarSign, mx);
    	}else if (mn > 1){
    		// Only the min is above 1. For example, min 18 and max 0 show just the 18.
    		info = formatSalary(showDollarSign, mn);
    	}
    	return info;
	}
	
	
	/**
	 * Gets the value of the salaryUnitDescription field.
	 * @return A String containing the salaryUnitDescription value
	 */
	public String getSalaryUnitDescription(){
		return this.salaryUnitDescription; 
	}
	
	/**
	 * Gets the value of the secClearanceLvlDescription field.
	 * @return A String containing the secClearanceLvlDescription value
	 */
	public String getSecClearanceLvlDescription(){
		return this.secClearanceLvlDescription; 
	}
	
	
	/**
	 * Gets the value of the securityClearanceLevel field.
	 * @return The securityClearanceLevel value
	 */
	public int getSecurityClearanceLevel(){
		return this.securityClearanceLevel; 
	}
	
	/**
	 * Gets the value of the shiftDescription field.
	 * @return A String containing the shiftDescription value
	 */
	public String getShiftDescription(){
		return this.shiftDescription; 
	}
	
	/**
	 * Gets the associated flag value that dictates
	 * whether job details are shown always or only
	 * by request.
	 */
	public boolean getShowDetails(){
		return this.showDetails;
	}
	
	/**
	 * Gets the value of the sicCode field.
	 * @return A String containing the sicCode value
	 */
	public String getSicCode(){
		return this.sicCode;  
	}
	
	
	/**
	 * Gets the value of the siteDescription field.
	 * @return A String containing the siteDescription value
	 */
	public String getSiteDescription(){
		return this.siteDescription; 
	}
	
	
	/**
	 * Gets the value of the siteSource field.
	 * @return The associated site source value
	 */
	public String getSiteSource(){
		return this.siteSource;
	}
	
	
	/**
	 * Gets the value of the skillTest field.
	 * @return A String containing the skillTest value
	 */
	public String getSkillTest(){
		return this.skillTest; 
	}
	
	/**
	 * Gets the value of the skills field.
	 * @return The skills value
	 */
	public boolean getSkills(){
		return this.skills; 
	}
	
	
	/**
	 * Gets the value of the skillsDescription field.
	 * @return A String containing the skillsDescription value
	 */
	public String getSkillsDescription(){
		return this.skillsDescription; 
	}
	
	/**
	 * Gets the value of the source field.
	 * @return The associated source value
	 */
	public String getSource(){
		return this.source;
	}
	
	/**
	 * Gets the value of the sourceDescription field.
	 * @return A String containing the sourceDescription value
	 */
	public String getSourceDescription(){
		return this.sourceDescription; 
	}
	

	/**
	 * Gets the value of the specialCategory field.
	 * @return A String containing the specialCategory value
	 */
	public String getSpecialCategory(){
		return this.specialCategory; 
	}
	
	/**
	 * Gets the value of the status field.
	 * @return The associated status value
	 */
	public String getStatus(){
		return this.status;
	}
	
	/**
	 * Gets the value of the supplementSalary field.
	 * @return The supplementSalary value
	 */
	public boolean getSupplementSalary(){
		return this.supplementSalary; 
	} 
	
	/**
	 * Gets the value of the supplementSalaryDescription field.
	 * @return A String containing the supplementSalaryDescription value
	 */
	public String getSupplementSalaryDescription(){
		return this.supplementSalaryDescription; 
	}

	/**
	 * Gets the value of the telework field.
	 * @return The telework value
	 */
	public boolean getTelework(){
		return this.telework; 
	}
	
	/**
	 * Gets the value of the testDescription field.
	 * @return A String containing the testDescription value
	 */
	public String getTestDescription(){
		return this.testDescription; 
	}
	
	/**
	 * Gets the value of the testing field.
	 * @return A String containing the testing value
	 */
	public String getTesting(){
		return this.testing; 
	}
	
	/**
	 * Gets the value of the typingSpeed field.
	 * @return The typingSpeed value
	 */
	public int getTypingSpeed(){
		return this.typingSpeed; 
	}
	
	
	/**
	 * Gets the value of the typingSpeedDescription field.
	 * @return A String containing the typingSpeedDescription value
	 */
	public String getTypingSpeedDescription(){
		return this.typingSpeedDescription; 
	}
	
	
	
	/**
	 * Gets the value of the veteranPreference field.
	 * @return The veteranPreference value
	 */
	public boolean getVeteranPreference(){
		return this.veteranPreference; 
	}
	
	
	
	
	public boolean hasBenefits(){
		// Whitespace-only text counts as absent.
		return  (getBenefits() != null && !"".equals(getBenefits().trim()));
	}
	
	public boolean hasBenefitsDescription(){
		return  (getBenefitsDescription() != null && !"".equals(getBenefitsDescription().trim()));
	}
	
	public boolean hasSkills(){
		// This looks at skillsDescription, not at the skills flag. skills=true with a blank
		// description gives false.
		return  (getSkillsDescription() != null && !"".equals(getSkillsDescription().trim()));
	}
	
	
	@Override
	public int hashCode(){
		// Each step multiplies the running value by 31 and adds one field's hash. Null strings add
		// 0, booleans add 1 or 0, and floats add their bit pattern. Reordering the steps changes
		// the result for the same data.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((postDate == null) ? 0 : postDate.hashCode());
		result = prime * result + ((source == null) ? 0 : source.hashCode());
		result = prime * result + ((jobId == null) ? 0 : jobId.hashCode());
		result = prime * result + ((jobTitle == null) ? 0 : jobTitle.hashCode());
		result = prime * result + ((employer == null) ? 0 : employer.hashCode());
		result = prime * result + ((city == null) ? 0 : city.hashCode());
		result = prime * result + ((state == null) ? 0 : state.hashCode());
		result = prime * result + ((zip == null) ? 0 : zip.hashCode());
		
		result = prime * result + Float.floatToIntBits(latitude);
		result = prime * result + Float.floatToIntBits(longitude);
		result = prime * result + ((hours == null) ? 0 : hours.hashCode());
		result = prime * result + Float.floatToIntBits(minSalary);
		result = prime * result + Float.floatToIntBits(maxSalary);
		result = prime * result + ((salaryUnitDescription == null) ? 0 : salaryUnitDescription.hashCode());
		result = prime * result + positions;
		result = prime * result + Float.floatToIntBits(jobScore);
		result = prime * result + ((onetCode == null) ? 0 : onetCode.hashCode());
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		result = prime * result + kwr;
		
		
		result = prime * result + ((andOrExact == null) ? 0 : andOrExact.hashCode());
		result = prime * result + ((keywords == null) ? 0 : keywords.hashCode());
		result = prime * result + (previouslyViewed ? 1 : 0);
		result = prime * result + ((displayId != null) ? displayId.hashCode() : 0);
		result = prime * result + ((appliedDate != null) ? appliedDate.hashCode() : 0);
		result = prime * result + (showDetails ? 1 : 0);
		result = prime * result + ((rtf != null) ? rtf.hashCode() : 0);
		return result;
    }
	
	/**
	 * Determines if the basic details of the 
	 * job are sufficiently formed for compatibility
	 * with database storage.
	 * 
	 * @return TRUE when all the essential fields for
	 * database storage are not empty
	 */
	public boolean isDataBaseReady(){
		// Whitespace-only values count as empty, so an employer of "  " makes this false.
		// Description, location and salary are not checked.
		return  (this.jobTitle != null && !"".equals(this.jobTitle.trim())
				&& this.source != null && !"".equals(this.source.trim())
				&& this.jobId != null && !"".equals(this.jobId.trim())
				&& this.employer != null && !"".equals(this.employer.trim()));
	}
	
	/**
	 * Gets the flag value that indicates whether this
	 * result is flagged as a favorite.
	 * 
	 * @return <code>true</code> if the job is a favorite;
	 * <code>false</code> otherwise
	 */
	public boolean isFavorite(){
		return this.favorite;
	}
	
	
	/**
	 * Indicates whether this job is preferable
	 * to jobs from other sources.
	 * 
	 * <p> This decision is based on whether this
	 * job has non-null and non-empty source and id fields.
	 * 
	 * 
	 * @return <code>true</code> if this job 
	 *  satisfies the criteria that specify it is
	 *  the preferred choice if found in multiple
	 *   search results.
	 */
	public boolean isPreferable(){
		
		// Only non-empty source and jobId values matter; the source value itself is not examined.
		// Whitespace-only counts as empty.
		boolean src = (this.source != null && !"".equals(this.source.trim()));
		boolean id = (this.jobId != null && !"".equals(this.jobId.trim()));
		
		return (src && id);
	}
	
	
	/**
	 * Indicates whether this job is preferred
	 * over jobs from other sources.
	 * 
	 * <p> This decision is based on the source
	 * of the job, or on its source description when
	 * no source is set. Jobs from the "vos" and "pe"
	 * sources are considered to be preferred.
	 * 
	 * 
	 * @return <code>true</code> if this job
	 * is from a preferred source
	 */
	public boolean isPreferred(){
		boolean preferred = false;
		// sourceDescription is consulted only when source is blank, so source "other" with
		// description "vos" gives false. Matching ignores case and surrounding spaces, so a source
		// of " PE " counts.
		if (this.source != null && !"".equals(this.source.trim())){
			preferred = ("vos".equals(this.source.toLowerCase().trim()) || "pe".equals(this.source.toLowerCase().trim()));
		}else{
			if (this.sourceDescription != null && !"".equals(this.sourceDescription.trim())){
				preferred = ("vos".equals(this.sourceDescription.toLowerCase().trim()) || "pe".equals(this.sourceDescription.toLowerCase().trim()));
			}
		}
		return preferred;
	}
	
	
	
	/**
	 * Indicates whether the job is
	 * flagged as an item previously
	 * viewed by the end user.
	 * 
	 * @return TRUE when the job has been previously
	 * viewed
	 */
	public boolean isPreviouslyViewed(){
		return this.previouslyViewed;
	}
	
	public boolean isRight(){
		return this.right;
	}
	
	public boolean isSelected(){
		return this.selected;
	}
	
	public boolean isSuppressed(){
		// The match ignores case but does not trim, so " Suppressed" gives false. A null employer
		// also gives false.
		return "Suppressed".equalsIgnoreCase(getEmployer());
	}

	public boolean isSwipeSorted(){
		return this.swipeSorted;
	}
	
	public boolean isSystemFavorite(){
		// Both flags are required; a favorite that is not a system resource gives false.
		return this.favorite && this.systemResource;
	}
	
	public boolean isSystemResource(){
		return this.systemResource;
	}
	
	
	/**
	 * Indicates if this job is from a VOS source
	 * 
	 * @return TRUE if the source or source description of this job is "vos"
	 */
	public boolean isVosJob(){
		// Unlike isPreferred, sourceDescription is checked even when source is set. Source "other"
		// with description "VOS" gives true here but false from isPreferred. Only "vos" counts
		// here; "pe" does not.
		return (this.source != null && !"".equals(this.source.trim()) && "vos".equals(this.source.toLowerCase().trim()))
				||
				(this.sourceDescription != null && !"".equals(this.sourceDescription.trim()) && "vos".equals(this.sourceDescription.toLowerCase().trim()));
	}
	
	
	/**
	 * Extract the job average distance to an Address
	 * from a formatted String to allow comparisons
	 * among the jobs in a search results listing. 
	 */
	public double parseDistance(){
		double dbl = 0;
		// A null, blank or unparsable distance gives 0, so such a job compares as having a
		// distance of 0.
		if (this.distance == null || "".equals(this.distance.trim())){
			return dbl;
		}
		try{
			// Double.valueOf also accepts forms such as "1e3" (1000). A negative result is made
			// positive, so "-3.5" gives 3.5.
			double val = Double.valueOf(this.distance);
			if (val != Double.NaN){
				dbl = Math.abs(val);
			}
		}catch(NumberFormatException n){
			// An unparsable value is only logged, and dbl keeps 0.
			n.printStackTrace();
		}
		return dbl;
	}
	
	/**
	 * Gets the job score as a value between 0 and 100
	 * to allow comparisons among the jobs in a search results listing. 
	 */
	public float parseJobScore(){
		float fl = 0f;
    	// A score above 100 or below 0 gives 0 rather than being clamped. For example, 130 gives 0
    	// and 87.5 stays 87.5.
    	if (this.jobScore != Float.NaN && !(this.jobScore > 100) && !(this.jobScore < 0)){
    		fl = Math.abs(this.jobScore);
    	}
    	return fl;
	}
	
	
	/**
	 * Gets the job maximum salary as an absolute value
	 * to allow comparisons among the jobs in a search results listing. 
	 */
	public float parseMaxSalary(){
		float fl = 0f;
    	// Infinities and the float sentinels MAX_VALUE, MIN_VALUE and MIN_NORMAL give 0. Any other
    	// value is returned as its absolute value, so -30000 gives 30000.
    	if (this.maxSalary != Float.NaN && this.maxSalary != Float.NEGATIVE_INFINITY && 
    			this.maxSalary != Float.POSITIVE_INFINITY && this.maxSalary != Float.MIN_VALUE &&  
    	    			this.maxSalary != Float.MAX_VALUE &&  this.maxSalary != Float.MIN_NORMAL ){
    		fl = Math.abs(this.maxSalary);
    	}
    	return fl;
	}
	
	
	/**
	 * Gets the job minimum salary as an absolute value
	 * to allow comparisons among the jobs in a search results listing. 
	 */
	public float parseMinSalary(){
		float fl = 0f;
    	// Same rule as parseMaxSalary. Float.MAX_VALUE gives 0, and -18 gives 18.
    	if (this.minSalary != Float.NaN && this.minSalary != Float.NEGATIVE_INFINITY && 
    			this.minSalary != Float.POSITIVE_INFINITY && this.minSalary != Float.MIN_VALUE &&  
    					this.minSalary != Float.MAX_VALUE &&  this.minSalary != Float.MIN_NORMAL ){
    		fl = Math.abs(this.minSalary);
    	}
    	return fl;
	}
	
	
	/**
	 * Sets the additionalInfo field value
	 * @param additionalInfo The additionalInfo value to set
	 */
	public void setAdditionalInfo(String additionalInfo){
		this.additionalInfo = additionalInfo;
	}
	
	/**
	 * Sets the affirmPlan field value
	 * @param affirmPlan The affirmPlan value to set
	 */
	public void setAffirmPlan(boolean affirmPlan){
		this.affirmPlan = affirmPlan;
	}
	
	/**
	 * Sets the andOrExact field value
	 * @param andOrExact The andOrExact value to set
	 */
	public void setAndOrExact(String andOrExact){
		this.andOrExact = andOrExact;
	}
	
	/**
	 * Sets the appliedDate field value
	 * @param appliedDate The appliedDate value to set
	 */
	public void setAppliedDate(String appliedDate){
		this.appliedDate = appliedDate;
	}
		
	/**
	 * Sets the applyURL field value
	 * @param applyUrl The applyURL value to set
	 */
	public void setApplyURL(String applyUrl){
		this.applyUrl = applyUrl;
	}
	
	/**
	 * Sets the arra field value
	 * @param arra The arra value to set
	 */
	public void setArra(boolean arra){
		this.arra = arra;
	}
	
	/**
	 * Sets whether the job is flagged as a favorite
	 */
	public void setAsFavorite(boolean favorite){
		this.favorite = favorite;
	}
	
	/**
	 * Flags a job to indicate whether
	 * it is a result from a job search
	 * done by a remote system.
	 */
	public void setAsSystemResource(boolean systemResource){
		this.systemResource = systemResource;
	}
	
	/**
	 * Sets the benefits field value
	 * @param benefits The benefits value to set
	 */
	public void setBenefits(String benefits){
		this.benefits = benefits;
	}
	
	/**
	 * Sets the benefitsDescription field value
	 * @param benefitsDescription The benefitsDescription value to set
	 */
	public void setBenefitsDescription(String benefitsDescription){
		this.benefitsDescription = benefitsDescription;
	}
	
	/**
	 * Sets the closedate field value
	 * @param closeDate The closedate value to set
	 */
	public void setClosedate(String closeDate){
		this.closeDate = closeDate;
	}
	
	/**
	 * Sets the contactEmail field value
	 * @param contactEmail The contactEmail value to set
	 */
	public void setContactEmail(String contactEmail){
		this.contactEmail = contactEmail;
	}
	
	/**
	 * Sets the contactName field value
	 * @param contactName The contactName value to set
	 */
	public void setContactName(String contactName){
		this.contactName = contactName;
	}
	
	/**
	 * Sets the displayId field value
	 * @param id The displayId value to set
	 */
	public void setDisplayId(String id){
		this.displayId = id;
	}
	
	
	/**
	 * Sets the driversLicenseCert field value
	 * @param driversLicenseCert The driversLicenseCert value to set
	 */
	public void setDriversLicenseCert(String driversLicenseCert){
		this.driversLicenseCert = driversLicenseCert;
	}
	
	/**
	 * Sets the driversLicenseRequired field value
	 * @param driversLicenseRequired The driversLicenseRequired value to set
	 */
	public void setDriversLicenseRequired(String driversLicenseRequired){
		this.driversLicenseRequired = driversLicenseRequired;
	}
	
	/**
	 * Sets the driversLicenseType field value
	 * @param driversLicenseType The driversLicenseType value to set
	 */
	public void setDriversLicenseType(String driversLicenseType){
		this.driversLicenseType = driversLicenseType;
	}
	
	

	/**
	 * Sets the duration field value
	 * @param duration The duration value to set
	 */
	public void setDuration(String duration){
		this.duration = duration;
	}
	
	/**
	 * Sets the durationDescription field value
	 * @param durationDescription The durationDescription value to set
	 */
	public void setDurationDescription(String durationDescription){
		this.durationDescription = durationDescription;
	}
	
	/**
	 * Sets the educationCode field value
	 * @param educationCode The educationCode value to set
	 */
	public void setEducationCode(String educationCode){
		this.educationCode = educationCode;
	}
	
	/**
	 * Sets the educationDescription field value
	 * @param educationDescription The educationDescription value to set
	 */
	public void setEducationDescription(String educationDescription){
		this.educationDescription = educationDescription;
	}
	
	
	/**
	 * Sets the employer field value
	 * @param employer The employer value to set
	 */
	public void setEmployer(String employer){
		this.employer = employer;
	}
	
	/**
	 * Sets the fullOrPartTime field value
	 * @param fullOrPartTime The fullOrPartTime value to set
	 */
	public void setFullOrPartTime(int fullOrPartTime){
		this.fullOrPartTime = fullOrPartTime;
	}
	
	/**
	 * Sets the fullOrPartTimeDescription field value
	 * @param fullOrPartTimeDescription The fullOrPartTimeDescription value to set
	 */
	public void setFullOrPartTimeDescription(String fullOrPartTimeDescription){
		this.fullOrPartTimeDescription = fullOrPartTimeDescription;
	}
	
	/**
	 * Sets the greenJob field value
	 * @param greenJob The greenJob value to set
	 */
	public void setGreenJob(boolean greenJob){
		this.greenJob =  greenJob;
	}
	
	/**
	 * Sets the hiring field value
	 * @param hiring The hiring value to set
	 */
	public void setHiring(String hiring){
		this.hiring = hiring;
	}
	
	/**
	 * Sets the hiringOther field value
	 * @param hiringOther The hiringOther value to set
	 */
	public void setHiringOther(String hiringOther){
		this.hiringOther = hiringOther;
	}
	
	/**
	 * Sets the hours field value
	 * @param hours The hours value to set
	 */
	public void setHours(String hours){
		this.hours = hours;
	}
	
	/**
	 * Sets the hoursPerWeek field value
	 * @param hoursPerWeek The hoursPerWeek value to set
	 */
	public void setHoursPerWeek(int hoursPerWeek){
		this.hoursPerWeek = hoursPerWeek;
	}
	
	/**
	 * Sets the hoursType field value
	 * @param hoursType The hoursType value to set
	 */
	public void setHoursType(String hoursType){
		this.hoursType = hoursType;
	}
	
	
	/**
	 * Sets the jobId field value
	 * @param jobId The jobId value to set
	 */
	public void setId(String jobId){
		this.jobId = jobId;
	}
	
	/**
	 * Sets the jobCategory field value
	 * @param jobCategory The jobCategory value to set
	 */
	public void setJobCategory(String jobCategory){
		this.jobCategory = jobCategory;
	}
	
	/**
	 * Sets the jobDescription field value
	 * @param jobDescription The jobDescription value to set
	 */
	public void setJobDescription(String jobDescription){
		this.jobDescription = jobDescription; 
	}
	
	/**
	 * Sets the jobDescriptionTeaser field value
	 * @param jobDescriptionTeaser The jobDescriptionTeaser value to set
	 */
	public void setJobDescriptionTeaser(String jobDescriptionTeaser){
		this.jobDescriptionTeaser = jobDescriptionTeaser;
	}
	
	/**
	 * Sets the jobScore field value
	 * @param jobScore The jobScore value to set
	 */
	public void setJobScore(float jobScore){
		this.jobScore = jobScore;
	}
	
	/**
	 * Sets the jobShift field value
	 * @param jobShift The jobShift value to set
	 */
	public void setJobShift(String jobShift){
		this.jobShift = jobShift;
	}
	
	/**
	 * Sets the jobTitle field value
	 * @param jobTitle The jobTitle value to set
	 */
	public void setJobTitle(String jobTitle){
		this.jobTitle = jobTitle; 
	}
	
	/**
	 * Sets the jobType field value
	 * @param jobType The jobType value to set
	 */
	public void setJobType(String jobType){
		this.jobType = jobType;
	}
	
	/**
	 * Sets the jobTypeCode field value
	 * @param jobTypeCode The jobTypeCode value to set
	 */
	public void setJobTypeCode(String jobTypeCode){
		this.jobTypeCode = jobTypeCode;
	}
	
	/**
	 * Sets the keywords field value
	 * @param keywords The keywords to set
	 */
	public void setKeywords(String keywords){
		this.keywords = keywords;
	}
	
	
	/**
	 * Sets the kwr field value
	 * @param kwr The kwr value to set
	 */
	public void setKwr(int kwr){
		this.kwr = kwr;
	}

	/**
	 * Sets the langRequirementsDescription field value
	 * @param langRequirementsDescription The langRequirementsDescription value to set
	 */
	public void setLangRequirementsDescription(String langRequirementsDescription){
		this.langRequirementsDescription = langRequirementsDescription;
	}
	
	/**
	 * Sets the languageRequirements field value
	 * @param languageRequirements The languageRequirements value to set
	 */
	public void setLanguageRequirements(int languageRequirements){
		this.languageRequirements = languageRequirements;
	}
	
	/**
	 * Sets the latitude field value
	 * @param latitude The latitude value to set
	 */
	public void setLatitude(float latitude){
		this.latitude = latitude;
	}
	
	/**
	 * Sets the longitude field value
	 * @param longitude The longitude value to set
	 */
	public void setLongitude(float longitude){
		this.longitude = longitude;
	}
	
	/**
	 * Sets the maxSalary field value
	 * @param maxSalary The maxSalary value to set
	 */
	public void setMaxSalary(float maxSalary){
		this.maxSalary = maxSalary;
	}
	
	/**
	 * Sets the minSalary field value
	 * @param minSalary The minSalary value to set
	 */
	public void setMinSalary(float minSalary){
		this.minSalary = minSalary;
	}
	
	/**
	 * Sets the minimumAge field value
	 * @param minimumAge The minimumAge value to set
	 */
	public void setMinimumAge(int minimumAge){
		this.minimumAge = minimumAge;
	}
	
	/**
	 * Sets the minimumAgeReason field value
	 * @param minimumAgeReason The minimumAgeReason value to set
	 */
	public void setMinimumAgeReason(String minimumAgeReason){
		this.minimumAgeReason = minimumAgeReason;
	}
	
	/**
	 * Sets the monthsOfExperience field value
	 * @param monthsOfExperience The monthsOfExperience value to set
	 */
	public void setMonthsOfExperience(String monthsOfExperience){
		this.monthsOfExperience = monthsOfExperience;
	}
	
	/**
	 * Sets the onetCode field value
	 * @param onetCode The onetCode value to set
	 */
	public void setOnetCode(String onetCode){
		this.onetCode = onetCode;
	}
	
	/**
	 * Sets the payComments field value
	 * @param payComments The payComments value to set
	 */
	public void setPayComments(String payComments){
		this.payComments = payComments;
	}
	
	/**
	 * Sets the phoneNumber field value
	 * @param phoneNumber The phoneNumber value to set
	 */
	public void setPhoneNumber(String phoneNumber){
		this.phoneNumber = phoneNumber;
	}
	
	/**
	 * Sets the positions field value
	 * @param positions The positions value to set
	 */
	public void setPositions(int positions){
		this.positions = positions;
	}
	
	/**
	 * Sets the postDate field value
	 * @param postDate The postDate value to set
	 */
	public void setPostDate(String postDate){
		this.postDate = postDate;
	}
	
	/**
	 * Sets the post status of the job
	 * @param postStatus The post status value
	 */
	public void setPostStatus(int postStatus){
		this.postStatus = postStatus;
	}
	
	/**
	 * Flags a job that was previously viewed by the user.
	 * @param previouslyViewed
	 * 		Pass <code>true</code> to flag this job as a previously
	 * viewed item; <code>false</code> otherwise.
	 * 
	 */
	public void setPreviouslyViewed(boolean previouslyViewed){
		this.previouslyViewed = previouslyViewed;
	}
	
	/**
	 * Sets the publicTransit field value
	 * @param publicTransit The publicTransit value to set
	 */
	public void setPublicTransit(boolean publicTransit){
		this.publicTransit =  publicTransit;
	}
	
	
	/**
	 * Sets the RTF field value
	 * @param rtf The RTF value to set
	 */
	public void setRTF(String rtf){
		this.rtf = rtf;
	}
	
	
	/**
	 * Sets the refindKey field value
	 * @param refindKey The refindKey value to set
	 */
	public void setRefindKey(String refindKey){
		this.refindKey = refindKey; 
	}
	
	
	/** 
	 * Sets the right flag of the job.
	 *
	 */
	public void setRight(boolean right){
		this.right = right;
	}
	
	/**
	 * Sets the salaryUnitDescription field value
	 * @param salaryUnitDescription The salaryUnitDescription value to set
	 */
	public void setSalaryUnitDescription(String salaryUnitDescription){
		this.salaryUnitDescription = salaryUnitDescription;
	}
	
	
	/**
	 * Sets the secClearanceLvlDescription field value
	 * @param secClearanceLvlDescription The secClearanceLvlDescription value to set
	 */
	public void setSecClearanceLvlDescription(String secClearanceLvlDescription){
		this.secClearanceLvlDescription = secClearanceLvlDescription;
	}
	
	/**
	 * Sets the securityClearanceLevel field value
	 * @param securityClearanceLevel The securityClearanceLevel value to set
	 */
	public void setSecurityClearanceLevel(int securityClearanceLevel){
		this.securityClearanceLevel = securityClearanceLevel;
	}
	
	/**
	 * Sets the selection status of the job
	 * summary in a list of jobs.
	 * @param selected Pass <code>true</code> when
	 * the job is selected; <code>false</code>
	 * otherwise
	 */
	public void setSelected(boolean selected){
		this.selected = selected;
	}
	
	/**
	 * Sets the shiftDescription field value
	 * @param shiftDescription The shiftDescription value to set
	 */
	public void setShiftDescription(String shiftDescription){
		this.shiftDescription = shiftDescription;
	}
	
	/**
	 * Sets the associated flag value that dictates whether job
	 * details are shown always or only by request.
	 * When <code>true</code>, details are shown always; when <code>false</code>,
	 * the details are hidden until the user requests them.
	 * 
	 * @param showDetails The flag value that indicates whether job details 
	 * are shown always or only by request.
	 */
	public void setShowDetails(boolean showDetails){
		this.showDetails = showDetails;
	}
	
	
	/**
	 * Sets the sicCode field value
	 * @param sicCode The sicCode value to set
	 */
	public void setSicCode(String sicCode){
		this.sicCode = sicCode;
	}
		
	/**
	 * Sets the siteDescription field value
	 * @param siteDescription The siteDescription value to set
	 */
	public void setSiteDescription(String siteDescription){
		this.siteDescription = siteDescription;
	}
	
	
	/**
	 * Sets the siteSource field value
	 * @param source The site source value to set
	 */
	public void setSiteSource(String source){
		this.siteSource = source;
	}
	
	
	/**
	 * Sets the skillTest field value
	 * @param skillTest The skillTest value to set
	 */
	public void setSkillTest(String skillTest){
		this.skillTest = skillTest;
	}
		
	/**
	 * Sets the skills field value
	 * @param skills The skills value to set
	 */
	public void setSkills(boolean skills){
		this.skills = skills;
	}
		
		
	/**
	 * Sets the skillsDescription field value
	 * @param skillsDescription The skillsDescription value to set
	 */
	public void setSkillsDescription(String skillsDescription){
		this.skillsDescription = skillsDescription;
	}
	
	/**
	 * Sets the source field value
	 * @param source The source value to set
	 */
	public void setSource(String source){
		this.source = source;
	}
	
	/**
	 * Sets the sourceDescription field value
	 * @param sourceDescription The sourceDescription value to set
	 */
	public void setSourceDescription(String sourceDescription){
		this.sourceDescription = sourceDescription;
	}
	
	
	/**
	 * Sets the specialCategory field value
	 * @param specialCategory The specialCategory value to set
	 */
	public void setSpecialCategory(String specialCategory){
		this.specialCategory = specialCategory;
	}
	
	/**
	 * Sets the status field value
	 * @param status The status value to set
	 */
	public void setStatus(String status){
		this.status = status;
	}
	
	/**
	 * Sets the supplementSalary field value
	 * @param supplementSalary The supplementSalary value to set
	 */
	public void setSupplementSalary(boolean supplementSalary){
		this.supplementSalary =  supplementSalary;
	}

	/**
	 * Sets the supplementSalaryDescription field value
	 * @param supplementSalaryDescription The supplementSalaryDescription value to set
	 */
	public void setSupplementSalarydesc(String supplementSalaryDescription){
		this.supplementSalaryDescription = supplementSalaryDescription;
	}
	
	/**
	 * Flags the entry as one sorted by swiping
	 */
	public void setSwipeSorted(boolean swipeSorted){
		this.swipeSorted = swipeSorted; 	
	}
	
	/**
	 * Sets the telework field value
	 * @param telework The telework value to set
	 */
	public void setTelework(boolean telework){
		this.telework =  telework;
	}
	
	/**
	 * Sets the testDescription field value
	 * @param testDescription The testDescription value to set
	 */
	public void setTestDescription(String testDescription){
		this.testDescription = testDescription;
	}
	
	/**
	 * Sets the testing field value
	 * @param testing The testing value to set
	 */
	public void setTesting(String testing){
		this.testing = testing;
	}
	
	/**
	 * Sets the typingSpeed field value
	 * @param typingSpeed The typingSpeed value to set
	 */
	public void setTypingSpeed(int typingSpeed){
		this.typingSpeed = typingSpeed;
	}
	
	
	/**
	 * Sets the typingSpeedDescription field value
	 * @param typingSpeedDescription The typingSpeedDescription value to set
	 */
	public void setTypingSpeedDescription(String typingSpeedDescription){
		this.typingSpeedDescription = typingSpeedDescription;
	}
	
	/**
	 * Sets the veteranPreference field value
	 * @param veteranPreference The veteranPreference value to set
	 */
	public void setVeteranPreference(boolean veteranPreference){
		this.veteranPreference =  veteranPreference;
	}
	
	
	@Override
	public String toJson(){
		StringBuilder builder = new StringBuilder();
		
		
		// The keys written here differ from the @SerializedName keys: "id" versus "Id",
		// "strDisplayId" versus "DisplayId", "lat" versus "Latitude". This text therefore does not
		// follow the server's JSON format.
		builder.append("{");
		// A string value's closing quote is written at the start of the next key literal, as in
		// "\",\"source\"". Number and boolean values are followed by a bare ",". Inserting or
		// moving a field means adjusting the leading quote of the key that follows it.
		builder.append("\"postDate\":\"");
		// A null string is written as an empty string, so null and "" cannot be told apart in this
		// output.
		builder.append(EscapeUtils.escapeJson(this.postDate, false));
		
		builder.append("\",\"source\":\"");
		builder.append(EscapeUtils.escapeJson(this.source, false));
		
		builder.append("\",\"id\":\"");
		builder.append(EscapeUtils.escapeJson(this.jobId, false));
		
		builder.append("\",\"strDisplayId\":\"");
		builder.append(EscapeUtils.escapeJson(this.displayId, false));
		
		builder.append("\",\"jobTitle\":\"");
		builder.append(EscapeUtils.escapeJson(this.jobTitle, false));
		
		builder.append("\",\"employer\":\"");
		builder.append(EscapeUtils.escapeJson(this.employer, false));
		
		builder.append("\",\"strJobDescriptionTeaser\":\"");
		builder.append(EscapeUtils.escapeJson(this.jobDescriptionTeaser, false));
		
		builder.append("\",\"city\":\"");
		builder.append(EscapeUtils.escapeJson(this.city, false));
		
		builder.append("\",\"state\":\"");
		builder.append(EscapeUtils.escapeJson(this.state, false));
		
		builder.append("\",\"zip\":\"");
		builder.append(EscapeUtils.escapeJson(this.zip, false));
		
		builder.append("\",\"lat\":");
		builder.append(this.latitude);
		
		builder.append(",\"lng\":");
		builder.append(this.longitude);
		
		builder.append(",\"min\":");
		builder.append(this.minSalary);
		
		builder.append(",\"max\":");
		builder.append(this.maxSalary);
		
		builder.append(",\"unitDescription\":\"");
		builder.append(EscapeUtils.escapeJson(this.salaryUnitDescription, false));
		
		
		builder.append("\",\"positions\":");
		builder.append(this.positions);
		
		builder.append(",\"jobScore\":");
		builder.append(this.jobScore);
		
		builder.append(",\"strAppliedDate\":\"");
		builder.append(EscapeUtils.escapeJson(this.appliedDate, false));
		
		builder.append("\",\"keywords\":\"");
		builder.append(EscapeUtils.escapeJson(this.keywords, false));
		
		builder.append("\",\"distance\":\"");
		builder.append(EscapeUtils.escapeJson(this.distance, false));
		
		builder.append("\",\"status\":\"");
		builder.append(EscapeUtils.escapeJson(this.status, false));
		
		builder.append("\",\"kwr\":");
		builder.append(this.kwr);
		
		builder.append(",\"andOrExact\":\"");
		builder.append(EscapeUtils.escapeJson(this.andOrExact, false)); 
		
		builder.append("\",\"strSkillTest\":\"");
		builder.append(EscapeUtils.escapeJson(this.skillTest, false));
		
		builder.append("\",\"strHours\":\"");
		builder.append(EscapeUtils.escapeJson(this.hours, false));
		
		builder.append("\",\"address_one\":\"");
		builder.append(EscapeUtils.escapeJson(this.addressLine1, false));
		
		builder.append("\",\"strContactName\":\"");
		builder.append(EscapeUtils.escapeJson(this.contactName, false));
		
		builder.append("\",\"strContactEmail\":\"");
		builder.append(EscapeUtils.escapeJson(this.contactEmail, false));
		
		builder.append("\",\"strPhoneNumber\":\"");
		builder.append(EscapeUtils.escapeJson(this.phoneNumber, false));
		
		builder.append("\",\"strSicCode\":\"");
		builder.append(EscapeUtils.escapeJson(this.sicCode, false));
		
		builder.append("\",\"bArra\":");
		builder.append(this.arra);
		
		builder.append(",\"skills\":");
		builder.append(this.skills);
		
		builder.append(",\"strSkillsDescription\":\"");
		builder.append(EscapeUtils.escapeJson(this.skillsDescription, false));
		
		builder.append("\",\"bVeteranPreference\":");
		builder.append(this.veteranPreference);
		
		builder.append(",\"bShowDetails\":");
		builder.append(this.showDetails);
		
		builder.append(",\"strRTF\":\"");
		builder.append(EscapeUtils.escapeJson(this.rtf, false));
		
		builder.append("\",\"bPreviouslyViewed\":");
		builder.append(this.previouslyViewed);
		
		builder.append(",\"bSwiped\":");
		builder.append(this.swipeSorted);
		
		builder.append(",\"bIsSystemResource\":");
		builder.append(this.systemResource);
		
		builder.append(",\"bFavorite\":");
		builder.append(this.favorite);
		
		builder.append(",\"strAsyncStatus\":\"");
		builder.append(EscapeUtils.escapeJson(this.asyncStatus, false));
		
		builder.append("\",\"bIsRight\":");
		builder.append(this.right);
		
		builder.append(",\"postStatus\":");
		builder.append(this.postStatus);
		
		builder.append(",\"strRefindKey\":\"");
		builder.append(EscapeUtils.escapeJson(this.refindKey, false));
		
		builder.append("\",\"strSourceDescription\":\"");
		builder.append(EscapeUtils.escapeJson(this.sourceDescription, false));
		
		builder.append("\",\"strSourceSite\":\"");
		builder.append(EscapeUtils.escapeJson(this.siteSource, false));
		
		builder.append("\",\"strSiteDescription\":\"");
		builder.append(EscapeUtils.escapeJson(this.siteDescription, false));
		
		builder.append("\",\"strApplyURL\":\"");
		builder.append(EscapeUtils.escapeJson(this.applyUrl, false));
		
		builder.append("\",\"strCloseDate\":\"");
		builder.append(EscapeUtils.escapeJson(this.closeDate, false));
		
		builder.append("\",\"strJobCategory\":\"");
		builder.append(EscapeUtils.escapeJson(this.jobCategory, false));
		
		builder.append("\",\"bAffirmPlan\":");
		builder.append(this.affirmPlan);
		
		builder.append(",\"strHoursType\":\"");
		builder.append(EscapeUtils.escapeJson(this.hoursType, false));
		
		builder.append("\",\"strHiring\":\"");
		builder.append(EscapeUtils.escapeJson(this.hiring, false));
		
		builder.append("\",\"strHiringOther\":\"");
		builder.append(EscapeUtils.escapeJson(this.hiringOther, false));
		
		builder.append("\",\"strTesting\":\"");
		builder.append(EscapeUtils.escapeJson(this.testing, false)); 
		
		builder.append("\",\"strTestDescription\":\""); 
		builder.append(EscapeUtils.escapeJson(this.testDescription, false)); 
		
		builder.append("\",\"strPayComments\":\""); 
		builder.append(EscapeUtils.escapeJson(this.payComments, false)); 
		
		builder.append("\",\"bSupplementSalary\":"); 
		builder.append(this.supplementSalary); 
		
		builder.append(",\"strSupplementSalaryDescription\":\""); 
		builder.append(EscapeUtils.escapeJson(this.supplementSalaryDescription, false)); 
		
		builder.append("\",\"strBenefits\":\""); 
		builder.append(EscapeUtils.escapeJson(this.benefits, false)); 
		
		builder.append("\",\"strBenefitsDescription\":\""); 
		builder.append(EscapeUtils.escapeJson(this.benefitsDescription, false));
		
		builder.append("\",\"strEducationCode\":\"");
		builder.append(EscapeUtils.escapeJson(this.educationCode, false));
		
		builder.append("\",\"strEducationDescription\":\""); 
		builder.append(EscapeUtils.escapeJson(this.educationDescription, false));
		
		builder.append("\",\"strMonthsOfExperience\":\""); 
		builder.append(EscapeUtils.escapeJson(this.monthsOfExperience, false));
		
		builder.append("\",\"minimumAge\":"); 
		builder.append(this.minimumAge);
		
		builder.append(",\"strMinimumAgeReason\":\""); 
		builder.append(EscapeUtils.escapeJson(this.minimumAgeReason, false));
		
		builder.append("\",\"strDriversLicenseReq\":\"");
		builder.append(EscapeUtils.escapeJson(this.driversLicenseRequired, false));
		
		builder.append("\",\"strDriversLicenseType\":\""); 
		builder.append(EscapeUtils.escapeJson(this.driversLicenseType, false));
		
		builder.append("\",\"strDriversLicenseCert\":\"");
		builder.append(EscapeUtils.escapeJson(this.driversLicenseCert, false));
		
		builder.append("\",\"secClearanceLvl\":"); 
		builder.append(this.securityClearanceLevel);
		
		builder.append(",\"strSecClearanceLvl\":\""); 
		builder.append(EscapeUtils.escapeJson(this.secClearanceLvlDescription, false));
		
		builder.append("\",\"typingSpeed\":"); 
		builder.append(this.typingSpeed);
		
		builder.append(",\"strTypingSpeedDescription\":\"");
		builder.append(EscapeUtils.escapeJson(this.typingSpeedDescription, false));
		
		builder.append("\",\"languageRequirements\":");
		builder.append(this.languageRequirements);
		
		builder.append(",\"strLanguageRequirements\":\"");  
		builder.append(EscapeUtils.escapeJson(this.langRequirementsDescription, false));
		
		builder.append("\",\"fullOrPartTime\":"); 
		builder.append(this.fullOrPartTime);
		 
		builder.append(",\"strFullOrPartTime\":\"");
		builder.append(EscapeUtils.escapeJson(this.fullOrPartTimeDescription, false));
		
		builder.append("\",\"hoursPerWeek\":");  
		builder.append(this.hoursPerWeek);
		
		builder.append(",\"strSpecialCategory\":\"");
		builder.append(EscapeUtils.escapeJson(this.specialCategory, false));
		
		builder.append("\",\"bPublicTransit\":");
		builder.append(this.publicTransit);
		
		builder.append(",\"bGreenJob\":"); 
		builder.append(this.greenJob);
		
		builder.append(",\"strJobTypeCode\":\""); 
		builder.append(EscapeUtils.escapeJson(this.jobTypeCode, false));
		
		builder.append("\",\"strJobType\":\""); 
		builder.append(EscapeUtils.escapeJson(this.jobType, false));
		
		builder.append("\",\"strJobShift\":\""); 
		builder.append(EscapeUtils.escapeJson(this.jobShift, false));
		
		builder.append("\",\"strShiftDescription\":\""); 
		builder.append(EscapeUtils.escapeJson(this.shiftDescription, false));
		
		builder.append("\",\"bTelework\":"); 
		builder.append(this.telework);
		
		builder.append(",\"strDuration\":\""); 
		builder.append(EscapeUtils.escapeJson(this.duration, false));
		
		builder.append("\",\"strDurationDescription\":\""); 
		builder.append(EscapeUtils.escapeJson(this.durationDescription, false));
		
		builder.append("\",\"strJobDescription\":\""); 
		builder.append(EscapeUtils.escapeJson(this.jobDescription, false));
		
		builder.append("\",\"strAdditionalInfo\":\""); 
		builder.append(EscapeUtils.escapeJson(this.additionalInfo, false));
		
		builder.append("\",\"distance\":\""); 
		builder.append(EscapeUtils.escapeJson(this.distance, false));
		
		builder.append("\"}");
		
		return builder.toString();
	}
	
	
	public String toPreferenceString(){
		StringBuilder builder = new StringBuilder();
		// Joins 22 values with '|' in a fixed order that mostly follows hashCode. A null string
		// appears as the text "null", floats print through Float.toString (for example "45000.0"),
		// and booleans print as true or false. Reordering the appends changes every string this
		// produces.
		builder.append(postDate);
		builder.append("|");
		builder.append(source);
		builder.append("|");
		builder.append(jobId);
		builder.append("|");
		builder.append(jobTitle);
		builder.append("|");
		builder.append(employer);
		builder.append("|");
		builder.append(city);
		builder.append("|");
		builder.append(state);
		builder.append("|");
		builder.append(zip);
		builder.append("|");
		builder.append(latitude);
		builder.append("|");
		builder.append(longitude);
		builder.append("|");
		builder.append(hours);
		builder.append("|");
		builder.append(minSalary);
		builder.append("|");
		builder.append(maxSalary);
		builder.append("|");
		builder.append(salaryUnitDescription);
		builder.append("|");
		builder.append(positions);
		builder.append("|");
		builder.append(jobScore);
		builder.append("|");
		builder.append(onetCode);
		builder.append("|");
		builder.append(status);
		builder.append("|");
		builder.append(kwr);
		builder.append("|");
		builder.append(andOrExact);
		builder.append("|");
		builder.append(keywords);
		builder.append("|");
		builder.append(previouslyViewed);
		return builder.toString();
	}
	
	
	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder();
		// The class name comes from getClass(), so a subclass prints its own name. Every value is
		// printed, and nulls appear as "null".
		builder.append(this.getClass().getName());
		builder.append("[");
		
		builder.append("postDate=");
		builder.append(this.postDate);
		
		builder.append(", source=");
		builder.append(this.source);
		
		builder.append(", id=");
		builder.append(this.jobId);
		
		builder.append(", strDisplayId=");
		builder.append(this.displayId);
		
		builder.append(", jobTitle=");
		builder.append(this.jobTitle);
		
		builder.append(", employer=");
		builder.append(this.employer);
		
		builder.append(", strJobDescriptionTeaser=");
		builder.append(this.jobDescriptionTeaser);
		
		builder.append(", city=");
		builder.append(this.city);
		
		builder.append(", state=");
		builder.append(this.state);
		
		builder.append(", zip=");
		builder.append(this.zip);
		
		builder.append(", lat=");
		builder.append(this.latitude);
		
		builder.append(", lng=");
		builder.append(this.longitude);
		
		builder.append(", min=");
		builder.append(this.minSalary);
		
		builder.append(", max=");
		builder.append(this.maxSalary);
		
		builder.append(", unitDescription=");
		builder.append(this.salaryUnitDescription);
		
		builder.append(", positions=");
		builder.append(this.positions);
		
		builder.append(", jobScore=");
		builder.append(this.jobScore);
		
		builder.append(", strAppliedDate=");
		builder.append(this.appliedDate);
		
		builder.append(", keywords=");
		builder.append(this.keywords);
		
		builder.append(", distance=");
		builder.append(this.distance);
		
		builder.append(", status=");
		builder.append(this.status);
		
		builder.append(", kwr=");
		builder.append(this.kwr);
		
		builder.append(", andOrExact=");
		builder.append(this.andOrExact); 
		
		builder.append(", strSkillTest=");
		builder.append(this.skillTest);
		
		builder.append(", strHours=");
		builder.append(this.hours);
		
		builder.append(", address_one=");
		builder.append(this.addressLine1);
		
		builder.append(", strContactName=");
		builder.append(this.contactName);
		
		builder.append(", strContactEmail=");
		builder.append(this.contactEmail);
		
		builder.append(", strPhoneNumber=");
		builder.append(this.phoneNumber);
		
		builder.append(", strSicCode=");
		builder.append(this.sicCode);
		
		builder.append(", bArra=");
		builder.append(this.arra);
		
		builder.append(", skills=");
		builder.append(this.skills);
		
		builder.append(", strSkillsDescription=");
		builder.append(this.skillsDescription);
		
		builder.append(", bVeteranPreference=");
		builder.append(this.veteranPreference);
		
		builder.append(", bShowDetails=");
		builder.append(this.showDetails);
		
		builder.append(", strRTF");
		builder.append(this.rtf);
		
		builder.append(", bPreviouslyViewed=");
		builder.append(this.previouslyViewed);
		
		builder.append(", bSwiped=");
		builder.append(this.swipeSorted);
		
		builder.append(", bIsSystemResource=");
		builder.append(this.systemResource);
		
		builder.append(", bFavorite=");
		builder.append(this.favorite);
		
		builder.append(", strAsyncStatus=");
		builder.append(this.asyncStatus);
		
		builder.append(", bIsRight=");
		builder.append(this.right);
		
		builder.append(", postStatus=");
		builder.append(this.postStatus);
		
		builder.append(", strRefindKey=");
		builder.append(this.refindKey);
		
		
		builder.append(", strSourceDescription=");
		builder.append(this.sourceDescription);
		
		builder.append(", strSourceSite=");
		builder.append(this.siteSource);
		
		builder.append(", strSiteDescription=");
		builder.append(this.siteDescription);
		
		builder.append(", strApplyURL=");
		builder.append(this.applyUrl);
		
		builder.append(", strCloseDate=");
		builder.append(this.closeDate);
		
		builder.append(", strJobCategory=");
		builder.append(this.jobCategory);
		
		builder.append(", bAffirmPlan=");
		builder.append(this.affirmPlan);
		
		builder.append(", strHoursType=");
		builder.append(this.hoursType);
		
		builder.append(", strHiring=");
		builder.append(this.hiring);
		
		builder.append(", strHiringOther=");
		builder.append(this.hiringOther);
		
		builder.append(", strTesting=");
		builder.append(this.testing); 
		
		builder.append(", strTestDescription=");
		builder.append(this.testDescription); 
		
		builder.append(", strPayComments=");
		builder.append(this.payComments); 
		
		builder.append(", bSupplementSalary=");
		builder.append(this.supplementSalary); 
		
		builder.append(", strSupplementSalaryDescription=");
		builder.append(this.supplementSalaryDescription); 
		
		builder.append(", strBenefits=");
		builder.append(this.benefits); 
		
		builder.append(", strBenefitsDescription=");
		builder.append(this.benefitsDescription);
		
		builder.append(", strEducationCode=");
		builder.append(this.educationCode);
		
		builder.append(", strEducationDescription=");
		builder.append(this.educationDescription);
		
		builder.append(", strMonthsOfExperience=");
		builder.append(this.monthsOfExperience);
		
		builder.append(", minimumAge=");
		builder.append(this.minimumAge);
		
		builder.append(", strMinimumAgeReason=");
		builder.append(this.minimumAgeReason);
		
		builder.append(", strDriversLicenseReq=");
		builder.append(this.driversLicenseRequired);
		
		builder.append(", strDriversLicenseType=");
		builder.append(this.driversLicenseType);
		
		builder.append(", strDriversLicenseCert=");
		builder.append(this.driversLicenseCert);
		
		builder.append(", secClearanceLvl=");
		builder.append(this.securityClearanceLevel);
		
		builder.append(", strSecClearanceLvl=");
		builder.append(this.secClearanceLvlDescription);
		
		builder.append(", typingSpeed=");
		builder.append(this.typingSpeed);
		
		builder.append(", strTypingSpeedDescription=");
		builder.append(this.typingSpeedDescription);
		
		builder.append(", languageRequirements=");
		builder.append(this.languageRequirements);
		
		builder.append(", strLanguageRequirements=");  
		builder.append(this.langRequirementsDescription);
		
		builder.append(", fullOrPartTime=");  
		builder.append(this.fullOrPartTime);
		 
		builder.append(", strFullOrPartTime=");  
		builder.append(this.fullOrPartTimeDescription);
		
		builder.append(", hoursPerWeek=");  
		builder.append(this.hoursPerWeek);
		
		builder.append(", strSpecialCategory=");  
		builder.append(this.specialCategory);
		
		builder.append(", bPublicTransit=");  
		builder.append(this.publicTransit);
		
		builder.append(", bGreenJob=");  
		builder.append(this.greenJob);
		
		builder.append(", strJobTypeCode=");  
		builder.append(this.jobTypeCode);
		
		builder.append(", strJobType=");  
		builder.append(this.jobType);
		
		builder.append(", strJobShift=");  
		builder.append(this.jobShift);
		
		builder.append(", strShiftDescription=");  
		builder.append(this.shiftDescription);
		
		builder.append(", bTelework=");  
		builder.append(this.telework);
		
		builder.append(", strDuration=");  
		builder.append(this.duration);
		
		builder.append(", strDurationDescription=");  
		builder.append(this.durationDescription);
		
		builder.append(", strJobDescription=");  
		builder.append(this.jobDescription);
		
		builder.append(", strAdditionalInfo=");  
		builder.append(this.additionalInfo);


		builder.append("]");
		return builder.toString();
	}

	
	/**
	 * Truncates the job post date to a month/day/year format
	 * 
	 * <p> The value in the post date field comes from the webservice
	 * in the format yyyy-MM-ddTHH:mm:ss. For example, 2013-09-12T00:00:00
	 * represents the date Sept 12, 2013
	 * 
	 * @return The job's post date as MM/dd/yyyy. For the example above,
	 * 09/12/2013
	 * 
	 * @see #getPostDate()
	 */
	public String truncatePostDate(){
		String date = "";
		if (this.postDate != null && !"".equals(this.postDate.trim())){
			String yr = null;
			String dt = null;
			String mo = null;
			// A value is only split when it holds ':', '-' and 'T'. Anything else, such as
			// "09/12/2013", is returned unchanged by the last branch.
			if (this.postDate.contains(":") && this.postDate.contains("-") && this.postDate.contains("T")){
				yr = postDate.substring(0, postDate.indexOf("-"));
				// A month needs two '-' characters. A day needs the 'T' to come after the last
				// '-'; otherwise dt stays null.
				mo = (postDate.lastIndexOf("-") > postDate.indexOf("-")) ? postDate.substring((postDate.indexOf("-") + 1), postDate.lastIndexOf("-")) : null;
				dt = (postDate.indexOf("T") > postDate.lastIndexOf("-")) ? postDate.substring((postDate.lastIndexOf("-") + 1), postDate.indexOf("T")) : null;
			}
			// yr is read only after mo has been checked as non-null, and mo is only ever set
			// together with yr. Therefore yr is never dereferenced while null.
			if (dt != null && mo != null && !"".equals(dt.trim()) && !"".equals(mo.trim()) && !"".equals(yr.trim())){
				date = mo + "/" + dt + "/" + yr;
			}else if (dt != null && mo != null && !"".equals(dt.trim()) && !"".equals(mo.trim())){
				date = mo + "/" + dt;
			}else if (mo != null && !"".equals(mo.trim()) && !"".equals(yr.trim())){
				date = mo + "/" + yr;
			}else{
				// With no usable month, for example "2013-09T00:00" with a single '-', the raw
				// postDate is returned.
				date = this.postDate;
			}
			
			
		}
		return date;
	}
	
	
}
