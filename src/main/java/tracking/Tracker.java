package tracking;

import android.text.TextUtils;

import com.ov.base.log.ClientEvent;
import com.ov.base.log.ImPushEvent;
import com.ov.base.log.PageEvent;

import org.json.JSONObject;

import app.net.EventType;
import app.net.KeepAliveStrategy;
import io.reactivex.functions.Consumer;

/**
 * Writes the client's call-flow events (request sent, response received, ...) to the event log:
 * a ClientEvent with the event name, the call's channel and, where there is one, a session or peer
 * id.
 */
public final class Tracker {

    public static final class Holder {
        public static final Tracker instance = Tracker.instance;
    }

    /** Made here, so that either name is set whichever class is loaded first. */
    public static final Tracker instance = new Tracker();

    /** Names of the pages left, logged as page events and told to the match screen. */
    public static final Consumer<String> pageEvent = pageName -> {
        PageEvent event = new PageEvent();
        event.setPageName(pageName);
        KeepAliveStrategy.log(EventType.GlobalBehaviorEvent, event);
        app.event.BlockedUsers.MATCH_SEARCH.accept(pageName);
    };

    public void trackWith(String event, String channelName, String sessionId) {
        ClientEvent clientEvent = new ClientEvent(event, channelName);
        clientEvent.setExtData1(sessionId == null ? "" : sessionId);
        KeepAliveStrategy.log(EventType.ClientEvent, clientEvent);
    }

    public void track(String event, String channelName) {
        trackWith(event, channelName, "");
    }

    public void trackEvent(String event, String channelName) {
        trackWith(event, channelName, "");
    }

    public void logEvent(String event, String channelName) {
        trackWith(event, channelName, "");
    }

    public void logEventWithSession(String event, String channelName, String sessionId) {
        trackWith(event, channelName, sessionId);
    }

    public void report(String event, String channelName, String ext) {
        trackWith(event, channelName, ext);
    }

    /** An event about the call with the peer user. */
    public void reportEvent(String event, String peerId) {
        ClientEvent clientEvent = new ClientEvent(event, "");
        clientEvent.setExtData1(peerId == null ? "" : peerId);
        KeepAliveStrategy.log(EventType.ClientEvent, clientEvent);
    }

    /**
     * A chat message that arrived while the app runs: when its content carries the recordId of a
     * pushed message, the arrival is logged like a push.
     */
    public static void trackMessage(String content, String targetId) {
        String recordId = "";
        try {
            recordId = new JSONObject(content).optString("recordId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(recordId)) {
            KeepAliveStrategy.log(EventType.IMPushEvent, new ImPushEvent("receive", recordId, targetId, "online"));
        }
    }
}
