/*
 * Drives the credit authorization screen. It loads personal info and auth status through
 * CreditInfoModel, builds a ViewPager of auth pages from the first non-empty status list and
 * updates those pages in place afterwards. While CreditInfoUtils.checkNeedReload asks for it,
 * status is polled every RELOAD_DELAY_TIME ms through a main-looper Handler until release() is
 * called. Item clicks go by auth type to CreditInfoUtils flows, whose results return through the
 * LoadFinishListener callbacks. authCallBack passes activity results to the Weibo SSO handler and
 * to the zmxy handler.
 */
package co.alrorex.comm.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import co.alrorex.anxin.R;
import co.alrorex.comm.adapter.ViewPageAdapter;
import co.alrorex.comm.api.bean.AuthBean;
import co.alrorex.comm.api.bean.AuthItemEnum;
import co.alrorex.comm.imodel.ICreditInfoModel;
import co.alrorex.comm.iview.ICreditInfoActivity;
import co.alrorex.comm.model.CreditInfoModel;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.reporting.AlrorexReporting;
import co.alrorex.comm.witget.AuthItemWitget;
import co.alrorex.comm.witget.SlideViewPagerTransformer;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * authentication 
 * 
 *
 */
public class CreditInfoPresenter implements CreditInfoModel.LoadDataLisenter, CreditInfoUtils.LoadFinishListener {

    /**
     * The message code that handleMessage matches to start a status reload.
     */
    public int              MSG_WHAT_RELOAD_AUTH = 1;
    /** ms */
    public static final int RELOAD_DELAY_TIME    = 3000;

    /**
     * Redirect URL given to Weibo's AuthInfo, together with the environment's Sina app key.
     */
    private static final String SSO_HTML_URL = "https://api.weibo.com/oauth2/default.html";
    private ICreditInfoActivity creditActivity;
    private ICreditInfoModel    creditModel;
    private Context             context;

    /**
     * Passed into gotoSinaAuth; authCallBack forwards activity results to it.
     */
    protected SsoHandler         mSsoHandler;          // weibo (sina login)
    private ViewPager            mViewPager;
    /**
     * Pages built once by initPageViews; null or empty means they are not built yet, which picks
     * the build path over the update path.
     */
    private List<View>           views;
    /**
     * The latest auth status list; reFreshLocalData and save read it.
     */
    private List<AuthBean>       list;

    /** from {@link #onPersonalInfoLoaded(String, String)} */
    private String name, cnid;

    /**
     * Bound to the main looper, so a scheduled reload runs on the UI thread.
     */
    private Handler mHandler = null;
    /** Set by {@link #release()}: the screen is gone, so no reload is scheduled any more. */
    private boolean released = false;
    boolean isSocailLocked = false;
    public CreditInfoPresenter(Activity context) {
        this.context = context;
        // A reload asks for the auth state with false where loadAuthStatusData passes true. The
        // answer comes back to onCreditAuthStateLoaded, which may schedule the next reload.
        mHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_WHAT_RELOAD_AUTH) {
                    creditModel.getCreditAuthState(context, CreditInfoPresenter.this, false, ((ICreditInfoActivity) context).isProcess());
                }
                super.handleMessage(msg);
            }
        };

        // The activity must implement ICreditInfoActivity, or this cast throws ClassCastException.
        creditActivity = (ICreditInfoActivity) context;
        creditModel = new CreditInfoModel();

        if (mViewPager == null) {
            mViewPager = (ViewPager) context.findViewById(R.id.viewPager);
        }
        // The SSO handler is created up front, so a Sina item click and authCallBack both have one
        // to use.
        mSsoHandler = new SsoHandler(context,new AuthInfo(context, EnvManager.getInstance().getShareSinaWeboKey(), SSO_HTML_URL, ""));
    }

    /**
     *  Personal information
     */
    public void loadPersonInfoData() {
        creditModel.getPersonalInfo(context, this);
    }

    /**
     *  authentication info List
     */
    public void loadAuthStatusData() {
        creditModel.getCreditAuthState(context, this, true, ((ICreditInfoActivity) context).isProcess());
    }

    /** from {@link #loadPersonInfoData()} */
    @Override
    public void onPersonalInfoLoaded(String name, String cnid) {
        this.name = name;
        this.cnid = cnid;
    }

    /** from {@link #loadAuthStatusData()} */
    @Override
    public void onCreditAuthStateLoaded(List<AuthBean> list) {
        this.list = list;
        // The reload is scheduled before the empty-list check, so polling goes on while the status
        // still needs it and the screen is there. Each response that needs a reload schedules
        // another one RELOAD_DELAY_TIME ms later.
        if (!released && CreditInfoUtils.checkNeedReload(list)) {
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_RELOAD_AUTH, RELOAD_DELAY_TIME);
        }
        if (list == null || list.size() == 0) {
            return;
        }

        // The first non-empty list builds the pages and jumps to the first incomplete one; later
        // lists only rebind data to the existing views.
        if (views != null && views.size() != 0) {
            // initialized initPageViews
            creditModel.setDataForView(context, views, list);

        } else {
            this.initViewPage(list);
            creditActivity.showNotCompletePage(creditModel.firstNotCompleteIndext(list), mViewPager);
        }
        // The start button state follows whether every auth item is complete.
        creditActivity.refreshBtnStart(creditModel.checkIfAllComplete(list));
    }

    /**
     * initPageViews must run before setDataForView, which writes into the views it creates. The
     * offscreen limit equals the page count, so ViewPager keeps every page alive for later
     * updates.
     */
    private void initViewPage(final List<AuthBean> list) {
        this.views = creditModel.initPageViews(context, list, this);

        // setDataForView needs to be after the initialization of initPageViews to use
        creditModel.setDataForView(context, views, list);
        
        final ViewPageAdapter vpAdapter = new ViewPageAdapter((ArrayList<View>) views);
        mViewPager.setPageTransformer(true, new SlideViewPagerTransformer());
        mViewPager.setOffscreenPageLimit(views.size());
        // A negative margin of 80 dp makes neighbouring pages overlap by that width.
        mViewPager.setPageMargin(-dip2px(80));
        mViewPager.setAdapter(vpAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                creditActivity.pageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tells the activity the pages are ready for this list.
        creditActivity.authStatusLoadFinish(list);
    }

    @Override
    public void setPageIndex(int index) {
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void error(String error) {

    }

    public ViewPager getmViewPager() {
        return mViewPager;
    }

    /**
     * @param dpValue length in dp
     * 
     * @return px
     */
    private int dip2px(float dpValue) {
        // Rounds to the nearest pixel: 80 dp at density 2.0 gives 160.5, which the int cast
        // truncates to 160.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onItemClick(final AuthBean.AuthItem item, final int authItemIndex, final int pageIndex) {
        
        // An auth type string with no matching enum constant is ignored, as the default branch does.
        AuthItemEnum.AuthItemKeyEnum authType;
        try {
            authType = AuthItemEnum.AuthItemKeyEnum.valueOf(item.getAuthType());
        } catch (IllegalArgumentException e) {
            return;
        }
        
        switch (authType) {
        case creditcard:
            AlrorexReporting.report(context, "new_credit_card_action");
            // name holds what onPersonalInfoLoaded stored, and stays null until personal info has
            // loaded.
            CreditInfoUtils.GotoCreditcardAuthInfo((Activity) context, name);
            break;
            
        case zmxyAuth:
            AlrorexReporting.report(context, "new_credit_zmxy_action");
            CreditInfoUtils.gotoZhimaAuth((Activity) context, this);
            break;
            
        case sinaAuth:
            AlrorexReporting.report(context, "new_credit_sina_action");
            CreditInfoUtils.gotoSinaAuth(context, mSsoHandler, this, item,authItemIndex,pageIndex);
            break;
            
        // jdAuth goes through the same gotoAliAuth flow as the Taobao and Alipay types but reports
        // its own event.
        case jdAuth:
            AlrorexReporting.report(context, "new_credit_jd_action");
            CreditInfoUtils.gotoAliAuth((Activity) context, item);
            break;
        case taobaoAuth:
        case alipayAuth:
        case alipay:
            AlrorexReporting.report(context, "new_credit_taobao_action");
            CreditInfoUtils.gotoAliAuth((Activity) context, item);
            break;
            
        // personalSocialReport and phonebook start their flows without a report event.
        case personalSocialReport:
            CreditInfoUtils.gotoPersonSocialAuth(context, cnid, this);
            break;
            
        case salaryBill:
            AlrorexReporting.report(context, "new_credit_salary_action");
            CreditInfoUtils.gotoSalaryBill(context);
            break;
            
        case mobileAuth:
            AlrorexReporting.report(context, "new_credit_mobile_action");
            CreditInfoUtils.gotoISPAuth((Activity) context);
            break;

        case phonebook:
            CreditInfoUtils.gotoPhoneBookAuth(context,this);
            break;


        default:
            break;
        }
    }

    @Override
    public void refreshAuthData() {
        loadAuthStatusData();
    }

    /**
     * Replaces one item in the cached list and redraws only its widget. pageIndex and itemIndex
     * must be in range for list and the page's items. The widget is looked up as the child of the
     * page's content layout whose view id equals pageIndex.
     */
    @Override
    public void reFreshLocalData(AuthBean.AuthItem item, int itemIndex, int pageIndex) {
        // for authentication update without reloading the whole page.
        if (views == null || views.size() == 0) {
            return;
        }
        
        // Get current page's data
        final AuthBean bean = list.get(pageIndex);
        // Get current page's items
        final List<AuthBean.AuthItem> items = bean.getItems();
        // Set the fetching data
        items.set(itemIndex, item);
        bean.setItems(items);
        list.set(pageIndex, bean);

        // Get current page's view
        LinearLayout contentParent = (LinearLayout) views.get(pageIndex).findViewById(R.id.id_content_parent_ll);
        // Find the view that should update
        AuthItemWitget child = (AuthItemWitget) contentParent.findViewById(pageIndex);
        // refresh the fetching AuthItem's view
        child.reFreshItem(bean.getItems().get(itemIndex), itemIndex);
    }

    /**
     * Click OK button
     */
    public void save() {
        // Both event names are reported; the activity decides what next from whether every item is
        // complete.
        AlrorexReporting.report(context, "new_credit_confirm_action", "old_credit_confirm_action");
        creditActivity.toNextPage(creditModel.checkIfAllComplete(list));
    }

    /**
     * The SSO handler is null-checked, while the zmxy callback is always invoked.
     */
    public void authCallBack(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        CreditInfoUtils.zmxyCallBack(requestCode, resultCode, data);
    }

    /**
     * The screen is destroyed: the scheduled reload is dropped and no other is scheduled.
     */
    public void release() {
        // The flag is set before the pending message is removed, so a status response that arrives
        // afterwards cannot schedule a new reload.
        released = true;
        mHandler.removeMessages(MSG_WHAT_RELOAD_AUTH);
    }

    @Override
    public void refreshStartButton(List<AuthBean> list) {
        creditActivity.refreshBtnStart(creditModel.checkIfAllComplete(list));
    }

}
