package playback;

import com.ov.onevideo.exo.ExoPlayerListener;

import app.call.rtc.impl.PlayerCallEngine;

/** The player engine's callback on its ExoPlayer: player events are handed to [engine]. */
public final class PlayerCallbackImpl implements ExoPlayerListener.PlayerCallback {
    public final PlayerCallEngine engine;

    public PlayerCallbackImpl(PlayerCallEngine engine) {
        this.engine = engine;
    }
}
