package co.alrorex.creditcycle.welabform.cell;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormCellDefine;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.FormDefine;
import co.alrorex.creditcycle.welabform.cell.Interface.ICellViewHolder;

import org.json.JSONException;

/**
 * 带标题、输入框（cell_edit）、错误提示和分隔线的单元格。输入框的内容按 server 字段写入表单数据，
 * 失去焦点时按单元格的规则校验。
 */
public abstract class BaseCellViewHolder implements ICellViewHolder, TextWatcher, View.OnFocusChangeListener {
    public static final int EDIT_TYPE = 1;
    public static final int SELECT_TYPE = 2;
    public static final int PHOTO_TYPE = 3;
    public static final int PHOTO_SAMPLE_TYPE = 4;

    protected Context context;
    protected FormAdapter formAdapter;
    protected FormCellDefine formCellDefine;
    protected FormDefine formDefine;
    protected FormData formData;

    protected TextView cellTitleView;
    protected EditText cellEditView;
    protected View cellErrorView;
    protected TextView cellErrorTextView;
    protected View cellViewLine;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void initView(View convertView) {
        cellTitleView = (TextView) convertView.findViewById(R.id.cell_title);
        cellEditView = (EditText) convertView.findViewById(R.id.cell_edit);
        cellErrorView = convertView.findViewById(R.id.cell_error);
        cellErrorTextView = (TextView) convertView.findViewById(R.id.cell_error_value);
        cellViewLine = convertView.findViewById(R.id.cell_line);
    }

    @Override
    public void initCell(FormAdapter formAdapter, FormCellDefine formCellDefine, FormDefine formDefine, FormData formData) {
        this.formAdapter = formAdapter;
        this.formCellDefine = formCellDefine;
        this.formDefine = formDefine;
        this.formData = formData;
        if (cellTitleView != null) {
            cellTitleView.setText(formCellDefine.getName());
        }
        if (cellEditView != null) {
            setCellDescriptionByValue(formData.getValue(formCellDefine.getServer()));
            cellEditView.addTextChangedListener(this);
            cellEditView.setOnFocusChangeListener(this);
        }
        if (cellErrorTextView != null) {
            cellErrorTextView.setText(formCellDefine.getCheck_info());
        }
        showError(formCellDefine.isError());
        if (cellViewLine != null) {
            cellViewLine.setVisibility(formCellDefine.isShowLine() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String getDescriptionByValue(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public Object getValueByDescription(CharSequence description) {
        return description.toString().trim();
    }

    @Override
    public void setCellDescriptionByValue(Object value) {
        cellEditView.setText(getDescriptionByValue(value));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            OnFocus();
        } else if (formDefine.getFocusCell() == this) {
            LoseFocus();
        }
    }

    @Override
    public void OnFocus() {
        checkAndSumbit(true);
    }

    @Override
    public void LoseFocus() {
        checkAndSumbit(false);
        checkError(cellEditView.getText());
    }

    /**
     * 把输入框的内容写入表单数据；hasFocus 记录本单元格是否是当前焦点。
     */
    protected void checkAndSumbit(boolean hasFocus) {
        if (hasFocus) {
            formDefine.setFocusCell(this);
            showError(false);
        } else if (formDefine.getFocusCell() == this) {
            formDefine.setFocusCell(null);
        }
        if (cellEditView != null && formCellDefine.getServer() != null) {
            try {
                formData.getDatas().put(formCellDefine.getServer(), getValueByDescription(cellEditView.getText()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按单元格的规则校验文字，显示或隐藏错误提示。通过时返回 true。
     */
    protected boolean checkError(CharSequence text) {
        boolean error = formCellDefine.hasCheck() && !formCellDefine.checkValue(getValueByDescription(text));
        formCellDefine.setError(error);
        showError(error);
        return !error;
    }

    private void showError(boolean error) {
        if (cellErrorView != null) {
            cellErrorView.setVisibility(error ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /** 输入时随时写入表单数据，单元格重建时内容不会丢失 */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (cellEditView.hasFocus()) {
            checkAndSumbit(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
