/*
 * Routes a single RxJava emission to a ResponseHandler by the constructor's tag. Tag 0 reads the
 * input as a Throwable and calls onError. Every other tag, such as 1 or 2, reads it as a RespBody
 * and calls handleResponse with true.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import com.ov.network.biz.entity.RespBody;

/** Passes a response body or error to a {@link ResponseHandler}; {@code tag} selects the branch. */
public final class RespBodySuccessDispatcher implements Consumer {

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
       * Tag comes first, target second. A null target turns every emission into a no-op after the
       * cast.
       */
      public RespBodySuccessDispatcher(int tag, ResponseHandler target) {
    this.tag = tag;
    this.target = target;
  }
}
