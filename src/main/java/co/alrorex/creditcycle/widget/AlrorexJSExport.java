package co.alrorex.creditcycle.widget;

/**
 * Javascript自定义接口
 */
public interface AlrorexJSExport {
    /**
     * 获取用户名
     * @return 名称
     */
    public String getUserName();

    /**
     * 通过类型获取URL
     * @param authType 类型
     * @param url 请求的URl地址
     * @param submitUrl 提交的地址
     */
    public void goAuthTypeUrlParam(String authType,String url,String submitUrl);

    /**
     * 跳转到原生的页面
     * @param toPage 页面代号
     */
    public void gotoNativePage(String toPage);

    /**
     * 关闭
     */
    public void close();

    /**
     * 获取头部
     */
    public void getAppHeader();
}
