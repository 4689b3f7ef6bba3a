/*
 * Signs in and opens the builder through the same IntentHelper call the menu uses. It waits for
 * the list to fill, then reads each row as a FormAccess. Disabled rows get a create marker, so a
 * single list of strings shows both the resume names and where the Create row sits.
 */
package com.dranetro.jobsla;

import static com.dranetro.jobsla.ScreenHost.HEADER;
import static com.dranetro.jobsla.ScreenHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.ResumeActivity;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.tasks.AppServer;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.model.mobileapply.FormAccess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The resume builder, started from the app menu's "Resumes" as StartActivity opens it when mobile
 * apply is off, lists the signed-in user's resumes (GET /individual/resumes) under its Create row.
 * Its "return a chosen resume" path needs ACTIVITY_MODE other than 0, which no caller sets: dead
 * code, so not tested.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeScreenTest {

	/**
	 * Reopened before each test through AppServer.open; the stub server is stopped only once,
	 * after the whole class.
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

	@Test
	public void theResumeBuilderListsTheUsersResumes() throws Exception {
		AppServer.signIn(context, "jsmith", "Spring#2024");
		// ScreenHost.start asserts that the builder was started for a result with request code
		// 9646.
		ResumeActivity screen = ScreenHost.start(ResumeActivity.class, 9646,
				host -> IntentHelper.openResume(host, HEADER, false));
		ListView list = screen.findViewById(ResourceIds.Id.lvSearchResultList);
		// The Create row is present on its own, so waiting for more than one row waits for the
		// user's resumes.
		until(() -> list.getAdapter().getCount() > 1);

		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			FormAccess row = (FormAccess) list.getAdapter().getItem(i);
			rows.add(row.getName() + (row.isEnabled() ? "" : " (create)"));
		}
		// Expected: the Create row, then two resumes in the order the server returns them.
		assertEquals(3, rows.size());
		assertTrue(rows.get(0), rows.get(0).endsWith(" (create)"));
		assertEquals(Arrays.asList("Help Desk", "Software Developer"), rows.subList(1, 3));
	}
}
