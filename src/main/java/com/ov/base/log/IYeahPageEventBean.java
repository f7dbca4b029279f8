/*
 * Mutable record of one page event: an event name, page, subPage and terPage strings, a
 * broadcaster id, a duration and a timestamp. Each field has a plain getter and setter. Nothing
 * validates or derives values. Unset strings stay null and unset longs stay 0, so readers must
 * handle both.
 */
package com.ov.base.log;

import androidx.annotation.Keep;

@Keep
public final class IYeahPageEventBean {

    private String broadcasterId;

    private long duration;

    private String event;

    private String page;

    private String subPage;

    private String terPage;

    /**
     * Unlike EmptyEvent, this timestamp is not taken from the clock on creation. It stays 0 until
     * setTm is called.
     */
    private long tm;

    public final String getBroadcasterId() {
        return this.broadcasterId;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getEvent() {
        return this.event;
    }

    public final String getPage() {
        return this.page;
    }

    public final String getSubPage() {
        return this.subPage;
    }

    public final String getTerPage() {
        return this.terPage;
    }

    public final long getTm() {
        return this.tm;
    }

    public final void setBroadcasterId(String broadcasterId) {
        this.broadcasterId = broadcasterId;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setEvent(String event) {
        this.event = event;
    }

    public final void setPage(String page) {
        this.page = page;
    }

    public final void setSubPage(String subPage) {
        this.subPage = subPage;
    }

    public final void setTerPage(String terPage) {
        this.terPage = terPage;
    }

    public final void setTm(long tm) {
        this.tm = tm;
    }
}
