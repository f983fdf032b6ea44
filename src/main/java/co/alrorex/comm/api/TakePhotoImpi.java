package co.alrorex.comm.api;

import android.view.View;

/**
 * 拍照提示框中“拍照”按钮的动作
 */
public interface TakePhotoImpi {

	void takephoto(View v);
}
