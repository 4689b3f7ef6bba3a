/*
 * Drives the resume builder under Robolectric against the stub server, reading results back either
 * from the views or from the server through a load task. Before each test, setup signs in and
 * opens an existing resume for editing. Each test then taps through section lists, form fragments,
 * pickers and dialogs. Fragments are looked up by tag at each step rather than kept, because the
 * builder replaces them as the user moves between screens. After each interaction, AppStart.settle
 * lets pending work finish before the next lookup. The stub server is stopped after every test,
 * and the next setup opens it again.
 */
package com.dranetro.jobsla;

import static com.dranetro.jobsla.JobSearchScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.ResumeActivity;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.tasks.AppServer;
import com.dranetro.common.tasks.ResumeLoadTask;
import com.dranetro.common.tasks.ResumeTask;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.model.resume.EmploymentHistory;
import com.dranetro.gsimobilewslib.services.responses.resume.DetailsResponse;
import com.dranetro.gsimobilewslib.services.responses.resume.ResumeResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The resume builder (ResumeActivity, opened as the app menu opens it) for one of jsmith's
 * resumes: the date picker (DatePickerFragment) of a work-history entry, and the checks of the
 * contact form (ResumeFormFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeFormTest {

	/**
	 * The builder under test, which fragment() searches; theTextTypedIntoANewResumeIsSaved
	 * replaces it with a second builder, so later lookups in that test go to the new one.
	 */
	private ResumeActivity resumes;

	@Before
	public void openResumeSections() throws Exception {
		Context context = AppServer.open();
		AppServer.signIn(context, "jsmith", "Spring#2024");
		// the app menu starts the builder from StartActivity; any activity serves as the caller
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// Passes 0 where ScreenHost.start passes HEADER as the second argument.
		IntentHelper.openResume(caller, 0, false);
		// The builder is built from the intent the caller was asked to start, so it receives
		// whatever extras openResume put on that intent.
		resumes = Robolectric.buildActivity(ResumeActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		AppStart.settle(8000);
		tap(resumes.getWindow().getDecorView(), resumes.getString(StringIds.ma_preview));
		AppStart.settle(8000);
		resumes.findViewById(Id.tvEdit).performClick();
		AppStart.settle(2000);
		// who may see the resume: shown
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.settle(5000);
	}

	@After
	public void stopServer() {
		VosStub.stop();
	}

	/**
	 * Returns null both when no fragment has the tag and when the fragment has no view, which lets
	 * tests use assertNull to check that a screen has closed.
	 */
	private View fragment(String tag) {
		Fragment fragment = resumes.getSupportFragmentManager().findFragmentByTag(tag);
		return fragment != null ? fragment.getView() : null;
	}

	/**
	 * Parses the field's whole text as an integer; any text that is not a plain integer throws
	 * NumberFormatException and fails the test.
	 */
	private static int number(View picker, int field) {
		return Integer.parseInt(((TextView) picker.findViewById(field)).getText().toString());
	}

	/** Taps the button until the field shows the value, at most 200 times. */
	private static void stepTo(View picker, int button, int field, int value) {
		// The bound of 200 taps stops a button that never reaches the value from looping forever;
		// the assert then reports the value the field stopped at.
		for (int i = 0; i < 200 && number(picker, field) != value; i++) picker.findViewById(button).performClick();
		assertEquals(value, number(picker, field));
	}

	@Test
	public void theDatePickerKeepsToRealDates() throws Exception {
		tap(resumes.getWindow().getDecorView(), "Work History");
		AppStart.settle(3000);
		tap(fragment("ResumeNodePartsFG"), resumes.getString(StringIds.resume_create_new));
		AppStart.settle(3000);
		fragment("ResumeFormInfoFG").findViewById(Id.tvSelectedResumeStartDate).performClick();
		AppStart.settle(2000);
		View picker = fragment("ResumeFormDateFG");

		// years go no further back than 1970
		stepTo(picker, Id.tvDecrementYear, Id.tvYear, 1970);
		// One more tap at the floor must still show 1970, so the year is clamped rather than
		// wrapping.
		picker.findViewById(Id.tvDecrementYear).performClick();
		assertEquals(1970, number(picker, Id.tvYear));
		// Stepping to 1971 means the single year step further down lands on 1972.
		stepTo(picker, Id.tvIncrementYear, Id.tvYear, 1971);
		// months go no lower than 1
		stepTo(picker, Id.tvDecrementMonth, Id.tvMonth, 1);
		// The same check at the month floor: a tap at 1 keeps 1 and does not wrap to 12.
		picker.findViewById(Id.tvDecrementMonth).performClick();
		assertEquals(1, number(picker, Id.tvMonth));
		// days stay within the month: 31 in January, and the 31st becomes the last of February
		stepTo(picker, Id.tvIncrementDay, Id.tvDay, 31);
		// At 31 in January, a further increment keeps 31.
		picker.findViewById(Id.tvIncrementDay).performClick();
		assertEquals(31, number(picker, Id.tvDay));
		// Moving January 31 of 1971 to February must clamp the day to 28, because 1971 is not a
		// leap year.
		picker.findViewById(Id.tvIncrementMonth).performClick();
		assertEquals(28, number(picker, Id.tvDay));
		// Going back to January and up to 31 again makes the year and month steps below start from
		// January 31.
		picker.findViewById(Id.tvDecrementMonth).performClick();
		stepTo(picker, Id.tvIncrementDay, Id.tvDay, 31);
		// 1971 becomes 1972 while still in January with day 31; the month step to February should
		// then clamp the day to 29.
		picker.findViewById(Id.tvIncrementYear).performClick();
		picker.findViewById(Id.tvIncrementMonth).performClick();
		// 1972 is a leap year
		assertEquals(29, number(picker, Id.tvDay));
		// At February's last day, an increment stays at 29 instead of rolling into March.
		picker.findViewById(Id.tvIncrementDay).performClick();
		assertEquals(29, number(picker, Id.tvDay));
		// Down to the 1st, where one more decrement is expected to be clamped in the same way.
		stepTo(picker, Id.tvDecrementDay, Id.tvDay, 1);
		picker.findViewById(Id.tvDecrementDay).performClick();
		assertEquals(1, number(picker, Id.tvDay));

		// Done should close the picker and store the chosen date in the start-date row's tag as
		// year-month-day; the steps above leave 1972-02-01.
		picker.findViewById(Id.tvDone).performClick();
		AppStart.settle(2000);
		assertNull(fragment("ResumeFormDateFG"));
		TextView start = fragment("ResumeFormInfoFG").findViewById(Id.tvSelectedResumeStartDate);
		assertEquals("1972-02-01", start.getTag());
	}

	/**
	 * Searches only the row's direct children and returns the first EditText; a row with no direct
	 * EditText fails the test.
	 */
	private EditText input(int row) {
		ViewGroup group = (ViewGroup) fragment("ResumeFormInfoFG").findViewById(row);
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof EditText) return (EditText) group.getChildAt(i);
		}
		throw new AssertionError("No field in the row");
	}

	/**
	 * A row counts as flagged only when its background is a ColorDrawable of exactly Color.RED;
	 * any other drawable, or none, reads as not flagged.
	 */
	private boolean flagged(int row) {
		View view = fragment("ResumeFormInfoFG").findViewById(row);
		return view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() == Color.RED;
	}

	/** Leaves the form with Back; when the requirements alert shows, taps OK and returns false. */
	private boolean leave() throws InterruptedException {
		// ShadowAlertDialog keeps returning the last dialog ever shown, so the current one is
		// captured first. Only a different dialog that is showing after Back means the form
		// refused to close.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		fragment("ResumeFormInfoFG").findViewById(Id.imgBack).performClick();
		AppStart.settle(2000);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		if (alert == before || !alert.isShowing()) return true;
		// Confirms that the refusal is the requirements alert and not some other dialog.
		assertEquals(resumes.getString(StringIds.resume_requirements_title), shadowOf(alert).getTitle().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.settle(1000);
		return false;
	}

	@Test
	public void theContactFormWantsItsRequiredFieldsAndAValidEmail() throws Exception {
		tap(resumes.getWindow().getDecorView(), "Contact");
		AppStart.settle(3000);
		// The contact form opens filled from the stored resume, so the last name starts out
		// non-empty.
		assertEquals("Smith", input(Id.relLastName).getText().toString());

		// An empty last name together with an address that has no @ must block leaving. Both rows
		// must be flagged, while the untouched first-name row stays unflagged.
		input(Id.relLastName).setText("");
		input(Id.relResumeEmail).setText("jsmith.mail.example");
		assertFalse(leave());
		assertTrue(flagged(Id.relLastName));
		assertTrue(flagged(Id.relResumeEmail));
		assertFalse(flagged(Id.relFirstName));

		// With the last name restored, only the blank e-mail remains, and leaving must succeed and
		// return to the sections list.
		input(Id.relLastName).setText("Smith");
		input(Id.relResumeEmail).setText("");
		// an e-mail address may be left out
		assertTrue(leave());
		assertNull(fragment("ResumeFormInfoFG"));
		assertNotNull(fragment("ResumeNodesListFG"));
	}

	/** Opens the picker of a form row and picks each choice in turn, found through the search box. */
	private void pick(int row, String... choices) throws InterruptedException {
		// Several choices are tapped one after another in the same picker, as with an occupation
		// group followed by an occupation inside it.
		fragment("ResumeFormInfoFG").findViewById(row).performClick();
		AppStart.settle(3000);
		View picker = fragment("ResumeDataSelectionFG");
		for (String choice : choices) {
			((EditText) picker.findViewById(Id.etDataSearch)).setText(choice);
			AppStart.settle(1000);
			// Only a shown row whose text equals the choice exactly is taken, so partial matches
			// in the results are ignored.
			View shown = ScreenHost.withText(picker.findViewById(Id.lvSearchResultList), choice);
			assertNotNull(choice, shown);
			shown.performClick();
			AppStart.settle(2000);
		}
		// Back closes the picker and returns to the form.
		picker.findViewById(Id.imgBack).performClick();
		AppStart.settle(2000);
	}

	/** The preview's Save: save the changes, name the resume, Save and Exit, shown to employers, Save. */
	private void save(String name) throws InterruptedException {
		// Each settle lets the next dialog or fragment appear, so the following
		// getLatestAlertDialog or fragment lookup gets the one this step opened.
		fragment("ResumeRenderedFG").findViewById(Id.imgMenu).performClick();
		AppStart.settle(2000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		AppStart.settle(2000);
		((EditText) fragment("ResumeNameEntryFG").findViewById(Id.etAppQuestion)).setText(name);
		fragment("ResumeNameEntryFG").findViewById(Id.tvStandard).performClick();
		AppStart.settle(2000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.settle(2000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		AppStart.settle(5000);
	}

	@Test
	public void aNewWorkHistoryEntryTakesItsPlacesAndOccupationFromThePickers() throws Exception {
		tap(resumes.getWindow().getDecorView(), "Work History");
		AppStart.settle(3000);
		tap(fragment("ResumeNodePartsFG"), resumes.getString(StringIds.resume_create_new));
		AppStart.settle(3000);
		// The free-text fields are filled directly, with the salary given as 21.
		input(Id.relResumeEmployerName).setText("Delta Freight");
		input(Id.relResumeJobTitle).setText("Support Analyst");
		input(Id.relResumeSalary).setText("21");
		pick(Id.tvSelectedResumeCountry, "United States");
		pick(Id.tvSelectedResumeState, "Louisiana");
		pick(Id.tvSelectedResumeCity, "Baton Rouge");
		pick(Id.tvSelectedResumeZip, "70801");
		// The first choice opens a group, and the second picks an occupation inside it.
		pick(Id.tvSelectedResumeOccCode, "Computer and Mathematical Occupations", "Software Developers");
		// Job duties are edited in a separate HTML-text fragment, whose text box is the first
		// child of relTextToEdit; Go Back returns to the form.
		fragment("ResumeFormInfoFG").findViewById(Id.tvSelectedResumeJobDuties).performClick();
		AppStart.settle(2000);
		EditText duties = (EditText) ((ViewGroup) fragment("ResumeFormHtmlFG").findViewById(Id.relTextToEdit)).getChildAt(0);
		duties.setText("Kept the dispatch systems running.");
		fragment("ResumeFormHtmlFG").findViewById(Id.tvGoBack).performClick();
		AppStart.settle(2000);
		// Opening the date picker and pressing Done without stepping gives the entry a start date
		// before the form is left.
		fragment("ResumeFormInfoFG").findViewById(Id.tvSelectedResumeStartDate).performClick();
		AppStart.settle(2000);
		fragment("ResumeFormDateFG").findViewById(Id.tvDone).performClick();
		AppStart.settle(2000);
		assertTrue(leave());

		// Two menu taps climb from the section parts, through the sections list, to the preview,
		// where save runs.
		fragment("ResumeNodePartsFG").findViewById(Id.imgMenu).performClick();
		AppStart.settle(2000);
		fragment("ResumeNodesListFG").findViewById(Id.imgMenu).performClick();
		AppStart.settle(3000);
		save("Help Desk");
		// Reads resume 102 back from the server and checks its first employment. The picked labels
		// are expected back as codes: US and LA for country and state, and 15125200 for the
		// occupation.
		VosStub.Result<DetailsResponse> details = new VosStub.Result<>();
		new ResumeLoadTask("", false, details).execute(VosRequestFactory.getResumeDetailsRequest(resumes, 102));
		EmploymentHistory saved = details.await().getDetails().getEmployments().get(0);
		assertEquals("Delta Freight", saved.getEmployerName());
		assertEquals(Arrays.asList("US", "LA", "Baton Rouge", "70801", "15125200"),
				Arrays.asList(saved.getCountry(), saved.getState(), saved.getCity(), saved.getZip(), saved.getOccCode()));
	}

	@Test
	public void theTextTypedIntoANewResumeIsSaved() throws Exception {
		// the builder opened again from the menu, for a new resume
		resumes = ScreenHost.start(ResumeActivity.class, 9646, host -> IntentHelper.openResume(host, ScreenHost.HEADER, false));
		// The Create row is listed first, so a count above one means the stored resumes have
		// loaded.
		ScreenHost.until(() -> ((ListView) resumes.findViewById(Id.lvSearchResultList)).getAdapter().getCount() > 1);
		tap(resumes.findViewById(Id.lvSearchResultList), resumes.getString(StringIds.ma_create));
		ScreenHost.until(() -> fragment("ResumeRenderedFG") != null);
		// Edit on the new resume's preview leads to the name entry.
		fragment("ResumeRenderedFG").findViewById(Id.tvEdit).performClick();
		AppStart.settle(2000);
		((EditText) fragment("ResumeNameEntryFG").findViewById(Id.etAppQuestion)).setText("Warehouse");
		// Edit Resume, shown to employers
		fragment("ResumeNameEntryFG").findViewById(Id.tvEdit).performClick();
		AppStart.settle(2000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.settle(2000);
		tap(fragment("ResumeNodesListFG"), "Objective");
		AppStart.settle(2000);
		((EditText) ((ViewGroup) fragment("ResumeFormHtmlFG").findViewById(Id.relTextToEdit)).getChildAt(0)).setText("Forklift work on early shifts.");
		fragment("ResumeFormHtmlFG").findViewById(Id.tvGoBack).performClick();
		AppStart.settle(2000);
		// the change kept for this resume only
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppStart.settle(2000);
		// Returns to the preview, whose menu's neutral button saves the resume.
		fragment("ResumeNodesListFG").findViewById(Id.imgMenu).performClick();
		AppStart.settle(3000);
		fragment("ResumeRenderedFG").findViewById(Id.imgMenu).performClick();
		AppStart.settle(2000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		AppStart.settle(5000);

		// The resume is fetched from the server instead of being read from the screen, so the
		// asserts show that the save reached the server.
		VosStub.Result<ResumeResponse> saved = new VosStub.Result<>();
		// the new resume follows the seed's 101 and 102
		new ResumeTask("", false, saved).execute(VosRequestFactory.getIndividualResumeRequest(resumes, 103));
		assertEquals("Warehouse", saved.await().getResume().getResumeTitle());
		assertEquals("Forklift work on early shifts.", saved.await().getResume().getObjective());
	}

	@Test
	public void anUnchangedContactKeepsTheNameInThePreview() throws Exception {
		tap(resumes.getWindow().getDecorView(), "Contact");
		AppStart.settle(3000);
		// Help Desk shows the name (DisplayName) and not the address (DisplayAddress)
		assertTrue(((CheckBox) fragment("ResumeFormInfoFG").findViewById(Id.cbFirstName)).isChecked());
		assertFalse(((CheckBox) fragment("ResumeFormInfoFG").findViewById(Id.cbAddress)).isChecked());
		// Leaving with nothing changed must pass the checks, and the preview rendered afterwards
		// must still contain the full name.
		assertTrue(leave());
		fragment("ResumeNodesListFG").findViewById(Id.imgMenu).performClick();
		AppStart.settle(3000);
		// The preview HTML is taken from the last loadDataWithBaseURL call recorded by the
		// WebView's shadow.
		String html = shadowOf((WebView) fragment("ResumeRenderedFG").findViewById(Id.wvResume)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("John Q Smith"));
	}
}
