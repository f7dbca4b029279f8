package app.scroll.api;

/**
 * Told how far the app bar above a scrolling content is expanded.
 */
public interface AppBarStateListener {
}
