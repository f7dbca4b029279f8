package com.ov.network.biz.entity

import androidx.annotation.Keep

/**
 * Both fields are nullable, so check code and data before reading the body.
 */
@Keep
class IyhOssSignatureResponse(
    var code: String?,
    var data: IyhOssSignatureResponseBody?
)
