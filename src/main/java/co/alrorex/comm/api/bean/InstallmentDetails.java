package co.alrorex.comm.api.bean;

/**
 * 某期数的月还款额(及其区间), 以及该期数对当前金额是否可选
 */
public class InstallmentDetails {

    private String tenor;
    private boolean selectable;
    private double installment;
    private double max_installment;
    private double min_installment;

    public String getTenor() {
        return tenor;
    }

    public void setTenor(String tenor) {
        this.tenor = tenor;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public double getInstallment() {
        return installment;
    }

    public void setInstallment(double installment) {
        this.installment = installment;
    }

    public double getMax_installment() {
        return max_installment;
    }

    public void setMax_installment(double max_installment) {
        this.max_installment = max_installment;
    }

    public double getMin_installment() {
        return min_installment;
    }

    public void setMin_installment(double min_installment) {
        this.min_installment = min_installment;
    }
}
