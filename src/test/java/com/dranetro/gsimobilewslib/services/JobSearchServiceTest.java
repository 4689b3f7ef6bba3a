/*
 * Runs VosService job searches, update searches, search history and a ConnectionTask office lookup
 * against the stub server that VosStub provides. Each request gets its path and optional session
 * id from VosStub.at, is filled through setters and is sent synchronously. Results are compared as
 * sorted lists of ids with duplicates removed, so the order the server returns them in never
 * matters. Endpoints tied to a user take a session id from VosStub.signIn.
 */
package com.dranetro.gsimobilewslib.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUpdateSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.gsimobilewslib.services.responses.SearchRequestsResponse;
import com.dranetro.gsimobilewslib.services.responses.SearchResultsResponse;
import com.dranetro.gsimobilewslib.services.responses.UpdateSearchResponse;
import com.dranetro.gsimobilewslib.tasks.ConnectionTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job searches, saved job lists, search history and offices through VosService against the
 * replacement VOS server; the expected jobs are those of stubs/server/data/jobs.json.
 */
@RunWith(RobolectricTestRunner.class)
public class JobSearchServiceTest {

	/**
	 * This runs before every test, but the stop runs only once after the class, so VosStub.start
	 * is called once per test method.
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
	 * Builds a /jobs request with no session and stores place in exactly one field, chosen by
	 * area: the zip, the county or the city. Any other area, such as SEARCH_AREA_STATE, ignores
	 * place, so callers pass null there and set the state themselves.
	 */
	private static VosJobSearchRequest search(String keywords, String andOrExact, int area, String place) {
		VosJobSearchRequest request = VosStub.at(new VosJobSearchRequest(), "/jobs", null);
		request.setKeywords(keywords);
		request.setAndOrExact(andOrExact);
		request.setSearchArea(area);
		if (area == VosJobSearchRequest.SEARCH_AREA_ZIP) request.setZip(place);
		if (area == VosJobSearchRequest.SEARCH_AREA_COUNTY) request.setCounty(place);
		if (area == VosJobSearchRequest.SEARCH_AREA_CITY) request.setCity(place);
		return request;
	}

	/**
	 * The TreeSet drops duplicates and sorts as strings, so results 1006, 1001, 1001 come back as
	 * [1001, 1006]. getResults must not be null here, which is why the 401 case checks the results
	 * with assertNull instead.
	 */
	private static List<String> ids(JobSearchResponse response) {
		TreeSet<String> ids = new TreeSet<>();
		for (VosJobSearchHeader header : response.getResults()) ids.add(header.getId());
		return new ArrayList<>(ids);
	}

	@Test
	public void keywordAndCitySearchReturnsExactlyTheMatchingJobs() {
		VosJobSearchRequest request = search("nurse", "O", VosJobSearchRequest.SEARCH_AREA_CITY, "Springfield");
		request.setState("IL");
		request.setRadius(10);

		// The second argument picks the kind of search. It is 0 for the /jobs path and 1 for the
		// saved-list paths used further down.
		JobSearchResponse response = VosService.searchVosForJobs(request, 0);

		assertEquals(200, response.getHttpResponse().getResponseCode());
		// Within 10 miles of Springfield, IL: "nurse" in the title (1001, 1002) or description (1006).
		assertEquals(Arrays.asList("1001", "1002", "1006"), ids(response));
		// Checks every returned header against the request's keyword and city, not only the set of
		// ids.
		for (VosJobSearchHeader header : response.getResults()) {
			assertEquals("nurse", header.getKeywords());
			assertEquals("Springfield", header.getCity());
		}
	}

	@Test
	public void everyFieldOfTheSearchObjectNarrowsTheResults() {
		// Each block below is an independent request, and each shows that its extra setters narrow
		// the result set to the listed ids.
		VosJobSearchRequest exactTitle = search("registered nurse", "E", VosJobSearchRequest.SEARCH_AREA_STATE, null);
		exactTitle.setState("IL");
		exactTitle.setSearchFields("T");
		assertEquals(Arrays.asList("1001", "1008", "2005"), ids(VosService.searchVosForJobs(exactTitle, 0)));

		VosJobSearchRequest nearZip = search("", "O", VosJobSearchRequest.SEARCH_AREA_ZIP, "62701");
		nearZip.setRadius(40);
		nearZip.setSocGroupList("29,53");
		nearZip.setSalaryRange("11");
		nearZip.generateSinceDate(10);
		// Nurses and drivers in and around Springfield paying up to $55,000 or more, posted in 10 days.
		assertEquals(Arrays.asList("1001", "1007"), ids(VosService.searchVosForJobs(nearZip, 0)));

		// The keyword list is null here, unlike the empty string in the zip search above, and it
		// goes to setKeywords unchanged.
		VosJobSearchRequest county = search(null, "O", VosJobSearchRequest.SEARCH_AREA_COUNTY, "Cook");
		county.setJobType(4);
		county.setJobTime("2");
		assertEquals(Arrays.asList("2002"), ids(VosService.searchVosForJobs(county, 0)));

		VosJobSearchRequest veterans = search("java", "A", VosJobSearchRequest.SEARCH_AREA_STATE, null);
		veterans.setState("IL");
		veterans.setOnetCodeList("15-1252.00");
		// Adds the veteran flag on top of the keyword and O*NET code, which leaves a single job.
		veterans.setVeteranJobsOnly(true);
		assertEquals(Arrays.asList("1003"), ids(VosService.searchVosForJobs(veterans, 0)));
	}

	@Test
	public void savedJobListsNeedTheSignedInUser() {
		// With no session the favorites path answers 401 and carries no result list, so ids()
		// cannot be used on this response.
		JobSearchResponse anonymous = VosService.searchVosForJobs(VosStub.at(new VosJobSearchRequest(), "/jobs/favorites", null), 1);
		assertEquals(401, anonymous.getHttpResponse().getResponseCode());
		assertNull(anonymous.getResults());

		String sid = VosStub.signIn("jsmith", "Spring#2024");
		// The same path, now with the session id, returns that user's saved list.
		JobSearchResponse favorites = VosService.searchVosForJobs(VosStub.at(new VosJobSearchRequest(), "/jobs/favorites", sid), 1);
		assertEquals(Arrays.asList("1001"), ids(favorites));
	}

	@Test
	public void sinceLastSearchCountsTheJobsOfEachSearch() {
		// Only the first request is given an address by VosStub.at. updateSearch sends the whole
		// array in one call, and the test passes with only the first element addressed.
		VosUpdateSearchRequest nurses = VosStub.at(new VosUpdateSearchRequest(), "/jobs/since-last-search", "");
		nurses.setKeywords("nurse");
		nurses.setCity("Springfield");
		nurses.setState("IL");
		nurses.setSearchArea(VosJobSearchRequest.SEARCH_AREA_CITY);
		nurses.setRadius(10);
		nurses.generateSinceDate(7);
		// Only this request generates a search key, so the returned keys hold this request's key
		// followed by null for the Wisconsin request.
		nurses.generateSearchKey(true);
		VosUpdateSearchRequest wisconsin = new VosUpdateSearchRequest();
		wisconsin.setState("WI");
		wisconsin.generateSinceDate(30);

		// Counts and keys come back as parallel lists in the array's order: 2 and a key for the
		// first request, then 3 and null for the second.
		UpdateSearchResponse response = VosService.updateSearch(new VosUpdateSearchRequest[] {nurses, wisconsin});

		// 1001 and 1006 are new among the Springfield nurse jobs; 4001, 4002 and 4003 in Wisconsin.
		assertEquals(Arrays.asList(2, 3), response.getIds());
		assertEquals(Arrays.asList("springfield_il_xnoval_nurse_10", null), response.getKeys());
	}

	@Test
	public void previousSearchesKeepEachSearchOfTheUserOnce() {
		String sid = VosStub.signIn("mdoe", "Lake$ide9");
		// Runs the same signed-in search twice, with since-dates of 30 and then 31 days, so the
		// history is shown to store the search once and not once per run.
		for (int i = 0; i < 2; i++) {
			VosJobSearchRequest drivers = search("driver", "O", VosJobSearchRequest.SEARCH_AREA_STATE, null);
			drivers.setState("WI");
			drivers.setSid(sid);
			drivers.generateSinceDate(30 + i);
			assertEquals(Arrays.asList("4003"), ids(VosService.searchVosForJobs(drivers, 0)));
		}

		// History is read with the same session id that was set on both searches.
		SearchRequestsResponse history = VosService.getSearchRequestResponse(
				VosStub.at(new VosUserConnectionRequest(), "/jobs/previous-searches", sid));

		assertEquals(1, history.getRequests().size());
		assertEquals("driver", history.getRequests().get(0).getKeywords());
		assertEquals("WI", history.getRequests().get(0).getState());
	}

	@Test
	public void officesComeNearestFirstFromTheUsersPlace() throws Exception {
		// Offices go through ConnectionTask rather than VosService. The user's coordinates ride on
		// the request, and the task hands its response to the VosStub.Result that is read with
		// await.
		VosUserConnectionRequest request = VosStub.at(new VosUserConnectionRequest(), "/offices", null);
		request.setUserLatLng(new GeoCoordinates(43.05, -89.40));
		VosStub.Result<SearchResultsResponse> result = new VosStub.Result<>();

		new ConnectionTask(result).execute(request);

		List<String> names = new ArrayList<>();
		for (OfficeHeader office : result.await().getSearchResults()) names.add(office.getOfficeName());
		assertEquals(Arrays.asList("Madison Job Center", "Chicago Loop One-Stop Center", "Springfield One-Stop Center"), names);
		// getDistance returns a string, so it is parsed before the bound is checked on the first,
		// nearest office.
		assertTrue(Double.parseDouble(result.await().getSearchResults().get(0).getDistance()) < 10);
	}
}
