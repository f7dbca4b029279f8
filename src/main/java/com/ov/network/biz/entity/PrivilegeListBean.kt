/*
 * Describes one VIP privilege entry with display texts, a title and integer type codes.
 */
package com.ov.network.biz.entity

import androidx.annotation.Keep

@Keep
data class PrivilegeListBean(
    var content: String? = null, var extraContent: String? = null,
    var outStandingContent: String? = null,
    var title: String? = null,
    var type: Int = 0,
    var vipType: Int = 0
)
