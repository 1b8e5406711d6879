/*
 * A static front over LnAnalytics for login, plain events, timed events and flushing, plus device
 * checks. The checks read Build fields, su binary paths, SIM slot states and the developer-options
 * setting. The one-argument track and trackTimerEnd pass null properties. GetSimCardNum and
 * IsDevMode reach the system through CustomApplication.sharedInstanceContext, so they need that
 * application's onCreate to have run first.
 */
package cn.lannenia.supersdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.lannenia.analytics.LnAnalytics;
import cn.lannenia.analytics.exceptions.InvalidDataException;

import java.io.File;

import org.json.JSONObject;

//Weli analytics and device checks
public class WeliTool {

	public static void init(Context context) {
		LnAnalytics.init(context);
	}

	public static void login(String uid) {
		LnAnalytics.login(uid);
	}

	public static void track(String eventName) {
		LnAnalytics.track(eventName, null);
	}

	public static void track(String eventName, JSONObject properties) {
		LnAnalytics.track(eventName, properties);
	}

	public static void trackTimerBegin(String eventName) {
		LnAnalytics.trackTimerBegin(eventName);
	}

	public static void trackTimerEnd(String eventName) {
		LnAnalytics.trackTimerEnd(eventName, null);
	}

	public static void trackTimerEnd(String eventName, JSONObject properties) {
		LnAnalytics.trackTimerEnd(eventName, properties);
	}

	public static void trackEvent(String pluginId, String eventName, JSONObject properties) throws InvalidDataException {
		LnAnalytics.trackEvent(pluginId, eventName, properties);
	}

	public static void flush() {
		LnAnalytics.flush();
	}

	//test-keys build, or an su binary
	public static boolean isDeviceRooted() {
		// && binds tighter than ||, so a null TAGS skips only the tag test; the three su paths are
		// still checked.
		return Build.TAGS != null && Build.TAGS.contains("test-keys") || new File("/system/bin/su").exists()
				|| new File("/system/xbin/su").exists() || new File("/sbin/su").exists();
	}

	//SIM slots in the ready state
	public static int GetSimCardNum() {
		TelephonyManager manager = CustomApplication.sharedInstanceContext.getSystemService(TelephonyManager.class);
		int num = 0;
		// Slots that are absent, locked or unknown don't count; two slots with one ready give 1.
		for (int slot = 0; slot < manager.getPhoneCount(); slot++) {
			if (manager.getSimState(slot) == TelephonyManager.SIM_STATE_READY) {
				num++;
			}
		}
		return num;
	}

	//"1" for an emulator build, else "0"
	public static String IsEmulator() {
		// Any single match is enough; a fingerprint such as "generic/sdk_phone" gives "1".
		boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
				|| Build.HARDWARE.contains("ranchu") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK");
		return emulator ? "1" : "0";
	}

	//developer options on
	public static boolean IsDevMode() {
		// A missing setting reads as the default 0, which counts as off.
		return Settings.Global.getInt(CustomApplication.sharedInstanceContext.getContentResolver(),
				Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
	}
}
