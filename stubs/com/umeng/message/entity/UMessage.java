// Stand-in for Umeng push's message.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
	public JSONObject raw = new JSONObject();

	public JSONObject getRaw() { return raw; }
}
