/*
 * Draws a white ring and, when both total and available credit are positive, a colored disc inside
 * it. The disc's filled part rises from the bottom in proportion to available over total credit.
 * The values come from setAmountData or the setters, and onDraw recomputes everything from the
 * measured size on each pass.
 */
package co.alrorex.creditcycle.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.alrorex.anxin.R;

public class MyAmountCircleView extends View {
    double availableCredit;
    double totalCredit;
    Paint paint;
    RectF rectF;
    int viewHeight;
    int viewWidth;
    private Bitmap bitmapBack;

    public MyAmountCircleView(Context context) {
        super(context);
    }

    public MyAmountCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAmountCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(Color.WHITE);
            paint.setXfermode(null);
            paint.setFilterBitmap(false);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - 2, paint);
            // A zero or negative value on either side skips the fill entirely, leaving only the
            // ring.
            if (totalCredit > 0 && availableCredit > 0) {
                // The fill is drawn into an offscreen bitmap so the DST_OUT step below erases only
                // the fill and not the ring already on the view's canvas.
                bitmapBack = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                Canvas canvasBack = new Canvas(bitmapBack);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getResources().getColor(R.color.bg_home_amount_circle));
                // Radius width/2-4 keeps the fill inside the 2 px ring drawn at width/2-2.
                canvasBack.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - 4, paint);
                rectF = new RectF(0, 0, viewWidth, getRechHeight());
                paint.setColor(getResources().getColor(android.R.color.white));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // DST_OUT removes the fill wherever the rectangle covers it, which is the strip
                // from the top down to getRechHeight.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvasBack.drawRect(rectF, paint);
                paint.setXfermode(null);
                canvas.drawBitmap(bitmapBack, 0, 0, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the values; nothing here calls invalidate, so they appear on the next draw pass.
     */
    public void setAmountData(double total, double available) {
        this.totalCredit = total;
        this.availableCredit = available;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Height of the erased top strip. Example: height 200, total 1000 and available 250 give
     * 1000/200 = 5 credit per pixel and 250/5 = 50. So 150 px are erased and the bottom 50 px, a
     * quarter, stay filled.
     */
    private int getRechHeight() {
        return viewHeight - (int) (availableCredit / (totalCredit / viewHeight));
    }

    public double getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(double totalCredit) {
        this.totalCredit = totalCredit;
    }

    public double getAvailableCredit() {
        return availableCredit;
    }

    public void setAvailableCredit(double availableCredit) {
        this.availableCredit = availableCredit;
    }
}
