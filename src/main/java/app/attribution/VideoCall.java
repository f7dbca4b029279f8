package app.attribution;

import android.view.View;

import com.ov.network.biz.entity.CommonBean;

public interface VideoCall {

    interface VideoCallEvents {

        void onConnected();

        /**
         * OnError and OnHangup start with a capital letter, so implementers must use these exact
         * names.
         */
        void OnError();

        void OnHangup();

        void onTimeout();

        void bindLocalView(View view);

        void bindRemoteView(View view);
    }

    /** The call screen's camera toggle: the presenter's flag (isMuted), true while the user's camera is on. */
    void setMuted(boolean mute);

    void destroy();

    void join(CommonBean.IyhVideoCall call, String userId, VideoCallEvents callback);

    void start();

    /**
     * Sets up the user's own camera stream: shown while cameraOn, else closed (callers pass
     * PreferencesHelper.isCameraClosed, which is true while the camera is on).
     */
    void initLocalStream(boolean cameraOn);

    void switchCamera();
}
