/*
 * Runs once the user info refresh reports back, whatever the Boolean value. It closes the loading
 * dialog and, when finishAfter is true, shows a success toast and finishes the activity.
 * AvatarSaveCallback passes false and VerifyCallback passes true.
 */
package app.profile;

import android.webkit.ValueCallback;

import app.ui.LoadingDialog;
import app.ui.ToastUtils2;

public final class FinishCallback implements ValueCallback<Boolean> {
    public final EditProfilePresenter owner;
    public final boolean finishAfter;

    public FinishCallback(EditProfilePresenter owner, boolean finishAfter) {
        this.owner = owner;
        this.finishAfter = finishAfter;
    }

    @Override
    public final void onReceiveValue(Boolean aBoolean) {
        LoadingDialog.init(owner.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        if (finishAfter) {
            ToastUtils2.showSuccessToast(owner.activity, "Success.");
            owner.activity.finish();
        }
    }
}
