/*
 * Holds one education entry of a resume as a mutable record of string fields, plus the address
 * fields and the display, edited and created flags it inherits. formatField builds display text
 * for five of those fields, using hasValue to skip blank ones and cityState to join the location.
 * equals, hashCode, describeDifference, copy and toString each walk the same fields in the same
 * order, and describeDifference names the first field on which equals would fail. A field added to
 * the class has to be added to all five methods to keep them in step.
 */
package com.dranetro.gsimobilewslib.model.resume;

public class EducationHistory extends AddressRecord {

    /**
     * Defaults to -1, which the no-argument constructor also passes, so an entry built without an
     * id carries -1; equals and describeDifference compare it directly.
     */
    private int eduHistId = -1;
    /**
     * Every string field starts null and getters return null until set. hasValue and formatField
     * treat null and whitespace-only alike as blank, while equals and describeDifference compare
     * exactly, so null and "" count as different there.
     */
    private String degree = null;
    private String degreeDescription = null;
    private String educationProgress = null;
    private String gpa = null;
    private String major = null;
    private String name = null;
    private String country = null;
    private String completionDate = null;
    private String comments = null;
    private String currentlyInSchool = null;
    private String dateFormat = null;
    private String otherDegreeTitle = null;

    /**
     * Delegates with -1 so that both constructors leave the object in the same state.
     */
    public EducationHistory() {
        this(-1);
    }

    /**
     * The null assignments below repeat the field initializers; the only effect of this
     * constructor beyond defaults is storing the id as given, with no range check.
     */
    public EducationHistory(int i) {
        eduHistId = i;

        degree = null;
        degreeDescription = null;
        educationProgress = null;
        gpa = null;
        major = null;
        name = null;
        country = null;
        completionDate = null;
        comments = null;
        currentlyInSchool = null;
        dateFormat = null;
        otherDegreeTitle = null;
    }

    /**
     * Returns true if the field given has a value.
     *    
     * @param iField Index that designates which field to check. One of:
     * <ol start="0"><li>completion date</li>
     * <li>name</li>
     * <li>city / state</li>
     * <li>degree description</li>
     * <li>major</li></ol>
     * 
     * @return <code>boolean</code> value of true if the field has a value.
     */
    private boolean hasValue(int iField) {
        // A field is blank when it is null or becomes "" after trim, so "  " counts as empty. Any
        // index other than 0 to 4 matches no case and leaves this false.
        boolean bHasValue = false;
        switch ( iField ) {
            case 0: // completion date
                if ( getCompletionDate()!= null && !"".equals(getCompletionDate().trim()) ) {
                    bHasValue = true;
                }
                break;
            case 1: // name
                if ( getName() != null && !"".equals(getName().trim()) ) {
                    bHasValue = true;
                }
                break;
            // Unlike the other cases this one is satisfied by either part, so a city with no
            // state, or a state with no city, still counts as a value.
            case 2: // city / state
                if ( (getCity() != null && !"".equals(getCity().trim()) ) || 
                     (getState() != null && !"".equals(getState().trim()) ) )  { 
                    bHasValue = true;
                }
                break;
            case 3: // degree description
                if ( getDegreeDescription() != null && !"".equals(getDegreeDescription().trim()) ) {
                    bHasValue = true;
                }
                break;
            case 4: // major
                if ( getMajor() != null && !"".equals(getMajor().trim()) ) {
                    bHasValue = true;
                }
                break;
        }
        // Because unknown indices return false here, formatField returns "" for them without
        // reaching its own switch.
        return bHasValue;
    }

    /**
     * Returns a "City, State" string constructed from the stored city and
     * state fields. 
     * 
     * @return empty string if city and state are not valid.
     */
    private String cityState() {
        // Both parts present gives them joined by a bare comma with no space, each as stored and
        // untrimmed: city "Austin", state "TX" gives "Austin,TX". Only one non-blank part gives
        // that part alone, and both blank gives "".
        String cityState = "";
        if ( getCity() != null && !"".equals(getCity().trim()) && 
                getState() != null && !"".equals(getState().trim()) )  {
            // The stored strings are not trimmed here, so leading or trailing spaces in city or
            // state appear in the output.
            cityState = getCity() + "," + getState();
        } else if ( getState() != null && !"".equals(getState().trim()) ) {
            cityState = getState();
        } else if ( getCity() != null && !"".equals(getCity().trim()) ) {
            cityState = getCity();
        }
        return cityState;
    }

    /**
     * Returns proper value for an element of the graphic aspect of 
     * education history (such as date of completion, major, degree description, etc.)
     * 
     * @param strAdd Prefix string (generally a separator) to add before
     * the field value. For example, " - ".
     * @param iField Index that specifies which field to format. In this case the
     * desired indices are those specified in hasValue().
     * 
     @see #hasValue
     *
     * @return <code>String</code> Empty string if the field is not valid;
     * otherwise, the (un)formatted field. (Unformatted if empty or null string
     * is passed in for strAdd).
     */
    public String formatField(String strAdd, int iField) {
        // The prefix is trimmed and followed by one space before the value; strAdd " - " with
        // completion date "2010" gives "- 2010". A null or blank prefix gives the value alone, and
        // the value itself is never trimmed.
        String strValue = "";

        // hasValue runs first, so every branch below only builds text for a field known to be
        // non-blank; indices outside 0 to 4 end here with "".
        if ( !hasValue(iField)) {
            // returns empty string
        } else {
            switch ( iField ) {
                case 0: // completion date
                    // The null fallback on the value is not reached in practice, since hasValue
                    // already rejected a null date, but it keeps the concatenation from printing
                    // "null".
                    strValue = (strAdd != null && !"".equals(strAdd.trim()) ? strAdd.trim() + " " : "") +
                            (getCompletionDate() != null ? getCompletionDate() : "");
                    break;
                case 1: // name
                    strValue = (strAdd != null && !"".equals(strAdd.trim()) ? strAdd.trim() + " " : "") + 
                              (getName() != null ? getName() : "");
                    break;
                case 2: // city / state
                    // cityState cannot return "" here, because hasValue case 2 already found at
                    // least one of city or state non-blank.
                    strValue = (strAdd != null && !"".equals(strAdd.trim()) ? strAdd.trim() + " " : "") +
                            cityState();
                    break;
                case 3: // degree description
                    strValue = (strAdd != null && !"".equals(strAdd.trim()) ? strAdd.trim() + " " : "") +
                            (getDegreeDescription() != null ? getDegreeDescription() : "");
                    break;
                case 4: // major
                    strValue = (strAdd != null && !"".equals(strAdd.trim()) ? strAdd.trim() + " " : "") +
                            (getMajor() != null ? getMajor() : "");
                    break;
            }
        }
        return strValue;
    }
    
    /**
     * No check is made on the id, so this can set -1 or any other int, and it changes the result
     * of equals and hashCode.
     */
    public void setEduHistId(int i) {
        eduHistId = i;
    }

    /**
     * Compares <code>other</code> to <code>this</code> for specific differences.
     *
     * @param other <code>Object</code> to compare to.
     * @return <code>String</code> of the nature of the difference, or a
     *         character sequence stating no differences were detected.
     */
    public String describeDifference(Object other) {
        // Runs the same checks in the same order as equals but returns a label for the first
        // mismatch found, so only one difference is ever reported even when several fields differ.
        // "same" means the identical reference; the long message at the end means every compared
        // field matched.
        String strRetVal = "";

        if (this == other) {
            strRetVal = "same";
        } else if (other == null) {
            strRetVal = "parameter is null";
        } else if (getClass() != other.getClass()) {
            strRetVal = "different class";
        } else {
            EducationHistory objCmp = (EducationHistory) other;
            // These two branches together fire whenever the display flags differ in either
            // direction, and both yield the same label.
            if ( display && !objCmp.display ) {
                strRetVal = "display";
            } else if (!display && objCmp.display ) {
                strRetVal = "display";
            } else if (eduHistId != objCmp.eduHistId) {
                strRetVal = "id";
            } else {
                // Each block below is a null-safe comparison: both null matches, one null fails,
                // otherwise String.equals decides. The case-sensitive exact match means "BS" and
                // "bs" differ.
                if (degree != null) {
                    if (objCmp.degree == null) {
                        return "degree";
                    }
                    if (!objCmp.degree.equals(degree)) {
                        return "degree";
                    }
                } else if (objCmp.degree != null) {
                    return "degree";
                }
                if (degreeDescription != null) {
                    if (objCmp.degreeDescription == null) {
                        return "degreeDescription";
                    }
                    if (!objCmp.degreeDescription.equals(degreeDescription)) {
                        return "degreeDescription";
                    }
                } else if (objCmp.degreeDescription != null) {
                    return "degreeDescription";
                }
                if (educationProgress != null) {
                    if (objCmp.educationProgress == null) {
                        return "educationProgress";
                    }
                    if (!objCmp.educationProgress.equals(educationProgress)) {
                        return "educationProgress";
                    }
                } else if (objCmp.educationProgress != null) {
                    return "educationProgress";
                }
                if (gpa != null) {
                    if (objCmp.gpa == null) {
                        // The returned labels are not uniform in case ("GPA", "MAJOR", "NAME"
                        // against lower-case elsewhere), so a caller matching on them must use
                        // these exact strings.
                        return "GPA";
                    }
                    if (!objCmp.gpa.equals(gpa)) {
                        return "GPA";
                    }
                } else if (objCmp.gpa != null) {
                    return "GPA";
                }
                if (major != null) {
                    if (objCmp.major == null) {
                        return "MAJOR";
                    }
                    if (!objCmp.major.equals(major)) {
                        return "MAJOR";
                    }
                } else if (objCmp.major != null) {
                    return "MAJOR";
                }
                if (name != null) {
                    if (objCmp.name == null) {
                        return "NAME";
                    }
                    if (!objCmp.name.equals(name)) {
                        return "NAME";
                    }
                } else if (objCmp.name != null) {
                    return "NAME";
                }
                // city, state and zip come from the inherited address fields and are compared here
                // with the same null rules as the local ones.
                if (city != null) {
                    if (objCmp.city == null) {
                        return "city";
                    }
                    if (!objCmp.city.equals(city)) {
                        return "city";
                    }
                } else if (objCmp.city != null) {
                    return "city";
                }
                if (state != null) {
                    if (objCmp.state == null) {
                        return "state";
                    }
                    if (!objCmp.state.equals(state)) {
                        return "state";
                    }
                } else if (objCmp.state != null) {
                    return "state";
                }
                if (zip != null) {
                    if (objCmp.zip == null) {
                        return "zip";
                    }
                    if (!objCmp.zip.equals(zip)) {
                        return "zip";
                    }
                } else if (objCmp.zip != null) {
                    return "zip";
                }
                if (country != null) {
                    if (objCmp.country == null) {
                        return "country";
                    }
                    if (!objCmp.country.equals(country)) {
                        return "country";
                    }
                } else if (objCmp.country != null) {
                    return "country";
                }
                if (completionDate != null) {
                    if (objCmp.completionDate == null) {
                        return "completion date";
                    }
                    if (!objCmp.completionDate.equals(completionDate)) {
                        return "completion date";
                    }
                } else if (objCmp.completionDate != null) {
                    return "completion date";
                }
                if (comments != null) {
                    if (objCmp.comments == null) {
                        return "comments";
                    }
                    if (!objCmp.comments.equals(comments)) {
                        return "comments";
                    }
                } else if (objCmp.comments != null) {
                    return "comments";
                }
                // Here "left" is this object and "right" is the argument, and this is the only
                // field whose labels say which side was null or that both were set but unequal.
                if (currentlyInSchool != null) {
                    if (objCmp.currentlyInSchool == null) {
                        return "currently in school, right is null";
                    }
                    if (!objCmp.currentlyInSchool.equals(currentlyInSchool)) {
                        return "currently in school different";
                    }
                } else if (objCmp.currentlyInSchool != null) {
                    return "currently in school, left is null";
                }
                if (dateFormat != null) {
                    if (objCmp.dateFormat == null) {
                        return "date format";
                    }
                    if (!objCmp.dateFormat.equals(dateFormat)) {
                        return "date format";
                    }
                } else if (objCmp.dateFormat != null) {
                    return "date format";
                }
                if (otherDegreeTitle != null) {
                    if (objCmp.otherDegreeTitle == null) {
                        return "other title";
                    }
                    if (!objCmp.otherDegreeTitle.equals(otherDegreeTitle)) {
                        return "other title";
                    }
                } else if (objCmp.otherDegreeTitle != null) {
                    return "other title";
                }
                // The two status flags are compared last, so two entries with different content
                // report the content field, not the flag.
                if (edited) {
                    if (!objCmp.edited) {
                        return "bEdited";
                    }
                } else if (objCmp.edited) {
                    return "bEdited";
                }
                if (created) {
                    if (!objCmp.created) {
                        return "bCreated";
                    }
                } else if (objCmp.created) {
                    return "bCreated";
                }
                // Reaching this line means equals would return true for the same pair, since every
                // field that equals checks has matched.
                strRetVal = "nothing detected, dig deeper if this does not correspond to findings";
            }
        }

        return strRetVal;
    }

    public void setDegree(String _degree) {
        degree  = _degree;
    }

    public void setDegreeDescription(String _degreeDescription) {
        degreeDescription  = _degreeDescription;
    }

    /**
     * Compares o with this EducationHistory object for equality. The objects must
     * match exactly in every way to be considered equal.
     *    
     * @param o Object to compare with
     * 
     * @return <code>boolean</code> true if equal.
     */
    @Override
    public boolean equals(Object o) {
        // Each else-if branch below with an empty body means a mismatch and leaves this false;
        // only the final else sets true. Comparison is exact and case-sensitive, so null and ""
        // differ, and the order matches describeDifference.
        boolean bEq = false;
        // check 1: same object
        if ( this == o ) {
            bEq = true;
        } else if ( o == null || getClass() != o.getClass() ) {
            // check 2: null or different class
        } else {
            // can safely cast to self
            EducationHistory objChk = (EducationHistory) o;
            // This pair of conditions is true exactly when the two display flags differ.
            if ( (display && !objChk.display) || (!display && objChk.display) )  {
                // check 3: display flag
            } else if ( eduHistId != objChk.eduHistId ) {
                // check 4: different IDs
            } else if ( !(degree != null ? objChk.degree != null && objChk.degree.equals(degree) : objChk.degree == null) ) {
                // check 5: degree
            } else if ( !(degreeDescription != null ? objChk.degreeDescription != null && objChk.degreeDescription.equals(degreeDescription) : objChk.degreeDescription == null) ) {
                // check 6: degree description
            } else if ( !(educationProgress != null ? objChk.educationProgress != null && objChk.educationProgress.equals(educationProgress) : objChk.educationProgress == null) ) {
                // check 7: education progress
            } else if ( !(gpa != null ? objChk.gpa != null && objChk.gpa.equals(gpa) : objChk.gpa == null) ) {
                // check 8: GPA
            } else if ( !(major != null ? objChk.major != null && objChk.major.equals(major) : objChk.major == null)) {
                // check 9: MAJOR
            } else if ( !(name != null ? objChk.name != null && objChk.name.equals(name) : objChk.name == null) ) {
                // check 10: NAME
            } else if ( !(city != null ? objChk.city != null && objChk.city.equals(city) : objChk.city == null) ) {
                // check 11: city
            } else if ( !(state != null ? objChk.state != null && objChk.state.equals(state) : objChk.state == null) ) {
                // check 12: state
            } else if ( !(zip != null ? objChk.zip != null && objChk.zip.equals(zip) : objChk.zip == null) ) {
                // check 13: zip
            } else if ( !(country != null ? objChk.country != null && objChk.country.equals(country) : objChk.country == null) ) {
                // check 14: country
            } else if ( !(completionDate != null ? objChk.completionDate != null && objChk.completionDate.equals(completionDate) : objChk.completionDate == null) ) {
                // check 15: completion date
            } else if ( !(comments != null ? objChk.comments != null && objChk.comments.equals(comments) : objChk.comments == null) ) {
                // check 16: comments
            } else if ( !(currentlyInSchool != null ? objChk.currentlyInSchool != null && objChk.currentlyInSchool.equals(currentlyInSchool) : objChk.currentlyInSchool == null) ) {
                // check 17: currently in school
            } else if ( !(dateFormat != null ? objChk.dateFormat != null && objChk.dateFormat.equals(dateFormat) : objChk.dateFormat == null) ) {
                // check 18: date format
            } else if ( !(otherDegreeTitle != null ? objChk.otherDegreeTitle != null && objChk.otherDegreeTitle.equals(otherDegreeTitle) : objChk.otherDegreeTitle == null) ) {
                // check 19: other title
            } else if ( (edited && !objChk.edited) || (!edited && objChk.edited) ) {
                // check 20: bEdited
            } else if ( (created && !objChk.created) || (!created && objChk.created) ) {
                // check 21: bCreated
            } else {
                // nothing detected which makes this different, so just return true
                bEq = true;
            }
        }
        // A different class, including a subclass, gives false because the check uses getClass
        // rather than instanceof.
        return bEq;
    }

    public int getEduHistId() {
        return eduHistId;
    }

    public void setEducationProgress(String _educationProgress) {
        educationProgress = _educationProgress;
    }

    public String getDegree() {
        return degree;
    }

    public void setGpa(String _gpa) {
        gpa  = _gpa;
    }

    public String getDegreeDescription() {
        return degreeDescription;
    }

    public void setMajor(String _major) {
        major = _major;
    }

    @Override
    public int hashCode() {
        // Uses every field equals compares, so entries that are equal always hash alike. Each step
        // computes hash += hash * 19 + v, which is hash * 20 + v, and a null field adds 0.
        // Overflow wraps silently, which is harmless for a hash.
        int hash = 0;
        hash += (display ? 1 : 0);
        // Worked example: display true gives hash 1, then with id 5 this gives 1 + 19 + 5 = 25,
        // and the next step starts from 25 * 20 plus the degree hash.
        hash += hash * 19 + eduHistId;
        hash += hash * 19 + (degree != null ? degree.hashCode() : 0);
        hash += hash * 19 + (degreeDescription != null ? degreeDescription.hashCode() : 0);
        hash += hash * 19 + (educationProgress != null ? educationProgress.hashCode() : 0);
        hash += hash * 19 + (gpa != null ? gpa.hashCode(): 0);
        hash += hash * 19 + (major != null ? major.hashCode(): 0);
        hash += hash * 19 + (name != null ? name.hashCode(): 0);
        hash += hash * 19 + (city != null ? city.hashCode(): 0);
        hash += hash * 19 + (state != null ? state.hashCode(): 0);
        hash += hash * 19 + (zip != null ? zip.hashCode(): 0);
        hash += hash * 19 + (country != null ? country.hashCode(): 0);
        hash += hash * 19 + (completionDate != null ? completionDate.hashCode(): 0);
        hash += hash * 19 + (comments != null ? comments.hashCode(): 0);
        hash += hash * 19 + (currentlyInSchool != null ? currentlyInSchool.hashCode(): 0);
        hash += hash * 19 + (dateFormat != null ? dateFormat.hashCode(): 0);
        hash += hash * 19 + (otherDegreeTitle != null ? otherDegreeTitle.hashCode(): 0);
        // Flags add 1 when set, so a change to edited or created alone also changes the hash.
        hash += hash * 19 +  (edited ? 1 : 0);
        hash += hash * 19 +  (created ? 1 : 0);

        return hash;
    }

    public String getEducationProgress() {
        return educationProgress;
    }

    public void setName(String _name) {
        name = _name;
    }

    public String getGpa() {
        return gpa;
    }

    public void setCountry(String _country) {
        country = _country;
    }

    public String getMajor() {
        return major;
    }

    public void setCompletionDate(String _completionDate) {
        completionDate = _completionDate;
    }

    public String getName() {
        return name;
    }

    public void setComments(String _comments) {
        comments = _comments;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Stored as a free-form string, not a boolean, so any text is accepted and equals compares it
     * literally.
     */
    public void setCurrentlyInSchool(String _currentlyInSchool) {
        currentlyInSchool = _currentlyInSchool;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public void setDateFormat(String _dateFormat) {
        dateFormat = _dateFormat;
    }

    public String getComments() {
        return comments;
    }

    public void setOtherDegreeTitle(String _otherDegreeTitle) {
        otherDegreeTitle = _otherDegreeTitle;
    }

    public String getCurrentlyInSchool() {
        return currentlyInSchool;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getOtherDegreeTitle() {
        return otherDegreeTitle;
    }

    /**
     * Deep copy
     *
     * @return copy of the object.
     */
    public EducationHistory copy() {
        // Starts from the no-argument constructor, so the id is -1 until overwritten just below;
        // every field equals checks is then set, so the copy compares equal to this object and has
        // the same hash. The strings are shared references, which is enough because String is
        // immutable.
        EducationHistory eduHistCopy = new EducationHistory();

        // The inherited fields (display, city, state, zip, edited, created) are set through their
        // setters rather than assigned directly.
        eduHistCopy.setDisplay(display);
        eduHistCopy.setEduHistId(eduHistId);
        eduHistCopy.setDegree(degree);
        eduHistCopy.setDegreeDescription(degreeDescription);
        eduHistCopy.setEducationProgress(educationProgress);
        eduHistCopy.setGpa(gpa);
        eduHistCopy.setMajor(major);
        eduHistCopy.setName(name);
        eduHistCopy.setCity(city);
        eduHistCopy.setState(state);
        eduHistCopy.setZip(zip);
        eduHistCopy.setCountry(country);
        eduHistCopy.setCompletionDate(completionDate);
        eduHistCopy.setComments(comments);
        eduHistCopy.setCurrentlyInSchool(currentlyInSchool);
        eduHistCopy.setDateFormat(dateFormat);
        eduHistCopy.setOtherDegreeTitle(otherDegreeTitle);
        // Flags are copied as they are, so a copy of an edited entry is also marked edited.
        eduHistCopy.setEdited(edited);
        eduHistCopy.setCreated(created);

        return eduHistCopy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Output begins with the fully qualified class name, followed by a bracketed list.
        sb.append(this.getClass().getName());
        // The labels (strDegree, bEdited and so on) differ from the field names, and null fields
        // print as "null".
        sb.append("[bDisplay=" + display + ",eduHistId=" + eduHistId  +
                  ",strDegree=" + degree + ",strDegreeDesc=" + degreeDescription +
                  ",strEduprog=" + educationProgress + ",strGpa=" + gpa +
                  ",strMajor=" + major +
                  ",strName=" + name + ",strCity=" + city + ",strState=" + state +
                  ",strZip=" + zip + ",strCountry=" + country +
                  ",strCompdate=" + completionDate + ",strComments=" + comments +
                  ",strCurrentlyInSchool=" + currentlyInSchool +
                  ",strDateFormat=" + dateFormat + ",strOtherDegreeTitle=" + otherDegreeTitle +
                  ",bEdited=" + edited + ",bCreated=" + created + "]");
        return sb.toString();
    }
}
