/*
 * Deferred task that keeps the recharge activity as its context and takes the DialogManager
 * singleton when it is built, so run uses that instance even if called later.
 */
package dialog;

import android.content.Context;
import android.webkit.ValueCallback;

import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty;

import app.recharge.flow.PromotionValueCallback;

public final class RechargeRunnable implements Runnable {
    public final Context context;
    public final DialogManager helper;
    public final ValueCallback callback;
    /**
     * Shows the promotion dialog and then reports true to the optional callback.
     */
    public RechargeRunnable(IyhRechargeAty aty, PromotionValueCallback callback) {
        helper = DialogManager.InstanceHolder.INSTANCE;
        context = aty;
        this.callback = callback;
    }

    @Override
    public void run() {
        helper.show(context);
        // A null callback is allowed; run then only shows the dialog.
        if (callback != null) {
            callback.onReceiveValue(true);
        }
    }
}
