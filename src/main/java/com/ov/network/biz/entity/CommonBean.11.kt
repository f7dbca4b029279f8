package com.ov.network.biz.entity

import annotation.Keep
import com.google.gson.annotations.SerializedName

class CommonBean {
    @Keep
    class Session(val broadcasterId: Long)

    @Keep
    class SearchPayChannel {
        var payChannel: String? = null
    }
    @Keep
    data class SessionModel(
        val balance: Int,
        val broadcasterIds: List<String>,
    )
    /**
     * Every parameter has a default, so missing JSON fields keep these values.
     */
    @Keep
    data class SpecialGift(
        var code: String? = "",
        var coinPrice: Int? = 0,
        var count: Int? = 0,
        var giftDesc: String? = "",
        var iconPath: String? = "",
        var iconThumbPath: String? = "",
        var name: String? = "",
        var sortNo: Int? = 0

    ){
        /**
         * Returns the thumbnail path, not iconPath. It has no backing field, so Gson never
         * serializes it, and it always reflects the current iconThumbPath.
         */
        val giftImgUrl: String?
            get() {
                return iconThumbPath
            }
    }

    /**
     * Gson writes each field under its property name, except device_id, which goes out as
     * "device-id". platform starts as "Android" unless overwritten.
     */
    @Keep
    data class SecurityInfo(
        var platform: String? = "Android",
        var pkg: String? = null,
        var ver: String? = null,
        var platform_ver: String? = null,
        var model: String? = null,
        var user_id: String? = null,
        @SerializedName("device-id")
        var device_id: String? = null,
        var system_language: String? = null,
        var time_zone: String? = null,
        var is_enable_vpn: String? = null,
        var is_enable_proxy: String? = null,
        var is_emulator: String? = null,
        var is_run_in_virtual: String? = null,
        var is_rooted: String? = null,
        var is_hook: String? = null,
        var sim_country: String? = null,
        var is_auto_time_zone: String? = null,
        var input_language: String? = ""
    )
}
