package co.alrorex.creditcycle.welabform;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.alrorex.creditcycle.welabform.cell.Interface.ICellViewHolder;
import co.alrorex.creditcycle.welabform.event.ActivityResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 按表单定义生成单元格：每个单元格由 plist 中 cell 指定的 ViewHolder 类和 layout 指定的布局构成。
 * 单元格每次都新建（ViewHolder 在 initView 中注册事件，照片单元格在 initCell 中添加子视图）。
 * 列表显示期间，每个页面返回结果（ActivityResultEvent）处理完后重建单元格。被同一位置的新单元格替换的单元格、
 * 以及列表离开窗口（页面销毁）时的全部单元格注销事件，旧单元格不再处理结果。
 */
public class FormAdapter extends BaseAdapter {
    private static final String CELL_PACKAGE = "co.alrorex.creditcycle.welabform.cell.";

    private final Context context;
    private final FormDefine formDefine;
    private final FormData formData;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int observerCount = 0;
    private final SparseArray<ICellViewHolder> holders = new SparseArray<ICellViewHolder>();

    public FormAdapter(Context context, FormDefine formDefine, FormData formData) {
        this.context = context;
        this.formDefine = formDefine;
        this.formData = formData;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return formDefine.getCount();
    }

    @Override
    public Object getItem(int position) {
        return formDefine.getCell(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FormCellDefine cellDefine = formDefine.getCell(position);
        ICellViewHolder holder = createHolder(cellDefine.getCell());
        release(holders.get(position));
        holders.put(position, holder);
        int layout = context.getResources().getIdentifier(cellDefine.getLayout(), "layout", context.getPackageName());
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        holder.setContext(context);
        holder.initView(view);
        holder.initCell(this, cellDefine, formDefine, formData);
        view.setTag(holder);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        if (observerCount++ == 0) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        if (--observerCount == 0) {
            EventBus.getDefault().unregister(this);
            for (int i = 0; i < holders.size(); i++) {
                release(holders.valueAt(i));
            }
        }
    }

    private static void release(ICellViewHolder holder) {
        if (holder != null && EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().unregister(holder);
        }
    }

    /** 先于单元格收到结果（优先级高），单元格处理完后再刷新 */
    @Subscribe(priority = 1)
    public void onEvent(ActivityResultEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    private ICellViewHolder createHolder(String cell) {
        try {
            return (ICellViewHolder) Class.forName(CELL_PACKAGE + cell).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no form cell " + cell, e);
        }
    }
}
