/*
 * Exercises the app's local SQLite tables through SafeDataAccess: favourites, recently viewed
 * jobs, saved searches with their job counts, and a schema upgrade. Because the database stays
 * open for the whole run, rows from earlier tests remain. For that reason, ids and keywords are
 * made unique, and lists are checked by counting a given id or by reading the newest rows first.
 * The upgrade test alone builds its own DatabaseHelper files and passes them to ViewedJobStore.
 */
package com.dranetro.common.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.model.menu.SlideMenuItem;
import com.dranetro.common.model.menu.SlideMenuSearchItem;
import com.dranetro.common.model.storage.JobCount;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local tables on Robolectric's SQLite, through SafeDataAccess and CommonDataSource as the app
 * calls them. CommonDataSource keeps the database it opened first for the whole run, so the tests
 * look only at the rows they add, or first delete the saved searches as the menu does.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalTablesTest {

	/**
	 * A counter added to nanoTime, so two unique() calls made within the same nanosecond still
	 * give different strings.
	 */
	private static int serial = 0;

	private static String unique(String prefix) {
		return prefix + System.nanoTime() + "-" + (serial++);
	}

	/**
	 * Generic so that the same filler works for VosJobDetailHeader, a subtype, and still returns
	 * the caller's own type.
	 */
	private static <H extends VosJobSearchHeader> H job(H header, String id, String employer) {
		header.setId(id);
		header.setSource("vos");
		header.setJobTitle("Nurse " + id);
		header.setEmployer(employer);
		header.setLatitude(30.45f);
		header.setLongitude(-91.18f);
		header.setMaxSalary(52000f);
		return header;
	}

	/**
	 * Every search shares the same city, state and radius, so two searches differ only by their
	 * keywords.
	 */
	private static VosJobSearchRequest search(String keywords) {
		VosJobSearchRequest request = new VosJobSearchRequest();
		request.setCity("Baton Rouge");
		request.setState("LA");
		request.setKeywords(keywords);
		request.setRadius(25);
		return request;
	}

	private static List<String> keywords(List<VosJobSearchRequest> requests) {
		List<String> list = new ArrayList<>();
		for (VosJobSearchRequest request : requests) list.add(request.getKeywords());
		return list;
	}

	/**
	 * Counts matches instead of testing presence, so a duplicated row shows up as 2.
	 */
	private static int rowsWithId(List<VosJobSearchHeader> headers, String id) {
		int count = 0;
		for (VosJobSearchHeader header : headers) if (id.equals(header.getId())) count++;
		return count;
	}

	@Test
	public void favouriteIsKeptOnceNewestFirstAndRemovedFromTheMenu() {
		Context context = RuntimeEnvironment.getApplication();
		VosJobDetailHeader detail = job(new VosJobDetailHeader(), unique("fav"), "Acme");
		SafeDataAccess.saveFavoriteJobDetail(context, detail);
		// Saving the same favourite twice must still leave a single row.
		SafeDataAccess.saveFavoriteJobDetail(context, detail);
		assertTrue(detail.isFavorite());

		List<VosJobSearchHeader> favourites = SafeDataAccess.getFavoriteJobs(context);
		assertEquals(1, rowsWithId(favourites, detail.getId()));
		// The newest favourite comes first, so index 0 is the one just saved, even with rows left
		// by other tests.
		VosJobSearchHeader stored = favourites.get(0);
		assertEquals(detail.getId(), stored.getId());
		assertEquals("Acme", stored.getEmployer());
		assertEquals(detail.getJobTitle(), stored.getJobTitle());
		assertEquals(30.45f, stored.getLatitude(), 0.0001f);
		assertEquals(52000f, stored.getMaxSalary(), 0.01f);
		// The stored job score is expected to be 1 even though job() never sets one.
		assertEquals(1f, stored.getJobScore(), 0f);

		// List id 39 removes from the favourites, as the test name states.
		SafeDataAccess.removeJobHeader(context, 39, stored);
		assertEquals(0, rowsWithId(SafeDataAccess.getFavoriteJobs(context), detail.getId()));
	}

	@Test
	public void recentlyViewedKeepsFirstViewAndReadsTheLastTwentyNewestFirst() {
		Context context = RuntimeEnvironment.getApplication();
		List<String> ids = new ArrayList<>();
		// Twenty-five views, which is more than the twenty that getRecentlyViewed(context, true)
		// returns.
		for (int i = 0; i < 25; i++) {
			VosJobSearchHeader header = job(new VosJobSearchHeader(), unique("seen"), "Acme");
			SafeDataAccess.addRecentlyViewed(context, header);
			ids.add(header.getId());
		}
		// Viewing a stored job again neither adds a row nor moves it up.
		SafeDataAccess.addRecentlyViewed(context, job(new VosJobSearchHeader(), ids.get(20), "Acme"));

		List<VosJobSearchHeader> lastTwenty = SafeDataAccess.getRecentlyViewed(context, true);
		assertEquals(20, lastTwenty.size());
		// Newest first, index i holds ids[24 - i], so the last of the twenty is ids[5], and
		// ids[20] stays at index 4 because the repeated view did not move it.
		for (int i = 0; i < 20; i++) assertEquals(ids.get(24 - i), lastTwenty.get(i).getId());
		assertEquals(1, rowsWithId(SafeDataAccess.getRecentlyViewed(context, false), ids.get(20)));
		// ids[0] is beyond the last twenty yet still stored once, so the limit applies when
		// reading, not when storing.
		assertEquals(1, rowsWithId(SafeDataAccess.getRecentlyViewed(context, false), ids.get(0)));

		SafeDataAccess.removeJobHeader(context, 40, lastTwenty.get(0));
		// Once the newest view is removed from list 40, ids[23] becomes the first entry.
		assertEquals(ids.get(23), SafeDataAccess.getRecentlyViewed(context, true).get(0).getId());
	}

	@Test
	public void jobSearchesAreTrimmedToTheNewestAndARepeatMovesUp() {
		Context context = RuntimeEnvironment.getApplication();
		// Saved searches from earlier tests would break the counts below, so every stored search
		// is deleted first, as the menu deletes one.
		for (VosJobSearchRequest saved : CommonDataSource.getInstance(context).getSearchRequests(false)) {
			SafeDataAccess.deleteSearchRequest(context, saved);
		}
		assertTrue(SafeDataAccess.getSearchRequestsSafe(context).isEmpty());

		for (int i = 1; i <= 5; i++) SafeDataAccess.saveSearchRequest(context, search("s" + i));
		assertEquals(5, CommonDataSource.getInstance(context).getSearchRequests(false).size());
		// A sixth search keeps the two newest rows beside it.
		SafeDataAccess.saveSearchRequest(context, search("s6"));
		// Five rows are kept, but the sixth save leaves only three rows: s6, s5 and s4, newest
		// first.
		assertEquals(List.of("s6", "s5", "s4"), keywords(SafeDataAccess.getSearchRequestsSafe(context)));
		assertEquals(3, CommonDataSource.getInstance(context).getSearchRequests(false).size());

		// The same criteria again replace their row, which becomes the newest.
		SafeDataAccess.saveSearchRequest(context, search("s4"));
		List<VosJobSearchRequest> recent = SafeDataAccess.getSearchRequestsSafe(context);
		assertEquals(List.of("s4", "s6", "s5"), keywords(recent));

		// A search picked from the menu is deleted by its row.
		SafeDataAccess.deleteSearchRequest(context, recent.get(1));
		assertEquals(List.of("s4", "s5"), keywords(SafeDataAccess.getSearchRequestsSafe(context)));

		// A search of a typed place, made without a device location, keeps that place.
		VosJobSearchRequest placed = search("placed");
		placed.setLatLng(new GeoCoordinates(30.45, -91.18));
		SafeDataAccess.saveSearchRequest(context, placed);
		// The place's coordinates are expected back on the newest saved search.
		assertEquals(30.45, SafeDataAccess.getSearchRequestsSafe(context).get(0).getLatLng().getLat(), 0.001);
	}

	@Test
	public void searchMenuShowsEachSavedSearchWithItsLatestCount() {
		Context context = RuntimeEnvironment.getApplication();
		VosJobSearchRequest counted = search(unique("nurse"));
		JobCount count = new JobCount();
		count.setKeyFromRequest(counted);
		count.setCount(12);
		// The count is saved twice under the same key, taken from the request, and the menu is
		// expected to show only the later value, 7.
		SafeDataAccess.saveJobCountSafe(context, count);
		count.setCount(7);
		SafeDataAccess.saveJobCountSafe(context, count);
		SafeDataAccess.saveSearchRequest(context, counted);
		VosJobSearchRequest uncounted = search(unique("welder"));
		// Saved after the counted search and never given a count, so it becomes the newest menu
		// item, with a count of 0.
		SafeDataAccess.saveSearchRequest(context, uncounted);

		List<SlideMenuItem> items = new ArrayList<>();
		SafeDataAccess.addSearchMenuItems(context, items);
		// The menu lists searches newest first, so the two searches saved here are the first two
		// items even when older rows exist.
		SlideMenuSearchItem newest = (SlideMenuSearchItem) items.get(0);
		SlideMenuSearchItem previous = (SlideMenuSearchItem) items.get(1);
		assertEquals(uncounted.getKeywords(), newest.getSearch().getKeywords());
		assertEquals(0, newest.getCount().intValue());
		assertEquals(counted.getKeywords(), previous.getSearch().getKeywords());
		assertEquals(7, previous.getCount().intValue());
	}

	@Test
	public void recentlyViewedIsStoredAfterAnUpdateRaisesTheDatabaseVersion() {
		Context context = RuntimeEnvironment.getApplication();
		String name = unique("upgraded_db");
		// A file left by the previous release, then opened at the version CommonDataSource uses (18).
		DatabaseHelper older = new DatabaseHelper(context, name, null, 17);
		// Opening the writable database creates the file at version 17, and closing it lets
		// version 18 open the same file and run its upgrade.
		older.getWritableDatabase();
		older.close();
		DatabaseHelper current = new DatabaseHelper(context, name, null, 18);
		VosJobSearchHeader header = job(new VosJobSearchHeader(), unique("seen"), "Acme");
		// The insert and the load must work on the upgraded schema.
		ViewedJobStore.getInstance().insertHeader(current, header);

		List<VosJobSearchHeader> viewed = ViewedJobStore.getInstance().loadHeaders(current, true);
		current.close();
		assertEquals(1, rowsWithId(viewed, header.getId()));
	}
}
