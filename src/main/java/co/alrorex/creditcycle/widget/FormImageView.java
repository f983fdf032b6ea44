/*
 * Form tile that uploads one document file and then shows the server's thumbnail of it. After
 * setDefine (and setIndex), uploadImage sends the file. On success the tile records the thumbnail
 * key and URL in its DocumentInfo, marks itself STATE_IMAGE, notifies the LoadListener and calls
 * showImage. showImage runs a loading spinner until the bitmap arrives or fails.
 */
package co.alrorex.creditcycle.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.DocumentInfo;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.IImageProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.camera.DocumentDefine;
import co.alrorex.comm.reconstruction.camera.AlrorexCamera;

import java.io.File;

import org.json.JSONObject;

public class FormImageView extends RelativeLayout {

    public static final int STATE_ADD = 1;
    public static final int STATE_NORMAL = 2;
    public static final int STATE_IMAGE = 3;

    /**
     * 是否在加载中
     */
    private boolean isLoading = false;
    /**
     * Starts as NORMAL, but the constructors never call setState, so the look comes from the
     * inflated layout until a caller sets a state.
     */
    private int state = STATE_NORMAL;
    /**
     * Receives the outcome of an upload: the success flag and the response JSON as text.
     */
    public interface LoadListener{
        void onUploadDone(FormImageView view, boolean isSuccess, String message);
    }

    /**
     * 文件索引
     */
    private int index;

    /**
     * 定义
     */
    private DocumentDefine define;

    /**
     * 当前的信息
     */
    private DocumentInfo info;

    /**
     * 加载监听
     */
    private LoadListener loadListener;

    /**
     * 背景图
     */
    private ImageView backgroundImage;

    /**
     * 前景图
     */
    private ImageView sourceImage;

    public FormImageView(Context context) {
        super(context);
        initView(context);
    }

    public FormImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FormImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public DocumentDefine getDefine() {
        return define;
    }

    public void setDefine(DocumentDefine define) {
        this.define = define;
    }


    public DocumentInfo getInfo() {
        return info;
    }

    public void setInfo(DocumentInfo info) {
        this.info = info;
    }

    public int getIndex() {
        return index;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public int getState() {
        return state;
    }

    /**
     * Stores the state and redraws the two layered images. ADD shows the add icon over the dotted
     * frame, IMAGE hides the icon and clears the frame, and NORMAL or any unknown value shows just
     * the frame.
     */
    public void setState(int state) {
        this.state = state;
        switch (this.state) {
            case STATE_ADD:
                sourceImage.setImageResource(R.drawable.form_image_add);
                sourceImage.setVisibility(VISIBLE);
                backgroundImage.setBackgroundResource(R.drawable.backgroud_dotted_line);
                break;
            case STATE_IMAGE:
                sourceImage.setVisibility(GONE);
                backgroundImage.setBackground(null);
                break;
            case STATE_NORMAL:
            default:
                sourceImage.setVisibility(GONE);
                backgroundImage.setBackgroundResource(R.drawable.backgroud_dotted_line);
                break;
        }
    }

    private void startLoading(){
        // The flag makes repeat calls no-ops, so an animation already running is not restarted.
        if(!isLoading) {
            isLoading = true;
            sourceImage.setImageResource(R.drawable.form_loading);
            // Clears any earlier bitmap so only the spinning loading icon shows while the new one
            // is fetched.
            backgroundImage.setImageDrawable(null);
            sourceImage.setVisibility(VISIBLE);
            sourceImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading));
        }
    }

    private void stopLoading(){
        if(isLoading){
            isLoading = false;
            sourceImage.clearAnimation();
            sourceImage.setVisibility(INVISIBLE);
        }
    }

    private void initView(Context context) {
        inflate(context, R.layout.form_image_view, this);
        backgroundImage = (ImageView)findViewById(R.id.iv_form_image_background);
        sourceImage = (ImageView)findViewById(R.id.iv_form_image_source);
        // info starts as an empty DocumentInfo so the upload callback can set its key and URL
        // without a null check.
        info = new DocumentInfo();
    }

    public void uploadImage(String path){
        File docFile = new File(path);
        // define must be set before this call, since define.fileType is read. If the file does not
        // exist, nothing is sent and the listener is never called.
        if (docFile.exists()) {
            AlrorexApi.uploadDocumentV3(define.fileType, index, docFile, new JSONObjectProcessor(getContext()) {
                @Override
                public void success(JSONObject json) throws Exception {
                    // Writes the field directly rather than through setState, so the icon and
                    // frame are not redrawn here; showImage only tests this field.
                    state = STATE_IMAGE;
                    // A response without a thumb object holding key and url makes these calls
                    // throw before the listener is told.
                    info.setKey(json.getJSONObject("thumb").getString("key"));
                    info.setUrl(json.getJSONObject("thumb").getString("url"));
                    // info is filled before the listener runs so the listener can read getInfo,
                    // and the thumbnail is fetched afterwards.
                    onUploadDone(true, json.toString());
                    showImage();
                }

                @Override
                public void error(int state, JSONObject json) throws Exception {
                    onUploadDone(false, json.toString());
                }
            });
        }
    }

    public void uploadImage(){
        // Gets the temp file path AlrorexCamera gives for this define's file type and request code.
        String path = AlrorexCamera.getTempFilePath(define.fileType, define.requestCode);
        uploadImage(path);
    }

    public void showImage(){
        // Does nothing until an upload has set STATE_IMAGE.
        if(state == STATE_IMAGE){
            startLoading();
            AlrorexApi.showDocumentWithKey(info.getKey(), info.getUrl(), new IImageProcessor() {
                @Override
                public void success(Bitmap bitmap) {
                    stopLoading();
                    backgroundImage.setImageBitmap(bitmap);
                }

                @Override
                public void error() {
                    stopLoading();
                    Toast.makeText(getContext(), "Form加载图片错误", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void onUploadDone(boolean isSuccess, String message){
        if(null != loadListener){
            loadListener.onUploadDone(this, isSuccess, message);
        }
    }
}
