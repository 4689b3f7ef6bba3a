package com.dranetro.gsimobilewslib.model.headers;

import com.google.gson.annotations.SerializedName;

/**
 * <code>AddressHeader</code> extends <code>RecordHeader</code> to hold address information.
 * 
 */
public class AddressHeader extends RecordHeader {
    /** <code>String</code> city */
    @SerializedName("City")
    protected String city = "";
    /** <code>String</code> state */
    @SerializedName("State")
    protected String state = "";
    /** <code>String</code> zip */
    @SerializedName("Zip")
    protected String zip;
    /** <code>String</code> addressLine1 (i.e. street address) */
    @SerializedName("Address1")
    protected String addressLine1 = null;
    
    /** <code>String</code> distance */
    protected String distance = "";
    
    /**
     * Initializes a new instance of <code>AddressHeader</code>
     */
    public AddressHeader() {
        super();
    }
    
    /**
     * Returns street address for the record instance
     * 
     * @return <code>String</code> containing street address
     */
    public String getAddressLine1() {
        return addressLine1;
    }

    /** 
     * @return <code>String</code> containing the city
     */
    public String getCity() {
        return city;
    }
    
    /**
     * @return <code>String</code> containing the distance
     */
    public String getDistance() {
        return distance;
    }
    
    /** 
     * @return <code>String</code> containing the state
     */
    public String getState() {
        return state;
    }
    
    /** 
     * @return <code>String</code> containing the zip
     */
    public String getZip() {
        return zip;
    }
    
    /** 
     * Sets the first line of the address.
     * 
     * @param val <code>String</code> containing the first line of the address
     * representing the object.
     */
    public void setAddressLine1(String val){
        this.addressLine1 = val;
    }

    /** 
     * Sets the city of the address
     * 
     * @param val <code>String</code> containing the city
     */
    public void setCity(String val) {
        this.city = val;
    }
    
    /** 
     * Sets the distance of the address
     * 
     * @param val <code>String</code> containing the distance
     */
    public void setDistance(String val) {
        this.distance = val;
    }
    
    /** 
     * Sets the state of the address
     * 
     * @param val <code>String</code> containing the state
     */
    public void setState(String val) {
        this.state = val;
    }
    
    /** 
     * Sets the zip of the address
     * 
     * @param val <code>String</code> containing the zip
     */
    public void setZip(String val) {
        this.zip = val;
    }
    
    /**
     * Builds the JSON by hand. Its keys (address_one, city, state, zip, distance) differ from the
     * Gson names used for parsing (Address1, City, State, Zip). A null field is written as an
     * empty string, so all five keys are always present.
     */
    public String toJson() {
        StringBuilder json = new StringBuilder();
        
        // Example: addressLine1 "1 Main St", city "Austin" and the other fields at their defaults
        // give {"address_one":"1 Main St","city":"Austin","state":"","zip":"","distance":""}.
        json.append("{\"address_one\":\"").append(addressLine1 != null ? addressLine1 : "");
        json.append("\",\"city\":\"").append(city != null ? city : "");
        json.append("\",\"state\":\"").append(state != null ? state : "");
        json.append("\",\"zip\":\"").append(zip != null ? zip : "");
        json.append("\",\"distance\":\"").append(distance != null ? distance : "");
        json.append("\"}");
        
        return json.toString();
    }
    
    @Override
    public String toString() {
        // Unlike toJson, null fields print as "null". zip and addressLine1 start out null, while
        // city, state and distance start as empty strings.
        StringBuilder sb = new StringBuilder();
        
        sb.append(getClass().getName()).append("[");
        sb.append("address_one=").append(addressLine1);
        sb.append(", city=").append(city);
        sb.append(", state=").append(state);
        sb.append(", zip=").append(zip);
        sb.append(", distance=").append(distance);
        sb.append("]");
        
        return sb.toString();
    }
    
}
