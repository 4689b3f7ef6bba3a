/*
 * Holds one resume's settings, text sections, dates and flags on top of ReferenceFlags. It
 * overrides that class's selected, verified, contacted, responded, approved, disputed and flagged
 * accessors so they read and write the inherited fields directly. Plain setters and getters move
 * values in and out, and getSectionText() picks one of five text sections by a numeric code.
 * equals() and hashCode() cover all of this class's own fields plus those seven inherited flags,
 * thirty values in the same order. toString() prints most of them for logging.
 */
package com.dranetro.gsimobilewslib.model.resume;

/**
 * @class Resume
 *
 * Holds a resume.
 *
 */
public class Resume extends ReferenceFlags {
    //instance variables
    private int     resumeId = -1;
    /**
     * Read through canEdit() rather than a get or is accessor. It is compared and hashed right
     * after the id.
     */
    private boolean canEdit = false;
    private String  resumeTitle = null;
    private String  addressType = null;
    private String  objective = null;
    private String  abilities = null;
    private String  notes = null;
    private String  summaryText  = null;
    private String  freeText = null;
    private String  access = null;
    /**
     * resumeType starts at -1, as do resumeId, resumeTemplateId and referenceLevel, while
     * sortOrder starts at 0. Code reading these values sees -1 or 0 until a setter runs, and
     * equals and hashCode use the stored numbers as they are.
     */
    private int     resumeType = -1;
    private int     sortOrder = 0;
    private String  lastModified = null;
    /**
     * Declared in this class rather than inherited. isDisplay and setDisplay use it, and equals,
     * hashCode and toString treat it separately from the inherited selected flag.
     */
    private boolean display = false;
    private String  createDate = null;
    private String  inactiveDate = null;
    private int     resumeTemplateId = -1;
    private boolean salaryHistoryAccess = false;
    private int     referenceLevel = -1;
    /**
     * The four update-all flags are plain booleans with their own accessors. They form the last
     * links of the equals() chain and the last four steps of hashCode().
     */
    private boolean objectiveUpdateAll = false;
    private boolean abilitiesUpdateAll = false;
    private boolean notesUpdateAll = false;
    private boolean honorsUpdateAll = false;

    /**
     * Resume()
     * Default constructor
     */

    public Resume() {
        // Delegates with -1, matching the resumeId field initializer, so a resume built without an
        // id keeps -1 until setResumeId is called.
        this(-1);
    }

    /**
     * Resume(int)
     * Constructor with the resume id
     *
     * @param resumeId resume id
     */

    public Resume(int resumeId) {
        this.resumeId = resumeId;
    }

    /**
     * Gets the objective update-all flag
     * @return boolean
     */
    public boolean isObjectiveUpdateAll() { return this.objectiveUpdateAll; }

    /**
     * Gets the abilities update-all flag
     * @return boolean
     */
    public boolean isAbilitiesUpdateAll() { return this.abilitiesUpdateAll; }

    /**
     * Gets the notes update-all flag
     * @return boolean
     */
    public boolean isNotesUpdateAll() { return this.notesUpdateAll; }

    /**
     * Gets the honors update-all flag
     * @return boolean
     */
    public boolean isHonorsUpdateAll() { return this.honorsUpdateAll; }

    /**
     * Gets the sort order
     * @return int
     */
    public int getSortOrder() { return this.sortOrder; }

    /**
     * Gets the summary text
     * @return String
     */
    public String getSummaryText() { return (this.summaryText); }

    //METHODS

    public int getResumeId() { return(this.resumeId); }

    /**
     * No check is made on the id: any int, including -1, is stored as given and then drives the
     * first test in equals().
     */
    public void setResumeId(int resumeId) { this.resumeId = resumeId; }

    /**
     * Sets the resume title
     * @param resumeTitle String
     */
    public void setResumeTitle(String resumeTitle) {
        this.resumeTitle = resumeTitle;
    }

    /**
     * Sets the resume type
     * @param resumeType int
     */
    public void setResumeType(int resumeType) {
        this.resumeType = resumeType;
    }

    /**
     * Sets the address type
     * @param addressType String
     */
    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    /**
     * Returns the flag stored by setCanEdit; nothing in this class consults it before allowing
     * other setters to change fields.
     */
    public boolean canEdit() { return(this.canEdit); }

    public String getResumeTitle() { return(this.resumeTitle); }

    /**
     * Paired with getTemplateId(), whose name differs. equals and hashCode both read the stored
     * resumeTemplateId.
     */
    public void setResumeTemplateId(int resumeTemplateId) { this.resumeTemplateId = resumeTemplateId; }

    /**
     * Sets teh resume objective
     * @param objective String
     */
    public void setObjective(String objective) {
        this.objective = objective;
    }

    /**
     * Sets teh flag to indicate if resume can be edited
     *
     * @param canEdit boolean resume can be edited
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * The method name differs from the field: this stores the value that getReferenceLevel()
     * returns and that equals and hashCode compare as referenceLevel.
     */
    public void setReferencesMode(int referenceLevel) { this.referenceLevel = referenceLevel; }

    /**
     * Sets the resume abilities string
     * @param abilities String
     */
    public void setAbilities(String abilities) {
        this.abilities = abilities;
    }

    /**
     * Sets the selected display address
     * @param selected boolean
     */
    @Override
    public void setSelected(boolean selected) {
        // Writes the selected field inherited from ReferenceFlags. toString prints it under the
        // label bDisplayAddress.
        this.selected = selected;
    }

    /**
     * Gets the selected display address flag
     * @return boolean
     */
    @Override
    public boolean getSelected() { return(this.selected); }

    /**
     * setNotes
     *
     * @param notes the notes entered
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Sets the display flag
     * @param display boolean
     */
    public void setDisplay(boolean display) {
        // Sets this class's own display field, not any flag in ReferenceFlags.
        this.display = display;
    }

    /**
     * Setes the section sort order
     * @param sortOrder int
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Gets the resume address type
     * @return String
     */
    public String getAddressType() {
        return(this.addressType);
    }

    /**
     * Sets the free text
     *
     * @param freeText the text/description
     */
    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    /**
     * Sets the summary text
     *
     * @param summaryText String
     */
    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    /**
     * Sets the access value
     *
     * @param access String
     */
    public void setAccess(String access) {
        this.access = access;
    }

    /**
     * Sets the last modiifed date
     *
     * @param lastModified String date
     */
    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Sets the resume create date
     *
     * @param createDate String
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Sets the resume inactive date
     *
     * @param inactiveDate String
     */
    public void setInactiveDate(String inactiveDate) {
        this.inactiveDate = inactiveDate;
    }

    /**
     * Read back through getSalaryHistoryAccess(). It is compared in the last stage of equals().
     */
    public void setSalaryHistoryAccess(boolean salaryHistoryAccess) { this.salaryHistoryAccess = salaryHistoryAccess; }

    public void setObjectiveUpdateAll(boolean objectiveUpdateAll) { this.objectiveUpdateAll = objectiveUpdateAll; }

    public void setAbilitiesUpdateAll(boolean abilitiesUpdateAll) { this.abilitiesUpdateAll = abilitiesUpdateAll; }

    public void setNotesUpdateAll(boolean notesUpdateAll) { this.notesUpdateAll = notesUpdateAll; }

    public void setHonorsUpdateAll(boolean honorsUpdateAll) { this.honorsUpdateAll = honorsUpdateAll; }

    /**
     * Determines valid field to edit by code
     *
     * @param code the field code
     *
     * @return String the field
     */
    public String getSectionText(int code) {
        // Codes 1, 2, 7, 8 and 9 return abilities, notes, freeText, summaryText and objective
        // through their getters. Any other code, such as 3, leaves the initial empty string. A
        // mapped section that was never set returns null rather than "", so callers must handle
        // both.
        String text = "";
        switch (code) {
            case 1:
                text = this.getAbilities();
                break;
            case 2:
                text = this.getNotes();
                break;
            case 7:
                text = this.getFreeText();
                break;
            case 8:
                text = this.getSummaryText();
                break;
            case 9:
                text = this.getObjective();
                break;
            default:
                break;
        }
        return(text);
    }

    /**
     * return the resume objective
     * @return String
     */
    public String getObjective() { return this.objective; }

    /**
     * Gets the resume abilities
     * @return String
     */
    public String getAbilities() { return this.abilities; }

    /**
     * Gets the notes
     *
     * @returns the notes entered
     */

    public String getNotes() {
        return(this.notes);
    }

    /**
     * return the resume freeText
     * @returns string
     */
    public String getFreeText() { return this.freeText; }

    /**
     * Gets the access value
     * @returns String
     */
    public String getAccess() { return this.access; }

    /**
     * Gets the resume type
     *
     * @return int
     */
    public int getResumeType() { return(this.resumeType); }

    /**
     * Gets the last modifed date
     * @return String
     */
    public String getLastModified() { return this.lastModified; }

    /**
     * Gets the display flag
     *
     * @return boolean display flag
     */
    public boolean isDisplay() { return(this.display); }

    /**
     * These overrides read and write the inherited flag fields directly. toString prints verified
     * through flagged under the labels bDisplayMail, bDisplayPhone, bDisplayAlt, bDisplayFax,
     * bDisplayEmail and bDisplayName, so log output does not match these accessor names.
     */
    @Override
    public boolean getVerified() { return(this.verified); }
    @Override
    public void setVerified(boolean verified) { this.verified = verified; }

    @Override
    public boolean getContacted() { return(this.contacted); }
    @Override
    public void setContacted(boolean contacted) { this.contacted = contacted; }

    @Override
    public boolean getResponded() { return(this.responded); }
    @Override
    public void setResponded(boolean responded) { this.responded = responded; }

    @Override
    public boolean getApproved() { return(this.approved); }
    @Override
    public void setApproved(boolean approved) { this.approved = approved; }

    @Override
    public boolean getDisputed() { return(this.disputed); }
    @Override
    public void setDisputed(boolean disputed) { this.disputed = disputed; }

    @Override
    public boolean getFlagged() { return(this.flagged); }
    @Override
    public void setFlagged(boolean flagged) { this.flagged = flagged; }

    /**
     * Gets the create date
     * @return String
     */
    public String getCreateDate() { return this.createDate; }

    /**
     * Gets the inactive date
     * @return String
     */
    public String getInactiveDate() { return this.inactiveDate; }

    /**
     * Gets the template id
     * @return int
     */
    public int getTemplateId() { return(this.resumeTemplateId); }

    /**
     * Gets teh salary history access flag
     * @return boolean
     */
    public boolean getSalaryHistoryAccess() { return(this.salaryHistoryAccess); }
    /**
     * Returns the value stored by setReferencesMode(), which is -1 until that setter runs.
     */
    public int getReferenceLevel() { return(this.referenceLevel); }

    @Override
    public boolean equals(Object obj) {
        // isEqual starts true and is cleared by the first mismatching int or boolean, while any
        // mismatching string returns false at once. The comparison runs in nested stages. Once a
        // stage's test clears isEqual, every later field is skipped and control falls through to
        // the final return.
        boolean isEqual = true;

        if (this == obj) {
            return(true);
        }

        // Exact class match is required, so an instance of a subclass never equals a plain Resume.
        if ( (obj == null) || (this.getClass() != obj.getClass()) ) {
            return(false);
        }

        if (!(obj instanceof Resume)) {
            return(false);
        }

        Resume other = (Resume) obj;

        // Stage one compares the id and canEdit. Only when both match are the title and address
        // type strings checked.
        if (this.resumeId != other.resumeId) {
            isEqual = false;
        } else
        if (this.canEdit && (! other.canEdit)) {
            isEqual = false;
        } else
        if ((! this.canEdit) && other.canEdit) {
            isEqual = false;
        } else {
            // The null-safe string test used for every string field: both null matches, while one
            // null or unequal text returns false immediately.
            if (this.resumeTitle != null) {
                if (other.resumeTitle == null) {
                    return(false);
                }

                if (!other.resumeTitle.equals(this.resumeTitle)) {
                    return(false);
                }
            } else
            if (other.resumeTitle != null) {
                return(false);
            }

            if (this.addressType != null) {
                if (other.addressType == null) {
                    return(false);
                }

                if (!other.addressType.equals(this.addressType)) {
                    return(false);
                }
            } else
            if (other.addressType != null) {
                return(false);
            }

            // Stage two gates on the inherited selected flag before comparing the five text
            // sections and the access string.
            if (this.selected && (! other.selected)) {
                isEqual = false;
            } else
            if ((! this.selected) && other.selected) {
                isEqual = false;
            } else {
                if (this.objective != null) {
                    if (other.objective == null) {
                        return(false);
                    }

                    if (!other.objective.equals(this.objective)) {
                        return(false);
                    }
                } else
                if (other.objective != null) {
                    return(false);
                }

                if (this.abilities != null) {
                    if (other.abilities == null) {
                        return(false);
                    }

                    if (!other.abilities.equals(this.abilities)) {
                        return(false);
                    }
                } else
                if (other.abilities != null) {
                    return(false);
                }

                if (this.notes != null) {
                    if (other.notes == null) {
                        return(false);
                    }

                    if (!other.notes.equals(this.notes)) {
                        return(false);
                    }
                } else
                if (other.notes != null) {
                    return(false);
                }

                if (this.summaryText != null) {
                    if (other.summaryText == null) {
                        return(false);
                    }

                    if (!other.summaryText.equals(this.summaryText)) {
                        return(false);
                    }
                } else
                if (other.summaryText != null) {
                    return(false);
                }

                if (this.freeText != null) {
                    if (other.freeText == null) {
                        return(false);
                    }

                    if (!other.freeText.equals(this.freeText)) {
                        return(false);
                    }
                } else
                if (other.freeText != null) {
                    return(false);
                }

                if (this.access != null) {
                    if (other.access == null) {
                        return(false);
                    }

                    if (!other.access.equals(this.access)) {
                        return(false);
                    }
                } else
                if (other.access != null) {
                    return(false);
                }

                // Stage three compares resumeType and sortOrder, then lastModified, then the
                // display flag and the six inherited flags in one else-if chain, where the first
                // differing flag clears isEqual.
                if (this.resumeType != other.resumeType) {
                    isEqual = false;
                } else
                if (this.sortOrder != other.sortOrder) {
                    isEqual = false;
                } else {
                    if (this.lastModified != null) {
                        if (other.lastModified == null) {
                            return(false);
                        }

                        if (!other.lastModified.equals(this.lastModified)) {
                            return(false);
                        }
                    } else
                    if (other.lastModified != null) {
                        return(false);
                    }

                    // Each boolean needs two branches, one for true against false and one for
                    // false against true. Matching values fall through to the next pair.
                    if (this.display && (! other.display)) {
                        isEqual = false;
                    } else
                    if ((! this.display) && other.display) {
                        isEqual = false;
                    } else
                    if (this.verified && (! other.verified)) {
                        isEqual = false;
                    } else
                    if ((! this.verified) && other.verified) {
                        isEqual = false;
                    } else
                    if (this.contacted && (! other.contacted)) {
                        isEqual = false;
                    } else
                    if ((! this.contacted) && other.contacted) {
                        isEqual = false;
                    } else
                    if (this.responded && (! other.responded)) {
                        isEqual = false;
                    } else
                    if ((! this.responded) && other.responded) {
                        isEqual = false;
                    } else
                    if (this.approved && (! other.approved)) {
                        isEqual = false;
                    } else
                    if ((! this.approved) && other.approved) {
                        isEqual = false;
                    } else
                    if (this.disputed && (! other.disputed)) {
                        isEqual = false;
                    } else
                    if ((! this.disputed) && other.disputed) {
                        isEqual = false;
                    } else
                    if (this.flagged && (! other.flagged)) {
                        isEqual = false;
                    } else
                    if ((! this.flagged) && other.flagged) {
                        isEqual = false;
                    } else {
                        // Final stage: the two dates, then template id, salary history access,
                        // reference level and the four update-all flags. Reaching the end without
                        // a mismatch leaves isEqual true.
                        if (this.createDate != null) {
                            if (other.createDate == null) {
                                return(false);
                            }

                            if (!other.createDate.equals(this.createDate)) {
                                return(false);
                            }
                        } else
                        if (other.createDate != null) {
                            return(false);
                        }

                        if (this.inactiveDate != null) {
                            if (other.inactiveDate == null) {
                                return(false);
                            }

                            if (!other.inactiveDate.equals(this.inactiveDate)) {
                                return(false);
                            }
                        } else
                        if (other.inactiveDate != null) {
                            return(false);
                        }

                        // Ints compare with != and booleans with paired branches, so every
                        // remaining field must match exactly.
                        if (this.resumeTemplateId != other.resumeTemplateId) {
                            isEqual = false;
                        } else
                        if (this.salaryHistoryAccess && (! other.salaryHistoryAccess)) {
                            isEqual = false;
                        } else
                        if ((! this.salaryHistoryAccess) && other.salaryHistoryAccess) {
                            isEqual = false;
                        } else
                        if (this.referenceLevel != other.referenceLevel) {
                            isEqual = false;
                        } else
                        if (this.objectiveUpdateAll && (! other.objectiveUpdateAll)) {
                            isEqual = false;
                        } else
                        if ((! this.objectiveUpdateAll) && other.objectiveUpdateAll) {
                            isEqual = false;
                        } else
                        if (this.abilitiesUpdateAll && (! other.abilitiesUpdateAll)) {
                            isEqual = false;
                        } else
                        if ((! this.abilitiesUpdateAll) && other.abilitiesUpdateAll) {
                            isEqual = false;
                        } else
                        if (this.notesUpdateAll && (! other.notesUpdateAll)) {
                            isEqual = false;
                        } else
                        if ((! this.notesUpdateAll) && other.notesUpdateAll) {
                            isEqual = false;
                        } else
                        if (this.honorsUpdateAll && (! other.honorsUpdateAll)) {
                            isEqual = false;
                        } else
                        if ((! this.honorsUpdateAll) && other.honorsUpdateAll) {
                            isEqual = false;
                        }
                    }
                }
            }
        }

        // Example: two resumes with id 4 where only one has canEdit true. Stage one clears
        // isEqual, and no other field is read before this return.
        return(isEqual);
    }

    @Override
    public int hashCode() {
        int hash = 0;

        // The id is added directly, which equals 20*0 + resumeId. Each later step is 20*hash plus
        // the field's contribution, with int overflow wrapping. For id 3 and canEdit true the
        // value goes 3, then 61, then 1220 for a null title. Fields follow the same set and order
        // as equals(), so equal resumes always hash alike.
        hash = hash + resumeId;
        hash = (19*hash) + hash + (canEdit ? 1 : 0);
        hash = (19*hash) + hash + (resumeTitle != null ? resumeTitle.hashCode() : 0);
        hash = (19*hash) + hash + (addressType != null ? addressType.hashCode() : 0);
        hash = (19*hash) + hash + (selected ? 1 : 0);
        hash = (19*hash) + hash + (objective != null ? objective.hashCode() : 0);
        hash = (19*hash) + hash + (abilities != null ? abilities.hashCode() : 0);
        hash = (19*hash) + hash + (notes != null ? notes.hashCode() : 0);
        hash = (19*hash) + hash + (summaryText != null ? summaryText.hashCode() : 0);
        hash = (19*hash) + hash + (freeText != null ? freeText.hashCode() : 0);
        hash = (19*hash) + hash + (access != null ? access.hashCode() : 0);
        hash = (19*hash) + hash + resumeType;
        hash = (19*hash) + hash + sortOrder;
        hash = (19*hash) + hash + (lastModified != null ? lastModified.hashCode() : 0);
        hash = (19*hash) + hash + (display ? 1 : 0);
        hash = (19*hash) + hash + (verified ? 1 : 0);
        hash = (19*hash) + hash + (contacted ? 1 : 0);
        hash = (19*hash) + hash + (responded ? 1 : 0);
        hash = (19*hash) + hash + (approved ? 1 : 0);
        hash = (19*hash) + hash + (disputed ? 1 : 0);
        hash = (19*hash) + hash + (flagged ? 1 : 0);
        hash = (19*hash) + hash + (createDate != null ? createDate.hashCode() : 0);
        hash = (19*hash) + hash + (inactiveDate != null ? inactiveDate.hashCode() : 0);
        hash = (19*hash) + hash + resumeTemplateId;
        hash = (19*hash) + hash + (salaryHistoryAccess ? 1 : 0);
        hash = (19*hash) + hash + referenceLevel;
        hash = (19*hash) + hash + (objectiveUpdateAll ? 1 : 0);
        hash = (19*hash) + hash + (abilitiesUpdateAll ? 1 : 0);
        hash = (19*hash) + hash + (notesUpdateAll ? 1 : 0);
        hash = (19*hash) + hash + (honorsUpdateAll ? 1 : 0);

        return(hash);
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        // Starts with the runtime class name, so a subclass instance prints its own name. Null
        // strings print as null.
        buf.append(this.getClass().getName());
        buf.append("[");
        buf.append("resumeId=").append(resumeId);
        buf.append(",bCanEdit=").append(canEdit);
        buf.append(",strResumeTitle=").append(resumeTitle);
        buf.append(",strAddressType=").append(addressType);
        // Labels here do not follow the field names. selected prints as bDisplayAddress, and the
        // inherited flags print under display-style labels below. Anyone reading logs must map
        // them back through this method.
        buf.append(",bDisplayAddress=").append(selected);
        buf.append(",strObjective=").append(objective);
        buf.append(",strAbilities=").append(abilities);
        buf.append(",strNotes=").append(notes);
        buf.append(",strResumeFreeText=").append(freeText);
        buf.append(",strAccess=").append(access);
        buf.append(",resumeType=").append(resumeType);
        buf.append(",strLastModified=").append(lastModified);
        buf.append(",bDisplay=").append(display);
        buf.append(",bDisplayMail=").append(verified);
        buf.append(",bDisplayPhone=").append(contacted);
        buf.append(",bDisplayAlt=").append(responded);
        buf.append(",bDisplayFax=").append(approved);
        buf.append(",bDisplayEmail=").append(disputed);
        buf.append(",bDisplayName=").append(flagged);
        buf.append(",strCreateDate=").append(createDate);
        buf.append(",strInactiveDate=").append(inactiveDate);
        buf.append(",resumeTemplateId=").append(resumeTemplateId);
        buf.append(",bSalaryHistoryAccess=").append(salaryHistoryAccess);
        buf.append(",referenceLevel=").append(referenceLevel);
        buf.append(",bObjectiveUpdateAll=").append(objectiveUpdateAll);
        buf.append(",bAbilitiesUpdateAll=").append(abilitiesUpdateAll);
        buf.append(",bNotesUpdateAll=").append(notesUpdateAll);
        buf.append(",bHonorsUpdateAll=").append(honorsUpdateAll);
        buf.append("]");

        return(buf.toString());
    }
}// END DEFINITION Resume
