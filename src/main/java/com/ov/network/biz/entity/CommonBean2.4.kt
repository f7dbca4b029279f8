package com.ov.network.biz.entity

import annotations.Keep

class CommonBean2 {

    /**
     * Fields are nullable but have no defaults, so every call must pass all ten, even as null.
     */
    @Keep
    data class IyhVideoPath(
        var coins: Int?,
        var isLock: Boolean?,
        var mediaId: String?,
        var mediaPath: String?,
        var mediaType: String?,
        var mediaUrl: String?,
        var middleThumbUrl: String?,
        var sort: Int?,
        var thumbUrl: String?,
        var userId: String?,
    )

    @Keep
    data class IyhUserOssAvatarRequest(
        var avatar: String,
        var userId: String,
    )

    /**
     * Only tagsList lacks a default, so callers must always pass it; status starts as "Offline".
     */
    @Keep
    data class IyhUserPopular(
        var age: Int? = 0,
        var avatar: String? = "",
        var avatarMapPath: String? = "",
        var country: String? = "",
        var gender: Int? = 0,
        var nickname: String? = "",
        var userId: String? = "",
        var status: String? = "Offline",
        var isVip: Boolean? = false,
        var level: Int = 0,
        var tagsList: List<String>,
    )
}
