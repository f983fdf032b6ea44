/*
 * Shows a loan confirmation screen that loads the applicant's profile, employment, contacts,
 * credit-authorisation items and ID document thumbnails from the server, then submits a new
 * application or updates an existing one once the agreement box is ticked. onStart starts all the
 * fetches at once. The profile, unit and contact callbacks each store their result in a field and
 * post message 1 to mHandler, which redraws those three sections from whatever fields are filled
 * so far. Submission first re-reads the contact list and checks it, then either updates the
 * application named by updateId or creates a new one, optionally after a tenor eligibility check.
 * Amount, tenor and device data come from static fields on AppApplication, and a non-empty
 * AdditionalProduct taken from the application cache switches success handling and the create
 * endpoint to the third-party route.
 */
package co.alrorex.comm.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.adapter.ApplyContactAdapter;
import co.alrorex.comm.adapter.AuthItemStatudAdapter;
import co.alrorex.comm.api.bean.AuthBean;
import co.alrorex.comm.api.bean.ContactInfo;
import co.alrorex.comm.api.bean.DocumentInfo;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.api.bean.NSUnit;
import co.alrorex.comm.api.bean.NSUserProfile;
import co.alrorex.comm.api.bean.ProfessionDetail;
import co.alrorex.comm.api.bean.PushBackReasonBean;
import co.alrorex.comm.api.bean.ResidentAddress;
import co.alrorex.comm.db.Database;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.presenter.CreditInfoUtils;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.camera.DocumentDefine;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.reporting.AlrorexReporting;
import co.alrorex.comm.util.DateUtil;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.util.SharePreManager;
import co.alrorex.comm.util.WECommonToast;
import co.alrorex.comm.util.AlrorexUtil;
import co.alrorex.comm.witget.GridviewForScrollView;
import co.alrorex.comm.witget.LoadImageView;
import co.alrorex.comm.witget.NoScrollListView;
import co.alrorex.comm.witget.ObservableScrollView;
import co.alrorex.comm.x.WeDefendReporter;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the click and the checked-change listener, so this one instance handles every
 * tap wired in initview as well as changes to the agreement checkbox.
 */
public class NSSubmitApplicationActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private RelativeLayout btn_back;
	private LoadImageView liv_saa_userphoto, liv_saa_idcard_p, liv_saa_idcard_r;
	/**
	 * Fields marked with ViewInject are filled by FinalActivity.initInjectedView in onCreate, so
	 * they are ready before initview runs in onStart. The unannotated views are looked up with
	 * findViewById inside initview.
	 */
	@ViewInject(id = R.id.liv_saa_work_approve)
	private LoadImageView liv_saa_work_approve;
	private TextView saa_usename, tv_personal_err, tv_Liaisons_err, tv_san_uncommit, tv_sbt_contract;
	@ViewInject(id = R.id.tv_credit_err)
	private TextView tv_credit_err;
	@ViewInject(id = R.id.tv_unit_err)
	private TextView tv_unit_err;
	@ViewInject(id = R.id.id_show_credit_info_gridview)
	private GridviewForScrollView mCreditGridView;
	@ViewInject(id = R.id.tv_saa_unit_name)
	private TextView tv_saa_unit_name;
	@ViewInject(id = R.id.tv_saa_unit_type)
	private TextView tv_saa_unit_type;
	@ViewInject(id = R.id.tv_saa_unit_position)
	private TextView tv_saa_unit_position;
	@ViewInject(id = R.id.tv_saa_unit_time)
	private TextView tv_saa_unit_time;
	@ViewInject(id = R.id.tv_saa_unit_addr)
	private TextView tv_saa_unit_addr;
	@ViewInject(id = R.id.tv_saa_degree)
	private TextView tv_saa_degree;
	@ViewInject(id = R.id.tv_saa_school)
	private TextView tv_saa_school;
	@ViewInject(id = R.id.tv_saa_address)
	private TextView tv_saa_address;
	private TextView tv_saa_amount, tv_saa_toner, tv_saa_useridcard, head_right_text, head_title, tv_saa_borrowmoney;
	private View indicator;
	private RelativeLayout head_right;
	private AppApplication appApplication;
	private LoanApplication loanApplication;
	/**
	 * Replaced by every contact fetch. onStart resets it to an empty list so the contact adapter
	 * never receives null before the first response arrives.
	 */
	private List<ContactInfo> contacts;
	private Button btn_sbmt_commit;
	private CheckBox cb_sbt_check;
	private LinearLayout ll_sbt_xieyi_layout;
	private NoScrollListView lv_san_peson;
	private ApplyContactAdapter contactAdapter;
	private NSUserProfile profile;
	private NSUnit unitInfo;
	/**
	 * Null means a new application is created. A value read from the launch bundle sends
	 * submission to updateLoanApplication instead.
	 */
	private String updateId = null;

	/**
	 * Puts updateId under the key "updateId" inside a Bundle stored as the PARAMS extra, which is
	 * the same nesting onCreate reads back. With a null updateId no bundle is attached, so the
	 * screen behaves as it does after the one-argument launch.
	 */
	public static void launch(Context context, String updateId) {
		Intent intent = new Intent(context, NSSubmitApplicationActivity.class);
		if (updateId != null) {
			Bundle bundle = new Bundle();
			bundle.putString("updateId", updateId);
			intent.putExtra(PARAMS, bundle);
		}
		context.startActivity(intent);
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, NSSubmitApplicationActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 该Activity使用滚动的Header
	 */
	private float scale = 1;
	private View mHeader;
	private int mHeaderHeight;
	/**
	 * Negative offset at which the header stops moving up. It equals min_header_size minus
	 * header_height, so a 200px header with a 56px minimum gives -144.
	 */
	private int mMinHeaderTranslation;
	private ObservableScrollView scrollView;
	/**
	 * Records whether the amount label in the collapsed header is currently shown, so its
	 * visibility is only changed when the scroll crosses the threshold and not on every scroll
	 * event.
	 */
	private boolean isShowLayout = false;

	/**
	 * Runs each time the screen becomes visible, including on return from the editing screens
	 * opened in onClick. It therefore rebuilds the views and fetches every section again, which
	 * makes edits made elsewhere appear here.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		contacts = new ArrayList<ContactInfo>();
		initview();
		getUserProfile();
		getUnitInfo();
		getAllLiaisons();
		getCreditInfo();
		initPicture();
	}

	/**
	 * The field initialiser runs when the instance is constructed, before onCreate clears
	 * AppApplication.product_code. This screen keeps its own copy of the code while the shared
	 * value is emptied.
	 */
	private String product_code = AppApplication.product_code;

	/**
	 * Empty unless the application cache held an entry under "AdditionalProduct_key". A non-empty
	 * value marks the third-party entry and selects the third-party create endpoint.
	 */
	private String AdditionalProduct = "";
	private boolean isApplyThirdPartyd = false;// 是否是信用易贷入口

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlrorexReporting.report(this, "new_dataverify_page");
		setContentView(R.layout.activity_ns_submit_application);
		appApplication = (AppApplication) getApplication();
		FinalActivity.initInjectedView(this);
		// Clears the shared product code only after this instance has already copied it into
		// product_code.
		AppApplication.product_code = "";
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getBundleExtra(PARAMS);
			if (bundle != null) {
				if (bundle.containsKey("updateId")) {
					updateId = bundle.getString("updateId");
				}
			}
			// The entry is removed rather than only read, so a later launch does not inherit it
			// unless the entry is put back.
			if (appApplication.cache.containsKey("AdditionalProduct_key")) {
				AdditionalProduct = appApplication.cache.remove("AdditionalProduct_key");
			}
			if (!TextUtils.isEmpty(AdditionalProduct)) {
				isApplyThirdPartyd = true;
			}
		}
		Helper.getDeviceInfo(this);
	}

	/**
	 * Unticking the box makes onCheckedChanged disable and grey the submit button. A user coming
	 * back must tick the agreement again, except on the third-party entry, where initview ticks it
	 * again in onStart.
	 */
	@Override
	protected void onStop() {
		cb_sbt_check.setChecked(false);
		btn_sbmt_commit.setEnabled(false);
		super.onStop();
	}

	/**
	 * Looks up the views and wires the listeners on every onStart. On the third-party entry the
	 * checkbox is ticked in code and the agreement row is hidden. That tick fires
	 * onCheckedChanged, which enables the submit button without any user action.
	 */
	private void initview() {
		tv_saa_amount = (TextView) findViewById(R.id.tv_saa_amount);
		tv_saa_toner = (TextView) findViewById(R.id.tv_saa_toner);
		tv_saa_amount.setText("￥" + AppApplication.amount);
		tv_saa_toner.setText(DateUtil.getTenorT(AppApplication.tenor) + "(" + DateUtil.getTenorQ(AppApplication.tenor)
				+ ")");

		btn_back = (RelativeLayout) findViewById(R.id.head_back);
		head_title = (TextView) findViewById(R.id.head_title);
		head_right = (RelativeLayout) findViewById(R.id.head_right);
		head_right_text = (TextView) findViewById(R.id.head_right_text);
		btn_back.setOnClickListener(this);
		// The header's right button stays hidden until a data callback makes it visible.
		head_right.setVisibility(View.INVISIBLE);

		indicator = findViewById(R.id.indicator);
		head_title.setText(R.string.application_process_apply_sure);
		head_right_text.setText(R.string.application_process_ok);
		head_right.setOnClickListener(this);

		btn_sbmt_commit = (Button) findViewById(R.id.btn_sbmt_commit);
		btn_sbmt_commit.setOnClickListener(this);
		btn_sbmt_commit.setEnabled(false);

		saa_usename = (TextView) findViewById(R.id.tv_saa_usename);
		tv_saa_useridcard = (TextView) findViewById(R.id.tv_saa_useridcard);

		liv_saa_userphoto = (LoadImageView) findViewById(R.id.liv_saa_userphoto);
		liv_saa_idcard_p = (LoadImageView) findViewById(R.id.liv_saa_idcard_p);
		liv_saa_idcard_r = (LoadImageView) findViewById(R.id.liv_saa_idcard_r);
		liv_saa_userphoto.setOnClickListener(this);
		liv_saa_idcard_p.setOnClickListener(this);
		liv_saa_idcard_r.setOnClickListener(this);

		lv_san_peson = (NoScrollListView) findViewById(R.id.lv_san_peson);

		tv_personal_err = (TextView) findViewById(R.id.tv_personal_err);
		tv_Liaisons_err = (TextView) findViewById(R.id.tv_Liaisons_err);
		tv_personal_err.setOnClickListener(this);
		tv_Liaisons_err.setOnClickListener(this);
		tv_credit_err.setOnClickListener(this);
		tv_unit_err.setOnClickListener(this);

		tv_san_uncommit = (TextView) findViewById(R.id.tv_san_uncommit);
		tv_san_uncommit.setOnClickListener(this);
		cb_sbt_check = (CheckBox) findViewById(R.id.cb_sbt_check);
		cb_sbt_check.setOnCheckedChangeListener(this);
		ll_sbt_xieyi_layout = (LinearLayout) findViewById(R.id.ll_sbt_xieyi);
		if (isApplyThirdPartyd) {
			cb_sbt_check.setChecked(true);
			ll_sbt_xieyi_layout.setVisibility(View.GONE);
		}

		tv_sbt_contract = (TextView) findViewById(R.id.tv_sbt_contract);
		tv_sbt_contract.setOnClickListener(this);

		/**
		 * 设置滚动的Header
		 */
		mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
		// The header slides up by at most this amount. With the numbers above, scrolling beyond
		// 144px leaves exactly 56px of header on screen.
		mMinHeaderTranslation = -mHeaderHeight + getResources().getDimensionPixelSize(R.dimen.min_header_size);
		tv_saa_borrowmoney = (TextView) findViewById(R.id.tv_saa_borrowmoney);
		mHeader = findViewById(R.id.header);
		scrollView = (ObservableScrollView) findViewById(R.id.scrollView1);
		scrollView.setScrollViewListener(scrollViewListener);
		tv_saa_borrowmoney.setText("借款金额:￥" + AppApplication.amount);

	}

	/**
	 * Chooses the action by view id. Most cases open an editing screen with a left-push animation,
	 * and their edits appear here through the refetch in onStart. The three photo views and the
	 * two student-picture ids all open the same photo screen.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_personal_err:
			intent = new Intent(this, NSApplayPersonInfoActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.liv_saa_userphoto:
			PersonalAddPhotoActivity.launch(this);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.liv_saa_idcard_p:
			PersonalAddPhotoActivity.launch(this);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.liv_saa_idcard_r:
			PersonalAddPhotoActivity.launch(this);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.tv_unit_err:
			intent = new Intent(this, NSApplyUnitInfoActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.tv_credit_err:
			intent = new Intent(this, CreditInfoActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.tv_Liaisons_err:
			ApplyContactActivity.launch(this);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.tv_sbt_contract:
			// The last character of the tenor code picks the agreement type: "12M" ends in "M" and
			// opens type 1, "30D" ends in "D" and opens type 2. Any other suffix opens nothing.
			int tenorlen = AppApplication.tenor.length();
			String timeString = AppApplication.tenor.substring(tenorlen - 1);
			if (timeString.equals("M")) {
				LoanAgreementActivity.launch(this, 1);
			} else if (timeString.equals("D")) {
				LoanAgreementActivity.launch(this, 2);
			}
			break;

		// The bottom button requires at least two contacts including a relative, through
		// checkLiaisonsAndSubmit. The header button at head_right goes through getAllLiaisonsCount
		// and checks only the count.
		case R.id.btn_sbmt_commit:
			AlrorexReporting.report(v.getContext(), "new_dataverify_confirm_action", "old_dataverify_confirm_action");
			checkLiaisonsAndSubmit();

			break;

		case R.id.tv_san_uncommit:
			AlrorexReporting.report(v.getContext(), "new_dataverify_cancel_action");
			HomeActivity.launch(this, false);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;

		case R.id.liv_saa_studentpic_p:
			PersonalAddPhotoActivity.launch(this);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.liv_saa_studentpic_r:
			PersonalAddPhotoActivity.launch(this);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.head_back:
			finish();
			break;
		case R.id.head_right:
			// The header confirm action requires the agreement to be ticked. Otherwise a dialog
			// asks for consent and the page scrolls to its bottom.
			if (cb_sbt_check.isChecked()) {
				getAllLiaisonsCount();
			} else {
				new AlertDialog.Builder(this).setMessage("请同意借款协议！")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
				scrollView.fullScroll(View.FOCUS_DOWN);
			}
			break;
		}
	}

	/**
	 * 获取个人信息
	 */
	public void getUserProfile() {
		// Hides the header confirm button while the request runs and shows it again on success.
		// The profile is parsed with fastjson and message 1 triggers a redraw. The error override
		// does nothing, so a failed fetch leaves the button hidden unless another callback shows
		// it.
		head_right.setVisibility(View.GONE);
		JSONObjectProcessor processor = new JSONObjectProcessor(indicator, head_title, this) {
			@Override
			public void success(JSONObject response) {
				head_right.setVisibility(View.VISIBLE);
				head_title.setText(R.string.application_process_apply_sure);

				profile = FastJsonTools.getObject(response.toString(), NSUserProfile.class);
				mHandler.obtainMessage(1).sendToTarget();
			}

			@Override
			public void error(int status, JSONObject response) throws Exception {

			}

		};
		AlrorexApi.getNSProfile(processor);
	}

	/**
	 * 获取工作信息
	 */
	public void getUnitInfo() {
		// Follows the same pattern as getUserProfile but stores unitInfo. No error override is
		// given, so a failure is left to the processor's default handling.
		head_right.setVisibility(View.GONE);
		JSONObjectProcessor processor = new JSONObjectProcessor(indicator, head_title, this) {
			@Override
			public void success(JSONObject json) {
				head_right.setVisibility(View.VISIBLE);
				head_title.setText(R.string.application_process_apply_sure);

				unitInfo = FastJsonTools.getObject(json.toString(), NSUnit.class);
				mHandler.obtainMessage(1).sendToTarget();
			}
		};
		AlrorexApi.getNSUnitInfo(processor);
	}

	/**
	 * 获取所有联系人
	 */
	public void getAllLiaisons() {
		// Replaces contacts with the server's list and redraws. The adapter is rebuilt from this
		// field in presetLiaisonsInfo.
		head_right.setVisibility(View.GONE);
		JSONArrayProcessor processor = new JSONArrayProcessor(indicator, head_title, this) {
			@Override
			public void success(JSONArray response) {
				head_right.setVisibility(View.VISIBLE);
				head_title.setText(R.string.application_process_apply_sure);

				contacts = FastJsonTools.getObjectList(response.toString(), ContactInfo.class);
				mHandler.obtainMessage(1).sendToTarget();
			}

		};
		AlrorexApi.getLiaisons(processor);
	}

	private int lialsonCount;

	/**
	 * Counts the server's contacts. Two or more goes on to update or create, fewer shows a toast.
	 * Unlike checkLiaisonsAndSubmit, this path does not require a relative, and it tests updateId
	 * only for null, so an empty string here still goes to update.
	 */
	public void getAllLiaisonsCount() {
		head_right.setVisibility(View.GONE);
		JSONArrayProcessor processor = new JSONArrayProcessor(indicator, head_title, this) {

			@Override
			public void success(JSONArray json) {
				head_right.setVisibility(View.VISIBLE);
				head_title.setText(R.string.application_process_apply_sure);
				lialsonCount = json.length();
				if (lialsonCount >= 2) {
					if (updateId != null) {
						updateLoanApplication(updateId);
					} else {
						submitLoanApplication();
					}
				} else {
					Helper.showToast(NSSubmitApplicationActivity.this, "至少添加两个联系人");
				}
			}

			@Override
			public void error(int status, JSONObject response) throws Exception {

			}
		};
		AlrorexApi.getLiaisons(processor);
	}

	/**
	 * Repeats the logic of getAllLiaisonsCount step for step: two or more contacts go on to update
	 * or create, fewer show the toast.
	 */
	public void getAllLiaisonsCountupdate() {
		head_right.setVisibility(View.GONE);
		JSONArrayProcessor processor = new JSONArrayProcessor(indicator, head_title, this) {

			@Override
			public void success(JSONArray json) {
				head_right.setVisibility(View.VISIBLE);
				head_title.setText(R.string.application_process_apply_sure);
				lialsonCount = json.length();
				if (lialsonCount >= 2) {
					if (updateId != null) {
						updateLoanApplication(updateId);
					} else {
						submitLoanApplication();
					}
				} else {
					Helper.showToast(NSSubmitApplicationActivity.this, "至少添加两个联系人");
				}
			}

			@Override
			public void error(int status, JSONObject response) throws Exception {

			}
		};
		AlrorexApi.getLiaisons(processor);
	}

	/**
	 * Hold the results of the last check: relatives counted and total contacts.
	 */
	private int countqin = 0;
	private int count = 0;

	/**
	 * Fetches the contact list again rather than trusting the contacts field, so contacts added on
	 * another screen are counted. For example, three contacts with one "parents" entry pass, while
	 * three contacts with no spouse, parents or sibling entry only show the toast.
	 */
	public void checkLiaisonsAndSubmit() {
		JSONArrayProcessor processor = new JSONArrayProcessor(this) {

			@Override
			public void success(JSONArray response) {
				contacts.clear();
				countqin = 0;
				contacts = FastJsonTools.getObjectList(response.toString(), ContactInfo.class);
				count = contacts.size();
				for (int j = 0; j < contacts.size(); j++) {
					if (contacts.get(j).getRelationship().equals("spouse")
							|| contacts.get(j).getRelationship().equals("parents")
							|| contacts.get(j).getRelationship().equals("sibling")) {
						countqin = countqin + 1;
					}
				}
				if (count >= 2 && countqin > 0) {
					// A null or empty updateId both mean a new application.
					if (updateId != null && !updateId.isEmpty()) {
						updateLoanApplication(updateId);
					} else {
						submitLoanApplication();
					}
				} else {
					// 至少需要添加2个联系人且包括1个以上的亲属联系人
					Helper.showToast(NSSubmitApplicationActivity.this, R.string.application_process_addcontact_toast);
				}
				// Redraws every section with the fresh contacts whatever the outcome. The submit
				// request is already in flight by then, since its result arrives later through its
				// own processor.
				mHandler.obtainMessage(1).sendToTarget();
			}

		};
		AlrorexApi.getLiaisons(processor);
	}

	/**
	 * 获取用户信用信息页面信息
	 */
	private void getCreditInfo() {

		// Flattens every auth group's items into one list for the grid, and tapping any cell opens
		// the credit screen. Exceptions while building the grid are swallowed, which leaves the
		// grid as it was. A server error shows a failure toast.
		JSONArrayProcessor processor = new JSONArrayProcessor(this, indicator, head_title) {
			@Override
			public void success(JSONArray response) throws Exception {
				try {
					AuthItemStatudAdapter mAdapter = new AuthItemStatudAdapter(NSSubmitApplicationActivity.this);
					List<AuthBean> items = CreditInfoUtils.parseAuthJson(response);
					List<AuthBean.AuthItem> authitem = new ArrayList<AuthBean.AuthItem>();
					// A null parse result gives an empty grid instead of an exception.
					if (null != items) {
						for (AuthBean item : items) {
							authitem.addAll(item.getItems());
						}
					}

					mAdapter.setItems(authitem);
					mCreditGridView.setAdapter(mAdapter);
					mCreditGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							Intent intent = new Intent(NSSubmitApplicationActivity.this, CreditInfoActivity.class);
							startActivity(intent);
						}
					});
				} catch (Exception e) {
				}

			}

			@Override
			public void error(int status, JSONObject response) throws Exception {
				WECommonToast.getToast(NSSubmitApplicationActivity.this).showShortToast("查询信用信息失败",
						WECommonToast.MessageType.FAIL);
			}

		};
		AlrorexApi.getCreditInfoAuthState(processor, true);
	}

	/**
	 * 获取身份证图片
	 */
	public void initPicture() {
		head_right.setVisibility(View.GONE);
		// Each array entry maps its doc_type to one of four image views and shows the first
		// document info in it. Types outside those four are skipped. Any exception stops the loop
		// and calls localError, for example an entry whose doc_infos is empty, which makes get(0)
		// throw.
		JSONArrayProcessor processor = new JSONArrayProcessor(indicator, head_title, this) {

			@Override
			public void success(JSONArray array) {
				head_right.setVisibility(View.VISIBLE);
				head_title.setText(R.string.application_process_apply_sure);
				try {
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.getJSONObject(i);
						DocumentDefine define = DocumentDefine.getDocumentDefine(json.getString("doc_type"));
						List<DocumentInfo> infos = JSON.parseArray(json.getString("doc_infos"), DocumentInfo.class);
						switch (define) {
						case HAND_HELD_ID:
							liv_saa_userphoto.setImageUrl(infos.get(0).getUrl(), infos.get(0).getKey(), false);
							break;
						case FRONT_ID:
							liv_saa_idcard_p.setImageUrl(infos.get(0).getUrl(), infos.get(0).getKey(), false);
							break;
						case BACK_ID:
							liv_saa_idcard_r.setImageUrl(infos.get(0).getUrl(), infos.get(0).getKey(), false);
							break;
						case NS_EMPLOYMENT_PROOF:
							liv_saa_work_approve.setImageUrl(infos.get(0).getUrl(), infos.get(0).getKey(), false);
							break;
						default:
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					localError();
				}

			}

			@Override
			public void error(int status, JSONObject response) throws Exception {

			}

		};
		AlrorexApi.getThumbDocumentsV3(processor);

	}

	/**
	 * 提交借款
	 */
	public void submitLoanApplication() {
		// Builds the create request: channel origin, tenor and amount, the product code only when
		// non-empty, and a device_info object. Any JSON failure is printed and nothing is sent.
		final JSONObject requestJson = new JSONObject();
		try {
			requestJson.put("origin", EnvManager.getInstance().getChannel());
			requestJson.put("tenor", AppApplication.tenor);
			requestJson.put("amount", AppApplication.amount);
			if (product_code.length() != 0) {
				requestJson.put("alrorex_product_code", product_code);
			}
			JSONObject device_info = new JSONObject();
			device_info.put("model", AppApplication.device_model);
			device_info.put("os_version", AppApplication.os_version);
			device_info.put("uuid", AppApplication.uuid);
			// A null gps becomes an empty string, so the request always contains the key.
			if (AppApplication.gps == null) {
				device_info.put("gps", "");
			} else {
				device_info.put("gps", AppApplication.gps);
			}

			device_info.put("contact_count", 0);
			device_info.put("ip", AppApplication.ip);
			device_info.put("mac", AppApplication.mac);
			device_info.put("fm", AppApplication.fm);
			device_info.put("source_id", 1);
			requestJson.put("device_info", device_info);

			// The third-party entry skips the tenor eligibility check and creates the application
			// at once.
			if (isApplyThirdPartyd) {
				applySubmitLoanApplication(requestJson);
			} else {
				// When the amount and tenor are not eligible, the first reason is shown in a
				// confirm dialog and the application is created from that dialog's listener. When
				// they are eligible, it is created directly.
				AlrorexApi.checkApplicationTenor(AppApplication.amount, AppApplication.tenor, product_code,
						new JSONObjectProcessor(this, head_right, btn_sbmt_commit) {

							@Override
							public void error(int state, JSONObject json) throws Exception {

							}

							@Override
							public void success(JSONObject json) throws Exception {
								try {
									boolean eligible = json.getJSONObject("data").getBoolean("eligible");
									if (!eligible) {
										String errorDesc = json.getJSONObject("data").getJSONArray("reasons")
												.getString(0);
										Helper.showConfimDialog(NSSubmitApplicationActivity.this, errorDesc,
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														applySubmitLoanApplication(requestJson);
													}
												});
									} else {
										applySubmitLoanApplication(requestJson);
									}
								} catch (Exception e) {
									// An unreadable eligibility response does not block
									// submission. It falls through to creating the application.
									applySubmitLoanApplication(requestJson);
								}

							}
						});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*** 申请借款 **/
	private void applySubmitLoanApplication(final JSONObject requestJson) {
		// On success the response is parsed into loanApplication, stored auth data is cleared, the
		// matching success screen opens, this screen finishes, and an Apply_SubmitLoan event is
		// reported with the application id as loanId. On error this screen finishes and the
		// failure screen opens.
		JSONObjectProcessor processor = new JSONObjectProcessor(this, head_right, btn_sbmt_commit) {

			@Override
			public void success(JSONObject json) {
				loanApplication = FastJsonTools.getObject(json.toString(), LoanApplication.class);
				SharePreManager.deleteAuth();
				if (isApplyThirdPartyd) {
					startActivity(new Intent(NSSubmitApplicationActivity.this, XydSubmitSuccessActivity.class));
				} else {
					ApplySuccessActivity.launch(NSSubmitApplicationActivity.this, loanApplication);
				}
				NSSubmitApplicationActivity.this.finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				JSONObject eventDetail = new JSONObject();
				try {
					String applicationId = json.optString("application_id");
					// optString supplies a value even when application_id is absent, so loanId is
					// always present in the event detail.
					if (applicationId == null) {
						applicationId = "";
					}
					eventDetail.put("loanId", applicationId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				WeDefendReporter.getInstance().doWeDefendReport("Apply_SubmitLoan", eventDetail);
			}

			@Override
			public void error(int status, JSONObject response) throws Exception {
				NSSubmitApplicationActivity.this.finish();
				ApplyFailedActivity.launch(NSSubmitApplicationActivity.this);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		};
		// The endpoint is chosen by AdditionalProduct. The flag is set again here because the
		// success callback reads it later to pick the success screen.
		if (!TextUtils.isEmpty(AdditionalProduct)) {
			isApplyThirdPartyd = true;
			AlrorexApi.createXydLoanApplication(requestJson, processor, AdditionalProduct);
		} else {
			AlrorexApi.createLoanApplication(requestJson, processor);
		}
	}

	/**
	 * 预设个人信息
	 */
	public void presetPersonalInfo() {

		// Called on every message 1, so it also runs when only the unit or contact data has
		// arrived. The guard leaves the section unchanged until a profile with a name is loaded.
		// The address line is filled only when an address is present.
		if (profile != null && profile.getName() != null) {
			saa_usename.setText(profile.getName());
			tv_saa_useridcard.setText(profile.getCnid());
			tv_saa_degree.setText(AlrorexUtil.getDegreeNameViaCode(profile.getDegree_id(),
					NSSubmitApplicationActivity.this));
			ResidentAddress address = profile.getResident_address_attributes();
			if (address != null) {
				tv_saa_address.setText(AlrorexUtil.getAddressViaCode(address.getProvince(), address.getCity(),
						address.getDistrict(), this));
			}
		}

	}

	/**
	 * 预设工作信息
	 */
	public void presetUnitInfo() {

		// The industry name comes from the local database: every profession in the unit's category
		// whose id matches the industry code, ignoring case, sets the text. If several match, the
		// last one wins. If none match, the earlier text stays.
		if (unitInfo != null) {
			tv_saa_unit_name.setText(unitInfo.getName());

			Database db = new DatabaseImpl(this);
			ProfessionDetail[] professions = db.getProfessionDetail(unitInfo.getCategoryCode());
			if (professions != null) {
				for (ProfessionDetail pd : professions) {
					if (pd.getId().equalsIgnoreCase(unitInfo.getIndustryCode())) {
						tv_saa_unit_type.setText(pd.getName());
					}
				}
			}
			tv_saa_unit_position.setText(AlrorexUtil.getPositionViaCode(
					unitInfo.getPosition_id() == null ? "" : unitInfo.getPosition_id().toString(), this));
			// Only the first seven characters of the entry time are passed to cutTailForTime for
			// display.
			tv_saa_unit_time.setText(AlrorexUtil.cutTailForTime(unitInfo.getEntry_time().substring(0, 7)));
			ResidentAddress address = unitInfo.getCompany_address();
			if (address != null) {
				tv_saa_unit_addr.setText(AlrorexUtil.getAddressViaCode(address.getProvince(), address.getCity(),
						address.getDistrict(), this) + "、" + address.getStreet());
			}
		}
	}

	/**
	 * 预设联系人信息
	 */
	public void presetLiaisonsInfo() {
		// Builds a fresh adapter on every redraw, so the list always reflects the current contacts
		// field.
		contactAdapter = new ApplyContactAdapter(this, false);
		contactAdapter.setdata(contacts);
		lv_san_peson.setAdapter(contactAdapter);

	}

	/**
	 * Created at construction on the main thread, so it posts to the main looper, and the network
	 * callbacks' redraws run there. Message 1 is the only code handled, and it redraws all three
	 * sections together.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				presetPersonalInfo();
				presetUnitInfo();
				presetLiaisonsInfo();
			}
			return true;
		}
	});

	/**
	 * 监听滚动视图
	 */
	private ObservableScrollView.ScrollViewListener scrollViewListener = new ObservableScrollView.ScrollViewListener() {
		@SuppressLint("NewApi")
		@Override
		public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
			// setTranslationY exists only from API level 11, so older devices keep the header
			// fixed while the label logic still runs.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mHeader.setTranslationY(Math.max(-y, mMinHeaderTranslation));
			}

			// Java's remainder keeps the sign of y, so y=100 with a limit of -144 gives 100 and a
			// scale of 1 - 100 × 0.005 = 0.5.
			scale = 1 - Math.abs((y % mMinHeaderTranslation)) * 0.005f;

			// -y <= limit means the scroll has reached the collapse offset, for example y=150
			// against -144. The else branch is its exact complement.
			if (-y <= mMinHeaderTranslation) {
				if (!isShowLayout) {
					tv_saa_borrowmoney.setVisibility(View.VISIBLE);
					isShowLayout = true;
				}
			} else if (-y > mMinHeaderTranslation) {
				if (isShowLayout) {
					tv_saa_borrowmoney.setVisibility(View.GONE);
					isShowLayout = false;
				}
			}

		}
	};

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		if (isChecked) {
			btn_sbmt_commit.setClickable(true);
			btn_sbmt_commit.setEnabled(true);
			btn_sbmt_commit.setBackgroundResource(R.drawable.button_rounded_orange);
		} else {
			btn_sbmt_commit.setClickable(false);
			btn_sbmt_commit.setEnabled(false);
			btn_sbmt_commit.setBackgroundResource(R.drawable.button_rounded_grey);
		}
	}

	/*
	 * 分期计算结果获取
	 */

	public void calculationResults(final String amount, final String tenors) {
		// Fetches installment data, reads the array stored under the amount string as key, and
		// walks its entries comparing each tenor with tenors. JSON errors are printed and ignored.
		JSONObjectProcessor jsonObjectProcessor = new JSONObjectProcessor(this) {

			@Override
			public void error(int status, JSONObject response) throws Exception {

			}

			@Override
			public void success(JSONObject response) {
				try {
					JSONArray res = response.getJSONArray(amount);
					String tenor;
					for (int i = 0; i < res.length(); i++) {
						JSONObject json = res.getJSONObject(i);
						tenor = json.getString("tenor");
						if (tenor != null && tenor.equals(tenors)) {

						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		AlrorexApi.getInstallments(jsonObjectProcessor);
	}

	/**
	 * 上传资料数据
	 */
	public void updateLoanApplication(String updateId) {
		// Sends only device_info to the update endpoint, with no amount or tenor. On success the
		// cached pushback reasons are cleared and the matching success screen opens. On error the
		// failure screen opens. Both outcomes finish this screen.
		JSONObject requestJson = new JSONObject();
		JSONObject device_info = new JSONObject();
		try {
			device_info.put("model", AppApplication.device_model);
			device_info.put("os_version", AppApplication.os_version);
			device_info.put("uuid", AppApplication.uuid);
			if (AppApplication.gps == null) {
				device_info.put("gps", "");
			} else {
				device_info.put("gps", AppApplication.gps);
			}

			device_info.put("contact_count", 0);
			device_info.put("ip", AppApplication.ip);
			device_info.put("mac", AppApplication.mac);
			device_info.put("fm", AppApplication.fm);
			device_info.put("source_id", 1);
			requestJson.put("device_info", device_info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sets the flag here so the success callback picks the third-party success screen whenever
		// an additional product is present.
		if (!TextUtils.isEmpty(AdditionalProduct)) {
			isApplyThirdPartyd = true;
		}
		JSONObjectProcessor jsonObjectProcessor = new JSONObjectProcessor(this, head_right, btn_sbmt_commit) {

			@Override
			public void error(int status, JSONObject response) throws Exception {
				ApplyFailedActivity.launch(NSSubmitApplicationActivity.this);
				NSSubmitApplicationActivity.this.finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}

			@Override
			public void success(JSONObject response) {
				PushBackReasonBean.clearReasonCache();
				if (isApplyThirdPartyd) {
					startActivity(new Intent(NSSubmitApplicationActivity.this, XydSubmitSuccessActivity.class));
				} else {
					ApplySuccessActivity.launch(NSSubmitApplicationActivity.this);
				}
				NSSubmitApplicationActivity.this.finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		};
		AlrorexApi.updateLoanApplication(updateId, requestJson, jsonObjectProcessor);

		// The Apply_UpdateLoan event is reported as soon as the request is queued, before its
		// outcome is known, and carries the updateId.
		JSONObject eventDetail = new JSONObject();
		try {
			eventDetail.put("updateId", updateId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		WeDefendReporter.getInstance().doWeDefendReport("Apply_UpdateLoan", eventDetail);
	}

}
