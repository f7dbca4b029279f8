/*
 * Stands in for the R class of RongCloud-IMLib (io.rong.imlib.R), which no registry serves here. Its names resolve to the
 * app's own resources: each nested class extends com.ixrorex.chat.R's, so the names the code uses
 * must exist in src/main/res.
 */
package io.rong.imlib;

public final class R {
    public static final class id extends com.ixrorex.chat.R.id {
    }

    private R() {
    }
}
