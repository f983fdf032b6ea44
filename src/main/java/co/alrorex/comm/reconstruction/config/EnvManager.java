/*
 * Resolves the app's runtime configuration in one process-wide instance. loadEnv must run first.
 * It reads keys and secrets from string resources, takes the channel and environment key from
 * manifest meta-data, and falls back to defaults when these are missing or still hold build
 * placeholders. initEnv then maps the key to a default EnvBean of server addresses and lets any
 * address saved by setEnv in the "ENV" preferences override it. The result is also handed to
 * WeDefendReporter. Until loadEnv runs, envBean holds the Production defaults from the
 * constructor, and envKey, channel and the keys are null.
 */
package co.alrorex.comm.reconstruction.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.witget.util.StringUtil;
import co.alrorex.comm.x.WeDefendReporter;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class EnvManager {
	private static EnvManager instance = new EnvManager();
	public static final String CHANNEL = "UMENG_CHANNEL";
	public static final String ENV = "ENV";
	public static final String ENV_KEY = "ENV_KEY";
	public static final String PRODUCT = "PRODUCT";
	private static final String TEMPLATE_ENV = "${env}";
	private static final String TEMPLATE_CHANNEL = "${channel}";
	private static final String DEFAULT_CHANNEL = "official";

	/**
	 * Default used only until loadConifg replaces it from the app_product resource.
	 */
	private String product = "WLD";
	private String envKey;
	private String channel;
	private EnvBean envBean;
	private String wedefendKey;
	private String shareWechartKey;
	private String shareWechartSecret;
	private String shareQQKey;
	private String shareQQSecret;
	private String shareSinaWeboKey;

	public static EnvManager getInstance() {
		return instance;
	}

	public String getChannel() {
		return channel;
	}

	private EnvManager() {
		envBean = EnvEnum.Production.getEnv();
	}

	public void loadEnv(Context context) {
		loadConifg(context);
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);

			// If the CHANNEL meta-data entry is absent, get returns null and toString throws.
			// Control then goes to the catch block.
			channel = appInfo.metaData.get(CHANNEL).toString();
			// "${channel}" is the unreplaced template. Analytics is told the channel only when
			// this fallback is applied.
			if (channel == null || channel.isEmpty()
					|| (TEMPLATE_CHANNEL.equals(channel))) {
				channel = DEFAULT_CHANNEL;
				AnalyticsConfig.setChannel(channel);
			}
			envKey = appInfo.metaData.get(ENV).toString();
			// An empty key means production_key. The unreplaced "${env}" template selects
			// Integration.
			if (!StringUtil.isNotEmpty(envKey)) {
				envKey = context.getString(R.string.production_key);
			} else if (TEMPLATE_ENV.equals(envKey)) {
				envKey = EnvEnum.Integration.name();
			}

			initEnv(context);
		} catch (Exception e) {
			// Any failure here forces the production key and keeps a channel already read. It
			// reports package_file_read_error and still runs initEnv, so envBean is always
			// rebuilt.
			envKey = context.getString(R.string.production_key);
			if (channel == null) {
				channel = DEFAULT_CHANNEL;
			}
			AnalyticsConfig.setChannel(channel);
			MobclickAgent.onEvent(context,
					UMEventDefine.package_file_read_error.name());
			initEnv(context);
		}
	}

	public boolean isRelease(Context context) {
		// Both overloads need envKey to be set by loadEnv. This one compares against the resource,
		// while the one below compares against the literal "Production".
		return (envKey.equals(context.getString(R.string.production_key)));
	}

	public boolean isRelease() {
		return "Production".equals(envKey);
	}

	public void loadConifg(Context context) {
		product = context.getString(R.string.app_product);
		wedefendKey = context.getString(R.string.wedefend_key);
		shareWechartKey = context.getString(R.string.wechart_key);
		shareWechartSecret = context.getString(R.string.wechart_secret);
		shareQQKey = context.getString(R.string.qq_key);
		shareQQSecret = context.getString(R.string.qq_secret);
		shareSinaWeboKey = context.getString(R.string.sina_webo_key);
	}

	public void initEnv(Context context) {
		// The preference keys read below must match the ones setEnv writes, or saved overrides are
		// ignored.
		envBean = EnvEnum.getEnv(envKey).getEnv();// 默认环境
		SharedPreferences preferences = AppApplication.getApplication()
				.getSharedPreferences(ENV, android.content.Context.MODE_PRIVATE);
		String rock2Server = preferences.getString("rock2Server",
				envBean.getRock2Server());
		String wedefendApplogsServer = preferences.getString(
				"wedefendApplogsServer", envBean.getWedefendApplogsServer());
		String wedefendToolsServer = preferences.getString(
				"wedefendToolsServer", envBean.getWedefendToolsServer());
		String h5Server = preferences.getString("h5Server",
				envBean.getH5Server());
		String node_host = preferences.getString("node_host",
				envBean.getNode_host());
		String alrorexV4Server = preferences.getString(
				"Alrorex_Server_V4", envBean.getAlrorexV4Server());
		// Arguments follow the constructor's order, with node_host before h5Server, not the order
		// they were read in.
		envBean = new EnvBean(rock2Server, wedefendApplogsServer,
				wedefendToolsServer, node_host, h5Server,
				alrorexV4Server);
		WeDefendReporter.getInstance().setWedefendEnv(
				envBean.getWedefendEnvBean());
		MobclickAgent.updateOnlineConfig(context);
	}

	public void setEnv(Context context, EnvBean envBean) {
		// Takes effect at once for getters and the reporter, but envKey is not changed, so
		// isRelease is unaffected.
		this.envBean = envBean;
		WeDefendReporter.getInstance().setWedefendEnv(
				this.envBean.getWedefendEnvBean());
		// Saved addresses override the envKey defaults on every later initEnv, including after a
		// restart.
		SharedPreferences preferences = AppApplication.getApplication()
				.getSharedPreferences(ENV, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("rock2Server", envBean.getRock2Server());
		editor.putString("wedefendApplogsServer",
				envBean.getWedefendApplogsServer());
		editor.putString("wedefendToolsServer",
				envBean.getWedefendToolsServer());
		editor.putString("node_host", envBean.getNode_host());
		editor.putString("Alrorex_Server_V4", envBean.getAlrorexV4Server());
		editor.putString("h5Server", envBean.getH5Server());
		editor.commit();
	}

	public String getRock2Server() {
		return envBean.getRock2Server();
	}

	public String getAlrorexV4Server() {
		return envBean.getAlrorexV4Server();
	}

	public String getH5Server() {
		return envBean.getH5Server();
	}

	public String getWedefendApplogsServer() {
		return envBean.getWedefendApplogsServer();
	}

	public String getWedefendToolsServer() {
		return envBean.getWedefendToolsServer();
	}

	public EnvBean getEnvBean() {
		return envBean;
	}

	/**
	 * @Description: 获取当前的版本号
	 */
	public String getAppVersionName() {
		PackageManager pm;
		PackageInfo pi;
		String versionName = "";
		try {
			pm = AppApplication.getInstance().getPackageManager();
			pi = pm.getPackageInfo(AppApplication.getInstance()
					.getPackageName(), 0);
			versionName = pi.versionName;
			// Returns "" when the version name is missing or the lookup fails.
			if (versionName == null || versionName.length() <= 0) {
				versionName = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	public int getVersionCode(Context context) {
		
		// Stays 0 if the package lookup fails.
		int version = 0;
		
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return version;
	}

	public String getProduct() {
		return product;
	}

	public String getEnvKey() {
		return envKey;
	}

	public String getWedefendKey() {
		return wedefendKey;
	}

	public String getShareWechartKey() {
		return shareWechartKey;
	}

	public String getShareWechartSecret() {
		return shareWechartSecret;
	}

	public String getShareQQKey() {
		return shareQQKey;
	}

	public String getShareQQSecret() {
		return shareQQSecret;
	}

	public String getShareSinaWeboKey() {
		return shareSinaWeboKey;
	}
}
