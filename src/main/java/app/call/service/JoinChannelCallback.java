/*
 * Logs a tracking event when the join-channel request succeeds, tagged with the channel name and
 * the controller's session id. Errors are ignored.
 */
package app.call.service;

import com.ov.network.biz.entity.RespBody;

import org.jetbrains.annotations.NotNull;

import app.common.ResponseHandler;
import tracking.Tracker;

public final class JoinChannelCallback extends ResponseHandler {
    public final VideoChatController owner;
    public final String channelName;

    public JoinChannelCallback(VideoChatController videoChatController, String str) {
        this.owner = videoChatController;
        this.channelName = str;
    }

    @Override
    public final void onError(@NotNull Throwable th) {
    }

    @Override
    public final void onSuccess(Object obj) {
        RespBody respBody = (RespBody) obj;
        // The session id is read when the reply arrives, not when the callback was made.
        Tracker.Holder.instance.trackWith("client-user-join-response", this.channelName, this.owner.sessionId);
    }
}
