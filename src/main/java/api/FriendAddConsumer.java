/*
 * Routes each value an RxJava stream delivers to one target, chosen by the kind fixed at
 * construction. Kind 0 passes a Throwable to the target's onError, and kinds 1, 2 and 3 pass a
 * RespBody to handleResponse with true. Any other kind treats the target as an IyhFriendAddView
 * and the value as a user id. When that id matches the view's oppositeUserId, it marks the friend
 * as added.
 */
package api;

import android.text.TextUtils;

import com.miritix.biz.widget.packb.IyhFriendAddView;
import com.ov.network.biz.entity.RespBody;

import io.reactivex.functions.Consumer;

import app.common.ResponseHandler;

public final class FriendAddConsumer implements Consumer {
    public final int kind;
    /**
     * Must be a ResponseHandler for kinds 0 to 3 and an IyhFriendAddView for any other kind. The
     * cast happens per call.
     */
    public final Object target;

    public FriendAddConsumer(Object target, int kind) {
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
                {
                    IyhFriendAddView iyhFriendAddView = (IyhFriendAddView) this.target;
                    String str = (String) o;
                    // TextUtils.equals also counts two nulls as equal. With oppositeUserId "42",
                    // the value "42" sets the flag and "43" leaves it alone; nothing here ever
                    // sets it back to false.
                    if (TextUtils.equals(iyhFriendAddView.oppositeUserId, str)) {
                        iyhFriendAddView.self.setFriendAdded(true);
                    }
                    return;
                }
        }
    }
}
