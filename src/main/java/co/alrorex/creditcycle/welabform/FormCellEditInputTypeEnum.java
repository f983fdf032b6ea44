package co.alrorex.creditcycle.welabform;

/**
 * 输入框类型，plist 中 input_type 的取值。
 */
public enum FormCellEditInputTypeEnum {
    IDCARD("idcard"),
    PHONE_NUMBER("phone");

    private final String sValue;

    FormCellEditInputTypeEnum(String sValue) {
        this.sValue = sValue;
    }

    public String getsValue() {
        return sValue;
    }
}
