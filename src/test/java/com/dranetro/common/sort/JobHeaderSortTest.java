/*
 * Sorts job-list rows with each comparator the list offers and asserts the resulting order,
 * including where the header, blank, footer and filler rows end up. sorted() builds a list in
 * which a filler and a footer row surround the jobs, sorts it with Collections.sort, and reports
 * job rows by id and all other rows as "type N". The distance test instead runs
 * SortJobsByDistanceTask on a response, and the last test sorts the city picker's entries.
 */
package com.dranetro.common.sort;

import static org.junit.Assert.assertEquals;

import com.dranetro.common.assets.DetailLoader;
import com.dranetro.common.assets.DetailRequest;
import com.dranetro.common.model.DetailData;
import com.dranetro.common.tasks.SortJobsByDistanceTask;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.gsimobilewslib.sort.JobHeaderOrderBySalary;
import com.dranetro.gsimobilewslib.sort.JobSearchHeaderOrder;
import com.dranetro.gsimobilewslib.sort.JobSearchHeaderOrderByEmployer;
import com.dranetro.gsimobilewslib.sort.JobSearchHeaderOrderByMarkedState;
import com.dranetro.gsimobilewslib.sort.JobSearchHeaderOrderByMatchScore;
import com.dranetro.gsimobilewslib.sort.JobSearchHeaderOrderByPostDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The orders the job list offers (standard, date, distance, employer, match score, marked,
 * salary), sorted as the list sorts its rows, and the picker lists' order.
 */
@RunWith(RobolectricTestRunner.class)
public class JobHeaderSortTest {

	/**
	 * sorted() reports a row by its id only when its header type is 2, so the headers built here
	 * are expected to have that type.
	 */
	private static VosJobSearchHeader job(String id) {
		VosJobSearchHeader header = new VosJobSearchHeader();
		header.setId(id);
		return header;
	}

	/** Sorts jobs shown among a filler and a footer row; jobs give their id, other rows "type N". */
	private static List<String> sorted(Comparator<VosJobSearchHeader> order, VosJobSearchHeader... jobs) {
		// The filler goes first and the footer is inserted at index 1, so the unsorted list for
		// jobs a and b is [filler, footer, a, b], and the comparator has to move both special
		// rows.
		ArrayList<VosJobSearchHeader> rows = new ArrayList<>();
		rows.add(new VosJobSearchHeader(0));
		rows.addAll(Arrays.asList(jobs));
		rows.add(1, new VosJobSearchHeader(4));
		Collections.sort(rows, order);
		List<String> ids = new ArrayList<>();
		for (VosJobSearchHeader row : rows) ids.add(row.getHeaderType() == 2 ? row.getId() : "type " + row.getHeaderType());
		return ids;
	}

	@Test
	public void standardOrderPlacesHeaderBlankJobsFooterThenFillers() {
		ArrayList<VosJobSearchHeader> rows = new ArrayList<>();
		// Header types are added out of order, and the expected result is 3, 1, 2, 4, 0: header,
		// blank, job, footer, filler.
		for (int type : new int[] {0, 4, 2, 3, 1}) rows.add(new VosJobSearchHeader(type));
		Collections.sort(rows, new JobSearchHeaderOrder());
		int[] types = new int[rows.size()];
		for (int i = 0; i < types.length; i++) types[i] = rows.get(i).getHeaderType();
		assertEquals(Arrays.toString(new int[] {3, 1, 2, 4, 0}), Arrays.toString(types));
	}

	@Test
	public void dateOrderIsNewestFirstThenBlankThenMissing() {
		// Three rows have real dates, one has only a space and one has none; the expected order is
		// dated rows newest first, then the blank date, then the missing date.
		VosJobSearchHeader[] jobs = {job("march"), job("none"), job("november"), job("blank"), job("lastYear")};
		jobs[0].setPostDate("2024-03-05");
		jobs[2].setPostDate("2024-11-01");
		jobs[3].setPostDate(" ");
		jobs[4].setPostDate("2023-12-31");
		assertEquals(List.of("november", "march", "lastYear", "blank", "none", "type 4", "type 0"),
				sorted(new JobSearchHeaderOrderByPostDate(), jobs));
	}

	@Test
	public void employerOrderIsAlphabeticalWithoutCaseAndUnnamedLast() {
		// The lowercase "acme" is expected before "Beta", which shows the comparison ignores case;
		// the job with no employer comes after every named one.
		VosJobSearchHeader[] jobs = {job("zeta"), job("unnamed"), job("acme"), job("Beta")};
		jobs[0].setEmployer("Zeta Foods");
		jobs[2].setEmployer("acme Corp");
		jobs[3].setEmployer("Beta Health");
		assertEquals(List.of("acme", "Beta", "zeta", "unnamed", "type 4", "type 0"),
				sorted(new JobSearchHeaderOrderByEmployer(), jobs));
	}

	@Test
	public void scoreAndSalaryOrdersAreHighestFirst() {
		// Each id serves as both the job score and, times 1000, the maximum salary, so one set of
		// rows tests both orders.
		VosJobSearchHeader[] jobs = {job("75"), job("130"), job("90"), job("10")};
		for (VosJobSearchHeader header : jobs) {
			header.setJobScore(Float.parseFloat(header.getId()));
			header.setMaxSalary(1000f * Float.parseFloat(header.getId()));
		}
		// A score outside 0 to 100 counts as none.
		assertEquals(List.of("90", "75", "10", "130", "type 4", "type 0"),
				sorted(new JobSearchHeaderOrderByMatchScore(), jobs));
		// By salary, 130 ranks first, while by score the same row falls behind 10 because its
		// score is out of range.
		assertEquals(List.of("130", "90", "75", "10", "type 4", "type 0"),
				sorted(new JobHeaderOrderBySalary(), jobs));
	}

	@Test
	public void markedOrderPutsSwipedJobsFirstKeepingTheirOrder() {
		VosJobSearchHeader[] jobs = {job("a"), job("b"), job("c"), job("d")};
		// Collections.sort is stable, so the swiped rows b and d and the other rows a and c each
		// keep their input order.
		jobs[1].setSwipeSorted(true);
		jobs[3].setSwipeSorted(true);
		assertEquals(List.of("b", "d", "a", "c", "type 4", "type 0"),
				sorted(new JobSearchHeaderOrderByMarkedState(), jobs));
	}

	@Test
	public void distanceOrderIsNearestToTheUserFirst() throws Exception {
		VosJobSearchHeader[] jobs = {job("newOrleans"), job("nowhere"), job("lafayette"), job("batonRouge")};
		// Latitude and longitude pairs, with the row at 0,0 expected to sort last.
		float[][] places = {{29.9511f, -90.0715f}, {0f, 0f}, {30.2241f, -92.0198f}, {30.4583f, -91.1403f}};
		for (int i = 0; i < jobs.length; i++) {
			jobs[i].setLatitude(places[i][0]);
			jobs[i].setLongitude(places[i][1]);
		}
		VosJobSearchRequest request = new VosJobSearchRequest();
		// The task takes the user's position from the request stored in the response, so
		// setRequest is required for distances to be computed.
		request.setUserLatLng(new GeoCoordinates(30.4515, -91.1871));
		JobSearchResponse response = new JobSearchResponse();
		response.setRequest(request);
		response.setResults(new ArrayList<>(Arrays.asList(jobs)));

		VosStub.Result<JobSearchResponse> result = new VosStub.Result<>();
		new SortJobsByDistanceTask(result).execute(response);
		List<String> ids = new ArrayList<>();
		for (VosJobSearchHeader header : result.await().getResults()) ids.add(header.getId());
		assertEquals(List.of("batonRouge", "lafayette", "newOrleans", "nowhere"), ids);
		// The task writes each distance as a string onto the same header objects it sorts, so the
		// Baton Rouge row can be read through the original array, at about 2.8 within 0.2.
		assertEquals(2.8, Double.parseDouble(jobs[3].getDistance()), 0.2);
	}

	@Test
	public void pickerListSortsEachLetterHeaderBeforeItsEntries() {
		// Loads the key-value list for "LA" at level 11, and KeyValueSort(true) is expected to put
		// each letter header ahead of the names that start with that letter.
		ArrayList<DetailData> cities = new DetailLoader(RuntimeEnvironment.getApplication(),
				new DetailRequest("LA", false, 11)).load().getKeyValueData();
		Collections.sort(cities, new KeyValueSort(true));
		List<String> keys = new ArrayList<>();
		for (DetailData city : cities) keys.add(city.getKey());
		assertEquals(List.of("A", "Alexandria", "B", "Baton Rouge", "L", "Lafayette", "Lake Charles", "M", "Monroe",
				"N", "New Orleans", "S", "Shreveport"), keys);
	}
}
