/*
 * Test screen with one action: onCreate inflates the credit test layout, finds the next_to_test
 * button and makes its click start IdentityAuthActivity from this activity.
 */
package co.alrorex.creditcycle.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.BaseActivity;
import co.alrorex.creditcycle.activiy.IdentityAuthActivity;

public class AlrorexFormTestActivity extends BaseActivity {
    Button button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_credit_test);
        // The lookup only works after setContentView has inflated the layout; before that the
        // button would be null and setting the listener would fail.
        button = (Button)findViewById(R.id.next_to_test);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AlrorexFormTestActivity.this, IdentityAuthActivity.class);
                AlrorexFormTestActivity.this.startActivity(intent);
            }
        });
    }
}
