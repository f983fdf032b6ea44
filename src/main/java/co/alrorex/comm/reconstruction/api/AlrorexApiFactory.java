/*
 * Builds HTTP requests for the app's API and runs them on AsyncTask subclasses, which report
 * results to an IApiViewProcessor. Each verb helper (executeGet, executePut, executePost,
 * executeDelete, executeUpload) builds an AlrorexRequest through createAlrorexRequest and hands it
 * to an execute overload. createAlrorexRequest attaches the user and environment headers from
 * getAlrorexHtmlHeaderMap. The helpers pass the static apiOpen flag as the switch: when it is
 * false nothing is sent and the processor is not called back. Overloads that take a cacheUrl add a
 * GET of that URL, carrying the cache, as a second request in the same task.
 */
package co.alrorex.comm.reconstruction.api;

import android.os.AsyncTask;
import android.os.Build;

import co.alrorex.comm.reconstruction.api.processor.IApiViewProcessor;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.reconstruction.data.AlrorexCacheManager;
import co.alrorex.comm.reconstruction.data.BaseAlrorexCache;
import co.alrorex.comm.reconstruction.data.IAlrorexCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AlrorexApiFactory {

    protected static final String ENCODE_TYPE = "utf-8";
    /**
     * Shared by every caller and starts true, so requests go out until setApiSwitch(false) is
     * called.
     */
    private static boolean apiOpen = true;

    /**
     * Serializes body with toString, or leaves data null when no body is given, as for GET and
     * DELETE. A false apiSwitch makes the call a no-op with no callback.
     */
    protected static void execute(boolean apiSwitch, String url, String method, JSONObject body, IAlrorexCache cache, IApiViewProcessor processor) {
        if(apiSwitch) {
            AlrorexApiTask tool = new AlrorexApiTask(processor);
            String data = null; // get,delete
            if (body != null)
                data = body.toString();
            AlrorexRequest request = createAlrorexRequest(url,method,data,cache);
            // Before Honeycomb, AsyncTask.execute already runs tasks in parallel. From Honeycomb
            // on, execute runs tasks one at a time, so THREAD_POOL_EXECUTOR is named here to let
            // requests run concurrently.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                tool.execute(request);
            } else {
                tool.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,request);
            }
        }
    }

    protected static void execute(boolean apiSwitch, AlrorexRequest request, IApiViewProcessor processor) {
        if(apiSwitch) {
            AlrorexApiTask tool = new AlrorexApiTask(processor);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                tool.execute(request);
            } else {
                tool.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,request);
            }
        }
    }

    /**
     * Runs several requests in one task, in the order given; the cache helpers below pass the main
     * request first and the cache GET second.
     */
    protected static void execute(boolean apiSwitch, IApiViewProcessor processor,AlrorexRequest... request) {
        if(apiSwitch) {
            AlrorexApiTask tool = new AlrorexApiTask(processor);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                tool.execute(request);
            } else {
                tool.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,request);
            }
        }
    }

    protected static void executeGet(String url, IApiViewProcessor processor) {
        execute(isApiOpen(),url,"GET",null,null,processor);
    }

    /**
     * A cached value can still be returned while the switch is off, because the cache-hit branch
     * of the four-argument overload does not check apiSwitch.
     */
    protected static void executeGet(String url, IApiViewProcessor processor,BaseAlrorexCache cache) {
        executeGet(isApiOpen(),url, processor, cache);
    }

    /**
     * Unlike executeGet with a cache, this never answers from the cache: it always sends the
     * request with the cache attached, even when a cached value exists.
     */
    protected static void executeGetUpdateCache(String url, IApiViewProcessor processor,IAlrorexCache cache) {
        execute(isApiOpen(),url, "GET",null,cache, processor);
    }

    protected static void executeGet(boolean apiSwitch, String url, IApiViewProcessor processor,BaseAlrorexCache cache) {
        // the Promotion sign always goes to the server instead of the cached value
        if(cache.getCacheSign() == AlrorexCacheManager.Promotion){
                execute(apiSwitch, url, "GET", null,cache, processor);
        }else if(processor == null || cache == null || cache.getCache() == null){
            execute(apiSwitch,url, "GET",null,cache, processor);
        }else{
            // Cache hit: the cached value goes to doSuccess synchronously on the calling thread
            // and no request is made. Any exception thrown while handling the value is reported
            // through localError instead.
            try {
                processor.doSuccess(cache.getCache());
            }catch (Exception e){
                processor.localError();
            }
        }
    }

    protected static void executeDelete(String url, IApiViewProcessor processor) {
        execute(isApiOpen(),url,"DELETE",null,null,processor);
    }

    protected static void executeDelete(String url, IApiViewProcessor processor, String cacheUrl, IAlrorexCache cache){
        // The DELETE carries no body and no cache; only the follow-up GET on cacheUrl carries the
        // cache.
        AlrorexRequest request = createAlrorexRequest(url, "DELETE");
        AlrorexRequest cacheRequest = createAlrorexRequest(cacheUrl, "GET",cache);
        execute(isApiOpen(),processor,request,cacheRequest);
    }

    protected static void executePut(String url, JSONObject body, IApiViewProcessor processor) {
        execute(isApiOpen(),url,"PUT",body,null,processor);
    }

    protected static void executePut(String url, JSONObject body, IApiViewProcessor processor,String cacheUrl,IAlrorexCache cache) {
        // body.toString() is called directly, so body must not be null here, unlike the
        // overload without a cache.
        AlrorexRequest request = createAlrorexRequest(url, "PUT",body.toString());
        AlrorexRequest cacheRequest = createAlrorexRequest(cacheUrl, "GET",cache);
        execute(isApiOpen(),processor,request,cacheRequest);
    }

    protected static void executePut(String url, String jsonStr, IApiViewProcessor processor,String cacheUrl,IAlrorexCache cache) {
        AlrorexRequest request = createAlrorexRequest(url, "PUT",jsonStr);
        AlrorexRequest cacheRequest = createAlrorexRequest(cacheUrl, "GET",cache);
        execute(isApiOpen(),processor,request,cacheRequest);
    }

    /**
     * A string-body PUT with no follow-up GET; jsonStr is sent as given.
     */
    protected static void executePut(String url, String jsonStr, IApiViewProcessor processor) {
        AlrorexRequest request = createAlrorexRequest(url, "PUT",jsonStr);
        execute(isApiOpen(),processor,request);
    }

    protected static void executePost(String url, JSONObject body, IApiViewProcessor processor) {
        execute(isApiOpen(),url,"POST",body,null,processor);
    }

    protected static void executePost(String url, JSONObject body, IApiViewProcessor processor,String cacheUrl,IAlrorexCache cache) {
        AlrorexRequest request = createAlrorexRequest(url, "POST",body.toString());
        AlrorexRequest cacheRequest = createAlrorexRequest(cacheUrl, "GET",cache);
        execute(isApiOpen(),processor,request,cacheRequest);
    }

    protected static void executePost(String url, String body, IApiViewProcessor processor,String cacheUrl,IAlrorexCache cache) {
        AlrorexRequest request = createAlrorexRequest(url, "POST",body);
        AlrorexRequest cacheRequest = createAlrorexRequest(cacheUrl, "GET",cache);
        execute(isApiOpen(),processor,request,cacheRequest);
    }

    /**
     * Uses AlrorexApiUploadTask instead of AlrorexApiTask. Both requests are built even when the
     * switch is off, but they are dispatched only when isApiOpen is true.
     */
    protected static void executeUpload(String url, String fileType, int fileIndex, File file,IApiViewProcessor processor,String cacheUrl,IAlrorexCache cache) {
        AlrorexRequest request = createAlrorexUploadRequest(url, "POST",fileType,fileIndex,file);
        AlrorexRequest cacheRequest = createAlrorexRequest(cacheUrl, "GET",cache);
        if(isApiOpen()) {
            AlrorexApiUploadTask uploadTask = new AlrorexApiUploadTask(processor);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                uploadTask.execute(request,cacheRequest);
            } else {
                uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,request,cacheRequest);
            }
        }
    }

    /**
     * Only the base headers are set. Unlike createAlrorexRequest, no Accept or Content-Type header
     * is added.
     */
    protected static AlrorexRequest createAlrorexUploadRequest(String url, String method, String fileType, int fileIndex, File file) {
        AlrorexRequest request = new AlrorexRequest();
        request.setUrl(url);
        request.setMethod(method);
        request.setHeader(getAlrorexHtmlHeaderMap());
        request.setFileType(fileType);
        request.setFileIndex(fileIndex);
        request.setFile(file);
        return request;
    }

    /**
     * getAlrorexHtmlHeaderMap builds a new map on every call, so the Accept and Content-Type
     * entries added here belong to this request alone.
     */
    protected static AlrorexRequest createAlrorexRequest(String url, String method, String data, IAlrorexCache cache){
        AlrorexRequest requrst = new AlrorexRequest();
        requrst.setUrl(url);
        requrst.setMethod(method);
        requrst.setData(data);
        requrst.setCache(cache);
        requrst.setHeader(getAlrorexHtmlHeaderMap());
        requrst.getHeader().put("Accept","application/json,image/jpeg,image/png");
        requrst.getHeader().put("Content-Type","application/json");
        return requrst;
    }

    protected static AlrorexRequest createAlrorexRequest(String url, String method){
        return createAlrorexRequest(url, method, null, null);
    }

    protected static AlrorexRequest createAlrorexRequest(String url, String method, IAlrorexCache cache){
        return createAlrorexRequest(url, method, null, cache);
    }

    protected static AlrorexRequest createAlrorexRequest(String url, String method, String data){
        return createAlrorexRequest(url, method, data, null);
    }

    /**
     * Same as createAlrorexRequest with no cache, but it then overrides the read timeout for this
     * one request.
     */
    protected static AlrorexRequest createAlrorexRequestWithReadTimeOut(String url, String method, String data, int timeOut){
        AlrorexRequest request = createAlrorexRequest(url, method, data);
        request.setReadTimeOut(timeOut);
        return request;
    }

    /**
     * Reads the current user and environment on every call, so the headers follow the latest login
     * state. X-User-Identity holds String.valueOf of the identity, and X-User-Flag is added only
     * when a business type is set.
     */
    public static Map<String, String> getAlrorexHtmlHeaderMap() {
        Map<String, String> map = new HashMap<>();
        map.put("X-User-Mobile", AlrorexUserManager.getInstance().getUserMobile());
        map.put("X-User-Token", AlrorexUserManager.getInstance().getUserToken());
        map.put("X-Source-Id","1");
        map.put("X-App-Version", EnvManager.getInstance().getAppVersionName());
        map.put("X-Origin", EnvManager.getInstance().getChannel());
        map.put("X-Product-Code", EnvManager.getInstance().getProduct());
        map.put("X-User-Identity", String.valueOf(AlrorexUserManager.getInstance().getIdentity()));
        if(AlrorexUserManager.getInstance().getBizType() != null)
            map.put("X-User-Flag",AlrorexUserManager.getInstance().getBizType().getBusinessType());
        return map;
    }

    /**
     * Builds a flat JSON object by hand, skipping empty keys and null or empty values. Each entry
     * is written with a trailing comma, and the last character is then replaced by the closing
     * brace. Since X-Source-Id is always "1", at least one entry is written. Example:
     * X-Source-Id=1 and X-Origin=web give {"X-Source-Id":"1","X-Origin":"web"}, in HashMap
     * iteration order.
     */
    public static String getAlrorexHtmlHeaderMapStr() {
        Map<String, String> map = getAlrorexHtmlHeaderMap();
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        for (String k : map.keySet()) {
            if (!k.isEmpty() && map.get(k)!=null && !map.get(k).toString().isEmpty()) {
                builder.append("\"").append(k).append("\"").append(":").append("\"").append(map.get(k).toString()).append("\"").append(",");
            }
        }
        builder.replace(builder.length() - 1, builder.length(), "}");
        return builder.toString();
    }

    public static boolean isApiOpen() {
        return apiOpen;
    }

    /**
     * Applies only to requests dispatched after this call; tasks already started keep running.
     */
    public static void setApiSwitch(boolean apiOpen) {
        AlrorexApiFactory.apiOpen = apiOpen;
    }
}
