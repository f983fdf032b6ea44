/*
 * Hosts a web page whose script sends JSON commands to excuteJavaScript. Each command is parsed
 * into WebParameters on the UI thread, and dealWithPromotion picks an action by its method field.
 * The loan actions first ask AlrorexApi whether an application is allowed, then open the
 * submission, personal home or process screen. The other actions dial a number, go home, close
 * with RESULT_OK, open the credit report, or run the OTP send and confirm calls against the
 * application id from the launch extras. The OTP steps share one progress dialog, which showOTP
 * builds and stores in fields along with its image and message views.
 */
package co.alrorex.comm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.presenter.CreditInfoUtils;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.AlrorexApiFactory;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.comm.util.AlrorexUtil;
import co.alrorex.comm.witget.webview.WebParameters;

import com.umeng.socialize.utils.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XydWebviewActivity extends WebviewActivity {
	
	public static final String TAG = "XydWebviewActivity";
	/**
	 * Read from the PARAMS extra in onCreate; its application id keys both OTP requests.
	 */
	private LoanApplication mLoanApplication;
	/**
	 * Views inside the current OTP dialog, reassigned on each showOTP call so that the callbacks
	 * can change the icon and text.
	 */
	private ImageView progress_img;
	private TextView dialog_msg;

	/**
	 * Holds one OTP dialog at a time; callbacks check that it is non-null and showing before
	 * touching it, because a timer or an earlier callback may already have closed it.
	 */
	private Dialog dialog;
	/**
	 * Launch extras, kept so that confirmed_otp can pass them on when this activity reopens
	 * itself.
	 */
	private Bundle bundle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bundle = getIntent().getExtras();
		if(bundle!=null){
			// Stays null when the intent carries no extras.
			mLoanApplication = (LoanApplication) bundle.getSerializable("PARAMS");
		}
	}
	@Override
	public void excuteJavaScript(final String content) {
		// Handling is posted to the UI thread because the branches below start activities and
		// change views.
		runOnUiThread(new Runnable() {
		public void run() {
				WebParameters detail =FastJsonTools.getObject(content,WebParameters.class);
				dealWithPromotion(detail);
			}
		});

	}


	private void dealWithPromotion(final WebParameters detail){
		// Every command is dropped while a loan check is pending, and also when detail or its
		// method is null.
		if (!isProcessing && detail!=null&&detail.getMethod()!=null) {
			
			// Checks the amount with the server. Success opens the submission screen with the
			// page's parameters; state 406 closes this page and opens the personal home screen
			// instead.
			if("loan".equals(detail.getMethod())){
				
				isProcessing = true;
				AlrorexApi.checkApplicationAllowed(detail.getAmount(), new JSONObjectProcessor(this) {
					@Override
					public void endToReceive() {
						isProcessing = false;
					}
					@Override
					public void success(JSONObject json) throws Exception {
						Bundle bundle = new Bundle();
						bundle.putSerializable("EXTRA_PROMOTION_PRODUCT", detail);
						AlrorexUtil.pushSubmitApplicationActivity(XydWebviewActivity.this, bundle);
						isProcessing = false;
					}

					@Override
					public void error(int state, JSONObject json) throws Exception {
						// Only 406 changes screen; any other state just releases the flag, so the
						// page can send the command again.
						if (406 == state) {
							finish();
							Bundle bundle = new Bundle();
							bundle.putSerializable("EXTRA_PROMOTION_PRODUCT", detail);
							AlrorexUtil.pushPersonalHomeActivity(XydWebviewActivity.this, bundle);
						}
						isProcessing = false;
					}
				});
			
			}else if("loan_apply".equals(detail.getMethod())){
				
				// Tenor, amount and product go into AppApplication statics for later screens. The
				// product is also cached under AdditionalProduct_key, which a non-406 error and
				// onBackPressed remove.
				AppApplication.tenor = detail.getTenor();
				AppApplication.amount = detail.getAmount();
				AppApplication.product_code = detail.getProduct();
				isProcessing = true;
				// This same bundle serves both success paths and the 406 path; it gains PageIndex
				// 1 only when the salary bill is not authorised.
				final Bundle bundle = new Bundle();
				appApplication.cache.put("AdditionalProduct_key", detail.getProduct());
				JSONObjectProcessor jsonObjectProcessor=new JSONObjectProcessor(this) {
					@Override
					public void endToReceive() {
						isProcessing = false;
					}

					@Override
					public void success(JSONObject json) throws Exception {
						// IDENTITY_STUDENT goes straight to submission. Any other identity first checks
						// whether the salary bill is authorised.
						if (AlrorexUserManager.getInstance().getIdentity() == AlrorexUserManager.IDENTITY_STUDENT) {
							AlrorexUtil.pushSubmitApplicationActivity(XydWebviewActivity.this, bundle);
							finish();
						} else {
							// The auth-state check runs as a separate request, so isProcessing is
							// cleared below before its result arrives.
							AlrorexApi.getCreditInfoAuthState(new JSONArrayProcessor(getContext()) {
								@Override
								public void success(JSONArray json) throws Exception {
									finish();
									if (CreditInfoUtils.isAuthedSalaryBill(json)) {
										AlrorexUtil.pushSubmitApplicationActivity(XydWebviewActivity.this, bundle);
									} else {
										// An unauthorised salary bill sends the user to the
										// process screen with PageIndex set to 1.
										bundle.putInt("PageIndex", 1);
										AlrorexUtil.pushProcessActivity(XydWebviewActivity.this, bundle);
									}
								}
							}, true);
						}
						isProcessing = false;
					}

					@Override
					public void error(int state, JSONObject json) throws Exception {
						Log.e("XydWebviewActivity", "error state:"+state + "   json:"+json);
						// State 406 opens the process screen with the bundle; any other error
						// forgets the cached product choice.
						if (406 == state) {
							finish();
							AlrorexUtil.pushProcessActivity(XydWebviewActivity.this, bundle);
						}else{
							appApplication.cache.remove("AdditionalProduct_key");
						}
						isProcessing = false;
					}
				};
				
				// Unlike the loan branch, this check also sends the product code.
				AlrorexApi.checkXydApplicationAllowed(detail.getAmount(), jsonObjectProcessor ,detail.getProduct());
				
			}else if("phone_book".equals(detail.getMethod())){
				
				// ACTION_DIAL only fills the dialer with the page's number; the user still places
				// the call.
				Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.getMobile()));  
				startActivity(intentPhone);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				
			}else if("home".equals(detail.getMethod())){
				
				// This page is not finished here, so it remains below home in the back stack.
				HomeActivity.launch(this, false);
				
			}else if("close".equals(detail.getMethod())){
				setResult(RESULT_OK);
				finish();
				
			}else if("send_otp".equalsIgnoreCase(detail.getMethod())){
				
				// The request is sent only when the application id is non-empty.
				if(!TextUtils.isEmpty(mLoanApplication.getApplication_id())){
					AlrorexApi.send_otp_XYD(mLoanApplication.getApplication_id(),new JSONObjectProcessor(this) {
						@Override
						public void success(JSONObject json) throws Exception {
  							android.util.Log.d(TAG, " 发送otp 成功:"+json);
								// On success the message changes to the sending text, and the
								// dialog closes after 3 seconds if it is still open.
								if (dialog != null && dialog.isShowing()) {
								dialog_msg.setText(R.string.ca_sending_yzm);
  								new Handler().postDelayed (new Runnable() {
  									public void run() {
  										if (dialog != null && dialog.isShowing()){
  											dialog.cancel ();
  										}
  									}
  								}, 3000);
  							}
						}
						
						@Override
						public void beginToReceive() {
							// Opens the progress dialog with the start hint as soon as the request
							// begins.
							super.beginToReceive();
							showOTP(getString(R.string.ca_start_hint));
						}
						
						@Override
						public void endToReceive() {
							super.endToReceive();
							// Closes the dialog 4 seconds after the request ends, whatever the
							// result. Whichever timer runs second finds the dialog no longer
							// showing and does nothing.
							new Handler().postDelayed (new Runnable() {
								public void run() {
									if (dialog != null && dialog.isShowing()){
										dialog.cancel ();
									}
								}
							}, 4000);
						}
					});
				}
			
			}else if("confirmed_otp".equalsIgnoreCase(detail.getMethod())){				
				// The body is a one-field object, for example {"challengeCode":"123456"} when the
				// page sends 123456.
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject();
					jsonObject.put("challengeCode", detail.getChallengeCode());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String jsonStr = jsonObject.toString();
				
				AlrorexApi.confirmed_otp_XYD(mLoanApplication.getApplication_id(), jsonStr, new JSONObjectProcessor(this) {
						@Override
						public void success(JSONObject json) throws Exception {
								// Acts only if the progress dialog is still showing. It then
								// reopens this activity with the current URL, headers and original
								// extras, closes the dialog and finishes this instance, so the page
								// reloads.
								if (dialog != null && dialog.isShowing()) {
									progress_img.setImageResource(R.drawable.success_icon);
									dialog_msg.setText(R.string.ca_success_hint);
									dialog.setCancelable(true);
									dialog.setCanceledOnTouchOutside(true);
									
									WebView webView = getAlrorexWebView();
									// getOriginalUrl is the URL the page was first requested with,
									// before any redirects.
									String url = webView.getOriginalUrl();
									HashMap<String, String> headers = getHeaders();
									Intent intent  = new Intent();
									intent.putExtras(bundle);
									intent.putExtra("webLink", url);
									intent.putExtra("webTitle", " ");
									intent.putExtra("additionalHttpHeaders_Key", headers);
									intent.setClass(XydWebviewActivity.this, XydWebviewActivity.class);
									startActivity(intent);
									overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
									dialog.dismiss();
									finish();
								}
						}
						
						@Override
						public void beginToReceive() {
							super.beginToReceive();
							showOTP(getString(R.string.ca_start_hint));
						}
						
						@Override
						public void error(int state, JSONObject json) throws Exception {
							super.error(state, json);
							// On error the dialog is cancelled and the current page stays as it
							// is.
							if (dialog != null && dialog.isShowing()) {
								dialog.cancel ();
							}
							
						}
						
				});
				
			}else if("showContract_otp".equalsIgnoreCase(detail.getMethod())){				
				// getURI() serves as the format string, with the report path as its argument. The
				// result opens in a plain WebviewActivity carrying the HTML headers.
				String url = String.format(AlrorexApi.getURI(), "api/v3/loan_applications/credit_report");
				Intent intent = new Intent(this, WebviewActivity.class);
				intent.putExtra("webLink", url);
				intent.putExtra("webTitle", " ");
				HashMap<String, String> headers = (HashMap<String, String>) AlrorexApiFactory.getAlrorexHtmlHeaderMap();
				intent.putExtra("additionalHttpHeaders_Key", headers);
				startActivity(intent);
			}
		}
	}

	/**
	 * Builds a dialog that the user cannot cancel, with a spinning image and the given message,
	 * and stores it and its views for the OTP callbacks.
	 */
	private void showOTP(String msg){
		// A dialog still showing for an earlier request is closed before this one replaces it.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		View dailogView = getLayoutInflater().inflate(R.layout.opt_dialog, null);
        dialog = new Dialog(this,R.style.FullHeightDialog);
        dialog.setContentView(dailogView);
        dialog.setCancelable(false);
        progress_img = (ImageView) dailogView.findViewById(R.id.progress_img);
		dialog_msg = (TextView) dailogView.findViewById(R.id.dialog_msg);
    	dialog_msg.setText(msg);
    	Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.ani_dialog_loading);
        // Linear interpolation keeps the loading spin at a constant speed.
        operatingAnim.setInterpolator(new LinearInterpolator());
    	progress_img.startAnimation(operatingAnim);
        dialog.show();
	}
	@Override
	public void onBackPressed(){
		// Leaving by back forgets the product chosen by loan_apply.
		appApplication.cache.remove("AdditionalProduct_key");
		super.onBackPressed();
	}
	
}
