/*
 * Pattern lock view. onSizeChanged places nine dot centres in a centred square, and onTouchEvent
 * collects the dots the finger lands on within the dot radius. onDraw paints lines between the
 * chosen dots, a trailing line to the finger, and each dot's ring. The selected list is shared by
 * all three methods and is reset on each ACTION_DOWN or by clearPassword. On ACTION_UP the chosen
 * indices, joined as digits, go to the OnCompleteListener; a gesture that touched no dot reports
 * nothing.
 */
package co.alrorex.comm.witget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码: 3x3 点阵, 手指依次划过的点按序号 (0-8, 从左上起逐行) 连成密码, 抬起时交给 OnCompleteListener.
 */
public class LocusPassWordView extends View {

    public interface OnCompleteListener {
        void onComplete(String password);
    }

    /**
     * Centres of the nine dots as {x, y}, filled in row-major order by onSizeChanged.
     */
    private final float[][] points = new float[9][2];
    /**
     * Indices in the order they were reached. Each index appears at most once, so a password has
     * at most nine digits.
     */
    private final List<Integer> selected = new ArrayList<Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float moveX, moveY;
    private boolean drawing;
    private OnCompleteListener mCompleteListener;

    public LocusPassWordView(Context context) {
        super(context);
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocusPassWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.mCompleteListener = listener;
    }

    /** 清除已画的手势 */
    public void clearPassword() {
        selected.clear();
        drawing = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Worked case: a 600x900 view gives side 600, cell 200, left 0 and top 150, so dot 4 sits
        // at (300, 450) and the hit radius is 50.
        float side = Math.min(w, h);
        float cell = side / 3;
        float left = (w - side) / 2;
        float top = (h - side) / 2;
        for (int i = 0; i < 9; i++) {
            points[i][0] = left + cell * (i % 3) + cell / 2;
            points[i][1] = top + cell * (i / 3) + cell / 2;
        }
        radius = cell / 4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        moveX = event.getX();
        moveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture forgets the previous pattern, even one still shown after the last
                // ACTION_UP.
                selected.clear();
                drawing = true;
                selectPoint();
                break;
            case MotionEvent.ACTION_MOVE:
                selectPoint();
                break;
            case MotionEvent.ACTION_UP:
                selectPoint();
                drawing = false;
                // One digit is appended per index; for example, top-left, centre, bottom-right
                // gives "048".
                if (!selected.isEmpty() && mCompleteListener != null) {
                    StringBuilder password = new StringBuilder();
                    for (int index : selected) {
                        password.append(index);
                    }
                    mCompleteListener.onComplete(password.toString());
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view, and every event
        // redraws.
        invalidate();
        return true;
    }

    private void selectPoint() {
        for (int i = 0; i < 9; i++) {
            float dx = moveX - points[i][0];
            float dy = moveY - points[i][1];
            // Compares squared distance with the squared radius, so no square root is needed; dots
            // already chosen are skipped.
            if (dx * dx + dy * dy <= radius * radius && !selected.contains(i)) {
                selected.add(i);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width scales with the dot size, so lines keep their proportion at any view size.
        paint.setStrokeWidth(radius / 6);
        paint.setColor(Color.rgb(0x3d, 0x9b, 0xf0));
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 1; i < selected.size(); i++) {
            float[] from = points[selected.get(i - 1)];
            float[] to = points[selected.get(i)];
            canvas.drawLine(from[0], from[1], to[0], to[1], paint);
        }
        // The rubber-band line to the finger shows only while the finger is down.
        if (drawing && !selected.isEmpty()) {
            float[] last = points[selected.get(selected.size() - 1)];
            canvas.drawLine(last[0], last[1], moveX, moveY, paint);
        }
        // Dots are drawn after the lines so the rings sit on top of them.
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            paint.setColor(on ? Color.rgb(0x3d, 0x9b, 0xf0) : Color.LTGRAY);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(points[i][0], points[i][1], radius, paint);
            if (on) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(points[i][0], points[i][1], radius / 3, paint);
            }
        }
    }
}
