// Stand-in for Umeng push's Huawei channel, a device service.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
	public static void register(Application application) {}
}
