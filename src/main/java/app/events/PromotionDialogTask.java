/*
 * Runnable that shows the special offer dialog on the home activity; PromotionTask hands it to
 * SpecialOfferManager.requestGoods.
 */
package app.events;

import com.miritix.biz.business.home.IyhHomeAty;

import dialog.DialogManager;

public final class PromotionDialogTask implements Runnable {
    public final IyhHomeAty activity;

    public PromotionDialogTask(IyhHomeAty aty) {
        activity = aty;
    }

    @Override
    public void run() {
        DialogManager.Holder.INSTANCE.showSpecialOffer(activity);
    }
}
