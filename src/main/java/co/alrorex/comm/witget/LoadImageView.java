/*
 * A compound view showing one document photo, switching a ViewFlipper between a placeholder (child
 * 0), the loaded image (child 1) and a pending state (child 2). Images arrive in three ways:
 * downloaded by URL or key through AlrorexApi, decoded from a local file, or captured and uploaded
 * through AlrorexCamera. oldUrl keeps the last URL or key shown or uploaded, both to skip repeat
 * loads and to answer getImageUrl. Load and upload results go to an optional OnLoadImageListener.
 * The upload and camera paths cast the context to Activity, so this view must be inflated inside
 * an Activity.
 */
package co.alrorex.comm.witget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.TakePhotoImpi;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.IImageProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.camera.DocumentDefine;
import co.alrorex.comm.reconstruction.camera.AlrorexCamera;
import co.alrorex.comm.util.FileUtil;
import co.alrorex.comm.util.UtilsLog;

import java.io.File;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadImageView extends LinearLayout {
	private Context context;
	private ViewFlipper vf_viewFlipper;
	private ImageView iv_middleSrc;
	private TextView tv_text;
	private ImageView iv_image;
	private ImageView iv_rightLowerSrc_OK;
	private ImageView iv_rightLowerSrc;
	private ProgressBar pb_loading;
	private TextView  tv_default_text;
	
	/**
	 * Holds a URL for setImageUrl(String, boolean), a key for the three-argument setImageUrl, or
	 * the thumbnail key from a successful upload; null means there is nothing to dedupe against.
	 */
	private String oldUrl;
	/**
	 * Resource ids read from XML attributes; they stay 0 when the one-argument constructor skips
	 * initAttrs, and a text of 0 leaves the label unset.
	 */
	private int middleSrc;
	private int text;
	private int image;
	private int rightLowerSrc;
	
	/**
	 * true, 表示可以继续上传图片
	 * false ， 表示停止上传图片
	 */
	private boolean isLoadImage;
	private boolean isUpLoadImage;
	/**
	 * Optional; every callback site checks it for null before calling it.
	 */
	private OnLoadImageListener onLoadImageListener;
	
	public LoadImageView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public LoadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAttrs(context, attrs);
		// initAttrs must run before initView, which applies the ids it reads.
		initView();
	}

	public void initAttrs(Context context, AttributeSet attrs) {
		// Attributes are read by index within the alrorex styleable: 0 is the label text, 1 the
		// middle image, 2 the lower-right image and 3 the main image; index 4 is only logged.
		// Missing image attributes fall back to a transparent color resource.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.alrorex);
		middleSrc = ta.getResourceId(1, android.R.color.transparent);
		text = ta.getResourceId(0, 0);
		UtilsLog.i("HomePageFragment", ta.getString(4)==null?"":ta.getString(4));
		image = ta.getResourceId(3, android.R.color.transparent);
		rightLowerSrc = ta.getResourceId(2, android.R.color.transparent);
		ta.recycle();
	}

	public void initView() {
		// Inflates with this view as the root, so the layout's views become its children and the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.witget_load_imageview, this);
		vf_viewFlipper = (ViewFlipper) findViewById(R.id.vf_viewflipper);
		iv_middleSrc = (ImageView) findViewById(R.id.iv_middleSrc);
		tv_text = (TextView) findViewById(R.id.tv_text);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		iv_rightLowerSrc_OK = (ImageView) findViewById(R.id.iv_rightLowerSrc_OK);
		iv_rightLowerSrc = (ImageView) findViewById(R.id.iv_rightLowerSrc);
		pb_loading =  (ProgressBar) findViewById(R.id.pb_loading);
		tv_default_text = (TextView) findViewById(R.id.tv_default_text);

		iv_middleSrc.setImageResource(middleSrc);
		if (text != 0) {
			tv_text.setText(text);
		}
		iv_image.setImageResource(image);
		iv_rightLowerSrc.setImageResource(rightLowerSrc);
		
		/**
		 * 状态初始化
		 */
		isLoadImage = true;
		isUpLoadImage = false;
	}

	public void setOnLoadImageListener(OnLoadImageListener onLoadImageListener) {
		this.onLoadImageListener = onLoadImageListener;
	}

	/**
	 * Receives the URL or upload response text with true on success, or an empty string or error
	 * JSON text with false on failure.
	 */
	public interface OnLoadImageListener {
		void loadImage(LoadImageView loadImageView, String url, boolean isUpLoadImage);
	}

	public void cancelLoadImage() {
		isLoadImage = false;
	}

	public void setImageBitmap(Bitmap bitmap) {
		iv_image.setVisibility(View.VISIBLE);
		iv_image.setImageBitmap(bitmap);
		vf_viewFlipper.setDisplayedChild(1);
	}

	public void saveImageUrl(URL value) {
	}
	
	public void setDefaultDrawable(Drawable image) {
		iv_image.setVisibility(View.INVISIBLE);
		vf_viewFlipper.setDisplayedChild(0);
	}
	
	/**
	 * Restores the placeholder child and the XML-supplied resources, but leaves the OK badge and
	 * oldUrl as they are.
	 */
	public void setDefalt() {
		vf_viewFlipper.setDisplayedChild(0);
		iv_middleSrc.setImageResource(middleSrc);
		if (text != 0) {
			tv_text.setText(text);
		}
		iv_rightLowerSrc.setImageResource(rightLowerSrc);
	}
	
	/**
	 * index picks the flipper child to show, and text goes into the default label.
	 */
	public void setFilperDisplay(int index, boolean isShowImage, String text) {
		iv_image.setVisibility(isShowImage ? View.VISIBLE : View.INVISIBLE);
		tv_default_text.setText(text);
		vf_viewFlipper.setDisplayedChild(index);
	}
	public void setImageUrl(final String resurl) {
		setImageUrl(resurl, false);
	}
	public void setImageUrl(final String resurl ,final boolean isShowOk) {
		// Returns early when resurl is null or equals the last value, so repeat calls do not
		// download again; call setEmptyUrl first to force a reload. oldUrl is set before the
		// request finishes, so after a failed load the same URL is still skipped until it is
		// cleared.
		if((resurl == null&& !"".equals(resurl)) ||( resurl != null && resurl.equals(oldUrl) ))
			return ;
		oldUrl = resurl;
		vf_viewFlipper.setDisplayedChild(2);
		AlrorexApi.showDocument(resurl, new IImageProcessor() {
			
			@Override
			public void success(Bitmap bitmap) {
				iv_image.setImageBitmap(bitmap);
				vf_viewFlipper.setDisplayedChild(1);
				// The OK badge and the listener fire only when isShowOk is true; a plain load
				// notifies no one on success.
				if (isShowOk) {
					iv_rightLowerSrc_OK.setVisibility(View.VISIBLE);
					if (onLoadImageListener != null) {
						onLoadImageListener.loadImage(LoadImageView.this, resurl, true);
					}
				}
			}
			
			@Override
			public void error() {
				Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show();
				// Falls back to the placeholder child, and the listener gets an empty URL and
				// false.
				vf_viewFlipper.setDisplayedChild(0);
				if (onLoadImageListener != null) {
					onLoadImageListener.loadImage(LoadImageView.this, "", false);
				}
			}
		});
	}
	
	public void setImageUrl(String url, String key, boolean isShowOk) {
		// Needs both url and key to be non-empty, and dedupes on the key while ignoring case; on
		// this path oldUrl stores the key, not the url.
		if (url == null || url.isEmpty() || key == null || key.isEmpty() || key.equalsIgnoreCase(oldUrl)) {
			return;
		}
		oldUrl = key;
		vf_viewFlipper.setDisplayedChild(2);
		AlrorexApi.showDocumentWithKey(key, url, new IImageProcessor() {
			
			@Override
			public void success(Bitmap bitmap) {
				iv_image.setImageBitmap(bitmap);
				vf_viewFlipper.setDisplayedChild(1);
				if (isShowOk) {
					iv_rightLowerSrc_OK.setVisibility(View.VISIBLE);
					if (onLoadImageListener != null) {
						onLoadImageListener.loadImage(LoadImageView.this, url, true);
					}
				}
			}
			
			@Override
			public void error() {
				Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show();
				vf_viewFlipper.setDisplayedChild(0);
				if (onLoadImageListener != null) {
					onLoadImageListener.loadImage(LoadImageView.this, "", false);
				}
			}
		});
	}
	
	
	public void setEmptyUrl() {
		oldUrl = null;
	}
	
	public void uploadImage(String srcImageFilePath, DocumentDefine document) {
		// Copies the source file to the temp path AlrorexCamera gives for this document, the same
		// path getImageFilePath returns. The upload runs only if the copy reports success.
		File dst = new File(getImageFilePath(document));
		File src = new File(srcImageFilePath);
		if (FileUtil.copyFile(dst, src)) {
			uploadImage(document);
		}
	}
	
	public void uploadImage(DocumentDefine document) {
		if (document == null) return;
		// processorResult is given this view and decides whether to upload; when it returns false,
		// only the "photo save failed" toast is shown.
		if (AlrorexCamera.processorResult((Activity)context, document, this)) {
			vf_viewFlipper.setDisplayedChild(2);
			AlrorexCamera.uploadImage((Activity)context, document, document.getIndex(), new JSONObjectProcessor(context) {

				@Override
				public void success(JSONObject json) {
					vf_viewFlipper.setDisplayedChild(1);
					iv_rightLowerSrc_OK.setVisibility(View.VISIBLE);
					try {
						// After an upload, oldUrl becomes the thumbnail key from the response, so
						// getImageUrl returns that key. If the JSON lacks it, the stack trace is
						// printed and oldUrl keeps its earlier value.
						oldUrl = json.getJSONObject("thumb").getString("key");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (onLoadImageListener != null) {
						// The listener receives the whole response JSON as text.
						onLoadImageListener.loadImage(LoadImageView.this, json.toString(), true);
					}
					
				}

				@Override
				public void error(int httpCode, JSONObject resultInfo)
						throws Exception {
					// The listener gets the error JSON as text, with false.
					Toast.makeText(context, "上传照片失败", Toast.LENGTH_SHORT).show();
					if (onLoadImageListener != null) {
						onLoadImageListener.loadImage(LoadImageView.this, resultInfo.toString(), false);
					}
				}
			});
		}else {
			Toast.makeText(context, "照片保存失败", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	public void startTakePhoto(int titleId, int msgId, final int id, final DocumentDefine document, final boolean useFrontCamera, boolean isAutoScan) {
		// Sets isLoadImage to false before the prompt dialog appears.
		cancelLoadImage();
		TackPhotoDialog dialogContainer = new TackPhotoDialog();
		final AlertDialog dialog =  dialogContainer.createTackPhotoDialog(context, titleId, msgId, id, true, isAutoScan);
		dialog.show();
		// The camera starts only when the dialog's takephoto callback fires, and the same callback
		// dismisses the dialog; the callback is attached after show().
		dialogContainer.takephoto  =new TakePhotoImpi() {
			public void takephoto(View v) {
				AlrorexCamera.startCamera((Activity)context, document, useFrontCamera);	
				dialog.dismiss();
			};
		};
	}
	/**
	 * Same flow with text titles; this createTackPhotoDialog overload takes no auto-scan flag.
	 */
	public void startTakePhoto(CharSequence titleId, CharSequence msgId, final int id, final DocumentDefine document, final boolean useFrontCamera) {
		cancelLoadImage();
		TackPhotoDialog dialogContainer = new TackPhotoDialog();
		final AlertDialog dialog = dialogContainer.createTackPhotoDialog(context, titleId, msgId, id, true);
		dialog.show();
		dialogContainer.takephoto  =new TakePhotoImpi() {
			public void takephoto(View v) {
				AlrorexCamera.startCamera((Activity)context, document, useFrontCamera);	
				dialog.dismiss();
			};
		};
	}

	/**
	 * Skips the prompt dialog and opens the camera directly.
	 */
	public void takePhoto(final DocumentDefine document, final boolean useFrontCamera) {
		cancelLoadImage();
		AlrorexCamera.startCamera((Activity)context, document, useFrontCamera);
	} 
	
	public String getImageFilePath(DocumentDefine document) {
		return AlrorexCamera.getTempFile(document.fileType, document.requestCode).getPath();
	}

    public String getImageUrl() {
        // This may be a URL or a key, depending on which path last set oldUrl.
        return oldUrl;
    }

	/**
	 * For a null or empty path, returns false without touching the view. For a file that does not
	 * decode, hides the OK badge and returns false. On success, shows the bitmap through
	 * setImageBitmap and shows the badge. oldUrl is left alone in every case.
	 */
	public boolean reloadImage(String path) {
		boolean isLoadSuccess = false;
		if (path != null && path.length() > 0) {
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if (bitmap != null) {
				setImageBitmap(bitmap);
				iv_rightLowerSrc_OK.setVisibility(View.VISIBLE);
				isLoadSuccess =  true;
			} else {
				iv_rightLowerSrc_OK.setVisibility(View.INVISIBLE);
			}
		}
		return isLoadSuccess;
	}
	
}
