/*
 * Hands one RxJava emission to a ResponseHandler, choosing the branch from the tag stored at
 * construction. Tags 0 and 1 cast the input to Throwable and call onError. Tag 2 and any other
 * value cast it to RespBody and call handleResponse with true, so tag 4 takes the body path.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import com.ov.network.biz.entity.RespBody;

/** Passes a response body or error to a {@link ResponseHandler}; {@code tag} selects the branch. */
public final class ErrorFirstDispatcher implements Consumer {

      public final int tag;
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
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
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

      /**
       * Takes tag, then target. Both are stored in public final fields and never change
       * afterwards.
       */
      public ErrorFirstDispatcher(int tag, ResponseHandler target) {
    this.tag = tag;
    this.target = target;
  }
}
