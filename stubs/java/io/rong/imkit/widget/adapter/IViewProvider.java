/*
 * Stands in for RongCloud IMKit's io.rong.imkit.widget.adapter.IViewProvider (RongCloud IM is not served by any registry here): makes and fills the rows of one kind of item in a list.
 */
package io.rong.imkit.widget.adapter;

import android.view.ViewGroup;

import java.util.List;

public interface IViewProvider<T> {
    boolean isItemViewType(T item);

    ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(ViewHolder holder, T item, int position, List<T> list, IViewProviderListener<T> listener);
}
