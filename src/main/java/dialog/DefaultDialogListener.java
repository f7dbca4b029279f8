/*
 * Releases the shared ChatListenerHub holder instance the same way whether the confirm dialog is
 * confirmed or closed.
 */
package dialog;

import app.chat.ChatListenerHub;
import app.chat.ConfirmDialog;

public final class DefaultDialogListener implements ConfirmDialog.ConfirmDialogListener{

    @Override
    public void onConfirm() {
        ChatListenerHub.ChatListenerHolder.instance.release();
    }

    @Override
    public void onClose() {
        ChatListenerHub.ChatListenerHolder.instance.release();
    }
}
