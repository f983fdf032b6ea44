package co.alrorex.comm.imodel;

import co.alrorex.comm.model.HomePgfmModel;

/**
 * 借款计算器首页的数据模型接口: 加载分期、公告、借款申请、消息数, 保存当前金额下标与期数下标
 */
public interface IHomePgfmModel {

    void setLoadingListener(HomePgfmModel.LoadDataFinishedListener listener);

    void getInstallments();

    void updateNotification();

    void getLoanApplications();

    void getMessageStatus();

    int getCurAmount();

    void setCurAmount(int curAmount);

    int getCurTenor();

    void setCurTenor(int curTenor);

    /** 当前金额下不可选的期数向下调整到可选的期数 */
    int getRealCurTenorIndex(int curTenorIndex);

    /** 上次getRealCurTenorIndex是否调整了期数 */
    boolean isAdjustedTenor();

    boolean checkForTenorSelected(int curTenorIndex);
}
