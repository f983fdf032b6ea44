/*
 * Binds one sign to AlrorexCacheManager's singleton, so every instance with the same sign reads
 * and writes the same stored answer. setCache ignores null, so a stored value cannot be cleared
 * through this class.
 */
package co.alrorex.comm.reconstruction.data;

/**
 * The slot of AlrorexCacheManager with one of its signs (AlrorexCacheManager.Profile, ...).
 */
public class BaseAlrorexCache implements IAlrorexCache {

    private final short cacheSign;

    public BaseAlrorexCache(short cacheSign) {
        this.cacheSign = cacheSign;
    }

    @Override
    public short getCacheSign() {
        return cacheSign;
    }

    @Override
    public String getCache() {
        return AlrorexCacheManager.getInstance().getCache(cacheSign);
    }

    @Override
    public void setCache(String value) {
        if (value != null) {
            AlrorexCacheManager.getInstance().setCache(cacheSign, value);
        }
    }
}
