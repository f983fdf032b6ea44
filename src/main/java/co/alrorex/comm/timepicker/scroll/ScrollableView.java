/*
 * Turns vertical drags into onScrollBy calls carrying the movement since the previous event. When
 * the finger lifts or the gesture is cancelled, it calls onScrollFinished and then the listener.
 * Subclasses such as a wheel override the two hooks to move and then snap their content.
 */
package co.alrorex.comm.timepicker.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可上下拖动的视图：记录拖动的偏移，松手后通知 ScrollListener
 */
public class ScrollableView extends View {

	public interface ScrollListener {
		void onScrollEnd(View v);
	}

	private ScrollListener scrollListener;
	private float lastY;
	protected float scrollOffset;

	public ScrollableView(Context context) {
		super(context);
	}

	public ScrollableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * 拖动了 dy 像素，子类据此移动内容
	 */
	protected void onScrollBy(float dy) {
		scrollOffset += dy;
		invalidate();
	}

	/**
	 * 松手后对齐内容
	 */
	protected void onScrollFinished() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Stops parent containers from taking over the gesture, so move events keep arriving
			// here.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			// Each move reports only its own delta, positive downward. For example, y values of
			// 100, 130 and 125 give +30, then -5.
			onScrollBy(event.getY() - lastY);
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			onScrollFinished();
			if (scrollListener != null) {
				scrollListener.onScrollEnd(this);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
