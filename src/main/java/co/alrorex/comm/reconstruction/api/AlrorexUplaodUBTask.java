/*
 * Periodically uploads stored user-behavior records and deletes them from the local database once
 * the server accepts them. startUploadTask schedules the task on a new Timer. Each run reads a
 * batch from DatabaseImpl and sends it through AlrorexApi.uploadUserBehavior, and the success
 * callback deletes exactly those records.
 */
package co.alrorex.comm.reconstruction.api;

import android.content.Context;

import co.alrorex.comm.AppApplication;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.util.UtilsLog;
import co.alrorex.comm.util.userbehavior.UserBehaviorModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AlrorexUplaodUBTask extends TimerTask {

    private DatabaseImpl db = new DatabaseImpl(AppApplication.getApplication());
    private AlrorexUploadUBBean bean;

    public static void startUploadTask() {
        Timer timer = new Timer();
        AlrorexUplaodUBTask task = new AlrorexUplaodUBTask();
        // The first run comes after 3000 ms, then runs repeat with the configured period between
        // them. Each call creates another Timer thread, so calling this twice runs two uploaders.
        timer.schedule(task, 3 * 1000,UserBehaviorModel.getInstance().getmConfig().period);
    }

    @Override
    public void run() {
        UtilsLog.i("UserHehavior", "开始查询........");
        // 获取UserBehavior表content字段的记录
        List<String> content = db.getUserBehaviorList(UserBehaviorModel.getInstance().getmConfig().eachUploadCount);
        if(content !=null && content.size()!=0){
            // 上传成功后才删除读出的记录，上传失败的留到下次
            AlrorexApi.uploadUserBehavior(content, new JSONObjectProcessor((Context) null) {
                @Override
                public void success(JSONObject json) {
                    if (db.deletetUserBehavior((ArrayList) content) ) {
                        UtilsLog.i("UserHehavior", "删除成功........");
                    }
                }
            });
        }
    }

    public class AlrorexUploadUBBean {
        public List<String> content = null;
        public List<Integer> ids = null;
    }
}
