/*
 * Photo upload screen for one push-back reason, asking for bank card transaction flow proof. It
 * reuses AddUnfixedPhotoActivity, which it configures through launch extras. initView adds two
 * footers under the photo grid: a hint text and a next button, which addNextListener ties to the
 * reason.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.PushBackReasonBean;

public class PushBackBankCardDetailActivity extends AddUnfixedPhotoActivity {
	
	private PushBackReasonBean pushBackReason;

	public static void launch(Context context, PushBackReasonBean pushBackReason) {
		Intent intent = new Intent(context, PushBackBankCardDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("reason", pushBackReason);
		// Along with the reason, the extras carry a grid column count of 2 and the document file
		// type string for this kind of proof.
		bundle.putInt("GridColumnCount", 2);
		bundle.putString("DocumentDefineFileType", "bank_card_transaction_flow_proof");
		
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void initView() {
		// The parent's view setup runs first, and the footers are then added to its hgv_add_photo.
		super.initView();
		pushBackReason = (PushBackReasonBean) getIntent().getExtras().getSerializable("reason");
		TextView head_title = (TextView) this.findViewById(R.id.head_title);
		head_title.setText(pushBackReason.getName());
		findViewById(R.id.head_right).setVisibility(View.GONE);
		
		// Footers go in the order added: the hint text first, then the next button.
		View hintView = LayoutInflater.from(this).inflate(R.layout.push_back_photo_grid_footer, null);
		TextView tv_push_back_photo_grid_footer = (TextView) hintView.findViewById(R.id.tv_push_back_photo_grid_footer);
		tv_push_back_photo_grid_footer.setText(R.string.push_back_add_bank_card_detail_info);
		hgv_add_photo.addFooterView(hintView);

		View footerView = LayoutInflater.from(this).inflate(R.layout.push_back_footer_view, null);
		Button btn_next = (Button) footerView.findViewById(R.id.push_back_submit_btn);
		btn_next.setText(R.string.push_back_photo_next);
		// The button's behaviour comes from the shared addNextListener with this reason. This
		// class only sets its label.
		AddUnfixedPhotoActivity.addNextListener(this, btn_next, pushBackReason);
		hgv_add_photo.addFooterView(footerView);
	}
	
}
