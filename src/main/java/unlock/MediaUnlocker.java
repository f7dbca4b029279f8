package unlock;

import android.webkit.ValueCallback;

/**
 * Unlocks an anchor's paid photo or video for coins. The server request that charges the coins
 * is not part of this tree, so no unlock is ever granted here: the answer is always "not
 * unlocked" and the media stays locked.
 */
public final class MediaUnlocker {
    private MediaUnlocker() {
    }

    public static void unlockMedia(String anchorId, String mediaId, int coins, ValueCallback<Boolean> callback) {
        callback.onReceiveValue(Boolean.FALSE);
    }
}
