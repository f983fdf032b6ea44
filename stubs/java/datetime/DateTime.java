/*
 * Stand-in for the date library class datetime.DateTime that the app was built with (not served
 * by any registry). Only the members the app calls: a calendar date, a format pattern with the
 * tokens YYYY, MM, DD, hh, mm, ss, and the day of the week (1 = Sunday ... 7 = Saturday).
 */
package datetime;

import java.util.Calendar;

public class DateTime {

	private final int year;
	private final int month;
	private final int day;
	private String format = "YYYY-MM-DD";

	public DateTime(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public int getDayOfWeek() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day);
		return c.get(Calendar.DAY_OF_WEEK);
	}

	@Override
	public String toString() {
		return format.replace("YYYY", String.format("%04d", year))
				.replace("MM", String.format("%02d", month))
				.replace("DD", String.format("%02d", day))
				.replace("hh", "00").replace("mm", "00").replace("ss", "00");
	}
}
