/*
 * Shows a centred custom toast with an optional status icon through one shared instance. getToast
 * creates that instance on first use, from the given context or from the application context, and
 * returns the same object after that. Each show call inflates the layout again, picks the icon for
 * the MessageType, sets the text and duration, and displays it. All callers share the instance's
 * context and its messageType field.
 */
package co.alrorex.comm.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;

public class WECommonToast extends Toast {

	private static WECommonToast toastInstance = null;

	/**
	 * These values equal Toast.LENGTH_SHORT (0) and Toast.LENGTH_LONG (1), the values setDuration
	 * expects.
	 */
	private static final int SHORT_SHOW_TOAST = 0;
	private static final int LONG_SHOW_TOAST = 1;
	private Context mContext = null;
	public MessageType messageType = MessageType.MESSAGE;

	// 具体消息类型
	public enum MessageType {
		MESSAGE, SUCCESS, FAIL, INFO, ERROR,PROCESSING
	}

	// 构建单例
	private WECommonToast(Context context) {
		super(context);
		this.mContext = context;
	}

	/**
	 * The context is used only on the first call. Later calls ignore it and return the existing
	 * instance, but a null argument still throws.
	 */
	public static WECommonToast getToast(Context context) {

		if (context == null) {
			throw new NullPointerException("the toast need context to show!");
		}

		if (toastInstance == null) {
			toastInstance = new WECommonToast(context);
		}
		return toastInstance;
	}

	public static WECommonToast getToast() {

		if (toastInstance == null) {
			toastInstance = new WECommonToast(AppApplication.getAppContext());
		}
		return toastInstance;
	}

	//Toast 初始化
	private void initToast(String message, int showTime, MessageType messageType) {

		LayoutInflater inflater = LayoutInflater.from(mContext);
		View layout = inflater.inflate(R.layout.wetoast, null);
		TextView textView = (TextView) layout.findViewById(R.id.toastMessage);
		ImageView loadingImageView = (ImageView) layout.findViewById(R.id.toastImageView);

		// 通知对应状态图片显示
		switch (messageType) {
		
			case PROCESSING:
				loadingImageView.setImageResource(R.drawable.toast_ringor);
				break;
			case SUCCESS:
				loadingImageView.setImageResource(R.drawable.toast_ok);
				break;
			case FAIL:
				loadingImageView.setImageResource(R.drawable.toast_fail);
				break;
			case INFO:
				loadingImageView.setImageResource(R.drawable.toast_info);
				break;
			case ERROR:
				loadingImageView.setImageResource(R.drawable.toast_error);
				break;
			case MESSAGE:
				// MESSAGE hides the icon. The layout is inflated anew on each call, so a hidden
				// icon never carries over to the next toast.
				loadingImageView.setVisibility(View.GONE);
				break;	
			default:
				break;
		}

		textView.setText(message);
		setDuration(showTime);
		setView(layout);
		setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		show();
	}
	
	private String getResString(int resId) {
		return mContext.getResources().getString(resId);
	}
	
	public void showShortTost(int resId, MessageType messageType) {
		initToast(getResString(resId), SHORT_SHOW_TOAST, messageType);
	}
	
	public void showShortTost(int resId) {
		// Overloads without a type use the shared messageType field, which is MESSAGE unless some
		// caller has assigned it.
		initToast(getResString(resId), SHORT_SHOW_TOAST, messageType);
	}

	public void showShortTost(String res) {
		initToast(res, SHORT_SHOW_TOAST, messageType);
	}

	public void showShortToast(String message, MessageType messageType) {

		initToast(message, SHORT_SHOW_TOAST, messageType);
	}
	
	
	public void showLongToast(int resId, MessageType messageType) {
		
		initToast(getResString(resId), LONG_SHOW_TOAST, messageType);
	}

	public void showLongToast(String message,MessageType messageType) {
	
		initToast(message, LONG_SHOW_TOAST, messageType);
	}
	
    public void cancelToast(){
    	 	cancel();
    }

}
