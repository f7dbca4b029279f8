/*
 * Forwards one RxJava emission to a ResponseHandler by the tag fixed in the constructor. Tags 0
 * and 1 take a RespBody for handleResponse with true, and tag 2 and all others take a Throwable
 * for onError. Tag 0 first posts a new a_2(1) to IoScheduler.eventBus when the body carries
 * non-null data.
 */
package api;

import com.ov.network.biz.entity.CommonBean;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import com.facebook.appevents.a_2;
import com.ov.network.biz.entity.CommonBean.UserInfo;
import com.ov.network.biz.entity.RespBody;
import app.schedulers.IoScheduler;

/** Passes a response body or error to a {@link ResponseHandler}; tag 0 also posts an event when user info arrives. */
public final class UserInfoRechargeDispatcher implements Consumer {

      public final int tag;
  public final ResponseHandler target;
  @Override public final void accept(Object __input) {
        switch (tag) {
        case 0: {
          ResponseHandler handler = target;
          RespBody respBody = (RespBody) __input;
          // The data is cast to CommonBean.UserInfo only for this test, so other data throws
          // ClassCastException. A null body or null data skips the post but still reaches the
          // handler.
          if ((respBody != null ? ((CommonBean.UserInfo) respBody.getData()) : null) != null) {
            IoScheduler.eventBus.post(new a_2(1));
          }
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
          final Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
      }
  }

      public UserInfoRechargeDispatcher(int tag, ResponseHandler target) {
    this.tag = tag;
    this.target = target;
  }
}
