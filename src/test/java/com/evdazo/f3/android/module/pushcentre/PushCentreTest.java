/*
 * Robolectric tests of the push centre. They send the broadcasts the push service and the client
 * would send, then check shared preferences, the t_msg table, toasts and the F3 log. pushMessage
 * Base64-encodes a body into the push service's message extra and lets the main looper run. count
 * opens the app database for each query and closes both cursor and database before returning.
 */
package com.evdazo.f3.android.module.pushcentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.evdazo.f3.android.Jobs;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.ec690097.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushCentreTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final PreferencesManager prefs = new PreferencesManager(app);

	@Before
	public void setUp() throws Exception {
		Jobs.startServer();
	}

	private int count(String where, String... args) {
		DataBaseHelper db = new DataBaseHelper(app);
		// The where clause takes ? placeholders filled from args. A null clause counts every row,
		// as the bad-content test relies on.
		Cursor cursor = db.selectByConditions("t_msg", where, args);
		int n = cursor.getCount();
		cursor.close();
		db.close();
		return n;
	}

	private void pushMessage(String body) throws Exception {
		// NO_WRAP keeps the encoding on one line with no line breaks.
		String b64 = Base64.encodeToString(body.getBytes("UTF-8"), Base64.NO_WRAP);
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", b64));
		// Receivers run on the main looper, so it is idled before the database is checked.
		Jobs.await(() -> true);
	}

	@Test
	public void openingTheClientRegistersASignedInUserForPush() throws Exception {
		app.sendBroadcast(new Intent(Constants.BROADCAST_OPEN_CLIENT));
		// Gives any background registration time to start before checking that, with no user id
		// saved, nothing was stored.
		Thread.sleep(300);
		Jobs.await(() -> true);
		assertEquals("", prefs.getString("baidu_push_apikey"));

		prefs.savePreference(PreferencesManager.USER_ID, "13800000001");
		app.sendBroadcast(new Intent(Constants.BROADCAST_OPEN_CLIENT));
		// Once a user id is saved, opening the client registers for push and stores channel id,
		// user id and app id.
		Jobs.await(() -> !prefs.getString("baidu_push_channelid").isEmpty());
		assertTrue(!prefs.getString("baidu_push_userid").isEmpty() && !prefs.getString("baidu_push_appid").isEmpty());
	}

	@Test
	public void aBindErrorRegistersAgain() throws Exception {
		prefs.savePreference(PreferencesManager.USER_ID, "13800000002");
		// A method_bind answer carrying error code 30607 must start registration again, which
		// shows up as a stored channel id.
		app.sendBroadcast(new Intent(PushManager.ACTION_RECEIVE).putExtra("method", "method_bind")
				.putExtra("error_msg", 30607).putExtra("content", "{}".getBytes()));
		Jobs.await(() -> !prefs.getString("baidu_push_channelid").isEmpty());
	}

	@Test
	public void aPushedMessageIsStoredAndBadContentIsNot() throws Exception {
		pushMessage("{\"fromuser\":\"客服\",\"message\":\"到货了\"}");
		// The decoded JSON's sender and text land in from_user and content, and the row is marked
		// received.
		assertEquals(1, count("is_received = 1 and from_user = ? and content = ?", "客服", "到货了"));
		pushMessage("not json");
		// Text that is not JSON adds no row, so the total stays 1. The JSONException appears in
		// the F3 log.
		assertEquals(1, count(null));
		assertTrue(ShadowLog.getLogsForTag("F3").stream().anyMatch(l -> l.msg.contains("JSONException")));
	}

	@Test
	public void openingPushFetchesTheUsersNewMessages() throws Exception {
		prefs.savePreference(PreferencesManager.USER_ID, "13800000001");
		app.sendBroadcast(new Intent(Constants.BROADCAST_OPEN_PUSHB));
		// Opening push fetches the signed-in user's two new messages from the stub and stores them
		// with status 80.
		Jobs.await(() -> count("status = 80") == 2);
		assertEquals(1, count("msg_id = '102' and content = '本周末全场八折'"));
		// A received TTMessage is stored under its id with status 60.
		app.sendBroadcast(new Intent(Constants.BROADCAST_PUSHB_ACTION_RECEIVENMS)
				.putExtra("TTMessage", new TTMessage("999", "客服")));
		Jobs.await(() -> count("status = 60 and msg_id = '999'") == 1);
	}

	@Test
	public void sendResultsShowAToastAndANotificationClickIsLogged() throws Exception {
		// The code passed in the errercode extra is shown as the failure toast.
		app.sendBroadcast(new Intent(Constants.TT_BROADCAST_ACTION_SEND_MSG_FAIL).putExtra("errercode", "E42"));
		Jobs.await(() -> "E42".equals(ShadowToast.getTextOfLatestToast()));
		app.sendBroadcast(new Intent(Constants.TT_BROADCAST_ACTION_SEND_MSG_DONE));
		Jobs.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// A notification click is only logged, with a message starting 通知用户点击.
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK"));
		Jobs.await(() -> ShadowLog.getLogsForTag("F3").stream().anyMatch(l -> l.msg.startsWith("通知用户点击")));
	}

	@Test
	public void inboxListsTheReceivedMessages() throws Exception {
		pushMessage("{\"fromuser\":\"商城\",\"message\":\"新品上架\"}");
		InboxIconUI inbox = Robolectric.buildActivity(InboxIconUI.class).setup().get();
		// The inbox reads the stored messages, here the single one just pushed.
		ListView list = (ListView) inbox.findViewById(R.id.lv_inbox);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Each row shows the sender in text1 and the message in text2.
		assertEquals("商城", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		assertEquals("新品上架", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
	}
}
