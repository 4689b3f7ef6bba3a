/*
 * Drives MessageCenterActivity under Robolectric against the stub server that AppServer opens
 * before each test and VosStub.stop shuts down after it, so every test starts from the seed
 * messages. Each test signs in, starts the screen through ScreenHost with
 * IntentHelper.openMessageCenter and waits for the inbox adapter to fill. The helpers then tap
 * rows and icons, and wait with until for fragments found by tag (MessageDetailFG,
 * MessageComposerFG, MessageRecipientListFG) to appear or leave. After each change they close the
 * notice dialog that follows it. Results are checked on screen, by reopening a folder through its
 * icon and reading its subjects from the adapter, and on the server, through an awaited
 * MessageCountTask.
 */
package com.dranetro.jobsla;

import static com.dranetro.jobsla.ScreenHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetro.common.MessageCenterActivity;
import com.dranetro.common.R;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.tasks.AppServer;
import com.dranetro.common.tasks.MessageCountTask;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.communications.DetailMessage;
import com.dranetro.gsimobilewslib.communications.MessageCountResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The message center, started from the app menu's "Messages" as StartActivity opens it: the inbox
 * (GET /communications/messages/inbox) with its unread messages marked, as many as the unread
 * count the main screen's mail badge asks the server for; reading a message and replying to it,
 * writing a new message to a chosen recipient and deleting a message, each change seen in the
 * server's folders as the screen shows them afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterScreenTest {

	/**
	 * The context AppServer.open returns; the sign-in and the message-count requests are built
	 * against it.
	 */
	private Context context;

	@Before
	public void setUp() throws Exception {
		// A fresh server for every test; stopServer ends it afterwards, so a reply or deletion
		// made in one test never shows up in the next.
		context = AppServer.open();
	}

	@After
	public void stopServer() {
		VosStub.stop();
	}

	@Test
	public void theInboxOpensWithItsUnreadMessagesMarked() throws Exception {
		// Signs in before the screen starts, since the screen loads the inbox as soon as it opens.
		AppServer.signIn(context, "jsmith", "Spring#2024");
		MessageCenterActivity screen = ScreenHost.start(MessageCenterActivity.class, -1, IntentHelper::openMessageCenter);
		ListView list = screen.findViewById(R.id.lvMessagesList);
		// The adapter fills only after the inbox request returns; reading the rows earlier would
		// find an empty list.
		until(() -> list.getAdapter().getCount() > 0);

		assertEquals("Inbox", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
		List<String> subjects = new ArrayList<>();
		int unread = 0;
		// Counts over the laid-out child rows rather than the adapter, because the unread marker
		// is a view state; all three seed messages have a row here.
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			subjects.add(((TextView) row.findViewById(R.id.tvBody)).getText().toString());
			// A row counts as unread only when its imgPostStatus marker is VISIBLE; GONE and
			// INVISIBLE both count as read.
			if (row.findViewById(R.id.imgPostStatus).getVisibility() == View.VISIBLE) unread++;
		}
		assertEquals(Arrays.asList("Resume workshop on Tuesday", "Your application", "Password changed"), subjects);

		// Asks the server for the unread count with the same request unreadCount makes, and
		// requires the screen to mark exactly that many rows; await blocks until the task
		// delivers.
		VosStub.Result<MessageCountResponse> count = new VosStub.Result<>();
		new MessageCountTask(count).execute(VosRequestFactory.getMessagesRequest(context, -1, -1));
		assertEquals(count.await().getNewMessageCount().getNewMessagesCount(), unread);
		// Also pins the seed figure, so a server count of 0 and a screen with no markers cannot
		// pass together.
		assertEquals(2, unread);
	}

	@Test
	public void aReadMessageCountsAsReadAndItsReplyIsSent() throws Exception {
		MessageCenterActivity screen = openInbox();
		// Clicks by the subject's position in the adapter, so the test does not depend on the
		// inbox's order.
		shadowOf(list(screen)).performItemClick(subjects(screen).indexOf("Resume workshop on Tuesday"));
		until(() -> shown(screen, "MessageDetailFG"));
		assertEquals("Springfield One-Stop Center", text(screen, R.id.tvSender));
		assertEquals("Resume workshop on Tuesday", text(screen, R.id.tvSubjectTitle));

		// Reply opens the composer with the message's sender preset as the recipient.
		screen.findViewById(R.id.imgReply).performClick();
		until(() -> shown(screen, "MessageComposerFG"));
		assertEquals("Springfield One-Stop Center", text(screen, R.id.tvRecipientSelection));
		((EditText) screen.findViewById(R.id.etTextArea)).setText("I will be there.");
		send(screen, "Message saved.");

		// Opening the message marked it read on the server: the seed's 2 unread drop to 1.
		assertEquals(1, unreadCount());
		// The reply's subject is the original one prefixed with RE:, and the Sent folder lists it
		// first.
		assertEquals("RE: Resume workshop on Tuesday", box(screen, R.id.imgSent, "Sent").get(0));
	}

	@Test
	public void aNewMessageGoesToTheChosenRecipient() throws Exception {
		MessageCenterActivity screen = openInbox();
		// imgMore opens an empty composer for a new message.
		screen.findViewById(R.id.imgMore).performClick();
		until(() -> shown(screen, "MessageComposerFG"));
		// the first of the inbox's mailboxes is offered; the user picks another one
		assertEquals("Memorial Health Recruiting", text(screen, R.id.tvRecipientSelection));
		// Tapping the recipient block opens the recipient list over the composer.
		screen.findViewById(R.id.relRecipientBlock).performClick();
		until(() -> shown(screen, "MessageRecipientListFG"));
		ListView recipients = screen.findViewById(R.id.lvRecipients);
		// Gives the recipient list time to load before its rows are searched for the name.
		AppStart.settle(500);
		shadowOf(recipients).clickFirstItemContainingText("Springfield One-Stop Center");
		// Choosing a row closes the list and writes the choice back into the composer.
		until(() -> !shown(screen, "MessageRecipientListFG"));
		assertEquals("Springfield One-Stop Center", text(screen, R.id.tvRecipientSelection));
		((EditText) screen.findViewById(R.id.etSubject)).setText("Parking");
		((EditText) screen.findViewById(R.id.etTextArea)).setText("Is there parking on Tuesday?");
		send(screen, "Your message has been sent.");

		// The new message comes first, ahead of the sent message the seed data already holds.
		assertEquals(Arrays.asList("Parking", "Workshop question"), box(screen, R.id.imgSent, "Sent"));
	}

	@Test
	public void aDeletedMessageMovesToDeleted() throws Exception {
		MessageCenterActivity screen = openInbox();
		shadowOf(list(screen)).performItemClick(subjects(screen).indexOf("Your application"));
		until(() -> shown(screen, "MessageDetailFG"));
		// Trash asks for confirmation, and in that dialog the negative button is the one that
		// deletes.
		screen.findViewById(R.id.imgTrash).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// After the deletion the detail fragment leaves, and then the notice is shown.
		until(() -> !shown(screen, "MessageDetailFG"));
		closeNotice("Message deleted.");

		// The message leaves the inbox and heads the Deleted folder, in front of the one the seed
		// already keeps there.
		assertEquals(Arrays.asList("Resume workshop on Tuesday", "Password changed"), box(screen, R.id.imgInbox, "Inbox"));
		assertEquals(Arrays.asList("Your application", "Office closed Monday"), box(screen, R.id.imgDeleted, "Deleted"));
	}

	/**
	 * The common start of most tests: sign in, start the message center and wait for the inbox
	 * rows.
	 */
	private MessageCenterActivity openInbox() throws InterruptedException {
		AppServer.signIn(context, "jsmith", "Spring#2024");
		MessageCenterActivity screen = ScreenHost.start(MessageCenterActivity.class, -1, IntentHelper::openMessageCenter);
		until(() -> list(screen).getAdapter().getCount() > 0);
		return screen;
	}

	/**
	 * Awaits a MessageCountTask on the server's current state, so it reflects reads made through
	 * the screen.
	 */
	private int unreadCount() throws InterruptedException {
		VosStub.Result<MessageCountResponse> count = new VosStub.Result<>();
		new MessageCountTask(count).execute(VosRequestFactory.getMessagesRequest(context, -1, -1));
		return count.await().getNewMessageCount().getNewMessagesCount();
	}

	/** Touches Send, waits for the screen's notice and closes it, which reloads the shown folder. */
	private static void send(MessageCenterActivity screen, String notice) throws InterruptedException {
		// Checked first so that a disabled Send fails here, instead of as a wait for a composer
		// that never leaves.
		assertTrue(screen.findViewById(R.id.tvSend).isEnabled());
		screen.findViewById(R.id.tvSend).performClick();
		until(() -> !shown(screen, "MessageComposerFG"));
		closeNotice(notice);
	}

	/**
	 * Reads the latest AlertDialog, checks its text against the expected notice and confirms it;
	 * the 2000 ms settle gives the folder reload time to finish.
	 */
	private static void closeNotice(String notice) throws InterruptedException {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(notice, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppStart.settle(2000);
	}

	/** Opens a folder with its icon and returns the subjects it shows. */
	private static List<String> box(MessageCenterActivity screen, int icon, String title) throws InterruptedException {
		// Waiting on the title tells when the folder has switched; the subjects are read after
		// that.
		screen.findViewById(icon).performClick();
		until(() -> title.equals(text(screen, R.id.tvTitle)));
		return subjects(screen);
	}

	/**
	 * Reads the subjects from the adapter's DetailMessage items rather than the rows, so entries
	 * scrolled out of view are included.
	 */
	private static List<String> subjects(MessageCenterActivity screen) {
		List<String> subjects = new ArrayList<>();
		for (int i = 0; i < list(screen).getAdapter().getCount(); i++) {
			subjects.add(((DetailMessage) list(screen).getAdapter().getItem(i)).getSubject());
		}
		return subjects;
	}

	private static ListView list(MessageCenterActivity screen) {
		return screen.findViewById(R.id.lvMessagesList);
	}

	private static String text(MessageCenterActivity screen, int id) {
		// Trimmed, so whitespace around a label does not affect the comparisons.
		return ((TextView) screen.findViewById(id)).getText().toString().trim();
	}

	/**
	 * A fragment counts as shown while the manager still finds it by tag; once a transaction or
	 * Back removes it, the lookup gives null.
	 */
	private static boolean shown(MessageCenterActivity screen, String tag) {
		return screen.getSupportFragmentManager().findFragmentByTag(tag) != null;
	}

	@Test
	public void backClosesTheOpenMessageAsItsBackControlDoes() throws Exception {
		MessageCenterActivity screen = openInbox();
		shadowOf(list(screen)).performItemClick(subjects(screen).indexOf("Password changed"));
		until(() -> shown(screen, "MessageDetailFG"));
		// Back on the activity, with a message open, removes the detail and leaves the inbox title
		// in place.
		screen.onBackPressed();
		until(() -> !shown(screen, "MessageDetailFG"));
		assertEquals("Inbox", text(screen, R.id.tvTitle));
	}
}
