/*
 * Drives the recharge screen. The constructor resolves the payment source, may fetch strong-guide
 * info, loads goods by one of two paths, and registers listeners on shared singletons. Both goods
 * paths end in loadGoodsInfo, which puts a VIP subscription entry at the head of the list when it
 * applies. Callbacks write their results back into the presenter's public fields.
 */
package app.recharge.flow;

public final class RechargePresenter implements app.url.BaseView2 {
    /**
     * This list is shared with the goods and VIP callbacks, which replace its contents in place.
     * Index 0 may hold a UserVipInfoListBean ahead of the gift items.
     */
    public java.util.ArrayList goods;
    public com.ov.network.biz.entity.CommonBean.GuideBean guideInfo;
    public app.dialog2.StrongGuideDialog guideDialog;
    public String source;

    public app.chat.ChatListenerHub.ChatListener coinsListener;

    public com.miritix.biz.business.pay.purchase.promotion.PromotionManager.PromotionListener promotionListener;

    public com.miritix.biz.business.pay.purchase.recharge.mvp.RechargeView view;

    public com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty activity;

    public RechargePresenter(com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty activity, com.miritix.biz.business.pay.purchase.recharge.mvp.RechargeView view) {
        this.source = "";

        // Pushes each coin count change to the view as a decimal string; for example, 120 becomes
        // "120".
        class CoinsListenerImpl implements app.chat.ChatListenerHub.ChatListener {
            private final RechargePresenter owner;

            CoinsListenerImpl(RechargePresenter presenter) {
                owner = presenter;
            }

            @Override
            public final void onCountChanged(int coins) {
                owner.view.setMyCoins(String.valueOf(coins));
            }
        }
        this.coinsListener = new CoinsListenerImpl(this);
        this.activity = activity;
        this.view = view;
        this.goods = new java.util.ArrayList();
        android.content.Intent intent = this.activity.getIntent();
        // A missing intent or extra falls back to "match_title"; an extra of "banner" would make
        // source "banner".
        String sourceFromIntent = intent == null ? null : intent.getStringExtra("new_pay_source");
        String sourceKey = "match_title";
        if (sourceFromIntent != null) {
            sourceKey = sourceFromIntent;
        }
        this.source = sourceKey;
        app.config.StrategyManager manager = app.config.StrategyManager.Holder.instance;
        com.ov.base.strategy.Strategy strategyCache = manager.getStrategy();
        // Strong guidance needs the switch on and a non-review package. If the switch is off, the
        // review flag is never read.
        boolean strongGuideEnabled = false;
        if (strategyCache.isIsSwitchStrongGuide()) {
            strongGuideEnabled = !manager.getStrategy().isIsReviewPkg();
        }
        if (strongGuideEnabled) {
            api.UserRequests.fetchUserProfile(
                new app.recharge.flow.GuideInfoCallback(this)
            );
        }
        // The flag is cleared and saved before the promotion request, so later presenters see
        // false and take the direct gift-store path.
        if (app.account.AccountManager.accountInfo.isFirstRegister()) {
            app.account.AccountManager.accountInfo.setFirstRegister(false);
            app.account.AccountManager.saveAccountInfo(activity, app.account.AccountManager.accountInfo);
            com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty rechargeActivity = activity;
            app.recharge.flow.PromotionValueCallback callback = new app.recharge.flow.PromotionValueCallback(this);

            // The runnable is given PromotionValueCallback, which reloads gifts and then reaches
            // loadGoodsInfo through GoodsReadCallback.
            com.miritix.biz.business.pay.purchase.promotion.PromotionManager.Holder.instance.requestPromotion(
                new dialog.RechargeRunnable(rechargeActivity, callback));

        } else {
            app.gift.list.GiftStore instance = app.gift.list.GiftStore.Holder.INSTANCE;
            app.recharge.flow.GoodsValueCallback goodsCallback = new app.recharge.flow.GoodsValueCallback(this);
            instance.loadGifts(goodsCallback);
        }
        app.chat.ChatListenerHub.ChatListener listener = this.coinsListener;
        app.chat.ChatListenerHub chatManager = app.chat.ChatListenerHub.ChatListenerHolder.INSTANCE;
        chatManager.register(listener);

        class PromotionListenerImpl implements com.miritix.biz.business.pay.purchase.promotion.PromotionManager.PromotionListener {
            private final RechargePresenter owner;

            PromotionListenerImpl(RechargePresenter presenter) {
                owner = presenter;
            }

            @Override
            public final void onSuccess() {
                owner.view.getClass();
            }

            @Override
            public final void onError(String error) {
                owner.view.getClass();
            }
        }
        this.promotionListener = new PromotionListenerImpl(this);
        com.miritix.biz.business.pay.purchase.promotion.PromotionManager.PromotionListener promoListener = this.promotionListener;
        com.miritix.biz.business.pay.purchase.promotion.PromotionManager pmHolder = com.miritix.biz.business.pay.purchase.promotion.PromotionManager.Holder.instance;
        pmHolder.addListener(promoListener);

        app.billing2.DialogHelper.ItemListener finishListener = new app.recharge.flow.RechargeFinishListener(this);
        app.billing2.DialogHelper dialogHelper = app.billing2.DialogHelper.PurchaseCoordinatorHolder.INSTANCE;
        // Assigning the field replaces any listener the shared DialogHelper held, so the most
        // recently built presenter receives purchase-finish events.
        dialogHelper.itemListener = finishListener;
    }

    /**
     * If the user is not VIP, goods is non-empty and index 0 is not already a VIP entry, puts the
     * cached VIP subscription entry at the head of goods. Otherwise it shows goods as they are.
     * With no cached entry, it requests subscription info, and VipInfoCallback repeats the check.
     */
    public static void loadGoodsInfo(RechargePresenter presenter) {
        RechargePresenter holder = presenter;
        app.subscribe.SubsDataHelper helper = app.subscribe.SubsDataHelper.INSTANCE;
        com.ov.network.biz.entity.NewSubsInfoBean info = app.subscribe.SubsDataHelper.getCachedSubsInfo();
        if (info != null && info.getFirstUserVipInfoListBean() != null) {
            com.ov.network.biz.entity.UserVipInfoListBean vipBean = info.getFirstUserVipInfoListBean();
            // Example: goods [A, B] becomes [vip, A, B]. A second call finds the VIP bean at index
            // 0 and adds nothing, so repeated calls never duplicate it.
            if (!app.account.AccountManager.isVip2() && vipBean != null && !holder.goods.isEmpty()
                    && !(holder.goods.get(0) instanceof com.ov.network.biz.entity.UserVipInfoListBean)) {
                holder.goods.add(0, vipBean);
                com.miritix.biz.business.pay.purchase.recharge.mvp.RechargeView rechargeView = holder.view;
                java.util.ArrayList goods = holder.goods;

                // After an insert, only the adapter is refreshed, and only if the view already has
                // one; setGoodsInfo is skipped on this branch.
                app.recycler.BaseListAdapter baseAdapter = rechargeView.adapter;
                if (baseAdapter != null) {
                    baseAdapter.setItems(goods);
                }
            } else {
                holder.view.setGoodsInfo(holder.goods);
            }
        } else {
            helper.requestSubsInfo(new app.recharge.flow.VipInfoCallback(holder));
        }
    }
}
