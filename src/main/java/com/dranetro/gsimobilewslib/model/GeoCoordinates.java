package com.dranetro.gsimobilewslib.model;

import java.io.Serializable;

/**
 * Provides a model of geographic coordinate data.
 *
 */
public class GeoCoordinates implements Serializable
{
	private static final long serialVersionUID = 45542322069L;
	
	/**
	 * @see setLat
	 */
	private double lat = 0.0d;
	
	/**
	 * @see setLng
	 */
	private double lng = 0.0d;
	
	/**
	 * Constructs a geographic coordinate data container with default values.
	 */
	public GeoCoordinates()
	{
		
	}
	
	/**
	 * Constructs a geographic coordinate data container with current values.
	 * 
	 * @param dLat the assigned latitudinal value (the vertical map value)
	 * @param dLng the assigned longitudinal value (the horizontal map value)
	 */
	public GeoCoordinates(double dLat, double dLng)
	{
		super();
		lat = dLat;
		lng = dLng;
	}
	
	/**
	 * Retrieves the latitudinal value (the vertical map value)
	 * 
	 * @return double the assigned latitudinal value
	 */
	public double getLat()
	{
		return lat;
	}
	
	/**
	 * Retrieves the longitudinal value (the horizontal map value)
	 * 
	 * @return double the assigned longitudinal value
	 */
	public double getLng()
	{
		return lng;
	}

	/**
	 * Sets the latitudinal value (the vertical map value)
	 * 
	 * @param dLat the latitudinal value
	 */
	public void setLat(double dLat)
	{
		lat = dLat;
	}

	/**
	 * Sets the longitudinal value (the horizontal map value)
	 * 
	 * @param dLng the longitudinal value
	 */
	public void setLng(double dLng)
	{
		lng = dLng;
	}
	
	/**
	 * Retrieves this instance as a JSON serialized text string.
	 * 
	 * @return String the JSON serialized text
	 */
	public String toJson()
	{
		// Example: lat 40.5 and lng -74.25 give {"lat":40.5,"lng":-74.25}. The no-argument
		// constructor leaves both at 0.0.
		return "{\"lat\":" + lat + ",\"lng\":" + lng + "}";
	}
	
	/**
	 * Provides this instance's data as a descriptive text string.
	 * 
	 * @return String development debug content showing this instance's key
	 * data values
	 */
	@Override
	public String toString()
	{
		// The labels are the constructor parameter names dLat and dLng, not the field names.
		return this.getClass().getName() + "[dLat=" +
			lat + ",dLng=" + lng + "]";
	}
}
