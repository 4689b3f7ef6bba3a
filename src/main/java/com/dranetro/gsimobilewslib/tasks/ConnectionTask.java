/*
 * Looks up service centers for a connection request and turns each office's text latitude and
 * longitude into coordinates. When the request carries the user's location, it also computes each
 * office's distance in miles and sorts the list with JobHeaderDistanceComparator. The task follows
 * the AsyncTask flow of the other tasks: onPreExecute sends an empty message, doInBackground calls
 * sendRequest on a worker thread, and onPostExecute passes the result through deliverResult to the
 * callback. assignCoordinates must run before the distance loop, which reads the coordinates it
 * sets.
 */
package com.dranetro.gsimobilewslib.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.DistanceUtils;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.services.VosService;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.SearchResultsResponse;
import com.dranetro.gsimobilewslib.sort.JobHeaderDistanceComparator;

import java.util.ArrayList;
import java.util.Collections;

public class ConnectionTask extends AsyncTask<VosUserConnectionRequest, Void, SearchResultsResponse> {
    private final ResultCallback<SearchResultsResponse> callback;

    /**
     * Skips null headers and headers with a missing or blank latitude or longitude. Because the
     * try wraps the whole loop, a value Double.valueOf cannot parse ends assignment for that
     * header and every later one, which keep no coordinates.
     */
    private void assignCoordinates(ArrayList<OfficeHeader> headers) {
        if (headers == null || headers.size() == 0) return;

        try {
            for (OfficeHeader header : headers) {
                if (header == null) continue;
                if (header.getLatitude() == null || "".equals(header.getLatitude().trim())) continue;
                if (header.getLongitude() == null || "".equals(header.getLongitude().trim())) continue;

                GeoCoordinates coordinates = new GeoCoordinates(
                        Double.valueOf(header.getLatitude()), Double.valueOf(header.getLongitude()));
                header.setCoordinates(coordinates);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected SearchResultsResponse sendRequest(VosUserConnectionRequest... params) {
        SearchResultsResponse response;
        try {
            if (params == null || params.length == 0 || params[0] == null) {
                return new SearchResultsResponse();
            }

            response = VosService.getServiceCenters(params[0]);
            // The request is stored on the response so the distance step below can read the user's
            // location from it; a null service result throws here and ends up as an error
            // response.
            response.setRequest(params[0]);

            if (response.getSearchResults() != null && response.getSearchResults().size() > 0) {
                assignCoordinates(response.getSearchResults());

                // Distances are only computed when the user's location is known
                if (response.getRequest() != null && response.getRequest().getUserLatLng() != null) {
                    for (OfficeHeader header : response.getSearchResults()) {
                        if (header == null || header.getCoordinates() == null) continue;
                        // A coordinate of exactly 0.0 on either axis is treated as unset, so such
                        // offices get no distance.
                        if (header.getCoordinates().getLat() == 0.0 || header.getCoordinates().getLng() == 0.0)
                            continue;

                        // The distance is stored as text, e.g. a result of 2.5 is stored as "2.5".
                        header.setDistance(String.valueOf(DistanceUtils.distanceMiles(
                                header.getCoordinates().getLat(),
                                header.getCoordinates().getLng(),
                                response.getRequest().getUserLatLng().getLat(),
                                response.getRequest().getUserLatLng().getLng())));
                    }

                    Collections.sort(response.getSearchResults(), new JobHeaderDistanceComparator());
                }
            }
        } catch (Exception e) {
            // Any exception replaces the whole response, so results already given coordinates or
            // distances are discarded.
            response = new SearchResultsResponse();
            HttpResponseDetails metadata = new HttpResponseDetails();
            ResponseErrorHandler.fillErrorResponse(metadata, e);
            response.setHttpResponse(metadata);
        }

        return response;
    }

    protected void deliverResult(SearchResultsResponse result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public ConnectionTask(ResultCallback<SearchResultsResponse> callback) {
        this.callback = callback;
    }

    @Override
    protected SearchResultsResponse doInBackground(VosUserConnectionRequest... params) {
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(SearchResultsResponse result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onMessage("");
        }
    }
}
