/*
 * Runs the resume editor's tasks and the weekly certification task end to end. Each helper builds
 * a request with VosRequestFactory, starts a task that reports into a VosStub.Result, and blocks
 * in await until the response reaches the main thread. Tests sign in through AppServer when the
 * server asks for a session. They then read back what they wrote through the same helpers, so each
 * later step needs the earlier save to have worked. The server is stopped once, after the whole
 * class.
 */
package com.dranetro.common.tasks;

import com.dranetro.gsimobilewslib.model.resume.ResumeTemplate;
import com.dranetro.gsimobilewslib.services.responses.resume.TemplatesResponse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.model.DetailData;
import com.dranetro.common.results.DetailDataResponse;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.model.WeeklyCertStatusReport;
import com.dranetro.gsimobilewslib.model.mobileapply.FormAccess;
import com.dranetro.gsimobilewslib.model.resume.EducationHistory;
import com.dranetro.gsimobilewslib.model.resume.Resume;
import com.dranetro.gsimobilewslib.model.resume.Resume2;
import com.dranetro.gsimobilewslib.services.ResumeJsonWriter;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.WeeklyCertStatusResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ResumeHeadersResponse;
import com.dranetro.gsimobilewslib.services.responses.resume.DetailsResponse;
import com.dranetro.gsimobilewslib.services.responses.resume.ErrorResponse;
import com.dranetro.gsimobilewslib.services.responses.resume.ResumeResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The resume editor's calls and the weekly certification report (common.tasks with the requests
 * VosRequestFactory builds) against the replacement VOS server and its seed data
 * (stubs/server/data: users.json, reference.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeTasksTest {

	/**
	 * Set again before every test. Requests are built from this context, and those built after
	 * AppServer.signIn takes it are accepted where earlier ones got 401.
	 */
	private Context context;

	@Before
	public void setUp() throws Exception {
		// Runs before each test, and the 401 checks at the start of several tests rely on every
		// test starting signed out.
		context = AppServer.open();
	}

	@AfterClass
	public static void stopServer() {
		// Static and @AfterClass, so the server keeps running between tests and stops only after
		// the last one.
		VosStub.stop();
	}

	/**
	 * Returns the whole response rather than the resume, so callers can read the HTTP status.
	 * getResume is null when the call fails, for example with 401 when signed out or for an
	 * unknown id.
	 */
	private ResumeResponse resume(int id) throws Exception {
		VosStub.Result<ResumeResponse> result = new VosStub.Result<>();
		// execute only starts the task. The response arrives later through result, which is why
		// await must follow.
		new ResumeTask("Retrieving", false, result).execute(VosRequestFactory.getIndividualResumeRequest(context, id));
		return result.await();
	}

	/**
	 * Unwraps the parts as a Resume2 at once, unlike resume(), so it is only used once signed in
	 * and for an id known to exist.
	 */
	private Resume2 details(int id) throws Exception {
		VosStub.Result<DetailsResponse> result = new VosStub.Result<>();
		new ResumeLoadTask("Retrieving", false, result).execute(VosRequestFactory.getResumeDetailsRequest(context, id));
		return result.await().getDetails();
	}

	/**
	 * Sends any write request (save, education, delete) through ResumeRequestTask. Saves are
	 * judged by getErrorId, where 0 means accepted, and the delete by its HTTP status.
	 */
	private ErrorResponse save(VosUserConnectionRequest request) throws Exception {
		VosStub.Result<ErrorResponse> result = new VosStub.Result<>();
		new ResumeRequestTask(false, "Saving", result).execute(request);
		return result.await();
	}

	/**
	 * Joins key and data with a space, so key 51.3801 with data Registered Nursing gives "51.3801
	 * Registered Nursing", and a whole list can be compared in one assertEquals.
	 */
	private static List<String> keys(DetailDataResponse response) {
		List<String> keys = new ArrayList<>();
		for (DetailData item : response.getDetails()) keys.add(item.getKey() + " " + item.getData());
		return keys;
	}

	@Test
	public void aResumeOpensWithItsParts() throws Exception {
		ResumeResponse anonymous = resume(101);
		assertEquals(401, anonymous.getHttpResponse().getResponseCode());
		assertNull(anonymous.getResume());

		AppServer.signIn(context, "jsmith", "Spring#2024");
		Resume resume = resume(101).getResume();
		assertEquals("Software Developer", resume.getResumeTitle());
		assertEquals("A developer role building public services.", resume.getObjective());
		// Template id 2 and reference level 1 are the seed values for resume 101.
		assertEquals(2, resume.getTemplateId());
		assertEquals(1, resume.getReferenceLevel());

		Resume2 parts = details(101);
		assertEquals("John", parts.getContact().getFirstName());
		assertEquals("State Revenue Office", parts.getEmployments().get(0).getEmployerName());
		assertEquals(2, parts.getEmployments().size());
		assertEquals("University of Illinois Springfield", parts.getEducations().get(0).getName());
		assertEquals("Oracle Certified Java Programmer", parts.getCertifications().get(0).getCertificate());
		assertEquals("Lee", parts.getReferences().get(0).getLastName());
		// An id absent from the seed data gives a null resume, not a thrown error.
		assertNull(resume(999).getResume());
	}

	@Test
	public void aNewResumeIsCreatedGivenAPartAndDeleted() throws Exception {
		AppServer.signIn(context, "jsmith", "Spring#2024");
		// A blank Resume(0) with nothing set is answered with error id 1. The same resume with a
		// title is accepted with 0.
		assertEquals(1, save(VosRequestFactory.getResumeSaveRequest(context, new Resume(0))).getErrorId());

		Resume resume = new Resume(0);
		resume.setResumeTitle("Warehouse Associate");
		assertEquals(0, save(VosRequestFactory.getResumeSaveRequest(context, resume)).getErrorId());
		// The editor lists the resumes again and takes the highest id as the new one.
		VosStub.Result<ResumeHeadersResponse> listed = new VosStub.Result<>();
		// The fully qualified name picks the gsimobilewslib ResumeTask, which lists resume
		// headers, not the common.tasks ResumeTask used by resume().
		new com.dranetro.gsimobilewslib.tasks.ResumeTask(listed).execute(VosRequestFactory.getResumeListRequest(context, 0));
		int id = 0;
		// If no header comes back, id stays 0, and the title lookup that follows finds nothing.
		for (FormAccess header : listed.await().getHeaders()) id = Math.max(id, header.getId());
		assertEquals("Warehouse Associate", resume(id).getResume().getResumeTitle());

		EducationHistory school = new EducationHistory();
		school.setName("Lincoln Land Community College");
		school.setMajor("Logistics");
		// The education is sent as JSON text built by ResumeJsonWriter, not as the model object.
		assertEquals(0, save(VosRequestFactory.getResumeEducationRequest(context, id, false, 2,
				ResumeJsonWriter.educationHistoryToJson(school))).getErrorId());
		// Reading the parts back shows the education was stored against the new id.
		assertEquals("Lincoln Land Community College", details(id).getEducations().get(0).getName());

		// The delete is judged by HTTP status, 200, and then confirmed by the header lookup
		// answering 404.
		VosUserConnectionRequest delete = VosRequestFactory.getResumeDeleteRequest(context, id);
		delete.setDebugData("delete");
		delete.setTag("delete");
		assertEquals(200, save(delete).getHttpResponse().getResponseCode());
		assertEquals(404, resume(id).getHttpResponse().getResponseCode());
	}

	@Test
	public void formListsComeFromTheServer() throws Exception {
		VosStub.Result<DetailDataResponse> cips = new VosStub.Result<>();
		// Prefix 51 returns only the codes that start with 51, in the order the server sends them.
		new CipSearchTask("Retrieving Cip(s)", cips).execute(VosRequestFactory.getCipCodeRequest(context, "51"));
		assertEquals(Arrays.asList("51.3801 Registered Nursing", "51.3901 Licensed Practical Nursing"), keys(cips.await()));

		VosStub.Result<DetailDataResponse> allCips = new VosStub.Result<>();
		// The query "0" returns the whole list of six codes. This test never signs in, so these
		// lists are open to everyone.
		new CipSearchTask("Retrieving Cip(s)", allCips).execute(VosRequestFactory.getCipCodeRequest(context, "0"));
		assertEquals(6, allCips.await().getDetails().size());

		VosStub.Result<DetailDataResponse> reasons = new VosStub.Result<>();
		new LeaveReasonsTask("Retrieving", reasons).execute(VosRequestFactory.getLeaveReasonsRequest(context));
		assertEquals(Arrays.asList("1 Laid off", "2 Quit", "3 Contract ended", "4 Still employed", "5 Other"), keys(reasons.await()));
	}

	@Test
	public void weeklyCertificationReportsOnTheUsersArea() throws Exception {
		VosStub.Result<WeeklyCertStatusResponse> anonymous = new VosStub.Result<>();
		// Signed out, the report request is refused with 401.
		new WeeklyCertStatusTask(false, anonymous).execute(VosRequestFactory.getWeeklyCertRequest(context));
		assertEquals(401, anonymous.await().getHttpResponse().getResponseCode());

		AppServer.signIn(context, "jsmith", "Spring#2024");
		VosStub.Result<WeeklyCertStatusResponse> result = new VosStub.Result<>();
		new WeeklyCertStatusTask(false, result).execute(VosRequestFactory.getWeeklyCertRequest(context));
		WeeklyCertStatusReport report = result.await().getReport();
		// Zip, state, occupation code and radius all come from the signed-in user's seed record.
		assertEquals("62701", report.getUserZip());
		assertEquals("IL", report.getUserState());
		assertEquals("15-1252.00", report.getUserOnet());
		assertEquals(25, report.getRadius());
		// The stats text ends with the same radius and zip, as in "within 25 miles of 62701".
		assertTrue(report.getStats().endsWith("within 25 miles of 62701"));
	}

	@Test
	public void theTemplatesAResumeCanUseAreListed() throws Exception {
		AppServer.signIn(context, "jsmith", "Spring#2024");
		VosStub.Result<TemplatesResponse> result = new VosStub.Result<>();
		// Templates are asked for by resume id 101. Each one is recorded as its id, a space, then
		// its label.
		new ResumeTemplateTask("Retrieving Résumé Template(s)", result).execute(VosRequestFactory.getResumeTemplateByIdRequest(context, 101));
		List<String> names = new ArrayList<>();
		for (ResumeTemplate template : result.await().getTemplates()) names.add(template.getTemplateId() + " " + template.getStatusLabel());
		assertEquals(Arrays.asList("1 Classic", "2 Modern"), names);
	}
}
