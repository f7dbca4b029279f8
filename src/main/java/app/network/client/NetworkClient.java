/*
 * Builds, on first request, one shared OkHttp client for calls to the app's server, with 30-second
 * connect, read and write timeouts. Each request passes through CommonParamsInterceptor, then
 * QueryParamInterceptor, then a logger that writes full bodies in the test environment and basic
 * lines otherwise. CommonParamsInterceptor reads the environment again on every request, so a
 * later token or parameter change applies at once.
 */
package app.network.client;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import api.CommonParamsProvider;
import app.network.intercept.QueryParamInterceptor;
import app.network.log.HttpLogger;
import network.EnvConfig;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds the OkHttp client that requests to the app's server go through. The client is built on
 * first use: it sends the common parameters as query parameters and the signed-in user's token in
 * the "token" header.
 */
public final class NetworkClient {
    public OkHttpClient client;

    /**
     * Synchronized so two first calls can't build two clients. The log level is fixed when the
     * client is built, so a later switch to test mode doesn't change it.
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
            logging.setLevel(EnvConfig.Holder.instance.isTest()
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new QueryParamInterceptor())
                    .addInterceptor(logging)
                    .build();
        }
        return client;
    }

    static final class CommonParamsInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            EnvConfig env = EnvConfig.Holder.instance;
            Request request = chain.request();
            HttpUrl.Builder url = request.url().newBuilder();
            CommonParamsProvider provider = env.appInfoProvider;
            // With no provider set, the URL goes on unchanged and only the token header can be
            // added.
            if (provider != null) {
                for (Map.Entry<String, String> param : provider.getCommonParams().entrySet()) {
                    // addQueryParameter appends, so a name already in the URL ends up there twice.
                    url.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            Request.Builder builder = request.newBuilder().url(url.build());
            // A null or empty token sends no header rather than an empty one.
            if (!TextUtils.isEmpty(env.token)) {
                builder.header("token", env.token);
            }
            return chain.proceed(builder.build());
        }
    }
}
