/*
 * Click handler for the promotion timer: it shows the promotion dialog when promotion goods are
 * loaded, and otherwise hides the timer view.
 */
package app.events;

import android.view.View;

import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.pay.purchase.promotion.PromotionManager;

import dialog.DialogManager;

public final class PromotionClickListener implements View.OnClickListener {
    public final IyhHomeAty activity;

    public PromotionClickListener(IyhHomeAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        if (PromotionManager.Holder.instance.goodsInfo == null) {
            // With no goods there is nothing to show, so the entry is removed rather than left
            // clickable.
            activity.promotionTimerView.setVisibility(View.GONE);
        } else {
            DialogManager.Holder.INSTANCE.showPromotion(
                    activity);
        }

    }
}
