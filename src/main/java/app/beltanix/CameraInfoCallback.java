package app.beltanix;

import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

import com.miritix.biz.business.home.match.MatchFragment;
import com.ov.network.biz.entity.CommonBean;

import app.camera.CameraVipManager;

public final class CameraInfoCallback implements ValueCallback {
    public final MatchFragment fragment;

    public CameraInfoCallback(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceiveValue(Object value) {
        MatchFragment frag = this.fragment;
        CommonBean.RearCameraInfo info = (CommonBean.RearCameraInfo) value;
        // The switch button is enabled again as soon as rear camera info arrives.
        frag.binding.switchCameraButton.setEnabled(true);
        CameraVipManager cameraVipManager = CameraVipManager.INSTANCE;
        FragmentActivity fragmentActivity = frag.requireActivity();
        // The dialog reads the stored CameraVipManager.rearCameraInfo, not the received value;
        // CameraSwitchFunction handles the result.
        CameraVipManager.showRearCameraDialog(fragmentActivity, CameraVipManager.rearCameraInfo, new CameraSwitchFunction(frag));
    }
}
