package im;

import org.json.JSONObject;

/**
 * Receives the events of the app's IM socket: the event's name, its data and the id the server
 * gave the message.
 */
public interface ImMessageListener {
    void handle(String msgType, JSONObject json, String msgId);
}
