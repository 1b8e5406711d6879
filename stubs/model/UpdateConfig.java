// Stand-in for the update library's settings: keeps what its dialog and download use.
package model;

public class UpdateConfig {
	public boolean force;
	public String apkSaveName;

	public void setCheckWifi(boolean v) {}
	public void setDebug(boolean v) {}
	public void setNotifyImgRes(int v) {}
	public void setApkSaveName(String v) { apkSaveName = v; }
	public void setForce(boolean v) { force = v; }
	public void setAlwaysShow(boolean v) {}
	public void setThisTimeShow(boolean v) {}
	public void setShowNotification(boolean v) {}
}
