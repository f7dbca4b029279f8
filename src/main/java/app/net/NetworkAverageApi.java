/*
 * Retrofit interface that posts a caller-built JSON body to rpc_base/v1/network_average_list/get
 * and emits the reply as an RxJava Observable of Object.
 */
package app.net;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;

public interface NetworkAverageApi {
    @Headers({"Content-type:application/json"})
    @POST("rpc_base/v1/network_average_list/get")
    @NotNull
    Observable<Object> fetchNetworkAverageList(@NotNull @Body RequestBody jsonBody);
}
