/*
 * Holds one timestamp, set to the current wall-clock milliseconds when the object is created; the
 * setter can replace it.
 */
package com.ov.base.log;

import androidx.annotation.Keep;

@Keep
public final class EmptyEvent {

    private long tm = System.currentTimeMillis();

    public final long getTm$onevideo_release() {
        return tm;
    }

    public final void setTm$onevideo_release(long tm) {
        this.tm = tm;
    }
}
