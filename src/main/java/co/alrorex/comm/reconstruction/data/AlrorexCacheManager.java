/*
 * Keeps a process-wide in-memory cache of API response strings, keyed by the short constants
 * below, and of bitmaps, keyed by string. cacheData starts a batch of API fetches chosen by the
 * user's identity and passes null callbacks. clear empties both maps and also clears
 * UserInfoProcessManager. Both maps are Hashtables, so each single get or put is synchronized, but
 * a sequence such as hasCache followed by getCache is not atomic.
 */
package co.alrorex.comm.reconstruction.data;

import android.content.Context;
import android.graphics.Bitmap;

import co.alrorex.comm.process.UserInfoProcessManager;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;

import java.util.Hashtable;
import java.util.Map;

public class AlrorexCacheManager {

    /**
     * Created eagerly when the class loads. The private constructor leaves getInstance as the only
     * way in, so every caller shares the same two maps.
     */
    private static final AlrorexCacheManager manager = new AlrorexCacheManager();

    /**
     * Keys for setCache, getCache and hasCache. Each value from 0 to 12 is used once, so a new key
     * needs an unused number.
     */
    public final static short Installments = 0;
    public final static short Profile = 1;
    public final static short Education = 2;
    public final static short ThumbDocuments = 3;
    public final static short Liaisons = 4;
    public final static short Promotion = 5;
    public final static short BankCard = 6;
    public final static short NS_Unit = 7;
    public final static short NS_Profile = 8;
    public final static short AUTH_INFO = 9;
    public final static short VERSION_UPDATE = 10;
    public final static short NS_Unit_v4 = 11;
    public final static short ST_Unit_v4 = 12;

    public static AlrorexCacheManager getInstance() {
        return manager;
    }

    private Map<Short, String> apiCache;
    private Map<String, Bitmap> pictureCache;

    private AlrorexCacheManager() {
        apiCache = new Hashtable<>();
        pictureCache = new Hashtable<>();

    }

    /**
     * Replaces any earlier value for the key. Because the map is a Hashtable, a null cacheValue
     * throws NullPointerException instead of removing the entry.
     */
    public void setCache(short cacheSign, String cacheValue) {
        apiCache.put(cacheSign, cacheValue);
    }

    public String getCache(short cacheSign) {
        return apiCache.get(cacheSign);
    }

    public boolean hasCache(short cacheSign) {
        if (apiCache.containsKey(cacheSign)) {
            String value = getCache(cacheSign);
            if (value != null)
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    public void setPictureCache(String cacheSign, Bitmap cacheValue) {
        // Exceptions from put, such as the NullPointerException a Hashtable throws for a null key
        // or bitmap, are printed and swallowed, so the call returns without storing anything.
        try {
            pictureCache.put(cacheSign, cacheValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Bitmap getPictureCache(String cacheSign) {
        return pictureCache.get(cacheSign);
    }

    /**
     * Starts fetches with null callbacks. Every identity gets documents, liaisons and profile;
     * IDENTITY_STUDENT adds educations, IDENTITY_WORK_CLASS adds unit info and credit auth state.
     */
    public void cacheData(Context applicationContext) {
        AlrorexApi.getThumbDocumentsV3(null);

        AlrorexApi.getLiaisons(null);

        AlrorexApi.getProfile(null);

        int identity = AlrorexUserManager
                .getInstance().getIdentity();
        switch (identity) {
            case AlrorexUserManager.IDENTITY_STUDENT:
                AlrorexApi.getEducations(null);
                break;
            case AlrorexUserManager.IDENTITY_WORK_CLASS:

                AlrorexApi.getNSUnitInfo(null);

                AlrorexApi.getCreditInfoAuthState(null, false);
                break;
        }
    }

    public void clear() {
        pictureCache.clear();
        apiCache.clear();
        UserInfoProcessManager.getInstance().clear();
    }
}
