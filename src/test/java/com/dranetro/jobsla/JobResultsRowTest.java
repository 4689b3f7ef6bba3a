package com.dranetro.jobsla;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dranetro.jobsla.StartJobTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dranetro.common.ResourceIds;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.stubs.vos.VosServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A job's detail opens in its row of the main screen's results list (JobResultsAdapter), whose
 * views the list reuses from one opened job to the next, signed in as jsmith against the
 * replacement VOS server.
 */
@RunWith(RobolectricTestRunner.class)
public class JobResultsRowTest {

	private MainActivity activity;

	@Before
	public void signIn() throws Exception {
		VosServer.start();
		activity = AppStart.launch();
		StartJobTest.signIn(activity, "jsmith", "Spring#2024");
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id.tvCloseVosSupport).performClick();
		waitFor(() -> StartJobTest.shown(activity, "JobsNoticeFG"));
		waitFor(() -> !StartJobTest.shown(activity, "JobsNoticeFG"));
	}

	@After
	public void stopServer() {
		VosServer.stop();
	}

	@Test
	public void employerResearchIsOffForAnotherSitesJobOpenedAfterAVosJob() throws Exception {
		openJob("Registered Nurse / Capital Area Medical");
		assertTrue(activity.findViewById(ResourceIds.Id.imgEmployerResearch).isEnabled());

		openJob("Software Developer / Red Stick Software");
		assertFalse(activity.findViewById(ResourceIds.Id.imgEmployerResearch).isEnabled());
	}

	/** Touches the job in the results list and waits for its detail, which opens in the list. */
	private void openJob(String job) throws InterruptedException {
		ListView results = (ListView) activity.findViewById(ResourceIds.Id.lvSearchResults);
		int row = 0;
		while (!(results.getAdapter().getItem(row) instanceof VosJobSearchHeader && job.equals(
				((VosJobSearchHeader) results.getAdapter().getItem(row)).getJobTitle() + " / "
						+ ((VosJobSearchHeader) results.getAdapter().getItem(row)).getEmployer()))) {
			row++;
		}
		shadowOf(results).performItemClick(row);
		AppStart.settle(10000);
		assertTrue(AppStart.visibleTexts(activity).contains("How to Apply"));
	}
}
