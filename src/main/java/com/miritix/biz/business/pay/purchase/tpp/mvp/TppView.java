/*
 * Renders the payment sheet: item amount, bonus coins, price, channel list, pay button and email
 * row. The constructor inflates the layout, looks up the views, and sets localized titles and
 * rounded backgrounds. The order field must be set before setChannelInfo is called, because that
 * method reads coinRatio and the promotion flag to fill the amount texts. It then builds a
 * ChannelAdapter whose selection callback updates the discount row and price, and attaches the pay
 * and email handlers.
 */
package com.miritix.biz.business.pay.purchase.tpp.mvp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.evaluation.ActionClickListener;
import app.url.BaseView2;
import app.usercenter.SpaceItemDecoration;
import app.beltanix.ClickDispatcher;
import app.purchase.PriceFormatter;
import app.loader.ResourceManager;
import store.CoinRatioCalculator;
import tpp.EmptyClickListener;
import tpp.TppPresenter;
import app.ui.UiUtils;
import androidx.core.content.ContextCompat;

import com.miritix.base.App;
import com.ov.network.biz.entity.CommonBean;
import com.ixrorex.chat.R;

public class TppView extends FrameLayout implements View.OnClickListener {
    public TextView itemContent;
    public TextView coinText;
    public TextView priceText ;
    public LinearLayout discountLayout;
    public TextView discountCoinText;
    public RecyclerView channelList;
    public RelativeLayout payLayout;
    public View emailLayout;
    public EditText emailInput;
    public TextView emailConfirm;
    /**
     * Starts empty rather than null.
     */
    public String email = "";
    public TppPresenter presenter;
    public CoinRatioCalculator order;
    /**
     * The last channel reported by the adapter; null until a channel is selected.
     */
    public CommonBean.Channel selectedChannel;

    public TppView(@NonNull Context context) {
        super(context);
        // Inflating with this view as root attaches the layout and returns this FrameLayout, so
        // lookups on view and on this search the same tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_tp, this);
        itemContent = view.findViewById(R.id.tv_item_content);
        coinText = view.findViewById(R.id.tp_coin_tv);
        priceText = view.findViewById(R.id.tv_price_content);
        discountLayout = view.findViewById(R.id.ll_item_discount);
        discountCoinText = view.findViewById(R.id.tp_coin_tv);
        channelList = view.findViewById(R.id.tp_rc);
        payLayout = view.findViewById(R.id.tpp_pay_rl);
        emailLayout = view.findViewById(R.id.rl_email);
        emailInput = view.findViewById(R.id.et_email);
        emailConfirm = view.findViewById(R.id.tv_email_confirm);
        emailConfirm.setBackgroundResource(R.drawable.select_log_bg);
        ((TextView) view.findViewById(R.id.tv_payment_method)).setText(ResourceManager.INSTANCE.getString("payment_method"));
        ((TextView) view.findViewById(R.id.tv_item_title)).setText(ResourceManager.INSTANCE.getString("payment_item"));
        ((TextView) view.findViewById(R.id.tv_price_title)).setText(ResourceManager.INSTANCE.getString("payment_price"));
        // Backgrounds are built in code: a light grey rounded card, a white panel with only its
        // top corners rounded, and a rounded email field.
        findViewById(R.id.rl_content).setBackground(UiUtils.createRoundedDrawable(getContext(), ContextCompat.getColor(getContext(),R.color.color_EEEEEE),10));
        findViewById(com.ixrorex.chat.R.id.bottom).setBackground(UiUtils.createTopRoundedDrawable(getContext(), Color.WHITE, 10));
        emailInput.setBackground(UiUtils.createRoundedDrawable(getContext(), ContextCompat.getColor(getContext(),R.color.color_wiU9zb),10));
        findViewById(R.id.empty).setOnClickListener(new EmptyClickListener(this));
    }

    @Override
    public final void onClick(View v) {

    }

    public void setPresenter(BaseView2 pre) {
        // Throws ClassCastException for any BaseView2 that is not a TppPresenter.
        presenter = (TppPresenter) pre;
    }

    public void setChannelInfo(CommonBean.ChannelInfo channelInfo) {
        // For the channel matching the chosen one, the item text is the coin amount and the coin
        // text is the bonus share. For example, coinRatio 1000 at 10 percent shows 1000 and 100,
        // and 999 at 15 percent shows 149 because integer division truncates. With no match, both
        // texts keep their layout values.
        for(int i=0; channelInfo.getChannelList().size()>i; i++) {
            if(channelInfo.getChannelList().get(i).getPayChannel().equals(channelInfo.getExtra().getChooseChannel())) {
                CommonBean.Channel channel = channelInfo.getChannelList().get(i);
                itemContent.setText(String.valueOf(order.coinRatio));
                coinText.setText(String.valueOf((order.usePromotion ? channel.getPromotionPresentCoinRatio() : channel.getPresentCoinRatio()) * order.coinRatio / 100));
            }
        }
        // The layout manager is built with the application context.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.instance);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        channelList.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration();
        channelList.addItemDecoration(decoration);

        ChannelAdapter adapter = new ChannelAdapter(order, getContext(), channelInfo, new ChannelAdapter.OnChannelSelectedListener() {
            @Override
            public void onChannelSelected(CommonBean.Channel channel) {
                selectedChannel = channel;
                // A zero bonus percent hides the discount row. Otherwise the row shows percent *
                // coinRatio / 100 coins, for example 20 percent of 500 is 100. The price is
                // reformatted for the selected channel's code on every selection.
                if (order.getBonusPercent(channel) == 0) {
                    discountLayout.setVisibility(GONE);
                } else {
                    discountLayout.setVisibility(VISIBLE);
                    int coinRatio = order.coinRatio;
                    discountCoinText.setText(String.valueOf(order.getBonusPercent(channel) * coinRatio / 100));
                }
                priceText.setText(PriceFormatter.formatPrice(order, channel.getPayChannel()));
            }
        });

        channelList.setAdapter(adapter);
        // Click handlers are attached only here, so the pay row and email confirm do nothing until
        // channel info has been set.
        payLayout.setOnClickListener(new ActionClickListener(this, 3));
        emailConfirm.setOnClickListener(new ClickDispatcher(this, 1));
    }
}
