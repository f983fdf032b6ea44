package co.alrorex.comm.reconstruction.data;

/**
 * Where a request keeps its answer: AlrorexApiTask stores the body of a successful request that
 * has a cache, and AlrorexApiFactory.executeGet answers from it.
 */
public interface IAlrorexCache {

    short getCacheSign();

    /** The stored answer body, null when there is none. */
    String getCache();

    void setCache(String value);
}
