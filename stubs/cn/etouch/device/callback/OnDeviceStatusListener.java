// Stand-in for the Weli device-status service's callback.
package cn.etouch.device.callback;

public interface OnDeviceStatusListener {
	void onCheckStatusResult(int status);
	void onCheckStatusError(String e);
}
