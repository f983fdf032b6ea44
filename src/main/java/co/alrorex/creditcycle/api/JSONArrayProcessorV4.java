/*
 * Parses a server reply into a JSON array for subclasses and reports failures as a toast.
 * doSuccess reads the text as an object, optionally blanks nulls with
 * JSONObjectProcessorV4.preProcessorJson, then branches on "status". A status below 400 with a
 * "data" key calls the abstract success(), while a status of 400 or above, or no status at all,
 * goes to error(). The constructors only hand the indicator, title and control views to the base
 * processor.
 */
package co.alrorex.creditcycle.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import co.alrorex.comm.AppApplication;
import co.alrorex.comm.reconstruction.api.processor.BaseApiViewProcessor;
import co.alrorex.comm.util.Helper;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JSONArrayProcessorV4 extends BaseApiViewProcessor
{

    /**
     * False by default, so nulls reach success() unchanged unless setNeedPreProcessJson(true) runs
     * before the reply arrives.
     */
    boolean needPreProcessJson = false;

    public JSONArrayProcessorV4(Context context)
    {
        super(context);
    }


    public JSONArrayProcessorV4(Context context, View... controlViews){
        super(context);
        setControlViews(controlViews);
    }

    public JSONArrayProcessorV4(View indicator, TextView titleView, Context context){
        super(context);
        setIndicator(indicator);
        setTitleView(titleView);
    }

    public JSONArrayProcessorV4(View indicator, TextView titleView, Context context, View... controlViews){
        super(context);
        setIndicator(indicator);
        setTitleView(titleView);
        setControlViews(controlViews);
    }

    @Override
    public void doSuccess(String json) throws Exception
    {
        JSONObject resultInfo = new JSONObject(json);
        // Preprocessing runs before the status check and turns every JSON null into "". A null
        // "data" (so also that "") gives success() an empty array.
        if (needPreProcessJson)
        {   JSONObjectProcessorV4.preProcessorJson(resultInfo);
        }
        if (resultInfo.has("status"))
        {
            // Example: 200 takes the success path and 404 goes to error(0, ...); a status that is
            // not numeric makes getInt throw out of doSuccess.
            if (resultInfo.getInt("status") < 400)
            {
                // A status under 400 with no "data" key calls neither success() nor error().
                if (resultInfo.has("data"))
                {
                    JSONArray jsonArray = resultInfo.isNull("data") || "".equals(resultInfo.get("data")) ? new JSONArray() : resultInfo.getJSONArray("data");
                    success(jsonArray);
                }
            }
            else
            {
                error(0, resultInfo);
            }
        }
        else
        {
            error(0, resultInfo);
        }
    }

    public void setNeedPreProcessJson(boolean needPreProcessJson)
    {
        this.needPreProcessJson = needPreProcessJson;
    }

    public abstract void success(JSONArray jsonArray) throws Exception;

    @Override
    public void error(int errorCode, JSONObject resultInfo) throws Exception
    {
        // Fallback toast text, kept when the reply has no "message" key.
        String message = "访问失败";
        if (resultInfo.has("message"))
        {
            message = resultInfo.getString("message");
        }
        Helper.showToast(AppApplication.getApplication(), message);
    }
}
