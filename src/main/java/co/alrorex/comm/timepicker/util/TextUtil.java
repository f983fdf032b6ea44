/*
 * Reads a string array through the application context, so callers need no Context of their own.
 */
package co.alrorex.comm.timepicker.util;

import co.alrorex.comm.AppApplication;

/**
 * 读取应用的字符串资源
 */
public class TextUtil {

	public static String[] getStringArray(int resId) {
		return AppApplication.getAppContext().getResources().getStringArray(resId);
	}
}
