package com.dranetro.jobsla;

import static com.dranetro.jobsla.ScreenHost.HEADER;
import static com.dranetro.jobsla.ScreenHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.ResumeActivity;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.model.resume.ResumeNode;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.tasks.AppServer;
import com.dranetro.common.tasks.ResumeLoadTask;
import com.dranetro.common.tasks.ResumeTemplateTask;
import com.dranetro.common.util.WebViewHelper;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.model.mobileapply.FormAccess;
import com.dranetro.gsimobilewslib.model.resume.Resume2;
import com.dranetro.gsimobilewslib.model.resume.EmploymentHistory;
import com.dranetro.gsimobilewslib.model.resume.ResumeTemplate;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ResumeHeadersResponse;
import com.dranetro.gsimobilewslib.services.responses.resume.DetailsResponse;
import com.dranetro.gsimobilewslib.services.responses.resume.TemplatesResponse;
import com.dranetro.gsimobilewslib.tasks.ResumeTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The resume builder's jobs for jsmith, through ResumeActivity as the app menu opens it: create
 * and name a resume, edit an education entry and save it, preview a resume in its template and
 * swipe to another, share it from its preview, delete a resume from its preview, and the CIP
 * lookup of the education form.
 * The server is restarted for each test, so each starts from the seed data.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeBuilderTest {

	private ResumeActivity screen;
	private ListView list;

	@Before
	public void openResumes() throws Exception {
		Context context = AppServer.open();
		AppServer.signIn(context, "jsmith", "Spring#2024");
		screen = ScreenHost.start(ResumeActivity.class, 9646, host -> IntentHelper.openResume(host, HEADER, false));
		list = screen.findViewById(Id.lvSearchResultList);
		until(() -> list.getAdapter().getCount() > 1);
	}

	@After
	public void stopServer() {
		VosStub.stop();
	}

	private View fragment(String tag) {
		Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag(tag);
		return fragment != null ? fragment.getView() : null;
	}

	/** Runs what the screen has posted: the fragments' transactions. */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(String fragmentTag, String text) {
		JobSearchScreenTest.tap(fragment(fragmentTag), text);
		idle();
	}

	/** Taps a button of the dialog shown last. */
	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	/** The names of the signed-in user's resumes as the server lists them now. */
	private List<String> serverResumes() throws InterruptedException {
		VosStub.Result<ResumeHeadersResponse> result = new VosStub.Result<>();
		new ResumeTask(result).execute(VosRequestFactory.getResumeListRequest(screen, -1));
		List<String> names = new ArrayList<>();
		for (FormAccess header : result.await().getHeaders()) names.add(header.getName());
		return names;
	}

	/** Opens the preview of the listed resume with that name. */
	private View preview(String name) throws InterruptedException {
		View row = null;
		for (int i = 0; i < list.getChildCount() && row == null; i++) {
			if (ScreenHost.withText(list.getChildAt(i), name) != null) row = list.getChildAt(i);
		}
		ScreenHost.withText(row, screen.getString(StringIds.ma_preview)).performClick();
		until(() -> fragment("ResumeRenderedFG") != null);
		return fragment("ResumeRenderedFG");
	}

	private static String html(View preview) {
		return shadowOf((WebView) preview.findViewById(Id.wvResume)).getLastLoadDataWithBaseURL().data;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** From the preview's Edit, through the section list, to the form of Software Developer's education entry. */
	private View openEducationEntry() throws InterruptedException {
		preview("Software Developer").findViewById(Id.tvEdit).performClick();
		idle();
		// employers may see it
		answer(DialogInterface.BUTTON_POSITIVE);
		tap("ResumeNodesListFG", "Education");
		tap("ResumeNodePartsFG", "University of Illinois Springfield");
		return fragment("ResumeFormInfoFG");
	}

	/** Names the resume in the name entry: Save and Exit, shown to employers, Save. */
	private void saveAs(String name) throws InterruptedException {
		((EditText) fragment("ResumeNameEntryFG").findViewById(Id.etAppQuestion)).setText(name);
		fragment("ResumeNameEntryFG").findViewById(Id.tvStandard).performClick();
		idle();
		answer(DialogInterface.BUTTON_POSITIVE);
		answer(DialogInterface.BUTTON_NEUTRAL);
		until(() -> fragment("ResumeRenderedFG") == null);
	}

	/** Leaves the preview through its save prompt, saves it as Software Developer and returns that resume as the server now holds it. */
	private Resume2 saveSoftwareDeveloper() throws InterruptedException {
		fragment("ResumeRenderedFG").findViewById(Id.imgMenu).performClick();
		idle();
		answer(DialogInterface.BUTTON_NEUTRAL);
		saveAs("Software Developer");
		VosStub.Result<DetailsResponse> details = new VosStub.Result<>();
		new ResumeLoadTask("", false, details).execute(VosRequestFactory.getResumeDetailsRequest(screen, 101));
		return details.await().getDetails();
	}

	@Test
	public void aNewResumeIsNamedAndSavedToTheServer() throws Exception {
		ScreenHost.withText(list, screen.getString(StringIds.ma_create)).performClick();
		until(() -> fragment("ResumeRenderedFG") != null);
		View preview = fragment("ResumeRenderedFG");
		// a blank, unnamed resume that is not on the server yet
		assertEquals(screen.getString(StringIds.resume_preview), text(preview, Id.tvResumeName));
		assertFalse(preview.findViewById(Id.tvDelete).isEnabled());

		preview.findViewById(Id.tvEdit).performClick();
		idle();
		saveAs("Network Administrator");
		assertEquals(Arrays.asList("Software Developer", "Help Desk", "Network Administrator"), serverResumes());
		until(() -> list.getAdapter().getCount() == 4);
	}

	@Test
	public void anEditedEducationEntryIsSavedToTheServer() throws Exception {
		View form = openEducationEntry();
		((EditText) form.findViewById(Id.etResumeInstitute)).setText("Lincoln Land College");
		form.findViewById(Id.imgBack).performClick();
		idle();
		fragment("ResumeNodePartsFG").findViewById(Id.imgMenu).performClick();
		idle();
		fragment("ResumeNodesListFG").findViewById(Id.imgMenu).performClick();
		idle();
		assertTrue(html(fragment("ResumeRenderedFG")).contains("Lincoln Land College"));

		Resume2 details = saveSoftwareDeveloper();
		assertEquals("Lincoln Land College", details.getEducations().get(0).getName());
		assertEquals(Arrays.asList("Software Developer", "Help Desk"), serverResumes());
	}

	private static void swipe(View view, float fromX, float toX) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 102, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 104, 0));
	}

	@Test
	public void thePreviewShowsTheResumeInItsTemplateAndASwipeChangesTemplate() throws Exception {
		View preview = preview("Software Developer");
		String html = html(preview);
		assertEquals("Modern", text(preview, Id.tvTemplateNameType));
		for (String shown : new String[] {"John Q Smith", "Programmer Analyst", "State Revenue Office",
				"University of Illinois Springfield", "Oracle Certified Java Programmer", "Employee of the year 2021"}) {
			assertTrue(shown, html.contains(shown));
		}
		// Modern puts the work history before the objective, Classic after it
		assertTrue(html.indexOf("Work History") < html.indexOf("Objective"));

		swipe(preview.findViewById(Id.wvResume), 400, 100);
		assertEquals("Classic", text(preview, Id.tvTemplateNameType));
		html = html(preview);
		assertTrue(html.contains("Programmer Analyst"));
		assertTrue(html.indexOf("Objective") < html.indexOf("Work History"));
	}

	@Test
	public void sharingThePreviewHandsTheHtmlOverAsAContentUri() throws Exception {
		View preview = preview("Software Developer");
		assertTrue(preview.findViewById(Id.tvShare).isEnabled());
		preview.findViewById(Id.tvShare).performClick();
		// the page hands its body to the bridge, as the share script asks
		WebView page = preview.findViewById(Id.wvResume);
		((WebViewHelper) shadowOf(page).getJavascriptInterface("GSI_JS_BRIDGE")).receiveMessage(1, "<p>John Q Smith</p>");
		until(() -> shadowOf(screen).peekNextStartedActivity() != null);

		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		// read through the app's provider; the stream is left open, as Robolectric cannot close
		// a provider's file descriptor on this JDK (java.io is not opened to it)
		InputStream in = screen.getContentResolver().openInputStream(stream);
		assertEquals("<!DOCTYPE HTML><html><p>John Q Smith</p></html>", new String(in.readAllBytes()));
	}

	@Test
	public void aResumeDeletedFromItsPreviewLeavesTheServerList() throws Exception {
		preview("Help Desk").findViewById(Id.tvDelete).performClick();
		// confirm: yes
		answer(DialogInterface.BUTTON_NEGATIVE);
		until(() -> list.getAdapter().getCount() == 2);
		assertNull(fragment("ResumeRenderedFG"));
		assertEquals(Arrays.asList("Software Developer"), serverResumes());
	}

	@Test
	public void theCoursePickerOffersTheServersCipCodes() throws Exception {
		View form = openEducationEntry();
		// the entry's CIP code 11.0701 is looked up for its title
		TextView program = form.findViewById(Id.tvSelectedCourseProgram);
		until(() -> program.length() > 0);
		assertEquals("Computer Science", program.getText().toString());

		program.performClick();
		idle();
		ListView choices = fragment("ResumeFormFieldsFG").findViewById(Id.lvFilters);
		List<String> titles = AppStart.visibleTexts(choices);
		assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Computer Science", "Computer Programming", "Registered Nursing")));
		// each level narrows to the chosen code, the last one fills the field
		for (int level = 0; level < 2; level++) {
			Object shown = choices.getAdapter().getItem(0);
			tap("ResumeFormFieldsFG", "Computer Programming");
			until(() -> choices.getAdapter().getItem(0) != shown);
		}
		tap("ResumeFormFieldsFG", "Computer Programming");
		assertNull(fragment("ResumeFormFieldsFG"));
		assertEquals("Computer Programming", program.getText().toString());
		assertEquals("11.0201", program.getTag());
	}

	/** From Software Developer's preview, through Edit (shown to employers), to its section list. */
	private ListView openSections() throws InterruptedException {
		return editSections(preview("Software Developer"));
	}

	private ListView editSections(View preview) {
		preview.findViewById(Id.tvEdit).performClick();
		idle();
		answer(DialogInterface.BUTTON_POSITIVE);
		return fragment("ResumeNodesListFG").findViewById(Id.listViewFragment);
	}

	private void longPress(ListView sections, String name) {
		for (int i = 0; i < sections.getChildCount(); i++) {
			if (ScreenHost.withText(sections.getChildAt(i), name) != null) sections.getChildAt(i).performLongClick();
		}
		idle();
	}

	/** The first long-press on a section names the layout (a system template is copied), the second opens the layout. */
	private ListView nameLayout(ListView sections, String name) {
		longPress(sections, "Work History");
		((EditText) fragment("ResumeNameEntryFG").findViewById(Id.etAppQuestion)).setText(name);
		fragment("ResumeNameEntryFG").findViewById(Id.tvStandard).performClick();
		idle();
		longPress(sections, "Work History");
		return fragment("ResumeTemplateListFG").findViewById(Id.lvData);
	}

	private static List<String> labels(ListView list) {
		List<String> labels = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) labels.add(((ResumeNode) list.getAdapter().getItem(i)).getLabel());
		return labels;
	}

	@Test
	public void theCustomLayoutListsTheResumesSectionsToReorder() throws Exception {
		ListView sections = openSections();
		ListView layout = nameLayout(sections, "Developer Layout");
		assertEquals(10, labels(sections).size());
		assertEquals(labels(sections), labels(layout));
	}

	@Test
	public void aWorkHistoryEntryHiddenFromTheResumeIsSavedToTheServer() throws Exception {
		openSections();
		tap("ResumeNodesListFG", "Work History");
		ListView entries = fragment("ResumeNodePartsFG").findViewById(Id.lvFilters);
		View row = null;
		for (int i = 0; i < entries.getChildCount(); i++) {
			if (ScreenHost.withText(entries.getChildAt(i), "State Revenue Office") != null) row = entries.getChildAt(i);
		}
		// the entry is no longer shown on the resume
		((CheckBox) row.findViewById(Id.cbResumeOption)).performClick();
		fragment("ResumeNodePartsFG").findViewById(Id.imgMenu).performClick();
		idle();
		fragment("ResumeNodesListFG").findViewById(Id.imgMenu).performClick();
		idle();
		Resume2 details = saveSoftwareDeveloper();
		assertEquals("State Revenue Office", details.getEmployments().get(0).getEmployerName());
		assertFalse(details.getEmployments().get(0).getDisplay());
	}

	/** In the open layout a tap on a section renames it; then back to the section list and on to the preview. */
	private void renameSection(String name, String newName) {
		tap("ResumeTemplateListFG", name);
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) rename.findViewById(Id.etFeedbackTextarea)).setText(newName);
		JobSearchScreenTest.tap(rename.getWindow().getDecorView(), screen.getString(StringIds.save));
		idle();
		fragment("ResumeTemplateListFG").findViewById(Id.tvGoBack).performClick();
		idle();
		fragment("ResumeNodesListFG").findViewById(Id.imgMenu).performClick();
		idle();
	}

	@Test
	public void aNamedLayoutWithARenamedSectionIsSavedAndShownAfterReopening() throws Exception {
		ListView sections = openSections();
		nameLayout(sections, "Developer Layout");
		renameSection("Work History", "Experience");
		assertEquals("Developer Layout", text(fragment("ResumeRenderedFG"), Id.tvTemplateNameType));
		saveSoftwareDeveloper();

		View preview = preview("Software Developer");
		assertEquals("Developer Layout", text(preview, Id.tvTemplateNameType));
		assertTrue(html(preview).contains("Experience"));
		assertFalse(html(preview).contains("Work History"));

		// the saved layout is the user's own now: a long press opens it, and a second rename is saved too
		longPress(editSections(preview), "Experience");
		renameSection("Experience", "Jobs");
		saveSoftwareDeveloper();
		VosStub.Result<TemplatesResponse> templates = new VosStub.Result<>();
		new ResumeTemplateTask("", templates).execute(VosRequestFactory.getResumeTemplateByIdRequest(screen, 101));
		List<String> titles = new ArrayList<>();
		for (ResumeTemplate template : templates.await().getTemplates()) titles.add(template.getEmploymentTitle());
		assertTrue(titles.contains("Jobs"));
		assertTrue(html(preview("Software Developer")).contains("Jobs"));
	}

	@Test
	public void anEditedWorkHistoryEntryIsSavedToTheServer() throws Exception {
		// a preview left unchanged goes back to the list; its SOC list stays cached, so the form looks the occupation up itself
		preview("Software Developer").findViewById(Id.imgMenu).performClick();
		until(() -> fragment("ResumeRenderedFG") == null);
		openSections();
		tap("ResumeNodesListFG", "Work History");
		tap("ResumeNodePartsFG", "State Revenue Office");
		View form = fragment("ResumeFormInfoFG");
		((EditText) form.findViewById(Id.etResumeJobTitle)).setText("Senior Programmer Analyst");
		((EditText) form.findViewById(Id.etSelectedResumeSalary)).setText("81000");
		form.findViewById(Id.tvSelectedResumeJobType).performClick();
		idle();
		tap("ResumeFormFieldsFG", "Part Time (Less than 30 hours)");
		EmploymentHistory saved = saveWorkHistoryEntry(form);
		assertEquals(Arrays.asList("State Revenue Office", "Senior Programmer Analyst", "81000", "2"),
				Arrays.asList(saved.getEmployerName(), saved.getJobTitle(), saved.getSalary(), saved.getFullPartTime()));
	}

	@Test
	public void aSevenDigitContactPhoneIsSavedWithAllItsDigits() throws Exception {
		openSections();
		tap("ResumeNodesListFG", "Contact");
		View form = fragment("ResumeFormInfoFG");
		((EditText) form.findViewById(Id.etResumePhone)).setText("5551234");
		form.findViewById(Id.imgBack).performClick();
		idle();
		assertNull(fragment("ResumeFormInfoFG"));
		fragment("ResumeNodesListFG").findViewById(Id.imgMenu).performClick();
		idle();
		Resume2 details = saveSoftwareDeveloper();
		assertEquals("5551234", details.getContact().getPrimePhone().replaceAll("\\D", ""));
	}

	@Test
	public void theCityTypedForAWorkHistoryEntryOutsideTheUsIsSaved() throws Exception {
		openSections();
		tap("ResumeNodesListFG", "Work History");
		tap("ResumeNodePartsFG", "State Revenue Office");
		View form = fragment("ResumeFormInfoFG");
		form.findViewById(Id.tvSelectedResumeCountry).performClick();
		idle();
		View picker = fragment("ResumeDataSelectionFG");
		((EditText) picker.findViewById(Id.etDataSearch)).setText("Canada");
		until(() -> ScreenHost.withText(picker.findViewById(Id.lvSearchResultList), "Canada") != null);
		ScreenHost.withText(picker.findViewById(Id.lvSearchResultList), "Canada").performClick();
		idle();
		// outside the US the city is typed into the free-text row
		((EditText) form.findViewById(Id.etResumeFreeCity)).setText("Toronto");
		EmploymentHistory saved = saveWorkHistoryEntry(form);
		assertEquals(Arrays.asList("State Revenue Office", "CA", "Toronto"),
				Arrays.asList(saved.getEmployerName(), saved.getCountry(), saved.getCity()));
	}

	// leaves the entry's form and the section lists, saves the resume and returns its first work history entry from the server
	private EmploymentHistory saveWorkHistoryEntry(View form) throws Exception {
		form.findViewById(Id.imgBack).performClick();
		idle();
		assertNull(fragment("ResumeFormInfoFG"));
		fragment("ResumeNodePartsFG").findViewById(Id.imgMenu).performClick();
		idle();
		fragment("ResumeNodesListFG").findViewById(Id.imgMenu).performClick();
		idle();
		return saveSoftwareDeveloper().getEmployments().get(0);
	}
}
