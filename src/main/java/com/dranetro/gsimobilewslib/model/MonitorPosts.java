/*
 * Holds one monitored job posting's id, job title and source, a numeric status with its
 * description, and nine boolean flags. It renders them in three ways: as a hand-built JSON object,
 * as a debug string, and as a VosJobSearchHeader through obtain. It is a plain serializable bean
 * with no validation, so setters may be called in any order and accept null.
 */
package com.dranetro.gsimobilewslib.model;

import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

import java.io.Serializable;

public class MonitorPosts implements Serializable
{
	private static final long serialVersionUID = 67L;
	private String id = null;
	private String jobTitle = null;
	private String source = null;
	/**
	 * Starts at -1 and stays there until setPostStatus is called, so toJson emits "postStatus":-1
	 * for a record whose status was never set.
	 */
	private int postStatus = -1;
	private String postStatusDescription = null;
	/**
	 * The flags are independent booleans, false by default; toJson and toString read all nine,
	 * while getType reads only modEmployer and modJobTitle.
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
	
	/**
	 * Returns a bare key/value fragment with no enclosing braces, so a caller must splice it into
	 * a larger JSON object; with both flags false it yields
	 * "bModEmployer":false,"bModJobtitle":false.
	 */
	public String getType()
	{
		return "\"bModEmployer\":" + modEmployer + ",\"bModJobtitle\":" + modJobTitle; 
	}
	
	/**
	 * Copies only id, job title and source into a new header. The header's status is fixed at 0
	 * and its tag at "monitor" whatever this record's postStatus holds, and none of the flags are
	 * carried over.
	 */
	public VosJobSearchHeader obtain()
	{
		VosJobSearchHeader header = new VosJobSearchHeader();
		header.setId(getId());
		header.setJobTitle(getJobTitle());
		header.setSource(getSource());
		header.setAsSystemResource(true);
		header.setPostStatus(0);
		header.setTag("monitor");
		return header;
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
	 * Builds the JSON by concatenation: each null string becomes an empty quoted string, and
	 * numbers and booleans go in unquoted. Key names keep their exact spelling, including the
	 * lowercase t in bModJobtitle, which the reading side has to match.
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
	 * Unlike toJson, this prints nulls as the word null, so an unset field can be told apart from
	 * an empty one.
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
