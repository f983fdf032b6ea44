/*
 * Text-entry cell built on BaseCellViewHolder. After the base setup, it copies any text already in
 * the field into the form data and, depending on the definition's input_type, restricts the
 * keyboard to ID-card or phone-number characters. Gaining focus calls checkAndSumbit(true). Losing
 * focus calls checkAndSumbit(false) and then checks the current text for errors.
 */
package co.alrorex.creditcycle.welabform.cell;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;

import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormCellDefine;
import co.alrorex.creditcycle.welabform.FormCellEditInputTypeEnum;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.FormDefine;

import org.json.JSONException;

public class EditCellViewHolder extends BaseCellViewHolder {
    public EditCellViewHolder() {
    }

    @Override
    public void initCell(FormAdapter formAdapter, final FormCellDefine formCellDefine, FormDefine formDefine, final FormData formData) {
        super.initCell(formAdapter, formCellDefine, formDefine, formData);
        // Saves the text only when it is non-empty, so an empty field never overwrites an existing
        // form value with an empty string.
        if (formCellDefine.getDefineMap().containsKey("server")) {
            try {
                if (cellEditView.getText() != null && cellEditView.getText().length() != 0) {
                    formData.getDatas().put(formCellDefine.getServer(), cellEditView.getText().toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (formCellDefine.getDefineMap().containsKey("input_type")) {
            // The input_type entry must be a plist string, or the cast throws.
            com.longevitysoft.android.xml.plist.domain.String inputType = (com.longevitysoft.android.xml.plist.domain.String) formCellDefine.getDefineMap().get("input_type");
            // Matching uses endsWith, so any value ending in the enum's string selects that mode.
            // The ID-card test runs first, and a value matching neither leaves the base input
            // setup unchanged.
            if (inputType.getValue().endsWith(FormCellEditInputTypeEnum.IDCARD.getsValue())) {
                initIdCardInput();
            } else if (inputType.getValue().endsWith(FormCellEditInputTypeEnum.PHONE_NUMBER.getsValue())) {
                initPhoneInput();
            }
        }
    }

    @Override
    public void initView(View convertView) {
        super.initView(convertView);
    }

    @Override
    public int cellType() {
        return EDIT_TYPE;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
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

    private void initIdCardInput() {
        // The phone class brings up a numeric keypad, and AllCaps turns a typed x into X. The key
        // listener's input type (the text class, whose keyboard has the X of a check digit)
        // replaces this one, and the listener limits entry to digits plus x/X.
        cellEditView.setInputType(InputType.TYPE_CLASS_PHONE);
        cellEditView.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        cellEditView.setKeyListener(new NumberKeyListener() {

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }

            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'x', 'X'};
            }
        });
    }

    /**
     * setKeyListener applies the listener's getInputType, so the number class replaces the phone
     * class set just before. Only the ten digits are accepted, so characters such as +, - or
     * spaces cannot be typed.
     */
    private void initPhoneInput() {
        cellEditView.setInputType(InputType.TYPE_CLASS_PHONE);
        cellEditView.setKeyListener(new NumberKeyListener() {

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }

            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0',};
            }
        });
    }
}
