package com.ov.network.biz.entity

import ea.Keep

@Keep
class Channel(
    val iconUrl: String,
    val itemType: Int,
    val jumpType: Int,
    var recommendReason: String,
    val payChannel: String,
    val presentCoinRatio: Int,
    val promotionPresentCoinRatio: Int,
    val title: String)
