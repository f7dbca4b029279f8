/*
 * Success-path callback of CameraStateListener for rear-camera info. Whatever info arrives, it
 * reaches the fragment through the owning listener and has it set up its rear-camera button.
 */
package app.beltanix;

import android.webkit.ValueCallback;

import com.ov.network.biz.entity.CommonBean;

import com.miritix.biz.business.home.match.MatchFragment;

public final class RearCameraInfoCallback implements ValueCallback {
    public final CameraStateListener owner;

    public RearCameraInfoCallback(CameraStateListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        CameraStateListener listener = this.owner;
        CommonBean.RearCameraInfo info = (CommonBean.RearCameraInfo) value;
        MatchFragment frag = listener.fragment;
        int test = MatchFragment.UNSET;
        frag.setupRearCameraButton();
    }
}
