package co.alrorex.comm.reconstruction.config;

/**
 * 友盟统计的事件id，事件名即常量名
 */
public enum UMEventDefine {
    /** 首页tab */
    home_tab,
    /** 我的tab */
    home_tab_profile,
    /** 帮助tab */
    home_tab_help,
    /** 更多tab */
    home_tab_other,
    /** 读取安装包的渠道或环境配置出错 */
    package_file_read_error
}
