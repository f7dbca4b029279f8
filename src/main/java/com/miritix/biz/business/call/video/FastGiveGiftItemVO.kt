/*
 * Pairs a gift with a mutable count; @Keep stops code shrinkers from renaming or removing it.
 */
package com.miritix.biz.business.call.video

import androidx.annotation.Keep
import com.ov.network.biz.entity.CommonBean.IyhGiftSend

@Keep
data class FastGiveGiftItemVO(val gift: IyhGiftSend, var num: Int)
