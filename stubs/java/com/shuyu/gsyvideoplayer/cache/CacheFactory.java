/*
 * Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.cache.CacheFactory (not served by any registry
 * here): which ICacheManager class the player engines read through; none means no cache.
 */
package com.shuyu.gsyvideoplayer.cache;

public final class CacheFactory {
    private static Class<? extends ICacheManager> cacheManager;
    private static ICacheManager instance;

    private CacheFactory() {
    }

    public static synchronized void setCacheManager(Class<? extends ICacheManager> manager) {
        cacheManager = manager;
        instance = null;
    }

    /** The one instance of the chosen cache manager, or null when none was set. */
    public static synchronized ICacheManager getCacheManager() {
        if (instance == null && cacheManager != null) {
            try {
                instance = cacheManager.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }
}
