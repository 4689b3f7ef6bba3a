/*
 * Holds a report on one monitored job posting: its id, job title and source, a numeric status with
 * its description, and nine boolean flags, each set and read through its own accessor. The fields,
 * JSON keys and debug output match MonitorPosts key for key, so both classes produce the same JSON
 * shape, but this class has no conversion to a search header.
 */
package com.dranetro.gsimobilewslib.model;

import java.io.Serializable;

public class PostMonitorReport implements Serializable
{
	private static final long serialVersionUID = 89L;
	private String id = null;
	private String jobTitle = null;
	private String source = null;
	/**
	 * Defaults to -1 until set, and toJson writes it unquoted, so an unset report shows
	 * "postStatus":-1.
	 */
	private int postStatus = -1;
	private String postStatusDescription = null;
	/**
	 * All nine flags start false and change only through their setters; nothing here derives one
	 * flag from another.
	 */
	private boolean modJobTitle = false;
	private boolean modEmployer = false;
	private boolean modCity = false;
	private boolean modState = false;
	private boolean modZip = false;
	private boolean modMinSalary = false;
	private boolean modMaxSalary = false;
	private boolean modNoOfPositions = false;
	private boolean modStatus = false;

	public String getId()
	{
		return id;
	}

	public String getJobTitle()
	{
		return jobTitle;
	}

	public boolean getModCity()
	{
		return modCity;
	}
	
	public boolean getModEmployer()
	{
		return modEmployer;
	}

	public boolean getModJobTitle()
	{
		return modJobTitle;
	}

	public boolean getModMaxSalary()
	{
		return modMaxSalary;
	}

	public boolean getModMinSalary()
	{
		return modMinSalary;
	}

	public boolean getModNoOfPositions()
	{
		return modNoOfPositions;
	}

	public boolean getModState()
	{
		return modState;
	}

	public boolean getModStatus()
	{
		return modStatus;
	}
	
	public boolean getModZip()
	{
		return modZip;
	}
	
	public int getPostStatus()
	{
		return postStatus;
	}

	public String getPostStatusDescription()
	{
		return postStatusDescription;
	}

	public String getSource()
	{
		return source;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}

	public void setJobTitle(String jobTitle)
	{
		this.jobTitle = jobTitle;
	}

	public void setModCity(boolean modCity)
	{
		this.modCity = modCity;
	}
	
	public void setModEmployer(boolean modEmployer)
	{
		this.modEmployer = modEmployer;
	}

	public void setModJobTitle(boolean modJobTitle)
	{
		this.modJobTitle = modJobTitle;
	}

	public void setModMaxSalary(boolean modMaxSalary)
	{
		this.modMaxSalary = modMaxSalary;
	}

	public void setModMinSalary(boolean modMinSalary)
	{
		this.modMinSalary = modMinSalary;
	}

	public void setModNoOfPositions(boolean modNoOfPositions)
	{
		this.modNoOfPositions = modNoOfPositions;
	}

	public void setModState(boolean modState)
	{
		this.modState = modState;
	}

	public void setModStatus(boolean modStatus)
	{
		this.modStatus = modStatus;
	}

	public void setModZip(boolean modZip)
	{
		this.modZip = modZip;
	}
	
	public void setPostStatus(int postStatus)
	{
		this.postStatus = postStatus;
	}

	public void setPostStatusDescription(String postStatusDescription)
	{
		this.postStatusDescription = postStatusDescription;
	}
	
	public void setSource(String source)
	{
		this.source = source;
	}
	
	/**
	 * Null strings are written as empty quoted strings and the rest are inserted as they stand.
	 * For a fresh instance the output begins
	 * {"strId":"","strJobTitle":"","strSource":"","postStatus":-1 and every flag is false.
	 */
	public String toJson()
	{
		return "{\"strId\":\"" + (id != null ? id : "") + 
				"\",\"strJobTitle\":\"" + (jobTitle != null ? jobTitle : "")  + 
				"\",\"strSource\":\"" + (source != null ? source : "")  + 
				"\",\"postStatus\":" + postStatus + 
				",\"strPostStatusDesc\":\"" + (postStatusDescription != null ? postStatusDescription : "") + 
				"\",\"bModJobtitle\":" + modJobTitle +
				",\"bModEmployer\":" + modEmployer +
				",\"bModCity\":" + modCity +
				",\"bModState\":" + modState +
				",\"bModZip\":" + modZip +
				",\"bModMinSalary\":" + modMinSalary +
				",\"bModMaxSalary\":" + modMaxSalary +
				",\"bModNoOfPositions\":" + modNoOfPositions +
				",\"bModStatus\":" + modStatus +
				"}";
	}
	
	/**
	 * Prints nulls literally, so an unset id shows as strId=null here but as an empty string in
	 * toJson.
	 */
	@Override
	public String toString()
	{
		return this.getClass().getName() + 
				"[strId=" + id +
				",strJobTitle=" + jobTitle +
				",strSource=" + source +
				",postStatus=" + postStatus +
				",strPostStatusDesc=" + postStatusDescription +
				",bModJobtitle=" + modJobTitle +
				",bModEmployer=" + modEmployer +
				",bModCity=" + modCity +
				",bModState=" + modState +
				",bModZip=" + modZip +
				",bModMinSalary=" + modMinSalary +
				",bModMaxSalary=" + modMaxSalary +
				",bModNoOfPositions=" + modNoOfPositions +
				",bModStatus=" + modStatus +
				"]"; 
	}
}
