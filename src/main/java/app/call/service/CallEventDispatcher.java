package app.call.service;

import com.ov.network.biz.entity.CommonBean.IyhEstimateTimeUp;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.CommonBean.IyhGiftReceive;
import com.ov.network.biz.entity.CommonBean.IyhVideoCall;
import com.ov.network.biz.entity.CommonBean.IyhVideoChatMessage;

import java.util.Vector;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import im.ImMessageListener;
import app.event.BlockedUsers;

public final class CallEventDispatcher implements ImMessageListener {
    public Vector<String> markIds = new Vector<>();

    public CallEventDispatcher() {
    }

    @Override
    public final void handle(@NotNull String msgType, JSONObject json, String msgId) {
        Vector<String> vector = this.markIds;
        // Skip messages that were already delivered; only the last 100 ids are remembered.
        if (vector.contains(msgId)) return;

        vector.add(msgId);
        // The oldest id is evicted first, capping the list at 100: the 101st distinct id pushes
        // out the first, which would then pass the check again.
        if (this.markIds.size() > 100) {
            this.markIds.remove(0);
        }

        // Ids are recorded before the type is checked, so unmatched types also take a slot.
        if ("onPickUp".equals(msgType)) {
            VideoChatEvents.callConnectedEvents.accept(new CommonBean.IyhVideoCall(json));
        } else if ("availableCoins".equals(msgType)) {
            // A null payload is dropped, and a missing "coins" field yields 0.
            if (json == null) return;
            VideoChatEvents.countEvents.accept(Integer.valueOf(json.optInt("coins")));
        } else if ("onChat".equals(msgType)) {
            VideoChatEvents.incomingMessageEvents.accept(new CommonBean.IyhVideoChatMessage(json));
        } else if ("messageEvent".equals(msgType)) {
            VideoChatEvents.chatMessageEvents.accept(new CommonBean.IyhVideoChatMessage(json));
        } else if ("onGiftAsk".equals(msgType)) {
            // Both gift-ask types feed the same stream.
            VideoChatEvents.otherMessageEvents.accept(new CommonBean.IyhVideoChatMessage(json));
        } else if ("OnActivityGiftAsked".equals(msgType)) {
            VideoChatEvents.otherMessageEvents.accept(new CommonBean.IyhVideoChatMessage(json));
        } else if ("onCall".equals(msgType)) {
            VideoChatEvents.videoCallEvents.accept(new CommonBean.IyhVideoCall(json));
        } else if ("onHangUp".equals(msgType)) {
            VideoChatEvents.callUpdateEvents.accept(new CommonBean.IyhVideoCall(json));
        } else if ("onGiveGift".equals(msgType)) {
            VideoChatEvents.giftReceiveEvents.accept(new CommonBean.IyhGiftReceive(json));
        } else if ("estimatedHangUpTime".equals(msgType)) {
            if (json == null) return;
            VideoChatEvents.estimateTimeUpEvents.accept(new CommonBean.IyhEstimateTimeUp(json));
        } else if ("rechargeOrderStatus".equals(msgType)) {
            // This only signals that a status arrived; the payload is not read.
            BlockedUsers.rechargeOrderEvents.accept(true);
        } else if ("flashChatFreeTimes".equals(msgType)) {
            // A missing "freeTimes" field yields 0.
            BlockedUsers.freeTimesEvents.accept(Integer.valueOf(json.optInt("freeTimes")));
        }
    }
}
