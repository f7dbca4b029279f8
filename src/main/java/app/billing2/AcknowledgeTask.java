package app.billing2;

import app.callback2.DelegatingCallback;

import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.x_2;
import com.android.billingclient.api.y_2;
import com.google.android.gms.internal.play_billing.zzgh;

/**
 * Acknowledges one purchase and reports the outcome to a DelegatingCallback.
 */
public final class AcknowledgeTask implements Runnable {

    public final PurchaseManager owner;
    /**
     * Holds the acknowledge parameters; their a field is returned with every response.
     */
    public final com.android.billingclient.api.l_2 listener;

    public AcknowledgeTask(PurchaseManager owner, com.android.billingclient.api.l_2 params) {
        this.owner = owner;
        this.listener = params;
    }

    @Override
    public void run() {
        PurchaseManager manager = this.owner;
        com.android.billingclient.api.h billingClient = manager.billingClient;
        com.android.billingclient.api.l_2 params = this.listener;
        DelegatingCallback callback = new DelegatingCallback(manager);
        // A client that is not connected is logged and answered right away without sending any
        // request.
        if (!billingClient.a()) {
            k_2 disconnected = j0_2.j;
            zzgh payload = h0_2.b(2, 4, disconnected);
            ((k0_2) billingClient.f).a(payload);
            callback.onResponse(disconnected, params.a);
        } else if (billingClient.i(new x_2(billingClient, params, callback), 30000L, new y_2(billingClient, params, callback), billingClient.e()) == null) {
            k_2 failure = billingClient.g();
            zzgh payload = h0_2.b(25, 4, failure);
            ((k0_2) billingClient.f).a(payload);
            callback.onResponse(failure, params.a);
        }
    }
}
