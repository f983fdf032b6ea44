/*
 * Turns a successful HTTP body into an object for the subclass's success(), after checking the
 * status field inside the envelope. A status of 400 or more inside a 2xx body goes to error()
 * instead. The constructors only choose which views BaseApiViewProcessor disables or swaps during
 * the request.
 */
package co.alrorex.comm.reconstruction.api.processor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Reads the envelope {"status", "data", "message"} of an answer whose data is an object: success
 * gets data ({} when data is null); a failure shows its message.
 */
public abstract class JSONObjectProcessor extends BaseApiViewProcessor {

    public JSONObjectProcessor(Context context) {
        super(context);
    }

    public JSONObjectProcessor(Context context, View... controlViews) {
        super(context);
        setControlViews(controlViews);
    }

    public JSONObjectProcessor(View indicator, TextView titleView, Context context) {
        super(context);
        setIndicator(indicator);
        setTitleView(titleView);
    }

    public abstract void success(JSONObject json) throws Exception;

    @Override
    public void doSuccess(String json) throws Exception {
        JSONObject resultInfo = new JSONObject(json);
        // A missing status counts as 200. For example, {"status":403} calls error(403, ...), and
        // {"status":200,"data":null} calls success({}).
        if (resultInfo.optInt("status", 200) >= 400) {
            error(resultInfo.getInt("status"), resultInfo);
        } else if (resultInfo.isNull("data")) {
            success(new JSONObject());
        } else {
            success(resultInfo.getJSONObject("data"));
        }
    }

    @Override
    public void error(int errorCode, JSONObject resultInfo) throws Exception {
        // errorCode is ignored; an envelope without a message shows the fixed fallback text.
        showMessageDialog(resultInfo.optString("message", "访问失败"));
    }
}
