/*
 * Handles the server reply to a login confirmation and, on success, makes the new token and
 * account the process-wide current session. A failed request, or a reply whose data is not Boolean
 * true, reports false to the caller. Otherwise the token goes to EnvConfig, the account goes to
 * AccountManager, and a first-registration flag is cleared and persisted. The final answer comes
 * later, from AccountManager.refreshUserInfo through the same callback.
 */
package app.account;

import com.ov.network.biz.entity.CommonBean;

import android.content.Context;
import android.webkit.ValueCallback;

import com.miritix.base.App;
import com.ov.network.biz.entity.CommonBean.AccountInfo;
import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;
import network.EnvConfig;

public final class AccountLoginCallback extends ResponseHandler {
    public final ValueCallback callback;

    public final String token;

    public final CommonBean.AccountInfo accountInfo;

    public final Context context;

    public AccountLoginCallback(ValueCallback<? super Boolean> callback, String token, CommonBean.AccountInfo accountInfo, App app) {
        this.callback = callback;
        this.token = token;
        this.accountInfo = accountInfo;
        this.context = app;
    }

    @Override
    public void onError(Throwable e) {
        callback.onReceiveValue(Boolean.FALSE);
    }

    @Override
    public void onSuccess(Object obj) {
        RespBody respBody = (RespBody) obj;
        // Success means code 0 with data equal to Boolean true. Any other reply, including null,
        // reports false and returns before any shared state is touched.
        if (respBody == null || respBody.getCode() != 0 || respBody.getData() == null || !((Boolean) respBody.getData()).booleanValue()) {
            callback.onReceiveValue(Boolean.FALSE);
            return;
        }
        EnvConfig.Holder.instance.token = token;
        AccountManager.accountInfo = accountInfo;
        // The account is saved only when the first-register flag was set. The saved copy then no
        // longer carries that flag.
        if (AccountManager.accountInfo.isFirstRegister()) {
            AccountManager.accountInfo.setFirstRegister(false);
            AccountManager.saveAccountInfo(context, AccountManager.accountInfo);
        }
        // Login is not reported here. The callback gets true or false only when the user-info
        // refresh finishes, with the main-process check turned on.
        AccountManager.refreshUserInfo(callback, true);
    }
}
