/*
 * Adds an uploaded photo to the profile. Prepare shows a non-cancelable loading dialog, a
 * successful upload sends a media update for the stored path, and AddItemCallback handles the
 * server reply. An empty url or path closes the dialog without a message, and onError shows the
 * shared error toast.
 */
package app.profile;

import com.ov.network.biz.entity.CommonBean2;

import android.text.TextUtils;

import com.ov.network.biz.entity.CommonBean2.IyhUpdateMediaRequest;

import api.AppRequests;
import app.loader.ResourceManager;
import io.reactivex.disposables.Disposable;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;
import app.upload.MediaUploader;

public final class ImageUploadCallback implements MediaUploader.UploadCallback {
    public final EditProfilePresenter owner;

    public ImageUploadCallback(EditProfilePresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onUploadPrepare() {
        LoadingDialog.init(owner.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable();
    }

    @Override
    public final void onUploadSuccess(String url, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            LoadingDialog.init(owner.activity);
            LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
            return;
        }
        EditProfilePresenter presenter = owner;
        // The request names the media type photo, the uploaded path and action type 1; the url is
        // only checked, never sent.
        CommonBean2.IyhUpdateMediaRequest request = new CommonBean2.IyhUpdateMediaRequest();
        request.setMediaType("photo");
        request.setMediaPath(path);
        request.setActionType(1);
        Disposable disposable = AppRequests.updateMedia(request, new AddItemCallback(presenter));
        // Adding the Disposable to the activity's container ties the request to that container.
        presenter.activity.getDipContainer().add(disposable);
    }

    @Override
    public final void onError() {
        ToastUtils2.showErrorToast(owner.activity, ResourceManager.INSTANCE.getString("something_error"));
        LoadingDialog.init(owner.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
    }

    @Override
    public final void onUploadStart() {

    }
}
