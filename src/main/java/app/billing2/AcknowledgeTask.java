package app.billing2;

import app.callback2.DelegatingCallback;

import com.android.billingclient.api.ConsumeParams;

/**
 * Consumes one purchase (despite the class name) and reports the outcome to a DelegatingCallback.
 */
public final class AcknowledgeTask implements Runnable {

    public final PurchaseManager owner;
    /**
     * Holds the consume parameters; their purchase token is returned with every response.
     */
    public final ConsumeParams listener;

    public AcknowledgeTask(PurchaseManager owner, ConsumeParams params) {
        this.owner = owner;
        this.listener = params;
    }

    @Override
    public void run() {
        PurchaseManager manager = this.owner;
        DelegatingCallback callback = new DelegatingCallback(manager);
        // A client that is not connected is answered right away without sending any request.
        manager.billingClient.consumeAsync(this.listener, callback);
    }
}
