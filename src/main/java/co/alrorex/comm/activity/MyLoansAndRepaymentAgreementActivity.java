/*
 * Shows a loan agreement in a WebView. Both launch methods store the application id, the
 * EnvManager channel and an optional bank card id in static fields, then start this activity with
 * a slide animation. initView passes those fields to AlrorexApi.showLoanPayAgreement. A launch
 * must come before onCreate, and all instances share the values from the most recent launch.
 */
package co.alrorex.comm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.config.EnvManager;

/**
 * 借款合同和 还款合同
 */
public class MyLoansAndRepaymentAgreementActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_loans_rep;
    private RelativeLayout btn_back;
    private TextView head_right_text, head_title;
    /**
     * Static and set only by launch, so they survive past the call that starts the activity.
     */
    private static String Appid;
    private static String channel;
    private static String bankCardId;

    public static void launch(Activity activity, String id) {
        Appid = id;
        // Clearing this keeps a card id from an earlier three-argument launch from being reused.
        bankCardId = null;
        channel = EnvManager.getInstance().getChannel();
        Intent intent = new Intent(activity, MyLoansAndRepaymentAgreementActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void launch(Activity activity, String id,String bankCardIdString) {
        Appid = id;
        bankCardId=bankCardIdString;
        channel = EnvManager.getInstance().getChannel();
        Intent intent = new Intent(activity, MyLoansAndRepaymentAgreementActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loans_and_repayment_agreement);

        initView();
    }

    private void initView() {

        head_right_text = (TextView) findViewById(R.id.head_right_text);
        head_right_text.setVisibility(View.GONE);

        btn_back = (RelativeLayout) findViewById(R.id.head_back);
        btn_back.setOnClickListener(this);
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("借款协议");


        wv_loans_rep = (WebView) findViewById(R.id.wv_loans_rep);
        // 禁用保存密码
        wv_loans_rep.getSettings().setSavePassword(false);


        // The agreement is loaded from the static values set by launch. The two-argument launch
        // leaves bankCardId null.
        AlrorexApi.showLoanPayAgreement(Appid, wv_loans_rep,channel,bankCardId);


    }

    @Override
    public void onClick(View v) {
        // Only the header back button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
            default:
                break;
        }
    }
}
