package command;

import org.json.JSONObject;

import message.GlobalMessageHandler;

/**
 * Hands a text that arrived over IM to the page that receives "onGlobalText", if one does.
 */
public final class GlobalTextTask implements Runnable {
    public final GlobalMessageHandler handler;
    public final JSONObject json;
    public final String senderUserId;

    public GlobalTextTask(GlobalMessageHandler handler, JSONObject json, String senderUserId) {
        this.handler = handler;
        this.json = json;
        this.senderUserId = senderUserId;
    }

    @Override
    public void run() {
        if (handler != null) {
            handler.handle("onGlobalText", json, senderUserId);
        }
    }
}
