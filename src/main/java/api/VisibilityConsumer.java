/*
 * Routes each value an RxJava stream delivers to one target, chosen by the kind fixed at
 * construction. Kind 0 passes a RespBody to the target's handleResponse with true, and kinds 1 and
 * 2 pass a Throwable to onError. Any other kind treats the target as an AnchorDetailPresenter and
 * the value as a user id. When that id matches the presenter's userId, it sets the like button's
 * visibility through the presenter's view.
 */
package api;

import android.text.TextUtils;

import com.ov.network.biz.entity.RespBody;

import io.reactivex.functions.Consumer;

import anchor.AnchorDetailPresenter;
import anchor.DetailView;
import anchor.DetailViewHolder;
import app.common.ResponseHandler;

public final class VisibilityConsumer implements Consumer {
    public final int kind;
    /**
     * Must be a ResponseHandler for kinds 0 to 2 and an AnchorDetailPresenter otherwise; kind 3
     * already takes the presenter path.
     */
    public final Object target;

    public VisibilityConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    RespBody respBody = (RespBody) o;
                    if (responseHandler != null) {
                        responseHandler.handleResponse(respBody, true);
                    }
                    return;
                }
            case 1:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    Throwable th = (Throwable) o;
                    if (responseHandler != null) {
                        responseHandler.onError(th);
                    }
                    return;
                }
            case 2:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    Throwable th = (Throwable) o;
                    if (responseHandler != null) {
                        responseHandler.onError(th);
                    }
                    return;
                }
            default:
                {
                    AnchorDetailPresenter anchorDetailPresenter = (AnchorDetailPresenter) this.target;
                    // TextUtils.equals treats two nulls as equal, so a null userId and a null
                    // value also count as a match.
                    String str = (String) o;
                    // Hides the like button when the event concerns the shown user.
                    if (TextUtils.equals(anchorDetailPresenter.userId, str)) {
                        DetailView view = anchorDetailPresenter.view;
                        Integer num = 8;
                        // The presenter's view must be a DetailViewHolder at run time. Any other
                        // DetailView throws ClassCastException here, but only when the ids match.
                        DetailViewHolder holder = (DetailViewHolder) view;
                        if (num == null) {
                            holder.getClass();
                        } else {
                            holder.likeButton.setVisibility(num);
                        }
                    }
                    return;
                }
        }
    }

}
