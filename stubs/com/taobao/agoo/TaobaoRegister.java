// Stand-in for Umeng push's ACCS registration, a device service.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {
	public static void setAccsConfigTag(Context context, String tag) {}
}
