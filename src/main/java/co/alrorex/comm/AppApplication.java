package co.alrorex.comm;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;

import co.alrorex.comm.push.PushMessageHandler;
import co.alrorex.comm.push.PushNotificationClickHander;
import co.alrorex.comm.push.PushServer;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.util.SharePerfenceHelper;
import co.alrorex.comm.util.userbehavior.UserBehaviorOperation;

import com.sensetime.service.STService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Static instance and context are set in onCreate, so getInstance, getApplication and
 * getAppContext return null before it runs.
 */
public class AppApplication extends Application {

    private static final String APP_ID = "YOUR_SENSETIME_APP_ID";
    private static final String APP_SECRET = "YOUR_SENSETIME_APP_SECRET";

    public static final String TAG = "co.alrorex.anxin";
    public static final String PARAMS = "PARAMS";
    public static final String AdditionalProduct_Key = "AdditionalProduct_key";
    public static String device_model;

    private static Context mContext;
    private static AppApplication instance;
    public HashMap<String, String> cache = new HashMap<String, String>();
    /**
     * Long.MIN_VALUE means not in background. Every check treats any negative value as unset.
     */
    private long timeInBackground = Long.MIN_VALUE;// 从切到后台的时间

    private PushAgent mPushAgent;
    private boolean apkVerify = true;// 签名校验结果，true代表证书没有被替换

    public static String os_version;
    /**
     * 能否修改个人信息标志位。若为true，表示当前可以修改。
     */
    public static boolean canEditProfile = true;

    public static String ip;
    public static String mac;
    public static String fm;
    public static String gps;
    public static String uuid;

    public static String amount = "300";
    public static String tenor = "1M";
    public static String installment_amount = "300";
    public static String installment_tenor = "300";
    public static String product_code = "";
    public static String amountdue = "309.00";
    public static String amountdue_min = "309.00";
    public static String amountdue_max = "309.00";

    private BroadcastReceiver locakScreenReceiver;

    public static Application getApplication() {
        return instance;
    }

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the init steps below and the static getters can reach the context.
        mContext = this;
        instance = this;

        // 日志友盟统计
        MobclickAgent.setDebugMode(false);

        // 读取环境（安装包的ENV、UMENG_CHANNEL和ENV偏好里的服务器地址）
        EnvManager.getInstance().loadEnv(this);
        if (!EnvManager.getInstance().isRelease()) {

            CrashHandler.getInstance().init(this);
        }
        // A screen-off broadcast starts the background timer.
        registerlocakReceiver();

        // 注册推送信息
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificationClickHandler(new PushNotificationClickHander()); // 消息点击处理
        mPushAgent.setMessageHandler(new PushMessageHandler());

        // 初始化人脸识别
        STService.getInstance(this).activateInBackground(APP_ID, APP_SECRET);

        // 验证签名
         PushServer server = new PushServer(null);
         String sha1Signatures = server.getCertificateSHA1Fingerprint();
        
         // A checkSign result of 0 counts as a matching signature. Any other value marks the
         // certificate as replaced.
         if (server.checkSign(sha1Signatures) == 0) {
             apkVerify = true;
         } else {
             apkVerify = false;
         }

        // 初始化SharePerfence
        SharePerfenceHelper.init(this);

        // 初始化UserBehavior
        UserBehaviorOperation.init(false);
    }

    /**
     * @Description: 保存进入后台的时间
     */
    public void saveTimeInBackground() {
        // Only the first call after a reset records the time, so repeated screen-offs do not move
        // the start later.
        if (timeInBackground < 0) {
            timeInBackground = System.currentTimeMillis();
        }
    }

    /**
     * @Description: 重置进入后台的时间
     */
    public void resetTimeInBackground() {
        timeInBackground = Long.MIN_VALUE;
    }

    /**
     * @Description: 判断是否时间超过30秒
     * @return 超过30秒为true，否则为false
     */
    public boolean isTimeOutInBackground() {
        // Returns false while unset. Otherwise true once more than 30000 ms have passed: recorded
        // at 1000 and now 31001 gives 30001 > 30000, true.
        return (timeInBackground > 0 && System.currentTimeMillis()
                - timeInBackground > 30000L);
    }

    /**
     * 判断app是否在前台
     * 
     * @return boolean
     */
    public boolean isAppOnForeground() {
        boolean isAppOnForeground = false;
        ActivityManager am = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packagename = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am
                .getRunningAppProcesses();
        // A null process list gives false.
        if (runningProcesses != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningProcesses.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
                // Only the process named after the package counts, and only at
                // IMPORTANCE_FOREGROUND.
                if (processInfo.processName.equals(packagename)
                        && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isAppOnForeground = true;
                    break;
                }
            }
        }
        return isAppOnForeground;
    }

    /**
     * 注册屏幕的broadcast receiver
     */
    private void registerlocakReceiver() {
        // The null check keeps a second call from registering another receiver.
        if (locakScreenReceiver == null) {
            locakScreenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (timeInBackground < 0) {
                        saveTimeInBackground();
                    }
                }
            };
            registerReceiver(locakScreenReceiver, new IntentFilter(
                    Intent.ACTION_SCREEN_OFF));
        }

    }

    /**
     * @Description: 解注册广播接收者
     */
    private void unregisterlocakReceiver() {
        if (locakScreenReceiver != null) {
            // 不可以再重复解注册同一个接收者
            try {
                unregisterReceiver(locakScreenReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @Description: 调用后，只在虚拟机环境下会回调，真机不会回调
     */
    @Override
    public void onTerminate() {
        unregisterlocakReceiver();
        super.onTerminate();
    }

    public static Context getAppContext() {
        return mContext;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {

        super.onLowMemory();
    }

    /**
     * 判断当前是否是debug模式
     * 
     * @return true表示是debug模式
     */
    public static boolean isDebugMode() {
        ApplicationInfo appInfo = getAppContext().getApplicationInfo();
        // Reads the debuggable flag of the installed application, not BuildConfig.DEBUG.
        return ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * 签名校验结果，true代表证书没有被替换
     * 
     * @return
     */
    public boolean isApkVerify() {
        return apkVerify;
    }
}
