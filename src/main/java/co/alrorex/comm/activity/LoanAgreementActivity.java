/*
 * Shows the loan agreement page in a WebView. launch stores the agreement type in the intent.
 * onCreate builds the address from the url_loan_agreement string and EnvManager's H5 server, then
 * loads it.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.reconstruction.config.EnvManager;

/**
 * 借款协议：type 1 为按月的借款，2 为按天的借款，协议页面在 H5 服务器上
 */
public class LoanAgreementActivity extends BaseActivity {

	private static final String EXTRA_TYPE = "type";

	public static void launch(Context context, int type) {
		Intent intent = new Intent(context, LoanAgreementActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_agreement);
		findViewById(R.id.head_back).setOnClickListener(this);
		((TextView) findViewById(R.id.head_title)).setText(R.string.loan_agreement_title);
		findViewById(R.id.head_right).setVisibility(View.GONE);
		WebView webView = (WebView) findViewById(R.id.wv_lgmt_xieyi);
		// The format string gets the server as its first argument and the type as its second. An
		// intent without the type extra falls back to 1, the monthly loan.
		webView.loadUrl(getString(R.string.url_loan_agreement, EnvManager.getInstance().getH5Server(),
				getIntent().getIntExtra(EXTRA_TYPE, 1)));
	}
}
