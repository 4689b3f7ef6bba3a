/*
 * Checks the answer validation of MobileApplyActivity for one seed job without going through the
 * main screen. Before each test the stub server opens and the user signs in. The job's application
 * details are fetched with ApplicationDetailTask, and IntentHelper.openApplyForm is run from a
 * bare activity so that the intent it starts can be captured; newForm builds a fresh form from
 * that intent. Question views are found by tag: an Integer tag for a typed field, and String tags
 * for the yes/no texts and the radio groups. next taps Next and reports whether the
 * missing-answers alert appeared.
 */
package com.dranetro.jobsla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dranetro.common.MobileApplyActivity;
import com.dranetro.common.R;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.tasks.AppServer;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.VosJobApplicationDetailResponse;
import com.dranetro.gsimobilewslib.tasks.ApplicationDetailTask;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The answer checks of the mobile-apply form (MobileApplyActivity) for seed job 1001, whose
 * questions are: 11 number (required), 12 yes/no (required), 13 text, 14 yes/no/maybe, 15 shift
 * Day/Evening/Night (required), 16 date (required), 17 phone, 18 amount. The form is opened with
 * the intent that IntentHelper.openApplyForm builds from the server's application details, as
 * StartActivity does when jsmith applies.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileApplyFormTest {

	/**
	 * Kept for the whole test, so that newForm can build a second, blank form from the same
	 * intent.
	 */
	private Intent applyIntent;
	private MobileApplyActivity form;

	@Before
	public void openForm() throws Exception {
		Context context = AppServer.open();
		AppServer.signIn(context, "jsmith", "Spring#2024");
		VosJobDetailHeader job = new VosJobDetailHeader();
		job.setId("1001");
		VosStub.Result<VosJobApplicationDetailResponse> detail = new VosStub.Result<>();
		new ApplicationDetailTask(detail).execute(VosRequestFactory.getApplicationDetailRequest(context, job));
		// StartActivity starts the form from itself; any activity serves as the starting one
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		IntentHelper.openApplyForm(caller, detail.await(), 0, false);
		// Robolectric records the start instead of running it, so the form's intent is taken from
		// the caller's shadow.
		applyIntent = shadowOf(caller).getNextStartedActivity();
		form = newForm();
	}

	/**
	 * Runs once after all tests; each test's setup opens the server again through AppServer.open.
	 */
	@AfterClass
	public static void stopServer() {
		VosStub.stop();
	}

	private MobileApplyActivity newForm() {
		return Robolectric.buildActivity(MobileApplyActivity.class, applyIntent).setup().get();
	}

	private View view(Object tag) {
		// Searches the whole decor view, because the question views carry tags instead of resource
		// ids.
		return form.getWindow().getDecorView().findViewWithTag(tag);
	}

	private EditText field(int question) {
		// Typed questions are tagged with their number as an Integer, so field(11) finds the view
		// tagged 11; a String "11" would not match.
		return (EditText) view(question);
	}

	private void choose(int question, String answer) {
		// The group's tag is rgMultipleChoice followed by the question number; every button whose
		// text equals the answer is clicked, and an answer that matches no button clicks nothing.
		RadioGroup group = (RadioGroup) view("rgMultipleChoice" + question);
		for (int i = 0; i < group.getChildCount(); i++) {
			RadioButton button = (RadioButton) group.getChildAt(i);
			if (answer.contentEquals(button.getText())) button.performClick();
		}
	}

	/** Answers every question validly, leaving out the yes/no or the shift question if asked. */
	private void answerAll(boolean yesNo, boolean shift) {
		field(11).setText("12");
		field(13).setText("Cardiac and surgical units");
		field(16).setText("01/15/2026");
		// tvYes2_12 is question 12's Yes; question 11 takes a plain number and 16 a month/day/year
		// date with slashes.
		if (yesNo) view("tvYes2_12").performClick();
		if (shift) choose(15, "Night");
	}

	/** Taps Next; true when the answers pass, false when the missing-answers alert shows. */
	private boolean next() {
		// Remembers the alert shown before the tap, so that an earlier alert is not taken for a
		// new refusal.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		((ViewGroup) form.findViewById(R.id.ma_questions_done_next)).getChildAt(0).performClick();
		// Runs what the tap posted, so that any alert exists before it is looked for.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// No alert, the same alert as before, or an alert no longer showing all count as passing.
		if (alert == null || alert == before || !alert.isShowing()) return true;
		// Any other alert fails the test here instead of counting as a refusal.
		assertEquals(form.getString(R.string.ma_questions_missing_answers_title), shadowOf(alert).getTitle().toString());
		// Dismissed so the next call starts with no alert showing.
		alert.dismiss();
		return false;
	}

	private boolean formShows() {
		// The questions' scroll view stays visible while Next is refused and is hidden once the
		// answers pass.
		return form.findViewById(R.id.svAppQuestions).getVisibility() == View.VISIBLE;
	}

	@Test
	public void typedAnswersAreCheckedAndCorrectedBeforeTheApplyMethodsShow() {
		assertTrue(formShows());
		// With nothing answered, Next is refused.
		assertFalse(next());

		answerAll(true, true);
		field(11).setText("five");
		field(16).setText("01152026");
		field(17).setText("12");
		field(18).setText("twenty");
		view("tvYes4_14").performClick();
		view("tvNoo4_14").performClick();
		// the number is not a number
		assertFalse(next());
		// the checks write their corrections back: digits become a date, and the optional phone
		// and amount that cannot be read are cleared (and so leave the questions unanswered)
		assertEquals("01/15/2026", field(16).getText().toString());
		assertEquals("", field(17).getText().toString());
		assertEquals("", field(18).getText().toString());
		// yes, no and maybe exclude each other
		assertFalse(view("tvYes4_14").isSelected());
		assertTrue(view("tvNoo4_14").isSelected());

		field(11).setText("5");
		field(16).setText("2026-01-15");
		// a date that cannot be read is cleared and the required question is unanswered
		assertFalse(next());
		assertEquals("", field(16).getText().toString());
		assertTrue(formShows());

		// The same eight digits that were turned into 01/15/2026 above are accepted again.
		field(16).setText("01152026");
		field(17).setText("5551234567");
		field(18).setText("$18.50");
		assertTrue(next());
		// Ten digits are written back grouped as (555)123-4567, while the dollar amount stays as
		// typed.
		assertEquals("(555)123-4567", field(17).getText().toString());
		assertEquals("$18.50", field(18).getText().toString());
		// the form gives way to the apply methods of the job
		assertFalse(formShows());
		assertTrue(AppStart.visibleTexts(form).containsAll(Arrays.asList("Online", "E-mail", "In person")));
	}

	@Test
	public void aRequiredChoiceMustBeMade() {
		// With question 12 left out, the required yes/no refuses Next, and either Yes or No
		// satisfies it.
		answerAll(false, true);
		assertFalse(next());
		view("tvNoo2_12").performClick();
		assertTrue(next());

		// A fresh form, since the first one has already passed and left its questions.
		form = newForm();
		answerAll(true, false);
		assertFalse(next());
		choose(15, "Day");
		assertTrue(next());
	}
}
