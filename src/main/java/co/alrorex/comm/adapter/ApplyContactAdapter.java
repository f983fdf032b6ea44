/*
 * Lists a user's contacts, one row each. A placeholder entry (isNew) shows grey hint text and an
 * add icon. A filled entry shows the name, the mobile number, a relationship label looked up in
 * the database, and an icon coloured by completeness. Tapping a row opens AddContactActivity for
 * that position. Tapping the icon opens that screen too for a placeholder, and otherwise asks to
 * confirm deletion. A confirmed deletion replaces the entry with a placeholder once the server
 * call succeeds.
 */
package co.alrorex.comm.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.activity.AddContactActivity;
import co.alrorex.comm.api.bean.ContactInfo;
import co.alrorex.comm.api.bean.DropDownBean;
import co.alrorex.comm.db.Database;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reporting.AlrorexReporting;

import java.util.List;

import org.json.JSONObject;

public class ApplyContactAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Set only through setdata, which must run before the list is shown because getCount reads its
	 * size.
	 */
	private List<ContactInfo> info;
	private LayoutInflater inflater;
	/**
	 * Source of the relationship options, read again on every bind of a filled row.
	 */
	private Database db;
	/**
	 * Refers to the holder of whichever row was bound most recently, so it serves only the bind.
	 */
	private viewholder holder;
	/**
	 * Defaults to true; together with AppApplication.canEditProfile it decides whether the
	 * add/delete icon is visible.
	 */
	private boolean canEdit = true;

	public ApplyContactAdapter(final Context ctx) {
		context = ctx;
		inflater = LayoutInflater.from(context);
		db = new DatabaseImpl(context);
	}
	/**
	 * Same as the one-argument constructor, but lets the caller hide the icon by passing false.
	 */
	public ApplyContactAdapter(final Context ctx, boolean canEdit) {
		context = ctx;
		inflater = LayoutInflater.from(context);
		this.canEdit = canEdit;
		db = new DatabaseImpl(context);
	}
	public void setdata(List<ContactInfo> info) {
		// Only the reference is kept, so the placeholder written on delete also appears in the
		// caller's list.
		this.info = info;
	}

	@Override
	public int getCount() {
		return info.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new viewholder();
			convertView = inflater.inflate(R.layout.listview_apply_mycontact_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_listcontact_name);
			holder.tel = (TextView) convertView.findViewById(R.id.tv_listcontact_tel);
			holder.imagerelationship = (ImageView) convertView.findViewById(R.id.iv_relationship);
			holder.textrelationship = (TextView) convertView.findViewById(R.id.tv_listcontact_relation);
			holder.delect = (ImageView) convertView.findViewById(R.id.imageview_add_or_delete);
			// The icon shows only when both this adapter and the profile allow editing.
			holder.delect.setVisibility(canEdit && AppApplication.canEditProfile ? View.VISIBLE : View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (viewholder) convertView.getTag();
		}
		// Listeners are bound again on every call because a recycled row may now stand for a
		// different position.
		convertView.setOnClickListener(new ViewClick(position));
		if (info.get(position).isNew()) {
			holder.name.setText("姓名");
			holder.name.setTextColor(Color.GRAY);
			holder.tel.setText("手机号码");
			holder.delect.setImageDrawable(context.getResources().getDrawable(R.drawable.contact_add));
			holder.textrelationship.setVisibility(View.GONE);
			// A placeholder still uses the relatives icon or the other one in grey, so each empty
			// slot keeps its kind.
			if (info.get(position).isRelatives())
				holder.imagerelationship.setImageResource(R.drawable.icon_qin_gray);
			else
				holder.imagerelationship.setImageResource(R.drawable.icon_tong_gray);
		} else {
			holder.name.setText(info.get(position).getName());
			holder.name.setTextColor(Color.BLACK);
			holder.tel.setText(info.get(position).getMobile());
			holder.delect.setImageDrawable(context.getResources().getDrawable(R.drawable.delect));
			holder.textrelationship.setVisibility(View.VISIBLE);
			// The label is shown only when the stored value matches a relationship from the
			// database. Otherwise it is cleared, so a recycled row shows no other contact's label.
			DropDownBean relationship = AddContactActivity.getRelationshipByValue(db.getRelationships(),
					info.get(position).getRelationship());
			// The relationship list is fetched from the database on every bind of a filled row.
			if (relationship != null) {
				holder.textrelationship.setText("[" + relationship.getDescription() + "]");
			} else {
				holder.textrelationship.setText("");
			}
			// Complete contacts get the coloured icon and incomplete ones the grey variant.
			if (info.get(position).isComplete()) {
				if (info.get(position).isRelatives())
					holder.imagerelationship.setImageResource(R.drawable.icon_qin);
				else
					holder.imagerelationship.setImageResource(R.drawable.icon_tong);
			} else {
				if (info.get(position).isRelatives())
					holder.imagerelationship.setImageResource(R.drawable.icon_qin_gray);
				else
					holder.imagerelationship.setImageResource(R.drawable.icon_tong_gray);
			}
		}
		holder.delect.setOnClickListener(new ConfirmRemoveLiaison(position));
		return convertView;
	}

	/**
	 * Keeps a row's views in its tag so that a recycled row skips findViewById.
	 */
	class viewholder {
		public TextView name, tel, relationship,textrelationship;
		public ImageView delect, imagerelationship;
	}

	/** 每个listview的点击事件 **/
	class ViewClick implements View.OnClickListener {
		private int position;

		public ViewClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			AlrorexReporting.report(context, "new_contacts_plusbutton_action");
			// The tap is reported as an analytics event before the edit screen opens for this
			// contact and position.
			AddContactActivity.launch(context, info.get(position), position);
		}
	}

	/** 删除联系人确认 **/
	class ConfirmRemoveLiaison implements View.OnClickListener {

		private int position;

		public ConfirmRemoveLiaison(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// A placeholder has nothing to delete, so its icon behaves like a row tap.
			if (info.get(position).isNew()) {
				AddContactActivity.launch(context, info.get(position), position);
			} else {
				AlertDialog.Builder dlg = new AlertDialog.Builder(context)
						.setTitle(R.string.alertDialog_liaison_remove_info);

				setPositiveButton(dlg, position, v);
				setNegativeButton(dlg);
				dlg.create().show();
			}
		}
	}

	/**
	 * 确认是否删除联系人
	 * 
	 * @param position
	 *            联系人在列表中的位置
	 * @param delect
	 *            该行的删除图标，请求期间不可点
	 */
	private AlertDialog.Builder setPositiveButton(AlertDialog.Builder dlg, final int position, final View delect) {
		return dlg.setPositiveButton(R.string.alertDialog_popup_remove, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The contact's server id is sent, and the list changes only in success.
				AlrorexApi.delectLiaison(info.get(position).getId(),new JSONObjectProcessor(context,delect){
					@Override
					public void success(JSONObject json) {
						// The new placeholder keeps the deleted contact's type. For example,
						// deleting a relative at position 1 leaves a grey relatives placeholder at
						// position 1.
						ContactInfo newInfo=new ContactInfo(true, info.get(position).getType());
						info.set(position, newInfo);
						 notifyDataSetChanged();
						}
					@Override
					public void error(int state, JSONObject json) throws Exception {
					}
				});
			} 
		});
	}

	/**
	 * 取消联系人删除
	 */
	private AlertDialog.Builder setNegativeButton(AlertDialog.Builder dlg) {
		// Cancel only closes the dialog.
		return dlg.setNegativeButton(R.string.alertDialog_popup_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}
}
