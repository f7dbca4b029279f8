/*
 * Kind 0 adds a new ConversationFragment to R.id.frame_layout in the RConversationView's activity
 * and, when lockShown is set, attaches an RConversationViewObserver to that fragment's lifecycle.
 * Kind 1 does nothing. Any other kind calls onConnected on the VideoCallState's events when they
 * exist.
 */
package com.miritix.biz.business.home.message.rong.mvp

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.ixrorex.chat.R
import io.rong.imkit.conversation.ConversationFragment
import ta.VideoCallState

// Runs one of several unrelated tasks on its target, selected by kind
class RongMvpTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val self = target as RConversationView
                val fragment = ConversationFragment()
                val fm: FragmentManager = self.activity.supportFragmentManager
                val fragmentTransaction: FragmentTransaction = fm.beginTransaction()
                fragmentTransaction.add(R.id.frame_layout, fragment, null)
                fragmentTransaction.commit()

                if (self.lockShown) {
                    val lifecycle: Lifecycle = fragment.lifecycle
                    val observer = RConversationViewObserver(self, fragment)
                    lifecycle.addObserver(observer)
                }
            }
            1 -> {
            }
            else -> {
                // Every kind other than 0 or 1 lands here, so the target must be a VideoCallState
                // or this cast throws.
                val self = target as VideoCallState
                val event = self.events
                if (event != null) {
                    event.onConnected()
                }
            }
        }
    }
}
