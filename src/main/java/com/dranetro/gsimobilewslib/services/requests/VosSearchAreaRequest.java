/*
 * Describes a location search as one of four area kinds (state, city, ZIP, county) plus a radius,
 * and picks the kind from whichever of zip, city, county and state are filled in. A caller sets
 * the fields, may call confirmInput to clamp the radius and normalise the city, then calls
 * checkSearchArea or confirmSearchArea to set searchArea and learn whether the search may go
 * ahead. getSearchLocationDetails and the validity checks read that choice back. State-only
 * searches pass only when allowStateSearches is set.
 */
package com.dranetro.gsimobilewslib.services.requests;

import com.google.gson.annotations.SerializedName;

public class VosSearchAreaRequest extends VosUserConnectionRequest {
	
	private static long serialVersionUID = 14534804;
	
	/**
	 * Codes stored in searchArea; the switches below fall to their default branch for any other
	 * value.
	 */
	public static final int SEARCH_AREA_STATE = 1;
	public static final int SEARCH_AREA_CITY = 2;
	public static final int SEARCH_AREA_ZIP = 3;
	public static final int SEARCH_AREA_COUNTY = 4;
	/**
	 * confirmInput caps the radius at MAX_RADIUS and resets non-positive values to DEFAULT_RADIUS,
	 * which is also the starting radius.
	 */
	public static final int MAX_RADIUS = 50;
	public static final int DEFAULT_RADIUS = 5;
	
	@SerializedName("City")
	protected String city = null;
	@SerializedName("County")
	protected String county = null;
	@SerializedName("Radius")
	protected int radius = DEFAULT_RADIUS;
	@SerializedName("SearchArea")
	protected int searchArea = SEARCH_AREA_STATE;
	@SerializedName("State")
	protected String state = null;
	@SerializedName("Zip")
	protected String zip = null;
	
	protected boolean allowStateSearches = false;
	
	/**
	 * Overwrites searchArea based only on which fields are non-blank (null or whitespace-only
	 * counts as blank), in the order ZIP, city plus state, county plus state, then state. ZIP wins
	 * even with no state. A city containing "county" or "parish" in any case becomes a county
	 * search when county is set: city "Orange County", county "Orange", state "CA" gives
	 * SEARCH_AREA_COUNTY. Returns false only on the state fallback with state searches disallowed,
	 * and never checks that state is filled.
	 */
	public boolean checkSearchArea() {
		boolean toRet = true;
		
		if (zip != null && !"".equals(zip.trim())) {
			searchArea = SEARCH_AREA_ZIP;
		} else if (city != null && !"".equals(city.trim()) && state != null && !"".equals(state.trim())) {
			if ((city.toLowerCase().contains("county") || city.toLowerCase().contains("parish"))) {
				if (county != null && !"".equals(county.trim())) {
					searchArea = SEARCH_AREA_COUNTY;
				} else {
					searchArea = SEARCH_AREA_CITY;
				}
			} else {
				searchArea = SEARCH_AREA_CITY;
			}
		} else if (county != null && !"".equals(county.trim()) && state != null && !"".equals(state.trim())) {
			searchArea = SEARCH_AREA_COUNTY;
		} else {
			searchArea = SEARCH_AREA_STATE;
			toRet = allowStateSearches;
		}
		
		return toRet;
	}
	
	/**
	 * Normalises the fields in place. A radius of 0 or -3 becomes 5 and 80 becomes 50, while 1 to
	 * 4 stay unchanged. Four city names, matched ignoring case, are replaced by fixed spellings,
	 * and any other city has some accented letters replaced.
	 */
	public void confirmInput() {
		if (radius <= 0) {
			radius = DEFAULT_RADIUS;
		} else if (radius > MAX_RADIUS) {
			radius = MAX_RADIUS;
		}
		
		if (city != null && !"".equals(city.trim())) {
			if (city.equalsIgnoreCase("San Petersburgo")) {
				city = "St Petersburg";
			} else if (city.equalsIgnoreCase("Nueva Orleans")) {
				city = "New Orleans";
			} else if (city.equalsIgnoreCase("Los Ángeles")) {
				city = "Los Angeles";
			} else if (city.equalsIgnoreCase("Monterrey")) {
				city = "Monterey";
			} else {
				if (city != null && city.length() > 0 && !"".equals(city.trim())) {
					StringBuilder sb = new StringBuilder();
					
					// Only é, á, Á, í and ó are mapped to plain letters and every other character
					// is copied unchanged, so "Bogotá" becomes "Bogota".
					for (char c : city.toCharArray()) {
						if (c == 'é') {
							sb.append('e');
						} else if (c == 'á') {
							sb.append('a');
						} else if (c == 'Á') {
							sb.append('A');
						} else if (c == 'í') {
							sb.append('i');
						} else if (c == 'ó') {
							sb.append('o');
						} else {
							sb.append(c);
						}
					}
					
					city = sb.toString();
				}
			}
		}
	}
	
	/**
	 * Keeps the current searchArea when the fields it needs are filled; the empty branches mean
	 * "keep". A city search can still become a county search under the county/parish rule.
	 * Otherwise the area is derived again as in checkSearchArea, except that ZIP now also needs
	 * state. Returns false when state is blank, or when only a state search is possible and state
	 * searches are disallowed.
	 */
	public boolean confirmSearchArea() {
		boolean toRet = true;
		
		// A state search is kept only when allowed; otherwise control drops to the final branch,
		// which may switch to another area.
		if (allowStateSearches && searchArea == SEARCH_AREA_STATE && (state != null && !"".equals(state.trim()))) {
		} else if (searchArea == SEARCH_AREA_ZIP && (state != null && !"".equals(state.trim()) && zip != null && !"".equals(zip.trim()))) {
		} else if (searchArea == SEARCH_AREA_CITY && (state != null && !"".equals(state.trim()) && city != null && !"".equals(city.trim()))) {
			if ((city.toLowerCase().contains("county") || city.toLowerCase().contains("parish"))) {
				if (county != null && !"".equals(county.trim())) {
					searchArea = SEARCH_AREA_COUNTY;
				}
			}
		} else if (searchArea == SEARCH_AREA_COUNTY && (state != null && !"".equals(state.trim()) && county != null && !"".equals(county.trim()))) {
		} else {
			if (zip != null && !"".equals(zip.trim()) && state != null && !"".equals(state.trim())) {
				searchArea = SEARCH_AREA_ZIP;
			} else if (city != null && !"".equals(city.trim()) && state != null && !"".equals(state.trim())) {
				if ((city.toLowerCase().contains("county") || city.toLowerCase().contains("parish"))) {
					if (county != null && !"".equals(county.trim())) {
						searchArea = SEARCH_AREA_COUNTY;
					} else {
						searchArea = SEARCH_AREA_CITY;
					}
				} else {
					searchArea = SEARCH_AREA_CITY;
				}
			} else if (county != null && !"".equals(county.trim()) && state != null && !"".equals(state.trim())) {
				searchArea = SEARCH_AREA_COUNTY;
			} else if (state != null && !"".equals(state.trim())) {
				searchArea = SEARCH_AREA_STATE;
				toRet = allowStateSearches;
			} else {
				toRet = false;
			}
		}
		
		return toRet;
	}

	public boolean getAllowStateSearches() {
		return allowStateSearches;
	}

	public String getCity() {
		return city;
	}

	public String getCounty() {
		return county;
	}

	public int getRadius() {
		return radius;
	}
	
	/**
	 * Reports radius clamped to 5..50 without changing the field, so a stored 3, which
	 * confirmInput leaves alone, is reported as 5.
	 */
	public int getRadiusRange() {
		int toRet = radius;
		
		if (toRet > 50) {
			toRet = 50;
		} else if (toRet < 5) {
			toRet = 5;
		}
		
		return toRet;
	}

	public int getSearchArea() {
		return searchArea;
	}
	
	/**
	 * Joins the trimmed parts for the current area with a comma, or returns whichever single part
	 * is set. ZIP puts state first ("CA,90210"), while city and county put state last
	 * ("Orange,CA"). Returns an empty string when the fields are blank or the code is unknown.
	 */
	public String getSearchLocationDetails() {
		String toRet = "";
		
		switch (searchArea) {
		case SEARCH_AREA_STATE:
			if (state != null && !"".equals(state.trim())) {
				toRet = state.trim();
			}
			
			break;
		case SEARCH_AREA_COUNTY:
			if (county != null && !"".equals(county.trim()) && state != null && !"".equals(state.trim())) {
				toRet = county.trim() + "," + state.trim();
			} else if (county != null && !"".equals(county.trim())) {
				toRet = county.trim();
			} else if (state != null && !"".equals(state.trim())) {
				toRet = state.trim();
			}
			
			break;
		case SEARCH_AREA_ZIP:
			if (zip != null && !"".equals(zip.trim()) && state != null && !"".equals(state.trim())) {
				toRet = state.trim() + "," + zip.trim();
			} else if (zip != null && !"".equals(zip.trim())) {
				toRet = zip.trim();
			} else if (state != null && !"".equals(state.trim())) {
				toRet = state.trim();
			}
			
			break;
		case SEARCH_AREA_CITY:
			if (city != null && !"".equals(city.trim()) && state != null && !"".equals(state.trim())) {
				toRet = city.trim() + "," + state.trim();
			} else if (city != null && !"".equals(city.trim())) {
				toRet = city.trim();
			} else if (state != null && !"".equals(state.trim())) {
				toRet = state.trim();
			}
			
			break;
		}
		
		return toRet;
	}
	
	public String getState() {
		return state;
	}

	public String getZip() {
		return zip;
	}
	
	/**
	 * Gives the opposite answer to isSearchAreaSelectionValid for every area; an unknown code
	 * counts as invalid unless all four location fields are non-blank.
	 */
	public boolean isSearchAreaSelectionInvalid(int area) {
		boolean toRet = false;
		
		switch (area) {
		case SEARCH_AREA_STATE:
			if (!allowStateSearches || state == null || "".equals(state.trim())) {
				toRet = true;
			}
			
			break;
		case SEARCH_AREA_COUNTY:
			if (county == null || "".equals(county.trim()) || state == null || "".equals(state.trim())) {
				toRet = true;
			}
			
			break;
		case SEARCH_AREA_ZIP:
			if (state == null || "".equals(state.trim()) || zip == null || "".equals(zip.trim())) {
				toRet = true;
			}
			
			break;
		case SEARCH_AREA_CITY:
			if (city == null || "".equals(city.trim()) || state == null || "".equals(state.trim())) {
				toRet = true;
			}
			
			break;
		default:
			if ((city == null || "".equals(city.trim())) || (county == null || "".equals(county.trim())) || state == null || "".equals(state.trim()) || (zip == null || "".equals(zip.trim()))) {
				toRet = true;
			}
			
			break;
		}
		
		return toRet;
	}
	
	/**
	 * Checks a proposed area without changing searchArea. Every area except STATE needs state plus
	 * its own field, STATE needs state and allowStateSearches, and unknown codes need all four
	 * fields.
	 */
	public boolean isSearchAreaSelectionValid(int area) {
		boolean toRet = true;
		
		switch (area) {
		case SEARCH_AREA_STATE:
			if (!allowStateSearches || state == null || "".equals(state.trim())) {
				toRet = false;
			}
			
			break;
		case SEARCH_AREA_COUNTY:
			if (state == null || "".equals(state.trim()) || county == null || "".equals(county.trim())) {
				toRet = false;
			}
			
			break;
		case SEARCH_AREA_ZIP:
			if (state == null || "".equals(state.trim()) || zip == null || "".equals(zip.trim())) {
				toRet = false;
			}
			
			break;
		case SEARCH_AREA_CITY:
			if (state == null || "".equals(state.trim()) || city == null || "".equals(city.trim())) {
				toRet = false;
			}
			
			break;
		default:
			if ((city == null || "".equals(city.trim())) || (county == null || "".equals(county.trim())) || state == null || "".equals(state.trim()) || (zip == null || "".equals(zip.trim()))) {
				toRet = false;
			}
			
			break;
		}
		
		return toRet;
	}
	
	public boolean isSearchAreaValid() {
		return isSearchAreaSelectionValid(searchArea);
	}
	
	public void setAllowStateSearches(boolean allow) {
		allowStateSearches = allow;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}
	
	public void setSearchArea(int searchArea) {
		this.searchArea = searchArea;
	}
	
	public void setState(String state) {
		this.state = state;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * Prints the connection fields with the location and radius; searchArea and allowStateSearches
	 * are left out.
	 */
	public String toString() {
		return this.getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName + ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode + ", userCoordinates=" + userLatLng + ", requestSource=" + requestSource + ", bRegisteredUser=" + registeredUser + ", city=" + city + ", county=" + county + ", state=" + state + ", zip=" + zip + ", radius=" + radius + "]";
	}
}
