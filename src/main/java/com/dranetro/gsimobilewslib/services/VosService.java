/*
 * Sends job-search, service-center, saved-search and update-search requests through HttpRequester
 * and turns each JSON response body into a typed response object. Every public method sends the
 * request first and then passes the HttpResponseDetails to a private parser, which fills a new
 * response object with the parsed items, the raw HTTP response and the originating request.
 * Nothing is shared between calls: each parse builds its own JsonParser and GsonConverter. Debug
 * logging runs only when AppSettings reports debug enabled.
 */
package com.dranetro.gsimobilewslib.services;

import android.util.Log;

import com.dranetro.gsimobilewslib.AppSettings;
import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.json.GsonConverter;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUpdateSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.gsimobilewslib.services.responses.SearchRequestsResponse;
import com.dranetro.gsimobilewslib.services.responses.SearchResultsResponse;
import com.dranetro.gsimobilewslib.services.responses.UpdateSearchResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class VosService extends JsonParseHelper {

	/**
	 * A null request returns an empty JobSearchResponse with neither request nor HTTP response
	 * set. Otherwise the request is sent and the result always carries the HTTP response, even
	 * when no body could be parsed.
	 */
	public static JobSearchResponse searchVosForJobs(VosJobSearchRequest request, int requestMethod) {
		JobSearchResponse response = null;
		if (request == null) {
			response = new JobSearchResponse();
		} else {
			if (AppSettings.getInstance().isDebugEnabled())
				Log.d("VGSM", "searchVosForJobs --- job search request:" + request.toString());

			HttpResponseDetails baseHttpResponse = null;
			// 1 sends a plain request, anything else posts the search as JSON
			if (requestMethod == 1) {
				baseHttpResponse = HttpRequester.sendHttpsRequest(request, false, true);
			} else {
				baseHttpResponse = HttpRequester.sendHttpsPost(request, ResumeJsonWriter.searchRequestToJson(request, false, true), false);
			}

			if (AppSettings.getInstance().isDebugEnabled()) Log.d("VGSM", "searchVosForJobs --- baseHttpResponse:" + ((baseHttpResponse == null) ? "" : baseHttpResponse.toString()));
			
			response = parseJobSearchResponse(baseHttpResponse, request);
			if (response == null) {
				response = new JobSearchResponse();
				response.setRequest(request);
				response.setHttpResponse(baseHttpResponse);
			}
			
			if (AppSettings.getInstance().isDebugEnabled()) Log.d("VGSM", "searchVosForJobs --- response:" + response.toString());			
		}

		return response;
	}	
	
	/**
	 * Results are parsed only when the body is non-blank, does not contain "unauthorized access"
	 * in any letter case, and the status is not 401. Any other response gives jobsFound 0, with
	 * the HTTP response and request still attached.
	 */
	private static JobSearchResponse parseJobSearchResponse(HttpResponseDetails httpResponse, VosJobSearchRequest requestDetails) {
		JobSearchResponse responseDetails = new JobSearchResponse();

		if (httpResponse != null && httpResponse.getResponseData() != null && !"".equals(httpResponse.getResponseData().trim()) && !httpResponse.getResponseData().toLowerCase().contains("unauthorized access") && httpResponse.getResponseCode() != 401) {
			ArrayList<VosJobSearchHeader> jobsList = new ArrayList<VosJobSearchHeader>();
			GsonConverter gsonConverter = new GsonConverter();
			JsonParser parser = new JsonParser();
			JsonElement container = null;
			// Everything from the first "<html>" onward is cut off before parsing, so
			// "[{...}]<html>..." parses as "[{...}]". The match is case-sensitive, and a body that
			// does not parse as JSON leaves the results unset.
			try {
				if (httpResponse.getResponseData().contains("<html>")) {
					container = parser.parse(httpResponse.getResponseData().substring(0, httpResponse.getResponseData().indexOf("<html>")));
				} else {
					container = parser.parse(httpResponse.getResponseData());
				}
			} catch (JsonParseException e) {
				container = null;
			}
						
			// Only a top-level JSON array fills the results. A JSON object or primitive leaves the
			// results unset, and jobsFound ends up 0 because jobsList stays empty.
			if (container != null && container instanceof JsonArray) {
				JsonArray jobsArray = container.getAsJsonArray();
				for (int i = 0; i < jobsArray.size(); i++) {
					if (jobsArray.get(i) != null) {
						VosJobSearchHeader header = gsonConverter.fromJsonElement(jobsArray.get(i), VosJobSearchHeader.class);
						// Each header takes the request's system-resource flag. It takes
						// andOrExact and keywords only when the request has them, so any values
						// parsed from the JSON are kept otherwise.
						header.setAsSystemResource(requestDetails.isSystemResource());
						if (requestDetails.getAndOrExact() != null) header.setAndOrExact(requestDetails.getAndOrExact());
						if (requestDetails.getKeywords() != null) header.setKeywords(requestDetails.getKeywords());
						jobsList.add(header);
					}
				}

				// at most 500 results are kept
				if (jobsList.size() > 0) {
					// The first 500 headers are kept in array order. For example, 750 parsed jobs
					// give 500 results.
					if (jobsList.size() > 500) {
						ArrayList<VosJobSearchHeader> newList = new ArrayList<VosJobSearchHeader>();
						for (int i = 0; i < 500; i++) {
							newList.add(jobsList.get(i));
						}
						responseDetails.setResults(newList);
					} else {
						responseDetails.setResults(jobsList);
					}
				} else {
					responseDetails.setResults(new ArrayList<VosJobSearchHeader>());
				}
			}

			// This is capped the same way as the list, so 750 parsed gives 500 and 120 gives 120.
			responseDetails.setJobsFound(Math.min(jobsList.size(), 500));
			// On success the user location is a new GeoCoordinates copied from the request's
			// lat/lng. The failure branch below reuses the request's own object.
			if (requestDetails!=null && requestDetails.getLatLng()!=null) responseDetails.setUserLatLng(new GeoCoordinates(requestDetails.getLatLng().getLat(), requestDetails.getLatLng().getLng()));
			responseDetails.setHttpResponse(httpResponse);
			responseDetails.setRequest(requestDetails);
		} else {
			responseDetails.setJobsFound(0);
			if (requestDetails!=null && requestDetails.getLatLng()!=null) responseDetails.setUserLatLng(requestDetails.getLatLng());
			responseDetails.setHttpResponse(httpResponse);
			responseDetails.setRequest(requestDetails);
		}

		return responseDetails;
	}

	/**
	 * The HTTP response and request are attached before parsing, so a blank body or a non-array
	 * body still returns a response with an empty request list.
	 */
	private static SearchRequestsResponse parseSearchRequestResponse(HttpResponseDetails httpResponse, VosUserConnectionRequest request) {
		SearchRequestsResponse searchRequestsResponse = new SearchRequestsResponse();
		searchRequestsResponse.setHttpResponse(httpResponse);
		searchRequestsResponse.setRequest(request);

		ArrayList<VosJobSearchRequest> searchRequestCollection = new ArrayList<VosJobSearchRequest>();
		if (httpResponse != null && httpResponse.getResponseData() != null && !"".equals(httpResponse.getResponseData().trim())) {
			if (AppSettings.getInstance().isDebugEnabled()) Log.d("VGSM", "getSearchRequestResponse --- have response data");
			
			JsonParser parser = new JsonParser();
			JsonElement container = null;
			// This parse is not wrapped in a try. Malformed JSON throws here, and
			// getSearchRequestResponse catches it and returns null.
			container = parser.parse(httpResponse.getResponseData());
			if (container instanceof JsonArray) {
				if (AppSettings.getInstance().isDebugEnabled()) Log.d("VGSM", "getSearchRequestResponse --- found JSON array");
				
				JsonArray dataCollection = (JsonArray) container;
				if (dataCollection.size() > 0) {
					if (AppSettings.getInstance().isDebugEnabled()) Log.d("VGSM", "getSearchRequestResponse --- JSON array is populated");
					
					GsonConverter gsonConverter = new GsonConverter();
					for (int i = 0; i < dataCollection.size(); i++) {
						if (dataCollection.get(i) != null) {
							VosJobSearchRequest searchRequest = gsonConverter.fromJsonElement(dataCollection.get(i), VosJobSearchRequest.class);
							searchRequestCollection.add(searchRequest);
						}
					}
				}
			}
		}

		searchRequestsResponse.setRequests(searchRequestCollection);
		if (AppSettings.getInstance().isDebugEnabled()) Log.d("VGSM", "getSearchRequestResponse --- response:" + searchRequestsResponse.toString());

		return searchRequestsResponse;
	}

	/**
	 * With a null request, or one without a base HTTP request, nothing is sent and an empty
	 * SearchResultsResponse comes back with no request attached.
	 */
	public static SearchResultsResponse getServiceCenters(VosUserConnectionRequest request) {
		if (AppSettings.getInstance().isDebugEnabled()) Log.d("VGSManager", "getServiceCenters - request:" + ((request!=null)?request.toString():""));
		
		SearchResultsResponse results = new SearchResultsResponse();

		if (request != null && request.getBaseHttpRequest() != null) {
			HttpResponseDetails baseHttpResponse = null;
			// send the service center lookup request
			baseHttpResponse = HttpRequester.sendHttpsRequest(request, false, true);
			// This must be set before searchForOneStopCenters, which reads the body from the
			// response object rather than taking it as an argument.
			results.setHttpResponse(baseHttpResponse);

			searchForOneStopCenters(results);

			results.setRequest(request);
			if (AppSettings.getInstance().isDebugEnabled()) Log.d("VGSManager", "getServiceCenters - response:" + results.toString());
		}

		return results;
	}

	/**
	 * The body is read as a JSON array of integer ids. Failed or unauthorized responses get an
	 * empty id list. The keys list passed in is returned as the response's keys and is changed in
	 * place.
	 */
	private static UpdateSearchResponse parseUpdateSearchResponse(HttpResponseDetails httpResponse, ArrayList<String> keys) {
		UpdateSearchResponse response = new UpdateSearchResponse();
		response.setHttpResponse(httpResponse);

		if (httpResponse != null && httpResponse.getResponseData() != null && !"".equals(httpResponse.getResponseData().trim()) && !httpResponse.getResponseData().toLowerCase().contains("unauthorized access") && httpResponse.getResponseCode() != 401) {
			if (AppSettings.getInstance().isDebugEnabled()) Log.d("JSC", "getUpdateSearchResponse - response is not blank:" + httpResponse.toString());

			String responseData = httpResponse.getResponseData();

			ArrayList<Integer> ids = new ArrayList<Integer>();
			try {
				// If an element is not an int, the JSONException ends the loop. Ids added before
				// that element stay in the list, so ["4","x",9] yields [4].
				JSONArray idsJsonArray = new JSONArray(responseData);
				if (idsJsonArray.length() > 0) {
					for (int x = 0; x < idsJsonArray.length(); x++) {
						if (idsJsonArray.get(x) != null) {
							ids.add(idsJsonArray.getInt(x));
						}
					}
				}
			} catch (JSONException e) {
				// fail silently
				e.printStackTrace();
				if (AppSettings.getInstance().isDebugEnabled()) Log.d("JSC", "getUpdateSearchResponse - JSON EXCEPTION");
			}

			if (AppSettings.getInstance().isDebugEnabled()) Log.d("JSC", "getUpdateSearchResponse - response" + response.toString());
			response.setIds(ids);
			if (AppSettings.getInstance().isDebugEnabled()) Log.d("JSC", "getUpdateSearchResponse - response is not null and count collection size is:" + ids.size());

			// pad the keys so there is one per returned id
			if (keys.size() < ids.size()) {
				// Padding makes keys at least as long as ids. With 2 keys and 4 ids, two ""
				// entries are appended. Surplus keys are left as they are.
				int count = ids.size() - keys.size();
				for (int x = 0; x < count; x++) {
					keys.add("");
				}
			}

			response.setKeys(keys);
			response.setIds(ids);
			if (AppSettings.getInstance().isDebugEnabled()) Log.d("JSC", "getUpdateSearchResponse - response" + response.toSummary());

		} else { // response is empty
			response.setIds(new ArrayList<Integer>());
			// A null keys list becomes an empty one here, so the response never holds null keys on
			// this path.
			response.setKeys(keys != null ? keys : new ArrayList<String>());
		}

		return response;
	}

	/**
	 * All requests share one POST. The base request, sid and location come from the first non-null
	 * element only. Null elements are skipped in both the body and the keys. With a null or empty
	 * array, or one holding only nulls, nothing is sent.
	 */
	public static UpdateSearchResponse updateSearch(VosUpdateSearchRequest[] requests) {
		if (AppSettings.getInstance().isDebugEnabled()) Log.d("VGSM", "UVJS - START");
		String httpBodyBuilder = null;
		HttpResponseDetails jobSearchHttpResponse = null;

		UpdateSearchResponse jobSearchResponse;
		ArrayList<String> searchKeys = new ArrayList<String>();

		if (requests != null && requests.length > 0) {
			StringBuilder httpBodyBuilder1 = new StringBuilder();
			VosUpdateSearchRequest firstRequest = null;
			for (VosUpdateSearchRequest request : requests) {
				if (request != null) {
					if (firstRequest == null) firstRequest = request;
					searchKeys.add(request.getSearchKey());
					
					// A comma goes before every body and the leading one is stripped below. Bodies
					// A and B build ",A,B" and are sent as "[A,B]". With no non-null requests the
					// builder stays empty and nothing is sent.
					httpBodyBuilder1.append(",");
					String body = ResumeJsonWriter.searchRequestToJson(request, false, false);
					if (AppSettings.getInstance().isDebugEnabled()) Log.d("JSC", "getJobSearchBody - body:" + body);
					
					httpBodyBuilder1.append(body);
				}
			}
			// wrap the comma separated request bodies in a JSON array
			String jsonBodyPrefix = "[";
			String jsonBodySuffix = "]";			
			// When no request was added, the builder is empty and the else branch forms "[]". That
			// body is never sent, because firstRequest is still null.
			if (httpBodyBuilder1.toString().indexOf(",") == 0) {
				// we have a starting comma
				httpBodyBuilder = jsonBodyPrefix + httpBodyBuilder1.toString().substring(1, httpBodyBuilder1.toString().length()) + jsonBodySuffix;
			} else {
				// we do not have a starting comma
				httpBodyBuilder = jsonBodyPrefix + httpBodyBuilder1.toString() + jsonBodySuffix;
			}

			if (firstRequest != null) {
				VosUserConnectionRequest userConnection = new VosUserConnectionRequest();
				userConnection.setBaseHttpRequest(firstRequest.getBaseHttpRequest());
				userConnection.setSid(firstRequest.getSid());
				userConnection.setUserLatLng(firstRequest.getUserLatLng());
				// The joined array is posted under the first request's connection. Each element's
				// own base request, sid and location are not used for sending.
				jobSearchHttpResponse = HttpRequester.sendHttpsPost(userConnection, httpBodyBuilder, false);
			}
		}

		// When nothing was sent, the null response takes the parser's empty branch. The result
		// then has no ids and holds the collected keys, which stay empty here because no request
		// was non-null.
		jobSearchResponse = parseUpdateSearchResponse(jobSearchHttpResponse, searchKeys);
		if (jobSearchResponse == null) {
			jobSearchResponse = new UpdateSearchResponse();
		}
		jobSearchResponse.setHttpResponse(jobSearchHttpResponse);

		return jobSearchResponse;
	}

	/**
	 * Fills s with the offices parsed from the body already stored in s. A blank body gives an
	 * empty list, and a null s is ignored.
	 */
	private static void searchForOneStopCenters(SearchResultsResponse s) {
		if (s != null) {
			if (s.getHttpResponse() != null && s.getHttpResponse().getResponseData() != null && !"".equals(s.getHttpResponse().getResponseData().trim())) {
				GsonConverter converter = new GsonConverter();
				ArrayList<OfficeHeader> offices = new ArrayList<OfficeHeader>();

				if (AppSettings.getInstance().isDebugEnabled()) Log.d("VGSManager", "searchForOneStopCenters - response=" + s.getHttpResponse().getResponseData());
				JsonParser parser = new JsonParser();
				// The trimmed body must be a JSON array. Invalid JSON, or a non-array value,
				// throws from parse or getAsJsonArray, and getServiceCenters does not catch it.
				JsonArray foundOffices = parser.parse(s.getHttpResponse().getResponseData().trim()).getAsJsonArray();
				if (foundOffices != null && foundOffices.size() > 0) {
					for (int i = 0; i < foundOffices.size(); i++) {
						if (foundOffices.get(i) != null) {
							// Each non-null array element maps to one OfficeHeader through Gson.
							// The list keeps the order of the array.
							OfficeHeader foundOffice = converter.fromJsonElement(foundOffices.get(i), OfficeHeader.class);
							offices.add(foundOffice);
						}
					}
				}
				s.setSearchResults(offices);
			} else { // got a blank response to the request for local OSCs
				s.setSearchResults(new ArrayList<OfficeHeader>());
			}
		}
	}

	/**
	 * Returns an empty SearchRequestsResponse when the request or its base HTTP request is null.
	 * Returns null when sending or parsing throws, so callers must check for null.
	 */
	public static SearchRequestsResponse getSearchRequestResponse(VosUserConnectionRequest request) {
		if (AppSettings.getInstance().isDebugEnabled()) Log.d("VGSM", "getSearchRequestResponse --- VosUserConnectionRequest request:" + ((request != null) ? request.toString() : ""));
		
		SearchRequestsResponse searchRequestsResponse = null;

		if (request != null && request.getBaseHttpRequest() != null) {
			try {
				searchRequestsResponse = parseSearchRequestResponse(HttpRequester.sendHttpsRequest(request, false, true), request);
			} catch (Exception e) {
				e.printStackTrace();
				searchRequestsResponse = null;
			}
		} else {
			searchRequestsResponse = new SearchRequestsResponse();	
		}		

		return searchRequestsResponse;
	}

}
