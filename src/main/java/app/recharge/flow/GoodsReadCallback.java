/*
 * Final step of the first-visit promotion path. It takes the gift store's goods list and replaces
 * the contents of the presenter reached through its promotion callback. It then runs
 * loadGoodsInfo.
 */
package app.recharge.flow;

public final class GoodsReadCallback implements android.webkit.ValueCallback {
    public final PromotionValueCallback holder;

    public GoodsReadCallback(PromotionValueCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onReceiveValue(Object value) {
        java.util.List result = (java.util.List) value;

        holder.owner.goods.clear();
        holder.owner.goods.addAll(result);
        RechargePresenter.loadGoodsInfo(holder.owner);
    }
}
