/*
 * Shows one row per City, with its name in area_text of listview_area.
 */
package co.alrorex.comm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.City;

/**
 * 每行显示一个城市名称
 */
public class CityAdapter extends ArrayListAdapter<City> {

	public CityAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the ListView offers one and inflates a new one only
		// otherwise.
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.listview_area, null);
		}
		((TextView) convertView.findViewById(R.id.area_text)).setText(mList.get(position).getName());
		return convertView;
	}
}
