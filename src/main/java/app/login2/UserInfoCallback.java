/*
 * Handles the user-info response that follows a successful login. With code 0 and data, it
 * attaches the user info to the stored account, signals login on a relay and starts the
 * special-gift request. It then marks user info ready and asks LoginPresenter to finish. Any other
 * outcome shows a warning when there is a body and closes the loading dialog.
 */
package app.login2;

import com.ov.network.biz.entity.CommonBean;

import app.common.ResponseHandler;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;
import app.account.AccountManager;
import com.ov.network.biz.entity.CommonBean.UserInfo;
import com.ov.network.biz.entity.RespBody;
import app.event.BlockedUsers;
import app.gift.GiftCatalog;
import app.gift.SpecialGiftListHandler;
import api.UserRequests;

public final class UserInfoCallback extends ResponseHandler {
    public final LoginPresenter presenter;

    public UserInfoCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable e) {
        // With this flag false, completion for this presenter cannot pass its check.
        presenter.isUserInfoReady = false;
        LoadingDialog.init(presenter.view);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
    }

    @Override
    public final void onSuccess(Object res) {
        RespBody<CommonBean.UserInfo> res2 = (RespBody<CommonBean.UserInfo>) res;
        if (res2 != null) {
            if (res2.getCode() != 0) {
                ToastUtils2.showWarnToast(presenter.view, res2.getMsg() != null ? res2.getMsg() : "Error");
            } else if (res2.getData() != null) {
                // Needs AccountManager.accountInfo, which LoginResponseCallback sets before
                // starting this request.
                AccountManager.accountInfo.setUserInfo(res2.getData());
                BlockedUsers.loginRelay.accept(Boolean.TRUE);
                UserRequests.fetchSpecialGifts(new SpecialGiftListHandler(GiftCatalog.Holder.instance));
                presenter.isUserInfoReady = true;
                LoginPresenter.checkLoginComplete(presenter);
                return;
            } else {
                ToastUtils2.showWarnToast(presenter.view, "Error");
            }
        }
        LoadingDialog.init(presenter.view);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
    }
}
