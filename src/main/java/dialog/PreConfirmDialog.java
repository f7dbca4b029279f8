/*
 * Confirm dialog for the dialog_pre_con layout, 80% of the screen width wide and as tall as the
 * full display height in pixels.
 */
package dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ui.UiUtils;
import com.ixrorex.chat.R;
import app.chat.ConfirmDialog;

public final class PreConfirmDialog extends ConfirmDialog {

    public PreConfirmDialog(@NonNull Context context, DefaultDialogListener listener) {
        super(context, (int) (UiUtils.getScreenWidth(context) * 0.8),
                context.getResources().getDisplayMetrics().heightPixels,
                R.layout.dialog_pre_con, listener);
    }
}
