/*
 * Passes each value an RxJava stream delivers on to a ResponseHandler, and the kind fixed at
 * construction decides how the value is read. Kinds 0 and 1 cast it to RespBody and call
 * handleResponse with true. Kind 2 and every other kind cast it to Throwable and call onError. The
 * class holds no other state, so one instance behaves the same on every call.
 */
package api;

import com.ov.network.biz.entity.RespBody;

import io.reactivex.functions.Consumer;

import app.common.ResponseHandler;

public final class BodyOrFailureConsumer implements Consumer {
    public final int kind;
    /**
     * May be null, in which case each value is cast and then dropped.
     */
    public final ResponseHandler callback;

    public BodyOrFailureConsumer(int kind, ResponseHandler callback) {
        this.kind = kind;
        this.callback = callback;
    }

    // The kind selects whether the value is passed on as a response body or as an error.
    @Override
    public final void accept(Object o) {
        // The cast runs before the null check, so a value of the wrong type for the kind, say a
        // Throwable under kind 0, throws ClassCastException even when there is no callback.
        switch (kind) {
            case 0:
                {
                    ResponseHandler responseHandler = this.callback;
                    RespBody respBody = (RespBody) o;
                    if (responseHandler != null) {
                        responseHandler.handleResponse(respBody, true);
                    }
                    return;
                }
            case 1:
                {
                    ResponseHandler responseHandler = this.callback;
                    RespBody respBody = (RespBody) o;
                    if (responseHandler != null) {
                        responseHandler.handleResponse(respBody, true);
                    }
                    return;
                }
            case 2:
                {
                    ResponseHandler responseHandler = this.callback;
                    Throwable th = (Throwable) o;
                    if (responseHandler != null) {
                        responseHandler.onError(th);
                    }
                    return;
                }
            default:
                {
                    ResponseHandler responseHandler = this.callback;
                    Throwable th = (Throwable) o;
                    if (responseHandler != null) {
                        responseHandler.onError(th);
                    }
                    return;
                }
        }
    }
}
