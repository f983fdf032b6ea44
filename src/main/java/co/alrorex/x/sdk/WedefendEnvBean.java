package co.alrorex.x.sdk;

/**
 * The WeDefend addresses of one environment: the app-logs server that reports are posted to, the
 * tools server, and whether the environment is a test one (debug logging on).
 */
public class WedefendEnvBean
{
	private String wedefendApplogsServer;
	private String wedefendToolsServer;
	private boolean testEnv;

	public WedefendEnvBean(String wedefendApplogsServer, String wedefendToolsServer, boolean testEnv)
	{
		this.wedefendApplogsServer = wedefendApplogsServer;
		this.wedefendToolsServer = wedefendToolsServer;
		this.testEnv = testEnv;
	}

	public String getWedefendApplogsServer()
	{
		return wedefendApplogsServer;
	}

	public String getWedefendToolsServer()
	{
		return wedefendToolsServer;
	}

	public boolean isTestEnv()
	{
		return testEnv;
	}
}
