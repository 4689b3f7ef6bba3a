/*
 * Adds an integer id, starting at 0, and a list of Integers, starting null, to the connection
 * request it extends; setResumeList keeps the caller's list reference rather than a copy.
 */
package com.dranetro.gsimobilewslib.model.employer;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import java.util.ArrayList;

/**
 * Request for employer data details.
 */
public class EmpDataDetailsRequest extends VosUserConnectionRequest
{
	private int id=0;
	private ArrayList<Integer> resumeList=null;
	
	
	public int getId()
	{
		return id;
	}
	
	
	public ArrayList<Integer> getResumeList()
	{
		return resumeList;
	}
	
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	
	public void setResumeList(ArrayList<Integer> resumeList)
	{
		this.resumeList = resumeList;
	}
}
