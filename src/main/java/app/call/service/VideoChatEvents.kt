package app.call.service

import com.ov.network.biz.entity.CommonBean.IyhEstimateTimeUp
import com.ov.network.biz.entity.CommonBean.IyhGiftReceive
import com.ov.network.biz.entity.CommonBean.IyhVideoCall
import com.ov.network.biz.entity.CommonBean.IyhVideoChatMessage

object VideoChatEvents {
    @JvmField val callRequestEvents = k9.c_2<String>()
    @JvmField val videoCallEvents = k9.c_2<IyhVideoCall>()
    @JvmField val incomingMessageEvents = k9.c_2<IyhVideoChatMessage>()
    @JvmField val callConnectedEvents = k9.c_2<IyhVideoCall>()
    @JvmField val callUpdateEvents = k9.c_2<IyhVideoCall>()
    @JvmField val chatMessageEvents = k9.c_2<IyhVideoChatMessage>()
    @JvmField val otherMessageEvents = k9.c_2<IyhVideoChatMessage>()
    @JvmField val giftReceiveEvents = k9.c_2<IyhGiftReceive>()
    @JvmField val countEvents = k9.c_2<Int>()
    @JvmField val estimateTimeUpEvents = k9.c_2<IyhEstimateTimeUp>()
}
