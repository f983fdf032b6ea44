/*
 * GridView that measures to its full content height, so the enclosing ScrollView does all the
 * scrolling.
 */
package co.alrorex.comm.witget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 中的 GridView：展开全部行，不自己滚动
 */
public class GridviewForScrollView extends GridView {

	public GridviewForScrollView(Context context) {
		super(context);
	}

	public GridviewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its size in 30 bits beside two mode bits, so shifting by two gives
		// the largest size that fits. AT_MOST then lets the grid report the height of all its
		// rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
