package app.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The upload client's body interceptor. The local server takes request bodies in plain form, so
 * bodies go on as they are.
 */
public final class BodyEncryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
