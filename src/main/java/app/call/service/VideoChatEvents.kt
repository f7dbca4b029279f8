/*
 * Process-wide PublishRelay channels that carry call, chat, gift and time-up events between code
 * that pushes values and the consumers VideoChatController subscribes. Relays never terminate, and
 * a value accepted before anyone subscribes is dropped.
 */
package app.call.service

import com.jakewharton.rxrelay2.PublishRelay
import com.ov.network.biz.entity.CommonBean.IyhEstimateTimeUp
import com.ov.network.biz.entity.CommonBean.IyhGiftReceive
import com.ov.network.biz.entity.CommonBean.IyhVideoCall
import com.ov.network.biz.entity.CommonBean.IyhVideoChatMessage

object VideoChatEvents {
    /**
     * Carries the target user id; startCall pushes to it before it sets its session fields.
     */
    @JvmField val callRequestEvents = PublishRelay.create<String>()
    @JvmField val videoCallEvents = PublishRelay.create<IyhVideoCall>()
    @JvmField val incomingMessageEvents = PublishRelay.create<IyhVideoChatMessage>()
    @JvmField val callConnectedEvents = PublishRelay.create<IyhVideoCall>()
    @JvmField val callUpdateEvents = PublishRelay.create<IyhVideoCall>()
    @JvmField val chatMessageEvents = PublishRelay.create<IyhVideoChatMessage>()
    @JvmField val otherMessageEvents = PublishRelay.create<IyhVideoChatMessage>()
    @JvmField val giftReceiveEvents = PublishRelay.create<IyhGiftReceive>()
    @JvmField val countEvents = PublishRelay.create<Int>()
    @JvmField val estimateTimeUpEvents = PublishRelay.create<IyhEstimateTimeUp>()
}
