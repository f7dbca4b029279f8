/*
 * Stands in for the R class of ShapeView (com.hjq.shape.R), which no registry serves here. Its names resolve to the
 * app's own resources: each nested class extends com.ixrorex.chat.R's, so the names the code uses
 * must exist in src/main/res.
 */
package com.hjq.shape;

public final class R {
    public static final class id extends com.ixrorex.chat.R.id {
    }

    private R() {
    }
}
