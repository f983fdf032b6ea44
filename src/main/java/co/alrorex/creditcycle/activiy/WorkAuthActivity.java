/*
 * Shows a form of work-proof document uploads, built from the WorkPicturePage.plist definition,
 * and fills it with document thumbnails fetched from the server. initView wires the injected views
 * and builds a FormAdapter over the inherited formDefine and formData; initData requests the
 * thumbnails and refreshes that adapter. Activity results are forwarded over EventBus to the
 * form's cells, a finished upload triggers another fetch, and button event type 1 shows a
 * completion toast.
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

public class WorkAuthActivity extends AuthActivity {

    @ViewInject(id=R.id.head_back) RelativeLayout head_back;
    @ViewInject(id = R.id.head_title) TextView head_title;
    @ViewInject(id=R.id.alrorex_form) ListView alrorex_form;

    public static void launch(Context context){
        Intent intent = new Intent(context, WorkAuthActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe handlers below receive upload and button events posted
        // by the form.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        AlrorexApi.getThumbDocumentsV3(new JSONArrayProcessor(this) {
            @Override
            public void success(JSONArray json) throws Exception {
                // An empty array leaves the existing form data untouched; a non-empty one replaces
                // it under the key "doc" before the list is redrawn.
                if (json.length() > 0 ){
                    formData.setDatas(new JSONObject().put("doc", json));
                    formAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initView() {
        FinalActivity.initInjectedView(this);
        head_title.setText("工作证明");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        formAdapter = new FormAdapter(this,formDefine,formData);
        alrorex_form.setAdapter(formAdapter);
    }

    @Override
    public String getFormDefineFilePath() {
        return "WorkPicturePage.plist";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are posted to subscribers, such as form cells waiting for a picture, rather than
        // handled here, and the superclass version is not called.
        EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    /**
     * Refetches thumbnails once an upload reports it is no longer in progress, so the new picture
     * appears.
     */
    @Subscribe public void onEvent(IDCardUploadStatusEvent event){
        if(!event.isUploading()){
            initData();
        }
    }

    @Subscribe
    public void onEvent(ButtonClickEvent event){
        // Only type 1 is handled; every other button type is ignored.
        switch (event.getType()) {
            case 1:
                Toast.makeText(this,"完成",Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
