/*
 * Holds the row data in mList and the owning Activity for inflating rows; getCount and getItem
 * treat a null list as empty. setList swaps in a new list and notifies the view.
 */
package co.alrorex.comm.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 列表适配器基类: 持有数据列表和所在的Activity, 子类只需实现getView
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected ArrayList<T> mList;
    protected Activity mActivity;

    public ArrayListAdapter(Activity context) {
        this.mActivity = context;
    }

    @Override
    public int getCount() {
        // With no list set yet, the adapter reports 0 rows, so getView is never called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids are not stable when the list changes.
        return position;
    }

    public void setList(ArrayList<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * The array is copied into a new ArrayList; later changes to the array do not show until
     * setList is called again.
     */
    public void setList(T[] list) {
        ArrayList<T> arrayList = new ArrayList<T>(list.length);
        Collections.addAll(arrayList, list);
        setList(arrayList);
    }

    public ArrayList<T> getList() {
        return mList;
    }
}
