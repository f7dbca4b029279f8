package com.ov.network.biz.entity

import annotation.Keep
import org.json.JSONObject

class CommonBean {


    @Keep
    class IyhVideoChatMessage(json: JSONObject) {
        var fromUserId: String? = ""
        var content: String? = ""
        var timestamp: String? = ""

        init {
            // These fields are nullable, but init always gives them a non-null string.
            content = if (json.has("content")) json.getString("content") else ""
            fromUserId = if (json.has("fromUserId")) json.getString("fromUserId") else ""
            timestamp = if (json.has("timestamp")) json.getString("timestamp") else ""
        }

    }


    @Keep
    class IyhVideoChatRecord(
        var channelName: String? = "",
        var actionName: String? = "",
        var clientSessionId: String? = "",
        var actionTime: Long? = System.currentTimeMillis()
    ) 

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

        var chooseVideoSdk: Int? = 1
        /**
         * init never sets these two, and the copy constructor does not copy them, so they stay
         * false until assigned after construction.
         */
        var isMatchType: Boolean? = false
        var isGoddessMatch: Boolean? = false

        var reason: Int? = null


        /**
         * Runs the primary constructor with an empty JSONObject first, so init sets the
         * missing-key defaults before each field is overwritten from videoCall.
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
         * Treats a null flag as false so callers get a plain Boolean.
         */
        fun getIsGoddessMatch(): Boolean {
            return isGoddessMatch ?: false
        }

        fun getIsMatchType(): Boolean {
            return isMatchType ?: false
        }


        /**
         * Runs after every property initializer, so its missing-key values win over the declared
         * ones. For example, age becomes null rather than 0 and userType null rather than 1.
         */
        init {
            channelName = if (json.has("channelName")) json.getString("channelName") else ""
            fromUserId = if (json.has("fromUserId")) json.getString("fromUserId") else ""
            toUserId = if (json.has("toUserId")) json.getString("toUserId") else ""
            rtcToken = if (json.has("rtcToken")) json.getString("rtcToken") else ""
            clientSessionId = if (json.has("clientSessionId")) json.getString("clientSessionId") else ""
            videoFileUrl = if (json.has("videoFileUrl")) json.getString("videoFileUrl") else ""
            videoPlayMode = if (json.has("videoPlayMode")) json.getString("videoPlayMode") else ""
            // If a key is present but its value cannot be read as a number, getInt throws
            // JSONException and the whole object fails to build.
            unitPrice = if (json.has("unitPrice")) json.getInt("unitPrice") else null
            age = if (json.has("age")) json.getInt("age") else null
            gender = if (json.has("gender")) json.getInt("gender") else null
            callFreeSeconds = if (json.has("callFreeSeconds")) json.getInt("callFreeSeconds") else 0
            userType = if (json.has("userType")) json.getInt("userType") else null
            country = if (json.has("country")) json.getString("country") else ""
            nickname = if (json.has("nickname")) json.getString("nickname") else ""
            avatar = if (json.has("avatar")) json.getString("avatar") else ""
            avatarThumbUrl = if (json.has("avatarThumbUrl")) json.getString("avatarThumbUrl") else ""
            // These are declared null, but after JSON parsing they are never null. An absent key
            // gives "".
            broadcasterCallDesc = if (json.has("broadcasterCallDesc")) json.getString("broadcasterCallDesc") else ""
            broadcasterCallDescColourCode = if (json.has("broadcasterCallDescColourCode")) json.getString("broadcasterCallDescColourCode") else ""
            broadcasterUnitPrice = if (json.has("broadcasterUnitPrice")) json.getString("broadcasterUnitPrice") else ""
            uiTips = if (json.has("uiTips")) json.getString("uiTips") else ""
            isFriend = if (json.has("isFriend")) json.getBoolean("isFriend") else null
            isVip = if (json.has("isVip")) json.getBoolean("isVip") else null
            isFree = if (json.has("isFree")) json.getBoolean("isFree") else false
            level = if (json.has("level")) json.getInt("level") else 0
            chooseVideoSdk = if (json.has("chooseVideoSdk")) json.getInt("chooseVideoSdk") else 1

            // json.get returns the raw value, so only an Int 1 to 7 is kept. A missing key, a
            // string such as "3", or any other number gives 1, so reason is never null here.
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
        companion object {
            const val TOPIC_LEVEL = 10
        }

        var level = 0
        var needRechargeCoins = 0
        var rechargedCoins = 0
        var userLevelList: ArrayList<IyhVipLevelItem>? = null
    }

    @Keep
    data class IyhVipLevelItem(
        var level: Int, var rechargedCoins: Int
    )
}
