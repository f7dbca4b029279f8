/*
 * Handles the VIP flag reported by the rear-camera dialog. For a VIP user whose camera state reads
 * as closed, it toasts which way the camera will switch, animates the rear-camera button and flips
 * the stored camera_is_switched_rear flag. Otherwise it only toasts that the camera is closed. A
 * false flag does nothing.
 */
package app.beltanix;

import android.content.SharedPreferences;

import com.miritix.biz.business.home.match.MatchFragment;

import app.upload.PreferencesHelper;
import app.loader.ResourceManager;
import kotlin.jvm.functions.Function1;

import app.anim.AnimatorWrapper;
import app.anim.AnimatorWrapperFactory;

public final class CameraSwitchFunction implements Function1 {
    public final MatchFragment fragment;

    public CameraSwitchFunction(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean isVip = (Boolean) obj;
        MatchFragment frag = this.fragment;
        int test = MatchFragment.UNSET;
        if (isVip) {
            boolean closed = PreferencesHelper.isCameraClosed(frag.requireActivity());
            // Null and empty texts fall back to placeholder toast texts
            String toastText = "toast nothing";
            String sb;
            if (closed) {
                SharedPreferences prefs = PreferencesHelper.getPreferences(frag.requireActivity(), "iy_ud_file");
                boolean isRear = prefs.getBoolean("camera_is_switched_rear", false);
                // The stored flag names the current side, so the text offers the other one. False
                // gives the rear-camera text and is then stored as true, and the next call offers
                // the front camera and stores false again.
                if (isRear) {
                    sb = ResourceManager.INSTANCE.getString("match_switch_to_the_front_facing_camera");
                } else {
                    sb = ResourceManager.INSTANCE.getString("match_switch_to_the_rear_camera");
                }
                if (sb == null) {
                    toastText = "toast null";
                } else if (sb.length() != 0) {
                    toastText = sb;
                }
                com.blankj.utilcode.util.ToastUtils.showShort(toastText);
                AnimatorWrapper holder = AnimatorWrapperFactory.animate(frag.binding.rearCameraButton);
                holder.prepare();
                holder.setDuration(500L);
                holder.start();
                // The write uses apply, so it is saved asynchronously, but later reads through the
                // same preferences already see the flipped value.
                PreferencesHelper.getPreferences(frag.requireActivity(), "iy_ud_file").edit().putBoolean("camera_is_switched_rear", !isRear).apply();
            } else {
                sb = ResourceManager.INSTANCE.getString("match_your_camera_is_closed_now");
                if (sb == null) {
                    toastText = "toast null";
                } else if (sb.length() != 0) {
                    toastText = sb;
                }
                com.blankj.utilcode.util.ToastUtils.showShort(toastText);
            }
        }
        return null;
    }
}
