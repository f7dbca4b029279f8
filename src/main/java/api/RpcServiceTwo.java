/*
 * Declares a second set of Retrofit POST endpoints in the same form as RpcServiceOne: each returns
 * an RxJava Observable of a RespBody envelope whose data ranges from Boolean flags to beans,
 * lists, a String map and raw JSON. Most methods forward a caller-built RequestBody, and the
 * @Headers entry, where present, fixes its media type as JSON. One path begins with a slash, and
 * one path is bound by two methods.
 */
package api;

import com.google.gson.JsonObject;
import com.ov.base.strategy.GameTabConfig;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.CommonBean2;
import com.ov.network.biz.entity.RespBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import okhttp3.RequestBody;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit builds an implementation of this interface at runtime, so each method's annotations
 * alone define its request.
 */
public interface RpcServiceTwo {
    /**
     * No body parameter, so Retrofit posts an empty body and the endpoint is chosen by path alone.
     */
    @POST("rpc_base/resource/message_average_table/patch")
    @NotNull
    Observable<RespBody<Boolean>> patchMessageFlag();

    /**
     * The JSON content type here overrides whatever media type the caller created the RequestBody
     * with.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/v1/order_minimum_item/list")
    @NotNull
    Observable<RespBody<Boolean>> listOrderItemFlag(@Body @NotNull RequestBody params);

    @POST("rpc_base/res/document_minimum_key/download")
    @NotNull
    Observable<RespBody<JsonObject>> downloadDocumentKey(@Body @NotNull RequestBody params);

    @POST("rpc_base/resource/stock_second_value/delete")
    @NotNull
    Observable<RespBody<CommonBean.IyhUserCoins>> deleteStockUserCoins();

    /**
     * Returns one CommonBean2.IyhUpdateMediaResult, whereas updateMemoryResultMedia returns a list
     * of the same type.
     */
    @Headers("content-type:application/json")
    @POST("rpc_base/res/money_max_rank/delete")
    @NotNull
    Observable<RespBody<CommonBean2.IyhUpdateMediaResult>> deleteMoneyRankMedia(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/res/agent_second_list/update")
    @NotNull
    Observable<RespBody<CommonBean.IyhPPOrderInfo>> updateAgentListPPOrder(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/res/report_average_price/post")
    @NotNull
    Observable<RespBody<Boolean>> postReportPriceFlag(@Body @NotNull RequestBody params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v3/message_first_rank/remove")
    @NotNull
    Observable<RespBody<Boolean>> removeMessageRankFlag(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/v2/gift_min_table/add")
    @NotNull
    Observable<RespBody<Boolean>> addGiftTableFlag(@Body @NotNull RequestBody params);

    /**
     * Same path, header and signature as uploadDiagramPriceFlag further down, so either method
     * sends an identical request.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/v1/diagram_maximum_price/update")
    @NotNull
    Observable<RespBody<Boolean>> updateDiagramPriceFlag(@Body @NotNull RequestBody params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v1/document_max_item/patch")
    @NotNull
    Observable<RespBody<Boolean>> patchDocumentItemFlag(@Body @NotNull RequestBody params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v2/userinfo_top_price/download")
    @NotNull
    Observable<RespBody<Boolean>> downloadUserinfoPriceFlag(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/res/doc_top_rank/del")
    @NotNull
    Observable<RespBody<Boolean>> deleteDocRankFlag(@Body @NotNull RequestBody params);

    /**
     * This and the other JSON-typed methods with no body parameter (getCsInfo,
     * listGiftTableBanners, getStrongGuideConfig, getMeminfoConfigTab, listBlockUsers and
     * patchProductCloseCamera) post an empty body tagged with that content type.
     */
    @Headers("content-type:application/json")
    @POST("rpc_base/resource/diagram_average_table/patch")
    @NotNull
    Observable<RespBody<CommonBean.RearCameraInfo>> patchDiagramTableRearCamera();

    @Headers("Content-type:application/json")
    @POST("rpc_base/v1/game_maximum_json/search")
    @NotNull
    Observable<RespBody<Boolean>> searchGameJsonFlag(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/userinfo_second_list/add")
    @NotNull
    Observable<RespBody<Boolean>> addUserinfoListFlag(@Body @NotNull RequestBody params);

    @Headers("content-type:application/json")
    @POST("rpc_base/resource/memory_top_result/update")
    @NotNull
    Observable<RespBody<List<CommonBean2.IyhUpdateMediaResult>>> updateMemoryResultMedia(@Body @NotNull RequestBody params);

    /**
     * With Retrofit's RxJava 2 adapter, a non-2xx status or a network failure reaches subscribers
     * as onError, not as a RespBody, for this and every method here.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/res/meminfo_minimum_key/download")
    @NotNull
    Observable<RespBody<CommonBean.IyhProofTimestampResult>> downloadMeminfoProofTimestamp(@Body @NotNull RequestBody params);

    @Headers("content-type:application/json")
    @POST("rpc_base/resource/harddisk_result/set")
    @NotNull
    Observable<RespBody<Boolean>> setHarddiskResultFlag(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/resource/document_group/upload")
    @NotNull
    Observable<RespBody<Boolean>> uploadDocumentGroupFlag(@Body @NotNull RequestBody params);

    /**
     * CommonBean.IyhStoreGoodsInfo comes back as a list here and from setMsgGroupGoods and
     * addMemoryValueGoods, but as a single object from searchCoinStringGoods.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/v1/gift_max_string/get")
    @NotNull
    Observable<RespBody<List<CommonBean.IyhStoreGoodsInfo>>> getGiftStoreGoods(@Body @NotNull RequestBody params);

    @Headers("content-type:application/json")
    @POST("rpc_base/res/memory_second_rank/del")
    @NotNull
    Observable<RespBody<CommonBean.CsInfo>> getCsInfo();

    /**
     * Data is a boxed Integer, like the Boolean flags elsewhere; unboxing either to a primitive
     * throws NullPointerException when data is null.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/v3/network_top_map/search")
    @NotNull
    Observable<RespBody<Integer>> searchNetworkMapInt(@Body @NotNull RequestBody params);

    @POST("rpc_base/v0/money_average_result/patch")
    @NotNull
    Observable<RespBody<String>> patchMoneyResultString(@Body @NotNull RequestBody params);

    @POST("rpc_base/link_last_result/add")
    @NotNull
    Observable<RespBody<Boolean>> addLinkResultFlag(@Body @NotNull RequestBody params);

    /**
     * Data is typed as Object, so the converter picks its runtime type and callers must check it
     * before casting.
     */
    @POST("rpc_base/v2/userinfo_average_value/get")
    @NotNull
    Observable<RespBody<Object>> getUserinfoValueObject();

    @Headers("content-type:application/json")
    @POST("rpc_base/coin_average_string/search")
    @NotNull
    Observable<RespBody<CommonBean.IyhStoreGoodsInfo>> searchCoinStringGoods(@Body @NotNull RequestBody params);

    /**
     * This, uploadDiagramJsonUser and RpcServiceOne.addMeminfoUserInfo all yield
     * CommonBean.UserInfo, so one bean type serves each result.
     */
    @POST("rpc_base/v0/harddisk_key/remove")
    @NotNull
    Observable<RespBody<CommonBean.UserInfo>> removeHarddiskUserInfo(@Body @NotNull RequestBody params);

    @POST("rpc_base/v2/memory_min_item/delete")
    @NotNull
    Observable<RespBody<CommonBean.AccountInfo>> testLoginHttp(@Body @NotNull RequestBody params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v1/gift_maximum_table/add")
    @NotNull
    Observable<RespBody<List<CommonBean.BannerBean>>> listGiftTableBanners();

    @Headers("content-type:application/json")
    @POST("rpc_base/res/report_average_rank/remove")
    @NotNull
    Observable<RespBody<CommonBean.IyhUserRank>> getUserRankList(@Body @NotNull RequestBody params);

    /**
     * The leading slash makes the path absolute, so only the scheme and host of the base URL are
     * kept; it is also the one path in this interface outside rpc_base.
     */
    @Headers("content-type:application/json")
    @POST("/user/strongGuide/config")
    @NotNull
    Observable<RespBody<CommonBean.GuideBean>> getStrongGuideConfig();

    /**
     * Bodiless and headerless, like logout and deleteAccount; the CommonBean.ChannelInfo result
     * arrives in data.
     */
    @POST("rpc_base/user_group/set")
    @NotNull
    Observable<RespBody<CommonBean.ChannelInfo>> setUserGroupChannel();

    @POST("rpc_base/v3/goods_last_list/remove")
    @NotNull
    Observable<RespBody<JsonObject>> removeGoodsListObject();

    /**
     * The declared ArrayList type lets callers use ArrayList methods on the result without a cast.
     */
    @POST("rpc_base/v1/goods_maximum_value/download")
    @NotNull
    Observable<RespBody<ArrayList<CommonBean.CallCardInfo>>> getGoodsValueCallCards();

    /**
     * GameTabConfig is the only data type here imported from com.ov.base.strategy.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/v0/meminfo_min_key/get")
    @NotNull
    Observable<RespBody<GameTabConfig>> getMeminfoConfigTab();

    /**
     * Takes a JSON body and returns one CommonBean.IyhBillingOrderInfo, a separate class from the
     * CommonBean.IyhPPOrderInfo of updateAgentListPPOrder.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/msg_average_array/list")
    @NotNull
    Observable<RespBody<CommonBean.IyhBillingOrderInfo>> listBillingMsgOrder(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/v0/game_list/patch")
    @NotNull
    Observable<RespBody<Boolean>> patchGameListFlag(@Body @NotNull RequestBody params);

    @Headers("content-type:application/json")
    @POST("rpc_base/resource/game_minimum_item/search")
    @NotNull
    Observable<RespBody<Boolean>> searchGameItemFlag(@Body @NotNull RequestBody params);

    /**
     * Takes no body, so repeated subscriptions post the same empty request each time.
     */
    @POST("rpc_base/v2/game_maximum_string/post")
    @NotNull
    Observable<RespBody<CommonBean.IyhGetPresentationalCoinsResult>> getPresentationalCoins();

    @Headers("Content-type:application/json")
    @POST("rpc_base/res/msg_first_group/set")
    @NotNull
    Observable<RespBody<List<CommonBean.IyhStoreGoodsInfo>>> setMsgGroupGoods(@Body @NotNull RequestBody params);

    /**
     * Returns the same CommonBean.IyhVideoCall type as RpcServiceOne.startMatch, so one handler
     * can process both results.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/v1/disk_average_array/post")
    @NotNull
    Observable<RespBody<CommonBean.IyhVideoCall>> createChanel(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/res/message_second_list/patch")
    @NotNull
    Observable<RespBody<ArrayList<CommonBean.IyhRecommend>>> recommend(@Body @NotNull RequestBody params);

    @POST("rpc_base/v1/document_top_value/remove")
    @NotNull
    Observable<RespBody<CommonBean.IyhVipLevel>> removeDocumentValueVip();

    @Headers("Content-type:application/json")
    @POST("rpc_base/v3/memory_maximum_value/add")
    @NotNull
    Observable<RespBody<List<CommonBean.IyhStoreGoodsInfo>>> addMemoryValueGoods(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/v3/userinfo_top_result/update")
    @NotNull
    Observable<RespBody<List<CommonBean2.BlockListBean>>> listBlockUsers();

    @POST("rpc_base/res/diagram_maximum_json/upload")
    @NotNull
    Observable<RespBody<CommonBean.UserInfo>> uploadDiagramJsonUser(@Body @NotNull RequestBody params);

    /**
     * The profile page's save: true once the server holds the fields sent.
     */
    @POST("rpc_base/user/info/update")
    @NotNull
    Observable<RespBody<Boolean>> updateUserInfo(@Body @NotNull RequestBody params);

    /**
     * Binds the same endpoint as updateDiagramPriceFlag; the two differ only in method name.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/v1/diagram_maximum_price/update")
    @NotNull
    Observable<RespBody<Boolean>> uploadDiagramPriceFlag(@Body @NotNull RequestBody params);

    @Headers("content-type:application/json")
    @POST("rpc_base/resource/followlist_second_table/upload")
    @NotNull
    Observable<RespBody<Boolean>> uploadFollowlistTableFlag(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/userinfo_last_result/delete")
    @NotNull
    Observable<RespBody<Boolean>> deleteUserinfoResultFlag(@Body @NotNull RequestBody params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v0/memory_average_table/set")
    @NotNull
    Observable<RespBody<CommonBean.SearchCoupleInfo>> searchCoupleRankList(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/activity_key/patch")
    @NotNull
    Observable<RespBody<CommonBean.IyhCallResult>> patchActivityCallResult(@Body @NotNull RequestBody params);

    /**
     * Returns a CommonBean.SessionModel; sending the same body twice posts twice, since nothing
     * here caches results.
     */
    @Headers("content-type:application/json")
    @POST("rpc_base/v3/harddisk_second_string/download")
    @NotNull
    Observable<RespBody<CommonBean.SessionModel>> downloadHarddiskSession(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/v2/userorder_first_array/patch")
    @NotNull
    Observable<RespBody<Boolean>> patchUserorderArrayFlag(@Body @NotNull RequestBody params);

    @Headers("content-type:application/json")
    @POST("rpc_base/resource/doc_table/list")
    @NotNull
    Observable<RespBody<CommonBean.IyhAnchorRank>> getAnchorRankList(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/v2/game_min_result/list")
    @NotNull
    Observable<RespBody<Boolean>> listGameResultFlag(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/resource/goods_top_value/upload")
    @NotNull
    Observable<RespBody<Boolean>> uploadGoodsValueFlag(@Body @NotNull RequestBody params);

    /**
     * Data is a String-to-String HashMap rather than a bean, so callers look entries up by key and
     * get null for any key the server omitted.
     */
    @POST("rpc_base/memory_map/add")
    @NotNull
    Observable<RespBody<HashMap<String, String>>> addMemoryMap(@Body @NotNull RequestBody params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v3/product_minimum_json/patch")
    @NotNull
    Observable<RespBody<CommonBean.CloseCameraConfig>> patchProductCloseCamera();

    @Headers("Content-type:application/json")
    @POST("rpc_base/v2/config_first_price/add")
    @NotNull
    Observable<RespBody<Boolean>> addConfigPriceFlag(@Body @NotNull RequestBody params);

    /**
     * From here through reportAppsFlyer, every method with a body declares a JSON content type,
     * and all but unlockMedia read back a Boolean flag.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/call/hang_up")
    @NotNull
    Observable<RespBody<Boolean>> hangUpCall(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/call/pop_up")
    @NotNull
    Observable<RespBody<Boolean>> requestPopUp(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/call/start_time/upload")
    @NotNull
    Observable<RespBody<Boolean>> uploadCallStartTime(@Body @NotNull RequestBody params);

    /**
     * No body and no header of its own: the request carries only the path, and the result is the
     * Boolean in the envelope.
     */
    @POST("rpc_base/user/logout")
    @NotNull
    Observable<RespBody<Boolean>> logout();

    @Headers("Content-type:application/json")
    @POST("rpc_base/user/report")
    @NotNull
    Observable<RespBody<Boolean>> report(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/user/unfollow")
    @NotNull
    Observable<RespBody<Boolean>> updateGameResultFlag(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/camera/close/purchase")
    @NotNull
    Observable<RespBody<Boolean>> purchaseCloseCamera(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/camera/rear/purchase")
    @NotNull
    Observable<RespBody<Boolean>> purchaseRearCamera(@Body @NotNull RequestBody params);

    /**
     * Unlike its Boolean neighbours, this returns a raw JsonObject, so its fields are read by
     * name.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/media/unlock")
    @NotNull
    Observable<RespBody<JsonObject>> unlockMedia(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/user/not_disturb/update")
    @NotNull
    Observable<RespBody<Boolean>> updateNotDisturb(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/session/report")
    @NotNull
    Observable<RespBody<Boolean>> reportSession(@Body @NotNull RequestBody params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/appsflyer/report")
    @NotNull
    Observable<RespBody<Boolean>> reportAppsFlyer(@Body @NotNull RequestBody params);

    /**
     * Parameterless like logout; with the RxJava adapter the Observable emits the single envelope
     * and then completes.
     */
    @POST("rpc_base/user/delete")
    @NotNull
    Observable<RespBody<Boolean>> deleteAccount();
}
