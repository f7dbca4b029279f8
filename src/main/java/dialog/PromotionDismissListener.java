/*
 * Cleanup when the promotion dialog goes away: it unregisters the promotion callback, clears the
 * purchase coordinator's pending dialog, and finishes the top activity when it is an IyhTppAty.
 */
package dialog;

import android.content.DialogInterface;

import com.miritix.base.App;
import com.miritix.biz.business.pay.purchase.promotion.PromotionManager;
import com.miritix.biz.business.pay.purchase.tpp.mvp.IyhTppAty;

import app.billing2.DialogHelper;

public final class PromotionDismissListener implements DialogInterface.OnDismissListener {
    public final PromotionManager.PromotionListener callback;

    public PromotionDismissListener(PromotionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removing the same callback given at construction stops the manager sending results to a
        // dismissed dialog.
        PromotionManager.Holder.instance.removeListener(callback);
        DialogHelper.PurchaseCoordinatorHolder.instance.pendingDialog = null;
        if (App.getTopActivity() != null && App.getTopActivity() instanceof IyhTppAty) {
            App.getTopActivity().finish();
        }
    }
}
