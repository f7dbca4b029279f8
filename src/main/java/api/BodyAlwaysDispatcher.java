/*
 * Adapts one RxJava emission to a ResponseHandler. The tag fixed at construction decides whether
 * accept treats its input as a Throwable for onError or as a RespBody for handleResponse with
 * true. Tag 0 is the only error branch; 1, 2 and every other value, negative ones included, take
 * the body path.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import com.ov.network.biz.entity.RespBody;

/** Passes a response body or error to a {@link ResponseHandler}; {@code tag} selects the branch. */
public final class BodyAlwaysDispatcher implements Consumer {

      public final int tag;
  public final ResponseHandler target;
  @Override public final void accept(Object __input) {
        // The cast runs before the null check, so an input of the wrong type throws
        // ClassCastException even when target is null. With a null target and a matching input,
        // the emission is dropped.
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

      public BodyAlwaysDispatcher(int tag, ResponseHandler target) {
    this.tag = tag;
    this.target = target;
  }
}
