/*
 * Forwards one RxJava emission to a ResponseHandler, with the type fixed at construction choosing
 * whether the object is cast to Throwable for onError or to RespBody for handleResponse; since the
 * raw Consumer accepts any Object, pairing the type with what the stream emits is the caller's
 * job.
 */
package api;

import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;

public final class RespErrorConsumer implements io.reactivex.functions.Consumer {
    public final int type;
    public final ResponseHandler handler;

    // type 0 delivers an error, every other type delivers a response body
    @Override
    public final void accept(Object obj) {
        // Cases 1, 2 and default are identical, so type 7, say, takes the body path just like 1.
        switch (type) {
            case 0: {
                ResponseHandler responseHandler = this.handler;
                Throwable error = (Throwable) obj;
                // The cast runs before this check, so a wrong object type throws
                // ClassCastException even without a handler; a null handler silently drops a
                // correctly typed value.
                if (responseHandler != null) {
                    responseHandler.onError(error);
                }
                return;
            }
            case 1: {
                ResponseHandler responseHandler = this.handler;
                RespBody body = (RespBody) obj;
                if (responseHandler != null) {
                    responseHandler.handleResponse(body, true);
                }
                return;
            }
            case 2: {
                ResponseHandler responseHandler = this.handler;
                RespBody body = (RespBody) obj;
                if (responseHandler != null) {
                    responseHandler.handleResponse(body, true);
                }
                return;
            }
            default: {
                ResponseHandler responseHandler = this.handler;
                RespBody body = (RespBody) obj;
                if (responseHandler != null) {
                    responseHandler.handleResponse(body, true);
                }
                return;
            }
        }
    }

    public RespErrorConsumer(int type, ResponseHandler handler) {
        this.type = type;
        this.handler = handler;
    }
}
