package app.ui.report;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A question with a confirm and a cancel button. The arguments give the texts: "title",
 * "content", "confirm_button_text" and "concel_button_text".
 */
public class ConfirmDialog extends DialogFragment {

    public interface DialogListener<T> {
        void onViewCreated(View view);

        void onCancel();

        void onConfirm();

        void onDismiss();
    }

    public boolean cancelable = true;
    public boolean showCancel = true;
    public int gravity = Gravity.CENTER;
    public DialogListener<Void> listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        setCancelable(cancelable);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("content"))
                .setPositiveButton(args.getString("confirm_button_text"), (d, which) -> {
                    if (listener != null) listener.onConfirm();
                })
                .create();
        if (showCancel) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, args.getString("concel_button_text"), (d, which) -> {
                if (listener != null) listener.onCancel();
            });
        }
        dialog.setOnShowListener(d -> {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(gravity);
                if (listener != null) listener.onViewCreated(window.getDecorView());
            }
        });
        return dialog;
    }

    /** Back or a tap outside counts as cancel. */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.onDismiss();
    }
}
