/*
 * Promotion purchase listener bound to one PromotionDialog and an optional TextView: success
 * dismisses the dialog, and an error writes the purchase result into the text view if one was
 * given.
 */
package dialog;

import android.widget.TextView;

import com.miritix.biz.business.pay.purchase.promotion.PromotionManager;

public final class PromotionCallback implements PromotionManager.PromotionListener {
    public final PromotionDialog dialog;
    public final TextView textView;

    public PromotionCallback(PromotionDialog dialog, TextView textView) {
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public void onSuccess() {
        dialog.dismiss();
    }

    @Override
    public void onError(String buyResult) {
        if (textView != null) {
            textView.setText(buyResult);
        }
    }
}
