package com.ov.network.biz.entity

import annotation.Keep

/**
 * Only a container for the nested types; it has no members of its own.
 */
class CommonBean {
    @Keep
    class Couple(
        val count: Int
    )

    /**
     * 相机
     * @param isCloseCamera 是否关闭官方录视频
     * @param closeCoins 关闭录视频金额，0多金额都可以
     * @param closeDay 关闭录视频天数，16：大于16天关闭视频。5：大于5天关闭视频
     */
    @Keep
    data class CloseCameraConfig(
        val isCloseCamera: Boolean? = false,//true false
        val closeCoins: Int? = 0,
        val closeDay: Int? = 0//大于16天关闭录视频
    ) {
        /**
         * Use this rather than isCloseCamera directly, since that property is nullable.
         */
        fun isClose(): Boolean {
            // A null isCloseCamera counts as not closed; closeCoins and closeDay play no part in
            // this check.
            return isCloseCamera ?: false
        }
    }

    /**
     * Every field is required and non-null, with no defaults, so no argument can be left out when
     * building one.
     */
    @Keep
    data class GuideBean(
        val content: String,
        val inIcon: String,
        val inPkgName: String,
        val inviteCode: String,
        val iosAppId: String,
        val pkgname: String,
        val rewardCoins: Int,//充值金额
        val nativeRechargeRedirect: Int,// 判断是否次数限制内原生支付页面 0 否  1 是
        val source: Int,// 是否跳转google
        val url: String,
    )

    /**
     * csinfo
     * @param content faq描述
     * @param faqInfoList record
     * */
    @Keep
    class CsInfo(
        val content: String,
        val faqInfoList: MutableList<FaqInfo>
    )

    /**
     * 最终的消息实体，给rv之用
     * @param question  问题
     * @param toUrl     问题0跳转，这个是跳转的URL
     * @param type      问题的类型
     * @param handleType 需要处理的类型 自定义
     * @param code      原始类型
     * @param isViewExample     是否查看范例
     * @param messageAnswer     问题的解答
     */
    @Keep
    data class FaqInfo(
        val code: Int,
        val handleType: Int,
        val isViewExample: Boolean,
        val messageAnswer: MessageAnswer,
        val question: String,
        val toUrl: String,
        val type: Int
    )

    /**
     * inioinfo
     * @param answer      问题的解答
     * @param enterType   SEND1入口：1
     * @param id          这个id不是客户端的id,系统的数据id
     * @param operator    运营商
     * @param question    问题
     * @param questionNo  服务器问题编号
     * @param topic       查看类型：
     *                    0：范例，1：视频，2：URL,点开手相时跳手相的URL
     * @param topicInfo   问题
     * @param toUrl       跳链
     * @param vipSource   vipSource
     */
    @Keep
    data class MessageAnswer(
        val answer: String,
        val enterType: String,
        val handleCode: Int,
        val id: String,
        val operator: String,
        val question: String,
        val questionNo: String,
        val topic: String,//      查看类型：0：范例，1：视频，2：URL,点开手相时跳手相的URL
        val topicInfo: String,//  问题
        val toUrl: String,//  跳转
        val vipSource: String
    )

    /**
     * The defaults are empty strings, but the fields stay nullable and mutable, so null can still
     * be assigned after construction.
     */
    @Keep
    class IyhAddFriendArgs(
        var followUserId: String? = "",
        var requestNo: String? = ""
    )

    /**
     * Same pattern: empty-string defaults on nullable, mutable fields.
     */
    @Keep
    class IYPostBlockArgs(
        var broadcasterId: String? = "",
        var complainCategory: String? = "",
        var complainSub: String? = ""
    )

    @Keep
    class IYRemoveBlock(
        var blockUserId: String? = ""
    )

    @Keep
    data class Extra(
        val chooseChannel: String, //	string	直播间固定看主播,前台开播时间,靓照信息使用。为chooseChannel时判定用户是否选择过主播栏,是否在主播栏中显示自己，creationTimeOrDesc、picture判定直播的排序字段,为creationTimeOrDesc时创建时间倒序排序,为picture时以图片是否达到4张排序.
        val isShowTppPopout: Boolean, //	boolean	淘聘是否发弹窗完成任务
        val tppJumpUrl: String, //	string	淘聘跳转url
        val tppPicUrl: String //	string	淘聘图片
    )
}
