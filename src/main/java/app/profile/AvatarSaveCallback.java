/*
 * Handles the reply to an avatar update sent by DefaultAvatarCallback. Only code 0 with non-null
 * data counts as success: the view shows the new avatar and the user info is refreshed, with
 * FinishCallback closing the dialog afterwards. Any other reply, or an error, just closes the
 * dialog without a toast.
 */
package app.profile;

import com.ov.network.biz.entity.CommonBean2;

import app.account.AccountManager;
import app.common.ResponseHandler;
import app.ui.LoadingDialog;

import com.ov.network.biz.entity.CommonBean2.IyhDefaultAvatar;
import com.ov.network.biz.entity.RespBody;

public final class AvatarSaveCallback extends ResponseHandler {
    public final EditProfilePresenter owner;
    public final CommonBean2.IyhDefaultAvatar avatar;

    public AvatarSaveCallback(EditProfilePresenter owner, CommonBean2.IyhDefaultAvatar avatar) {
        this.owner = owner;
        this.avatar = avatar;
    }

    @Override
    public final void onSuccess(Object result) {
        RespBody resp = (RespBody) result;
        if (resp != null && resp.getCode() == 0 && resp.getData() != null) {
            owner.view.setAvatar(avatar);
            EditProfilePresenter presenter = owner;
            // false keeps the screen open after the refresh, so FinishCallback only dismisses the
            // dialog.
            FinishCallback cb = new FinishCallback(presenter, false);
            AccountManager.refreshUserInfo(cb, false);
        } else {
            LoadingDialog.init(owner.activity);
            LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        }
    }

    @Override
    public final void onError(Throwable e) {
        LoadingDialog.init(owner.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
    }
}
