package co.alrorex.comm.api.bean;

/**
 * 已上传文件的一项（服务器 doc_infos 中的一个元素）：位置 index（从 1 开始）、缩略图 key 和 url。
 */
public class DocumentInfo {
    private int index;
    private String key;
    private String url;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
