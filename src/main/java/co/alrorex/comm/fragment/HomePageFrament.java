/*
 * Builds the home tab. It is a list whose header holds an amount seek bar, tenor radio buttons in
 * a horizontal scroller, the payment summary, a flipping notice strip, a message button, an apply
 * button and a withdraw-cash row. Loading and most header updates go through HomePgfmPresenter,
 * which calls back through the IHomePageFragment methods. The fragment in turn forwards tenor
 * choices, seek-bar drags and clicks to the presenter. Each refresh also fetches the withdrawable
 * amount from the API and stores a per-mobile hasWithdraw flag in shared preferences. The apply
 * button reads that flag to decide whether to offer withdrawal first.
 */
package co.alrorex.comm.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.activity.MessageActivity;
import co.alrorex.comm.activity.MyWithdrawalsActivity;
import co.alrorex.comm.api.bean.InstallmentDetails;
import co.alrorex.comm.api.bean.WithdrawalsAmountResponse;
import co.alrorex.comm.iview.IHomePageFragment;
import co.alrorex.comm.presenter.HomePgfmPresenter;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.AlrorexApiFactory;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reporting.AlrorexReporting;
import co.alrorex.comm.util.DateUtil;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.util.AlrorexUtil;
import co.alrorex.comm.witget.PromotionLoanImageButton;
import co.alrorex.comm.witget.AlrorexAlertDialog;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class HomePageFrament extends BasePageFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, IHomePageFragment{

	public static final String TAG = "HomePageFragment";

	private TextView home_title;
	private PromotionLoanImageButton btn_home_list_view_top_apply;

	private RelativeLayout rlWithdrawCash;
	private TextView tvWithDrawCash;

	private TextView tv_home_list_view_top_pay_front;
	private TextView tv_home_list_view_top_payed;
	private TextView tv_home_list_view_top_pay_date;

	private RadioGroup tenorRaidoGroup;

	private LinearLayout ll_home_list_view_top_payed_detail;

	private SeekBar tsb_home_list_top_amounts;
	private RelativeLayout rl_home_message;
	private ImageView iv_home_message_point;

	private ListView fragment_home_listView;

	private ViewFlipper mViewFlipper;

	private View viewTop;

	private View view;

	private LinearLayout llInstallment;

	private HorizontalScrollView hsvTenor;

	private HomePgfmPresenter presenter;

	/**
	 * Static, so every instance shares it; refreshView sets it true when the API is open, and
	 * onHiddenChanged clears it on any hide or show.
	 */
	public static boolean RefreashSwitch = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initView(inflater);
		// Attached after initView because the radio group is found there; the checked button's tag
		// string is turned into a tenor index by the presenter.
		tenorRaidoGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						RadioButton rd = (RadioButton) group
								.findViewById(checkedId);
						int tenorIndex = presenter.getTenorByString(rd.getTag()
								.toString());
						presenter.updateByTenor(group, tenorIndex);
					}

				});
		// Message 1 starts the notice flipper five seconds after the view is created; see handler.
		handler.sendEmptyMessageDelayed(1, 5000);
		return view;
	}

	private void initView(LayoutInflater inflater) {
		// The header is inflated on its own and added as a list header view, so it scrolls with
		// the list; every header widget is looked up in viewTop, not view.
		viewTop = LayoutInflater.from(getActivity()).inflate(
				R.layout.home_listview_top, null);
		view = inflater.inflate(R.layout.activity_person_home_new, null);
		home_title = (TextView) viewTop.findViewById(R.id.home_title);
		// When the package name matches exceptant_packe, ignoring case, the title text is
		// replaced, and the withdraw-cash row is hidden below.
		if (getActivity().getPackageName().equalsIgnoreCase(
				getString(R.string.exceptant_packe))) {
			home_title.setText(getString(R.string.homeTitle));
		}
		fragment_home_listView = (ListView) view
				.findViewById(R.id.fragment_home_listView);
		fragment_home_listView.addHeaderView(viewTop);

		tsb_home_list_top_amounts = (SeekBar) viewTop
				.findViewById(R.id.tsb_home_list_top_amounts);
		tsb_home_list_top_amounts.setOnSeekBarChangeListener(this);
		// Stays disabled until setAmountSeekBar supplies a range.
		tsb_home_list_top_amounts.setEnabled(false);
		tenorRaidoGroup = (RadioGroup) viewTop
				.findViewById(R.id.radio_group_tenor_select);

		btn_home_list_view_top_apply = (PromotionLoanImageButton) viewTop
				.findViewById(R.id.btn_home_list_view_top_apply);
		btn_home_list_view_top_apply.setOnClickListener(this);

		rlWithdrawCash = (RelativeLayout) viewTop
				.findViewById(R.id.rl_home_list_view_top_withdraw_cash);
		if (getActivity().getPackageName().equalsIgnoreCase(
				getString(R.string.exceptant_packe)))
			rlWithdrawCash.setVisibility(View.GONE);
		rlWithdrawCash.setOnClickListener(this);
		tvWithDrawCash = (TextView) viewTop
				.findViewById(R.id.tv_home_list_view_top_withdraw_cash);

		tv_home_list_view_top_pay_front = (TextView) viewTop
				.findViewById(R.id.tv_home_list_view_top_pay_front);
		tv_home_list_view_top_payed = (TextView) viewTop
				.findViewById(R.id.tv_home_list_view_top_payed);
		tv_home_list_view_top_pay_date = (TextView) viewTop
				.findViewById(R.id.tv_home_list_view_top_pay_date);
		ll_home_list_view_top_payed_detail = (LinearLayout) viewTop
				.findViewById(R.id.ll_home_list_view_top_payed_detail);
		ll_home_list_view_top_payed_detail.setOnClickListener(this);
		rl_home_message = (RelativeLayout) viewTop
				.findViewById(R.id.rl_home_message);
		rl_home_message.setOnClickListener(this);

		iv_home_message_point = (ImageView) viewTop
				.findViewById(R.id.iv_home_message_point);
		mViewFlipper = (ViewFlipper) viewTop.findViewById(R.id.flipper);
		llInstallment = (LinearLayout) viewTop
				.findViewById(R.id.ll_home_list_view_installment);

		hsvTenor = (HorizontalScrollView) viewTop.findViewById(R.id.hsv_tenor);

		// Created last, once every view it is handed has been found.
		presenter = new HomePgfmPresenter(this, getActivity());
		presenter.init(tenorRaidoGroup, mViewFlipper, fragment_home_listView);
	}

	@Override
	protected void refreshView() {
		// Data loading runs only while the API factory reports open; the withdrawable amount is
		// fetched either way.
		if (AlrorexApiFactory.isApiOpen()) {
			RefreashSwitch = true;
			presenter.startLoadingData();
		}

		// 获取可提现额度
		getWithdrawalsAmount();
	}

	/**
	 * 获取可提现金额
	 */
	private void getWithdrawalsAmount() {

		AlrorexApi.getWithdrawalsAmount(new JSONObjectProcessor(getActivity()) {

			@Override
			public void success(JSONObject json) throws Exception {
				WithdrawalsAmountResponse response = JSON.parseObject(
						json.toString(), WithdrawalsAmountResponse.class);

				// States 0 and 1 show the row with the amount (hidden in the exceptant package)
				// and persist the hasWithdraw flag; state 2 hides the row. Any other state leaves
				// the row as it was.
				if (response.getState() == 0 || response.getState() == 1) {
					if (HomePageFrament.this.getActivity().getPackageName().equalsIgnoreCase(
							HomePageFrament.this
									.getString(R.string.exceptant_packe))) {
						HomePageFrament.this.rlWithdrawCash
								.setVisibility(View.GONE);
					} else {
						HomePageFrament.this.rlWithdrawCash
								.setVisibility(View.VISIBLE);
					}
					// The credit line is printed with no decimals after rounding, e.g. 1500.6
					// becomes head text + "1501" + tail text.
					HomePageFrament.this.tvWithDrawCash.setText(
							HomePageFrament.this.getActivity().getString(
									R.string.home_page_withdraw_cash_head)
									+ String.format("%.0f",
											response.getCredit_line())
									+ HomePageFrament.this.getActivity()
											.getString(
													R.string.home_page_withdraw_cash_tail));

					// 设置有可提现金额标志位
					SharedPreferences sharedPreferences = HomePageFrament.this.getActivity()
							.getSharedPreferences(
									AlrorexUtil.getMobile()
											+ "_WITHDRAWAL_NOTICE",
									Context.MODE_PRIVATE);
					// The preferences file name includes the mobile number, so each account keeps
					// its own flags; hasWithdraw is only ever set true in this file, never
					// cleared.
					sharedPreferences.edit()
							.putBoolean("hasWithdraw", true)
							.commit();
				} else if (response.getState() == 2) {
					// State 2 hides the row even outside the exceptant package.
					HomePageFrament.this.rlWithdrawCash
							.setVisibility(View.GONE);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_home_message: {
			Intent intent = new Intent(v.getContext(), MessageActivity.class);
			v.getContext().startActivity(intent);
			break;
		}

		case R.id.ll_home_list_view_top_payed_detail: {
			presenter.showAmountDialog();
			break;
		}
		case R.id.btn_home_list_view_top_apply:
			AlrorexReporting.report(v.getContext(), "new_home_application_action",
					"old_home_application_action");
			// While installment_amount is the string "300", the click only shows a toast asking
			// the user to wait for data, and no flow starts.
			if (AppApplication.installment_amount.equals("300")) {
				Helper.showToast(v.getContext(), "请等待数据更新");
			} else {
				// Same per-mobile file as in getWithdrawalsAmount: no hasWithdraw goes straight to
				// applying; hasWithdraw without the entered flag shows the choice dialog; both
				// flags skip the dialog.
				SharedPreferences sharedPreferences = getActivity()
						.getSharedPreferences(
								AlrorexUtil.getMobile()
										+ "_WITHDRAWAL_NOTICE",
								Context.MODE_PRIVATE);
				if (sharedPreferences.getBoolean(
						"hasWithdraw", false)) {
					// 从HomePage进入过提现流程？
					if (!sharedPreferences.getBoolean(
							"hasEntereWithdrawdFromHomepage", false)) {
						// 没有则弹出提示，可选择提现或继续申请
						AlrorexAlertDialog.onAlertButtonClickListener listener = new AlrorexAlertDialog.onAlertButtonClickListener() {
							@Override
							public void onAlertButtonClick(AlertDialog dialog,
									View view) {
								dialog.dismiss();
								SharedPreferences sharedPreferences = HomePageFrament.this
										.getActivity().getSharedPreferences(
												AlrorexUtil.getMobile()
														+ "_WITHDRAWAL_NOTICE",
												Context.MODE_PRIVATE);
								// Either button sets the entered flag, so after one press the
								// dialog is not offered again for this mobile number.
								sharedPreferences.edit()
										.putBoolean(
												"hasEntereWithdrawdFromHomepage",
												true).commit();
								if (view.getId() == R.id.btn_alert_ok) {
									// 确认，进入提现流程
									MyWithdrawalsActivity.launch(HomePageFrament.this.getActivity());
								} else {
									// 取消，进入申请流程
									presenter
											.checkForApplication(btn_home_list_view_top_apply);
								}
							}
						};
						AlrorexAlertDialog alrorexAlertDialog = new AlrorexAlertDialog(
								getActivity(), listener);
						// The button labels are passed cancel first, then confirm; the listener
						// tells the buttons apart only by whether the pressed view is
						// btn_alert_ok.
						alrorexAlertDialog
								.showAlertDialog(
										0,
										getActivity()
												.getString(
														R.string.home_page_withdraw_cash_alert_content),
										true,
										new String[] {
												getActivity()
														.getString(
																R.string.home_page_withdraw_cash_alert_cancel),
												getActivity()
														.getString(
																R.string.home_page_withdraw_cash_alert_confirm), });
					} else {
						// 进入过，则直接进入申请流程
						presenter
								.checkForApplication(btn_home_list_view_top_apply);
					}
				} else {
					// 进入申请流程
					presenter.checkForApplication(btn_home_list_view_top_apply);
				}
			}
			break;
		case R.id.rl_home_list_view_top_withdraw_cash:
			// The same "300" guard as the apply button blocks opening withdrawals before data
			// arrives.
			if (AppApplication.installment_amount.equals("300")) {
				Helper.showToast(v.getContext(), "请等待数据更新");
			} else {
				MyWithdrawalsActivity.launch(getActivity());
			}
			break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only drags by the user reach the presenter; setProgress from setAmountSeekBar reports
		// fromUser false, so it does not loop back.
		if (fromUser) {
			presenter.setSeekBarTo(tenorRaidoGroup, progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Created with the fragment and bound to the looper of the thread that constructs it; only
	 * message 1 does anything.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Starts whichever flipper is stored when the message fires, which may be one
				// handed in through updateNoticeText; it then flips every five seconds with
				// slide-up animations.
				mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(
						viewTop.getContext(), R.anim.push_up_in));
				mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(
						viewTop.getContext(), R.anim.push_up_out));
				mViewFlipper.setAutoStart(true);
				mViewFlipper.setFlipInterval(5000);
				mViewFlipper.startFlipping();
				break;

			default:
				break;
			}
			return true;
		}
	});

	/**
	 * 提供的金额
	 * 
	 * @param max
	 * @param progress
	 */
	@Override
	public void setAmountSeekBar(int max, int progress) {
		// Enabling here ends the disabled state set in initView; the maximum is set before the
		// progress so the progress is read against the new range.
		tsb_home_list_top_amounts.setEnabled(true);
		tsb_home_list_top_amounts.setMax(max);
		tsb_home_list_top_amounts.setProgress(progress);

	}

	@Override
	public void setUpTennors(InstallmentDetails[] details) {
		presenter.initAndSetTenors(tenorRaidoGroup, details);
	}

	/**
	 * 选中curTenorIndex期数所在了位置
	 * 
	 * @param curTenorIndex
	 */

	@Override
	public void setTenorSelectRaidoValue(int curTenorIndex) {
		presenter.setTenorSelectRaidoValue(curTenorIndex);
	}

	@Override
	public void refreshPayment() {
		// Values are shown as stored: installment_amount as-is and amountdue with 元 appended, e.g.
		// "1200" shows "1200元".
		tv_home_list_view_top_pay_front
				.setText(AppApplication.installment_amount);
		tv_home_list_view_top_payed.setText(AppApplication.amountdue + "元");
		tv_home_list_view_top_pay_date.setText(DateUtil
				.getTenorT(AppApplication.installment_tenor));

	}

	@Override
	public void updateNoticeText(ViewFlipper mViewFlipper) {
		// Only replaces the field, so the handler's message starts this flipper only if the swap
		// happens before the message fires.
		this.mViewFlipper = mViewFlipper;
	}

	@Override
	public void showMessageStatus(int count) {
		presenter.showMessageStatus(iv_home_message_point, count);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		AlrorexReporting.report(activity, "new_home_page");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Cleared on every change, whether the fragment is being hidden or shown.
		RefreashSwitch = false;
		super.onHiddenChanged(hidden);
	}

	@Override
	public void setTenorButtons(int tenorIndex) {
		presenter.setTenorButtons(tenorRaidoGroup, tenorIndex);
	}

	@Override
	public void scrollTenorButton(int tenorIndex) {
		// The scroller moves only when the button's right edge passes the installment area's
		// width: x 400 plus width 100 against width 350 scrolls to 150, and a button ending inside
		// that width causes no scroll.
		View curTenorButton = tenorRaidoGroup.getChildAt(tenorIndex);
		int curTenorButtonX = (int) curTenorButton.getX();
		int llInstallmentW = llInstallment.getWidth();
		int tenorWidth = curTenorButton.getWidth();
		int scrollDistence = curTenorButtonX + tenorWidth - llInstallmentW;
		if (scrollDistence > 0) {
			hsvTenor.smoothScrollTo(scrollDistence,
					(int) llInstallment.getY());
		}
	}

}
