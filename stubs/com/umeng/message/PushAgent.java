// Stand-in for Umeng push: plays the push server, issuing this install's device token itself.
package com.umeng.message;

import android.content.*;
import android.os.*;
import java.util.UUID;

public class PushAgent {
	private static PushAgent instance;
	private final Context context;
	private String token;

	private PushAgent(Context context) { this.context = context; }

	// one agent per app
	public static synchronized PushAgent getInstance(Context c) {
		if (instance == null) instance = new PushAgent(c.getApplicationContext());
		return instance;
	}

	// nothing delivers push messages here
	public void setNotificationOnForeground(boolean v) {}
	public void setDisplayNotificationNumber(int v) {}
	public void setMessageHandler(UmengMessageHandler v) {}
	public void setNotificationClickHandler(UmengNotificationClickHandler v) {}

	// random once, then kept; answered later on the main thread
	public void register(IUmengRegisterCallback callback) {
		SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
		String issued = prefs.getString("device_token", UUID.randomUUID().toString().replace("-", ""));
		prefs.edit().putString("device_token", issued).apply();
		new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token = issued));
	}

	public void setAlias(String alias, String type, UTrack.ICallBack callback) {
		if (token == null) callback.onMessage(false, "no device token yet");
		else callback.onMessage(true, "alias " + alias + " of type " + type + " set for " + token);
	}
}
