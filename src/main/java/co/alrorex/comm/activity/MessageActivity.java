/*
 * Sets up the message centre screen: its layout, title, a hidden right header slot that still
 * takes space, and back clicks handled by BaseActivity.
 */
package co.alrorex.comm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ((TextView) findViewById(R.id.head_title)).setText("消息中心");
        findViewById(R.id.head_right).setVisibility(View.INVISIBLE);
        findViewById(R.id.head_back).setOnClickListener(this);
    }
}
