/*
 * Logs a tracking event when the pick-up request succeeds, tagged with the call's channel name.
 * Errors are ignored, and the reply body itself is not inspected.
 */
package app.call.service;

import com.ov.network.biz.entity.CommonBean.IyhVideoCall;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import org.jetbrains.annotations.NotNull;

import app.common.ResponseHandler;
import tracking.Tracker;

public final class PickUpCallback extends ResponseHandler {
    public final CommonBean.IyhVideoCall call;

    public PickUpCallback(CommonBean.IyhVideoCall iyhVideoCall) {
        this.call = iyhVideoCall;
    }

    @Override
    public final void onError(@NotNull Throwable th) {
    }

    @Override
    public final void onSuccess(Object obj) {
        RespBody respBody = (RespBody) obj;
        Tracker tracker = Tracker.Holder.instance;
        CommonBean.IyhVideoCall videoCall = this.call;
        // Falls back to an empty channel name if no call was given.
        String channelName = "";
        if (videoCall != null) {
            tracker.getClass();
            channelName = videoCall.getChannelName();
        }
        // The third tracking argument is always empty here.
        tracker.trackWith("client-user-pickup-response", channelName, "");
    }
}
