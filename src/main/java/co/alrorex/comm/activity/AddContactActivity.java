/*
 * Edits one contact (name, mobile and relationship) and sends it to the server. launch puts the
 * contact and its position in the intent, and onCreate reads the contact back through
 * initContactData; only an existing contact fills the form. The relationship picker lists the
 * relationships from the local database that fit the contact's type, and stores the chosen name in
 * relationship. preserve checks the three fields in order and stops at the first bad one with a
 * toast. saveToServer then creates or updates the contact and closes the screen on success.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.ContactInfo;
import co.alrorex.comm.api.bean.DropDownBean;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.witget.AlrorexPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加或修改一个联系人：姓名、手机号和关系（关系按联系人的类型可选：亲属或其他）。保存时没有服务器 id 的新建，
 * 否则更新
 */
public class AddContactActivity extends BaseActivity implements View.OnClickListener {

	public static final String EXTRA_CONTACT = "contact";
	/**
	 * The position is put into the intent by launch, but this screen never reads it back.
	 */
	public static final String EXTRA_POSITION = "position";

	protected ContactInfo contactInfo;
	protected Button btn_preserve;
	private EditText et_contact_name;
	private EditText et_contact_mobile;
	private TextView tv_contact_relation;
	/**
	 * The value sent to the server, which is a DropDownBean name and not the text shown. It stays
	 * null until an existing contact loads or the user picks one, and preserve rejects it while it
	 * is null or empty.
	 */
	private String relationship;

	public static void launch(Context context, ContactInfo info, int position) {
		Intent intent = new Intent(context, AddContactActivity.class);
		intent.putExtra(EXTRA_CONTACT, info);
		intent.putExtra(EXTRA_POSITION, position);
		context.startActivity(intent);
	}

	/**
	 * 关系取值（如 parents）对应的选项
	 */
	public static DropDownBean getRelationshipByValue(DropDownBean[] ships, String value) {
		// Returns null on a null list, a null value or no match; initContactView then shows the
		// raw value.
		if (ships == null || value == null) {
			return null;
		}
		for (DropDownBean ship : ships) {
			if (value.equals(ship.getName())) {
				return ship;
			}
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_contact);
		findViewById(R.id.head_back).setOnClickListener(this);
		((TextView) findViewById(R.id.head_title)).setText(R.string.add_contact_title);
		findViewById(R.id.head_right).setVisibility(View.GONE);
		et_contact_name = (EditText) findViewById(R.id.et_contact_name);
		et_contact_mobile = (EditText) findViewById(R.id.et_contact_mobile);
		tv_contact_relation = (TextView) findViewById(R.id.tv_contact_relation);
		tv_contact_relation.setOnClickListener(this);
		btn_preserve = (Button) findViewById(R.id.btn_preserve);
		btn_preserve.setOnClickListener(this);
		initContactData();
	}

	/**
	 * 要编辑的联系人来自打开本页的 intent
	 */
	protected void initContactData() {
		contactInfo = (ContactInfo) getIntent().getSerializableExtra(EXTRA_CONTACT);
		if (contactInfo == null) {
			// With no contact in the intent a fresh ContactInfo is used, so later calls on
			// contactInfo need no null checks.
			contactInfo = new ContactInfo(true, 1);
		}
		if (!contactInfo.isNew()) {
			initContactView();
		}
	}

	protected void initContactView() {
		et_contact_name.setText(contactInfo.getName());
		et_contact_mobile.setText(contactInfo.getMobile());
		relationship = contactInfo.getRelationship();
		DropDownBean ship = getRelationshipByValue(new DatabaseImpl(this).getRelationships(), relationship);
		// A stored value that matches no known relationship is shown as it is, instead of as a
		// description.
		tv_contact_relation.setText(ship == null ? relationship : ship.getDescription());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back:
			finish();
			break;
		case R.id.tv_contact_relation:
			chooseRelationship();
			break;
		case R.id.btn_preserve:
			preserve();
			break;
		}
	}

	/**
	 * 只列出与联系人类型相符的关系
	 */
	private void chooseRelationship() {
		DropDownBean[] all = new DatabaseImpl(this).getRelationships();
		// Without relationships in the database the picker does not open.
		if (all == null) {
			return;
		}
		List<DropDownBean> ships = new ArrayList<DropDownBean>();
		for (DropDownBean ship : all) {
			if (ContactInfo.RelationEnum.isRelationInType(ship.getName(), contactInfo.getType())) {
				ships.add(ship);
			}
		}
		AlrorexPopupWindow pop = new AlrorexPopupWindow(this, new AlrorexPopupWindow.AlrorexPopupListener() {
			@Override
			public void onFinished(DropDownBean bean) {
				// The name is kept for sending, while the description is only shown.
				relationship = bean.getName();
				tv_contact_relation.setText(bean.getDescription());
			}
		}, "tv_contact_relation");
		pop.setUseContext(AlrorexPopupWindow.DESCRIPTION_CONTEXT);
		pop.showDropdownView(tv_contact_relation, ships.toArray(new DropDownBean[ships.size()]));
	}

	private void preserve() {
		String name = et_contact_name.getText().toString().trim();
		String mobile = et_contact_mobile.getText().toString().trim();
		if (name.length() == 0) {
			Helper.showToast(this, R.string.add_contact_name_error);
			return;
		}
		// The mobile must be exactly 11 digits starting with 1: 12345678901 passes, while
		// 1234567890 (10 digits) and 22345678901 fail.
		if (!mobile.matches("1\\d{10}")) {
			Helper.showToast(this, R.string.add_contact_mobile_error);
			return;
		}
		if (relationship == null || relationship.length() == 0) {
			Helper.showToast(this, R.string.add_contact_relation_error);
			return;
		}
		JSONObject requestJson = new JSONObject();
		try {
			requestJson.put("name", name);
			requestJson.put("mobile", mobile);
			requestJson.put("relationship", relationship);
		} catch (JSONException e) {
			// If a put fails, the request is still sent with the fields put before it.
			e.printStackTrace();
		}
		saveToServer(requestJson);
	}

	protected void saveToServer(JSONObject requestJson) {
		// On success the screen just closes; no result is set for the caller.
		JSONObjectProcessor processor = new JSONObjectProcessor(this, btn_preserve) {
			@Override
			public void success(JSONObject json) {
				finish();
			}
		};
		// A negative id counts as not yet on the server, so that contact is created rather than
		// updated.
		if (contactInfo.isNew() || contactInfo.getId() < 0) {
			AlrorexApi.createLiaison(requestJson, processor);
		} else {
			AlrorexApi.updateLiaison(contactInfo.getId(), requestJson, processor);
		}
	}
}
