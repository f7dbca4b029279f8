package app.settings;

import android.app.Dialog;
import android.view.View;

import api.AppRequests;
import app.ui.LoadingDialog;
import lombok.RequiredArgsConstructor;

/**
 * 注销账号确定按钮点击监听器
 */
@RequiredArgsConstructor
public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final SettingsView2 presenter;
    public final Dialog dialog;
    @Override
    public void onClick(View view) {
        SettingsView2 presenter = this.presenter;
        Dialog dialog = this.dialog;
        // The confirm dialog closes first.
        dialog.dismiss();
        // init binds the loader to this activity before it is shown.
        LoadingDialog.init(presenter.activity);
        // The loader cannot be dismissed by the user while the request runs.
        LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable();
        AppRequests.fetchHomeConfig(new DeleteAccountCallback(presenter.activity));
    }
}
