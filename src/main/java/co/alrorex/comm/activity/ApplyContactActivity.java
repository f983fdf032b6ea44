/*
 * Shows a two-row contact list for a credit application, reloads the saved contacts from the
 * server each time the screen resumes, and on confirm either moves on to the photo step or just
 * closes. onCreate seeds the shared contacts list with two placeholder entries, type 2 at index 0
 * and type 1 at index 1. getAllLiaisons later overwrites those two slots by relationship, so the
 * list must already hold two items before any server reply arrives. In process mode, save fetches
 * the contacts again and only advances when UserInfoProcessManager.checkLiaisons accepts them.
 */
package co.alrorex.comm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.adapter.ApplyContactAdapter;
import co.alrorex.comm.api.bean.Contact;
import co.alrorex.comm.api.bean.ContactInfo;
import co.alrorex.comm.process.BaseProcessActivity;
import co.alrorex.comm.process.UserInfoProcessManager;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reporting.AlrorexReporting;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.witget.NoScrollListView;
import co.alrorex.comm.witget.AlrorexButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ApplyContactActivity extends BaseProcessActivity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult, where a Contact is read from the PARAMS extra of
     * an OK result.
     */
    private final int CONTACT_PICKER_REQUEST_CODE = 1234;
    private AlrorexButton btn_apct_next;
    private NoScrollListView lv_apct_contact;
    /**
     * Fixed two-slot list: index 0 holds the type-2 contact and index 1 the type-1 contact;
     * getAllLiaisons writes by index with set, which throws if fewer than two items are present.
     */
    private ArrayList<ContactInfo> contacts;
    private ApplyContactAdapter contactAdapter;

    private RelativeLayout btn_back;
    private TextView head_title;
    private RelativeLayout head_right;
    private TextView head_right_text;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ApplyContactActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlrorexReporting.report(this, "new_contacts_page");

        initview();
        // The placeholder order must match the slot rule in getAllLiaisons: type 2 first, type 1
        // second.
        contacts = new ArrayList<>();
        contacts.add(new ContactInfo(true, 2));
        contacts.add(new ContactInfo(true, 1));
        contactAdapter = new ApplyContactAdapter(this);
        contactAdapter.setdata(contacts);
        lv_apct_contact.setAdapter(contactAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen shows the server's current
        // contacts.
        getAllLiaisons();
    }

	private void initview() {
		btn_back = (RelativeLayout) findViewById(R.id.head_back);
		btn_back.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText(R.string.credit_contact);
		head_right = (RelativeLayout) findViewById(R.id.head_right);
		head_right.setOnClickListener(this);
		head_right_text = (TextView) findViewById(R.id.head_right_text);
		head_right_text.setText(R.string.application_process_failed_ok);
		lv_apct_contact = (NoScrollListView) findViewById(R.id.lv_apct_contact);
		btn_apct_next = (AlrorexButton) findViewById(R.id.btn_next);
		btn_apct_next.setOnClickListener(this);
	}

	/**
	 * Message what 2 empties contacts and calls getAllLiaisons; every message returns true, so it
	 * counts as handled even when no case matches.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				contacts.clear();
				getAllLiaisons();
				break;
			}
			return true;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The bottom button and the header's right action both go through save.
		case R.id.btn_next:
		case R.id.head_right:
			save();
			break;
		case R.id.head_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		onBackPressed(getString(R.string.credit_contact_quit));
	}

    public void getAllLiaisons() {
        AlrorexApi.getLiaisons(new JSONArrayProcessor(this) {
            @Override
            public void success(JSONArray json) throws Exception {
                List<ContactInfo> contactInfos = FastJsonTools.getObjectList(json.toString(), ContactInfo.class);
                for (ContactInfo contactInfo : contactInfos) {
                    // A contact whose relationship falls in type 2 goes to slot 0 and any other
                    // goes to slot 1; with two type-2 contacts A then B, slot 0 ends as B and slot
                    // 1 keeps its placeholder.
                    if (ContactInfo.RelationEnum.isRelationInType(contactInfo.getRelationship(), 2)) {
                        contactInfo.setType(2);
					    contactInfo.setNew(false);
                        contacts.set(0, contactInfo);
                    } else {
                        contactInfo.setType(1);
					    contactInfo.setNew(false);
                        contacts.set(1, contactInfo);
					}
                }
				// Redraws the rows after the slots have been replaced.
				contactAdapter.notifyDataSetChanged();
			}
		});
	}

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
			if (requestCode == CONTACT_PICKER_REQUEST_CODE) {
                Contact contact = (Contact) data.getSerializableExtra(PARAMS);
            }
        }
    }

	@Override
	public int getContentViewId() {
		return R.layout.activity_apply_contact;
	}

	@Override
	public void save() {
		AlrorexReporting.report(this, "new_contacts_confirm_action", "old_contacts_confirm_action");
		// Outside process mode, confirming only closes the screen.
		if (isProcessMode()) {
			AlrorexApi.getLiaisons(new JSONArrayProcessor(this) {
				@Override
				public void success(JSONArray json) throws Exception {
					if (UserInfoProcessManager.checkLiaisons(json)) {
						Intent intent = new Intent(ApplyContactActivity.this, PersonalAddPhotoActivity.class);
						intent.putExtra(PROCESS_MODE, true);
                            startActivity(intent);
                            // finish removes this screen, so going back from the photo step does
                            // not return here.
                            finish();
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                        } else {
							Helper.showToast(ApplyContactActivity.this, "请填写完联系人信息");
						}
					}
				});
		} else {
			finish();
		}

	}

}
