/*
 * Handles the free-list response: non-null data is cast to an ArrayList, stored as
 * CallCardManager's free list, and announced by publishing "isFree" to HomeEventHub through a new
 * MessageNotifier; null data and errors are ignored.
 */
package com.miritix.biz.business.home.mode

import callcard.CallCardManager
import com.ov.network.biz.entity.RespBody
import app.events.HomeEventHub
import app.events.MessageNotifier
import app.common.ResponseHandler

class FreeListCallback : ResponseHandler<Any>() {
    public override fun onSuccess(`object`: Any?) {
        val body: RespBody<*> = `object` as RespBody<*>
        if (body.data != null) {
            CallCardManager.getInstance().freeList = body.data as java.util.ArrayList<*>
            val messageNotifier = MessageNotifier()
            messageNotifier.addObserver(HomeEventHub.getInstance())
            messageNotifier.publish("isFree")
        }
    }

    override fun onError(e: Throwable?) {
    }
}
