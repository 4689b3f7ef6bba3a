package com.dranetro.jobsla;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.model.Item;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.session.SearchSession;
import com.dranetro.stubs.vos.VosServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The smart searches' zip input and the location picker's lists, from the filter screen of
 * MainActivity, signed in as mdoe (no zip on file), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSearchScreenTest {

	private MainActivity activity;

	@Before
	public void signIn() throws Exception {
		VosServer.start();
		// A new app process holds no search criteria; the test JVM keeps the session singleton.
		SearchSession.getInstance().setSearchData(null);
		activity = AppStart.launch();
		((EditText) activity.findViewById(Id.etUser)).setText("mdoe");
		((EditText) activity.findViewById(Id.etPass)).setText("Lake$ide9");
		activity.findViewById(Id.btnLoginSubmit).performClick();
		AppStart.settle(5000);
		// The remember-me offer: decline it, and the start-up search runs
		ShadowDialog.getLatestDialog().findViewById(Id.tvCloseVosSupport).performClick();
		AppStart.settle(10000);
	}

	@After
	public void stopServer() {
		VosServer.stop();
	}

	private View fragment(String tag) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		return fragment != null ? fragment.getView() : null;
	}

	/** Opens the filter screen from the header's search button. */
	private View openFilter() throws InterruptedException {
		activity.findViewById(Id.imgbSearch).performClick();
		AppStart.settle(3000);
		return fragment("SearchOptionsFG");
	}

	/** The smart searches' list of what the match search still lacks. */
	private List<String> missingInfo() throws InterruptedException {
		JobSearchScreenTest.tap(fragment("SmartSearchOptionsFG"), activity.getString(StringIds.filter_missing_info_add));
		AppStart.settle(3000);
		ListView list = (ListView) fragment("SmartSearchValidationFG").findViewById(Id.lvFilters);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof Item) names.add(((Item) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	@Test
	public void theZipASmartSearchAsksForIsSaved() throws Exception {
		openFilter().findViewById(Id.relIntelligentSearches).performClick();
		AppStart.settle(5000);
		String location = activity.getString(StringIds.filter_match_item_location);
		assertTrue(missingInfo().contains(location));
		JobSearchScreenTest.tap(fragment("SmartSearchValidationFG"), location);
		AppStart.settle(3000);
		JobSearchScreenTest.tap(fragment("LocationSelectionFG"), "70801");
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
			if (list.getAdapter().getItem(i) instanceof LocationData) states.add(((LocationData) list.getAdapter().getItem(i)).getKey());
		}
		fragment("LocationSelectionFG").findViewById(Id.imgBack).performClick();
		AppStart.settle(2000);
		assertTrue(states.toString(), states.size() > 1);

		for (String state : states) {
			fragment("LocationDetailFG").findViewById(Id.relStateRow).performClick();
			AppStart.settle(3000);
			shadowOf((ListView) fragment("LocationSelectionFG").findViewById(Id.lvSearchResultList)).populateItems();
			JobSearchScreenTest.tap(fragment("LocationSelectionFG"), state);
			AppStart.settle(2000);
			fragment("LocationSelectionFG").findViewById(Id.imgBack).performClick();
			AppStart.settle(2000);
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
