package co.alrorex.comm.api.bean;

import android.text.TextUtils;

/**
 * 用户绑定的收/还款银行卡及其验证、签约状态
 */
public class PaymentCard {

    /** pass 验证通过, wait 换卡审核中, fail 换卡失败, fault 信息有误 */
    private String state;
    /** 签约状态, "02" 为已签约 */
    private String policyState;
    /** 是否可以换卡 */
    private boolean renew;
    private String accountNumber;
    private int bankId;
    private int bankCardId;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPolicyState() {
        return policyState;
    }

    public void setPolicyState(String policyState) {
        this.policyState = policyState;
    }

    public boolean isRenew() {
        return renew;
    }

    public void setRenew(boolean renew) {
        this.renew = renew;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public int getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(int bankCardId) {
        this.bankCardId = bankCardId;
    }

    /**
     * 没有卡号即还没有绑卡
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(accountNumber);
    }
}
