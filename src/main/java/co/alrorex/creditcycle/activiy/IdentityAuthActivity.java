/*
 * Shows an identity verification form that is built from a plist definition into a ListView with a
 * submit footer; a presenter, given the same adapter and data, loads its initial data. Submitting
 * validates the data against the definition and scrolls to the first invalid cell. Activity
 * results are posted on EventBus, and upload status events show or hide a progress dialog. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package co.alrorex.creditcycle.activiy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.BaseActivity;
import co.alrorex.creditcycle.presenter.IdentityAuthPresenter;
import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.FormDefine;
import co.alrorex.creditcycle.welabform.event.ActivityResultEvent;
import co.alrorex.creditcycle.welabform.event.IDCardUploadStatusEvent;
import co.alrorex.creditcycle.widget.UploadProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IdentityAuthActivity extends BaseActivity {

    private ListView alrorex_form;
    private FormAdapter formAdapter;
    private FormDefine formDefine;
    private FormData formData;
    private ListView formView;
    private TextView title_tv;
    private RelativeLayout head_back;
    private IdentityAuthPresenter identityAuthPresenter;
    private UploadProgressDialog progressDialog;

    /**
     * Names the definition file that FormDefine reads; returning another name gives another form.
     */
    public String getFormDefineFilePath() {
        return "IDCardInfoPage.plist";
    }

    public void initFormDefine() {
        // Must run before initView, because the adapter is built from formDefine and formData.
        formDefine = new FormDefine(this, getFormDefineFilePath());
        formData = new FormData();
    }

    public void initView() {
        alrorex_form = (ListView) findViewById(R.id.alrorex_form);

        // Looks up the same view as alrorex_form.
        formView = (ListView) this.findViewById(R.id.alrorex_form);
        formView.requestFocus();

        title_tv = (TextView) findViewById(R.id.head_title);
        title_tv.setText("身份认证");
        head_back = (RelativeLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(this);

        formAdapter = new FormAdapter(this, formDefine, formData);
        formView.setAdapter(formAdapter);

        // 设置表单底部 提交按钮
        View bottomView = LayoutInflater.from(this).inflate(R.layout.form_bottom, formView, false);
        formView.addFooterView(bottomView);
        View submitView = bottomView.findViewById(R.id.form_submit_btn);
        submitView.setOnClickListener(this);
        progressDialog = new UploadProgressDialog(this);
    }

    public void submit(){
        formDefine.resetFocus();
        formData.checkFormData(formDefine);
        // A negative index means no cell failed the check.
        int firstErrorCellIndex = formDefine.getFirstErrorCell();
        if(firstErrorCellIndex >= 0) {
            formView.smoothScrollToPosition(formDefine.getFirstErrorCell());
        }
        // Redraws the cells so the error state set by checkFormData becomes visible.
        formAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the presenter runs initData, so events posted during setup are
        // received.
        EventBus.getDefault().register(this);
        setContentView(R.layout.base_alrorex_form);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        initFormDefine();
        initView();
        identityAuthPresenter = new IdentityAuthPresenter(this, formAdapter, formData);
        identityAuthPresenter.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_back) {
            this.finish();
        } else if (v.getId() == R.id.form_submit_btn) {
            submit();
        }
        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result as an event so that any subscriber, such as a form cell, can
        // handle it.
        EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));

    }

    /**
     * With EventBus's default posting thread mode this runs on the poster's thread, so showing the
     * dialog needs the event posted from the main thread.
     */
    @Subscribe
    public void onEvent(IDCardUploadStatusEvent event) {
        if(event.isUploading()) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }
}
