/*
 * Acts as an RxJava Consumer whose constructor-fixed tag picks how accept treats each emission.
 * Tag 0 passes a Throwable to a ResponseHandler's onError, and tags 1 to 3 pass a RespBody to
 * handleResponse with true. Any other tag treats target as a BaseWebActivity and loads a script
 * into its web view.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import com.miritix.base.BaseWebActivity;
import com.ov.network.biz.entity.RespBody;

/** Default tag runs {@code javascript:HttpTool.NativeToJs('recharge')} in the activity's web view. */
public final class WebRechargeDispatcher implements Consumer {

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
        default: {
          BaseWebActivity activity = (BaseWebActivity) target;
          Boolean dismissed = (Boolean) __input;
          String script = "javascript:HttpTool.NativeToJs('recharge')";
          // Loading a javascript: URL makes the WebView run the script in its current page. Each
          // link in agentWeb.webViewContainer.webView must be non-null, or this throws
          // NullPointerException.
          activity.agentWeb.webViewContainer.webView.loadUrl(script);
          break;
        }
      }
  }

      public WebRechargeDispatcher(Object target, int tag) {
    this.tag = tag;
    this.target = target;
  }
}
