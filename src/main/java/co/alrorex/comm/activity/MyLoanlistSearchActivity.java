/*
 * Shows the signed-in user's loan applications in a pull-to-refresh list and sends a tapped item
 * to a screen chosen by its product and state. The list can start from a "LoanApplication" intent
 * extra, and it is reloaded from the server in onStart and on every pull-down. refreshData
 * replaces loansDatas with the fetched applications and then calls getLoans. getLoans merges
 * progress, due time and repayment state into the matching entries by application id and then
 * notifies the adapter. The product read from the app_product string picks the list styling and
 * the item click listener. updateListBackground switches between an empty-state drawable and a
 * plain background after setup and after each fetch ends.
 */
package co.alrorex.comm.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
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

/**
 * 我的借款
 */
public class MyLoanlistSearchActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    //我的借款
    private static final String HEAD_TITLE = "我的贷款";
    private PullToRefreshLayout ptrl_loan;
    private PullableListView lv_loan;
    /**
     * Rebuilt in place by refreshData, which clears it, refills it and hands it to the adapter
     * again through setList. getLoans then updates its elements in place, so the adapter only
     * needs a notifyDataSetChanged.
     */
    private ArrayList<LoanApplication> loansDatas;
    private NewHomeLoansListAdapter loanListAdapter;
    /**
     * Created and shown in beginToReceive, then dismissed and set back to null in endToReceive, so
     * each request gets a new dialog.
     */
    private ProgressDialog loadingDialog;
    private RelativeLayout btn_back;
    private TextView head_right_text, head_title;
    /**
     * WLD only until onCreate replaces it with ProductEnum.getProduct of the app_product string.
     */
    private ProductEnum product = ProductEnum.WLD;
    private View indicator;
    /**
     * Its cache gets the "AdditionalProduct_key" entry when a pushed-back large-amount item is
     * tapped.
     */
    private AppApplication mAppApplication;
    /**
     * Written by the XYD and AX listeners just before they start the web view, and read only
     * within that same click.
     */
    private String detailsURL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_my_search);

        mAppApplication=(AppApplication) getApplication();

        // Resolved before initUi, because initUi styles the list and picks the click listener from
        // this value.
        product = ProductEnum.getProduct(getString(R.string.app_product));
        // An empty list is the default, so the adapter and updateListBackground have a list even
        // when no extra is passed.
        loansDatas = new ArrayList<>();

        if (getIntent().hasExtra("LoanApplication")) {
            try {
                // Any exception thrown while reading the extra is only printed.
                loansDatas = (ArrayList<LoanApplication>) getIntent().getExtras().get("LoanApplication");
                // Toast choice, for example: an empty list with type 1 gives the
                // no-repayment-records message, an empty list with any other type gives the
                // no-loan-records message, and a non-empty list shows no toast.
                if (loansDatas.size() == 0 && getIntent().getExtras().getInt("type") == 1) {
                    Toast.makeText(this, "当前账号没有还款记录", Toast.LENGTH_SHORT).show();
                } else if (loansDatas.size() == 0) {
                    Toast.makeText(this, "当前账号没有贷款记录", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        initUi();
    }

    private void initUi() {

        btn_back = (RelativeLayout) findViewById(R.id.head_back);
        btn_back.setOnClickListener(this);
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText(HEAD_TITLE);

        head_right_text = (TextView) findViewById(R.id.head_right_text);
        head_right_text.setVisibility(View.INVISIBLE);

        indicator = findViewById(R.id.indicator);


        ptrl_loan = ((PullToRefreshLayout) findViewById(R.id.ptrl_loan));
        ptrl_loan.setOnRefreshListener(this);
        // The load-more footer is hidden, and onLoadMore only reports success, so the list only
        // grows through a full refresh.
        findViewById(R.id.loadmore_view).setVisibility(View.GONE);

        lv_loan = (PullableListView) findViewById(R.id.lv_loan);

        // Only XYD and AX get a 10dp gap between items and a grey background behind the list.
        if (product == ProductEnum.XYD || product==ProductEnum.AX) {
            lv_loan.setDividerHeight(DensityUtil.dip2px(this, 10f));
            ptrl_loan.setBackgroundColor(Color.parseColor("#E2E2E2"));
        }

        loanListAdapter = new NewHomeLoansListAdapter(this);
        loanListAdapter.setList(loansDatas);
        lv_loan.setAdapter(loanListAdapter);
        // WLD and ULE share the common listener, and XYD and AX each get their own. Any other
        // product gets no item click listener, so taps do nothing.
        switch (product) {
            case WLD:
                lv_loan.setOnItemClickListener(loanItemClickListenerCommon);
                break;
            case ULE:
                lv_loan.setOnItemClickListener(loanItemClickListenerCommon);
                break;
            case XYD:
                lv_loan.setOnItemClickListener(loanItemClickListenerXyd);
                break;
            case AX:
                lv_loan.setOnItemClickListener(loanItemClickListenerAX);
                break;
            default:
                break;
        }

        // Runs before the first fetch, so an empty or missing extra shows the empty-state image
        // right away.
        updateListBackground();
    }

    /**
     * 展示空提示图
     */
    private void updateListBackground() {
        // An empty list gets the empty-state drawable. A non-empty one gets a blank BitmapDrawable
        // and zero padding.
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
        // Runs on every start, including a return from a detail screen, so changes made there show
        // up in the list.
        refreshData();
    }

    /**
     * 我的贷款界面获取贷款进行中，待打款的列表的item
     */
    private AdapterView.OnItemClickListener loanItemClickListenerCommon = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the adapter's list. Every target screen receives the tapped
            // LoanApplication under "PARAMS".
            Bundle bundle = new Bundle();
            LoanApplication loanApplication = loanListAdapter.getList().get(position);
            bundle.putSerializable("PARAMS", loanApplication);
            // Routing by state: "aip" goes to LoansConfirmActivity, "rejected" to
            // ProjectDetailsActivity, "push_backed" to LoanPushBackActivity, "disbursed" to
            // RepayDetailActivity, and anything else to MyProjectDetailsActivity. Because the
            // literal is the receiver of equals, a null state falls through to
            // MyProjectDetailsActivity.
            if ("aip".equals(loanApplication.getState())) {
                LoansConfirmActivity.launch(MyLoanlistSearchActivity.this, bundle);
            } else {
                if ("rejected".equals(loanApplication.getState())) {
                    ProjectDetailsActivity.launch(MyLoanlistSearchActivity.this, bundle);
                } else {
                    if ("push_backed".equals(loanApplication.getState())) {
                        LoanPushBackActivity.launch(MyLoanlistSearchActivity.this, bundle);
                    } else if ("disbursed".equals(loanApplication.getState())) {
                        RepayDetailActivity.launch(view.getContext(), bundle);
                    } else {
                        MyProjectDetailsActivity.launch(MyLoanlistSearchActivity.this, bundle);
                    }
                }
            }
            // The slide-left animation applies after whichever screen was started.
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    };
    /**
     * 新用户贷  借款列表的点击事件，
     */

    private AdapterView.OnItemClickListener loanItemClickListenerXyd = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();

            LoanApplication loanApplication = loanListAdapter.getList().get(position);
            bundle.putSerializable("PARAMS", loanApplication);
            //是大额  而且没被打回
            if (loanApplication.getProduct().equalsIgnoreCase("XYD-LargeAmount") && !("push_backed".equals(loanApplication.getState()))) {

                EnvManager envManager = EnvManager.getInstance();
                EnvBean envBean = envManager.getEnvBean();

                // The node host from EnvManager is used when it is non-empty, and the node_host
                // string resource otherwise. The host gets "/xyd/detail?id=" plus the application
                // id appended.
                if (!TextUtils.isEmpty(envBean.getNode_host())) {
                    detailsURL = envBean.getNode_host() + "/xyd/detail?id=" + loanApplication.getApplication_id();
                } else {
                    detailsURL = getString(R.string.node_host) + "/xyd/detail?id=" + loanApplication.getApplication_id();
                }

                AlrorexUserManager mAlrorexUserManager = AlrorexUserManager.getInstance();
                // If a put throws JSONException, the error is only printed and the object keeps
                // the keys added before it.
                JSONObject jsonObject = new JSONObject();
                try {
                    String versionName = PackageUtil.getAppVersionName(MyLoanlistSearchActivity.this);
                    jsonObject.put("X-App-Version", versionName);
                    jsonObject.put("X-User-Mobile", mAlrorexUserManager.getUserMobile());
                    jsonObject.put("X-User-Identity", mAlrorexUserManager.getIdentity());
                    String channel = PackageUtil.getChannel(MyLoanlistSearchActivity.this);
                    jsonObject.put("X-Origin", channel);
                    jsonObject.put("X-Source-Id", "1");
                    jsonObject.put("X-User-Token", mAlrorexUserManager.getUserToken());
                    jsonObject.put("X-Product-Code", getString(R.string.app_product));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The whole JSON text becomes the value of the single "X-XYD-Headers" header,
                // which is passed in a map under "additionalHttpHeaders_Key".
                String XydHeaders = jsonObject.toString();

                Intent intent = new Intent();
                intent.putExtra("webLink", detailsURL);
                intent.putExtra("webTitle", " ");
                HashMap<String, String> xydHeader = new HashMap<String, String>();
                xydHeader.put("X-XYD-Headers", XydHeaders);
                intent.putExtra("additionalHttpHeaders_Key", xydHeader);
                // The "PARAMS" bundle is also passed to the web view, along with the link and a
                // blank title.
                intent.putExtras(bundle);
                intent.setClass(MyLoanlistSearchActivity.this, XydWebviewActivity.class);
                startActivity(intent);

                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                if ("aip".equals(loanApplication.getState())) {
                    LoansConfirmActivity.launch(MyLoanlistSearchActivity.this, bundle);
                } else {
                    if ("rejected".equals(loanApplication.getState())) {
                        ProjectDetailsActivity.launch(MyLoanlistSearchActivity.this, bundle);
                    } else {
                        if ("push_backed".equals(loanApplication.getState())) {
                            // Only a pushed-back large-amount item writes its product name into
                            // the application cache before LoanPushBackActivity starts. Other
                            // pushed-back items leave any earlier cache value as it is.
                            if (loanApplication.getProduct().equalsIgnoreCase("XYD-LargeAmount")) {
                            mAppApplication.cache.put("AdditionalProduct_key", loanApplication.getProduct());
                            }



                            LoanPushBackActivity.launch(MyLoanlistSearchActivity.this, bundle);
                        } else if ("disbursed".equals(loanApplication.getState())) {
                            RepayDetailActivity.launch(view.getContext(), bundle);
                        } else {
                            MyProjectDetailsActivity.launch(MyLoanlistSearchActivity.this, bundle);
                        }
                    }
                }
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    };

    private AdapterView.OnItemClickListener loanItemClickListenerAX = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();

            LoanApplication loanApplication = loanListAdapter.getList().get(position);
            bundle.putSerializable("PARAMS", loanApplication);
            //是大额  而且没被打回
            Log.d(TAG,"loanItemClickListenerAX loan state:" + loanApplication.getState());
            // Same flow as the XYD listener, but it checks "AX-LargeAmount", builds the
            // "/axd/detail" path, and sends the JSON under the header key "x-axd-headers". It
            // still opens XydWebviewActivity.
            if (loanApplication.getProduct().equalsIgnoreCase("AX-LargeAmount")&& !("push_backed".equals(loanApplication.getState()))) {
                EnvManager envManager = EnvManager.getInstance();
                EnvBean envBean = envManager.getEnvBean();

                if (!TextUtils.isEmpty(envBean.getNode_host())) {
                    detailsURL = envBean.getNode_host() + "/axd/detail?id=" + loanApplication.getApplication_id();
                } else {
                    detailsURL = getString(R.string.node_host) + "/axd/detail?id=" + loanApplication.getApplication_id();
                }

                AlrorexUserManager mAlrorexUserManager = AlrorexUserManager.getInstance();
                JSONObject jsonObject = new JSONObject();
                try {
                    String versionName = PackageUtil.getAppVersionName(MyLoanlistSearchActivity.this);
                    jsonObject.put("X-App-Version", versionName);
                    jsonObject.put("X-User-Mobile", mAlrorexUserManager.getUserMobile());
                    jsonObject.put("X-User-Identity", mAlrorexUserManager.getIdentity());
                    String channel = PackageUtil.getChannel(MyLoanlistSearchActivity.this);
                    jsonObject.put("X-Origin", channel);
                    jsonObject.put("X-Source-Id", "1");
                    jsonObject.put("X-User-Token", mAlrorexUserManager.getUserToken());
                    jsonObject.put("X-Product-Code", getString(R.string.app_product));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String XydHeaders = jsonObject.toString();

                Intent intent = new Intent();
                intent.putExtra("webLink", detailsURL);
                intent.putExtra("webTitle", " ");
                HashMap<String, String> xydHeader = new HashMap<String, String>();
                xydHeader.put("x-axd-headers", XydHeaders);
                intent.putExtra("additionalHttpHeaders_Key", xydHeader);
                intent.putExtras(bundle);
                intent.setClass(MyLoanlistSearchActivity.this, XydWebviewActivity.class);
                startActivity(intent);

                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                if ("aip".equals(loanApplication.getState())) {
                    LoansConfirmActivity.launch(MyLoanlistSearchActivity.this, bundle);
                } else {
                    if ("rejected".equals(loanApplication.getState())) {
                        ProjectDetailsActivity.launch(MyLoanlistSearchActivity.this, bundle);
                    } else {
                        if ("push_backed".equals(loanApplication.getState())) {
                            if (loanApplication.getProduct().equalsIgnoreCase("AX-LargeAmount")) {
                                // As in the XYD listener, only a pushed-back AX large-amount item
                                // stores its product under "AdditionalProduct_key".
                                mAppApplication.cache.put("AdditionalProduct_key", loanApplication.getProduct());
                            }
                            LoanPushBackActivity.launch(MyLoanlistSearchActivity.this, bundle);
                        } else if ("disbursed".equals(loanApplication.getState())) {
                            RepayDetailActivity.launch(view.getContext(), bundle);
                        } else {
                            MyProjectDetailsActivity.launch(MyLoanlistSearchActivity.this, bundle);
                        }
                    }
                }
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    };

    /**
     * 获取贷款描述
     */

    private void getLoans() {
        // Called only after refreshData has loaded at least one application, so its results are
        // matched against a fresh list.
        AlrorexApi.getLoans(new JSONArrayProcessor(this) {
            @Override
            public void success(JSONArray json) throws Exception {

                // 遍历本地贷款列表，将对应id的JSONObject取出并抽取其中的信息并设置进去。
                LoanApplication loanApplication;
                JSONObject loan;
                // For each local application, the server loan with the same application id is
                // looked up. Local entries with no match keep their earlier values. For example,
                // with 3 local applications and loans returned for 2 of them, the third is left
                // unchanged.
                for (int i = 0, c = loansDatas.size(); i < c; ++i) {
                    loanApplication = loansDatas.get(i);
                    loan = HomePgfmUtils.getLoanByApplicationId(loanApplication.getApplication_id(), json);
                    if (loan != null) {
                        loanApplication.setProgress(HomePgfmUtils.getDueProgress(loan));

                        HomePgfmUtils.setLoanDueTime(loanApplication, loan);
                        // getInt throws JSONException when "repaymentState" is missing or not an
                        // integer. That ends the loop before notifyDataSetChanged runs.
                        loanApplication.setRepaymentState(loan.getInt("repaymentState"));
                    }
                }

                loanListAdapter.notifyDataSetChanged();
            }

            // Does nothing on failure, so the list keeps what the applications fetch loaded.
            @Override
            public void error(int state, JSONObject json) throws Exception {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the header back button is handled, and it finishes the activity.
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void refreshData() {
        AlrorexApi.getLoanApplications(new JSONArrayProcessor(this) {

            @Override
            public void beginToReceive() {
                super.beginToReceive();
                // The loading dialog appears when the response starts arriving, and endToReceive
                // closes it.
                loadingDialog = Helper.getCommonProgressDialog(MyLoanlistSearchActivity.this, null);
                loadingDialog.show();
            }

            @Override
            public void success(JSONArray json) throws Exception {
                // An empty array leaves the current list untouched, such as items passed in the
                // intent, yet the refresh still reports SUCCEED.
                if (json.length() >= 1) {

                    loansDatas.clear();
                    // FastJsonTools parses the JSON text into LoanApplication objects, which
                    // replace the old contents of the shared list.
                    loansDatas.addAll(FastJsonTools.getObjectList(json.toString(), LoanApplication.class));
                    loanListAdapter.setList(loansDatas);

                    // A second request fills in the repayment details for the objects just loaded.
                    getLoans();
                }
                ptrl_loan.refreshFinish(PullToRefreshLayout.SUCCEED);

            }

            @Override
            public void error(int errorCode, JSONObject resultInfo) throws Exception {
                super.error(errorCode, resultInfo);
                // The pull-to-refresh header shows failure after the base class handles the server
                // error.
                ptrl_loan.refreshFinish(PullToRefreshLayout.FAIL);
            }

            @Override
            public void localError() {
                super.localError();
                // The same FAIL result is shown when the request fails locally and no server reply
                // is handled.
                ptrl_loan.refreshFinish(PullToRefreshLayout.FAIL);
            }

            @Override
            public void endToReceive() {
                super.endToReceive();
                // The null and isShowing checks guard the dismiss. The field is then cleared so
                // the next request starts without a stale dialog.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                loadingDialog = null;
                // The background is re-checked after every request ends, whether it succeeded or
                // failed.
                updateListBackground();
            }
        });
    }

    /*****************************
     * 刷新控件代码
     **************************************/
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down reruns the same fetch that onStart uses.
        refreshData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Finishes load-more at once with success, without loading anything.
        ptrl_loan.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }
}
