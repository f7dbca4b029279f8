/*
 * Click listener that forwards a click to the confirm callback of its SpecialOfferDialog's
 * listener, without dismissing the dialog.
 */
package dialog;

import android.view.View;

public final class OfferConfirmClickListener implements View.OnClickListener {
    public final SpecialOfferDialog dialog;

    public OfferConfirmClickListener(SpecialOfferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onConfirm();
    }
}
