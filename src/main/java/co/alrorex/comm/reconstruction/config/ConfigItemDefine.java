/*
 * Names the server-supplied configuration lists. The name field, not the constant name, is the
 * key, so BANK is stored and requested as "banks".
 */
package co.alrorex.comm.reconstruction.config;

/**
 * 服务端下发的配置项，name为配置项在接口和本地版本记录中的名字
 */
public enum ConfigItemDefine {
    BANK("banks"),
    SCHOOL("schools"),
    DEGREE("degrees"),
    RELATIONSHIP("relationships"),
    AREAS("areas"),
    POSITIONS("positions"),
    INDUSTRIES("industries"),
    /** 客服电话等文案 */
    CONTENTS("contents");

    public final String name;

    ConfigItemDefine(String name) {
        this.name = name;
    }
}
