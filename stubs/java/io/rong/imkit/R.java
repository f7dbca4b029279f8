/*
 * Stands in for the R class of RongCloud-IMKit (io.rong.imkit.R), which no registry serves here. Its names resolve to the
 * app's own resources: each nested class extends com.ixrorex.chat.R's, so the names the code uses
 * must exist in src/main/res.
 */
package io.rong.imkit;

public final class R {
    public static final class id extends com.ixrorex.chat.R.id {
    }

    public static final class string extends com.ixrorex.chat.R.string {
    }

    public static final class attr extends com.ixrorex.chat.R.attr {
    }

    private R() {
    }
}
