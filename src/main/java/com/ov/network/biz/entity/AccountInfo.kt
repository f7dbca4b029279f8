package com.ov.network.biz.entity

import android.text.TextUtils
import ea.Keep

@Keep
class AccountInfo{
    var token:String? = ""
    var userInfo:UserInfo? = null
    var isFirstRegister = false
    val isValid:Boolean
        get() = !TextUtils.isEmpty(token)

    /**
     * False when userInfo is null; only an explicit true from userInfo counts as ready.
     */
    fun ready():Boolean{
        val ready = userInfo?.ready()
        if(ready == true){
            return true
        }
        return false
    }
}
