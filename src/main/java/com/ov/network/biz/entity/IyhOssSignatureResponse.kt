/*
 * Holds a response pairing a nullable string code with a nullable signature body.
 */
package com.ov.network.biz.entity

import androidx.annotation.Keep
import com.ov.network.biz.entity.CommonBean2.IyhOssSignatureResponseBody

@Keep
class IyhOssSignatureResponse(
    var code: String?,
    var data: IyhOssSignatureResponseBody?
)
