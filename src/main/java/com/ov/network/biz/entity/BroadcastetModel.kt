/*
 * Immutable record of a user id, nickname, two avatar strings and an integer sort value.
 */
package com.ov.network.biz.entity

import androidx.annotation.Keep

/**
 * Stops R8 or ProGuard from removing or renaming this class.
 */
@Keep
data class BroadcastetModel(
    val avatar: String,
    val avatarMapPath: String,
    val nickname: String,
    val sort: Int,
    val userId: String
)
