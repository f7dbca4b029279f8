/*
 * Declares Retrofit endpoints for which Retrofit generates the implementation: every method issues
 * an HTTP POST and returns an RxJava Observable of the RespBody envelope, with the data type set
 * by its generic argument. Relative paths resolve against the configured base URL, and methods
 * with a RequestBody parameter send it unchanged as the request body.
 */
package api;

import com.google.gson.JsonObject;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.CommonBean2;
import com.ov.network.biz.entity.NewSubsDialogInfoBean;
import com.ov.network.biz.entity.NewSubsInfoBean;
import com.ov.network.biz.entity.RespBody;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import okhttp3.RequestBody;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RpcServiceOne {
    @POST("rpc_base/v1/meminfo_maximum_string/add")
    @NotNull
    Observable<RespBody<CommonBean.UserInfo>> addMeminfoUserInfo();

    @POST("rpc_base/v0/money_key/set")
    @NotNull
    Observable<RespBody<List<CommonBean.SpecialGift>>> setMoneyKeySpecialGifts();

    /**
     * The declared data type is ArrayList rather than List, so callers get ArrayList methods
     * without a cast.
     */
    @POST("rpc_base/report_second_value/upload")
    @NotNull
    Observable<RespBody<ArrayList<CommonBean.IyhFriend>>> getFriendList();

    @Headers("Content-type:application/json")
    @POST("rpc_base/v2/report_second_table/search")
    @NotNull
    Observable<RespBody<Boolean>> searchReportTableFlag(@Body @NotNull RequestBody params);

    @POST("rpc_base/v2/userinfo_hash/remove")
    @NotNull
    Observable<RespBody<List<NewSubsDialogInfoBean>>> getSubsData();

    @POST("rpc_base/v3/mem_min_result/list")
    @NotNull
    Observable<RespBody<List<CommonBean.SpecialGift>>> getSpecialGifts(@Body @NotNull RequestBody params);

    @POST("rpc_base/userinfo_minimum_list/list")
    @NotNull
    Observable<RespBody<List<CommonBean.IyhMedia>>> listUserinfoMedia(@Body @NotNull RequestBody params);

    @POST("rpc_base/v3/order_second_value/upload")
    @NotNull
    Observable<RespBody<Boolean>> uploadOrderValueFlag(@Body @NotNull RequestBody params);

    /**
     * With the RxJava adapter a call runs per subscription, so subscribing twice posts twice
     * rather than replaying the first list.
     */
    @POST("rpc_base/v0/diagram_min_list/add")
    @NotNull
    Observable<RespBody<List<String>>> fetchList();

    @POST("rpc_base/v0/userinfo_max_map/search")
    @NotNull
    Observable<RespBody<String>> searchUserinfoMapString(@Body @NotNull RequestBody params);

    /**
     * The leading slash makes this path absolute, so Retrofit keeps only the scheme and host of
     * the base URL and drops its path; the Authorization value is supplied per call instead of
     * being fixed in an annotation.
     */
    @POST("/")
    @NotNull
    Observable<RespBody<CommonBean2.IyhOssUploadResult>> uploadOssFile(
            @Header("Authorization") @NotNull String authorization, @Body @NotNull RequestBody params);

    /**
     * Data stays a raw Gson JsonObject, so callers must read fields by name and check their types
     * themselves.
     */
    @Headers("content-type:application/json")
    @POST("rpc_base/v2/userinfo_min_value/list")
    @NotNull
    Observable<RespBody<JsonObject>> giveGift(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/report_minimum_string/set")
    @NotNull
    Observable<RespBody<ArrayList<CommonBean2.IyhUserOssAvatar>>> setReportUserOssAvatars(@Body @NotNull RequestBody params);

    @POST("rpc_base/resource/meminfo_maximum_json/download")
    @NotNull
    Observable<RespBody<List<CommonBean.IyhGiftSend>>> getGiftList();

    @Headers("Content-type:application/json")
    @POST("rpc_base/resource/userorder_average_price/update")
    @NotNull
    Observable<RespBody<List<String>>> getSloganData(@Body @NotNull RequestBody params);

    /**
     * A JSON content type is declared without any body parameter; Retrofit then sends an empty
     * body carrying that type.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/res/game_maximum_string/search")
    @NotNull
    Observable<RespBody<Boolean>> fetchFreeList();

    @Headers("content-type:application/json")
    @POST("rpc_base/link_maximum_rank/add")
    @NotNull
    Observable<RespBody<CommonBean2.IyhGuardians>> listLinkRankGuards(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/userinfo_average_price/update")
    @NotNull
    Observable<RespBody<ArrayList<CommonBean2.IyhAnchorPopular>>> updateUserinfoAnchorPopular(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/res/mem_maximum_string/search")
    @NotNull
    Observable<RespBody<CommonBean.IyhVideoCall>> startMatch(@Body @NotNull RequestBody params);

    @POST("rpc_base/v2/disk_minimum_string/post")
    @NotNull
    Observable<RespBody<CommonBean2.IyhOssSignatureResponseBody>> postDiskOssSignature();

    @POST("rpc_base/resource/config_list/update")
    @NotNull
    Observable<RespBody<NewSubsInfoBean>> updateConfigSubsInfo(@Body @NotNull RequestBody params);

    @POST("rpc_base/v1/stock_maximum_value/get")
    @NotNull
    Observable<RespBody<Boolean>> getStockFlag(@Body @NotNull RequestBody params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v1/doc_average_key/post")
    @NotNull
    Observable<RespBody<Boolean>> postDocKeyFlag(@Body @NotNull RequestBody params);

    @POST("rpc_base/v2/device_rank/update")
    @NotNull
    Observable<RespBody<CommonBean2.IyhBroadcasterExtraInfo>> updateDeviceBroadcasterInfo(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/install_referer/submit")
    @NotNull
    Observable<RespBody<Boolean>> submitInstallReferer(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/risk_info/upload")
    @NotNull
    Observable<RespBody<Boolean>> uploadRiskInfo(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/invitation/check")
    @NotNull
    Observable<RespBody<Boolean>> checkInvitation(@Body @NotNull RequestBody params);
}
