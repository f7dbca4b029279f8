/*
 * Groups the data-holder types nested in CommonBean2. These are request arguments and response
 * payloads for block lists, guardian rankings, basic profile info, popular and video-stream lists,
 * media and avatar updates, and call evaluations. The types share no state, and most are Kotlin
 * data classes whose defaults let them be built from few arguments. Each nested type is marked
 * @Keep so that code shrinking keeps the class and its members. Only two hold logic:
 * IyhAnchorPopular derives isBanner from itemType, and IyhOssSignatureResponseBody checks that its
 * required fields are filled.
 */
package com.ov.network.biz.entity

import androidx.annotation.Keep
import profile.nicknameOptions
import java.io.Serializable
import kotlin.random.Random
import java.util.ArrayList

/**
 * Has no members of its own and serves only as a namespace, so callers name the types as
 * CommonBean2.X.
 */
class CommonBean2 {
    /**
     * 黑名单
     */
    @Keep
    data class BlockListBean(
        /**
         * 年龄
         */
        var age: Int = 0,

        /**
         * 用户性别 1=男，0=女，2-未登录(未设置)
         */
        var gender: Int = 0,

        /**
         * 头像
         */
        var avatar: String? = "",

        /**
         * 女主播id
         */
        var broadcasterId: String = "",

        /**
         * 用户昵称
         */
        var nickName: String = "",

        /**
         * 国家
         */
        var registerCountry: String = "",
    )

    /**
     * Implements Serializable, so instances inside IyhGuardians.guardianData can travel with it
     * through Java serialization.
     */
    @Keep
    class BroadcasterGuardianModel : Serializable {
        /**
        用户排名
         */
        var sort: Int = 0

        /**
         * 用户id
         */
        var userId: String = ""

        /**
         * 用户昵称
         */
        var nickname: String = ""

        /**
         * 用户头像
         */
        var avatar: String = ""

        /**
         * 用户头像
         */
        var avatarMapPath: String = ""
    }

    /**
     * 捏脸基础数据
     */
    @Keep
    data class IyhBasicInfoRequest(
        /**
         * 出生
         */
        var birthday: String = "1990-01-01",

        /**
         * 国家
         */
        var country: String = "USA",

        /**
         * 性别
         */
        var gender: Int = 1,

        /**
         * 昵称
         */
        var nickname: String = run {
            // Random nickname from the options, falling back to the first one
            val index = (0..nicknameOptions.size - 1).random(Random.Default)
            /**
             * The nickname default runs again for every instance built without a nickname. With
             * three options the range is 0..2 and random picks an index inside it, so the check
             * always passes. If nicknameOptions is empty, the range is 0..-1 and random throws
             * before this line is reached.
             */
            if (index >= 0 && index < nicknameOptions.size) nicknameOptions[index] else nicknameOptions[0]
        },
    )

    /**
     * 捏脸列表
     */
    @Keep
    data class IyhAnchorPopular(
        /**
         * 捏脸上传 用户年龄
         */
        var age: Int? = 0,

        /**
         * 用户头像
         */
        var avatar: String? = "",

        /**
         * 用户头像 w500*h500
         */
        var avatarMapPath: String? = "",

        /**
         * 用户国家
         */
        var country: String? = "",

        /**
         * 用户性别 1=男，0=女，2-未登录(未设置)
         */
        var gender: Int? = 0,

        /**
         * 用户昵称
         */
        var nickname: String? = "",

        /**
         * 用户登录唯一标识
         */
        var userId: String? = "",

        /**
         *  Online 在线 Offline离线CallNow 可call
         */
        var status: String? = "Offline",

        /**
         * call金币数
         */
        var callCoins: Int,

        /**
         * 2小时视频
         */
        var videoMapPaths: MutableList<String>,

        /**
         * 每2h金币
         */
        var unit: String,
    ) {
        /**
         * 显示的类型 0 图片
         */
        var itemType: Int = 0

        // This field and itemType are declared in the class body, so they are left out of the
        // constructor, equals, hashCode, toString and copy. A copied item starts again with
        // itemType 0 and bannerBeans null.
        var bannerBeans: List<CommonBean.BannerBean>? = null

        /**
         * 是否是banner
         */
        fun isBanner(): Boolean {
            // Only itemType 1 counts as a banner. The default 0, and any other value, gives false.
            return itemType == 1
        }
    }

    /**
     * Every field is a String, height, width and size included, so numeric values arrive as text.
     */
    @Keep
    data class IyhOssUploadResult(
        val filename: String = "",
        val height: String = "",
        val mimeType: String = "",
        val size: String = "",
        val width: String = ""
    )

    @Keep
    data class IyhUpdateAvatarRequest(
        var avatarPath: String = "",
    )

    @Keep
    data class IyhRecommendArgs(
        var broadcasterId: String
    )

    /**
     * Only tag has a default. The category argument has none and must be passed, even though it
     * may be null.
     */
    @Keep
    data class IyhPopularCommonRequest(
        var limit: Int,
        var page: Int,
        var isRemoteImageUrl: Boolean,
        var tag: String? = IyhTag.DEFAULT_ANCHOR_TAG,
        var category: String?,
    )

    /**
     * clientCategory and serverCategory are val, while the two tag fields can be reassigned after
     * construction.
     */
    @Keep
    data class IyhTag(
        val clientCategory: String = "",
        val serverCategory: String = "",
        var clientTag: String = "",
        var serverTag: String = ""
    ) {
        companion object {
            /**
             * Used as the default tag of IyhPopularCommonRequest.
             */
            const val DEFAULT_ANCHOR_TAG = "All"
        }
    }


    /**
     * Every field has a default, so an empty request has actionType 0, empty ids and paths, and
     * coins 0.
     */
    @Keep
    data class IyhUpdateMediaRequest(
        var actionType: Int = 0,
        var deleteMediaId: String = "",
        var mediaPath: String = "",
        var mediaType: String = "",
        var replaceMediaId: String = "",
        var coins: Int = 0
    )

    /**
     * All four fields default to empty strings, so a caller can set only the ones it changes.
     */
    @Keep
    data class IyhUserInfoRequest(
        var about: String = "",
        var birthday: String = "",
        var language: String = "",
        var nickname: String = ""
    )

    @Keep
    data class IyhUserOssAvatar(
        var avatar: String,
        var remoteUrl: String,
        var userId: String
    )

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


    /**
     * All fields are nullable but none has a default, so every argument must be given, even if it
     * is null.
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
     * tagsList has no default and must be supplied. level is non-null with a default of 0, unlike
     * the nullable fields before it.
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


    /**
     * videoPaths is the only field that is non-null. followNum is the only field with a default,
     * which is 0.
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

    @Keep
    data class IyhBroadcasterExtraInfo(
        var giftList: List<String>,
        var labelsList: List<String>
    )

    @Keep
    data class IyhCallResultArgs(var channelName: String)

    /**
     * A new avatar starts with selected false and localResId 0.
     */
    @Keep
    data class IyhDefaultAvatar(
        var path: String = "",
        var gender: Int = 0,
        var url: String = "",
        var selected: Boolean = false,
        var localResId: Int = 0
    )

    /**
     * A plain class rather than a data class, so it has no constructor arguments, copy or value
     * equality. Its fields are set after creation.
     */
    @Keep
    class IyhEvaluationSubmitArgs {
        var tags: List<String>? = null
        // Defaults to an empty string rather than null.
        var channelName: String? = ""
        // Defaults to 1 when no score is set.
        var score: Int? = 1
    }

    @Keep
    data class IyhEvaluationTag(
        var clientTag: String = "",
        var serverTag: String = ""
    )

    /**
     * The contribution field starts at 0 and guardianData starts as null.
     */
    @Keep
    class IyhGuardians : Serializable {
        /**
         * 贡献值
         */
        var contribution = 0

        /**
         * 守护信息实体
         */
        var guardianData: ArrayList<CommonBean2.BroadcasterGuardianModel>? = null
    }

    /**
     * broadcasterId defaults to an empty string, but isRemoteImageUrl and guardianCycle must be
     * passed.
     */
    @Keep
    data class IyhGuardiansRequest(var broadcasterId: String = "", var isRemoteImageUrl: Boolean, var guardianCycle: Int)

    @Keep
    class IyhOssSignatureResponseBody(
        var accessKeyId: String?,
        var callback: String?,
        var dir: String?,
        var expire: String?,
        var host: String?,
        var policy: String?,
        var signature: String?
    ) {
        /**
         * Returns true only when host, accessKeyId, dir and policy are all non-null and non-empty.
         * The callback, expire and signature fields are not checked. For example, host "h",
         * accessKeyId "k", dir "" and policy "p" give false, because dir is empty.
         */
        fun ready(): Boolean {
            return !(host.isNullOrEmpty() ||
                    accessKeyId.isNullOrEmpty() ||
                    host.isNullOrEmpty() ||
                    dir.isNullOrEmpty() ||
                    policy.isNullOrEmpty())
        }
    }
}
