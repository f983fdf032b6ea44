package co.alrorex.comm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 选择身份
 */
public class IdentitySelectActiviy extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_select);
        ((TextView) findViewById(R.id.head_title)).setText("选择身份");
        findViewById(R.id.head_right).setVisibility(View.INVISIBLE);
        findViewById(R.id.head_back).setOnClickListener(this);
    }
}
