/*
 * Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.cache.ICacheManager (not served by any registry
 * here): keeps the bytes of played videos on disk.
 */
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

public interface ICacheManager {
    /** The cache implementation's read source for the player engine, or null to read without a cache. */
    Object getDataSourceFactory(Context context);

    void clearCache(Context context);
}
