package com.ov.network.biz.entity.CommonBean

import annotations.Keep

import org.json.JSONObject

@Keep
class IyhGiftReceive {
    var channelName: String? = "" // 频道号
    var fromUserId: String? = "" // 送礼人id
    var toUserId: String? = "" // 接收礼物用户id
    var giftCode: String? = "" // 礼物code
    var num: Int? = 0 // 送礼数量

    /**
     * A null object leaves every field at its default, empty strings and num 0.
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
            // A missing key gives 0; getInt throws JSONException for a non-numeric value.
            num = if (jsonObject.has("num")) jsonObject.getInt("num") else 0
        }
    }
}
