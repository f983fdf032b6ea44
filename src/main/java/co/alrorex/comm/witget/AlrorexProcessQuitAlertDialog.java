/*
 * Replaces the parent dialog's layout with a quit-confirmation view that holds HTML-formatted text
 * and two buttons. Both buttons are routed to the parent's click handler.
 */
package co.alrorex.comm.witget;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 流程上的退出弹框
 */
public class AlrorexProcessQuitAlertDialog extends AlrorexAlertDialog {

	public AlrorexProcessQuitAlertDialog(Activity activity, onAlertButtonClickListener listener) {
		super(activity, listener);
	}

	/**
	 * Uses only info and canCancel; icon, showCancel and buttons are ignored because the layout
	 * supplies its own buttons. The created dialog is stored in the inherited dialog field.
	 */
	@Override
	public void showAlertDialog(int icon, String info, boolean showCancel,boolean canCancel, String... buttons) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_process_quit, null);
		TextView tvContent = (TextView)dialogView.findViewById(R.id.tv_process_content);
		// info is parsed as HTML, so markup in it is rendered rather than shown literally.
		tvContent.setText(Html.fromHtml(info));
		dialogView.findViewById(R.id.btn_process_abandon).setOnClickListener(this);
		dialogView.findViewById(R.id.btn_process_continue).setOnClickListener(this);
		builder.setView(dialogView);
		dialog = builder.create();
		dialog.setCancelable(canCancel);
		dialog.show();
	}

}
