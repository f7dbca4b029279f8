/*
 * Adapts a list to the wheel adapter interface, returning items by index and the list's size.
 */
package app.list;

import cn.addapp.pickers.adapter.WheelAdapter;

import java.util.List;

public final class SafeListWrapper<T> implements WheelAdapter {
    public List<T> items;

    public SafeListWrapper(List<T> items) {
        this.items = items;
    }

    // Returns an empty string for an index outside the list
    public final Object getItem(int index) {
        // With three items, indices 0 to 2 return the element, while 3 or -1 fall through to the
        // empty string.
        if (index >= 0 && index < this.items.size()) {
            return this.items.get(index);
        }
        return "";
    }

    public final int size() {
        return this.items.size();
    }
}
