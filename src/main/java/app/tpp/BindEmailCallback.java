package app.tpp;

import android.view.View;

import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import app.account.AccountManager;
import app.common.ResponseHandler;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;
import tpp.TppPresenter;

/**
 * Result of binding the e-mail that card ("CC") payments need: on success the account keeps the
 * address and the e-mail form closes; otherwise the server's message (or the error) is shown and
 * the page takes the next address typed. The loading dialog closes either way.
 */
public final class BindEmailCallback extends ResponseHandler {
    public final TppPresenter presenter;
    public final String email;

    public BindEmailCallback(TppPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public void onSuccess(Object response) {
        LoadingDialog.init(presenter.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        RespBody body = (RespBody) response;
        if (body != null && body.getCode() == 0) {
            CommonBean.AccountInfo account = AccountManager.accountInfo;
            if (account != null && account.getUserInfo() != null) {
                account.getUserInfo().setEmail(email);
            }
            presenter.view.emailLayout.setVisibility(View.GONE);
            return;
        }
        // refused: the address the user types next is sent
        presenter.view.email = "";
        if (body != null) {
            ToastUtils2.showErrorToast(presenter.activity, String.valueOf(body.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.init(presenter.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        presenter.view.email = "";
        ToastUtils2.showErrorToast(presenter.activity, String.valueOf(e.getMessage()));
    }
}
