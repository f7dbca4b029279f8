/*
 * Passes one RxJava emission into a ResponseHandler, with the path picked by the tag fixed at
 * construction. Tag 0 casts the input to Throwable and calls onError. Tags 1 and 2 and every other
 * value cast it to RespBody and call handleResponse with true, so tags 1 and 9 behave alike.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import com.ov.network.biz.entity.RespBody;

/** Passes a response body or error to a {@link ResponseHandler}; {@code tag} selects the branch. */
public final class RespBodyFanoutDispatcher implements Consumer {

      public final int tag;
  /**
   * Nullable: when null, accept still casts the input but forwards nothing.
   */
  public final ResponseHandler target;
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

      public RespBodyFanoutDispatcher(int tag, ResponseHandler target) {
    this.tag = tag;
    this.target = target;
  }
}
