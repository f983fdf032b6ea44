/*
 * Hosts a four-tab home screen. The four fragments are added once into one container, and a tab is
 * switched by hiding all of them and showing one. Clicking a tab layout checks its radio buttons,
 * and onCheckedChanged swaps the fragment, logs an analytics event and refreshes the user-center
 * badge. Each onResume may show a promotion image dialog, taken from local storage or fetched
 * fresh, and tapping the image routes by a stored link type. onCreate also picks the first tab
 * from an intent extra, then either opens a credit-info screen for a data URI or checks for a
 * forced update, and registers a download receiver that onDestroy unregisters.
 */
package co.alrorex.creditcycle.activiy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.BaseActivity;
import co.alrorex.comm.activity.BonusCardsActivity;
import co.alrorex.comm.activity.CreditInfoActivity;
import co.alrorex.comm.activity.ExchangeCodeActivity;
import co.alrorex.comm.activity.MyLoanlistSearchActivity;
import co.alrorex.comm.activity.PersonalHomeActivity;
import co.alrorex.comm.activity.WebviewActivity;
import co.alrorex.comm.api.bean.Installments;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.api.bean.PromotionHomePage;
import co.alrorex.comm.api.bean.PromotionHomePage.PromotionElement;
import co.alrorex.comm.broadcastReceiver.ApkDownloadReceiver;
import co.alrorex.comm.fragment.MoreFragment;
import co.alrorex.comm.fragment.PersonalIndividualFrament;
import co.alrorex.comm.model.UpdateVersionInfoModel;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.AlrorexApiFactory;
import co.alrorex.comm.reconstruction.api.AlrorexPicture;
import co.alrorex.comm.reconstruction.api.error.AlrorexIndicate;
import co.alrorex.comm.reconstruction.api.processor.IImageProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.UMEventDefine;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.util.AlrorexUtil;
import co.alrorex.comm.witget.Calcultor;
import co.alrorex.creditcycle.fragment.HelpPageFragment_v4;
import co.alrorex.creditcycle.fragment.HomeFregment_v4;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeCreditCycleActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	private RadioButton btn_home;// 首页按钮
	private RadioButton btn_usercenter;// 个人中心按钮
	private RadioButton btn_more;// 更多按钮
	private RadioButton btn_help;
	/**
	 * Holds the tab button that is currently checked. It starts as btn_home in initview, and
	 * onCheckedChanged unchecks it by hand before replacing it, so only one of the four stays
	 * checked.
	 */
	private CompoundButton radioButton;
	/**
	 * The low_ll_bt buttons have no listener of their own. onClick checks them together with the
	 * matching tab button, so they only mirror which tab is selected.
	 */
	private RadioButton low_ll_bt1;// 首页按钮
	private RadioButton low_ll_bt2;// 个人中心按钮
	private RadioButton low_ll_bt3;// 帮助按钮
	private RadioButton low_ll_bt4;// 更多按钮
	private HomeFregment_v4 homeFrament;//首页
	private PersonalIndividualFrament personalCenter;//个人中心
	private MoreFragment morepage;//更多
	private AlertDialog homePageDialog;
	private HelpPageFragment_v4 helpFragment;
	private FragmentTransaction transaction;
	/**
	 * Intent extra key for the starting tab: 0 home, 1 user center, 2 help, 3 more. Any other
	 * value clicks nothing and leaves the home fragment that initview shows.
	 */
	public static final String FRAGMENT_INDEX="FragmentIndex";
	/**
	 * Set only in changeFragment, so it stays null until the first tab change. onKeyDown compares
	 * it with helpFragment.
	 */
	private Fragment mCurrentFragment;
	public static boolean login = false;

	/**
	 * Callback that onKeyDown runs in place of the exit handling while the help tab shows a page
	 * other than its origin page.
	 */
	public interface OnBackpressedListener {
		public void onKeyDown();
	}
	OnBackpressedListener onBackpressed;
	/**
	 * Holds a single listener: a later call replaces the earlier one, and null turns the callback
	 * off.
	 */
	public void setOnBackpressed(OnBackpressedListener onBackpressed){
		this.onBackpressed = onBackpressed;
	}

	private ArrayList<Installments> instlist;
	private Calcultor calcultor;
	private ApkDownloadReceiver apkDownloadReceiver;
	@SuppressLint("CommitTransaction")
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_credit_cycle);

		instlist = new ArrayList<Installments>();
		personalCenter = new PersonalIndividualFrament();
		//数据传到首页
		homeFrament = new HomeFregment_v4();
		// The launching intent's extras become the home fragment's arguments. This has to happen
		// before initview adds the fragment in its transaction.
		if (getIntent() != null) {
			homeFrament.setArguments(getIntent().getExtras());
		}
		morepage = new MoreFragment();
		helpFragment = new HelpPageFragment_v4();
		// Must run before the switch below, because callOnClick depends on the click listeners and
		// the added fragments that initview sets up.
		initview();
		AlrorexIndicate.getInstance().setNeedBakeToTop(true);
		// 关闭默认的onresume/onpause自动统计，改手工控制
		MobclickAgent.openActivityDurationTrack(false);
		//处理外部Intent定位到指定标签
		switch (getIntent().getIntExtra(FRAGMENT_INDEX, 0)) {
			case 0:
				findViewById(R.id.btn_home_layout).callOnClick();
				break;
			case 1:
				findViewById(R.id.btn_usercenter_layout).callOnClick();
				break;
			case 2:
				findViewById(R.id.btn_help_layout).callOnClick();
				break;
			case 3:
				findViewById(R.id.btn_more_layout).callOnClick();
				break;
			default:
				break;
		}

		// A data URI on the launching intent opens CreditInfoActivity on top, without passing the
		// URI, and skips the update check.
		Uri uri = getIntent().getData();
		if (uri != null) {
			Intent intent = new Intent(this, CreditInfoActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else {
			AlrorexApi.checkUpdateVersion(new JSONObjectProcessor(this) {
				@Override
				public void success(JSONObject json) throws Exception {
					UpdateVersionInfoModel versionInfo = FastJsonTools.getObject(json.toString(),
							UpdateVersionInfoModel.class);
					// The dialog is shown only when the server reply marks the update as needed;
					// otherwise the reply is ignored.
					if (versionInfo.isNeedFaceUpdate()) {
						Helper.showForceUpdateDialog(HomeCreditCycleActivity.this, versionInfo.title, versionInfo.content, versionInfo.url);
					}
				}
			});
		}

		// Listens for download completion and download notification clicks. The receiver is
		// unregistered in onDestroy, so each registration is paired with one unregistration.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
		apkDownloadReceiver = new ApkDownloadReceiver();
		registerReceiver(apkDownloadReceiver, intentFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//先从本地读取 PromotionInfo
		final PromotionHomePage oldPromotion = PromotionHomePage.createPromotionByLocal(this);

		if (oldPromotion.needShow(this)) {
			showAlertDialog(oldPromotion.getValue(PromotionElement.image.name()));
		} else {
			AlrorexApi.getPromotionInfoNoCache( new JSONArrayProcessor(this){
				@Override
				public void success(JSONArray jsonArray) throws Exception {
					final PromotionHomePage promotion = new PromotionHomePage(jsonArray);
					if (!promotion.isSameAsOld(getContext())) {
						promotion.saveToLocal(getContext());
						// The image is loaded first and the dialog is opened only on success; a
						// load error shows nothing.
						AlrorexApi.showDocument(promotion.getValue(PromotionElement.image.name()), new IImageProcessor() {
							@Override
							public void success(Bitmap bitmap) {
								showAlertDialog(promotion.getValue(PromotionElement.image.name()));
							}

							@Override
							public void error() {
							}
						});
					}
				}
			});
		}
		// Runs on every resume so the badge follows the stored withdrawalsTab value.
		refreshTabBar();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_home_layout:
				btn_home.setChecked(true);
				low_ll_bt1.setChecked(true);
				break;
			case R.id.btn_usercenter_layout:
				// Runs before the buttons are checked, so the refreshTabBar call inside
				// changeFragment already reads the value 1 and hides the badge.
				markWithdrawalNoticeSeen();
				btn_usercenter.setChecked(true);
				low_ll_bt2.setChecked(true);
				break;
			case R.id.btn_help_layout:
				btn_help.setChecked(true);
				low_ll_bt3.setChecked(true);
				break;
			case R.id.btn_more_layout:
				btn_more.setChecked(true);
				low_ll_bt4.setChecked(true);
				break;
			// Tapping the promotion image closes the dialog, then routes by the link type stored
			// in the HomePage preferences.
			case R.id.iv_home_page_content:
				homePageDialog.cancel();
				dealWithContent();
				break;
			case R.id.iv_home_page_cancel:
				homePageDialog.cancel();
				break;
			default:
				break;
		}
	}

	private void showAlertDialog(String url) {
		// Dismisses a dialog that is still visible so that two promotion dialogs never stack.
		if (homePageDialog != null && homePageDialog.isShowing()) {
			homePageDialog.dismiss();
		}
		AlrorexPicture document = new AlrorexPicture(url);
		Bitmap bitmap = document.getBitmap();
		// If the picture has no bitmap, nothing is shown and no show time is recorded.
		if (bitmap != null) {
			SharedPreferences sp = getSharedPreferences("HomePage", Context.MODE_PRIVATE);
			SharedPreferences.Editor et = sp.edit();
			et.putLong("showTime", System.currentTimeMillis());
			// commit writes synchronously, so the show time is stored before the dialog appears.
			et.commit();

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			View view = LayoutInflater.from(this).inflate(R.layout.dialog_home_page,null);
			((ImageView) view.findViewById(R.id.iv_home_page_content)).setImageBitmap(bitmap);

			view.findViewById(R.id.iv_home_page_content).setOnClickListener(this);
			view.findViewById(R.id.iv_home_page_cancel).setOnClickListener(this);
			// The dialog can't be cancelled with back or an outside touch; only the two image
			// views close it, through onClick.
			builder.setView(view).setCancelable(false);
			homePageDialog = builder.create();
			homePageDialog.show();

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			// These sizes are set after show(). The width is 90% of the screen width and the
			// height keeps the bitmap's aspect ratio. For example, a 1080 px screen gives a width
			// of 972, and a 600x800 bitmap gives a height of 972 × 1.333 = 1296.
			WindowManager.LayoutParams params = homePageDialog.getWindow().getAttributes();
			params.width = (int) (dm.widthPixels * 0.9);
			params.height = (int) (params.width * (bitmap.getHeight() * 1.0f / bitmap.getWidth() * 1.0f));
			homePageDialog.getWindow().setAttributes(params);
		}
	}

	private void initview(){
		findViewById(R.id.btn_home_layout).setOnClickListener(this);
		findViewById(R.id.btn_usercenter_layout).setOnClickListener(this);
		findViewById(R.id.btn_more_layout).setOnClickListener(this);
		findViewById(R.id.btn_help_layout).setOnClickListener(this);
		btn_home = (RadioButton) findViewById(R.id.btn_home);
		btn_home.setOnCheckedChangeListener(this);
		btn_usercenter = (RadioButton) findViewById(R.id.btn_usercenter);
		btn_usercenter.setOnCheckedChangeListener(this);
		btn_more = (RadioButton) findViewById(R.id.btn_more);
		btn_more.setOnCheckedChangeListener(this);
		btn_help = (RadioButton) findViewById(R.id.btn_help);
		btn_help.setOnCheckedChangeListener(this);
		radioButton = btn_home;

		low_ll_bt1 = (RadioButton) this.findViewById(R.id.low_ll_bt1);
		low_ll_bt2 = (RadioButton) this.findViewById(R.id.low_ll_bt2);
		low_ll_bt3 = (RadioButton) this.findViewById(R.id.low_ll_bt3);
		low_ll_bt4 = (RadioButton) this.findViewById(R.id.low_ll_bt4);

		// All four fragments share the container R.id.fragment and stay added. Switching only
		// hides and shows them, so each keeps its state.
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.fragment, morepage);
		transaction.add(R.id.fragment, helpFragment);
		transaction.add(R.id.fragment, personalCenter);
		//跳转到主页的参数
		transaction.add(R.id.fragment, homeFrament);

		hideAllFragment(transaction);
		transaction.show(homeFrament);
		transaction.commit();
	}

	/**
	 * 隐藏所有Fragment
	 *
	 */
	@SuppressWarnings("deprecation")
	private void hideAllFragment(FragmentTransaction transaction){
		// Hides all four fragments; every caller then shows exactly one of them in the same
		// transaction.
		transaction.hide(personalCenter);
		transaction.hide(homeFrament);
		transaction.hide(morepage);
		transaction.hide(helpFragment);
	}

	//马上提款
	public void markWithdrawalNoticeSeen() {
		// The preference file is keyed by the mobile number. A value of 0 means the notice is
		// unseen and is changed to 1; an absent value (-1) and any other value are left as they
		// are.
		SharedPreferences sharedPreferences = getSharedPreferences(AlrorexUtil.getMobile()+"_WITHDRAWAL_NOTICE",Context.MODE_PRIVATE);
		int withdrawalsTab = sharedPreferences.getInt("withdrawalsTab", -1);
		if (withdrawalsTab == 0) {
			sharedPreferences.edit().putInt("withdrawalsTab", 1).apply();
		}
	}
	private void dealWithContent() {
		SharedPreferences sp = getSharedPreferences("HomePage", Context.MODE_PRIVATE);
		// The stored link_type must be a decimal string, or Integer.valueOf throws. An absent
		// value becomes -1 and falls to default, doing nothing.
		int type = Integer.valueOf(sp.getString("link_type", "-1"));
		switch (type) {
		case 1:
			// Type 1 opens a web page only when both text and url are stored.
			if (sp.getString("text", null) != null && sp.getString("url", null) != null) {
				openUrl(sp.getString("text", null), sp.getString("url", null));
			}
			break;
		case 5:
			turnToActivity(PersonalHomeActivity.class, null, null);
			break;
		case 6:
			// Type 6 first fetches the loan applications, then passes them as an ArrayList extra
			// under the key "LoanApplication".
			AlrorexApi.getLoanApplications( new JSONArrayProcessor(this){
				@Override
				public void success(JSONArray json) throws Exception {
						turnToActivity(MyLoanlistSearchActivity.class, "LoanApplication",
									(ArrayList) FastJsonTools.getObjectList(json.toString(), LoanApplication.class));
				}
			});

			break;
		case 8:
			turnToActivity(BonusCardsActivity.class, null, null);
			break;
		case 9:
			turnToActivity(ExchangeCodeActivity.class, null, null);
			break;
		case 10:
			openUrl("有奖分享", getString(R.string.url_share));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking the previous button fires this listener again with isChecked false, and that
		// call is ignored.
		if (isChecked) {
			radioButton.setChecked(false);
			radioButton = buttonView;
			switch (buttonView.getId()) {
				case R.id.btn_home:
					MobclickAgent.onEvent(this, UMEventDefine.home_tab.name());
					changeFragment(homeFrament);
					break;
				case R.id.btn_usercenter:
					MobclickAgent.onEvent(this, UMEventDefine.home_tab_profile.name());
					changeFragment(personalCenter);
					break;
				case R.id.btn_help:
					MobclickAgent.onEvent(this, UMEventDefine.home_tab_help.name());
					changeFragment(helpFragment);
					break;
				case R.id.btn_more:
					MobclickAgent.onEvent(this, UMEventDefine.home_tab_other.name());
					changeFragment(morepage);
					break;
				default:
					break;
			}
		}
	}

	private void changeFragment(Fragment showFragment){
		// A committed transaction can't be reused, so every switch begins a new one.
		transaction = getSupportFragmentManager().beginTransaction();
		hideAllFragment(transaction);
		transaction.show(showFragment);
		transaction.commit();
		mCurrentFragment = showFragment;
		refreshTabBar();
	}

	public void refreshTabBar() {
		SharedPreferences sharedPreferences = getSharedPreferences(AlrorexUtil.getMobile()+"_WITHDRAWAL_NOTICE",Context.MODE_PRIVATE);
		int withdrawalsTab = sharedPreferences.getInt("withdrawalsTab", -1);

		// The badge is shown only for the value 0. INVISIBLE keeps its layout space, so the tab
		// bar does not shift.
		if (withdrawalsTab == 0) {
			findViewById(R.id.point_usercenter).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.point_usercenter).setVisibility(View.INVISIBLE);
		}
	}


	private void openUrl(String title, String url) {
		Intent intent = new Intent(this, WebviewActivity.class);
		intent.putExtra("webLink", url);
		intent.putExtra("webTitle", title);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	private void turnToActivity(Class<?> cls, String key, Serializable value) {
		Intent intent = new Intent(this, cls);
		// The extra is added only when both the key and the value are non-null.
		if (key != null && value != null) {
			intent.putExtra(key, value);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		// While the help tab shows a page below its origin page, the key is consumed even when no
		// listener is set. Otherwise a double press exits. When the API is not open, the default
		// key handling applies.
		if(AlrorexApiFactory.isApiOpen()){
			if (mCurrentFragment == helpFragment && !helpFragment.isOriginPage()) {
				if(onBackpressed != null)
					onBackpressed.onKeyDown();
			} else {
				consumed = doubleBackKeyDownThenExit(keyCode, event);
			}
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(apkDownloadReceiver);
	}
}
