/*
 * Holds one shared resume-editing session through a lazily created singleton: occupation data, the
 * detailed resume, the template list, resume data and metadata. Setters write under a static lock,
 * while getters and reset read or clear the fields directly. Section status comes from flags on
 * the loaded models. checkSection classifies header, content and profile state as new or edited.
 * The count methods tally, per section, items that are saved and edited against items not yet
 * saved, and these feed the completed and incomplete totals.
 */
package com.dranetro.common.session;

import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.model.resume.ResumeData;
import com.dranetro.common.model.resume.ResumeMeta;
import com.dranetro.gsimobilewslib.model.resume.Certification;
import com.dranetro.gsimobilewslib.model.resume.EducationHistory;
import com.dranetro.gsimobilewslib.model.resume.EmploymentHistory;
import com.dranetro.gsimobilewslib.model.resume.Reference;
import com.dranetro.gsimobilewslib.model.resume.Resume;
import com.dranetro.gsimobilewslib.model.resume.Resume2;
import com.dranetro.gsimobilewslib.model.resume.ResumeTemplate;

import java.util.ArrayList;

public class SessionState {
	
	/**
	 * Static lock taken only by the setters.
	 */
	private static final Object LOCK = new Object();

	private static SessionState instance = null;
	
	private boolean initialized = false;

	private ArrayList<SocData> socData = null;
	
	private Resume2 details = null;
	
	private ArrayList<ResumeTemplate> templates = null;
	
	private ResumeData resumeData = null;
	
	private ResumeMeta resumeMeta = null;
	
	private SessionState(){
		socData = null;
		
		details = null;
		
		templates = null;
		
		resumeData = null;
		
		resumeMeta = null;
	};
	
	public static SessionState getInstance() {
		if (instance == null) {
			instance = new SessionState();
		}
		
		return instance;
	}
	
	/**
	 * Counts items in one section (3 certifications, 4 summary, 5 education, 6 work history, 10
	 * references) that have an id of at least 1, no created flag and the edited flag. For
	 * certificates with ids 2 (edited), -1 and 3 (unedited), the result is 1. It returns 0 when no
	 * details are loaded or the category is unknown.
	 */
	private int countCompleted(int category) {
		int count = 0;
		if (getDetails() == null) {
			return count;
		}
		
		switch (category) {
			
			case 3: //Certifications
				if (getDetails().getCertifications() != null
						&& getDetails().getCertifications().size() > 0) {
					for (Certification item : getDetails().getCertifications()) {
						if (item != null) {
							if (item.getCertId() >= 1) {
                                if (!item.getCreated()) {
                                    if (item.getEdited()) {
                                        count++;
                                    }
                                }
                            }
						}
					}
				}
				break;
			
			// The summary counts as one completed item when checkSection(5) finds an edited
			// contact on a resume that has an id.
			case 4: //Summary
				if (checkSection(5)) {
					count = 1;
				}
				break;
				
			case 5: //Education
				if (getDetails().getEducations() != null
						&& getDetails().getEducations().size() > 0) {
					for (EducationHistory item : getDetails().getEducations()) {
						if (item != null) {
							if (item.getEduHistId() >= 1) {
                                if (!item.getCreated()) {
                                    if (item.getEdited()) {
                                        count++;
                                    }
                                }
                            }
						}
					}
				}
				break;
			
			case 6: //Work History
				if (getDetails().getEmployments() != null
						&& getDetails().getEmployments().size() > 0) {
					for (EmploymentHistory item : getDetails().getEmployments()) {
						if (item != null) {
							if (item.getEmpHistoryId() >= 1) {
								if (!item.getCreated()) {
									if (item.getEdited()) {
                                        count++;
                                    }
								}
							}
						}
					}
				}
				break;
			
			case 10: //Reference
				if (getDetails().getReferences() != null
						&& getDetails().getReferences().size() > 0) {
					for (Reference item : getDetails().getReferences()) {
						if (item != null) {
							if (item.getRefId() >= 1) {
								if (!item.getCreated()) {
									if (item.getEdited()) {
                                        count++;
                                    }
								}
							}
						}
					}
				}
				break;
		}
		
		return count;
	}
	
	/**
	 * Counts items with a negative id or the created flag set. In the example above, only the -1
	 * certificate counts. An item with id 0 and no created flag falls in neither this count nor
	 * the completed one.
	 */
	private int countIncomplete(int category) {
		int count = 0;
		if (getDetails() == null) {
			return count;
		}
		
		switch (category) {
		
			case 3: //Certifications
				if (getDetails().getCertifications() != null
						&& getDetails().getCertifications().size() > 0) {
					for (Certification item : getDetails().getCertifications()) {
						if (item != null) {
							if (item.getCertId() < 0 || item.getCreated()) {
								count++;
							}
						}
					}
				}
				break;
		
			// Uses checkSection(4), the new-resume case, so the summary is incomplete only while
			// the resume has no id and is flagged created.
			case 4: //Profile/Summary
				if (checkSection(4)) {
					count = 1;
				}
				break;
			
			case 5: //Education
				if (getDetails().getEducations() != null
						&& getDetails().getEducations().size() > 0) {
					for (EducationHistory item : getDetails().getEducations()) {
						if (item != null) {
							if (item.getEduHistId() < 0 || item.getCreated()) {
								count++;
							}
						}
					}
				}
				break;
			
			case 6: //Work History
				if (getDetails().getEmployments() != null
						&& getDetails().getEmployments().size() > 0) {
					for (EmploymentHistory item : getDetails().getEmployments()) {
						if (item != null) {
							if (item.getEmpHistoryId() < 0 || item.getCreated()) {
								count++;
							}
						}
					}
				}
				break;
			
			case 10: //References
				if (getDetails().getReferences() != null					
						&& getDetails().getReferences().size() > 0) {
					for (Reference item : getDetails().getReferences()) {
						if (item != null) {
							if (item.getRefId() < 0 || item.getCreated()) {
								count++;
							}
						}
					}
				}
				break;
		}
		
		return count;
	}
	
	/**
	 * Returns the shared instance so calls can be chained after getInstance().
	 */
	public SessionState setDetails(Resume2 details) {
		synchronized(LOCK) {
			this.details = details;
		}
		return instance;
	}
	
	public void setResumeMeta(ResumeMeta meta) {
		synchronized(LOCK) {
			this.resumeMeta = meta;
		}
	}
	
	public void setResumeData(ResumeData data) {
		synchronized(LOCK) {
			this.resumeData = data;
		}
	}
	
	public void setSocData(ArrayList<SocData> socData) {
		synchronized(LOCK) {
			this.socData = socData;
		}
	}
	
	/**
	 * Answers a status question per category: 0 and 1 test the resume record, 2 and 3 the resume
	 * template, and 4 and 5 the resume plus its contact. "New" means an id of 0 or less with the
	 * created flag. "Edit" means an id above 0 with the edited flag, taken from the contact for
	 * case 5. Any other category, or missing resume data, gives false.
	 */
	public boolean checkSection(int category) {
		if (getInstance().getStatusSummary() == null) {
			return false;
		}
		
		switch (category) {
			
			case 0: //New for header
				if (getInstance().getStatusSummary().getResumeId() <= 0
						&& getInstance().getStatusSummary().getCreated()){
					return true;
				}
				break;
				
			case 1: //Edit for header
				if (getInstance().getStatusSummary().getResumeId() > 0
						&& getInstance().getStatusSummary().getEdited()){
					return true;
				}
				break;
				
			// Cases 2 and 3 expect the resume data to carry a template.
			case 2: //New for content
				if (getInstance().getResumeHeader().getTemplateId() <= 0
						&& getInstance().getResumeHeader().getCreated()) {
					return true;
				}
				break;
				
			case 3: //Edit for content
				if (getInstance().getResumeHeader().getTemplateId() > 0
						&& getInstance().getResumeHeader().getEdited()) {
					return true;
				}
				break;
			
			// Cases 4 and 5 read the contact from the loaded details.
			case 4: //New for Profile/Summary
				if (getStatusSummary() != null
					&& getStatusSummary().getResumeId() <= 0
					&& getStatusSummary().getCreated()
					&& getDetails().getContact() != null) {
						return true;
				}
				break;
			
			case 5: //Edit for Profile/Summary
				if (getStatusSummary() != null
						&& getStatusSummary().getResumeId() > 0
						&& getDetails().getContact() != null
						&& getDetails().getContact().getEdited()) {
					return true;
				}
				break;
		}
		
		return false;
	}
	
	public ArrayList<SocData> getSocData() {
		return socData;
	}
	
	public void setTemplates(ArrayList<ResumeTemplate> templates) {
		synchronized(LOCK) {
			this.templates = templates;
		}
	}
	
	public Resume2 getDetails() {
		return details;
	}
	
	public ArrayList<ResumeTemplate> getTemplates() {
		return templates;
	}
	
	public ResumeData getResumeData() {
		return resumeData;
	}
	
	public boolean isInitialized() {
		return initialized;
	}
	
	public ResumeMeta getResumeMeta() {
		return resumeMeta;
	}
	
	/**
	 * Template part of the resume data, or null when no resume data is set.
	 */
	public ResumeTemplate getResumeHeader() {
		if (getResumeData() == null) {
			return null;
		}
		
		return getResumeData().getResumeTemplate();
	}
	
	/**
	 * Resume record inside the resume data, or null when none is set. checkSection returns false
	 * whenever this is null.
	 */
	public Resume getStatusSummary() {
		if (getResumeData() == null) {
			return null;
		}
		
		return getResumeData().getResume();
	}
	
	/**
	 * Sums completed counts over the five sections, where the summary contributes at most 1.
	 */
	public int countCompletedTotal() {
		int total = (countCompleted(3) + countCompleted(5) + countCompleted(6) + countCompleted(10) + countCompleted(4));
		return total;
	}
	
	public int countIncompleteTotal() {
		int total = (countIncomplete(3) + countIncomplete(5) + countIncomplete(6) + countIncomplete(10) + countIncomplete(4));
		return total;
	}
	
	/**
	 * Returns the loaded resume's id, or 0 when no resume data or resume is set.
	 */
	public int getStatusCount() {
		int count = 0;
		if (getResumeData() != null) {
			if (getResumeData().getResume() != null) {
				count = getResumeData().getResume().getResumeId();
			}
		}
		
		return count;
	}
	
	/**
	 * Clears the five data fields without taking LOCK. The initialized flag and the singleton
	 * itself stay as they are.
	 */
	public void reset() {
		this.socData = null;
		this.details = null;
		this.templates = null;
		this.resumeData = null;
		this.resumeMeta = null;
	}
	
	@Override
	public String toString() {
		StringBuilder output = new StringBuilder();
		output.append(getClass().getName());
		// Prints resumeData under the label sessionMode. socData and resumeMeta are left out.
		output.append("[sessionMode=").append(resumeData);
		output.append(", templates=").append(templates);
		output.append(", details=").append(details);
		output.append("]");
		return output.toString();
	}
}
