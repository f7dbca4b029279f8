package com.ov.network.biz.entity

import common.Keep
import profile.nicknameOptions
import java.io.Serializable
import kotlin.random.Random

/**
 * Holder only. The nested classes are not inner, so they are built without a CommonBean2 instance.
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
             * The default is evaluated on each construction, so every instance built without a
             * nickname draws a fresh random option. The range 0..size-1 always yields an in-bounds
             * index. With an empty nicknameOptions, random() throws on the empty range before the
             * check is reached.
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

        // Null until assigned. isBanner() reads only itemType and never this list.
        var bannerBeans: List<CommonBean.BannerBean>? = null

        /**
         * 是否是banner
         */
        fun isBanner(): Boolean {
            // itemType 1 marks a banner entry, while the default 0 marks a picture item.
            return itemType == 1
        }
    }
}
