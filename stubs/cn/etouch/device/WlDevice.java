// Stand-in for the Weli device-status service: answers from the build, not the server.
package cn.etouch.device;

import android.os.*;
import cn.etouch.device.callback.OnDeviceStatusListener;

public class WlDevice {
	public static void checkDeviceStatus(OnDeviceStatusListener listener) {
		int status = Build.TAGS != null && Build.TAGS.contains("test-keys") ? 0 : 1;
		new Handler(Looper.getMainLooper()).post(() -> listener.onCheckStatusResult(status));
	}
}
