/*
 * Special-offer purchase listener bound to one SpecialOfferDialog and its binding: success
 * dismisses the dialog, while an error writes the purchase result text into the countdown text
 * view.
 */
package dialog;

import app.binding.PopupBaseBinding;

import com.miritix.biz.business.pay.purchase.specialoffer.SpecialOfferManager;

public final class OfferCallback implements SpecialOfferManager.SpecialOfferListener {
    public final SpecialOfferDialog dialog;
    public final PopupBaseBinding binding;

    public OfferCallback(SpecialOfferDialog dialog, PopupBaseBinding binding) {
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onSuccess() {
        dialog.dismiss();
    }

    @Override
    public void onError(String buyResult) {
        binding.countTimerText.setText(buyResult);
    }
}
