package co.alrorex.comm.iview;

import android.widget.ViewFlipper;

import co.alrorex.comm.api.bean.InstallmentDetails;

/**
 * 借款计算器首页的视图接口, 由HomePgfmPresenter驱动
 */
public interface IHomePageFragment {

    /** 金额拖动条: 最大下标与当前下标 */
    void setAmountSeekBar(int max, int progress);

    /** 按当前金额的各期数设置期数按钮 */
    void setUpTennors(InstallmentDetails[] details);

    /** 选中期数并刷新还款额 */
    void setTenorSelectRaidoValue(int curTenorIndex);

    /** 显示当前金额、期数的还款额 */
    void refreshPayment();

    void updateNoticeText(ViewFlipper mViewFlipper);

    void showMessageStatus(int count);

    /** 设置选中期数按钮的样式 */
    void setTenorButtons(int tenorIndex);

    /** 滚动到选中的期数按钮 */
    void scrollTenorButton(int tenorIndex);
}
