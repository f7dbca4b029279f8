package com.ov.network.biz.entity

import androidx.annotation.Keep

/**
 * 用于提交init数据的额外参数
 */
@Keep
class IyhSubmitInitDataArgs(
    // 支持那些三方sdk
    var supportVideoSdks: MutableList<Int>? = null
)
