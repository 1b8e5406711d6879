/*
 * Runs the SDK glue under Robolectric against the stubbed services, calling ToolsForUnity as a
 * game would. Each test checks what a service leaves behind: Umeng's event database, logged
 * analytics batches, push alias logs, shadowed alarms, notifications, dialogs or started
 * activities. lastLog and idle are the shared helpers. Many checks read the newest log line for a
 * tag, and idle drains every looper because several stubs answer through posts to the main thread.
 */
package cn.lannenia.supersdk;

import static cn.lannenia.supersdk.ToolsForUnity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.hardware.*;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import cn.lannenia.analytics.exceptions.InvalidDataException;
import cn.lannenia.supersdk.device.IDeviceValidCallback;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.*;
import org.robolectric.shadows.*;

// Umeng keeps the first app's store: its test runs first, in name order
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * If the tag has no log entries this reads index -1 and throws.
	 */
	private static String lastLog(String tag) {
		var logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}

	// Umeng has handler threads of its own
	private static void idle() {
		// Three passes let a task that one looper posts to another, already idled in that pass,
		// still run.
		for (int round = 0; round < 3; round++) ShadowLooper.getAllLoopers().forEach(looper -> shadowOf(looper).idle());
	}

	@Test
	public void aUmengAnalyticsAndGameEventsAreRecordedByTheRealSdk() throws Exception {
		// Each call should end as a row in Umeng's ua.db; level_start is the event id the
		// UMGameAgent stub sends for a started level.
		UmengPrivacyOkInit();
		UmengOnEvent("evt_1");
		UmengOnEvent("evt_2", "shop");
		UmengOnEvent("evt_3", Map.of("k", "v"));
		UmengOnEventObject("evt_4", Map.of("k", 1));
		UmengOnEventValue("evt_5", Map.of("k", "v"), 3);
		UmengStartLevel("1");
		idle();
		MobclickAgent.onKillProcess(app);
		idle();
		// ISO-8859-1 maps each byte to one char, so the raw database file can be searched for the
		// ids as plain text.
		var db = new String(Files.readAllBytes(app.getDatabasePath("ua.db").toPath()), StandardCharsets.ISO_8859_1);
		// The id is the assert message, so a failure names the missing event.
		for (String id : "evt_1 evt_2 evt_3 evt_4 evt_5 level_start".split(" ")) assertTrue(id, db.contains(id));
	}

	@Test
	public void startSetsContextChannelAndIds() {
		assertSame(app, CustomApplication.sharedInstanceContext);
		assertEquals("official", GetChannel());
		// 32 lowercase hex digits is the zero-padded MD5 that CustomApplication formats.
		assertTrue(GetDeviceId().matches("[0-9a-f]{32}"));
		assertEquals("YOUR_APPID", GetLeopardId());
	}

	@Test
	public void deviceStatusReachesTheCallersCallback() {
		// The value -1 stays if the callback never runs. The WlDevice stub answers 1 unless the
		// Build tags contain test-keys, and only once the main looper runs, hence the idle.
		int[] status = {-1};
		GetIsDeviceValid(new IDeviceValidCallback() {
			public void onCheckStatusResult(int s) { status[0] = s; }
			public void onCheckStatusError(String e) {}
		});
		idle();
		assertEquals(1, status[0]);
	}

	@Test
	public void flushSendsTheQueuedEventsAsOneBatch() throws Exception {
		// login and trackTimerBegin queue nothing, so the batch holds three events in call order:
		// open, play and reward.
		login("p1");
		track("open", new JSONObject().put("from", "push"));
		trackTimerBegin("play");
		// The stub times with elapsedRealtime, which the shadow clock advances: 3000 ms / 1000.0 =
		// 3.0, which JSON writes as 3.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
		trackTimerEnd("play");
		trackEvent("plugin7", "reward", null);
		flush();
		// flush logs the whole queue as one JSON array under the LnAnalytics tag.
		var batch = new JSONArray(lastLog("LnAnalytics"));
		assertEquals(3, batch.length());
		assertEquals("p1", batch.getJSONObject(0).getString("login_id"));
		// properties is a nested object, so getString returns its JSON text.
		assertEquals("{\"from\":\"push\"}", batch.getJSONObject(0).getString("properties"));
		assertEquals("{\"event_duration\":3}", batch.getJSONObject(1).getString("properties"));
		assertEquals("{\"plugin_id\":\"plugin7\"}", batch.getJSONObject(2).getString("properties"));
	}

	@Test(expected = InvalidDataException.class)
	public void badEventNameThrows() throws Exception {
		// A name must start with a letter or underscore, so the leading 7 fails.
		trackEvent("plugin7", "7days", null);
	}

	@Test
	public void pushAliasIsSetWhetherSignInComesBeforeOrAfterTheToken() {
		// Resetting both static fields means no token is known when sign-in is called, whatever
		// ran before.
		CustomApplication.UMPushToken = null;
		org.robolectric.util.ReflectionHelpers.setStaticField(UMengTool.class, "isTokenGot", false);
		UmengPrivacyOkInit();
		UmengOnProfileSignIn("early");
		// The PushAgent stub hands out its token through a main-thread post, so none exists until
		// the looper runs.
		assertNull(CustomApplication.UMPushToken);
		idle();
		assertNotNull(CustomApplication.UMPushToken);
		// The stub's alias message starts with "alias" and the alias name, so this prefix shows
		// the early sign-in got its alias once the token came.
		assertTrue(lastLog(AppConstant.LOGTAG).startsWith("setAlias true msg:alias early"));
		// With the token known, the two-argument sign-in sets its alias at once, with no idle
		// needed.
		UmengOnProfileSignIn("qq", "late");
		assertTrue(lastLog(AppConstant.LOGTAG).startsWith("setAlias true msg:alias late"));
	}

	@Test
	public void motionReadingsFollowTheAccelerometer() {
		// With no reading yet, the result is an empty string.
		assertEquals("", Get3DInfos());
		shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0.5f, 9.75f, -1}).build());
		// Values are joined with ';' and printed as floats, so -1 becomes -1.0.
		assertEquals("0.5;9.75;-1.0", Get3DInfos());
	}

	@Test
	public void deviceChecksFollowBuildSimsAndSettings() {
		// A default Robolectric device is not rooted, not an emulator and not in developer mode.
		assertFalse(IsDeviceRooted() || IsEmulator() || IsDevMode());
		// test-keys marks the device rooted, a fingerprint starting with generic marks an
		// emulator, and the global flag turns developer mode on.
		ShadowBuild.setTags("test-keys");
		ShadowBuild.setFingerprint("generic/sdk_phone");
		Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
		assertTrue(IsDeviceRooted() && IsEmulator() && IsDevMode());
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(1, TelephonyManager.SIM_STATE_ABSENT);
		assertEquals(1, GetSimCardNum());
	}

	@Test
	public void updateIsForcedForOneAndInstallsTheDownload() throws Exception {
		// Port 0 takes any free port, and the handler answers every path with the 3 bytes APK.
		var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", e -> { e.sendResponseHeaders(200, 3); e.getResponseBody().write("APK".getBytes()); e.close(); });
		server.start();
		// The UpdateAppUtils stub shows its dialog only over a resumed activity.
		Robolectric.buildActivity(Activity.class).setup();
		var url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
		// A force flag of 0 gives a dialog the user may dismiss; 1 makes it uncancelable and drops
		// the Later button.
		UpdateApp(url, "v2", "Faster", 0);
		assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
		UpdateApp(url, "v2", "Faster", 1);
		var forced = (AlertDialog) ShadowDialog.getLatestDialog();
		assertFalse(shadowOf(forced).isCancelable());
		assertFalse(forced.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
		// Update downloads on a new thread and then posts the install to the main looper. The loop
		// polls up to 100 × 50 ms = 5 s, idling so that post runs.
		forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = null;
		for (int i = 0; i < 100 && install == null; i++) {
			Thread.sleep(50);
			idle();
			install = shadowOf(app).getNextStartedActivity();
		}
		// The server stops before the asserts, so a failing assert can't leave it running.
		server.stop(0);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent points at the saved file, whose content must be the served bytes.
		assertEquals("APK", Files.readString(Path.of(install.getData().getPath())));
	}

	@Test
	public void notificationsAreScheduledAndPostedWhenTheAlarmFires() {
		var alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// A non-numeric delay fails parsing, so nothing is scheduled.
		ShowNotify("Energy", "Full", "soon");
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		ShowNotify("Energy", "Full", "30");
		// Firing the alarm delivers its broadcast to UPushNotification, whose onReceive posts the
		// notification.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		idle();
		var posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("Energy", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Full", posted.extras.getString(Notification.EXTRA_TEXT));
		// A delay of 10 s, interval of 60 s and count of 3 set alarms at +10, +70 and +130 s, so
		// the first and third are 2 × 60 000 = 120000 ms apart.
		ShowNotifyOnTime("Gift", "Come back", "10", "60", "3");
		var times = alarms.getScheduledAlarms();
		assertEquals(3, times.size());
		assertEquals(120000, times.get(2).getTriggerAtMs() - times.get(0).getTriggerAtMs());
	}

	@Test
	public void notifyPermissionFollowsTheManagerAndOpensTheSettings() {
		// Shadowed notifications start out enabled.
		assertTrue(IsOpenNotify());
		shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
		assertFalse(IsOpenNotify());
		// OpenNotify should start the notification-settings screen for this package.
		OpenNotify();
		var settings = shadowOf(app).getNextStartedActivity();
		assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
		assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
	}

	@Test
	public void inviteCodeComesFromTheLinkThatOpensTheApp() {
		// No link has opened the app yet, so there is no code.
		assertNull(TryGetRestoreSceneInviteCode());
		// The MobLink stub reads the query of the link that starts an activity, which gives the
		// scene its inviteCode.
		Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("game://s?inviteCode=AB12"))).setup();
		assertEquals("AB12", TryGetRestoreSceneInviteCode());
	}
}
