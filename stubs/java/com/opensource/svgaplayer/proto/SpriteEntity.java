/*
 * Stands in for SVGAPlayer's com.opensource.svgaplayer.proto.SpriteEntity (SVGAPlayer is not served by any registry here): one image of the movie and its state in every frame; matteKey names a sprite that masks it.
 */
package com.opensource.svgaplayer.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpriteEntity {
    public final String imageKey;
    public final List<FrameEntity> frames;
    public final String matteKey;

    public SpriteEntity(String imageKey, List<FrameEntity> frames, String matteKey) {
        this.imageKey = imageKey;
        this.frames = Collections.unmodifiableList(new ArrayList<>(frames));
        this.matteKey = matteKey;
    }

    static SpriteEntity read(ProtoReader r) throws IOException {
        String imageKey = null;
        String matteKey = null;
        List<FrameEntity> frames = new ArrayList<>();
        while (r.hasMore()) {
            int tag = r.tag();
            switch (tag) {
                case (1 << 3) | 2: imageKey = r.string(); break;
                case (2 << 3) | 2: frames.add(FrameEntity.read(r.message())); break;
                case (3 << 3) | 2: matteKey = r.string(); break;
                default: r.skip(tag);
            }
        }
        return new SpriteEntity(imageKey, frames, matteKey);
    }
}
