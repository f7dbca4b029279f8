package com.ov.network.biz.entity

import annotation.Keep

/**
 * Only groups these nested types; it declares no members of its own.
 */
class CommonBean2 {

    @Keep
    data class IyhUpdateMediaRequest(
        var actionType: Int = 0,
        var deleteMediaId: String = "",
        var mediaPath: String = "",
        var mediaType: String = "",
        var replaceMediaId: String = "",
        var coins: Int = 0
    )

    @Keep
    data class IyhUserInfoRequest(
        var about: String = "",
        var birthday: String = "",
        var language: String = "",
        var nickname: String = ""
    )

    /**
     * No defaults here, so all three values must be passed and there is no no-argument
     * constructor.
     */
    @Keep
    data class IyhUserOssAvatar(
        var avatar: String,
        var remoteUrl: String,
        var userId: String
    )

    /**
     * Every property has a default, so a no-argument constructor also exists.
     */
    @Keep
    data class IyhUpdateMediaResult(
        var coins: Int = 0,
        var userId: String = "",
        var mediaId: String = "",
        var mediaPath: String = "",
        var mediaType: String = "",
        var mediaUrl: String = "",
        var middleThumbUrl: String = "",
        var thumbUrl: String = "",
        var sort: Int = 0
    )
}
