/*
 * Stands in for RongCloud IMKit's io.rong.imkit.widget.adapter.ProviderManager (RongCloud IM is not served by any registry here): the ordered row providers of a list; an item gets the first provider that takes it, and its index is the row's view type.
 */
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager<T> {
    private final List<IViewProvider<T>> providers = new ArrayList<>();

    public void addProvider(IViewProvider<T> provider) {
        providers.add(provider);
    }

    /** Puts provider in the place of the one of class oldClass (or at the front when there is none). */
    public void replaceProvider(Class<?> oldClass, IViewProvider<T> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldClass) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(0, provider);
    }

    public void removeProvider(IViewProvider<T> provider) {
        providers.remove(provider);
    }

    public List<IViewProvider<T>> getProviders() {
        return providers;
    }

    /** The view type of item, or -1 when no provider takes it. */
    public int getItemViewType(T item) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(item)) {
                return i;
            }
        }
        return -1;
    }

    public IViewProvider<T> getProvider(int viewType) {
        return viewType >= 0 && viewType < providers.size() ? providers.get(viewType) : null;
    }

    public IViewProvider<T> getProvider(T item) {
        return getProvider(getItemViewType(item));
    }
}
