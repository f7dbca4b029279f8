package im;

import org.json.JSONObject;

/**
 * Receives the app's own socket IM events: the event name, its JSON payload (may be null) and the
 * message id the server gave it.
 */
public interface ImMessageListener {
    void handle(String msgType, JSONObject json, String msgId);
}
