package co.alrorex.comm.api.bean;

/**
 * 银行卡对应的支付渠道: payCode 渠道编号("0001" 易联), backUrl 非易联渠道的网页绑卡地址
 */
public class PayChannel {

    private String payCode;
    private String backUrl;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
