/*
 * Lists the payment channels for one purchase in a RecyclerView and reports the channel the user
 * picks. The constructor splits the channels into shown and hidden items and pins the first hidden
 * one as a final "show more" row. ChannelViewHolder.bind draws either that row or a channel row
 * with its icon, title and bonus badge. A channel tap goes through ChannelClickListener, which
 * moves the check mark using the shared selectedIcon field and calls the listener. A "show more"
 * tap goes through ShowMoreClickListener, which appends the hidden items.
 */
package com.miritix.biz.business.pay.purchase.tpp.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecentMatchBaseBinding;

import com.bumptech.glide.Glide;
import com.ov.network.biz.entity.CommonBean;
import com.ixrorex.chat.R;

import store.CoinRatioCalculator;

import java.util.ArrayList;

public final class ChannelAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Purchase data read by getCoinBonus for the promotion flag, the base present-coin percent and
     * the goods info.
     */
    public CoinRatioCalculator order;
    public OnChannelSelectedListener listener;
    public CommonBean.ChannelInfo channelInfo;
    /**
     * Raw lists of CommonBean.Channel. visibleChannels backs the item count and binding, and
     * hiddenChannels is appended to it on "show more".
     */
    public ArrayList visibleChannels;
    public ArrayList hiddenChannels;
    /**
     * True while the last visible item stands for the "show more" row rather than a channel.
     */
    public boolean hasPinnedItem;

    /**
     * Check-mark view of the selected row, shared by all holders so that a new selection can clear
     * the previous one.
     */
    public ImageView selectedIcon = null;

    public ChannelAdapter(CoinRatioCalculator ratioCalculator, Context context, CommonBean.ChannelInfo channelInfo, OnChannelSelectedListener onChannelSelected) {
        this.hasPinnedItem = false;
        this.context = context;
        this.order = ratioCalculator;
        this.listener = onChannelSelected;
        this.channelInfo = channelInfo;
        this.visibleChannels = new ArrayList();
        this.hiddenChannels = new ArrayList();

        // items of type 3 stay hidden until "show more" is tapped
        for (CommonBean.Channel storeItemModel : channelInfo.getChannelList()) {
            ArrayList target;
            if (storeItemModel.getItemType() == 3) {
                target = hiddenChannels;
            } else {
                target = visibleChannels;
            }

            target.add(storeItemModel);
        }

        // the first hidden item takes the last visible slot as the "show more" row
        if (!hiddenChannels.isEmpty()) {
            CommonBean.Channel storeItemModel = (CommonBean.Channel) hiddenChannels.get(0);
            // Example: item types [1,3,2,3] give visible [1,2] and hidden [3a,3b]. After this step
            // visible is [1,2,3a], with 3a drawn as "show more", and hidden is [3b]. After
            // expanding, 3a is drawn as a normal channel.
            visibleChannels.add(storeItemModel);
            hiddenChannels.remove(0);
            hasPinnedItem = true;
        }

    }

    @Override
    public final int getItemCount() {
        // The count includes the pinned "show more" row.
        return visibleChannels.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so its layout params come from the
        // RecyclerView's layout manager rather than from the layout's root.
        RecentMatchBaseBinding binding = (RecentMatchBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout._item_tpp_method_recently, null, false, null);
        return new ChannelViewHolder(binding.getRoot(), binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        try {
            ChannelViewHolder.bind(channelViewHolder, (CommonBean.Channel) visibleChannels.get(position), position);
        }catch (Exception e) {
        }
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(CommonBean.Channel channel);
    }

    public final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public RecentMatchBaseBinding binding;

        public static void bind(ChannelViewHolder where, CommonBean.Channel channel, int position) {
            // Only the last position is the "show more" row, and only while hasPinnedItem is set.
            // Once the list is expanded, that position binds as an ordinary channel.
            if (where.getAdapter().hasPinnedItem && position == (where.getAdapter().getItemCount() - 1)) {
                where.binding.contentLayout.setVisibility(View.GONE);
                where.binding.moreLayout.setVisibility(View.VISIBLE);
                where.binding.moreLayout.setOnClickListener(new ShowMoreClickListener(where));
            } else {
                where.binding.contentLayout.setVisibility(View.VISIBLE);
                where.binding.moreLayout.setVisibility(View.GONE);
                Glide.with(where.getAdapter().context).load(channel.getIconUrl()).into(where.binding.ivIcon);
                where.binding.tvTitle.setText(channel.getTitle());
                where.binding.tvMoreCoins.setVisibility(View.GONE);
                where.binding.tvBonus.setVisibility(View.GONE);
                where.binding.tvRecommendReason.setVisibility(View.GONE);
                // All badges were hidden just above, so a recycled row never keeps a badge from
                // another channel. Type 1 shows "+N% More Coins" plus the recommend reason, type 2
                // shows a short "+N%", and other types show no badge even with a bonus.
                if (where.getCoinBonus(channel) > 0) {
                    int coinBonus = where.getCoinBonus(channel);
                    if (channel.getItemType() == 1) {
                        where.binding.tvMoreCoins.setVisibility(View.VISIBLE);
                        where.binding.tvBonus.setVisibility(View.GONE);
                        where.binding.tvMoreCoins.setText("+" + coinBonus + "% More Coins");
                        where.binding.tvRecommendReason.setVisibility(View.VISIBLE);
                        // An empty reason clears the reason view's text.
                        where.binding.tvRecommendReason.setText(TextUtils.isEmpty(channel.getRecommendReason()) ? "" : channel.getRecommendReason());
                    } else if (channel.getItemType() == 2) {
                        where.binding.tvBonus.setVisibility(View.VISIBLE);
                        where.binding.tvMoreCoins.setVisibility(View.GONE);
                        where.binding.tvBonus.setText("+" + coinBonus + "%");
                    }
                }

                where.binding.getRoot().setOnClickListener(new ChannelClickListener(where, channel));
                // 记录 channelCode
                where.binding.ivCheck.setTag(channel.getPayChannel());
                // Binding the preselected channel performs its click, which checks it and notifies
                // the listener without user input. This happens again whenever that row is
                // rebound.
                if (TextUtils.equals(where.getAdapter().channelInfo.getExtra().getChooseChannel(), channel.getPayChannel())) {
                    where.binding.getRoot().callOnClick();
                }

            }
        }

        /**
         * Example: usePromotion is false, presentCoinRatio is 10, order.presentCoin is 15 and
         * thirdpartyCoinPercent is 20. Then bonus = max(15,10) = 15 and thirdPartyBonus =
         * max(20,15) = 20. "GP" gets 15 and every other channel gets 20.
         */
        public final int getCoinBonus(CommonBean.Channel channel) {
            int bonus = order.usePromotion ? channel.getPromotionPresentCoinRatio() : channel.getPresentCoinRatio();
            bonus = Math.max(order.presentCoin, bonus);
            CommonBean.IyhStoreGoodsInfo goodsInfo = order.goodsInfo;
            int thirdPartyBonus = Math.max(goodsInfo != null ? goodsInfo.getThirdpartyCoinPercent() : 0, bonus);
            if(TextUtils.equals("GP", channel.getPayChannel())) {
                return bonus;
            }
            return thirdPartyBonus;
        }

        public ChannelViewHolder(@NonNull View itemView, RecentMatchBaseBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        /**
         * Gives the static bind and the click listeners access to the enclosing adapter's state.
         */
        public final ChannelAdapter getAdapter() {
            return ChannelAdapter.this;
        }
    }
}
