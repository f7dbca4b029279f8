/*
 * Returns the map's value for the key, or null when absent; a null key throws
 * NullPointerException, as ConcurrentHashMap rejects null keys.
 */
package app.util.cache;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheLookup {

    public static Object getOrDefaultValue(ConcurrentHashMap concurrentHashMap, Object entry) {
        return concurrentHashMap.getOrDefault(entry, null);
    }
}
