package com.dranetro.gsimobilewslib.model;

/**
 * Represents data that typically makes up an address.
 *
 */
public class Address2 extends EditableRecord
{
	/**
	 * @see setCity
	 */
	protected String city;
	
	/** 
	 * @see setState
	 */
	protected String state;
	
	/**
	 * @see setZip
	 */
	protected String zip;
	
	/**
	 * Retrieves the city name.
	 * @return String the name (of the city)
	 */
	public String getCity()
	{
		return city;
	}
	
	/**
	 * sets the city name.
	 * @param city the name (of the city)
	 */
	public void setCity(String city)
	{
		this.city = city;
	}
	
	/**
	 * Retrieves the state abbreviation or name.
	 * @return String the state abbreviation or name
	 */
	public String getState()
	{
		return state;
	}
	
	/**
	 * Sets the state abbreviation or name
	 * @param state the state abbreviation or name
	 */
	public void setState(String state)
	{
		this.state = state;
	}
	
	/**
	 * Retrieves the zip code.
	 * @return String the zip code.
	 */
	public String getZip()
	{
		return zip;
	}
	
	/**
	 * Specifies the zip code value.
	 * @param zip the zip code value
	 */
	public void setZip(String zip)
	{
		this.zip = zip;
	}
	
	@Override
	public String toString()
	{
		// Prints the edited and created flags inherited from EditableRecord along with the address
		// fields. Unset fields print as null.
		return this.getClass().getName() + 
				"[bEdited=" + edited +
				",bCreated=" + created +
				",city=" + city +
				",state=" + state + 
				",zip=" + zip + "]";
	}
}
