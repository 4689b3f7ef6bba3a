/*
 * Checks that every send method of HttpRequester answers a request on its own, with status 400 and
 * message "No URL", instead of trying to connect. This holds whether the URL is a single space,
 * the request has no base request, or the request is null.
 */
package com.dranetro.gsimobilewslib;

import static org.junit.Assert.assertEquals;

import com.dranetro.gsimobilewslib.services.requests.BaseHttpRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {

	@Test
	public void requestWithoutUrlIsAnsweredLocallyWith400() {
		// A URL of a single space counts as no URL, the same as a missing base request or a null
		// request.
		VosUserConnectionRequest blank = new VosUserConnectionRequest(new BaseHttpRequest(" "));
		HttpResponseDetails[] answers = {
				HttpRequester.sendHttpRequest(blank),
				HttpRequester.sendHttpsRequest(new VosUserConnectionRequest(), false, true),
				HttpRequester.sendHttpsPost(blank, "{}", false),
				HttpRequester.sendPutRequest(blank),
				HttpRequester.sendDeleteRequest(null) };
		for (HttpResponseDetails answer : answers) {
			assertEquals(400, answer.getResponseCode());
			assertEquals("No URL", answer.getResponseMessage());
		}
	}
}
