/*
 * Checks DateUtil's tenor text and server date parsing. Month tenors like "3M" show months and
 * installments. Day tenors like "7D" count as one installment. Server timestamps give a day string
 * and comparable milliseconds, and a day count is measured from today.
 */
package co.alrorex.comm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void monthTenorShowsMonthsAndInstallments() {
        assertEquals("3个月", DateUtil.getTenorT("3M"));
        // A month tenor has one installment per month: "3M" shows 3 months and 3 installments.
        assertEquals("3个月(3期)", DateUtil.getTenor("3M"));
        assertEquals(12, DateUtil.getTenorInt("12M"));
    }

    @Test
    public void dayTenorIsOneInstallment() {
        assertEquals("7天", DateUtil.getTenorT("7D"));
        // A day tenor counts as a single installment whatever the number of days.
        assertEquals("1期", DateUtil.getTenorQ("7D"));
    }

    @Test
    public void serverDatesGiveDayAndOrder() {
        assertEquals("2016-05-03", DateUtil.getYMDTST("2016-05-03T22:10:00"));
        assertTrue(DateUtil.dateToMs("2016-05-03T22:10:00") > DateUtil.dateToMs("2016-05-03T08:00:00"));
        // A string that does not parse gives 0 rather than an exception.
        assertEquals(0, DateUtil.dateToMs("unknown"));
    }

    @Test
    public void daysFromTodayCountsWholeDays() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -10);
        // Ten days ago, formatted as yyyy-MM-dd, must give -10, so past days count negative.
        assertEquals(-10, DateUtil.getDaysFromToday(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime())));
    }
}
