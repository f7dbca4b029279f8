/*
 * On a zero response code, shows the presenter's strong guide dialog. It does so only while the
 * strategy's strong-guide switch is on and the build is not a review package. If no dialog exists
 * yet, one is created from the response data.
 */
package app.recharge.flow;

public final class GuideStatusCallback extends app.common.ResponseHandler {
    public final RechargePresenter owner;

    public GuideStatusCallback(RechargePresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        com.ov.network.biz.entity.RespBody body = (com.ov.network.biz.entity.RespBody) o;
        if (body.getCode() != 0) {
            return;
        }
        app.config.StrategyManager manager = app.config.StrategyManager.Holder.instance;
        com.ov.base.strategy.Strategy strategyCache = manager.getStrategy();
        if (!strategyCache.isIsSwitchStrongGuide()) {
            return;
        }
        if (manager.getStrategy().isIsReviewPkg()) {
            return;
        }
        // A dialog already built by GuideInfoCallback is reused, and this response's data is
        // ignored in that case.
        if (owner.guideDialog == null) {
            owner.guideDialog = new app.dialog2.StrongGuideDialog(owner.activity, (com.ov.network.biz.entity.CommonBean.GuideBean) body.getData());
        }
        owner.guideDialog.show();
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
