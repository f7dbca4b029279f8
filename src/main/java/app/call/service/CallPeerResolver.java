/*
 * Works out the other party of a video call from the local user's point of view.
 */
package app.call.service;

import com.ov.network.biz.entity.CommonBean.IyhVideoCall;
import com.ov.network.biz.entity.CommonBean;

import app.attribution.AppConfig;

public final class CallPeerResolver {
    public static String getPeerUserId(CommonBean.IyhVideoCall call) {
        if (call == null) {
            return null;
        }
        String myUserId = AppConfig.Holder.instance.info.getUserId();
        String fromUserId = call.getFromUserId();
        String toUserId = call.getToUserId();
        // If the local user placed the call the peer is the callee, otherwise the caller; a null
        // call gives null.
        return myUserId.equals(fromUserId) ? toUserId : fromUserId;
    }
}
