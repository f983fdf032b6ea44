/*
 * Maps server business-type strings to QUOTA or NORMAL, and getBusinessType gives the string back.
 */
package co.alrorex.creditcycle.util;

public enum BusinessTypeEnum {

    QUOTA("quota", "额度授信业务"),
    NORMAL("normal", "普通贷款申请业务");


    BusinessTypeEnum(String name, String description) {
        this.name = name;
        this.description = description;
    }

    String name;
    String description;

    public static BusinessTypeEnum fromName(String name) {
        // Null or unknown names yield NORMAL; because equals is case-sensitive, "quota" gives
        // QUOTA but "QUOTA" gives NORMAL.
        BusinessTypeEnum businessTypeEnum = BusinessTypeEnum.NORMAL;
        for (BusinessTypeEnum value : BusinessTypeEnum.values()) {
            if (value.name.equals(name)) {
                businessTypeEnum = value;
                break;
            }
        }
        return businessTypeEnum;
    }

    /**
     * Returns the server string, so passing it back to fromName gives the same constant.
     */
    public String getBusinessType() {
        return name;
    }
}
