// Stand-in for the update library: a dialog over the activity in front, download, install.
package update;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.*;
import android.util.Log;
import java.io.*;
import java.net.URL;
import model.*;

public class UpdateAppUtils {
	private static final UpdateAppUtils instance = new UpdateAppUtils();
	private static Application application;
	private static Activity front;
	private String apkUrl, updateTitle, updateContent;
	private UiConfig uiConfig;
	private UpdateConfig updateConfig;

	public static void init(Context context) {
		application = (Application) context.getApplicationContext();
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle state) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) { front = a; }
			public void onActivityPaused(Activity a) { if (front == a) front = null; }
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle state) {}
			public void onActivityDestroyed(Activity a) {}
		});
	}

	public static UpdateAppUtils getInstance() { return instance; }
	public UpdateAppUtils apkUrl(String v) { apkUrl = v; return this; }
	public UpdateAppUtils updateTitle(String v) { updateTitle = v; return this; }
	public UpdateAppUtils updateContent(String v) { updateContent = v; return this; }
	public UpdateAppUtils uiConfig(UiConfig v) { uiConfig = v; return this; }
	public UpdateAppUtils updateConfig(UpdateConfig v) { updateConfig = v; return this; }

	public void update() {
		if (front == null) {
			Log.w("UpdateAppUtils", "no activity in front");
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(front).setIcon(uiConfig.updateLogoImgRes)
				.setTitle(updateTitle).setMessage(updateContent).setCancelable(!updateConfig.force)
				.setPositiveButton("Update", (dialog, which) -> new Thread(this::download).start());
		if (!updateConfig.force) builder.setNegativeButton("Later", null);
		builder.show().getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundResource(uiConfig.updateBtnBgRes);
	}

	private void download() {
		File apk = new File(application.getExternalFilesDir(null), updateConfig.apkSaveName + ".apk");
		try (InputStream in = new URL(apkUrl).openStream(); OutputStream out = new FileOutputStream(apk)) {
			in.transferTo(out);
		} catch (IOException e) {
			Log.e("UpdateAppUtils", "download failed", e);
			return;
		}
		new Handler(Looper.getMainLooper()).post(() -> application.startActivity(new Intent(Intent.ACTION_VIEW)
				.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
	}
}
