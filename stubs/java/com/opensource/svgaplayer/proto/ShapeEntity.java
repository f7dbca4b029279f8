/*
 * Stands in for SVGAPlayer's com.opensource.svgaplayer.proto.ShapeEntity (SVGAPlayer is not served by any registry here): a vector shape of a frame: its kind and transform (the shapes themselves are not drawn here).
 */
package com.opensource.svgaplayer.proto;

import java.io.IOException;

public final class ShapeEntity {
    public final Integer type;
    public final Transform transform;

    public ShapeEntity(Integer type, Transform transform) {
        this.type = type;
        this.transform = transform;
    }

    static ShapeEntity read(ProtoReader r) throws IOException {
        // A kind left out of the file is the first kind, 0.
        Integer type = 0;
        Transform transform = null;
        while (r.hasMore()) {
            int tag = r.tag();
            switch (tag) {
                case (1 << 3): type = (int) r.varint(); break;
                case (11 << 3) | 2: transform = Transform.read(r.message()); break;
                default: r.skip(tag);
            }
        }
        return new ShapeEntity(type, transform);
    }
}
