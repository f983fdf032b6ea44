/*
 * Enum values that tag a collected user behaviour: its action type and outcome.
 */
package co.alrorex.comm.util.userbehavior;

/**
 * 用户行为记录的取值
 */
public class CacheModel {

    /** 行为的结果：开始编辑、填了空值、填写正确 */
    public enum CONTENT_TYPE {
        start, empty, right
    }

    /** 行为的类型 */
    public enum ACTION_TYPE {
        edit
    }
}
