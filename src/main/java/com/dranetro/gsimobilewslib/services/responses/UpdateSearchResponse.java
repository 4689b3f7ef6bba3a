/*
 * Returns the outcome of updating saved searches as a list of integer ids and a list of string
 * keys, plus the request that triggered it.
 */
package com.dranetro.gsimobilewslib.services.responses;

import com.dranetro.gsimobilewslib.services.requests.VosUpdateSearchRequest;

import java.util.ArrayList;

public class UpdateSearchResponse extends BaseResponse {

	private ArrayList<Integer> ids = null;
	private ArrayList<String> keys = null;
	private VosUpdateSearchRequest request = null;

	/*
	 * Use the following 'get' methods to access response data.
	 */

	public ArrayList<Integer> getIds() {
		return ids;
	}

	public ArrayList<String> getKeys() {
		return keys;
	}

	/*
	 * Use the following 'set' methods to update response data in this object.
	 */

	public void setIds(ArrayList<Integer> ids) {
		this.ids = ids;
	}

	public void setKeys(ArrayList<String> keys) {
		this.keys = keys;
	}

	public String toSummary() {
		// The count label is followed by the full id list, as in count=[3, 7], and a null list
		// leaves nothing after the equals sign.
		return getClass().getName() + "[count=" + (null != ids ? ids.toString() : "") +
				", keys=" + (null != keys ? keys.toString() : "") + "]";
	}

	public String toString() {
		// Unlike toSummary, a null list prints here as the word null.
		return getClass().getName() + "[baseHttpResponse=" + httpResponse
				+ ", geoCoordinates=" + userLatLng + ", ksMessage=" + ksMessage
				+ ", applicationKilled=" + applicationKilled + ", mRequest="
				+ request + ", count=" + ids + ", keys=" + keys + "]";
	}

}
