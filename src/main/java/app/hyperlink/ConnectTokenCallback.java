/*
 * Handles the response that carries the IM connection token. A zero code with a non-empty String
 * token starts RongIM.connect with a ConnectListener tied to the same manager. Any other response
 * with a message shows that message in an error toast, and network errors produce no visible
 * effect.
 */
package app.hyperlink;

import android.text.TextUtils;

import app.common.ResponseHandler;
import app.ui.ToastUtils2;
import com.miritix.base.App;
import com.ov.network.biz.entity.RespBody;

import io.rong.imkit.RongIM;

public final class ConnectTokenCallback extends ResponseHandler {
    public final ChatManager chatManager;

    public ConnectTokenCallback(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public final void onSuccess(Object result) {
            RespBody body = (RespBody)result;
            if (body != null) {
                // The data is cast to String, so a non-String payload throws ClassCastException
                // here.
                if (body.getCode() == 0 && body.getData() != null) {
                    boolean hasToken = !TextUtils.isEmpty((String)body.getData());
                    if (hasToken) {
                        RongIM.connect((String)body.getData(), new ConnectListener(this.chatManager));
                    }
                } else if (body.getMsg() != null) {
                    ToastUtils2.showErrorToast(App.instance, body.getMsg());
                } else {
                    body.getCode();
                }
            }

        }

    @Override
    public final void onError(Throwable throwable) {
            // The error message is read and discarded; no toast or retry follows.
            throwable.getMessage();
        }
    }
