// Stand-in for the update library's dialog look: keeps what its dialog shows.
package model;

public class UiConfig {
	public int updateLogoImgRes, updateBtnBgRes;

	public void setUiType(String v) {}
	public void setUpdateLogoImgRes(int v) { updateLogoImgRes = v; }
	public void setUpdateBtnBgRes(int v) { updateBtnBgRes = v; }
	public void setTitleTextColor(int v) {}
	public void setTitleTextSize(float v) {}
	public void setContentTextColor(int v) {}
}
