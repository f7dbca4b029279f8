/*
 * Describes one VIP purchase option with its price, coin values, expiry time, privilege entries
 * and a selection flag that defaults to false.
 */
package com.ov.network.biz.entity

import androidx.annotation.Keep

/**
 * Every property has a default, so the class also gets a no-argument constructor.
 */
@Keep
data class UserVipInfoListBean(
    var exchangeCoins: Int = 0,
    var expireTime: Long = 0,   // 过期时间
    var goodsCode: String? = null, //商品code
    var price: String? = null,
    var save: Int = 0,  //节省
    var totalCoinsValue: Int = 0, //总金币
    var totalValue: Float = 0f,
    var vipTitle: String? = null, //vip标题
    var vipType: Int = 0,
    var privilegeList: List<PrivilegeListBean>? = null,
    var privilegeTypeList: List<Int>? = null,
    var isSelected: Boolean = false
)
