// Stand-in for MobLink's scene listener.
package com.mob.moblink;

public interface RestoreSceneListener {
	void onReturnSceneData(Scene scene);
}
