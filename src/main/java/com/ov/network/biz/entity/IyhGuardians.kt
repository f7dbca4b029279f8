package com.ov.network.biz.entity

import annotation.Keep

import java.io.Serializable
import java.util.ArrayList

/**
 * Serializable holder; contribution starts at zero and guardianData stays null until it is
 * assigned.
 */
@Keep
class IyhGuardians : Serializable {
    /**
     * 贡献值
     */
    var contribution = 0

    /**
     * 守护信息实体
     */
    var guardianData: ArrayList<CommonBean2.BroadcasterGuardianModel>? = null
}
