package co.alrorex.comm.imodel;

import android.content.Context;
import android.view.View;

import co.alrorex.comm.api.bean.AuthBean;
import co.alrorex.comm.model.CreditInfoModel;

import java.util.List;

/**
 * Data and page views of the credit info screen.
 */
public interface ICreditInfoModel {

    /** Loads the auth pages; showLoading shows a progress dialog while it runs. */
    void getCreditAuthState(Context context, CreditInfoModel.LoadDataLisenter listener, boolean showLoading, boolean isProcess);

    /** Loads the user's name and id card number. */
    void getPersonalInfo(Context context, CreditInfoModel.LoadDataLisenter listener);

    /** One view per page, each holding an AuthItemWitget whose id is the page index. */
    List<View> initPageViews(Context context, List<AuthBean> list, CreditInfoModel.LoadDataLisenter listener);

    void setDataForView(Context context, List<View> views, List<AuthBean> list);

    /** Index of the first page that is not complete, 0 when all are. */
    int firstNotCompleteIndext(List<AuthBean> list);

    boolean checkIfAllComplete(List<AuthBean> list);
}
