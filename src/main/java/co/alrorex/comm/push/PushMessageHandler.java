/*
 * Shows each Umeng custom message as a notification whose tap opens the app's launch activity,
 * with the message's custom text as the intent's data URI when that text is not empty. One static
 * counter gives both the PendingIntent request code and the notification id.
 */
package co.alrorex.comm.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * 自定义消息：以通知栏消息提示，点开后按消息里的链接打开应用
 */
public class PushMessageHandler extends UmengMessageHandler {

    /**
     * Static, so it counts across handler instances; notify uses the value and then increments it,
     * so ids run 0, 1, 2 within one process.
     */
    private static int notifyId = 0;

    @SuppressWarnings("deprecation")
    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        // Without a launch intent for this package there is nothing to open, so no notification is
        // shown.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        if (msg.custom != null && !msg.custom.isEmpty()) {
            intent.setData(Uri.parse(msg.custom));
        }
        PendingIntent pending = PendingIntent.getActivity(context, notifyId, intent, 0);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId++, notification);
    }
}
