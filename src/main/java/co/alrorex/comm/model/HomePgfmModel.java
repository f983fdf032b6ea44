/*
 * Loads the home screen's data from the AlrorexApi endpoints and hands every result to one
 * LoadDataFinishedListener. Installment tables become Installments objects sorted by amount, and
 * curAmount indexes into that list. So getInstallments must succeed before getRealCurTenorIndex or
 * checkForTenorSelected are called. Loan data comes from a chain: getLoanApplications fetches
 * applications, then promotion info, then, if applications exist, getLoans merges repayment data
 * into them. The list items, with banner promotions added, go to the listener only at the end of
 * that chain.
 */
package co.alrorex.comm.model;

import android.content.Context;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.InstallmentDetails;
import co.alrorex.comm.api.bean.Installments;
import co.alrorex.comm.api.bean.ListItem;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.api.bean.Promotion;
import co.alrorex.comm.imodel.IHomePgfmModel;
import co.alrorex.comm.presenter.HomePgfmUtils;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.ProductEnum;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.util.FastJsonTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * all data load in {@link HomePgfmModel} Class
 * 
 *
 */
public class HomePgfmModel implements IHomePgfmModel {
    public static final String TAG = "HomePgfmModel";

    /**
     * Shared singleton; each loan path uses it to append the home_title banner promotions to
     * items.
     */
    private HomePgfmUtils       homeUtils;// 首页导航拿到需要展示的list

    private Context                context;
    /**
     * Written by getRealCurTenorIndex on each call; true when the requested tenor index had to
     * move down to a selectable one.
     */
    private boolean                adjustedTenor;                           // 是否调整了期数

    /**
     * Set by either setLoadDataListener or setLoadingListener. Every callback checks it for null,
     * so results that arrive while no listener is set are dropped.
     */
    private LoadDataFinishedListener loadDataListener;                      // 数据获取结束

    /**
     * Read as an index into the sorted instlist by getRealCurTenorIndex and checkForTenorSelected,
     * not as an amount value; 0 selects the smallest amount.
     */
    private int                    curAmount = 0;
    /**
     * Replaced in the constructor from the app_product string; getLoans uses it to decide whether
     * a loan row is shown.
     */
    private ProductEnum            productEnum = ProductEnum.WLD;

    /**
     * Rebuilt on each successful getInstallments and kept in ascending amount order.
     */
    private ArrayList<Installments> instlist;

    /**
     * Only stored by setCurTenor and returned by getCurTenor; nothing else in this class reads it.
     */
    private int                              curTenor    = 0;

    /**
     * Parsed from the last non-empty applications response and null until then; getLoans fills in
     * loan fields on these same objects.
     */
    private ArrayList<LoanApplication>       loansDatas;

    /**
     * Rows handed to the view; cleared on every load and may be swapped for the list that
     * listAddPromotions returns.
     */
    private List<ListItem>         items;

    /**
     * Orders installments by ascending amount, e.g. 5000 against 3000 gives 1, so 3000 sorts
     * first; equal amounts give 0.
     */
    private Comparator<Installments> comp = new Comparator<Installments>() {

        @Override
        public int compare(Installments inst1, Installments inst2) {
            int result = 0;

            if (inst1.getAmount() < inst2.getAmount()) {
                result = -1;
            } else if (inst1.getAmount() == inst2.getAmount()) {
                result = 0;
            } else if (inst1.getAmount() > inst2.getAmount()) {
                result = 1;
            }

            return result;
        }
    };

    // 首页加载数据的回调接口, 获取数据后, 回调接口通知view
    public interface LoadDataFinishedListener {
        void onFailed(String errcode) throws Exception;

        void onInstallmentSuccess(ArrayList<Installments> datas) throws Exception;

        void onUpdateNotificationSuccess(List<Promotion> noticedatas);

        void onApplicationLoanSuccess(List<ListItem> items, ArrayList<LoanApplication> loansDatas);

        void onGetMessageStatusSuccess(int msgCount);
    }

    /**
     * Both lists start empty, so the later clear() calls always have a list. The product must be
     * named by the app_product string resource.
     */
    public HomePgfmModel(Context context) {
        this.context = context;
        instlist = new ArrayList<>();
        this.items = new ArrayList<>();
        homeUtils = HomePgfmUtils.getInstance();
        productEnum = ProductEnum.getProduct(context.getString(R.string.app_product));
    }

    public void setLoadDataListener(LoadDataFinishedListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    @Override
    public boolean isAdjustedTenor() {
        return adjustedTenor;
    }

    @Override
    public int getCurAmount() {
        return curAmount;
    }

    @Override
    public int getCurTenor() {
        return curTenor;
    }

    /**
     * Walks down from the requested index to the nearest lower selectable tenor of the current
     * amount's entry. For selectable flags [true, true, false, false] and a request of 3, indexes
     * 3 and 2 are skipped and 1 is returned, with adjustedTenor set to true. The loop stops at 0
     * even when index 0 is not selectable. instlist must be loaded, and both indexes must be in
     * range, or the get or array access throws.
     */
    @Override
    public int getRealCurTenorIndex(int curTenorIndex) {
        Installments installments = instlist.get(curAmount);
        InstallmentDetails[] detailsesArray = installments.getiDetails();
        InstallmentDetails installmentDetails = detailsesArray[curTenorIndex];
        int requestedIndex = curTenorIndex;
        while (!installmentDetails.isSelectable() && curTenorIndex > 0) {
            curTenorIndex--;
            installmentDetails = detailsesArray[curTenorIndex];
        }
        if (requestedIndex != curTenorIndex) {
            adjustedTenor = true;
        } else {
            adjustedTenor = false;
        }
        return curTenorIndex;
    }

    @Override
    public void setLoadingListener(LoadDataFinishedListener listener) {
        loadDataListener = listener;
    }

    /**
     * Scans the promotion groups for the first one whose resource key is home_notice, parses its
     * values array into Promotion objects and notifies the listener only when that list is
     * non-empty. The break stops after the first match; if nothing matches, the listener hears
     * nothing.
     */
    @Override
    public void updateNotification() {
        AlrorexApi.getPromotionInfo(new JSONArrayProcessor(null, null, this.context) {
            @Override
            public void error(int state, JSONObject json) throws Exception {
                if (loadDataListener != null) {
                    loadDataListener.onFailed(json.toString());
                }
            }

            @Override
            public void success(JSONArray json) throws Exception {


                for (int i = 0; i < json.length(); i++) {
                    if (HomePgfmUtils.KeyVaule.home_notice.name().equals(json.getJSONObject(i).getString(HomePgfmUtils.KeyVaule.resource.name()))) {
                        List<Promotion> notifylist = FastJsonTools.getObjectList(json.getJSONObject(i).getJSONArray(HomePgfmUtils.KeyVaule.values.name()).toString(), Promotion.class);
                        if (notifylist != null && !notifylist.isEmpty()) {
                            if (loadDataListener != null) {
                                loadDataListener.onUpdateNotificationSuccess(notifylist);

                            }
                        }

                        break;
                    }
                }
            }
        });
    }

    /**
     * Promotion info is requested only after applications succeed, and the delivery of items
     * happens in that second callback. An empty applications array resets items to the banners
     * alone and passes along whatever loansDatas the previous load left.
     */
    @Override
    public void getLoanApplications() {
        AlrorexApi.getLoanApplications(new JSONArrayProcessor(context) {
            @Override
            public void success(final JSONArray json) throws Exception {
                AlrorexApi.getPromotionInfo(new JSONArrayProcessor(HomePgfmModel.this.context) {
                    @Override
                    public void success(JSONArray jsonArray) throws Exception {
                        //jsonArray是推广详细信息
                        if (json.length() != 0) {
                            //获取当前存在的所有的贷款信息
                            loansDatas = (ArrayList<LoanApplication>) FastJsonTools.getObjectList(json.toString(), LoanApplication.class);
                            // A parse that yields null or no applications takes the same
                            // banners-only path.
                            if (loansDatas == null || loansDatas.isEmpty()) {
                                items.clear();
                                homeUtils.listAddPromotions(Promotion.getBannerPromotions(Promotion.PromotionKey.home_title.name()), items);
                                if (loadDataListener != null) {
                                    loadDataListener.onApplicationLoanSuccess(items, loansDatas);
                                }
                            } else {
                                // With at least one application, getLoans finishes the chain and
                                // does the delivery.
                                getLoans();
                            }

                        } else {
                            items.clear();
                            items = homeUtils.listAddPromotions(Promotion.getBannerPromotions(Promotion.PromotionKey.home_title.name()), items);
                            if (loadDataListener != null) {
                                loadDataListener.onApplicationLoanSuccess(items, loansDatas);
                            }
                        }
                    }
                });
            }

            @Override
            public void error(int state, JSONObject json) throws Exception {
                if (loadDataListener != null) {
                    loadDataListener.onFailed(json.toString());
                }
            }
        });
    }

    /**
     * Matches each application to its loan record by application id. Matched applications get
     * progress, due time and repaymentState; unmatched ones are left as parsed. It is only reached
     * with a non-empty loansDatas, so get(0) below has an element.
     */
    private void getLoans() {
        AlrorexApi.getLoans(new JSONArrayProcessor(context) {
            @Override
            public void success(JSONArray json) throws Exception {
                items.clear();
                for (LoanApplication loanApplication : loansDatas) {
                    JSONObject loan = HomePgfmUtils.getLoanByApplicationId(loanApplication.getApplication_id(), json);
                    if (loan != null) {
                        loanApplication.setProgress(HomePgfmUtils.getDueProgress(loan));
                        HomePgfmUtils.setLoanDueTime(loanApplication, loan);
                        loanApplication.setRepaymentState(loan.getInt("repaymentState"));
                    }
                }
                // For products other than XYD and AX, the first application alone is added as a
                // type-0 row ahead of the banners.
                if (!productEnum.equals(ProductEnum.XYD) && !productEnum.equals(ProductEnum.AX)) {
                    items.add(new ListItem(0, loansDatas.get(0)));
                }
                // Reassigned because listAddPromotions returns the list the listener should get.
                items = homeUtils.listAddPromotions(Promotion.getBannerPromotions(Promotion.PromotionKey.home_title.name()), items);
                if (loadDataListener != null) {
                    loadDataListener.onApplicationLoanSuccess(items, loansDatas);
                }
            }

            @Override
            public void error(int state, JSONObject json) throws Exception {
                if (loadDataListener != null) {
                    loadDataListener.onFailed(json.toString());
                }
            }
        });
    }

    /**
     * The response is an object keyed by amount strings, each holding an array of tenor objects.
     * For example, keys "3000" and "1000" yield two Installments that are sorted so 1000 comes
     * first. Keys go through Integer.parseInt, and a non-numeric key throws NumberFormatException,
     * which the JSONException clause below does not catch.
     */
    @Override
    public void getInstallments() {
        AlrorexApi.getInstallments(new JSONObjectProcessor(null, null, context) {

            @Override
            public void success(JSONObject json) throws Exception {
                Installments installments = null;
                InstallmentDetails[] installmentDetails = null;
                // Cleared first, so a reload replaces the entries rather than appending to them.
                instlist.clear();
                try {
                    Iterator<String> iter = json.keys();
                    while (iter.hasNext()) {
                        installments = new Installments();
                        String name = iter.next();
                        installments.setAmount(Integer.parseInt(name));
                        JSONArray jsonArray = json.getJSONArray(name);
                        installmentDetails = new InstallmentDetails[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject iDetails = jsonArray.getJSONObject(i);
                            InstallmentDetails install = new InstallmentDetails();
                            install.setTenor(iDetails.getString("tenor"));

                            // IDENTITY_STUDENT makes every tenor selectable and ignores the server's
                            // selectable flag.
                            if (AlrorexUserManager.getInstance().getIdentity() == AlrorexUserManager.IDENTITY_STUDENT) {
                                install.setSelectable(true);
                            } else {
                                // Otherwise the server's selectable flag is required; if it is
                                // missing, getBoolean throws JSONException and onFailed is called.
                                install.setSelectable(iDetails.getBoolean("selectable"));
                            }
                            install.setInstallment(iDetails.getDouble("installment"));
                            install.setMax_installment(iDetails.getDouble("max_installment"));
                            install.setMin_installment(iDetails.getDouble("min_installment"));

                            installmentDetails[i] = install;
                        }
                        installments.setiDetails(installmentDetails);

                        instlist.add(installments);
                    }

                    // Sorting makes the positions that curAmount indexes follow ascending amount,
                    // whatever order the JSON keys come in.
                    if (instlist != null && instlist.size() > 0) {
                        Collections.sort(instlist, comp);
                    }

                    if (loadDataListener != null) {
                        loadDataListener.onInstallmentSuccess(instlist);
                    }
                } catch (JSONException e) {
                    if (loadDataListener != null) {
                        loadDataListener.onFailed(e.getMessage());
                    }
                }
            }

        });
    }

    @Override
    public void setCurAmount(int curAmount) {
        this.curAmount = curAmount;
    }

    @Override
    public void setCurTenor(int curTenor) {
        this.curTenor = curTenor;
    }

    @Override
    public void getMessageStatus() {
        // Passes the response's "count" field to the listener; no error handler is overridden
        // here.
        AlrorexApi.unreadMessageCount(new JSONObjectProcessor(context) {
            @Override
            public void success(JSONObject json) throws Exception {
                if (loadDataListener != null) {
                    loadDataListener.onGetMessageStatusSuccess(json.getInt("count"));
                }
            }

        });
    }

    /**
     * True exactly when the tenor at this index of the current amount's entry is selectable. It
     * has the same preconditions as getRealCurTenorIndex, but it does not adjust the index or
     * touch adjustedTenor.
     */
    @Override
    public boolean checkForTenorSelected(int curTenorIndex) {
        Installments installments = instlist.get(curAmount);
        InstallmentDetails[] detailsesArray = installments.getiDetails();
        InstallmentDetails installmentDetails = detailsesArray[curTenorIndex];
        if (installmentDetails.isSelectable()) {
            return true;
        } else {
            return false;
        }
    }

}
