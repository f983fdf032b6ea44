/*
 * Stand-in for the Umeng push SDK's message handler base (com.umeng.message.UmengMessageHandler):
 * the app overrides what it does with a custom (silent) message.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	public void dealWithCustomMessage(Context context, UMessage msg) {
	}
}
