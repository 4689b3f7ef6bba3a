/*
 * Runs the app's start-up, message centre, scan card and service centre calls against VosServer
 * and its seed data. Most helpers start a task with a request from VosRequestFactory and wait on a
 * VosStub.Result. Several tests read state that an earlier step in the same test changed. Opening
 * a message marks it read, which the inbox flag and the unread count then show. The offices test
 * uses the shared SearchSession and AssetRequestLoader, so it never reaches the server.
 */
package com.dranetro.common.tasks;

import com.dranetro.gsimobilewslib.communications.MessageCountResponse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dranetro.common.assets.AssetRequestLoader;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.session.SearchSession;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.communications.DetailMessage;
import com.dranetro.gsimobilewslib.communications.JobRecipient;
import com.dranetro.gsimobilewslib.communications.MailboxMessagesResponse;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.dranetro.gsimobilewslib.services.responses.RemoteAppConfigResponse;
import com.dranetro.gsimobilewslib.services.responses.SearchResultsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start-up, message centre and service-centre calls of the app (common.tasks with the requests
 * VosRequestFactory builds) against the replacement VOS server and its seed data
 * (stubs/server/data: reference.json, users.json, places.json).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTasksTest {

	/**
	 * Set again before each test. AppServer.signIn takes it, so requests built from it after
	 * sign-in carry the session.
	 */
	private Context context;

	@Before
	public void setUp() throws Exception {
		// Each test starts signed out, which the 401 and zero-count checks depend on.
		context = AppServer.open();
	}

	@AfterClass
	public static void stopServer() {
		// Stops the server once, after every test in the class has run.
		VosStub.stop();
	}

	/** A mailbox (0 inbox, 1 deleted, 2 draft, 3 sent, 4 junk) or one message (5) as the message centre loads it. */
	private MailboxMessagesResponse messages(int box, int id) throws Exception {
		VosStub.Result<MailboxMessagesResponse> result = new VosStub.Result<>();
		new MessagesTask("Inbox", result).execute(VosRequestFactory.getMessagesRequest(context, box, id));
		// When the call fails, the response still holds an empty message list rather than null, as
		// the 401 check relies on.
		return result.await();
	}

	/**
	 * Collects message ids in the order received, so the assertions check order as well as
	 * content.
	 */
	private static List<Integer> ids(MailboxMessagesResponse response) {
		List<Integer> ids = new ArrayList<>();
		for (DetailMessage message : response.getMessages()) ids.add(message.getMessageId());
		return ids;
	}

	private static List<String> names(SearchResultsResponse response) {
		List<String> names = new ArrayList<>();
		for (OfficeHeader office : response.getSearchResults()) names.add(office.getOfficeName());
		return names;
	}

	@Test
	public void startUpConfigurationReachesTheApp() throws Exception {
		VosStub.Result<RemoteAppConfigResponse> result = new VosStub.Result<>();
		// Config is fetched without signing in, as it is at app start.
		new RemoteAppConfigTask(false, result).execute(VosRequestFactory.getConfigRequest(context, ""));
		RemoteAppConfigResponse config = result.await();

		assertEquals("#1F4E79", config.getClientColor1());
		assertEquals("One-Stop Career Center", config.getOneStopName());
		assertTrue(config.isShowMessageCenter());
		assertFalse(config.isApplicationKilled());
	}

	@Test
	public void mailboxesHoldTheUsersMessagesAndOneIsReadInFull() throws Exception {
		// Signed out: status 401 and an empty, non-null message list.
		MailboxMessagesResponse anonymous = messages(0, 0);
		assertEquals(401, anonymous.getHttpResponse().getResponseCode());
		assertTrue(anonymous.getMessages().isEmpty());

		AppServer.signIn(context, "jsmith", "Spring#2024");
		MailboxMessagesResponse inbox = messages(0, 0);
		assertEquals(Arrays.asList(1, 2, 3), ids(inbox));
		List<String> recipients = new ArrayList<>();
		// For the recipient with id 0 and an empty title, 0 + " " + "" gives "0 ", which is the
		// second expected entry.
		for (JobRecipient mailbox : inbox.getMailboxes()) recipients.add(mailbox.getJobId() + " " + mailbox.getJobTitle());
		assertEquals(Arrays.asList("1001 Registered Nurse", "0 "), recipients);
		// Deleted, drafts, sent, junk.
		assertEquals(Arrays.asList(6), ids(messages(1, 0)));
		assertEquals(Arrays.asList(5), ids(messages(2, 0)));
		assertEquals(Arrays.asList(4), ids(messages(3, 0)));
		assertEquals(Arrays.asList(7), ids(messages(4, 0)));

		DetailMessage message = messages(5, 1).getMessages().get(0);
		assertEquals(1, message.getMessageId());
		assertEquals("Resume workshop on Tuesday", message.getSubject());
		assertTrue(message.getCanReply());
		// Opening message 1 through box 5 marked it read. Listing the inbox again now shows the
		// flag, so this check must come after that read.
		assertTrue(messages(0, 0).getMessages().get(0).getReadFlag());
	}

	@Test
	public void aScanCardIsAddedForTheSignedInUser() throws Exception {
		VosStub.Result<BaseResponse> anonymous = new VosStub.Result<>();
		// Signed out, adding a card is refused with 401, and the tag stays empty.
		new ScanCardTask(anonymous).execute(VosRequestFactory.getScanCardAddRequest(context));
		assertEquals(401, anonymous.await().getHttpResponse().getResponseCode());
		assertEquals("", anonymous.await().getTag());

		AppServer.signIn(context, "jsmith", "Spring#2024");
		VosStub.Result<BaseResponse> added = new VosStub.Result<>();
		new ScanCardTask(added).execute(VosRequestFactory.getScanCardAddRequest(context));
		// Once signed in, the tag carries the new nine-digit number. String.valueOf turns a null
		// tag into "null", which fails the match instead of throwing.
		assertTrue(String.valueOf(added.await().getTag()).matches("\\d{9}"));
	}

	@Test
	public void serviceCentresComeNearestFirstFromTheAppsOwnList() throws Exception {
		// The coordinates go into the shared SearchSession singleton before loading, since the
		// nearest-first order is measured from them.
		SearchSession.getInstance().setUserCoordinates(new GeoCoordinates(29.95, -90.07));
		// AssetRequestLoader answers the offices request from the app's bundled list, without the
		// server.
		SearchResultsResponse local = new AssetRequestLoader(context, VosRequestFactory.getOfficesRequest(context, 1)).loadFromAssets();
		assertEquals(Arrays.asList("New Orleans Career Center", "Baton Rouge Career Center", "Lafayette Career Center"), names(local));
	}

	/**
	 * Box and id of -1 let the messages request serve MessageCountTask. Only the new-message count
	 * is read from the response.
	 */
	private int unread() throws Exception {
		VosStub.Result<MessageCountResponse> result = new VosStub.Result<>();
		new MessageCountTask(result).execute(VosRequestFactory.getMessagesRequest(context, -1, -1));
		return result.await().getNewMessageCount().getNewMessagesCount();
	}

	@Test
	public void readingAnUnreadMessageLowersTheUnreadCount() throws Exception {
		// Signed out, the count reads 0 rather than failing.
		assertEquals(0, unread());
		AppServer.signIn(context, "jsmith", "Spring#2024");
		int before = unread();
		assertTrue(before > 0);
		// Relies on message 3 being unread at this point. Opening it lowers the count by exactly
		// one.
		messages(5, 3);
		assertEquals(before - 1, unread());
	}
}
