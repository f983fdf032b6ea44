/*
 * Defines what the form adapter needs from a cell: set up its view once, bind it to one cell
 * definition and the shared form data, convert between stored values and shown text in both
 * directions, report its type, and react to focus gained or lost.
 */
package co.alrorex.creditcycle.welabform.cell.Interface;

import android.content.Context;
import android.view.View;

import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormCellDefine;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.FormDefine;

/**
 * 表单单元格。FormAdapter 依次调用 setContext、initView、initCell。
 */
public interface ICellViewHolder {
    void setContext(Context context);

    void initView(View convertView);

    void initCell(FormAdapter formAdapter, FormCellDefine formCellDefine, FormDefine formDefine, FormData formData);

    /** 表单值 -> 显示文字 */
    String getDescriptionByValue(Object value);

    /** 显示文字 -> 表单值 */
    Object getValueByDescription(CharSequence description);

    void setCellDescriptionByValue(Object value);

    int cellType();

    void OnFocus();

    void LoseFocus();
}
