/*
 * Stand-in for the Umeng push SDK's notification click handler base
 * (com.umeng.message.UmengNotificationClickHandler): the app overrides the custom action.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
