/*
 * Mutable translation log record: the constructor sets event and page, and the texts, languages
 * and timing are assigned afterwards.
 */
package com.ov.base.log

import androidx.annotation.Keep

@Keep
class TranslationEvent(var event: String? = "", var page: String? = "") {
    var text_size: Int = 0
    var tran_time: Long = 0
    var original_text: String? = ""
    var tran_text: String? = ""
    var target_lang: String? = ""
    var channel_name: String? = ""
    /**
     * Defaults to -1, unlike the zero defaults of the other numeric fields.
     */
    var auto_tran: Int = -1
}
