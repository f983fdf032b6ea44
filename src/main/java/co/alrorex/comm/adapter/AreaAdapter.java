/*
 * Shows each Province in the inherited list as one text row with its name, reusing rows through a
 * holder stored in the view's tag.
 */
package co.alrorex.comm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.Province;

public class AreaAdapter extends ArrayListAdapter<Province> {

	public AreaAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.listview_area, null);
			holder = new Viewholder();
			holder.province = (TextView) convertView.findViewById(R.id.area_text);
			convertView.setTag(holder);
		}else{
			holder=(Viewholder) convertView.getTag();
		}
		// The text is set on every bind, so a recycled row never keeps the previous province name.
		holder.province.setText(mList.get(position).getName());
		return convertView;
	}
	
	class Viewholder{
		TextView province;
	}
}
