package co.alrorex.comm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import co.alrorex.anxin.R;

/**
 * Register / login screen. Its layout holds only a prompt; the screen is only opened (after a
 * logout, a lost session or too many wrong gestures).
 */
public class RegActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, RegActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOpenGestureVerification(false);
        setContentView(R.layout.activity_reg_f);
    }
}
