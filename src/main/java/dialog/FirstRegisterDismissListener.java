/*
 * Clears the account's first-register flag whenever the dialog it is attached to is dismissed.
 */
package dialog;

import android.content.DialogInterface;

import app.account.AccountManager;

public final class FirstRegisterDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        AccountManager.accountInfo.setFirstRegister(false);
    }
}
