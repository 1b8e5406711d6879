/*
 * Sets up Umeng in two phases and binds the push alias. UMengPreInit configures the ACCS push
 * channel and calls UMConfigure.preInit. UMengManualInit, reached through
 * ToolsForUnity.UmengPrivacyOkInit, then runs the full configuration, registers push with custom
 * handlers and the HuaWei channel, and starts game analytics. The push alias needs two inputs that
 * arrive separately, the device token from the register callback and a uid from SetPushUid. Static
 * flags record each one, and whichever arrives second triggers setAlias.
 */
package cn.lannenia.supersdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;

//友盟相关
public class UMengTool {
	
    /**
     * Becomes true only in the register success callback and is never reset, so after one
     * successful registration each later SetPushUid call sets an alias at once.
     */
    private static boolean isTokenGot;
    private static boolean isUidGot;
    
    /**
     * Holds the latest uid from SetPushUid, so a second sign-in replaces the one used for a
     * pending or later alias.
     */
    private static String userId = "";

	public static void UMengPreInit(){
		
		Log.i(AppConstant.LOGTAG,"UMengPreInit");		
		
		// Failures in the ACCS setup are printed and swallowed, so UMConfigure.preInit below still
		// runs.
		try {
			AccsClientConfig.Builder builder = new AccsClientConfig.Builder();

			// The "default" tag here must match the tag passed to TaobaoRegister.setAccsConfigTag
			// below.
			builder.setAppKey("umeng:" + AppConstant.UM_APP_KEY)
					.setAppSecret(AppConstant.UM_MESSAGE_SECRET).setTag("default");

			ACCSClient.init(CustomApplication.sharedInstanceContext, builder.build());

			TaobaoRegister.setAccsConfigTag(CustomApplication.sharedInstanceContext, "default");

		} catch (Exception e) {
			e.printStackTrace();
		}
    	
		UMConfigure.preInit(CustomApplication.sharedInstanceContext, AppConstant.UM_APP_KEY, CustomApplication.App_CHANNEL);
	}
	
	public static void UMengManualInit(){
		
		Log.i(AppConstant.LOGTAG,"UMengManualInit");
		
		// Umeng is configured before the push SDK registers, and game analytics is started last.
		InitUmeng();	
        
		InitPushSDK();		
		
		//Game Analytics
		UMGameAgent.init(CustomApplication.sharedInstanceContext);
	}
	
	/**
	 * Uses the phone device type and sets page collection to manual, so only explicit
	 * UmengOnPageStart/UmengOnPageEnd calls record pages.
	 */
	private static void InitUmeng(){		
		
		/*
		 * String appkey 应用的appkey
		 * String channel   应用安装渠道
		 * int deviceType  应用运行的设备类型：UMConfigure.DEVICE_TYPE_PHONE为手机；UMConfigure.DEVICE_TYPE_BOX为盒子；
		 * String pushSecret  Push消息加密秘钥
		 */
		UMConfigure.init(CustomApplication.sharedInstanceContext, AppConstant.UM_APP_KEY,
				CustomApplication.App_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, AppConstant.UM_MESSAGE_SECRET);
		
		//关闭日志输出
        UMConfigure.setLogEnabled(false);
        
		//页面统计使用手动采集
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        
        //开启进程事件统计
        UMConfigure.setProcessEvent(true);		       
      
	}
	
    /**
     * The message and click handlers are installed before register is called, and notifications
     * are suppressed while the app is in the foreground.
     */
    private static void InitPushSDK() {
       Log.i(AppConstant.LOGTAG,"InitPushSDK");
		
        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(CustomApplication.sharedInstanceContext);
        
        //*************************************************************
        // 高级功能设置方法。
        //*************************************************************
        pushAdvancedFunction(CustomApplication.sharedInstanceContext);
        
        //应用在前台时不显示通知
        mPushAgent.setNotificationOnForeground(false);
        
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(AppConstant.LOGTAG,"deviceToken --> " + deviceToken);
                // Token is stored before TrySetAlias so the alias can be set if the uid arrived
                // first.
                CustomApplication.UMPushToken = deviceToken;
                isTokenGot = true;
                TrySetAlias();
            }

            @Override
            public void onFailure(String code, String desc) {
            	// On failure the token flag stays false, so no alias is set for the rest of the
            	// process unless a later registration succeeds.
            	Log.i(AppConstant.LOGTAG,"register failure：--> " + "code:" + code + ",desc:" + desc);
            }
        });
        
		//注册华为厂商推送通道
		registerDeviceChannel(CustomApplication.sharedInstanceContext);
	}
    
	//注册华为厂商推送通道
    private static void registerDeviceChannel(Context c) {
        // The application context of a running Android app is its Application object, which makes
        // this cast hold.
        HuaWeiRegister.register((Application) c.getApplicationContext());
    }
        
	private static void pushAdvancedFunction(final Context context) {
        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(context);
        //设置通知栏展示的最大个数
        mPushAgent.setDisplayNotificationNumber(0);
        
        // 自定义消息的回调方法
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                // The super call keeps the library's default handling, and the raw message is only
                // logged afterwards.
                super.dealWithCustomMessage(context, msg);
                Log.i(AppConstant.LOGTAG,"custom receiver:" + msg.getRaw().toString());
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                //调用super，会展示通知，不调用super，则不展示通知。
                super.dealWithNotificationMessage(context, msg);
                Log.i(AppConstant.LOGTAG,"notification receiver:" + msg.getRaw().toString());
            }
        };
        
        mPushAgent.setMessageHandler(messageHandler);
        
        /**
         * 通知点击行为的回调处理
         * */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage msg) {
                // Each click callback delegates to super first, so default open, launch and
                // dismiss behaviour is kept and only logging is added.
                super.openActivity(context, msg);
                Log.i(AppConstant.LOGTAG,"click openActivity: " + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.i(AppConstant.LOGTAG,"click launchApp: " + msg.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                Log.i(AppConstant.LOGTAG,"click dismissNotification: " + msg.getRaw().toString());
            }
        };
        
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }    
	
	//设置别名
	public static void SetPushUid(String uid){
		// The flag and uid are stored before the attempt, so if the token is not yet known the
		// alias is set later from the register callback.
		isUidGot = true;
        userId = uid;
		TrySetAlias();
	}
	
	//token和uid都拿到后才设置别名
	private static void TrySetAlias() {
        // For example, a sign-in before registration finishes only stores the uid; when onSuccess
        // later sets isTokenGot, this check passes and the alias is set with type "uid".
        if (isUidGot && isTokenGot) {
        	PushAgent.getInstance(CustomApplication.sharedInstanceContext).setAlias(userId, "uid", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Log.i(AppConstant.LOGTAG,"setAlias " + isSuccess +" msg:"+ message);
                }
            });
        }
    }
	
}
