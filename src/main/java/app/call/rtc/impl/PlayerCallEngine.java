package app.call.rtc.impl;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.ov.network.biz.entity.CommonBean;
import com.ov.onevideo.exo.ExoGoVideoView;
import com.ov.onevideo.exo.ExoPlayerListener;

import java.util.ArrayList;

import app.attribution.VideoCall;
import playback.PlayerCallbackImpl;
import ta.VideoCallState;

/**
 * The engine of calls in "player" mode: the other side's video is the call's video file (videoFileUrl),
 * played by ExoPlayer in an ExoGoVideoView. The call counts as connected when the video starts and ends
 * with it; a video that isn't ready within LOAD_TIMEOUT_MS times the call out.
 */
public final class PlayerCallEngine extends VideoCallState implements VideoCall {
    /** Told by ExoPlayerListener when the video is loaded, starts and completes. */
    public interface PlaybackListener {
        void onVideoLoaded();

        void onVideoStart();

        void onVideoComplete();
    }

    public static final long LOAD_TIMEOUT_MS = 15000L;

    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CommonBean.IyhVideoCall videoInfo;
    public ExoGoVideoView videoView;
    public long startTime;
    public boolean stopped;
    public boolean playAllowed;
    public boolean pendingPlay;
    public boolean completed;
    public boolean cameraOn;

    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!completed && !stopped && events != null) {
                events.onTimeout();
            }
        }
    };

    public final PlaybackListener playbackListener = new PlaybackListener() {
        @Override
        public void onVideoLoaded() {
            handler.removeCallbacks(timeoutRunnable);
        }

        @Override
        public void onVideoStart() {
            if (events != null) {
                events.onConnected();
            }
        }

        @Override
        public void onVideoComplete() {
            if (events != null) {
                events.OnHangup();
            }
        }
    };

    public PlayerCallEngine(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void join(CommonBean.IyhVideoCall call, String userId, VideoCallEvents callback) {
        this.videoInfo = call;
        this.events = callback;
        String url = call.getVideoFileUrl();
        ArrayList<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            urls.add(url);
        }
        videoView = new ExoGoVideoView(activity);
        ExoPlayerListener listener = new ExoPlayerListener(activity, urls, false, videoView);
        listener.listener = new PlayerCallbackImpl(this);
        listener.dataSourceFactory = new DefaultDataSourceFactory(activity);
        listener.exoPlayer = new SimpleExoPlayer.Builder(activity).build();
        listener.exoPlayer.addListener(listener);
        videoView.player = listener;
        videoView.setVideoListener(listener.listener);
        videoView.setPlayer(listener.exoPlayer);
        if (events != null) {
            events.bindRemoteView(videoView);
        }
        if (urls.isEmpty()) {
            if (events != null) {
                events.OnError();
            }
            return;
        }
        listener.exoPlayer.setMediaSource(new ProgressiveMediaSource.Factory(listener.dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(urls.get(0)))));
        listener.exoPlayer.setPlayWhenReady(false);
        listener.exoPlayer.prepare();
        listener.prepared = true;
        startTime = System.currentTimeMillis();
        handler.postDelayed(timeoutRunnable, LOAD_TIMEOUT_MS);
    }

    /** Lets the video play: at once when it is ready already, else as soon as it is. */
    @Override
    public void start() {
        playAllowed = true;
        if (pendingPlay && !stopped) {
            pendingPlay = false;
            playbackListener.onVideoLoaded();
            playbackListener.onVideoStart();
            if (videoView != null && videoView.player != null && videoView.player.exoPlayer != null) {
                videoView.player.exoPlayer.setPlayWhenReady(true);
            }
        }
    }

    /** There is no camera stream in this mode; the choice is kept. */
    @Override
    public void initLocalStream(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    /** There is no camera in this mode. */
    @Override
    public void switchCamera() {
    }

    /** The call screen's camera toggle, as for the RTC engine; there is no camera stream in this mode. */
    @Override
    public void setMuted(boolean cameraOn) {
        initLocalStream(cameraOn);
    }

    @Override
    public void destroy() {
        stopped = true;
        handler.removeCallbacks(timeoutRunnable);
        if (videoView != null) {
            ExoPlayerListener listener = videoView.player;
            if (listener != null && listener.exoPlayer != null) {
                listener.exoPlayer.release();
                listener.exoPlayer = null;
            }
            videoView.setPlayer(null);
        }
    }
}
