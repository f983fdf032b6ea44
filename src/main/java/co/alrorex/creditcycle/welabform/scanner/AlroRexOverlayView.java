/*
 * Computes a box from the display's pixel size when constructed: 70% of the screen wide, with a
 * height equal to that width times the fixed scale. The box is centered vertically and shifted
 * right of center. Its edges and size are public fields for other code to read; onDraw only defers
 * to View, so nothing extra is painted.
 */
package co.alrorex.creditcycle.welabform.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class AlroRexOverlayView extends View {
    public int screenHeight;
    public int screenWidth;

    public float mBottom;
    public float mLeft;
    public float mRight;
    public float mTop;
    public float rectWidth;

    /**
     * 比例
     */
    public static final float scale = 1.5851852f;
    public float rectHeight;
    private Paint paint;

    /**
     * 角的长度、宽度
     */
    private static int CW = 8, CWW = 30;
    private static int Side_W = 4;

    public AlroRexOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AlroRexOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlroRexOverlayView(Context cxt) {
        super(cxt);
        init();
    }

    private void init() {

        //获取屏幕尺寸
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        screenWidth = mDisplayMetrics.widthPixels;
        screenHeight = mDisplayMetrics.heightPixels;

        rectWidth = screenWidth * 0.7f;
        rectHeight = rectWidth * scale;

        // Example on a 1080x1920 screen: rectWidth 756, rectHeight about 1198.4, mLeft
        // (1080-756)/2+20 = 182, mRight 938, mTop about 360.8, mBottom about 1559.2. The +20 moves
        // the whole box right, not just its left edge, because mRight is built from mLeft.
        mLeft = (screenWidth - rectWidth) / 2 + 20;
        mRight = mLeft + rectWidth;
        mTop = (screenHeight - rectHeight) / 2;
        mBottom = mTop + rectHeight;


        paint = new Paint();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
