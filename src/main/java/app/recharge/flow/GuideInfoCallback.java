/*
 * Handles the profile response that is requested when strong guidance is enabled. With a zero code
 * and non-null data, it stores the guide bean on the presenter and builds the guide dialog once,
 * without showing it.
 */
package app.recharge.flow;

public final class GuideInfoCallback extends app.common.ResponseHandler {
    public final RechargePresenter owner;

    public GuideInfoCallback(RechargePresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        com.ov.network.biz.entity.RespBody body = (com.ov.network.biz.entity.RespBody) o;
        if (body != null) {
            if (body.getCode() != 0) {
                return;
            }
            else {
                if ((body.getData()) != null) {
                    this.owner.guideInfo = ((com.ov.network.biz.entity.CommonBean.GuideBean) body.getData());
                    // An existing dialog is kept, so a repeated response updates guideInfo but
                    // leaves the dialog built from the earlier data.
                    if (this.owner.guideDialog == null) {
                        this.owner.guideDialog = new app.dialog2.StrongGuideDialog(this.owner.activity, ((com.ov.network.biz.entity.CommonBean.GuideBean) body.getData()));
                    }
                }
            }
        }
        return;
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
