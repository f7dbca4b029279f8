/*
 * Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.IPlayerManager (not served by any registry
 * here): the engine that plays one video for a player view.
 */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.View;

public interface IPlayerManager {
    /** Told when the engine is ready, when the video ends, and when playback fails. */
    interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(Exception error);
    }

    /** Prepares url (read through the cache manager when one is set) and returns the view that shows it. */
    View initVideoPlayer(Context context, String url, Listener listener);

    void seekTo(long positionMs);

    void start();

    void pause();

    boolean isPlaying();

    long getCurrentPosition();

    void release();
}
