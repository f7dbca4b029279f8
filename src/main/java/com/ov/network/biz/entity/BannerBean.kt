package com.ov.network.biz.entity

import ea.Keep

@Keep
class BannerBean{
    var bizType:Int = 0
    var jumpUrl:String? = null
    var pic:String? = null
    /**
     * Null when unset, unlike bizType and type, which default to zero.
     */
    var position:List<Int>? = null
    var type:Int = 0
}
