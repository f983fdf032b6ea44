/*
 * Displays a non-interactive section footer in the form list. initView finds the text and
 * container views and disables the row, and initCell sets the section title and resizes the
 * container to the section height in dp. setContext must be called before initCell, since the dp
 * conversion uses the stored context. The value and focus methods do nothing.
 */
package co.alrorex.creditcycle.welabform.cell;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.util.DensityUtil;
import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormCellDefine;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.FormDefine;
import co.alrorex.creditcycle.welabform.cell.Interface.ICellViewHolder;

public class SectionBottomCellViewHolder implements ICellViewHolder{

	private TextView textView;
	private RelativeLayout rl_form_section_cell;
	private Context context;

	@Override
	public void initView(View convertView) {
		// Disabled and not clickable, so taps on the footer row have no effect.
		convertView.setEnabled(false);
		convertView.setClickable(false);
		textView = (TextView) convertView.findViewById(R.id.cell_remind_tv);
		rl_form_section_cell = (RelativeLayout) convertView.findViewById(R.id.rl_form_section_cell);
	}

	@Override
	public String getDescriptionByValue(Object value) {
		return null;
	}

	@Override
	public Object getValueByDescription(CharSequence description) {
		return null;
	}

	@Override
	public void setCellDescriptionByValue(Object value) {
	}

	@Override
	public int cellType() {
		// Returns 0 rather than a named type constant.
		return 0;
	}

	@Override
	public void OnFocus() {
	}

	@Override
	public void LoseFocus() {
	}

	@Override
	public void initCell(FormAdapter formAdapter, FormCellDefine formCellDefine,	FormDefine formDefine, FormData formData) {
		textView.setText(formCellDefine.getSelectionTitle());
		// The width fills the list, and the height is converted from dp with the context given by
		// setContext; if that context was never set, the conversion gets null.
		rl_form_section_cell.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, Integer.valueOf(formCellDefine.getSelectionHeight()))));
	}
	
    @Override
    public void setContext(Context context) {
        this.context = context;
    }
}
