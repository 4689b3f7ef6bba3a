/*
 * Represents one job held on a resume, adding employer, title, dates, pay and leave details to the
 * address and display state it inherits. formatAddress builds a one-line street and city text, and
 * copy produces a field-by-field duplicate. equals, hashCode and toString cover the fields
 * declared here together with the inherited display, city, state, zip, edited and created values.
 * equals and hashCode must walk the same fields under the same conditions, including the rule for
 * occCodeDescription, so a field added to one must also be added to the other and to copy.
 */
package com.dranetro.gsimobilewslib.model.resume;

public class EmploymentHistory extends AddressRecord
{
	/**
	 * Every string field starts null; the getters return null as is, and equals and hashCode treat
	 * two nulls as equal.
	 */
	private String dateFormat=null, employerName=null, address1=null, address2=null, country=null, jobTitle=null, startDate=null, endDate=null, salary=null, salaryUnit=null, leaveReason=null, duties=null, employerType=null, occCode=null, duration=null, language=null, fullPartTime=null, otherLeaveReason=null;
	private String hours=null;
	/**
	 * Starts at -1 through both this initializer and the no-argument constructor. It takes part in
	 * equals, so entries with different ids never compare equal.
	 */
	private int empHistoryId=-1;
	private boolean inactive=false;
	// when set, occCodeDescription also takes part in equals
	private transient boolean occCodeDescriptionSet=false;
	/**
	 * Transient like its flag, so serializers that honor the keyword leave it out; copy still
	 * carries it across, and toString always prints it.
	 */
	private transient String occCodeDescription=null;
	
	
	/**
	 * Default Constructor.
	 */
	public EmploymentHistory()
	{
		this(-1);
	}
	
	
	/**
	 * Constructor.
	 * 
	 * @param empHistoryId the emp history id.
	 */
	public EmploymentHistory(int empHistoryId)
	{
		this.empHistoryId=empHistoryId;
	}


	public String getOccCodeDescription()
	{
		return occCodeDescription;
	}


	public String getDateFormat()
	{
		return dateFormat;
	}
	
	
	/**
	 * Joins the trimmed address1, address2, city and state, leaving out zip, country and any piece
	 * that is null or blank. The two street lines join with a space. The street part and the city
	 * and state part join with ", " only when both sides have text, and city and state join with a
	 * bare comma. For address1 " 12 Main St ", address2 null, city "Austin" and state "TX" the
	 * result is "12 Main St, Austin,TX"; with everything blank it is an empty string.
	 */
	public String formatAddress()
	{
		boolean cityHasText=false, stateHasText=false, address1HasText=false, address2HasText=false;
		if ( city!=null && !"".equals(city.trim()) )
			cityHasText=true;
		if ( state!=null && !"".equals(state.trim()) )
			stateHasText=true;
		if ( address1!=null && !"".equals(address1.trim()) )
			address1HasText=true;
		if ( address2!=null && !"".equals(address2.trim()) )
			address2HasText=true;
		return ((address1HasText)?address1.trim():"")+((address1HasText&&address2HasText)?" ":"")+((address2HasText)?address2.trim():"")+( (!((address1HasText||address2HasText)&&(stateHasText||cityHasText)))?"":", " )+((cityHasText)?city.trim():"")+( (!(cityHasText&&stateHasText))?"":",")+((stateHasText)?state.trim():"");
	}
	
	
	/**
	 * Starts from the no-argument constructor and copies every field through its setter, including
	 * the inherited display, city, state, zip, edited and created values. The fields declared here
	 * are Strings, ints and booleans, so through them the copy shares no mutable state with the
	 * original. occCodeDescriptionSet is not copied and stays false on the result.
	 */
	public EmploymentHistory copy()
	{
		EmploymentHistory retVal=new EmploymentHistory();
		retVal.setDisplay(display);
		retVal.setDateFormat(dateFormat);
		retVal.setEmpHistoryId(empHistoryId);
		retVal.setEmployerName(employerName);
		retVal.setAddress1(address1);
		retVal.setAddress2(address2);
		retVal.setCity(city);
		retVal.setState(state);
		retVal.setZip(zip);
		retVal.setCountry(country);
		retVal.setJobTitle(jobTitle);
		retVal.setStartDate(startDate);
		retVal.setEndDate(endDate);
		retVal.setSalary(salary);
		retVal.setSalaryUnit(salaryUnit);
		retVal.setHours(hours);
		retVal.setLeaveReason(leaveReason);
		retVal.setDuties(duties);
		retVal.setEmployerType(employerType);
		retVal.setOccCode(occCode);
		retVal.setInactive(inactive);
		retVal.setDuration(duration);
		retVal.setLanguage(language);
		retVal.setFullPartTime(fullPartTime);
		retVal.setOtherLeaveReason(otherLeaveReason);
		retVal.setOccCodeDescription(occCodeDescription);
		
		retVal.setEdited(edited);
		retVal.setCreated(created);
		
		return retVal;
	}
	
	
	public void setEmpHistoryId(int empHistoryId)
	{
		this.empHistoryId = empHistoryId;
	}
	
	
	public void setAddress1(String address1)
	{
		this.address1 = address1;
	}


	public void setInactive(boolean inactive)
	{
		this.inactive = inactive;
	}


	public void setAddress2(String address2)
	{
		this.address2 = address2;
	}


	public int getEmpHistoryId()
	{
		return empHistoryId;
	}


	public void setCountry(String country)
	{
		this.country = country;
	}


	public String getAddress1()
	{
		return address1;
	}


	public void setJobTitle(String jobTitle)
	{
		this.jobTitle = jobTitle;
	}


	public String getAddress2()
	{
		return address2;
	}


	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}


	public String getCountry()
	{
		return country;
	}


	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}


	public String getJobTitle()
	{
		return jobTitle;
	}


	public void setSalary(String salary)
	{
		this.salary = salary;
	}


	public String getStartDate()
	{
		return startDate;
	}


	public void setSalaryUnit(String salaryUnit)
	{
		this.salaryUnit = salaryUnit;
	}


	public String getEndDate()
	{
		return endDate;
	}


	public void setHours(String hours)
	{
		this.hours = hours;
	}


	public String getSalary()
	{
		return salary;
	}


	public void setLeaveReason(String leaveReason)
	{
		this.leaveReason = leaveReason;
	}


	public String getSalaryUnit()
	{
		return salaryUnit;
	}


	public void setDuties(String duties)
	{
		this.duties = duties;
	}


	public String getHours()
	{
		return hours;
	}


	public void setEmployerType(String employerType)
	{
		this.employerType = employerType;
	}


	public String getLeaveReason()
	{
		return leaveReason;
	}


	public void setOccCode(String occCode)
	{
		this.occCode = occCode;
	}


	public String getDuties()
	{
		return duties;
	}


	public void setDuration(String duration)
	{
		this.duration = duration;
	}


	public String getEmployerType()
	{
		return employerType;
	}


	public void setLanguage(String language)
	{
		this.language = language;
	}


	public String getOccCode()
	{
		return occCode;
	}


	public void setFullPartTime(String fullPartTime)
	{
		this.fullPartTime = fullPartTime;
	}


	public void setOtherLeaveReason(String otherLeaveReason)
	{
		this.otherLeaveReason = otherLeaveReason;
	}


	public boolean isInactive()
	{
		return inactive;
	}


	public void setEmployerName(String employerName)
	{
		this.employerName = employerName;
	}


	public String getDuration()
	{
		return duration;
	}


	/**
	 * Leaves occCodeDescriptionSet untouched, so the stored value is ignored by equals and
	 * hashCode while that flag is false.
	 */
	public void setOccCodeDescription(String occCodeDescription)
	{
		this.occCodeDescription = occCodeDescription;
	}


	public String getLanguage()
	{
		return language;
	}


	public void setDateFormat(String dateFormat)
	{
		this.dateFormat = dateFormat;
	}


	public String getFullPartTime()
	{
		return fullPartTime;
	}


	public String getOtherLeaveReason()
	{
		return otherLeaveReason;
	}


	public String getEmployerName()
	{
		return employerName;
	}
	
	
	/**
	 * Requires the exact same runtime class, so a subclass instance never equals a plain
	 * EmploymentHistory. Booleans are compared as (!a||b)&&(a||!b), which holds only when both
	 * values match. Each string comparison treats two nulls as equal and a null against a non-null
	 * as unequal, and the occCodeDescription rule reads the flag of this object only.
	 */
	@Override
	public boolean equals(Object o)
	{
		boolean retVal=false;
		if ( this==o )
			retVal=true;
		else if ( o!=null && !(getClass()!=o.getClass()) )
		{
			EmploymentHistory that=(EmploymentHistory)o;
			retVal=((!display||that.display)&&(display||!that.display))&&( (dateFormat!=null)?( (that.dateFormat!=null)&&(that.dateFormat.equals(dateFormat)) ):that.dateFormat==null )&&(empHistoryId==that.empHistoryId)&&( (employerName!=null)?( (that.employerName!=null)&&(that.employerName.equals(employerName)) ):that.employerName==null )&&( (address1!=null)?( (that.address1!=null)&&(that.address1.equals(address1)) ):that.address1==null )&&( (address2!=null)?( (that.address2!=null)&&(that.address2.equals(address2)) ):that.address2==null )&&( (city!=null)?( (that.city!=null)&&(that.city.equals(city)) ):that.city==null )&&( (state!=null)?( (that.state!=null)&&(that.state.equals(state)) ):that.state==null )&&( (zip!=null)?( (that.zip!=null)&&(that.zip.equals(zip)) ):that.zip==null )&&( (country!=null)?( (that.country!=null)&&(that.country.equals(country)) ):that.country==null )&&( (jobTitle!=null)?( (that.jobTitle!=null)&&(that.jobTitle.equals(jobTitle)) ):that.jobTitle==null )&&( (startDate!=null)?( (that.startDate!=null)&&(that.startDate.equals(startDate)) ):that.startDate==null )&&( (endDate!=null)?( (that.endDate!=null)&&(that.endDate.equals(endDate)) ):that.endDate==null )&&( (salary!=null)?( (that.salary!=null)&&(that.salary.equals(salary)) ):that.salary==null )&&( (salaryUnit!=null)?( (that.salaryUnit!=null)&&(that.salaryUnit.equals(salaryUnit)) ):that.salaryUnit==null )&&( (hours!=null)?( (that.hours!=null)&&(that.hours.equals(hours)) ):that.hours==null )&&( (leaveReason!=null)?( (that.leaveReason!=null)&&(that.leaveReason.equals(leaveReason)) ):that.leaveReason==null )&&( (duties!=null)?( (that.duties!=null)&&(that.duties.equals(duties)) ):that.duties==null )&&( (employerType!=null)?( (that.employerType!=null)&&(that.employerType.equals(employerType)) ):that.employerType==null )&&( (occCode!=null)?( (that.occCode!=null)&&(that.occCode.equals(occCode)) ):that.occCode==null )&&( (!inactive||that.inactive)&&(inactive||!that.inactive) )&&( (duration!=null)?( (that.duration!=null)&&(that.duration.equals(duration)) ):that.duration==null )&&( (language!=null)?( (that.language!=null)&&(that.language.equals(language)) ):that.language==null )&&( (fullPartTime!=null)?( (that.fullPartTime!=null)&&(that.fullPartTime.equals(fullPartTime)) ):that.fullPartTime==null )&&( (otherLeaveReason!=null)?( (that.otherLeaveReason!=null)&&(that.otherLeaveReason.equals(otherLeaveReason)) ):that.otherLeaveReason==null )&&( (!occCodeDescriptionSet)||( (occCodeDescription!=null)?( (that.occCodeDescription!=null)&&(that.occCodeDescription.equals(occCodeDescription)) ):that.occCodeDescription==null ) )&&( (edited)?that.edited:!that.edited )&&( (created)?that.created:!that.created );
		}
		return retVal;
	}
	
	
	/**
	 * Each step computes RETURN_VALUE = 20*RETURN_VALUE + value, because adding RETURN_VALUE*19 to
	 * itself multiplies it by 20, and int overflow simply wraps. With display true, dateFormat
	 * null and empHistoryId -1, the first three steps give 1, 20 and 399. The fields follow the
	 * same order and conditions as equals, so the hash depends on the same values that equals
	 * compares.
	 */
	@Override
	public int hashCode()
	{
		int RETURN_VALUE=0, value=display?1:0;
		// Adds the still-zero RETURN_VALUE, so the first field enters through the same formula as
		// the later ones.
		value=value+RETURN_VALUE;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(dateFormat!=null)?dateFormat.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=empHistoryId;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(employerName!=null)?employerName.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(address1!=null)?address1.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(address2!=null)?address2.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(city!=null)?city.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(state!=null)?state.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(zip!=null)?zip.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(country!=null)?country.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(jobTitle!=null)?jobTitle.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(startDate!=null)?startDate.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(endDate!=null)?endDate.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(salary!=null)?salary.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(salaryUnit!=null)?salaryUnit.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(hours!=null)?hours.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(leaveReason!=null)?leaveReason.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(duties!=null)?duties.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(employerType!=null)?employerType.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(occCode!=null)?occCode.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=inactive?1:0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(duration!=null)?duration.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(language!=null)?language.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(fullPartTime!=null)?fullPartTime.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(otherLeaveReason!=null)?otherLeaveReason.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		// Counts occCodeDescription only when the flag is set, matching equals; otherwise it adds
		// 0, the same as a null field.
		value=(occCodeDescriptionSet&&occCodeDescription!=null)?occCodeDescription.hashCode():0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(edited)?1:0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		value=(created)?1:0;
		RETURN_VALUE+=RETURN_VALUE*19+value;
		
		
		return RETURN_VALUE;
	}
	
	
	/**
	 * Prints occCodeDescription whatever its flag says, so two entries can print differently and
	 * still be equal.
	 */
	public String toString()
	{
		return this.getClass().getName() + 
				"[bDisplay=" + display + 
				",strDateFormat=" + dateFormat + 
				",empHistoryId=" + empHistoryId + 
				",strEmployerName=" + employerName + 
				",strAddress1=" + address1 + 
				",strAddress2=" + address2 + 
				",strCity=" + city + 
				",strState=" + state + 
				",strZip=" + zip + 
				",strCountry=" + country + 
				",strJobTitle=" + jobTitle + 
				",strStartDate=" + startDate + 
				",strEndDate=" + endDate +				
				",strSalary=" + salary + 
				",strSalaryUnit=" + salaryUnit + 
				",strHours=" + hours + 
				",strLeaveReason=" + leaveReason + 
				",strDuties=" + duties + 
				",strEmployerType=" + employerType + 
				",strOccCode=" + occCode + 
				",bInactive=" + inactive + 
				",strDuration=" + duration + 
				",strLanguage=" + language + 
				",strFullPartTime=" + fullPartTime + 
				",strOtherLeaveReason=" + otherLeaveReason + 
				",strOccCodeDescription=" + occCodeDescription + 
				",bEdited=" + edited + 
				",bCreated=" + created + 
				"]";
	}
	
}
