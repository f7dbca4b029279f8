/*
 * Defines the data shapes the network layer sends and receives: request argument holders, response
 * models, and a few push messages built directly from an org.json JSONObject. The JSON-built
 * classes check each key with has() before reading it, so a missing key gets a fixed default
 * instead of an exception. Every type carries @Keep, so shrinking keeps its class and member
 * names; serialization that maps fields by name, as with the SerializedName overrides, depends on
 * this. IyhStoreGoodsInfo reads the global AppConfig on every price-format call. IyhVideoCall can
 * be built from JSON or copied from another instance.
 */
package com.ov.network.biz.entity

import androidx.annotation.Keep
import android.app.Activity
import image.ImageUrl
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import com.google.gson.annotations.SerializedName
import android.text.TextUtils
import app.attribution.AppConfig

/**
 * Serves only as an enclosing namespace with no members of its own; the nested classes are static
 * (not inner), so they are created without a CommonBean instance, as CommonBean.X.
 */
class CommonBean {
    @Keep
    class Couple(
        val count: Int
    )

    /**
     * 相机
     * @param isCloseCamera 是否关闭官方录视频
     * @param closeCoins 关闭录视频金额，0多金额都可以
     * @param closeDay 关闭录视频天数，16：大于16天关闭视频。5：大于5天关闭视频
     */
    @Keep
    data class CloseCameraConfig(
        val isCloseCamera: Boolean? = false,//true false
        val closeCoins: Int? = 0,
        val closeDay: Int? = 0//大于16天关闭录视频
    ) {
        /**
         * Collapses the nullable flag so a null isCloseCamera counts as false; closeCoins and
         * closeDay are not consulted here.
         */
        fun isClose(): Boolean {
            return isCloseCamera ?: false
        }
    }

    /**
     * Every property is non-null and has no default, so Kotlin code must pass all ten when
     * constructing it; nativeRechargeRedirect is documented as a 0/1 flag rather than a Boolean.
     */
    @Keep
    data class GuideBean(
        val content: String,
        val inIcon: String,
        val inPkgName: String,
        val inviteCode: String,
        val iosAppId: String,
        val pkgname: String,
        val rewardCoins: Int,//充值金额
        val nativeRechargeRedirect: Int,// 判断是否次数限制内原生支付页面 0 否  1 是
        val source: Int,// 是否跳转google
        val url: String,
    )

    /**
     * csinfo
     * @param content faq描述
     * @param faqInfoList record
     * */
    @Keep
    class CsInfo(
        val content: String,
        val faqInfoList: MutableList<FaqInfo>
    )

    /**
     * 最终的消息实体，给rv之用
     * @param question  问题
     * @param toUrl     问题0跳转，这个是跳转的URL
     * @param type      问题的类型
     * @param handleType 需要处理的类型 自定义
     * @param code      原始类型
     * @param isViewExample     是否查看范例
     * @param messageAnswer     问题的解答
     */
    @Keep
    data class FaqInfo(
        val code: Int,
        val handleType: Int,
        val isViewExample: Boolean,
        val messageAnswer: MessageAnswer,
        val question: String,
        val toUrl: String,
        val type: Int
    )

    /**
     * Request body with empty-string defaults rather than null, so an unset id is sent as an empty
     * value instead of being omitted.
     */
    @Keep
    class IyhAddFriendArgs(
        var followUserId: String? = "",
        var requestNo: String? = ""
    )

    /**
     * Block request; all three fields default to an empty string, unlike IyhReportArgs, whose
     * category defaults to "Report".
     */
    @Keep
    class IYPostBlockArgs(
        var broadcasterId: String? = "",
        var complainCategory: String? = "",
        var complainSub: String? = ""
    )

    @Keep
    class IYRemoveBlock(
        var blockUserId: String? = ""
    )

    /**
     * chooseChannel is a single string whose meaning depends on its value. IyhStoreGoodsInfo's
     * channel checks compare a chooseChannel read from AppConfig against the exact "GP" and the
     * "LP" prefix.
     */
    @Keep
    data class Extra(
        val chooseChannel: String, //	string	直播间固定看主播,前台开播时间,靓照信息使用。为chooseChannel时判定用户是否选择过主播栏,是否在主播栏中显示自己，creationTimeOrDesc、picture判定直播的排序字段,为creationTimeOrDesc时创建时间倒序排序,为picture时以图片是否达到4张排序.
        val isShowTppPopout: Boolean, //	boolean	淘聘是否发弹窗完成任务
        val tppJumpUrl: String, //	string	淘聘跳转url
        val tppPicUrl: String //	string	淘聘图片
    )

    /**
     * Has the same shape as IyhUserRank but is a separate type, so values of one cannot be passed
     * where the other is expected.
     */
    @Keep
    data class IyhAnchorRank(
        var monthName: String?,
        var rankData: List<IyhRankData>?,
        var sortNo: String
    )

    @Keep
    data class IyhCallResult(
        var broadcasterId: String,
        var broadcasterName: String,
        var channelName: String,
        var duration: Long,
        var recommendList: List<IyhRecommend>,
        var tagList: List<String>
    )

    /**
     * Only the four constructor properties take part in the generated equals, hashCode, copy and
     * toString.
     */
    @Keep
    data class IyhCallRecordInfo(
        var userId: String?,
        var callType: String?,
        var callDuration: Long?,
        var callTime: Long?
    ) {
         // Declared in the body, so it is left out of equality and copy(); a copied record
         // restarts at 1. It is mutable so callers can raise it when merging repeated calls.
         var callCount:Int ?= 1
    }

    /**
     * Only tradeNo is non-null; every other order field may be absent.
     */
    @Keep
    data class IyhBillingOrderInfo(
        var goodsCode: String?,
        var goodsName: String?,
        var orderNo: String?,
        var payAmount: String?,
        var paidAmount: String?,
        var paidCurrency: String?,
        var requestUrl: String?,
        var tradeNo: String
    )

    /**
     * Mutable parameter bag filled field by field before a call starts; none of its fields are
     * validated here.
     */
    @Keep
    class IyhCall {
        /**
         * A strong reference, so the Activity stays reachable for as long as this object is.
         */
        var activity: Activity? = null
        var displayUserInfo: IyhDisplayUserInfo? = null
        var newPaySource: String? = null
        var unitPrice:Int?=null
        /**
         * Non-null and empty by default, unlike the nullable fields around it; an unset target is
         * an empty string, never null.
         */
        var toUserId = ""
        var callType: Int = 1

        /**
         * Defaults to 3, while IyhCreateChanelArgs.callSource defaults to 4, so code copying
         * values between the two must set it explicitly.
         */
        var callSource: Int = 3
        var isFree: Boolean? = false
    }

    @Keep
    class IyhCallDurationArgs(
        var channelName: String? = "",
        var requestNo: String? = ""
    )


    /**
     * photoProof defaults to null, not an empty list, so code that reads it must handle null.
     */
    @Keep
    data class IyhFeedbackRequest(
        var context: String? = "",
        var email: String? = "",
        var feedbackType: String? = "",
        var photoProof: List<String>? = null
    )

    @Keep
    class IyhGetRankListArgs(
        var count: Int? = 0
    )

    @Keep
    class IyhDevMessage @Throws(JSONException::class) constructor(json: JSONObject) {
        var content: String? = ""
        var nickName: String? = ""
        var timestamp: String? = ""
        var type: String? = ""

        /**
         * The init block runs after the property initializers above it, so the "" defaults are
         * always overwritten with either the JSON value or "".
         */
        init {
            content =if(json.has("content")) json.getString("content") else ""
            timestamp = if(json.has("timestamp")) json.getString("timestamp") else ""
            nickName =  if(json.has("nickName"))json.getString("nickName") else ""
            type =  if(json.has("type"))json.getString("type") else ""
        }
    }

    @Keep
    class IyhEstimateTimeUp(json: JSONObject) {
        var channelName: String? = ""
        var payUserId: String? = ""
        var estimateTime: Long? = 0L

        init {
            channelName = if(json.has("channelName")) json.getString("channelName") else ""
            payUserId =  if(json.has("payUserId"))json.getString("payUserId") else ""
            // An absent estimateTime becomes 0L, which is indistinguishable from a real zero.
            estimateTime =  if(json.has("estimateTime"))json.getLong("estimateTime") else 0L
        }
    }

    /**
     * Plain mutable model: every field is nullable except the two Boolean flags, which default to
     * false.
     */
    @Keep
    class IyhFriend {
        var about: String? = null
        var age: Int? = null
        var avatar: String? = null
        var avatarMiddleThumbUrl: String? = null
        var avatarThumbUrl: String? = null
        var avatarUrl: String? = null
        var birthday: String? = null
        var country: String? = null
        var ext: String? = null
        var favors: String? = null
        var gender: Int? = null
        var isSpecialFollow: Boolean = false
        var isVip: Boolean = false
        var language: String? = null
        var level: Int? = null
        var nickname: String? = null
        var onlineStatus: String? = null
        var userId: String? = null
        var unitPrice: Int? = null
        var userType: Int? = null
        var vipExpiryTime: String? = null
    }

    @Keep
    data class IyhGetPresentationalCoinsResult(
        var bottomDocument: String?,
        var coins: Int,
        var title: String?
    )

    @Keep
    class IyhCreateOrderArgs(
        var goodsCode: String? = "",
        var payChannel: String? = "",
        var source: String? = "",
        var email: String? = "",
        var entry: String? = ""
    )

    /**
     * Same fields as IyhCreateOrderArgs plus userId and isApp, which defaults to true; email is
     * not carried.
     */
    @Keep
    class IyhCreatePPArgs(
        var goodsCode: String? = "",
        var payChannel: String? = "",
        var source: String? = "",
        var userId: String? = "",
        var isApp: Boolean? = true,
        var entry: String? = ""
    )

    /**
     * Defaults: callType 1, callSource 4 and playSupportType 1, which is the only non-null Int.
     * matchGender and supportVideoSdks stay null unless set.
     */
    @Keep
    class IyhCreateChanelArgs(
        var clientSessionId: String? = "",
        var requestNo: String? = "",
        var toUserId: String? = "",
        var callType: Int? = 1,
        var callSource: Int? = 4,
        var playSupportType: Int =
            1,
        var isFree: Boolean? = false,
        var matchGender: Int? = null,
        var supportVideoSdks: List<Int>? = null,
        var callCardType: Int? = 0
    )

    /**
     * The only user-display model here whose avatar is an ImageUrl rather than a String; the other
     * fields default to "" or 0 rather than null.
     */
    @Keep
    class IyhDisplayUserInfo {
        var avatarUrl: ImageUrl? = null
        var unitPrice: Int? = null
        var name: String? = ""
        var userId: String? = ""
        var country: String? = ""
        var age: Int? = 0
        var gender: Int? = 0
    }


    /**
     * info defaults to null while oauthType and token default to "".
     */
    @Keep
    data class IyhLoginRequest(
        var oauthType: String? = "",
        var token: String? = "",
        var info: String? = null
    )


    @Keep
    data class IyhLoginRequest1(
        var mobile: String? = "",
        var password: String? = "",
        var countryCode: String? = ""
    )

    /**
     * gender stays null unless set, while powerSwitch defaults to 0.
     */
    @Keep
    class IyhMatchArgs(
        var requestNo: String? = "",
        var powerSwitch: Int? = 0,
        var gender: Int? = null,
    )

    @Keep
    data class IyhMatchResult(
        var matchType: Int?,
        var matchUserInfo: UserInfo?,
        var videoUrl: String?
    )


    /**
     * userId is a Long here, whereas most other models carry user ids as String.
     */
    @Keep
    data class IyhMedia(
        var coins: Int,
        var isLock: Boolean,
        var mediaId: String,
        var mediaPath: String,
        var mediaType: String,
        var mediaUrl: String,
        var middleThumbUrl: String,
        var sort: Int,
        var thumbUrl: String,
        var userId: Long
    )

    /**
     * Defaults to gender 1 and missCallNum 1, so a request built without setting them reports one
     * missed call.
     */
    @Keep
    class IyhMissCallMsgSendRequest {
        var userId: String? = ""
        var username: String? = ""
        var gender: Int? = 1
        var callTime: Long? = 0
        var missCallNum: Int? = 1
    }


    /**
     * The online times are strings while bonuses and penalties are Ints, and settlement and
     * balance times are Longs; every field is nullable.
     */
    @Keep
    data class IyhMissionInfo(
        var isShowClaimBtn: Boolean?,
        var todayMissedCalls: Int?,
        var todayMissedCallsPenalty: Int?,
        var todayOnlineTime: String?,
        var todayOnlineTimeBonus: Int?,
        var todaySettlementTime: Long?,
        var balanceTime: Long?,
        var todayTotalBonus: Int?,
        var yesterdayMissedCalls: Int?,
        var yesterdayMissedCallsPenalty: Int?,
        var yesterdayOnlineTime: String?,
        var yesterdayOnlineTimeBonus: Int?,
        var yesterdayTotalBonus: Int?
    )

    @Keep
    data class IyhOrderRespone(var orderNo: String?, var status: Int?)

    @Keep
    data class IyhOtpResult(
        var code: String,
    )

    @Keep
    data class IyhPPOrderInfo(
        val orderNo: String,
        val url: String,
    )

    @Keep
    data class IyhMobileExist(
        var existed: Boolean,
        var mobile: String,
    )

    @Keep
    class IyhPickUpArgs(var requestNo: String? = "", var channelName: String? = "")

    /**
     * Groups the IyhRegionData entries under one countryType.
     */
    @Keep
    data class IyhRegionItem(
        val countryType: String,
        val data: List<IyhRegionData>
    )

    @Keep
    data class IyhRegionData(
        val areaCode: Int,
        val countryFlagUrl: String,
        val countryName: String,
        val countryNo: Int,
        val isShow: Boolean,
        val popular: Int
    )

    /**
     * Carries only the client's timestamp; the result type returns it alongside systemTimestamp so
     * the two can be compared.
     */
    @Keep
    data class IyhProofTimestampParam(
        var localTimestamp: Long
    )

    @Keep
    data class IyhProofTimestampResult(
        var localTimestamp: Long?,
        var systemTimestamp: Long?
    )

    /**
     * Shared row type for both IyhAnchorRank and IyhUserRank; every field is nullable.
     */
    @Keep
    data class IyhRankData(
        var avatar: String?,
        var avatarMapPath: String?,
        var nickname: String?,
        var sort: Int?,
        var userId: String?
    )

    /**
     * Only avatarMapPath has a default; the other constructor fields must be supplied.
     */
    @Keep
    data class IyhRecommend(
        var broadcasterId: String,
        var broadcasterName: String,
        var avatarMapPath: String? = "",
        var gender: Int,
        var unitPrice: Int
    ) {
        // Declared in the body, so it is excluded from equals, hashCode and copy(), and it always
        // starts as "".
        var avatar: String = ""
    }

    /**
     * Every field is non-null with a zero or empty default, so an unpopulated instance reads as 0
     * percent with empty text.
     */
    @Keep
    class IyhRechargeLinkInvitation {
        var percent: Int = 0
        var uniqueId: String = ""
        var message: String = ""
    }

    @Keep
    class IyhPopUpArgs(
        var channelName: String? = "",
        var requestNo: String? = ""
    )

    @Keep
    class IyhPromotionArgs(
        var payChannel: String? = "" //充值渠道
    )

    @Keep
    class IyhPurchaseMediaArgs(
        var broadcasterId: String? = "",
        var mediaId: String? = ""
    )



    @Keep
    data class IyhSpecialFollowRequest(var specialFollowUserId: String)

    /**
     * Sends an order number together with purchaseData and signature; all three default to "".
     */
    @Keep
    class IyhSendOrderArgs(
        var orderNo: String? = "",
        var purchaseData: String? = "",
        var signature: String? = ""
    )


    @Keep
    class IyhSearchOrderArgs(
        var orderNo: String? = "",
    )

    /**
     * complainCategory is non-null and defaults to "Report", so callers only need to set the
     * sub-category and the broadcaster.
     */
    @Keep
    class IyhReportArgs(
        var complainSub: String? = "",
        var broadcasterId: String? = "",
        var complainCategory: String = "Report",
    )

    @Keep
    class IyhUserFollow {
        /**
         * The companion is named From, so it is reached as IyhUserFollow.From; its two constants
         * are private and visible only inside this class.
         */
        companion object From {
            private val FRIEND_LIST = "friend_list"
            private val CONVERSATION = "conversation"
        }

        var follow: Boolean = false
        var userId: String? = ""
        /**
         * A free-form nullable String, not restricted to the companion's values.
         */
        var from: String? = ""
    }

    @Keep
    class IyhUpdateAnswerArgs(var isAnswer: Boolean? = false, var isAutomatic: Boolean? = false)

    @Keep
    class IyhUpdateAgoraUidArgs(var agoraUid: String? = "")

    @Keep
    class IyhUpdateBigoUidArgs(var bigoUid: String? = "")

    /**
     * Has the same fields as IyhAnchorRank but is a distinct type.
     */
    @Keep
    data class IyhUserRank(
        var monthName: String?,
        var rankData: List<IyhRankData>?,
        var sortNo: String
    )

    @Keep
    data class IyhUserCoins(
        var availableCoins: Int?
    )

    /**
     * Only balanceTime and taskList take part in data-class equality.
     */
    @Keep
    data class IyhTopMissionInfo(
        var balanceTime: Long?,
        var taskList: ArrayList<IyhTopMission>?
    ) {
        /**
         * Body property, excluded from equals and copy(); it starts false on every new instance,
         * including copies.
         */
        var isShowRedDot: Boolean = false
    }

    @Keep
    data class IyhTopMission(
        var taskTitle: String?,
        var taskItems: ArrayList<IyhTopSubMission>?
    )

    /**
     * taskStatus is a plain Int? meant to be compared against the constants below; a null or any
     * other number matches none of them.
     */
    @Keep
    data class IyhTopSubMission(
        var uniqueId: String?,
        var currentValue: Int?,
        var targetValue: Int?,
        var taskBonus: Int?,
        var taskStatus: Int?
    ) {
        /**
         * Three status codes spaced by 5. A taskStatus of 10 means the task is reached but not yet
         * claimed.
         */
        companion object {
            const val SUB_MISSION_UNCLAIMED = 5  // 未领取
            const val SUB_MISSION_SHOULD_CLAIM = 10 // 任务达成，但未领取
            const val SUB_MISSION_CLAIMED = 15 // 已领取
        }
    }

    @Keep
    data class IyhSwitchBgParam(
        var mode: Int
    )



    /**
     * The same has()-then-getString pattern as IyhDevMessage, with three fields; a missing key
     * leaves "".
     */
    @Keep
    class IyhVideoChatMessage(json: JSONObject) {
        var fromUserId: String? = ""
        var content: String? = ""
        var timestamp: String? = ""

        init {
            content = if (json.has("content")) json.getString("content") else ""
            fromUserId = if (json.has("fromUserId")) json.getString("fromUserId") else ""
            timestamp = if (json.has("timestamp")) json.getString("timestamp") else ""
        }

    }


    /**
     * The actionTime default is evaluated on each construction, giving epoch milliseconds at
     * creation unless a value is passed.
     */
    @Keep
    class IyhVideoChatRecord(
        var channelName: String? = "",
        var actionName: String? = "",
        var clientSessionId: String? = "",
        var actionTime: Long? = System.currentTimeMillis()
    ) 

    /**
     * Call invitation model with two entry points: the primary constructor reads fields from JSON,
     * and the secondary one copies another instance.
     */
    @Keep
    class IyhVideoCall(json: JSONObject) {
        var channelName: String? = ""
        var fromUserId: String? = ""
        var toUserId: String? = ""
        var rtcToken: String? = ""
        var clientSessionId: String? = ""
        var videoFileUrl: String? = ""
        var videoPlayMode: String? = ""
        var unitPrice: Int? = null
        var age: Int? = 0
        var gender: Int? = 0
        /**
         * Type inferred as a non-null Int, so it is 0 rather than null when unknown.
         */
        var callFreeSeconds = 0
        var userType: Int? = 1
        var country: String? = ""
        var nickname: String? = ""
        var avatar: String? = ""
        var avatarThumbUrl: String? = ""
        var broadcasterCallDesc: String? = null
        var broadcasterCallDescColourCode: String? = null
        var broadcasterUnitPrice: String? = null
        var uiTips: String? = null

        var isFriend: Boolean? = false
        var isVip: Boolean? = false
        var isFree: Boolean? = false
        var level = 0

        /**
         * Defaults to 1 both here and when the JSON lacks chooseVideoSdk.
         */
        var chooseVideoSdk: Int? = 1
        /**
         * isMatchType and isGoddessMatch are never read from JSON in init, so they keep false
         * until set directly.
         */
        var isMatchType: Boolean? = false
        var isGoddessMatch: Boolean? = false

        /**
         * After the JSON constructor this is always a value from 1 to 7; the null default is
         * overwritten by init.
         */
        var reason: Int? = null


        /**
         * Delegates to the JSON constructor with an empty JSONObject, so init first fills every
         * field with its missing-key default, and only then are the fields below copied over.
         */
        constructor(videoCall: CommonBean.IyhVideoCall) : this(JSONObject()) {
            channelName = videoCall.channelName
            fromUserId = videoCall.fromUserId
            toUserId = videoCall.toUserId
            rtcToken = videoCall.rtcToken
            clientSessionId = videoCall.clientSessionId
            videoFileUrl = videoCall.videoFileUrl
            videoPlayMode = videoCall.videoPlayMode
            unitPrice = videoCall.unitPrice

            age = videoCall.age
            gender = videoCall.gender
            userType = videoCall.userType

            callFreeSeconds = videoCall.callFreeSeconds
            country = videoCall.country
            nickname = videoCall.nickname
            avatar = videoCall.avatar
            avatarThumbUrl = videoCall.avatarThumbUrl
            broadcasterCallDesc = videoCall.broadcasterCallDesc
            broadcasterCallDescColourCode = videoCall.broadcasterCallDescColourCode
            broadcasterUnitPrice = videoCall.broadcasterUnitPrice
            uiTips = videoCall.uiTips
            isFriend = videoCall.isFriend
            isVip = videoCall.isVip
            isFree = videoCall.isFree
            level = videoCall.level
            chooseVideoSdk = videoCall.chooseVideoSdk
            reason = videoCall.reason
        }

        /**
         * Returns false when the flag is null, so callers get a plain Boolean.
         */
        fun getIsGoddessMatch(): Boolean {
            return isGoddessMatch ?: false
        }

        fun getIsMatchType(): Boolean {
            return isMatchType ?: false
        }


        /**
         * Missing-key fallbacks are not uniform: strings fall back to "", unitPrice, age, gender,
         * userType, isFriend and isVip fall back to null, and callFreeSeconds and level fall back
         * to 0.
         */
        init {
            channelName = if (json.has("channelName")) json.getString("channelName") else ""
            fromUserId = if (json.has("fromUserId")) json.getString("fromUserId") else ""
            toUserId = if (json.has("toUserId")) json.getString("toUserId") else ""
            rtcToken = if (json.has("rtcToken")) json.getString("rtcToken") else ""
            clientSessionId = if (json.has("clientSessionId")) json.getString("clientSessionId") else ""
            videoFileUrl = if (json.has("videoFileUrl")) json.getString("videoFileUrl") else ""
            videoPlayMode = if (json.has("videoPlayMode")) json.getString("videoPlayMode") else ""
            unitPrice = if (json.has("unitPrice")) json.getInt("unitPrice") else null
            // age and gender are declared with 0 but become null when the key is absent, so
            // readers cannot rely on the declared default.
            age = if (json.has("age")) json.getInt("age") else null
            gender = if (json.has("gender")) json.getInt("gender") else null
            callFreeSeconds = if (json.has("callFreeSeconds")) json.getInt("callFreeSeconds") else 0
            userType = if (json.has("userType")) json.getInt("userType") else null
            country = if (json.has("country")) json.getString("country") else ""
            nickname = if (json.has("nickname")) json.getString("nickname") else ""
            avatar = if (json.has("avatar")) json.getString("avatar") else ""
            avatarThumbUrl = if (json.has("avatarThumbUrl")) json.getString("avatarThumbUrl") else ""
            // These four were declared null but are set to "" when absent, so after this init they
            // are never null.
            broadcasterCallDesc = if (json.has("broadcasterCallDesc")) json.getString("broadcasterCallDesc") else ""
            broadcasterCallDescColourCode = if (json.has("broadcasterCallDescColourCode")) json.getString("broadcasterCallDescColourCode") else ""
            broadcasterUnitPrice = if (json.has("broadcasterUnitPrice")) json.getString("broadcasterUnitPrice") else ""
            uiTips = if (json.has("uiTips")) json.getString("uiTips") else ""
            isFriend = if (json.has("isFriend")) json.getBoolean("isFriend") else null
            isVip = if (json.has("isVip")) json.getBoolean("isVip") else null
            // isFree falls back to false, unlike isFriend and isVip above, which fall back to
            // null.
            isFree = if (json.has("isFree")) json.getBoolean("isFree") else false
            level = if (json.has("level")) json.getInt("level") else 0
            chooseVideoSdk = if (json.has("chooseVideoSdk")) json.getInt("chooseVideoSdk") else 1

            // json.get returns the raw value, and when compares it by equality with Int literals.
            // A reason of 5 stored as an Int maps to 5; 9, a missing key, or a non-Int value such
            // as the string "3" all map to 1.
            val reasonInt = if (json.has("reason")) json.get("reason") else 1
            val variable = when (reasonInt) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                6 -> 6
                7 -> 7
                else -> 1
            }
            reason = variable
        }
    }

    /**
     * 等级
     */
    @Keep
    class IyhVipLevel {
        /**
         * Compile-time constant, so its value is inlined wherever it is used.
         */
        companion object {
            const val TOPIC_LEVEL = 10
        }

        /**
         * Non-null counters defaulting to 0; userLevelList stays null until assigned.
         */
        var level = 0
        var needRechargeCoins = 0
        var rechargedCoins = 0
        var userLevelList: ArrayList<IyhVipLevelItem>? = null
    }

    @Keep
    data class IyhVipLevelItem(
        var level: Int, var rechargedCoins: Int
    )


    @Keep
    class PayStatus {
        /**
         * Holds only constants; PayStatus has no instance state, and the values are inlined at use
         * sites.
         */
        companion object {
            // 待支付
            const val PENDING = 1

            // 支付成功
            const val SUCCESS = 2

            // 支付失败
            const val FAILURE = 3
        }
    }

    @Keep
    data class SearchCoupleInfo(val monthName: String, val rankData: List<RankData>, val sortNo: String)

    /**
     * A different row type from IyhRankData: it nests models instead of holding flat nullable
     * fields.
     */
    @Keep
    data class RankData(val broadcastetModel: BroadcastetModel, val sort: Int, val userModel: UserModel)

    /**
     * Mirrors CloseCameraConfig with the opposite sense and non-null fields, so it has no null
     * fallback to handle.
     */
    @Keep
    data class RearCameraInfo(val isOpenCamera: Boolean, val openCoins: Int, val openDay: Int)

    @Keep
    data class MessageAnswer(
        val answerEventHandleList: List<AnswerEventHandle>,
        val content: String
    )

    /**
     * Wraps a single info string, null by default.
     */
    @Keep
    data class RiskInfoUploadArgs(var info: String? = null)

    /**
     * 用于上报风控设备信息
     * @param platform 系统平台
     * @param pkg 应用包名
     * @param ver 应用版本
     * @param platform_ver 系统版本
     * @param model 设备型号
     * @param system_language 系统语言
     * @param time_zone 系统时区
     * @param is_auto_time_zone  系统时区是否自动设置
     * @param is_enable_vpn 是否开启VPN
     * @param is_enable_proxy 是否开启代理
     * @param sim_country SIM的运营商国家代码
     * @param input_language 输入法语言
     */
    @Keep
    data class LoginSecurityInfo(
        var platform: String? = "Android",
        var pkg: String? = null,
        var ver: String? = null,
        var platform_ver: String? = null,
        var model: String? = null,
        @SerializedName("device-id") var device_id: String? = null,
        var system_language: String? = null,
        var time_zone: String? = null,
        var is_auto_time_zone: String? = null,
        var is_enable_vpn: String? = null,
        var is_enable_proxy: String? = null,
        var sim_country: String? = null,
        var input_language: String? = ""
    )

    /**
     * The broadcaster id is a Long here, unlike the String ids used in most request args.
     */
    @Keep
    class Session(val broadcasterId: Long)

    @Keep
    class SearchPayChannel {
        var payChannel: String? = null
    }
    @Keep
    data class SessionModel(
        val balance: Int,
        val broadcasterIds: List<String>,
    )
    @Keep
    data class SpecialGift(
        var code: String? = "",
        var coinPrice: Int? = 0,
        var count: Int? = 0,
        var giftDesc: String? = "",
        var iconPath: String? = "",
        var iconThumbPath: String? = "",
        var name: String? = "",
        var sortNo: Int? = 0

    ){
        /**
         * Computed on each read with no backing field; it returns the thumbnail path, not
         * iconPath.
         */
        val giftImgUrl: String?
            get() {
                return iconThumbPath
            }
    }

    /**
     * A superset of LoginSecurityInfo that adds user_id and the emulator, virtual-environment,
     * root and hook flags; every value is a nullable String. device_id is serialized under the key
     * "device-id" through SerializedName.
     */
    @Keep
    data class SecurityInfo(
        var platform: String? = "Android",
        var pkg: String? = null,
        var ver: String? = null,
        var platform_ver: String? = null,
        var model: String? = null,
        var user_id: String? = null,
        @SerializedName("device-id")
        var device_id: String? = null,
        var system_language: String? = null,
        var time_zone: String? = null,
        var is_enable_vpn: String? = null,
        var is_enable_proxy: String? = null,
        var is_emulator: String? = null,
        var is_run_in_virtual: String? = null,
        var is_rooted: String? = null,
        var is_hook: String? = null,
        var sim_country: String? = null,
        var is_auto_time_zone: String? = null,
        var input_language: String? = ""
    )

    /**
     * Mutable profile model. Its ready() counts the profile as complete only when gender is 1 or
     * 2, so 0 (the default), null or any other value counts as incomplete.
     */
    @Keep
    class UserInfo {
        var userId: String? = ""
        var age = 0
        var gender: Int? = 0
        var userType: Int? = 0
        var country: String? = ""
        var nickname: String? = ""
        var avatar: String? = ""
        var rongcloudToken: String? = null
        var registerCountry: String? = ""
        var avatarUrl: String? = ""
        var avatarMiddleThumbUrl: String? = null
        var avatarThumbUrl: String? = ""
        var unitPrice = 0
        var tagsList: List<String>? = null
        var favors: String? = null
        var grade: Int? = null
        var about: String? = null
        var auditStatus: Int? = null
        var isAnswer: Boolean? = null
        var avatarFrameIcon: String? = ""
        var isBlock = false
        var isFriend = false
        var isSpecialFollow = false
        var followNum = 0
        var praiseNum = 0
        var isVip = false
        /**
         * Defaults to -1, a value distinct from any level that has been set.
         */
        var vipLevel = -1
        var vipExpiryTime: String? = null
        var isSwitchNotDisturbCall = false
        var isSwitchNotDisturbIm = false
        var email: String? = null
        var vipUnitPrice = 0
        var isShowReviewSupplementTips = false
        var isRecharge: Boolean? = false
        var level = 0
        var ext: String? = null
        var mediaList: List<IyhMedia>? = null
        var language: String? = null
        var availableCoins = 0
        var birthday: String? = null

        /**
         * 资料是否完善
         */
        fun ready() = gender == 1 || gender == 2
    }

    @Keep
    data class UserModel(
        val avatar: String,
        val avatarMapPath: String,
        val nickname: String,
        val sort: Int,
        val userId: String
    )

    @Keep
    class SwitchNotDisturb(
        val isSwitchNotDisturbCall: Boolean,
        val isSwitchNotDisturbIm: Boolean
    )

    @Keep
    data class UserEventHandle(
        val content: String
    )

    /**
     * num defaults to 1, so omitting it sends a single gift; sceneSource stays null unless given.
     */
    @Keep
    data class IyhGiftGiveRequest(
        var channelName: String? = "", // 频道号
        var giftCode: String? = "", // 礼物id
        var recipientUserId: String? = "", // 接收人
        var num: Int? = 1, // 礼物数
        var sceneSource: String? = null
    )

    /**
     * Accepts a null JSONObject, in which case every field keeps "" or 0.
     */
    @Keep
    class IyhGiftReceive {
        var channelName: String? = "" // 频道号
        var fromUserId: String? = "" // 送礼人id
        var toUserId: String? = "" // 接收礼物用户id
        var giftCode: String? = "" // 礼物code
        var num: Int? = 0 // 送礼数量

        /**
         * Fields are reset first, so the null branch still leaves a fully initialized object; each
         * key is then read only if present.
         */
        constructor(jsonObject: JSONObject?) {
            channelName = ""
            fromUserId = ""
            toUserId = ""
            giftCode = ""
            num = 0
            if (jsonObject != null) {
                channelName = if (jsonObject.has("channelName")) jsonObject.getString("channelName") else ""
                fromUserId = if (jsonObject.has("fromUserId")) jsonObject.getString("fromUserId") else ""
                toUserId = if (jsonObject.has("toUserId")) jsonObject.getString("toUserId") else ""
                giftCode = if (jsonObject.has("giftCode")) jsonObject.getString("giftCode") else ""
                num = if (jsonObject.has("num")) jsonObject.getInt("num") else 0
            }
        }
    }

    /**
     * Only the five constructor fields define equality.
     */
    @Keep
    data class IyhGiftSend(
        var code: String? = "", // 礼物id
        var coinPrice: Int? = 0, // 单个礼物售价
        var name: String? = "", // 礼物名称
        var sortNo: Int? = 0, // 排序
        var uuid: String? = ""
    ) {
        /**
         * UI selection state kept in the body, so toggling it does not change equals or hashCode,
         * and copy() resets it to false and 1.
         */
        var isSelected: Boolean = false
        var giveCount = 1
    }

    @Keep
    class IyhGoodsListArgs(
        var payChannel: String? = "", // 支付渠道
        var invitationId: String? = ""
    )

    /**
     * handUpReason defaults to 1.
     */
    @Keep
    class IyhHangupArgs(
        var channelName: String? = "", // 频道号
        var handUpReason: Int? = 1, // 挂断原因
        var oppositeUserId: String? = "", // 对方用户
        var remark: String? = "", // 挂断备注
        var requestNo: String? = ""
    )

    @Keep
    data class IyhIncome(
        var channelName: String?,
        var userName: String?,
        var balance: Int?,
        var callIncome: Int?,
        var gears: Int?,
        var giftIncome: Int?,
        var threshold: Int?,
        var totalIncome: Int?,
        var duration: Int?
    )

    @Keep
    class IyhJoinArgs(
        var requestNo: String? = "",
        var channelName: String? = "" // 频道号
    )

    /**
     * Login session: isValid looks only at the token, and ready() looks only at the profile, so an
     * account can be valid but not ready.
     */
    @Keep
    class AccountInfo{
        var token:String? = ""
        var userInfo:UserInfo? = null
        var isFirstRegister = false
        /**
         * TextUtils.isEmpty is true for both null and "", so either makes the account invalid.
         */
        val isValid:Boolean
            get() = !TextUtils.isEmpty(token)

        /**
         * The safe call yields null when userInfo is null, and that null fails the == true test.
         * For example, a null userInfo returns false, and gender 2 returns true.
         */
        fun ready():Boolean{
            val ready = userInfo?.ready()
            if(ready == true){
                return true
            }
            return false
        }
    }

    @Keep
    data class AnswerEventHandle(
        val handleType: Int,
        val matchStr: String
    )

    @Keep
    data class AnswerInfo(
        val faqInfo: FaqInfo
    )

    /**
     * Attribution upload payload: every field is a nullable String defaulting to "", split between
     * app and device identity and the campaign fields below.
     */
    @Keep
    class AppsFlyerArgs(
        var pkg:String? = "",
        var ver:String? = "",
        var deviceId:String? = "",
        var userId:String? = "",

        var utmSource:String?= "",
        var adgroupId:String?= "",
        var adset:String?= "",
        var adsetId:String?= "",
        var afStatus:String?= "",
        var agency:String? = "",
        var afChannel:String?= "",
        var campaign:String?= "",
        var campaignId:String?= "",
    )

    /**
     * position is a list, so one banner may be placed at several positions; it stays null when
     * none are given.
     */
    @Keep
    class BannerBean{
        var bizType:Int = 0
        var jumpUrl:String? = null
        var pic:String? = null
        var position:List<Int>? = null
        var type:Int = 0
    }

    @Keep
    class BindEmailArgs(
        var confirmEmail:String? = "",
        var newEmail:String? = "",
        var userId:String? = ""

    )

    @Keep
    data class CallCardInfo(
        val name: String,
        val num: Int,
        val residueTimes: Int,
        val type: Int
    )

    /**
     * recommendReason is the only var, so it is the one field that can change after construction.
     */
    @Keep
    class Channel(
        val iconUrl: String,
        val itemType: Int,
        val jumpType: Int,
        var recommendReason: String,
        val payChannel: String,
        val presentCoinRatio: Int,
        val promotionPresentCoinRatio: Int,
        val title: String)

    @Keep
    data class ChannelInfo(
        val channelList: List<Channel>,
        val extra: Extra
    )

    /**
     * Goods model with several price forms: USD-style strings in originalPrice and price, and
     * rupee strings for India. The three countdown fields and the recharge counts are ignored by
     * equal().
     */
    @Keep
    data class IyhStoreGoodsInfo(
        var code: String?,
        var discount: Float?,
        var exchangeCoin: String?,
        var goodsId: String?,
        var invitationId: String,// 活动ID
        var activityName: String,// 活动名称
        var activityPic: String, // 活动大图
        var activitySmallPic: String, // 活动小图
        var priceRupee: String?,
        var localPaymentPriceRupee: String?,// 印度本地支付价，单位卢比
        var icon: String?,
        var isPromotion: Boolean?,
        var originalPrice: String?,
        var originalPriceRupee: String?,
        var price: String?,
        var surplusSecond: Long?,
        var surplusMillisecond: Long?,
        var remainMilliseconds: Long?,
        var tags: String?,
        var extraCoin: Int?,
        var extraCoinPercent: Int?, // 额外赠币百分比
        var thirdpartyCoinPercent: Int = 0, // 第三方额外的赠币比例
        var capableRechargeNum: Int?,
        var rechargeNum: Int?,
    ) {
        // Compares nine fields: code, discount, exchangeCoin, goodsId, icon, isPromotion,
        // originalPrice, price and tags. TextUtils.equals treats two nulls as equal. Rupee prices,
        // timers, activity fields and coin bonuses are ignored.
        fun equal(goodsInfo: IyhStoreGoodsInfo): Boolean {
            return TextUtils.equals(this.code, goodsInfo.code)
                    && this.discount == goodsInfo.discount
                    && TextUtils.equals(this.exchangeCoin, goodsInfo.exchangeCoin)
                    && TextUtils.equals(this.goodsId, goodsInfo.goodsId)
                    && TextUtils.equals(this.icon, goodsInfo.icon)
                    && this.isPromotion == goodsInfo.isPromotion
                    && TextUtils.equals(this.originalPrice, goodsInfo.originalPrice)
                    && TextUtils.equals(this.price, goodsInfo.price)
                    && TextUtils.equals(this.tags, goodsInfo.tags)
        }
        // Adds extraCoin and extraCoinPercent on top of equal(); thirdpartyCoinPercent is still
        // not compared.
        fun equalExtra(goodsInfo: IyhStoreGoodsInfo): Boolean {
            return equal(goodsInfo) // 基本信息一致
                    && this.extraCoin == goodsInfo.extraCoin
                    && this.extraCoinPercent == goodsInfo.extraCoinPercent
        }
        // Re-reads the channel from AppConfig on every access, with no caching. Only an exact,
        // case-sensitive "GP" matches, and a null channel gives false.
        private val isGp: Boolean
            get() {
                val localInfo = AppConfig.Holder.instance.info.getChannelInfo()
                return TextUtils.equals("GP", localInfo?.extra?.chooseChannel)
            }
        // True for any non-empty channel starting with "LP", case-sensitive. "LP" and "LP2" match;
        // "lp" and "" do not. The isEmpty check runs first, so the !! never sees null.
        private val isLp: Boolean
            get() {
                val localInfo = AppConfig.Holder.instance.info.getChannelInfo()
                return !TextUtils.isEmpty(localInfo?.extra?.chooseChannel) && localInfo?.extra?.chooseChannel!!.startsWith("LP")
            }
        // The same tests as the isLp and isGp properties, applied to a given string instead of the
        // AppConfig value.
        private fun isLp(channel: String?): Boolean {
            return !TextUtils.isEmpty(channel) && channel!!.startsWith("LP")
        }
        private fun isGp(channel: String?): Boolean {
            return TextUtils.equals("GP", channel)
        }
        // Picks the currency first. If AppConfig reports India and the channel is LP or GP, the
        // rupee price gets "₹"; otherwise the price gets "$". A null price is concatenated as the
        // text "null".
        fun getOriginalPriceWithUnit(): String {
            var pre = if (AppConfig.Holder.instance.info.isIndia()) {
                if (isLp || isGp) {
                    "₹" + originalPriceRupee
                } else {
                    "$" + originalPrice
                }
            } else {
                "$" + originalPrice
            }
            // replace removes every ".00", not only the trailing one. For example, "$4.00" becomes
            // "$4" and "₹99.00" becomes "₹99".
            if (pre.endsWith(".00")) {
                pre = pre.replace(".00", "")
            }
            // Runs after the ".00" step. "$4.0" becomes "$4", while "$4.50" passes through both
            // checks unchanged because it ends in "50".
            if (pre.endsWith(".0")) {
                pre = pre.replace(".0", "")
            }
            return pre
        }
    }
}
