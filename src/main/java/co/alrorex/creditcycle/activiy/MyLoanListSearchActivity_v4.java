/*
 * Shows the current account's loan applications in a pull-to-refresh list and opens a detail
 * screen when a row is tapped. On each start or pull it fetches the applications and refills the
 * loansDatas list that the adapter holds. It then asks a second endpoint for loans and merges
 * progress, due time and repayment state into the matching rows. The product named by the
 * app_product resource sets the styling. It also picks which of two click listeners routes a row,
 * by its state, to a native screen or, for large-amount XYD loans, to a web page sent with user
 * headers.
 */
package co.alrorex.creditcycle.activiy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.activity.BaseActivity;
import co.alrorex.comm.activity.LoanPushBackActivity;
import co.alrorex.comm.activity.LoansConfirmActivity;
import co.alrorex.comm.activity.MyProjectDetailsActivity;
import co.alrorex.comm.activity.ProjectDetailsActivity;
import co.alrorex.comm.activity.RepayDetailActivity;
import co.alrorex.comm.activity.XydWebviewActivity;
import co.alrorex.comm.adapter.NewHomeLoansListAdapter;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.presenter.HomePgfmUtils;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.config.EnvBean;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.reconstruction.config.ProductEnum;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.util.DensityUtil;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.util.PackageUtil;
import co.alrorex.comm.witget.pullableviews.PullToRefreshLayout;
import co.alrorex.comm.witget.pullableviews.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLoanListSearchActivity_v4 extends BaseActivity implements View.OnClickListener,PullToRefreshLayout.OnRefreshListener {
	/**
	 * Web address of the large-amount detail page, rebuilt on each such tap in the XYD listener.
	 */
	private String detailsURL;

	private static final String HEAD_TITLE="我的贷款";
	private AppApplication mAppApplication;
	private PullToRefreshLayout ptrl_loan;
	private PullableListView lv_loan;
	private RelativeLayout btn_back;
	private TextView head_title;
	private TextView head_right_text;
	/**
	 * One list instance handed to the adapter; refreshes clear and refill it in place rather than
	 * assigning a new list.
	 */
	private ArrayList<LoanApplication> loansDatas;
	private NewHomeLoansListAdapter loanListAdapter;
	private ProgressDialog loadingDialog;
	/**
	 * Stays WLD until onCreate resolves the product from the app_product string resource.
	 */
	private ProductEnum product = ProductEnum.WLD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_probject_my_search_v4);
		mAppApplication = (AppApplication) getApplication();
		product = ProductEnum.getProduct(getString(R.string.app_product));
		initUi();
	}

	private void initUi() {
		btn_back = (RelativeLayout) findViewById(R.id.head_back);
		btn_back.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText(HEAD_TITLE);
		head_right_text = (TextView) findViewById(R.id.head_right_text);
		head_right_text.setVisibility(View.INVISIBLE);
		ptrl_loan = ((PullToRefreshLayout) findViewById(R.id.ptrl_loan));
		ptrl_loan.setOnRefreshListener(this);
		// The list never pages, so the load-more footer is hidden and onLoadMore just ends the
		// gesture.
		findViewById(R.id.loadmore_view).setVisibility(View.GONE);
		lv_loan = (PullableListView) findViewById(R.id.lv_loan);
		// XYD lists get a 10dp gap between rows and a grey backdrop.
		if (product == ProductEnum.XYD) {
			lv_loan.setDividerHeight(DensityUtil.dip2px(this, 10));
			ptrl_loan.setBackgroundColor(Color.parseColor("#E2E2E2"));
		}
		loansDatas = new ArrayList<LoanApplication>();
		loanListAdapter = new NewHomeLoansListAdapter(this);
		loanListAdapter.setList(loansDatas);
		lv_loan.setAdapter(loanListAdapter);
		
		// WLD and ULE share the common router; with no default case, any other product leaves rows
		// without a click listener.
		switch(product){
		case WLD:
			lv_loan.setOnItemClickListener(loanItemClickListenerCommon);
			break;
		case ULE:
			lv_loan.setOnItemClickListener(loanItemClickListenerCommon);
			break;
		case XYD:
			lv_loan.setOnItemClickListener(loanItemClickListenerXyd);
			break;
		}
		
		// Runs with the still-empty list, so the placeholder shows until the first fetch ends.
		updateListBackground();
	}

	/**
	 * An empty list shows the placeholder image; a non-empty one gets a blank drawable and zero
	 * padding instead.
	 */
	private void updateListBackground() {
		if (loansDatas.size() < 1) {
			lv_loan.setBackgroundResource(R.drawable.share_none_bg);
		} else {
			lv_loan.setBackgroundDrawable(new BitmapDrawable());
			lv_loan.setPadding(0, 0, 0, 0);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Refetching on every start reloads the list each time the screen comes back into view,
		// including after a detail screen closes.
		refreshData();
	}

	/**
	 * A non-empty result chains getLoans, so rows first show application data alone and are filled
	 * in when the second response arrives.
	 */
	private void refreshData() {
		AlrorexApi.getLoanApplications(new JSONArrayProcessor(this) {
			@Override
			public void beginToReceive() {
				super.beginToReceive();
				// A new dialog is made per request and released in endToReceive.
				loadingDialog = Helper.getCommonProgressDialog(MyLoanListSearchActivity_v4.this,null);
				loadingDialog.show();
			}

			@Override
			public void success(JSONArray json) throws Exception {
				// An empty array still clears the old rows, so nothing from an earlier fetch stays
				// on screen.
				if (json.length() < 1) {
					loansDatas.clear();
					loanListAdapter.setList(loansDatas);
					ptrl_loan.refreshFinish(PullToRefreshLayout.SUCCEED);
					Toast.makeText(MyLoanListSearchActivity_v4.this, "当前账号没有还款记录",Toast.LENGTH_SHORT).show();
				} else {
					loansDatas.clear();
					// Parses the whole array into LoanApplication objects; e.g. three JSON entries
					// give three rows before getLoans enriches them.
					loansDatas.addAll(FastJsonTools.getObjectList(json.toString(), LoanApplication.class));
					loanListAdapter.setList(loansDatas);
					getLoans();
					ptrl_loan.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
			}

			@Override
			public void error(int errorCode, JSONObject resultInfo) throws Exception {
				super.error(errorCode, resultInfo);
				ptrl_loan.refreshFinish(PullToRefreshLayout.FAIL);
			}

			@Override
			public void localError() {
				super.localError();
				ptrl_loan.refreshFinish(PullToRefreshLayout.FAIL);
			}

			@Override
			public void endToReceive() {
				super.endToReceive();
				// Dismissing and nulling the dialog lets the next request start clean; the
				// background is then recomputed from the final size, e.g. 0 rows after an empty
				// reply brings the placeholder back.
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				loadingDialog = null;
				updateListBackground();
			}
		});
	}

	/**
	 * Matches each listed application to a loan by application id through HomePgfmUtils; an
	 * application with no matching loan keeps its fields unchanged.
	 */
	private void getLoans() {
		AlrorexApi.getLoans(new JSONArrayProcessor(this) {
			@Override
			public void success(JSONArray json) throws Exception {
				for (LoanApplication loanApplication : loansDatas) {
					JSONObject loan = HomePgfmUtils.getLoanByApplicationId(loanApplication.getApplication_id(),json);
					if (loan != null) {
						loanApplication.setProgress(HomePgfmUtils.getDueProgress(loan));
						HomePgfmUtils.setLoanDueTime(loanApplication, loan);
						loanApplication.setRepaymentState(loan.getInt("repaymentState"));
					}
				}
				// The rows were changed in place, so the adapter must be notified for the new
				// progress and due times to be drawn.
				loanListAdapter.notifyDataSetChanged();
			}

			// The empty handler, with no super call, keeps a failure silent and leaves the rows as
			// refreshData set them.
			@Override
			public void error(int state, JSONObject json) throws Exception {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		refreshData();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Ends the load-more gesture at once, since all data arrives in one request.
		ptrl_loan.loadmoreFinish(PullToRefreshLayout.SUCCEED);
	}

	/**
	 * Routes a row by state: aip to confirmation, rejected to project details, push_backed to the
	 * push-back screen, disbursed to repayment details, any other state to the user's project
	 * details; e.g. a disbursed row opens RepayDetailActivity with the row under PARAMS.
	 */
	private AdapterView.OnItemClickListener loanItemClickListenerCommon = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			Bundle bundle=new Bundle();
			LoanApplication loanApplication=loanListAdapter.getList().get(position);
			bundle.putSerializable("PARAMS", loanApplication);
			if("aip".equals(loanApplication.getState())){
				LoansConfirmActivity.launch(MyLoanListSearchActivity_v4.this, bundle);
			}else if("rejected".equals(loanApplication.getState())){
				ProjectDetailsActivity.launch(MyLoanListSearchActivity_v4.this, bundle);
			}else if("push_backed".equals(loanApplication.getState())){
				LoanPushBackActivity.launch(MyLoanListSearchActivity_v4.this, bundle);
			}else if("disbursed".equals(loanApplication.getState())){
                RepayDetailActivity.launch(view.getContext(), bundle);
			}else{
				MyProjectDetailsActivity.launch(MyLoanListSearchActivity_v4.this, bundle);
			}
			// The slide-in animation follows every launch.
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	};

	/**
	 * Same routing as the common listener, except that an XYD-LargeAmount product, in any letter
	 * case, that is not push_backed opens a web detail page, and a push_backed one records its
	 * product in the application cache first.
	 */
	private AdapterView.OnItemClickListener loanItemClickListenerXyd = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Bundle bundle=new Bundle();
			LoanApplication loanApplication=loanListAdapter.getList().get(position);
			bundle.putSerializable("PARAMS", loanApplication);

			if (loanApplication.getProduct().equalsIgnoreCase("XYD-LargeAmount")&&!"push_backed".equals(loanApplication.getState())) {

				EnvManager envManager = EnvManager.getInstance();
				envManager.getEnvKey();
				EnvBean envBean = envManager.getEnvBean();
				// The environment's node host wins when set, otherwise the node_host resource;
				// e.g. application id 42 gives that host followed by /xyd/detail?id=42.
				if (!TextUtils.isEmpty(envBean.getNode_host())) {
					detailsURL = envBean.getNode_host()+ "/xyd/detail?id="
							+ loanApplication.getApplication_id();
				} else {
					detailsURL = getString(R.string.node_host) + "/xyd/detail?id="
							+ loanApplication.getApplication_id();
				}
				AlrorexUserManager mAlrorexUserManager = AlrorexUserManager.getInstance();
				// Collects app version, mobile, identity, channel, token and product code; the
				// page receives them as one JSON string in the X-XYD-Headers header.
				JSONObject jsonObject = new JSONObject();
				try {
					String versionName = PackageUtil.getAppVersionName(MyLoanListSearchActivity_v4.this);
					jsonObject.put("X-App-Version", versionName);
					jsonObject.put("X-User-Mobile", mAlrorexUserManager.getUserMobile());
					jsonObject.put("X-User-Identity", mAlrorexUserManager.getIdentity());
					String channel = PackageUtil.getChannel(MyLoanListSearchActivity_v4.this);
					jsonObject.put("X-Origin", channel);
					jsonObject.put("X-Source-Id", "1");
					jsonObject.put("X-User-Token",mAlrorexUserManager.getUserToken());
					jsonObject.put("X-Product-Code", getString(R.string.app_product));

				} catch (JSONException e) {
					e.printStackTrace();
				}

				Intent intent = new Intent();
				intent.putExtra("webLink", detailsURL);
				intent.putExtra("webTitle", " ");
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-XYD-Headers", jsonObject.toString());
				intent.putExtra("additionalHttpHeaders_Key", headers);
				// The PARAMS row travels along with the web extras.
				intent.putExtras(bundle);
				intent.setClass(MyLoanListSearchActivity_v4.this,XydWebviewActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			} else {

				if("aip".equals(loanApplication.getState())){
					LoansConfirmActivity.launch(MyLoanListSearchActivity_v4.this, bundle);
				}else if("rejected".equals(loanApplication.getState())){
					ProjectDetailsActivity.launch(MyLoanListSearchActivity_v4.this, bundle);
				}else if("push_backed".equals(loanApplication.getState())){
					if (loanApplication.getProduct().equalsIgnoreCase("XYD-LargeAmount")) {
						// Stores the product under AdditionalProduct_key in the application cache
						// before the push-back screen opens.
						mAppApplication.cache.put("AdditionalProduct_key",loanApplication.getProduct());
					}
					LoanPushBackActivity.launch(MyLoanListSearchActivity_v4.this, bundle);
				}else if("disbursed".equals(loanApplication.getState())){
                    RepayDetailActivity.launch(view.getContext(), bundle);
				}else{
					MyProjectDetailsActivity.launch(MyLoanListSearchActivity_v4.this, bundle);
				}
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		}
	};
}
