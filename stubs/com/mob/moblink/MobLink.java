// Stand-in for MobLink without its server: a scene from the link that starts an activity.
package com.mob.moblink;

import android.app.*;
import android.net.Uri;
import android.os.Bundle;
import com.mob.MobSDK;

public class MobLink {
	public static void setRestoreSceneListener(final RestoreSceneListener listener) {
		MobSDK.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle state) {
				Uri link = a.getIntent().getData();
				if (link == null) return;
				Scene scene = new Scene();
				for (String name : link.getQueryParameterNames()) scene.params.put(name, link.getQueryParameter(name));
				listener.onReturnSceneData(scene);
			}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle state) {}
			public void onActivityDestroyed(Activity a) {}
		});
	}
}
