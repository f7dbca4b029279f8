/*
 * Carries one int type that starts at 1, not 0, until setType replaces it.
 */
package com.ov.base.log;

import androidx.annotation.Keep;

@Keep
public final class SloganDataArgs {

    private int type = 1;

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
