package co.alrorex.comm.witget.pullableviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可在PullToRefreshLayout中拉动的ListView: 滚到顶部可下拉, 滚到底部可上拉
 */
public class PullableListView extends ListView {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;
        }
        // 还没有布局出条目时也在顶部
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        if (getLastVisiblePosition() == getCount() - 1 && getChildCount() > 0) {
            return getChildAt(getChildCount() - 1).getBottom() <= getMeasuredHeight();
        }
        return false;
    }
}
