/*
 * Eager singleton whose init starts MobSDK with the app key and secret. It then registers a
 * listener that copies the restored scene's inviteCode parameter into InviteCode. InviteCode stays
 * null until a scene arrives, and each later scene overwrites it.
 */
package cn.lannenia.supersdk.mob;

import android.content.Context;

import cn.lannenia.supersdk.AppConstant;

import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;

//keeps the invite code of the scene that MobLink restores
public class MobLinkShare {

	private static final MobLinkShare instance = new MobLinkShare();

	public String InviteCode;

	public static MobLinkShare getInstance() {
		return instance;
	}

	public void init(Context context) {
		MobSDK.init(context, AppConstant.MobAppKey, AppConstant.MobAppSecret);
		MobLink.setRestoreSceneListener(new RestoreSceneListener() {
			@Override
			public void onReturnSceneData(Scene scene) {
				InviteCode = (String) scene.getParams().get("inviteCode");
			}
		});
	}
}
