/*
 * Finishes loadGoodsInfo when no cached subscription entry exists. VIP users get the goods shown
 * unchanged. For others, the response's first VIP entry is inserted at index 0 unless goods is
 * empty or already starts with one.
 */
package app.recharge.flow;

public final class VipInfoCallback extends app.common.ResponseHandler {
    public final RechargePresenter owner;

    public VipInfoCallback(RechargePresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        com.ov.network.biz.entity.RespBody body = (com.ov.network.biz.entity.RespBody) o;
        if (app.account.AccountManager.isVip2()) {
            owner.view.setGoodsInfo(owner.goods);
            return;
        }
        // On a non-zero code nothing is inserted, but the adapter is still refreshed below with
        // the current goods.
        if (body.getCode() == 0) {
            Object payload = body.getData();
            if (((com.ov.network.biz.entity.NewSubsInfoBean) payload) != null) {
                Object vipBean = ((com.ov.network.biz.entity.NewSubsInfoBean) payload).getFirstUserVipInfoListBean();
                Object first = vipBean;
                if (first != null && !owner.goods.isEmpty()) {
                    Object existing = owner.goods.get(0);
                    if (!(existing instanceof com.ov.network.biz.entity.UserVipInfoListBean)) {
                        owner.goods.add(0, first);
                    }
                }
            }
        }
        com.miritix.biz.business.pay.purchase.recharge.mvp.RechargeView rechargeView = owner.view;
        app.recycler.BaseListAdapter baseAdapter = rechargeView.adapter;
        if (baseAdapter != null) {
            baseAdapter.setItems(owner.goods);
        }
    }

    /**
     * A failed request shows the goods without the VIP entry through setGoodsInfo.
     */
    @Override
    public final void onError(Throwable throwable) {
        owner.view.setGoodsInfo(owner.goods);
    }
}
