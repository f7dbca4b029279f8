package stat;

import com.ov.base.log.PageEvent;

import app.net.EventType;
import app.net.KeepAliveStrategy;
import app.net.NavAction;
import app.net.PageState;

/**
 * Tracks the page in front: a start (activity) or page (fragment) call opens a PageEvent, the
 * exit or action call closes it with its duration and hands it to the event log.
 */
public final class PageTracker {
    public static final PageTracker instance = new PageTracker();

    private PageEvent current;

    public final synchronized void trackStart(PageState entry, String pageName) {
        PageEvent event = new PageEvent();
        event.setPageName(pageName);
        event.setEntryType(entry);
        current = event;
    }

    public final void trackPage(PageState entry, String pageName) {
        trackStart(entry, pageName);
    }

    public final synchronized void trackExit(NavAction exit) {
        PageEvent event = current;
        if (event == null) {
            return;
        }
        current = null;
        event.setExitType(exit);
        event.setDuring(System.currentTimeMillis() - event.getStartTime());
        KeepAliveStrategy.log(EventType.GlobalBehaviorEvent, event);
    }

    public final void trackAction(NavAction exit) {
        trackExit(exit);
    }
}
