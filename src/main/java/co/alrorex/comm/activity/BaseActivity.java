package co.alrorex.comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;

/**
 * Base of all screens.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /** Extra under which screens pass their parameters. */
    public static final String PARAMS = AppApplication.PARAMS;
    /** Time within which a second back press leaves the app, in ms. */
    private static final long EXIT_INTERVAL = 2000;

    public static final String TAG = AppApplication.TAG;

    /** The application of the app, set in onCreate. */
    protected AppApplication appApplication;
    /** False on screens that must not ask for the gesture after a stay in background. */
    private boolean openGestureVerification = true;
    private long lastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof AppApplication) {
            appApplication = (AppApplication) getApplication();
        }
    }

    /**
     * After more than 30 s in background the gesture is asked for again (LoginGesturepwdActivity
     * with isResume), unless this screen turned that off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (appApplication != null) {
            if (openGestureVerification && appApplication.isTimeOutInBackground()) {
                Intent intent = new Intent(this, LoginGesturepwdActivity.class);
                intent.putExtra("isResume", true);
                startActivity(intent);
            }
            appApplication.resetTimeInBackground();
        }
    }

    /** Leaving the app for the background starts the time it stays there. */
    @Override
    protected void onStop() {
        super.onStop();
        if (appApplication != null && !appApplication.isAppOnForeground()) {
            appApplication.saveTimeInBackground();
        }
    }

    public void setOpenGestureVerification(boolean openGestureVerification) {
        this.openGestureVerification = openGestureVerification;
    }

    public boolean isOpenGestureVerification() {
        return openGestureVerification;
    }

    /** Opens that screen. */
    public void lunchIn(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** The back key does nothing on this screen; other keys as usual. */
    public boolean keyDownThenDoNothing(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Back asks for a second back within two seconds, which then closes the screen. */
    public boolean doubleBackKeyDownThenExit(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            if (now - lastBackTime > EXIT_INTERVAL) {
                lastBackTime = now;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The back button of the title bar closes the screen. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_back) {
            finish();
        }
    }
}
