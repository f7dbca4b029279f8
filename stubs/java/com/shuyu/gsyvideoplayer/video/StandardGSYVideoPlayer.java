/*
 * Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (not served by any
 * registry here): a video view with a top bar (back button, title), a fullscreen button and a play/pause
 * button. Playback is handed to the IPlayerManager class chosen in PlayerFactory (Exo2PlayerManager:
 * ExoPlayer).
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

/**
 * Builds its controls in code, hands playback to the manager that PlayerFactory gives on each
 * startPlayLogic, and reacts to that manager's prepared, completion and error calls. Unlike
 * GSYVideoPlayer's StandardGSYVideoPlayer, this stub has no slide gestures for seeking, volume or
 * brightness; a tap on the video only toggles play.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements IPlayerManager.Listener {
    private final FrameLayout surfaceContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView startButton;
    private IPlayerManager manager;
    private VideoAllCallBack callBack;
    private String url;
    private String title = "";
    private boolean touchWidget = true;
    private boolean lockLand;
    private boolean startAfterPrepared = true;
    private int playPosition = -1;
    private long seekOnStart;
    private boolean prepared;
    private boolean pausedByHost;
    private boolean fullscreen;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float density = context.getResources().getDisplayMetrics().density;
        int bar = (int) (48 * density);

        surfaceContainer = new FrameLayout(context);
        addView(surfaceContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceContainer.setOnClickListener(v -> {
            if (touchWidget) {
                togglePlay();
            }
        });

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(backButton, new LinearLayout.LayoutParams(bar, bar));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.TOP));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setOnClickListener(v -> toggleFullscreen());
        addView(fullscreenButton, new LayoutParams(bar, bar, Gravity.BOTTOM | Gravity.END));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> togglePlay());
        addView(startButton, new LayoutParams(bar * 2, bar * 2, Gravity.CENTER));
    }

    /** Sets the address to play and the title shown in the top bar. */
    public boolean setUp(String url, String title) {
        this.url = url;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        this.startAfterPrepared = startAfterPrepared;
    }

    /** The item's index when the player sits in a list. */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** The player that is playing now (this one; a fullscreen copy is not made). */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** Prepares the video and, when set to, starts it once prepared. */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        prepared = false;
        manager = PlayerFactory.getPlayManager();
        if (callBack != null) {
            callBack.onStartPrepared(url, title);
        }
        View view = manager.initVideoPlayer(getContext(), url, this);
        surfaceContainer.removeAllViews();
        surfaceContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton.setVisibility(GONE);
    }

    @Override
    public void onPrepared() {
        prepared = true;
        if (seekOnStart > 0) {
            manager.seekTo(seekOnStart);
        }
        if (startAfterPrepared && !pausedByHost) {
            manager.start();
        } else {
            startButton.setVisibility(VISIBLE);
        }
        if (callBack != null) {
            callBack.onPrepared(url, title);
        }
    }

    @Override
    public void onCompletion() {
        startButton.setVisibility(VISIBLE);
        if (callBack != null) {
            callBack.onAutoComplete(url, title);
        }
    }

    @Override
    public void onError(Exception error) {
        startButton.setVisibility(VISIBLE);
        if (callBack != null) {
            callBack.onPlayError(url, title);
        }
    }

    private void togglePlay() {
        if (manager == null) {
            startPlayLogic();
            return;
        }
        if (manager.isPlaying()) {
            manager.pause();
            startButton.setVisibility(VISIBLE);
        } else {
            manager.start();
            startButton.setVisibility(GONE);
        }
    }

    private void toggleFullscreen() {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        // In this stub, fullscreen only flips this flag and, with lockLand, asks the activity for
        // landscape, so the view itself is not enlarged. GSYVideoPlayer instead shows a fullscreen
        // copy of the player over the window.
        fullscreen = !fullscreen;
        if (lockLand) {
            activity.setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void onVideoPause() {
        pausedByHost = true;
        if (manager != null && manager.isPlaying()) {
            manager.pause();
            startButton.setVisibility(VISIBLE);
        }
    }

    /** Goes on from where onVideoPause stopped; seek asks to seek back to that position first. */
    public void onVideoResume(boolean seek) {
        if (!pausedByHost) {
            return;
        }
        pausedByHost = false;
        if (manager != null && prepared) {
            if (seek) {
                manager.seekTo(manager.getCurrentPosition());
            }
            manager.start();
            startButton.setVisibility(GONE);
        }
    }

    public void release() {
        if (manager != null) {
            manager.release();
            manager = null;
        }
        surfaceContainer.removeAllViews();
        prepared = false;
    }
}
