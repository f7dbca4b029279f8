/*
 * Works as an RxJava Consumer that branches on a tag fixed in the constructor. Tags 0 and 1 pass a
 * Throwable to a ResponseHandler's onError, tag 2 passes a RespBody to handleResponse with true,
 * and tag 3 passes it with false. Any other tag treats target as a RechargePresenter and queues
 * work on the shared ThreadPool.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import app.recharge.RechargePresenter;
import app.support.DeferredAction;
import com.ov.network.biz.entity.RespBody;
import app.thread.ThreadPool;

/** Passes a response body or error to a {@link ResponseHandler}; {@code tag} selects the branch. */
public final class FailureOrDialogDispatcher implements Consumer {

      public final int tag;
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
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        case 2: {
          ResponseHandler handler = (ResponseHandler) target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
        // Of all tags here, only this one passes false as the second argument to handleResponse.
        case 3: {
          ResponseHandler handler = (ResponseHandler) target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, false);
          break; }
        default:
          final RechargePresenter recharge = (RechargePresenter) target;
          Boolean success = (Boolean) __input;
          // The DeferredAction receives the presenter and the constant 1, and the pool, not
          // accept, runs it.
          ThreadPool.getInstance().execute(new DeferredAction(recharge, 1));
        break;
      }
  }

      public FailureOrDialogDispatcher(Object target, int tag) {
    this.tag = tag;
    this.target = target;
  }
}
