/*
 * Callback that always refreshes the call's camera and, when the Boolean result is true, updates
 * the camera state.
 */
package app.call.video;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

public final class OnToggleResult implements Function1 {

    @NonNull
    public final VideoCallView call;

    public OnToggleResult(@NonNull VideoCallView call) {
        this.call = call;
    }

    @Override
    public Object invoke(Object o) {
        Boolean isMuted = (Boolean) o;
        call.presenter.refreshCamera();
        if (isMuted) {
            // The new state comes from the presenter's isMuted() after the refresh, not from the
            // argument.
            call.updateCameraState(call.presenter.isMuted());
        }
        return null;
    }
}
