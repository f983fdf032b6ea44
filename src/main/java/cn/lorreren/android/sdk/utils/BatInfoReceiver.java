package cn.lorreren.android.sdk.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import cn.lorreren.android.sdk.entity.BatteryInfo;

/**
 * Writes battery status and level from each received intent into the private "fmUdid_prefs"
 * preferences. The receiver and its worker threads share one editor.
 */
public class BatInfoReceiver extends BroadcastReceiver{

	Activity activity;
	private SharedPreferences prefs;
	SharedPreferences.Editor editor;
    public BatInfoReceiver(Activity activity) {	    	
    	this.activity = activity;		
		prefs = this.activity.getApplicationContext()
				.getSharedPreferences("fmUdid_prefs", Activity.MODE_PRIVATE);	
		 editor = prefs.edit();
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // A missing level extra gives 0, so a stored 0 may mean the value was absent.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        String statusString = "unknown";
        // Any status code not listed here keeps "unknown".
        switch (status) {
        case BatteryManager.BATTERY_STATUS_UNKNOWN:
            statusString = "unknown";
            break;
        case BatteryManager.BATTERY_STATUS_CHARGING:
            statusString = "charging";
            break;
        case BatteryManager.BATTERY_STATUS_DISCHARGING:
            statusString = "discharging";
            break;
        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
            statusString = "not charging";
            break;
        case BatteryManager.BATTERY_STATUS_FULL:
            statusString = "full";
            break;
        }
  
        // The battery usage check runs on its own thread. Its commit can land before or after the
        // status commit below.
        Thread thread = new Thread(new Runnable() {
         
			@Override
			public void run() {
				BatteryInfo batteryInfo = new BatteryInfo(activity);
				boolean isBatteryUsage = batteryInfo.canReadBatteryStats();
				editor.putBoolean("isBatteryUsage", isBatteryUsage);
				editor.commit();
			}
		});
        thread.start();
        
        editor.putString("BartteyStatus", statusString);
	    editor.putInt("BartteyLevel", level);
	    editor.commit();
    }
	
}
