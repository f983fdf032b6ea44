package co.alrorex.comm.iview;

import android.support.v4.view.ViewPager;

import co.alrorex.comm.api.bean.AuthBean;

import java.util.List;

/**
 * The credit info screen as its presenter drives it.
 */
public interface ICreditInfoActivity {

    /** True when the screen is a step of the loan application process. */
    boolean isProcess();

    /** Shows the page at that index (the first one not complete). */
    void showNotCompletePage(int index, ViewPager viewPager);

    /** Enables the start button when every page is complete. */
    void refreshBtnStart(boolean allComplete);

    /** The pages are built. */
    void authStatusLoadFinish(List<AuthBean> list);

    void pageSelected(int position);

    /** The user confirmed: go on when every page is complete. */
    void toNextPage(boolean allComplete);
}
