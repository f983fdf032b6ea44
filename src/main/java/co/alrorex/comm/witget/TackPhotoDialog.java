/*
 * Builds an AlertDialog from dialog_take_photo with a title, a message, an optional sample image
 * and one action button, but does not show it. The button's click goes to onClick, which hands the
 * view to the takephoto callback if one is set. The caller shows the returned dialog.
 */
package co.alrorex.comm.witget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.TakePhotoImpi;

/**
 * 拍照前的提示框：标题、说明、示例图片和拍照按钮。按钮的动作由 takephoto 给出
 */
public class TackPhotoDialog implements View.OnClickListener {

	public TakePhotoImpi takephoto;

	/**
	 * @param id 示例图片的资源
	 * @param cancelable 点击外部或返回键是否关闭
	 * @param isAutoScan 为 true 时按钮为“扫描”
	 */
	public AlertDialog createTackPhotoDialog(Context context, int titleId, int msgId, int id, boolean cancelable,
			boolean isAutoScan) {
		// Resolves the string resources and builds through the other overload first. That call
		// creates takePhotoButton, whose label the scan text then replaces.
		AlertDialog dialog = createTackPhotoDialog(context, context.getText(titleId), context.getText(msgId), id,
				cancelable);
		if (isAutoScan) {
			takePhotoButton.setText(R.string.take_photo_scan);
		}
		return dialog;
	}

	public AlertDialog createTackPhotoDialog(Context context, CharSequence title, CharSequence msg, int id,
			boolean cancelable) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_take_photo, null);
		((TextView) view.findViewById(R.id.tv_take_photo_title)).setText(title);
		((TextView) view.findViewById(R.id.tv_take_photo_msg)).setText(msg);
		ImageView sample = (ImageView) view.findViewById(R.id.iv_take_photo_sample);
		// Resource id 0 hides the sample image instead of loading it.
		if (id != 0) {
			sample.setImageResource(id);
		} else {
			sample.setVisibility(View.GONE);
		}
		takePhotoButton = (TextView) view.findViewById(R.id.tv_take_photo);
		takePhotoButton.setOnClickListener(this);
		AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
		dialog.setCancelable(cancelable);
		return dialog;
	}

	/**
	 * Holds only the button of the most recently built dialog; each build replaces it.
	 */
	private TextView takePhotoButton;

	@Override
	public void onClick(View v) {
		if (takephoto != null) {
			takephoto.takephoto(v);
		}
	}
}
