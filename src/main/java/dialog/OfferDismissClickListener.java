/*
 * Click listener that dismisses its SpecialOfferDialog, which fires any dismiss listener set on
 * that dialog.
 */
package dialog;

import android.view.View;

public final class OfferDismissClickListener implements View.OnClickListener {
    public final SpecialOfferDialog dialog;

    public OfferDismissClickListener(SpecialOfferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
