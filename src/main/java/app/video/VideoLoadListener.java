/*
 * Uses VideoLoadState as the shared record for one load. The caller sets url and activity.
 * onStartPrepared writes startTime, and onPrepared marks the state as reported and sends a
 * ResourceEvent with the elapsed time, the network type and an environment-specific domain.
 */
package app.video;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import network.EnvConfig;
import app.net.EventType;
import app.net.KeepAliveStrategy;
import network.NetworkStatus;

import com.ov.base.log.ResourceEvent;

/**
 * Times one video load: onStartPrepared stamps the start time and onPrepared logs the elapsed milliseconds
 * as a resource event.
 */
public final class VideoLoadListener extends GSYSampleCallBack {
    public final VideoLoadState state;

    public VideoLoadListener(VideoLoadState state) {
        this.state = state;
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
        state.startTime = System.currentTimeMillis();
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // reported is set on every onPrepared call, before the event is built.
        state.reported = true;
        // If onPrepared arrives without onStartPrepared, startTime is still 0, and the elapsed
        // value becomes the full current epoch time in milliseconds.
        long time = System.currentTimeMillis()-state.startTime;
        ResourceEvent event = new ResourceEvent();
        event.setEvent("success");
        EnvConfig config = EnvConfig.Holder.instance;
        // Production and test each get their own host, and any other environment logs an empty
        // domain.
        event.setDomain(config.isProduction() ? "https://app.service.example" : config.isTest() ? "https://test-app.service.example" : "");
        event.setUrl(state.url);
        event.setSource("video");
        event.setTime_consuming(""+time);
        event.setNet_status(NetworkStatus.getNetworkType(state.activity)+"");
        event.setLoad_type("net");
        KeepAliveStrategy.log(EventType.ResourceEvent, event);
    }
}
