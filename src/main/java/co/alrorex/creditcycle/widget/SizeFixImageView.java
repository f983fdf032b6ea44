/*
 * Measures itself to the offered width and derives its height from the drawable's aspect ratio.
 * With no drawable it falls back to normal ImageView measuring.
 */
package co.alrorex.creditcycle.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自动调整大小的ImageView，会根据原图的比例计算ImageView的实际高度
 */
public class SizeFixImageView extends ImageView{

    public SizeFixImageView(Context context){
        super(context);
    }

    public SizeFixImageView(Context context, AttributeSet attrs){
        super(context ,attrs);
    }

    public SizeFixImageView(Context context, AttributeSet attrs, int defStyle){
        super(context ,attrs ,defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if(d != null){
            // Example: width 1080 and a 400x300 drawable give 1080*300/400 = 810. Multiplying
            // first keeps integer precision. The height spec is ignored, and an intrinsic width of
            // 0 would throw ArithmeticException.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec) * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        }
        else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
