/*
 * Runs the common.tasks job tasks against the replacement VOS server and checks their responses.
 * Each helper builds a request with VosRequestFactory, starts the matching task with a
 * VosStub.Result as its callback, and blocks on await() until the response arrives. setUp takes
 * the context from AppServer.open before every test, and the stub server is stopped once after the
 * last test. A request acts for whoever AppServer.signIn last signed in, so tests sign in before
 * any call that needs an account. The expected ids and texts come from the server's seed data, so
 * they change when that data does.
 */
package com.dranetro.common.tasks;

import com.dranetro.gsimobilewslib.services.responses.MonitorPostsResponse;
import com.dranetro.gsimobilewslib.model.MonitorPosts;
import static com.dranetro.common.tasks.AppServer.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.model.JobSearchCriteria;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.results.JobDetailResponse;
import com.dranetro.common.session.SearchSession;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.model.employer.EmployerInfo;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobDetailRequest;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.gsimobilewslib.services.responses.ResumeStatusResponse;
import com.dranetro.gsimobilewslib.services.responses.SearchRequestsResponse;
import com.dranetro.gsimobilewslib.services.responses.UpdateSearchResponse;
import com.dranetro.gsimobilewslib.services.responses.resume.EmployerInfoResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job tasks of common.tasks with the requests VosRequestFactory builds, against the
 * replacement VOS server and its seed data (stubs/server/data: users.json, jobs.json).
 */
@RunWith(RobolectricTestRunner.class)
public class JobTasksTest {

	/**
	 * Set again before each test by AppServer.open; every request factory call in this class takes
	 * it.
	 */
	private Context context;

	@Before
	public void setUp() throws Exception {
		context = AppServer.open();
	}

	@AfterClass
	public static void stopServer() {
		VosStub.stop();
	}

	/** Favourites (4) or recently viewed jobs (6) of the signed-in user, as JobSearchTask2 loads them. */
	private JobSearchResponse savedJobs(int which) throws Exception {
		// The Result serves as the task's callback; await() blocks until the task delivers, so
		// each helper returns its response synchronously.
		VosStub.Result<JobSearchResponse> result = new VosStub.Result<>();
		new JobSearchTask2(result).execute(VosRequestFactory.getSavedJobSearchRequest(context, which));
		return result.await();
	}

	/** JobDetailTask: POST adds a favourite, mode 0 deletes from a saved list; the status comes back. */
	private int changeSavedJob(int mode, VosJobDetailRequest request) throws Exception {
		VosStub.Result<JobDetailResponse> result = new VosStub.Result<>();
		new JobDetailTask(mode, result).execute(request);
		// Only the HTTP status is kept: the tests expect 200 when the list changed and 404 when
		// the job was no longer in it.
		return result.await().getHttpResponse().getResponseCode();
	}

	/**
	 * Runs the profile-based search of the given type; the test calls types 1, 3 and 2 in the
	 * order of its comment's match, ladder and crowd.
	 */
	private JobSearchResponse profileSearch(int type) throws Exception {
		VosStub.Result<JobSearchResponse> result = new VosStub.Result<>();
		new JobSearchHeadersTask(result).execute(VosRequestFactory.getSearchTypeRequest(context, type));
		return result.await();
	}

	private ResumeStatusResponse profileFlags() throws Exception {
		VosStub.Result<ResumeStatusResponse> result = new VosStub.Result<>();
		// The flags are read through the type-0 search-type request, the same factory call that
		// profileSearch uses with other types.
		new ProfileFlagsTask(result).execute(VosRequestFactory.getSearchTypeRequest(context, 0));
		return result.await();
	}

	@Test
	public void savedJobListsAreTheSignedInUsersOwn() throws Exception {
		JobSearchResponse anonymous = savedJobs(4);
		// Without a sign-in the server answers 401, and the response then holds no results list at
		// all, not an empty one.
		assertEquals(401, anonymous.getHttpResponse().getResponseCode());
		assertNull(anonymous.getResults());

		AppServer.signIn(context, "jsmith", "Spring#2024");
		// Each saved list of this seed user holds exactly one job.
		assertEquals(Arrays.asList("1001"), ids(savedJobs(4)));
		assertEquals(Arrays.asList("1003"), ids(savedJobs(6)));
	}

	@Test
	public void aViewedJobArrivesInFullAndJoinsTheRecentJobs() throws Exception {
		AppServer.signIn(context, "mdoe", "Lake$ide9");
		// This favourite is job 1003, as the next test shows by adding it back, so viewing it
		// leaves the recent list at that single job.
		VosJobSearchHeader favorite = savedJobs(4).getResults().get(0);

		VosStub.Result<JobDetailResponse> result = new VosStub.Result<>();
		new JobDetailFetchTask(result).execute(VosRequestFactory.getSearchJobDetailRequest(context, favorite));
		// The detail fetch returns the full header, with a description that the search headers do
		// not carry.
		VosJobDetailHeader detail = result.await().getHeaders().get(0);

		assertEquals("Software Developer", detail.getJobTitle());
		assertEquals("Capitol Data Systems", detail.getEmployer());
		assertEquals("Build web services in Java for state agencies.", detail.getJobDescription());
		assertEquals(Arrays.asList("1003"), ids(savedJobs(6)));
		// Deleting it from the recently viewed list (40) empties that list.
		assertEquals(200, changeSavedJob(0, VosRequestFactory.getJobDetailRequest(context, 40, favorite)));
		assertEquals(Collections.emptyList(), ids(savedJobs(6)));
	}

	@Test
	public void aFavouriteIsRemovedAndAddedOnTheServer() throws Exception {
		AppServer.signIn(context, "mdoe", "Lake$ide9");
		VosJobSearchHeader favorite = savedJobs(4).getResults().get(0);

		// The favourites list is emptied by deleting with list 39, and deleting the same job a
		// second time then gives 404.
		assertEquals(200, changeSavedJob(0, VosRequestFactory.getJobDetailRequest(context, 39, favorite)));
		assertEquals(Collections.emptyList(), ids(savedJobs(4)));
		assertEquals(404, changeSavedJob(0, VosRequestFactory.getJobDetailRequest(context, 39, favorite)));

		// Adding back goes through a different request, getFavoriteJobRequest, sent in POST mode,
		// and restores the list to its starting job.
		assertEquals(200, changeSavedJob(JobDetailTask.POST, VosRequestFactory.getFavoriteJobRequest(context, favorite)));
		assertEquals(Arrays.asList("1003"), ids(savedJobs(4)));
	}

	@Test
	public void employerResearchListsTheEmployersJobs() throws Exception {
		VosStub.Result<EmployerInfoResponse> result = new VosStub.Result<>();
		// The employer is asked for through the id of one of its jobs, here 1004.
		new EmployerInfoTask(false, result).execute(VosRequestFactory.getEmployerRequest(context, "1004"));
		EmployerInfo employer = result.await().getEmployerInfo();

		assertEquals("Capitol Data Systems", employer.getCompany());
		assertEquals("2175550120", employer.getPhoneNumber());
		assertEquals("Springfield", employer.getMailCity());
		List<String> jobs = new ArrayList<>();
		// Joining source and id checks the order and origin of each job at once: one job comes
		// from an outside source and one from the service itself.
		for (VosJobSearchHeader job : employer.getJobs()) jobs.add(job.getSource() + "/" + job.getId());
		assertEquals(Arrays.asList("ext/1003", "vos/1004"), jobs);
		// The seed salary 42000 is a whole number.
		VosJobSearchHeader job = employer.getJobs().get(1);
		// A delta of 0 requires the exact float, so a salary parsed with a stray fraction fails.
		assertEquals(42000f, job.getMinSalary(), 0f);
		// The employer's JSON text parses, and a description's quotes and line breaks survive it.
		job.setJobDescription("Answers \"how do I\" questions\nby phone");
		// toJson is parsed back with org.json; index 1 of "headers" is the job whose description
		// was just set.
		assertEquals(job.getJobDescription(),
				new JSONObject(employer.toJson()).getJSONArray("headers").getJSONObject(1).getString("strJobDescription"));

		// 1006 is not a job of the service's own (vos) employers.
		result = new VosStub.Result<>();
		new EmployerInfoTask(false, result).execute(VosRequestFactory.getEmployerRequest(context, "1006"));
		// An unknown employer gives 404 and a null EmployerInfo rather than an empty object.
		assertEquals(404, result.await().getHttpResponse().getResponseCode());
		assertNull(result.await().getEmployerInfo());
	}

	@Test
	public void smartSearchesCheckTheProfileThenFindJobsFromIt() throws Exception {
		ResumeStatusResponse anonymous = profileFlags();
		assertEquals(401, anonymous.getHttpResponse().getResponseCode());
		// A guest gets 401 with every flag false, and the profile search gives no results list.
		assertFalse(anonymous.hasOnetCode());
		assertNull(profileSearch(1).getResults());

		AppServer.signIn(context, "mdoe", "Lake$ide9");
		ResumeStatusResponse mdoe = profileFlags();
		assertTrue(mdoe.hasOnetCode());
		// This user's profile holds an occupation code only, so every other flag checked here is
		// false.
		assertFalse(mdoe.hasZip() || mdoe.hasGeoCode() || mdoe.hasSalaryRange() || mdoe.hasEduLevel());

		AppServer.signIn(context, "jsmith", "Spring#2024");
		ResumeStatusResponse jsmith = profileFlags();
		assertTrue(jsmith.hasZip() && jsmith.hasGeoCode() && jsmith.hasSalaryRange() && jsmith.hasEduLevel()
				&& jsmith.hasOnetCode() && jsmith.hasJobLooking() && jsmith.hasIndEmpHistory());
		// Software developers near 62701 (match), better-paid computer jobs near 62701 (ladder),
		// computer jobs other job seekers chose (crowd).
		JobSearchResponse match = profileSearch(1);
		assertEquals(Arrays.asList("1003"), ids(match));
		// The match search scores its single job at 100.
		assertEquals(100f, match.getResults().get(0).getJobScore(), 0f);
		assertEquals(Arrays.asList("1004"), ids(profileSearch(3)));
		assertEquals(Arrays.asList("1003"), ids(profileSearch(2)));
	}

	@Test
	public void aPreviousSearchIsKeptRunAgainAndCountedSinceLastTime() throws Exception {
		AppServer.signIn(context, "jsmith", "Spring#2024");
		JobSearchCriteria criteria = new JobSearchCriteria("driver");
		criteria.applyLocation(10, new LocationData("Wisconsin", "WI", "", 10));
		criteria.applyLocation(11, new LocationData("Milwaukee", "Milwaukee", "WI", 11));
		criteria.setSearchPeriod("MONTH");
		SearchSession.getInstance().setSearchData(criteria);
		VosStub.Result<JobSearchResponse> searched = new VosStub.Result<>();
		// The factory call is not given the criteria, so they reach the request only through
		// SearchSession, which is set just above; AppServer.toJobs converts the request before
		// JobSearchTask runs it.
		new JobSearchTask(searched).execute(AppServer.toJobs(context, VosRequestFactory.getFilteredSearchRequest(context, true)));
		assertEquals(Arrays.asList("4003"), ids(searched.await()));

		VosStub.Result<SearchRequestsResponse> history = new VosStub.Result<>();
		new UserConnectionTask(history).execute(VosRequestFactory.getPreviousSearchesRequest(context, 5));
		List<VosJobSearchRequest> searches = history.await().getRequests();
		// Running the search stored it on the server: the history holds exactly one request, with
		// the keyword and the city of the finer of the two locations.
		assertEquals(1, searches.size());
		VosJobSearchRequest saved = searches.get(0);
		assertEquals("driver", saved.getKeywords());
		assertEquals("Milwaukee", saved.getCity());

		// Run again as the search screen does with a request it is handed (StartActivity.8).
		VosRequestFactory.applySavedSearchDefaults(context, saved);
		VosStub.Result<JobSearchResponse> again = new VosStub.Result<>();
		new JobSearchTask(again).execute(AppServer.toJobs(context, saved));
		assertEquals(Arrays.asList("4003"), ids(again.await()));

		VosStub.Result<UpdateSearchResponse> counted = new VosStub.Result<>();
		new VosUpdateSearchTask(counted).execute(VosRequestFactory.getUpdateSearchRequests(context, searches));
		// The update answers with the id of each search it counted; the one stored search has id
		// 1.
		assertEquals(Arrays.asList(1), counted.await().getIds());
	}

	@Test
	public void followedPostsReportWhatChanged() throws Exception {
		AppServer.signIn(context, "jsmith", "Spring#2024");
		VosStub.Result<MonitorPostsResponse> result = new VosStub.Result<>();
		new MonitorPostsTask(false, result).execute(VosRequestFactory.getPostMonitoringRequest(context));
		List<String> report = new ArrayList<>();
		for (MonitorPosts post : result.await().getPosts()) {
			// Each post becomes one line of id, status code, status text and the two change flags,
			// so a failing assertion shows which field differs.
			report.add(post.getId() + " " + post.getPostStatus() + " " + post.getPostStatusDescription() + " " + post.getModMaxSalary() + " " + post.getModJobTitle());
		}
		// 1004 pays more than when the user saw it, 1003 is unchanged, 1999 was taken down.
		assertEquals(Arrays.asList("1004 2 Modified true false", "1003 0 Unchanged false false", "1999 1 Removed false false"), report);
	}
}
