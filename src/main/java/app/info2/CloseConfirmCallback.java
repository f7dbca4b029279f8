/*
 * Logs the user out through AccountManager.logout2 with the current top activity, whether the
 * confirm dialog is closed or confirmed.
 */
package app.info2;

import com.miritix.base.App;

import app.account.AccountManager;
import app.chat.ConfirmDialog;

public final class CloseConfirmCallback implements ConfirmDialog.ConfirmDialogListener {

    @Override
    public final void onClose() {
        AccountManager.logout2(App.getTopActivity());
    }

    @Override
    public final void onConfirm() {
        AccountManager.logout2(App.getTopActivity());
    }
}
