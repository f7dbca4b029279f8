/*
 * Runnable that refreshes the home screen's purchase and user state in one pass. It requests
 * promotion data, closes any dialog DialogManager holds, requests special offer goods, updates the
 * user info and fetches the unread count. Results arrive through the callbacks passed to each
 * request.
 */
package app.events;

import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.home.contract.HomeContract;
import com.miritix.biz.business.pay.purchase.promotion.PromotionManager;
import com.miritix.biz.business.pay.purchase.specialoffer.SpecialOfferManager;

import api.UserRequests;
import dialog.DialogManager;
import app.home.listener.HomeDipCallback;
import app.home.listener.HomePresenter;

public final class PromotionTask implements Runnable {
    public final IyhHomeAty activity;

    public PromotionTask(IyhHomeAty aty) {
        super();
        activity = aty;
    }

    @Override
    public void run() {

        PromotionManager.Holder.instance.requestPromotion(
                new DeferredTask2(this, 0));

        DialogManager reference = DialogManager.Holder.INSTANCE;
        // Dismissing and then clearing the held dialog keeps a dialog from an earlier pass from
        // staying on screen.
        if (reference.dialog != null) {
            if (reference.dialog.isShowing()) {
                reference.dialog.dismiss();
            }
            reference.dialog = null;
        }

        SpecialOfferManager.Holder.instance.finished = true;
        // Marks the special offer finished before requesting goods; PromotionDialogTask shows the
        // offer dialog, and SpecialOfferTask hides the offer entry when no purchases remain.
        SpecialOfferManager.Holder.instance.requestGoods(new PromotionDialogTask(activity), new SpecialOfferTask(activity));

        ((HomeContract.HomeModel) ((HomePresenter) activity.mPresenter).mModel).upUserinfo(new HomeDipCallback(activity));

        // ChannelInfoCallback stores the response data as channel info on CallCardManager.
        UserRequests.fetchUnreadCount(new ChannelInfoCallback());

    }
}
