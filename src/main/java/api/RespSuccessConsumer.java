/*
 * Adapts a ResponseHandler to RxJava's untyped Consumer the same way RespErrorConsumer does, but
 * with the mapping inverted, so a given type number means opposite things in the two classes.
 */
package api;

import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;

public final class RespSuccessConsumer implements io.reactivex.functions.Consumer {
    public final int type;
    public final ResponseHandler handler;

    // type 0 delivers a response body, every other type delivers an error
    @Override
    public final void accept(Object obj) {
        // Only 0 takes the body path; 1, 2 and any other value, negatives included, cast to
        // Throwable, so a RespBody arriving with a nonzero type throws ClassCastException.
        switch (type) {
            case 0: {
                ResponseHandler responseHandler = this.handler;
                RespBody body = (RespBody) obj;
                // The null check comes after the cast, so a null handler does not stop a failing
                // cast; handleResponse always gets true as its second argument here.
                if (responseHandler != null) {
                    responseHandler.handleResponse(body, true);
                }
                return;
            }
            case 1: {
                ResponseHandler responseHandler = this.handler;
                Throwable error = (Throwable) obj;
                if (responseHandler != null) {
                    responseHandler.onError(error);
                }
                return;
            }
            case 2: {
                ResponseHandler responseHandler = this.handler;
                Throwable error = (Throwable) obj;
                if (responseHandler != null) {
                    responseHandler.onError(error);
                }
                return;
            }
            default: {
                ResponseHandler responseHandler = this.handler;
                Throwable error = (Throwable) obj;
                if (responseHandler != null) {
                    responseHandler.onError(error);
                }
                return;
            }
        }
    }

    public RespSuccessConsumer(int type, ResponseHandler handler) {
        this.type = type;
        this.handler = handler;
    }
}
