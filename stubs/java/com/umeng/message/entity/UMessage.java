/*
 * Stand-in for the Umeng push SDK's message (com.umeng.message.entity.UMessage): title, text and
 * the custom payload.
 */
package com.umeng.message.entity;

public class UMessage {
	public String title;
	public String text;
	public String custom;
}
