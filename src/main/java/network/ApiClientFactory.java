/*
 * Caches one Retrofit per resolved server address. The JSON converter and the HTTP client are made
 * on first need and shared by every Retrofit.
 */
package network;

import java.util.HashMap;
import java.util.Map;

import app.network.client.NetworkClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit for each server host, once per host, over the shared NetworkClient. When
 * EnvConfig names a local server, every host goes there instead.
 */
public final class ApiClientFactory {
    public Converter.Factory jsonConverterFactory;
    public NetworkClient apiClient;
    public final Map<String, Retrofit> retrofitMap = new HashMap<>();

    /**
     * Synchronized so that two threads asking for a new host build and store only one Retrofit and
     * one shared client.
     */
    public synchronized Retrofit getRetrofit(String baseUrl) {
        // The cache key is the resolved address, so with a local server set, every host maps to
        // the same Retrofit.
        String url = EnvConfig.Holder.instance.serverFor(baseUrl);
        Retrofit retrofit = retrofitMap.get(url);
        if (retrofit == null) {
            if (jsonConverterFactory == null) {
                jsonConverterFactory = GsonConverterFactory.create(json.JsonMapper.gson);
            }
            if (apiClient == null) {
                apiClient = new NetworkClient();
            }
            // Calls come back as RxJava 2 types, and bodies are read and written with JsonMapper's
            // Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(apiClient.getClient())
                    .addConverterFactory(jsonConverterFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitMap.put(url, retrofit);
        }
        return retrofit;
    }

    public static final class Holder {
        public static final ApiClientFactory instance = new ApiClientFactory();
    }
}
