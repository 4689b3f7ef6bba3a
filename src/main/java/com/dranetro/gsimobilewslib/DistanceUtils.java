package com.dranetro.gsimobilewslib;

/**
 * Great-circle distance between latitude/longitude pairs, in miles.
 */
public class DistanceUtils {

	/**
	 * Convert a degree to radian value
	 * 
	 * @param deg
	 * @return
	 */
	private static double toRadians(double deg) {
	    return Math.PI * deg / 180.0;
	}
	
	/**
	 * Determine the distance in miles between two latitude, longitude pairs.
	 * 
	 * @param lat1
	 * @param lng1
	 * @param lat2
	 * @param lng2
	 * @return
	 */
	public static String formatDistance(double lat1, double lng1, double lat2, double lng2) {
		String milesText = milesText(lat1, lng1, lat2, lng2);
		if ("".equals(milesText.trim())) {
			milesText = "";
		} else if (milesText.contains(".")) {
			// Truncates rather than rounds. Two decimals are kept only when at least three follow
			// the point: "3.14159" becomes "3.14", while "3.14" and "3.5" both become "3".
			if (milesText.indexOf(".")+3 < milesText.length()) {
				milesText = milesText.substring(0, milesText.indexOf(".")+3);
			} else milesText = milesText.substring(0, milesText.indexOf("."));
 		}
		return milesText;
	}
	
	/**
	 * Calculate the distance between two latitude, longitude pairs in miles.
	 * 
	 * @param lat1
	 * @param lng1
	 * @param lat2
	 * @param lng2
	 * @return
	 */
	public static double distanceMiles(double lat1, double lng1, double lat2, double lng2) {

		// 0.62137119 miles per kilometre.
		double distance = haversineDistanceKm(lat1,lng1,lat2,lng2) * 0.62137119;
		
	    return distance;
	}
	
	/**
	 * Haversine distance formula
	 * 
	 * @param lat1
	 * @param lng1
	 * @param lat2
	 * @param lng2
	 * @return
	 */
	private static double haversineDistanceKm(double lat1, double lng1, double lat2, double lng2) {

	    double Ro, phi1, phi2, lambda1, lambda2;
	    double distance;
	    
	    // Mean Earth radius; results are in kilometres.
	    Ro = 6371.0d;		// radius of the earth in km.
	    
	    // convert decimal degrees to radians
	    phi1 = DistanceUtils.toRadians(lat2 - lat1);
	    phi2 = DistanceUtils.toRadians(lng2 - lng1);

	    lambda1 = DistanceUtils.toRadians(lat1);
	    lambda2 = DistanceUtils.toRadians(lat2);
	    
	    // haversine formula
	    double step1 = Math.sin(phi1/2) * Math.sin(phi1/2)
	    			+ Math.sin(phi2/2) * (Math.cos(lambda1) * Math.cos(lambda2) * Math.sin(phi2/2));
	    // Central angle in radians; the atan2 form stays stable for very small and near-antipodal
	    // distances.
	    double step2 = Math.atan2(Math.sqrt(step1), Math.sqrt(1 - step1)) * 2;
	    distance = step2 * Ro;
	    
		return distance;
	}
	
	/**
	 * Convert between latitude, longitude pairs to miles
	 * 
	 * @param lat1
	 * @param lng1
	 * @param lat2
	 * @param lng2
	 * @return
	 */
	private static String milesText(double lat1, double lng1, double lat2, double lng2) {
		
		double distance = distanceMiles(lat1,lng1,lat2,lng2);
		return String.valueOf(distance);
	}
}
