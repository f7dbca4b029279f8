/*
 * Receives the outcome of the strategy load started by InitRunnable and, either way, asks
 * CameraVipManager for the close-camera config and then the rear-camera info. Only success
 * refreshes the coin display first and uses callbacks that set up the fragment's camera buttons.
 * Failure uses AddFriendCallback and UserInfoCallback2 instead.
 */
package app.beltanix;

import app.config.StrategyManager;
import app.camera.CameraVipManager;

import com.miritix.biz.business.home.match.MatchFragment;

public final class CameraStateListener implements StrategyManager.LoadCallback {
    public final MatchFragment fragment;

    public CameraStateListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        CameraVipManager cameraVipManager = CameraVipManager.INSTANCE;
        AddFriendCallback callback1 = new AddFriendCallback(this, 0);
        CameraVipManager cameraVipManager2 = CameraVipManager.INSTANCE;
        cameraVipManager.loadCloseCameraConfig(callback1);
        UserInfoCallback2 callback2 = new UserInfoCallback2(this, 0);
        // Both paths zero lastCheckTime before the rear-info load and pass the same true flag, so
        // the two loads differ only in their callbacks.
        CameraVipManager.lastCheckTime = 0L;
        cameraVipManager.loadRearCameraInfo(callback2, true);
    }

    @Override
    public final void onSuccess() {
        MatchFragment frag = this.fragment;
        int test = MatchFragment.UNSET;
        frag.updateCoinDisplay();
        CameraVipManager cameraVipManager = CameraVipManager.INSTANCE;
        CloseCameraCallback callback1 = new CloseCameraCallback(this);
        CameraVipManager cameraVipManager2 = CameraVipManager.INSTANCE;
        cameraVipManager.loadCloseCameraConfig(callback1);
        RearCameraInfoCallback callback2 = new RearCameraInfoCallback(this);
        CameraVipManager.lastCheckTime = 0L;
        cameraVipManager.loadRearCameraInfo(callback2, true);
    }
}
