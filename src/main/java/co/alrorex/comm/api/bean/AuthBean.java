package co.alrorex.comm.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the credit info screen: a title and its auth items.
 */
public class AuthBean implements Serializable {

    private String title;
    private List<AuthItem> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AuthItem> getItems() {
        return items;
    }

    public void setItems(List<AuthItem> items) {
        this.items = items;
    }

    /** A page is complete when every required item on it is authed. */
    public boolean isComplete() {
        if (items != null) {
            for (AuthItem item : items) {
                if (item.isRequired() && !item.isAuth()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * One auth item: its type ({@link AuthItemEnum.AuthItemKeyEnum} name), title, description and
     * status (0 not done, 1 waiting for the third party, 2 done); web auths also carry the page
     * to open and where it submits.
     */
    public static class AuthItem implements Serializable {
        public static final int STATUS_NONE = 0;
        public static final int STATUS_PENDING = 1;
        public static final int STATUS_DONE = 2;

        private String authType;
        private String title;
        private String desc;
        private int status;
        private boolean required;
        private String url;
        private String submitUrl;

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isRequired() {
            return required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSubmitUrl() {
            return submitUrl;
        }

        public void setSubmitUrl(String submitUrl) {
            this.submitUrl = submitUrl;
        }

        public boolean isAuth() {
            return status == STATUS_DONE;
        }

        public boolean isPending() {
            return status == STATUS_PENDING;
        }
    }
}
