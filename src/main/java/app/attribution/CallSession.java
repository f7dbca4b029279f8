package app.attribution;

import android.app.Activity;

import com.ov.network.biz.entity.CommonBean;

import app.call.rtc.impl.SdkCallEngine;

/**
 * The media side of one video call: the engine that carries it (the RTC SDK unless the call picks
 * another), the call, the user's id, and whether the engine was started or destroyed.
 */
public final class CallSession {
    public final Activity activity;
    /** Receives the engine's events. */
    public final VideoCall.VideoCallEvents engineCallback;
    public VideoCall engine;
    public CommonBean.IyhVideoCall videoCall;
    public String userId;
    public boolean started;
    public boolean destroyed;

    public CallSession(Activity activity, VideoCall.VideoCallEvents engineCallback) {
        this.activity = activity;
        this.engineCallback = engineCallback;
        this.engine = new SdkCallEngine(activity);
    }
}
