/*
 * Lets the user set a six-digit security code on one screen in two passes: a first entry, then a
 * confirmation. The flag isCreate selects the pass. moveTranslate flips the flag and slides the
 * root layout, and the shared animation listener clears the code box when the slide starts and
 * redraws the texts through updateView when it ends. Keys from the custom keyboard go into
 * SecurityPasswordEditText, whose completion callback stores the entry as inputpwd or confirmpwd.
 * Once both entries match, the code is sent to the server, the user manager is flagged and the
 * caller that used launch gets RESULT_OK.
 */
package co.alrorex.comm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.witget.SecurityPasswordEditText;
import co.alrorex.comm.witget.AlrorexKeyboard;

import org.json.JSONException;
import org.json.JSONObject;

public class SetSecurityActivity extends BaseActivity implements View.OnClickListener, SecurityPasswordEditText.OnEditTextListener, AlrorexKeyboard.OnKeyboardClickListener {

    private ImageView iv_set_security_image;
    private TextView tv_set_security_warning, tv_set_security_code;
    private SecurityPasswordEditText spet_set_security_code;
    private Button btn_set_security_submit;
    private LinearLayout ll_set_security_root;

    private AlrorexKeyboard wk_set_security;

    /**
     * True during the first entry and false during confirmation; it decides which field
     * inputComplete fills, what submit and back do and which texts updateView shows.
     */
    private boolean isCreate;

    private RelativeLayout head_back;
    private TextView head_title, head_right_text;

    /**
     * inputpwd holds the first entry and confirmpwd the second; only checkAndConfirm compares
     * them.
     */
    private String inputpwd, confirmpwd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_security_code);


        // Set before onResume runs updateView, so the screen opens with the first-entry texts.
        isCreate = true;
        ll_set_security_root = (LinearLayout) findViewById(R.id.ll_set_security_root);
        head_back = (RelativeLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(this);
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText(R.string.set_security_title);
        head_right_text = (TextView) findViewById(R.id.head_right_text);
        head_right_text.setVisibility(View.GONE);

        iv_set_security_image = (ImageView) findViewById(R.id.iv_set_security_image);
        tv_set_security_warning = (TextView) findViewById(R.id.tv_set_security_warning);
        tv_set_security_code = (TextView) findViewById(R.id.tv_set_security_code);
        spet_set_security_code = (SecurityPasswordEditText) findViewById(R.id.spet_set_security_code);
        spet_set_security_code.setOnEditTextListener(this);
        btn_set_security_submit = (Button) findViewById(R.id.btn_set_security_submit);
        btn_set_security_submit.setOnClickListener(this);
        wk_set_security = (AlrorexKeyboard) findViewById(R.id.wk_set_security);
        wk_set_security.setKeyboardClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the texts of the current pass and disables submit until the code box reports
        // a full entry again.
        updateView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        wk_set_security.showKeyboard();
    }

    @Override
    public void onBackPressed() {
        // In the confirmation pass, back slides to the first pass (moveTranslate(false) sets
        // isCreate to true) and the activity stays open; only the first pass closes it.
        if (!isCreate)
            moveTranslate(false);
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_security_submit:
                // Submit acts only on a full entry. In the first pass it slides to confirmation,
                // and in the second it validates both entries.
                if (spet_set_security_code.isEditComplete()) {
                    if (isCreate)
                        moveTranslate(true);
                    else {
                        checkAndConfirm();
                    }
                }
                break;
            case R.id.head_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void inputComplete(int state, String password) {
        // Called by the code box when the entry is full; the password goes into the field of the
        // current pass, so the first entry is never overwritten by the confirmation.
        wk_set_security.hideKeyboard();
        btn_set_security_submit.setEnabled(true);
        if (isCreate)
            inputpwd = password;
        else
            confirmpwd = password;
    }

    @Override
    public void requestFocus() {
        wk_set_security.showKeyboard();
    }

    private void checkAndConfirm() {
        // Both entries must be exactly six ASCII digits. For example, "123456" twice reaches
        // commitpwd, "123456" then "654321" shows the not-equal toast, and "12345" fails the
        // pattern. Every failure slides back to the first pass, where the animation empties the
        // box and the user types both codes again.
        if (inputpwd.matches("[0-9]{6}") && confirmpwd.matches("[0-9]{6}")) {
            if (inputpwd.equals(confirmpwd)) {
                commitpwd();
            } else {
                Helper.showToast(this, R.string.set_security_password_not_equal);
                moveTranslate(false);
            }
        } else {
            Helper.showToast(this, R.string.set_security_password_not_match);
            moveTranslate(false);
        }
    }

    public void commitpwd() {
        // The body carries the confirmed code under the key security_code; a JSONException is only
        // logged, and the request is sent either way.
        JSONObject request = new JSONObject();
        try {
            request.put("security_code", confirmpwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlrorexApi.createSecurityCode(request, new JSONObjectProcessor(this) {

            @Override
            public void error(int state, JSONObject json) throws Exception {
                // A server error sends the user back to the first pass to enter both codes again.
                Helper.showToast(SetSecurityActivity.this, R.string.set_security_password_error_occur);
                moveTranslate(false);
            }

            @Override
            public void success(JSONObject json) {
                // The user manager is marked as having a code before the activity finishes, and
                // RESULT_OK tells the caller of launch that the code was stored.
                AlrorexUserManager.getInstance().setHasSecurityCode(true);
                Helper.showToast(SetSecurityActivity.this, R.string.set_security_password_success);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void updateView() {
        if (isCreate) {
            // Both passes show the same image; only the warning, label and button texts differ,
            // and the confirmation warning is rendered from HTML in a string resource.
            iv_set_security_image.setImageResource(R.drawable.security_logo);
            tv_set_security_warning.setText(R.string.set_security_warning);
            tv_set_security_code.setText(R.string.set_security_text);
            btn_set_security_submit.setText(R.string.set_security_button_text_next);
        } else {
            iv_set_security_image.setImageResource(R.drawable.security_logo);
            tv_set_security_warning.setText(Html.fromHtml(getResources().getString(R.string.set_security_telephone)));
            tv_set_security_code.setText(R.string.set_security_confirm);
            btn_set_security_submit.setText(R.string.set_security_button_text_submit);
        }
        // Submit stays disabled until inputComplete enables it.
        btn_set_security_submit.setEnabled(false);
    }

    private void moveTranslate(boolean toLeft) {
        // The flag flips before the animation starts, so toLeft=true enters confirmation and false
        // returns to the first pass; the listener's end callback then reads the new value.
        isCreate = !toLeft;
        TranslateAnimation tAnimation;
        if (toLeft) {
            // Slides the root by its own width, -1 to the left and +1 to the right, over 300 ms.
            // No fillAfter is set, so the layout returns to place when the slide ends.
            tAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        } else {
            tAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        }
        tAnimation.setDuration(300);
        tAnimation.setAnimationListener(listener);
        ll_set_security_root.startAnimation(tAnimation);
    }


    @Override
    public void keyClick(int value, String text) {
        // Keys with a value up to 10 type their text; any larger value deletes the last character.
        if (value <= 10)
            spet_set_security_code.inputString(text);
        else
            spet_set_security_code.deleteString();
    }

    /**
     * Used by both directions: clearing at the start empties the box for the next pass, and
     * updating at the end swaps the texts once the slide is over.
     */
    private Animation.AnimationListener listener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            spet_set_security_code.clear();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            updateView();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Started for a result, so the caller receives RESULT_OK under requestCode once the code is
     * stored.
     */
    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SetSecurityActivity.class), requestCode);
    }
}
