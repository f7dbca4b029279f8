package playback;

import com.ov.base.log.LivCallEvent;
import com.ov.network.biz.entity.CommonBean;

import app.call.rtc.impl.PlayerCallEngine;
import app.net.EventType;
import app.net.KeepAliveStrategy;

/**
 * Reports a playback error of the player engine's call video as a live-call event (channel,
 * error type and message), off the player's thread.
 */
public final class PlayerErrorTask implements Runnable {
    public final PlayerCallEngine engine;
    public final String errorType;
    public final String errorMsg;

    public PlayerErrorTask(PlayerCallEngine engine, String errorType, String errorMsg) {
        this.engine = engine;
        this.errorType = errorType;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        CommonBean.IyhVideoCall call = engine.videoInfo;
        String channelName = call == null ? "" : call.getChannelName();
        KeepAliveStrategy.log(EventType.LiveCallEvent, new LivCallEvent(channelName, "player_error", errorType, errorMsg));
    }
}
