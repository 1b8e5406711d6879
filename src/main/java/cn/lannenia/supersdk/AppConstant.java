/*
 * Holds fixed configuration values that the bridge classes read directly: a log tag, a splash
 * colour, app keys and secrets for the share, ad, analytics and push services, and on/off switches
 * for vendor push channels. UMengTool builds its Umeng initialization and ACCS push setup from
 * UM_APP_KEY and UM_MESSAGE_SECRET. ToolsForUnity hands Gromore_APP_ID and UM_APP_KEY back to its
 * callers as plain strings.
 */
package cn.lannenia.supersdk;

public class AppConstant {
	
	//log tag
	public static final String LOGTAG = "unity_with_android";

	//特定的颜色
	public static final String Splash_String_Color = "#ffffff";

	// mob share
	public static final String MobAppKey = "YOUR_MOB_APP_KEY";
	public static final String MobAppSecret = "YOUR_MOB_APP_SECRET";
	
    public static final String Gromore_APP_ID = "YOUR_GROMORE_APP_ID";
    public static final String Gromore_APP_NAME = "消什么消Android_android";
	public static final String Gromore_SPLASH_UNIT_ID = "YOUR_GROMORE_SPLASH_UNIT_ID";
	public static final String Gromore_SPLASH_CODE_ID = "YOUR_GROMORE_SPLASH_CODE_ID";
	public static final String Rangers_APP_ID = "YOUR_RANGERS_APP_ID";

	// um
	public static final boolean UM_IS_ACTIVE_PUSH = true;	
	/**
	 * UM_APP_KEY is passed to both preInit and init, and, with the prefix "umeng:", becomes the
	 * ACCS app key in UMengTool.UMengPreInit.
	 */
	public static final String UM_APP_KEY = "YOUR_UM_APP_KEY";
	public static final String UM_MESSAGE_SECRET = "YOUR_UM_MESSAGE_SECRET";
	
	public static final boolean UM_IsOpen_HuaWei = true;	
	
	public static final boolean UM_IsOpen_OPPO =false;
	public static final String UM_OPPO_KEY = "YOUR_UM_OPPO_KEY";
	public static final String UM_OPPO_SECRET = "YOUR_UM_OPPO_SECRET";
	
	public static final boolean UM_IsOpen_VIVO = false;
	
	public static final boolean UM_IsOpen_MEI_ZU = false;
	public static final String UM_MEI_ZU_ID = "YOUR_UM_MEI_ZU_ID";
	public static final String UM_MEI_ZU_KEY = "YOUR_UM_MEI_ZU_KEY";
	
	public static final boolean UM_IsOpen_MI = false;
	public static final String UM_MI_ID = "YOUR_UM_MI_ID";
	public static final String UM_MI_KEY = "YOUR_UM_MI_KEY";
	
	public static final String UM_APP_MASTER_SECRET = "YOUR_UM_APP_MASTER_SECRET";
	
}
