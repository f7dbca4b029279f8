package com.ov.base.config

import androidx.annotation.Keep

/**
 * The remote config's "riskControlInfoConfig": k_factor is the key the device-risk report is
 * encrypted with, k_interval the delay in seconds before it is sent.
 */
@Keep
class RiskControlInfoConfig {
    var k_factor: String? = null
    var k_interval: Int? = null
}
