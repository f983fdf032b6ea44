/*
 * Draws a wheel of adapter strings with the current item on the centre row, framed by two lines.
 * Drags from ScrollableView build up in scrollOffset. onScrollBy moves currentItem by one each
 * time the offset passes half a row and keeps the remainder, so the text follows the finger.
 * onScrollFinished drops the remainder to snap onto currentItem. The row height is twice the text
 * size and also fixes the measured height.
 */
package co.alrorex.comm.timepicker.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import co.alrorex.anxin.R;
import co.alrorex.comm.timepicker.scroll.ScrollableView;
import co.alrorex.comm.timepicker.wheel.adapter.ArrayWheelAdapter;

/**
 * 滚轮：显示五行，中间一行为当前项，拖动后对齐到最近的一项
 */
public class WheelView extends ScrollableView {

	private static final int VISIBLE_ITEMS = 5;

	private ArrayWheelAdapter adapter;
	private int currentItem;
	private float textSize;
	private float lineSplitHeight;
	/**
	 * Index 0 colours the current row, 1 the rows next to it, and 2 every row farther out.
	 */
	private int[] textColors = new int[3];
	private int splitLineColor;
	private int textGravity;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.wheel);
		float density = getResources().getDisplayMetrics().density;
		textSize = a.getDimension(R.styleable.wheel_textSize, 16 * density);
		lineSplitHeight = a.getDimension(R.styleable.wheel_lineSplitHeight, 1);
		textColors[0] = a.getColor(R.styleable.wheel_textColorFirst, Color.BLACK);
		textColors[1] = a.getColor(R.styleable.wheel_textColorSecond, Color.DKGRAY);
		textColors[2] = a.getColor(R.styleable.wheel_textColorThird, Color.LTGRAY);
		splitLineColor = a.getColor(R.styleable.wheel_splitLineColor, Color.LTGRAY);
		textGravity = a.getInt(R.styleable.wheel_textGravity, Gravity.CENTER);
		a.recycle();
	}

	public void setAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		// Resetting to row 0 with no offset keeps currentItem inside the new adapter's range.
		currentItem = 0;
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}


	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// The index is clamped into range: with 7 items, 9 becomes 6 and -2 becomes 0.
		currentItem = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		scrollOffset = 0;
		invalidate();
	}

	public String getCurrentItemString() {
		return adapter == null ? "" : adapter.getItem(currentItem);
	}

	private float getItemHeight() {
		return textSize * 2;
	}

	@Override
	protected void onScrollBy(float dy) {
		super.onScrollBy(dy);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		float itemHeight = getItemHeight();
		// 每移过一行高度，当前项就换一个；到两端为止
		while (scrollOffset >= itemHeight / 2 && currentItem > 0) {
			currentItem--;
			scrollOffset -= itemHeight;
		}
		while (scrollOffset <= -itemHeight / 2 && currentItem < adapter.getItemsCount() - 1) {
			currentItem++;
			scrollOffset += itemHeight;
		}
	}

	@Override
	protected void onScrollFinished() {
		scrollOffset = 0;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Five rows of 2×textSize; textSize 48 asks for 480 px, which resolveSize may still shrink
		// to the parent's limit.
		int height = (int) (getItemHeight() * VISIBLE_ITEMS);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		float itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		paint.setTextSize(textSize);
		// i runs from -3 to 3, one row beyond the visible five on each side, so a row sliding in
		// during a drag is already drawn. Indexes outside the adapter are skipped.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			String text = adapter.getItem(index);
			paint.setColor(textColors[Math.min(Math.abs(i), 2)]);
			float textWidth = paint.measureText(text);
			float x;
			if ((textGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
				x = getPaddingLeft();
			} else if ((textGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
				x = getWidth() - getPaddingRight() - textWidth;
			} else {
				x = (getWidth() - textWidth) / 2;
			}
			// Adding textSize/3 lowers the baseline so the glyphs sit roughly in the middle of
			// their row.
			float y = centerY + i * itemHeight + scrollOffset + textSize / 3;
			canvas.drawText(text, x, y, paint);
		}
		paint.setColor(splitLineColor);
		paint.setStrokeWidth(lineSplitHeight);
		// The two lines lie half a row above and below the centre and frame the current row.
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
	}
}
