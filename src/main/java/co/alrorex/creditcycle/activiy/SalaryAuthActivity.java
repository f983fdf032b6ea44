/*
 * Shows an image form built by the inherited form code from SalaryPicturePage.plist and fills it
 * with documents fetched from the server. The screen listens on the default EventBus: activity
 * results are reposted as events, a finished ID-card upload triggers a reload, and button events
 * of type 1 show a toast.
 */
package co.alrorex.creditcycle.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.alrorex.anxin.R;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.event.ActivityResultEvent;
import co.alrorex.creditcycle.welabform.event.ButtonClickEvent;
import co.alrorex.creditcycle.welabform.event.IDCardUploadStatusEvent;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class SalaryAuthActivity extends AuthActivity {
	@ViewInject(click = "onBack", id = R.id.head_back)
	RelativeLayout head_back;
	@ViewInject(id = R.id.head_title)
	TextView head_title;
	@ViewInject(id = R.id.alrorex_form)
	ListView alrorex_form;

	public static void launch(Context c) {
		Intent launch = new Intent(c, SalaryAuthActivity.class);
		c.startActivity(launch);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering is what lets the onEvent methods below receive posts.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initData() {
		// Wraps the fetched array under the doc key of the form data; an empty array leaves the
		// current data unchanged.
		AlrorexApi.getThumbDocumentsV3(new JSONArrayProcessor(this) {
			@Override
			public void success(JSONArray json) throws Exception {
				if (json.length() > 0) {
					formData.setDatas(new JSONObject().put("doc", json));
					formAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void initView() {
		// Views must be injected before the fields below are used.
		FinalActivity.initInjectedView(this);
		head_title.setText("工资流水");
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		formAdapter = new FormAdapter(this, formDefine, formData);
		alrorex_form.setAdapter(formAdapter);
	}

	@Override
	public String getFormDefineFilePath() {
		return "SalaryPicturePage.plist";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reposts every result on the EventBus instead of handling it here, so subscribers receive
		// it.
		EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
	}

	@Subscribe
	public void onEvent(IDCardUploadStatusEvent event) {
		// Refetches the documents only once an upload has finished.
		if (!event.isUploading()) {
			initData();
		}
	}

	@Subscribe
	public void onEvent(ButtonClickEvent event) {
		// Type 1 shows a done toast; other types are ignored.
		switch (event.getType()) {
		case 1:
			Toast.makeText(this, "完成", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
