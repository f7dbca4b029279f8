package app.billing2;

import android.text.TextUtils;

import app.billing.CallbackAdapter;

import com.android.billingclient.api.a1_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.z0_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;

/**
 * Consumes one purchase. The checks run in order: connection, then purchase token, then the
 * client's l flag.
 */
public final class ConsumeTask
        implements Runnable {

    /**
     * Holds the consume parameters, not a listener; their a field is the purchase token.
     */
    public final b_2 listener;
    public final PurchaseManager owner;

    public ConsumeTask(PurchaseManager manager, b_2 params) {
        owner = manager;
        listener = params;
    }

    @Override
    public final void run() {
        PurchaseManager manager = this.owner;
        com.android.billingclient.api.h billingClient = manager.billingClient;
        b_2 params = this.listener;
        CallbackAdapter callback = new CallbackAdapter(manager);

        k_2 result;
        // A client that is not connected gets result j, logged and reported without a request.
        if (!billingClient.a()) {
            result = j0_2.j;
            zzgh payload = h0_2.b(2, 3, result);
            ((k0_2) billingClient.f).a(payload);
            callback.onResponse(result);
        } else {
            String purchaseToken = params.a;
            // TextUtils.isEmpty rejects both null and "", so no request is sent without a token.
            if (TextUtils.isEmpty(purchaseToken)) {
                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                result = j0_2.g;
                zzgh payload = h0_2.b(26, 3, result);
                ((k0_2) billingClient.f).a(payload);
                callback.onResponse(result);
            } else if (!billingClient.l) {
                result = j0_2.b;
                zzgh payload = h0_2.b(27, 3, result);
                ((k0_2) billingClient.f).a(payload);
                callback.onResponse(result);
            } else {
                // If i returns null, the g() result is logged and passed to the callback.
                if (billingClient.i(new z0_2(billingClient, params, callback), 30000L, new a1_2(billingClient, callback), billingClient.e()) == null) {
                    k_2 failure = billingClient.g();
                    zzgh payload = h0_2.b(25, 3, failure);
                    ((k0_2) billingClient.f).a(payload);
                    callback.onResponse(failure);
                }
            }
        }
    }
}
