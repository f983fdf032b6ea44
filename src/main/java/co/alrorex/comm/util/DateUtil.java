package co.alrorex.comm.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them ("yyyy-MM-dd'T'HH:mm:ss", or "yyyy-MM-dd") and tenors
 * ("<count><unit>", unit M for months or D for days, e.g. "3M", "7D"; every month is one
 * installment, a day tenor is one installment).
 */
public class DateUtil {

    private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        for (String format : FORMATS) {
            try {
                return new SimpleDateFormat(format, Locale.CHINA).parse(date.trim());
            } catch (ParseException e) {
                // next format
            }
        }
        return null;
    }

    /** Milliseconds of a server date, 0 when it can't be read. */
    public static long dateToMs(String date) {
        Date d = parse(date);
        return d == null ? 0 : d.getTime();
    }

    /** The day part "yyyy-MM-dd" of a server date; "" for none, the text itself if unreadable. */
    public static String getYMDTST(String date) {
        Date d = parse(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }

    /** Whole days from today to the date ("yyyy-MM-dd"), negative for past days. */
    public static long getDaysFromToday(String date) {
        Date d = parse(date);
        if (d == null) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar day = Calendar.getInstance();
        day.setTime(d);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
    }

    /** The count of a tenor: "3M" gives 3, "7D" gives 7; 0 when unreadable. */
    public static int getTenorInt(String tenor) {
        try {
            return Integer.parseInt(tenor.trim().substring(0, tenor.trim().length() - 1));
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean isDays(String tenor) {
        return tenor != null && tenor.trim().toUpperCase(Locale.US).endsWith("D");
    }

    /** Length of a tenor: "3M" gives "3个月", "7D" gives "7天". */
    public static String getTenorT(String tenor) {
        return getTenorInt(tenor) + (isDays(tenor) ? "天" : "个月");
    }

    /** Installments of a tenor: "3M" gives "3期", a day tenor "1期". */
    public static String getTenorQ(String tenor) {
        return (isDays(tenor) ? 1 : getTenorInt(tenor)) + "期";
    }

    /** Length and installments: "3M" gives "3个月(3期)". */
    public static String getTenor(String tenor) {
        return getTenorT(tenor) + "(" + getTenorQ(tenor) + ")";
    }

    /** Text of a tenor button: "3M" gives "3个月". */
    public static String getTenorTextFromTenor(String tenor) {
        return getTenorT(tenor);
    }
}
