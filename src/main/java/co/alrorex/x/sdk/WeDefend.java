package co.alrorex.x.sdk;

/**
 * The SDK's environment: the WeDefend bean in use, set by the reporter when the app's environment
 * is chosen.
 */
public class WeDefend
{
	private static WedefendEnvBean wedefendEnv;

	public static void setWedefendEnv(WedefendEnvBean env)
	{
		wedefendEnv = env;
	}

	public static boolean isTestEnv()
	{
		return wedefendEnv != null && wedefendEnv.isTestEnv();
	}
}
