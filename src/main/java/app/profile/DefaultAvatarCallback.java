/*
 * Drives an avatar upload. A non-cancelable loading dialog is shown on prepare, and after a
 * successful upload a ThreadPool task sends the path as the new avatar, with AvatarSaveCallback
 * handling the reply. The request's Disposable goes into the activity's container. An empty url or
 * path closes the dialog silently, while onError shows the shared error toast.
 */
package app.profile;

import com.ov.network.biz.entity.CommonBean2;

import android.text.TextUtils;

import com.ov.network.biz.entity.CommonBean2.IyhDefaultAvatar;

import api.AppRequests;
import app.loader.ResourceManager;
import io.reactivex.disposables.Disposable;
import app.thread.ThreadPool;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;
import app.upload.MediaUploader;

public final class DefaultAvatarCallback implements MediaUploader.UploadCallback {
    public final EditProfilePresenter owner;

    public DefaultAvatarCallback(EditProfilePresenter owner) {
        this.owner = owner;
    }


    @Override
    public final void onUploadPrepare() {
        LoadingDialog.init(owner.activity);
        // The user cannot cancel this dialog; each outcome below, including every branch of the
        // AvatarSaveCallback reply, dismisses it.
        LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable();
    }

    @Override
    public final void onUploadSuccess(String url, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            LoadingDialog.init(owner.activity);
            LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
            return;
        }

        // The request is built inside the ThreadPool task. owner.mUserInfo must be non-null when it
        // runs, since the gender is read there.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                // The avatar carries the uploaded url and path, the user's gender and local
                // resource id 0; only the path is passed to the update request.
                CommonBean2.IyhDefaultAvatar avatar = new CommonBean2.IyhDefaultAvatar();
                avatar.setPath(path);
                avatar.setGender(owner.mUserInfo.getGender());
                avatar.setLocalResId(0);
                avatar.setUrl(url);
                EditProfilePresenter presenter = owner;
                Disposable disposable = AppRequests.updateAvatar(avatar.getPath(), new AvatarSaveCallback(presenter, avatar));
                presenter.activity.getDipContainer().add(disposable);
            }
        });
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
