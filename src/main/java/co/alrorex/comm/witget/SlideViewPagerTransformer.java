package co.alrorex.comm.witget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and dims the pages beside the current one, so the overlapping neighbours show as cards
 * behind it.
 */
public class SlideViewPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
