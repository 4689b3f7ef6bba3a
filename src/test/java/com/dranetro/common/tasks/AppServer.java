/*
 * Static helpers that the test classes share for reaching the stub VOS server. open() must run
 * first, because it starts the server and sets the "local" service mode from which toJobs takes
 * its base URL. signIn stores a real login response in the app's preferences, toJobs gives a
 * request the jobs URL, and ids reduces a response to a sorted list of job ids.
 */
package com.dranetro.common.tasks;

import android.content.Context;

import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.gsimobilewslib.ServiceModeManager;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.services.VosSessionService;
import com.dranetro.gsimobilewslib.services.requests.BaseHttpRequest;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the replacement VOS server (started through VosStub) reached the way the app
 * reaches it, service mode "local", and the sign-in that the app keeps in its preferences.
 */
public final class AppServer {

	/**
	 * Private constructor, so the class is used only through its static methods.
	 */
	private AppServer() {
	}

	/**
	 * Starts the server from inside the test, where the test's security providers are in place
	 * (from @BeforeClass the server's TLS stack is not the one the app's connections use), and
	 * sets service mode "local" as signing in with "qikkey" does.
	 */
	public static Context open() throws Exception {
		VosStub.start();
		Context context = RuntimeEnvironment.getApplication();
		// The service URL that toJobs reads later depends on this mode switch.
		ServiceModeManager.changeServiceMode(context, "qikkey", "local");
		return context;
	}

	/** Signs in with the app's login request and keeps the session as StartActivity does. */
	public static void signIn(Context context, String userName, String password) {
		// The login response is saved with the current time and 2, exactly as the app does, so
		// later requests from VosRequestFactory go out as this user.
		SessionPrefs.saveSessionInfo(context,
				VosSessionService.loginToVos(VosRequestFactory.getLoginRequest(context, userName, password)),
				System.currentTimeMillis(), 2);
	}

	/** The job search URL that the search screen gives a request (StartActivity.8). */
	public static VosJobSearchRequest toJobs(Context context, VosJobSearchRequest request) {
		// The base URL of the current service mode, followed by "vosAPI/", the site code and
		// "/jobs", with the two timeouts as given; the same request is changed and returned, so
		// the call can sit inline.
		request.setBaseHttpRequest(new BaseHttpRequest(ServiceModeManager.getServiceUrl(context) + "vosAPI/"
				+ VosRequestFactory.getSiteCode(context) + "/jobs", 40000, 20000));
		return request;
	}

	/** The ids of the jobs a search delivered, sorted, or null when it delivered no list. */
	public static List<String> ids(JobSearchResponse response) {
		// Returning null keeps "no list" apart from an empty list, which callers compare with
		// Collections.emptyList().
		if (response.getResults() == null) return null;
		// A TreeSet sorts the ids as strings and drops duplicates, so "1008" and "1001" come back
		// as ["1001", "1008"] whatever order the server used.
		TreeSet<String> ids = new TreeSet<>();
		for (VosJobSearchHeader header : response.getResults()) ids.add(header.getId());
		return new ArrayList<>(ids);
	}
}
