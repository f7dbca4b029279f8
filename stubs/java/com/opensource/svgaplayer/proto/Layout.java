/*
 * Stands in for SVGAPlayer's com.opensource.svgaplayer.proto.Layout (SVGAPlayer is not served by any registry here): a sprite's box in one frame.
 */
package com.opensource.svgaplayer.proto;

import java.io.IOException;

/**
 * Only reads, as a plain value class, while the Wire-generated class extends Message and can also
 * encode.
 */
public final class Layout {
    public final Float x;
    public final Float y;
    public final Float width;
    public final Float height;

    public Layout(Float x, Float y, Float width, Float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    static Layout read(ProtoReader r) throws IOException {
        Float x = null, y = null, w = null, h = null;
        while (r.hasMore()) {
            int tag = r.tag();
            switch (tag) {
                case (1 << 3) | 5: x = r.fixed32Float(); break;
                case (2 << 3) | 5: y = r.fixed32Float(); break;
                case (3 << 3) | 5: w = r.fixed32Float(); break;
                case (4 << 3) | 5: h = r.fixed32Float(); break;
                default: r.skip(tag);
            }
        }
        return new Layout(x, y, w, h);
    }
}
