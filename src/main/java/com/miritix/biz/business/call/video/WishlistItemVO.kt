/*
 * Holds a wishlist gift with a mutable count, an isGive flag that defaults to false, and a uuid
 * string.
 */
package com.miritix.biz.business.call.video

import androidx.annotation.Keep
import com.ov.network.biz.entity.CommonBean.IyhGiftSend

@Keep
data class WishlistItemVO(val gift: IyhGiftSend, var num: Int, var isGive: Boolean = false,
                          var uuid: String)
