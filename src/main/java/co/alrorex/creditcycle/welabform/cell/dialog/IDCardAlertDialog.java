/*
 * Collects a person's name and ID card number in a dialog built on the first showDialog call. The
 * host fills the fields with initView. After the listener's onSureclick(null), the host reads the
 * values back with getIdCard and getUserName. The close button instead dismisses the dialog and
 * reports onBackPress. The EditText fields are bound only when the dialog is first created, so
 * initView, getIdCard and getUserName need showDialog to have run at least once.
 */
package co.alrorex.creditcycle.welabform.cell.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.BaseActivity;
import co.alrorex.comm.witget.util.StringUtil;
import co.alrorex.creditcycle.welabform.cell.Interface.OnDialogInterfaceLisenter;

public class IDCardAlertDialog extends BaseCellFormDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private AlertDialog dialog;
    private TextView tv_id_card_dialog_sure;
    private EditText tv_id_card_number;
    private EditText tv_id_card_user_name;
    private ImageButton ib_id_card_dialog_close;

    public IDCardAlertDialog(Context context, OnDialogInterfaceLisenter dialogListener) {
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
            // A first copy of the layout is set as the dialog's view here. After show(), the
            // window content is replaced by a second inflation below, and every field is looked up
            // from that second copy.
            dialog.setView(((BaseActivity) context).getLayoutInflater().inflate(R.layout.pop_idcard_confirm,
                null));
            dialog.show();
            View view = LayoutInflater.from(context).inflate(R.layout.pop_idcard_confirm, null);
            dialog.getWindow().setContentView(view);

            tv_id_card_number = (EditText)view.findViewById(R.id.tv_id_card_number);
            // AllCaps upper-cases letters as they are typed, so a trailing x in the number becomes
            // X.
            tv_id_card_number.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            tv_id_card_user_name = (EditText) view.findViewById(R.id.tv_id_card_user_name);
            ib_id_card_dialog_close = (ImageButton) view.findViewById(R.id.ib_id_card_dialog_close);
            ib_id_card_dialog_close.setOnClickListener(this);
            tv_id_card_dialog_sure = (TextView) view.findViewById(R.id.tv_id_card_dialog_sure);
            tv_id_card_dialog_sure.setOnClickListener(this);
        }else if(!dialog.isShowing()){
            dialogListener.onStartShow();
            dialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_back:
                dialog.dismiss();
                dialogListener.onBackPress();
                break;
            case R.id.ib_id_card_dialog_close:
                dialog.dismiss();
                dialogListener.onBackPress();
                break;
            case R.id.tv_id_card_dialog_sure:
                // The listener gets no data and is notified before the dismiss. It reads the
                // entries through getIdCard and getUserName.
                dialogListener.onSureclick(null);
                dialog.dismiss();
                break;
        }
    }




    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismiss(){
        if (dialog != null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public void initView(String id_card_user_name,String id_card_number){
        // Empty values are skipped, so a field keeps any text it already has instead of being
        // cleared.
        if (StringUtil.isNotEmpty(id_card_user_name)) {
            tv_id_card_user_name.setText(id_card_user_name);
        }
        if (StringUtil.isNotEmpty(id_card_number)) {
            tv_id_card_number.setText(id_card_number);
        }
    }

    public String getIdCard(){
        // Returns the text as typed, already upper-cased by the filter. No trimming or checking
        // happens here.
        return tv_id_card_number.getText().toString();
    }

    public String getUserName(){
        return tv_id_card_user_name.getText().toString();
    }

}
