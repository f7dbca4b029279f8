/*
 * Stands in for GSYVideoPlayer-exo2's tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager (not served by any
 * registry here): keeps played videos in ExoPlayer's own disk cache (SimpleCache, least recently used
 * videos dropped past 512 MB) under the app's cache folder.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;

public class ExoPlayerCacheManager implements ICacheManager {
    private static final long MAX_BYTES = 512L * 1024 * 1024;
    private static SimpleCache cache;

    private static synchronized SimpleCache cache(Context context) {
        if (cache == null) {
            File dir = new File(context.getCacheDir(), "exo-video-cache");
            cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(MAX_BYTES), new ExoDatabaseProvider(context));
        }
        return cache;
    }

    /** A CacheDataSource.Factory over the network (or file) source. */
    @Override
    public Object getDataSourceFactory(Context context) {
        Context app = context.getApplicationContext();
        return new CacheDataSource.Factory()
                .setCache(cache(app))
                .setUpstreamDataSourceFactory(new DefaultDataSourceFactory(app))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    @Override
    public void clearCache(Context context) {
        SimpleCache c = cache(context.getApplicationContext());
        for (String key : c.getKeys()) {
            c.removeResource(key);
        }
    }
}
