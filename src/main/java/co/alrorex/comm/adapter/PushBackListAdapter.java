/*
 * Lists push-back reasons, one row per reason, with a status text shown only for reasons that are
 * ready. The constructor turns the server's reason beans into PushBackReasonBean items through
 * PushBackReasonBean.getReasons. refresh lets PushBackReasonBean.setReasonStatus act on every item
 * and then redraws the list. isReady reports whether every item is ready.
 */
package co.alrorex.comm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.api.bean.PushBackReasonBean;

import java.util.ArrayList;
import java.util.List;

public class PushBackListAdapter extends ArrayAdapter<PushBackReasonBean> {
    private LayoutInflater inflater;
    /**
     * The layout inflated for each new row; it must contain the reason and status text views that
     * ViewHodler looks up.
     */
    private int resource;

    public PushBackListAdapter(Context context, int resource, List<LoanApplication.PushBackServerReasonBean> objects) {
        super(context, resource, PushBackReasonBean.getReasons(objects));
        this.inflater = LayoutInflater.from(context);
        this.resource = resource;

    }

    /**
     * Copies the current items into one list so setReasonStatus can work on all of them together.
     * It then redraws so each row's status text matches any change.
     */
    public void refresh() {
        List<PushBackReasonBean> objects = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            objects.add(getItem(i));
        }
        PushBackReasonBean.setReasonStatus(objects);
        notifyDataSetChanged();
    }

    /**
     * Returns false at the first item that is not ready, and true for an adapter with no items.
     */
    public boolean isReady() {
        List<PushBackReasonBean> objects = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            objects.add(getItem(i));
        }

        for (PushBackReasonBean bean:objects) {
            if (!bean.isReady()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // Only new rows get a holder; recycled rows keep theirs in the tag. setup then overwrites
        // both the text and the status visibility for the new item.
        if (convertView == null) {
            convertView = inflater.inflate(resource, null);
            convertView.setTag(new ViewHodler(convertView));
        }

        hodler = (ViewHodler) convertView.getTag();
        hodler.setup(getItem(position));
        return convertView;
    }


    class ViewHodler {
        TextView reasonText;
        TextView statusText;

        public ViewHodler(View convertView) {
            this.reasonText = (TextView) convertView.findViewById(R.id.push_back_reason_text);
            this.statusText = (TextView) convertView.findViewById(R.id.push_back_reason_status_text);
        }

        public void setup(PushBackReasonBean bean) {
            reasonText.setText(bean.getName());
            statusText.setVisibility(bean.isReady() ? View.VISIBLE : View.GONE);
        }
    }
}
