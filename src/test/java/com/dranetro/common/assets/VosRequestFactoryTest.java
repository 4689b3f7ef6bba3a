/*
 * Checks that VosRequestFactory turns the criteria kept in the SearchSession singleton into the
 * JSON search body, and that the stub server then returns the expected seeded jobs. Each test
 * stores criteria or a device address in the session, builds a request, and passes it to sent() to
 * read its fields by name. Most tests then pass the request to run(), which adds the jobs URL,
 * executes JobSearchTask and blocks on its result. setUp starts the stub before every test, while
 * stopServer shuts it down once after the last test.
 */
package com.dranetro.common.assets;

import static com.dranetro.common.tasks.AppServer.ids;
import static com.dranetro.common.tasks.AppServer.toJobs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dranetro.common.model.JobSearchCriteria;
import com.dranetro.common.model.location.AddressInfo;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.model.occupation.SocDataList;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.tasks.AppServer;
import com.dranetro.common.tasks.JobSearchTask;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.services.ResumeJsonWriter;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search criteria of the session turned by VosRequestFactory into the search object that the
 * server receives (ResumeJsonWriter, as VosService sends it), and the jobs of
 * stubs/server/data/jobs.json that JobSearchTask then delivers.
 */
@RunWith(RobolectricTestRunner.class)
public class VosRequestFactoryTest {

	/**
	 * Replaced in every setUp by the application that AppServer.open returns after it has switched
	 * the app to the local server.
	 */
	private Context context;

	@Before
	public void setUp() throws Exception {
		context = AppServer.open();
		// SearchSession is shared by every test, so a device address set by the launch test would
		// otherwise change the location that later tests send.
		SearchSession.getInstance().setSearchLocationDetails(null);
	}

	@AfterClass
	public static void stopServer() {
		// @AfterClass runs once per class, even though the stub is started again in each setUp.
		VosStub.stop();
	}

	/** The body VosService posts for a search. */
	private static JsonObject sent(VosJobSearchRequest request) {
		// Parsing the serialized string lets each assertion fetch a single field by name instead
		// of matching the whole body text.
		return JsonParser.parseString(ResumeJsonWriter.searchRequestToJson(request, false, true)).getAsJsonObject();
	}

	/** How many days before now the search object's SinceDate lies. */
	private static long daysBack(JsonObject search) throws Exception {
		// The pattern reads the milliseconds and the numeric zone offset that SinceDate carries,
		// and Locale.US keeps the parse independent of the device language.
		long since = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(search.get("SinceDate").getAsString()).getTime();
		// Dividing by the milliseconds in a day and rounding absorbs the few milliseconds between
		// building the request and this check; for example, 29.99999 days rounds to 30.
		return Math.round((System.currentTimeMillis() - since) / 86400000.0);
	}

	/**
	 * toJobs gives the request the search URL that filtered requests lack, and await() blocks
	 * until JobSearchTask delivers its response into the Result.
	 */
	private JobSearchResponse run(VosJobSearchRequest request) throws Exception {
		VosStub.Result<JobSearchResponse> result = new VosStub.Result<>();
		new JobSearchTask(result).execute(toJobs(context, request));
		return result.await();
	}

	@Test
	public void filteredSearchSendsTheCriteriaTheUserChose() throws Exception {
		// Starts from the app's defaults, so any field not set below shows what the factory itself
		// supplies.
		JobSearchCriteria criteria = JobSearchCriteria.createDefault(context);
		criteria.applyLocation(10, new LocationData("Illinois", "IL", "", 10));
		// A city at level 11 after its state at level 10 makes this a city search, so the expected
		// SearchArea is SEARCH_AREA_CITY.
		criteria.applyLocation(11, new LocationData("Springfield", "Springfield", "IL", 11));
		// The padding is deliberate, because the body is expected to carry the keywords trimmed to
		// "nurse".
		criteria.setKeywords(" nurse ");
		criteria.setSearchFields("T");
		criteria.setRadius(40);
		// "MONTH" is expected to put SinceDate 30 days back.
		criteria.setSearchPeriod("MONTH");
		SearchSession.getInstance().setSearchData(criteria);

		VosJobSearchRequest request = VosRequestFactory.getFilteredSearchRequest(context, true);
		// The filter screen adds the salary range the user picked (StartActivity.8).
		request.setSalaryRange("13");
		JsonObject search = sent(request);

		assertEquals("IL", search.get("State").getAsString());
		assertEquals("Springfield", search.get("City").getAsString());
		assertEquals(VosJobSearchRequest.SEARCH_AREA_CITY, search.get("SearchArea").getAsInt());
		assertEquals(40, search.get("Radius").getAsInt());
		assertEquals("nurse", search.get("Keywords").getAsString());
		// AndOrExact is never set on the criteria, so "O" is the value the factory fills in by
		// itself.
		assertEquals("O", search.get("AndOrExact").getAsString());
		assertEquals("T", search.get("SearchFields").getAsString());
		assertEquals("13", search.get("SalaryRange").getAsString());
		assertEquals(30, daysBack(search));
		assertEquals("Filtered Search", search.get("DebugData").getAsString());
		// Nurse in the title, up to 40 miles out (1008 in Jacksonville), posted within a month
		// (1008 is 12 days old) and paying $65,000 or more (not 1002).
		assertEquals(Arrays.asList("1001", "1008"), ids(run(request)));
	}

	@Test
	public void filteredSearchFillsInWhatTheCriteriaLeaveOut() throws Exception {
		// "No_Keywords" is expected to reach the server as an empty Keywords field.
		JobSearchCriteria criteria = new JobSearchCriteria("No_Keywords");
		// The zip carries no state, and the test expects the body to fall back to "LA".
		criteria.applyLocation(13, new LocationData("62701", "62701", "", 13));
		// A radius of 3 is expected to be sent as 5, and a period of "14" as a SinceDate 14 days
		// back.
		criteria.setRadius(3);
		criteria.setSearchPeriod("14");
		// The chosen SOC group "29" is expected in SOCGroupList, with OnetCodeList left empty.
		criteria.setSocSelectionData(new SocDataList(new ArrayList<>(Arrays.asList(new SocData("Healthcare Practitioners", "29")))));
		SearchSession.getInstance().setSearchData(criteria);

		VosJobSearchRequest request = VosRequestFactory.getFilteredSearchRequest(context, false);
		JsonObject search = sent(request);

		assertEquals("", search.get("Keywords").getAsString());
		assertEquals("LA", search.get("State").getAsString());
		assertEquals("62701", search.get("Zip").getAsString());
		assertEquals(VosJobSearchRequest.SEARCH_AREA_ZIP, search.get("SearchArea").getAsInt());
		assertEquals(5, search.get("Radius").getAsInt());
		assertEquals("29", search.get("SOCGroupList").getAsString());
		assertEquals("", search.get("OnetCodeList").getAsString());
		// SearchFields was never set on these criteria, so "TD" is the factory's fallback.
		assertEquals("TD", search.get("SearchFields").getAsString());
		assertEquals(14, daysBack(search));
		// Healthcare jobs within 5 miles of 62701 posted in 14 days: 1002 is 3 miles out and 9 days old.
		assertEquals(Arrays.asList("1001", "1002"), ids(run(request)));
	}

	@Test
	public void launchSearchLooksAroundTheDeviceOrTheAppsHomeCity() throws Exception {
		// A device address with a zip, which the launch search is expected to search around as a
		// zip area.
		AddressInfo here = new AddressInfo();
		here.setCity("Springfield");
		here.setState("IL");
		here.setZip("62701");
		SearchSession.getInstance().setSearchLocationDetails(here);

		VosJobSearchRequest request = VosRequestFactory.getLaunchSearchRequest(context);
		JsonObject search = sent(request);

		// The launch request already carries its own jobs URL, which is why it is executed below
		// without toJobs.
		assertEquals("https://localhost:8443/vosAPI/22000000/jobs", request.getBaseHttpRequest().getUrl());
		assertEquals(VosJobSearchRequest.SEARCH_AREA_ZIP, search.get("SearchArea").getAsInt());
		assertEquals(5, search.get("Radius").getAsInt());
		// The launch search covers 7 days, whereas a filtered search uses the period from the
		// criteria.
		assertEquals(7, daysBack(search));
		VosStub.Result<JobSearchResponse> result = new VosStub.Result<>();
		new JobSearchTask(result).execute(request);
		assertEquals(Arrays.asList("1001", "1003", "1005", "1006"), ids(result.await()));

		// Without a device address, the launch search is expected to fall back to a city search of
		// the app's home city.
		SearchSession.getInstance().setSearchLocationDetails(null);
		search = sent(VosRequestFactory.getLaunchSearchRequest(context));
		assertEquals("LA", search.get("State").getAsString());
		assertEquals("Baton Rouge", search.get("City").getAsString());
		assertEquals(VosJobSearchRequest.SEARCH_AREA_CITY, search.get("SearchArea").getAsInt());
	}

	@Test
	public void aSearchWithoutAPlaceIsRefusedBeforeItIsSent() throws Exception {
		JobSearchCriteria criteria = new JobSearchCriteria("nurse");
		// Only a state, with no city or zip, so the task is expected to answer with status 418 and
		// INVALID_LOCATION_DATA and to return no result list.
		criteria.applyLocation(10, new LocationData("Illinois", "IL", "", 10));
		SearchSession.getInstance().setSearchData(criteria);

		JobSearchResponse response = run(VosRequestFactory.getFilteredSearchRequest(context, true));

		assertEquals(418, response.getHttpResponse().getResponseCode());
		assertEquals("INVALID_LOCATION_DATA", response.getHttpResponse().getGeneralMessage());
		assertNull(response.getResults());
	}
}
