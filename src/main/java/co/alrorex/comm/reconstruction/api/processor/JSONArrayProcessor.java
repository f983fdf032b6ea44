/*
 * Turns a successful HTTP body into a list for the subclass's success(), after checking the status
 * field inside the envelope. A status of 400 or more inside a 2xx body is sent to error() as a
 * failure. The constructors only choose which views BaseApiViewProcessor disables or swaps while
 * the request runs.
 */
package co.alrorex.comm.reconstruction.api.processor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the envelope {"status", "data", "message"} of an answer whose data is a list: success
 * gets data ([] when data is null); a failure shows its message.
 */
public abstract class JSONArrayProcessor extends BaseApiViewProcessor {

    public JSONArrayProcessor(Context context) {
        super(context);
    }

    public JSONArrayProcessor(Context context, View... controlViews) {
        super(context);
        setControlViews(controlViews);
    }

    public JSONArrayProcessor(View indicator, TextView titleView, Context context) {
        super(context);
        setIndicator(indicator);
        setTitleView(titleView);
    }

    public abstract void success(JSONArray json) throws Exception;

    @Override
    public void doSuccess(String json) throws Exception {
        JSONObject resultInfo = new JSONObject(json);
        // A missing status counts as 200, so only an explicit status of 400 or more fails. For
        // example, {"status":401,"message":"x"} calls error(401, ...) and shows "x".
        if (resultInfo.optInt("status", 200) >= 400) {
            error(resultInfo.getInt("status"), resultInfo);
        } else if (resultInfo.isNull("data")) {
            success(new JSONArray());
        } else {
            success(resultInfo.getJSONArray("data"));
        }
    }

    @Override
    public void error(int errorCode, JSONObject resultInfo) throws Exception {
        // errorCode is ignored here; an envelope without a message shows the fixed fallback text.
        showMessageDialog(resultInfo.optString("message", "访问失败"));
    }
}
