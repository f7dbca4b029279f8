/*
 * Click listener that opens a conversation through GiftSendRequester.startConversation with the
 * stored user id and nickname, either of which may be null.
 */
package com.miritix.base.view

import android.view.View
import app.cache.GiftSendRequester

class PopupClickListener(private val userId:String?,
                         private val nickname:String?) :View.OnClickListener {
    override fun onClick(view: View?) {
        GiftSendRequester.startConversation(userId,nickname)
    }

}
