package com.dranetro.gsimobilewslib.services.responses;

import com.dranetro.gsimobilewslib.model.MonitorPosts;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import java.util.ArrayList;

/**
 * The MonitorPostsResponse holds a list of monitored job postings.
 */

public class MonitorPostsResponse extends BaseResponse {

	/**
	 * Neither field is transient or annotated, so Gson maps them to the keys "posts" and
	 * "request". Serializing this response therefore includes the request.
	 */
	private ArrayList<MonitorPosts> posts = null;
	private VosUserConnectionRequest request = null;

    /*
     * Use the following 'get' methods to access response data.
     */

    public ArrayList<MonitorPosts> getPosts() {
        return posts;
    }

	/*
	 * Use the following 'set' methods to update response data in this object.
	 */

    public void setRequest(VosUserConnectionRequest request) {
        this.request = request;
    }

	public void setPosts(ArrayList<MonitorPosts> posts) {
		this.posts = posts;
	}

	public String toString() {
		return getClass().getName() + "[baseHttpResponse=" + httpResponse
				+ ", geoCoordinates=" + userLatLng + ", ksMessage=" + ksMessage
				+ ", applicationKilled=" + applicationKilled + ", posts="
				+ posts + ", request=" + request + "]";
	}

}
