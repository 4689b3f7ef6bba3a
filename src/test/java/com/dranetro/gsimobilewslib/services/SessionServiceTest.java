/*
 * Covers the session side of the library against the stub server: remote configuration through
 * VosSessionService, sign-in and sign-out through LoginTask, feedback through FeedbackTask,
 * profile flags through direct HttpRequester calls, and a web-module fetch through
 * UserConnectionTask. Each async task delivers into a VosStub.Result that is read with await.
 * Maintenance mode is static state on VosServer, so the test that switches it on clears it again.
 */
package com.dranetro.gsimobilewslib.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.services.requests.RemoteAppConfigRequest;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserFeedbackRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserLoginRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.dranetro.gsimobilewslib.services.responses.LoginResponse;
import com.dranetro.gsimobilewslib.services.responses.RemoteAppConfigResponse;
import com.dranetro.gsimobilewslib.services.responses.ServiceUrlResponse;
import com.dranetro.gsimobilewslib.tasks.FeedbackTask;
import com.dranetro.gsimobilewslib.tasks.LoginTask;
import com.dranetro.gsimobilewslib.tasks.UserConnectionTask;
import com.dranetro.stubs.vos.VosServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Remote configuration, sign-in and sign-out, feedback, profile input and the web-module parts
 * through the library against the replacement VOS server (users in stubs/server/data/users.json).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionServiceTest {

	/**
	 * Runs before every test, while the stop runs only once after the class.
	 */
	@Before
	public void startServer() throws Exception {
		VosStub.start();
	}

	@AfterClass
	public static void stopServer() {
		VosStub.stop();
	}

	/**
	 * requestType picks what LoginTask does. This class uses 1 to sign in and 0 with an existing
	 * sid to sign out. The name and password are always set, and sid is null for a sign-in.
	 */
	private static LoginResponse login(int requestType, String userName, String password, String sid) throws Exception {
		VosUserLoginRequest request = VosStub.at(new VosUserLoginRequest(), "/authentication", sid);
		request.setUserName(userName);
		request.setPassword(password);
		VosStub.Result<LoginResponse> result = new VosStub.Result<>();
		new LoginTask(requestType, result).execute(request);
		return result.await();
	}

	@Test
	public void remoteConfigurationCarriesSettingsAndMaintenance() {
		RemoteAppConfigRequest request = VosStub.at(new RemoteAppConfigRequest(), "/configuration", null);
		request.setDeviceType("Robolectric");

		// Passing false here, then both values in the maintenance loop, shows that convertToObject
		// does not change the fields read back.
		RemoteAppConfigResponse config = VosSessionService.getAppConfig(request, false);
		assertEquals("#1F4E79", config.getClientColor1());
		assertEquals("One-Stop Career Center", config.getOneStopName());
		assertTrue(config.isShowMessageCenter());
		assertFalse(config.isApplicationKilled());

		// This is static server state, so the finally block must clear it; otherwise every later
		// test would see the application as killed.
		VosServer.setMaintenance("Down for an upgrade until 6 pm.");
		try {
			for (boolean convertToObject : new boolean[] {false, true}) {
				RemoteAppConfigResponse maintenance = VosSessionService.getAppConfig(request, convertToObject);
				assertTrue(maintenance.isApplicationKilled());
				assertEquals("Down for an upgrade until 6 pm.", maintenance.getKsMessage());
				assertTrue(maintenance.isWeeklyCert());
			}
		} finally {
			VosServer.setMaintenance(null);
		}
	}

	@Test
	public void signInGivesTheSidOrTheAppsFailureCode() throws Exception {
		// The sid is checked only for length, because it differs per run. The guid, custom content
		// and authId of -1 are fixed by the seed user.
		LoginResponse signedIn = login(1, "jsmith", "Spring#2024", null);
		assertTrue(signedIn.getSid().length() > 10);
		assertEquals("5f0c9a1e-4b7d-4e2a-9c3b-2d1e8f7a6b51", signedIn.getGuid());
		assertEquals("jsmith|Spring#2024|5f0c9a1e-4b7d-4e2a-9c3b-2d1e8f7a6b51", signedIn.getCustomContent());
		assertEquals(-1, signedIn.getAuthId());

		// Each row holds a user, a password and the expected authId. A refused sign-in has an
		// empty sid and that code, and the user name is the assertion message so a failing row
		// names itself.
		String[][] failures = {{"nobody", "x", "0"}, {"jsmith", "spring#2024", "1"}, {"kjones", "Old#Pass1", "2"}, {"rlee", "Lock#Out1", "5"}};
		for (String[] failure : failures) {
			LoginResponse refused = login(1, failure[0], failure[1], null);
			assertEquals(failure[0], "", refused.getSid());
			assertEquals(failure[0], Integer.parseInt(failure[2]), refused.getAuthId());
		}
	}

	@Test
	public void signOutEndsTheSession() throws Exception {
		// Proves the sid works on a protected path, signs out with request type 0, and then shows
		// the very same request getting 401.
		String sid = VosStub.signIn("jsmith", "Spring#2024");
		VosJobSearchRequest recent = VosStub.at(new VosJobSearchRequest(), "/jobs/recent-jobs", sid);
		assertEquals(200, VosService.searchVosForJobs(recent, 1).getHttpResponse().getResponseCode());

		assertEquals(200, login(0, "jsmith", "Spring#2024", sid).getHttpResponse().getResponseCode());

		assertEquals(401, VosService.searchVosForJobs(recent, 1).getHttpResponse().getResponseCode());
	}

	@Test
	public void feedbackNeedsAComment() throws Exception {
		// A comment of only whitespace counts as empty: trim turns " " into "", so the expected
		// code is 400 for it and 200 for the real comment.
		for (String comment : new String[] {"The map is great", " "}) {
			VosUserFeedbackRequest request = VosStub.at(new VosUserFeedbackRequest(), "/feedback", null);
			request.setFeedbackCategory("Praise");
			request.setComment(comment);
			VosStub.Result<BaseResponse> result = new VosStub.Result<>();
			new FeedbackTask(result).execute(request);
			BaseResponse response = result.await();
			assertEquals(comment.trim().isEmpty() ? 400 : 200, response.getHttpResponse().getResponseCode());
		}
	}

	@Test
	public void salaryAndZipInputFillTheProfile() throws Exception {
		String sid = VosStub.signIn("mdoe", "Lake$ide9");
		// The flags come from a direct GET. getResponseData returns the body, which is parsed here
		// as JSON.
		VosUserConnectionRequest flags = VosStub.at(new VosUserConnectionRequest(), "/jobs/verify-ind", sid);
		JSONObject before = new JSONObject(HttpRequester.sendHttpRequest(flags).getResponseData());
		assertFalse(before.getBoolean("HasSalaryRange"));
		assertFalse(before.getBoolean("HasGeoCode"));

		VosUserConnectionRequest salary = VosStub.at(new VosUserConnectionRequest(), "/jobs/salary-input", sid);
		// The PUT body travels in the request's tag as a JSON string. The salary PUT and the zip
		// PUT each switch one of the two flags to true.
		salary.setTag("{\"SalaryRange\":\"07\"}");
		assertEquals(200, HttpRequester.sendPutRequest(salary).getResponseCode());
		VosUserConnectionRequest zip = VosStub.at(new VosUserConnectionRequest(), "/jobs/geo-input", sid);
		zip.setTag("{\"ZipCode\":\"60614\"}");
		assertEquals(200, HttpRequester.sendPutRequest(zip).getResponseCode());

		JSONObject after = new JSONObject(HttpRequester.sendHttpRequest(flags).getResponseData());
		assertTrue(after.getBoolean("HasSalaryRange"));
		assertTrue(after.getBoolean("HasGeoCode"));
	}

	@Test
	public void webModuleFetchesTheStyleSheet() throws Exception {
		// Derives the site's web root from the API base by replacing "vosAPI/" + SITE with SITE +
		// "/". A base of the form .../vosAPI/S therefore becomes .../S/, and the stylesheet path
		// is appended to that.
		String css = VosStub.url("").replace("vosAPI/" + VosStub.SITE, VosStub.SITE + "/")
				+ "vosnet/APP_THEMES/SiteClient/BaseCSS/mobilereghelp.css";
		VosStub.Result<ServiceUrlResponse> result = new VosStub.Result<>();

		// The task is given the URL string itself, and the response echoes it back through
		// getUrlToLoad together with the fetched body.
		new UserConnectionTask("", 0, result).execute(css);

		ServiceUrlResponse response = result.await();
		assertEquals(css, response.getUrlToLoad());
		assertEquals(200, response.getHttpResponse().getResponseCode());
		assertTrue(response.getHttpResponse().getResponseData().contains("font-family"));
	}
}
