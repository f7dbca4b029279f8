/*
 * Receives the value from the message tab's count request and casts it to Integer.
 */
package ui.message;

import io.reactivex.functions.Consumer;

public final class TabClickConsumer implements Consumer {
    @Override
    public void accept(Object o) {
        // A value that is not an Integer throws a ClassCastException here.
        Integer value = (Integer) o;
        int type = TabAdapter.TabViewHolder.defaultType;
    }
}
