/*
 * Sorts a network result into success or error by checking the response code against six token and
 * account codes from ResultCode. When noError is true and the result is a RespBody with one of
 * those codes, it shows a token-expired ErrorDialog on the top activity, or hands the top activity
 * to Navigator on the login and launcher screens, and then reports the message through onError.
 * The static ErrorDialog.instance is shared by every handler, so repeated token errors reuse one
 * visible dialog. Any other result reaches onSuccess unchanged, cast to T.
 */
package app.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miritix.base.App;
import com.miritix.biz.business.launcher.IyhLauncherAty;
import com.miritix.biz.business.login.mvp.IyhLoginAty;
import com.ov.network.biz.entity.RespBody;

import api.CommonParamsProvider;

import dialog.ErrorDialog;

import network.EnvConfig;

import com.ixrorex.chat.R;

import nav.Navigator;

import app.loader.ResourceManager;

import app.ui.UiUtils;

import app.info2.CloseConfirmCallback;

public abstract class ResponseHandler<T> {
    public abstract void onSuccess(T response);

    public abstract void onError(Throwable e);

    @SuppressWarnings("unchecked")
    public void handleResponse(Object result, boolean noError) {
        if (noError) {
            // When noError is true, the result must be a RespBody or null; any other object fails
            // this cast with a ClassCastException.
            RespBody<?> respBody = (RespBody<?>) result;
            // A null result is passed to onSuccess as null and is not treated as an error.
            if (respBody == null) {
                onSuccess((T) result);
                return;
            }
            int code = respBody.getCode();
            // Example: a code of 100103 matches TokenInvalid, so isTokenError is true; a code of 0
            // (SUCCESS) falls through to onSuccess.
            boolean isTokenError = (code == ResultCode.TokenEmpty.code
                    || code == ResultCode.TokenInvalid.code
                    || code == ResultCode.TokenTimeOut.code
                    || code == ResultCode.TokenFormatError.code
                    || code == ResultCode.UserIsDisabled.code
                    || code == ResultCode.OtherDeviceLogin.code);
            if (isTokenError) {
                // token error
                CommonParamsProvider globalParamsHolder = EnvConfig.Holder.instance.appInfoProvider;
                // If the provider is null, no dialog or navigation happens, but onError below
                // still fires.
                if (globalParamsHolder != null) {
                    // 登录页和启动页之外弹出token失效提示
                    if (!(App.getTopActivity() instanceof IyhLoginAty)
                            && !(App.getTopActivity() instanceof IyhLauncherAty)) {
                        Activity activity = App.getTopActivity();
                        CloseConfirmCallback listener = new CloseConfirmCallback();
                        // A dialog on screen is shown once; each later token error, once it is closed
                        // or its screen is gone, builds a new one on the activity that is current then.
                        if (ErrorDialog.instance == null || !ErrorDialog.instance.isShowing()
                                || ErrorDialog.instance.getOwnerActivity().isFinishing()
                                || ErrorDialog.instance.getOwnerActivity().isDestroyed()) {
                            ErrorDialog dialog = new ErrorDialog(activity, listener);
                            ErrorDialog.instance = dialog;
                            View contentView = dialog.contentView;
                            TextView titleView = (TextView) contentView.findViewById(R.id.tv_title);
                            TextView messageView = (TextView) contentView.findViewById(com.ixrorex.chat.R.id.tv_content);
                            ResourceManager resources = ResourceManager.INSTANCE;
                            titleView.setText(resources.getString("exception"));
                            messageView.setText(resources.getString("token_invalid"));
                            ((ImageView) contentView.findViewById(com.ixrorex.chat.R.id.iv_error))
                                    .setImageDrawable(resources.loadImage(dialog.getContext(), "iyh_ic_error_iyhh.png"));
                            contentView.setBackground(UiUtils.createRoundedDrawable(dialog.getContext(), -1, 10));
                        }
                        ErrorDialog.instance.show();
                    } else {
                        // On the login or launcher screen no dialog is shown; the token failure is
                        // handed to Navigator instead.
                        Navigator.handleTokenInvalid(App.getTopActivity());
                    }
                }
                // error
                if (TextUtils.isEmpty(respBody.getMsg())) {
                    respBody.setMsg("Something error");
                }
                onError(new Throwable(respBody.getMsg()));
                return;
            }
        }
        // Reached when noError is false or the code is not a token code; the cast is unchecked, so
        // a wrong T shows up only inside onSuccess.
        onSuccess((T) result);
    }
}
