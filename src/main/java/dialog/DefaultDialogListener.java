package dialog;

import l5.ChatListener;
import app.chat.ConfirmDialog;

public final class DefaultDialogListener implements ConfirmDialog.ConfirmDialogListener{

    @Override
    public void onConfirm() {

    }

    @Override
    public void onClose() {
        ChatListener.ChatListenerHolder.instance.release();
    }
}
