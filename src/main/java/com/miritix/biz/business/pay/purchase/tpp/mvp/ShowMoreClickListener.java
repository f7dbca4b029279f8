/*
 * Expands the channel list when the "show more" row is tapped. It clears hasPinnedItem so the last
 * row binds as a channel again, appends the hidden channels, and redraws the whole list.
 */
package com.miritix.biz.business.pay.purchase.tpp.mvp;

import android.view.View;

public final class ShowMoreClickListener implements View.OnClickListener {
    public final ChannelAdapter.ChannelViewHolder holder;

    public ShowMoreClickListener(ChannelAdapter.ChannelViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.getAdapter().hasPinnedItem = false;
        holder.getAdapter().visibleChannels.addAll(holder.getAdapter().hiddenChannels);
        holder.getAdapter().notifyDataSetChanged();
    }
}
