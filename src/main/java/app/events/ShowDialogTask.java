/*
 * Runnable that shows a pending popup message once, on the top activity.
 */
package app.events;

import android.app.Activity;

import com.miritix.base.App;

import dialogs.PopupDialog;
import popup.PopupState;

public final class ShowDialogTask implements Runnable {
    @Override
    public void run() {
        if (PopupState.pending) {
            // The flag is cleared before the activity check, so with no top activity the message
            // is dropped, not retried.
            PopupState.pending = false;
            Activity activity = App.getTopActivity();
            if (activity != null) {
                PopupDialog dialog = new PopupDialog(activity, PopupState.message);
                dialog.show();
            }
        }
    }
}
