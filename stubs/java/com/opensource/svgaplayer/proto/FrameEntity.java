/*
 * Stands in for SVGAPlayer's com.opensource.svgaplayer.proto.FrameEntity (SVGAPlayer is not served by any registry here): one sprite's state in one frame: alpha, box, transform, clip path and shapes.
 */
package com.opensource.svgaplayer.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FrameEntity {
    public final Float alpha;
    public final Layout layout;
    public final Transform transform;
    public final String clipPath;
    public final List<ShapeEntity> shapes;

    public FrameEntity(Float alpha, Layout layout, Transform transform, String clipPath, List<ShapeEntity> shapes) {
        this.alpha = alpha;
        this.layout = layout;
        this.transform = transform;
        this.clipPath = clipPath;
        this.shapes = Collections.unmodifiableList(new ArrayList<>(shapes));
    }

    static FrameEntity read(ProtoReader r) throws IOException {
        Float alpha = null;
        Layout layout = null;
        Transform transform = null;
        String clipPath = null;
        List<ShapeEntity> shapes = new ArrayList<>();
        while (r.hasMore()) {
            int tag = r.tag();
            switch (tag) {
                case (1 << 3) | 5: alpha = r.fixed32Float(); break;
                case (2 << 3) | 2: layout = Layout.read(r.message()); break;
                case (3 << 3) | 2: transform = Transform.read(r.message()); break;
                case (4 << 3) | 2: clipPath = r.string(); break;
                case (5 << 3) | 2: shapes.add(ShapeEntity.read(r.message())); break;
                // Unknown fields are skipped and not kept, unlike Wire-generated messages, which
                // carry them in unknownFields.
                default: r.skip(tag);
            }
        }
        return new FrameEntity(alpha, layout, transform, clipPath, shapes);
    }
}
