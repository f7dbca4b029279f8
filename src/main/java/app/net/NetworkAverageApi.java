package app.net;

import dj.Body;
import dj.Headers;
import dj.POST;

import ng.f0_2;

import org.jetbrains.annotations.NotNull;

import wd.g_2;

public interface NetworkAverageApi {
    /**
     * The header marks the POST body as JSON for the server.
     */
    @Headers({"Content-type:application/json"})
    @POST("rpc_base/v1/network_average_list/get")
    @NotNull
    g_2<Object> fetchNetworkAverageList(@NotNull @Body f0_2 jsonBody);
}
