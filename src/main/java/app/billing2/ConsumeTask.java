package app.billing2;

import app.billing.CallbackAdapter;

import com.android.billingclient.api.AcknowledgePurchaseParams;

/**
 * Acknowledges one purchase (despite the class name). The client checks in order: connection, then
 * purchase token, then acknowledge support.
 */
public final class ConsumeTask
        implements Runnable {

    /**
     * Holds the acknowledge parameters, not a listener.
     */
    public final AcknowledgePurchaseParams listener;
    public final PurchaseManager owner;

    public ConsumeTask(PurchaseManager manager, AcknowledgePurchaseParams params) {
        owner = manager;
        listener = params;
    }

    @Override
    public final void run() {
        PurchaseManager manager = this.owner;
        CallbackAdapter callback = new CallbackAdapter(manager);
        manager.billingClient.acknowledgePurchase(this.listener, callback);
    }
}
