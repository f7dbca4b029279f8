package com.ov.network.biz.entity

import annotation.Keep

class CommonBean {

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
     * Plain class, not data, so equality is by reference, with no generated copy or toString.
     * gender alone defaults to null.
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
     * No field has a default or accepts null, so every value must be supplied.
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
     * Without overrides this reports one missed call, with gender 1.
     */
    @Keep
    class IyhMissCallMsgSendRequest {
        var userId: String? = ""
        var username: String? = ""
        var gender: Int? = 1
        var callTime: Long? = 0
        var missCallNum: Int? = 1
    }

}
