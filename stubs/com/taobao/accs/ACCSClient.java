// Stand-in for Umeng push's ACCS channel, a device service.
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {
	public static void init(Context context, AccsClientConfig config) {}
}
