/*
 * Web page screen that takes commands from the page's JavaScript as JSON and acts on them.
 * excuteJavaScript parses the text into WebParameters on the UI thread, and dealWithPromotion
 * chooses an action by its method: "loan", "loan_apply", "phone_book", "home" or "close". The
 * inherited isProcessing flag makes a second command be ignored while a loan check is pending, and
 * the request callbacks clear it. For "loan_apply" the product is stored in the app cache under
 * "AdditionalProduct_key", which is removed again when the check fails with a state other than 406
 * or when the user presses back.
 */
package co.alrorex.comm.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.presenter.CreditInfoUtils;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.comm.util.AlrorexUtil;
import co.alrorex.comm.witget.webview.WebParameters;

import org.json.JSONArray;
import org.json.JSONObject;

public class AxWebViewActivity extends WebviewActivity {
	private Bundle bundle;
	private LoanApplication mLoanApplication;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras may be missing, so mLoanApplication is read from the PARAMS key only when a
		// bundle exists and otherwise stays null.
		bundle = getIntent().getExtras();
		if(bundle != null)
		mLoanApplication = (LoanApplication) bundle.getSerializable(PARAMS);

	}
	
	@Override
	public void excuteJavaScript(final String content) {
		// Parsing and dispatch run on the UI thread, because dispatch starts activities and reads
		// and writes isProcessing.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				WebParameters detail = FastJsonTools.getObject(content, WebParameters.class);
				
				dealWithPromotion(detail);
				
				
			}
		});
	}
	private void dealWithPromotion(final WebParameters detail) {
		// Commands are dropped while a request is in flight, when parsing gave null, or when there
		// is no method; a method matching none of the branches does nothing.
		if(!isProcessing && detail != null && detail.getMethod() != null){
			if ("loan".equals(detail.getMethod())) {
				isProcessing = true;
				// For "loan": on success the submit page opens with the parsed parameters under
				// EXTRA_PROMOTION_PRODUCT. State 406 closes this page and opens the personal home
				// page with the same bundle, and any other error only clears the flag.
				AlrorexApi.checkApplicationAllowed(detail.getAmount(), new JSONObjectProcessor(AxWebViewActivity.this) {
					
					@Override
					public void endToReceive() {
						isProcessing = false;
					}
					
					@Override
					public void success(JSONObject json) throws Exception {
						Bundle bundle = new Bundle();
						bundle.putSerializable("EXTRA_PROMOTION_PRODUCT", detail);
						AlrorexUtil.pushSubmitApplicationActivity(AxWebViewActivity.this,bundle);
						isProcessing = false;
					}
					
					@Override
					public void error(int state, JSONObject json) throws Exception {
						if (state == 406) {
							AxWebViewActivity.this.finish();
							Bundle bundle = new Bundle();
							bundle.putSerializable("EXTRA_PROMOTION_PRODUCT", detail);
							AlrorexUtil.pushPersonalHomeActivity(AxWebViewActivity.this, bundle);
						}
						isProcessing = false;
					}
				});
			} else if ("loan_apply".equals(detail.getMethod())) {
				// These statics are set before the check, so they keep the page's tenor, amount
				// and product even if the check later fails.
				AppApplication.tenor =  detail.getTenor();
				AppApplication.amount =  detail.getAmount();
				AppApplication.product_code =  detail.getProduct();
				isProcessing = true;
				final Bundle bundle = new Bundle();
				appApplication.cache.put("AdditionalProduct_key", detail.getProduct());
				JSONObjectProcessor jsonObjectProcessor = new JSONObjectProcessor(AxWebViewActivity.this) {
					
					@Override
					public void endToReceive() {
						isProcessing = false;
					}
					@Override
					public void success(JSONObject json) throws Exception {
						// IDENTITY_STUDENT goes straight to submit. Other identities submit only if the
						// salary bill is authed, else open the process page at PageIndex 1.
						if (AlrorexUserManager.getInstance().getIdentity() == AlrorexUserManager.IDENTITY_STUDENT) {
							AlrorexUtil.pushSubmitApplicationActivity(AxWebViewActivity.this,bundle);
							AxWebViewActivity.this.finish();
						} else {								
							// Identities other than student need a second request for credit
							// authorisation state; this page closes as soon as that answer
							// arrives, before the next page is chosen.
							AlrorexApi.getCreditInfoAuthState(new JSONArrayProcessor(getContext()) {
							@Override
							public void success(JSONArray json) throws Exception {
								AxWebViewActivity.this.finish();
								if (CreditInfoUtils.isAuthedSalaryBill(json)) {
									AlrorexUtil.pushSubmitApplicationActivity(AxWebViewActivity.this,bundle);
								} else {
									bundle.putInt("PageIndex", 1);
									AlrorexUtil.pushProcessActivity(AxWebViewActivity.this, bundle);
								}
							}
						}, true);
						}
						// The flag is cleared as soon as the authorisation request has been
						// started, not when its answer arrives.
						isProcessing = false;
					}
					
					@Override
					public void error(int state, JSONObject json) throws Exception {
						// State 406 closes this page and opens the process page without a
						// PageIndex. Any other error leaves the page open and drops the cached
						// product.
						if (state == 406) {
							AxWebViewActivity.this.finish();
							AlrorexUtil.pushProcessActivity(AxWebViewActivity.this, bundle);
						}else{
							appApplication.cache.remove("AdditionalProduct_key");
						}
						isProcessing = false;
					}
					
				};
					AlrorexApi.checkXydApplicationAllowed( detail.getAmount(),jsonObjectProcessor, detail.getProduct());
			} else if("phone_book".equals(detail.getMethod())){
				// ACTION_DIAL opens the dialer with the page's mobile number filled in; it does
				// not place the call itself.
				Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+detail.getMobile()));
				startActivity(intentPhone);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if("home".equals(detail.getMethod())){
				HomeActivity.launch(this, false);
			}else if("close".equals(detail.getMethod())){
				// RESULT_OK tells a caller that started this page for a result that the page asked
				// to be closed.
				setResult(RESULT_OK);
				finish();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Leaving by back drops the cached "AdditionalProduct_key" product set by a "loan_apply"
		// command, then lets the base class handle the key.
		appApplication.cache.remove("AdditionalProduct_key");
		super.onBackPressed();
	}
	

}
