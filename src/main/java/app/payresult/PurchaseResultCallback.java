/*
 * Turns a purchase response into a boolean for an optional ValueCallback. It sends true after
 * refreshing the chat listener hub. It sends false after an error toast with the server message,
 * or on a request error.
 */
package app.payresult;

import android.webkit.ValueCallback;

import app.chat.ChatListenerHub;
import app.common.ResponseHandler;
import app.ui.ToastUtils2;

import com.miritix.base.App;
import com.ov.network.biz.entity.RespBody;

public final class PurchaseResultCallback extends ResponseHandler {

  public final ValueCallback callback;

  @Override
  public final void onSuccess(Object o) {
    RespBody body = (RespBody) o;
    // A null body reports nothing to the callback, not even false.
    if (body != null) {
      // Success needs code 0 and data that is Boolean true. A non-zero code, null data or false
      // all count as failure.
      boolean succ = true;
      if (body.getCode() == 0 && body.getData() != null) {
        if (!(Boolean) body.getData()) {
          succ = false;
        }
      } else {
        succ = false;
      }

      if (succ) {
        ChatListenerHub.ChatListenerHolder.INSTANCE.refresh();
        if(callback == null) {
          return;
        }

        callback.onReceiveValue(true);
      } else {
        ToastUtils2.showErrorToast(App.instance, body.getMsg());
        if(callback == null) {
          return;
        }

        callback.onReceiveValue(false);
      }

    }
  }

  public PurchaseResultCallback(ValueCallback callback) {
    super();
    this.callback = callback;
  }

  @Override
  public final void onError(Throwable e) {
    if(callback == null) {
      return;
    }

    callback.onReceiveValue(false);
  }


}
