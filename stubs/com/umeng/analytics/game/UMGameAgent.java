// Stand-in for Umeng game analytics: hands each call on to the real MobclickAgent as an event.
package com.umeng.analytics.game;

import android.content.Context;
import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;

public class UMGameAgent {
	private static Context context;

	public static void init(Context c) { context = c.getApplicationContext(); }
	public static void startLevel(String level) { send("level_start", level); }
	public static void finishLevel(String level) { send("level_finish", level); }
	public static void failLevel(String level) { send("level_fail", level); }
	public static void buy(String item, int amount, double price) { send("buy", item, amount, price); }
	public static void pay(double cash, double coin, int source) { send("pay", cash, coin, source); }
	public static void pay(double cash, String item, int amount, double price, int source) { send("pay", cash, item, amount, price, source); }
	public static void exchange(double cash, String currency, double coin, int source, String item) { send("exchange", cash, currency, coin, source, item); }
	public static void use(String item, int amount, double price) { send("use", item, amount, price); }
	public static void bonus(double coin, int source) { send("bonus", coin, source); }
	public static void bonus(String item, int amount, double price, int source) { send("bonus", item, amount, price, source); }
	public static void onProfileSignIn(String puid) { send("profile_sign_in", puid); }
	public static void onProfileSignIn(String provider, String puid) { send("profile_sign_in", provider, puid); }
	public static void setPlayerLevel(int level) { send("player_level", level); }

	// attributes "0", "1", ... in call order
	private static void send(String eventId, Object... values) {
		HashMap<String, Object> attributes = new HashMap<>();
		for (int i = 0; i < values.length; i++) attributes.put(String.valueOf(i), values[i]);
		MobclickAgent.onEventObject(context, eventId, attributes);
	}
}
