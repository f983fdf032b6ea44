/*
 * Holds the signed-in user's state in one process-wide instance: mobile number, token, role,
 * security-code flag and the shared business type. After a gesture login, saveUserSecuritySignToSP
 * passes the user-info JSON through an AlrorexAES instance keyed by a device-and-gesture seed and
 * stores the result in the "userinfo" preferences. On a later launch, setupUserSecurityFromSp
 * rebuilds the same seed from the entered gesture and reads mobile and token back out of the
 * stored string. isNewLogin reports whether any such string is stored, and clear() drops both the
 * in-memory state and that file.
 */
package co.alrorex.comm.reconstruction.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import co.alrorex.comm.AppApplication;
import co.alrorex.creditcycle.util.BusinessTypeEnum;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AlrorexUserManager {
    public static final int INIT = 0x0;
    public static final int GESTURE = 0x1;
    public static final int SECURITY = 0x2;

    /**
     * Values that setIdentity stores from the server's roleType field. Note that clear() resets
     * identity to IDENTITY_WORK_CLASS, not to IDENTITY_UNKNOW.
     */
    public static final int IDENTITY_UNKNOW = 0;// 0 - 没有登录或者没有选择角色
    public static final int IDENTITY_STUDENT = 1;// 1 - 学生
    public static final int IDENTITY_WORK_CLASS = 2;// 2 - 打工人

    /**
     * 动态文件
     */
    public static final String USER_INFO = "userinfo"; // 存放用户手机和token

    /**
     * 用户的密令key
     */
    public static final String USER_TOKEN_GESTURE = "user_token_gesture_seed";
    /**
     * 用户的唯一单例的实体类
     */
    private final static AlrorexUserManager instance = new AlrorexUserManager();
    private String userMobile = null;
    private String userToken = null;
    public static final String HEAD_ORIGIN = "X-Origin";
    public static final String HEAD_APP_VERSION = "X-App-Version";
    /**
     * HEAD_TOKEN and HEAD_MOBILE hold the same strings as the JSON keys that the save and restore
     * methods read from the user-info text.
     */
    public static final String HEAD_TOKEN = "X-User-Token";
    public static final String HEAD_MOBILE = "X-User-Mobile";
    public static final String HEAD_IDENTITY = "X-User-Identity";
    public static final String HEAD_FLAG = "X-User-Flag";
    public static final String HEAD_GESTURE = "GesturePwd";
    public static final String HEAD_SECURITY_CODE = "X-User-Security-Code";
    public static final String HEAD_SOURCE_ID = "X-Source-Id";
    public static final String HEAD_PRODUCT = "X-Product-Code";
    public static boolean isV4Api = false;//V4的接口
    /**
     * 用户的学生标志
     */
    private int identity = IDENTITY_WORK_CLASS;

    /**
     * Static, so one value is shared by every caller. setIdentity overwrites it, but clear()
     * leaves it and isV4Api unchanged.
     */
    public static BusinessTypeEnum bizType = BusinessTypeEnum.NORMAL;

    private boolean hasSecurityCode = false;

    private AlrorexUserManager() {
    }

    public static AlrorexUserManager getInstance() {
        return instance;
    }

    /**
     * commit() writes synchronously and wipes the whole userinfo file, including the stored
     * gesture sign. After this, isNewLogin returns true.
     */
    public void clear() {
        userMobile = null;
        userToken = null;
        identity = IDENTITY_WORK_CLASS;
        hasSecurityCode = false;
        SharedPreferences userinfoPreferences = AppApplication.getApplication().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userinfoPreferences.edit();
        editor.clear();
        editor.commit();
    }


    /**
     * Each key is applied only when present, in order. If a later key throws JSONException, the
     * earlier fields have already changed. roleType is read through toString, so both numeric and
     * string JSON values parse.
     */
    public void setIdentity(JSONObject json) {
        try {
            if (json.has("roleType"))
                this.identity = Integer.valueOf(json.get("roleType").toString());
            if (json.has("securityCodeFlag"))
                this.hasSecurityCode = json.getBoolean("securityCodeFlag");
            if (json.has("bizType"))
                bizType = BusinessTypeEnum.fromName(json.getString("bizType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setUserMobile(String mobile) {
        this.userMobile = mobile;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserToken() {
        return userToken;
    }

    public int getIdentity() {
        return identity;
    }

    public boolean isHasSecurityCode() {
        return hasSecurityCode;
    }

    public void setHasSecurityCode(boolean hasSecurityCode) {
        this.hasSecurityCode = hasSecurityCode;
    }

    public boolean isNewLogin(Context context) {
        //判断是否是加密的seed的数据
        String userTokenGesture = getUserSecuritySignFromSP(context);
        // A null value means nothing has been saved since install or the last clear().
        if (userTokenGesture == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从sharedpreferprence中获取加密字符串
     *
     * @param context
     * @return
     */
    public String getUserSecuritySignFromSP(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        String userTokenGesture = sharedPreferences.getString(USER_TOKEN_GESTURE, null);
        return userTokenGesture;
    }

    /**
     * 实用手势登陆成功后，存储用户nfo
     *
     * @param context
     * @param gesture
     * @param userInfo
     */
    public void saveUserSecuritySignToSP(Context context, String gesture, String userInfo) {
        try {
            JSONObject json = new JSONObject(userInfo);
            // Both keys must exist; a missing key throws before anything is written. If only the
            // token is missing, userMobile has already been updated.
            userMobile = json.getString("X-User-Mobile");
            userToken = json.getString("X-User-Token");

            // The seed depends on this device's pseudo ID, so the stored sign can only be read
            // back on the same device with the same gesture.
            AlrorexAES aes = new AlrorexAES(getSecuritySeed(gesture));
            String sign = aes.sign(userInfo);

            // Written to the application-wide preferences rather than those of the given context.
            SharedPreferences userinfoPreferences = AppApplication.getApplication().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = userinfoPreferences.edit();
            editor.putString(USER_TOKEN_GESTURE, sign);
            editor.commit();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取到用户的真实信息
     *
     * @param context
     * @param gesture
     * @return
     */
    public boolean setupUserSecurityFromSp(Context context, String gesture) {
        boolean isRight = false;
        String sign = getUserSecuritySignFromSP(context);/*从sharedprefer中获取*/

        // The seed is built exactly as in saveUserSecuritySignToSP. A different gesture yields a
        // different seed.
        AlrorexAES aes = new AlrorexAES(getSecuritySeed(gesture));
        String origin = aes.getOrigin(sign);/*获取到解密后的*/

        // Returns false without touching the stored mobile or token.
        if (origin == null || origin.isEmpty()) {
            return isRight;
        }

        // isRight becomes true only after both keys are read. Non-JSON text or a missing key falls
        // through and returns false.
        try {
            JSONObject json = new JSONObject(origin);
            userMobile = json.getString("X-User-Mobile");
            userToken = json.getString("X-User-Token");
            isRight = true;

        } catch (JSONException e) {

        }
        return isRight;
    }

    /**
     * 保存用户密码的seed的时候
     *
     * @param gesture
     * @return
     */
    private String getSecuritySeed(String gesture) {
        // For example, gesture "1234" gives "alrorex", then the 36-character UUID string, then
        // "1234".
        return "alrorex" + getUniquePsuedoID() + gesture;
    }

    /**
     * 获取当前手机的信息，拼成一个串的方式进行；
     * @return
     */
    public String getUniquePsuedoID() {
        // Each term is one digit, the field's length mod 10. For example, a BOARD value 12
        // characters long contributes 2. The result is "35" followed by 13 digits.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); //13 位

        String serial = "";
        try {
            // SERIAL is read by reflection. Its hash and the hash of the digit string form the two
            // 64-bit halves of the UUID.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();  //使用serial号
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            // Any failure falls back to a fixed serial, so the result then depends only on the
            // Build fields.
            serial = "serial"; // 随便一个初始化
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        }
    }

    /**
     * 是否是打工人
     */
    public static boolean UserIsWork() {
        // Because identity starts as IDENTITY_WORK_CLASS, this is true until setIdentity sets
        // another role.
        boolean isWork = false;
        if (AlrorexUserManager.getInstance().getIdentity() == AlrorexUserManager.IDENTITY_WORK_CLASS) {
            isWork = true;
        }
        return isWork;
    }

    /**
     * md5加密
     *
     * @param string
     * @return
     */
    public static String stringToMD5(String string) {
        byte[] hash;
        if (string == null) {
            return null;
        }
        try {
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // it.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // b & 0xFF turns a signed byte into 0–255. For example, 0x0A gives "0a" and -1 gives
            // "ff", so the output is always 32 hex characters.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

	/**
	 * 配置不同的接口
	 * @return
	 */
	public BusinessTypeEnum getBizType() {
		return bizType;
	}
}
