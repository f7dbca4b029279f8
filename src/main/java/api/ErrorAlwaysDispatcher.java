/*
 * Turns one RxJava emission into a ResponseHandler call, with the branch chosen by the tag given
 * at construction. Tag 0 casts the input to RespBody and calls handleResponse with true. Tags 1, 2
 * and every other value cast it to Throwable and call onError, so a dispatcher with tag 3 reports
 * errors.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import com.ov.network.biz.entity.RespBody;

/** Passes a response body or error to a {@link ResponseHandler}; {@code tag} selects the branch. */
public final class ErrorAlwaysDispatcher implements Consumer {

      public final int tag;
  /**
   * May be null; accept then performs its cast and makes no call.
   */
  public final ResponseHandler target;
  @Override public final void accept(Object __input) {
        switch (tag) {
        case 0: {
          ResponseHandler handler = target;
          final RespBody respBody = (RespBody) __input;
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

      public ErrorAlwaysDispatcher(int tag, ResponseHandler target) {
    this.tag = tag;
    this.target = target;
  }
}
