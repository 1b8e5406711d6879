/*
 * Runs once at process start. It publishes itself and its application context in static fields,
 * reads the channel from manifest metadata and derives an MD5 device id. It then starts the
 * accelerometer listener and initialises the analytics, push, link and update helpers. The static
 * fields are state shared with other classes, so they hold real values only after onCreate has
 * run. isNotifyEnabled and OpenNotifySetting report the notification permission and open its
 * settings screen.
 */
package cn.lannenia.supersdk;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import cn.lannenia.supersdk.mob.MobLinkShare;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import update.UpdateAppUtils;

//the app class: keeps what Unity reads, starts the SDKs
public class CustomApplication extends Application {

	public static CustomApplication sharedInstance;
	public static Context sharedInstanceContext;
	public static String DeviceId_MD5 = "";
	public static String App_CHANNEL = "";
	public static String UMPushToken;
	public static AnalyticsData3DDetector mAnalyticsData3DDetector;

	@Override
	public void onCreate() {
		super.onCreate();
		sharedInstance = this;
		sharedInstanceContext = getApplicationContext();

		try {
			App_CHANNEL = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		try {
			String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			// String.valueOf turns a null Android id into the text "null", so hashing still gets
			// bytes to digest.
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes());
			// Signum 1 keeps the number positive, and %032x zero-pads it; a digest whose first
			// byte is 0 would otherwise print only 30 hex digits.
			DeviceId_MD5 = String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		mAnalyticsData3DDetector = new AnalyticsData3DDetector(this);

		WeliTool.init(this);
		UMengTool.UMengPreInit();
		MobLinkShare.getInstance().init(this);
		UpdateAppUtils.init(this);
	}

	public static boolean isNotifyEnabled() {
		return sharedInstanceContext.getSystemService(NotificationManager.class).areNotificationsEnabled();
	}

	public void OpenNotifySetting() {
		startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
				.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
