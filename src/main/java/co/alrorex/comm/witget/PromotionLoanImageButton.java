/*
 * An image button whose picture switches between a colored bitmap when enabled and a grayscale
 * copy when disabled. It starts from a bundled drawable, and refresh can replace both bitmaps with
 * promotion images fetched through AlrorexApi. onMeasure sets the view's height from the current
 * bitmap's aspect ratio.
 */
package co.alrorex.comm.witget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.Promotion;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.IImageProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.json.JSONObject;

public class PromotionLoanImageButton extends ImageView {
	Bitmap btnBitmap = null;
	Bitmap btnDisablebBitmap = null;

	public PromotionLoanImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Decodes the drawable from its raw stream and then closes the stream. The gray copy is
		// built once here, so changing the enabled state does not need to rebuild it.
		InputStream btnBitmapInput = getResources().openRawResource(
				R.drawable.btn_apply_loan);
		btnBitmap = BitmapFactory.decodeStream(btnBitmapInput);
		try {
			btnBitmapInput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		btnDisablebBitmap = bitmap2Gray(btnBitmap);
	}

	/**
	 * Draws the source onto a new ARGB_8888 bitmap of the same size through a zero-saturation
	 * color matrix, which removes all color while keeping alpha.
	 */
	public static Bitmap bitmap2Gray(Bitmap bmSrc) {
		int height = bmSrc.getHeight();
		int width = bmSrc.getWidth();
		Bitmap bmpGray = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmpGray);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(filter);
		canvas.drawBitmap(bmSrc, 0, 0, paint);
		return bmpGray;
	}
	
	public void refresh() {
		JSONObject jsonPromtions = Promotion.getJsonPromotion("loan_button");
		Set<Promotion> promotions = Promotion.getPromotions(jsonPromtions);
		// Each promotion starts its own download, and each success overwrites both bitmaps, so
		// with several promotions the last response to arrive wins. Errors keep the current
		// images.
		for (Promotion promotion : promotions) {
			AlrorexApi.showDocument(promotion.getImage(), new IImageProcessor() {
				
				@Override
				public void success(Bitmap bitmap) {
					btnBitmap = bitmap;
					btnDisablebBitmap = bitmap2Gray(btnBitmap);
					setNowBitmap();
				}
				
				@Override
				public void error() {
				}
			});
		}
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Height is the width left after padding times the bitmap's height-to-width ratio,
		// truncated. For example, a 600x200 bitmap in a 720px width with 20px padding on each side
		// gives 680 × 0.333, so about 226px.
		float ratio = Float.valueOf(getNowBitmap().getHeight()) / getNowBitmap().getWidth();
		int width = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = Float.valueOf(width * ratio).intValue();
		setLayoutParams(params);
	}

	protected Bitmap getNowBitmap() {
		Bitmap nowBitmap = btnBitmap;
		if (!isEnabled()) {
			nowBitmap = btnDisablebBitmap;
		}
		return nowBitmap;
	}
	
	protected void setNowBitmap() {
		if (isEnabled()) {
			setImageBitmap(btnBitmap);
		} else {
			setImageBitmap(btnDisablebBitmap);
		}
	}

	/**
	 * Applies the matching colored or gray bitmap each time the enabled state is set.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setNowBitmap();
	}
}
