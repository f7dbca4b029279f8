/*
 * Confirm dialog for the dialog_ero layout, sized as a square three quarters of the screen width
 * on each side, with the given activity set as its owner.
 */
package dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.ui.UiUtils;
import com.ixrorex.chat.R;
import app.info2.CloseConfirmCallback;
import app.chat.ConfirmDialog;

public final class ErrorDialog extends ConfirmDialog {

    public static ErrorDialog instance;

    public ErrorDialog(@NonNull Activity activity, CloseConfirmCallback listener) {
        super(activity, (int) (UiUtils.getScreenWidth(activity) * 0.75),
                (int) (UiUtils.getScreenWidth(activity) * 0.75),
                R.layout.dialog_ero, listener);
        // Back presses and outside touches do not close it.
        setCancelable(false);
        setOwnerActivity(activity);
    }
}
