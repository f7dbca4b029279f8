/*
 * Keeps one shared player: Holder, InstanceHolder and SoundHolder all give the same instance. play
 * and stop are synchronized on it, and play stops and releases the old sound before starting a new
 * one.
 */
package sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/** Plays the app's sounds (files under assets/sound), one at a time. */
public final class SoundManager {

    public static final class Holder {
        public static final SoundManager INSTANCE = new SoundManager();
    }

    public static final class InstanceHolder {
        public static final SoundManager instance = Holder.INSTANCE;
    }

    public static final class SoundHolder {
        public static final SoundManager instance = Holder.INSTANCE;
    }

    private MediaPlayer player;

    /** Plays the asset at assetPath, over and over when loop is set; a sound still playing stops. */
    public synchronized void play(Context context, String assetPath, boolean loop) {
        // Runs before the context check, so play with a null context still silences the current
        // sound.
        stop();
        if (context == null) {
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The asset descriptor is closed when this block ends, after prepare has read from it.
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetPath)) {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.setLooping(loop);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Stored only after start succeeds. On failure the new player is released, and the old
            // one is already stopped, so nothing plays.
            player = mediaPlayer;
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
    }
}
