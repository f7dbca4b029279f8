/*
 * Stands in for GSYVideoPlayer-exo2's tv.danmaku.ijk.media.exo2.Exo2PlayerManager (not served by any
 * registry here): plays the video with ExoPlayer (SimpleExoPlayer) into a PlayerView, reading through the
 * cache manager of CacheFactory when one is set.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * Drives ExoPlayer directly and hands back its own PlayerView; GSYVideoPlayer's Exo2PlayerManager
 * instead wraps ExoPlayer in an IjkMediaPlayer-style player and draws onto the surface that
 * GSYVideoPlayer supplies.
 */
public class Exo2PlayerManager implements IPlayerManager {
    private SimpleExoPlayer player;

    @Override
    public View initVideoPlayer(Context context, String url, Listener listener) {
        release();
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
        ICacheManager cacheManager = CacheFactory.getCacheManager();
        Object factory = cacheManager == null ? null : cacheManager.getDataSourceFactory(context);
        if (factory instanceof DataSource.Factory) {
            builder.setMediaSourceFactory(new DefaultMediaSourceFactory((DataSource.Factory) factory));
        }
        player = builder.build();
        // Only prepared, completion and error reach the listener here; buffering, video size and
        // seek-completion events, which the library's player reports, are not passed on.
        player.addListener(new Player.Listener() {
            private boolean prepared;

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && !prepared) {
                    prepared = true;
                    listener.onPrepared();
                } else if (state == Player.STATE_ENDED) {
                    listener.onCompletion();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                listener.onError(error);
            }
        });
        PlayerView view = new PlayerView(context);
        view.setUseController(false);
        switch (GSYVideoType.getShowType()) {
            case GSYVideoType.SCREEN_MATCH_FULL:
                view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                break;
            case GSYVideoType.SCREEN_TYPE_FULL:
                view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                break;
            default:
                view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                break;
        }
        view.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        return view;
    }

    @Override
    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    @Override
    public void start() {
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
