/*
 * Time-state listener bound to a video call; it holds only the call reference and overrides no
 * listener methods here.
 */
package app.call.video;

import androidx.annotation.NonNull;

import com.miritix.biz.widget.packb.IyhEstimateTimeUpView;

public final class EstimateTimeUpListener implements IyhEstimateTimeUpView.TimeStateListener {

    @NonNull
    public final VideoCallView call;

    public EstimateTimeUpListener(@NonNull VideoCallView call) {
        this.call = call;
    }
}
