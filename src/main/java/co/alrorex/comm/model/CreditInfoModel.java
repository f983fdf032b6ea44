package co.alrorex.comm.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.AuthBean;
import co.alrorex.comm.imodel.ICreditInfoModel;
import co.alrorex.comm.presenter.CreditInfoUtils;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.witget.AuthItemWitget;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the credit auth pages and the user's profile, and builds and binds the page views.
 */
public class CreditInfoModel implements ICreditInfoModel {

    /** What the credit info screen hears from its model and page views. */
    public interface LoadDataLisenter {
        void onPersonalInfoLoaded(String name, String cnid);

        void onCreditAuthStateLoaded(List<AuthBean> list);

        void error(String error);

        /** An item that is not done yet was tapped. */
        void onItemClick(AuthBean.AuthItem item, int authItemIndex, int pageIndex);

        /** A page was tapped: show it. */
        void setPageIndex(int index);
    }

    @Override
    public void getCreditAuthState(final Context context, final LoadDataLisenter listener, final boolean showLoading, boolean isProcess) {
        AlrorexApi.getCreditInfoAuthState(new JSONArrayProcessor(context) {
            private ProgressDialog dialog;

            @Override
            public void beginToReceive() {
                super.beginToReceive();
                if (showLoading) {
                    dialog = Helper.getCommonProgressDialog(context, null);
                    dialog.show();
                }
            }

            @Override
            public void endToReceive() {
                super.endToReceive();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void success(JSONArray json) throws Exception {
                listener.onCreditAuthStateLoaded(CreditInfoUtils.parseAuthJson(json));
            }

            @Override
            public void error(int errorCode, JSONObject resultInfo) throws Exception {
                // A background reload fails quietly.
                if (showLoading) {
                    super.error(errorCode, resultInfo);
                }
                listener.error(resultInfo.optString("message"));
            }
        }, true);
    }

    @Override
    public void getPersonalInfo(Context context, final LoadDataLisenter listener) {
        AlrorexApi.getNSProfile(new JSONObjectProcessor(context) {
            @Override
            public void success(JSONObject json) throws Exception {
                listener.onPersonalInfoLoaded(json.optString("name"), json.optString("cnid"));
            }

            @Override
            public void error(int errorCode, JSONObject resultInfo) throws Exception {
                listener.error(resultInfo.optString("message"));
            }
        });
    }

    @Override
    public List<View> initPageViews(Context context, List<AuthBean> list, final LoadDataLisenter listener) {
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < list.size(); i++) {
            View page = LayoutInflater.from(context).inflate(R.layout.view_credit_auth, null);
            LinearLayout contentParent = (LinearLayout) page.findViewById(R.id.id_content_parent_ll);
            contentParent.addView(new AuthItemWitget(context, i, listener));
            final int pageIndex = i;
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setPageIndex(pageIndex);
                }
            });
            views.add(page);
        }
        return views;
    }

    @Override
    public void setDataForView(Context context, List<View> views, List<AuthBean> list) {
        for (int i = 0; i < views.size() && i < list.size(); i++) {
            View page = views.get(i);
            ((TextView) page.findViewById(R.id.auth_page_title)).setText(list.get(i).getTitle());
            LinearLayout contentParent = (LinearLayout) page.findViewById(R.id.id_content_parent_ll);
            ((AuthItemWitget) contentParent.findViewById(i)).setItems(list.get(i).getItems());
        }
    }

    @Override
    public int firstNotCompleteIndext(List<AuthBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isComplete()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public boolean checkIfAllComplete(List<AuthBean> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (AuthBean bean : list) {
            if (!bean.isComplete()) {
                return false;
            }
        }
        return true;
    }
}
