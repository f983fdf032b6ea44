/*
 * Guide screen that pages through a fixed list of images in a ViewPager, with one dot per image
 * below it. Each page view carries its position as a tag and uses the activity as its click
 * listener. This lets onClick tell a tap on the last page, which closes the screen, from other
 * clicks such as the title bar's back. showDot marks the selected dot once at start and again on
 * every page change.
 */
package co.alrorex.comm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;

/**
 * New user guide: a page per picture, dots below tell which one shows; a tap on the last page
 * closes the guide.
 */
public class HelpFagActivity extends BaseActivity {

	/**
	 * The array order is the page order, and the number of dots and the last-page check both
	 * follow its length.
	 */
	private static final int[] PAGES = { R.drawable.flipperone, R.drawable.flippertwo, R.drawable.flipperthree };

	private ImageView[] dots;

	public static void launch(Context context) {
		context.startActivity(new Intent(context, HelpFagActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_fag);
		((TextView) findViewById(R.id.head_title)).setText("新手指引");
		findViewById(R.id.head_right).setVisibility(View.GONE);
		findViewById(R.id.head_back).setOnClickListener(this);

		LinearLayout tips = (LinearLayout) findViewById(R.id.viewGroup_help_fotips);
		dots = new ImageView[PAGES.length];
		for (int i = 0; i < PAGES.length; i++) {
			dots[i] = new ImageView(this);
			dots[i].setPadding(6, 0, 6, 0);
			tips.addView(dots[i]);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.vp_help_fag);
		pager.setAdapter(new GuideAdapter());
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
		// Called at start as well, because onPageSelected does not fire for the first page shown.
		showDot(0);
	}

	@Override
	public void onClick(View v) {
		// Only views tagged with an Integer are pages. With three images a tap on page 2 closes
		// the screen, while taps on pages 0 and 1 fall through to the base handler, which acts
		// only on head_back.
		if (v.getTag() instanceof Integer && (Integer) v.getTag() == PAGES.length - 1)
			finish();
		else
			super.onClick(v);
	}

	private void showDot(int position) {
		for (int i = 0; i < dots.length; i++)
			dots[i].setImageResource(i == position ? R.drawable.bigdot : R.drawable.dotnot);
	}

	private class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return PAGES.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is its own key object, since instantiateItem returns the view it adds.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView page = new ImageView(HelpFagActivity.this);
			page.setScaleType(ImageView.ScaleType.FIT_CENTER);
			page.setImageResource(PAGES[position]);
			page.setTag(position);
			page.setOnClickListener(HelpFagActivity.this);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes a page the pager no longer keeps; instantiateItem builds it again if it is
			// needed.
			container.removeView((View) object);
		}
	}
}
