package unlock;

import android.webkit.ValueCallback;

import com.google.gson.JsonObject;
import com.ov.network.biz.entity.RespBody;

import api.UserRequests;
import app.chat.ChatListenerHub;
import app.common.ResponseHandler;

/**
 * Unlocks an anchor's paid photo or video for coins: the server charges the user's coins, or
 * refuses when they are too few. The callback gets true once the media is unlocked (and the
 * balance left is shown), false when the server refused or the request failed.
 */
public final class MediaUnlocker {
    private MediaUnlocker() {
    }

    public static void unlockMedia(String anchorId, String mediaId, int coins, ValueCallback<Boolean> callback) {
        UserRequests.unlockMedia(anchorId, mediaId, coins, new ResponseHandler<RespBody<JsonObject>>() {
            @Override
            public void onSuccess(RespBody<JsonObject> response) {
                boolean unlocked = response != null && response.getCode() == 0 && response.getData() != null;
                if (unlocked) {
                    ChatListenerHub.ChatListenerHolder.instance.updateCoins(response.getData().get("coins").getAsInt());
                }
                callback.onReceiveValue(unlocked);
            }

            @Override
            public void onError(Throwable e) {
                callback.onReceiveValue(Boolean.FALSE);
            }
        });
    }
}
