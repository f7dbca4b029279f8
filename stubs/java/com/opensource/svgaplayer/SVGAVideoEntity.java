/*
 * Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity (SVGAPlayer is not served by any
 * registry here): a decoded movie: its size, frame rate and frame count, its images and its sprites.
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.proto.SpriteEntity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SVGAVideoEntity {
    private final float videoWidth;
    private final float videoHeight;
    private final int fps;
    private final int frames;
    private final Map<String, Bitmap> images;
    private final List<SpriteEntity> sprites;
    private boolean antiAlias = true;

    /**
     * Takes the decoded parts directly and keeps no audio, unlike the library, which builds the
     * entity from a MovieEntity or a JSON object together with a cache directory.
     */
    public SVGAVideoEntity(float videoWidth, float videoHeight, int fps, int frames,
                           Map<String, Bitmap> images, List<SpriteEntity> sprites) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.fps = fps;
        this.frames = frames;
        this.images = Collections.unmodifiableMap(images);
        this.sprites = Collections.unmodifiableList(sprites);
    }

    public float getVideoWidth() {
        return videoWidth;
    }

    public float getVideoHeight() {
        return videoHeight;
    }

    public int getFps() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public Map<String, Bitmap> getImages() {
        return images;
    }

    public List<SpriteEntity> getSprites() {
        return sprites;
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }
}
