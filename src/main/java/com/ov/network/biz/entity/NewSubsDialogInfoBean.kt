/*
 * Plain data holder for a dialog's type, VIP description, VIP type and privilege list; each field
 * defaults to zero or null.
 */
package com.ov.network.biz.entity

import androidx.annotation.Keep

@Keep
data class NewSubsDialogInfoBean(
    var dialogType: Int = 0,
    var vipDesc: String?=null,
    var vipType: Int = 0,
    val privilegeList: MutableList<PrivilegeListBean>? = null,

    )
