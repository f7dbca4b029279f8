/*
 * After a strategy load succeeds, publishes the review-package flag to HomeEventHub through a new
 * MessageNotifier, and calls the listener with true only when that flag is set. A failed load does
 * nothing.
 */
package com.miritix.biz.business.home.mode

import com.miritix.base.mvp.interfaces.MvpListener
import app.events.HomeEventHub
import app.events.MessageNotifier
import app.config.StrategyManager

class StrategyCallback(listener: MvpListener<Boolean>) : StrategyManager.LoadCallback {
    val listener: MvpListener<Boolean>

    init {
        this.listener = listener
    }

    override fun onSuccess() {
        val messageNotifier = MessageNotifier()
        messageNotifier.addObserver(HomeEventHub.getInstance())
        val strategyManager = StrategyManager.Holder.instance
        messageNotifier.publish(strategyManager.getStrategy().isIsReviewPkg())
        if (strategyManager.getStrategy().isIsReviewPkg()) {
            listener.onSuccess(true)
        }
    }

    override fun onFailure() {
    }
}
