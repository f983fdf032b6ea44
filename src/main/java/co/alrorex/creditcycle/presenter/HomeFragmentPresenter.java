/*
 * Drives the home fragment: each public method sends one network request, and its success callback
 * pushes results back into the fragment or its root view. getUserCreditStatus stores the credit
 * figures and the apply state in fields, then loadViewByStatus picks which fragment init method to
 * run. getMessageStatus and getWaitForPay pass counts straight to the fragment. loadBannerInfo
 * finds the home_title banner list and binds it to a BannerLayout whose clicks open a web view.
 * The fragment must already be attached when the constructor runs, since context comes from
 * getActivity().
 */
package co.alrorex.creditcycle.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.WebviewActivity;
import co.alrorex.comm.api.bean.Promotion;
import co.alrorex.comm.presenter.HomePgfmUtils;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.AlrorexApi_v4;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.comm.witget.util.StringUtil;
import co.alrorex.creditcycle.api.JSONObjectProcessorV4;
import co.alrorex.creditcycle.fragment.HomeFregment_v4;
import co.alrorex.creditcycle.util.ApplyStatusEnum;
import co.alrorex.creditcycle.widget.BannerLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragmentPresenter extends BasePresenter {

    private HomeFregment_v4 homeFregment_v4;
    /**
     * Stays null until a credit response carries state; in that case loadViewByStatus falls
     * through to initCreditNormal.
     */
    private ApplyStatusEnum status;
    /**
     * Kept as is when a response lacks availableCredit or holds an empty value, so it can still
     * carry a value from an earlier call.
     */
    private Double           availableCredit;
    private Double           currentCredit; // 当前已经获取的信用额度
    private Double           maxCredit;     //曾经获得的最大信用额度

    private View rootView;

    public HomeFragmentPresenter(HomeFregment_v4 homeFregment_v4, View rootView) {
        this.homeFregment_v4 = homeFregment_v4;
        this.rootView = rootView;
        // Later cast to Activity in initBanner, so it must be the fragment's host activity.
        this.context = homeFregment_v4.getActivity();
    }

    /**
     * 根据加载状态加载不同的数据view
     */
    private void loadViewByStatus() {

        // NOT_APPLY and APPROVING are checked before any credit amount; every other state,
        // including null, ends at initCreditNormal whether or not currentCredit is positive.
        if (status == ApplyStatusEnum.NOT_APPLY) {
            homeFregment_v4.initFirstApplyData();
        } else if (status == ApplyStatusEnum.APPROVING) {
            homeFregment_v4.initAssessing();
        } else if (currentCredit != null && currentCredit > 0.0) {
            homeFregment_v4.initCreditNormal();
        } else {
            homeFregment_v4.initCreditNormal();
        }
    }

    /**
     * 加载banner数据
     */
    public void loadBannerInfo() {
        AlrorexApi_v4.getHomeBanners(new JSONArrayProcessor(null, null, context) {
            @Override
            public void success(JSONArray jsonArray) throws Exception {
                // The loop stops at the first entry whose resource is home_title, even when that
                // entry's list is empty, so any later entries are ignored.
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (Promotion.PromotionKey.home_title.name().equals(jsonArray.getJSONObject(i).getString(HomePgfmUtils.KeyVaule.resource.name()))) {
                        List<Promotion> notifylist = FastJsonTools.getObjectList(jsonArray.getJSONObject(i).getJSONArray(HomePgfmUtils.KeyVaule.values.name()).toString(), Promotion.class);
                        // A null or empty list leaves the banner view untouched.
                        if (notifylist != null && !notifylist.isEmpty()) {
                            initBanner(notifylist);
                        }
                        break;
                    }
                }
            }

            // Errors are ignored, so the banner keeps whatever it showed before.
            @Override
            public void error(int errorCode, JSONObject errorJSONObject) throws Exception {

            }
        });
    }

    /**
     * 获取消息的状态
     */
    public void getMessageStatus(){

        AlrorexApi.unreadMessageCount(new JSONObjectProcessor(context) {
            @Override
            public void success(JSONObject jsonObject) throws Exception {
                // getInt throws JSONException when count is absent, and success is declared to
                // throw it.
                homeFregment_v4.setMessageStatus(jsonObject.getInt("count"));

            }
        });
    }

    private void setMessageStatus(int count){

    }

    /**
     * 加载banner
     */
    private void initBanner(final List<Promotion> list) {
        // rootView must contain a bl_home_page view, or the cast result is null and the listener
        // call fails.
        BannerLayout bl_home_page = (BannerLayout) rootView.findViewById(R.id.bl_home_page);
        bl_home_page.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Intent webIntent = new Intent(context,
                        WebviewActivity.class);
                // position indexes the list captured by this closure, so tapping the second banner
                // opens list.get(1).getUrl().
                webIntent.putExtra("webLink", list.get(position).getUrl());
                webIntent.setClass(context, WebviewActivity.class);

                // context must be an Activity, because the next line casts it to set the
                // transition animation.
                context.startActivity(webIntent);
                ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

            }
        });
        // The click listener is registered before the URLs are set.
        bl_home_page.setViewUrls(list);
    }

    /**
     * 加载用户的额度信息
     */
    public void getUserCreditStatus(final Context context) {

        // The processor uses this method's context argument, which hides the field of the same
        // name.
        AlrorexApi_v4.getCrieditInfo(new JSONObjectProcessorV4(context) {
            @Override
            public void success(JSONObject jsonObject) throws Exception {
                //字段creditLine表示当前授信额度，为空时置为null
                if (jsonObject.has("creditLine")) {

                    Object creditLine = jsonObject.get("creditLine");
                    // A present but empty creditLine clears currentCredit to null, while a missing
                    // key leaves the earlier value.
                    if (StringUtil.isNotEmptyObject(creditLine)) {
                        currentCredit = jsonObject.getDouble("creditLine");
                    } else {
                        currentCredit = null;
                    }
                }

                if (jsonObject.has("availableCredit")) {

                    Object availableCredit1 = jsonObject.get("availableCredit");
                    if (StringUtil.isNotEmptyObject(availableCredit1)) {
                        availableCredit = jsonObject.getDouble("availableCredit");
                    }
                }

                if (jsonObject.has("maxCredit")) {
                    maxCredit = jsonObject.getDouble("maxCredit");
                }

                if (jsonObject.has("state")) {
                    String state = jsonObject.getString("state");
                    // Unknown strings map to NO_FREEZE, so "freezed" gives FREEZE and "xyz" gives
                    // NO_FREEZE; both then reach initCreditNormal.
                    status = ApplyStatusEnum.fromName(state);
                }

                // Runs even when none of the keys were present, and then it uses the values left
                // over from earlier calls.
                loadViewByStatus();
            }


        });
    }

    /**
     * 获取七天内待还款的数目
     */
    public void getWaitForPay(){

        AlrorexApi_v4.get7dayRepay(new JSONObjectProcessorV4(context) {
            @Override
            public void success(JSONObject jsonObject) throws Exception {

                // Without a cnt key the fragment's seven-day count is not touched.
                if( jsonObject.has("cnt") ){
                    int cnt = jsonObject.getInt("cnt");
                    homeFregment_v4.set7DayRepay(cnt);
                }
            }
        });


    }

    /**
     * These accessors return the last values that getUserCreditStatus parsed; a setter's value
     * lasts only until the next response overwrites it.
     */
    public Double getMaxCredit() {
        return maxCredit;
    }

    public void setMaxCredit(Double maxCredit) {
        this.maxCredit = maxCredit;
    }

    public Double getCurrentCredit() {
        return currentCredit;
    }

    public void setCurrentCredit(Double currentCredit) {
        this.currentCredit = currentCredit;
    }

    public Double getAvailableCredit() {
        return availableCredit;
    }

    public void setAvailableCredit(Double availableCredit) {
        this.availableCredit = availableCredit;
    }
}
