package co.alrorex.comm.presenter;

import co.alrorex.comm.AppApplication;
import co.alrorex.comm.api.bean.InstallmentDetails;
import co.alrorex.comm.api.bean.Installments;
import co.alrorex.comm.api.bean.ListItem;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.api.bean.Promotion;
import co.alrorex.comm.imodel.IHomePgfmModel;
import co.alrorex.comm.iview.IHomePageFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页的公用方法: 推广项加入列表, 金额/期数的默认值与还款额, 款项(loans)中的还款进度与还款日
 */
public class HomePgfmUtils {

    /** 推广接口返回的每组数据的键: resource 推广位, values 推广列表; home_notice 首页公告推广位 */
    public enum KeyVaule {
        resource, values, home_notice
    }

    /** 推广在首页列表中的项类型(款项为0) */
    public static final int ITEM_PROMOTION = 1;

    private static HomePgfmUtils instance;

    private HomePgfmUtils() {
    }

    public static synchronized HomePgfmUtils getInstance() {
        if (instance == null) {
            instance = new HomePgfmUtils();
        }
        return instance;
    }

    /**
     * 把推广依次作为推广项加到列表末尾
     */
    public List<ListItem> listAddPromotions(List<Promotion> promotions, List<ListItem> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (promotions != null) {
            for (Promotion promotion : promotions) {
                items.add(new ListItem(ITEM_PROMOTION, promotion));
            }
        }
        return items;
    }

    /**
     * 默认金额与期数: 沿用上次选择的金额和期数, 没有则取最高金额和它的最长期数(不可选时由model向下调整)
     */
    public void setDefaultAmountAndTenor(ArrayList<Installments> instlist, IHomePgfmModel model) {
        int amountIndex = instlist.size() - 1;
        for (int i = 0; i < instlist.size(); i++) {
            if (String.valueOf(instlist.get(i).getAmount()).equals(AppApplication.installment_amount)) {
                amountIndex = i;
                break;
            }
        }
        InstallmentDetails[] details = instlist.get(amountIndex).getiDetails();
        int tenorIndex = indexOfTenor(details, AppApplication.installment_tenor);
        if (tenorIndex < 0) {
            tenorIndex = details.length - 1;
        }
        model.setCurAmount(amountIndex);
        model.setCurTenor(tenorIndex);
    }

    /**
     * 按金额下标和期数下标记下申请金额、期数和每月还款额, 并刷新显示
     */
    public void refreshPayment(ArrayList<Installments> instlist, int amountIndex, int tenorIndex, IHomePageFragment view) {
        if (instlist == null || amountIndex < 0 || amountIndex >= instlist.size()) {
            return;
        }
        Installments installments = instlist.get(amountIndex);
        InstallmentDetails details = installments.getiDetails()[tenorIndex];
        AppApplication.installment_amount = String.valueOf(installments.getAmount());
        AppApplication.installment_tenor = details.getTenor();
        AppApplication.amountdue = String.format("%.2f", details.getInstallment());
        AppApplication.amountdue_min = String.format("%.2f", details.getMin_installment());
        AppApplication.amountdue_max = String.format("%.2f", details.getMax_installment());
        view.refreshPayment();
    }

    /**
     * 期数(如 "6M")在期数列表中的下标; 各金额的期数排列相同, 按第一个金额查找, 没有时为0
     */
    public int getTenorByString(ArrayList<Installments> instlist, String spTenor) {
        if (instlist == null || instlist.isEmpty()) {
            return 0;
        }
        int index = indexOfTenor(instlist.get(0).getiDetails(), spTenor);
        return index < 0 ? 0 : index;
    }

    private static int indexOfTenor(InstallmentDetails[] details, String tenor) {
        for (int i = 0; i < details.length; i++) {
            if (details[i].getTenor().equals(tenor)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 款项列表中申请编号为applicationId的款项, 没有时为null
     */
    public static JSONObject getLoanByApplicationId(String applicationId, JSONArray loans) throws JSONException {
        for (int i = 0; i < loans.length(); i++) {
            JSONObject loan = loans.getJSONObject(i);
            if (loan.optString("application_id").equals(applicationId)) {
                return loan;
            }
        }
        return null;
    }

    /**
     * 还款进度: 已还清的期数占总期数的百分比
     */
    public static int getDueProgress(JSONObject loan) throws JSONException {
        JSONArray dues = loan.optJSONArray("dues");
        if (dues == null || dues.length() == 0) {
            return 0;
        }
        int settled = 0;
        for (int i = 0; i < dues.length(); i++) {
            if ("settled".equals(dues.getJSONObject(i).optString("state"))) {
                settled++;
            }
        }
        return settled * 100 / dues.length();
    }

    /**
     * 还款日: 第一期的还款日(due_datetime_1m)和最后一期的还款日(due_datetime)
     */
    public static void setLoanDueTime(LoanApplication loanApplication, JSONObject loan) throws JSONException {
        JSONArray dues = loan.optJSONArray("dues");
        if (dues == null || dues.length() == 0) {
            return;
        }
        String first = null;
        String last = null;
        for (int i = 0; i < dues.length(); i++) {
            String date = dues.getJSONObject(i).getString("due_date");
            if (first == null || date.compareTo(first) < 0) {
                first = date;
            }
            if (last == null || date.compareTo(last) > 0) {
                last = date;
            }
        }
        loanApplication.setDue_datetime_1m(first);
        loanApplication.setDue_datetime(last);
    }
}
