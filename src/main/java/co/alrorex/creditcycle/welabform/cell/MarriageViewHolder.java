/*
 * Select cell offering two marriage options from string resources, mapped to values 0 and 1 in the
 * order they are added.
 */
package co.alrorex.creditcycle.welabform.cell;

import android.view.View;

import co.alrorex.anxin.R;

public class MarriageViewHolder extends BaseSelectCellViewHolder {
    @Override
    public void initFormSelect(View convertView) {
        formSelect.addFormOption(convertView.getContext().getString(R.string.marriage_cell_0), 0);
        formSelect.addFormOption(convertView.getContext().getString(R.string.marriage_cell_1), 1);
    }


    @Override
    public int cellType() {
        return SELECT_TYPE;
    }
}
