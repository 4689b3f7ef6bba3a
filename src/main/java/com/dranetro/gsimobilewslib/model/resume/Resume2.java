/*
 * Groups a resume's contact record with its employment, reference, certification and education
 * lists, all null until set; each setter and getter passes the same list reference without
 * copying. Getter and setter names do not pair up, for example setContactInfo goes with getContact
 * and setEmpHistory with getEmployments, so bean-style property names differ between reading and
 * writing.
 */
package com.dranetro.gsimobilewslib.model.resume;

import java.util.ArrayList;

/**
 * Holds the sections of a resume.
 */
public class Resume2
{
	private Contact contactInfo=null;
	private ArrayList<EmploymentHistory> empHistory=null;
	private ArrayList<Reference> references=null;
	private ArrayList<Certification> certificates=null;
	private ArrayList<EducationHistory> education=null;
	/**
	 * Marked transient, so serializers that honor the keyword skip it.
	 */
	private transient Object cache=null;
	
	
	public Contact getContact()
	{
		return contactInfo;
	}
	
	
	public void setContactInfo(Contact contactInfo)
	{
		this.contactInfo = contactInfo;
	}
	
	
	public void setEmpHistory(ArrayList<EmploymentHistory> empHistory)
	{
		this.empHistory = empHistory;
	}


	public ArrayList<EmploymentHistory> getEmployments()
	{
		return empHistory;
	}


	public void setReferences(ArrayList<Reference> references)
	{
		this.references = references;
	}


	public ArrayList<Reference> getReferences()
	{
		return references;
	}


	public void setCertificates(ArrayList<Certification> certificates)
	{
		this.certificates = certificates;
	}


	public ArrayList<Certification> getCertifications()
	{
		return certificates;
	}


	public void setEducation(ArrayList<EducationHistory> education)
	{
		this.education = education;
	}


	public ArrayList<EducationHistory> getEducations()
	{
		return education;
	}
	
	
	public boolean isEmpty()
	{
		// True only when the contact is null and every list is null or has no elements. A non-null
		// contact makes it false even if that contact holds no data, while a resume whose only
		// content is an empty employment list still counts as empty.
		return contactInfo==null&&(empHistory==null||empHistory.size()==0)&&(references==null||references.size()==0)&&(certificates==null||certificates.size()==0)&&(education==null||education.size()==0);
	}
	
	
	/**
	 * True only when the transient cache is filled; nothing fills it, so details count as not loaded.
	 */
	public boolean isLoaded()
	{
		return cache!=null;
	}
	
	
	public String toString()
	{
		return this.getClass().getName() + 
				"[contactInfo=" + contactInfo + 
				", empHistory=" + empHistory + 
				", references=" + references + 
				", certificates=" + certificates + 
				", education=" + education + 
				"]"; 
	}
}
