/*
 * Face-verification cell that shows a title and opens a preparation dialog when tapped. It
 * subscribes to EventBus in initView and handles ActivityResultEvent only for the face-check
 * request code, cancelling further delivery of that event. On success it passes the first .jpg
 * found in a fixed external-storage folder, together with the camera temp file for that document
 * type, to FileUtil.copyFile. On cancel or any other result it reopens the dialog, and every
 * handled result shows a toast. setContext must run before either the dialog or the toast is used.
 */
package co.alrorex.creditcycle.welabform.cell;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.alrorex.anxin.R;
import co.alrorex.comm.reconstruction.camera.DocumentDefine;
import co.alrorex.comm.reconstruction.camera.AlrorexCamera;
import co.alrorex.comm.util.FileUtil;
import co.alrorex.comm.util.ImageUtil;
import co.alrorex.comm.witget.util.StringUtil;
import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormCellDefine;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.FormDefine;
import co.alrorex.creditcycle.welabform.cell.Interface.ICellViewHolder;
import co.alrorex.creditcycle.welabform.cell.Interface.OnDialogInterfaceLisenter;
import co.alrorex.creditcycle.welabform.cell.dialog.FaceCertificationPrepareDialog;
import co.alrorex.creditcycle.welabform.event.ActivityResultEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FaceCertificationViewHolder implements ICellViewHolder {

    private Context context;
    private RelativeLayout cell_root;
    private ImageView iv_select_face_right_logo;
    private TextView cell_title;
    /**
     * Hidden folder under the external storage root. The trailing separator lets
     * getResultImagePath append a file name directly.
     */
    public static final String mResultFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".wolaidaiTemp" + File.separator;
    private FormAdapter formAdapter;
    private FormCellDefine formCellDefine;
    private FormData formData;
    private FormDefine formDefine;

    @Override
    public void initView(View convertView) {
        // Stays subscribed while its screen lives; FormAdapter unregisters it when the cell is replaced
        // or the screen goes, so a retry's result arrives too.
        EventBus.getDefault().register(this);
        cell_root = (RelativeLayout) convertView.findViewById(R.id.rl_select_face_cell_root);
        iv_select_face_right_logo = (ImageView) convertView.findViewById(R.id.iv_select_face_right_logo);
        cell_title = (TextView) convertView.findViewById(R.id.cell_title);
    }

    @Override
    public void initCell(FormAdapter formAdapter, final FormCellDefine formCellDefine, FormDefine formDefine, final FormData formData) {
        this.formCellDefine = formCellDefine;
        this.formData = formData;
        this.formDefine = formDefine;
        this.formAdapter = formAdapter;
        cell_title.setText(formCellDefine.getName());
        cell_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialog();
            }
        });
    }

    @Override
    public String getDescriptionByValue(Object value) {
        return null;
    }

    @Override
    public Object getValueByDescription(CharSequence cellDescription) {
        return null;
    }

    @Override
    public void setCellDescriptionByValue(Object value) {

    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int cellType() {
        return 0;
    }

    @Override
    public void OnFocus() {

    }

    @Override
    public void LoseFocus() {

    }

    @Subscribe
    public void onEvent(ActivityResultEvent activityResultEvent) {
        try {
            int requestCode = activityResultEvent.getRequestCode();
            // Returns before cancelling, so events for other request codes still reach other
            // subscribers.
            if(requestCode != DocumentDefine.FACE_CHECK_PROOF.requestCode){
                return;
            }
            // Stops further delivery, so a single result is handled once.
            EventBus.getDefault().cancelEventDelivery(activityResultEvent);
            DocumentDefine docDefine = DocumentDefine.getDocumentDefine(requestCode);
            String resultStr;
            // The messages read "passed liveness detection", "liveness detection cancelled" and
            // "unknown result : " followed by the code.
            switch (activityResultEvent.getResultCode()) {
                case Activity.RESULT_OK: {
                    resultStr = "通过活体检测";
                    String result = getResultImagePath();
                    // When no .jpg is found the path is "", nothing is copied, and the success
                    // toast still shows.
                    if(StringUtil.isNotEmpty(result)) {
                        String newpath = AlrorexCamera.getTempFile(docDefine.fileType, docDefine.requestCode).getPath();
                        FileUtil.copyFile(new File(newpath), new File(result));
                    }
                    break;
                }
                case Activity.RESULT_CANCELED: {
                    resultStr = "活体检测被取消";
                    // Reopening the dialog lets the user retry without tapping the cell again.
                    startDialog();
                    break;
                }
                default: {
                    resultStr = "未知结果 : " + activityResultEvent.getResultCode();
                    startDialog();
                    break;
                }
            }
            Toast.makeText(context, resultStr, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the first name in the order ImageUtil returns. It yields "" when the list is null or
     * empty.
     */
    private String getResultImagePath() {
        List<String> imageListName = ImageUtil.getImageListName(mResultFilePath, ".jpg");
        if (imageListName!=null&&imageListName.size()>0){
            return mResultFilePath+imageListName.get(0);
        }
        return "";
    }

    /**
     * Builds a new dialog on each call, with no-op callbacks, using the stored context.
     */
    private void startDialog() {
        FaceCertificationPrepareDialog faceCertificationPrepareDialog = new FaceCertificationPrepareDialog(context, new OnDialogInterfaceLisenter() {
            @Override
            public void onSureclick(Object userData) {
            }

            @Override
            public void onStartShow() {
            }

            @Override
            public void onBackPress() {

            }
        });
        faceCertificationPrepareDialog.showDialog();
    }
}
