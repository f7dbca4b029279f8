package com.ov.network.biz.entity

import annotations.Keep
import com.google.gson.annotations.SerializedName

class CommonBean {

    /**
     * Statuses are plain Int constants, not an enum, so a server value is compared directly; any
     * number other than 1, 2 or 3 matches none of them.
     */
    @Keep
    class PayStatus {
        companion object {
            // 待支付
            const val PENDING = 1

            // 支付成功
            const val SUCCESS = 2

            // 支付失败
            const val FAILURE = 3
        }
    }

    /**
     * sortNo is kept as a String, while RankData.sort is an Int.
     */
    @Keep
    data class SearchCoupleInfo(val monthName: String, val rankData: List<RankData>, val sortNo: String)

    @Keep
    data class RankData(val broadcastetModel: BroadcastetModel, val sort: Int, val userModel: UserModel)

    @Keep
    data class RearCameraInfo(val isOpenCamera: Boolean, val openCoins: Int, val openDay: Int)

    @Keep
    data class MessageAnswer(
        val answerEventHandleList: List<AnswerEventHandle>,
        val content: String
    )

    /**
     * With Gson's default settings a null field is left out, so an instance whose info was never
     * set serializes to {}.
     */
    @Keep
    data class RiskInfoUploadArgs(var info: String? = null)

    /**
     * 用于上报风控设备信息
     * @param platform 系统平台
     * @param pkg 应用包名
     * @param ver 应用版本
     * @param platform_ver 系统版本
     * @param model 设备型号
     * @param system_language 系统语言
     * @param time_zone 系统时区
     * @param is_auto_time_zone  系统时区是否自动设置
     * @param is_enable_vpn 是否开启VPN
     * @param is_enable_proxy 是否开启代理
     * @param sim_country SIM的运营商国家代码
     * @param input_language 输入法语言
     */
    @Keep
    data class LoginSecurityInfo(
        var platform: String? = "Android",
        var pkg: String? = null,
        var ver: String? = null,
        var platform_ver: String? = null,
        var model: String? = null,
        @SerializedName("device-id") var device_id: String? = null,
        var system_language: String? = null,
        var time_zone: String? = null,
        var is_auto_time_zone: String? = null,
        var is_enable_vpn: String? = null,
        var is_enable_proxy: String? = null,
        var sim_country: String? = null,
        var input_language: String? = ""
    )
}
