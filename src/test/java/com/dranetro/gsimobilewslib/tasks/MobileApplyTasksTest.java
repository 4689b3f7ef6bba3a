/*
 * Runs the mobile-apply tasks end to end against the stub server, each through its async task and
 * a VosStub.Result, with the seed user signed in before every test. Application detail and submit
 * share the job's /application path. After a successful submit the same job's detail reports it as
 * applied, and a second submit is refused. A marked external job is read back through VosService's
 * recent-jobs list, a new cover letter through the enabled-letters listing, and a resume document
 * through the file the task saves and whose URI it returns.
 */
package com.dranetro.gsimobilewslib.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.model.mobileapply.AllowedApplyOptions;
import com.dranetro.gsimobilewslib.model.mobileapply.ApplicationAnswerItem;
import com.dranetro.gsimobilewslib.model.mobileapply.FormAccess;
import com.dranetro.gsimobilewslib.model.mobileapply.NamedBodyWithId;
import com.dranetro.gsimobilewslib.model.mobileapply.QuestionAnswers;
import com.dranetro.gsimobilewslib.model.mobileapply.QuestionSet;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.VosService;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosResumeDocumentRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationDetailRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationMarkedRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationSourceRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserCoverLetterRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserCreateLetterRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserResumeRequest;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ApplicationMarkedResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ApplicationSubmitResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.CoverLettersResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.CreateLetterResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ResumeDocumentResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ResumeHeadersResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.VosJobApplicationDetailResponse;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mobile-apply tasks (application detail, submit, mark as applied, cover letters, resumes and
 * their document) with their callbacks against the replacement VOS server.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileApplyTasksTest {

	private static String jsmith;

	@Before
	public void startServer() throws Exception {
		VosStub.start();
		jsmith = VosStub.signIn("jsmith", "Spring#2024");
	}

	@AfterClass
	public static void stopServer() {
		VosStub.stop();
	}

	/**
	 * The job id appears both in the path and through setId.
	 */
	private static VosJobApplicationDetailResponse detail(int jobId, String sid) throws Exception {
		VosUserApplicationDetailRequest request = VosStub.at(new VosUserApplicationDetailRequest(), "/jobs/vos/" + jobId + "/application", sid);
		request.setId(jobId);
		VosStub.Result<VosJobApplicationDetailResponse> result = new VosStub.Result<>();
		new ApplicationDetailTask(result).execute(request);
		return result.await();
	}

	/**
	 * Uses the same path as detail(), with apply option 7, resume 101 and cover letter 1, all of
	 * which appear in the seed data this class reads. Calling it with no answers passes an empty
	 * varargs array.
	 */
	private static ApplicationSubmitResponse submit(int jobId, String sid, QuestionAnswers... answers) throws Exception {
		VosUserApplicationSourceRequest request = VosStub.at(new VosUserApplicationSourceRequest(), "/jobs/vos/" + jobId + "/application", sid);
		request.setApplyOptionsId(7);
		request.setResumeId(101);
		request.setCoverLetterId(1);
		request.setUserEmailAddress("jsmith@mail.example");
		request.setVosApplicationAnswers(answers);
		VosStub.Result<ApplicationSubmitResponse> result = new VosStub.Result<>();
		new MobileApplyTask(result).execute(request);
		return result.await();
	}

	@Test
	public void applicationDetailCarriesQuestionsOfEveryTypeAndTheApplyOptions() throws Exception {
		VosJobApplicationDetailResponse detail = detail(1001, jsmith);

		assertEquals(200, detail.getHttpResponse().getResponseCode());
		assertEquals(1001, detail.getId());
		assertTrue(detail.getCanApply());
		assertEquals("jsmith@mail.example", detail.getUserEmail());
		assertEquals("Current Illinois RN license and BLS certification.", detail.getRequirements().getHiringRequirements());
		assertTrue(detail.getOneStopAddress().toJson().contains("Springfield"));
		// Both lists follow the server's question order, so they line up pair by pair: the
		// question of type 1 is required, the one of type 3 is not, and so on.
		List<Integer> types = new ArrayList<>();
		List<Boolean> required = new ArrayList<>();
		for (QuestionSet question : detail.getQuestionSet()) {
			types.add(question.getResponseType());
			required.add(question.getQuestionRequired());
		}
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), types);
		assertEquals(Arrays.asList(true, true, false, false, true, true, false, false), required);
		// Index 4 is the question with response type 5 in the list above, and this checks the
		// third of its choices.
		assertEquals("Night", detail.getQuestionSet().get(4).getMultipleChoiceAnswers()[2].getItem());
		List<String> options = new ArrayList<>();
		// Each option is joined as id and description, so a single assertion checks both the order
		// and the pairing. Option 7, listed first, is the one submit() sends.
		for (AllowedApplyOptions option : detail.getApplyOptions()) options.add(option.getId() + " " + option.getMethodDescription());
		assertEquals(Arrays.asList("7 Online", "2 E-mail", "1 In person"), options);
	}

	@Test
	public void submitChecksRequiredAnswersThenTheJobCountsAsApplied() throws Exception {
		// With no answers the required question of job 4001 goes unanswered, which gives 400 and
		// empty next steps.
		ApplicationSubmitResponse unanswered = submit(4001, jsmith);
		assertEquals(400, unanswered.getHttpResponse().getResponseCode());
		assertEquals("", unanswered.getNextSteps());

		// The answer pairs question id 31 with one ApplicationAnswerItem that holds a text and a
		// number.
		ApplicationSubmitResponse applied = submit(4001, jsmith,
				new QuestionAnswers(31, new ApplicationAnswerItem[] {new ApplicationAnswerItem("Remote", 2)}));
		assertEquals(200, applied.getHttpResponse().getResponseCode());
		assertEquals("Badger Analytics will e-mail a coding exercise.", applied.getNextSteps());

		// After applying, canApply is false and the first apply option carries the applied flag
		// and a date. Submitting again, even with a different answer, gets 409.
		VosJobApplicationDetailResponse detail = detail(4001, jsmith);
		assertFalse(detail.getCanApply());
		assertTrue(detail.getApplyOptions().get(0).getAlreadyApplied());
		assertNotNull(detail.getApplyOptions().get(0).getAppliedDate());
		assertEquals(409, submit(4001, jsmith,
				new QuestionAnswers(31, new ApplicationAnswerItem[] {new ApplicationAnswerItem("Office", 1)})).getHttpResponse().getResponseCode());
	}

	@Test
	public void aUserWithoutMobileApplyCannotApply() throws Exception {
		// A second seed user without mobile apply gets canApply false and a 403 on submit. An
		// empty sid gets 401, so the two codes tell a missing session apart from a missing
		// permission.
		String mdoe = VosStub.signIn("mdoe", "Lake$ide9");

		assertFalse(detail(2004, mdoe).getCanApply());
		assertEquals(403, submit(2004, mdoe).getHttpResponse().getResponseCode());
		assertEquals(401, submit(2004, "").getHttpResponse().getResponseCode());
	}

	@Test
	public void markingAnExternalJobAppliedShowsInTheUsersLists() throws Exception {
		// The ext source appears both in the path and through setSource.
		VosUserApplicationMarkedRequest mark = VosStub.at(new VosUserApplicationMarkedRequest(), "/jobs/ext/1003/application", jsmith);
		mark.setSource("ext");
		mark.setId(1003);

		// This task takes no callback. Its result is read by calling get() on what execute
		// returns.
		ApplicationMarkedResponse marked = new ApplicationMarkedTask().execute(mark).get();

		assertEquals(200, marked.getHttpResponse().getResponseCode());
		// Recent jobs is search kind 1. The marked job comes first and carries an applied date.
		VosJobSearchHeader recent = VosService.searchVosForJobs(
				VosStub.at(new VosJobSearchRequest(), "/jobs/recent-jobs", jsmith), 1).getResults().get(0);
		assertEquals("1003", recent.getId());
		assertNotNull(recent.getAppliedDate());
	}

	@Test
	public void aNewCoverLetterJoinsTheEnabledLetters() throws Exception {
		VosUserCreateLetterRequest create = VosStub.at(new VosUserCreateLetterRequest(), "/communications/cover-letters", jsmith);
		create.setName("Nursing");
		create.setBody("Caring for patients is my calling.");
		VosStub.Result<CreateLetterResponse> created = new VosStub.Result<>();
		new CreateLetterTask(created).execute(create);
		assertEquals(200, created.await().getHttpResponse().getResponseCode());

		VosStub.Result<CoverLettersResponse> listed = new VosStub.Result<>();
		// The enabled-only filter travels in the query string. The new letter comes back as id 3
		// after seed letter 1, and id 2 is absent from the enabled list.
		new CoverLetterTask(listed).execute(VosStub.at(new VosUserCoverLetterRequest(), "/communications/cover-letters?enabledOnly=true", jsmith));

		List<String> letters = new ArrayList<>();
		for (NamedBodyWithId letter : listed.await().getCoverLetters()) letters.add(letter.getId() + " " + letter.getName());
		assertEquals(Arrays.asList("1 General", "3 Nursing"), letters);
	}

	@Test
	public void resumesAreListedAndTheirDocumentIsSaved() throws Exception {
		// jobOrderID is given both in the query string and through setJobOrderId. isCanUse is true
		// for resume 101 and false for 102 with this job.
		VosUserResumeRequest list = VosStub.at(new VosUserResumeRequest(), "/individual/resumes?jobOrderID=1001", jsmith);
		list.setJobOrderId(1001);
		VosStub.Result<ResumeHeadersResponse> headers = new VosStub.Result<>();
		new ResumeTask(headers).execute(list);
		List<String> resumes = new ArrayList<>();
		for (FormAccess resume : headers.await().getHeaders()) resumes.add(resume.getId() + " " + resume.getName() + " " + resume.isCanUse());
		assertEquals(Arrays.asList("101 Software Developer true", "102 Help Desk false"), resumes);

		VosResumeDocumentRequest document = VosStub.at(new VosResumeDocumentRequest(), "/individual/resumes/101", jsmith);
		document.setId(101);
		VosStub.Result<ResumeDocumentResponse> saved = new VosStub.Result<>();
		// The task writes the document to a file and reports the file's URI string and extension.
		// The file name is the resume's name plus that extension.
		new ResumeDocumentTask(saved).execute(document);

		ResumeDocumentResponse response = saved.await();
		assertEquals(".pdf", response.getFileExtension());
		File file = new File(Uri.parse(response.getUriString()).getPath());
		assertEquals("Software Developer.pdf", file.getName());
		// Only the first four bytes are compared. Arrays.copyOf pads a shorter file with zeros, so
		// a short file fails the assertion instead of throwing.
		assertArrayEquals("%PDF".getBytes(), Arrays.copyOf(Files.readAllBytes(file.toPath()), 4));
	}
}
