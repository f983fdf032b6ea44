/*
 * Wraps one lazily built AlertDialog that shows a progress layout in a 100 by 100 dp window. Later
 * show calls reuse it, and dismiss acts only while it is showing.
 */
package co.alrorex.creditcycle.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import co.alrorex.anxin.R;
import co.alrorex.comm.util.DensityUtil;

public class UploadProgressDialog {

    private AlertDialog progressDailog;
    private Context context;
    private int styleRes;
    public UploadProgressDialog(Context context){
        this.context = context;
        styleRes = R.style.dialog_id_card_upload;
    }

    public UploadProgressDialog(Context context,@NonNull int styleRes){
        this.context = context;
        this.styleRes = styleRes;
    }

    public void show(){
        if(progressDailog==null) {
            // ContextThemeWrapper applies styleRes, by default dialog_id_card_upload, to the
            // dialog.
            AlertDialog.Builder  builder = new AlertDialog.Builder(new ContextThemeWrapper(context, styleRes));

            progressDailog = builder.create();
            // show runs before the window is sized and given content, so the dialog's own creation
            // has already happened and setContentView below replaces its layout.
            progressDailog.show();
            View view = LayoutInflater.from(context).inflate(R.layout.dailog_progress_bar, null);
            WindowManager.LayoutParams layoutParams = progressDailog.getWindow().getAttributes();

            layoutParams.width = DensityUtil.dip2px(context,100);
            layoutParams.height = DensityUtil.dip2px(context,100);
            progressDailog.getWindow().setAttributes(layoutParams);
            progressDailog.getWindow().setContentView(view);
            // Touches outside the window do not close it.
            progressDailog.setCanceledOnTouchOutside(false);
        }else if(!progressDailog.isShowing()){
            progressDailog.show();
        }
    }

    public void dismiss() {
        if (progressDailog != null&&progressDailog.isShowing()) {
            progressDailog.dismiss();
        }
    }
}
