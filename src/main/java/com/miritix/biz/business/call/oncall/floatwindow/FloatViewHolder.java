/*
 * Gives the slide-end animation listeners access to the dragged card and its touch listener.
 */
package com.miritix.biz.business.call.oncall.floatwindow;

public final class FloatViewHolder {
    public IAPView view;
    public IAPView.OnTouchViewListener listener;

    public FloatViewHolder(IAPView view) {
        this.view = view;
    }
}
