/*
 * Result callback that discards the outcome of IM calls; ChatManager shares one instance for
 * pinning conversations.
 */
package app.hyperlink;

import io.rong.imlib.RongIMClient;

public final class NoOpResultCallback extends RongIMClient.ResultCallback {
    @Override
    public final void onSuccess(Object o) {
        // The cast throws ClassCastException if the result is not a Boolean; the value is then
        // discarded.
        Boolean result = (Boolean) o;
    }

    @Override
    public final void onError(RongIMClient.ErrorCode code) {
    }
}
