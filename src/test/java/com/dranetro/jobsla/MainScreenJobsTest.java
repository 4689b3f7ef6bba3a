/*
 * Drives MainActivity under Robolectric the way a signed-in user would, then reads lists, dialogs
 * and fragment tags to check what the server's seed data should produce. Before each test, signIn
 * starts the stub server, clears the session's search criteria, launches the app, signs in, closes
 * the support dialog and waits out the start-up search's notice, so every test begins on that
 * search's results. Screens are told apart by fragment tags through shown(), and steps wait either
 * for a condition with waitFor or for a fixed time with AppStart.settle. The helpers at the bottom
 * find rows by "title / employer", open jobs and press menu items by their titles.
 */
package com.dranetro.jobsla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.dranetro.jobsla.StartJobTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.model.menu.BaseMenuItem;
import com.dranetro.common.model.menu.HeaderMenuItem;
import com.dranetro.common.model.menu.SlideMenuSearchItem;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.tasks.JobSearchTask2;
import com.dranetro.common.widgets.dialogs2.CustomContentDialog2;
import com.dranetro.common.widgets.dialogs2.MarkWebDialog;
import com.dranetro.common.widgets.dialogs2.ServiceCenterDialog;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.stubs.vos.VosServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The jobs of the main screen, driven as a user drives MainActivity once signed in as jsmith,
 * against the replacement VOS server: searching from the filter and rerunning a previous search,
 * a job's details and its favourite, employer research, the recently viewed jobs, applying on
 * another site's page, sorting, the app menu and signing out, choosing a service centre, the QR
 * pass and its scanner, feedback, the web menu's titles, and a guest deleting a previous search.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

	/**
	 * The start-up search's results in the order the server returns them; sorting by Date Posted
	 * must bring back exactly this order.
	 */
	private static final List<String> NEARBY = Arrays.asList("Registered Nurse / Capital Area Medical",
			"Line Cook / Bayou Bistro", "Software Developer / Red Stick Software", "Nurse Aide / Capitol Care Hospital",
			"Office Manager / Patient Care Partners", "Registered Nurse / Capitol Care Hospital");

	/**
	 * The activity that signIn launches and signs in; every helper reads its views.
	 */
	private MainActivity activity;

	@Before
	public void signIn() throws Exception {
		VosServer.start();
		// A new app process holds no search criteria; the test JVM keeps the session singleton.
		SearchSession.getInstance().setSearchData(null);
		activity = AppStart.launch();
		StartJobTest.signIn(activity, "jsmith", "Spring#2024");
		// Signing in opens a support dialog, and it is closed before the start-up search's notice
		// is awaited.
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id.tvCloseVosSupport).performClick();
		// Waiting first for the notice to appear and then for it to go keeps tests from reading a
		// results list that is not yet filled.
		waitFor(() -> shown("JobsNoticeFG"));
		// the notice of the start-up search closes by itself
		waitFor(() -> !shown("JobsNoticeFG"));
	}

	@After
	public void stopServer() throws InterruptedException {
		// The app menu that a test may have left open is closed before the server stops.
		StartJobTest.closeMenu(activity);
		VosServer.stop();
	}

	@Test
	public void searchByKeywordAndPlaceThenRerunAPreviousSearch() throws Exception {
		// The filter leads to location detail and then to the place picker, and each step waits
		// for its fragment's tag before the next click.
		activity.findViewById(ResourceIds.Id.imgbSearch).performClick();
		waitFor(() -> shown("SearchOptionsFG"));
		activity.findViewById(ResourceIds.Id.relLocation).performClick();
		waitFor(() -> shown("LocationDetailFG"));
		activity.findViewById(ResourceIds.Id.relLocalSelector).performClick();
		waitFor(() -> shown("LocationSelectionFG"));
		((EditText) activity.findViewById(ResourceIds.Id.etDataSearch)).setText("New Orleans");
		// Gives the place search time to fill its list before the row is looked up by its text.
		AppStart.settle(1000);
		assertTrue(click(activity.findViewById(ResourceIds.Id.lvSearchResultList), "New Orleans"));
		// Two back presses leave the picker and then the detail, returning to the filter with the
		// chosen place kept.
		activity.onBackPressed();
		waitFor(() -> !shown("LocationSelectionFG"));
		activity.onBackPressed();
		waitFor(() -> !shown("LocationDetailFG"));
		((EditText) activity.findViewById(ResourceIds.Id.etSearchKeyword)).setText("nurse");
		activity.findViewById(ResourceIds.Id.tvFilterSearch).performClick();
		// The counts are read while the search's notice is still shown.
		waitFor(() -> shown("JobsNoticeFG"));

		List<String> texts = AppStart.visibleTexts(activity);
		assertTrue(texts.toString(), texts.contains("Found 1 jobs with 1 positions."));
		assertEquals(Arrays.asList("Registered Nurse / Crescent City Hospital"), jobs(ResourceIds.Id.lvSearchResults));

		// The start-up search (any job near Baton Rouge) is among the previous searches.
		waitFor(() -> !shown("JobsNoticeFG"));
		openMenu("Previous Searches");
		ListView searches = (ListView) activity.findViewById(ResourceIds.Id.lvSearchResultList);
		int row = 0;
		// The start-up search is found by its city together with its empty keywords; the
		// instanceof test skips rows that are not search items.
		while (!(searches.getAdapter().getItem(row) instanceof SlideMenuSearchItem
				&& "Baton Rouge".equals(((SlideMenuSearchItem) searches.getAdapter().getItem(row)).getSearch().getCity())
				&& "".equals(((SlideMenuSearchItem) searches.getAdapter().getItem(row)).getSearch().getKeywords()))) {
			row++;
		}
		// Clicking the stored search runs it again and must give back the six nearby jobs.
		shadowOf(searches).performItemClick(row);
		waitFor(() -> shown("JobsNoticeFG"));
		texts = AppStart.visibleTexts(activity);
		assertTrue(texts.toString(), texts.contains("Found 6 jobs with 13 positions."));
		assertEquals(NEARBY, jobs(ResourceIds.Id.lvSearchResults));
	}

	@Test
	public void jobDetailOpensAndItsFavouriteIsSavedAndDeleted() throws Exception {
		ListView results = (ListView) activity.findViewById(ResourceIds.Id.lvSearchResults);
		// Touching a row opens its detail inside the list; the long settle leaves time for the
		// detail request.
		shadowOf(results).performItemClick(jobs(ResourceIds.Id.lvSearchResults).indexOf("Line Cook / Bayou Bistro"));
		AppStart.settle(10000);
		List<String> texts = AppStart.visibleTexts(activity);
		assertTrue(texts.toString(), texts.contains("Evening line cook, Cajun menu.") && texts.contains("How to Apply"));

		activity.findViewById(ResourceIds.Id.tvJobDetailAddToFavorites).performClick();
		AppStart.settle(10000);
		openMenu("Favorites");
		List<String> favourites = jobs(ResourceIds.Id.lvFavorites);
		// The job just saved comes first, ahead of the favourite the user already had.
		assertEquals(Arrays.asList("Line Cook / Bayou Bistro", "Registered Nurse / Memorial Health"), favourites);

		ListView list = (ListView) activity.findViewById(ResourceIds.Id.lvFavorites);
		int row = favourites.indexOf("Line Cook / Bayou Bistro");
		// A long press on the row asks for confirmation; in this dialog the negative button is the
		// one that deletes.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppStart.settle(10000);
		// Back leaves the favourites list so that the menu can open it again for the check.
		activity.onBackPressed();
		openMenu("Favorites");
		assertEquals(Arrays.asList("Registered Nurse / Memorial Health"), jobs(ResourceIds.Id.lvFavorites));
	}

	@Test
	public void employerResearchShowsTheServersEmployerOfAVosJob() throws Exception {
		openJob("Registered Nurse / Capital Area Medical");
		activity.findViewById(ResourceIds.Id.imgEmployerResearch).performClick();
		waitFor(() -> shown("EmployerResearchFG"));

		assertEquals("Capital Area Medical", text(ResourceIds.Id.tvEmployerName));
		// Only the street is checked, since the address view may hold more than one line.
		assertTrue(text(ResourceIds.Id.tvEmployerAddress), text(ResourceIds.Id.tvEmployerAddress).contains("5000 Essen Ln"));
	}

	@Test
	public void employerResearchIsOffForAnotherSitesJobOpenedAfterAVosJob() throws Exception {
		// the list reuses the row views of one opened job for the next
		openJob("Registered Nurse / Capital Area Medical");
		// Enabled for the service's own job, then it must turn off for the other site's job even
		// though the list reuses the row views.
		assertTrue(activity.findViewById(ResourceIds.Id.imgEmployerResearch).isEnabled());

		openJob("Software Developer / Red Stick Software");
		assertFalse(activity.findViewById(ResourceIds.Id.imgEmployerResearch).isEnabled());
	}

	@Test
	public void anOpenedJobLeadsTheRecentlyViewed() throws Exception {
		openJob("Line Cook / Bayou Bistro");
		openMenu("Recently Viewed");
		// the server's list first; the device's own list of viewed jobs follows
		assertEquals(Arrays.asList("Line Cook / Bayou Bistro", "Software Developer / Capitol Data Systems"),
				jobs(ResourceIds.Id.lvFavorites).subList(0, 2));
	}

	@Test
	public void theServiceCentresComeNearestFirstAndTheChosenOneIsShown() throws Exception {
		openMenu("One-Stop Career Center");
		Dialog picker = null;
		// Of all the dialogs shown so far, the last one still showing that is a
		// ServiceCenterDialog is the picker.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog instanceof ServiceCenterDialog) picker = dialog;
		}
		assertNotNull(picker);
		ListView offices = (ListView) picker.findViewById(ResourceIds.Id.lvSearchResultList);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < offices.getAdapter().getCount(); i++) names.add(((OfficeHeader) offices.getAdapter().getItem(i)).getOfficeName());
		// nearest to the device (Baton Rouge) first
		assertEquals(Arrays.asList("Springfield One-Stop Center", "Chicago Loop One-Stop Center", "Madison Job Center"), names);

		// populateItems lays out the rows so that getChildAt can return the one to click.
		shadowOf(offices).populateItems();
		offices.getChildAt(names.indexOf("Madison Job Center")).performClick();
		AppStart.settle(2000);
		// Choosing a centre closes the picker.
		assertFalse(picker.isShowing());
		// the menu's service centre row now shows the chosen centre
		OfficeHeader shown = null;
		ListView menu = (ListView) activity.findViewById(ResourceIds.Id.lvSlideMenu);
		// The last HeaderMenuItem in the menu carries the centre that is shown.
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (menu.getAdapter().getItem(i) instanceof HeaderMenuItem) shown = ((HeaderMenuItem) menu.getAdapter().getItem(i)).getHeader();
		}
		assertEquals("Madison Job Center", shown.getOfficeName());
	}

	@Test
	public void howToApplyForAJobOfAnotherSiteShowsItsPageAndMarksItApplied() throws Exception {
		openJob("Software Developer / Red Stick Software");
		activity.findViewById(ResourceIds.Id.btnJobDetailHowToApply).performClick();
		AppStart.settle(5000);

		Dialog page = ShadowDialog.getLatestDialog();
		assertTrue(page instanceof MarkWebDialog && page.isShowing());
		// The other site's page is loaded into the dialog's WebView.
		assertEquals("https://redstick.example/jobs/5102",
				shadowOf((WebView) page.findViewById(ResourceIds.Id.wvMark)).getLastLoadedUrl());
		// the server's list of the jobs the user viewed carries the job's application date now
		VosStub.Result<JobSearchResponse> viewed = new VosStub.Result<>();
		// The server's recently viewed list (6) is read directly to see the applied date that
		// opening the page recorded.
		new JobSearchTask2(viewed).execute(VosRequestFactory.getSavedJobSearchRequest(activity, 6));
		VosJobSearchHeader marked = viewed.await().getResults().get(0);
		assertEquals("Software Developer / Red Stick Software", marked.getJobTitle() + " / " + marked.getEmployer());
		assertNotNull(marked.getAppliedDate());
	}

	@Test
	public void anOpenedJobClosesAndOpensAgainWhenTouched() throws Exception {
		openJob("Line Cook / Bayou Bistro");
		ListView results = (ListView) activity.findViewById(ResourceIds.Id.lvSearchResults);
		int row = jobs(ResourceIds.Id.lvSearchResults).indexOf("Line Cook / Bayou Bistro");
		// Touching the open job a second time closes its detail, so "How to Apply" is no longer
		// visible.
		shadowOf(results).performItemClick(row);
		AppStart.settle(5000);
		assertFalse(AppStart.visibleTexts(activity).contains("How to Apply"));

		// the job's details are at hand already; opening it again needs no connection
		VosServer.stop();
		shadowOf(results).performItemClick(row);
		AppStart.settle(10000);
		assertTrue(AppStart.visibleTexts(activity).contains("How to Apply"));
	}

	@Test
	public void sortOrdersTheResults() throws Exception {
		activity.findViewById(ResourceIds.Id.imgbSearch).performClick();
		waitFor(() -> shown("SearchOptionsFG"));
		// Rows come in employer order; the two Capitol Care Hospital jobs keep the order they had
		// in NEARBY.
		sortBy("Employer Name");
		assertEquals(Arrays.asList("Line Cook / Bayou Bistro", "Registered Nurse / Capital Area Medical",
				"Nurse Aide / Capitol Care Hospital", "Registered Nurse / Capitol Care Hospital",
				"Office Manager / Patient Care Partners", "Software Developer / Red Stick Software"),
				jobs(ResourceIds.Id.lvSearchResults));
		sortBy("Date Posted");
		assertEquals(NEARBY, jobs(ResourceIds.Id.lvSearchResults));
	}

	@Test
	public void menuShowsTheSignedInItemsAndSignOutReturnsToSignIn() throws Exception {
		activity.findViewById(ResourceIds.Id.imgMenu).performClick();
		waitFor(() -> shown("AppMenuFG"));
		List<String> items = menuItems();
		assertTrue(items.toString(), items.containsAll(Arrays.asList("Sign Out", "Scan Card", "Messages",
				"Weekly Certification", "Job Contacts", "Resumes", "Favorites", "Previous Searches",
				"Recently Viewed", "Feedback")));
		// A signed-in menu offers Sign Out and no Sign In.
		assertFalse(items.contains("Sign In"));

		openMenu("Sign Out");
		waitFor(() -> shown("LoginFG"));
		List<String> texts = AppStart.visibleTexts(activity);
		// Signing out returns to the login screen, which offers both signing in and continuing as
		// a guest.
		assertTrue(texts.toString(), texts.contains("Sign In") && texts.contains("Continue as Guest"));
	}

	@Test
	public void qrPassShowsTheNewCardAsQrCode() throws Exception {
		Dialog card = openScanCard();
		// the card id that the server issued, shown as text and encoded with the user's key
		String cardId = ((TextView) card.findViewById(ResourceIds.Id.tvMainScanCardContentBlock)).getText().toString();
		// The card id must be exactly nine digits.
		assertTrue(cardId, cardId.matches("\\d{9}"));
		GridView grid = (GridView) card.findViewById(ResourceIds.Id.mGridView);
		assertEquals(1, grid.getAdapter().getCount());
		// The grid's single item is the QR bitmap; its pixels are decoded with ZXing, and the text
		// must begin with a fixed key, the card id and a separator.
		Bitmap code = (Bitmap) grid.getAdapter().getItem(0);
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
		assertTrue(text, text.startsWith("5f0c9a1e-4b7d-4e2a-9c3b-2d1e8f7a6b51|" + cardId + "|"));
	}

	/** Opens the QR pass from the menu and returns its dialog. */
	private Dialog openScanCard() throws InterruptedException {
		openMenu("Scan Card");
		Dialog card = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// A dialog counts as the card when it is showing and holds the grid view; the last one
			// found wins.
			if (dialog.isShowing() && dialog.findViewById(ResourceIds.Id.mGridView) != null) card = dialog;
		}
		assertNotNull(card);
		return card;
	}

	@Test
	public void openScannerGivesTheCameraAContentUriToWrite() throws Exception {
		// The camera permission is granted first so that the button starts the capture without
		// asking.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		ScreenHost.withText(openScanCard().getWindow().getDecorView(), "Open Scanner").performClick();
		// The started intent wraps the camera intent in EXTRA_INTENT, the way a chooser intent
		// carries its target.
		Intent camera = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The capture output must be a content Uri, not a file path, so the camera app writes the
		// picture through a provider.
		assertEquals("content", output.getScheme());
	}

	@Test
	public void feedbackIsSent() throws Exception {
		openMenu("Feedback");
		((EditText) activity.findViewById(ResourceIds.Id.etFeedbackEmailEntry)).setText("jsmith@mail.example");
		((Spinner) activity.findViewById(ResourceIds.Id.spFeedbackCategory)).setSelection(2);
		((EditText) activity.findViewById(ResourceIds.Id.etFeedbackTextarea)).setText("The map is great.");
		activity.findViewById(ResourceIds.Id.btnSubmit).performClick();
		AppStart.settle(10000);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The thank-you dialog is showing and the feedback screen has closed.
		assertTrue(AppStart.visibleTexts(dialog.getWindow().getDecorView()).contains("Thank you. Your feedback has been sent."));
		assertFalse(shown("AppFeedbackFG"));
	}

	// ---------------------------------------------------------------------------------------------

	/** Touches the job in the results list and waits for its detail, which opens in the list. */
	private void openJob(String job) throws InterruptedException {
		ListView results = (ListView) activity.findViewById(ResourceIds.Id.lvSearchResults);
		shadowOf(results).performItemClick(jobs(ResourceIds.Id.lvSearchResults).indexOf(job));
		AppStart.settle(10000);
		// "How to Apply" shows only inside an open detail, so seeing it proves the detail loaded.
		assertTrue(AppStart.visibleTexts(activity).contains("How to Apply"));
	}

	private String text(int id) {
		// Trimmed so that padding around the view's text does not break exact comparisons.
		return ((TextView) activity.findViewById(id)).getText().toString().trim();
	}

	private boolean shown(String tag) {
		return StartJobTest.shown(activity, tag);
	}

	/** The jobs that a list holds, as "title / employer", in its order. */
	private List<String> jobs(int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		List<String> jobs = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Rows that are not job headers, or that carry no id, are left out, so headings and
			// placeholder rows never appear in the list.
			if (item instanceof VosJobSearchHeader && ((VosJobSearchHeader) item).getId() != null) {
				jobs.add(((VosJobSearchHeader) item).getJobTitle() + " / " + ((VosJobSearchHeader) item).getEmployer());
			}
		}
		return jobs;
	}

	/** Clicks the text view under root that shows the text. */
	private static boolean click(View root, String text) {
		// Searches depth-first and clicks the first TextView whose whole text matches; the result
		// is what performClick returned, and a false result lets the search go on to later views.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root.performClick();
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			if (click(((ViewGroup) root).getChildAt(i), text)) return true;
		}
		return false;
	}

	private void sortBy(String order) throws InterruptedException {
		// Opens the sort dialog, clicks the option by its text and waits for the results to be
		// reordered.
		activity.findViewById(ResourceIds.Id.relSort).performClick();
		AppStart.settle(2000);
		assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), order));
		AppStart.settle(2000);
	}

	private List<String> menuItems() {
		ListView menu = (ListView) activity.findViewById(ResourceIds.Id.lvSlideMenu);
		List<String> items = new ArrayList<>();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			Object item = menu.getAdapter().getItem(i);
			// Rows that are not menu items count as empty titles, so each index stays equal to its
			// adapter position.
			items.add(item instanceof BaseMenuItem ? ((BaseMenuItem) item).getTitle() : "");
		}
		return items;
	}

	/** Opens the app menu and touches the item with that title. */
	private void openMenu(String item) throws InterruptedException {
		// The menu is opened only when it is not already showing, so calls can follow one another.
		if (!shown("AppMenuFG")) {
			activity.findViewById(ResourceIds.Id.imgMenu).performClick();
			waitFor(() -> shown("AppMenuFG"));
		}
		int row = menuItems().indexOf(item);
		// Fails with the missing title instead of clicking row -1.
		assertTrue("no menu item " + item, row >= 0);
		shadowOf((ListView) activity.findViewById(ResourceIds.Id.lvSlideMenu)).performItemClick(row);
		AppStart.settle(10000);
	}

	@Test
	public void aOneWordWebMenuTitleShowsWhole() throws Exception {
		openMenu("Job Seeker Services");
		Dialog menu = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The last showing CustomContentDialog2 is taken to be the web menu.
			if (dialog.isShowing() && dialog instanceof CustomContentDialog2) menu = dialog;
		}
		assertNotNull(menu);
		// the web categories: a title in two colours and a title of one word
		assertEquals(Arrays.asList("Back", "Job Seeker Services", "Training"), AppStart.visibleTexts(menu.getWindow().getDecorView()));
	}

	@Test
	public void aPreviousSearchKeptOnTheDeviceIsDeletedByALongPress() throws Exception {
		// a guest's searches are kept on the device
		openMenu("Sign Out");
		waitFor(() -> shown("LoginFG"));
		// Continuing as a guest runs the start-up search, whose notice is waited out before the
		// filter is used.
		activity.findViewById(ResourceIds.Id.btnLoginSkip).performClick();
		waitFor(() -> shown("JobsNoticeFG"));
		waitFor(() -> !shown("JobsNoticeFG"));
		activity.findViewById(ResourceIds.Id.imgbSearch).performClick();
		waitFor(() -> shown("SearchOptionsFG"));
		((EditText) activity.findViewById(ResourceIds.Id.etSearchKeyword)).setText("cook");
		activity.findViewById(ResourceIds.Id.tvFilterSearch).performClick();
		waitFor(() -> shown("JobsNoticeFG"));
		waitFor(() -> !shown("JobsNoticeFG"));
		openMenu("Previous Searches");
		ListView searches = (ListView) activity.findViewById(ResourceIds.Id.lvSearchResultList);
		// Only the device-kept search with the keyword "cook" counts; a server search with the
		// same keywords is ignored.
		int row = deviceSearch(searches, "cook");
		assertTrue(row >= 0);

		// The long press asks for confirmation, and here the positive button deletes.
		searches.getOnItemLongClickListener().onItemLongClick(searches, null, row, row);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm instanceof AlertDialog && confirm.isShowing());
		((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppStart.settle(5000);
		// Back leaves the list so that it is built again when the menu opens it.
		activity.onBackPressed();
		openMenu("Previous Searches");
		assertEquals(-1, deviceSearch((ListView) activity.findViewById(ResourceIds.Id.lvSearchResultList), "cook"));
	}

	/** The row of the search with those keywords that the device keeps (not the server), or -1. */
	private static int deviceSearch(ListView searches, String keywords) {
		for (int i = 0; i < searches.getAdapter().getCount(); i++) {
			Object item = searches.getAdapter().getItem(i);
			// isSystemResource() being true marks a search held by the server; only device
			// searches whose keywords match exactly are returned.
			if (item instanceof SlideMenuSearchItem && !((SlideMenuSearchItem) item).getSearch().isSystemResource()
					&& keywords.equals(((SlideMenuSearchItem) item).getSearch().getKeywords())) return i;
		}
		return -1;
	}
}
