/*
 * Builds and shows a custom alert from the alert_dialog layout, with an optional icon, a message
 * and up to two buttons. Each showAlertDialog call creates a new AlertDialog into the dialog
 * field. Both buttons send their clicks through onClick, which passes that dialog to the listener
 * so the listener decides whether to close it. With no listener, any click just dismisses.
 */
package co.alrorex.comm.witget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 通用提示框：按钮点击交给 onAlertButtonClickListener，由它决定是否关闭
 */
public class AlrorexAlertDialog implements View.OnClickListener {

	/**
	 * Gets the dialog together with the clicked button, so it can tell cancel from ok by view id
	 * and dismiss when it chooses.
	 */
	public interface onAlertButtonClickListener {
		void onAlertButtonClick(AlertDialog dialog, View view);
	}

	protected Activity activity;
	protected AlertDialog dialog;
	protected onAlertButtonClickListener listener;

	public AlrorexAlertDialog(Activity activity, onAlertButtonClickListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void showAlertDialog(int icon, String info, boolean showCancel, String... buttons) {
		// Delegates with canCancel true, so the back key can close the dialog.
		showAlertDialog(icon, info, showCancel, true, buttons);
	}

	/**
	 * @param icon 图标资源，0 为不显示
	 * @param buttons 第一个为取消按钮的文字，第二个为确定按钮的文字
	 */
	public void showAlertDialog(int icon, String info, boolean showCancel, boolean canCancel, String... buttons) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.alert_dialog, null);
		ImageView ivIcon = (ImageView) dialogView.findViewById(R.id.iv_alert_icon);
		if (icon != 0) {
			ivIcon.setImageResource(icon);
		} else {
			ivIcon.setVisibility(View.GONE);
		}
		((TextView) dialogView.findViewById(R.id.tv_alert_content)).setText(info);
		Button btnCancel = (Button) dialogView.findViewById(R.id.btn_alert_cancel);
		Button btnOk = (Button) dialogView.findViewById(R.id.btn_alert_ok);
		// Missing entries keep the layout's own labels; for example, buttons = {"No"} sets only
		// the cancel text.
		if (buttons != null && buttons.length > 0) {
			btnCancel.setText(buttons[0]);
		}
		if (buttons != null && buttons.length > 1) {
			btnOk.setText(buttons[1]);
		}
		btnCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
		btnCancel.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		builder.setView(dialogView);
		dialog = builder.create();
		// With canCancel false, neither the back key nor a tap outside closes the dialog.
		dialog.setCancelable(canCancel);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onAlertButtonClick(dialog, v);
		} else {
			dialog.dismiss();
		}
	}
}
