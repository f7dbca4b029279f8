/*
 * A PlayerView with no on-screen controls that scales its video with RESIZE_MODE_ZOOM to fill the
 * view, cropping any overflow, and carries public fields for a player listener and a callback that
 * other code sets and reads.
 */
package com.ov.onevideo.exo;

import android.content.Context;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

public class ExoGoVideoView extends PlayerView {

    public ExoPlayerListener player;

    public ExoPlayerListener.PlayerCallback videoListener;

    public void setVideoListener(ExoPlayerListener.PlayerCallback playerCallback) {
        videoListener = playerCallback;
    }

    public ExoGoVideoView(Context context) {
        super(context);
        setUseController(false);
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
    }
}
