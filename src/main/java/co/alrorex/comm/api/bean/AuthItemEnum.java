package co.alrorex.comm.api.bean;

import co.alrorex.anxin.R;

/**
 * The kinds of credit auth items and how each is drawn.
 */
public class AuthItemEnum {

    /** The auth types the server names; each starts its own flow. */
    public enum AuthItemKeyEnum {
        creditcard, zmxyAuth, sinaAuth, jdAuth, taobaoAuth, alipayAuth, alipay,
        personalSocialReport, salaryBill, mobileAuth, phonebook
    }

    /** The icon of an auth type when done and when not. */
    public enum AuthViewDefine {
        creditcard(R.drawable.ccard_enable, R.drawable.ccard_disable),
        sinaAuth(R.drawable.sina_enable, R.drawable.sina_disable),
        jdAuth(R.drawable.jd_enable, R.drawable.jd_disable),
        taobaoAuth(R.drawable.taobao_enable, R.drawable.taobao_disable),
        alipayAuth(R.drawable.alipay_enable, R.drawable.alipay_disable),
        alipay(R.drawable.alipay_enable, R.drawable.alipay_disable),
        personalSocialReport(R.drawable.ssecurity_enable, R.drawable.ssecurity_disable),
        salaryBill(R.drawable.gongzi_enable, R.drawable.gongzi_disable),
        mobileAuth(R.drawable.mobile_enable, R.drawable.mobile_disable),
        phonebook(R.drawable.contact_enable, R.drawable.contact_disable);

        public final int imageEnable;
        public final int imageDisable;

        AuthViewDefine(int imageEnable, int imageDisable) {
            this.imageEnable = imageEnable;
            this.imageDisable = imageDisable;
        }

        /** The definition of that auth type, null for a type without one. */
        public static AuthViewDefine getDefineByName(String name) {
            for (AuthViewDefine define : values()) {
                if (define.name().equals(name)) {
                    return define;
                }
            }
            return null;
        }
    }
}
