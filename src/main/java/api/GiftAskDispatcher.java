/*
 * Acts as an RxJava Consumer whose tag, fixed at construction, selects one branch per emission.
 * Tag 0 sends a RespBody to a ResponseHandler's handleResponse with true, and tags 1 to 3 send a
 * Throwable to onError. Any other tag passes target and input to the static
 * IyhGiftAskView.bindGiftTo.
 */
package api;

import com.ov.network.biz.entity.CommonBean;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import com.miritix.biz.widget.packb.IyhGiftAskView;
import com.ov.network.biz.entity.CommonBean.IyhGiftSend;
import com.ov.network.biz.entity.RespBody;

/** Passes a response body or error to a {@link ResponseHandler}; the default tag binds a gift to the ask view. */
public final class GiftAskDispatcher implements Consumer {

      public final int tag;
  public final Object target;
  @Override public final void accept(Object __input) {
        switch (tag) {
        case 0: {
          ResponseHandler handler = (ResponseHandler) target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
        case 1: {
          ResponseHandler handler = (ResponseHandler) target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        case 2: {
          ResponseHandler handler = (ResponseHandler) target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        case 3: {
          ResponseHandler handler = (ResponseHandler) target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        default: {
          // Both casts happen in the argument list, so target must be an IyhGiftAskView and the
          // input an IyhGiftSend, or ClassCastException is thrown. Unlike the other branches, this
          // one has no null check on target.
          IyhGiftAskView.bindGiftTo((IyhGiftAskView) target, (CommonBean.IyhGiftSend) __input);
          break; }
      }
  }

      public GiftAskDispatcher(Object target, int tag) {
    this.tag = tag;
    this.target = target;
  }
}
