package com.ov.network.biz.entity

import annotation.Keep

/**
 * A plain class rather than a data class, so instances compare by identity.
 */
@Keep
class UserInfo {
    var userId: String? = ""
    var age = 0
    /**
     * ready() accepts only 1 or 2, so the default 0, null or any other value reads as incomplete.
     */
    var gender: Int? = 0
    var userType: Int? = 0
    var country: String? = ""
    var nickname: String? = ""
    var avatar: String? = ""
    /**
     * Starts null, while most string fields here start empty.
     */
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
     * Starts at -1, while the other counters here start at 0.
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
