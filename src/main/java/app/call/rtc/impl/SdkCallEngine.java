package app.call.rtc.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.miritix.biz.business.home.message.rong.mvp.RongMvpTask;
import com.ov.network.biz.entity.CommonBean;

import app.attribution.VideoCall;
import app.events.DeferredTask2;
import io.agora.rtc.RtcEngine;
import ta.VideoCallState;

/**
 * The engine of calls on the real-time video SDK (chooseVideoSdk 1): joins the call's channel with its
 * rtcToken and channelName, shows the user's camera and the other side's video, and tells the call's
 * events of the join, the other side's arrival and leave, and errors.
 */
public final class SdkCallEngine extends VideoCallState implements VideoCall, RtcEngine.EventHandler {
    public final Activity activity;
    public RtcEngine rtcEngine;
    public CommonBean.IyhVideoCall videoCall;
    public String userId;
    public View localView;
    public boolean joined;

    public SdkCallEngine(Activity activity) {
        this.activity = activity;
    }

    /** A user id as the channel's numeric uid: the id itself when it is a number, else its hash. */
    private static int uid(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        try {
            return (int) Long.parseLong(id);
        } catch (NumberFormatException e) {
            return id.hashCode() & 0x7fffffff;
        }
    }

    @Override
    public void join(CommonBean.IyhVideoCall call, String userId, VideoCallEvents callback) {
        this.videoCall = call;
        this.userId = userId;
        this.events = callback;
        rtcEngine = RtcEngine.create(activity, this);
    }

    @Override
    public void start() {
        if (rtcEngine == null || videoCall == null) {
            return;
        }
        // The other member of the channel is whichever of caller and callee is not this user.
        String peer = TextUtils.equals(userId, videoCall.getFromUserId()) ? videoCall.getToUserId() : videoCall.getFromUserId();
        int result = rtcEngine.joinChannel(videoCall.getRtcToken(), videoCall.getChannelName(), uid(userId), uid(peer));
        if (result != 0 && events != null) {
            events.OnError();
        }
    }

    @Override
    public void initLocalStream(boolean cameraOn) {
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.enableLocalVideo(cameraOn);
        if (localView == null) {
            localView = rtcEngine.createLocalView(activity);
            if (events != null) {
                events.bindLocalView(localView);
            }
        }
        localView.setVisibility(cameraOn ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void switchCamera() {
        if (rtcEngine != null) {
            rtcEngine.switchCamera();
        }
    }

    /** The call screen's camera toggle: the presenter's flag, true while the user's camera is on. */
    @Override
    public void setMuted(boolean cameraOn) {
        initLocalStream(cameraOn);
    }

    @Override
    public void destroy() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }
        joined = false;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid) {
        joined = true;
        activity.runOnUiThread(new RongMvpTask(this, 2));
    }

    @Override
    public void onUserJoined(int uid) {
        activity.runOnUiThread(() -> {
            if (rtcEngine != null && events != null) {
                events.bindRemoteView(rtcEngine.createRemoteView(activity, uid));
            }
        });
    }

    @Override
    public void onUserOffline(int uid) {
        activity.runOnUiThread(new DeferredTask2(this, 2));
    }

    @Override
    public void onLeaveChannel() {
        joined = false;
    }

    @Override
    public void onError(int code) {
        if (events != null) {
            events.OnError();
        }
    }
}
