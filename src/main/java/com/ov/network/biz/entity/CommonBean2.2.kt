package com.ov.network.biz.entity

import ea.Keep

class CommonBean2 {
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
     * Tag falls back to "All" only when omitted; category has no default, so skipping tag requires
     * naming category, and an explicit null replaces the default.
     */
    @Keep
    data class IyhPopularCommonRequest(
        var limit: Int,
        var page: Int,
        var isRemoteImageUrl: Boolean,
        var tag: String? = IyhTag.DEFAULT_ANCHOR_TAG,
        var category: String?,
    )

    @Keep
    data class IyhTag(
        val clientCategory: String = "",
        val serverCategory: String = "",
        var clientTag: String = "",
        var serverTag: String = ""
    ) {
        companion object {
            /**
             * Default tag for popular requests that don't name one.
             */
            const val DEFAULT_ANCHOR_TAG = "All"
        }
    }
}
