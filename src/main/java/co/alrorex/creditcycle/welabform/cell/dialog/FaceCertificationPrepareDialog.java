/*
 * Shows a full-screen preparation step for face certification. The dialog is built on the first
 * showDialog call and only re-shown after that. From it the user can start a liveness check or
 * open FaceCerTakePhotoActivity to take a photo instead. The liveness check launches
 * LivenessActivity with a motion sequence and the result path shared with
 * FaceCertificationViewHolder. Both activities are started for a result through the hosting
 * BaseActivity, so their results arrive in that activity rather than here. The back header closes
 * the dialog and reports onBackPress.
 */
package co.alrorex.creditcycle.welabform.cell.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.BaseActivity;
import co.alrorex.comm.reconstruction.camera.DocumentDefine;
import co.alrorex.comm.util.DateUtil;
import co.alrorex.comm.util.FileUtil;
import co.alrorex.comm.util.StringUtils;
import co.alrorex.creditcycle.activiy.FaceCerTakePhotoActivity;
import co.alrorex.creditcycle.welabform.cell.FaceCertificationViewHolder;
import co.alrorex.creditcycle.welabform.cell.Interface.OnDialogInterfaceLisenter;

import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import java.io.File;
import java.util.Date;

public class FaceCertificationPrepareDialog extends BaseCellFormDialog implements View.OnClickListener{

    private AlertDialog dialog;

    public FaceCertificationPrepareDialog(Context context, OnDialogInterfaceLisenter dialogListener) {
        super(context, dialogListener);

    }

    @Override
    public void showDialog() {
        // The dialog and its views are created only once, and later calls re-show the same
        // instance. onStartShow fires only when the dialog is about to become visible, not when it
        // is already showing.
        if (dialog == null) {
            dialogListener.onStartShow();
            AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(context,
                    R.style.base_select_dialog));
            dialog = builder.create();
            dialog.show();
            // Runs after show(), so it resizes the window that already exists, making it cover the
            // full display width and height in pixels.
            WindowManager m = dialog.getWindow().getWindowManager();
            Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
            p.width = d.getWidth() ; // 宽度
            p.height =d.getHeight() ;   // 高度
            dialog.getWindow().setAttributes(p);     //设置生效
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_face_certification_prepare, null);
            dialog.getWindow().setContentView(view);
            initView(view);
        }else if(!dialog.isShowing()){
            dialogListener.onStartShow();
            dialog.show();
        }
    }

    private void initView(View view) {
        RelativeLayout head_back = (RelativeLayout) view.findViewById(R.id.head_back);
        head_back.setOnClickListener(this);
        TextView head_title = (TextView) view.findViewById(R.id.head_title);
        head_title.setText("刷脸认证");
        TextView tv_face_cer_start = (TextView) view.findViewById(R.id.tv_face_cer_start);
        tv_face_cer_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the liveness check and then closes this dialog, unlike the photo button
                // below, which leaves the dialog open.
                startCer();
                dialog.dismiss();
            }
        });
        TextView tv_face_cer_take_photo = (TextView) view.findViewById(R.id.tv_face_cer_take_photo);
        tv_face_cer_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context must be a BaseActivity. The photo result arrives there with
                // FaceCerTakePhotoActivity.REQUEST_CODE, and this dialog stays open.
                Intent intent = new Intent();
                intent.setClass(context,FaceCerTakePhotoActivity.class);
                ((BaseActivity) context).startActivityForResult(intent, FaceCerTakePhotoActivity.REQUEST_CODE);
            }
        });

        TextView tv_face_cer_title = (TextView) view.findViewById(R.id.tv_face_cer_title);
        // Hours and minutes come from this Date. The count is the absolute day difference times
        // 1440, plus the minutes into the current day, all times 17. For example, 10 days at 01:30
        // gives (14400 + 90) * 17 = 246330.
        Date date = new Date();
        // Displayed count grows with minutes elapsed since 2016-01-01
        String faceMan = ""+(Math.abs(DateUtil.getDaysFromToday("2016-01-01")*24*60)+(date.getMinutes()+date.getHours()*60))*17;
        // The number becomes a Float only for StringUtils.formatTosepara, and it sits inside a
        // font tag that Html.fromHtml renders in colour.
        tv_face_cer_title.setText(Html.fromHtml("已有 <font color='#FF5D3D'>"+ StringUtils.formatTosepara(Float.valueOf(faceMan))+"</font> 人已完成了刷脸认证"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_back:
                // Closes the dialog first, then reports the back press to the listener.
                dialog.dismiss();
                dialogListener.onBackPress();
                break;
        }
    }

    private void startCer(){
        // Supplies the request code under which the liveness result returns to the hosting
        // activity. The cast below requires context to be a BaseActivity.
        final DocumentDefine docDefine = DocumentDefine.FACE_CHECK_PROOF;
        // The result directory is created if it is missing and passed to FileUtil.deleteFile
        // before the run. LivenessActivity then receives the same path through EXTRA_RESULT_PATH
        // for its output.
        File file = new File(FaceCertificationViewHolder.mResultFilePath);
        if (!file.exists()){
            file.mkdirs();
        }
        FileUtil.deleteFile(FaceCertificationViewHolder.mResultFilePath);
        Intent intent = new Intent();
        intent.setClass(context,LivenessActivity.class);
        // Space-separated actions that the liveness screen asks for. They are sent together with
        // normal complexity and single-image output.
        String sequence = "BLINK NOD MOUTH YAW";
        intent.putExtra("com.sensetime.liveness.motionSequence",sequence);
        intent.putExtra(LivenessActivity.COMPLEXITY,"normal");
        intent.putExtra(LivenessActivity.OUTPUT_TYPE,"singleImg");
        intent.putExtra(LivenessActivity.EXTRA_RESULT_PATH, FaceCertificationViewHolder.mResultFilePath);
        ((BaseActivity) context).startActivityForResult(intent, docDefine.requestCode);
    }

}
