/*
 * Ties each named deployment environment to a fixed EnvBean. Each bean is built from a main API
 * URL, the matching WeDefend bean, and the node host, H5 and V4 addresses. getEnv(String) picks a
 * constant by name, ignoring case.
 */
package co.alrorex.comm.reconstruction.config;

import co.alrorex.x.sdk.WedefendEnvEnum;

public enum EnvEnum {
    Integration(new EnvBean("http://ijapi1.lending.example/jrocket2",
            WedefendEnvEnum.Integration.getWedefendEnvBean(),
            "http://iwebapp.lending.example",
            "http://im1.lending.example",
            "http://ijapi1.lending.example")),

    Integration3(new EnvBean("http://ijapi3.lending.example/jrocket2",
            WedefendEnvEnum.Integration3.getWedefendEnvBean(),
            "http://iwebapp.lending.example",
            "http://im1.lending.example",
            "http://ijapi3.lending.example")),
    /**
     * This constant reuses Integration3's WeDefend bean, while its own API and V4 hosts point to a
     * different gateway.
     */
    Integration4(new EnvBean("http://igateway.lending.example:38807/jrocket2",
            WedefendEnvEnum.Integration3.getWedefendEnvBean(),
            "http://iwebapp.lending.example",
            "http://im1.lending.example",
            "http://igateway.lending.example:38807")),
    Staging(new EnvBean("https://sapi.lending.example/jrocket2",
            WedefendEnvEnum.Staging.getWedefendEnvBean(),
            "https://swebapp.lending.example",
            "http://im1.lending.example",
            "https://sapi.lending.example")),
    Production(new EnvBean("https://japi.lending.example/jrocket2",
            WedefendEnvEnum.Production.getWedefendEnvBean(),
            "https://webapp.lending.example",
            "https://m.lending.example",
            "https://rest.lending.example")),;

    private EnvBean env;

    private EnvEnum( EnvBean env ) {
        this.env = env;
    }

    /**
     * Matches on the constant name, ignoring case, and falls back to Production. For example,
     * "staging" gives Staging, while null or "dev" gives Production, because
     * equalsIgnoreCase(null) is false.
     */
    public static EnvEnum getEnv( String envKey ) {
        EnvEnum env = Production;
        for ( EnvEnum envEnum : EnvEnum.values() ) {
            if (envEnum.name().equalsIgnoreCase( envKey )) {
                env = envEnum;
                break;
            }
        }
        return env;
    }

    public EnvBean getEnv() {
        return env;
    }
}
