/*
 * Stands in for SVGAPlayer's com.opensource.svgaplayer.proto.MovieEntity (SVGAPlayer is not served by any registry here): a whole .svga 2.x movie: its size, frame rate and count, its images by key, and its sprites.
 */
package com.opensource.svgaplayer.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MovieEntity {
    public final String version;
    /**
     * The movie's params are flattened into these fields here, while the Wire-generated class
     * keeps them in a MovieParams field named params.
     */
    public final float viewBoxWidth;
    public final float viewBoxHeight;
    public final int fps;
    public final int frames;
    /**
     * Image values are byte arrays here rather than Okio ByteString values.
     */
    public final Map<String, byte[]> images;
    public final List<SpriteEntity> sprites;

    public MovieEntity(String version, float viewBoxWidth, float viewBoxHeight, int fps, int frames,
                       Map<String, byte[]> images, List<SpriteEntity> sprites) {
        this.version = version;
        this.viewBoxWidth = viewBoxWidth;
        this.viewBoxHeight = viewBoxHeight;
        this.fps = fps;
        this.frames = frames;
        this.images = images;
        this.sprites = sprites;
    }

    /** Reads the (already inflated) protocol-buffer bytes of a movie. */
    public static MovieEntity decode(byte[] bytes) throws IOException {
        ProtoReader r = new ProtoReader(bytes);
        String version = null;
        float width = 0, height = 0;
        int fps = 0, frames = 0;
        Map<String, byte[]> images = new HashMap<>();
        List<SpriteEntity> sprites = new ArrayList<>();
        while (r.hasMore()) {
            int tag = r.tag();
            switch (tag) {
                case (1 << 3) | 2:
                    version = r.string();
                    break;
                case (2 << 3) | 2: {
                    ProtoReader p = r.message();
                    while (p.hasMore()) {
                        int t = p.tag();
                        switch (t) {
                            case (1 << 3) | 5: width = p.fixed32Float(); break;
                            case (2 << 3) | 5: height = p.fixed32Float(); break;
                            case (3 << 3): fps = (int) p.varint(); break;
                            case (4 << 3): frames = (int) p.varint(); break;
                            default: p.skip(t);
                        }
                    }
                    break;
                }
                case (3 << 3) | 2: {
                    ProtoReader e = r.message();
                    String key = null;
                    byte[] value = null;
                    while (e.hasMore()) {
                        int t = e.tag();
                        if (t == ((1 << 3) | 2)) {
                            key = e.string();
                        } else if (t == ((2 << 3) | 2)) {
                            value = e.bytes();
                        } else {
                            e.skip(t);
                        }
                    }
                    if (key != null && value != null) {
                        images.put(key, value);
                    }
                    break;
                }
                case (4 << 3) | 2:
                    sprites.add(SpriteEntity.read(r.message()));
                    break;
                // Audio entries of the library's schema land here and are skipped, so no audio
                // reaches the entity.
                default:
                    r.skip(tag);
            }
        }
        return new MovieEntity(version, width, height, fps, frames, images, sprites);
    }
}
