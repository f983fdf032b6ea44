/*
 * Photo verification form: shows a list of photo cells defined by a plist and starts with no data.
 * Activity results are posted to the EventBus as ActivityResultEvent. When an
 * IDCardUploadStatusEvent reports that uploading has finished, the uploaded thumbnails are fetched
 * and loaded into the form. Registration in onCreate is paired with unregistration in onDestroy.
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
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.FormDefine;
import co.alrorex.creditcycle.welabform.event.ActivityResultEvent;
import co.alrorex.creditcycle.welabform.event.IDCardUploadStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拍照认证页面
 */
public class FaceCerTakePhotoActivity extends BaseActivity {

	private FormDefine formDefine;
	private FormData formData;
	private FormAdapter formAdapter;
	private ListView alrorex_form;

	public final static int REQUEST_CODE = 10001;
	private ListView formView;
	private TextView title_tv;
	private RelativeLayout head_back;

	public String getFormDefineFilePath() {
		return "FaceCerTakePhoto.plist";
	}

	public void initFormDefine() {
		formDefine = new FormDefine(this,getFormDefineFilePath());
	}

	/**
	 * 显示界面
	 */
	public void initView() {
		// alrorex_form and formView refer to the same ListView.
		alrorex_form = (ListView) findViewById(R.id.alrorex_form);

		formView = (ListView) findViewById(R.id.alrorex_form);
        formView.requestFocus();
        title_tv = (TextView) findViewById(R.id.head_title);
        title_tv.setText("拍照认证");
        head_back = (RelativeLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(this);
		formAdapter = new FormAdapter(this, formDefine, formData);
		formView.setAdapter(formAdapter);
		View renderView = LayoutInflater.from(this).inflate(R.layout.form_bottom, formView, false);
		formView.addFooterView(renderView);
		View SubmitButton = renderView.findViewById(R.id.form_submit_btn);
		SubmitButton.setOnClickListener(this);
	}

	/**
	 * 提交表单
	 */
	public void submit(){
		formDefine.resetFocus();
		// The check runs synchronously here, so the first error cell is known straight after this
		// call. Submit only marks and scrolls to errors; it sends nothing.
		formData.checkFormData(formDefine);
		int index = formDefine.getFirstErrorCell();
		// A negative index means every cell passed.
		if (index >= 0) {
			formView.smoothScrollToPosition(formDefine.getFirstErrorCell());
		}
		formAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_alrorex_form);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		initFormDefine();
		// formData must exist before initView, which hands it to the adapter. No initial data is
		// loaded, so the form starts empty; onEvent loads it once a photo is uploaded.
		formData = new FormData();
		initView();
		// Registered after initView so events handled in onEvent find formAdapter already set.
		EventBus.getDefault().register(this);
	}

	/** 上传结束后载入已上传的照片：列表重建的照片格显示刚拍的照片 */
	@Subscribe
	public void onEvent(IDCardUploadStatusEvent event) {
		// Only an event whose upload has finished triggers a fetch; events reporting an upload in
		// progress are ignored.
		if (!event.isUploading()) {
			AlrorexApi.getThumbDocumentsV3(new JSONArrayProcessor(this) {
				@Override
				public void success(JSONArray json) throws Exception {
					// The whole data set is replaced by a single "doc" key holding the fetched
					// array, and the list is rebuilt to show it.
					formData.setDatas(new JSONObject().put("doc", json));
					formAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Results are rebroadcast rather than handled here, so any registered subscriber can match
		// its own request code.
		EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, intent));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops events from reaching this activity after it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {
        if (v.getId() == R.id.head_back) {
            finish();
        }else if (v.getId() == R.id.form_submit_btn) {
			submit();
		}
        super.onClick(v);
	}
}
