/*
 * Click listener that dismisses the PromotionDialog it was built with, whichever view it is
 * attached to.
 */
package dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final PromotionDialog dialog;

    public DismissClickListener(PromotionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
