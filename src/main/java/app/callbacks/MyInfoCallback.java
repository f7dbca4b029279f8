package app.callbacks;

import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import app.account.AccountManager;
import app.common.ResponseHandler;

/**
 * Takes the own user info fetched again when the call screen closes (coins and level may have
 * changed during the call) and stores it in the account; errors are ignored.
 */
public final class MyInfoCallback extends ResponseHandler {

    @Override
    public void onSuccess(Object response) {
        RespBody body = (RespBody) response;
        // Only a code-0 body with data replaces the stored info, and only while an account exists.
        if (body == null || body.getCode() != 0 || body.getData() == null || AccountManager.accountInfo == null) {
            return;
        }
        AccountManager.accountInfo.setUserInfo((CommonBean.UserInfo) body.getData());
    }

    @Override
    public void onError(Throwable e) {
    }
}
