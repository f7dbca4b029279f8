package network;

import android.text.TextUtils;

import api.CommonParamsProvider;

/**
 * The app's environment: which server set it talks to (1 production, 2 test), the signed-in
 * user's token, and the provider of the parameters sent with every request.
 */
public final class EnvConfig {
    public static final int ENV_PRODUCTION = 1;
    public static final int ENV_TEST = 2;

    /**
     * Holds a server address ("http://127.0.0.1:8080/") that replaces every host the code names;
     * unset, the code's own hosts stand.
     */
    public static final String LOCAL_SERVER_PROPERTY = "app.local.server";

    public int env;
    public volatile String token;
    public CommonParamsProvider appInfoProvider;
    public String localServer = System.getProperty(LOCAL_SERVER_PROPERTY);

    public boolean isProduction() {
        return env == ENV_PRODUCTION;
    }

    public boolean isTest() {
        return env == ENV_TEST;
    }

    /**
     * The address a request for host url goes to: the local server when one is set, else url.
     */
    public String serverFor(String url) {
        return TextUtils.isEmpty(localServer) ? url : localServer;
    }

    public static final class Holder {
        public static final EnvConfig instance = new EnvConfig();
    }
}
