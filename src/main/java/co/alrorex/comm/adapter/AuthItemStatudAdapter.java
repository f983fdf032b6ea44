/*
 * Shows one row per authentication item given to setItems: a status icon chosen by the item's auth
 * type, and a title coloured orange when authorised or grey when not.
 */
package co.alrorex.comm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.AuthBean;
import co.alrorex.comm.api.bean.AuthItemEnum;
import co.alrorex.comm.api.bean.ListItem;

import java.util.List;

/**
 * 信息认证的适配器
 */
public class AuthItemStatudAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Must be set before the list is shown, because getCount reads its size.
     */
    private List<AuthBean.AuthItem> items;

    public AuthItemStatudAdapter(Context ctx) {
        mContext = ctx;
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setItems(List<AuthBean.AuthItem> data) {
        items = data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a given id refers to the same item only while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.nsssubmit_auth_item, null);
            holder.status_iv = (ImageView) convertView.findViewById(R.id.item_show_auth_status_iv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_show_auth_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AuthBean.AuthItem item = items.get(position);
        // An auth type with no view definition shows no status icon, so a recycled row does not
        // keep the previous item's icon.
        AuthItemEnum.AuthViewDefine viewDefine = AuthItemEnum.AuthViewDefine.getDefineByName(item.getAuthType());
        if (viewDefine != null) {
            // Each view definition has an enabled and a disabled image, and isAuth picks between
            // them.
            if (item.isAuth()) {
                holder.status_iv.setImageResource(viewDefine.imageEnable);
            } else {
                holder.status_iv.setImageResource(viewDefine.imageDisable);
            }
        } else {
            holder.status_iv.setImageDrawable(null);
        }
        setTextViewEnable(holder, item.getTitle(), item.isAuth());
        return convertView;
    }

    /**
     * Sets the text and colour together, so a recycled row always gets the colour that matches its
     * own state.
     */
    private void setTextViewEnable(ViewHolder holder, String name, boolean enbale) {
        holder.title_tv.setText(name);
        if (enbale) {
            holder.title_tv.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            holder.title_tv.setTextColor(mContext.getResources().getColor(R.color.text_grey));
        }
    }

    class ViewHolder {
        ImageView status_iv;
        TextView title_tv;
    }

    private OnViewClickListener onViewClickListener;

    public void setOnViewClickListener(OnViewClickListener listener) {
        onViewClickListener = listener;
    }

    /**
     * Callback for a row click, receiving the clicked view, its parent and a ListItem.
     */
    public static interface OnViewClickListener {
        void onClick(View view, ViewGroup parent, ListItem item);
    }
}
