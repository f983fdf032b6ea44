/*
 * Builds URLs for the v4 server endpoints and forwards each one to AlrorexApiFactory with the
 * caller's processor. getURI gives the server base followed by a %s placeholder, which
 * String.format fills with the endpoint path. Most endpoints are plain GET or POST calls without
 * caching. The contacts endpoints use a BaseAlrorexCache with sign 11: getUserProfile may answer
 * from that cache, and modifyUserProfile posts and then fetches the same URL with it.
 */
package co.alrorex.comm.reconstruction.api;

import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.reconstruction.data.BaseAlrorexCache;
import co.alrorex.creditcycle.api.JSONObjectProcessorV4;

import org.json.JSONObject;

public class AlrorexApi_v4 {

    /**
     * The server base is read on every call, so a change in EnvManager applies to the next request
     * built.
     */
    public static String getURI() {
        return EnvManager.getInstance().getAlrorexV4Server() + "/%s";
    }

    public static void getCrieditUserIdentity(JSONObjectProcessorV4 processor) {
        String url = String.format(getURI(), "application/api/v1/user/dispatcher");
        AlrorexApiFactory.executeGet(url, processor);
    }

    public static void getCrieditInfo(JSONObjectProcessorV4 processor){
        String url = String.format(getURI(), "application/api/v1/user/quota");
        AlrorexApiFactory.executeGet(url, processor);
    }

    public static void getUserIdCardInfo(JSONObjectProcessorV4 processor){
        String url = String.format(getURI(), "application/api/v1/user/profile");
        AlrorexApiFactory.executeGet(url, processor);
    }

    public static void postUserCardInfo(JSONObject jsonObject,JSONObjectProcessorV4 processor){
        String url = String.format(getURI(), "application/api/v1/user/profile");
        AlrorexApiFactory.executePost(url,jsonObject, processor);
    }

    public static void get7dayRepay(JSONObjectProcessorV4 processor){
        String url = String.format(getURI(), "application/api/v1/loans/toRepay/cnt");
        AlrorexApiFactory.executeGet(url, processor);
    }

    public static void getHomeBanners(JSONArrayProcessor processor){
        String url = String.format(getURI(), "marketing/api/pop_activity/v3/pop_banners");
        AlrorexApiFactory.executeGet(url, processor);
    }

    public static void modifyUserProfile(JSONObject data, JSONObjectProcessorV4 processor){
        String url = String.format(getURI(), "/application/api/v1/user/contacts");
        // The POST URL is also passed as cacheUrl, so the same task follows the POST with a GET of
        // the contacts endpoint that carries the cache.
        AlrorexApiFactory.executePost(url, data,processor,url,new BaseAlrorexCache((short) 11));
    }

    public static void getUserProfile(JSONObjectProcessorV4 processor){
        String url = String.format(getURI(), "/application/api/v1/user/contacts");
        AlrorexApiFactory.executeGet(url, processor,new BaseAlrorexCache((short) 11));
    }
}
