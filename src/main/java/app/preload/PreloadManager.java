package app.preload;

/**
 * Whether home's start-up preload has run.
 */
public final class PreloadManager {
    public volatile boolean preloaded;

    public static final class Holder {
        public static final PreloadManager instance = new PreloadManager();
    }
}
