/*
 * Receives the gift store's goods list on the regular path and replaces the presenter's goods with
 * it in place. It then hands off to loadGoodsInfo for the VIP entry.
 */
package app.recharge.flow;

public final class GoodsValueCallback implements android.webkit.ValueCallback {
    public final RechargePresenter owner;

    public GoodsValueCallback(RechargePresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onReceiveValue(Object value) {
        java.util.List result = (java.util.List) value;

        owner.goods.clear();
        owner.goods.addAll(result);
        RechargePresenter.loadGoodsInfo(owner);
    }
}
