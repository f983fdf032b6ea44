/*
 * Vertical list of auth rows, one inflated item_auth_info row per AuthItem, built by setItems and
 * redrawn one at a time by reFreshItem. The view id is set to the page index so callers can find a
 * page's widget by id. A row click looks its item up in the current list at click time. It passes
 * the item, row index and page index to the LoadDataLisenter unless that item is already
 * authenticated or pending.
 */
package co.alrorex.comm.witget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.AuthBean;
import co.alrorex.comm.api.bean.AuthItemEnum;
import co.alrorex.comm.model.CreditInfoModel;

import java.util.List;

/**
 * The auth items of one credit info page, one row each (icon, title, description, state). Its id
 * is the page index. Tapping an item that is neither done nor waiting starts its flow.
 */
public class AuthItemWitget extends LinearLayout {

    private final int pageIndex;
    private final CreditInfoModel.LoadDataLisenter listener;
    /**
     * Read by the row click handlers at click time rather than captured per row.
     */
    private List<AuthBean.AuthItem> items;

    public AuthItemWitget(Context context, int pageIndex, CreditInfoModel.LoadDataLisenter listener) {
        super(context);
        this.pageIndex = pageIndex;
        this.listener = listener;
        setOrientation(VERTICAL);
        setId(pageIndex);
    }

    public void setItems(List<AuthBean.AuthItem> items) {
        this.items = items;
        // Old rows are dropped first, so calling setItems again never duplicates them.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_auth_info, this, false);
            final int itemIndex = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AuthBean.AuthItem item = AuthItemWitget.this.items.get(itemIndex);
                    if (!item.isAuth() && !item.isPending()) {
                        listener.onItemClick(item, itemIndex, pageIndex);
                    }
                }
            });
            addView(row);
            bind(row, items.get(i));
        }
    }

    /** Redraws one row after its item changed. */
    public void reFreshItem(AuthBean.AuthItem item, int itemIndex) {
        // The child position equals the item index because setItems adds rows in list order. Only
        // the row is redrawn; the entry in items is not replaced, so clicks still read the list's
        // own object.
        bind(getChildAt(itemIndex), item);
    }

    private void bind(View row, AuthBean.AuthItem item) {
        // An auth type with no view define leaves the logo at the layout default.
        AuthItemEnum.AuthViewDefine define = AuthItemEnum.AuthViewDefine.getDefineByName(item.getAuthType());
        if (define != null) {
            ((ImageView) row.findViewById(R.id.auth_logo_image))
                    .setImageResource(item.isAuth() ? define.imageEnable : define.imageDisable);
        }
        ((TextView) row.findViewById(R.id.auth_name)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.auth_remark)).setText(item.getDesc());
        TextView state = (TextView) row.findViewById(R.id.auth_state);
        // Authenticated takes priority over pending. Only the remaining case shows the go-auth
        // label, with the required marker when isRequired is true.
        if (item.isAuth()) {
            state.setText("已认证");
            state.setTextColor(Color.parseColor("#FF8A00"));
        } else if (item.isPending()) {
            state.setText("认证中");
            state.setTextColor(Color.parseColor("#999999"));
        } else {
            state.setText(item.isRequired() ? "去认证(必填)" : "去认证");
            state.setTextColor(Color.parseColor("#333333"));
        }
    }
}
