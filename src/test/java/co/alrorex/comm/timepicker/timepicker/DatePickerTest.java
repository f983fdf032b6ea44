/*
 * Checks that the date picker passes the picked year and month to its listener when OK is pressed.
 * The test sets the year and month wheels by index, clicks OK, and expects getSelectedString to be
 * "yyyy-MM", with the month zero-padded.
 */
package co.alrorex.comm.timepicker.timepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import co.alrorex.anxin.R;
import co.alrorex.comm.timepicker.wheel.WheelView;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DatePickerTest {

	@Test
	public void okGivesThePickedYearAndMonth() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		final DatePicker picker = new DatePicker(host);
		// Collects what the listener is told, so a call to onCancel would show up as "cancel" in
		// the result.
		final StringBuilder picked = new StringBuilder();
		picker.setDatePickerListener(new DatePicker.DatePickerListener() {
			@Override
			public void onOK() {
				picked.append(picker.getSelectedString());
			}

			@Override
			public void onCancel() {
				picked.append("cancel");
			}
		});
		((WheelView) picker.findViewById(R.id.wheel_view_year)).setCurrentItem(2);
		((WheelView) picker.findViewById(R.id.wheel_view_month)).setCurrentItem(2);
		// Month wheel index 2 is the third month, so the month part is "03".
		picker.findViewById(R.id.btn_ok).performClick();
		// years run from this one back to 1970, so the third is two years ago
		assertEquals((Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) - 2) + "-03", picked.toString());
	}
}
