/*
 * Shows promotion images in a ViewPager, with a row of dots over its bottom edge. setViewUrls
 * rebuilds the shared page list and the dots together, so dot i always belongs to page i. The
 * adapter serves the stored ImageViews themselves, and each page change recolors and resizes the
 * dots through showIndicator. Auto paging is a runnable on a main-thread handler that re-posts
 * itself; it is removed before each rebuild and on detach, so the old chain stops.
 */
package co.alrorex.creditcycle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.Promotion;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.IImageProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: 每个推广一页图片, 底部圆点指示当前页, 可自动翻页; 点击一页回调它在列表中的位置.
 * 属性见 R.styleable.BannerLayoutStyle.
 */
public class BannerLayout extends RelativeLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * An indicatorShape equal to this draws rectangles; any other value draws ovals, so the
     * default 1 gives round dots.
     */
    private static final int SHAPE_RECT = 0;
    /**
     * Values of indicatorPosition; an unknown value falls back to centered.
     */
    private static final int POSITION_CENTER_BOTTOM = 0;
    private static final int POSITION_RIGHT_BOTTOM = 1;
    private static final int POSITION_LEFT_BOTTOM = 2;

    private final ViewPager pager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> pages = new ArrayList<ImageView>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBannerItemClickListener onBannerItemClickListener;

    private int selectedIndicatorColor;
    private int unSelectedIndicatorColor;
    private int indicatorShape;
    private int selectedIndicatorHeight;
    private int selectedIndicatorWidth;
    private int unSelectedIndicatorHeight;
    private int unSelectedIndicatorWidth;
    private int indicatorSpace;
    private int autoPlayDuration;
    private boolean isAutoPlay;
    private int defaultImage;

    /**
     * Moves one page forward, wrapping to the first: with 3 pages, page 2 goes to (2+1)%3 = 0. It
     * re-posts itself only while there is more than one page, so the chain ends once the list
     * shrinks to one page or none.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, autoPlayDuration);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default size of each dot, in pixels for this screen; at density 2 this is 12.
        int dot = dp(6);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle, defStyleAttr, 0);
        selectedIndicatorColor = array.getColor(R.styleable.BannerLayoutStyle_selectedIndicatorColor, Color.WHITE);
        unSelectedIndicatorColor = array.getColor(R.styleable.BannerLayoutStyle_unSelectedIndicatorColor, 0x88888888);
        indicatorShape = array.getInt(R.styleable.BannerLayoutStyle_indicatorShape, 1);
        selectedIndicatorHeight = array.getDimensionPixelSize(R.styleable.BannerLayoutStyle_selectedIndicatorHeight, dot);
        selectedIndicatorWidth = array.getDimensionPixelSize(R.styleable.BannerLayoutStyle_selectedIndicatorWidth, dot);
        unSelectedIndicatorHeight = array.getDimensionPixelSize(R.styleable.BannerLayoutStyle_unSelectedIndicatorHeight, dot);
        unSelectedIndicatorWidth = array.getDimensionPixelSize(R.styleable.BannerLayoutStyle_unSelectedIndicatorWidth, dot);
        int position = array.getInt(R.styleable.BannerLayoutStyle_indicatorPosition, POSITION_CENTER_BOTTOM);
        // Applied as left and right margin of every dot, so neighbouring dots sit twice this
        // apart, 8 dp by default.
        indicatorSpace = array.getDimensionPixelSize(R.styleable.BannerLayoutStyle_indicatorSpace, dp(4));
        int indicatorMargin = array.getDimensionPixelSize(R.styleable.BannerLayoutStyle_indicatorMargin, dp(10));
        autoPlayDuration = array.getInt(R.styleable.BannerLayoutStyle_autoPlayDuration, 4000);
        isAutoPlay = array.getBoolean(R.styleable.BannerLayoutStyle_isAutoPlay, true);
        // 0 means no placeholder image was set; setViewUrls tests for it.
        defaultImage = array.getResourceId(R.styleable.BannerLayoutStyle_defaultImage, 0);
        // Releases the typed array; no attribute may be read after this.
        array.recycle();

        pager = new ViewPager(context);
        pager.setAdapter(new BannerAdapter());
        // Keeps the dots in step with both swipes and auto paging.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        // Always at the bottom; 1 moves the dots to the right, 2 to the left, any other value
        // centers them.
        if (position == POSITION_RIGHT_BOTTOM) {
            params.addRule(ALIGN_PARENT_RIGHT);
        } else if (position == POSITION_LEFT_BOTTOM) {
            params.addRule(ALIGN_PARENT_LEFT);
        } else {
            params.addRule(CENTER_HORIZONTAL);
        }
        params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
        // Added after the pager, so RelativeLayout draws the dots above the images.
        addView(indicatorLayout, params);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    /** 每个推广一页, 顺序与列表一致; 图片按推广的图片地址加载 */
    public void setViewUrls(List<Promotion> promotions) {
        // Stops the pending auto page so the old chain does not page through the list being
        // rebuilt, and the post below is not a second chain.
        handler.removeCallbacks(autoPlay);
        pages.clear();
        indicatorLayout.removeAllViews();
        for (int i = 0; i < promotions.size(); i++) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder stays until a bitmap arrives, and it remains when the image is null
            // or loading fails.
            if (defaultImage != 0) {
                imageView.setImageResource(defaultImage);
            }
            // Captured per page, so a click reports that page's index in promotions.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            String image = promotions.get(i).getImage();
            if (image != null) {
                // Loads asynchronously; success replaces the placeholder, and error leaves it in
                // place.
                AlrorexApi.showDocument(image, new IImageProcessor() {
                    @Override
                    public void success(Bitmap bitmap) {
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void error() {
                    }
                });
            }
            pages.add(imageView);
            View dot = new View(getContext());
            // Created at zero size; showIndicator below gives each dot its real width and height.
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(0, 0);
            dotParams.setMargins(indicatorSpace, 0, indicatorSpace, 0);
            indicatorLayout.addView(dot, dotParams);
        }
        // With one page or none, dots would add nothing, so the row is hidden.
        indicatorLayout.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
        // getItemPosition returns POSITION_NONE, so the pager drops every old page and asks the
        // adapter for the new ones.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        // Called directly because onPageSelected may not fire when the pager is already on page 0.
        // With an empty list it loops over no dots.
        showIndicator(0);
        // Auto paging starts only when enabled and there is more than one page to move between.
        if (isAutoPlay && pages.size() > 1) {
            handler.postDelayed(autoPlay, autoPlayDuration);
        }
    }

    /**
     * Gives the dot at position the selected color and size and every other dot the unselected
     * ones; a position with no dot leaves all of them unselected. A new drawable is made for each
     * dot on every call.
     */
    private void showIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            boolean selected = i == position;
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(indicatorShape == SHAPE_RECT ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
            shape.setColor(selected ? selectedIndicatorColor : unSelectedIndicatorColor);
            View dot = indicatorLayout.getChildAt(i);
            dot.setBackground(shape);
            ViewGroup.LayoutParams params = dot.getLayoutParams();
            params.width = selected ? selectedIndicatorWidth : unSelectedIndicatorWidth;
            params.height = selected ? selectedIndicatorHeight : unSelectedIndicatorHeight;
            dot.setLayoutParams(params);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the runnable would keep paging a view that is no longer shown.
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    /**
     * Converts dp to pixels with the screen density; at density 1.5, dp(10) is 15.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own ImageView, so identity decides.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored ImageView itself, so a page view is in the container at most once at
            // a time and must be removed in destroyItem before it can be added again.
            ImageView page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged rebuild every page instead of keeping stale ones.
            return POSITION_NONE;
        }
    }
}
