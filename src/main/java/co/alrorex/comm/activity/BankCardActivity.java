/*
 * Base for screens that bind or change a bank card. getBankCardVerification fetches the stored
 * card into paymentCard, turns its state and policy state into a numeric cardState, and then calls
 * getBankCardVerificationSuccess, which shows one dialog per code; subclasses can override that
 * method and the error hook. checkBindCard and checkBindCardUrl use paymentCard and cardState to
 * choose between BindBankCardActivity, started for request 1003, and a web binding page, started
 * for request 100, depending on the pay channel the server returns. alertDialog holds the one
 * dialog currently shown.
 */
package co.alrorex.comm.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.PayChannel;
import co.alrorex.comm.api.bean.PaymentCard;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.util.SharePreManager;
import co.alrorex.comm.util.StringUtils;
import co.alrorex.comm.witget.util.StringUtil;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * 银行卡类，实现绑定银行卡时的部分操作流程
 */
public abstract class BankCardActivity extends BaseActivity {

	/***
	 * 易联支付渠道
	 */
	public static final String PAY_CHANNEL_YILIAN = "0001";
	/***
	 * Dialog弹出框
	 */
	protected AlertDialog alertDialog;
	/***
	 * 表示银行卡当前所处的状态
	 */
	protected int cardState = -1;
	/***
	 * 用于保存后台返回的银行卡的信息
	 */
	protected PaymentCard paymentCard = null;

	/***
	 * 获取银行卡的状态信息，并对状态进行翻译
	 * 
	 * @param context
	 *            上下文信息，用于展示Dialog
	 */
	protected void getBankCardVerification(final Context context) {
		AlrorexApi.getBankCardVerification(new JSONObjectProcessor(context) {
			@Override
			public void error(int state, JSONObject json) throws Exception {
				getBankCardVerificationError();
			}

			@Override
			public void success(JSONObject json) throws Exception {
				// Mapping: "pass" gives 5 when renew is set and 6 when it is not, but becomes 4
				// whenever policyState is not "02"; "wait" gives 3, "fail" 2, "fault" 0, and any
				// other state 1. Example: state "pass", renew true, policy "01" first gives 5,
				// then 4.
				paymentCard = JSON.parseObject(json.toString(), PaymentCard.class);
				if (paymentCard.getState().equals("pass")) {
					if (paymentCard.isRenew()) {
						cardState = 5;
					} else {
						cardState = 6;
					}
					if (!paymentCard.getPolicyState().equals("02")) {
						cardState = 4;// 先签约
					}
				} else if (paymentCard.getState().equals("wait")) {
					cardState = 3;// 换卡审核中
				} else if (paymentCard.getState().equals("fail")) {
					cardState = 2; // 换卡失败
				} else if (paymentCard.getState().equals("fault")) {
					cardState = 0;
				} else {
					cardState = 1;// 展示Dialog框，要求用户签约
				}
				// getContext here is the processor's context, the one passed into
				// getBankCardVerification.
				getBankCardVerificationSuccess(getContext());// 进行实际的处理
			}
		});
	}

	/***
	 * 获取带绑定的银行卡的状态信息，该步骤出现错误时调用
	 */
	protected void getBankCardVerificationError() {

	}

	/***
	 * 获取银行卡的状态信息，并对状态进行翻译，该步骤成功调用
	 * 
	 * @param context
	 *            上下文信息，用于展示Dialog
	 */
	protected void getBankCardVerificationSuccess(final Context context) {
		// Codes 5 and 6, and the initial -1, fall through to default, so a passed and signed card
		// shows no dialog.
		switch (cardState) {
		case 0:// 修改信息
			showAlertDialog(context, getString(R.string.changed_bankcard_info),
					getString(R.string.application_process_ok), true, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							switch (v.getId()) {
							case R.id.btn_alert_cancel:
								dismissAlertDialog();
								break;
							case R.id.btn_alert_ok:
								// Confirming the "fault" dialog opens the binding screen and shows
								// the old card info only when the card is marked renew.
								goBindCardActivityWithShown(v.getContext(), paymentCard.isRenew());
								break;
							}
						}
					});
			break;
		case 1:// 签约
			showAlertDialog(context, getString(R.string.changed_bankcard_sign_mian_mi),
					getString(R.string.changed_bankcard_go_on), false, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							switch (v.getId()) {
							case R.id.btn_alert_cancel:
								dismissAlertDialog();
								break;
							case R.id.btn_alert_ok:
								checkBindCardUrl(v);
								break;
							}
						}
					});
			break;
		case 2:// fail
			showAlertDialog(context, getString(R.string.changed_bankcard_fail), getString(R.string.changed_bankcard_rebind), true, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.btn_alert_cancel:
						dismissAlertDialog();
						break;
					case R.id.btn_alert_ok:
						// After a failed change the binding screen always shows the old card info.
						goBindCardActivityWithShown(v.getContext(), true);
						break;
					}
				}
			});
			break;
		case 3:// wait
			showAlertDialog(context, getString(R.string.changed_bankcard_wait), getString(R.string.changed_bankcard_known), false, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissAlertDialog();
				}
			});
			break;
		case 4: // 先签约
			showAlertDialog(context, getString(R.string.changed_bankcard_sign_mian_mi),
					getString(R.string.changed_bankcard_go_on), false, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// This listener does not check which button was tapped, so any button
							// in the dialog goes on to check the binding address.
							checkBindCardUrl(v);
						}
					});
			break;

		default:
			break;
		}
	}

	/****
	 * 获取银行卡绑定（<b><em>修改</em></b>）的地址
	 * 
	 * @param view
	 *            用于显示Toast
	 */
	protected void checkBindCardUrl(View view) {
		// Both checks stop before any request: the card number must pass Helper.checkbankcard, and
		// a bank id of 0 counts as an unknown bank.
		if (!Helper.checkbankcard(paymentCard.getAccountNumber())) {
			Helper.showToast(view.getContext(), "银行卡号不正确");
			return;
		}
		if (paymentCard.getBankId() == 0) {
			Helper.showToast(view.getContext(), "未识别的银行名称");
			return;
		}

		// The bank id is sent as a decimal string, for example 3 becomes "3".
		AlrorexApi.getPayChannel(paymentCard.getAccountNumber(), paymentCard.getBankId() + "", new JSONObjectProcessor(view.getContext(), view) {
			@Override
			public void success(JSONObject json) throws Exception {
				final PayChannel response = JSON.parseObject(json.toString(), PayChannel.class);

				// An empty pay code shows an error; a code other than PAY_CHANNEL_YILIAN opens its
				// back URL in a web page for request 100; a code equal to it uses the in-app
				// binding screen.
				if (StringUtil.isEmpty(response.getPayCode())) {
					Helper.showAlert(getContext(), "错误", "未知支付渠道");
				} else if (!PAY_CHANNEL_YILIAN.equals(response.getPayCode())) {// 跳转网页绑卡
					Intent intent = new Intent(getContext(), WebviewActivity.class);
					intent.putExtra("webTitle", "绑定银行卡");
					intent.putExtra("webLink", response.getBackUrl());
					startActivityForResult(intent, 100);
				} else {// 易联支付
					goBindCardActivityWithShown(getContext(), paymentCard.isRenew());
				}
			}
		});
	}

	/**
	 * 检查绑定的银行卡的状态信息
	 * 
	 * @param view
	 *            用于展示Dialog
	 */
	protected void checkBindCard(View view) {
		// With no fetched card, or before the fetch has finished, the binding screen opens without
		// old card info.
		if (paymentCard == null) {

			goBindCardActivityWithShown(view.getContext(), false);

		} else { // 旧卡卡信息

			String policyState = paymentCard.getPolicyState();// 是否签约
			String state = paymentCard.getState();// 是否pass 绑定成功

			// A signed and passed card is changed in the app only when renew is set; otherwise a
			// dialog shows the service phone number, split on "-".
			if (policyState.equals("02") && state.equals("pass")) {
				if(paymentCard.isRenew()){
					goBindCardActivityWithShown(view.getContext(), paymentCard.isRenew());
				}else{
					showAlertDialog(view.getContext(), getResources().getString(R.string.bind_bankcard_info)
							+ StringUtils.splitServerTell(SharePreManager.getServiceTell(this, ""), "-") + " 。", getString(R.string.changed_bankcard_known), false,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dismissAlertDialog();
								}
							});
				}				
			} else if (cardState != 4 && cardState != 1) {
				if (paymentCard.getState().equals("pass") || paymentCard.getState().equals("wait")) {

					if(paymentCard.isRenew()){
						goBindCardActivityWithShown(view.getContext(), paymentCard.isRenew());
					}
				} else {
					goBindCardActivityWithShown(view.getContext(), paymentCard.isRenew());
				}
			} else {
				// Codes 4 and 1 mean the card still needs signing, so the pay channel decides how
				// to continue.
				checkBindCardUrl(view);
			}
		}
	}

	protected void goBindCardActivityWithShown(Context context, boolean needShowCardInfo) {
		Intent intent = new Intent(context, BindBankCardActivity.class);

		// The old bank id and card number are added only when a card was fetched; "old_needshow"
		// is always set.
		if (paymentCard != null) {
			intent.putExtra("old_bankId", paymentCard.getBankId());
			intent.putExtra("old_cardNo", paymentCard.getAccountNumber());
		}
		intent.putExtra("old_needshow", needShowCardInfo);
		// The result comes back to onActivityResult with request code 1003, which is separate from
		// the 100 used by the web binding page.
		startActivityForResult(intent, 1003);
	}

	/****
	 * 显示用户操作的Dialog
	 * 
	 * @param context
	 *            上下文件，用于显示Dialog
	 * @param imageResource
	 *            显示图片的Id信息
	 * @param info
	 *            显示信息
	 * @param button
	 *            按钮，当前按钮为确定按钮
	 * @param showCancel
	 *            是否有取消按钮
	 * @param clickListener
	 *            用户操作的监听器
	 */
	protected void showAlertDialogWithIcon(Context context, int imageResource, String info, String button, boolean showCancel, View.OnClickListener clickListener) {
		// Any open dialog is closed first, so at most one stays referenced in alertDialog.
		if (alertDialog != null) {
			dismissAlertDialog();
		}
		alertDialog = Helper.showAlertDialog(context, imageResource, info, button, showCancel, clickListener);
		alertDialog.show();
	}

	protected void showAlertDialog(Context context, String info, String button, boolean showCancel, View.OnClickListener clickListener) {
		showAlertDialogWithIcon(context, -1, info, button, showCancel, clickListener);
	}

	/***
	 * 取消Dialog继续进行下一步操作
	 */
	protected void dismissAlertDialog() {
		// The field is set to null after dismissing, so calling this again, or with no dialog
		// open, does nothing.
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
	}
}
