/*
 * Plain holder for the withdrawable-amount reply, read and written through getters and setters;
 * both fields are 0 until set.
 */
package co.alrorex.comm.api.bean;

/**
 * 可提现额度: state 0/1 有可提现额度, 2 不可提现; credit_line 可提现金额
 */
public class WithdrawalsAmountResponse {

    private int state;
    private double credit_line;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getCredit_line() {
        return credit_line;
    }

    public void setCredit_line(double credit_line) {
        this.credit_line = credit_line;
    }
}
