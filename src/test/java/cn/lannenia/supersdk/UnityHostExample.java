/*
 * Walks through the calls a Unity game makes in one session and prints the results instead of
 * asserting, so it fails only if a call throws. Main-looper idles follow the steps whose stub
 * answers are posted there: push sign-in and the device check.
 */
package cn.lannenia.supersdk;

import static cn.lannenia.supersdk.ToolsForUnity.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import cn.lannenia.supersdk.device.IDeviceValidCallback;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// Plays Unity's part, and prints what each call returns or logs.
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void playAsUnity() throws Exception {
		// Sends android.util.Log output to standard out, so logged results such as the analytics
		// batch appear with the prints.
		ShadowLog.stream = System.out;
		System.out.println("> ids: " + GetLeopardId() + " " + GetChannel() + " " + GetDeviceId());
		UmengPrivacyOkInit();
		UmengOnProfileSignIn("player1");
		shadowOf(Looper.getMainLooper()).idle();
		login("player1");
		track("level_enter", new JSONObject().put("level", 1));
		trackEvent("shop", "buy_item", null);
		flush();
		UmengOnPageStart("main");
		UmengStartLevel("1");
		UmengOnPageEnd("main");
		ShowNotify("Energy", "Your energy is full", "60");
		// The launched activity both carries the invite link and is the resumed activity the
		// update dialog needs.
		Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("game://s?inviteCode=AB12"))).setup();
		TryGetRestoreSceneInviteCode();
		// Port 1 is never contacted because no button is clicked; the dialog is only shown.
		UpdateApp("http://127.0.0.1:1/game.apk", "v2", "Faster levels", 1);
		System.out.println("> notify on, update shown: " + IsOpenNotify() + " " + ShadowDialog.getLatestDialog().isShowing());
		GetIsDeviceValid(new IDeviceValidCallback() {
			public void onCheckStatusResult(int status) { System.out.println("> device status: " + status); }
			public void onCheckStatusError(String e) {}
		});
		shadowOf(Looper.getMainLooper()).idle();
		// No sensor event is sent here, so the motion value prints empty.
		System.out.println("> 3D, root, SIMs, emulator, dev: '" + Get3DInfos() + "' " + IsDeviceRooted() + " " + GetSimCardNum()
				+ " " + IsEmulator() + " " + IsDevMode());
	}
}
