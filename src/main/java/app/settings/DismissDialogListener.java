/*
 * Dialog button listener that only dismisses its dialog, whichever button index is pressed.
 */
package app.settings;

import android.content.DialogInterface;

/**
 * 取消按钮监听器
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
