/*
 * Result callback for the rear-camera dialog. It refreshes the call's camera every time and, when
 * the Boolean result is true, also plays a 500 ms animation on the camera switch view.
 */
package app.call.video;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

import app.anim.AnimatorWrapper;
import app.anim.AnimatorWrapperFactory;

public final class CameraOpenFunction implements Function1 {

    @NonNull
    public final VideoCallView call;

    public CameraOpenFunction(@NonNull VideoCallView call) {
        this.call = call;
    }

    @Override
    public Object invoke(Object o) {
        Boolean isOpenCamera = (Boolean) o;
        call.presenter.refreshCamera();
        // Auto-unboxing means a null result throws a NullPointerException here, after
        // refreshCamera has already run.
        if (isOpenCamera) {
            AnimatorWrapper wrapper = AnimatorWrapperFactory.animate(call.cameraSwitchView);
            wrapper.prepare();
            wrapper.setDuration(500);
            wrapper.start();
        }
        return null;
    }
}
