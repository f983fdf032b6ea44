/*
 * Turns each user action into a JSON record stamped with the current time and stores it in the
 * local user-behaviour table. init sets the debug flag on the shared instance and starts
 * AlrorexUplaodUBTask. collectAction also works before init, only without logging, because debug
 * then stays false.
 */
package co.alrorex.comm.util.userbehavior;

import android.util.Log;

import co.alrorex.comm.AppApplication;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.reconstruction.api.AlrorexUplaodUBTask;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户行为采集：每个行为存入本地的用户行为表，由上传任务定时取走
 */
public class UserBehaviorOperation {

    private static final String TAG = "UserHehavior";
    private static final UserBehaviorOperation instance = new UserBehaviorOperation();

    private boolean debug;

    public static UserBehaviorOperation getInstance() {
        return instance;
    }

    /**
     * 启动上传任务
     *
     * @param debug 为true时打印每个采集到的行为
     */
    public static void init(boolean debug) {
        instance.debug = debug;
        AlrorexUplaodUBTask.startUploadTask();
    }

    /**
     * @param action      控件名
     * @param actionType  CacheModel.ACTION_TYPE
     * @param childAction 0开始，1结束
     * @param content     行为内容
     */
    public void collectAction(String action, String actionType, int childAction, String content) {
        try {
            JSONObject json = new JSONObject();
            json.put("action", action);
            json.put("action_type", actionType);
            json.put("child_action", childAction);
            json.put("content", content);
            json.put("time", System.currentTimeMillis());
            if (debug) {
                Log.i(TAG, json.toString());
            }
            // The insert takes a list, so the single record is wrapped in a one-element list. A
            // new DatabaseImpl is opened and closed on every call.
            LinkedList<JSONObject> list = new LinkedList<JSONObject>();
            list.add(json);
            DatabaseImpl db = new DatabaseImpl(AppApplication.getApplication());
            db.insertUserBehaviorLogger(list);
            db.close();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
