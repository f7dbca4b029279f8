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

import ng.f0_2;
import wd.g_2;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit service using the same rules as RpcServiceOne. Relative paths are appended to the base
 * URL, which must end with '/'. Each reply arrives wrapped in RespBody.
 */
public interface RpcServiceTwo {
    @POST("rpc_base/resource/message_average_table/patch")
    @NotNull
    g_2<RespBody<Boolean>> patchMessageFlag();

    /**
     * The declared Content-type overrides the converter's media type. Because header names are
     * matched case-insensitively, "content-type" and "Content-type" behave identically.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/v1/order_minimum_item/list")
    @NotNull
    g_2<RespBody<Boolean>> listOrderItemFlag(@Body @NotNull f0_2 params);

    @POST("rpc_base/res/document_minimum_key/download")
    @NotNull
    g_2<RespBody<JsonObject>> downloadDocumentKey(@Body @NotNull f0_2 params);

    @POST("rpc_base/resource/stock_second_value/delete")
    @NotNull
    g_2<RespBody<CommonBean.IyhUserCoins>> deleteStockUserCoins();

    @Headers("content-type:application/json")
    @POST("rpc_base/res/money_max_rank/delete")
    @NotNull
    g_2<RespBody<CommonBean2.IyhUpdateMediaResult>> deleteMoneyRankMedia(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/res/agent_second_list/update")
    @NotNull
    g_2<RespBody<CommonBean.IyhPPOrderInfo>> updateAgentListPPOrder(@Body @NotNull f0_2 params);

    /**
     * Boolean and Integer payloads are boxed and may be null when the field is absent. Unboxing
     * them straight into boolean or int can then throw NullPointerException.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/res/report_average_price/post")
    @NotNull
    g_2<RespBody<Boolean>> postReportPriceFlag(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v3/message_first_rank/remove")
    @NotNull
    g_2<RespBody<Boolean>> removeMessageRankFlag(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/v2/gift_min_table/add")
    @NotNull
    g_2<RespBody<Boolean>> addGiftTableFlag(@Body @NotNull f0_2 params);

    /**
     * This method has the same path, header, parameter and return type as uploadDiagramPriceFlag,
     * so the two send identical requests. A change to one does not carry over to the other.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/v1/diagram_maximum_price/update")
    @NotNull
    g_2<RespBody<Boolean>> updateDiagramPriceFlag(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v1/document_max_item/patch")
    @NotNull
    g_2<RespBody<Boolean>> patchDocumentItemFlag(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v2/userinfo_top_price/download")
    @NotNull
    g_2<RespBody<Boolean>> downloadUserinfoPriceFlag(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/res/doc_top_rank/del")
    @NotNull
    g_2<RespBody<Boolean>> deleteDocRankFlag(@Body @NotNull f0_2 params);

    /**
     * The JSON content type here labels an empty body, because the method takes no parameter.
     */
    @Headers("content-type:application/json")
    @POST("rpc_base/resource/diagram_average_table/patch")
    @NotNull
    g_2<RespBody<CommonBean.RearCameraInfo>> patchDiagramTableRearCamera();

    @Headers("Content-type:application/json")
    @POST("rpc_base/v1/game_maximum_json/search")
    @NotNull
    g_2<RespBody<Boolean>> searchGameJsonFlag(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/userinfo_second_list/add")
    @NotNull
    g_2<RespBody<Boolean>> addUserinfoListFlag(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/resource/memory_top_result/update")
    @NotNull
    g_2<RespBody<List<CommonBean2.IyhUpdateMediaResult>>> updateMemoryResultMedia(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/res/meminfo_minimum_key/download")
    @NotNull
    g_2<RespBody<CommonBean.IyhProofTimestampResult>> downloadMeminfoProofTimestamp(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/resource/harddisk_result/set")
    @NotNull
    g_2<RespBody<Boolean>> setHarddiskResultFlag(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/resource/document_group/upload")
    @NotNull
    g_2<RespBody<Boolean>> uploadDocumentGroupFlag(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/v1/gift_max_string/get")
    @NotNull
    g_2<RespBody<List<CommonBean.IyhStoreGoodsInfo>>> getGiftStoreGoods(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/res/memory_second_rank/del")
    @NotNull
    g_2<RespBody<CommonBean.CsInfo>> deleteMemoryRankCs();

    @Headers("Content-type:application/json")
    @POST("rpc_base/v3/network_top_map/search")
    @NotNull
    g_2<RespBody<Integer>> searchNetworkMapInt(@Body @NotNull f0_2 params);

    @POST("rpc_base/v0/money_average_result/patch")
    @NotNull
    g_2<RespBody<String>> patchMoneyResultString(@Body @NotNull f0_2 params);

    @POST("rpc_base/link_last_result/add")
    @NotNull
    g_2<RespBody<Boolean>> addLinkResultFlag(@Body @NotNull f0_2 params);

    /**
     * The payload has no declared shape. Callers must check its runtime type before casting it.
     */
    @POST("rpc_base/v2/userinfo_average_value/get")
    @NotNull
    g_2<RespBody<Object>> getUserinfoValueObject();

    @Headers("content-type:application/json")
    @POST("rpc_base/coin_average_string/search")
    @NotNull
    g_2<RespBody<CommonBean.IyhStoreGoodsInfo>> searchCoinStringGoods(@Body @NotNull f0_2 params);

    @POST("rpc_base/v0/harddisk_key/remove")
    @NotNull
    g_2<RespBody<CommonBean.UserInfo>> removeHarddiskUserInfo(@Body @NotNull f0_2 params);

    @POST("rpc_base/v2/memory_min_item/delete")
    @NotNull
    g_2<RespBody<CommonBean.AccountInfo>> deleteMemoryItemAccount(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v1/gift_maximum_table/add")
    @NotNull
    g_2<RespBody<List<CommonBean.BannerBean>>> listGiftTableBanners();

    @Headers("content-type:application/json")
    @POST("rpc_base/res/report_average_rank/remove")
    @NotNull
    g_2<RespBody<CommonBean.IyhUserRank>> removeReportRankUser(@Body @NotNull f0_2 params);

    /**
     * The leading '/' resolves this path from the host root, dropping the base URL's path. Unlike
     * the other methods, it does not go under the rpc_base prefix unless the host root serves it
     * there.
     */
    @Headers("content-type:application/json")
    @POST("/user/strongGuide/config")
    @NotNull
    g_2<RespBody<CommonBean.GuideBean>> getStrongGuideConfig();

    @POST("rpc_base/user_group/set")
    @NotNull
    g_2<RespBody<CommonBean.ChannelInfo>> setUserGroupChannel();

    @POST("rpc_base/v3/goods_last_list/remove")
    @NotNull
    g_2<RespBody<JsonObject>> removeGoodsListObject();

    /**
     * The concrete ArrayList and HashMap types fix which collection class the converter must
     * build. Widening them to List or Map changes what callers may receive.
     */
    @POST("rpc_base/v1/goods_maximum_value/download")
    @NotNull
    g_2<RespBody<ArrayList<CommonBean.CallCardInfo>>> getGoodsValueCallCards();

    @Headers("Content-type:application/json")
    @POST("rpc_base/v0/meminfo_min_key/get")
    @NotNull
    g_2<RespBody<GameTabConfig>> getMeminfoConfigTab();

    @Headers("Content-type:application/json")
    @POST("rpc_base/msg_average_array/list")
    @NotNull
    g_2<RespBody<CommonBean.IyhBillingOrderInfo>> listBillingMsgOrder(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/v0/game_list/patch")
    @NotNull
    g_2<RespBody<Boolean>> patchGameListFlag(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/resource/game_minimum_item/search")
    @NotNull
    g_2<RespBody<Boolean>> searchGameItemFlag(@Body @NotNull f0_2 params);

    @POST("rpc_base/v2/game_maximum_string/post")
    @NotNull
    g_2<RespBody<CommonBean.IyhGetPresentationalCoinsResult>> getGamePresentationCoins();

    @Headers("Content-type:application/json")
    @POST("rpc_base/res/msg_first_group/set")
    @NotNull
    g_2<RespBody<List<CommonBean.IyhStoreGoodsInfo>>> setMsgGroupGoods(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/v1/disk_average_array/post")
    @NotNull
    g_2<RespBody<CommonBean.IyhVideoCall>> postDiskArrayVideoCall(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/res/message_second_list/patch")
    @NotNull
    g_2<RespBody<ArrayList<CommonBean.IyhRecommend>>> patchMessageListRecommend(@Body @NotNull f0_2 params);

    @POST("rpc_base/v1/document_top_value/remove")
    @NotNull
    g_2<RespBody<CommonBean.IyhVipLevel>> removeDocumentValueVip();

    @Headers("Content-type:application/json")
    @POST("rpc_base/v3/memory_maximum_value/add")
    @NotNull
    g_2<RespBody<List<CommonBean.IyhStoreGoodsInfo>>> addMemoryValueGoods(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/v3/userinfo_top_result/update")
    @NotNull
    g_2<RespBody<List<CommonBean2.BlockListBean>>> updateUserinfoBlockList();

    @POST("rpc_base/res/diagram_maximum_json/upload")
    @NotNull
    g_2<RespBody<CommonBean.UserInfo>> uploadDiagramJsonUser(@Body @NotNull f0_2 params);

    /**
     * Posts to the same path as updateDiagramPriceFlag. Only the method name differs.
     */
    @Headers("Content-type:application/json")
    @POST("rpc_base/v1/diagram_maximum_price/update")
    @NotNull
    g_2<RespBody<Boolean>> uploadDiagramPriceFlag(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/resource/followlist_second_table/upload")
    @NotNull
    g_2<RespBody<Boolean>> uploadFollowlistTableFlag(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/userinfo_last_result/delete")
    @NotNull
    g_2<RespBody<Boolean>> deleteUserinfoResultFlag(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v0/memory_average_table/set")
    @NotNull
    g_2<RespBody<CommonBean.SearchCoupleInfo>> setMemoryTableCoupleInfo(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/activity_key/patch")
    @NotNull
    g_2<RespBody<CommonBean.IyhCallResult>> patchActivityCallResult(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v3/harddisk_second_string/download")
    @NotNull
    g_2<RespBody<CommonBean.SessionModel>> downloadHarddiskSession(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/v2/userorder_first_array/patch")
    @NotNull
    g_2<RespBody<Boolean>> patchUserorderArrayFlag(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/resource/doc_table/list")
    @NotNull
    g_2<RespBody<CommonBean.IyhAnchorRank>> listDocTableAnchorRank(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/v2/game_min_result/list")
    @NotNull
    g_2<RespBody<Boolean>> listGameResultFlag(@Body @NotNull f0_2 params);

    @Headers("Content-type:application/json")
    @POST("rpc_base/resource/goods_top_value/upload")
    @NotNull
    g_2<RespBody<Boolean>> uploadGoodsValueFlag(@Body @NotNull f0_2 params);

    /**
     * Sends its body without a declared content type, so the converter's own media type is used.
     */
    @POST("rpc_base/memory_map/add")
    @NotNull
    g_2<RespBody<HashMap<String, String>>> addMemoryMap(@Body @NotNull f0_2 params);

    @Headers("content-type:application/json")
    @POST("rpc_base/v3/product_minimum_json/patch")
    @NotNull
    g_2<RespBody<CommonBean.CloseCameraConfig>> patchProductCloseCameraConfig();

    @Headers("Content-type:application/json")
    @POST("rpc_base/v2/config_first_price/add")
    @NotNull
    g_2<RespBody<Boolean>> addConfigPriceFlag(@Body @NotNull f0_2 params);
}
