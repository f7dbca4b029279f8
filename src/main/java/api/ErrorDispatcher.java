/*
 * Dispatches a single RxJava emission to a ResponseHandler by a tag fixed in the constructor. Only
 * tag 0 reads the input as a RespBody and calls handleResponse with true. Tag 1, tag 2 and any
 * other value read it as a Throwable and call onError.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import com.ov.network.biz.entity.RespBody;

/** Passes a response body or error to a {@link ResponseHandler}; {@code tag} selects the branch. */
public final class ErrorDispatcher implements Consumer {

      public final int tag;
  public final ResponseHandler target;
  /**
   * Feeding a Throwable to tag 0, or a RespBody to any other tag, throws ClassCastException before
   * the handler is touched.
   */
  @Override public final void accept(Object __input) {
        switch (tag) {
        case 0: {
          ResponseHandler handler = target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
        case 1: {
          ResponseHandler handler = target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        case 2: {
          ResponseHandler handler = target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        default: {
          ResponseHandler handler = target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
      }
  }

      public ErrorDispatcher(int tag, ResponseHandler target) {
    this.tag = tag;
    this.target = target;
  }
}
