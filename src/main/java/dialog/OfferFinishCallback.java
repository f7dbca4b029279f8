/*
 * After a purchased item finishes, fires the vip_act consumer, steps the special offer's selected
 * index down by one, and dismisses the dialog.
 */
package dialog;

import com.miritix.biz.business.pay.purchase.specialoffer.SpecialOfferManager;

import app.billing2.DialogHelper;
import app.event.BlockedUsers;

public final class OfferFinishCallback implements DialogHelper.ItemListener {
    public final SpecialOfferDialog dialog;

    public OfferFinishCallback(SpecialOfferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFinish(String itemCode) {
        BlockedUsers.consumer.accept("vip_act");
        // With selectedIndex 2 only the decrement runs, leaving 1; with 1, reset runs before the
        // decrement.
        if (SpecialOfferManager.Holder.instance.selectedIndex == 1) {
            SpecialOfferManager.Holder.instance.reset();
        }
        SpecialOfferManager.Holder.instance.selectedIndex--;
        dialog.dismiss();
    }
}
