/*
 * Builds a year-and-month picker view. It inflates its own layout and fills one wheel with years
 * and the other with entries from a month string-array resource. The OK and cancel buttons are
 * forwarded to a DatePickerListener. Callers read the choice with getSelectedString, which joins
 * the two wheels' current texts with a hyphen. Scroll-end events from both wheels go to
 * onSelected.
 */
package co.alrorex.comm.timepicker.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.timepicker.scroll.ScrollableView;
import co.alrorex.comm.timepicker.util.TextUtil;
import co.alrorex.comm.timepicker.wheel.WheelView;
import co.alrorex.comm.timepicker.wheel.adapter.ArrayWheelAdapter;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends RelativeLayout implements View.OnClickListener,
		ScrollableView.ScrollListener {
	private WheelView wheel_view_year, wheel_view_month;
	private View mContentView;

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public DatePicker(Context context) {
		super(context);
		initialize();
	}

	private void initialize() {
		setContentView(R.layout.layout_date_picker);

		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);

		wheel_view_year = (WheelView) findViewById(R.id.wheel_view_year);
		wheel_view_year.setAdapter(new ArrayWheelAdapter(getYears()));

		wheel_view_month = (WheelView) findViewById(R.id.wheel_view_month);
		wheel_view_month.setAdapter(new ArrayWheelAdapter(TextUtil
				.getStringArray(R.array.month_enum)));

		wheel_view_year.setScrollListener(this);
		wheel_view_month.setScrollListener(this);
	}

	private void setContentView(int layoutResID) {
		// Passing attachToRoot as true adds the inflated views as children of this layout, which
		// is why findViewById on this view can reach the buttons and wheels afterwards.
		LayoutInflater.from(getContext()).inflate(layoutResID, this, true);
		mContentView = getChildAt(0);
	}

	public String getSelectedString() {
		return String.format("%s-%s",
				wheel_view_year.getCurrentItemString(),
				wheel_view_month.getCurrentItemString());
	}

	public void setTitle(String title) {
		((TextView) findViewById(R.id.picker_title)).setText(title);
	}

	@Override
	public void onClick(View v) {

		// With no listener set, both buttons do nothing. Neither button reads the wheels, so a
		// listener that needs the choice has to call getSelectedString itself.
		switch (v.getId()) {
		case R.id.btn_ok:
			if (datePickerListener != null)
				datePickerListener.onOK();
			break;
		case R.id.btn_cancel:
			if (datePickerListener != null)
				datePickerListener.onCancel();
			break;
		}
	}

	private DatePickerListener datePickerListener;

	public void setDatePickerListener(DatePickerListener datePickerListener) {
		this.datePickerListener = datePickerListener;
	}

	@Override
	public void onScrollEnd(View v) {
		onSelected(v);
	}

	public void onSelected(View v) {
		if (v == wheel_view_year) {
		} else if (v == wheel_view_month) {

		}
	}

	// Years from the current one back to 1970
	private String[] getYears() {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		int year = calendar.get(Calendar.YEAR);
		// Current year minus 1969 gives one entry per year down to 1970 inclusive. Index 0 holds
		// the current year and each later index one year earlier, so the newest year is the
		// wheel's first item.
		String[] yearAry = new String[year - 1969];
		for (int i = 0; i < yearAry.length; i++) {
			yearAry[i] = String.valueOf(year - i);
		}
		return yearAry;
	}

	private String[] getCurrentDates() {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		return getDates(String.valueOf(calendar.get(Calendar.YEAR)),
				String.valueOf(calendar.get(Calendar.MONTH) + 1));
	}

	private String[] getDates(String year, String month) {
		int iYear = Integer.parseInt(year);
		int iMonth = Integer.parseInt(month);

		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.set(Calendar.YEAR, iYear);
		// Calendar months are zero-based, so the 1-based month string is shifted down by one.
		// getCurrentDates adds one for the same reason.
		calendar.set(Calendar.MONTH, iMonth - 1);

		int dayCount = calendar.getActualMaximum(Calendar.DATE);
		String[] dayAry = new String[dayCount];
		for (int i = 1; i <= dayCount; i++) {
			// Days below 10 get a leading zero, so 7 becomes "07" while 12 stays "12".
			dayAry[i - 1] = i < 10 ? "0" + i : String.valueOf(i);
		}
		return dayAry;
	}

	public static interface DatePickerListener {

		public void onOK();

		public void onCancel();
	}
}
