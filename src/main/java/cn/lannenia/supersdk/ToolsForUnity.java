/*
 * Exposes static methods that a caller outside Java can invoke. Most of them forward directly to
 * analytics (WeliTool, MobclickAgent, UMGameAgent), device checks, the update dialog, local
 * notifications or the invite-link helper. Shared state is read from static fields on
 * CustomApplication (context, device id, channel, sensor detector) and AppConstant rather than
 * kept here. UmengPrivacyOkInit starts the full Umeng setup in UMengTool, and the Umeng-forwarding
 * methods depend on that setup. The two UmengOnProfileSignIn overloads also feed the user id into
 * UMengTool's push alias logic.
 */
package cn.lannenia.supersdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;

import cn.etouch.device.WlDevice;
import cn.etouch.device.callback.OnDeviceStatusListener;
import cn.lannenia.analytics.exceptions.InvalidDataException;
import cn.lannenia.supersdk.device.IDeviceValidCallback;
import cn.lannenia.supersdk.mob.MobLinkShare;
import cn.lannenia.supersdk.notify.UPushNotification;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Map;

import model.UiConfig;
import model.UpdateConfig;

import org.json.JSONObject;

import update.UpdateAppUtils;

public class ToolsForUnity {

	//APPID from the application meta-data
	public static String GetLeopardId() {
		// If the package lookup fails, the empty string is returned.
		String ret = "";
		try {
			ApplicationInfo appInfo = CustomApplication.sharedInstanceContext.getPackageManager()
					.getApplicationInfo(CustomApplication.sharedInstanceContext.getPackageName(),
							PackageManager.GET_META_DATA);
			// String.valueOf turns a missing APPID key into the text "null", not a null reference.
			// A null metaData bundle throws a NullPointerException here, which the catch below
			// does not handle, because it only catches NameNotFoundException.
			ret = String.valueOf(appInfo.metaData.get("APPID")); 
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	//get device id 
	public static String GetDeviceId() {
		return CustomApplication.DeviceId_MD5;
	}

	//get channel
	public static String GetChannel() {
		return CustomApplication.App_CHANNEL;
	}
	
	/**
	 * Relays both outcomes of the WlDevice status check to the caller's callback, passing the
	 * status code or error text through unchanged; validListener must be non-null when either
	 * result arrives.
	 */
	public static void GetIsDeviceValid(final IDeviceValidCallback validListener) {
		
		WlDevice.checkDeviceStatus(new OnDeviceStatusListener() {
		    @Override
		    public void onCheckStatusResult(int status) {
		    	validListener.onCheckStatusResult(status);
		    }

		    @Override
		    public void onCheckStatusError(String e) {
		    	validListener.onCheckStatusError(e);
		    }
		});
	}
	
	public static void login(String uid) {
		WeliTool.login(uid);
	}
	
	public static void track(String eventName) {
		WeliTool.track(eventName);
	}
	
	public static void track(String eventName, JSONObject properties){
		WeliTool.track(eventName, properties);
	}
	
	public static void trackTimerBegin(String eventName){
		WeliTool.trackTimerBegin(eventName);
	}

	public static void trackTimerEnd(String eventName) {
		WeliTool.trackTimerEnd(eventName);
	}
	
	public static void trackTimerEnd(String eventName, JSONObject properties){
		WeliTool.trackTimerEnd(eventName, properties);
	}
	
	/**
	 * Any InvalidDataException raised by WeliTool propagates to the caller rather than being
	 * handled here.
	 */
	public static void trackEvent(String pluginId, String eventName, JSONObject properties) throws InvalidDataException{
		WeliTool.trackEvent(pluginId, eventName, properties);
	}
	
	public static void flush(){
		WeliTool.flush();
	}
	
	//3D info
	public static String Get3DInfos(){		
		// Stays empty until the detector has captured a sensor event, so callers must handle "" as
		// "no data yet".
		String infos = "";		
		if(CustomApplication.mAnalyticsData3DDetector.getSensorEvent() != null){
			// Builds the first three sensor values separated by semicolons, for example 0.1, 9.8
			// and 0.0 give "0.1;9.8;0.0".
			infos = CustomApplication.mAnalyticsData3DDetector.getSensorEvent().values[0] + ";";
			infos = infos + CustomApplication.mAnalyticsData3DDetector.getSensorEvent().values[1] + ";";
			infos = infos + CustomApplication.mAnalyticsData3DDetector.getSensorEvent().values[2];
		}	
		
		return infos;		
	}
	
	//is root
	public static boolean IsDeviceRooted() {
		return WeliTool.isDeviceRooted();
	}
	
	//sim num
	public static int GetSimCardNum() {
		return WeliTool.GetSimCardNum();
	}
	
	//is emulator
	public static boolean IsEmulator() {
		// WeliTool reports emulator status as a string; only exactly "1" maps to true, and any
		// other value gives false.
		return WeliTool.IsEmulator().equals("1");
	}	
	
	//is dev mode
	public static boolean IsDevMode() {
		return WeliTool.IsDevMode();
	}
	
	// UMENG ANALYTICS	
	public static void UmengPrivacyOkInit() {
		// Runs the full Umeng init, push registration and game analytics setup in
		// UMengTool.UMengManualInit.
		UMengTool.UMengManualInit();
	}
	
	public static void UmengOnPageStart(String pageName) {			
		MobclickAgent.onPageStart(pageName);
	}
	
	public static void UmengOnPageEnd(String pageName) {		
		MobclickAgent.onPageEnd(pageName);
	}
	
	public static void UmengOnEvent(String eventId) {
		// All MobclickAgent event overloads use the application instance from CustomApplication as
		// their context.
		MobclickAgent.onEvent(CustomApplication.sharedInstance, eventId);
	}
	
	public static void UmengOnEvent(String eventId, String label) {		
		MobclickAgent.onEvent(CustomApplication.sharedInstance, eventId, label);
	}
    
	public static void UmengOnEvent(String eventId, Map<String, String> map) {		
		MobclickAgent.onEvent(CustomApplication.sharedInstance, eventId, map);
	}
	
    public static void UmengOnEventObject(String eventId, Map<String, Object> attributes) {
    	MobclickAgent.onEventObject(CustomApplication.sharedInstance, eventId, attributes);
    }
    
	public static void UmengOnEventValue(String eventId, Map<String, String> map, int value) {		
		MobclickAgent.onEventValue(CustomApplication.sharedInstance, eventId, map, value);
	}	
	
	// GameAnalytics
	public static void UmengGameInit() {
	}

	public static void UmengStartLevel(String level) {
		UMGameAgent.startLevel(level);
	}

	public static void UmengFinishLevel(String level) {
		UMGameAgent.finishLevel(level);
	}

	public static void UmengFailLevel(String level) {
		UMGameAgent.failLevel(level);
	}

	public static void UmengBuy(String item, int amount, double price) {
		UMGameAgent.buy(item, amount, price);
	}

	public static void UmengPay(double cash, double coin, int source) {
		UMGameAgent.pay(cash, coin, source);
	}

	public static void UmengPay(double cash, String item, int amount, double price, int source) {
		UMGameAgent.pay(cash, item, amount, price, source);
	}

	public static void UmengExchange(double cash, String currency, double coin, int source, String item) {
		UMGameAgent.exchange(cash, currency, coin, source, item);
	}

	public static void UmengUse(String item, int amount, double price) {
		UMGameAgent.use(item, amount, price);
	}

	public static void UmengBonus(double coin, int source) {
		UMGameAgent.bonus(coin, source);
	}

	public static void UmengBonus(String item, int amount, double price, int source) {
		UMGameAgent.bonus(item, amount, price, source);
	}

	public static void UmengOnProfileSignIn(String puid) {
		// Besides recording the sign-in, the uid is handed to UMengTool so the push alias can be
		// bound once a device token also exists.
		UMGameAgent.onProfileSignIn(puid);
		
		UMengTool.SetPushUid(puid);
	}
	
	public static void UmengOnProfileSignIn(String provider,String puid) {
		UMGameAgent.onProfileSignIn(provider, puid);
		
		UMengTool.SetPushUid(puid);
	}

	public static void UmengSetPlayerLevel(int level) {
		UMGameAgent.setPlayerLevel(level);
	}
	
	// update check
	public static void UpdateApp(String apkUrl,String updateTitle,String updateContent,int isUpdate) {
		
		// ui_config
		UiConfig uiConfig = new UiConfig();
		// Builds the dialog appearance first, then the download behaviour, and hands both with the
		// URL and texts to the UpdateAppUtils singleton, which shows the prompt.
		uiConfig.setUiType("PLENTIFUL");
		uiConfig.setUpdateLogoImgRes(R.drawable.ic_update);
		uiConfig.setUpdateBtnBgRes(R.drawable.bg_btn);
		uiConfig.setTitleTextColor(Color.BLACK);
		uiConfig.setTitleTextSize(18);
		uiConfig.setContentTextColor(Color.parseColor("#30a641"));
		
		// config
		UpdateConfig updateConfig = new UpdateConfig();
		updateConfig.setCheckWifi(true);
		updateConfig.setDebug(true);
		updateConfig.setNotifyImgRes(R.drawable.icon64);
		// Appending the current time in milliseconds gives each download its own file name, such
		// as "hegametech" followed by that number.
		updateConfig.setApkSaveName("hegametech"+System.currentTimeMillis());
		
		// Only isUpdate == 1 makes the update mandatory; 0 or any other value leaves it optional.
		updateConfig.setForce(isUpdate == 1);
		updateConfig.setAlwaysShow(true);
		updateConfig.setThisTimeShow(true);
		updateConfig.setShowNotification(true);
			
		UpdateAppUtils.getInstance()
			.apkUrl(apkUrl)
			.updateTitle(updateTitle)
			.updateContent(updateContent)
			//设置ui
			.uiConfig(uiConfig)
			//设置config
			.updateConfig(updateConfig)
			.update();
	}	
	
	// 推送
	public static void ShowNotify(String title,String msg,String time) {		
		// Title, message and time strings are passed unparsed to UPushNotification, which
		// interprets them.
		UPushNotification.send(title,msg,time);			
	}
	
	public static void ShowNotifyOnTime(String title,String msg,String time,String interval,String maxCount) {		
		UPushNotification.send(title,msg,time,interval,maxCount);			
	}
	
	public static boolean IsOpenNotify() {		
		return CustomApplication.isNotifyEnabled();				
	}
	
	public static void OpenNotify() {		
		CustomApplication.sharedInstance.OpenNotifySetting();				
	}
	
	// moblink
	public static String TryGetRestoreSceneInviteCode() {
		// Logs at error level and then returns the invite code as stored, which may be null if no
		// scene was restored.
		Log.e(AppConstant.LOGTAG,"MobLinkShare.getInstance().InviteCode = " + MobLinkShare.getInstance().InviteCode);
		return MobLinkShare.getInstance().InviteCode;
	}
	
	// gromore
	public static String GetGromoreId() {
		// Returns the configured constant directly, with no lookup at run time.
		return AppConstant.Gromore_APP_ID;
	}

	// umeng
	public static String GetUmengId() {
		return AppConstant.UM_APP_KEY;
	}
	
}
