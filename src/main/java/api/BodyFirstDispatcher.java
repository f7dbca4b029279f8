/*
 * Routes one RxJava emission by the fixed tag. Tags 0 and 1 cast the input to RespBody and call
 * handleResponse with true. Tag 2 and any other value cast it to Throwable and call onError, so a
 * dispatcher built with tag 5 sends its input to onError.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import com.ov.network.biz.entity.RespBody;

/** Passes a response body or error to a {@link ResponseHandler}; {@code tag} selects the branch. */
public final class BodyFirstDispatcher implements Consumer {

      public final int tag;
  public final ResponseHandler target;
  @Override public final void accept(Object __input) {
        switch (tag) {
        case 0: {
          ResponseHandler handler = target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
        case 1: {
          ResponseHandler handler = target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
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

      /**
       * Arguments are tag first, then target. Target may be null; accept then still casts its
       * input but calls nothing.
       */
      public BodyFirstDispatcher(int tag, ResponseHandler target) {
    this.tag = tag;
    this.target = target;
  }
}
