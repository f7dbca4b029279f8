package ui.message;

import rx.Consumer2;

/**
 * Receives the count from requestCount. Any value that is not an Integer throws
 * ClassCastException.
 */
public final class TabClickConsumer implements Consumer2 {
    @Override
    public void accept(Object o) {
        Integer value = (Integer) o;
        int type = TabAdapter.TabViewHolder.defaultType;
    }
}
