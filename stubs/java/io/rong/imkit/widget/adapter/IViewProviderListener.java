/*
 * Stands in for RongCloud IMKit's io.rong.imkit.widget.adapter.IViewProviderListener (RongCloud IM is not served by any registry here): told when a view inside a list row is clicked or long-clicked.
 */
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
