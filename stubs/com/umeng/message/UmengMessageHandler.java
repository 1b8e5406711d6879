// Stand-in for Umeng push's message handler.
package com.umeng.message;

import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
	public void dealWithCustomMessage(Context context, UMessage msg) {}
	public void dealWithNotificationMessage(Context context, UMessage msg) {}
}
