/*
 * Handles the server reply to a media add request sent by ImageUploadCallback. A non-zero code
 * shows a fixed failure toast and closes the loading dialog. Code 0 passes the returned list to
 * EditProfilePresenter.applyUpdatedMedia, and a transport error shows the shared error text.
 */
package app.profile;

import app.common.ResponseHandler;
import app.loader.ResourceManager;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;

import com.ov.network.biz.entity.RespBody;

import java.util.List;

public final class AddItemCallback extends ResponseHandler {
    public final EditProfilePresenter owner;

    public AddItemCallback(EditProfilePresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        RespBody resp = (RespBody) result;
        // A null reply returns at once and leaves the loading dialog open.
        if (resp == null) return;
        if (resp.getCode() != 0) {
            ToastUtils2.showErrorToast(owner.activity, "Add failed.");
            LoadingDialog.init(owner.activity);
            LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        } else {
            EditProfilePresenter.applyUpdatedMedia(owner, (List) resp.getData());
        }
    }

    @Override
    public final void onError(Throwable e) {
        ToastUtils2.showErrorToast(owner.activity, ResourceManager.INSTANCE.getString("something_error"));
        LoadingDialog.init(owner.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
    }
}
