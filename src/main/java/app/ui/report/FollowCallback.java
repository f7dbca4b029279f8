/*
 * Handles the response to an unfollow request made from a MoreDialog. An error shows the
 * follow_error toast; a non-null body with code 0 shows a success toast, passes the target id to
 * BlockedUsers.onUnfollow and clears the dialog's friend state.
 */
package app.ui.report;

import app.common.ResponseHandler;
import app.event.BlockedUsers;
import app.loader.ResourceManager;
import app.ui.ToastUtils2;

import com.ov.network.biz.entity.RespBody;

public final class FollowCallback extends ResponseHandler {

    public final MoreDialog presenter;

    @Override
    public final void onError(Throwable e) {
        ToastUtils2.showInfoToast(presenter.getContext(), ResourceManager.INSTANCE.getString("follow_error"));
    }

    @Override
    public final void onSuccess(Object o) {
        RespBody respBody = (RespBody) o;
        // A null body or any nonzero code is ignored without a toast.
        if (respBody != null && respBody.getCode() == 0) {
            ToastUtils2.showSuccessToast(presenter.getContext(), ResourceManager.INSTANCE.getString("un_follow_successfully"));
            BlockedUsers.onUnfollow.accept(presenter.getIyTargetId());
            MoreDialog.Companion.updateFriendState(presenter, false);
        }
    }

    public FollowCallback(MoreDialog moreDialog) {
        this.presenter = moreDialog;
    }
}
