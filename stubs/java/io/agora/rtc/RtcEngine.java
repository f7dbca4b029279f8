/*
 * Stands in for the real-time video SDK's engine (io.agora.rtc.RtcEngine; the SDK is a native media device
 * that is not rebuilt here): the calls SdkCallEngine makes, with no media behind them. Joining a channel
 * with a token succeeds and the channel's other member is reported as joined; leaving reports the leave.
 * Mute, camera on/off and camera switch are kept as state; the video views it makes are plain surfaces
 * that stay black.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

public final class RtcEngine {
    /** Told of the channel's events, on the main thread. */
    public interface EventHandler {
        void onJoinChannelSuccess(String channel, int uid);

        void onUserJoined(int uid);

        void onUserOffline(int uid);

        void onLeaveChannel();

        void onError(int code);
    }

    /** The token or the channel name is missing. */
    public static final int ERR_INVALID_ARGUMENT = 2;
    /** join was called while in a channel. */
    public static final int ERR_JOIN_CHANNEL_REJECTED = 17;

    private static RtcEngine instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final EventHandler handler;
    private String channel;
    private int remoteUid;
    private boolean audioMuted;
    private boolean videoEnabled = true;
    private boolean frontCamera = true;

    private RtcEngine(EventHandler handler) {
        this.handler = handler;
    }

    /** The one engine; a new create replaces the one before. */
    public static synchronized RtcEngine create(Context context, EventHandler handler) {
        if (instance != null) {
            instance.leaveChannel();
        }
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    /** Joins channelName as uid; the other member (remoteUid) is reported as joined. 0 or an error code. */
    public int joinChannel(String token, String channelName, int uid, int remoteUid) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(channelName)) {
            return -ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return -ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelName;
        this.remoteUid = remoteUid;
        main.post(() -> {
            if (channelName.equals(channel)) {
                handler.onJoinChannelSuccess(channelName, uid);
                handler.onUserJoined(remoteUid);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        main.post(handler::onLeaveChannel);
        return 0;
    }

    public boolean isInChannel() {
        return channel != null;
    }

    public int muteLocalAudioStream(boolean muted) {
        audioMuted = muted;
        return 0;
    }

    public boolean isLocalAudioMuted() {
        return audioMuted;
    }

    public int enableLocalVideo(boolean enabled) {
        videoEnabled = enabled;
        return 0;
    }

    public boolean isLocalVideoEnabled() {
        return videoEnabled;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public View createLocalView(Context context) {
        return new SurfaceView(context);
    }

    public View createRemoteView(Context context, int uid) {
        return new SurfaceView(context);
    }

    public int getRemoteUid() {
        return remoteUid;
    }
}
