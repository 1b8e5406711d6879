// Stand-in for MobLink's restored scene: the link's parameters.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
	final HashMap<String, Object> params = new HashMap<>();

	public HashMap<String, Object> getParams() { return params; }
}
