/*
 * Holds a FAQ URL and a list of user VIP entries, with a helper that returns the first entry.
 */
package com.ov.network.biz.entity

import androidx.annotation.Keep

@Keep
data class NewSubsInfoBean(
    var faqUrl: String? = null,
    var userVipInfoList: MutableList<UserVipInfoListBean>? = null
){
    fun getFirstUserVipInfoListBean(): UserVipInfoListBean? {
        val infoList: MutableList<UserVipInfoListBean>? = userVipInfoList
        var info: UserVipInfoListBean? = null
        // A null or empty list returns null rather than throwing on index 0.
        if (!infoList.isNullOrEmpty()) {
            info = infoList[0]
        }
        return info
    }
}
