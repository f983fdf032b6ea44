/*
 * Shows the amount and tenor of a loan application that was just submitted, lets the user pick a
 * contact time in a popup wheel picker, and sends that time to the server before moving to the
 * home screen. The launch methods put an optional LoanApplication into the intent; onCreate reads
 * it back and initview fills the views from it, or from the static amount and tenor in
 * AppApplication when it is absent. The picker's confirm button writes contactTimeString and
 * showTimeString, and sendContactTime reads contactTimeString when the header's right button is
 * tapped. Without a picked time or an application id, no request is made and the page goes home
 * directly.
 */
package co.alrorex.comm.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.api.bean.AlrorexProduct;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reporting.AlrorexReporting;
import co.alrorex.comm.timepicker.timepicker.TimePicker;
import co.alrorex.comm.timepicker.util.TextUtil;
import co.alrorex.comm.timepicker.wheel.WheelMain;
import co.alrorex.comm.util.DateUtil;
import co.alrorex.comm.util.DensityUtil;

import datetime.DateTime;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplySuccessActivity extends BaseActivity implements View.OnClickListener, TimePicker.TimePickerListener {
	public static final String EXTRA_KEY_LOAN_INFO = "EXTRA_KEY_LOAN_INFO";

	/**
	 * Stores the application as a serializable extra under EXTRA_KEY_LOAN_INFO, which onCreate
	 * reads back into loanInfo.
	 */
	public static void launch(Context context, LoanApplication loanInfo) {
		Intent intent = new Intent(context, ApplySuccessActivity.class);

		intent.putExtra(EXTRA_KEY_LOAN_INFO, loanInfo);

		context.startActivity(intent);
	}
	
	/**
	 * Starts the page with no extra, so loanInfo stays null: initview then shows
	 * AppApplication.amount and tenor and hides the contact time bar.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, ApplySuccessActivity.class);
		context.startActivity(intent);
	}
	
	private LoanApplication loanInfo;

	private TextView head_title, tv_saa_amount, tv_saa_toner;

	private TextView head_right_text,showTimeTextView;
	private RelativeLayout btn_back, head_right;

	private PopupWindow popupWindow;
	@ViewInject(id = R.id.time_picker)
	private TimePicker mTimePicker;
	private String showTimeString, contactTimeString;

	private View contactTimeBtn;
	private ImageView bt_ass_more;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlrorexReporting.report(this, "new_submit_page");
		setContentView(R.layout.activity_apply_success);
		// Returns null when the page was started through the no-argument launch.
		loanInfo = (LoanApplication) getIntent().getSerializableExtra(EXTRA_KEY_LOAN_INFO);
		initview();
	}

	@Override
	public void onPick(DateTime time, String showTime, String contactTime) {
		
	}

	private void initview() {
		tv_saa_amount = (TextView) findViewById(R.id.tv_success_amount);
		tv_saa_toner = (TextView) findViewById(R.id.tv_success_tenor);
		contactTimeBtn = findViewById(R.id.contact_time_btn);
		showTimeTextView = (TextView) findViewById(R.id.contact_time_scope);

		if(loanInfo != null){
			
			String product = loanInfo.getProduct();
			// The amount is shown the same way in both branches; only the tenor text differs. A
			// Seven_Day_Free application that has product_info shows that text as its tenor, and
			// every other application shows DateUtil.getTenor of its applied tenor.
			if(loanInfo.getProduct() != null && loanInfo.getProduct_info() != null && loanInfo.getProduct().equals(AlrorexProduct.Seven_Day_Free)){
				tv_saa_amount.setText("￥" + loanInfo.getAmount());
				tv_saa_toner.setText(loanInfo.getProduct_info());
			}else{
				tv_saa_amount.setText("￥" + loanInfo.getAmount());
				tv_saa_toner.setText(DateUtil.getTenor(loanInfo.getApplied_tenor()));	
			}
			// The product code is compared ignoring case, so "wld-speed-up" also hides the contact
			// time bar; any other product, or an empty one, shows it.
			if(product != null && product.length()>0 && product.equalsIgnoreCase("WLD-Speed-Up")){
				findViewById(R.id.contact_time_bar).setVisibility(View.GONE);
			}else{
				findViewById(R.id.contact_time_bar).setVisibility(View.VISIBLE);
			}
		}else{
			// With no application there is no id to attach a contact time to, so the bar is hidden
			// and sendContactTime will go straight home.
			findViewById(R.id.contact_time_bar).setVisibility(View.GONE);
			tv_saa_amount.setText("￥" + AppApplication.amount);
			tv_saa_toner.setText(DateUtil.getTenor(AppApplication.tenor));
		}	
		
		btn_back = (RelativeLayout) findViewById(R.id.head_back);
		// The back header is hidden and gets no listener here, so the visible way off this page is
		// head_right, which runs sendContactTime.
		btn_back.setVisibility(View.INVISIBLE);
		head_title = (TextView) findViewById(R.id.head_title);
		head_right = (RelativeLayout) findViewById(R.id.head_right);

		head_right_text = (TextView) findViewById(R.id.head_right_text);
		head_title.setText(R.string.application_process_apply_loan);
		head_right_text.setText(R.string.application_process_ok);
		head_right.setOnClickListener(this);

		bt_ass_more = (ImageView) findViewById(R.id.bt_ass_more);
		bt_ass_more.setOnClickListener(this);
		contactTimeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDateTimePicker(v);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back:
			finish();
			break;

		case R.id.head_right:
			sendContactTime();
			break;
		case R.id.bt_ass_more:
			Intent mIntent = new Intent();
			mIntent.putExtra("webLink", getString(R.string.url_loan_success_faq));
			mIntent.putExtra("webTitle", "帮助与反馈");
			mIntent.setClass(this, WebviewActivity.class);
			startActivity(mIntent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);		
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The result of BaseActivity's keyDownThenDoNothing decides whether the key event,
		// including back, is consumed here.
		return keyDownThenDoNothing(keyCode,event);
	}
	
	private void sendContactTime() {
		
		// The request needs both a non-empty picked contact time and a non-empty application id;
		// any null or empty value takes the else branch.
		if(contactTimeString != null && contactTimeString.length() != 0 && loanInfo != null && loanInfo.getApplication_id()!= null && loanInfo.getApplication_id().length() != 0){
			
			JSONObject requestJson = new JSONObject();
			// If put fails, the exception is only printed and the request is still sent with
			// whatever fields were added.
			try {
				requestJson.put("application_id", loanInfo.getApplication_id());
				requestJson.put("contact_time", contactTimeString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
			// Success and error both open HomeActivity with the same slide animation, so the
			// server's answer never changes where the user goes next.
			AlrorexApi.createOrUpdateContactTime(requestJson, new JSONObjectProcessor(this) {

				@Override
				public void success(JSONObject json) throws Exception {

					HomeActivity.launch(ApplySuccessActivity.this, false);				
					ApplySuccessActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
									
				}

				@Override
				public void error(int state, JSONObject json) throws Exception {
					HomeActivity.launch(ApplySuccessActivity.this, false);		
					ApplySuccessActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

				}

			});
		}else{
			HomeActivity.launch(this, false);				
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
		
	}

	private void showAlert(String title, String text) {
		final AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle(title);
		alert.setMessage(text);
		alert.setCancelable(true);

		alert.setButton(DialogInterface.BUTTON_POSITIVE, "知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				alert.dismiss();

			}
		});
		alert.show();

	}

	/**
	 * 选择日期弹出框
	 */
	private void showDateTimePicker(final View v) {
		// A new popup is built only when none is showing, so tapping the contact time button again
		// while the picker is open does nothing.
		if (popupWindow == null || !popupWindow.isShowing()) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			// The popup is as wide as the screen in pixels and 250 dp tall, converted to pixels
			// for this device by DensityUtil.dip2px.
			popupWindow = new PopupWindow(findViewById(R.id.iv_aas), screenWidth, DensityUtil.dip2px(this, 250));
			View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.time_layout, null);
			// The field is pointed at the picker inside the freshly inflated layout; both buttons
			// set it back to null, so every opening uses a new picker.
			mTimePicker = (TimePicker) view.findViewById(R.id.time_picker);

			// WheelMain takes the popup and its content view and shows the picker anchored at the
			// tapped view v.
			WheelMain main = new WheelMain(popupWindow, view);
			main.showDateTimePicker(v, mTimePicker);

			Button btn_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
			Button btn_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);

			btn_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View button) {
					DateTime time = mTimePicker.getDateTime();
					// A date and a non-empty contact time are both required; otherwise the popup
					// just closes and any earlier choice stays in the fields and on screen.
					if (time != null && mTimePicker.getContactTime() != null && mTimePicker.getContactTime().length()>0) {
						time.setFormat("YYYY-MM-DD");
						// The value sent to the server is the date in the "YYYY-MM-DD" format,
						// then a literal "T", then the picker's contact time string.
						contactTimeString = time.toString() + "T" + mTimePicker.getContactTime();
						
						String[] weekArrayStrings = TextUtil.getStringArray(R.array.week_day);	
						// getDayOfWeek is 1-based while the array is 0-based, so a day-of-week
						// value of 1 picks element 0 of week_day.
						String weekString = weekArrayStrings[time.getDayOfWeek() - 1];
						showTimeString = mTimePicker.getDayString() + weekString + mTimePicker.getShowTime();
						
						showTimeTextView.setText(showTimeString);
					}
					popupWindow.dismiss();
					mTimePicker = null;
				}
			});

			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View button) {
					popupWindow.dismiss();
					mTimePicker = null;
				}
			});
		}
	}
}
