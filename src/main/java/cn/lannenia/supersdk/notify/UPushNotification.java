/*
 * Schedules notifications as RTC_WAKEUP alarms whose broadcasts come back to this same receiver,
 * which then posts them. send parses the delay, interval and count from strings and sets one alarm
 * per showing. onReceive creates the channel and shows the title and message carried in the
 * intent's extras. One static counter supplies the request code of every alarm and the id of every
 * notification.
 */
package cn.lannenia.supersdk.notify;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.lannenia.supersdk.AppConstant;
import cn.lannenia.supersdk.CustomApplication;
import cn.lannenia.supersdk.R;

//one alarm per showing, whose broadcast posts it here; times in seconds
public class UPushNotification extends BroadcastReceiver {

	//a later alarm or notification with the same code replaces it
	private static int requestCode = (int) System.currentTimeMillis();

	public static void send(String title, String msg, String time) {
		// Interval "0" and count "1" give a single alarm time seconds from now.
		send(title, msg, time, "0", "1");
	}

	public static void send(String title, String msg, String time, String interval, String maxCount) {
		long delay, step;
		int count;
		// One unparsable value, such as time "soon", logs the error and schedules no alarm at all.
		try {
			delay = Long.parseLong(time);
			step = Long.parseLong(interval);
			count = Integer.parseInt(maxCount);
		} catch (NumberFormatException e) {
			Log.e(AppConstant.LOGTAG, "notify not scheduled: " + e.getMessage());
			return;
		}
		Context context = CustomApplication.sharedInstanceContext;
		AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
		// With time "10", interval "60" and count "3", alarms fall at now + 10 s, + 70 s and + 130
		// s.
		long first = System.currentTimeMillis() + delay * 1000;
		// A count of zero or below schedules nothing.
		for (int i = 0; i < count; i++) {
			Intent intent = new Intent(context, UPushNotification.class).putExtra("title", title).putExtra("msg", msg);
			// FLAG_IMMUTABLE is needed from Android 12, which rejects a PendingIntent that states
			// no mutability flag.
			alarmManager.set(AlarmManager.RTC_WAKEUP, first + i * step * 1000,
					PendingIntent.getBroadcast(context, requestCode++, intent, PendingIntent.FLAG_IMMUTABLE));
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = context.getSystemService(NotificationManager.class);
		// Creating a channel that already exists changes nothing but its name, so doing it on
		// every broadcast is harmless.
		manager.createNotificationChannel(new NotificationChannel("notify", "Notify", NotificationManager.IMPORTANCE_DEFAULT));
		// The id comes from the shared counter, so each new notification is posted beside earlier
		// ones.
		manager.notify(requestCode++, new Notification.Builder(context, "notify").setSmallIcon(R.drawable.icon64)
				.setContentTitle(intent.getStringExtra("title")).setContentText(intent.getStringExtra("msg"))
				.setAutoCancel(true).build());
	}
}
