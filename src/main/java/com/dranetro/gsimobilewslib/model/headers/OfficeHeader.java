package com.dranetro.gsimobilewslib.model.headers;

import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.google.gson.annotations.SerializedName;

/**
 * An <code>OfficeHeader extends AddressHeader</code> instance describes an office.
 */
public class OfficeHeader extends AddressHeader {
    
    /** <code>String</code> second address line */
    @SerializedName("Address2")
    private String address2;

    /** <code>boolean</code> to hold flag determining this record's active state */
    @SerializedName("inactive")
    private boolean inactive          = false;

    /** <code>boolean</code> to hold flag to denote record's Contact Us display state  */
    @SerializedName("col_displayoncontactus")
    private boolean displayOnContactUs = true;

    /** <code>String</code> email address */
    @SerializedName("Email")
    private String email;
    
    /** <code>String</code> fax phone number */
    @SerializedName("Fax")
    private String fax;

    /** <code>String</code> latitude */
    @SerializedName("Latitude")
    private String latitude;
    
    /** <code>String</code> longitude */
    @SerializedName("Longitude")
    private String longitude;
    
    /** float to hold 'score' determining the match quality for this instance */
    @SerializedName("GeoMatchScore")
    private float geoMatchScore = 1.0f;

    /**
     * transient, so Gson skips it in both directions. It changes only through setGeocoded, yet
     * equals still compares it.
     */
    private transient boolean geocoded = false;

    /** <code>String</code> phone */
    @SerializedName("Phone")
    private String phone;
    
    /** <code>String</code> office identifier */
    @SerializedName("Office")
    private String office;
    
    /** <code>String</code> office's common name */
    @SerializedName("OfficeName")
    private String officeName;

    @SerializedName("HoursOfOperation")
    private String hoursOfOperation;
    
    @SerializedName("OnestopId")
    private String onestopId;
    
    private GeoCoordinates coordinates = null;
    
    /**
     * Initializes a new instance of <code>OfficeHeader</code>
     */
    public OfficeHeader() {
        super();
    }

    public GeoCoordinates getCoordinates() {
        return coordinates;
    }

    /**
     * Formats the address as a Multi-line <code>String</code> (for display for
     * example)
     * 
     * @param incName
     *                <code>boolean</code> flag to include the name
     * @param incPhone
     *                <code>boolean</code> flag to include the phone number
     * @param incEmail
     *                <code>boolean</code> flag to include the email
     * @return <code>String</code> containing the multi-line office address
     */
    public String formatFullAddress(boolean incName, boolean incPhone, boolean incEmail){
        // Each present part goes on its own line; values are trimmed, and null or all-whitespace
        // parts are dropped. Only one city/state/zip line is written, taken from the first branch
        // whose fields are all non-blank.
        StringBuilder full = new StringBuilder();
        
        if (incName){
            full.append(officeName != null && !"".equals(officeName.trim()) ? officeName.trim() + "\n" : "");
        }
        full.append(addressLine1 != null && !"".equals(addressLine1.trim())   ? addressLine1.trim() + "\n" : "");
        full.append(address2 != null && !"".equals(address2.trim()) ? address2.trim() + "\n" : "");
        
        // Example: state "TX", zip "78701" and city null give the line "TX, 78701".
        if (city != null && state != null && zip != null 
            && !"".equals(city.trim()) && !"".equals(state.trim()) && !"".equals(zip.trim())){
            full.append(city.trim()).append(", ").append(state.trim()).append(", ").append(zip.trim()).append(" \n");
        } else if (city != null && state != null && !"".equals(city.trim()) && !"".equals(state.trim())){
            full.append(city.trim()).append(", ").append(state.trim())
                .append(" \n");
        } else if (state != null && zip != null && !"".equals(state.trim()) && !"".equals(zip.trim())){
            full.append(state.trim()).append(", ").append(zip.trim()).append(" \n");
        } else if (city != null && zip != null && !"".equals(city.trim()) && !"".equals(zip.trim())){
            full.append(city.trim()).append(zip.trim()).append(" \n");
        } else if (city != null && !"".equals(city.trim())){
            full.append(city.trim()).append(" \n");
        } else if (state != null && !"".equals(state.trim())){
            full.append(state.trim()).append(" \n");
        } else if (zip != null && !"".equals(zip.trim())){
            full.append(zip.trim()).append(" \n");
        }
        
        if (incPhone){
            full.append(phone != null && !"".equals(phone.trim()) ? phone.trim() + " \n" : "");
        }
        if (incEmail){
            full.append(email != null && !"".equals(email.trim()) ? email.trim() + " \n" : "");
        }
        
        // The final trim removes the trailing " \n" after the last part, and yields "" when no
        // part is present.
        return full.toString().trim();
    }
    
    public void setCoordinates(GeoCoordinates value) {
        coordinates = value;
    }
    
    /**
     * @param value <code>String</code>
     */
    public void setLatitude(String value){
        latitude = value;
    }
    
    /**
     * 
     * @param flag boolean
     */
    public void setGeocoded(boolean flag) {
        this.geocoded = flag;
    }
    
    /**
     * Parses the latitude or longitude coordinate to a <code>double</code>
     * @param isLat
     * 				<code>boolean</code> flag to determine whether 
     * 				to return the latitude or longitude value
     * @return <code>double</code>
     */
    public double parseCoordinate(boolean isLat) {
    	// 0 is returned for null, blank or unparsable text, so a failed parse cannot be told apart
    	// from a real coordinate of 0.
    	double returnVal = 0D;
    	String coord = (isLat ? latitude : longitude);
    	if (coord != null && !"".equals(coord.trim()))
    		try {
    			// Surrounding whitespace is removed first, so " 30.27 " parses to 30.27.
    			returnVal = Double.valueOf(coord.trim());
    		} catch (Exception ex) {
    			// A parse failure is printed and swallowed, never thrown to the caller.
    			ex.printStackTrace();
    		}
    	return returnVal;
    }
    
    /**
     * @param value <code>String</code>
     */
    public void setLongitude(String value){
        longitude = value;
    }
    
    public boolean isGeocoded() {
        return this.geocoded;
    }
    
    /**
     * Gets the latitude as a <code>String</code>
     * 
     * @return <code>String</code> containing the latitude
     */
    public String getLatitude() {
        return this.latitude;
    }
    
    /**
     * @param val
     *                <code>String</code> containing the email address
     */
    public void setEmail(String val) {
        this.email = val;
    }

    /**
     * Gets the longitude as a <code>String</code>
     * 
     * @return <code>String</code> containing the longitude
     */
    public String getLongitude(){
        return this.longitude;
    }

    /**
     * @param val
     *                <code>String</code> to hold fax phone number
     */
    public void setFax( String val ) {
        this.fax = val;
    }
    
    /**
     * @return <code>String</code> to hold email address
     */
    public String getEmail() {
        return this.email;
    }

    /**
     * @param val
     *                <code>String</code> to hold phone number
     */
    public void setPhone( String val ) {
        this.phone = val;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // Compares office, name, address, contact fields, flags, coordinate strings, score and
        // geocoded. headerType, tag, distance, hoursOfOperation, onestopId and coordinates play no
        // part in equality.
        OfficeHeader other = (OfficeHeader) obj;
        if (office == null) {
            if (other.office != null)
                return false;
        } else if (!office.equals(other.office))
            return false;
        if (officeName == null) {
            if (other.officeName != null)
                return false;
        } else if (!officeName.equals(other.officeName))
            return false;
        if (addressLine1 == null) {
            if (other.addressLine1 != null)
                return false;
        } else if (!addressLine1.equals(other.addressLine1))
            return false;
        if (address2 == null) {
            if (other.address2 != null)
                return false;
        } else if (!address2.equals(other.address2))
            return false;
        if (city == null) {
            if (other.city != null)
                return false;
        } else if (!city.equals(other.city))
            return false;
        if (state == null) {
            if (other.state != null)
                return false;
        } else if (!state.equals(other.state))
            return false;
        if (zip == null) {
            if (other.zip != null)
                return false;
        } else if (!zip.equals(other.zip))
            return false;
        if (phone == null) {
            if (other.phone != null)
                return false;
        } else if (!phone.equals(other.phone))
            return false;
        if (fax == null) {
            if (other.fax != null)
                return false;
        } else if (!fax.equals(other.fax))
            return false;
        if (email == null) {
            if (other.email != null)
                return false;
        } else if (!email.equals(other.email))
            return false;
        // Together with the next check, this requires both inactive flags to match; the same
        // pattern follows for the other booleans.
        if (inactive && !other.inactive)
            return false;
        if (!inactive && other.inactive)
            return false;
        if (displayOnContactUs && !other.displayOnContactUs)
            return false;
        if (!displayOnContactUs && other.displayOnContactUs)
            return false;
        if (latitude == null) {
            if (other.latitude != null)
                return false;
        } else if (!latitude.equals(other.latitude))
            return false;
        if (longitude == null) {
            if (other.longitude != null)
                return false;
        } else if (!longitude.equals(other.longitude))
            return false;
        // Exact float comparison, so a score of 0.9f does not equal a computed 0.90000004f.
        if (geoMatchScore != other.geoMatchScore)
            return false;
        if (geocoded && !other.geocoded)
            return false;
        if (!geocoded && other.geocoded)
            return false;
        
        return true;
    }

    /**
     * @return <code>String</code> containing the fax phone number
     */
    public String getFax() {
        return this.fax;
    }
    
    /**
     * @param val
     *                <code>String</code> holding the second address line
     */
    public void setAddress2(String val){
        this.address2 = val;
    }

    /**
     * @return <code>String</code> containing the phone number
     */
    public String getPhone() {
        return this.phone;
    }
    
    /**
     * @param val
     *                <code>String</code> containing the office's common name
     */
    public void setOfficeName(String val){
        this.officeName = val;
    }
    
    /** 
     * @return <code>String</code> containing the city
     */
    public String getCity() {
        return this.city;
    }
    
    /** 
     * @return <code>String</code> containing the state
     */
    public String getState() {
        return state;
    }
    
  
    /**
     * @return <code>String</code> containing the second address line
     */
    public String getAddress2(){
        return this.address2;
    }

    /**
     * @param val
     *                <code>String</code> containing the office identifier
     */
    public void setOffice(String val){
        this.office = val;
    }
    
    public String getOffice() {
        return this.office;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hashes a subset of the fields equals compares and leaves out the three boolean flags.
        // Changing one of these fields changes the hash, so an instance should not be modified
        // while it is held in a hash-based collection.
        final int prime = 31;
        int result = 1;
        result = prime * result + (addressLine1 != null ? addressLine1.hashCode() : 0);
        result = prime * result + (address2 != null ? address2.hashCode() : 0);
        result = prime * result + (city != null ? city.hashCode() : 0);
        result = prime * result + (email != null ? email.hashCode() : 0);
        result = prime * result + (fax != null ? fax.hashCode() : 0);
        result = prime * result + Float.floatToIntBits(geoMatchScore);
        result = prime * result + (latitude != null ? latitude.hashCode() : 0);
        result = prime * result + (longitude != null ? longitude.hashCode() : 0);
        result = prime * result + (office != null ? office.hashCode() : 0);
        result = prime * result + (officeName != null ? officeName.hashCode() : 0);
        result = prime * result + (phone != null ? phone.hashCode() : 0);
        result = prime * result + (state != null ? state.hashCode() : 0);
        result = prime * result + (zip != null ? zip.hashCode() : 0);
        return result;
    }

    /**
     * Gets the common name for the office
     * 
     * @return <code>String</code> containing the office name
     */
    public String getOfficeName(){
        return this.officeName;
    }
    
    public void setDisplayOnContactUs(boolean flag) {
        displayOnContactUs = flag;
    }

    public void setOnestopId(String val) {
        this.onestopId = val;
    }
    
    
    /**
     * Gets the one-stop identifier
     * 
     * @return <code>String</code>
     */
    public String getOnestopId() {
        return this.onestopId;
    }
    
    /**
     * Sets the hours of operation
     * @param hours A description of office hours
     */
    public void setHoursOfOperation(String hours){
        this.hoursOfOperation = hours;
    }
    
    /**
     * Gets the value stored for the hours of operation.
     * @return Office hours for display
     */
    public String getHoursOfOperation(){
        return this.hoursOfOperation;
    }
    
    /**
     * Returns the concatenation of the <code>String</code>s contained within
     * fields city, state, and zip as they should be formatted.
     * 
     * @return <code>String</code> containing the formatted city, state, zip
     *         segment of the postal address
     */
    public String getCityStateZip(){
        // Values are checked trimmed but joined untrimmed. Examples: "Austin", "TX", "78701" gives
        // "Austin,TX 78701"; "Austin", "TX" gives "Austin, TX"; "TX", "78701" gives "TX 78701".
        // City and zip without state, or any single field, give "".
        String cityStateZip = "";
        if (city != null && !"".equals(city.trim()) && state != null && !"".equals(state.trim()) && zip != null && !"".equals(zip.trim())){
            cityStateZip = city + "," + state + " " + zip;
        }else if (city != null && !"".equals(city.trim()) && state != null && !"".equals(state.trim())){
            cityStateZip = city + ", " + state;
        }else if (state != null && !"".equals(state.trim()) && zip != null && !"".equals(zip.trim())){
            cityStateZip = state + " " + zip;
        }
        return cityStateZip;
    }
    
    /**
     * Gets the office's postal address as one <code>String</code>
     * 
     * @return <code>String</code> holding the full postal address for the
     *         office.
     */
    public String getFullAddress(){
        // Joins the street lines and the getCityStateZip() result with line breaks, skipping blank
        // parts. Example: "1 Main St" with no address2 and "Austin, TX" gives "1 Main St \nAustin,
        // TX".
        StringBuffer address = new StringBuffer();
        String cityStateZip = getCityStateZip();
        if (addressLine1 != null && !"".equals(addressLine1.trim())
            && address2 != null && !"".equals(address2.trim()) 
            && cityStateZip != null && !"".equals(cityStateZip.trim())){
            address.append(addressLine1).append(" \n").append(address2).append("\n").append(cityStateZip);
        }else if (addressLine1 != null && !"".equals(addressLine1.trim())
                  && address2 != null && !"".equals(address2.trim())){
            address.append(addressLine1).append(" \n").append(address2);
        }else if (addressLine1 != null && !"".equals(addressLine1.trim())
                  && cityStateZip != null && !"".equals(cityStateZip.trim())){
            address.append(addressLine1).append(" \n").append(cityStateZip);
        }else{
            // Reached when addressLine1 is blank or has nothing to pair with. A non-null
            // addressLine1 is kept with a trailing space, and address2 is left out. Example: a
            // null addressLine1 with "Austin", "TX" gives "Austin, TX".
            address.append(addressLine1 != null? addressLine1 + " " : "").append(cityStateZip);
        }
        return address.toString();
    }

    /**
     * Same effect as the inherited setter: both write the shared protected field.
     */
    public void setCity(String value) {
    	city = value;
    }
        
    public void setState(String value) {
    	state = value;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString(){
        // Prints nulls as "null". inactive, displayOnContactUs, geocoded, coordinates and distance
        // are not listed.
        StringBuffer sb = new StringBuffer();
        sb.append(getClass().getName()).append("[")
          .append("address_one").append("=").append(addressLine1)
          .append(", address_two").append("=").append(address2)
          .append(", city").append("=").append(city)
          .append(", email").append("=").append(email)
          .append(", fax").append("=").append(fax)
          .append(", geoMatchScore").append("=").append(geoMatchScore)
          .append(", lat").append("=").append(latitude)
          .append(", lng").append("=").append(longitude)
          .append(", office").append("=").append(office)
          .append(", officeName").append("=").append(officeName)
          .append(", phone").append("=").append(phone)
          .append(", state").append("=").append(state)
          .append(", zip").append("=").append(zip)
          .append(", strHoursOfOperation").append("=").append(hoursOfOperation)
          .append(", strOnestopId").append("=").append(onestopId)
          .append("]");
        return sb.toString();
    }
    
}
