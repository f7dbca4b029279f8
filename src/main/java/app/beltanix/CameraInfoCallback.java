/*
 * Reacts to camera data arriving for the match screen in one of two modes chosen by kind. Each
 * mode re-enables its button and opens the matching CameraVipManager dialog. The dialog data is
 * read from CameraVipManager's static fields rather than from the received value, and the dialog
 * gets a handler that acts on the VIP flag.
 */
package app.beltanix;

import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

import com.miritix.biz.business.home.match.MatchFragment;
import com.ov.network.biz.entity.CommonBean;

import app.camera.CameraVipManager;

public final class CameraInfoCallback implements ValueCallback {
    public final MatchFragment fragment;
    /** 0: rear camera info arrived; 1: close camera config arrived. */
    public final int kind;

    /**
     * The one-argument form selects the rear-camera mode.
     */
    public CameraInfoCallback(MatchFragment fragment) {
        this(fragment, 0);
    }

    public CameraInfoCallback(MatchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(Object value) {
        MatchFragment frag = this.fragment;
        if (kind == 1) {
            // The close button is enabled again once the config is in, and the close-camera
            // dialog opens with it.
            frag.binding.closeCameraButton.setEnabled(true);
            CameraVipManager.showCloseCameraDialog(frag.requireActivity(), CameraVipManager.closeCameraConfig,
                    new CameraIconFunction(frag));
            return;
        }
        CommonBean.RearCameraInfo info = (CommonBean.RearCameraInfo) value;
        frag.binding.rearCameraButton.setEnabled(true);
        CameraVipManager cameraVipManager = CameraVipManager.INSTANCE;
        FragmentActivity fragmentActivity = frag.requireActivity();
        // CameraSwitchFunction then toggles between the front and rear camera when the dialog
        // reports a VIP user.
        CameraVipManager.showRearCameraDialog(fragmentActivity, CameraVipManager.rearCameraInfo, new CameraSwitchFunction(frag));
    }
}
