/*
 * Lists the fixed environments, each bound to one WedefendEnvBean built when the enum class loads.
 * The constructor only stores it, and getWedefendEnvBean returns that same instance every time.
 */
package co.alrorex.x.sdk;

/**
 * The WeDefend environments; only the integration ones are test environments.
 */
public enum WedefendEnvEnum
{
	Integration(new WedefendEnvBean("http://iapplogs1.lending.example/applogs", "http://itools1.lending.example", true)),
	Integration3(new WedefendEnvBean("http://iapplogs3.lending.example/applogs", "http://itools3.lending.example", true)),
	Staging(new WedefendEnvBean("https://sapplogs.lending.example/applogs", "https://stools.lending.example", false)),
	Production(new WedefendEnvBean("https://applogs.lending.example/applogs", "https://tools.lending.example", false));

	private WedefendEnvBean wedefendEnvBean;

	private WedefendEnvEnum(WedefendEnvBean wedefendEnvBean)
	{
		this.wedefendEnvBean = wedefendEnvBean;
	}

	public WedefendEnvBean getWedefendEnvBean()
	{
		return wedefendEnvBean;
	}
}
