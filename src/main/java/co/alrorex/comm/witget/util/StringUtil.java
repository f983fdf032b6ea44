package co.alrorex.comm.witget.util;

/**
 * Empty checks for texts and values read from JSON or the UI.
 */
public class StringUtil {

    /** Null, "" or the text "null" (what a JSON null becomes through getString) are empty. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** A value is empty when it is null, JSON null or its text is empty. */
    public static boolean isNotEmptyObject(Object obj) {
        return obj != null && obj != org.json.JSONObject.NULL && isNotEmpty(obj.toString());
    }
}
