/*
 * Receives ExoPlayer events and forwards them to a PlayerCallEngine reached through the listener
 * field. Both handlers cast listener to PlayerCallbackImpl, and both do nothing while it is null.
 * A playback error is labelled and handed to a PlayerErrorTask on a new thread. READY fires the
 * load and start callbacks once, or marks playback as pending, and ENDED fires completion once.
 * The constructor only stores its arguments, so exoPlayer, dataSourceFactory and listener must be
 * assigned by other code.
 */
package com.ov.onevideo.exo;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;

import playback.PlayerCallbackImpl;
import playback.PlayerErrorTask;
import app.call.rtc.impl.PlayerCallEngine;

public final class ExoPlayerListener implements Player.EventListener
{
    public Context context;
    public DefaultDataSourceFactory dataSourceFactory;
    public SimpleExoPlayer exoPlayer;
    public ArrayList<String> urls;
    public boolean prepared;
    public int state;
    /**
     * Must be a PlayerCallbackImpl when non-null, or the casts in the handlers throw
     * ClassCastException.
     */
    public PlayerCallback listener;
    public PlayerView playerView;
    public boolean autoPlay;
    /**
     * Set on the first handled READY; nothing in this class clears it.
     */
    private boolean startReported;

    public interface PlayerCallback
    {
    }

    public ExoPlayerListener(final Context context, final ArrayList<String> urls, final boolean autoPlay, final PlayerView playerView)
    {
        this.context = context;
        this.urls = urls;
        this.prepared = false;
        this.state = 0;
        this.autoPlay = autoPlay;
        this.playerView = playerView;
    }

    /**
     * Turns error.type into a label, for example TYPE_RENDERER becomes "render". Any type not
     * listed keeps the string "null".
     */
    @Override
    public final void onPlayerError(final ExoPlaybackException error)
    {
        int errorCode = error.type;
        String errorMsg = error.getMessage();

        String errorType = "null";
        switch (error.type)
        {
            case ExoPlaybackException.TYPE_SOURCE:
                errorType = "source";
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                errorType = "render";
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                errorType = "unexpected";
                break;
            case ExoPlaybackException.TYPE_REMOTE:
                errorType = "remote";
                break;
        }

        if(listener != null) {
            PlayerCallEngine engine = ((PlayerCallbackImpl) listener).engine;

            String currentPlayUrl = engine.videoInfo.getVideoFileUrl();


            // The task gets the engine, the label and the exception message, and runs off the
            // thread that delivered the callback.
            new Thread(new PlayerErrorTask(engine , errorType , errorMsg)).start();
        }
    }

    @Override
    public final void onPlayerStateChanged(final boolean b, final int i)
    {
        // Only READY and ENDED are handled, and the playWhenReady argument is not consulted. READY
        // is reported again after rebuffering, so startReported keeps the start callbacks to once
        // per video.
        switch(i)
        {
            case Player.STATE_READY:
                if(listener != null) {
                    PlayerCallbackImpl callback = (PlayerCallbackImpl) listener;
                    System.currentTimeMillis();
                    PlayerCallEngine engine = callback.engine;
                    long startTime = engine.startTime;
                    // Nothing happens once the engine is stopped or start has been reported.
                    if(!engine.stopped && !startReported) {
                        startReported = true;
                        if(engine.playAllowed) {
                            engine.playbackListener.onVideoLoaded();
                            engine.playbackListener.onVideoStart();
                            // The player that is told to play is found through
                            // engine.videoView.player rather than this instance's exoPlayer field.
                            // Either lookup being null silently skips the call.
                            ExoPlayerListener playerListener = engine.videoView.player;
                            if(playerListener != null) {
                                SimpleExoPlayer player = playerListener.exoPlayer;
                                if(player != null) {
                                    player.setPlayWhenReady(true);
                                }
                            }
                        } else {
                            // Playback is deferred until it is allowed
                            engine.pendingPlay = true;
                        }
                    }
                }
                break;
            case Player.STATE_ENDED:
                if(listener != null) {
                    PlayerCallEngine engine = ((PlayerCallbackImpl) listener).engine;
                    // The completed flag keeps onVideoComplete to once per engine even if ENDED
                    // arrives again. Removing timeoutRunnable from engine.handler first keeps a
                    // pending timeout from running after completion.
                    if(!engine.completed) {
                        engine.handler.removeCallbacks(engine.timeoutRunnable);
                        engine.completed = true;
                        engine.playbackListener.onVideoComplete();
                    }
                }
                break;
        }
    }
}
