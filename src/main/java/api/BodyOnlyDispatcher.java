/*
 * Forwards a single RxJava emission to a ResponseHandler, choosing the branch by the tag stored at
 * construction. Only tag 0 reads the input as a Throwable and calls onError. Tags 1, 2 and all
 * others read it as a RespBody and call handleResponse with true, so tag 7 takes the body path.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import com.ov.network.biz.entity.RespBody;

/** Passes a response body or error to a {@link ResponseHandler}; {@code tag} selects the branch. */
public final class BodyOnlyDispatcher implements Consumer {

      public final int tag;
  public final ResponseHandler target;
  /**
   * A null input passes every cast and reaches the handler as a null body or error.
   */
  @Override public final void accept(Object __input) {
        switch (tag) {
        case 0: {
          ResponseHandler handler = target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        case 1: {
          ResponseHandler handler = target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
        case 2: {
          ResponseHandler handler = target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
        default: {
          ResponseHandler handler = target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
      }
  }

      public BodyOnlyDispatcher(int tag, ResponseHandler target) {
    this.tag = tag;
    this.target = target;
  }
}
