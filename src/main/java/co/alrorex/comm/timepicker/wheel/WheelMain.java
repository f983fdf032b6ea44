/*
 * Shows a prepared view as a focusable popup at the bottom of the anchor's window, with a white
 * background. A touch outside the popup is allowed to dismiss it.
 */
package co.alrorex.comm.timepicker.wheel;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import co.alrorex.comm.timepicker.timepicker.TimePicker;

/**
 * 把含 TimePicker 的视图放进弹出框，显示在屏幕底部
 */
public class WheelMain {

	private PopupWindow popupWindow;
	private View view;

	public WheelMain(PopupWindow popupWindow, View view) {
		this.popupWindow = popupWindow;
		this.view = view;
	}

	public void showDateTimePicker(View anchor, TimePicker timePicker) {
		popupWindow.setContentView(view);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		// Called after showing, so focus moves into the popup's picker.
		timePicker.requestFocus();
	}
}
