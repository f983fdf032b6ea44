/*
 * Collects both sides of an ID card by scanning and keeps each result in the shared formData JSON.
 * initView binds the views, registers the holder on the default EventBus and points every tap
 * target at startCarme. initCell then rebuilds the bitmaps from formData through initData and
 * shows either the placeholder or the preview for each side. Scan results come back as
 * ActivityResultEvent to onEvent, which checks the side, stores the record, saves and uploads the
 * rectified image and reports through checResult. It then either opens the scanner for the missing
 * side or, once both sides exist, compares the front's name and number with the form. initView
 * must run before initCell, because initCell toggles the views that initView finds.
 */
package co.alrorex.creditcycle.welabform.cell;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.alrorex.anxin.R;
import co.alrorex.comm.activity.BaseActivity;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.camera.DocumentDefine;
import co.alrorex.comm.reconstruction.camera.AlrorexCamera;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.util.ImageUtil;
import co.alrorex.comm.witget.util.StringUtil;
import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormCellDefine;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.FormDefine;
import co.alrorex.creditcycle.welabform.cell.Interface.ICellViewHolder;
import co.alrorex.creditcycle.welabform.cell.Interface.OnDialogInterfaceLisenter;
import co.alrorex.creditcycle.welabform.cell.dialog.IDCardAlertDialog;
import co.alrorex.creditcycle.welabform.event.ActivityResultEvent;
import co.alrorex.creditcycle.welabform.event.IDCardUploadStatusEvent;
import co.alrorex.creditcycle.welabform.mode.AlrorexIDcard;
import co.alrorex.creditcycle.welabform.scanner.IdCardScanActivity;

import com.sensetime.idcard.IDCard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form cell that collects both sides of an ID card by scanning. It listens on EventBus from
 * initView until FormAdapter replaces the cell or its screen goes, so a rescan or the other side's
 * scan arrives too. Results are kept in formData under the IDCARD_* keys.
 */
public class SelecteIdCardViewHolder  implements ICellViewHolder {

    /**
     * Keys for each side's request code in formData; initData treats a stored value above zero as
     * the sign that the side was scanned.
     */
    public static final String IDCARD_REQUEST_CODE_FRONT="request_code_front";
    public static final String IDCARD_REQUEST_CODE_BSEDIE="request_code_beside";

    /**
     * Keys for each side's scanner result code, written together with the side's data when a scan
     * is stored.
     */
    public static final String IDCARD_RESULT_CODE_FRONT="result_code_FRONT";
    public static final String IDCARD_RESULT_CODE_BESIDE="result_code_beside";

    /**
     * Keys holding the AlrorexIDcard object itself, not JSON, for each side. initData casts them
     * back, and onEvent checks whether they are present to decide if the other side still needs
     * scanning.
     */
    public static final String IDCARD_DATA_FRONT="idcard_front";
    public static final String IDCARD_DATA_BESIDE="idcard_beside";

    /**
     * Form keys that checkIdcardInfo compares with the recognized front card and overwrites when
     * the user confirms the dialog.
     */
    public  static final String  USER_NAME="name";
    public  static final String  ID_CARD_NUMBER="cnid";

    private TextView tv_id_card_front;
    private TextView tv_id_card_behind;

    /**
     * Each side has a placeholder layout that starts a scan and a preview layout with the image
     * and a re-upload icon; initCell shows exactly one of the two.
     */
    private RelativeLayout rl_select_default_front;
    private RelativeLayout rl_select_front;
    private ImageView iv_id_card_front;

    private RelativeLayout rl_select_default_beside;
    private RelativeLayout rl_select_beside;
    private ImageView iv_id_card_beside;
    private FormCellDefine formCellDefine;
    private FormData formData;
    private FormDefine formDefine;
    private FormAdapter formAdapter;

    private Context context;


    /**
     * Decoded rectified images, set only by initBitmapData. They outlive initCell calls, and
     * nothing here resets them to null once set.
     */
    private Bitmap bitmapFront;
    private Bitmap bitmapBeside;

    /**
     * At most one dialog is held; checkIdcardInfo dismisses the previous one before creating the
     * next.
     */
    private IDCardAlertDialog idCardAlertDialog;
    /**
     * Name and number read from the front card, passed to the dialog as its starting values.
     */
    protected String card_name;
    protected String card_cnid;


    @Override
    public void initView(View convertView) {

        // Registration happens on every initView; FormAdapter unregisters the holder when it
        // replaces the cell or the screen goes.
        EventBus.getDefault().register(this);

        tv_id_card_front = (TextView) convertView.findViewById(R.id.tv_id_card_front);
        // Html.fromHtml renders the side word in bold monospace inside the label text.
        tv_id_card_front.setText(Html.fromHtml("身份证<b><tt>正面</tt></b>"));
        tv_id_card_behind = (TextView) convertView.findViewById(R.id.tv_id_card_behind);
        tv_id_card_behind.setText(Html.fromHtml("身份证<b><tt>反面</tt></b>"));

        rl_select_front=(RelativeLayout)convertView.findViewById(R.id.rl_select_front);
        iv_id_card_front=(ImageView)convertView.findViewById(R.id.iv_id_card_front);

        rl_select_beside=(RelativeLayout)convertView.findViewById(R.id.rl_select_beside);
        iv_id_card_beside=(ImageView)convertView.findViewById(R.id.iv_id_card_beside);

        rl_select_default_front=(RelativeLayout)convertView.findViewById(R.id.rl_select_default_front);
        // The placeholder and the re-upload icon of a side start the same scan, so a rescan
        // replaces the stored side through onEvent.
        rl_select_default_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCarme(DocumentDefine.FRONT_ID.requestCode);
            }
        });

        rl_select_default_beside=(RelativeLayout)convertView.findViewById(R.id.rl_select_default_beside);
        rl_select_default_beside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCarme(DocumentDefine.BACK_ID.requestCode);
            }
        });

        ImageView iv_id_card_reupload_front=(ImageView)convertView.findViewById(R.id.iv_id_card_reupload_front);
        iv_id_card_reupload_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCarme(DocumentDefine.FRONT_ID.requestCode);

            }
        });

        ImageView iv_id_card_reupload_back=(ImageView)convertView.findViewById(R.id.iv_id_card_reupload_back);
        iv_id_card_reupload_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCarme(DocumentDefine.BACK_ID.requestCode);
            }
        });

    }


    /**
     * Keeps the form references, then rebuilds the bitmaps from formData. Visibility is changed
     * only when it differs, so repeated binds leave matching views alone.
     */
    @Override
    public void initCell(FormAdapter formAdapter, FormCellDefine formCellDefine,FormDefine formDefine, FormData formData) {

        this.formCellDefine = formCellDefine;
        this.formData = formData;
        this.formDefine =formDefine;
        this.formAdapter=formAdapter;

        initData();

        // Example: front stored and back not gives the front preview shown with its placeholder
        // hidden, and the back placeholder shown with its preview hidden.
        if (bitmapFront!=null){
            if (rl_select_default_front.getVisibility()==View.VISIBLE ) rl_select_default_front.setVisibility(View.GONE);
            if (rl_select_front.getVisibility()==View.GONE) rl_select_front.setVisibility(View.VISIBLE);
            iv_id_card_front.setImageBitmap(bitmapFront);

        }
        else{
            if (rl_select_default_front.getVisibility()==View.GONE ) rl_select_default_front.setVisibility(View.VISIBLE);
            if (rl_select_front.getVisibility()==View.VISIBLE) rl_select_front.setVisibility(View.GONE);
        }

        if (bitmapBeside!=null){//反面
            if (rl_select_default_beside.getVisibility()==View.VISIBLE ) rl_select_default_beside.setVisibility(View.GONE);
            if (rl_select_beside.getVisibility()==View.GONE) rl_select_beside.setVisibility(View.VISIBLE);
            iv_id_card_beside.setImageBitmap(bitmapBeside);
        }
        else{
            if (rl_select_default_beside.getVisibility()==View.GONE ) rl_select_default_beside.setVisibility(View.VISIBLE);
            if (rl_select_beside.getVisibility()==View.VISIBLE) rl_select_beside.setVisibility(View.GONE);
        }
    }

    /**
     * The cell has no text value, so both conversions return null; its data lives only under the
     * IDCARD_* keys.
     */
    @Override
    public String getDescriptionByValue(Object value) {
        return null;
    }

    @Override
    public Object getValueByDescription(CharSequence charSequence) {
        return null;
    }

    @Override
    public void setCellDescriptionByValue(Object value) {

    }

    @Override
    public void setContext(Context context) {
        this.context=context;
    }

    /**
     * Returns 0 whatever the form definition says.
     */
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

    /**
     * Opens the scanner for one side: the front request code asks for FRONT, and any other code
     * asks for BACK. onEvent handles the ActivityResultEvent carrying the same request code.
     * context must be a BaseActivity, or the cast throws ClassCastException.
     */
    private void startCarme(int requestCode) {

        Intent intent = new Intent(context, IdCardScanActivity.class);
        intent.putExtra("com.sensetime.card.orientation", 4);
        intent.putExtra(IdCardScanActivity.SIDE_KEY, requestCode == DocumentDefine.FRONT_ID.requestCode ? IdCardScanActivity.FRONT : IdCardScanActivity.BACK);

        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Acts only on the two ID request codes and ignores every other code, so other subscribers
     * still get their results. Any exception, JSON errors included, is printed and swallowed, and
     * formData keeps whatever was written before it.
     */
    @Subscribe
    public void onEvent(ActivityResultEvent event) {

        try {

            // A cancelled scan returns here, before anything is stored, so formData keeps any
            // earlier scan of either side.
            if (event.getResultCode() == IdCardScanActivity.SCAN_CANCELED)
                return;

            if (event.getRequestCode() == DocumentDefine.FRONT_ID.requestCode || event.getRequestCode() == DocumentDefine.BACK_ID.requestCode) {

                // Stops lower-priority subscribers from receiving this result. greenrobot allows
                // this only during posting-thread delivery, which is the default for @Subscribe.
                EventBus.getDefault().cancelEventDelivery(event);

                // Writes below go straight into the live JSON object that formData shares with the
                // rest of the form.
                JSONObject jsonObject = formData.getDatas();

                IDCard.Side side=null;

                // Only SCAN_SUCCEED fills the returned record; any other code gives an empty
                // AlrorexIDcard.
                AlrorexIDcard alrorexIDcard = readIDData(event.getResultCode(), event.getData());
                if (alrorexIDcard.getIdCard() == null) {
                    // Nothing scanned (cancelled, no camera, no card): the result check says why.
                    checResult(event.getResultCode(), event.getData(), null);
                    return;
                }

                // A card recognized as the wrong side is not stored: a toast asks for the right
                // side and the scanner for the same side opens again.
                if (event.getRequestCode() == DocumentDefine.FRONT_ID.requestCode) {

                    //检查是正面还是反面。
                    if (alrorexIDcard.getIdCard().getSide() == IDCard.Side.BACK){//这里判断是反面证件但是传到这里来的则报错。
                        Toast.makeText(context, "请扫描带头像的一面", Toast.LENGTH_LONG).show();
                        startCarme(DocumentDefine.FRONT_ID.requestCode);
                        return;
                    }

                    // Storing overwrites any earlier scan of this side.
                    jsonObject.put(IDCARD_DATA_FRONT, alrorexIDcard);
                    jsonObject.put(IDCARD_RESULT_CODE_FRONT, event.getResultCode());

                    jsonObject.put(IDCARD_REQUEST_CODE_FRONT, event.getRequestCode());
                    side= IDCard.Side.FRONT;
                }
                else if (event.getRequestCode() == DocumentDefine.BACK_ID.requestCode) {

                    //检查是正面还是反面。
                    if (alrorexIDcard.getIdCard().getSide() == IDCard.Side.FRONT){//这里判断是正面证件但是传到这里来的则报错。
                        Toast.makeText(context, "请扫描带国微的一面", Toast.LENGTH_LONG).show();
                        startCarme(DocumentDefine.BACK_ID.requestCode);
                        return;
                    }

                    jsonObject.put(IDCARD_RESULT_CODE_BESIDE, event.getResultCode());
                    jsonObject.put(IDCARD_DATA_BESIDE, alrorexIDcard);

                    jsonObject.put(IDCARD_REQUEST_CODE_BSEDIE, event.getRequestCode());
                    side=IDCard.Side.BACK;

                }

                // When rectified bytes exist, the image is decoded, saved and uploaded. Without
                // them the record is still stored, but nothing is saved or uploaded.
                byte[] imagebuf = alrorexIDcard.getRectified_imageBytes();
                if (imagebuf != null) {

                    // getDocumentDefine maps the request code back to its document for saving,
                    // while the upload branch below picks FRONT_ID or BACK_ID directly.
                    DocumentDefine documentDefine = DocumentDefine.getDocumentDefine(event.getRequestCode());
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imagebuf, 0, imagebuf.length);

                    AlrorexCamera.saveBitmap(documentDefine, bitmap);

                    //上传
                    if (event.getRequestCode() == DocumentDefine.FRONT_ID.requestCode) {
                        uploadPhoto(event.getRequestCode(), event.getResultCode(), event.getData(), DocumentDefine.FRONT_ID);
                    } else if (event.getRequestCode() == DocumentDefine.BACK_ID.requestCode) {
                        uploadPhoto(event.getRequestCode(), event.getResultCode(), event.getData(), DocumentDefine.BACK_ID);
                    }
                }

                // Both branches above set side, so this runs for every stored scan. checResult
                // also sends the idcard_check record for the recognized side and returns true only
                // for a success with a recognized side.
                if (side!=null){
                    boolean isFinish = checResult(event.getResultCode(), event.getData(), side);

                    if (isFinish) {

                        // The scans chain. Example: first front scan, with no back stored, opens
                        // the back scanner at once; the back scan then finds both keys, runs the
                        // name check and refreshes the adapter.
                        if (side== IDCard.Side.FRONT && !jsonObject.has(SelecteIdCardViewHolder.IDCARD_DATA_BESIDE)) {
                            Toast.makeText(context, "扫描完成,请将身份证反面对准摄像框继续扫描", Toast.LENGTH_LONG).show();
                            startCarme(DocumentDefine.BACK_ID.requestCode);
                        } else if (side== IDCard.Side.BACK && !jsonObject.has(SelecteIdCardViewHolder.IDCARD_DATA_FRONT)) {
                            Toast.makeText(context, "扫描完成,请将身份证正面对准摄像框继续扫描", Toast.LENGTH_LONG).show();
                            startCarme(DocumentDefine.FRONT_ID.requestCode);
                        } else {

                            //检查识别的信息是否和其他信息一样
                            if (jsonObject.has(SelecteIdCardViewHolder.IDCARD_DATA_BESIDE) && jsonObject.has(SelecteIdCardViewHolder.IDCARD_DATA_FRONT)){

                                checkIdcardInfo(jsonObject.get(SelecteIdCardViewHolder.IDCARD_DATA_FRONT));
                            }

                            // The refresh runs only once both sides are stored; after a
                            // single-side scan the chained scan opens instead.
                            formAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 获得识别的数据
    private AlrorexIDcard readIDData(int resultCode, Intent intent) {

        // A fresh record is built on every call. On SCAN_SUCCEED each extra is copied only when
        // present, so a success without images still yields a card whose image bytes are null.
        AlrorexIDcard alrorexIDcard = new AlrorexIDcard();

        switch (resultCode) {
            //识别成功
            case IdCardScanActivity.SCAN_SUCCEED:
                IDCard idcard = intent.getParcelableExtra("com.sensetime.card.scanResult");
                if (idcard != null) {
                    alrorexIDcard.setIdCard(idcard);
                    alrorexIDcard.setSide(idcard.getSide());
                }

                //图像字节
                byte[] byteArray = intent.getByteArrayExtra("com.sensetime.card.image");
                if (byteArray != null) {
                    alrorexIDcard.setImageBytes(byteArray);
                }

                //校正后的图片字节
                byte[] rectifiedImageBytes = intent.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                if (rectifiedImageBytes != null) {
                    alrorexIDcard.setRectified_imageBytes(rectifiedImageBytes);
                }
                break;


            default:
                break;
        }

        return alrorexIDcard;
    }

    /**
     * Builds a record holding only rectified bytes taken from a bitmap, which initBitmapData can
     * decode back. A null bitmap gives an empty record with no IDCard.
     */
    public static AlrorexIDcard createIDData(Bitmap bitmap) {

        AlrorexIDcard alrorexIDcard = new AlrorexIDcard();

        //校正后的图片字节
        if (bitmap != null) {

            alrorexIDcard.setRectified_imageBytes(ImageUtil.getBatmapByte(bitmap));

        }

        return alrorexIDcard;
    }

    /**
     * Restores a side only when its request-code key holds a positive int and its data key exists.
     * One try wraps both sides, so an exception on the front, such as getInt failing on a
     * non-numeric value, also skips the back.
     */
    private void initData() {

        try {
            if (formData.getDatas().has(IDCARD_REQUEST_CODE_FRONT) && formData.getDatas().getInt(IDCARD_REQUEST_CODE_FRONT) > 0) {
                AlrorexIDcard data = null;
                if (formData.getDatas().has(IDCARD_DATA_FRONT)) {
                    Object intentobject = formData.getDatas().get(IDCARD_DATA_FRONT);
                    if (intentobject != null) {
                        // The cast relies on onEvent having stored the AlrorexIDcard object
                        // itself; a value of any other type throws ClassCastException, which ends
                        // initData.
                        data = (AlrorexIDcard) intentobject;
                    }
                    initBitmapData(data, IDCard.Side.FRONT);
                }
            }

            if (formData.getDatas().has(IDCARD_REQUEST_CODE_BSEDIE) && formData.getDatas().getInt(IDCARD_REQUEST_CODE_BSEDIE) > 0) {
                AlrorexIDcard data = null;
                if (formData.getDatas().has(IDCARD_DATA_BESIDE)) {
                    Object intentobject = formData.getDatas().get(IDCARD_DATA_BESIDE);
                    if (intentobject != null) {
                        data = (AlrorexIDcard) intentobject;
                    }
                    initBitmapData(data, IDCard.Side.BACK);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * 判断识别结果
     */
    private boolean checResult(int resultCode, Intent data, IDCard.Side side) {
        // Turns a result code into an optional toast and a finished flag. The flag is true only
        // for SCAN_SUCCEED with a card recognized as FRONT or BACK, and that case also calls
        // uploadIdcardInfo for the side. SCAN_CANCELED returns false silently, while a literal 0
        // shows a cancel message.
        String resultStr = "";
        boolean isFinish = false;

        switch (resultCode) {
            case IdCardScanActivity.SCAN_CANCELED:
                isFinish = false;
                break;
            case 0:
                resultStr = "扫描被取消";
                isFinish = false;
                break;
            // 扫描或识别成功
            case IdCardScanActivity.SCAN_SUCCEED:
                // A success with null data returns false without any toast.
                if (data != null) {
                    IDCard idcard = data.getParcelableExtra("com.sensetime.card.scanResult");
                    if (idcard == null) {
                        resultStr = "身份证识别结果出现异常";
                    } else if (idcard.getSide() == IDCard.Side.FRONT) {

                        uploadIdcardInfo(true);
                        isFinish = true;

                    } else if (idcard.getSide() == IDCard.Side.BACK) {
                        uploadIdcardInfo(false);
                        isFinish = true;
                    }else{
                        resultStr="身份证识别结果出现异常";
                    }
                } else {
                    isFinish = false;
                }
                break;
            // 无法打开摄像头
            case IdCardScanActivity.CAMERA_NOT_AVAILABLE:
                resultStr = "摄像头不可用，或用户拒绝授权使用";
                isFinish = false;
                break;
            case 3:
                resultStr = "Recognizer无法初始化";
                isFinish = false;
                break;
            default:
                resultStr = "未知结果";
                isFinish = false;
                break;
        }

        // The toast appears only when a message was set, so a recognized success and SCAN_CANCELED
        // stay silent.
        if (StringUtil.isNotEmpty(resultStr))
            Toast.makeText(context, resultStr, Toast.LENGTH_SHORT).show();

        return isFinish;
    }


    //解析身份证的数据

    private void initBitmapData(AlrorexIDcard alrorexIDcard, IDCard.Side side) {


        // Decodes the rectified bytes into the given side's bitmap; when the bytes are absent,
        // that side's earlier bitmap stays as it was. BitmapFactory returns null for undecodable
        // bytes, which initCell treats as no image.
        byte[] imageBuf = alrorexIDcard.getRectified_imageBytes();
        if (imageBuf != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBuf, 0, imageBuf.length);

            if (side == IDCard.Side.FRONT)
                bitmapFront = bitmap;
            if (side == IDCard.Side.BACK)
                bitmapBeside = bitmap;
        }

    }

    /**
     * Compares the scanned front name and number with USER_NAME and ID_CARD_NUMBER in formData,
     * where a missing key counts as empty. Any difference opens a dialog filled with the scanned
     * values. Example: the form holds a number that differs from the card's, so the dialog opens;
     * both equal, nothing happens.
     */
    private void checkIdcardInfo(Object frontRecord) {


        if (frontRecord!=null){
            IDCard idCard=null;
            try{
                AlrorexIDcard alrorexIDcard=(AlrorexIDcard)frontRecord;
                idCard=alrorexIDcard.getIdCard();

                String tempname="";
                String tempcnid="";

                if (formData.getDatas().has(SelecteIdCardViewHolder.USER_NAME)){
                    tempname=formData.getDatas().getString(SelecteIdCardViewHolder.USER_NAME);
                }

                if (formData.getDatas().has(SelecteIdCardViewHolder.ID_CARD_NUMBER)){
                    tempcnid=formData.getDatas().getString(SelecteIdCardViewHolder.ID_CARD_NUMBER);
                }

                if (idCard!=null &&  !(idCard.getStrID().equals(tempcnid) && idCard.getStrName().equals(tempname))){

                    if (idCardAlertDialog!=null){
                        idCardAlertDialog.dismiss();
                        idCardAlertDialog=null;
                    }

                    card_name = idCard.getStrName();
                    card_cnid = idCard.getStrID();

                    idCardAlertDialog = new IDCardAlertDialog(context, new OnDialogInterfaceLisenter() {
                        @Override
                        public void onStartShow() {
                        }

                        @Override
                        public void onBackPress() {
                        }

                        @Override
                        public void onSureclick(Object o) {


                            String checkName = idCardAlertDialog.getUserName();
                            String checKCnid=idCardAlertDialog.getIdCard();

                            if (!Helper.checkchina(checkName)) {
                                Helper.showToast(context, R.string.application_process_errousername);
                                return;
                            }

                            if (!Helper.checkCnid(checKCnid)) {
                                Helper.showToast(context, R.string.application_process_errouseridcard);
                                return;
                            }

                            try {
                                formData.getDatas().put(SelecteIdCardViewHolder.USER_NAME,checkName);
                                formData.getDatas().put(SelecteIdCardViewHolder.ID_CARD_NUMBER,checKCnid);
                                formAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });
                    idCardAlertDialog.showDialog();
                    idCardAlertDialog.initView(card_name,card_cnid);
                }



            }catch(Exception ex){
                ex.printStackTrace();
            }

        }
    }


    /**
     * Sends an idcard_check record with the user's mobile and the side to linkFace with a null
     * callback, so the response is not handled here. A JSONException skips the send.
     */
    private void uploadIdcardInfo(boolean isFront) {
        JSONObject json = new JSONObject();
        try {
            json.put("account", AlrorexUserManager.getInstance().getUserMobile());
            json.put("type", "idcard_check");
            json.put("side", isFront ? "front" : "back");
            AlrorexApi.linkFace(json,  null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void uploadPhoto(int requestCode, int resultCode, Intent data, DocumentDefine documentDefine) {

        EventBus.getDefault().post(new IDCardUploadStatusEvent(true));
        // An upload-started status is posted before the upload, and an upload-finished status
        // after it on both success and error, so listeners can track the upload. Error also shows
        // a failure toast.
        AlrorexCamera.uploadImage((BaseActivity) context, documentDefine, documentDefine.getIndex(), new JSONObjectProcessor(context) {

                    @Override
                    public void success(JSONObject jo) {

                        try {

                            EventBus.getDefault().post(new IDCardUploadStatusEvent(false));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(int errorCode, JSONObject jo) throws Exception {

                        Toast.makeText(context, "上传照片失败", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new IDCardUploadStatusEvent(false));

                    }
                }

        );


    }
}
