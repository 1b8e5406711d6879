/*
 * Receives a device check's numeric status or its error text.
 */
package cn.lannenia.supersdk.device;

//implemented by Unity
public interface IDeviceValidCallback {

	void onCheckStatusResult(int status);

	void onCheckStatusError(String e);
}
