/*
 * Success-path callback of CameraStateListener for the close-camera config. Whatever config
 * arrives, it reaches the fragment through the owning listener and has it set up its close-camera
 * button.
 */
package app.beltanix;

import android.webkit.ValueCallback;

import com.ov.network.biz.entity.CommonBean;

import com.miritix.biz.business.home.match.MatchFragment;

public final class CloseCameraCallback implements ValueCallback {
    public final CameraStateListener owner;

    public CloseCameraCallback(CameraStateListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        CameraStateListener listener = this.owner;
        CommonBean.CloseCameraConfig config = (CommonBean.CloseCameraConfig) value;
        MatchFragment frag = listener.fragment;
        int test = MatchFragment.UNSET;
        frag.setupCameraButton();
    }
}
