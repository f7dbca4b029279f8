/*
 * Stands in for RongCloud IMKit's io.rong.imkit.event.Event (RongCloud IM is not served by any registry here): events the kit's view models post to their views.
 */
package io.rong.imkit.event;

import io.rong.imkit.widget.refresh.constant.RefreshState;

public class Event {
    /** A list reload asked for by a pull has ended. */
    public static class RefreshEvent {
        public final RefreshState state;

        public RefreshEvent(RefreshState state) {
            this.state = state;
        }
    }
}
