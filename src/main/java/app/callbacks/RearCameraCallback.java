package app.callbacks;

import android.webkit.ValueCallback;

/**
 * Receives a rear camera info load that only warms the cache: CameraVipManager has already stored
 * the info, so nothing more is done. Kind 0 is the call screen's load, kind 1 the match tab's.
 */
public final class RearCameraCallback implements ValueCallback<Object> {
    public final int kind;

    public RearCameraCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(Object value) {
    }
}
