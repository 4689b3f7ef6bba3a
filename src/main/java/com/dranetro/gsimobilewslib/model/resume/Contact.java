/*
 * Holds a candidate's name, street address, phone, fax and e-mail details on top of AddressRecord,
 * reading its city, state, zip, display, edited and created fields directly, and turns them into
 * display text. buildAddressBlock() assembles the printable block. It calls getCityStateZip() for
 * the locality line and the private formatPhone() for the prime, alternate and fax lines, choosing
 * HTML or plain line breaks. getFullName() joins the name parts. equals() and hashCode() share one
 * field list that leaves out edited and created, while copy() and toString() include them.
 */
package com.dranetro.gsimobilewslib.model.resume;

import com.dranetro.gsimobilewslib.util.StringUtils;

/**
 * @class Contact
 *
 * Holds general information about a candidate's resume section.
 *
 */
public class Contact extends AddressRecord {
    //instance variables
    private String firstName = null;
    /**
     * Every contact string starts null; the formatting methods treat null and whitespace-only
     * values alike as absent.
     */
    private String lastName = null;
    private String middleName = null;
    private String address1 = null;
    private String address2 = null;
    private String countryCode = null;
    private String primePhone = null;
    private String altPhone = null;
    private String fax = null;
    private String email = null;
    private String cellPhone = null;

    //Constructor
    /**
     * Contact()
     *
     * Default constructor
     */
    public Contact() {
        // Resets the inherited city, state, zip and display fields after the superclass
        // constructor has run, so a new contact starts with no locality and not displayed,
        // whatever AddressRecord's own defaults are.
        city = null;
        state = null;
        zip = null;
        display = false;
    }

    private String formatPhone(String phoneNumber) {
        // Null or blank input yields an empty string rather than null, so the callers can
        // concatenate the result directly.
        String phone = "";

        if (phoneNumber == null || "".equals(phoneNumber.trim())) {
            return(phone);
        }

        // no formatting if it has parens already
        if (phoneNumber.contains("(") || phoneNumber.contains(")")) {
            // A value that already holds a parenthesis is taken as preformatted and only trimmed.
            phone = phoneNumber.trim();
        } else {
            // Only a 10-character value whose trimmed form passes StringUtils.isNumeric is
            // reshaped into area code, exchange and line: 5551234567 becomes (555) 123-4567.
            // Anything else is returned trimmed but otherwise unchanged, for example 555-123-4567
            // (12 characters) or an 11-digit number.
            if (phoneNumber.length() == 10 && StringUtils.isNumeric(phoneNumber.trim())) {
                phone = "(" + phoneNumber.substring(0, 3) + ") " + phoneNumber.substring(3, 6) + "-" + phoneNumber.substring(6, phoneNumber.length());
            } else {
                phone = phoneNumber.trim();
            }
        }

        return(phone);
    }

    /**
     * Builds an address block with selected options for inclusion in the resume
     * @param includeAddress boolean
     * @param includePrimePhone boolean
     * @param includeAltPhone boolean
     * @param includeFax boolean
     * @param isHtml boolean line termination for html included?
     * @return String
     */
    public String buildAddressBlock(boolean includeAddress, boolean includePrimePhone, boolean includeAltPhone, boolean includeFax, boolean isHtml) {
        // Computed once up front because it feeds both the blank test and the text of the locality
        // line.
        String cityStateZip = getCityStateZip();

        // Whitespace-only address lines count as absent. These two flags also decide whether the
        // locality line gets a leading space.
        boolean hasAddress1 = (getAddress1() != null && ! "".equals(getAddress1().trim()));
        boolean hasAddress2 = (getAddress2() != null && ! "".equals(getAddress2().trim()));

        // The separator follows every line except the fax line, which always ends the block
        // without one.
        String lineBreak = (isHtml ? "<br>" : "\n");

        // Lines appear in a fixed order, each only when its include flag is set and its value is
        // non-blank. Example: includeAddress and includePrimePhone set, isHtml false, address1 A1,
        // city C, state S, zip Z and prime phone 5551234567 give "A1\n C, S Z\nPhone:(555)
        // 123-4567\n". Each label is followed directly by the number with no space. With every
        // include flag false the result is the empty string.
        return     (
                        (includeAddress && hasAddress1 ? getAddress1() + lineBreak : "") +
                        (includeAddress && hasAddress2 ? getAddress2() + lineBreak : "") +
                        (includeAddress && cityStateZip != null && ! "".equals(cityStateZip.trim()) ?
                                        (hasAddress1 || hasAddress2 ? " " : "") +
                                        cityStateZip + lineBreak : "") +
                        (includePrimePhone && getPrimePhone() != null && ! "".equals(getPrimePhone().trim()) ?
                                        "Phone:" + formatPhone(getPrimePhone()) + lineBreak
                                        : ""
                        ) +
                        (includeAltPhone && getAltPhone() != null && ! "".equals(getAltPhone().trim()) ?
                                        "2nd Phone:" + formatPhone(getAltPhone()) + lineBreak
                                        : ""
                        ) +
                        (includeFax && getFax() != null && ! "".equals(getFax().trim()) ?
                                        "Fax:" + formatPhone(getFax())
                                        : ""
                        )
                   );
    }

    //METHODS
    /**
     * Sets the first name
     * @param firstName String
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Sets the middle name
     * @param middleName String
     */
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;

        if (this == obj) {
            return true;
        }

        // Demands the exact runtime class, so a subclass instance never equals a plain Contact.
        if ( (obj == null) || (this.getClass() != obj.getClass()) ) {
            return(false);
        }

        Contact other = (Contact) obj;

        // The display test passes only when both sides hold the same value, and every string
        // compares null-safe, with two nulls matching. The inherited edited and created flags are
        // not compared, so contacts that differ only in those flags are equal. hashCode() mirrors
        // this by leaving them out as well.
        equal = (
                 (
                      (display && other.display) ||
                      ( (! display) && (! other.display) )
                 )  &&

                  (
                      (city != null ? (other.city == null ? false : other.city.equals(city)) : other.city == null) &&
                      (state != null ? (other.state == null ? false : other.state.equals(state)) : other.state == null) &&
                      (zip != null ? (other.zip == null ? false : other.zip.equals(zip)) : other.zip == null) &&
                      (firstName != null ? (other.firstName == null ? false : other.firstName.equals(firstName)) : other.firstName == null) &&
                      (lastName != null ? (other.lastName == null ? false : other.lastName.equals(lastName)) : other.lastName == null) &&
                      (middleName != null ? (other.middleName == null ? false : other.middleName.equals(middleName)) : other.middleName == null) &&
                      (address1 != null ? (other.address1 == null ? false : other.address1.equals(address1)) : other.address1 == null) &&
                      (address2 != null ? (other.address2 == null ? false : other.address2.equals(address2)) : other.address2 == null) &&
                      (countryCode != null ? (other.countryCode == null ? false : other.countryCode.equals(countryCode)) : other.countryCode == null) &&
                      (primePhone != null ? (other.primePhone == null ? false : other.primePhone.equals(primePhone)) : other.primePhone == null) &&
                      (altPhone != null ? (other.altPhone == null ? false : other.altPhone.equals(altPhone)) : other.altPhone == null) &&
                      (fax != null ? (other.fax == null ? false : other.fax.equals(fax)) : other.fax == null) &&
                      (email != null ? (other.email == null ? false : other.email.equals(email)) : other.email == null) &&
                      (cellPhone != null ? (other.cellPhone == null ? false : other.cellPhone.equals(cellPhone)) : other.cellPhone == null)
                  )
                );

        return equal;
    }

    /**
     * Returns the first name
     * @return String
     */
    public String getFirstName() {
        return(this.firstName);
    }

    /**
     * Set the last name
     * @param lastName String
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns the their middle name
     * @return String
     */
    public String getMiddleName() {
        return(this.middleName);
    }

    /**
     * Set the first part of the address
     * @param address1 String
     */
    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    /**
     * Returns the their last nane
     * @return String
     */
    public String getLastName() {
        return(this.lastName);
    }

    /**
     * Set the second part of the address
     * @param address2 String
     */
    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    /**
     * Returns the their address part1
     * @return String
     */
    public String getAddress1() {
        return this.address1;
    }

    /**
     * Set the country
     * @param countryCode String
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Returns the their address
     * @return String
     */
    public String getAddress2() {
        return(this.address2);
    }

    /**
     * Set the prime phone number
     * @param primePhone String
     */
    public void setPrimePhone(String primePhone) {
        this.primePhone = primePhone;
    }

    /**
     * Returns the their country code
     * @return String
     */
    public String getCountryCode() {
        return(this.countryCode);
    }

    /**
     * Set the alt phone number
     * @param altPhone String
     */
    public void setAltPhone(String altPhone) {
        this.altPhone = altPhone;
    }

    /**
     * Returns the their prime phone
     * @return String
     */
    public String getPrimePhone() {
        return(this.primePhone);
    }

    /**
     * Set the fax number
     * @param fax String
     */
    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Returns the their alt phone
     * @return String
     */
    public String getAltPhone() {
        return(this.altPhone);
    }

    /**
     * Set the email
     * @param email String
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the their fax
     * @return String
     */
    public String getFax() {
        return(this.fax);
    }

    /**
     * Set the cell phone number
     * @param cellPhone String
     */
    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    /**
     * Returns the their email
     * @return String
     */
    public String getEmail() {
        return(this.email);
    }

    /**
     * Returns the their cell phone
     * @return String
     */
    public String getCellPhone() {
        return(this.cellPhone);
    }

    /**
     * Return the prettified parts of the address block as one string
     * @return String
     */
    public String getCityStateZip() {
        // Returns the first matching pattern among the non-blank parts. City, state and zip give
        // "C, S Z". State and zip give "S Z". City and state give "C, S". City and zip give "C,
        // Z". After that comes city, zip or state alone, and "" when all three are blank. The
        // fuller patterns must be tested before the partial ones, or a complete locality would be
        // cut short.
        return (
                    (getCity() != null && !"".equals(getCity().trim()) && (getState() != null) && !"".equals(getState().trim()) && (getZip() != null) && !"".equals(getZip().trim()) ?
                                                    getCity() + ", " + getState() + " " + getZip() :
                                                    getState() != null && !"".equals(getState().trim()) && (getZip() != null) && !"".equals(getZip().trim()) ? getState() + " " + getZip() :
                                                            getCity() != null && !"".equals(getCity().trim()) && (getState() != null) && !"".equals(getState().trim()) ? getCity() + ", " + getState() :
                                                                    getCity() != null && !"".equals(getCity().trim()) && (getZip() != null) && !"".equals(getZip().trim()) ? getCity() + ", " + getZip() :
                                                                            getCity() != null && !"".equals(getCity().trim()) ? getCity() :
                                                                                    getZip() != null && !"".equals(getZip().trim()) ? getZip() :
                                                                                            getState() != null && !"".equals(getState().trim()) ? getState() : ""
                )
                );
    }

    /**
     * Return the contact's first, middle and last names as one string
     * @return String
     */
    public String getFullName() {
        // Each non-blank part is followed by one space, so any non-empty result ends with a
        // trailing space. First A, middle null and last B give "A B ". Three blank parts give "".
        return((getFirstName() != null && ! "".equals(getFirstName().trim()) ? getFirstName() + " " : "") +
               (getMiddleName() != null && ! "".equals(getMiddleName().trim()) ? getMiddleName() + " " : "") +
               (getLastName() != null && ! "".equals(getLastName().trim()) ? getLastName() + " " : ""));
    }

    /**
     * Performs a deep copy of the object
     * @return Contact
     */
    public Contact copy() {
        // The default constructor clears city, state, zip and display first, and the setters below
        // then carry over the source values. These include edited and created, which equals()
        // ignores. Strings are immutable, so sharing the references is enough.
        Contact cloned = new Contact();

        cloned.setDisplay(display);
        cloned.setFirstName(firstName);
        cloned.setLastName(lastName);
        cloned.setMiddleName(middleName);
        cloned.setAddress1(address1);
        cloned.setAddress2(address2);
        cloned.setCity(city);
        cloned.setState(state);
        cloned.setZip(zip);
        cloned.setCountryCode(countryCode);
        cloned.setPrimePhone(primePhone);
        cloned.setAltPhone(altPhone);
        cloned.setFax(fax);
        cloned.setEmail(email);
        cloned.setCellPhone(cellPhone);
        cloned.setEdited(edited);
        cloned.setCreated(created);

        return(cloned);
    }


    @Override
    public int hashCode() {
        int hash = 0;

        // Each step is 20*hash plus the field's hash (19*hash + hash), with int overflow wrapping.
        // With display true and everything after it null, the value goes 1, 20, 400 and so on. The
        // field list matches equals(), so equal contacts always hash alike.
        hash = (19*hash) + hash + (display ? 1 : 0);
        hash = (19*hash) + hash + (city != null ? city.hashCode() : 0);
        hash = (19*hash) + hash + (state != null ? state.hashCode() : 0);
        hash = (19*hash) + hash + (zip != null ? zip.hashCode() : 0);
        hash = (19*hash) + hash + (firstName != null ? firstName.hashCode() : 0);
        hash = (19*hash) + hash + (lastName != null ? lastName.hashCode() : 0);
        hash = (19*hash) + hash + (middleName != null ? middleName.hashCode() : 0);
        hash = (19*hash) + hash + (address1 != null ? address1.hashCode() : 0);
        hash = (19*hash) + hash + (address2 != null ? address2.hashCode() : 0);
        hash = (19*hash) + hash + (countryCode != null ? countryCode.hashCode() : 0);
        hash = (19*hash) + hash + (primePhone != null ? primePhone.hashCode() : 0);
        hash = (19*hash) + hash + (altPhone != null ? altPhone.hashCode() : 0);
        hash = (19*hash) + hash + (fax != null ? fax.hashCode() : 0);
        hash = (19*hash) + hash + (email != null ? email.hashCode() : 0);
        hash = (19*hash) + hash + (cellPhone != null ? cellPhone.hashCode() : 0);

        return(hash);
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        // Prints every field, including edited and created. A null string shows as null, and the
        // labels use b and str prefixes that do not match the field names exactly.
        buf.append(this.getClass().getName());
        buf.append("[");
        buf.append("bDisplay=").append(display);
        buf.append(",strFirstName=").append(firstName);
        buf.append(",strLastName=").append(lastName);
        buf.append(",strMiddle=").append(middleName);
        buf.append(",strAddress1=").append(address1);
        buf.append(",strAddress2=").append(address2);
        buf.append(",strCity=").append(city);
        buf.append(",strState=").append(state);
        buf.append(",strZip=").append(zip);
        buf.append(",strCountryCode=").append(countryCode);
        buf.append(",strPrimephone=").append(primePhone);
        buf.append(",strAltphone=").append(altPhone);
        buf.append(",strFax=").append(fax);
        buf.append(",strEmail=").append(email);
        buf.append(",strCellphone=").append(cellPhone);
        buf.append(",bEdited=").append(edited);
        buf.append(",bCreated=").append(created);
        buf.append("]");

        return(buf.toString());
    }
}// END DEFINITION Contact
