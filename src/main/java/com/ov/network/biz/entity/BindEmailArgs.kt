package com.ov.network.biz.entity

import ea.Keep

/**
 * Nothing here checks that confirmEmail equals newEmail; both are stored as given.
 */
@Keep
class BindEmailArgs(
    var confirmEmail:String? = "",
    var newEmail:String? = "",
    var userId:String? = ""

)
