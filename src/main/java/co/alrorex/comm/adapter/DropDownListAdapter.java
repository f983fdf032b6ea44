package co.alrorex.comm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.DropDownBean;
import co.alrorex.comm.witget.AlrorexPopupWindow;

/**
 * 下拉菜单的选项：按 useContext 显示名称或描述
 */
public class DropDownListAdapter extends ArrayListAdapter<DropDownBean> {

	private String useContext = AlrorexPopupWindow.NAME_CONTEXT;

	public DropDownListAdapter(Activity activity) {
		super(activity);
	}

	public void setUseContext(String useContext) {
		this.useContext = useContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.listview_drop_down_item, null);
		}
		DropDownBean bean = mList.get(position);
		String text = AlrorexPopupWindow.DESCRIPTION_CONTEXT.equals(useContext) ? bean.getDescription() : bean.getName();
		((TextView) convertView.findViewById(R.id.tv_ddl_item)).setText(text);
		return convertView;
	}
}
