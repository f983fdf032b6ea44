/*
 * Plain holder filled through setters; installments stays null until set, so callers should read
 * it only after the response is populated.
 */
package co.alrorex.comm.api.bean;

import java.util.List;

/**
 * 提现分期: 最低提现金额, 金额步长, 各期数的每万元月还款额
 */
public class WithdrawalsInstallmentResponse {

    private int min_amount;
    private int step;
    private List<WithdrawalsInstallmentData> installments;

    public int getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(int min_amount) {
        this.min_amount = min_amount;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public List<WithdrawalsInstallmentData> getInstallments() {
        return installments;
    }

    public void setInstallments(List<WithdrawalsInstallmentData> installments) {
        this.installments = installments;
    }

    /**
     * A repayment for another amount scales from the per-10000 figure: 350 per 10000 means 175 a
     * month for 5000.
     */
    public static class WithdrawalsInstallmentData {
        /** 期数, 如 "3M" */
        private String tenor;
        /** 每10000元的月还款额 */
        private float installment;

        public String getTenor() {
            return tenor;
        }

        public void setTenor(String tenor) {
            this.tenor = tenor;
        }

        public float getInstallment() {
            return installment;
        }

        public void setInstallment(float installment) {
            this.installment = installment;
        }
    }
}
