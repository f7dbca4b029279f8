/*
 * Handles the hang-up request reply for one call id: it always logs a tracking event with that id
 * on success and shows the server message to the user when the reply reports a failure. Errors are
 * ignored.
 */
package app.call.service;

import com.ov.network.biz.entity.RespBody;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import app.attribution.AppConfig;
import app.common.ResponseHandler;
import tracking.Tracker;

public final class HangUpCallback extends ResponseHandler {
    public final String callId;

    public HangUpCallback(String str) {
        this.callId = str;
    }

    @Override
    public final void onError(@NotNull Throwable th) {
        String message = th.getMessage();
    }

    @Override
    public final void onSuccess(Object obj) {
        RespBody respBody = (RespBody) obj;
        Objects.toString(respBody);
        // Tracked before the code check, so it is logged for failed replies too.
        Tracker.Holder.instance.track("client-user-hangup-response", this.callId);
        // A message is shown only for a non-zero code that comes with a message.
        if (respBody != null && respBody.getCode() != 0 && respBody.getMsg() != null) {
            AppConfig.Holder.instance.info.showMessage(androidx.media.b_2.a, "hangup:" + respBody.getMsg());
        }
    }
}
