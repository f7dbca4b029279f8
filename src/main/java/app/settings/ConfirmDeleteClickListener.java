/*
 * Handles the confirm button of the account-deletion dialog: it dismisses that dialog, shows a
 * loading dialog that cannot be cancelled, then starts the home-config request whose result goes
 * to DeleteAccountCallback with the settings activity.
 */
package app.settings;

import android.app.Dialog;
import android.view.View;

import api.AppRequests;
import app.ui.LoadingDialog;

/**
 * 注销账号确定按钮点击监听器
 */
public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final SettingsView2 presenter;
    public final Dialog dialog;

    public ConfirmDeleteClickListener(SettingsView2 presenter, Dialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SettingsView2 presenter = this.presenter;
        Dialog dialog = this.dialog;
        // Closing the confirmation first leaves only the loading dialog on screen while the
        // request runs.
        dialog.dismiss();
        LoadingDialog.init(presenter.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable();
        AppRequests.fetchHomeConfig(new DeleteAccountCallback(presenter.activity));
    }
}
