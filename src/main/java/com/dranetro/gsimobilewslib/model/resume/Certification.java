/*
 * Models one resume certification on top of AddressRecord, reading its display, city, state, zip,
 * edited and created fields directly alongside its own id and text fields. Setters and getters
 * move the values in and out. copy() passes the same thirteen values through setters into a fresh
 * instance. equals() and hashCode() compare and mix exactly those thirteen values, so equal
 * certifications hash alike. toString() prints them for logging.
 */
package com.dranetro.gsimobilewslib.model.resume;

/**
 * @class Certification
 *
 * Holds general information about a certification for a resume section.
 *
 */
public class Certification extends AddressRecord {
    //instance variables
    private int certId = -1;
    /**
     * All text fields start as null, and equals, hashCode, copy and toString each accept null for
     * every one of them.
     */
    private String certificate = null;
    private String issueDate = null;
    private String expires = null;
    private String orgName = null;
    private String country = null;
    private String certificateNumber = null;

    //Constructor
    /**
     * Certification()
     *
     * Default constructor
     */
    public Certification() {
        // Delegates to the id constructor with -1, the same value the certId field starts with, so
        // a certification built without an id carries -1 until setCertId is called.
        this(-1);
    }

    /**
     * Certification(int)
     *
     * Constructor with the cert id
     *
     * @param certId int
     */
    public Certification(int certId) {
        this.certId = certId;
    }

    //METHODS

    /**
     * Sets the cert id
     * @param certId int
     */
    public void setCertId(int certId) {
        this.certId = certId;
    }

    /**
     * Sets the certificate name
     * @param certificate String
     */
    public void setCertificate(String certificate) { this.certificate = certificate; }

    /**
     * Sets teh issue date
     * @param issueDate String
     */
    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * Sets the expire date
     * @param expires String
     */
    public void setExpires(String expires) {
        this.expires = expires;
    }

    /**
     * Sets the organization name
     * @param orgName String
     */
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Sets the country
     * @param country String
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Sets the certificate number
     * @param certificateNumber String
     */
    public void setCertificateNumber(String certificateNumber) { this.certificateNumber = certificateNumber; }

    /**
     * Gets the certId
     * @return int
     */
    public int getCertId() { return(this.certId); }

    /**
     * Gets certificate name
     * @return String
     */
    public String getCertificate() {
        return(this.certificate);
    }

    /**
     * Gets the issue date
     * @return String
     */
    public String getIssueDate() { return(this.issueDate); }

    /**
     * Gets the expires date
     * @return String
     */
    public String getExpires() { return(this.expires); }

    /**
     * Gets the org. name
     * @return String
     */
    public String getOrgName() { return this.orgName; }

    /**
     * Gets teh country
     * @return String
     */
    public String getCountry() { return this.country; }

    /**
     * Gets the certificate number
     * @return String
     */
    public String getCertificateNumber() { return(this.certificateNumber); }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;

        // Identity short-circuits before any field is read, so comparing an instance with itself
        // costs nothing and never touches a null field.
        if (this == obj) {
            return true;
        }

        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // Certification even with identical values, and the test gives the same answer whichever
        // side it is called on.
        if ( (obj == null) || (this.getClass() != obj.getClass()) ) {
            return(false);
        }

        Certification other = (Certification) obj;

        // Each string test is null-safe: two nulls match, a null against a value fails, and
        // otherwise String.equals decides. The display, edited and created tests pass only when
        // both sides hold the same boolean. Any field added to the class has to be added here, in
        // hashCode() and in copy() together, or equal objects could hash differently.
        equal = (
                   ((display && other.display) || ( (! display) && (! other.display) ) ) &&
                   certId == other.certId &&
                   (certificate != null ? (other.certificate == null ? false : other.certificate.equals(certificate)) : other.certificate == null) &&
                   (issueDate != null ? (other.issueDate == null ? false : other.issueDate.equals(issueDate)) : other.issueDate == null) &&
                   (expires != null ? (other.expires == null ? false : other.expires.equals(expires)) : other.expires == null) &&
                   (orgName != null ? (other.orgName == null ? false : other.orgName.equals(orgName)) : other.orgName == null) &&
                   (city != null ? (other.city == null ? false : other.city.equals(city)) : other.city == null) &&
                   (state != null ? (other.state == null ? false : other.state.equals(state)) : other.state == null) &&
                   (zip != null ? (other.zip == null ? false : other.zip.equals(zip)) : other.zip == null) &&
                   (country != null ? (other.country == null ? false : other.country.equals(country)) : other.country == null) &&
                   (certificateNumber != null ? (other.certificateNumber == null ? false : other.certificateNumber.equals(certificateNumber)) : other.certificateNumber == null) &&
                   (edited ? other.edited : ( (! edited) && (! other.edited)) ) &&
                   (created ? other.created : ( (! created) && (! other.created)) )
                );

        return(equal);
    }

    /**
     * Performs a deep copy of the object
     * @return Certification
     */
    public Certification copy() {
        // Starts from the default constructor, so certId is -1 until setCertId overwrites it
        // below. Strings are immutable, so sharing their references with the source is enough for
        // the copy to be independent.
        Certification cloned = new Certification();

        cloned.setDisplay(display);
        cloned.setCertId(certId);
        cloned.setCertificate(certificate);
        cloned.setIssueDate(issueDate);
        cloned.setExpires(expires);
        cloned.setOrgName(orgName);
        cloned.setCity(city);
        cloned.setState(state);
        cloned.setZip(zip);
        cloned.setCountry(country);
        cloned.setCertificateNumber(certificateNumber);
        cloned.setEdited(edited);
        cloned.setCreated(created);

        return(cloned);
    }

    @Override
    public int hashCode() {
        int hash = 0;

        // Each step computes 19*hash + hash + value, which is 20*hash + value, and int overflow
        // wraps silently. With display true, certId 5 and every other field null or false: 0
        // becomes 1, then 20*1+5 = 25, then 500 after the null certificate, and so on. Null
        // strings and false flags add 0.
        hash = (19*hash) + hash + (display ? 1 : 0);
        hash = (19*hash) + hash + certId;
        hash = (19*hash) + hash + (certificate != null ? certificate.hashCode() : 0);
        hash = (19*hash) + hash + (issueDate != null ? issueDate.hashCode() : 0);
        hash = (19*hash) + hash + (expires != null ? expires.hashCode() : 0);
        hash = (19*hash) + hash + (orgName != null ? orgName.hashCode() : 0);
        hash = (19*hash) + hash + (city != null ? city.hashCode() : 0);
        hash = (19*hash) + hash + (state != null ? state.hashCode() : 0);
        hash = (19*hash) + hash + (zip != null ? zip.hashCode() : 0);
        hash = (19*hash) + hash + (country != null ? country.hashCode() : 0);
        hash = (19*hash) + hash + (certificateNumber != null ? certificateNumber.hashCode() : 0);
        hash = (19*hash) + hash + (edited ? 1 : 0);
        hash = (19*hash) + hash + (created ? 1 : 0);

        return(hash);
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        // Labels carry b and str prefixes that differ from the field names, and a null field
        // prints as the text null.
        buf.append(this.getClass().getName());
        buf.append("[");
        buf.append("bDisplay=").append(display);
        buf.append(",certId=").append(certId);
        buf.append(",strCertificate=").append(certificate);
        buf.append(",strIssueDate=").append(issueDate);
        buf.append(",strExpires=").append(expires);
        buf.append(",strOrgName=").append(orgName);
        buf.append(",strCity=").append(city);
        buf.append(",strState=").append(state);
        buf.append(",strZip=").append(zip);
        buf.append(",strCountry=").append(country);
        buf.append(",strCertificateNumber=").append(certificateNumber);
        buf.append(",bEdited=").append(edited);
        buf.append(",bCreated=").append(created);
        buf.append("]");

        return(buf.toString());
    }
}// END DEFINITION Certification
