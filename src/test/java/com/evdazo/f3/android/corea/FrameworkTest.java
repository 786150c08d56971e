/*
 * Robolectric tests of the framework layer against the stub module server that Jobs runs. They
 * cover the home screen's version check and exit dialog, login, how Constants derives servers and
 * user settings, the JSON client's cache, and Response's result flag. Each test drives the UI or
 * an API, then uses Jobs.await to run the main looper until background work has answered. setUp
 * and tearDown blank the static interface-server addresses in Constants, so no test sees an
 * address left by another.
 */
package com.evdazo.f3.android.corea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.widget.EditText;

import com.evdazo.f3.android.Jobs;
import com.evdazo.f3.android.corea.manager.ClientConfig;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.personalcentre.LoginUI;
import com.evdazo.f3.android.module.pushcentre.InboxIconUI;
import com.evdazo.f3.android.module.shelld.HomePage;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.Response;
import com.evdazo.f3.android.util.ResponseJsonClient;
import com.evdazo.f3.android.util.async_http.JsonHttpResponseHandler;
import com.evdazo.f3.ec690097.android.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ModuleServer;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Opens the same preferences file as the program, so values saved here are what the screens
	 * under test read.
	 */
	private final PreferencesManager prefs = new PreferencesManager(app);

	@Before
	public void setUp() throws Exception {
		Jobs.startServer();
		// Constants keeps these as statics that outlive a test. Blank values make the getters fall
		// back to ClientConfig, as the constants test shows.
		Constants.MAIN_INTERFACE_SERVER = "";
		Constants.MODULE_INTERFACE_SERVER = "";
	}

	@After
	public void tearDown() {
		Constants.MAIN_INTERFACE_SERVER = "";
		Constants.MODULE_INTERFACE_SERVER = "";
	}

	private static AlertDialog awaitDialog() throws Exception {
		// The update dialog appears only after background work reaches the main looper, so poll
		// until one exists.
		Jobs.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void versionCheckOffersTheServersNewerClientAndOpensItsLink() throws Exception {
		HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
		AlertDialog dialog = awaitDialog();
		// The text and the link below come from the stub server's update data.
		assertEquals("新版本 2.6：更快的首页加载", shadowOf(dialog).getMessage().toString());
		// Empty loop: each call removes one started intent, so the queue is empty before the
		// click.
		while (shadowOf(home).getNextStartedActivity() != null) {
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A condition that is already true idles the main looper once, letting the click's work
		// run.
		Jobs.await(() -> true);
		assertEquals(ClientConfig.Global_ServerDomain + "/download/f3-ec690097-26.apk",
				shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void versionCheckShowsNothingWhenTheServerHasThisVersion() throws Exception {
		// A separate stub on port 18691 whose server.properties reports version 25. The test name
		// takes that to be this client's own version.
		HttpServer same = ModuleServer.start(18691, Jobs.data("server.properties", "version=25\napk=f3.apk\nupdate_message=x\n"));
		try {
			prefs.savePreference("central_server", "127.0.0.1:18691");
			Robolectric.buildActivity(HomePage.class).setup();
			CountDownLatch checked = new CountDownLatch(1);
			// The serial executor runs tasks one at a time in order, so this latch fires only
			// after work queued on it earlier has finished.
			AsyncTask.SERIAL_EXECUTOR.execute(checked::countDown);
			assertTrue(checked.await(10, TimeUnit.SECONDS));
			Jobs.await(() -> true);
			// Null means no dialog was created at all, not merely one that was hidden.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			same.stop(0);
		}
	}

	@Test
	public void exitPanelClosesTheScreensOnlyWhenConfirmed() throws Exception {
		HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
		// Waiting for the update dialog first lets the exit dialog be told apart from it below.
		AlertDialog update = awaitDialog();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		// Back must raise a new, showing dialog, not return the update prompt.
		assertTrue(exit != update && exit.isShowing());
		// The negative button leaves home running. The positive one later must finish it.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Jobs.await(() -> true);
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Finishing is polled because closing the screens runs after the click.
		Jobs.await(home::isFinishing);
	}

	@Test
	public void personalCentreButtonOpensLogin() throws Exception {
		HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
		// Clears the activities started during setup, such as help or update links, so only the
		// button's launch is read next.
		while (shadowOf(home).getNextStartedActivity() != null) {
		}
		home.findViewById(R.id.tb_right).performClick();
		assertEquals(LoginUI.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	private LoginUI login(String number, String password) {
		// className names the screen to open once login succeeds. The login test expects
		// InboxIconUI to be started.
		Intent intent = new Intent(app, LoginUI.class).putExtra("className", InboxIconUI.class.getName());
		LoginUI ui = Robolectric.buildActivity(LoginUI.class, intent).setup().get();
		((EditText) ui.findViewById(R.id.et_number)).setText(number);
		((EditText) ui.findViewById(R.id.et_password)).setText(password);
		// The click posts the credentials. The callers wait for the outcome through Jobs.await.
		ui.findViewById(R.id.btn_login).performClick();
		return ui;
	}

	@Test
	public void loginStoresTheUserSyncsAndOpensTheScreenThatAsked() throws Exception {
		// The stub accepts this number with secret1 and answers with the new id U1001.
		LoginUI ui = login("13800000001", "secret1");
		Jobs.await(ui::isFinishing);
		assertEquals("13800000001", prefs.getUserId(""));
		assertEquals("secret1", prefs.getUserPassword(""));
		assertEquals("U1001", prefs.getUserNewId());
		// A successful login is announced with this broadcast, so listeners can sync the user.
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> Constants.BROADCAST_ASYNC_USER_SUCCESS.equals(i.getAction())));
		assertEquals(InboxIconUI.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
		// Push registration follows the login and finally stores a channel id, so wait for it.
		Jobs.await(() -> !prefs.getString("baidu_push_channelid").isEmpty());
	}

	@Test
	public void loginRefusesAWrongPasswordWithTheServersMessageAndAnEmptyFieldBeforePosting() throws Exception {
		// The stub rejects this password, and its own message is shown verbatim as a toast.
		login("13800000001", "wrong");
		Jobs.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// An empty password is refused before any request. The local string is the latest toast at
		// once, with no looper wait.
		LoginUI empty = login("13800000001", "");
		assertEquals(app.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());
		// Neither failed attempt stored a user or a new id.
		assertEquals("", prefs.getUserId(""));
		assertEquals("", prefs.getUserNewId());
	}

	@Test
	public void constantsPreferAStoredServerAndReadTheUserSettings() throws Exception {
		// With no stored servers and blank statics, both getters fall back to ClientConfig's
		// values.
		assertEquals(ClientConfig.ModuleServer, Constants.getModuleInterfaceServer(app));
		assertEquals(ClientConfig.Global_ServerDomain, Constants.getCentralInterfaceServer(app));
		// Reset so InitValue below starts from blank statics, not from anything the getters above
		// may have set.
		Constants.MAIN_INTERFACE_SERVER = "";
		Constants.MODULE_INTERFACE_SERVER = "";
		prefs.savePreference("central_server", "central.example:81");
		prefs.savePreference("http_main_server", "https://module.example");
		prefs.savePreference(PreferencesManager.USER_ID, "13800000002");
		prefs.savePreference(PreferencesManager.USER_PASSWORD, "secret2");
		prefs.savePreference("udp_main_server", "udp.example");
		prefs.savePreference("udp_main_server_port", 9090);
		prefs.savePreference("reg_toicp_cmcc", "10658");
		// InitValue copies the stored user, server and registration settings into Constants'
		// static fields. imei has nothing stored here and reads "".
		Constants.InitValue(app);
		assertEquals("https://module.example", Constants.MODULE_INTERFACE_SERVER);
		assertEquals("http://central.example:81", Constants.getCentralInterfaceServer(app));
		assertEquals("13800000002", Constants.userId);
		assertEquals("secret2", Constants.password);
		assertEquals("", Constants.imei);
		assertEquals("udp.example", Constants.TT_UDP_SERVER);
		assertEquals(9090, Constants.TT_UDP_PORT);
		assertEquals("10658", Constants.REGIST_SEND_MESSAGE_PHONENUM_CMCC);

		HomePage home = Robolectric.buildActivity(HomePage.class).get();
		// Update flags are kept per id. 7 starts unset, the String "7" finds the flag set by the
		// int 7, and 8 stays unset.
		assertFalse(Constants.hasUpdate(home, 7));
		Constants.setUpdateStats(home, 7);
		assertTrue(Constants.hasUpdate(home, "7"));
		assertFalse(Constants.hasUpdate(home, 8));
		// The leave-message path on the module server, with the module type appended as the
		// ModuleType query parameter.
		assertEquals(ClientConfig.ModuleServer + "/Csa/getmessage?ModuleType=3",
				Constants.GetCsaUrl(Constants.CSA_GET_LEAVE_MESSAGE, 3));
	}

	@Test
	public void jsonClientCachesTheLastGoodAnswerPerUrlAndParameters() throws Exception {
		final List<String> calls = new ArrayList<String>();
		JsonHttpResponseHandler recorder = new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
				calls.add("start");
			}

			@Override
			public void onCache(String content) {
				calls.add("cache:" + content.length());
			}

			@Override
			public void onSuccess(JSONObject response) {
				calls.add("success:" + response.optJSONArray("info").length());
			}

			@Override
			public void onFinish() {
				calls.add("finish");
			}
		};
		String url = ClientConfig.ModuleServer + "/shellh/GetShellHInfo";
		ContentValues m39 = new ContentValues();
		m39.put("moduleid", "39");
		// The static cache outlives tests, so a nanoTime probe makes this key new and the first
		// call must miss.
		m39.put("probe", System.nanoTime());
		ResponseJsonClient.post(url, m39, true, recorder);
		Jobs.await(() -> calls.contains("finish"));
		// The order is the handler's contract: start, a miss reported as length 0, then the stub's
		// one-item info array, then finish.
		assertEquals("[start, cache:0, success:1, finish]", calls.toString());
		calls.clear();
		ResponseJsonClient.post(url, m39, true, recorder);
		Jobs.await(() -> calls.contains("finish"));
		// Same url and parameters, so the answer cached by the first call now comes back
		// non-empty.
		assertTrue(calls.get(1).startsWith("cache:") && !calls.get(1).equals("cache:0"));

		ContentValues m77 = new ContentValues();
		m77.put("moduleid", "77");
		calls.clear();
		ResponseJsonClient.post(url, m77, true, recorder);
		Jobs.await(() -> calls.contains("finish"));
		// Different parameters make a different key, so there is no hit.
		assertEquals("cache:0", calls.get(1));
		calls.clear();
		ResponseJsonClient.post(ClientConfig.ModuleServer + "/NoSuchPath", m39, true, recorder);
		Jobs.await(() -> calls.contains("finish"));
		// The unknown path gets a non-200 status and a null answer, so onSuccess is skipped but
		// onFinish still runs. It is a miss because this url was never cached.
		assertEquals("[start, cache:0, finish]", calls.toString());
	}

	@Test
	public void responseReadsTheResultFlag() throws Exception {
		// The last case has no result element, so its text reads "" and the flag is false.
		String[][] cases = { { "<r><result>1</result></r>", "true" }, { "<r><result>true</result></r>", "true" },
				{ "<r><result>0</result><message>no</message></r>", "false" }, { "<r/>", "false" } };
		for (String[] c : cases) {
			Response rsp = new Response();
			rsp.getDefaultNode(DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(c[0].getBytes("UTF-8"))), rsp);
			// The case's XML is the assertion message, so a failure names the input.
			assertEquals(c[0], Boolean.parseBoolean(c[1]), rsp.isResult());
		}
	}
}
