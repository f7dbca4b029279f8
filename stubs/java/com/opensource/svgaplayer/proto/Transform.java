/*
 * Stands in for SVGAPlayer's com.opensource.svgaplayer.proto.Transform (SVGAPlayer is not served by any registry here): a sprite's 2D affine transform in one frame (x' = a*x + c*y + tx, y' = b*x + d*y + ty).
 */
package com.opensource.svgaplayer.proto;

import java.io.IOException;

public final class Transform {
    public final Float a;
    public final Float b;
    public final Float c;
    public final Float d;
    public final Float tx;
    public final Float ty;

    public Transform(Float a, Float b, Float c, Float d, Float tx, Float ty) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.tx = tx;
        this.ty = ty;
    }

    static Transform read(ProtoReader r) throws IOException {
        Float a = null, b = null, c = null, d = null, tx = null, ty = null;
        while (r.hasMore()) {
            int tag = r.tag();
            switch (tag) {
                case (1 << 3) | 5: a = r.fixed32Float(); break;
                case (2 << 3) | 5: b = r.fixed32Float(); break;
                case (3 << 3) | 5: c = r.fixed32Float(); break;
                case (4 << 3) | 5: d = r.fixed32Float(); break;
                case (5 << 3) | 5: tx = r.fixed32Float(); break;
                case (6 << 3) | 5: ty = r.fixed32Float(); break;
                default: r.skip(tag);
            }
        }
        return new Transform(a, b, c, d, tx, ty);
    }
}
