/*
 * Drives MainActivity's search screens through clicks and seek-bar moves, checking the listed job
 * ids against the stub server's seed data. Each test starts a fresh server, clears the shared
 * SearchSession, launches, signs in and declines the remember-me dialog, so the start-up search
 * has already run. Screens are found by fragment tag, and their views are fetched again after
 * every navigation step. Each click is followed by AppStart.settle so posted work and server
 * replies land before the next step. The helpers read adapters rather than screen text, apart from
 * tap, which finds rows by their shown text.
 */
package com.dranetro.jobsla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.model.Item;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.session.SearchSession;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.stubs.vos.VosServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The search screen of MainActivity, signed in as mdoe, against the replacement server: the filter
 * screen (SearchFilterFragment) turning the user's choices into the search, the map
 * (JobMapFragment) placing one marker per job location, and the salary dialog of the smart
 * searches (SalaryFilterDialog) and their zip input, the location picker's lists of each state,
 * the results layout, sorts and a second occupation group. The server is restarted for each test.
 * The seed jobs 5001-5005 lie in Baton Rouge, the app's home city: 5001 and 5002 share zip 70801,
 * 5003 and 5005 (20 days old) lie in 70806, 3.6 miles out, and 5004 in 70810, 9 miles out. Of the
 * other Baton Rouge jobs, none about patient care, 5102 and 5103 lie in 70801 and 5101 in 70808,
 * 3.6 miles out.
 */
@RunWith(RobolectricTestRunner.class)
public class JobSearchScreenTest {

	private MainActivity activity;

	@Before
	public void signIn() throws Exception {
		// Unlike the service tests, each test here both starts and stops VosServer itself.
		VosServer.start();
		// A new app process holds no search criteria; the test JVM keeps the session singleton.
		SearchSession.getInstance().setSearchData(null);
		activity = AppStart.launch();
		StartJobTest.signIn(activity, "mdoe", "Lake$ide9");
		// The remember-me offer: decline it, and the start-up search runs
		ShadowDialog.getLatestDialog().findViewById(Id.tvCloseVosSupport).performClick();
		AppStart.settle(10000);
	}

	@After
	public void stopServer() {
		VosServer.stop();
	}

	/**
	 * Returns null when no fragment has that tag or its view is not created yet. Tests use that
	 * null to check that a screen has closed.
	 */
	private View fragment(String tag) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		return fragment != null ? fragment.getView() : null;
	}

	/** Opens the filter screen from the header's search button. */
	private View openFilter() throws InterruptedException {
		// The filter view is fetched again by tag after every open, so callers must not keep views
		// from an earlier open.
		activity.findViewById(Id.imgbSearch).performClick();
		AppStart.settle(3000);
		return fragment("SearchOptionsFG");
	}

	/** Taps Search on the filter screen and returns the ids of the jobs listed. */
	private List<String> search(View filter) throws InterruptedException {
		// Waits longer than for navigation because the search goes to the server. It then reads
		// the activity's results list, not the filter screen.
		filter.findViewById(Id.tvFilterSearch).performClick();
		AppStart.settle(10000);
		return ids((ListView) activity.findViewById(Id.lvSearchResults));
	}

	/**
	 * Ids are deduplicated and sorted as strings, so this ignores list order; rows() is used where
	 * order matters.
	 */
	private static List<String> ids(AdapterView<?> list) {
		TreeSet<String> ids = new TreeSet<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// the list closes with a row that is no job
			String id = ((VosJobSearchHeader) list.getAdapter().getItem(i)).getId();
			if (id != null) ids.add(id);
		}
		return new ArrayList<>(ids);
	}

	/** Taps the search field button unless it already shows the wanted state. */
	private static void searchIn(View filter, int field, boolean on) {
		// A field button holds a non-null tag while it is on. Clicking only when the presence of a
		// tag differs from on makes the call repeatable: with on true and a tag already set,
		// nothing happens.
		View button = filter.findViewById(field);
		if ((button.getTag() != null) != on) button.performClick();
	}

	/** Taps the shown row or button with that text under the root. */
	static void tap(View root, String text) {
		// Breadth-first walk: for each shown TextView whose text equals text, it climbs to the
		// first ancestor with a click listener and clicks it, or to the first view whose parent is
		// an AdapterView and fires an item click at that row's position. A match with neither on
		// its path is passed over and the walk goes on; if nothing was tapped, the error names the
		// text.
		ArrayDeque<View> views = new ArrayDeque<>();
		views.add(root);
		while (!views.isEmpty()) {
			View view = views.poll();
			if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
				for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
					if (v.hasOnClickListeners()) {
						v.performClick();
						return;
					}
					if (v.getParent() instanceof AdapterView) {
						AdapterView<?> list = (AdapterView<?>) v.getParent();
						int position = list.getPositionForView(v);
						list.performItemClick(v, position, list.getItemIdAtPosition(position));
						return;
					}
				}
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
			}
		}
		throw new AssertionError("Nothing shows " + text);
	}

	@Test
	public void keywordsMatchAnyAllOrTheExactPhraseInTheChosenFields() throws Exception {
		View filter = openFilter();
		((EditText) filter.findViewById(Id.etSearchKeyword)).setText("patient care");
		filter.findViewById(Id.rbKwOr).performClick();
		// either word in title or description: 5003's description says "home care"
		assertEquals(Arrays.asList("5001", "5002", "5003"), search(filter));

		// Reopening shows the keyword kept from the last search, so only the match mode changes.
		filter = openFilter();
		assertEquals("patient care", ((EditText) filter.findViewById(Id.etSearchKeyword)).getText().toString());
		filter.findViewById(Id.rbKwAll).performClick();
		assertEquals(Arrays.asList("5001", "5002"), search(filter));

		filter = openFilter();
		filter.findViewById(Id.rbKwExact).performClick();
		// only 5001's description holds the phrase; 5002 has both words apart
		assertEquals(Arrays.asList("5001"), search(filter));

		filter = openFilter();
		// searchIn clicks only when the state differs, so each call leaves its field in the wanted
		// state whatever it was before.
		searchIn(filter, Id.tvEmployerField, true);
		searchIn(filter, Id.tvDescriptionField, false);
		searchIn(filter, Id.tvTitleField, true);
		// title and employer: the phrase is in the name of 5003's employer
		assertEquals(Arrays.asList("5003"), search(filter));

		filter = openFilter();
		// Description is already off, so turning employer off leaves title as the only field, and
		// the click on title is refused.
		searchIn(filter, Id.tvEmployerField, false);
		searchIn(filter, Id.tvTitleField, false);
		// the last field cannot be switched off
		assertNotNull(filter.findViewById(Id.tvTitleField).getTag());
	}

	@Test
	public void distancePlacePostDateAndSalaryNarrowOrWidenTheSearch() throws Exception {
		View filter = openFilter();
		((EditText) filter.findViewById(Id.etSearchKeyword)).setText("");
		((SeekBar) filter.findViewById(Id.sbDistance)).setProgress(10);
		// Moving the seek bar updates the radius label right away, before any search.
		assertEquals("10", ((TextView) filter.findViewById(Id.tvRadiusDistance)).getText().toString());
		// within 10 miles of Baton Rouge and posted this week: 5004 joins, 5005 is too old
		assertEquals(Arrays.asList("5001", "5002", "5003", "5004", "5101", "5102", "5103"), search(filter));

		filter = openFilter();
		((SeekBar) filter.findViewById(Id.sbDistance)).setProgress(5);
		// The parish is chosen through a stack of screens: location detail, the region picker, the
		// row, then back twice to the filter, whose view must be fetched again.
		filter.findViewById(Id.relLocation).performClick();
		AppStart.settle(3000);
		fragment("LocationDetailFG").findViewById(Id.relRegionSelector).performClick();
		AppStart.settle(3000);
		tap(fragment("LocationSelectionFG"), "East Baton Rouge");
		AppStart.settle(2000);
		fragment("LocationSelectionFG").findViewById(Id.imgBack).performClick();
		AppStart.settle(2000);
		fragment("LocationDetailFG").findViewById(Id.imgBack).performClick();
		AppStart.settle(2000);
		filter = fragment("SearchOptionsFG");
		// a parish search knows no distance: 5004 is in it, 9 miles out
		assertEquals(Arrays.asList("5001", "5002", "5003", "5004", "5101", "5102", "5103"), search(filter));

		filter = openFilter();
		((SeekBar) filter.findViewById(Id.sbSearchPeriod)).setProgress(30);
		// Widening the post period to 30 brings in 5005, the only 20-day-old job.
		assertEquals(Arrays.asList("5001", "5002", "5003", "5004", "5005", "5101", "5102", "5103"), search(filter));

		filter = openFilter();
		((SeekBar) filter.findViewById(Id.sbSalaryRange)).setProgress(10);
		// Progress 10 shows 50K here and progress 7 shows 35K in the salary dialog below, so each
		// step is 5K: 7 × 5 = 35 and 10 × 5 = 50.
		assertEquals("50K", ((TextView) filter.findViewById(Id.tvSalaryRangeSelected)).getText().toString());
		// paying up to $50,000 or more: not 5002, 5004, 5005 or 5103
		assertEquals(Arrays.asList("5001", "5003", "5101", "5102"), search(filter));
	}

	/** The map the app's SupportMapFragment holds. */
	private GoogleMap map() {
		// The array lets the lambda hand the map out. It is read as soon as getMapAsync returns,
		// so the callback must already have run by then.
		GoogleMap[] map = new GoogleMap[1];
		((SupportMapFragment) activity.getSupportFragmentManager().findFragmentByTag("SupportMapFragment"))
				.getMapAsync(ready -> map[0] = ready);
		return map[0];
	}

	@Test
	public void theMapShowsOneMarkerPerJobLocation() throws Exception {
		// the start-up search found 5001, 5002, 5102 and 5103 at 70801, 5003 at 70806 and 5101 at 70808
		List<Marker> markers = map().getMarkers();
		// Six jobs across three zips give three markers. The marker for 70801 stands for four
		// jobs, carries the shared title and has no snippet, while a single-job marker has that
		// job's title and a snippet.
		assertEquals(3, markers.size());
		Marker shared = null, single = null;
		for (Marker marker : markers) {
			if (marker.getSnippet() == null) shared = marker;
			else if ("LA-5003".equals(marker.getSnippet())) single = marker;
		}
		assertEquals(activity.getString(StringIds.multiple_jobs_title), shared.getTitle());
		assertEquals(30.4507, shared.getPosition().latitude, 0.0001);
		assertEquals("Office Manager", single.getTitle());

		// Tapping the shared marker opens the pin list with exactly the four jobs of that zip.
		map().tapMarker(shared);
		AppStart.settle(3000);
		assertEquals(Arrays.asList("5001", "5002", "5102", "5103"),
				ids((ListView) fragment("JobPinDetailFG").findViewById(Id.jobPinDialogList)));

		// A wider radius brings 5004 and its zip into the results, and the markers are rebuilt
		// from the new search.
		View filter = openFilter();
		((SeekBar) filter.findViewById(Id.sbDistance)).setProgress(10);
		search(filter);
		// the new results replace the markers: 5004 adds a fourth place
		assertEquals(4, map().getMarkers().size());
	}

	@Test
	public void theSalaryASmartSearchAsksForIsSavedInSteps() throws Exception {
		openFilter().findViewById(Id.relIntelligentSearches).performClick();
		AppStart.settle(5000);
		// mdoe's profile lacks pay and place, so matching jobs asks for them
		tap(fragment("SmartSearchOptionsFG"), activity.getString(StringIds.filter_missing_info_add));
		AppStart.settle(3000);
		// The missing-info list holds Item rows, and names() compares their names with the app's
		// strings.
		ListView missing = (ListView) fragment("SmartSearchValidationFG").findViewById(Id.lvFilters);
		assertTrue(names(missing).contains(activity.getString(StringIds.filter_match_item_compensation)));
		tap(missing, activity.getString(StringIds.filter_match_item_compensation));
		AppStart.settle(2000);

		// The salary dialog is the latest dialog shown. It starts at the "any" label before the
		// seek bar moves.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView selected = dialog.findViewById(Id.tvSalaryRangeSelected);
		assertEquals(activity.getString(StringIds.filter_job_time_any), selected.getText().toString());
		((SeekBar) dialog.findViewById(Id.sbSalaryRange)).setProgress(7);
		assertEquals("35K", selected.getText().toString());
		// Confirming closes the dialog and also the validation screen, which is why its fragment
		// lookup returns null afterwards.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.settle(5000);
		assertFalse(dialog.isShowing());

		// the server took step 07: the profile now has a salary range, but still no place
		assertNull(fragment("SmartSearchValidationFG"));
		// Opening the missing list again checks the profile anew: pay is gone from it while
		// location remains.
		tap(fragment("SmartSearchOptionsFG"), activity.getString(StringIds.filter_missing_info_add));
		AppStart.settle(3000);
		List<String> stillMissing = names((ListView) fragment("SmartSearchValidationFG").findViewById(Id.lvFilters));
		assertFalse(stillMissing.contains(activity.getString(StringIds.filter_match_item_compensation)));
		assertTrue(stillMissing.contains(activity.getString(StringIds.filter_match_item_location)));
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof Item) names.add(((Item) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	/** Picks a group in the occupation-group list, then an occupation in the O*NET list it opens. */
	private void pickOccupation(String group, String occupation) throws InterruptedException {
		// Each pick goes from the group list into that group's O*NET list and then back, leaving
		// the group list open for the next pick.
		tap(fragment("SocSelectionFG"), group);
		AppStart.settle(3000);
		tap(fragment("OnetSelectionFG"), occupation);
		AppStart.settle(1000);
		// the device's Back key hands the picks over
		activity.onBackPressed();
		AppStart.settle(2000);
	}

	@Test
	public void aSecondOccupationGroupOpensItsOwnOnetList() throws Exception {
		openFilter().findViewById(Id.tvSelectedOccupation).performClick();
		AppStart.settle(3000);
		fragment("OccupationDetailFG").findViewById(Id.tvOccTitle).performClick();
		AppStart.settle(3000);
		pickOccupation("Computer and Mathematical Occupations", "Computer User Support Specialists");
		pickOccupation("Food Preparation and Serving Related Occupations", "Cooks, Restaurant");
		// Backs out of the group list and the occupation detail to reach the filter screen again.
		fragment("SocSelectionFG").findViewById(Id.imgBack).performClick();
		AppStart.settle(2000);
		fragment("OccupationDetailFG").findViewById(Id.imgBack).performClick();
		AppStart.settle(2000);
		// both O*NET codes go out: no support specialist works near Baton Rouge, the cook is 5103
		// (the two groups alone would bring 5102 too)
		assertEquals(Arrays.asList("5103"), search(fragment("SearchOptionsFG")));
	}

	@Test
	public void eachResultsLayoutStopSizesTheListAndTheMap() throws Exception {
		// third is a third of the screen height in pixels, using integer division, and rest is
		// what remains; for example, 1920 gives 640 and 1280.
		int third = activity.getResources().getDisplayMetrics().heightPixels / 3;
		int rest = activity.getResources().getDisplayMetrics().heightPixels - third;
		View list = fragment("SearchResultListFG");
		View map = fragment("SearchResultMapFG").findViewById(Id.relMainMapLayer);
		// stop, list height, map height: 3 mostly map, 0 balanced, 2 list only (map hidden), 1 mostly list
		int[][] stops = {{3, third, rest}, {0, rest, third}, {2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT},
				{1, rest, third}};
		for (int[] stop : stops) {
			View filter = openFilter();
			((SeekBar) filter.findViewById(Id.sbLayout)).setProgress(stop[0]);
			// Layout params are checked right after the seek bar moves, and measured heights only
			// after the search has laid the panes out. Stop 2 sets both panes to MATCH_PARENT and
			// hides the map, so only its visibility is checked there.
			assertEquals(stop[1], list.getLayoutParams().height);
			assertEquals(stop[2], map.getLayoutParams().height);
			assertEquals(stop[0] == 2 ? View.GONE : View.VISIBLE, map.getVisibility());
			search(filter);
			// the panes are laid out at those heights
			if (stop[0] != 2) assertEquals(Arrays.asList(stop[1], stop[2]), Arrays.asList(list.getHeight(), map.getHeight()));
		}
	}

	/** Chooses the sort order on the filter screen, then closes it. */
	private void sortBy(int order) throws InterruptedException {
		// The sort order is chosen in a dialog of labels. Tapping the label for order picks it,
		// and the header's search button then closes the filter.
		openFilter().findViewById(Id.relSort).performClick();
		AppStart.settle(2000);
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(order));
		AppStart.settle(3000);
		activity.findViewById(Id.imgbSearch).performClick();
		AppStart.settle(2000);
	}

	/** The ids of the list's job rows in order, and after them the number of filler rows. */
	private static List<String> rows(ListView list) {
		// Header type 2 marks a job row and type 0 a filler row, and any other type is skipped.
		// The filler count goes last, so one assertion compares both the rows and the count.
		List<String> rows = new ArrayList<>();
		int fillers = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			VosJobSearchHeader row = (VosJobSearchHeader) list.getAdapter().getItem(i);
			if (row.getHeaderType() == 2) rows.add(row.getId());
			else if (row.getHeaderType() == 0) fillers++;
		}
		rows.add(String.valueOf(fillers));
		return rows;
	}

	@Test
	@Config(qualifiers = "h2000dp")
	public void repeatedSortsKeepTheJobsAndNoMoreFillersThanOneSort() throws Exception {
		// a screen tall enough to show every row: after each sort the list tops its fillers up to
		// twice the rows it shows; the distance sort starts from the search's own rows
		ListView list = (ListView) activity.findViewById(Id.lvSearchResults);
		sortBy(StringIds.sorting_distance);
		// Index 6 is the filler count, which follows the six job rows of the start-up search. The
		// later sorts must end with the same count.
		String fillers = rows(list).get(6);
		sortBy(StringIds.sorting_employer);
		sortBy(StringIds.sorting_date);
		// newest first: 5101 is a day old, 5001 six days
		assertEquals(Arrays.asList("5101", "5103", "5102", "5002", "5003", "5001", fillers), rows(list));
	}

	/** The smart searches' list of what the match search still lacks. */
	private List<String> missingInfo() throws InterruptedException {
		tap(fragment("SmartSearchOptionsFG"), activity.getString(StringIds.filter_missing_info_add));
		AppStart.settle(3000);
		return names((ListView) fragment("SmartSearchValidationFG").findViewById(Id.lvFilters));
	}

	@Test
	public void theZipASmartSearchAsksForIsSaved() throws Exception {
		openFilter().findViewById(Id.relIntelligentSearches).performClick();
		AppStart.settle(5000);
		String location = activity.getString(StringIds.filter_match_item_location);
		// The seed profile has no location, so location is listed as missing before the zip is
		// picked.
		assertTrue(missingInfo().contains(location));
		tap(fragment("SmartSearchValidationFG"), location);
		AppStart.settle(3000);
		// Picking a zip sends it to the server, and the picker then closes without a Back tap.
		tap(fragment("LocationSelectionFG"), "70801");
		AppStart.settle(5000);

		// the server took the zip: the zip screen is closed and the place no longer missing
		assertNull(fragment("LocationSelectionFG"));
		assertFalse(missingInfo().contains(location));
	}

	@Test
	public void everyStateOfThePickerHasItsCitiesCountiesAndZips() throws Exception {
		openFilter().findViewById(Id.relLocation).performClick();
		AppStart.settle(3000);
		fragment("LocationDetailFG").findViewById(Id.relStateRow).performClick();
		AppStart.settle(3000);
		List<String> states = new ArrayList<>();
		ListView list = (ListView) fragment("LocationSelectionFG").findViewById(Id.lvSearchResultList);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Only LocationData rows are states. Their keys must match the shown row text, because
			// tap finds the rows by text.
			if (list.getAdapter().getItem(i) instanceof LocationData) states.add(((LocationData) list.getAdapter().getItem(i)).getKey());
		}
		fragment("LocationSelectionFG").findViewById(Id.imgBack).performClick();
		AppStart.settle(2000);
		// More than one state is required so the loop really changes state. The list itself serves
		// as the failure message.
		assertTrue(states.toString(), states.size() > 1);

		for (String state : states) {
			fragment("LocationDetailFG").findViewById(Id.relStateRow).performClick();
			AppStart.settle(3000);
			// populateItems has the ListView build its row views, so tap can reach a state that
			// lies beyond the rows already built.
			shadowOf((ListView) fragment("LocationSelectionFG").findViewById(Id.lvSearchResultList)).populateItems();
			tap(fragment("LocationSelectionFG"), state);
			AppStart.settle(2000);
			fragment("LocationSelectionFG").findViewById(Id.imgBack).performClick();
			AppStart.settle(2000);
			// For each state, the local, region and location rows must each open a picker with at
			// least one entry. The state is the failure message.
			for (int row : new int[] {Id.relLocalSelector, Id.relRegionSelector, Id.relLocation}) {
				fragment("LocationDetailFG").findViewById(row).performClick();
				AppStart.settle(3000);
				View picker = fragment("LocationSelectionFG");
				assertTrue(state, picker != null
						&& ((ListView) picker.findViewById(Id.lvSearchResultList)).getAdapter().getCount() > 0);
				picker.findViewById(Id.imgBack).performClick();
				AppStart.settle(2000);
			}
		}
	}
}
