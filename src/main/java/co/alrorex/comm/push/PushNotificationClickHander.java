/*
 * Handles a notification's custom action by starting the app's launch activity, with the message's
 * custom text as its data URI when that text is not empty.
 */
package co.alrorex.comm.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 推送通知的点击处理：自定义动作里带的是页面链接，交给启动页按链接打开
 */
public class PushNotificationClickHander extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        if (msg.custom != null && !msg.custom.isEmpty()) {
            intent.setData(Uri.parse(msg.custom));
        }
        // Needed because an activity is started from a context that may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
