/*
 * Converts one RxJava emission into a ResponseHandler call chosen by the tag stored at
 * construction. Tags 0 and 1 cast the input to RespBody and call handleResponse with true. Tag 2
 * and any other value cast it to Throwable and call onError, so tag 10 reports an error.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import com.ov.network.biz.entity.RespBody;

/** Passes a response body or error to a {@link ResponseHandler}; {@code tag} selects the branch. */
public final class ResultRespDispatcher implements Consumer {

      public final int tag;
  public final ResponseHandler target;
  /**
   * A mismatch between tag and input type, such as a RespBody with tag 2, throws
   * ClassCastException before the null check on target.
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
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
        case 2: {
          ResponseHandler handler = target;
          final Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        default: {
          ResponseHandler handler = target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
      }
  }

      public ResultRespDispatcher(int tag, ResponseHandler target) {
    this.tag = tag;
    this.target = target;
  }
}
