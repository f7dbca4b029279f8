/*
 * Supplies a shared, stateless empty int-keyed map: lookups and removals report nothing, size is
 * zero, views are the empty Collections sets and list, and every insertion path throws
 * UnsupportedOperationException.
 */
package app.util.map;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class EmptyMaps {

    /**
     * One instance suffices because the class holds no fields; callers can hand out EMPTY wherever
     * an IntKeyMap<Object> is needed.
     */
    public static final EmptyIntMap EMPTY = new EmptyIntMap();

    public static final class EmptyIntMap implements IntKeyMap<Object> {

        @Override
        public Object get(int index) {
            return null;
        }

        @Override
        public Object putIndexed(int index, Object value) {
            throw new UnsupportedOperationException("put");
        }

        /**
         * Removals and clear are silent no-ops that return null instead of throwing, unlike the
         * put methods.
         */
        @Override
        public Object remove(int index) {
            return null;
        }

        @Override
        public Iterable<IntEntry<Object>> entries() {
            return Collections.emptySet();
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public int size() {
            return 0;
        }

        @Override
        public boolean containsKey(Object key) {
            return false;
        }

        @Override
        public boolean containsValue(Object value) {
            return false;
        }

        @Override
        public void clear() {
        }

        @Override
        public Set<Integer> keySet() {
            return Collections.emptySet();
        }

        @Override
        public Collection<Object> values() {
            return Collections.emptyList();
        }

        @Override
        public Set<Entry<Integer, Object>> entrySet() {
            return Collections.emptySet();
        }

        /**
         * get(Object) and remove(Object) serve the Map side with boxed keys, while get(int) and
         * remove(int) take primitive keys; all four return null.
         */
        @Override
        public Object get(Object key) {
            return null;
        }

        @Override
        public Object put(Integer key, Object value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void putAll(Map<? extends Integer, ?> m) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object remove(Object key) {
            return null;
        }
    }
}
