/*
 * Mutable record of an id, a type defaulting to 1, and width and height.
 */
package com.miritix.biz.util

import androidx.annotation.Keep

@Keep
class IyhNetRequestFile {
    var id:String = ""
    var type:Int = 1
    var width:Int = 0
    var height:Int = 0
}
