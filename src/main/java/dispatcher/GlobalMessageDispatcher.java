package dispatcher;

import java.util.concurrent.ConcurrentHashMap;

import message.GlobalMessageHandler;

/**
 * Keeps one handler per server event; cast() makes the given handler the receiver of the event.
 */
public final class GlobalMessageDispatcher {
    public final ConcurrentHashMap<String, GlobalMessageHandler> handlers = new ConcurrentHashMap<>();

    public final void cast(String event, GlobalMessageHandler handler) {
        handlers.put(event, handler);
    }

    public static final class Holder {
        public static final GlobalMessageDispatcher instance = new GlobalMessageDispatcher();
    }
}
