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

import ng.f0_2;
import wd.g_2;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit service. Paths without a leading '/' are resolved against the base URL, so that URL
 * must end with '/' for the path to be appended rather than replace its last segment. Every reply
 * is wrapped in RespBody, typed by the generic argument.
 */
public interface RpcServiceOne {
    @POST("rpc_base/v1/meminfo_maximum_string/add")
    @NotNull
    g_2<RespBody<CommonBean.UserInfo>> addMeminfoUserInfo();

    @POST("rpc_base/v0/money_key/set")
    @NotNull
    g_2<RespBody<List<CommonBean.SpecialGift>>> setMoneyKeySpecialGifts();

    @POST("rpc_base/report_second_value/upload")
    @NotNull
    g_2<RespBody<ArrayList<CommonBean.IyhFriend>>> uploadReportFriends();

    @Headers("Content-type:application/json")
    @POST("rpc_base/v2/report_second_table/search")
    @NotNull
    g_2<RespBody<Boolean>> searchReportTableFlag(@Body @NotNull f0_2 params);

    @POST("rpc_base/v2/userinfo_hash/remove")
    @NotNull
    g_2<RespBody<List<NewSubsDialogInfoBean>>> removeUserinfoHashDialogs();

    @POST("pc_base/v3/mem_min_result/list")
    @NotNull
    g_2<RespBody<List<CommonBean.SpecialGift>>> listMemResultSpecialGifts(@Body @NotNull f0_2 params);

    @POST("rpc_base/userinfo_minimum_list/list")
    @NotNull
    g_2<RespBody<List<CommonBean.IyhMedia>>> listUserinfoMedia(@Body @NotNull f0_2 params);

    @POST("rpc_base/v3/order_second_value/upload")
    @NotNull
    g_2<RespBody<Boolean>> uploadOrderValueFlag(@Body @NotNull f0_2 params);

    @POST("rpc_base/v0/diagram_min_list/add")
    @NotNull
    g_2<RespBody<List<String>>> addDiagramStringList();

    @POST("rpc_base/v0/userinfo_max_map/search")
    @NotNull
    g_2<RespBody<String>> searchUserinfoMapString(@Body @NotNull f0_2 params);

    /**
     * The leading '/' makes this path resolve from the host root, so any path in the base URL is
     * dropped. The Authorization value is passed per call, so every caller must supply it.
     */
    @POST("/")
    @NotNull
    g_2<RespBody<CommonBean2.IyhOssUploadResult>> uploadOssFile(
            @Header("Authorization") @NotNull String authorization, @Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v2/userinfo_min_value/list")
    @NotNull
    g_2<RespBody<JsonObject>> listUserinfoValueJson(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/report_minimum_string/set")
    @NotNull
    g_2<RespBody<ArrayList<CommonBean2.IyhUserOssAvatar>>> setReportUserOssAvatars(@Body @NotNull f0_2 params);

    @POST("rpc_base/resource/meminfo_maximum_json/download")
    @NotNull
    g_2<RespBody<List<CommonBean.IyhGiftSend>>> downloadMeminfoGiftSends();

    @Headers("Content-type:application/json")
    @POST("rpc_base/resource/userorder_average_price/update")
    @NotNull
    g_2<RespBody<List<String>>> updateUserorderPriceStrings(@Body @NotNull f0_2 params);

    /**
     * There is no body parameter, so the JSON content type is applied to an empty body.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/res/game_maximum_string/search")
    @NotNull
    g_2<RespBody<Boolean>> fetchGameSearchFlag();

    @Headers("content-type:application/json")
    @POST("rpc_base/link_maximum_rank/add")
    @NotNull
    g_2<RespBody<CommonBean2.IyhGuardians>> addLinkRankGuardians(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/userinfo_average_price/update")
    @NotNull
    g_2<RespBody<ArrayList<CommonBean2.IyhAnchorPopular>>> updateUserinfoAnchorPopular(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/res/mem_maximum_string/search")
    @NotNull
    g_2<RespBody<CommonBean.IyhVideoCall>> searchMemVideoCall(@Body @NotNull f0_2 params);

    @POST("rpc_base/v2/disk_minimum_string/post")
    @NotNull
    g_2<RespBody<CommonBean2.IyhOssSignatureResponseBody>> postDiskOssSignature();

    @POST("rpc_base/resource/config_list/update")
    @NotNull
    g_2<RespBody<NewSubsInfoBean>> updateConfigSubsInfo(@Body @NotNull f0_2 params);

    @POST("rpc_base/v1/stock_maximum_value/get")
    @NotNull
    g_2<RespBody<Boolean>> getStockFlag(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v1/doc_average_key/post")
    @NotNull
    g_2<RespBody<Boolean>> postDocKeyFlag(@Body @NotNull f0_2 params);

    @POST("rpc_base/v2/device_rank/update")
    @NotNull
    g_2<RespBody<CommonBean2.IyhBroadcasterExtraInfo>> updateDeviceBroadcasterInfo(@Body @NotNull f0_2 params);
}
