/*
 * Receives subscription info for a UserCenterPresenterImpl and ignores errors. On a zero code with
 * non-null data, it asks the presenter's header to refresh its premium text.
 */
package app.usercenter;

import com.ov.network.biz.entity.NewSubsInfoBean;
import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;

public final class SubsInfoCallback extends ResponseHandler {

    public final UserCenterPresenterImpl presenter;

    @Override
    public void onError(Throwable e) {
        // empty body
    }

    @Override
    public void onSuccess(Object response) {
        RespBody respBody = (RespBody) response;
        if (respBody.getCode() == 0 && respBody.getData() != null) {
            ((NewSubsInfoBean) respBody.getData()).getFirstUserVipInfoListBean();
            UserCenterView userCenterView = this.presenter.view;
            // The view is null-checked before the cast, so a response that arrives while the
            // presenter has no view changes nothing.
            if (userCenterView != null) {
                UserCenterHeader view = (UserCenterHeader) userCenterView;
                view.refreshPremiumText();
            }
        }
    }

    public SubsInfoCallback(UserCenterPresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }
}
