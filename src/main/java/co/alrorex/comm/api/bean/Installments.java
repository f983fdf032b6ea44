package co.alrorex.comm.api.bean;

/**
 * 一个借款金额及其可选的各期数还款明细
 */
public class Installments {

    private int amount;
    private InstallmentDetails[] iDetails;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public InstallmentDetails[] getiDetails() {
        return iDetails;
    }

    public void setiDetails(InstallmentDetails[] iDetails) {
        this.iDetails = iDetails;
    }
}
