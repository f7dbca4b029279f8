package app.userinfo

import java.util.concurrent.ConcurrentHashMap

/**
 * Callee profiles kept for the call being placed, by CallSession.userInfoKey.
 */
class CallUserInfoCache {
    @JvmField
    val infoMap = ConcurrentHashMap<String, CallUserInfo>()

    object Holder {
        @JvmField
        val instance = CallUserInfoCache()
    }
}
