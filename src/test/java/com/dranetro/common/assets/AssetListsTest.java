/*
 * Robolectric tests that load real asset files through DetailLoader and AssetContentLoader and
 * check the lists and pages they return. Each test builds a DetailRequest from a key, a Spanish
 * flag and an integer type, sometimes with a fourth argument. The type picks which list or page is
 * read, and the key or fourth argument narrows it. The helpers keys and asset turn results into
 * plain strings, so the assertions compare against fixed values.
 */
package com.dranetro.common.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.DetailDataBundle;
import com.dranetro.common.model.DetailDataHeader;
import com.dranetro.common.model.occupation.MocData;
import com.dranetro.common.model.occupation.OnetData;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.gsimobilewslib.model.CodedItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lists and pages that DetailLoader and AssetContentLoader read from the app's assets, asked
 * for with the requests the app's screens build.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetListsTest {

	/**
	 * Robolectric's application context, through which the loaders and the asset helper open the
	 * asset files.
	 */
	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Shorthand for a three-argument DetailRequest whose bundle is fetched with DetailLoader.load.
	 */
	private static DetailDataBundle load(String key, boolean spanish, int type) {
		return new DetailLoader(context(), new DetailRequest(key, spanish, type)).load();
	}

	/** Keys of the items, then "#" and the letters of the section headers after them. */
	private static List<String> keys(DetailDataBundle bundle) {
		// The list keeps the bundle's order, so the assertions also check that all items come
		// before the headers.
		List<String> keys = new ArrayList<>();
		for (DetailData data : bundle.getKeyValueData()) {
			keys.add(data instanceof DetailDataHeader ? "#" + data.getKey() : data.getKey());
		}
		return keys;
	}

	/**
	 * Reads a whole asset into a string so it can be compared with what a loader returns. The
	 * bytes are decoded with the platform default charset.
	 */
	private static String asset(String path) throws Exception {
		try (InputStream in = context().getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString();
		}
	}

	@Test
	public void locationListsGiveNamesAndCodesWithLetterHeaders() {
		// Four items come before four headers, so index 1 is Louisiana, and its data is the code
		// LA.
		DetailDataBundle areas = load("LA", false, 10);
		assertEquals(List.of("Arkansas", "Louisiana", "Mississippi", "Texas", "#A", "#L", "#M", "#T"), keys(areas));
		assertEquals("LA", areas.getKeyValueData().get(1).getData());

		// A key with a leading space and lower case still gives the cities for LA, and each city's
		// master key comes back as LA. The key is therefore matched after trimming and case
		// folding, as the next check with la also relies on.
		DetailDataBundle cities = load(" la", false, 11);
		assertEquals(List.of("Alexandria", "Baton Rouge", "Lafayette", "Lake Charles", "Monroe", "New Orleans",
				"Shreveport", "#A", "#B", "#L", "#M", "#N", "#S"), keys(cities));
		assertEquals("LA", cities.getKeyValueData().get(0).getMasterKey());
		assertEquals(7 + 5, keys(load("la", false, 12)).size());

		// Zip codes get no letter headers.
		assertEquals(List.of("70112", "70501", "70601", "70801", "70802", "71101", "71201", "71301"),
				keys(load("LA", false, 13)));

		// An empty key with the Spanish flag set gives Spanish country names. Item 1, Estados
		// Unidos, carries the code US.
		DetailDataBundle countries = load("", true, 20);
		assertEquals(List.of("Canadá", "Estados Unidos", "México", "#C", "#E", "#M"), keys(countries));
		assertEquals("US", countries.getKeyValueData().get(1).getData());
	}

	@Test
	public void occupationListsGiveTitlesWithTheirCodes() {
		// Key 15 gives three titles. Item 1 carries the eight-digit code 15125200, whose first two
		// digits match its SOC group 15.
		DetailDataBundle onet = load("15", false, 17);
		assertEquals(List.of("Computer User Support Specialists", "Software Developers", "Web Developers",
				"#C", "#S", "#W"), keys(onet));
		OnetData developers = (OnetData) onet.getKeyValueData().get(1);
		assertEquals("15125200", developers.getData());
		assertEquals("15", developers.getSocGroup());
		assertTrue(developers.isValid());
		// A trailing space on the key and the Spanish flag give the same list with Spanish titles.
		assertEquals("Desarrolladores de software", load("15 ", true, 17).getKeyValueData().get(1).getKey());

		// Type 16 returns occupation groups even with key LA. The first group is 15, and the list
		// has 13 entries.
		DetailDataBundle soc = load("LA", false, 16);
		SocData first = (SocData) soc.getKeyValueData().get(0);
		assertEquals("Computer and Mathematical Occupations", first.getKey());
		assertEquals("15", first.getData());
		assertEquals(7 + 6, soc.getKeyValueData().size());
	}

	@Test
	public void eachMilitaryBranchOpensItsOccupationList() {
		String[] branches = SessionPrefs.getStringArrayResource(context(), ResourceIds.ImageIds.milocc);
		// The array is two longer than the branch list, so it ends with a blank string and a null.
		String[] given = new String[branches.length + 2];
		System.arraycopy(branches, 0, given, 0, branches.length);
		given[branches.length] = " ";
		DetailDataBundle branchList = new DetailLoader(context(), new DetailRequest("", false, 14, given)).load();
		// The list still has exactly one entry per branch, so the blank string and the null add
		// nothing.
		assertEquals(branches.length, branchList.getKeyValueData().size());

		// Each branch name read back from the list must open a non-empty type 15 list in which
		// every non-header entry is valid.
		for (DetailData item : branchList.getKeyValueData()) {
			String branch = ((MocData) item).getBranchName();
			DetailDataBundle occupations = load(branch, false, 15);
			assertFalse(branch, occupations.getKeyValueData().isEmpty());
			for (DetailData occupation : occupations.getKeyValueData()) {
				assertTrue(branch, occupation instanceof DetailDataHeader || ((MocData) occupation).isValid());
			}
		}
		// Index 0 is an occupation, not a header, because headers follow the items.
		MocData airForce = (MocData) load("Air Force", false, 15).getKeyValueData().get(0);
		assertEquals("4N0X1 Aerospace Medical Service", airForce.getKey());
		assertEquals("29206100", airForce.getData());
		assertEquals("Air Force", airForce.getBranchName());
	}

	@Test
	public void pickerTitlesAreTheWholeListOrTheChildrenOfAnIndex() {
		// Type 1000 with no index gives all seven top-level titles. Each title pairs a code with
		// its description.
		ArrayList<CodedItem> onet = new AssetContentLoader(context(), new DetailRequest("", false, 1000)).loadTitles();
		assertEquals(7, onet.size());
		assertEquals("15", onet.get(0).getCode());
		assertEquals("Computer and Mathematical Occupations", onet.get(0).getDescription());

		// The fourth argument, 44, restricts type 1001 to the two titles under that index.
		ArrayList<CodedItem> retail = new AssetContentLoader(context(), new DetailRequest("", false, 1001, 44)).loadTitles();
		assertEquals(2, retail.size());
		assertEquals("447110", retail.get(1).getCode());
		assertEquals("Gasoline Stations with Convenience Stores", retail.get(1).getDescription());
	}

	@Test
	public void missingListFilesGiveNoItems() {
		// A key with no list file still returns a bundle of the requested type, but its data is
		// null rather than an empty list.
		DetailDataBundle noCities = load("ZZ", false, 11);
		assertEquals(11, noCities.getType());
		assertNull(noCities.getKeyValueData());
		// A title index with no file gives an empty list, not null.
		assertTrue(new AssetContentLoader(context(), new DetailRequest("", false, 1000, 99)).loadTitles().isEmpty());
	}

	@Test
	public void webModuleFilesAreChosenByType() throws Exception {
		// Type 0 loads mobilereg.css as the response data and passes the key through unchanged as
		// the address to load.
		AssetContentLoader agency = new AssetContentLoader(context(), new DetailRequest("https://www.example/page", true, 0));
		assertEquals(asset("css/mobilereg.css"), agency.loadContent().getHttpResponse().getResponseData());
		assertEquals("https://www.example/page", agency.loadContent().getUrlToLoad());
		// Types 1 and 2 pick the script and the help stylesheet instead.
		assertEquals(asset("scripts/mobilereg.js"),
				new AssetContentLoader(context(), new DetailRequest("", true, 1)).loadContent().getHttpResponse().getResponseData());
		assertEquals(asset("css/mobilereghelp.css"),
				new AssetContentLoader(context(), new DetailRequest("", true, 2)).loadContent().getHttpResponse().getResponseData());

		// loadStylesheets returns the stylesheet at index 0 and the key at index 1. The Spanish
		// flag picks custom_content.css, and without it mobilereg.css is used.
		String[] spanish = new AssetContentLoader(context(), new DetailRequest("tag", true, 0)).loadStylesheets();
		assertEquals(asset("css/custom_content.css"), spanish[0]);
		assertEquals("tag", spanish[1]);
		assertEquals(asset("css/mobilereg.css"),
				new AssetContentLoader(context(), new DetailRequest("tag", false, 0)).loadStylesheets()[0]);
	}
}
