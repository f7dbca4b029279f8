/*
 * Opens and hosts the third-party payment sheet. start either sends the purchase straight to the
 * Google Play flow (for a review package or a lone "GP" channel), or builds a CoinRatioCalculator
 * from the goods info. In the second case it stores the order in CommandRegistry under a string
 * key and opens this activity with that key. onCreate sizes the window as a bottom sheet and
 * connects a TppView to a TppPresenter. Both paths log the same two "show" events.
 */
package com.miritix.biz.business.pay.purchase.tpp.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.account.AccountManager;
import app.billing2.DialogHelper;
import app.config.StrategyManager;
import callcard.CallCardManager;
import store.CoinRatioCalculator;
import store.CommandRegistry;
import tpp.TppPresenter;
import app.net.EventType;
import app.net.KeepAliveStrategy;
import app.ui.StatusBarUtils;

import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;
import com.ov.base.log.PartyPayment;
import com.ov.base.log.PartyTrack;
import com.ov.network.biz.entity.CommonBean;
import com.ixrorex.chat.R;

public class IyhTppAty extends BaseAty {
    public TppPresenter presenter;
    public TppView view;

    /**
     * True when no channel info is loaded, or when the list holds exactly one channel and that
     * channel is "GP". A null channel list gives false.
     */
    public static boolean hasOnlyGooglePayChannel() {
        return CallCardManager.getInstance().channelInfo == null || (CallCardManager.getInstance().channelInfo.getChannelList() != null &&
                CallCardManager.getInstance().channelInfo.getChannelList().size() == 1
                && TextUtils.equals(CallCardManager.getInstance().channelInfo.getChannelList().get(0).getPayChannel(),"GP"));
    }

    public static void start(Activity activity, CommonBean.IyhStoreGoodsInfo goodsInfo, String payment) {
        String referId = goodsInfo.getInvitationId();
        if(StrategyManager.Holder.instance.getStrategy().isIsReviewPkg() || hasOnlyGooglePayChannel()) {
            DialogHelper.PurchaseCoordinatorHolder.INSTANCE.startPurchase(activity, goodsInfo.getCode(), Float.valueOf(goodsInfo.getPrice()), false, payment, referId);
        }else {
            String intKey;
            CoinRatioCalculator order = new CoinRatioCalculator();
            order.name = goodsInfo.getCode();
            // Price and exchange coin are parsed from strings. A non-numeric value throws
            // NumberFormatException out of start.
            order.rate = Float.valueOf(goodsInfo.getPrice());
            order.channelCode = AccountManager.getUserId2();
            order.thirdPartyEnabled = false;
            order.coinRatio = Integer.valueOf(goodsInfo.getExchangeCoin());
            order.usePromotion = goodsInfo.isPromotion();
            order.flagged = true;
            order.goodsInfo = goodsInfo;
            // A null extra coin or extra percent counts as 0. presentCoin is the floor that
            // ChannelAdapter applies to every channel's bonus percent.
            order.bonusCoin = goodsInfo.getExtraCoin() != null ? goodsInfo.getExtraCoin() : 0;
            order.presentCoin = goodsInfo.getExtraCoinPercent() != null ? goodsInfo.getExtraCoinPercent() : 0;
            order.extraB = payment;
            // extraA is set only for a non-empty referId and is left untouched otherwise.
            if(!TextUtils.isEmpty(referId))
                order.extraA = referId;
            CommandRegistry registry = CommandRegistry.InstanceHolder.instance;
            // The key is the order's hashCode as a string. The started activity receives only this
            // key as "entityId", not the order itself.
            intKey = String.valueOf(order.hashCode());
            registry.entities.put(intKey, order);
            Intent intent = new Intent(activity, IyhTppAty.class);
            intent.putExtra("entityId", intKey);
            if (!TextUtils.isEmpty(payment)) {
                intent.putExtra("new_pay_source", payment);
            }
            activity.startActivity(intent);
            try {
                // The new screen fades in while the launching one slides out downward. A failure
                // here is only printed.
                activity.overridePendingTransition(R.anim.alpha_fade_in, R.anim.iyh_slide_out_bottom);
            } catch (Exception e) {
                    e.printStackTrace();
            }
        }

        // These events are logged on both branches, including the direct Google Play path.
        KeepAliveStrategy.log(
                EventType.TppTraceEvent,
                new PartyPayment(
                        "show",
                        "payment dialog",
                        ""
                )
        );
        KeepAliveStrategy.log(
                EventType.TppGlobalEvent,
                new PartyTrack(
                        "show",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "dialog"
                )
        );
    }

    @Override
    public final void finish() {
        super.finish();
        try {
            // No enter animation; this activity slides out at the bottom as it closes.
            overridePendingTransition(0, R.anim.iyh_slide_out_bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back goes through finish so the slide-out animation plays here too.
        finish();
    }

    @Subscribe
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-size window anchored at the bottom with a transparent status bar lets the sheet
        // draw over the screen behind it.
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
        StatusBarUtils.makeStatusBarTransparent(this);

        // The view is created first so the presenter can take it, then it receives the presenter
        // back before becoming the content view.
        view = new TppView(this);
        presenter = new TppPresenter(this, view);
        view.setPresenter(presenter);
        setContentView(view);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
