// Stand-in for the maker's analytics SDK: queues events; the upload only logs the batch.
package cn.lannenia.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import cn.lannenia.analytics.exceptions.InvalidDataException;
import java.util.HashMap;
import org.json.*;

public class LnAnalytics {
	private static String loginId;
	private static JSONArray queue = new JSONArray();
	private static final HashMap<String, Long> timers = new HashMap<>();

	public static void init(Context context) {}
	public static synchronized void login(String uid) { loginId = uid; }
	public static void track(String eventName, JSONObject properties) { add(eventName, properties, null, null); }
	public static synchronized void trackTimerBegin(String eventName) { timers.put(eventName, SystemClock.elapsedRealtime()); }

	public static synchronized void trackTimerEnd(String eventName, JSONObject properties) {
		Long begin = timers.remove(eventName);
		add(eventName, properties, "event_duration", begin == null ? null : (SystemClock.elapsedRealtime() - begin) / 1000.0);
	}

	public static void trackEvent(String pluginId, String eventName, JSONObject properties) throws InvalidDataException {
		if (eventName == null || !eventName.matches("[A-Za-z_]\\w*")) throw new InvalidDataException("invalid event name: " + eventName);
		add(eventName, properties, "plugin_id", pluginId);
	}

	// logged where the analytics server can't be had
	public static synchronized void flush() {
		if (queue.length() == 0) return;
		Log.i("LnAnalytics", queue.toString());
		queue = new JSONArray();
	}

	private static synchronized void add(String eventName, JSONObject properties, String key, Object value) {
		try {
			JSONObject props = new JSONObject(properties == null ? "{}" : properties.toString()).putOpt(key, value);
			queue.put(new JSONObject().put("event", eventName).put("time", System.currentTimeMillis())
					.put("properties", props).putOpt("login_id", loginId));
		} catch (JSONException e) {
			Log.e("LnAnalytics", "track " + eventName, e);
		}
	}
}
