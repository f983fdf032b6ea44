// Stand-in for the Umeng social SDK (com.umeng.socialize): holds the share content and hands a
// share to the system share sheet, as no Umeng platform client is on this host.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {

	public interface SnsPostListener {
		void onComplete(String platform, int status);
	}

	public static final int STATUS_SUCCESS = 200;
	public static final int STATUS_NO_CLIENT = 40000;

	private final String descriptor;
	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;
	private String shareImage;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		this.shareContent = content;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareImage(String imageUrl) {
		this.shareImage = imageUrl;
	}

	/** Sends the content to the platform's client through the system; no client means failure. */
	public void postShare(Context context, String platform, SnsPostListener listener) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, shareContent);
		intent.putExtra("umeng_image", shareImage);
		intent.putExtra("umeng_platform", platform);
		intent.putExtra("umeng_descriptor", descriptor);
		boolean resolved = intent.resolveActivity(context.getPackageManager()) != null;
		if (resolved) {
			context.startActivity(Intent.createChooser(intent, platform));
		}
		if (listener != null) {
			listener.onComplete(platform, resolved ? STATUS_SUCCESS : STATUS_NO_CLIENT);
		}
	}
}
