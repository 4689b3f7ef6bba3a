package com.dranetro.common.model.resume;

import com.dranetro.gsimobilewslib.model.resume.AddressRecord;
import com.dranetro.gsimobilewslib.model.resume.ReferenceFlags;
import com.dranetro.gsimobilewslib.model.resume.Resume;
import com.dranetro.gsimobilewslib.model.resume.ResumeTemplate;

import java.util.ArrayList;

/**
 * ResumeData is a model class to hold a ResumeTemplate and a particular context mode - the mode of operation on the template.
 */
public class ResumeData {
	
	private int sessionMode; // the resume session mode
	/**
	 * No method here sets this flag except setDirty, so callers must flip it themselves after
	 * edits or saves.
	 */
	private boolean dirty = false; // the template has been changed
	private int updatesCount = 0; // the template update count
	private int generatedCount = 0; // the template generation count
	private int completedTasks = 0; // the count of completed tasks
	private int totalTasks = 0; // the total number of required tasks
	private int previewCount = 0;
	private int pageCount = 0;
	/**
	 * No range check is made. The value is stored as given by setPosition.
	 */
	private int position = 0; // the selected position index of ResumeNode
	private int incompleteCount = 0; // the count of incomplete resume items
	private int maxId = 0; // the highest resume id listed before a create request
	private int maxTemplateId = 0; // the highest template id listed before a create request
	private boolean dataSent = false; // all resume parts have been sent
	
	private ResumeTemplate template = null; // the resume template model
	private Resume selectedResume = null; // the selected resume
	/**
	 * Starts as an empty list, but setParts can replace it with null.
	 */
	private ArrayList<AddressRecord> resumeItems = new ArrayList<AddressRecord>(); // the resume items
	
	/**
	 * Construct a ResumeData object around a resume session mode and depends on ResumeTemplate being set after construction
	 * 
	 * @param sessionMode resume session mode
	 */
	public ResumeData(int sessionMode) {
		// template stays null until setTemplate is called. setNodePosition needs it set first.
		this.sessionMode = sessionMode;
		this.selectedResume = null;
		this.template = null;
	}
	/*
	 * @methods ResumeData helpers, getters and setters
	 */
	
	/**
	 * Obtain the AddressRecord list for this ResumeData object
	 * 
	 * @return ArrayList<AddressRecord>
	 */
	public ArrayList<AddressRecord> getParts() {
		return resumeItems;
	}
	
	/**
	 * Update the internal position index of display ResumeNode
	 * 
	 * @param position int value of selected position node index
	 */
	public void setIndex(int position) {
		this.position = position;
	}
	
	/**
	 * Helper to apply an int value to the template field that belongs to the given node type
	 * 
	 * @param fieldCode int node type selecting the template field
	 * @param fieldKey int value to install
	 */
	public void setNodePosition(int fieldCode, int fieldKey) {
		// Codes 1 to 10 select the first to tenth node position. Other codes are ignored. template
		// is dereferenced without a null check here.
		switch(fieldCode) {
		case 1:
			template.setAbilitiesDisplayorder(fieldKey); break;
		case 2:
			template.setAdditionalDisplayorder(fieldKey); break;
		case 3:
			template.setCertsDisplayorder(fieldKey); break;
		case 4:
			template.setContactDisplayorder(fieldKey); break;
		case 5:
			template.setEducationDisplayorder(fieldKey); break;
		case 6:
			template.setEmploymentDisplayorder(fieldKey); break;
		case 7:
			template.setFreeTextDisplayorder(fieldKey); break;
		case 8:
			template.setHonorsDisplayorder(fieldKey); break;
		case 9:
			template.setObjectiveDisplayorder(fieldKey); break;
		case 10:
			template.setReferencesDisplayorder(fieldKey); break;
		default: break;
		}
	}
	
	/**
	 * Helper to apply the title of a ResumeNode to the template field that belongs to its node type
	 * 
	 * @param node ResumeNode display item being edited to apply selected value
	 */
	public void addNode(ResumeNode node) {
		// A null template or node makes this a no-op. Otherwise the template is marked edited, so
		// Save sends it; types outside 1 to 10 change no title. A null title is stored as "".
		if (template == null || node == null) {
			return;
		}
		template.setEdited(true);
		switch(node.getSectionCode()) {
		case 1:
			template.setAbilitiesTitle(node.getLabel() != null ? node.getLabel() : ""); break;
		case 2:
			template.setAdditionalTitle(node.getLabel() != null ? node.getLabel() : ""); break;
		case 3:
			template.setCertsTitle(node.getLabel() != null ? node.getLabel() : ""); break;
		case 4:
			template.setContactTitle(node.getLabel() != null ? node.getLabel() : ""); break;
		case 5:
			template.setEducationTitle(node.getLabel() != null ? node.getLabel() : ""); break;
		case 6:
			template.setEmploymentTitle(node.getLabel() != null ? node.getLabel() : ""); break;
		case 7:
			template.setFreeTextTitle(node.getLabel() != null ? node.getLabel() : ""); break;
		case 8:
			template.setHonorsTitle(node.getLabel() != null ? node.getLabel() : ""); break;
		case 9:
			template.setObjectiveTitle(node.getLabel() != null ? node.getLabel() : ""); break;
		case 10:
			template.setReferencesTitle(node.getLabel() != null ? node.getLabel() : ""); break;
		}
	}
	/**
	 * Helper to update template field value at specific integer position
	 * 
	 * @param node ResumeNode display item being edited to apply selected value
	 */
	public void setNodeOrder(ResumeNode node, int position) {
		// This guard is what protects setNodePosition from a null template on this path.
		if (template == null || node == null) {
			return;
		}
		template.setEdited(true);
		setNodePosition(node.getSectionCode(), position);
	}

	/**
	 * Update the selected resume for this ResumeData object
	 * 
	 * @param selectedResume Resume
	 */
	public void setResume(Resume selectedResume) {
		this.selectedResume = selectedResume;
	}
	
	/**
	 * Update the dirty flag for this ResumeData object - set to true when editing.
	 * 
	 * @param dirty true if resume template is being edited i.e., dirty.
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * Update the ResumeTemplate reference for this ResumeData object
	 * 
	 * @param ResumTemplate object 
	 */
	public void setTemplate(ResumeTemplate template) {
		this.template = template;
	}

	/**
	 * Update the ResumeItems collection for this ResumeData object
	 * 
	 * @param ArrayList<AddressRecord> object 
	 */
	public void setParts(ArrayList<AddressRecord> resumeItems) {
		this.resumeItems = resumeItems;
	}

	/**
	 * Obtain the position for this ResumeData object
	 * 
	 * @return int position object 
	 */
	public int getIndex() {
		return position;
	}

	/**
	 * Update the totalTasks for this ResumeData object
	 * 
	 * @param int totalTasks object 
	 */
	public void setTaskCount(int totalTasks) {
		this.totalTasks = totalTasks;
	}

	/**
	 * Obtain the totalTasks for this ResumeData object
	 * 
	 * @return int totalTasks object 
	 */
	public int getTaskCount() {
		return totalTasks;
	}

	/**
	 * Update the updatesCount for this ResumeData object
	 * 
	 * @param int updatesCount object 
	 */
	public void setUpdatesCount(int updatesCount) {
		this.updatesCount = updatesCount;
	}

	/**
	 * Obtain the completedTasks for this ResumeData object
	 * 
	 * @return int completedTasks object 
	 */
	public int getActiveCount() {
		return completedTasks;
	}

	/**
	 * Update the generatedCount for this ResumeData object
	 * 
	 * @param int generatedCount object 
	 */
	public void setGeneratedCount(int generatedCount) {
		this.generatedCount = generatedCount;
	}

	/**
	 * Obtain the sessionMode for this ResumeData object
	 * 
	 * @return int sessionMode object 
	 */
	public int getDataEntryType() {
		return sessionMode;
	}

	/**
	 * Update the completedTasks for this ResumeData object
	 * 
	 * @param int completedTasks object 
	 */
	public void setActiveCount(int completedTasks) {
		this.completedTasks = completedTasks;
	}

	/**
	 * Obtain the selectedResume for this ResumeData object
	 * 
	 * @return Resume selectedResume object 
	 */
	public Resume getResume() {
		return selectedResume;
	}

	/**
	 * Update the sessionMode for this ResumeData object
	 * 
	 * @param int sessionMode object 
	 */
	public void setMode(int sessionMode) {
		this.sessionMode = sessionMode;
	}

	/**
	 * Obtain the template for this ResumeData object
	 * 
	 * @return ResumeTemplate template object 
	 */
	public ResumeTemplate getResumeTemplate() {
		return template;
	}

	/**
	 * Update the previewCount for this ResumeData object
	 * 
	 * @param int previewCount object 
	 */
	public void setPreviewCount(int previewCount) {
		this.previewCount = previewCount;
	}

	/**
	 * Obtain the previewCount for this ResumeData object
	 * 
	 * @return int previewCount object 
	 */
	public int getPreviewCount() {
		return previewCount;
	}

	/**
	 * Update the pageCount for this ResumeData object
	 * 
	 * @param int pageCount object 
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * Obtain the pageCount for this ResumeData object
	 * 
	 * @return int pageCount object 
	 */
	public int getPageCount() {
		return pageCount;
	}

	/**
	 * Helper to create a ReferenceFlags object based upon this ResumeData object's selectedResume
	 * 
	 * @return {@link ReferenceFlags}
	 */
	public ReferenceFlags getReferenceFlags() {
		// With no selected resume, default flags are returned. Otherwise the six flags are copied
		// one by one.
		if (selectedResume == null) {
			return new ReferenceFlags();
		}
		ReferenceFlags req = new ReferenceFlags();
		req.setFlagged(selectedResume.getFlagged());
		req.setSelected(selectedResume.getSelected());
		req.setDisputed(selectedResume.getDisputed());
		req.setContacted(selectedResume.getContacted());
		req.setResponded(selectedResume.getResponded());
		req.setApproved(selectedResume.getApproved());
		return req;
	}
	
	public void setIncompleteCount(int incompleteCount) {
		this.incompleteCount = incompleteCount;
	}

	public int getMaxId() {
		return maxId;
	}

	public void setMaxId(int maxId) {
		this.maxId = maxId;
	}

	public int getMaxTemplateId() {
		return maxTemplateId;
	}

	public void setMaxTemplateId(int maxTemplateId) {
		this.maxTemplateId = maxTemplateId;
	}

	public boolean isDataSent() {
		return dataSent;
	}

	public void setDataSent(boolean dataSent) {
		this.dataSent = dataSent;
	}

	/**
	 * Obtain the dirty flag for this ResumeData object
	 * 
	 * @return true if resume object has unsaved changes, false if no changes and not out-of-sync with last save
	 */
	public boolean isDirty() {
		return dirty;
	}
	
	/**
	 * The title is trimmed and lower-cased before comparison, so " Preview Resume " counts as
	 * unnamed, just like a blank title.
	 */
	public boolean hasNamedResume() {
		return (selectedResume != null && selectedResume.getResumeTitle() != null && 
				!"".equals(selectedResume.getResumeTitle().trim()) &&
				!"preview resume".equals(selectedResume.getResumeTitle().trim().toLowerCase()));
	}
	
	public boolean isAllPartsSent() {
		// True when no tasks are required (0 of 0). Also true when completed exceeds total, for
		// example 4 of 3.
		return (this.getActiveCount() >= this.getTaskCount());
	}
	
	@Override
	public String toString() {
		// Only part of the state is printed. dirty, position, the task total and the page and
		// preview counts are left out.
		return (new StringBuilder(this.getClass().getName()))
				.append("[sessionMode=").append(sessionMode)
				.append(", updatesCount=").append(updatesCount)
				.append(", generatedCount=").append(generatedCount)
				.append(", tasks=").append(completedTasks)
				.append(", selectedResume=").append(selectedResume)
				.append(", template=").append(template)
				.append("]")
				.toString();
	}

}
