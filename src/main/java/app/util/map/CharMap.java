package app.util.map;

import java.util.Map;

/**
 * A map providing access by char object or the primary type char.
 *
 * @param <V> the type of the value.
 */
public interface CharMap<V> extends Map<Character, V> {

    /**
     * @param key the char key to search.
     * @return the mapped value.
     */
    V getByChar(char key);

    /**
     * An Entry providing access by char key.
     *
     * @param <V> type of the value.
     */
    interface CharEntry<V> {
        /**
         * @return the char key.
         */
        char key();

        /**
         * @return the value object.
         */
        V value();
    }

}
