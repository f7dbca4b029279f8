/*
 * Called back after the promotion request on first registration. Whatever value it receives, it
 * reloads gifts from the gift store with a GoodsReadCallback that feeds this presenter.
 */
package app.recharge.flow;

public final class PromotionValueCallback implements android.webkit.ValueCallback {
    public final RechargePresenter owner;

    public PromotionValueCallback(RechargePresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onReceiveValue(Object value) {
        Boolean result = (Boolean) value;

        app.gift.list.GiftStore instance = app.gift.list.GiftStore.Holder.INSTANCE;
        GoodsReadCallback cb = new GoodsReadCallback(this);
        instance.loadGifts(cb);
    }
}
