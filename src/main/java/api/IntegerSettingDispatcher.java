/*
 * Serves as an RxJava Consumer whose constructor-set tag picks the branch. Tag 0 passes a RespBody
 * to a ResponseHandler with true, and tags 1 to 3 pass a Throwable to onError. Any other tag
 * treats target as a WallTabAdapter.WallTabViewHolder and hands its numberView and the Integer
 * input to the static setBadgeCount.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import app.listener.WallTabAdapter;
import com.ov.network.biz.entity.RespBody;

/** Passes a response body or error to a {@link ResponseHandler}; the default tag updates a tab badge count. */
public final class IntegerSettingDispatcher implements Consumer {

      public final int tag;
  public final Object target;
  @Override public final void accept(Object __input) {
        switch (tag) {
        case 0: {
          ResponseHandler handler = (ResponseHandler) target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
        case 1: {
          ResponseHandler handler = (ResponseHandler) target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        case 2: {
          ResponseHandler handler = (ResponseHandler) target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        case 3: {
          ResponseHandler handler = (ResponseHandler) target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        default: {
          WallTabAdapter.WallTabViewHolder view = (WallTabAdapter.WallTabViewHolder) target;
          Integer uncheckedCount = (Integer) __input;
          // Reading view.numberView dereferences target, so a null target throws
          // NullPointerException here, unlike the handler branches, which skip a null target.
          WallTabAdapter.WallTabViewHolder.setBadgeCount(view.numberView, uncheckedCount);
          break; }
      }
  }

      public IntegerSettingDispatcher(Object target, int tag) {
    this.tag = tag;
    this.target = target;
  }
}
