/*
 * Shows one resume section as a list with a title bar and an explanation row, fills it from the
 * session's resume details, and writes the user's display choices back to the session when the
 * user leaves. onCreateView builds the layout and its ListView. onActivityCreated then calls
 * bindFilterAdapter, which fills the list through buildFilterItems and sends adapter taps to
 * openItemEditor and check toggles to setItemChecked. Leaving through the title buttons or
 * handleBackPressed runs reloadResumeParts: updateResumeParts first copies the flags into
 * SessionState, then onBackRequested tells the host. The section is chosen by the
 * "resumeSectionMode" argument, and only 3, 5, 6 and 10 produce entries.
 */
package com.dranetro.common.resume;

import android.animation.LayoutTransition;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.adapter.ResumeOptionAdapter;
import com.dranetro.common.listeners.SearchListeners.FilterCallbacks;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionState;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.model.resume.AddressRecord;
import com.dranetro.gsimobilewslib.model.resume.Certification;
import com.dranetro.gsimobilewslib.model.resume.EducationHistory;
import com.dranetro.gsimobilewslib.model.resume.EmploymentHistory;
import com.dranetro.gsimobilewslib.model.resume.Reference;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.ArrayList;

/**
 * Lists the entries of one resume section (certifications, education, employment or references).
 * The user can toggle which entries are displayed, or tap an entry to create or edit it.
 */
public class ResumeNodePartsFragment extends com.dranetro.common.resume.FormLayoutFragment {
	
	
	/**
	 * The order matters: the session is updated before the host is told, so whatever the host does
	 * next sees the new display flags.
	 */
	private void reloadResumeParts() {		
		updateResumeParts();		
		onBackRequested();
	}
	
	/**
	 * Copies the display flags chosen in the list back to the resume details of the session,
	 * marking changed entries as edited. For references, the references mode of the
	 * status summary is updated as well.
	 */
	private void updateResumeParts() {
		SessionManager.getInstance().logDebug("RNPFG", "updateResumeParts --- START");
		// Needs both the fragment view and a filled list; with no adapter or no rows there is
		// nothing to copy, and the session is left untouched.
		if (getView()!=null && getView().findViewById(ResourceIds.Id.lvFilters)!=null) {
			ListView list = (ListView)getView().findViewById(ResourceIds.Id.lvFilters);
			if (list.getAdapter()==null || list.getAdapter().getCount()==0) {
				return;
			}
			// Defaults to -1 when arguments are missing, which matches no case, so the switch does
			// nothing.
			int nMode = -1;
			if (getArguments()!=null) {
				nMode = getArguments().getInt("resumeSectionMode", -1);
			}
			SessionManager.getInstance().logDebug("RNPFG", "updateResumeParts --- START --- mode:"+nMode);
			// Without resume details in the session there is nothing to update, not even the
			// references mode.
			if (SessionState.getInstance().getDetails()!=null) {
				switch (nMode) {
					// For each session certification, the first list row with the same nonzero id
					// decides its new display flag. The entry is marked edited only when the flag
					// really changes. Example: session cert 12 shown, list row 12 unchecked, so
					// edited becomes true and display becomes false.
					case 3:					
						if (SessionState.getInstance().getDetails().getCertifications()!=null && SessionState.getInstance().getDetails().getCertifications().size() > 0) {							
							for (Certification cert : SessionState.getInstance().getDetails().getCertifications()) {								
								if (cert!=null) {
									for (int nChild=0; nChild < list.getAdapter().getCount(); nChild++) {
										if (list.getAdapter().getItem(nChild)!=null && list.getAdapter().getItem(nChild) instanceof Certification) {
											Certification nestedItem = (Certification)list.getAdapter().getItem(nChild);
											// Rows with id 0, which openItemEditor treats as new
											// items, never match, so they never change a session
											// entry.
											if (nestedItem.getCertId()!=0 && cert.getCertId()==nestedItem.getCertId()) {
												if (cert.getDisplay() && !nestedItem.getDisplay()) {
													cert.setEdited(true);
												} else if (!cert.getDisplay() && nestedItem.getDisplay()) {
													cert.setEdited(true);
												}
												cert.setDisplay(nestedItem.getDisplay());
												break;
											}
										}
									}																			
								}
								
							}
						}
						break;
					// Same matching as the certification case, keyed by the employment history id.
					case 6:						
						if (SessionState.getInstance().getDetails().getEmployments()!=null && SessionState.getInstance().getDetails().getEmployments().size() > 0) {							
							for (EmploymentHistory emp : SessionState.getInstance().getDetails().getEmployments()) {
								if (emp!=null) {									
									for (int nChild=0; nChild < list.getAdapter().getCount(); nChild++) {
										if (list.getAdapter().getItem(nChild)!=null && list.getAdapter().getItem(nChild) instanceof EmploymentHistory) {
											EmploymentHistory nestedItem = (EmploymentHistory)list.getAdapter().getItem(nChild);
											if (nestedItem.getEmpHistoryId()!=0 && emp.getEmpHistoryId()==nestedItem.getEmpHistoryId()) {
												if (emp.getDisplay() && !nestedItem.getDisplay()) {
													emp.setEdited(true);
												} else if (!emp.getDisplay() && nestedItem.getDisplay()) {
													emp.setEdited(true);
												}
												emp.setDisplay(nestedItem.getDisplay());
												break;
											}
										}
									}																			
								}
								
							}
						}
						break;			
					// Same matching as the certification case, keyed by the education history id.
					case 5:						
						if (SessionState.getInstance().getDetails().getEducations()!=null && SessionState.getInstance().getDetails().getEducations().size() > 0) {							
							for (EducationHistory emp : SessionState.getInstance().getDetails().getEducations()) {
								if (emp!=null) {									
									for (int nChild=0; nChild < list.getAdapter().getCount(); nChild++) {
										if (list.getAdapter().getItem(nChild)!=null && list.getAdapter().getItem(nChild) instanceof EducationHistory) {
											EducationHistory nestedItem = (EducationHistory)list.getAdapter().getItem(nChild);
											if (nestedItem.getEduHistId()!=0 && emp.getEduHistId()==nestedItem.getEduHistId()) {
												if (emp.getDisplay() && !nestedItem.getDisplay()) {
													emp.setEdited(true);
												} else if (!emp.getDisplay() && nestedItem.getDisplay()) {
													emp.setEdited(true);
												}
												emp.setDisplay(nestedItem.getDisplay());
												break;
											}
										}
									}																			
								}
								
							}
						}
						break;
					case 10:						
						// the row with id -98 stands for "references upon request"
						boolean bReferencesUponRequest = false;
						// The -98 row is scanned first because its state decides the references
						// mode below, whether or not the session has references.
						for (int nChild=0; nChild < list.getAdapter().getCount(); nChild++) {
							if (list.getAdapter().getItem(nChild)!=null && list.getAdapter().getItem(nChild) instanceof Reference) {
								Reference nestedItem = (Reference)list.getAdapter().getItem(nChild);
								if (nestedItem.getRefId()==-98 && nestedItem.getDisplay()) {
									bReferencesUponRequest = true;
									break;
								}
							}
						}
						if (SessionState.getInstance().getDetails().getReferences()!=null && SessionState.getInstance().getDetails().getReferences().size() > 0) {
							boolean bAtLeastOneReferenceChecked = false;
							if (SessionState.getInstance().getDetails()!=null && SessionState.getInstance().getDetails().getReferences()!=null && SessionState.getInstance().getDetails().getReferences().size() > 0) {
								// Each displayed Reference row sets bAtLeastOneReferenceChecked,
								// including the -98 row when it is checked. Matching against
								// session references uses the id alone, with no check for zero.
								for (int nChild=0; nChild < list.getAdapter().getCount(); nChild++) {
									if (list.getAdapter().getItem(nChild)!=null && list.getAdapter().getItem(nChild) instanceof Reference) {
										Reference nestedItem = (Reference)list.getAdapter().getItem(nChild);
										if (nestedItem.getDisplay()) {
											bAtLeastOneReferenceChecked = true;
										}
										for (Reference ref : SessionState.getInstance().getDetails().getReferences()) {
											if (ref!=null && ref.getRefId()==nestedItem.getRefId()) {
												if (ref.getDisplay() && !nestedItem.getDisplay()) {
													ref.setEdited(true);
												} else if (ref.getDisplay() && !nestedItem.getDisplay()) {
													ref.setEdited(true);
												}
												ref.setDisplay(nestedItem.getDisplay());
												break;
											}
										}
									}
								}
							}
							
							if (SessionState.getInstance().getStatusSummary()!=null) {
								SessionManager.getInstance().logDebug("RNPFG", "updateResumeParts --- HAS ACTIVE RESUME");
								// The stored level is compared with the new state, and the summary
								// is marked edited only for a resume with a positive id whose mode
								// changes. Example: level 0 and the user checks one reference, so
								// bAtLeastOneReferenceChecked is true and the summary becomes
								// edited.
								int nReferencesMode = SessionState.getInstance().getStatusSummary().getReferenceLevel();
								if (SessionState.getInstance().getStatusSummary().getResumeId() > 0) {								
									SessionManager.getInstance().logDebug("RNPFG", "updateResumeParts --- ACTIVE ID greater than 0");								
									if (nReferencesMode==2 && !bReferencesUponRequest) {
										SessionState.getInstance().getStatusSummary().setEdited(true);										
									} else if (nReferencesMode==1 && (bReferencesUponRequest || !bAtLeastOneReferenceChecked) ) {
										SessionState.getInstance().getStatusSummary().setEdited(true);
									} else if (nReferencesMode==0 && (bAtLeastOneReferenceChecked || bReferencesUponRequest) ) {
										SessionState.getInstance().getStatusSummary().setEdited(true);
									}
								}
								
								// The new mode is 2 when "references upon request" is checked,
								// otherwise 1 if any row is checked and 0 if none is. The
								// upon-request test comes first, so a checked -98 row gives 2 even
								// though it also counts as checked.
								if (bReferencesUponRequest) {
									SessionManager.getInstance().logDebug("RNPFG", "updateResumeParts --- bReferencesUponRequest");
									SessionState.getInstance().getStatusSummary().setReferencesMode(2);
								} else {
									SessionManager.getInstance().logDebug("RNPFG", "updateResumeParts --- NO bReferencesUponRequest");
									SessionState.getInstance().getStatusSummary().setReferencesMode((bAtLeastOneReferenceChecked) ? 1 : 0);
								}
							}
						} else {
							// With no session references only the -98 row can change anything.
							// Checking it sets mode 2, and marks the summary edited only for a
							// saved resume. Leaving it unchecked while the level is 2 resets the
							// mode to 0 without marking the summary edited.
							if (bReferencesUponRequest) {
								SessionManager.getInstance().logDebug("RNPFG", "updateResumeParts --- bReferencesUponRequest");
								if (SessionState.getInstance().getStatusSummary()!=null && SessionState.getInstance().getStatusSummary().getReferenceLevel()!=2) {
									if (SessionState.getInstance().getStatusSummary().getResumeId() > 0) {
										SessionState.getInstance().getStatusSummary().setEdited(true);
									}
									SessionState.getInstance().getStatusSummary().setReferencesMode(2);
								}
							} else if (SessionState.getInstance().getStatusSummary()!=null && SessionState.getInstance().getStatusSummary().getReferenceLevel()==2) {
								SessionManager.getInstance().logDebug("RNPFG", "updateResumeParts --- NO bReferencesUponRequest");
								SessionState.getInstance().getStatusSummary().setReferencesMode(0);
							}
						}
						
						break;								
				}																		
			}																										
		}
		
	}
	
	/**
	 * Logs every item of the adapter of the filter list, using the items' toString().
	 */
	private void analyzeAdapterCollection() {
		// Debug aid reached from the verbose long-click on the title. Null items are logged as an
		// empty string.
		if (getView()!=null && getView().findViewById(ResourceIds.Id.lvFilters)!=null) {
			ListView lvFilters = (ListView)getView().findViewById(ResourceIds.Id.lvFilters);
			if (lvFilters.getAdapter() == null || lvFilters.getAdapter().getCount() <= 0) {
				return;
			}
			int iChild = 0;
			while(iChild < lvFilters.getAdapter().getCount()) {				
				SessionManager.getInstance().logDebug("RNPFG", "analyzeAdapterCollection --- data:"+((lvFilters.getAdapter().getItem(iChild)!=null)?lvFilters.getAdapter().getItem(iChild).toString():""));
				iChild++;
			}
		}
	}
	
	/**
	 * Sets the display flag of the list item at the given position, marking saved items as edited when the flag changes.
	 * For references, selecting "references upon request" clears all other references, and selecting
	 * any other reference clears "references upon request".
	 * @param strAddressId	position of the item in the adapter, as a string
	 * @param bIsSelected	the new display state of the item
	 */
	private void setItemChecked(String strAddressId, boolean bIsSelected) {
		// The position arrives as text from the adapter callback, so null, blank or non-numeric
		// values are ignored before parsing.
		if (strAddressId==null || "".equals(strAddressId.trim()) || !StringUtils.isNumeric(strAddressId.trim())) {
			return;
		}		
		if (getView()!=null && getView().findViewById(ResourceIds.Id.lvFilters)!=null) {
			Integer nItemId = Integer.valueOf(strAddressId.trim());
			ListView lvFilters = (ListView)getView().findViewById(ResourceIds.Id.lvFilters);
			if (lvFilters.getAdapter() == null || lvFilters.getAdapter().getCount() == 0) {
				return;
			}
			// An out-of-range position is ignored rather than risking an exception from getItem.
			if (nItemId < 0 || nItemId >= lvFilters.getAdapter().getCount()) {
				return;
			}
			if (lvFilters.getAdapter().getItem(nItemId)==null) {
				return;
			}
			if (lvFilters.getAdapter().getItem(nItemId) instanceof Reference) {
				Reference checkItem = (Reference)lvFilters.getAdapter().getItem(nItemId);
				// Only references with a positive id and not flagged as created are marked edited,
				// and only when the flag actually flips. Rows such as -98 or -100 only get their
				// display flag set.
				if (checkItem.getRefId() > 0 && !checkItem.getCreated()) {
					if (checkItem.getDisplay() && !bIsSelected) {
						checkItem.setEdited(true);
					} else if (!checkItem.getDisplay() && bIsSelected) {
						checkItem.setEdited(true);
					}
				}
				checkItem.setDisplay(bIsSelected);
				// Checking "references upon request" unchecks every other displayed reference row.
				// Rows with a positive id are marked edited, so the two choices never stay
				// selected together in the list.
				if (checkItem.getRefId()==-98 && bIsSelected) {
					for (int nChild=0; nChild < lvFilters.getAdapter().getCount(); nChild++) {
						if (lvFilters.getAdapter().getItem(nChild)!=null && lvFilters.getAdapter().getItem(nChild) instanceof Reference) {
							Reference nestedItem = (Reference)lvFilters.getAdapter().getItem(nChild);
							if (nestedItem.getRefId()!=-98 && nestedItem.getDisplay()) {
								if (nestedItem.getRefId() > 0) {
									nestedItem.setEdited(true);
								}
								nestedItem.setDisplay(false);
							}
						}
					}
				} else if (bIsSelected) {
					for (int nChild=0; nChild < lvFilters.getAdapter().getCount(); nChild++) {
						if (lvFilters.getAdapter().getItem(nChild)!=null && lvFilters.getAdapter().getItem(nChild) instanceof Reference) {
							Reference nestedItem = (Reference)lvFilters.getAdapter().getItem(nChild);
							if (nestedItem.getRefId()==-98) {
								nestedItem.setDisplay(false);
								break;
							}
						}
					}
				}
				// Refreshes the list so rows changed by the cascade above show their new check
				// state.
				if (lvFilters.getAdapter() instanceof ResumeOptionAdapter) {
					((ResumeOptionAdapter)lvFilters.getAdapter()).notifyDataSetChanged();
				}
			} else if (lvFilters.getAdapter().getItem(nItemId) instanceof Certification) {
				Certification checkItem = (Certification)lvFilters.getAdapter().getItem(nItemId);
				// In these sections only the tapped row changes. The edited flag follows the same
				// rule as for references: a positive id and a flag that actually changes.
				if (checkItem.getCertId() > 0 && (!checkItem.getDisplay() && bIsSelected || checkItem.getDisplay() && !bIsSelected) ) {
					checkItem.setEdited(true);
				}
				checkItem.setDisplay(bIsSelected);
			} else if (lvFilters.getAdapter().getItem(nItemId) instanceof EmploymentHistory) {
				EmploymentHistory checkItem = (EmploymentHistory)lvFilters.getAdapter().getItem(nItemId);
				if (checkItem.getEmpHistoryId() > 0 && (!checkItem.getDisplay() && bIsSelected || checkItem.getDisplay() && !bIsSelected) ) {
					checkItem.setEdited(true);
				}
				checkItem.setDisplay(bIsSelected);
			} else if (lvFilters.getAdapter().getItem(nItemId) instanceof EducationHistory) {
				EducationHistory checkItem = (EducationHistory)lvFilters.getAdapter().getItem(nItemId);
				if (checkItem.getEduHistId() > 0 && (!checkItem.getDisplay() && bIsSelected || checkItem.getDisplay() && !bIsSelected) ) {
					checkItem.setEdited(true);
				}
				checkItem.setDisplay(bIsSelected);
			}
			// Redraws the list for every item type, so the tapped row shows its new state.
			if (lvFilters.getAdapter() instanceof ResumeOptionAdapter) {
				((ResumeOptionAdapter)lvFilters.getAdapter()).notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Builds the list items for the given resume section from the resume details of the session.
	 * The first item (id -100) is a placeholder row; for references a "references upon request"
	 * row (id -98) follows, selected when the references mode is 2.
	 * 
	 * @param nFunctionIndex	the resume section mode
	 * @return the items to show in the list
	 */
	private ArrayList<AddressRecord> buildFilterItems(int nFunctionIndex) {
		// The -100 placeholder row is always first, and for references the -98 row is second. Real
		// entries therefore start at position 1, or 2 for references. Null session entries are
		// skipped, so list positions do not line up with session list indices.
		ArrayList<AddressRecord> sourceList = new ArrayList<AddressRecord>();		
		switch(nFunctionIndex) {
			case 3:
				sourceList.add(new Certification(-100));
				if (SessionState.getInstance().getDetails()!=null && SessionState.getInstance().getDetails().getCertifications()!=null && SessionState.getInstance().getDetails().getCertifications().size() > 0) {												
					for (Certification cert : SessionState.getInstance().getDetails().getCertifications()) {
						if (cert!=null) {
							sourceList.add(cert);
						}
					}
				}								
				break;
			case 6:
				sourceList.add(new EmploymentHistory(-100));
				if (SessionState.getInstance().getDetails()!=null && SessionState.getInstance().getDetails().getEmployments()!=null && SessionState.getInstance().getDetails().getEmployments().size() > 0) {		
					for (EmploymentHistory emp : SessionState.getInstance().getDetails().getEmployments()) {
						if (emp!=null) {
							sourceList.add(emp);
						}
					}
				}				
				break;
			case 5:
				sourceList.add(new EducationHistory(-100));
				if (SessionState.getInstance().getDetails()!=null && SessionState.getInstance().getDetails().getEducations()!=null && SessionState.getInstance().getDetails().getEducations().size() > 0) {		
					for (EducationHistory edu : SessionState.getInstance().getDetails().getEducations()) {
						if (edu!=null) {
							sourceList.add(edu);
						}
					}
				}				
				break;
			case 10:
				// Without a status summary the level counts as 0, so the -98 row starts unchecked.
				int nMode = 0;
				if (SessionState.getInstance().getStatusSummary()!=null) {					
					nMode = SessionState.getInstance().getStatusSummary().getReferenceLevel();
				}
				sourceList.add(new Reference(-100));
				
				Reference requestItem = new Reference(-98);
				requestItem.setDisplay((nMode == 2) ? true : false);
				sourceList.add(requestItem);
				
				if (SessionState.getInstance().getDetails()!=null && SessionState.getInstance().getDetails().getReferences()!=null && SessionState.getInstance().getDetails().getReferences().size() > 0) {		
					for (Reference ref : SessionState.getInstance().getDetails().getReferences()) {
						if (ref!=null) {
							// Building the list overwrites each session reference's display flag
							// from the mode. With level 2 every reference is hidden; otherwise
							// every reference is shown, whatever its earlier flag was.
							ref.setDisplay((nMode == 2) ? false : true);
							sourceList.add(ref);
						}
					}
				}				
				break;
		} 
		return sourceList;
	}
	
	/**
	 * Opens the create or edit form for the tapped list item; items with id 0 open the create form.
	 * @param nChild	position of the tapped item
	 */
	private void openItemEditor(int nChild) {
		// Ignores taps outside the list, on null items, or when the adapter is not a
		// ResumeOptionAdapter.
		if (getView()!=null && getView().findViewById(ResourceIds.Id.lvFilters)!=null) {
			ListView lvFilters = (ListView)getView().findViewById(ResourceIds.Id.lvFilters);
			if (lvFilters.getAdapter() == null || nChild < 0 || nChild >= lvFilters.getAdapter().getCount()) {
				return;
			}
			if (!(lvFilters.getAdapter() instanceof ResumeOptionAdapter)) {
				return;
			}
			if (lvFilters.getAdapter().getItem(nChild)==null) {
				return;
			}
			
			if (lvFilters.getAdapter().getItem(nChild) instanceof Certification) {
				Certification checkItem = (Certification)lvFilters.getAdapter().getItem(nChild);								
				// An id of 0 selects the create request and label, and any other id the view or
				// edit pair. The id is also passed to the host with a fixed code for each item
				// type.
				submitRequest( (checkItem.getCertId()==0) ? "|createCertification" : "|viewCertification");
				if (hostListener!=null) {
					hostListener.deliverDetailCode(30, (checkItem.getCertId()==0) ? "<create_new_cert>" : "<edit_cert>", checkItem.getCertId());
				}
			} else if (lvFilters.getAdapter().getItem(nChild) instanceof EducationHistory) {
				EducationHistory checkItem = (EducationHistory)lvFilters.getAdapter().getItem(nChild);				
				submitRequest( (checkItem.getEduHistId()==0) ? "|createEducationHistory" : "|viewEducationHistory");
				if (hostListener!=null) {
					hostListener.deliverDetailCode(50, (checkItem.getEduHistId()==0) ? "<create_new_edu>" : "<edit_edu>", checkItem.getEduHistId());
				}
			} else if (lvFilters.getAdapter().getItem(nChild) instanceof EmploymentHistory) {
				EmploymentHistory checkItem = (EmploymentHistory)lvFilters.getAdapter().getItem(nChild);
				submitRequest( (checkItem.getEmpHistoryId()==0) ? "|createEmploymentHistory" : "|viewEmploymentHistory");
				if (hostListener!=null) {
					hostListener.deliverDetailCode(60, (checkItem.getEmpHistoryId()==0) ? "<create_new_emp>" : "<edit_emp>", checkItem.getEmpHistoryId());
				}
			} else if (lvFilters.getAdapter().getItem(nChild) instanceof Reference) {
				Reference checkItem = (Reference)lvFilters.getAdapter().getItem(nChild);
				submitRequest( (checkItem.getRefId()==0) ? "|createResumeReference" : "|viewResumeReference");
				if (hostListener!=null) {
					hostListener.deliverDetailCode(100, (checkItem.getRefId()==0) ? "<create_new_ref>" : "<edit_ref>", checkItem.getRefId());
				}
			}			
		}
	}						
	
	@Override
	public void handleBackPressed() {
		// The base handling runs first; the display flags are then synced and the host notified
		// through reloadResumeParts.
		super.handleBackPressed();
		
		reloadResumeParts();
	}	
	
	@Override
	protected void onBackRequested() {		
		SessionManager.getInstance().logDebug("RNPFG", "onNavigateFromFragment --- START");
		dismissKeyboard();
		if (hostListener != null) {																				
			hostListener.isValueSet("ResumeNodePartsFG");								
		}
	}	
	
	public void bindFilterAdapter() {
		// Needs the view built by onCreateView, which is why it runs from onActivityCreated and
		// not earlier.
		if (getView()==null || getView().findViewById(ResourceIds.Id.lvFilters)==null) {
			return;
		}
		// A missing argument gives 0, for which buildFilterItems returns an empty list.
		int nFunctionIndex = (getArguments()!=null)?getArguments().getInt("resumeSectionMode", 0):0;
		
		ListView lvFilters = (ListView)getView().findViewById(ResourceIds.Id.lvFilters);		
		// Each call builds new items, so rebinding also resets reference display flags from the
		// stored mode, as described in buildFilterItems.
		ResumeOptionAdapter adapter = new ResumeOptionAdapter(getContext(), buildFilterItems(nFunctionIndex), new FilterCallbacks() {
			@Override
			public void applyFilter(int nPosition) {
				SessionManager.getInstance().logDebug("RNPFG", "onItemClick --- pos:"+nPosition);				
				// A row tap opens the create or edit form for that position.
				openItemEditor(nPosition);	
			}
			
			@Override
			public void applyNamedFilter(String strRecordid, boolean isDisplay) {
				// A check toggle passes the row position as a string together with its new display
				// state.
				setItemChecked(strRecordid, isDisplay);				
			}
			
		});		
		lvFilters.setAdapter(adapter);		
	}
	
	@Override
    public View onCreateView( LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState ){
		// A header height of 0, or no arguments, lets the title bar wrap its content.
		int nTitleFieldHeight = (getArguments() != null) ? getArguments().getInt("header_height", 0) : 0;							
		int nFunctionIndex = (getArguments()!=null)?getArguments().getInt("resumeSectionMode", 0):0;
		
		TextView nestedLabel = createCenteredText(Color.BLACK, getResumeLabel(nFunctionIndex, false), Color.WHITE);
		nestedLabel.setEllipsize(TextUtils.TruncateAt.END);
		nestedLabel.setEms(12);		
		// The section mode is stored as the tag so the long-click handler can read it back without
		// the arguments.
		nestedLabel.setTag(nFunctionIndex);
		nestedLabel.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));									
		// The long-click logging is attached only in verbose sessions; otherwise the title does
		// nothing on a long press.
		if (SessionManager.getInstance().isVerbose()) {
			nestedLabel.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (v!=null && v.getTag() != null && v.getTag() instanceof Integer) {									
						logSectionItems((Integer)v.getTag());
					}								
					analyzeAdapterCollection();
					return true;
				}					
			});
		}				
		
					
		RelativeLayout relTitleField = new RelativeLayout(getContext());
		relTitleField.setId(ResourceIds.Id.relTitleField);
		relTitleField.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
											(nTitleFieldHeight == 0) ? RelativeLayout.LayoutParams.WRAP_CONTENT : nTitleFieldHeight));
		relTitleField.addView(nestedLabel);
		// Both title controls do the same thing: they submit the back request and then sync and
		// notify through reloadResumeParts.
		relTitleField.addView(createBackButton(getAccentColor(), ResourceIds.Id.imgMenu, new View.OnClickListener() {
			public void onClick(View v) {
				submitRequest("|backFromResumePartList");
				reloadResumeParts();
			}										
		}));
		relTitleField.addView(createTextButton(getAccentColor(), 0, ResourceIds.Id.imgMenu, new View.OnClickListener() {
			public void onClick(View v) {				
				submitRequest("|backFromResumePartList");				
				reloadResumeParts();
			}						
		}));					
			
		ViewStyles.setBackgroundCompat(relTitleField, ViewStyles.createColorBorderDrawable(relTitleField.getWidth(), relTitleField.getHeight(), Color.WHITE ));
						
			
		RelativeLayout relMessage = createMessageRow(ResourceIds.Id.relTitleField, ResourceIds.Id.relExplanation, getResumeLabel(nFunctionIndex, true));				
		boolean shouldHideMessage = false;
		// The explanation row is hidden for any mode other than the four list sections. The list
		// is still laid out below its id.
		if (!(nFunctionIndex == 3 
				|| nFunctionIndex == 5 
				|| nFunctionIndex == 6
				|| nFunctionIndex == 10)) {	
			shouldHideMessage = true;
		}
		if (shouldHideMessage) {
			relMessage.setVisibility(View.GONE);
		}
		
		RelativeLayout.LayoutParams paramsList = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The list is anchored below the explanation row's id, so that row must exist in the same
		// layout.
		paramsList.addRule(RelativeLayout.BELOW, ResourceIds.Id.relExplanation);
			
		ListView listView = new ListView(getContext());
		listView.setId(ResourceIds.Id.lvFilters);
		listView.setLayoutParams(paramsList);
		// On API levels at or above the check, added or removed rows are animated.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			listView.setLayoutTransition(new LayoutTransition());
		}
				
		
			
		RelativeLayout relMain = new RelativeLayout(getContext()) {
			@Override
			public boolean performClick() {			
				return super.performClick();
			}
		};
		relMain.setBackgroundColor(Color.WHITE);			
		relMain.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));			
		relMain.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SessionManager.getInstance().logResume("RNPFG", "onClick --- relMain");
			}
		});
		// Every touch event on the root is turned into a click. Because a click listener is set,
		// performClick returns true and the touch is consumed there, not passed to views behind
		// the fragment.
		relMain.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent ev) {				
				return v.performClick();
			}
		});
		
		// Children are added in dependency order: the title, then the message row placed below it,
		// then the list placed below the message.
		relMain.addView(relTitleField);					
		relMain.addView(relMessage);	
		relMain.addView(listView);		
		return relMain;
	}	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Binding here ensures the list view already exists, because onCreateView has returned by
		// this point.
		bindFilterAdapter();		
	}		
	
}
