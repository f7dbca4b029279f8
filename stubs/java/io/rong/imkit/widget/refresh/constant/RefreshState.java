/*
 * Stands in for RongCloud IMKit's io.rong.imkit.widget.refresh.constant.RefreshState (RongCloud IM is not served by any registry here): how a list's pull to refresh or load more ended.
 */
package io.rong.imkit.widget.refresh.constant;

public enum RefreshState {
    RefreshFinish,
    LoadFinish
}
