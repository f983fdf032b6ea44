/*
 * A custom view that draws a full base ring and, over it, an arc whose angle is progress divided
 * by max times 360, starting at twelve o'clock. The constructor reads colours, widths, max and
 * style from the RoundProgressBar attributes or falls back to defaults. setProgress and
 * setPrimaryColor change the state and call postInvalidate, so they can be called off the UI
 * thread.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.alrorex.anxin.R;

/**
 * 圆形进度条: 底圈 + 按进度画出的圆弧, 圆弧颜色随款项状态变化
 */
public class RoundProgressBar extends View {

    /**
     * STROKE draws the arc as an outline.
     */
    public static final int STROKE = 0;
    /**
     * FILL draws a filled wedge from the centre.
     */
    public static final int FILL = 1;

    /**
     * One Paint is shared by both drawing steps, so onDraw sets style, width and colour before
     * each step.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int circleColor;
    private int arcColor;
    private float circleWidth;
    private float arcWidth;
    private int max;
    private int style;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The 3 dp default widths are multiplied by density to get pixels, for example 6 px at
        // density 2.
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        circleColor = a.getColor(R.styleable.RoundProgressBar_circleColor, Color.parseColor("#E5E5E5"));
        arcColor = a.getColor(R.styleable.RoundProgressBar_arcColor, Color.parseColor("#FDAB35"));
        circleWidth = a.getDimension(R.styleable.RoundProgressBar_circleWidth, 3 * density);
        arcWidth = a.getDimension(R.styleable.RoundProgressBar_arcWidth, 3 * density);
        max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
        style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the wider stroke is taken off so the stroke stays inside the view: a 100 by 80 view
        // with 3 px strokes gives min(50, 40) minus 1.5, which is 38.5.
        float radius = Math.min(cx, cy) - Math.max(circleWidth, arcWidth) / 2;
        // A view too small for its strokes draws nothing.
        if (radius <= 0) {
            return;
        }
        // 底圈
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleWidth);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, radius, paint);

        // 进度圆弧, 从12点方向顺时针
        paint.setColor(arcColor);
        paint.setStrokeWidth(arcWidth);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Progress 25 with max 100 sweeps 90 degrees, a quarter turn clockwise from the top.
        float sweep = 360f * progress / max;
        if (style == FILL) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(oval, -90, sweep, true, paint);
        } else {
            canvas.drawArc(oval, -90, sweep, false, paint);
        }
    }

    /**
     * Values are clamped to the range 0 to max: with max 100, 150 draws a full circle and -5 draws
     * none.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        postInvalidate();
    }

    public void setPrimaryColor(int color) {
        this.arcColor = color;
        postInvalidate();
    }
}
