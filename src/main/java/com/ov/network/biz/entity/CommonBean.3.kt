package com.ov.network.biz.entity

import image.ImageUrl
import annotation.Keep
import org.json.JSONException
import org.json.JSONObject

abstract class CommonBean {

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
            estimateTime =  if(json.has("estimateTime"))json.getLong("estimateTime") else 0L
        }
    }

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

    @Keep
    class IyhCreatePPArgs(
        var goodsCode: String? = "",
        var payChannel: String? = "",
        var source: String? = "",
        var userId: String? = "",
        var isApp: Boolean? = true,
        var entry: String? = ""
    )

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
}
