/*
 * Builds a two-wheel contact-time picker from a layout. One wheel lists seven days starting today;
 * the other lists the hour ranges from a string array. The selected day is read back from the
 * Calendar stored at the same position as the date wheel's item. The time strings are cut from the
 * hour wheel's current text.
 */
package co.alrorex.comm.timepicker.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import co.alrorex.anxin.R;
import co.alrorex.comm.timepicker.wheel.WheelView;
import co.alrorex.comm.timepicker.wheel.adapter.ArrayWheelAdapter;

import datetime.DateTime;

import java.util.Calendar;
import java.util.Locale;

/**
 * 联系时间选择：日期滚轮（今天起 DAY_COUNT 天）和时间段滚轮（time_picker_hour）
 */
public class TimePicker extends LinearLayout {

	public interface TimePickerListener {
		void onPick(DateTime time, String showTime, String contactTime);
	}

	private static final int DAY_COUNT = 7;

	private WheelView wheelDate;
	private WheelView wheelHour;
	/**
	 * days[i] is today plus i days. It runs parallel to the date wheel's items, so one current
	 * index serves both.
	 */
	private Calendar[] days = new Calendar[DAY_COUNT];

	public TimePicker(Context context) {
		super(context);
		initialize();
	}

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	private void initialize() {
		LayoutInflater.from(getContext()).inflate(R.layout.time_picker_layout, this, true);
		wheelDate = (WheelView) findViewById(R.id.wheel_view_date);
		wheelHour = (WheelView) findViewById(R.id.wheel_view_hour);

		// 前几天用 time_picker_date 中的称呼（今天、明天…），其后显示日期
		String[] names = getResources().getStringArray(R.array.time_picker_date);
		String[] dayItems = new String[DAY_COUNT];
		Calendar today = Calendar.getInstance(Locale.CHINA);
		for (int i = 0; i < DAY_COUNT; i++) {
			Calendar day = (Calendar) today.clone();
			day.add(Calendar.DAY_OF_MONTH, i);
			days[i] = day;
			// Named labels cover only the first names.length days. With three names, for example,
			// days 3 to 6 show as month-and-day text.
			dayItems[i] = i < names.length ? names[i] : dayString(day);
		}
		wheelDate.setAdapter(new ArrayWheelAdapter(dayItems));
		wheelHour.setAdapter(new ArrayWheelAdapter(getResources().getStringArray(R.array.time_picker_hour)));
	}

	private static String dayString(Calendar day) {
		// Calendar months are zero-based, hence the +1; 17 December becomes "12月17日".
		return (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
	}

	/**
	 * 选中的日期
	 */
	public DateTime getDateTime() {
		Calendar day = days[wheelDate.getCurrentItem()];
		// Converts Calendar's zero-based month to 1 to 12 before building the DateTime.
		return new DateTime(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 选中的日期，如“12月17日”
	 */
	public String getDayString() {
		return dayString(days[wheelDate.getCurrentItem()]);
	}

	/**
	 * 选中的时间段，如“ 09:00-12:00”
	 */
	public String getShowTime() {
		return " " + wheelHour.getCurrentItemString();
	}

	/**
	 * 时间段的开始时间，如“09:00:00”；没有时间段时为空
	 */
	public String getContactTime() {
		String scope = wheelHour.getCurrentItemString();
		// For example, "09:00-12:00" has its dash at 5 and gives "09:00:00". Text without a dash,
		// or starting with one, gives an empty string, and so does the empty text of a wheel
		// without an adapter.
		int dash = scope.indexOf('-');
		if (dash <= 0) {
			return "";
		}
		return scope.substring(0, dash) + ":00";
	}
}
