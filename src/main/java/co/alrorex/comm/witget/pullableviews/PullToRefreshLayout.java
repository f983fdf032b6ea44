/*
 * Layout that moves its three children together by a pull offset: the refresh head above, the
 * pullable list in the middle and the load-more footer below. dispatchTouchEvent turns vertical
 * drags into pullDownY (positive) or pullUpY (negative), scaled down by RADIO. The drags drive the
 * state machine in changeState, which updates the head and footer labels and animations. Releasing
 * past the head or footer height starts a refresh or load-more and calls the OnRefreshListener.
 * The caller ends it with refreshFinish or loadmoreFinish, after which reset snaps the layout
 * back. onLayout positions the children from the current offset.
 */
package co.alrorex.comm.witget.pullableviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * 下拉刷新/上拉加载布局. 子view依次为: 刷新头(pull_to_refresh_refresh_head), 可拉动的列表(PullableListView),
 * 加载更多(pull_to_refresh_load_more, id loadmore_view). 下拉超过刷新头高度后松手即刷新, 刷新结束调用refreshFinish.
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * INIT is idle. The RELEASE_TO states are armed while pulled past the threshold. REFRESHING
     * and LOADING wait for the caller, and DONE holds the outcome until reset.
     */
    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /** 手指移动距离与布局移动距离之比 */
    private static final float RADIO = 2f;

    private int state = INIT;
    private OnRefreshListener mListener;

    private float lastY;
    /**
     * The content offset from the top: pullDownY is at least 0, pullUpY is at most 0, and layout
     * uses their sum.
     */
    private float pullDownY = 0;
    private float pullUpY = 0;
    /**
     * Thresholds that arm refresh or load-more; they are 200 until onLayout replaces them with the
     * measured head and footer heights.
     */
    private float refreshDist = 200;
    private float loadmoreDist = 200;
    /**
     * Set once the children have been looked up, so the lookup runs only in the first onLayout.
     */
    private boolean isLayout = false;
    /**
     * True once the current gesture has moved the layout; from then on the list gets a cancel
     * instead of the move.
     */
    private boolean pulling = false;

    private View refreshView;
    private View pullView;
    private View refreshingView;
    private View refreshStateImageView;
    private TextView refreshStateTextView;

    private View pullableView;

    private View loadmoreView;
    private View pullUpView;
    private View loadingView;
    private TextView loadStateTextView;

    private Animation rotateAnimation;
    private Animation refreshingAnimation;

    /**
     * Main-thread handler for the delayed reset after a finish.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PullToRefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.reverse_anim);
        refreshingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotating);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 完成刷新
     *
     * @param refreshResult SUCCEED 刷新成功, FAIL 刷新失败
     */
    public void refreshFinish(int refreshResult) {
        // Before the first layout no head views exist, so only the state is reset.
        if (refreshView == null) {
            changeState(INIT);
            return;
        }
        refreshingView.clearAnimation();
        refreshingView.setVisibility(View.GONE);
        refreshStateImageView.setVisibility(View.VISIBLE);
        if (refreshResult == SUCCEED) {
            refreshStateTextView.setText(R.string.refresh_succeed);
            refreshStateImageView.setBackgroundResource(R.drawable.pull_refresh_succeed);
        } else {
            refreshStateTextView.setText(R.string.refresh_fail);
            refreshStateImageView.setBackgroundResource(R.drawable.pull_refresh_failed);
        }
        // A head still pulled open collapses after the delay; otherwise reset runs at once.
        finish(pullDownY > 0);
    }

    /**
     * 完成加载更多
     *
     * @param refreshResult SUCCEED 加载成功, FAIL 加载失败
     */
    public void loadmoreFinish(int refreshResult) {
        // loadmoreFinish only stops and hides the spinner; the footer shows no result text.
        if (loadmoreView != null) {
            loadingView.clearAnimation();
            loadingView.setVisibility(View.GONE);
        }
        finish(pullUpY < 0);
    }

    private void finish(boolean shown) {
        // DONE makes dispatchTouchEvent ignore moves until reset, so nothing can be pulled again
        // while the outcome is shown.
        state = DONE;
        if (shown) {
            // 结果停留1秒后收起
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            }, 1000);
        } else {
            reset();
        }
    }

    /**
     * Clears both offsets and returns to INIT; requestLayout makes onLayout move the children back
     * to offset 0.
     */
    private void reset() {
        pullDownY = 0;
        pullUpY = 0;
        changeState(INIT);
        requestLayout();
    }

    private void changeState(int to) {
        state = to;
        // The views are looked up in onLayout; until then only the state value changes.
        if (refreshView == null) {
            return;
        }
        switch (state) {
            // INIT restores both the head and the footer, since either one may have been used.
            case INIT:
                refreshStateImageView.setVisibility(View.GONE);
                refreshStateTextView.setText(R.string.pull_to_refresh);
                pullView.clearAnimation();
                pullView.setVisibility(View.VISIBLE);
                loadStateTextView.setText(R.string.pullup_to_load);
                pullUpView.clearAnimation();
                pullUpView.setVisibility(View.VISIBLE);
                break;
            case RELEASE_TO_REFRESH:
                refreshStateTextView.setText(R.string.release_to_refresh);
                pullView.startAnimation(rotateAnimation);
                break;
            case REFRESHING:
                pullView.clearAnimation();
                pullView.setVisibility(View.INVISIBLE);
                refreshingView.setVisibility(View.VISIBLE);
                refreshingView.startAnimation(refreshingAnimation);
                refreshStateTextView.setText(R.string.refreshing);
                break;
            case RELEASE_TO_LOAD:
                loadStateTextView.setText(R.string.release_to_load);
                pullUpView.startAnimation(rotateAnimation);
                break;
            case LOADING:
                pullUpView.clearAnimation();
                pullUpView.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(refreshingAnimation);
                loadStateTextView.setText("");
                break;
        }
    }

    /**
     * Pulling works only when the middle child is a PullableListView; any other view disables both
     * directions.
     */
    private boolean canPullDown() {
        return pullableView instanceof PullableListView && ((PullableListView) pullableView).canPullDown();
    }

    private boolean canPullUp() {
        // Load-more also needs a visible footer, so hiding the footer turns it off.
        return loadmoreView != null && loadmoreView.getVisibility() == View.VISIBLE
                && pullableView instanceof PullableListView && ((PullableListView) pullableView).canPullUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger travel is divided by RADIO, so a 100px drag moves the layout 50px.
                float dy = (ev.getY() - lastY) / RADIO;
                lastY = ev.getY();
                if (state == DONE) {
                    break;
                }
                // Pull-down continues while the head is open. It can also start on a downward move
                // when no pull-up is open, no load is running and canPullDown allows it.
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && state != LOADING && canPullDown())) {
                    // Clamped to 0..view height, so the pull-down offset never goes negative;
                    // pull-up lives only in pullUpY.
                    pullDownY = Math.max(0, Math.min(pullDownY + dy, getMeasuredHeight()));
                    pulling = true;
                    // Crossing refreshDist arms a refresh; with a 150px head, a 300px drag gives
                    // 150 and arms it. While REFRESHING the state is left alone, so dragging an
                    // open head keeps the spinner.
                    int to = pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT;
                    if (state != REFRESHING && state != to) {
                        changeState(to);
                    }
                } else if (pullUpY < 0 || (dy < 0 && state != REFRESHING && canPullUp())) {
                    // Mirrors the pull-down case with negative offsets, clamped to -height..0.
                    pullUpY = Math.min(0, Math.max(pullUpY + dy, -getMeasuredHeight()));
                    pulling = true;
                    int to = -pullUpY >= loadmoreDist ? RELEASE_TO_LOAD : INIT;
                    if (state != LOADING && state != to) {
                        changeState(to);
                    }
                }
                if (pulling) {
                    requestLayout();
                    // 拉动时不再把事件交给列表, 避免误触条目
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, an armed state starts the work and parks the offset at exactly the
                // head or footer height so it stays visible. A release in INIT snaps back, and in
                // REFRESHING or LOADING the dragged offset is kept.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    pullDownY = refreshDist;
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    pullUpY = -loadmoreDist;
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (state == INIT) {
                    pullDownY = 0;
                    pullUpY = 0;
                }
                requestLayout();
                break;
        }
        // The event still reaches the children, possibly as a cancel, and true is returned, so
        // this layout gets the whole gesture even when no child handles it.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are taken by position, so they must be added in head, list, footer order.
        if (!isLayout) {
            refreshView = getChildAt(0);
            pullableView = getChildAt(1);
            loadmoreView = getChildAt(2);
            pullView = refreshView.findViewById(R.id.pull_icon);
            refreshingView = refreshView.findViewById(R.id.refreshing_icon);
            refreshStateImageView = refreshView.findViewById(R.id.state_iv);
            refreshStateTextView = (TextView) refreshView.findViewById(R.id.state_tv);
            pullUpView = loadmoreView.findViewById(R.id.pullup_icon);
            loadingView = loadmoreView.findViewById(R.id.loading_icon);
            loadStateTextView = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
            isLayout = true;
            // Applies the current state now that the views exist, because earlier changeState
            // calls could only store it.
            changeState(state);
        }
        // Measured heights become the thresholds once they are known; a zero height keeps the
        // previous value.
        if (refreshView.getMeasuredHeight() > 0) {
            refreshDist = refreshView.getMeasuredHeight();
        }
        if (loadmoreView.getMeasuredHeight() > 0) {
            loadmoreDist = loadmoreView.getMeasuredHeight();
        }
        int width = getMeasuredWidth();
        // Worked case: pullDownY 120 with a 150px head puts the head at -30..120, the list from
        // 120 down, and the footer right below the list.
        int offset = (int) (pullDownY + pullUpY);
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), width, offset);
        pullableView.layout(0, offset, width, offset + pullableView.getMeasuredHeight());
        loadmoreView.layout(0, offset + pullableView.getMeasuredHeight(), width,
                offset + pullableView.getMeasuredHeight() + loadmoreView.getMeasuredHeight());
    }

    /**
     * 刷新/加载更多的回调
     */
    public interface OnRefreshListener {
        /**
         * Called once per release in RELEASE_TO_REFRESH; the caller ends it with refreshFinish.
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * Called once per release in RELEASE_TO_LOAD; the caller ends it with loadmoreFinish.
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
