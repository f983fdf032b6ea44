/*
 * Maps the server's apply-state strings to constants; fromName does a linear, case-sensitive
 * match.
 */
package co.alrorex.creditcycle.util;

/**
 * name holds the server's state string and description a readable label.
 */
public enum ApplyStatusEnum {
    NO_FREEZE("normal", "未冻结，可提现"),
    FREEZE("freezed", "人工冻结"),
    AUTO_FREEZE("autoFreezed", " 自动冻结"),
    APPROVING("approving", "审批中"),
    NOT_APPLY("notApplied", "未申请提额");


    ApplyStatusEnum(String name, String description) {
        this.name = name;
        this.description = description;
    }

    String name;
    String description;


    public static ApplyStatusEnum fromName(String name) {
        // NO_FREEZE is the fallback for null or unknown input: fromName("approving") gives
        // APPROVING, while fromName("Approving") gives NO_FREEZE.
        ApplyStatusEnum status = ApplyStatusEnum.NO_FREEZE;
        for (ApplyStatusEnum value : ApplyStatusEnum.values()) {
            if (value.name.equals(name)) {
                status = value;
                break;
            }
        }
        return status;
    }
}
