/*
 * Forwards each value an RxJava stream delivers to one target object, and the kind fixed at
 * construction decides how the value is read. Kind 0 treats it as a Throwable for the target's
 * onError. Kinds 1, 2 and 3 treat it as a RespBody for handleResponse with true. Any other kind
 * hands the target, as an MvpListener, and the value, as a raw List, to ColllogMode.notifySuccess.
 */
package api;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.message.calllog.mode.ColllogMode;
import com.ov.network.biz.entity.RespBody;

import io.reactivex.functions.Consumer;

import app.common.ResponseHandler;

import java.util.List;

public final class ColllogListConsumer implements Consumer {
    public final int kind;
    /**
     * Must be a ResponseHandler for kinds 0 to 3 and an MvpListener otherwise. The cast happens on
     * each call, so a mismatch only shows up when a value arrives.
     */
    public final Object target;

    public ColllogListConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    Throwable th = (Throwable) o;
                    if (responseHandler != null) {
                        responseHandler.onError(th);
                    }
                    return;
                }
            case 1:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    RespBody respBody = (RespBody) o;
                    if (responseHandler != null) {
                        responseHandler.handleResponse(respBody, true);
                    }
                    return;
                }
            case 2:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    RespBody respBody = (RespBody) o;
                    if (responseHandler != null) {
                        responseHandler.handleResponse(respBody, true);
                    }
                    return;
                }
            case 3:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    RespBody respBody = (RespBody) o;
                    if (responseHandler != null) {
                        responseHandler.handleResponse(respBody, true);
                    }
                    return;
                }
            default:
                // Any kind outside 0 to 3, negative ones included, comes here. The list goes on
                // unchecked, so its element type is whatever the stream emitted.
                ColllogMode.notifySuccess((MvpListener) this.target, (List) o);
                return;
        }
    }

}
