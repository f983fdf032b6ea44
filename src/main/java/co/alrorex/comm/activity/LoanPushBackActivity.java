/*
 * The loan is read from the PARAMS extra and its amount and tenor are shown in a header.
 * PushBackListAdapter builds the rows from getPush_back_reasons, and a footer holds the submit
 * button. A row click picks the screen to open from the reason's code. onResume refreshes the
 * adapter so rows reflect what those screens saved. Submitting needs adapter.isReady(). It then
 * copies amount and tenor into AppApplication's static fields, opens NSSubmitApplicationActivity
 * and closes this screen.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.adapter.PushBackListAdapter;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.api.bean.PushBackReasonBean;
import co.alrorex.comm.util.DateUtil;
import co.alrorex.comm.util.Helper;

/**
 * A pushed-back application: what must be handed in again, one row per reason. A row opens the
 * page of its reason; once every reason is done the application is submitted again.
 */
public class LoanPushBackActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Set once in onCreate and read again on submit; onCreate uses it at once, so the launching
	 * bundle must hold a LoanApplication under PARAMS.
	 */
	private LoanApplication loanApplication;
	/**
	 * Kept as a field because onResume refreshes it and the submit button asks it whether every
	 * reason is done.
	 */
	private PushBackListAdapter adapter;

	/**
	 * The caller's bundle becomes the intent extras as is; it must carry the LoanApplication under
	 * BaseActivity's PARAMS key.
	 */
	public static void launch(Context context, Bundle bundle) {
		Intent intent = new Intent(context, LoanPushBackActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_push_back);
		loanApplication = (LoanApplication) getIntent().getSerializableExtra(PARAMS);

		((TextView) findViewById(R.id.head_title)).setText(R.string.push_back_title);
		findViewById(R.id.head_right).setVisibility(View.GONE);
		findViewById(R.id.head_back).setOnClickListener(this);

		ListView listView = (ListView) findViewById(R.id.content_pushback);
		View headView = LayoutInflater.from(this).inflate(R.layout.push_back_head_view, listView, false);
		((TextView) headView.findViewById(R.id.tv_push_back_amount)).setText(
				getString(R.string.push_back_amount, loanApplication.getAmount()));
		((TextView) headView.findViewById(R.id.tv_push_back_tenor)).setText(
				getString(R.string.push_back_tenor, DateUtil.getTenor(loanApplication.getTenor())));
		// Added as not selectable, so taps on the header never reach onItemClick.
		listView.addHeaderView(headView, null, false);

		View footerView = LayoutInflater.from(this).inflate(R.layout.push_back_footer_view, listView, false);
		Button btn_submit = (Button) footerView.findViewById(R.id.push_back_submit_btn);
		btn_submit.setText(R.string.push_back);
		btn_submit.setOnClickListener(this);
		// The footer is also not selectable; its button reports through onClick instead of
		// onItemClick.
		listView.addFooterView(footerView, null, false);

		adapter = new PushBackListAdapter(this, R.layout.push_back_reason_item, loanApplication.getPush_back_reasons());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A reason page saves its state when it closes, so the rows are read again here.
		adapter.refresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The ListView counts the header, so position 1 is the first reason; getItemAtPosition on
		// the parent allows for this, while adapter.getItem(position) would be one row off.
		PushBackReasonBean reason = (PushBackReasonBean) parent.getItemAtPosition(position);
		switch (reason.getCode()) {
		case PushBackReasonBean.CODE_BANK_CARD_DETAIL:
			PushBackBankCardDetailActivity.launch(this, reason);
			break;
		case PushBackReasonBean.CODE_CREDIT_CARD:
			PushBackCreditCardActivity.launch(this, reason);
			break;
		case PushBackReasonBean.CODE_EDUCATION_SYSTEM:
			PushBackEducationSystemPhotoActivity.launch(this, reason);
			break;
		case PushBackReasonBean.CODE_EMPLOYMENT_PROOF:
			PushBackEmpolymentProofActivity.launch(this, reason);
			break;
		case PushBackReasonBean.CODE_CREDIT_INFO:
			PushBackCreditInfoActivity.launch(this, reason);
			break;
		case PushBackReasonBean.CODE_CONTACT_RELATIVE:
		// Both contact codes open the same screen; the reason passed along tells it which contact
		// is meant.
		case PushBackReasonBean.CODE_CONTACT_OTHER:
			PushBackContactActivity.launch(this, reason);
			break;
		// Any code not listed above opens the generic PushBackActivity.
		default:
			PushBackActivity.launch(this, reason);
			break;
		}
		// Applies the slide-in animation to the screen just started by the switch above.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back:
			finish();
			break;
		case R.id.push_back_submit_btn:
			// While any reason is still open, nothing is submitted and a toast asks the user to
			// finish.
			if (adapter.isReady()) {
				// The submit and success screens read the amount and tenor of the process.
				AppApplication.amount = loanApplication.getAmount();
				AppApplication.tenor = loanApplication.getTenor();
				NSSubmitApplicationActivity.launch(this, loanApplication.getApplication_id());
				// Closed so that going back from the submit screen does not return to the
				// pushed-back list.
				finish();
			} else {
				Helper.showToast(this, R.string.push_back_process_not_complete);
			}
			break;
		}
	}
}
