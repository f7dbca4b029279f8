/*
 * Click listener that calls the PromotionDialog listener's onConfirm, does nothing when the dialog
 * has no listener, and never dismisses the dialog.
 */
package dialog;

import android.view.View;

public final class PromotionConfirmClickListener implements View.OnClickListener {
    public final PromotionDialog dialog;

    public PromotionConfirmClickListener(PromotionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
    }
}
