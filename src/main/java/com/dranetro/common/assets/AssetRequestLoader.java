package com.dranetro.common.assets;

import android.content.Context;
import android.content.res.AssetManager;

import com.dranetro.gsimobilewslib.DistanceUtils;
import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.services.json.GsonConverter;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.SearchResultsResponse;
import com.dranetro.gsimobilewslib.sort.JobHeaderDistanceComparator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * <p>
 * AssetRequestLoader.java - Helper class that loads the application's JSON file from the ANDROID assets 
 *                           and constructs JSON-encoded ANDROID OfficeHeader model JavaBeans. 
 * </p>
 *
 */
public class AssetRequestLoader {

	// Class member variables...
	private AssetManager         assets;
	private VosUserConnectionRequest request;
	
	/**
	 * A null context leaves assets null, and loadFromAssets() then returns an empty response
	 * without reading any file.
	 */
	public AssetRequestLoader(Context context, VosUserConnectionRequest request) {
		this.assets = (context != null ? context.getAssets() : null);
		this.request = request;
	}
	
	/**
	 * Simple helper method that executes a search API request and parses the JSON response into a 
	 * single OfficeHeader.
	 * 
	 * @param request - VosUserConnectionRequest that contains request details.
	 * 
	 * @return SearchResultsResponse
	 * @see    SearchResultsResponse
	 */
	public static SearchResultsResponse sendRequest(final VosUserConnectionRequest request) {
		
		// A response object is always returned, even when the request is null or the call fails,
		// so callers never have to check for null here.
		final SearchResultsResponse response = new SearchResultsResponse();
		response.setRequest(request);
		response.setUserLatLng((request != null ? request.getUserLatLng() : null));
		
		try {
			// Any failure, whether network, JSON parsing or conversion, is printed and swallowed.
			// The response may then hold an HTTP response but no search results.
			response.setHttpResponse(HttpRequester.sendHttpsRequest(request, false, true));
			if (response.getHttpResponse() != null && response.getHttpResponse().getResponseData() != null && 
				!"".equals(response.getHttpResponse().getResponseData().trim())) {

				// Parse JSON to OfficeHeader model JavaBean...
				GsonConverter converter = new GsonConverter();
				ArrayList<OfficeHeader> list = new ArrayList<OfficeHeader>();
				OfficeHeader header = null;
				JsonParser jsonParser = new JsonParser();
				// getAsJsonObject() throws if the body is a JSON array or a primitive. That
				// exception is caught below and search results stay unset.
				JsonObject jsonRoot = jsonParser.parse(response.getHttpResponse().getResponseData().trim()).getAsJsonObject();
				if (jsonRoot != null) {
					header = converter.fromJsonElement(jsonRoot, OfficeHeader.class);
					// The result list always holds exactly one OfficeHeader on this path.
					list.add(header); response.setSearchResults(list);
				}
			}
		}
		catch (Exception ex) {ex.printStackTrace();}
		
		return response;
	}
	
    // Helper method that computes distance between coordinates. Called from loadFromAssets(). 
	private void computeDistances(final SearchResultsResponse response) {
		
		// Make the method easier to read by parsing the coordinates from the paired latitude/longitude
		// values and assigning each to a coordinates (Lat+Lng) pair...
		if (response.getSearchResults() != null && response.getSearchResults().size() > 0) {
			// Coordinates must be parsed first, because the distance loop below reads only
			// getCoordinates() and never the raw latitude/longitude strings.
			parseCoordinates(response.getSearchResults());
			// Without a user position no distances are set and the list keeps the order of the
			// asset file.
			if (response.getRequest() != null && response.getRequest().getUserLatLng() != null) {
				for (OfficeHeader office : response.getSearchResults()) {
					// A latitude or longitude of exactly 0.0 is treated as unset, so such offices
					// keep their previous distance value.
					if (office != null && office.getCoordinates() != null && 
					    office.getCoordinates().getLat() != 0.0 && office.getCoordinates().getLng() != 0.0) {
						// The distance is stored as a String, e.g. a result of 3.5 miles becomes
						// "3.5".
						office.setDistance(
							String.valueOf(DistanceUtils.distanceMiles(
								office.getCoordinates().getLat(), office.getCoordinates().getLng(), 
								response.getRequest().getUserLatLng().getLat(), 
								response.getRequest().getUserLatLng().getLng())));
					}
				}
				
				// Sort list of offices by distance before returning search request results to user...
				Collections.sort(response.getSearchResults(), new JobHeaderDistanceComparator());
			}
		}
	}
	
	// Helper method that parses paired latitude/longitude values into a GeoCoordinates value pair. Called
	// from computeDistances(). 
	private void parseCoordinates(final ArrayList<OfficeHeader> headers) {
		
		if (headers != null && headers.size() != 0) {
			try {
				// The try wraps the whole loop, so one unparseable latitude or longitude stops
				// parsing for every office after it. Offices already handled keep their
				// coordinates.
				for (OfficeHeader office : headers) {
					if (office != null && office.getLatitude() != null && !"".equals(office.getLatitude().trim()) && 
					    office.getLongitude() != null && !"".equals(office.getLongitude().trim())) {
						office.setCoordinates(new GeoCoordinates(Double.valueOf(office.getLatitude()), Double.valueOf(office.getLongitude())));
					}
			    }
			}
			catch (Exception ex) {ex.printStackTrace();}
		}
	}
	
	// Helper method that parses the JSON string loaded from the ANDROID assets collection to an 
	// ArrayList<OfficeHeader>, then assigns the parsed OfficeHeader objects to the "searchResults" 
	// list for the response object. 
	private void parseResponseList(final SearchResultsResponse response) {
		
		if (response != null) {
			if (response.getHttpResponse() != null && response.getHttpResponse().getResponseData() != null && 
				!"".equals(response.getHttpResponse().getResponseData().trim())) {

				// Parse JSON to OfficeHeader list...
				ArrayList<OfficeHeader> list = new ArrayList<OfficeHeader>();
				try {
				
					GsonConverter converter = new GsonConverter();
					// getAsJsonArray() throws when the file root is an object. The exception is
					// caught below and leaves an empty list.
					JsonArray jsonArray = new JsonParser().parse(response.getHttpResponse().getResponseData().trim()).getAsJsonArray();
					if (jsonArray != null && jsonArray.size() > 0) {
						for (int i = 0; i < jsonArray.size(); i++) {
							if (jsonArray.get(i) != null) {
								// If conversion fails partway through, the offices converted
								// before the failure are still kept in the list.
								list.add(converter.fromJsonElement(jsonArray.get(i), OfficeHeader.class));
							}
						}
					}
					
				}
				catch (Exception ex) {ex.printStackTrace();}
				// Search results are always set to a non-null list here, even when parsing failed.
				response.setSearchResults(list);
			}
			else {response.setSearchResults(new ArrayList<OfficeHeader>());}
		}
	}
	
	/**
	 * Simple helper method that loads the JSON file named after the request's application name from the 
	 * ANDROID asset collection, parses it to a list of OfficeHeader instances and sorts them by distance 
	 * from the user's position. 
	 * 
	 * @return SearchResultsResponse - SearchResultsResponse instance containing the loaded JSON content.
     * @see    SearchResultsResponse, VosUserConnectionRequest
	 */
	public SearchResultsResponse loadFromAssets() {
		
		// When assets, request or app name are missing, this response carries no request, no HTTP
		// response and no search results.
		SearchResultsResponse response = new SearchResultsResponse();
		if (assets != null && request != null) {
			HttpResponseDetails httpResponse = new HttpResponseDetails();
			if (request != null && request.getAppName() != null && !"".equals(request.getAppName().trim())) {

				// Load JSON response file stored in a mobile application's "assets" collection...
				ByteArrayOutputStream output = null;
				InputStream          stream = null;
				// If the file can't be opened, httpResponse stays empty. parseResponseList() then
				// yields an empty result list instead of an error.
				try {
					// The file name is the app name lowercased plus ".json", e.g. "MyApp" opens
					// "myapp.json".
					stream = assets.open(request.getAppName().toLowerCase() + ".json");
					if (stream != null) {
						output = new ByteArrayOutputStream();
					    byte[] buffer = new byte[1024];
					    // Reads in 1 KB chunks until read() returns -1, so files of any size are
					    // read completely.
					    for (int length; (length = stream.read(buffer)) != -1; ) {output.write(buffer, 0, length);}
					    
					    // Set entire content of the JSON file in HttpResponseDetails object...
					    httpResponse.setResponseData(output.toString()); httpResponse.setResponseCode(200);
					    httpResponse.setContentType("application/json"); 
					    httpResponse.setResponseMessage("Resource JSON from ANDROID assets");
					    // Length counts characters of the decoded string, not bytes of the file.
					    httpResponse.setLength(output.toString().length());
					    httpResponse.setDate(System.currentTimeMillis());
					    // This URL only describes where the data came from; nothing here opens it.
					    httpResponse.setUrl("file:///android_assets/" + request.getAppName().toLowerCase() + ".json");
					}
				}
				catch (Exception ex) {ex.printStackTrace();}
				finally {
					try {
						if (output != null) {output.close();}
						if (stream != null) {stream.close();}
					}
					catch (Exception exInner) {exInner.printStackTrace();}
				}
				
				// Assign the HttpResponseDetails instance derived above into response instance...
				response.setHttpResponse(httpResponse);
				
				// Echo request object back to caller for reference...
				response.setRequest(request);
				
				// Parse JSON to list of OfficeHeader instances...
				parseResponseList(response);
				
				// Measure/sort distances from user's position...
				computeDistances(response);
			}
		}
	    return response;
	}
}
