/*
 * Acts as an RxJava Consumer whose constructor-fixed tag decides how accept handles each emission.
 * Tag 0 passes a Throwable to a ResponseHandler's onError, and tags 1 to 3 pass a RespBody to
 * handleResponse with true. Any other tag expects target to be a VideoChatController and the input
 * a Boolean.
 */
package api;

import io.reactivex.functions.Consumer;
import app.call.service.VideoChatController;
import app.common.ResponseHandler;
import com.ov.network.biz.entity.RespBody;

/** Passes a response body or error to a {@link ResponseHandler}; the default tag only accepts the controller's signal. */
public final class BooleanClearDispatcher implements Consumer {

      public final int tag;
  /**
   * Holds either a ResponseHandler or a VideoChatController, so it is typed Object and each branch
   * casts it. A target of the wrong kind for the tag throws ClassCastException.
   */
  public final Object target;
  @Override public final void accept(Object __input) {
        switch (tag) {
        case 0: {
          ResponseHandler handler = (ResponseHandler) target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        case 1: {
          ResponseHandler handler = (ResponseHandler) target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
        case 2: {
          ResponseHandler handler = (ResponseHandler) target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
        case 3: {
          ResponseHandler handler = (ResponseHandler) target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
        default:
          final VideoChatController controller = (VideoChatController) target;
          Boolean success = (Boolean) __input;
        break;
      }
  }

      public BooleanClearDispatcher(Object target, int tag) {
    this.tag = tag;
    this.target = target;
  }
}
