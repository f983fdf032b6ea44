/*
 * Runs the gesture-pattern screen, which either logs the user in or sets a new pattern.
 * LocusPassWordView reports each finished drawing to onComplete(). In login mode the raw pattern
 * goes to AlrorexUserManager. On success the screen finishes or continues to gotoHomePage(); on
 * failure a retry counter runs down, and at zero the user is cleared and sent to registration. In
 * reset mode the pattern is drawn twice and the two MD5 hashes must match. gotoHomePage() fetches
 * the user's identity through the v4 or the older API and, depending on it, opens identity
 * selection or the home screen.
 */
package co.alrorex.comm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.AlrorexApiFactory;
import co.alrorex.comm.reconstruction.api.AlrorexApi_v4;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.reconstruction.data.AlrorexCacheManager;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.util.MD5;
import co.alrorex.comm.witget.LocusPassWordView;
import co.alrorex.comm.x.WeDefendReporter;
import co.alrorex.creditcycle.api.JSONObjectProcessorV4;

import org.json.JSONObject;

/**
 * 绘制手势密码 和输入密码登陆
 *
 */

public class LoginGesturepwdActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_glp_desc, tv_glp_count, tv_glp_forgetpwd;
    private LinearLayout ll_glp_errordesc;
    private LocusPassWordView lpw_gesture;
    /**
     * Number of failed-login attempts shown to the user; it is lowered only inside mHandler.
     */
    private int errorcount = 4;
    private boolean isResetPwd = false;// 是否是重置手势密码
    /**
     * True means the next drawing is the first of a pair in reset mode.
     */
    private boolean needverify = true;// 是否需要输入两次
    private String password, repeatedPassword;
    /**
     * Set from the "isResume" intent extra; after a good login it chooses between simply finishing
     * and going to the home screen.
     */
    private boolean isResume = false;
    /**
     * Message 1 first shows errorcount and then lowers it. Starting at 4, the first failure
     * displays "4" and leaves 3.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_glp_count.setText(errorcount + "");
                    errorcount--;
                    break;
            }
            return true;
        }
    });

    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginGesturepwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_gesture_password);
        initview();
        isResume = getIntent().getBooleanExtra("isResume", false);
        setOpenGestureVerification(false);
    }

    private void initview() {
        findViewById(R.id.head_back).setVisibility(View.INVISIBLE);
        findViewById(R.id.head_right).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.head_title)).setText("绘制手势密码");
        tv_glp_desc = (TextView) findViewById(R.id.tv_glp_desc);
        ll_glp_errordesc = (LinearLayout) findViewById(R.id.ll_glp_errordesc);
        tv_glp_count = (TextView) findViewById(R.id.tv_glp_count);
        lpw_gesture = (LocusPassWordView) findViewById(R.id.lpw_gesture);
        tv_glp_forgetpwd = (TextView) findViewById(R.id.tv_glp_forgetpwd);
        tv_glp_forgetpwd.setOnClickListener(this);

        lpw_gesture.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
            @Override
            public void onComplete(String mPassword) {
                if (isResetPwd) {// 手势密码重置 检测密码

                    if (needverify) {// 判断是否需要输入2次
                        // The first drawing is stored only as its MD5 hash. The view is cleared
                        // and the prompt asks for the pattern again.
                        password = MD5.MD5Encode(mPassword);
                        lpw_gesture.clearPassword();
                        tv_glp_desc.setVisibility(View.VISIBLE);
                        ll_glp_errordesc.setVisibility(View.GONE);
                        tv_glp_desc.setText(R.string.draw_gesture_pwd2);
                        needverify = false;
                    } else {
                        repeatedPassword = MD5.MD5Encode(mPassword);
                    }

                    // After the first drawing repeatedPassword is still null, so this check waits
                    // for the second one.
                    if (password != null && repeatedPassword != null) {
                        // On a mismatch both hashes and needverify are reset, so the next drawing
                        // starts a new pair.
                        if (password.equals(repeatedPassword)) {// 两次输入一致
                            WeDefendReporter.getInstance().doWeDefendReport("LoginGesturePwd", null);
                            WeDefendReporter.getInstance().startFrequentLocationEngine();
                            gotoHomePage(LoginGesturepwdActivity.this);
                        } else {
                            tv_glp_desc.setText(R.string.draw_gesture_pwd_err);
                            lpw_gesture.clearPassword();
                            needverify = true;
                            password = null;
                            repeatedPassword = null;
                        }
                    }
                } else {// 输入手势密码登陆
                    password = MD5.MD5Encode(mPassword);
                    // The raw pattern, not the hash in password, is what gets checked against the
                    // stored security data.
                    if (AlrorexUserManager.getInstance().setupUserSecurityFromSp(LoginGesturepwdActivity.this, mPassword)) {
                        WeDefendReporter.getInstance().doWeDefendReport("LoginGesturePwd", null);
                        if (isResume) {
                            finish();
                        } else {
                            gotoHomePage(LoginGesturepwdActivity.this);
                        }
                        // The slide transition is applied after either finish() or the home-page
                        // request.
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else {
                        lpw_gesture.clearPassword();
                        tv_glp_desc.setVisibility(View.GONE);
                        ll_glp_errordesc.setVisibility(View.VISIBLE);
                        mHandler.obtainMessage(1).sendToTarget();
                        // The counter is checked here, after the decrement message has been
                        // queued. Once it reaches 0 the user data is cleared and registration
                        // opens instead of another try.
                        if (errorcount == 0) {
                            AlrorexUserManager.getInstance().clear();
                            RegActivity.launch(LoginGesturepwdActivity.this);
                            finish();
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                    }
                }

            }
        });


    }

    /**
     * Static so that other activities can reuse it. The older path first sends IDENTITY_WORK_CLASS
     * to the server, and only fetches the identity once that call succeeds.
     */
    public static void gotoHomePage(final Activity activity) {
        if (AlrorexUserManager.isV4Api) {
            getV4UserIdentity(activity);
        } else {
            AlrorexApi.setUserIdentity(AlrorexUserManager.IDENTITY_WORK_CLASS, new JSONObjectProcessor(activity) {
                @Override
                public void success(JSONObject result) throws Exception {
                    getUserIdentity(activity);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_glp_forgetpwd:
                // logOut() only starts the logout, so registration opens and this screen finishes
                // without waiting for the server reply.
                logOut();
                RegActivity.launch(this);
                finish();
                break;

        }
    }

    private void logOut() {
        if (AlrorexApiFactory.isApiOpen()) {
            // Helper.logout runs in both success and error, so the local session is cleared
            // whatever the server answers.
            AlrorexApi.logout(new JSONObjectProcessor(this) {

                @Override
                public void success(JSONObject result) {
                    Helper.logout(LoginGesturepwdActivity.this);
                }

                @Override
                public void error(int status, JSONObject json) throws Exception {
                    Helper.logout(LoginGesturepwdActivity.this);
                }

            });
        } else {
            Helper.logout(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return doubleBackKeyDownThenExit(keyCode, event);
    }


    /**
     * Fetches the identity through the v4 API. On success it stores the identity, loads config
     * data and routes by its value, in the same way as getUserIdentity() does for a logged-in
     * user.
     */
    public static void getV4UserIdentity(final Activity activity) {
        AlrorexApi_v4.getCrieditUserIdentity(new JSONObjectProcessorV4(activity) {
            @Override
            public void success(JSONObject result) throws Exception {
                AlrorexUserManager.getInstance().setIdentity(result);
                AlrorexApi.loadConfigDatas();
                // IDENTITY_UNKNOW goes to identity selection. Any other value caches data and opens the
                // home screen. Both branches finish the calling activity first.
                switch (AlrorexUserManager.getInstance().getIdentity()) {
                    case AlrorexUserManager.IDENTITY_UNKNOW:
                        activity.finish();
                        Intent intent = new Intent(activity, IdentitySelectActiviy.class);
                        activity.startActivity(intent);
                        break;

                    default:
                        // Uses the processor's own context to cache data before the home screen
                        // opens.
                        AlrorexCacheManager.getInstance().cacheData(getContext());
                        activity.finish();
                        HomeActivity.launch(activity, false);
                        break;

                }
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

            // Any message shown by the processor is followed by opening registration, so an error
            // returns the user there.
            @Override
            public void showMessageDialog(String message) {
                super.showMessageDialog(message);
                RegActivity.launch(activity);
            }
        });
    }

    public static void getUserIdentity(final Activity activity) {
        AlrorexApi.getUserIdentity(new JSONObjectProcessor(activity) {
            @Override
            public void success(JSONObject result) throws Exception {
                boolean isLogin = false;
                // A missing or false "tokenFlag" counts as logged out. The identity is then not
                // stored, and registration opens without finishing the calling activity.
                if (result.has("tokenFlag") && result.getBoolean("tokenFlag")) {
                    isLogin = true;
                } else {
                    isLogin = false;
                }
                if (isLogin) {
                    AlrorexUserManager.getInstance().setIdentity(result);
                    AlrorexApi.loadConfigDatas();
                    switch (AlrorexUserManager.getInstance().getIdentity()) {

                        case AlrorexUserManager.IDENTITY_UNKNOW:
                            activity.finish();
                            Intent intent = new Intent(activity, IdentitySelectActiviy.class);
                            activity.startActivity(intent);
                            break;

                        default:
                            AlrorexCacheManager.getInstance().cacheData(getContext());
                            activity.finish();
                            HomeActivity.launch(activity, false);
                            break;

                    }

                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    RegActivity.launch(activity);
                }

            }

            // As in the v4 path, an error message is followed by opening registration.
            @Override
            public void showMessageDialog(String message) {
                super.showMessageDialog(message);
                RegActivity.launch(activity);
            }
        });
    }

}
