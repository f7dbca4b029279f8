package app.scroll.content;

import app.scroll.api.AppBarStateListener;

/**
 * A scrolling content under an app bar: whether the bar is fully expanded and fully collapsed.
 */
public class ContentWrapper implements AppBarStateListener {
    public boolean appBarExpanded;
    public boolean appBarCollapsed;
}
