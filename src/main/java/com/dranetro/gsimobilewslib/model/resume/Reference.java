/*
 * Models one person given as a reference: name, title, employer, contact and address details, a
 * type code and years known, layered on the address fields and the display, edited and created
 * flags reachable through AddressRecord. equals and hashCode read the same eighteen fields, so two
 * objects that compare equal also hash equal, and copy transfers each of those fields to a fresh
 * instance. getFullName and getReferenceSummary build display strings from the stored values, the
 * summary with an HTML line break prefix.
 */
package com.dranetro.gsimobilewslib.model.resume;

public class Reference extends AddressRecord {
    /**
     * Starts at -1, the same value the no-argument constructor passes, so a Reference built either
     * way without an id holds -1.
     */
    private int refId = -1;
    private String firstName = null;
    private String lastName = null;
    private String title = null;
    private String employer = null;
    private String phone = null;
    private String email = null;
    private String address1 = null;
    private String address2 = null;
    private String referenceType = null;
    private int yearsKnown = 0;
    private String primePhoneExt = null;

    public Reference() {
        this(-1);
    }

    public Reference(int refId) {
        this.refId = refId;
    }

    public void setRefId(int _refId) {
        refId = _refId;
    }

    public void setYearsKnown(int _yearsKnown) {
        yearsKnown = _yearsKnown;
    }

    public void setFirstName(String _firstName) {
        firstName = _firstName;
    }

    public void setLastName(String _lastName) {
        lastName = _lastName;
    }

    @Override
    public boolean equals(Object other) {
        boolean retval = false;
        if (this == other) {
            retval = true;
        } else if (other != null && this.getClass() == other.getClass()) {
            Reference that = (Reference)other;
            // Matching already required the exact same runtime class, so a subclass instance never
            // equals a plain Reference; each string field counts as equal when both sides are null
            // or both hold equal text, and each boolean, written as a ternary, matches only when
            // both sides hold the same value.
            if ((display ? that.display : !that.display) && this.refId == that.refId &&
                    (this.firstName != null ? (that.firstName != null && that.firstName.equals(this.firstName)) : that.firstName == null) &&
                    (this.lastName != null ? (that.lastName != null && that.lastName.equals(this.lastName)) : that.lastName == null) &&
                    (this.title != null ? (that.title != null && that.title.equals(this.title)) : that.title == null) &&
                    (this.employer != null ? (that.employer != null && that.employer.equals(this.employer)) : that.employer == null) &&
                    (this.phone != null ? (that.phone != null && that.phone.equals(this.phone)) : that.phone == null) &&
                    (this.email != null ? (that.email != null && that.email.equals(this.email)) : that.email == null) &&
                    (this.address1 != null ? (that.address1 != null && that.address1.equals(this.address1)) : that.address1 == null) &&
                    (this.address2 != null ? (that.address2 != null && that.address2.equals(this.address2)) : that.address2 == null) &&
                    (this.city != null ? (that.city != null && that.city.equals(this.city)) : that.city == null) &&
                    (this.state != null ? (that.state != null && that.state.equals(this.state)) : that.state == null) &&
                    (this.zip != null ? (that.zip != null && that.zip.equals(this.zip)) : that.zip == null) &&
                    (this.referenceType != null ? (that.referenceType != null && that.referenceType.equals(this.referenceType)) : that.referenceType == null) &&
                    this.yearsKnown == that.yearsKnown &&
                    (this.primePhoneExt != null ? (that.primePhoneExt != null && that.primePhoneExt.equals(this.primePhoneExt)) : that.primePhoneExt == null) &&
                    (edited ? that.edited : !that.edited) &&
                    (created && that.created || (!created && !that.created))) {
                retval = true;
            }
        }
        return retval;
    }

    public int getRefId() {
        return refId;
    }

    public void setTitle(String _title) {
        title = _title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setEmployer(String _employer) {
        employer = _employer;
    }

    public String getLastName() {
        return lastName;
    }

    public void setPhone(String _phone) {
        phone = _phone;
    }

    public String getTitle() {
        return title;
    }

    public void setEmail(String _email) {
        email = _email;
    }

    public String getEmployer() {
        return employer;
    }

    public void setAddress1(String _address1) {
        address1 = _address1;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddress2(String _address2) {
        address2 = _address2;
    }

    public String getEmail() {
        return email;
    }

    public void setReferenceType(String _referenceType) {
        referenceType = _referenceType;
    }

    public String getAddress1() {
        return address1;
    }

    public void setPrimePhoneExt(String _primePhoneExt) {
        primePhoneExt = _primePhoneExt;
    }

    public String getAddress2() {
        return address2;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public int getYearsKnown() {
        return yearsKnown;
    }

    public String getPrimePhoneExt() {
        return primePhoneExt;
    }

    public String getFullName() {
        // Joins first name, a space and last name, then a comma and the title when the title holds
        // non-blank text; first "Ann" with no last name and title "Dr" gives "Ann, Dr", a lone
        // last name "Lee" gives " Lee" with its leading space, and all nulls give an empty string.
        return (getFirstName() != null ? getFirstName() : "") +
                (getLastName() != null ? " " + getLastName() : "") +
                (getTitle() != null && !"".equals(getTitle().trim()) ? ", " + getTitle() : "");
    }

    public String getReferenceSummary() {
        // The type is trimmed and lowercased, then matched against "busi", "pers" and "supe";
        // null, blank or any other code yields an empty string. The word year gets "(s)" only
        // above one, so type " BUSI " with 3 years gives "<br>Business reference known for 3
        // year(s)", while 0 or 1 year gives "year".
        return getReferenceType() != null && !"".equals(getReferenceType().trim()) ?
                "busi".equals(getReferenceType().toLowerCase().trim()) ? "<br>Business reference known for " + getYearsKnown() + " year" + (getYearsKnown() > 1 ? "(s)" : "") :
                        "pers".equals(getReferenceType().toLowerCase().trim()) ? "<br>Personal reference known for " + getYearsKnown() + " year" + (getYearsKnown() > 1 ? "(s)" : "") :
                                "supe".equals(getReferenceType().toLowerCase().trim()) ? "<br>Supervisor reference known for " + getYearsKnown() + " year" + (getYearsKnown() > 1 ? "(s)" : "") : "" : "";
    }

    @Override
    public int hashCode() {
        // Starts from 1 or 0 for display, then for each field multiplies the running value by 20
        // (19 times it plus itself once more) and adds that field's part, with null strings and
        // false flags adding 0. With display true and refId 5 the first steps give 1 then 25, and
        // a null first name then gives 500; large values wrap around in int arithmetic without
        // error.
        int displayHash = (display ? 1 : 0);
        int hash = displayHash;
        hash = (19 * hash) + hash + refId;
        hash = (19 * hash) + hash + (firstName != null ? firstName.hashCode() : 0);
        hash = (19 * hash) + hash + (lastName != null ? lastName.hashCode() : 0);
        hash = (19 * hash) + hash + (title != null ? title.hashCode() : 0);
        hash = (19 * hash) + hash + (employer != null ? employer.hashCode() : 0);
        hash = (19 * hash) + hash + (phone != null ? phone.hashCode() : 0);
        hash = (19 * hash) + hash + (email != null ? email.hashCode() : 0);
        hash = (19 * hash) + hash + (address1 != null ? address1.hashCode() : 0);
        hash = (19 * hash) + hash + (address2 != null ? address2.hashCode() : 0);
        hash = (19 * hash) + hash + (city != null ? city.hashCode() : 0);
        hash = (19 * hash) + hash + (state != null ? state.hashCode() : 0);
        hash = (19 * hash) + hash + (zip != null ? zip.hashCode() : 0);
        hash = (19 * hash) + hash + (referenceType != null ? referenceType.hashCode() : 0);
        hash = (19 * hash) + hash + yearsKnown;
        hash = (19 * hash) + hash + (primePhoneExt != null ? primePhoneExt.hashCode() : 0);
        int editedHash = (edited ? 1 : 0);
        hash = (19 * hash) + hash + editedHash;
        int createdHash = (created ? 1 : 0);
        hash = (19 * hash) + hash + createdHash;
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder retstr = new StringBuilder();
        // Lists every field equals compares under the runtime class name, with null fields printed
        // as the text null by StringBuilder.
        retstr.append(getClass().getName())
                .append("[bDisplay=").append(display)
                .append(",refId=").append(refId)
                .append(",strFirstName=").append(firstName)
                .append(",strLastName=").append(lastName)
                .append(",strTitle=").append(title)
                .append(",strEmployer=").append(employer)
                .append(",strPhoneNumber=").append(phone)
                .append(",strEmail=").append(email)
                .append(",strAddress1=").append(address1)
                .append(",strAddress2=").append(address2)
                .append(",strCity=").append(city)
                .append(",strState=").append(state)
                .append(",strZip=").append(zip)
                .append(",strReferenceType=").append(referenceType)
                .append(",yearsKnown=").append(yearsKnown)
                .append(",strPrimePhoneExt=").append(primePhoneExt)
                .append(",bEdited=").append(edited)
                .append(",bCreated=").append(created)
                .append("]");
        return retstr.toString();
    }

    public Reference copy() {
        // Builds through the no-argument constructor, so refId holds -1 until the next line
        // overwrites it; the Reference string fields are shared with this instance rather than
        // duplicated, which still leaves both objects independent because Java strings cannot
        // change.
        Reference copy = new Reference();
        copy.setDisplay(display);
        copy.setRefId(refId);
        copy.setFirstName(firstName);
        copy.setLastName(lastName);
        copy.setTitle(title);
        copy.setEmployer(employer);
        copy.setPhone(phone);
        copy.setEmail(email);
        copy.setAddress1(address1);
        copy.setAddress2(address2);
        copy.setCity(city);
        copy.setState(state);
        copy.setZip(zip);
        copy.setReferenceType(referenceType);
        copy.setYearsKnown(yearsKnown);
        copy.setPrimePhoneExt(primePhoneExt);
        // The edited and created flags are carried over too, so the copy keeps whatever
        // change-tracking state this instance had.
        copy.setEdited(edited);
        copy.setCreated(created);
        return copy;
    }
}
