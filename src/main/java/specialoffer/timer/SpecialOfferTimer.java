/*
 * One-second countdown for the special offer. On each tick it writes hours, minutes and seconds
 * into the manager and notifies listeners with the formatted text. On finish it notifies with the
 * finished flag and clears the manager's offer and timer.
 */
package specialoffer.timer;

import android.os.CountDownTimer;

import com.miritix.biz.business.pay.purchase.specialoffer.SpecialOfferManager;

public final class SpecialOfferTimer extends CountDownTimer {
    public final SpecialOfferManager owner;

    public SpecialOfferTimer(SpecialOfferManager owner, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.owner = owner;
    }

    // Formats the remaining time as HH:mm:ss and hands it to the manager
    @Override
    public void onTick(long millisUntilFinished) {
        StringBuilder builder = new StringBuilder();
        // Example: 3725000 ms is 3725 s, which gives 1 h, 2 min, 5 s and the text 01:02:05; hours
        // are not capped at 24, so 100 h shows 100.
        int totalSeconds = (int) (millisUntilFinished / 1000L);
        owner.seconds = totalSeconds % 60;
        owner.minutes = totalSeconds / 60 % 60;
        owner.hours = totalSeconds / 3600;
        if (owner.hours < 10) {
            builder.append("0");
        }
        builder.append(owner.hours);
        builder.append(":");
        if (owner.minutes < 10) {
            builder.append("0");
        }
        builder.append(owner.minutes);
        builder.append(":");
        if (owner.seconds < 10) {
            builder.append("0");
        }
        owner.notifyListeners(builder.append(owner.seconds).toString(), false);
    }

    @Override
    public void onFinish() {
        owner.notifyListeners(null, true);
        owner.goodsInfo = null;
        // The manager's timer is cancelled and set to null so that SpecialOfferCallback creates a
        // new one on the next fetch.
        owner.timer.cancel();
        owner.timer = null;
    }
}
