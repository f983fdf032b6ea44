/*
 * Contact form for a push-back reason, built on AddContactActivity. It loads the user's liaisons
 * from the server and picks the first one whose relationship fits type 1 when the reason is the
 * relative code, or type 2 otherwise. If none fits, it creates a blank contact of that type.
 * Saving creates or updates the liaison by id, and on success marks the reason as answered, stores
 * its status and closes.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.ContactInfo;
import co.alrorex.comm.api.bean.PushBackReasonBean;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.util.FastJsonTools;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushBackContactActivity extends AddContactActivity {

	PushBackReasonBean pushBackReason;

	public static void launch(Context context, PushBackReasonBean pushBackReason) {
		Intent intent = new Intent(context, PushBackContactActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("reason", pushBackReason);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The reason is read before super.onCreate, so the field is already set while the parent's
		// setup runs.
		pushBackReason = (PushBackReasonBean) getIntent().getSerializableExtra("reason");
		super.onCreate(savedInstanceState);

		TextView head_title = (TextView) this.findViewById(R.id.head_title);
		head_title.setText(pushBackReason.getName());
	}
	
	
	@Override
	protected void initContactData() {
		// get contact info
		AlrorexApi.getLiaisons(new JSONArrayProcessor(this) {
			@Override
			public void success(JSONArray json) throws Exception {
				List<ContactInfo> contactInfos = FastJsonTools.getObjectList(json.toString(), ContactInfo.class);
				// The loop stops at the first fit. Example: for a relative reason, a list holding
				// a type-2 relation and then a type-1 relation skips the first entry and takes the
				// second, setting its type to 1.
				for (ContactInfo info : contactInfos) {
					if (ContactInfo.RelationEnum.isRelationInType(info.getRelationship(), 1) && isPushBackRelatives(pushBackReason)) {
						info.setType(1);
						contactInfo = info;
						break;
					} else if (ContactInfo.RelationEnum.isRelationInType(info.getRelationship(), 2) && !isPushBackRelatives(pushBackReason)) {
						info.setType(2);
						contactInfo = info;
						break;
					}
				}
				// If no liaison fitted, or the list was empty, a new ContactInfo of the wanted
				// type takes its place.
				if (contactInfo == null) {
					if (isPushBackRelatives(pushBackReason)) {
						contactInfo = new ContactInfo(true, 1);
					} else {
						contactInfo = new ContactInfo(true, 2);
					}
				}

				// The contact counts as new when it has no server id (negative) or the reason is
				// not yet ready. The form is filled from the existing record only when the id is
				// positive and the reason is ready.
				contactInfo.setNew(contactInfo.getId() < 0 || !pushBackReason.isReady());

				if (contactInfo.getId() > 0 && pushBackReason.isReady()) {
					initContactView();
				}
			}
		});
	}

	
	
	@Override
	protected void saveToServer(JSONObject requestJson) {
	
		// A negative id means no server record exists yet, so it is created. Otherwise the
		// existing one is updated by id, and both paths end the same way.
		if (contactInfo.getId() < 0) {
			AlrorexApi.createLiaison(requestJson,new JSONObjectProcessor(this, btn_preserve) {
				@Override
				public void success(JSONObject json) {
					pushBackReason.setResult(true);
					PushBackReasonBean.saveReasonStatus(pushBackReason);
					PushBackContactActivity.this.finish();
				}
			});
		} else {
			AlrorexApi.updateLiaison(contactInfo.getId(),requestJson,new JSONObjectProcessor(this, btn_preserve) {
				@Override
				public void success(JSONObject json) {
					pushBackReason.setResult(true);
					PushBackReasonBean.saveReasonStatus(pushBackReason);
					PushBackContactActivity.this.finish();
				}
			});
		}
	}
	
	

	private boolean isPushBackRelatives(PushBackReasonBean pushBackReason) {

		// Only CODE_CONTACT_RELATIVE selects the relative type; every other code falls to type 2.
		return pushBackReason.getCode() == PushBackReasonBean.CODE_CONTACT_RELATIVE;
	}

}
