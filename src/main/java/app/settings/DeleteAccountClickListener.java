/*
 * Closes the dialog it was given and opens an account-deletion confirmation sized to 84% of the
 * screen width, with localized texts. Its cancel button closes the confirmation. Its confirm
 * button passes the confirmation dialog to ConfirmDeleteClickListener, which dismisses it and
 * starts the deletion flow.
 */
package app.settings;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.ixrorex.chat.R;

import app.binding.ConfirmDialogBaseBinding;
import app.call.ui.DialogActionClickListener;
import app.loader.ResourceManager;
import app.ui.UiUtils;

/**
 * 关闭当前弹窗并弹出注销账号确认框
 */
public final class DeleteAccountClickListener implements View.OnClickListener {
    public final SettingsView2 presenter;
    public final Dialog dialog;

    public DeleteAccountClickListener(SettingsView2 presenter, Dialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SettingsView2 presenter = this.presenter;
        Dialog dialog = this.dialog;
        // The calling dialog is closed before the confirmation is built, so the two never show
        // together.
        dialog.dismiss();
        // Truncated to an int, e.g. a 1080 px screen gives 907 px (1080 × 0.84 = 907.2).
        final int width = (int) (UiUtils.getScreenWidth(presenter.activity) * 0.84);
        final LayoutInflater layoutInflater = presenter.activity.getLayoutInflater();
        int i = ConfirmDialogBaseBinding.NO_FLAGS;
        // Inflated without a parent; the width is applied later through the LayoutParams passed to
        // setContentView.
        ConfirmDialogBaseBinding binding = (ConfirmDialogBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_account_delete, null, false, null);
        binding.contentText.setText(ResourceManager.INSTANCE.getString("delete_account_confirm"));
        binding.cancelText.setText(ResourceManager.INSTANCE.getString("dlg_report_cancel"));
        binding.confirmText.setText(ResourceManager.INSTANCE.getString("delete"));

        final Dialog confirmDialog = new Dialog(presenter.activity);
        // Outside taps do not dismiss it, so it closes only through its buttons or back.
        confirmDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = confirmDialog.getWindow();
        if (dialogWindow != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        confirmDialog.setContentView(binding.getRoot(), new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.cancelText.setOnClickListener(new DialogActionClickListener(confirmDialog, 1));
        // Receives confirmDialog rather than the original dialog, which is already dismissed.
        binding.confirmText.setOnClickListener(new ConfirmDeleteClickListener(presenter, confirmDialog));
        confirmDialog.show();
    }
}
