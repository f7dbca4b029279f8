package com.ov.network.biz.entity

import annotation.Keep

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
     * True only when host, accessKeyId, dir and policy are all non-null and non-empty.
     */
    fun ready(): Boolean {
        return !(host.isNullOrEmpty() ||
                accessKeyId.isNullOrEmpty() ||
                host.isNullOrEmpty() ||
                dir.isNullOrEmpty() ||
                policy.isNullOrEmpty())
    }
}
