/*
 * Parses a server reply into a JSON object for subclasses, with no status check on the success
 * path. doSuccess hands the "data" object to the abstract success() once fastjson accepts its
 * text, and doError parses the error body and toasts its "message" or a fixed default. The two
 * static preProcessor methods walk objects and arrays recursively and replace JSON nulls with ""
 * in place; JSONArrayProcessorV4 reuses them.
 */
package co.alrorex.creditcycle.api;

import android.content.Context;
import android.view.View;

import co.alrorex.comm.AppApplication;
import co.alrorex.comm.reconstruction.api.processor.BaseApiViewProcessor;
import co.alrorex.comm.util.Helper;

import com.alibaba.fastjson.JSON;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONObjectProcessorV4 extends BaseApiViewProcessor {


    /**
     * Read by doSuccess; false leaves nulls as they came from the server.
     */
    boolean needPreProcessJson = false;

    public JSONObjectProcessorV4(Context context) {
        super(context);
    }

    public abstract void success(JSONObject resultInfo) throws Exception;

    @Override
    public void error(int errorCode, JSONObject resultInfo) throws Exception {
        String message = "访问失败";
        if (resultInfo.has("message")) {
            message = resultInfo.getString("message");
        }
        Helper.showToast(AppApplication.getApplication(), message);
    }


    public JSONObjectProcessorV4(Context context, View... controlViews) {
        super(context);
        setControlViews(controlViews);
    }

    /**
     * The status argument is not read; only the body's "message" decides the toast, and a body
     * that is not a JSON object makes the JSONObject constructor throw.
     */
    @Override
    public void doError(int status, String json) throws Exception {
        JSONObject resultInfo = new JSONObject(json);
        String message = "访问失败";
        if (resultInfo.has("message")) {
            message = resultInfo.getString("message");
        }
        Helper.showToast(AppApplication.getApplication(), message);
    }

    @Override
    public void doSuccess(String json) throws Exception {
        JSONObject resultInfo = new JSONObject(json);
        if (needPreProcessJson) {
            preProcessorJson(resultInfo);
        }
        // getString returns the text form of the value, so the check runs on what "data" holds. A
        // missing or unparsable "data" calls neither success() nor error(); a null one ("" after
        // preprocessing) gives success() an empty object.
        if (resultInfo.has("data") && isJson(resultInfo.getString("data"))) {
            JSONObject jsonObject = resultInfo.isNull("data") || "".equals(resultInfo.get("data")) ? new JSONObject() : resultInfo.getJSONObject("data");
            success(jsonObject);
        }

    }


    /**
     * Uses fastjson's parser only as a test: any exception it throws means false, and the parsed
     * value is dropped.
     */
    private boolean isJson(String content) {
        try {
            JSON.parse(content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setNeedPreProcessJson(boolean needPreProcessJson) {
        this.needPreProcessJson = needPreProcessJson;
    }

    /**
     * Mutates the object in place. Putting a key that is already present replaces its value
     * without adding a key, so the key iterator keeps working during the walk. Example:
     * {"a":null,"b":{"c":null}} becomes {"a":"","b":{"c":""}}.
     */
    public static void preProcessorJson(JSONObject jsonObject) throws JSONException {
        Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
            String objectKey = (String) keys.next();
            if (jsonObject.isNull(objectKey)) {
                jsonObject.put(objectKey, "");
            } else if (jsonObject.get(objectKey) instanceof JSONObject) {
                preProcessorJson((JSONObject) jsonObject.get(objectKey));
            } else if (jsonObject.get(objectKey) instanceof JSONArray) {
                preProcessorJsonArray((JSONArray) jsonObject.get(objectKey));
            }

        }
    }

    /**
     * Nulls become "" and objects are walked, but an array nested directly inside an array is left
     * unchanged. Example: [null,{"x":null}] becomes ["",{"x":""}].
     */
    public static void preProcessorJsonArray(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.isNull(i)) {
                array.put(i, "");
            } else if (array.get(i) instanceof JSONObject) {
                preProcessorJson((JSONObject) array.get(i));
            }

        }
    }

}
