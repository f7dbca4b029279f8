/*
 * Handles the response to an avatar upload for a UserCenterPresenterImpl. On a zero code with
 * data, it shows the returned thumbnail URL in the header and stores it as the presenter's
 * avatarUrl. It then asks AccountManager to refresh the user info with a ProfileRefreshCallback,
 * which dismisses the loading dialog later. An error, a null body, a nonzero code or missing data
 * dismisses the loading dialog at once.
 */
package app.usercenter;

import app.account.AccountManager;
import app.common.ResponseHandler;
import app.ui.LoadingDialog;

import com.ov.network.biz.entity.CommonBean2;
import com.ov.network.biz.entity.RespBody;

public final class AvatarUploadCallback extends ResponseHandler {
    public final UserCenterPresenterImpl presenter;

    public AvatarUploadCallback(UserCenterPresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.init(this.presenter.fragment.getActivity());
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
    }

    @Override
    public void onSuccess(Object response) {
        RespBody body = (RespBody) response;
        // A null body or a nonzero code falls through to the dismissal at the end, so the loading
        // dialog never stays open on a failed upload.
        if (body != null && body.getCode() == 0) {
            Object data = body.getData();
            if (data != null) {
                UserCenterPresenterImpl presenter = this.presenter;
                UserCenterView centerView = presenter.view;
                String thumbUrl = ((CommonBean2.IyhUpdateMediaResult) body.getData()).getThumbUrl();
                ((UserCenterHeader) centerView).loadAvatar(thumbUrl);
                presenter = this.presenter;
                String newAvatarUrl = ((CommonBean2.IyhUpdateMediaResult) body.getData()).getThumbUrl();
                // UserCenterFragment.onResume compares this field with AccountManager's thumbnail
                // URL and reloads the avatar only when they differ.
                presenter.avatarUrl = newAvatarUrl;
                AccountManager.refreshUserInfo(new ProfileRefreshCallback(presenter), false);
                // Returning here leaves the loading dialog open until ProfileRefreshCallback
                // dismisses it when the refresh reports back.
                return;
            }
        }

        LoadingDialog.init(this.presenter.fragment.getActivity());
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
    }
}
