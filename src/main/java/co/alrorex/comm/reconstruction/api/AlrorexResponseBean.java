/*
 * Holds a response status and its JSON body text; isSuccess accepts 200 to 299, isServerError 500
 * and above, and value starts as "{}" instead of null.
 */
package co.alrorex.comm.reconstruction.api;

public class AlrorexResponseBean {

    public static final int SECURITY = 400;
    public static final int NOT_AUTHORIZE = 401;
    public static final int NOT_AUTH = 403;
    public static final int CONNECT_ERROR = -1;
    public static final int LOCATION_ERROR = -3;

    private static final String DEFAULT_JSON = "{}";
    // 状态码
    public int state;
    // returned json content
    public String value = DEFAULT_JSON;

    boolean isSuccess(){
        return state < 300 && state >= 200;
    }

    boolean isServerError(){
        return state >= 500;
    }

}
