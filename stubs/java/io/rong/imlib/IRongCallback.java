/*
 * Stands in for RongCloud IMLib's io.rong.imlib.IRongCallback (RongCloud IM is not served by any registry
 * here): the callbacks of sending a message.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {
    interface ISendMessageCallback {
        /** The message was stored (when its type is stored) and is about to be sent. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
