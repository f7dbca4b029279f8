/*
 * Holds a boxed Boolean switch that starts false and a url that starts null. setSwitch accepts
 * null, so unboxing getSwitch can throw.
 */
package com.ov.base.strategy;

import androidx.annotation.Keep;

@Keep
public final class GameTabConfig {
    /**
     * Named switch_ because switch is a Java keyword; the accessors expose it as getSwitch and
     * setSwitch.
     */
    private Boolean switch_ = false;

    public final Boolean getSwitch() {
        return switch_;
    }

    public final void setSwitch(Boolean switchValue) {
        switch_ = switchValue;
    }

    private String url;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
