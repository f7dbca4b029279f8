/*
 * Sends one RxJava emission to a ResponseHandler according to the tag fixed in the constructor.
 * Tag 0 treats the input as a RespBody and calls handleResponse with true. Tags 1, 2 and any other
 * value treat it as a Throwable for onError, so tag -1 also reports an error.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import com.ov.network.biz.entity.RespBody;

/** Completes-with-body OR throwable. */
public final class BodyOrErrorDispatcher implements Consumer {

      public final int tag;
  public final ResponseHandler target;
  /**
   * Each branch reads target into a local and skips the call when it is null.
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

      public BodyOrErrorDispatcher(int tag, ResponseHandler target) {
    this.tag = tag;
    this.target = target;
  }
}
