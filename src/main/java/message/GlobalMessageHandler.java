package message;

import org.json.JSONObject;

/**
 * Receives a server message (event name, its JSON, the sender's id) registered with
 * GlobalMessageDispatcher.
 */
public interface GlobalMessageHandler {
    void handle(String event, JSONObject json, String canonicalId);
}
