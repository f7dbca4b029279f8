/*
 * Passed to showCloseCameraDialog as a handler that takes a VIP flag. For a true flag it shows the
 * open or closed camera icon from the stored camera state and writes that state under
 * camera_is_closed in the iy_ud_file preferences. A false flag changes nothing.
 */
package app.beltanix;

import kotlin.jvm.functions.Function1;

import com.miritix.biz.business.home.match.MatchFragment;

import app.upload.PreferencesHelper;

public final class CameraIconFunction implements Function1 {
    public final MatchFragment fragment;

    public CameraIconFunction(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean isVip = (Boolean) obj;
        MatchFragment frag = this.fragment;
        int test = MatchFragment.UNSET;
        if (isVip) {
            boolean isClosed = PreferencesHelper.isCameraClosed(frag.requireActivity());

            frag.binding.cameraStateIcon.setImageResource(!isClosed ?
                    com.ixrorex.chat.R.mipmap.ic_camera_open
                    : com.ixrorex.chat.R.mipmap.ic_camera_close);

            PreferencesHelper.getPreferences(frag.requireActivity(), "iy_ud_file").edit()
                    .putBoolean("camera_is_closed", isClosed).apply();
        }
        return null;
    }
}
