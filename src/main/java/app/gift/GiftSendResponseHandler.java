/*
 * Turns the response of a gift send into a code and a coin count for GiftSendCallback. Success
 * needs code 0 and non-null data. It then reads the coins, pushes them to the chat listener hub
 * and forwards them. On failure it shows an error toast and forwards a nonzero code with 0 coins.
 */
package app.gift;

import com.miritix.base.App;
import com.google.gson.JsonObject;
import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;
import app.chat.ChatListenerHub;
import app.url.PairConsumer;
import app.ui.ToastUtils2;

public final class GiftSendResponseHandler extends ResponseHandler {
    public final PairConsumer<Integer, Integer> callback;

    public GiftSendResponseHandler(GiftSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        RespBody body = (RespBody) o;
        if (body == null || body.getCode() != 0 || body.getData() == null) {
            ToastUtils2.showErrorToast(App.instance, "Gift send failed.");
            // A null body is reported as -123, so GiftSendCallback sees a nonzero code and reports
            // false.
            callback.accept(body != null ? body.getCode() : -123, 0);
        } else {
            JsonObject data = (JsonObject)body.getData();
            // The data must be a JsonObject with an integer "coins" field, or this throws.
            int coins = data.get("coins").getAsInt();
            ChatListenerHub.ChatListenerHolder.instance.updateCoins(coins);
            callback.accept(body.getCode(), coins);
        }
    }

    @Override
    public void onError(Throwable error) {
        ToastUtils2.showErrorToast(App.instance, "Gift send failed.");
        callback.accept(-123, 0);
    }
}
