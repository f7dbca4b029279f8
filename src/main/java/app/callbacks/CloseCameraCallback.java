package app.callbacks;

import android.webkit.ValueCallback;

import com.miritix.biz.business.home.match.MatchFragment;

import app.beltanix.CameraIconFunction;
import app.camera.CameraVipManager;

/**
 * Receives the close-camera config that a tap on the match tab's close-camera button loaded first.
 * Kind 1: re-enables the button and, once the config is there, opens the close-camera dialog.
 */
public final class CloseCameraCallback implements ValueCallback<Object> {
    public final Object target;
    public final int kind;

    public CloseCameraCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(Object value) {
        MatchFragment fragment = (MatchFragment) target;
        fragment.binding.closeCameraButton.setEnabled(true);
        // A failed load passes null; the button stays usable for another try.
        if (CameraVipManager.closeCameraConfig == null) {
            return;
        }
        CameraVipManager.showCloseCameraDialog(fragment.requireActivity(), CameraVipManager.closeCameraConfig,
                new CameraIconFunction(fragment));
    }
}
