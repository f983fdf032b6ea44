package co.alrorex.comm.model;

/**
 * 版本检查的结果: needFaceUpdate 为强制更新, needUpdate 为可选更新, title/content/url 为更新对话框的内容和下载地址.
 */
public class UpdateVersionInfoModel {
    public String title;
    public String content;
    public String url;
    public boolean needUpdate;
    public boolean needFaceUpdate;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public boolean isNeedFaceUpdate() {
        return needFaceUpdate;
    }
}
