// Stand-in for the Mob SDK: keeps the app for MobLink.
package com.mob;

import android.app.Application;
import android.content.Context;

public class MobSDK {
	static Application application;

	public static void init(Context context, String appKey, String appSecret) { application = (Application) context.getApplicationContext(); }
	public static Application getApplication() { return application; }
}
