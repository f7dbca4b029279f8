package app.params;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands objects from the screen that starts another to the screen started: the starter puts an
 * object under a key that travels in the Intent, the started screen removes it.
 */
public final class ParamCache {

    public static final class Holder {
        public static final ParamCache INSTANCE = new ParamCache();
    }

    public final ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<>();
}
