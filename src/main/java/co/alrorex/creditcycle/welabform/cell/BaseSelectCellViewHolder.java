/*
 * Lets a form cell be filled only by picking from a fixed list. A subclass fills the option list
 * during initView, and a tap on the cell's view opens a dialog of option texts. The pick is stored
 * in the form data and the cell shows its text. Texts and values sit in two parallel lists, so one
 * index links a shown text to its stored value in the dialog and in both lookups.
 */
package co.alrorex.creditcycle.welabform.cell;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 选择单元格：点击后从 formSelect 的选项中选一项，表单数据保存选项的值，输入框显示选项的文字。
 */
public abstract class BaseSelectCellViewHolder extends BaseCellViewHolder {
    protected FormSelect formSelect;

    /** 向 formSelect 添加选项 */
    public abstract void initFormSelect(View convertView);

    @Override
    public void initView(View convertView) {
        super.initView(convertView);
        // Created anew before initFormSelect, so the subclass adds into an empty list and options
        // do not pile up if initView runs again.
        formSelect = new FormSelect();
        initFormSelect(convertView);
        // Not focusable, so a tap reaches the click listener that opens the option dialog instead
        // of focusing the view.
        cellEditView.setFocusable(false);
        cellEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelect();
            }
        });
    }

    private void showSelect() {
        new AlertDialog.Builder(context)
                .setTitle(formCellDefine.getName())
                .setItems(formSelect.getDescriptions(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the description array, and it also indexes values because
                        // addFormOption appends to both lists together.
                        Object value = formSelect.values.get(which);
                        try {
                            formData.getDatas().put(formCellDefine.getServer(), value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setCellDescriptionByValue(value);
                        // The error check gets the option text, not the raw value.
                        checkError(getDescriptionByValue(value));
                    }
                }).show();
    }

    @Override
    public String getDescriptionByValue(Object value) {
        String description = formSelect.getDescription(value);
        // An unmatched or null value shows as an empty string rather than null.
        return description == null ? "" : description;
    }

    @Override
    public Object getValueByDescription(CharSequence description) {
        return formSelect.getValue(description.toString());
    }

    /**
     * 选项列表：显示文字和保存的值一一对应。
     */
    public static class FormSelect {
        private final List<String> descriptions = new ArrayList<String>();
        private final List<Object> values = new ArrayList<Object>();

        public void addFormOption(String description, Object value) {
            descriptions.add(description);
            values.add(value);
        }

        public String[] getDescriptions() {
            return descriptions.toArray(new String[descriptions.size()]);
        }

        /** 值相同（按文字比较，服务器返回的值可能是字符串）的选项文字，没有时为 null */
        public String getDescription(Object value) {
            // The null check ends the loop at once, so a null value never matches. Comparing
            // string forms lets an Integer 1 match an option stored as "1".
            for (int i = 0; value != null && i < values.size(); i++) {
                if (String.valueOf(values.get(i)).equals(String.valueOf(value))) {
                    return descriptions.get(i);
                }
            }
            return null;
        }

        public Object getValue(String description) {
            // With duplicate texts, indexOf finds the first, so that option's value is returned.
            int i = descriptions.indexOf(description);
            return i < 0 ? null : values.get(i);
        }
    }
}
