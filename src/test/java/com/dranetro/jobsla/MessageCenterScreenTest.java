package com.dranetro.jobsla;

import static com.dranetro.jobsla.ScreenHost.until;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetro.common.MessageCenterActivity;
import com.dranetro.common.R;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.tasks.AppServer;
import com.dranetro.common.tasks.MessageCountTask;
import com.dranetro.gsimobilewslib.VosStub;
import com.dranetro.gsimobilewslib.communications.MessageCountResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message center, started from the app menu's "Messages" as StartActivity opens it, loads
 * the inbox (GET /communications/messages/inbox) and marks the unread messages, as many as the
 * unread count the main screen's mail badge asks the server for.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterScreenTest {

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
	public void theInboxOpensWithItsUnreadMessagesMarked() throws Exception {
		AppServer.signIn(context, "jsmith", "Spring#2024");
		MessageCenterActivity screen = ScreenHost.start(MessageCenterActivity.class, -1, IntentHelper::openMessageCenter);
		ListView list = screen.findViewById(R.id.lvMessagesList);
		until(() -> list.getAdapter().getCount() > 0);

		assertEquals("Inbox", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
		List<String> subjects = new ArrayList<>();
		int unread = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			subjects.add(((TextView) row.findViewById(R.id.tvBody)).getText().toString());
			if (row.findViewById(R.id.imgPostStatus).getVisibility() == View.VISIBLE) unread++;
		}
		assertEquals(Arrays.asList("Resume workshop on Tuesday", "Your application", "Password changed"), subjects);

		VosStub.Result<MessageCountResponse> count = new VosStub.Result<>();
		new MessageCountTask(count).execute(VosRequestFactory.getMessagesRequest(context, -1, -1));
		assertEquals(count.await().getNewMessageCount().getNewMessagesCount(), unread);
		assertEquals(2, unread);
	}
}
