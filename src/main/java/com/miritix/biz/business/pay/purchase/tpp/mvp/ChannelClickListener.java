/*
 * Handles a tap on a channel row. It clears the previous row's check mark, then stores and checks
 * this row's check view as the adapter's selection. Finally it passes the channel to the adapter's
 * listener, if one is set.
 */
package com.miritix.biz.business.pay.purchase.tpp.mvp;

import android.view.View;
import android.widget.ImageView;

import com.ov.network.biz.entity.CommonBean;

public final class ChannelClickListener implements View.OnClickListener {
    public final ChannelAdapter.ChannelViewHolder holder;
    public final CommonBean.Channel channel;

    public ChannelClickListener(ChannelAdapter.ChannelViewHolder holder, CommonBean.Channel channel) {
        super();
        this.holder = holder;
        this.channel = channel;
    }

    @Override
    public final void onClick(View v) {
        ImageView selectedIcon = holder.getAdapter().selectedIcon;
        if (selectedIcon != null) {
            selectedIcon.setSelected(false);
        }

        holder.getAdapter().selectedIcon = holder.binding.ivCheck;
        holder.getAdapter().selectedIcon.setSelected(true);
        ChannelAdapter.OnChannelSelectedListener listener = holder.getAdapter().listener;
        if (listener != null) {
            listener.onChannelSelected(channel);
        }
    }
}
