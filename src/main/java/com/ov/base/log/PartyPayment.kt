/*
 * Payment report record: an event name plus two extension strings.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class PartyPayment(
    var event: String? = "",
    var ext: String? = "",
    var ext2: String? = "",
)
