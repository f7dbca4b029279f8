package com.ov.network.biz.entity

import annotation.Keep

/**
 * Every field is non-null, so each value must be supplied when it is built.
 */
@Keep
data class UserModel(
    val avatar: String,
    val avatarMapPath: String,
    val nickname: String,
    val sort: Int,
    val userId: String
)
