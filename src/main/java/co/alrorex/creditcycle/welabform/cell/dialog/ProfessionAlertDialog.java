/*
 * Lets the user pick a profession in two steps inside a full-screen dialog. The first list shows
 * profession types read from the database, and the second shows the details of the chosen type.
 * One ProfessionAdapter serves both levels, and onItemClick tells them apart by whether the tapped
 * item is a ProfessionType. Picking a detail puts the chosen type's and detail's ids and names
 * into a ProfessionMessageEvent, passes it to the listener's onSureclick, and closes the dialog.
 * The views, database handle and type list are set up only when the dialog is first created, so
 * re-showing it keeps whichever list and selection were last shown.
 */
package co.alrorex.creditcycle.welabform.cell.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.ProfessionDetail;
import co.alrorex.comm.api.bean.ProfessionType;
import co.alrorex.comm.db.Database;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.event.ProfessionMessageEvent;
import co.alrorex.creditcycle.welabform.cell.Interface.OnDialogInterfaceLisenter;

import java.util.ArrayList;
import java.util.List;

public class ProfessionAlertDialog extends BaseCellFormDialog implements View.OnClickListener,
    AdapterView.OnItemClickListener {

  private AlertDialog dialog;
  private ListView lv_job;
  private View head_back;
  private TextView head_title;
  private ProfessionAdapter adapter;
  private Database db;
  /**
   * Set by the first-level tap so that the event built at the second level can carry the type's id
   * and name.
   */
  private ProfessionType selectedType;
  private ProfessionDetail selectedDetail;

  public ProfessionAlertDialog(Context context, OnDialogInterfaceLisenter dialogListener) {
    super(context, dialogListener);

  }

  @Override
  public void showDialog() {
    if (dialog == null) {
      dialogListener.onStartShow();
      AlertDialog.Builder builder = new AlertDialog.Builder(
          new ContextThemeWrapper(context,
              R.style.base_select_dialog));
      dialog = builder.create();
      dialog.show();
      WindowManager m = dialog.getWindow().getWindowManager();
      Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
      android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
      p.width = d.getWidth(); // 宽度
      p.height = d.getHeight();   // 高度
      dialog.getWindow().setAttributes(p);     //设置生效
      dialog.getWindow().setContentView(R.layout.activity_profession);
      // The window is sized to the full display after show(), then given its content and the slide
      // animation style.
      dialog.getWindow().setWindowAnimations(R.style.right_in_or_out_style);
      // initView must run before initData, because initData uses the head_back, head_title and
      // lv_job views found there.
      initView();
      initData();
    } else if (!dialog.isShowing()) {
      dialogListener.onStartShow();
      dialog.show();
    }
  }

  private void initView() {
    lv_job = (ListView) dialog.findViewById(R.id.lv_job);
    head_back = dialog.findViewById(R.id.head_back);
    head_title = (TextView) dialog.findViewById(R.id.head_title);
  }

  private void initData() {
    db = new DatabaseImpl(context);
    dialog.findViewById(R.id.head_right).setVisibility(View.GONE);
    head_back.setOnClickListener(this);
    head_title.setText(R.string.profession_type_title);
    // Passing a ProfessionType[] to the ProfessionDetail[] overload compiles only because
    // ProfessionType is a subtype of ProfessionDetail. That same subtyping is what lets one
    // adapter show both levels.
    ProfessionType[] types = db.getProfessionType();
    adapter = new ProfessionAdapter(context);
    adapter.setItems(types);
    lv_job.setAdapter(adapter);
    lv_job.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ProfessionAdapter adapter = (ProfessionAdapter) parent.getAdapter();
    // A ProfessionType means the type list is on screen; any other item is treated as a detail.
    if (adapter.getItem(position) instanceof ProfessionType) {
      // First level: show the details of the chosen profession type
      head_title.setText(R.string.profession_detail_title);
      selectedType = (ProfessionType) adapter.getItem(position);
      ProfessionDetail[] details = db.getProfessionDetail(selectedType.getId());
      adapter.setItems(details);
      // The list is replaced in place, so the adapter must be told to redraw. The first fill in
      // initData needed no notify because it happened before setAdapter.
      adapter.notifyDataSetChanged();
      lv_job.startLayoutAnimation();
    } else {
      selectedDetail = (ProfessionDetail) adapter.getItem(position);
      ProfessionMessageEvent event = new ProfessionMessageEvent();
      // selectedType is set by this point, since detail items only appear after the type branch
      // above has assigned it.
      event.setTypeId(selectedType.getId());
      event.setTypeName(selectedType.getName());
      event.setDetailId(selectedDetail.getId());
      event.setDetailName(selectedDetail.getName());
      dialogListener.onSureclick(event);
      dialog.dismiss();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Back closes the whole dialog from either level rather than stepping back from details to
      // types.
      case R.id.head_back:
        dialog.dismiss();
        dialogListener.onBackPress();
        break;
    }
  }


  @Override
  public void setContext(Context context) {
    this.context = context;
  }

  class ProfessionAdapter extends BaseAdapter {
    private Context context;
    private List<ProfessionDetail> items;

    public ProfessionAdapter(Context context) {
      this.context = context;
      this.items = new ArrayList<ProfessionDetail>();
    }

    public void setItems(List<ProfessionDetail> items) {
      this.items.clear();
      this.items.addAll(items);
    }

    /**
     * Clears the previous contents and copies the array's elements into the adapter's own list, so
     * later changes to the caller's array do not affect the rows.
     */
    public void setItems(ProfessionDetail[] items) {
      this.items.clear();
      for (ProfessionDetail item : items) {
        this.items.add(item);
      }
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
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // Rows are recycled. A row is inflated and its TextView cached in a ViewHolder tag only when
      // convertView is null. Otherwise the cached holder is reused and only the name text is set
      // again.
      if (null == convertView) {

        holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(
            R.layout.listview_area, null);
        holder.name = (TextView) convertView
            .findViewById(R.id.area_text);
        convertView.setTag(holder);

      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      holder.name.setText(items.get(position).getName());
      return convertView;
    }

    class ViewHolder {
      public TextView name;
    }
  }
}
