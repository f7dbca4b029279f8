package ring;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.ov.network.biz.entity.CommonBean;

/** Vibrates the phone once as a call rings in (the pattern, not repeated: nothing stops it on every way out of the call); stop() cuts it short. */
public final class CallRingController {
    private static final long[] PATTERN = {0, 1000, 1000};

    private final Vibrator vibrator;
    /** The ringing call. */
    public CommonBean.IyhVideoCall call;

    public CallRingController(Activity activity) {
        vibrator = activity == null ? null : (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void start() {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(PATTERN, -1);
        }
    }

    public void stop() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
