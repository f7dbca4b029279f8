/*
 * Handles the reply to a media delete request. A non-zero code or an error shows a delete failure
 * toast and closes the loading dialog. Code 0 hands the returned list to
 * EditProfilePresenter.applyUpdatedMedia, and a null reply changes nothing.
 */
package app.profile;

import app.common.ResponseHandler;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;

import com.ov.network.biz.entity.RespBody;

import java.util.List;

public final class DeleteItemCallback extends ResponseHandler {
    public final EditProfilePresenter owner;

    public DeleteItemCallback(EditProfilePresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        RespBody resp = (RespBody) result;
        if (resp == null) return;
        if (resp.getCode() != 0) {
            ToastUtils2.showErrorToast(owner.activity, "Delete failed.");
            LoadingDialog.init(owner.activity);
            LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        } else {
            EditProfilePresenter.applyUpdatedMedia(owner, (List) resp.getData());
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Unlike AddItemCallback, errors here use the same fixed text as a failed code.
        LoadingDialog.init(owner.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        ToastUtils2.showErrorToast(owner.activity, "Delete failed.");
    }
}
