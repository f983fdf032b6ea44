/*
 * Bottom sheet dialog offering share targets for a title, description, image and link. Five
 * buttons pass a platform key to the share service, with text from getShareText and the image URL,
 * and show a toast with the result. The SMS button opens the messaging app with the same text
 * through the host activity's startActivityForResult under REQUEST_SMS. Every click, cancel
 * included, first dismisses the dialog.
 */
package co.alrorex.comm.witget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import co.alrorex.anxin.R;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Share board of a web page: WeChat friends/circle, QQ, QZone and Weibo go through the share
 * service, SMS through the messaging app (REQUEST_SMS, answered in WebviewActivity).
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

	public static final int REQUEST_SMS = 765;

	private final Activity activity;
	private final String title, desc, imgUrl, link;
	/**
	 * Share service instance; content and image are set on it before each post.
	 */
	private final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	public ShareDialog(Activity activity, String title, String desc, String imgUrl, String link) {
		super(activity, R.style.FullHeightDialog);
		this.activity = activity;
		this.title = title;
		this.desc = desc;
		this.imgUrl = imgUrl;
		this.link = link;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		// Set after setContentView so the sheet spans the full width and sits at the bottom of the
		// screen.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setCanceledOnTouchOutside(true);
		if (title != null)
			((TextView) findViewById(R.id.tv_share_title)).setText(title);
		int[] ids = { R.id.btn_share_friends, R.id.btn_share_circle, R.id.btn_share_qq,
				R.id.btn_share_qzone, R.id.btn_share_sina, R.id.btn_share_sms, R.id.btn_cancel };
		for (int id : ids)
			findViewById(id).setOnClickListener(this);
	}

	/**
	 * Joins the non-null parts with spaces and trims the result. For example, title "A", a null
	 * desc and link "u" give "A u"; all null gives an empty string.
	 */
	private String getShareText() {
		StringBuilder text = new StringBuilder();
		if (title != null)
			text.append(title).append(' ');
		if (desc != null)
			text.append(desc).append(' ');
		if (link != null)
			text.append(link);
		return text.toString().trim();
	}

	@Override
	public void onClick(View v) {
		// Dismissing first means the cancel button needs no case of its own.
		dismiss();
		switch (v.getId()) {
		case R.id.btn_share_friends:
			share("WEIXIN");
			break;
		case R.id.btn_share_circle:
			share("WEIXIN_CIRCLE");
			break;
		case R.id.btn_share_qq:
			share("QQ");
			break;
		case R.id.btn_share_qzone:
			share("QZONE");
			break;
		case R.id.btn_share_sina:
			share("SINA");
			break;
		case R.id.btn_share_sms:
			// smsto: with no number lets the user pick recipients; the result comes back to the
			// host activity under REQUEST_SMS.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", getShareText());
			activity.startActivityForResult(intent, REQUEST_SMS);
			break;
		}
	}

	private void share(String platform) {
		mController.setShareContent(getShareText());
		mController.setShareImage(imgUrl);
		mController.postShare(activity, platform, new UMSocialService.SnsPostListener() {
			@Override
			public void onComplete(String platform, int status) {
				// Any status other than success is reported as a failure.
				Toast.makeText(activity, status == UMSocialService.STATUS_SUCCESS ? "分享成功" : "分享失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}
}
