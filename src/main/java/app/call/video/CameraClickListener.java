/*
 * Click listener whose kind picks both how the target is cast and what happens. Kind 0 treats the
 * target as a video call and either switches to the rear camera or asks the user to unlock it. Any
 * other kind treats the target as a user center header and tells its presenter that data has
 * loaded.
 */
package app.call.video;

import android.view.View;

import androidx.annotation.NonNull;

import com.ov.network.biz.entity.CommonBean.RearCameraInfo;
import com.ov.network.biz.entity.CommonBean;

import app.anim.AnimatorWrapper;
import app.anim.AnimatorWrapperFactory;
import app.camera.CameraVipManager;
import app.upload.ViewClickUtils;
import app.usercenter.UserCenterHeader;

public final class CameraClickListener implements View.OnClickListener {

    public final int kind;
    @NonNull
    public final Object target;

    public CameraClickListener(@NonNull Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                VideoCallView call = (VideoCallView) target;
                CommonBean.RearCameraInfo rearCameraInfo = CameraVipManager.rearCameraInfo;
                // With no rear-camera info in the manager's static field, the click is dropped.
                if (rearCameraInfo == null) {
                    return;
                }
                if (rearCameraInfo.isOpenCamera()) {
                    // The fast-click check is keyed on the switch view, so rapid taps switch the
                    // camera only once; the 500 ms animation runs only when a switch really
                    // happens.
                    if (!ViewClickUtils.isFastClick(call.cameraSwitchView)) {
                        call.presenter.switchCamera();
                        AnimatorWrapper wrapper = AnimatorWrapperFactory.animate(call.cameraSwitchView);
                        wrapper.prepare();
                        wrapper.setDuration(500);
                        wrapper.start();
                    }
                } else {
                    // When the camera is not open, the dialog's result goes to CameraOpenFunction,
                    // which refreshes the camera and animates the switch view on success.
                    CameraVipManager.showRearCameraDialog(call.activity, rearCameraInfo, new CameraOpenFunction(call));
                }
                break;
                
            default:
                UserCenterHeader centerHeader = (UserCenterHeader) target;
                centerHeader.presenter.onDataLoaded();
                break;
        }
    }
}
