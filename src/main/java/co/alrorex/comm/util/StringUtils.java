package co.alrorex.comm.util;

import java.text.DecimalFormat;

/**
 * Text helpers for amounts and phone numbers.
 */
public class StringUtils {

    /** True for null, blank or the text "null". */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /** Whole number with thousands separators: 1234567.8 gives "1,234,568". */
    public static String formatTosepara(Float data) {
        return new DecimalFormat("#,##0").format(data);
    }

    /**
     * Service phone in groups: 400/800 numbers as 3-3-4 ("400-800-1234"), other 10-11 digit
     * numbers as area code and number ("010-12345678", "0755-1234567"). Others stay as they are.
     */
    public static String splitServerTell(String tell, String separator) {
        if (isNull(tell)) {
            return "";
        }
        String digits = tell.replaceAll("[^0-9]", "");
        if (digits.length() == 10 && (digits.startsWith("400") || digits.startsWith("800"))) {
            return digits.substring(0, 3) + separator + digits.substring(3, 6) + separator + digits.substring(6);
        }
        if (digits.startsWith("0") && (digits.length() == 11 || digits.length() == 10)) {
            int area = digits.startsWith("01") || digits.startsWith("02") ? 3 : 4;
            return digits.substring(0, area) + separator + digits.substring(area);
        }
        return tell;
    }
}
