/*
 * Runs mobile apply end to end under Robolectric, with a new stub server for each test.
 * reviewOfAnsweredForm drives MainActivity from sign-in through Favorites and the job detail to
 * How to Apply. It then takes the intent MainActivity started for a result, builds
 * MobileApplyActivity from it, answers the required questions and picks Online. From that review,
 * the tests go on to the resume and Submit, to a cover letter created in its dialog, or to a
 * resume's Preview. Afterwards applicationOfFavourite reads the server's state through three
 * awaited tasks, and the main field keeps the launched MainActivity so that teardown can close its
 * menu before stopping the server.
 */
package com.dranetro.jobsla;

import static com.dranetro.jobsla.ScreenHost.until;
import static com.dranetro.jobsla.ScreenHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dranetro.common.MobileApplyActivity;
import com.dranetro.common.R;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.results.JobDetailResponse;
import com.dranetro.common.tasks.AppServer;
import com.dranetro.common.tasks.JobDetailFetchTask;
import com.dranetro.common.tasks.JobSearchTask2;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.VosJobApplicationDetailResponse;
import com.dranetro.gsimobilewslib.tasks.ApplicationDetailTask;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Mobile apply, opened from How to Apply of the favourite job's detail on the main screen
 * (signed in as jsmith): the employer's questions, the required-answer check, the apply method,
 * the resume and the submit
 * (POST /jobs/vos/{id}/application), after which the job counts as applied; and a cover letter
 * written in the form (CoverLetterDialog, POST /communications/cover-letters), which the letter
 * list then shows and the review takes once it is chosen; and a resume's Preview, whose document
 * (GET /individual/resumes/{id}) is saved to Downloads and handed to a viewer by its own path.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileApplyScreenTest {

	/**
	 * The context from AppServer.open, against which applicationOfFavourite builds its requests.
	 */
	private Context context;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		context = AppServer.open();
	}

	@After
	public void stopServer() throws InterruptedException {
		// main is set only once reviewOfAnsweredForm has launched the screen; before that there is
		// no menu to close.
		if (main != null) StartJobTest.closeMenu(main);
		VosStub.stop();
	}

	/** The application detail of the user's first favourite job, fetched as StartActivity does. */
	private VosJobApplicationDetailResponse applicationOfFavourite() throws Exception {
		// Three requests in a chain: the saved-job search, the detail of its first result, and the
		// application detail of that detail's first header; each awaits the one before, because
		// the next request is built from its result.
		VosStub.Result<JobSearchResponse> favourites = new VosStub.Result<>();
		new JobSearchTask2(favourites).execute(VosRequestFactory.getSavedJobSearchRequest(context, 4));
		VosStub.Result<JobDetailResponse> detail = new VosStub.Result<>();
		new JobDetailFetchTask(detail).execute(VosRequestFactory.getSearchJobDetailRequest(context, favourites.await().getResults().get(0)));
		VosJobDetailHeader job = detail.await().getHeaders().get(0);
		VosStub.Result<VosJobApplicationDetailResponse> application = new VosStub.Result<>();
		new ApplicationDetailTask(application).execute(VosRequestFactory.getApplicationDetailRequest(context, job));
		return application.await();
	}

	@Test
	public void answeredQuestionsAreSentWithTheResumeAndTheJobCountsAsApplied() throws Exception {
		MobileApplyActivity screen = reviewOfAnsweredForm();
		View root = screen.getWindow().getDecorView();
		ListView list = screen.findViewById(R.id.lvMobileApply);
		// The Resume row opens the resume choice, and Use picks the shown resume for this
		// application.
		shadowOf(list).clickFirstItemContainingText("Resume");
		until(() -> withText(root, "Use") != null);
		withText(root, "Use").performClick();
		// Settles so the chosen resume is applied before Submit is tapped.
		AppStart.settle(1000);
		withText(root, "Submit").performClick();
		// The employer's confirmation text appears once the application has been posted.
		until(() -> withText(root, "Memorial Health will call you within two weeks.") != null);

		withText(root, "Close").performClick();
		// Close finishes the form with RESULT_OK.
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// Fetched anew from the server: the job can no longer be applied for, and its first apply
		// option is marked as already applied.
		VosJobApplicationDetailResponse after = applicationOfFavourite();
		assertFalse(after.getCanApply());
		assertTrue(after.getApplyOptions().get(0).getAlreadyApplied());
	}

	@Test
	public void aCoverLetterWrittenInTheFormIsSavedAndChosen() throws Exception {
		MobileApplyActivity screen = reviewOfAnsweredForm();
		View root = screen.getWindow().getDecorView();
		ListView list = screen.findViewById(R.id.lvMobileApply);
		shadowOf(list).clickFirstItemContainingText("Cover Letter");
		// Create opens the letter editor dialog, which is taken below as the latest dialog.
		until(() -> withText(root, "Create") != null);
		withText(root, "Create").performClick();
		Dialog editor = ShadowDialog.getLatestDialog();
		((EditText) editor.findViewById(R.id.etClTitle)).setText("Surgical nursing");
		((EditText) editor.findViewById(R.id.etTextToEdit)).setText("Six years on a surgical ward.");
		// tvNav submits the letter and an alert follows, whose positive button is tapped to go on.
		editor.findViewById(R.id.tvNav).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The letter list reloads and shows the new letter by its title.
		until(() -> withText(root, "Surgical nursing") != null);

		// the server's enabled letters, the new one among them
		assertTrue(withText(root, "General") != null);
		// The title's parent is the row, which holds that letter's own Use action.
		View row = (View) withText(root, "Surgical nursing").getParent();
		row.findViewById(R.id.tvUseLetterAction).performClick();
		AppStart.settle(1000);
		// Once the letter is chosen, the form is back at the review, whose description is the
		// ma_apply_review text, and the letter is shown there.
		assertEquals(screen.getString(R.string.ma_apply_review), ((TextView) screen.findViewById(R.id.tvViewDescription)).getText().toString());
		assertTrue(withText(root, "Surgical nursing") != null);
	}

	/**
	 * Opens the form from How to Apply of the favourite job's detail (MainActivity, signed in as
	 * jsmith, the menu's Favorites), answers the required questions and chooses to apply online:
	 * the review.
	 */
	private MobileApplyActivity reviewOfAnsweredForm() throws Exception {
		MainActivity activity = main = AppStart.launch();
		StartJobTest.signIn(activity, "jsmith", "Spring#2024");
		// Closes the support dialog that is showing after the sign-in.
		ShadowDialog.getLatestDialog().findViewById(R.id.tvCloseVosSupport).performClick();
		// the notice of the start-up search closes by itself
		StartJobTest.waitFor(() -> StartJobTest.shown(activity, "JobsNoticeFG"));
		StartJobTest.waitFor(() -> !StartJobTest.shown(activity, "JobsNoticeFG"));
		activity.findViewById(R.id.imgMenu).performClick();
		until(() -> StartJobTest.shown(activity, "AppMenuFG"));
		shadowOf((ListView) activity.findViewById(R.id.lvSlideMenu)).clickFirstItemContainingText("Favorites");
		// The Favorites list is checked for null too, because its view exists only after the menu
		// choice has taken effect.
		until(() -> activity.findViewById(R.id.lvFavorites) != null && ((ListView) activity.findViewById(R.id.lvFavorites)).getCount() > 0);
		shadowOf((ListView) activity.findViewById(R.id.lvFavorites)).performItemClick(0);
		until(() -> withText(activity.getWindow().getDecorView(), "How to Apply") != null);
		activity.findViewById(R.id.btnJobDetailHowToApply).performClick();
		// How to Apply starts the form for a result; the test waits until that start has been
		// recorded.
		until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(new ComponentName(activity, MobileApplyActivity.class), started.intent.getComponent());
		// Pins the request code the form is started with.
		assertEquals(5110, started.requestCode);
		// Robolectric records the start without running it, so the form is built here from the
		// captured intent.
		MobileApplyActivity screen = Robolectric.buildActivity(MobileApplyActivity.class, started.intent).setup().get();
		View root = screen.getWindow().getDecorView();
		ListView list = screen.findViewById(R.id.lvMobileApply);
		assertTrue(withText(root, "How many years of nursing experience do you have?") != null);
		assertTrue(withText(root, "Which shift do you prefer?") != null);

		// Next with the required questions unanswered is refused: the form stays.
		View next = ((ViewGroup) screen.findViewById(R.id.ma_questions_done_next)).getChildAt(0);
		next.performClick();
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.ma_questions_missing_answers_msg), shadowOf(refused).getMessage().toString());
		refused.dismiss();
		// The apply-method list stays GONE while the questions are refused.
		assertEquals(View.GONE, list.getVisibility());

		((EditText) root.findViewWithTag(11)).setText("6");
		root.findViewWithTag("tvYes2_12").performClick();
		((RadioGroup) root.findViewWithTag("rgMultipleChoice15")).getChildAt(2).performClick();
		((EditText) root.findViewWithTag(16)).setText("06/01/2026");
		// Next now passes, and the apply-method list becomes visible.
		next.performClick();
		assertEquals(View.VISIBLE, list.getVisibility());

		AppStart.settle(1000);
		// Online is chosen once the list's rows have settled, which leads to the review the tests
		// work from.
		shadowOf(list).clickFirstItemContainingText("Online");
		AppStart.settle(1000);
		return screen;
	}

	@Test
	public void aPreviewedResumeDocumentIsHandedToTheViewerByItsOwnPath() throws Exception {
		// Storage permissions are granted first, since the preview writes the document to the
		// public Downloads directory.
		shadowOf((Application) context).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MobileApplyActivity screen = reviewOfAnsweredForm();
		View root = screen.getWindow().getDecorView();
		shadowOf((ListView) screen.findViewById(R.id.lvMobileApply)).clickFirstItemContainingText("Resume");
		until(() -> withText(root, "Software Developer") != null);
		View row = (View) withText(root, "Software Developer").getParent();
		// In a resume row, the preview is reached through its tvEditLetterAction view.
		row.findViewById(R.id.tvEditLetterAction).performClick();
		until(() -> shadowOf(screen).peekNextStartedActivity() != null);

		// The viewer's intent travels in the started intent's EXTRA_INTENT and is taken out of it.
		Intent viewer = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The file is the resume's name plus .pdf in Downloads, and the viewer gets its file URI
		// together with the PDF type.
		File saved = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS), "Software Developer.pdf");
		assertTrue(saved.exists());
		assertEquals(Uri.fromFile(saved), viewer.getData());
		assertEquals("application/pdf", viewer.getType());
	}
}
