/*
 * Plays one video whose address comes from the "url" intent extra, and finishes at once when that
 * extra is missing or empty. onCreate stores the activity, player and url in a VideoLoadState,
 * which the back and report click listeners and the VideoLoadListener callback all receive. The
 * player is configured with GSYVideoOptionBuilder and started, and the lifecycle methods pause,
 * resume and release it.
 */
package com.miritix.biz.business.media.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.StatusBarUtils;

import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixrorex.chat.R;

import app.loader.ResourceManager;

import viewstyle.ViewStyler;

import dialog.BackClickListener;
import dialog.ReportClickListener;

import app.video.VideoLoadListener;
import app.video.VideoLoadState;

import app.pagelog.PageLogConfig;

/**
 * 单视频播放
 */
public class IyhSingleVideoAty extends BaseAty{

    public VideoLoadState videoState = new VideoLoadState();

    @Override
    @Subscribe
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoLoadState state = videoState;
        setContentView(R.layout.activity_sile_vio);
        StatusBarUtils.makeStatusBarTransparent(this);
        state.activity = this;
        // The player is assigned before the url check, so onPause and onDestroy can still reach it
        // when the activity finishes early.
        state.player = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
        AppCompatImageView backIcon = (AppCompatImageView) state.activity.findViewById(R.id.iv_back);
        ResourceManager resourceManager = ResourceManager.INSTANCE;
        backIcon.setImageDrawable(resourceManager.loadImage(state.activity, "iyh_ic_back.png"));
        ((AppCompatImageView) state.activity.findViewById(R.id.iv_more))
                .setImageDrawable(resourceManager.loadImage(state.activity, "iyh_ic_more.png"));
        ViewStyler.applyIconDirection((ImageView) state.activity.findViewById(R.id.iv_back));
        state.url = state.activity.getIntent().getStringExtra("url");
        // A null or empty url ends the activity before any click listener, playback setup or page
        // logging is done.
        if (TextUtils.isEmpty(state.url)) {
            state.activity.finish();
            return;
        }
        state.activity.findViewById(R.id.back_root).setOnClickListener(new BackClickListener(state, 1));
        state.activity.findViewById(R.id.report_root).setOnClickListener(new ReportClickListener(state, 1));
        // The builder enables touch gestures, locks landscape, starts playback as soon as the
        // video is prepared, and begins at position 0. VideoLoadListener receives the player
        // callbacks along with the shared state.
        new GSYVideoOptionBuilder().setIsTouchWiget(true).setUrl(state.url).setLockLand(true).setStartAfterPrepared(true).setPlayPosition(0)
                .setVideoAllCallBack(new VideoLoadListener(state)).build(state.player);
        // The player's own title, back and fullscreen controls are hidden, so this screen's back
        // and report roots handle those actions.
        state.player.getTitleTextView().setVisibility(View.GONE);
        state.player.getBackButton().setVisibility(View.GONE);
        state.player.getFullscreenButton().setVisibility(View.GONE);
        state.player.startPlayLogic();
        // The broadcaster id extra is registered for page logging. Any exception here is only
        // printed, so a logging failure does not stop the screen from opening.
        try {
            PageLogConfig.setBroadcasterForPage(IyhSingleVideoAty.class, getIntent().getStringExtra("_broadcasterId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        // Pause and resume act on getCurrentPlayer(), the player the library reports as current,
        // rather than the layout view stored in the state.
        videoState.player.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        videoState.player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VideoLoadState state = videoState;
        // The player is released whether or not it reached the prepared state.
        state.player.getCurrentPlayer().release();
    }
}
