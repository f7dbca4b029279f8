/*
 * Provides one shared, thread-safe map of entities through a lazily loaded holder.
 */
package store;

import java.util.concurrent.ConcurrentHashMap;

public final class CommandRegistry {
    public final ConcurrentHashMap entities = new ConcurrentHashMap();

    public static final class InstanceHolder {

        /**
         * The instance field is not final, so it can be replaced and later callers would then see
         * the new registry.
         */
        public static CommandRegistry instance = new CommandRegistry();
    }
}
