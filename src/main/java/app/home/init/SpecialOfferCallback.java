package app.home.init;

import com.miritix.biz.business.pay.purchase.specialoffer.SpecialOfferManager;

/**
 * Runs when the special offer fetched at home start-up starts its countdown: the offer is shown
 * when home next resumes.
 */
public final class SpecialOfferCallback implements Runnable {
    @Override
    public void run() {
        SpecialOfferManager.Holder.instance.showOnResume = true;
    }
}
