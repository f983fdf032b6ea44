/*
 * Contact information form: loads the user profile, flattens the address and the liaison list into
 * flat form keys, and shows them in a list built from a plist form definition. On submit the form
 * is validated asynchronously; failures scroll to the first error cell, and success rebuilds the
 * nested profile JSON, uploads it and closes the screen. onCreate must run initFormDefine,
 * initData and initView in that order, because the adapter needs both formDefine and formData.
 */
package co.alrorex.creditcycle.activiy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.BaseActivity;
import co.alrorex.comm.api.bean.Address;
import co.alrorex.comm.db.Database;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.reconstruction.api.AlrorexApi_v4;
import co.alrorex.creditcycle.api.JSONObjectProcessorV4;
import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.FormDefine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人信息
 */
public class ContactAuthActivity extends BaseActivity {
	private FormDefine formDefine;
	private FormData formData;
	private FormAdapter formAdapter;
    private ListView formView;
	private TextView title_tv;
    private RelativeLayout head_back;
	private Database database;

	public String getFormDefineFilePath() {
		return "ContactInfoPage.plist";
	}

	public void initFormDefine() {
		formDefine = new FormDefine(this,getFormDefineFilePath());
	}

    public void initData() {
		database = new DatabaseImpl(this);
		formData = new FormData();
		//显示
		AlrorexApi_v4.getUserProfile(new JSONObjectProcessorV4(this) {
			@Override
			public void success(JSONObject json) throws Exception {
				if(json.length() != 0){
					formData.setDatas(parseJsonToShow(json));
				}
				formAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 初始化界面
	 */
	public void initView() {
		formView = (ListView) findViewById(R.id.alrorex_form);
        formView.requestFocus();
		title_tv = (TextView) findViewById(R.id.head_title);
		title_tv.setText("联系信息");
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
        // The check reports through a listener, so the follow-up step runs in afterCheck rather
        // than after this call returns.
        formData.checkFormData(formDefine, new FormData.CheckDataListener() {
            @Override
            public void afterCheck(boolean result) {
                if (!result) {
                    moveToErrorCell();
                } else {
                    submitJson();
                }
            }
        });
	}

	private void submitJson(){
        try {
            // parseJsonToUpload adds keys to the object returned by getDatas and sends that same
            // object. A JSONException while building it is caught below, so no request is sent and
            // the screen stays open.
            AlrorexApi_v4.modifyUserProfile(parseJsonToUpload(formData.getDatas()), new JSONObjectProcessorV4(ContactAuthActivity.this){
                @Override
                public void success(JSONObject json) throws Exception {
                    finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void moveToErrorCell(){
        int errorCell = formDefine.getFirstErrorCell();
        // A negative index means no cell failed. The adapter is refreshed in either case so cells
        // can redraw their error state.
        if (errorCell >= 0) {
            formView.smoothScrollToPosition(formDefine.getFirstErrorCell());
        }
        formAdapter.notifyDataSetChanged();
    }

	/**
	 * Rewrites the profile in place into the flat keys the form uses. The province, city and
	 * district keys must be present, or getString throws and nothing is shown. Example: liaisons
	 * [{relationShip:"spouse", liaisonName:"A", liaisonMobile:"1", id:"5"},
	 * {relationShip:"friend", ...}] gives ContactRelationship1="spouse", contact1="A",
	 * phoneNumber1="1", id1="5", plus the matching *2 keys for the friend.
	 */
	private JSONObject parseJsonToShow(JSONObject json) throws JSONException {
		//companyAddress
		json.put("companyAddress", Address.getGeneralAddress
                (json.getString("province"), json.getString("city"), json.getString("district")));
		//联系人：父母或配偶为联系人1，朋友为联系人2
		JSONArray jsonarray = json.getJSONArray("liaisons");
		for (int i = 0; i < jsonarray.length(); i++) {
			JSONObject jsonobject = jsonarray.getJSONObject(i);
			//relationship
			String relationship = getStringOrEmpty(jsonobject, "relationShip");
			// Entries without a relationship are skipped. Values other than parents, spouse and
			// friend are ignored. A later entry of the same group overwrites an earlier one.
			if (relationship == null || relationship.length() == 0) {
				continue;
			}
			if (relationship.equals("parents") || relationship.equals("spouse")) {
				json.put("ContactRelationship1", relationship);
				json.put("contact1", getStringOrEmpty(jsonobject, "liaisonName"));
				json.put("phoneNumber1", getStringOrEmpty(jsonobject, "liaisonMobile"));
                json.put("id1", getStringOrEmpty(jsonobject, "id"));
			} else if (relationship.equals("friend")) {
				json.put("ContactRelationship2", relationship);
				json.put("contact2", getStringOrEmpty(jsonobject, "liaisonName"));
				json.put("phoneNumber2", getStringOrEmpty(jsonobject, "liaisonMobile"));
                json.put("id2", getStringOrEmpty(jsonobject, "id"));
			}
		}
		return json;
	}

    /**
     * Returns "" when the key is absent or when reading it throws. A failure is only logged, so
     * callers never get null.
     */
    private String getStringOrEmpty(JSONObject json, String name){
        String value;
        try {
            value = json.has(name) ? json.getString(name) : "";
        } catch (JSONException e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }


	/**
	 * Reverses parseJsonToShow. An Address built with the database splits companyAddress back into
	 * province, city and district. The liaisons array is always rebuilt with exactly two entries,
	 * slot 1 (parents or spouse) first and the friend second. getString throws if any contact key
	 * is missing, which aborts the upload in submitJson.
	 */
	private JSONObject parseJsonToUpload(JSONObject json) throws JSONException {
		json.put("companyName", json.getString("companyName"));
		Address address = new Address(database, json.getString("companyAddress"));
		json.put("province", address.getProvince());
		json.put("city", address.getCity());
		json.put("district", address.getDistrict());
		json.put("street", json.getString("street"));

		//父母，配偶
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObjectParentOrWife = new JSONObject();
		// With no id1 key, as for a contact never loaded from the server, the id is sent as 0.
		// Otherwise the id text is read as an integer.
		jsonObjectParentOrWife.put("id", json.has("id1") ? json.getInt("id1") : 0);
		jsonObjectParentOrWife.put("relationShip", json.getString("ContactRelationship1"));
		jsonObjectParentOrWife.put("liaisonName", json.getString("contact1"));
		jsonObjectParentOrWife.put("liaisonMobile", json.getString("phoneNumber1"));
		jsonArray.put(jsonObjectParentOrWife);

		//朋友
		JSONObject jsonObjectFriend = new JSONObject();
		jsonObjectFriend.put("id", json.has("id2") ? json.getInt("id2") : 0);
		jsonObjectFriend.put("relationShip", json.getString("ContactRelationship2"));
		jsonObjectFriend.put("liaisonName", json.getString("contact2"));
		jsonObjectFriend.put("liaisonMobile", json.getString("phoneNumber2"));
		jsonArray.put(jsonObjectFriend);

		json.put("liaisons", jsonArray);

		return json;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_alrorex_form);
        // Pan mode keeps the focused field visible above the soft keyboard without resizing the
        // list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initFormDefine();
        initData();
        initView();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
        if (v.getId()==R.id.head_back) {
			finish();
		} else if (v.getId() == R.id.form_submit_btn) {
			submit();
		}
        // The base class still receives every click after this class has handled it.
        super.onClick(v);
	}
}
