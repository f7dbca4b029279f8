package com.ov.network.biz.entity

import annotation.Keep

class CommonBean2 {

    /**
     * Every field except videoPaths is nullable, so a videoPaths list must always be passed;
     * followNum is 0 only when its argument is omitted.
     */
    @Keep
    data class IyhVideoStream(
        var about: String?,
        var age: Int?,
        var avatar: String?,
        var avatarMapPath: String?,
        var callCoins: Int?,
        var country: String?,
        var gender: Int?,
        var imagePaths: MutableList<String>?,
        var isFriend: Boolean?,
        var nickname: String?,
        var status: String?,
        var unit: String?,
        var userId: String?,
        var followNum: Int? = 0,
        var videoPaths: List<IyhVideoPath>
    )

    @Keep
    data class IyhVideoStreamRequest(
        var limit: Int,
        var page: Int,
        var isRemoteImageUrl: Boolean
    )
}
