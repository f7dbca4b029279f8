/*
 * Click handler for the special offer entry: it shows the special offer dialog when offer goods
 * are loaded, and otherwise hides the entry view.
 */
package app.events;

import android.view.View;

import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.pay.purchase.specialoffer.SpecialOfferManager;

import dialog.DialogManager;

public final class SpecialOfferClickListener implements View.OnClickListener {
    public final IyhHomeAty activity;

    public SpecialOfferClickListener(IyhHomeAty imHomeAty) {
        activity = imHomeAty;
    }

    @Override
    public void onClick(View v) {
        if (SpecialOfferManager.Holder.instance.goodsInfo == null) {
            // With no goods there is nothing to show, so the entry is removed rather than left
            // clickable.
            activity.specialOfferView.setVisibility(View.GONE);
        } else {
            DialogManager.Holder.INSTANCE.showSpecialOffer(activity);
        }
    }
}
