/*
 * Handles a home guide response: the body's data, cast to a guide bean, is shown on the
 * presenter's current view.
 */
package app.home.listener;

import app.common.ResponseHandler;

import com.miritix.biz.business.home.contract.HomeContract;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

public final class HomeGuideCallback extends ResponseHandler<RespBody> {
    public final HomePresenter presenter;

    public HomeGuideCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RespBody body) {
        // All three checks must pass: a null body, a nonzero code or missing data means nothing is
        // shown.
        if (body != null && body.getCode() == 0 && body.getData() != null) {
            HomeContract.HomeView view = this.presenter.getView();
            // The view is fetched at delivery time and may be null, in which case the guide is
            // dropped.
            if (view != null) {
                view.showGuide((CommonBean.GuideBean) body.getData());
            }
        }
    }

    @Override
    public void onError(Throwable th) {
    }
}
