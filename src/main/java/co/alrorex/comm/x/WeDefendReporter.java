package co.alrorex.comm.x;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import co.alrorex.comm.AppApplication;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.x.sdk.WeDefend;
import co.alrorex.x.sdk.WedefendEnvBean;
import co.alrorex.x.sdk.network.DataReporter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeDefend风控上报：关键操作的事件连同用户、设备和版本信息，经DataReporter（gzip）发到当前环境的日志服务器
 */
public class WeDefendReporter {

    private static final String TAG = "WeDefendReporter";
    /** 定时上报位置的间隔，分钟 */
    private static final long LOCATION_PERIOD_MINUTES = 5;

    private static final WeDefendReporter instance = new WeDefendReporter();

    private WedefendEnvBean wedefendEnv;
    private ScheduledExecutorService locationEngine;

    private WeDefendReporter() {
    }

    public static WeDefendReporter getInstance() {
        return instance;
    }

    public void setWedefendEnv(WedefendEnvBean env) {
        this.wedefendEnv = env;
        WeDefend.setWedefendEnv(env);
    }

    /**
     * 在后台线程上报一个事件
     *
     * @param event       事件名
     * @param eventDetail 事件详情，可为null
     */
    public void doWeDefendReport(final String event, final JSONObject eventDetail) {
        final WedefendEnvBean env = wedefendEnv;
        if (env == null) {
            return;
        }
        final String data = buildReport(event, eventDetail);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = DataReporter.sendPost(data, env.getWedefendApplogsServer());
                Log.i(TAG, event + " reported: " + result);
            }
        }, TAG).start();
    }

    private String buildReport(String event, JSONObject eventDetail) {
        JSONObject json = new JSONObject();
        try {
            EnvManager envManager = EnvManager.getInstance();
            json.put("event", event);
            json.put("detail", eventDetail == null ? new JSONObject() : eventDetail);
            json.put("time", System.currentTimeMillis());
            json.put("mobile", AlrorexUserManager.getInstance().getUserMobile());
            json.put("key", envManager.getWedefendKey());
            json.put("product", envManager.getProduct());
            json.put("channel", envManager.getChannel());
            json.put("app_version", envManager.getAppVersionName());
            json.put("device_model", Build.MODEL);
            json.put("os_version", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 登录后开始定时上报位置（只启动一次）；没有位置权限或没有已知位置时不报
     */
    public synchronized void startFrequentLocationEngine() {
        if (locationEngine != null) {
            return;
        }
        locationEngine = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, TAG + "-location");
                thread.setDaemon(true);
                return thread;
            }
        });
        locationEngine.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                reportLocation();
            }
        }, 0, LOCATION_PERIOD_MINUTES, TimeUnit.MINUTES);
    }

    private void reportLocation() {
        try {
            LocationManager manager = (LocationManager) AppApplication.getAppContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                JSONObject detail = new JSONObject();
                detail.put("latitude", best.getLatitude());
                detail.put("longitude", best.getLongitude());
                detail.put("provider", best.getProvider());
                doWeDefendReport("Location", detail);
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
