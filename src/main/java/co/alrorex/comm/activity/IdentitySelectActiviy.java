/*
 * Lets the user pick a role by tapping the student image or the worker image. The chosen role is
 * sent through AlrorexApi.setUserIdentity. On success, the returned JSON is stored in the
 * AlrorexUserManager singleton, data is cached, this screen closes and HomeActivity opens. Clicks
 * on any other view, such as the back button, go to BaseActivity.onClick.
 */
package co.alrorex.comm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.reconstruction.data.AlrorexCacheManager;
import co.alrorex.comm.reporting.AlrorexReporting;

import org.json.JSONObject;

/**
 * 选择身份
 */
public class IdentitySelectActiviy extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_select);
        ((TextView) findViewById(R.id.head_title)).setText("选择身份");
        // INVISIBLE rather than GONE, so the right header slot still takes its space and the title
        // stays in place.
        findViewById(R.id.head_right).setVisibility(View.INVISIBLE);
        findViewById(R.id.head_back).setOnClickListener(this);
        findViewById(R.id.student_image).setOnClickListener(this);
        findViewById(R.id.worker_image).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.student_image:
                setIdentity(AlrorexUserManager.IDENTITY_STUDENT);
                break;
            case R.id.worker_image:
                // Reporting starts before the request is sent, so it runs even if the identity
                // request later fails.
                AlrorexReporting.startReport(this);
                setIdentity(AlrorexUserManager.IDENTITY_WORK_CLASS);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void setIdentity(int roleType) {
        AlrorexApi.setUserIdentity(roleType, new JSONObjectProcessor(this) {
            @Override
            public void success(JSONObject result) throws Exception {
                // The user manager is updated first so the cached data and the home screen both
                // see the new identity.
                AlrorexUserManager.getInstance().setIdentity(result);
                AlrorexCacheManager.getInstance().cacheData(getContext());
                // finish only marks this screen to close, so it is still a valid Context for the
                // launch on the next line.
                finish();
                HomeActivity.launch(IdentitySelectActiviy.this, false);
            }
        });
    }
}
