package app.userinfo

/**
 * The callee's profile as the caller saw it when placing the call.
 */
data class CallUserInfo(
    var nickname: String? = null,
    var country: String? = null,
    var gender: Int? = null,
    var avatar: String? = null,
    var age: Int? = null
)
