/*
 * Schedules and cancels a one-shot wall-clock alarm that broadcasts to a given receiver class.
 * Both methods build the PendingIntent the same way, with the same action, request code 0 and an
 * explicit component, so cancelAlarm matches an alarm set for the same receiver.
 */
package co.alrorex.x.sdk.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AlarmScheduler
{
	private static PendingIntent createPendingIntent(Context context, Class receiver,Bundle params)
	{
		Intent intent = new Intent("co.alrorex.x.sdk.alarm");
		intent.setClass(context, receiver);
		if(params!=null)
		{
			intent.putExtras(params);
		}
		// Extras take no part in PendingIntent matching, so there is one alarm per receiver;
		// FLAG_UPDATE_CURRENT replaces the extras on rescheduling.
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static void cancelAlarm(Context context,Class receiver)
	{
		PendingIntent sender = createPendingIntent(context,receiver ,null);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE); 
		am.cancel(sender); 
	}

	/**
	 * triggerAtMillis is the RTC trigger time, an absolute wall-clock time in epoch milliseconds,
	 * not a delay.
	 */
	public static void scheduleAlarm(Context context,Class receiver, long triggerAtMillis,Bundle params)
	{
		PendingIntent sender = createPendingIntent(context,receiver,params);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake a sleeping device; the broadcast is delivered when it next wakes.
		am.set(AlarmManager.RTC, triggerAtMillis, sender);
	}

}
