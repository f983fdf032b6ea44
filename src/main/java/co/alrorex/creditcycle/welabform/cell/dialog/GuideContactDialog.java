/*
 * Shows a centred prompt to add contacts, created on the first showDialog call and re-shown
 * afterwards. Closing the dialog by any route reaches the listener's onBackPress through the
 * dismiss listener. The button also reports onSureclick with no data.
 */
package co.alrorex.creditcycle.welabform.cell.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import co.alrorex.anxin.R;
import co.alrorex.creditcycle.welabform.cell.Interface.OnDialogInterfaceLisenter;

public class GuideContactDialog extends BaseCellFormDialog implements View.OnClickListener{
    private Dialog dialog;
    private Button btn_add_now;

    public GuideContactDialog(Context context, OnDialogInterfaceLisenter lisenter) {
        super(context, lisenter);
    }

    @Override
    public void showDialog() {
        // onStartShow is reported on every call, even when the dialog is already visible.
        if (dialogListener!=null){
            dialogListener.onStartShow();
        }
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(context,
                            R.style.AlertDialogStyle));
            dialog = builder.create();
            dialog.show();
            dialog.getWindow().setWindowAnimations(R.style.AlertDialogStyle);
            dialog.getWindow().setContentView(R.layout.activity_guide_contact_v4);
            WindowManager m = dialog.getWindow().getWindowManager();
            Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
            // Width is the display width minus 200 pixels. Height is three fifths of the display
            // height, with the integer division done first. A 1080 x 1920 display gives 880 x 1152
            // (1920 / 5 = 384, times 3).
            p.width = d.getWidth()-200 ; // 宽度
            p.height =d.getHeight()/5*3 ;   // 高度
            dialog.getWindow().setAttributes(p);     //设置生效
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Needs a non-null listener, because it is called without the null check used
                    // in showDialog and onClick.
                    dialogListener.onBackPress();
                }
            });
            btn_add_now = (Button) dialog.findViewById(R.id.btn_add_now);
            btn_add_now.setOnClickListener(this);

        }else if(!dialog.isShowing()){
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Dismissing also runs the dismiss listener, which calls onBackPress, so one click reaches
        // the listener through both callbacks.
        dialog.dismiss();
        if (dialogListener!=null){
            dialogListener.onSureclick(null);
        }
    }
}
