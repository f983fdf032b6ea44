/*
 * One shared Config holds the upload settings: the interval between upload runs and the number of
 * records sent per run. Its public fields can be changed in place.
 */
package co.alrorex.comm.util.userbehavior;

/**
 * 用户行为采集的配置
 */
public class UserBehaviorModel {

    private static final UserBehaviorModel instance = new UserBehaviorModel();

    private final Config mConfig = new Config();

    public static UserBehaviorModel getInstance() {
        return instance;
    }

    public Config getmConfig() {
        return mConfig;
    }

    public static class Config {
        /** 上传任务的间隔，毫秒 */
        public long period = 60 * 1000;
        /** 每次上传的条数 */
        public int eachUploadCount = 20;
    }
}
