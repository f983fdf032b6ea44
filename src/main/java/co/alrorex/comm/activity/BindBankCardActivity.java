/*
 * Screen for binding a bank card that can also show the card being replaced. The old card line
 * appears only when old_needshow is true and old_cardNo has at least four characters, and the bank
 * name is looked up in the local database by old_bankId.
 */
package co.alrorex.comm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.Bank;
import co.alrorex.comm.db.impl.DatabaseImpl;

/**
 * 绑定(更换)银行卡. BankCardActivity传入原卡: old_bankId 银行, old_cardNo 卡号, old_needshow 是否显示原卡
 */
public class BindBankCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bankcard);
        ((TextView) findViewById(R.id.head_title)).setText("绑定银行卡");
        findViewById(R.id.head_back).setOnClickListener(this);

        String cardNo = getIntent().getStringExtra("old_cardNo");
        if (getIntent().getBooleanExtra("old_needshow", false) && cardNo != null && cardNo.length() >= 4) {
            Bank bank = new DatabaseImpl(this).getBank(getIntent().getIntExtra("old_bankId", 0));
            TextView oldCard = (TextView) findViewById(R.id.tv_bind_old_card);
            // Only the last four characters are shown, so a number ending in 5678 shows 尾号5678; an
            // unknown bank id leaves the name empty.
            oldCard.setText(String.format("原银行卡：%s(尾号%s)", bank == null ? "" : bank.getName(), cardNo.substring(cardNo.length() - 4)));
            oldCard.setVisibility(View.VISIBLE);
        }
    }
}
